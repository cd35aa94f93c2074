/*
 * Declares the subscription endpoints as a Retrofit interface, built by HttpManager and called
 * from SubscribeRepository. Every method is a POST whose argument becomes the request body through
 * the configured converter, and each returns a Call that does nothing until the repository
 * enqueues it. Lookups return their own response types, while save and delete return only a
 * BaseResponse.
 */
package app.subscribe.api;

import com.dorrelia.jyqzb.subscribe.entity.CityCodesByIdRequest;
import com.dorrelia.jyqzb.subscribe.entity.CityCodesByIdResponse;
import com.dorrelia.jyqzb.subscribe.entity.DelSubscribeKeywordsRequest;
import com.dorrelia.jyqzb.subscribe.entity.FilterListRequest;
import com.dorrelia.jyqzb.subscribe.entity.FilterListResponse;
import com.dorrelia.jyqzb.subscribe.entity.FilterSubscribeAddrcodesRequest;
import com.dorrelia.jyqzb.subscribe.entity.FilterSubscribeAddrcodesResponse;
import com.dorrelia.jyqzb.subscribe.entity.GetSubscribeAddrcodesRequest;
import com.dorrelia.jyqzb.subscribe.entity.GetSubscribeAddrcodesResponse;
import com.dorrelia.jyqzb.subscribe.entity.GetSubscribeKeywordsRequest;
import com.dorrelia.jyqzb.subscribe.entity.GetSubscribeKeywordsResponse;
import com.dorrelia.jyqzb.subscribe.entity.SaveSubscribeAddrcodesRequest;
import com.dorrelia.jyqzb.subscribe.entity.SaveSubscribeKeywordsRequest;
import com.dorrelia.jyqzb.subscribe.entity.SubscribeListResponse;
import com.ly.core.http.entity.BaseResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SubscribeApi {
    /**
     * The leading slash makes Retrofit resolve each path from the host root, dropping any path
     * part of the base URL. This endpoint alone takes an untyped map, so its body keys are not
     * checked at compile time.
     */
    @POST("/notice/search/subscribeList")
    Call<SubscribeListResponse> getSubscribeList(@Body HashMap<String, Object> requestBody);

    @POST("/notice/search/getFilterList")
    Call<FilterListResponse> getFilterList(@Body FilterListRequest request);

    @POST("/userCenter/getSubscribeAddrcodes")
    Call<GetSubscribeAddrcodesResponse> getSubscribeAddrcodes(@Body GetSubscribeAddrcodesRequest request);

    @POST("/userCenter/getFilterSubscribeAddrcodes")
    Call<FilterSubscribeAddrcodesResponse> getFilterSubscribeAddrcodes(@Body FilterSubscribeAddrcodesRequest request);

    @POST("/userCenter/getCitytCodesById")
    Call<CityCodesByIdResponse> getCityCodesById(@Body CityCodesByIdRequest request);

    @POST("/userCenter/getSubscribeKeywords")
    Call<GetSubscribeKeywordsResponse> getSubscribeKeywords(@Body GetSubscribeKeywordsRequest request);

    /**
     * Save and delete calls have no response type of their own, so callers get only the
     * BaseResponse fields.
     */
    @POST("/userCenter/saveSubscribeKeywords")
    Call<BaseResponse> saveSubscribeKeywords(@Body SaveSubscribeKeywordsRequest request);

    @POST("/userCenter/saveSubscribeAddrcodes")
    Call<BaseResponse> saveSubscribeAddrcodes(@Body SaveSubscribeAddrcodesRequest request);

    @POST("/userCenter/delSubscribeKeyword")
    Call<BaseResponse> delSubscribeKeyword(@Body DelSubscribeKeywordsRequest request);
}
