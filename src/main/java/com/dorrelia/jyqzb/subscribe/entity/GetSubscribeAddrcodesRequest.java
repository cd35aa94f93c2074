/*
 * Request carrying only the user id whose subscribed areas are fetched.
 */
package com.dorrelia.jyqzb.subscribe.entity;

import com.ly.core.http.entity.BaseRequest;

public class GetSubscribeAddrcodesRequest extends BaseRequest {
   //用户ID
    public long userId;
}
