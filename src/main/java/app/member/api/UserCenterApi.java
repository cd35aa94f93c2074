/*
 * Fronts the member-center service: detail and position info, feedback, followed projects, foots,
 * project notes, common questions, user removal, app update and logout. Each method gets
 * MemberCenterApi through getService, enqueues the matching remote call, and funnels both outcomes
 * into the caller's SuccessCallback. That is the server data when present, and otherwise a new
 * response of the expected type filled from the error by cloneErrorInfo. Read calls return typed
 * responses, while save, delete, remove and logout calls return a plain BaseResponse. One shared
 * instance comes from getInstance, and results reach callers only through their callbacks.
 */
package app.member.api;

import app.net.callback.ResponseCallback;
import app.net.callback2.FailureCallback;
import app.net.callback2.SuccessCallback;
import app.net.client.HttpManager;
import app.member.remote.MemberCenterApi;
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
import com.ly.core.http.entity.BaseRequest;
import com.ly.core.http.entity.BaseResponse;

public class UserCenterApi {
    /**
     * Public and static, so any code can read or replace the object getInstance returns.
     * getInstance creates a new one only while this field is null.
     */
    public static UserCenterApi instance = null;

    public static UserCenterApi getInstance() {
        if (instance == null) {
            instance = new UserCenterApi();
        }
        return instance;
    }

    /**
     * It is looked up from HttpManager on each call.
     */
    public MemberCenterApi getService() {
        return HttpManager.getInstance().createService(MemberCenterApi.class);
    }

    /**
     * Calls getDetailInfoById. The failure branch casts the cloned error back to
     * DetailInfoResponse so the callback keeps its generic type.
     */
    public void getDetailInfo(DetailInfoRequest request, SuccessCallback<DetailInfoResponse> callback) {
        getService().getDetailInfoById(request).enqueue(new ResponseCallback<>(new FailureCallback<DetailInfoResponse>() {
            @Override
            public void onResult(DetailInfoResponse data, BaseResponse error) {
                // For example, a failed call gives data == null, so callback receives a new
                // DetailInfoResponse with error info copied from error; a successful call passes
                // the server's object straight through.
                callback.onSuccess(data == null ? (DetailInfoResponse) error.cloneErrorInfo(new DetailInfoResponse()) : data);
            }
        }));
    }

    /**
     * Follows the same pattern as getDetailInfo, but calls getPositionInfoById and yields a
     * PositionInfoResponse.
     */
    public void getPositionInfo(PositionInfoRequest request, SuccessCallback<PositionInfoResponse> callback) {
        getService().getPositionInfoById(request).enqueue(new ResponseCallback<>(new FailureCallback<PositionInfoResponse>() {
            @Override
            public void onResult(PositionInfoResponse data, BaseResponse error) {
                callback.onSuccess(data == null ? (PositionInfoResponse) error.cloneErrorInfo(new PositionInfoResponse()) : data);
            }
        }));
    }

    /**
     * Adds no parameters beyond BaseRequest, and maps to the service's myFeedBackList call.
     */
    public void getMyFeedBackList(BaseRequest request, SuccessCallback<MyFeedBackListResponse> callback) {
        getService().myFeedBackList(request).enqueue(new ResponseCallback<>(new FailureCallback<MyFeedBackListResponse>() {
            @Override
            public void onResult(MyFeedBackListResponse data, BaseResponse error) {
                callback.onSuccess(data == null ? (MyFeedBackListResponse) error.cloneErrorInfo(new MyFeedBackListResponse()) : data);
            }
        }));
    }

    /**
     * Maps to myFollowProjectList. A failure still arrives through onSuccess as a
     * MyFollowProjectListResponse carrying the error info.
     */
    public void getMyFollowProjectList(BaseRequest request, SuccessCallback<MyFollowProjectListResponse> callback) {
        getService().myFollowProjectList(request).enqueue(new ResponseCallback<>(new FailureCallback<MyFollowProjectListResponse>() {
            @Override
            public void onResult(MyFollowProjectListResponse data, BaseResponse error) {
                callback.onSuccess(data == null ? (MyFollowProjectListResponse) error.cloneErrorInfo(new MyFollowProjectListResponse()) : data);
            }
        }));
    }

    /**
     * Maps to myFootList. Unlike the feedback, followed-project and common-question lists, which
     * take a bare BaseRequest, foots and project notes use their own request types.
     */
    public void getMyFoots(MyFootsRequest request, SuccessCallback<MyFootsResponse> callback) {
        getService().myFootList(request).enqueue(new ResponseCallback<>(new FailureCallback<MyFootsResponse>() {
            @Override
            public void onResult(MyFootsResponse data, BaseResponse error) {
                callback.onSuccess(data == null ? (MyFootsResponse) error.cloneErrorInfo(new MyFootsResponse()) : data);
            }
        }));
    }

