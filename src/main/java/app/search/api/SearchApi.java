/*
 * Retrofit POST endpoints for search: hot words, province codes, subscription keywords and a
 * subscription search list, each returning an unexecuted Call for the repository to enqueue.
 */
package app.search.api;

import com.dorrelia.jyqzb.search.entity.GetProvinceCodesResponse;
import com.dorrelia.jyqzb.search.entity.HotWordRequest;
import com.dorrelia.jyqzb.search.entity.HotWordResponse;
import com.dorrelia.jyqzb.search.entity.SubscribeWordRequest;
import com.dorrelia.jyqzb.search.entity.SubscribeWordResponse;
import com.dorrelia.jyqzb.subscribe.entity.SubscribeListResponse;
import com.ly.core.http.entity.BaseRequest;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SearchApi {

    @POST("/userCenter/hotWords")
    Call<HotWordResponse> getHotWords(@Body HotWordRequest request);

    @POST("/userCenter/getProvinceCodes")
    Call<GetProvinceCodesResponse> getProvinceCodes(@Body BaseRequest request);

    @POST("/userCenter/getSubscribeKeywords")
    Call<SubscribeWordResponse> getSubscribeKeywords(@Body SubscribeWordRequest request);

    /**
     * Takes a free-form map as the body, so callers choose the field names and value types
     * themselves.
     */
    @POST("/notice/search/searchList")
    Call<SubscribeListResponse> searchSubscribeList(@Body HashMap<String, Object> request);
}
