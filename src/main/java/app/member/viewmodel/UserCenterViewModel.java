/*
 * Drives the member-centre screens: profile and position details, footprints, project notes,
 * followed projects, feedback, common questions, account removal, logout and upgrade checks. Each
 * is forwarded to the UserCenterApi singleton. Every method posts a loading state to the inherited
 * showLoading, and its success callback hides the indicator and then posts the response to the
 * SingleLiveData paired with that method. Nothing here inspects a response or keeps state between
 * calls; the fields each hold the latest result of one operation.
 */
package app.member.viewmodel;

import app.member.api.UserCenterApi;
import app.net.callback2.SuccessCallback;
import app.viewmodel.LoadingViewModel;

import com.dorrelia.jyqzb.member.entitty.CommonQuestionListResponse;
import com.dorrelia.jyqzb.member.entitty.DeleteFootIdRequest;
import com.dorrelia.jyqzb.member.entitty.DetailInfoRequest;
import com.dorrelia.jyqzb.member.entitty.DetailInfoResponse;
import com.dorrelia.jyqzb.member.entitty.MyFeedBackListResponse;
import com.dorrelia.jyqzb.member.entitty.MyFollowProjectListResponse;
import com.dorrelia.jyqzb.member.entitty.MyFootsRequest;
import com.dorrelia.jyqzb.member.entitty.MyFootsResponse;
import com.dorrelia.jyqzb.member.entitty.PositionInfoRequest;
import com.dorrelia.jyqzb.member.entitty.PositionInfoResponse;
import com.dorrelia.jyqzb.member.entitty.ProjectNoteListRequest;
import com.dorrelia.jyqzb.member.entitty.ProjectNoteListResponse;
import com.dorrelia.jyqzb.member.entitty.SaveFeedBackRequest;
import com.dorrelia.jyqzb.member.entitty.SaveOrUpdateProjectNoteRequest;
import com.dorrelia.jyqzb.member.entitty.SaveUserDetailInfoRequest;
import com.dorrelia.jyqzb.member.entitty.UpdateRequest;
import com.dorrelia.jyqzb.member.entitty.UpdateResponse;
import com.ly.core.entity.ShowLoading;
import com.ly.core.entity.SingleLiveData;
import com.ly.core.http.entity.BaseRequest;
import com.ly.core.http.entity.BaseResponse;

public class UserCenterViewModel extends LoadingViewModel {
    /**
     * One SingleLiveData per operation, and no two operations share a field, so an observer of
     * detailInfoResult only ever sees profile lookups. Each field is written only from a success
     * callback.
     */
    public SingleLiveData<DetailInfoResponse> detailInfoResult = new SingleLiveData<>();
    public SingleLiveData<PositionInfoResponse> positionInfoResult = new SingleLiveData<>();
    public SingleLiveData<BaseResponse> saveUserDetailResult = new SingleLiveData<>();
    public SingleLiveData<MyFootsResponse> footsResult = new SingleLiveData<>();
    public SingleLiveData<BaseResponse> deleteFootResult = new SingleLiveData<>();
    public SingleLiveData<ProjectNoteListResponse> projectNoteListResult = new SingleLiveData<>();
    public SingleLiveData<BaseResponse> saveProjectNoteResult = new SingleLiveData<>();
    public SingleLiveData<MyFollowProjectListResponse> followProjectResult = new SingleLiveData<>();
    public SingleLiveData<MyFeedBackListResponse> feedBackListResult = new SingleLiveData<>();
    public SingleLiveData<BaseResponse> saveFeedBackResult = new SingleLiveData<>();
    public SingleLiveData<CommonQuestionListResponse> commonQuestionResult = new SingleLiveData<>();
    public SingleLiveData<BaseResponse> removeUserResult = new SingleLiveData<>();
    public SingleLiveData<BaseResponse> logoutResult = new SingleLiveData<>();
    public SingleLiveData<UpdateResponse> upgradeResult = new SingleLiveData<>();

    public void loadCommonQuestions(BaseRequest param) {
        showLoading.setValue(new ShowLoading(true, "问题列表查询中"));

        // Only onSuccess is overridden, so failure handling, including hiding the indicator after
        // an error, rests with SuccessCallback.
        UserCenterApi.getInstance().getCommonQuestions(param, new SuccessCallback<CommonQuestionListResponse>() {
            @Override
            public void onSuccess(CommonQuestionListResponse s) {
                // Hiding before posting means an observer that opens another dialog or navigates
                // away does so with the indicator already closed.
                showLoading.setValue(new ShowLoading(false));
                commonQuestionResult.setValue(s);
            }
        });
    }

