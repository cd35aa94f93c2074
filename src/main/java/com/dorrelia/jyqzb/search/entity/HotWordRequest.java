/*
 * Hot word request; SearchFragment sends it with keyWords left unset.
 */
package com.dorrelia.jyqzb.search.entity;

import com.ly.core.http.entity.BaseRequest;

public class HotWordRequest extends BaseRequest {
   public String keyWords;
}
