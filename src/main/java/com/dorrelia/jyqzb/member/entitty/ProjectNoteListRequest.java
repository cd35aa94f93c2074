/*
 * Request for project notes, filtered by an integer type.
 */
package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseRequest;

/**
 * description : 项目类型获取关注列表
 */

public class ProjectNoteListRequest extends BaseRequest {
    public int type;
}
