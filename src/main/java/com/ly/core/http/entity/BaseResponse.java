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
     * Copies status and error fields onto target and returns that same object.
     */
    public BaseResponse cloneErrorInfo(BaseResponse target) {
        target.isSuccess = this.isSuccess;
        target.serverTime = this.serverTime;
        target.isSessionExpired = this.isSessionExpired;
        target.status = this.status;
        target.code = this.code;
        target.msg = this.msg;
        return target;
    }

    /**
     * Only the exact string "Y" counts as success; null gives false.
     */
    public boolean isSuccess() {
        return "Y".equals(isSuccess);
    }
}
