package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseResponse;

/**
 * description : 注册
 */

public class RegisterResponse extends BaseResponse {
    /**
     * 推荐人用户名
     */
    public String recommendUserName;
}
