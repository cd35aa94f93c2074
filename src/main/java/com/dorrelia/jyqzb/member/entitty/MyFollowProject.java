/*
 * One followed project together with its notes. Being Serializable, with Note and ArrayList also
 * Serializable, the whole object can be put into a Bundle.
 */
package com.dorrelia.jyqzb.member.entitty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * description : 我的关注项目列表
 */

public class MyFollowProject implements Serializable {
    public int id;
    public String title;
    public String unit;
    public String bidName;
    public long publishDate;
    public int bidType;
    public int infotype;
    public ArrayList<Note> noteList;
    public String contentId;
}
