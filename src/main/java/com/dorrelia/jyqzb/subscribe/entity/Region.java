/*
 * A region entry; only those with selected set are joined into the area string of
 * GetSubscribeAddrcodesResponse.
 */
package com.dorrelia.jyqzb.subscribe.entity;

public class Region {
    public int id;
    public String name;
    public String regionId;
    public boolean selected;
}
