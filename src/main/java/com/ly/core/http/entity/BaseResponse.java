package com.ly.core.http.entity;

public class BaseResponse {
    /**
     * 是否成功
     */
    public String isSuccess;
    /**
     * 服务器时间
     */
    public String serverTime;
    /**
     * 是否过期
     */
    public String isSessionExpired;


    public String status;
    /**
     * 获取失败时的错误码
     */
    public String code;

    /**
     * 错误信息
     */
    public String msg;


    /**
     * Copies status and error fields onto api and returns that same object.
     */
    public BaseResponse cloneErrorInfo(BaseResponse api) {
        api.isSuccess = this.isSuccess;
        api.serverTime = this.serverTime;
        api.isSessionExpired = this.isSessionExpired;
        api.status = this.status;
        api.code = this.code;
        api.msg = this.msg;
        return api;
    }

    /**
     * Only the exact string "Y" counts as success; null gives false.
     */
    public boolean isSuccess() {
        return "Y".equals(isSuccess);
    }
}
