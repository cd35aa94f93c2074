/*
 * Loads search-screen data through the SearchRepository singleton and hands each result to the
 * screen through one SingleLiveData field per request type. Each public loader first sets the
 * inherited showLoading value with a progress message. It then calls the repository with a
 * callback whose onSuccess resets showLoading and publishes the response. The loaders share no
 * state besides showLoading and the repository instance, which is fetched afresh on every call.
 */
package app.search.model;

import com.dorrelia.jyqzb.search.entity.GetProvinceCodesResponse;
import com.dorrelia.jyqzb.search.entity.HotWordRequest;
import com.dorrelia.jyqzb.search.entity.HotWordResponse;
import com.dorrelia.jyqzb.search.entity.SubscribeWordRequest;
import com.dorrelia.jyqzb.search.entity.SubscribeWordResponse;
import com.dorrelia.jyqzb.subscribe.entity.SubscribeListResponse;
import com.ly.core.entity.ShowLoading;
import com.ly.core.entity.SingleLiveData;
import com.ly.core.http.entity.BaseRequest;

import app.net.callback2.SuccessCallback;
import app.search.repository.SearchRepository;
import app.viewmodel.LoadingViewModel;

import java.util.HashMap;

public class SearchViewModel extends LoadingViewModel {

    /**
     * Each field receives the response of exactly one loader: subscribeWordData from
     * loadSubscribeWords, hotWordData from loadHotWords, subscribeListData from searchSubscribes
     * and provinceCodeData from loadProvinceCodes.
     */
    public SingleLiveData<SubscribeWordResponse> subscribeWordData = new SingleLiveData<>();
    public SingleLiveData<HotWordResponse> hotWordData = new SingleLiveData<>();
    public SingleLiveData<SubscribeListResponse> subscribeListData = new SingleLiveData<>();
    public SingleLiveData<GetProvinceCodesResponse> provinceCodeData = new SingleLiveData<>();

    public void loadHotWords(HotWordRequest request) {
        // Passes false as the first ShowLoading flag, the same value the callback uses to reset,
        // while the other loaders pass true.
        showLoading.setValue(new ShowLoading(false, "热词获取中"));
        SearchRepository.getInstance().loadHotWords(request, new SuccessCallback<HotWordResponse>() {
            // This class clears showLoading only inside onSuccess; the loading state is reset
            // first, then the response is posted.
            @Override
            public void onSuccess(HotWordResponse response) {
                showLoading.setValue(new ShowLoading(false));
                hotWordData.setValue(response);
            }
        });
    }

    public void loadProvinceCodes(BaseRequest request) {
        showLoading.setValue(new ShowLoading(true, "省份获取中"));
        SearchRepository.getInstance().loadProvinceCodes(request, new SuccessCallback<GetProvinceCodesResponse>() {
            @Override
            public void onSuccess(GetProvinceCodesResponse response) {
                showLoading.setValue(new ShowLoading(false));
                provinceCodeData.setValue(response);
            }
        });
    }

    public void loadSubscribeWords(SubscribeWordRequest request) {
        showLoading.setValue(new ShowLoading(true, "订阅数据获取中"));
        SearchRepository.getInstance().loadSubscribeKeywords(request, new SuccessCallback<SubscribeWordResponse>() {
            @Override
            public void onSuccess(SubscribeWordResponse response) {
                showLoading.setValue(new ShowLoading(false));
                subscribeWordData.setValue(response);
            }
        });
    }

    /**
     * isShowLoading becomes the first ShowLoading flag, so the caller picks it per call; params
     * reach loadSubscribeList unchanged as the query map.
     */
    public void searchSubscribes(boolean isShowLoading, HashMap<String, Object> params) {
        showLoading.setValue(new ShowLoading(isShowLoading, "搜索数据获取中"));
        SearchRepository.getInstance().loadSubscribeList(params, new SuccessCallback<SubscribeListResponse>() {
            @Override
            public void onSuccess(SubscribeListResponse response) {
                showLoading.setValue(new ShowLoading(false));
                subscribeListData.setValue(response);
            }
        });
    }

}
