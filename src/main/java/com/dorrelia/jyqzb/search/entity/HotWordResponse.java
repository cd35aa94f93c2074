/*
 * Hot word list; SearchFragment shows at most ten, picked at random.
 */
package com.dorrelia.jyqzb.search.entity;

import com.ly.core.http.entity.BaseResponse;

import java.util.ArrayList;

public class HotWordResponse extends BaseResponse {
    public ArrayList<String> wordsList;
}
