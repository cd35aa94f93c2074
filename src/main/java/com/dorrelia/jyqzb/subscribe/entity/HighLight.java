/*
 * A title and content pair attached to a SubscribeItem.
 */
package com.dorrelia.jyqzb.subscribe.entity;

public class HighLight {
    public String content;
    public String title;
}
