/*
 * Area response holding a code string and a Province list, with isSelectQuqanGuo starting false.
 */
package com.dorrelia.jyqzb.subscribe.entity;

import com.ly.core.http.entity.BaseResponse;

import java.util.ArrayList;

public class FilterSubscribeAddrcodesResponse extends BaseResponse {

    public String addrCode;
    public ArrayList<Province> dataList;
    public boolean isSelectQuqanGuo = false;
}
