/*
 * Request that checks an SMS verify code for a login name and mobile.
 */
package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseRequest;

/**
 * description : 校验短信验证码
 */

public class ValidateVerifyCodeRequest extends BaseRequest {
    public String loginName;
    public String mobile;
    public String verifyCode;

}
