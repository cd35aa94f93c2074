/*
 * Saves profile details for userId: icon URL, name, position as an int, mobile, email, company and
 * address.
 */
package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseRequest;

/**
 * description : 保存明细信息
 */

public class SaveUserDetailInfoRequest extends BaseRequest {
    public long userId;
    public String iconUrl;
    public String name;
    public int position;
    public String mobile;
    public String email;
    public String company;
    public String address;
}
