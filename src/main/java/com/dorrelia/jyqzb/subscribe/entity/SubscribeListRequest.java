/*
 * Query for one page of the subscription list. page and size select the page, and the other fields
 * narrow it by type, keyword, area and stage.
 */
package com.dorrelia.jyqzb.subscribe.entity;

import com.ly.core.http.entity.BaseRequest;

public class SubscribeListRequest extends BaseRequest {
    //信息类型
    public String infoType;
    //搜索关键词
    public String keyword;
    // 页码
    public int page;
    /**
     * Number of items asked for per page.
     */
    public int size;

    //省id
    public String provinceId;
    //市ID
    public String areaId;
    //交易类型
    public String bidType;
    //招标阶段
    public String bidStage;
    //中标阶段
    public String tenderStage;
    //通告阶段
    public int noticeType;
}
