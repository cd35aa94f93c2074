/*
 * Runs each ProjectDetailApi call asynchronously and passes its outcome to a single
 * SuccessCallback. When no response object arrives, the error's info is copied into a fresh empty
 * response of the expected type, so callers handle both cases in one onSuccess and must inspect
 * the object to tell them apart. The singleton keeps no state of its own; every request method
 * gets the service from HttpManager and enqueues the call at once.
 */
package app.detail.repository;

import app.detail.api.ProjectDetailApi;
import app.net.callback.ResponseCallback;
import app.net.callback2.FailureCallback;
import app.net.callback2.SuccessCallback;
import app.net.client.HttpManager;

import com.dorrelia.jyqzb.detail.entity.CheckFollowProjectIdRequest;
import com.dorrelia.jyqzb.detail.entity.CheckFollowProjectIdResponse;
import com.dorrelia.jyqzb.detail.entity.DetailRequest;
import com.dorrelia.jyqzb.detail.entity.DetailResponse;
import com.dorrelia.jyqzb.detail.entity.SaveFollowProjectRequest;
import com.dorrelia.jyqzb.detail.entity.SaveFootRequest;
import com.ly.core.http.entity.BaseResponse;

public class ProjectDetailRepository {

    /**
     * This is set on the first getInstance call. Because the repository holds no other state, any
     * instance behaves the same.
     */
    public static ProjectDetailRepository instance;

    public static ProjectDetailRepository getInstance() {
        if (instance == null)
            instance = new ProjectDetailRepository();
        return instance;
    }

    /**
     * Each request method calls this, so every request fetches the service from HttpManager again
     * rather than reusing a stored one.
     */
    public ProjectDetailApi getApi() {
        return HttpManager.getInstance().createService(ProjectDetailApi.class);
    }

    public void loadDetail(DetailRequest request, SuccessCallback<DetailResponse> callback) {
        // ResponseCallback adapts Retrofit's callback to FailureCallback, which reports a result
        // as a pair: a response, or, when that is null, an error.
        getApi().loadDetail(request).enqueue(new ResponseCallback<>(new FailureCallback<DetailResponse>() {
            @Override
            public void onResult(DetailResponse response, BaseResponse error) {
                // When response is null, cloneErrorInfo fills a new DetailResponse from error and
                // the result is cast back. The caller therefore always receives a
                // DetailResponse-typed object, and this line relies on error being non-null
                // whenever response is null.
                callback.onSuccess(response != null ? response : (DetailResponse) error.cloneErrorInfo(new DetailResponse()));
            }
        }));
    }

    public void checkFollowProject(CheckFollowProjectIdRequest request, SuccessCallback<CheckFollowProjectIdResponse> callback) {
        getApi().checkFollowProject(request).enqueue(new ResponseCallback<>(new FailureCallback<CheckFollowProjectIdResponse>() {
            @Override
            public void onResult(CheckFollowProjectIdResponse response, BaseResponse error) {
                // This uses the same fallback as loadDetail, with the error info placed into an
                // empty CheckFollowProjectIdResponse.
                callback.onSuccess(response != null ? response : (CheckFollowProjectIdResponse) error.cloneErrorInfo(new CheckFollowProjectIdResponse()));
            }
        }));
    }

    public void followProject(SaveFollowProjectRequest request, SuccessCallback<BaseResponse> callback) {
        getApi().followProject(request).enqueue(new ResponseCallback<>(new FailureCallback<BaseResponse>() {
            @Override
            public void onResult(BaseResponse response, BaseResponse error) {
                // The target type is BaseResponse itself, so cloneErrorInfo's result needs no
                // cast.
                callback.onSuccess(response != null ? response : error.cloneErrorInfo(new BaseResponse()));
            }
        }));
    }

    public void cancelFollowProject(CheckFollowProjectIdRequest request, SuccessCallback<BaseResponse> callback) {
        getApi().cancelFollowProject(request).enqueue(new ResponseCallback<>(new FailureCallback<BaseResponse>() {
            @Override
            public void onResult(BaseResponse response, BaseResponse error) {
                callback.onSuccess(response != null ? response : error.cloneErrorInfo(new BaseResponse()));
            }
        }));
    }

    /**
     * This follows the same pattern; the footprint request's outcome reaches the caller only
     * through callback.
     */
    public void saveFootprint(SaveFootRequest request, SuccessCallback<BaseResponse> callback) {
        getApi().saveFootprint(request).enqueue(new ResponseCallback<>(new FailureCallback<BaseResponse>() {
            @Override
            public void onResult(BaseResponse response, BaseResponse error) {
                callback.onSuccess(response != null ? response : error.cloneErrorInfo(new BaseResponse()));
            }
        }));
    }
}
