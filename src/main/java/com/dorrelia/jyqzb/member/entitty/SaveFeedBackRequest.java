/*
 * Feedback submission with the question text, a picture list string and a contact mobile.
 */
package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseRequest;

/**
 * description : my feedback
 */

public class SaveFeedBackRequest extends BaseRequest {

    //问题
    public String question;
    public String pictureListp;
    public String mobile;
}
