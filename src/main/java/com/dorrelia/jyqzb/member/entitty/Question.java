/*
 * Common question with its answer, a position and an isExpand flag.
 */
package com.dorrelia.jyqzb.member.entitty;

/**
 * description : 常见问题
 */

public class Question {
    public long id;
    public int position;
    //问题
    public String question;
    //答案
    public String answer;
    public boolean isExpand;
}
