/*
 * Position list reply; positionArrayList holds Position entries.
 */
package com.dorrelia.jyqzb.member.entitty;

import com.ly.core.http.entity.BaseResponse;

import java.util.ArrayList;

/**
 * description : 岗位信息
 */

public class PositionInfoResponse extends BaseResponse {

    public ArrayList<Position> positionArrayList;
}
