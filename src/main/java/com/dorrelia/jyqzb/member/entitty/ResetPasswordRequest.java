package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseRequest;

/**
 * description : 重置密码
 */

public class ResetPasswordRequest extends BaseRequest {
    //用户名
    public String loginName;
    //密码
    public String passWord;
    //确认密码
    public String confirmWord;

}
