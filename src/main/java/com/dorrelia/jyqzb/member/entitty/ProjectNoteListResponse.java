/*
 * Project note list reply holding ProjectNote entries.
 */
package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseResponse;

import java.util.ArrayList;

/**
 * description : 项目类型获取关注列表
 */

public class ProjectNoteListResponse extends BaseResponse {
    public ArrayList<ProjectNote> arrayList;
}
