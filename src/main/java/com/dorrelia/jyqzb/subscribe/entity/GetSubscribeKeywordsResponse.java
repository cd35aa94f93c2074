/*
 * Response returning the subscribed keywords as a single keyword string.
 */
package com.dorrelia.jyqzb.subscribe.entity;

import com.ly.core.http.entity.BaseResponse;

public class GetSubscribeKeywordsResponse extends BaseResponse {
   //订阅关键词
    public String keyword;
}
