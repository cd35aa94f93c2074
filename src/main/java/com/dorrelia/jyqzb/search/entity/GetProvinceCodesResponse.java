/*
 * Response body holding the province list returned by a province codes request.
 */
package com.dorrelia.jyqzb.search.entity;

import com.dorrelia.jyqzb.subscribe.entity.Province;
import com.ly.core.http.entity.BaseResponse;

import java.util.ArrayList;

public class GetProvinceCodesResponse extends BaseResponse {
   public ArrayList<Province> arrayList;
}
