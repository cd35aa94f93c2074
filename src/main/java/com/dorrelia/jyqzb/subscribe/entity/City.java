/*
 * A city entry with an id, a name and a selection flag that starts false.
 */
package com.dorrelia.jyqzb.subscribe.entity;

public class City {
    public int id;
    public String name;
    public boolean isSelect = false;
}
