/*
 * Wraps each SubscribeApi call in a method that enqueues it and reports back through a single
 * SuccessCallback. Every method takes the same path: getApi obtains a service from HttpManager,
 * the Call is enqueued with a ResponseCallback, and the inner FailureCallback receives either a
 * parsed response or an error response. When the response is null, the error details are copied
 * onto a new empty object of the endpoint's response type. Callers therefore handle success and
 * failure in the same onSuccess and tell them apart by that object's fields.
 */
package app.subscribe.repository;

import app.net.callback.ResponseCallback;
import app.net.callback2.FailureCallback;
import app.net.callback2.SuccessCallback;
import app.net.client.HttpManager;
import app.subscribe.api.SubscribeApi;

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

public class SubscribeRepository {
    /**
     * Shared instance, created on the first getInstance call and reused afterwards; it is public,
     * so it can also be read or replaced directly.
     */
    public static SubscribeRepository instance;

    public static SubscribeRepository getInstance() {
        if (instance == null) {
            instance = new SubscribeRepository();
        }
        return instance;
    }

    /**
     * Asks HttpManager for a SubscribeApi on every call; the repository keeps no reference to it,
     * so any caching is up to HttpManager.
     */
    public SubscribeApi getApi() {
        return HttpManager.getInstance().createService(SubscribeApi.class);
    }

    /**
     * The params map is sent as the body unchanged, so its keys must be the names the endpoint
     * expects.
     */
    public void getSubscribeList(HashMap<String, Object> params, SuccessCallback<SubscribeListResponse> successCallback) {
        // enqueue returns at once; the callback runs later, when the request completes or fails.
        getApi().getSubscribeList(params)
                .enqueue(
                        new ResponseCallback<>(
                                new FailureCallback<SubscribeListResponse>() {
                                    @Override
                                    public void onResult(SubscribeListResponse response, BaseResponse errorResponse) {
                                        // Example: a failed request gives response null, so a new
                                        // SubscribeListResponse receives errorResponse's error
                                        // info and is passed on. The cast relies on cloneErrorInfo
                                        // returning an object of the type it was given.
                                        successCallback.onSuccess(response == null ? (SubscribeListResponse)errorResponse.cloneErrorInfo(new SubscribeListResponse()) : response);
                                    }
                                }
                        )
                );
    }

    public void getFilterList(FilterListRequest request, SuccessCallback<FilterListResponse> successCallback) {
        getApi().getFilterList(request)
                .enqueue(
                        new ResponseCallback<>(
                                new FailureCallback<FilterListResponse>() {
                                    @Override
                                    public void onResult(FilterListResponse response, BaseResponse errorResponse) {
                                        // Only a null response is replaced; any non-null one is
                                        // passed through without being inspected here.
                                        successCallback.onSuccess(response == null ? (FilterListResponse)errorResponse.cloneErrorInfo(new FilterListResponse()) : response);
                                    }
                                }
                        )
                );
    }

    public void getSubscribeAddrcodes(GetSubscribeAddrcodesRequest request, SuccessCallback<GetSubscribeAddrcodesResponse> successCallback) {
        getApi().getSubscribeAddrcodes(request)
                .enqueue(
                        new ResponseCallback<>(
                                new FailureCallback<GetSubscribeAddrcodesResponse>() {
                                    @Override
                                    public void onResult(GetSubscribeAddrcodesResponse response, BaseResponse errorResponse) {
                                        // The new response object is built inside onResult, so
                                        // each failure gets its own instance, which callers may
                                        // keep or change.
                                        successCallback.onSuccess(response == null ? (GetSubscribeAddrcodesResponse)errorResponse.cloneErrorInfo(new GetSubscribeAddrcodesResponse()) : response);
                                    }
                                }
                        )
                );
    }

