/*
 * Request asking whether a user follows the project with this content id.
 */
package com.dorrelia.jyqzb.detail.entity;

import com.ly.core.http.entity.BaseRequest;

public class CheckFollowProjectIdRequest extends BaseRequest {

    public long userId;
    public String contentId;

}
