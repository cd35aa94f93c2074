package com.dorrelia.jyqzb.member.entitty;

/**
 * description : 我的足迹
 */

public class FootItem {
    //ID
    public int id;
    //类型
    public int type;
    /**
     * publishDate is a numeric long, not a formatted date string.
     */
    public long publishDate;
    //标题
    public String title;
    //用户ID
    public long userId;
    //区域ID
    public int areaId;
    /**
     * bidName and bidType are kept apart from title and type above.
     */
    public String bidName;
    public int bidType;
    //areaName
    public String areaName;
    //内容id
    public String contentid;
    //是否编辑状态
    public boolean isShowSelect;
    //是否选中
    public boolean isSelect;
    //内容
    public String content;

}
