/*
 * Request that saves or updates a project note with reminder settings; remindDate is sent as a
 * String, whereas ProjectNote holds it as a long.
 */
package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseRequest;

/**
 * description : 我的关注
 */

public class SaveOrUpdateProjectNoteRequest extends BaseRequest {

    /**
     * A boxed Long, so it can be null, unlike the primitive numeric fields here.
     */
    public Long id;
    public String title;
    public String contentId;
    public String note;
    public int infoType;
    public int remindType;
    public String remindDate;
    public long userId;
    public String course;
}