    public void getFilterSubscribeAddrcodes(FilterSubscribeAddrcodesRequest request, SuccessCallback<FilterSubscribeAddrcodesResponse> successCallback) {
        getApi().getFilterSubscribeAddrcodes(request)
                .enqueue(
                        new ResponseCallback<>(
                                new FailureCallback<FilterSubscribeAddrcodesResponse>() {
                                    @Override
                                    public void onResult(FilterSubscribeAddrcodesResponse response, BaseResponse errorResponse) {
                                        // cloneErrorInfo is called on errorResponse, so this
                                        // branch depends on errorResponse being set whenever
                                        // response is null.
                                        successCallback.onSuccess(response == null ? (FilterSubscribeAddrcodesResponse)errorResponse.cloneErrorInfo(new FilterSubscribeAddrcodesResponse()) : response);
                                    }
                                }
                        )
                );
    }

    /**
     * Uses the same failure fallback, with a CityCodesByIdResponse.
     */
    public void getCityCodesById(CityCodesByIdRequest request, SuccessCallback<CityCodesByIdResponse> successCallback) {
        getApi().getCityCodesById(request)
                .enqueue(
                        new ResponseCallback<>(
                                new FailureCallback<CityCodesByIdResponse>() {
                                    @Override
                                    public void onResult(CityCodesByIdResponse response, BaseResponse errorResponse) {
                                        // The ternary picks the object before onSuccess runs, so
                                        // the callback gets one argument of the same type in both
                                        // branches.
                                        successCallback.onSuccess(response == null ? (CityCodesByIdResponse)errorResponse.cloneErrorInfo(new CityCodesByIdResponse()) : response);
                                    }
                                }
                        )
                );
    }

    public void getSubscribeKeywords(GetSubscribeKeywordsRequest request, SuccessCallback<GetSubscribeKeywordsResponse> successCallback) {
        getApi().getSubscribeKeywords(request)
                .enqueue(
                        new ResponseCallback<>(
                                new FailureCallback<GetSubscribeKeywordsResponse>() {
                                    @Override
                                    public void onResult(GetSubscribeKeywordsResponse response, BaseResponse errorResponse) {
                                        // There is no separate failure callback: a failed request
                                        // still arrives in onSuccess, so code that reads keyword
                                        // data must first check the error fields.
                                        successCallback.onSuccess(response == null ? (GetSubscribeKeywordsResponse)errorResponse.cloneErrorInfo(new GetSubscribeKeywordsResponse()) : response);
                                    }
                                }
                        )
                );

    }

    public void saveSubscribeKeywords(SaveSubscribeKeywordsRequest request, SuccessCallback<BaseResponse> successCallback) {
        getApi().saveSubscribeKeywords(request)
                .enqueue(
                        new ResponseCallback<>(
                                new FailureCallback<BaseResponse>() {
                                    @Override
                                    public void onResult(BaseResponse response, BaseResponse errorResponse) {
                                        // No cast is needed here, since the fresh object is
                                        // already a BaseResponse and cloneErrorInfo's result can
                                        // be passed on directly.
                                        successCallback.onSuccess(response == null ? errorResponse.cloneErrorInfo(new BaseResponse()) : response);
                                    }
                                }
                        )
                );
    }

    /**
     * Shares the BaseResponse path with saveSubscribeKeywords and delSubscribeKeyword; callers
     * learn only whether the save worked.
     */
    public void saveSubscribeAddrcodes(SaveSubscribeAddrcodesRequest request, SuccessCallback<BaseResponse> successCallback) {
        getApi().saveSubscribeAddrcodes(request)
                .enqueue(
                        new ResponseCallback<>(
                                new FailureCallback<BaseResponse>() {
                                    @Override
                                    public void onResult(BaseResponse response, BaseResponse errorResponse) {
                                        successCallback.onSuccess(response == null ? errorResponse.cloneErrorInfo(new BaseResponse()) : response);
                                    }
                                }
                        )
                );
    }

    /**
     * Nothing here retries or orders requests, so two quick deletes run independently and may
     * complete in either order.
     */
    public void delSubscribeKeyword(DelSubscribeKeywordsRequest request, SuccessCallback<BaseResponse> successCallback) {
        getApi().delSubscribeKeyword(request)
                .enqueue(
                        new ResponseCallback<>(
                                new FailureCallback<BaseResponse>() {
                                    @Override
                                    public void onResult(BaseResponse response, BaseResponse errorResponse) {
                                        successCallback.onSuccess(response == null ? errorResponse.cloneErrorInfo(new BaseResponse()) : response);
                                    }
                                }
                        )
                );
    }
}
