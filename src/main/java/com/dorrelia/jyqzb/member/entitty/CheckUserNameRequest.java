package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseRequest;

/**
 * description : 校验用户名是否存在
 */

public class CheckUserNameRequest extends BaseRequest {
    //用户名
    public String loginName;
    //验证码
    public String captcha;

}
