/*
 * A single filter option with a code and a name, unselected by default.
 */
package com.dorrelia.jyqzb.subscribe.entity;

public class FilterItem {
    public String code;
    public String name;
    public boolean isSelect = false;
}