    /**
     * Maps to myProjectNoteList and yields a ProjectNoteListResponse, or an error-filled one when
     * data is null.
     */
    public void getProjectNoteList(ProjectNoteListRequest request, SuccessCallback<ProjectNoteListResponse> callback) {
        getService().myProjectNoteList(request).enqueue(new ResponseCallback<>(new FailureCallback<ProjectNoteListResponse>() {
            @Override
            public void onResult(ProjectNoteListResponse data, BaseResponse error) {
                callback.onSuccess(data == null ? (ProjectNoteListResponse) error.cloneErrorInfo(new ProjectNoteListResponse()) : data);
            }
        }));
    }

    /**
     * Maps to commonQuestionList with a bare BaseRequest.
     */
    public void getCommonQuestions(BaseRequest request, SuccessCallback<CommonQuestionListResponse> callback) {
        getService().commonQuestionList(request).enqueue(new ResponseCallback<>(new FailureCallback<CommonQuestionListResponse>() {
            @Override
            public void onResult(CommonQuestionListResponse data, BaseResponse error) {
                callback.onSuccess(data == null ? (CommonQuestionListResponse) error.cloneErrorInfo(new CommonQuestionListResponse()) : data);
            }
        }));
    }

    /**
     * Sends removeUser with a bare BaseRequest and yields a plain BaseResponse. Because a failure
     * also arrives through onSuccess, callers must inspect the response rather than rely on which
     * callback method fired.
     */
    public void removeUser(BaseRequest request, SuccessCallback<BaseResponse> callback) {
        getService().removeUser(request).enqueue(new ResponseCallback<>(new FailureCallback<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data, BaseResponse error) {
                callback.onSuccess(data == null ? error.cloneErrorInfo(new BaseResponse()) : data);
            }
        }));
    }

    /**
     * Maps to deleteFootId, the delete counterpart of getMyFoots. Nothing here updates a list that
     * an earlier getMyFoots call returned.
     */
    public void deleteFoot(DeleteFootIdRequest request, SuccessCallback<BaseResponse> callback) {
        getService().deleteFootId(request).enqueue(new ResponseCallback<>(new FailureCallback<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data, BaseResponse error) {
                callback.onSuccess(data == null ? error.cloneErrorInfo(new BaseResponse()) : data);
            }
        }));
    }

    /**
     * Posts feedback through saveFeedBack. Within this class, getMyFeedBackList is the call that
     * lists feedback.
     */
    public void saveFeedBack(SaveFeedBackRequest request, SuccessCallback<BaseResponse> callback) {
        getService().saveFeedBack(request).enqueue(new ResponseCallback<>(new FailureCallback<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data, BaseResponse error) {
                callback.onSuccess(data == null ? error.cloneErrorInfo(new BaseResponse()) : data);
            }
        }));
    }

    /**
     * Uses the single remote call saveOrUpdateProjectNote, so this method covers whatever save or
     * update that request describes.
     */
    public void saveProjectNote(SaveOrUpdateProjectNoteRequest request, SuccessCallback<BaseResponse> callback) {
        getService().saveOrUpdateProjectNote(request).enqueue(new ResponseCallback<>(new FailureCallback<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data, BaseResponse error) {
                callback.onSuccess(data == null ? error.cloneErrorInfo(new BaseResponse()) : data);
            }
        }));
    }

    /**
     * Writes profile details that getDetailInfo reads. The result is a plain BaseResponse, not an
     * updated DetailInfoResponse.
     */
    public void saveUserDetailInfo(SaveUserDetailInfoRequest request, SuccessCallback<BaseResponse> callback) {
        getService().saveUserDetailInfo(request).enqueue(new ResponseCallback<>(new FailureCallback<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data, BaseResponse error) {
                callback.onSuccess(data == null ? error.cloneErrorInfo(new BaseResponse()) : data);
            }
        }));
    }

    /**
     * Calls the service's upGrade and yields an UpdateResponse. This method only delivers that
     * response and starts nothing else.
     */
    public void updateApp(UpdateRequest request, SuccessCallback<UpdateResponse> callback) {
        getService().upGrade(request).enqueue(new ResponseCallback<>(new FailureCallback<UpdateResponse>() {
            @Override
            public void onResult(UpdateResponse data, BaseResponse error) {
                callback.onSuccess(data == null ? (UpdateResponse) error.cloneErrorInfo(new UpdateResponse()) : data);
            }
        }));
    }

    /**
     * Only the remote call is made here; no local state, including the shared instance, is
     * cleared.
     */
    public void logout(BaseRequest request, SuccessCallback<BaseResponse> callback) {
        // logout maps to the service's userLogout call.
        getService().userLogout(request).enqueue(new ResponseCallback<>(new FailureCallback<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data, BaseResponse error) {
                callback.onSuccess(data == null ? error.cloneErrorInfo(new BaseResponse()) : data);
            }
        }));
    }
}
