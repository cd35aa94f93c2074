/*
 * Note on a followed project; Serializable so it can travel inside MyFollowProject.noteList.
 */
package com.dorrelia.jyqzb.member.entitty;

import java.io.Serializable;

/**
 * description : 笔记
 */

public class Note implements Serializable {
    public long id;
    public String contentId;
    public String title;
    public long createDate;
    public String course;
    public String note;
}
