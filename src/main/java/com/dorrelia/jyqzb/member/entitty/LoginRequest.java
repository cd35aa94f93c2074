package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseRequest;

/**
 * description : 登录
 */

public class LoginRequest extends BaseRequest {
    //用户名
    public String loginName;
    //密码
    public String passWord;
    //自动登陆模式
    public String autoLoginMode;
    //验证码
    public String captcha;
}
