/*
 * Feedback history reply; arrayList holds FeedBack items.
 */
package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseResponse;

import java.util.ArrayList;

/**
 * description : my feedback
 */

public class MyFeedBackListResponse extends BaseResponse {
    public ArrayList<FeedBack> arrayList;
}
