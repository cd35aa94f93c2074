/*
 * Upgrade-check reply. HomeActivity acts only when isSuccess() holds and result is "Y"; NeedForce
 * "Y" selects ForceTitle, ForceRemarks and a forced update, otherwise title and remarks are used,
 * while appMD5, versionName and upgradeURL go to UpdateManager.
 */
package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseResponse;

public class UpdateResponse extends BaseResponse {

    public String diffUrl;

    public String appMD5;

    public String isDiffUpdate;

    public String upgradeURL;

    public String versionName;

    /**
     * 升级版本
     */
    public String result;
    /**
     * 是否强制升级
     */
    public String NeedForce;

    /**
     * 版本升级中标题
     */
    public String title;
    /**
     * 升级功能列维
     */
    public String remarks;
    /**
     * 版本升级强制标题
     */
    public String ForceTitle;
    /**
     * 升级功能列维
     */
    public String ForceRemarks;
}
