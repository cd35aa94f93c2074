/*
 * Runs the project detail screen's five network actions: load the detail, check, save and cancel
 * follow status, and save a footprint. Each method shows a loading indicator, calls the shared
 * ProjectDetailRepository instance, and on success clears the indicator and posts the response to
 * its own public SingleLiveData field, which the screen observes. All methods toggle the same
 * inherited showLoading value, so when calls overlap, whichever finishes first hides the
 * indicator.
 */
package app.detail.viewmodel;

import app.detail.repository.ProjectDetailRepository;
import app.net.callback2.SuccessCallback;
import app.viewmodel.LoadingViewModel;

import com.dorrelia.jyqzb.detail.entity.CheckFollowProjectIdRequest;
import com.dorrelia.jyqzb.detail.entity.CheckFollowProjectIdResponse;
import com.dorrelia.jyqzb.detail.entity.DetailRequest;
import com.dorrelia.jyqzb.detail.entity.DetailResponse;
import com.dorrelia.jyqzb.detail.entity.SaveFollowProjectRequest;
import com.dorrelia.jyqzb.detail.entity.SaveFootRequest;
import com.ly.core.entity.ShowLoading;
import com.ly.core.entity.SingleLiveData;
import com.ly.core.http.entity.BaseResponse;

public class DetailViewModel extends LoadingViewModel {

    /**
     * Receives the detail payload from loadDetail. Each result field below is likewise written
     * only by its one matching method.
     */
    public SingleLiveData<DetailResponse> detailResult = new SingleLiveData<>();

    public SingleLiveData<CheckFollowProjectIdResponse> followStatusResult = new SingleLiveData<>();

    public SingleLiveData<BaseResponse> saveFollowResult = new SingleLiveData<>();

    public SingleLiveData<BaseResponse> cancelFollowResult = new SingleLiveData<>();

    public SingleLiveData<BaseResponse> saveFootResult = new SingleLiveData<>();

    public void cancelFollow(CheckFollowProjectIdRequest request) {
        // The indicator is raised before the request starts, so it stays visible for the whole
        // call. The request type is the same one checkFollow uses to identify the project.
        showLoading.setValue(new ShowLoading(true, "取消跟进中"));
        ProjectDetailRepository.getInstance().cancelFollowProject(request, new SuccessCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // Loading is hidden before the result is published, so an observer reacting to the
                // result already sees the indicator cleared.
                showLoading.setValue(new ShowLoading(false));
                cancelFollowResult.setValue(data);
            }
        });
    }

    public void checkFollow(CheckFollowProjectIdRequest request) {
        showLoading.setValue(new ShowLoading(true, "跟进状态获取中"));
        // The follow-status response is published as received, and the observer interprets it.
        ProjectDetailRepository.getInstance().checkFollowProject(request, new SuccessCallback<CheckFollowProjectIdResponse>() {
            @Override
            public void onSuccess(CheckFollowProjectIdResponse data) {
                showLoading.setValue(new ShowLoading(false));
                followStatusResult.setValue(data);
            }
        });
    }

    public void saveFollow(SaveFollowProjectRequest request) {
        showLoading.setValue(new ShowLoading(true, "保存跟进中"));
        ProjectDetailRepository.getInstance().followProject(request, new SuccessCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                showLoading.setValue(new ShowLoading(false));
                saveFollowResult.setValue(data);
            }
        });
    }

    public void loadDetail(DetailRequest request) {
        showLoading.setValue(new ShowLoading(true, "详细信息获取中"));
        // The same show, request, hide, publish sequence as the other methods, but the payload
        // here is a DetailResponse rather than a plain BaseResponse.
        ProjectDetailRepository.getInstance().loadDetail(request, new SuccessCallback<DetailResponse>() {
            @Override
            public void onSuccess(DetailResponse data) {
                showLoading.setValue(new ShowLoading(false));
                detailResult.setValue(data);
            }
        });
    }

    public void saveFoot(SaveFootRequest request) {
        showLoading.setValue(new ShowLoading(true, "足迹信息保存中"));
        // The repository method is saveFootprint, while this method and its result field use the
        // shorter saveFoot name.
        ProjectDetailRepository.getInstance().saveFootprint(request, new SuccessCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                showLoading.setValue(new ShowLoading(false));
                saveFootResult.setValue(data);
            }
        });
    }
}
