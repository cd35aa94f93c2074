/*
 * Captcha reply: type, capCd and the image URL to load.
 */
package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseResponse;

/**
 * description : 获取验证码图片url
 */

public class CaptchaUrlResponse extends BaseResponse {
    //验证码类型
    public String type;
    public String capCd;
    public String imageUrl;
}
