/*
 * Session state of the current user. assignment copies a LoginResponse in and marks the user
 * logged in, clearInfo resets every field to empty, false or 0, and getScn and getUserId fall back
 * to the SCN and USER_ID cookies whenever the cached value is empty or not positive, caching what
 * they read.
 */
package com.dorrelia.jyqzb.member.entitty;

import android.text.TextUtils;

import app.net.cookie.CookieUtils;
import app.toast.Logger;

/**
 * description : 用户信息
 */

public class UserInfo {
    /**
     * 用户名
     */
    private String loginName;
    /**
     * ID
     */
    private long userId;
    /**
     * 昵称
     */
    private String nikeName;
    /**
     * 会员级别
     */
    private String memberLevel;
    /**
     * 是否激活
     */
    private boolean isActivated;
    /**
     * 是否设置订阅
     */
    private boolean isSetSubscribe;
    /**
     * 绑定信息
     */
    private String bindInfo;

    /**
     * 是否是登录状态
     */
    private boolean isLogin;

    /**
     * Cached SCN cookie value; while it is null or empty, getScn reads the cookie again.
     */
    private String scn;

    /**
     * A null response leaves every field unchanged. The two flags become true only for exactly
     * "Y", so "N", "y" or null give false. The scn field is not touched here and is loaded from
     * the cookie later.
     */
    public void assignment(LoginResponse loginResponse) {
        if (loginResponse == null) return;
        this.loginName = loginResponse.loginName;
        this.userId = loginResponse.profileID;
        this.nikeName = loginResponse.nikeName;
        this.memberLevel = loginResponse.memberLevel;
        this.isActivated = "Y".equals(loginResponse.isActivated);
        this.isSetSubscribe = "Y".equals(loginResponse.isSetSubscribe);
        this.bindInfo = loginResponse.bindInfo;
        this.isLogin = true;
    }

    /**
     * Strings become empty rather than null; userId 0 and an empty scn make the next getUserId and
     * getScn read their cookies again.
     */
    public void clearInfo() {
        this.loginName = "";
        this.userId = 0;
        this.nikeName = "";
        this.memberLevel = "";
        this.isActivated = false;
        this.isSetSubscribe = false;
        this.bindInfo = "";
        this.scn = "";
        this.isLogin = false;
    }

    public String getBindInfo() {
        return bindInfo;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public String getNikeName() {
        return nikeName;
    }

    public String getScn() {
        if (TextUtils.isEmpty(scn)) {
            scn = CookieUtils.getCookieValue("SCN");
        }
        return scn;
    }

    public long getUserId() {
        // Example: with userId 0 and cookie "1024", 1024 is parsed and cached, and later calls
        // skip the cookie; a cookie of "abc" fails to parse, the error is logged and 0 is
        // returned.
        if (userId <= 0) {
            try {
                userId = Long.parseLong(CookieUtils.getCookieValue("USER_ID"));
            } catch (Exception e) {
                Logger.errorDefaultTag("用户id从cookie中转换失败");
            }
        }
        return userId;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isSetSubscribe() {
        return isSetSubscribe;
    }

    public void setActivated(boolean activated) {
        isActivated = activated;
    }

    public void setBindInfo(String bindInfo) {
        this.bindInfo = bindInfo;
    }

    /**
     * Changes only the login flag; the other fields keep their values.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setScn(String scn) {
        this.scn = scn;
    }

    public void setSetSubscribe(boolean setSubscribe) {
        isSetSubscribe = setSubscribe;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
