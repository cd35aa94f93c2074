/*
 * Request storing the user's subscribed keyword string for that user id.
 */
package com.dorrelia.jyqzb.subscribe.entity;

import com.ly.core.http.entity.BaseRequest;

public class SaveSubscribeKeywordsRequest extends BaseRequest {
   //用户ID
    public long userId;
    //订阅关键词
    public String keyword;
}
