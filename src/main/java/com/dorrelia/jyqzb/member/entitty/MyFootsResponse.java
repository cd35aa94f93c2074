/*
 * One page of footprint history: page, size, hasNextPage for deciding whether to load more, and
 * the FootItem list.
 */
package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseResponse;

import java.util.ArrayList;

/**
 * description : 我的足迹
 */

public class MyFootsResponse extends BaseResponse {
    //当前页码
    public long page;
    //每页数据条数
    public long size;
    //否有更多
    public boolean hasNextPage;

    public ArrayList<FootItem> collectArrayList;
}
