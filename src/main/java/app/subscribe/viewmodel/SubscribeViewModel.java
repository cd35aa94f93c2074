/*
 * Connects subscription screens to the subscription and search repositories. Each public method
 * follows the same order: it posts a ShowLoading state with a message, calls a repository
 * singleton with a SuccessCallback, and in onSuccess posts ShowLoading(false) and then stores the
 * response in its own SingleLiveData field. Screens observe `showLoading`, inherited from
 * LoadingViewModel, together with the result field that matches the request they made. Only the
 * success path is overridden here; any other outcome is left to SuccessCallback.
 */
package app.subscribe.viewmodel;

import com.dorrelia.jyqzb.search.entity.GetProvinceCodesResponse;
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
import com.ly.core.entity.ShowLoading;
import com.ly.core.entity.SingleLiveData;
import com.ly.core.http.entity.BaseRequest;
import com.ly.core.http.entity.BaseResponse;

import app.net.callback2.SuccessCallback;
import app.search.repository.SearchRepository;
import app.subscribe.repository.SubscribeRepository;
import app.viewmodel.LoadingViewModel;

import java.util.HashMap;

public class SubscribeViewModel extends LoadingViewModel {

    /**
     * Set by getSubscribeList. Each SingleLiveData field below is written only by the one method
     * that names its response type.
     */
    public SingleLiveData<SubscribeListResponse> subscribeList = new SingleLiveData<>();

    public SingleLiveData<GetSubscribeAddrcodesResponse> subscribeAddrcodes = new SingleLiveData<>();

    public SingleLiveData<BaseResponse> saveAddrcodesResult = new SingleLiveData<>();

    public SingleLiveData<GetSubscribeKeywordsResponse> subscribeKeywords = new SingleLiveData<>();

    public SingleLiveData<BaseResponse> saveKeywordsResult = new SingleLiveData<>();

    public SingleLiveData<BaseResponse> deleteKeywordsResult = new SingleLiveData<>();

    public SingleLiveData<FilterSubscribeAddrcodesResponse> filterAddrcodes = new SingleLiveData<>();

    public SingleLiveData<CityCodesByIdResponse> cityCodes = new SingleLiveData<>();

    public SingleLiveData<FilterListResponse> filterList = new SingleLiveData<>();

    /**
     * Set by getProvinceCodes with the same response type that ProvinceFilterView.bindData takes.
     */
    public SingleLiveData<GetProvinceCodesResponse> provinceCodes = new SingleLiveData<>();

    /**
     * The caller decides through isShowLoading whether the loading state is marked visible. The
     * query map is passed to the repository unchanged.
     */
    public void getSubscribeList(boolean isShowLoading, HashMap<String, Object> map) {
        showLoading.setValue(new ShowLoading(isShowLoading, "列表获取中"));
        SubscribeRepository.getInstance().getSubscribeList(map, new SuccessCallback<SubscribeListResponse>() {
            @Override
            public void onSuccess(SubscribeListResponse response) {
                // Loading is cleared before the result is published, so observers of showLoading
                // are notified ahead of observers of the result.
                showLoading.setValue(new ShowLoading(false));
                subscribeList.setValue(response);
            }
        });
    }

    /**
     * Always requests a visible loading state, unlike getSubscribeList and getSubscribeAddrcodes,
     * which leave that choice to the caller.
     */
    public void getFilterAddrcodes(FilterSubscribeAddrcodesRequest request) {
        showLoading.setValue(new ShowLoading(true, "筛选区域获取中"));
        SubscribeRepository.getInstance().getFilterSubscribeAddrcodes(request, new SuccessCallback<FilterSubscribeAddrcodesResponse>() {
            @Override
            public void onSuccess(FilterSubscribeAddrcodesResponse response) {
                showLoading.setValue(new ShowLoading(false));
                filterAddrcodes.setValue(response);
            }
        });
    }

