/*
 * Selectable job position: name, code and a selection flag.
 */
package com.dorrelia.jyqzb.member.entitty;

/**
 * description : 岗位信息
 */

public class Position {
    public String positionName;
    public int code;
    public boolean isSelect;
}
