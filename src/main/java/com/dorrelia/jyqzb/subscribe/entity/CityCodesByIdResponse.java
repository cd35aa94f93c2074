/*
 * Response holding the list of City entries in arrayList.
 */
package com.dorrelia.jyqzb.subscribe.entity;

import com.ly.core.http.entity.BaseResponse;

import java.util.ArrayList;

public class CityCodesByIdResponse extends BaseResponse {
    public ArrayList<City> arrayList;
}
