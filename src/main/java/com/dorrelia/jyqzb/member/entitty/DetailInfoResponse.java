/*
 * Profile detail reply: mobile, name, icon URL, email, position as both an int code and text,
 * company and caddress.
 */
package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseResponse;

/**
 * description : 明细信息
 */

public class DetailInfoResponse extends BaseResponse {
    public String mobile;
    public String name;
    public String iconUrl;
    public String email;
    public int positionCode;
    public String position;
    public String company;
    public String caddress;
}
