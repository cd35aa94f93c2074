/*
 * Turns the subscribed areas into one display string. When addrCode is "0", the result is "全国".
 * Otherwise getItemStr lists the selected Region names of each AreaItem with a trailing comma
 * after each, the pieces are joined, and the final comma is removed.
 */
package com.dorrelia.jyqzb.subscribe.entity;

import android.text.TextUtils;

import com.ly.core.http.entity.BaseResponse;

import java.util.ArrayList;

public class GetSubscribeAddrcodesResponse extends BaseResponse {
    public String addrCode;
    public ArrayList<AreaItem> dataList;

    public String getSubscribeAddrcodesStr() {
        String regionStr;
        if (!TextUtils.isEmpty(addrCode) && "0".equals(addrCode)) {
            regionStr = "全国";
        } else {
            regionStr = "";
            // Example: groups [{X selected, Y not}, {Z selected}] give "X," + "Z," = "X,Z,", which
            // the trim below turns into "X,Z".
            for (AreaItem areaItem : dataList) {
                regionStr = regionStr + getItemStr(areaItem.regionList);
            }
        }

        // With no region selected the string stays empty, so the result also falls back to "全国".
        if (TextUtils.isEmpty(regionStr)) regionStr = "全国";

        // Only the final comma is removed; the commas between names remain as separators.
        if (!TextUtils.isEmpty(regionStr) && regionStr.endsWith(","))
            regionStr = regionStr.substring(0, regionStr.length() - 1);

        return regionStr;
    }

    private String getItemStr(ArrayList<Region> regionList) {
        String strs = "";
        for (int i=0; i<regionList.size(); i++){
            Region region = regionList.get(i);
            if (region.selected){
                strs += region.name;
                // the trailing comma of the whole list is trimmed by the caller
                strs += ",";
            }
        }
        return strs;
    }
}
