/*
 * Request for city codes, carrying only the province id as a string.
 */
package com.dorrelia.jyqzb.subscribe.entity;

import com.ly.core.http.entity.BaseRequest;

public class CityCodesByIdRequest extends BaseRequest {
   //省份id
    public String provinceId;
}
