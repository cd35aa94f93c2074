/*
 * Common-question list reply; arrayList holds Question entries.
 */
package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseResponse;

import java.util.ArrayList;

/**
 * description : 常见问题
 */

public class CommonQuestionListResponse extends BaseResponse {
    public ArrayList<Question> arrayList;
}
