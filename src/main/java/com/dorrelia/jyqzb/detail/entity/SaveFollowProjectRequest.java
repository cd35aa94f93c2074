/*
 * Request to save a followed project for a user, with its content id, publish date, title, unit
 * and bid details.
 */
package com.dorrelia.jyqzb.detail.entity;

import com.ly.core.http.entity.BaseRequest;

public class SaveFollowProjectRequest extends BaseRequest {

    public long userId;
    public String contentId;
    public int infoType;
    public String publishDate;
    public String title;
    public String unit;
    public String bidName;
    public int bidType;

}