    public void deleteFootprint(DeleteFootIdRequest param) {
        showLoading.setValue(new ShowLoading(true, "足迹信息删除中"));

        // deleteFootResult carries only a BaseResponse, so the screen must reload footprints
        // itself, for example through loadFootprints, to see the deletion.
        UserCenterApi.getInstance().deleteFoot(param, new SuccessCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse s) {
                showLoading.setValue(new ShowLoading(false));
                deleteFootResult.setValue(s);
            }
        });

    }

    /**
     * isShowing is passed straight as the show flag. False starts no loading indicator; true shows
     * the message. On success the indicator is hidden either way.
     */
    public void loadUserDetail(boolean isShowing, DetailInfoRequest request) {
        showLoading.setValue(new ShowLoading(isShowing, "用户信息获取中"));

        UserCenterApi.getInstance().getDetailInfo(request, new SuccessCallback<DetailInfoResponse>() {
            @Override
            public void onSuccess(DetailInfoResponse s) {
                // The hide state is posted here in every case, so a silent load still sends one
                // hide state when it finishes.
                showLoading.setValue(new ShowLoading(false));
                detailInfoResult.setValue(s);
            }
        });
    }

    public void loadPositionInfo(PositionInfoRequest param) {
        showLoading.setValue(new ShowLoading(true, "职位信息获取中"));

        // Position lookups are separate from loadUserDetail, and their results arrive on different
        // fields in whatever order the server answers.
        UserCenterApi.getInstance().getPositionInfo(param, new SuccessCallback<PositionInfoResponse>() {
            @Override
            public void onSuccess(PositionInfoResponse s) {
                showLoading.setValue(new ShowLoading(false));
                positionInfoResult.setValue(s);
            }
        });
    }

    /**
     * Like loadFollowedProjects and loadCommonQuestions, this sends a bare BaseRequest, so it
     * takes no paging or filter fields beyond what that base type holds.
     */
    public void loadFeedBackList(BaseRequest param) {
        showLoading.setValue(new ShowLoading(true, "反馈列表获取中"));

        UserCenterApi.getInstance().getMyFeedBackList(param, new SuccessCallback<MyFeedBackListResponse>() {
            @Override
            public void onSuccess(MyFeedBackListResponse s) {
                showLoading.setValue(new ShowLoading(false));
                feedBackListResult.setValue(s);
            }
        });
    }

    public void loadFollowedProjects(BaseRequest param) {
        showLoading.setValue(new ShowLoading(true, "跟进项目获取中"));

        UserCenterApi.getInstance().getMyFollowProjectList(param, new SuccessCallback<MyFollowProjectListResponse>() {
            @Override
            public void onSuccess(MyFollowProjectListResponse s) {
                showLoading.setValue(new ShowLoading(false));
                followProjectResult.setValue(s);
            }
        });
    }

    /**
     * Same isShowing rule as loadUserDetail, but here the flag is the second argument.
     */
    public void loadFootprints(MyFootsRequest param, boolean isShowing) {
        showLoading.setValue(new ShowLoading(isShowing, "足迹信息获取中"));

        UserCenterApi.getInstance().getMyFoots(param, new SuccessCallback<MyFootsResponse>() {
            @Override
            public void onSuccess(MyFootsResponse s) {
                showLoading.setValue(new ShowLoading(false));
                footsResult.setValue(s);
            }
        });
    }

    public void loadProjectNotes(ProjectNoteListRequest param) {
        showLoading.setValue(new ShowLoading(true, "日程列表获取中"));

        // projectNoteListResult and saveProjectNoteResult are independent. After saveProjectNote
        // the note list is not reloaded here, so the caller must call loadProjectNotes again to
        // see the change.
        UserCenterApi.getInstance().getProjectNoteList(param, new SuccessCallback<ProjectNoteListResponse>() {
            @Override
            public void onSuccess(ProjectNoteListResponse s) {
                showLoading.setValue(new ShowLoading(false));
                projectNoteListResult.setValue(s);
            }
        });
    }

    public void removeUser(BaseRequest param) {
        showLoading.setValue(new ShowLoading(true, "账户注销中"));

        // removeUser and logout both end in a BaseResponse and touch no local user data here.
        // Clearing the session after either is left to whoever observes removeUserResult or
        // logoutResult.
        UserCenterApi.getInstance().removeUser(param, new SuccessCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse s) {
                showLoading.setValue(new ShowLoading(false));
                removeUserResult.setValue(s);
            }
        });
    }

    public void saveFeedBack(SaveFeedBackRequest param) {
        showLoading.setValue(new ShowLoading(true, "反馈提交中"));

        // Saved feedback reaches feedBackListResult only after loadFeedBackList runs again,
        // because the two use separate fields.
        UserCenterApi.getInstance().saveFeedBack(param, new SuccessCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse s) {
                showLoading.setValue(new ShowLoading(false));
                saveFeedBackResult.setValue(s);
            }
        });
    }

    public void saveProjectNote(SaveOrUpdateProjectNoteRequest param) {
        showLoading.setValue(new ShowLoading(true, "日程数据保存中"));

        UserCenterApi.getInstance().saveProjectNote(param, new SuccessCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse s) {
                showLoading.setValue(new ShowLoading(false));
                saveProjectNoteResult.setValue(s);
            }
        });
    }

    public void saveUserDetail(SaveUserDetailInfoRequest param) {
        showLoading.setValue(new ShowLoading(true, "信息保存中"));

        // Saving details does not update detailInfoResult; the screen reloads through
        // loadUserDetail if it needs fresh values.
        UserCenterApi.getInstance().saveUserDetailInfo(param, new SuccessCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse s) {
                showLoading.setValue(new ShowLoading(false));
                saveUserDetailResult.setValue(s);
            }
        });
    }

    public void checkUpgrade(UpdateRequest param) {
        // Posts a hidden state even though a message is given, so the upgrade check starts without
        // raising the indicator.
        showLoading.setValue(new ShowLoading(false, "升级数据获取中"));

        UserCenterApi.getInstance().updateApp(param, new SuccessCallback<UpdateResponse>() {
            @Override
            public void onSuccess(UpdateResponse s) {
                showLoading.setValue(new ShowLoading(false));
                // upgradeResult receives the UpdateResponse unchanged; its observer decides
                // whether an upgrade is offered.
                upgradeResult.setValue(s);
            }
        });
    }

    public void logout(BaseRequest param) {
        showLoading.setValue(new ShowLoading(true, "正在退出登录"));

        UserCenterApi.getInstance().logout(param, new SuccessCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse s) {
                // Hidden before logoutResult is posted, so an observer that leaves the screen on
                // logout runs after the indicator is already gone.
                showLoading.setValue(new ShowLoading(false));
                logoutResult.setValue(s);
            }
        });
    }
}
