/*
 * One page of realtime list results: the items, the page number, the total count and whether
 * another page follows.
 */
package com.dorrelia.jyqzb.more.entity;

import com.dorrelia.jyqzb.subscribe.entity.SubscribeItem;
import com.ly.core.http.entity.BaseResponse;

import java.util.ArrayList;

public class DynamicItemResponse extends BaseResponse {
    public int currentPage;
    public int totalNumber;
    public boolean haveNextPage;
    public ArrayList<SubscribeItem> data;

}
