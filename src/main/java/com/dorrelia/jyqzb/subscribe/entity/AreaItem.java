/*
 * A named region group holding the Region entries listed under it.
 */
package com.dorrelia.jyqzb.subscribe.entity;

import java.util.ArrayList;

public class AreaItem {
    public ArrayList<Region> regionList;
    public String regionName;
}
