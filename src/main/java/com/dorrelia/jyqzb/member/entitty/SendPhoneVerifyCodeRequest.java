/*
 * Request to send an SMS code; unlike the other requests here, it extends nothing.
 */
package com.dorrelia.jyqzb.member.entitty;

/**
 * description : 发送短信
 */

public class SendPhoneVerifyCodeRequest {

    public String loginName;
    public String captcha;
    public int operateType;
    public String mobile;
}
