/*
 * Request carrying only the user id whose keywords are fetched.
 */
package com.dorrelia.jyqzb.subscribe.entity;

import com.ly.core.http.entity.BaseRequest;

public class GetSubscribeKeywordsRequest extends BaseRequest {
   //用户ID
    public long userId;
}
