/*
 * Paged footprint request giving the page number and page size.
 */
package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseRequest;

/**
 * description : 我的足迹
 */

public class MyFootsRequest extends BaseRequest {

    public long page;
    public long size;
}
