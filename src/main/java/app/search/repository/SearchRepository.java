/*
 * Mirrors the notice repository for the search endpoints: each load method obtains a service
 * through getApi, enqueues the matching call and passes the outcome to a single success callback.
 * A null parsed response is replaced by a new empty response of that type filled by cloneErrorInfo
 * from the base response, so callers must inspect error fields rather than expect a separate
 * failure path.
 */
package app.search.repository;

import app.search.api.SearchApi;
import app.net.client.HttpManager;
import app.net.callback.ResponseCallback;
import app.net.callback2.FailureCallback;
import app.net.callback2.SuccessCallback;

import com.dorrelia.jyqzb.search.entity.GetProvinceCodesResponse;
import com.dorrelia.jyqzb.search.entity.HotWordRequest;
import com.dorrelia.jyqzb.search.entity.HotWordResponse;
import com.dorrelia.jyqzb.search.entity.SubscribeWordRequest;
import com.dorrelia.jyqzb.search.entity.SubscribeWordResponse;
import com.dorrelia.jyqzb.subscribe.entity.SubscribeListResponse;
import com.ly.core.http.entity.BaseRequest;
import com.ly.core.http.entity.BaseResponse;

import java.util.HashMap;

public class SearchRepository {

    public static SearchRepository instance;

    /**
     * Creates the shared instance on the first call and hands back that same object on later ones.
     */
    public static SearchRepository getInstance() {
        if (instance == null)
            instance = new SearchRepository();
        return instance;
    }

    /**
     * For example, when the hot-word response arrives as null, the callback receives a new
     * HotWordResponse carrying the base response's error information.
     */
    public void loadHotWords(HotWordRequest request, SuccessCallback<HotWordResponse> callback) {
        getApi().getHotWords(request).enqueue(new ResponseCallback<>(new FailureCallback<HotWordResponse>() {
            @Override
            public void onResult(HotWordResponse response, BaseResponse baseResponse) {
                callback.onSuccess(response == null ? (HotWordResponse) baseResponse.cloneErrorInfo(new HotWordResponse()) : response);
            }
        }));
    }

    /**
     * Requests a service object from HttpManager each time it is called.
     */
    public SearchApi getApi() {
        return HttpManager.getInstance().createService(SearchApi.class);
    }

    public void loadProvinceCodes(BaseRequest request, SuccessCallback<GetProvinceCodesResponse> callback) {
        getApi().getProvinceCodes(request).enqueue(new ResponseCallback<>(new FailureCallback<GetProvinceCodesResponse>() {
            @Override
            public void onResult(GetProvinceCodesResponse response, BaseResponse baseResponse) {
                callback.onSuccess(response == null ? (GetProvinceCodesResponse) baseResponse.cloneErrorInfo(new GetProvinceCodesResponse()) : response);
            }
        }));
    }

    public void loadSubscribeKeywords(SubscribeWordRequest request, SuccessCallback<SubscribeWordResponse> callback) {
        getApi().getSubscribeKeywords(request).enqueue(new ResponseCallback<>(new FailureCallback<SubscribeWordResponse>() {
            @Override
            public void onResult(SubscribeWordResponse response, BaseResponse baseResponse) {
                callback.onSuccess(response == null ? (SubscribeWordResponse) baseResponse.cloneErrorInfo(new SubscribeWordResponse()) : response);
            }
        }));
    }

    /**
     * The map is passed unchanged to the search-list endpoint, and its result is delivered the
     * same way as the other loads.
     */
    public void loadSubscribeList(HashMap<String, Object> request, SuccessCallback<SubscribeListResponse> callback) {
        getApi().searchSubscribeList(request).enqueue(new ResponseCallback<>(new FailureCallback<SubscribeListResponse>() {
            @Override
            public void onResult(SubscribeListResponse response, BaseResponse baseResponse) {
                callback.onSuccess(response == null ? (SubscribeListResponse) baseResponse.cloneErrorInfo(new SubscribeListResponse()) : response);
            }
        }));
    }

}
