/*
 * Response holding the FilterGroup list in filterArray.
 */
package com.dorrelia.jyqzb.subscribe.entity;

import com.ly.core.http.entity.BaseResponse;

import java.util.ArrayList;

public class FilterListResponse extends BaseResponse {
    public ArrayList<FilterGroup> filterArray;
}
