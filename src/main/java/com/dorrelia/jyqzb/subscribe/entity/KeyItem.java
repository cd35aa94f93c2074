/*
 * A keyword option whose constructor sets the name and leaves isSelect false.
 */
package com.dorrelia.jyqzb.subscribe.entity;

public class KeyItem {
    public KeyItem(String name) {
        this.name = name;
    }

    public String name;
    public boolean isSelect;
}
