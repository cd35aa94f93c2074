/*
 * Request for one page of a realtime list: page starts at 1, size defaults to 10, and type holds a
 * TYPE_ constant.
 */
package com.dorrelia.jyqzb.more.entity;

import com.ly.core.http.entity.BaseRequest;

public class DynamicItemRequest extends BaseRequest {
    public String idfa;

    public static final int TYPE_CONTRACT = 1;//实时合同
    public static final int TYPE_INVITE = 5;//实时招标
    public static final int TYPE_BID = 6;//实时中标

    public int page = 1;
    public int size = 10;
    public int type;

}
