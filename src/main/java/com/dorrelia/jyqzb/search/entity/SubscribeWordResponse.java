/*
 * Subscribed keywords as one comma-separated string, split by SearchFragment.
 */
package com.dorrelia.jyqzb.search.entity;

import com.ly.core.http.entity.BaseResponse;

public class SubscribeWordResponse extends BaseResponse {
    public String keyword;
}
