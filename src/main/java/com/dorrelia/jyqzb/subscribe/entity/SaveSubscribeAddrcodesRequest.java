/*
 * Request storing the user's area subscription as one addrCode string.
 */
package com.dorrelia.jyqzb.subscribe.entity;

import com.ly.core.http.entity.BaseRequest;

public class SaveSubscribeAddrcodesRequest extends BaseRequest {
   //用户ID
    public long userId;
    //区域编码
    public String addrCode;
}
