/*
 * Note on a followed project, with the remind time held as a long; Serializable so it can be put
 * into a Bundle.
 */
package com.dorrelia.jyqzb.member.entitty;

import java.io.Serializable;

/**
 * description : 详情笔记
 */

public class ProjectNote implements Serializable {

    public long id;
    public String title;
    //关注项目id
    public String contentId;
    public int infoType;
    public long createDate;
    public String course;
    public String note;
    public long remindDate;
}
