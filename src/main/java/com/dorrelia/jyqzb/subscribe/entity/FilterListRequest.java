/*
 * Request for the filter groups of a named module, with a numeric type.
 */
package com.dorrelia.jyqzb.subscribe.entity;

import com.ly.core.http.entity.BaseRequest;

public class FilterListRequest extends BaseRequest {
    //模块名称
    public String moduleName;
    public int type;
}
