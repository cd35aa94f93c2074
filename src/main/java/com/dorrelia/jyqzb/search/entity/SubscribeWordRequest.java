/*
 * Carries the user id whose subscribed keywords SearchFragment requests.
 */
package com.dorrelia.jyqzb.search.entity;

import com.ly.core.http.entity.BaseRequest;

public class SubscribeWordRequest extends BaseRequest {
   public long userId;
}
