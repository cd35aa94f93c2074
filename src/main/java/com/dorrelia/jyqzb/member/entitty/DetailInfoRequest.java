/*
 * Request for a user's profile details, keyed by userId.
 */
package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseRequest;

/**
 * description : 明细信息
 */

public class DetailInfoRequest extends BaseRequest {
    public long userId;
}
