/*
 * Response for the scan request; it adds no fields of its own to BaseResponse.
 */
package com.dorrelia.jyqzb.more.entity;

import com.ly.core.http.entity.BaseResponse;

public class ScanResponse extends BaseResponse {
}
