/*
 * Request sending a user id with one notice's content id, bid name and type, area, title, type,
 * publish date and content.
 */
package com.dorrelia.jyqzb.detail.entity;

import com.ly.core.http.entity.BaseRequest;

public class SaveFootRequest extends BaseRequest {

    public long userId;
    public String contentId;
    public String bidName;
    public int bidType;
    public int areaId;
    public String areaName;
    public String title;
    public int type;
    public String publishDate;
    public String content;

}
