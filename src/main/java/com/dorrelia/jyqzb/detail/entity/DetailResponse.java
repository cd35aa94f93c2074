/*
 * Response carrying one notice's Detail in its data field.
 */
package com.dorrelia.jyqzb.detail.entity;

import com.ly.core.http.entity.BaseResponse;

public class DetailResponse extends BaseResponse {

    public Detail data;

}
