/*
 * Response whose followProjectId flag tells whether the project is followed.
 */
package com.dorrelia.jyqzb.detail.entity;

import com.ly.core.http.entity.BaseResponse;

public class CheckFollowProjectIdResponse extends BaseResponse {

    public boolean followProjectId;

}
