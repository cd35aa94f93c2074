/*
 * A named, coded option; the two-argument constructor leaves isSelect false, and the
 * three-argument one sets it.
 */
package com.dorrelia.jyqzb.subscribe.entity;

public class DateItem {
    public DateItem(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public DateItem(String name, int code, boolean isSelect) {
        this.name = name;
        this.code = code;
        this.isSelect = isSelect;
    }

    public String name;
    public int code;
    public boolean isSelect;
}
