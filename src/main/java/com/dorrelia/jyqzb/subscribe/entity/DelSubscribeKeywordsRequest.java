/*
 * Request naming the user and the subscribed keyword to remove.
 */
package com.dorrelia.jyqzb.subscribe.entity;

import com.ly.core.http.entity.BaseRequest;

public class DelSubscribeKeywordsRequest extends BaseRequest {
   //用户ID
    public long userId;
    //订阅关键词
    public String keyword;
}
