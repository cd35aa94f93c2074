/*
 * Captcha request carrying the captcha type and capCd.
 */
package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseRequest;

/**
 * description : 验证码类型
 */

public class CaptchaRequest extends BaseRequest {
    //验证码类型
    public String type;
    public String capCd;

}
