package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseRequest;

/**
 * description : 注册
 */

public class RegisterRequest extends BaseRequest {
    //用户名
    public String userName;
    //密码
    public String passWord;
    //手机号
    public String mobile;
    //验证码
    public String captcha;
    //短信验证码
    public String verifyCode;
}
