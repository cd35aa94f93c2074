/*
 * One row of the list carried in SubscribeListResponse.data. The snake_case and camelCase field
 * names are kept as they stand, and highLight holds an attached title and content pair.
 */
package com.dorrelia.jyqzb.subscribe.entity;

public class SubscribeItem {
    public String contentId;
    public String title;
    public String proj_name;
    public String bid_name;
    /**
     * publish_date is a long, while creat_date is held as a String.
     */
    public long publish_date;
    public long startTime;
    public String areaId;
    public long openTenderTime;
    public String area;
    public String provinceId;
    public String auther;
    public String province;
    public String contractCode;
    public double price;
    public String supplierName;
    public String buyer_name;
    public String creat_date;
    public String contractName;
    public String totalMoney;
    public HighLight highLight;
}
