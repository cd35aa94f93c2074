/*
 * Holds one attachment's display name and URL, listed in Detail.attach_infolist.
 */
package com.dorrelia.jyqzb.detail.entity;

public class Attach {

    public String attach_name;
    public String attach_url;

}
