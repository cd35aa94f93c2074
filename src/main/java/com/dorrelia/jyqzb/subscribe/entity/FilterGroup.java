/*
 * A named filter section; parameterName and the moreChoices flag apply to its FilterItem options
 * in dateList.
 */
package com.dorrelia.jyqzb.subscribe.entity;

import java.util.ArrayList;

public class FilterGroup {
    public String name;
    public String parameterName;
    //能否多选
    public boolean moreChoices;
    public ArrayList<FilterItem> dateList;
}