    /**
     * The boolean parameter shadows the inherited `showLoading` field, so the field is reached
     * through explicit qualifiers here and inside the callback.
     */
    public void getSubscribeAddrcodes(boolean showLoading, GetSubscribeAddrcodesRequest request) {
        this.showLoading.setValue(new ShowLoading(showLoading, "用户已订阅区域获取中"));
        SubscribeRepository.getInstance().getSubscribeAddrcodes(request, new SuccessCallback<GetSubscribeAddrcodesResponse>() {
            @Override
            public void onSuccess(GetSubscribeAddrcodesResponse response) {
                // Inside the anonymous callback a bare `showLoading` would mean the captured
                // boolean parameter, so the outer instance has to be named to reach the LiveData.
                SubscribeViewModel.this.showLoading.setValue(new ShowLoading(false));
                subscribeAddrcodes.setValue(response);
            }
        });
    }

    /**
     * Publishes the bare BaseResponse, so observers judge the outcome of the save from that
     * response alone.
     */
    public void saveSubscribeAddrcodes(SaveSubscribeAddrcodesRequest request) {
        showLoading.setValue(new ShowLoading(true, "保存用户订阅区域中"));
        SubscribeRepository.getInstance().saveSubscribeAddrcodes(request, new SuccessCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                showLoading.setValue(new ShowLoading(false));
                saveAddrcodesResult.setValue(response);
            }
        });
    }

    public void getSubscribeKeywords(GetSubscribeKeywordsRequest request) {
        showLoading.setValue(new ShowLoading(true, "用户订阅关键词获取中"));
        SubscribeRepository.getInstance().getSubscribeKeywords(request, new SuccessCallback<GetSubscribeKeywordsResponse>() {
            @Override
            public void onSuccess(GetSubscribeKeywordsResponse response) {
                showLoading.setValue(new ShowLoading(false));
                subscribeKeywords.setValue(response);
            }
        });
    }

    /**
     * Same flow as saveSubscribeAddrcodes, except that the result goes to saveKeywordsResult.
     */
    public void saveSubscribeKeywords(SaveSubscribeKeywordsRequest request) {
        showLoading.setValue(new ShowLoading(true, "保存用户订阅关键词中"));
        SubscribeRepository.getInstance().saveSubscribeKeywords(request, new SuccessCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                showLoading.setValue(new ShowLoading(false));
                saveKeywordsResult.setValue(response);
            }
        });
    }

    public void deleteSubscribeKeywords(DelSubscribeKeywordsRequest request) {
        // Passes false as the flag while still supplying a message. getCityCodesById does the
        // same, unlike the other request methods.
        showLoading.setValue(new ShowLoading(false, "删除用户订阅关键词中"));
        SubscribeRepository.getInstance().delSubscribeKeyword(request, new SuccessCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                showLoading.setValue(new ShowLoading(false));
                deleteKeywordsResult.setValue(response);
            }
        });
    }

    /**
     * The only method that goes through SearchRepository. It takes a plain BaseRequest rather than
     * a request type of its own.
     */
    public void getProvinceCodes(BaseRequest baseRequest) {
        showLoading.setValue(new ShowLoading(true, "省份获取中"));
        SearchRepository.getInstance().loadProvinceCodes(baseRequest, new SuccessCallback<GetProvinceCodesResponse>() {
            @Override
            public void onSuccess(GetProvinceCodesResponse response) {
                showLoading.setValue(new ShowLoading(false));
                provinceCodes.setValue(response);
            }
        });
    }

    public void getCityCodesById(CityCodesByIdRequest request) {
        showLoading.setValue(new ShowLoading(false, "市区信息获取中"));
        SubscribeRepository.getInstance().getCityCodesById(request, new SuccessCallback<CityCodesByIdResponse>() {
            @Override
            public void onSuccess(CityCodesByIdResponse response) {
                showLoading.setValue(new ShowLoading(false));
                cityCodes.setValue(response);
            }
        });
    }

    /**
     * Publishes to filterList once the repository reports success.
     */
    public void getFilterList(FilterListRequest request) {
        showLoading.setValue(new ShowLoading(true, "更多筛选获取中"));
        SubscribeRepository.getInstance().getFilterList(request, new SuccessCallback<FilterListResponse>() {
            @Override
            public void onSuccess(FilterListResponse response) {
                showLoading.setValue(new ShowLoading(false));
                filterList.setValue(response);
            }
        });
    }
}
