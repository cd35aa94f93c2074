/*
 * Request for position information of the user with userId.
 */
package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseRequest;

/**
 * description : 岗位信息
 */

public class PositionInfoRequest extends BaseRequest {
    public long userId;
}
