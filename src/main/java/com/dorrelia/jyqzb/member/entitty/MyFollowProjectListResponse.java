/*
 * Followed-project list reply holding MyFollowProject entries.
 */
package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseResponse;

import java.util.ArrayList;

/**
 * description : 我的关注项目列表
 */

public class MyFollowProjectListResponse extends BaseResponse {
    public ArrayList<MyFollowProject> myFollowProjectVoArrayList;
}
