package com.dorrelia.jyqzb.member.entitty;

/**
 * description : my feedback
 */

public class FeedBack {
    //创建时间
    public long createTime;
    //ID
    public long id;
    //图片地址列表
    public String pictureList;
    //问题
    public String question;
    //答复
    public String reply;
    //答复时间
    public long replyTime;
    //联系电话
    public String mobile;
}
