/*
 * Holds one notice's detail as carried in DetailResponse.data: buyer, project, contract and
 * location fields, plus the body text and attachments.
 */
package com.dorrelia.jyqzb.detail.entity;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Detail {

    public String area;
    public String areaId;
    /**
     * Attachments, each an Attach with a name and a URL.
     */
    public ArrayList<Attach> attach_infolist;
    public String auther;
    public String bid_name;
    public int bid_type;
    public String buyer_addr;
    public String buyer_contact;
    public String buyer_name;
    public String buyer_person;
    public String content;
    public String contentId;
    public String content_code;
    public String contractCode;
    public String contractName;
    public String creat_date;
    /**
     * A numeric time kept alongside the creat_date string.
     */
    public long creat_timeInterval;
    public String detail_url;
    public String industry_code;
    public String industry_name;
    public long openTenderTime;
    public double price;
    public String proj_name;
    public String proj_num;
    public String province;
    public String provinceId;
    public long publish_date;
    public String purchase_item_code;
    public String purchase_item_name;
    public long startTime;
    public String supplierName;
    public String title;
    /**
     * A BigDecimal, so it keeps exact decimal digits, unlike the double price.
     */
    public BigDecimal totalMoney;

}
