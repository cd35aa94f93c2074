/*
 * One page of SubscribeItem results, with the current page, the total count and a next-page flag.
 */
package com.dorrelia.jyqzb.subscribe.entity;

import com.ly.core.http.entity.BaseResponse;

import java.util.ArrayList;

public class SubscribeListResponse extends BaseResponse {
    public ArrayList<SubscribeItem> data;
    //当前页
    public int currentPage;
    //总条数
    public long totalNumber;
    //是否存在下一页
    public boolean haveNextPage;

    public SubscribeListResponse() {
    }

    /**
     * Sets only currentPage; data stays null and haveNextPage stays false.
     */
    public SubscribeListResponse(int currentPage) {
        this.currentPage = currentPage;
    }
}
