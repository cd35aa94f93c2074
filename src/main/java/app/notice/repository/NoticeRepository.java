/*
 * Wraps the notice endpoints so callers get every outcome through a single success callback. Each
 * method builds a service through getApi, enqueues the call, and hands the callback either the
 * parsed response or, when that is null, a new empty response of the same type filled by
 * cloneErrorInfo from the base response, so failures also arrive through onSuccess.
 */
package app.notice.repository;

import app.notice.api.NoticeApi;
import app.net.client.HttpManager;
import app.net.callback.ResponseCallback;
import app.net.callback2.FailureCallback;
import app.net.callback2.SuccessCallback;

import com.dorrelia.jyqzb.more.entity.DynamicItemRequest;
import com.dorrelia.jyqzb.more.entity.DynamicItemResponse;
import com.dorrelia.jyqzb.more.entity.ScanRequest;
import com.dorrelia.jyqzb.more.entity.ScanResponse;
import com.ly.core.http.entity.BaseResponse;

public class NoticeRepository {

    public static NoticeRepository instance;

    /**
     * Lazily creates the shared repository on the first call and returns that same object on later
     * calls.
     */
    public static NoticeRepository getInstance() {
        if (instance == null) {
            instance = new NoticeRepository();
        }
        return instance;
    }

    public void queryDynamicItems(DynamicItemRequest request, SuccessCallback<DynamicItemResponse> callback) {
        getApi().getNewRankingList(request).enqueue(new ResponseCallback<>(new FailureCallback<DynamicItemResponse>() {
            @Override
            public void onResult(DynamicItemResponse response, BaseResponse baseResponse) {
                callback.onSuccess(response == null ? (DynamicItemResponse) baseResponse.cloneErrorInfo(new DynamicItemResponse()) : response);
            }
        }));
    }
    /**
     * Asks HttpManager for a service on every call; the repository keeps no reference to it.
     */
    public NoticeApi getApi() {
        return HttpManager.getInstance().createService(NoticeApi.class);
    }

    public void updateQrCodeStatus(ScanRequest request, SuccessCallback<ScanResponse> callback) {
        getApi().updateQrCodeStatus(request).enqueue(new ResponseCallback<>(new FailureCallback<ScanResponse>() {
            @Override
            public void onResult(ScanResponse response, BaseResponse baseResponse) {
                callback.onSuccess(response == null ? (ScanResponse) baseResponse.cloneErrorInfo(new ScanResponse()) : response);
            }
        }));
    }

}
