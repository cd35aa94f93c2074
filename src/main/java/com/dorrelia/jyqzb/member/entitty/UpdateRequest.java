/*
 * Upgrade-check request that HomeActivity.update fills with app version, platform, channel and
 * device details such as screen resolution, then passes to checkUpgrade.
 */
package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseRequest;

/**
 * description : 更新
 */

public class UpdateRequest extends BaseRequest {
    public String version;
    public String bigVersion;
    public String platform;
    public String isUserCheck;
    public String channelName;
    public String sysVersion;
    public String clientUUID;
    public String phoneImei;
    public String screenResolution;
    public String phoneMac;
    public String phoneNum;
}
