/*
 * Request carrying only the user id for the area-code filter lookup.
 */
package com.dorrelia.jyqzb.subscribe.entity;

import com.ly.core.http.entity.BaseRequest;

public class FilterSubscribeAddrcodesRequest extends BaseRequest {
   //用户ID
    public long userId;
}
