/*
 * Request for one notice's detail, selected by notice id and notice type.
 */
package com.dorrelia.jyqzb.detail.entity;

import com.ly.core.http.entity.BaseRequest;

public class DetailRequest extends BaseRequest {

    public String noticeId;
    public int noticeType;

}
