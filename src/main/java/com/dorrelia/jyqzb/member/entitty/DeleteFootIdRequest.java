/*
 * Request that names footprint records to delete, by ids and contentIds.
 */
package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseRequest;

/**
 * description : 删除我的足迹
 */

public class DeleteFootIdRequest extends BaseRequest {
    public String ids;
    public String contentIds;
}
