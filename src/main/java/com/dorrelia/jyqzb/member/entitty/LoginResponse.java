/*
 * Login reply. UserInfo.assignment copies it into the session, mapping profileID to userId and
 * turning isActivated and isSetSubscribe into booleans.
 */
package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseResponse;

/**
 * description : 登录
 */

public class LoginResponse extends BaseResponse {
    public String loginName;
    public long profileID;
    public String nikeName;
    public String memberLevel;
    public String isActivated;
    public String isSetSubscribe;
    public String bindInfo;
    public String isNeedCaptcha;
}
