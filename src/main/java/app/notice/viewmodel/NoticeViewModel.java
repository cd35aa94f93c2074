/*
 * Exposes notice list and QR-scan results to the UI as SingleLiveData, driving the inherited
 * showLoading indicator around each repository request. Each request shows loading, the repository
 * callback hides it, then publishes the response, which may be an error-filled object rather than
 * data.
 */
package app.notice.viewmodel;

import app.notice.repository.NoticeRepository;
import app.net.callback2.SuccessCallback;
import app.viewmodel.LoadingViewModel;

import com.dorrelia.jyqzb.more.entity.DynamicItemRequest;
import com.dorrelia.jyqzb.more.entity.DynamicItemResponse;
import com.dorrelia.jyqzb.more.entity.ScanRequest;
import com.dorrelia.jyqzb.more.entity.ScanResponse;
import com.ly.core.entity.ShowLoading;
import com.ly.core.entity.SingleLiveData;

public class NoticeViewModel extends LoadingViewModel {

    public SingleLiveData<DynamicItemResponse> dynamicItems = new SingleLiveData<>();

    /**
     * Loading is shown only for a first load, not when paging, but the result always sends a hide,
     * so a load-more issues a hide with no matching show.
     */
    public void loadDynamicItems(DynamicItemRequest request, boolean isLoadMore) {
        if (!isLoadMore) {
            showLoading.setValue(new ShowLoading(true, "列表获取中"));
        }
        NoticeRepository.getInstance().queryDynamicItems(request, new SuccessCallback<DynamicItemResponse>() {
            @Override
            public void onSuccess(DynamicItemResponse response) {
                showLoading.setValue(new ShowLoading(false));
                dynamicItems.setValue(response);
            }
        });
    }

    public SingleLiveData<ScanResponse> scanResult = new SingleLiveData<>();

    public void loadScanResult(ScanRequest request) {

        showLoading.setValue(new ShowLoading(true, "数据获取中"));

        NoticeRepository.getInstance().updateQrCodeStatus(request, new SuccessCallback<ScanResponse>() {
            @Override
            public void onSuccess(ScanResponse response) {
                showLoading.setValue(new ShowLoading(false));
                scanResult.setValue(response);
            }
        });

    }




}
