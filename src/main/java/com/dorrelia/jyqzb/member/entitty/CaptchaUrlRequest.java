/*
 * Request for a captcha image URL of the given codeType.
 */
package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseRequest;

/**
 * description : 获取验证码图片url
 */

public class CaptchaUrlRequest extends BaseRequest {
    public String codeType;


}
