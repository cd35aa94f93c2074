/*
 * Declares the Retrofit calls behind the member centre: captcha image, account removal and logout,
 * profile and position details, footprints, project notes, followed projects, feedback, common
 * questions and upgrade checks. Each method POSTs its single argument as the request body,
 * converted by the Retrofit instance's converter, and returns an unsent Call. Write operations
 * answer with the shared BaseResponse, while queries have their own response types.
 */
package app.member.remote;

import com.dorrelia.jyqzb.member.entitty.CaptchaRequest;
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

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * captchaImage is the only method typed to okhttp3's raw ResponseBody, so its caller reads the
 * image bytes itself and must close the body to release the connection. removeUser,
 * myFollowProjectList, myFeedBackList, commonQuestionList and userLogout send a bare BaseRequest
 * that carries only what that base type holds. Paths starting with a slash resolve against the
 * host root of the base URL.
 */
public interface MemberCenterApi {
    /**
     * 获取验证码
     */
    @POST("/captcha/captchaImage")
    Call<ResponseBody> captchaImage(@Body CaptchaRequest body);

    /**
     * 用户注销
     */
    @POST("/userCenter/removeUser")
    Call<BaseResponse> removeUser(@Body BaseRequest body);

    /**
     * 获取用户详细信息
     */
    @POST("/userCenter/getDetailInfoById")
    Call<DetailInfoResponse> getDetailInfoById(@Body DetailInfoRequest body);

    /**
     * 获取用户职位信息
     */
    @POST("/userCenter/getPositionInfoById")
    Call<PositionInfoResponse> getPositionInfoById(@Body PositionInfoRequest body);

    /**
     * 保存用户详细信息
     */
    @POST("/userCenter/saveUserDetailInfo")
    Call<BaseResponse> saveUserDetailInfo(@Body SaveUserDetailInfoRequest body);

    /**
     * 查询用户足迹信息
     */
    @POST("/userCenter/footPrint/myFootList")
    Call<MyFootsResponse> myFootList(@Body MyFootsRequest body);

    /**
     * 删除用户足迹
     */
    @POST("/userCenter/footPrint/deleteFootId")
    Call<BaseResponse> deleteFootId(@Body DeleteFootIdRequest body);

    /**
     * 查询个人项目日程
     */
    @POST("/userCenter/projectNote/myProjectNoteList")
    Call<ProjectNoteListResponse> myProjectNoteList(@Body ProjectNoteListRequest body);

    /**
     * 保存或更新个人项目日程
     */
    @POST("/userCenter/projectNote/saveOrUpdateProjectNote")
    Call<BaseResponse> saveOrUpdateProjectNote(@Body SaveOrUpdateProjectNoteRequest body);

    /**
     * 查询跟进项目列表
     */
    @POST("/userCenter/myFollowProject/myFollowProjectList")
    Call<MyFollowProjectListResponse> myFollowProjectList(@Body BaseRequest body);

    /**
     * 保存用户反馈信息
     */
    @POST("/userCenter/feedBack/saveFeedBack")
    Call<BaseResponse> saveFeedBack(@Body SaveFeedBackRequest body);

    /**
     * 查询用户反馈列表
     */
    @POST("/userCenter/feedBack/myFeedBackList")
    Call<MyFeedBackListResponse> myFeedBackList(@Body BaseRequest body);

    /**
     * 查询常见问题列表
     */
    @POST("/userCenter/feedBack/commonQuestionList")
    Call<CommonQuestionListResponse> commonQuestionList(@Body BaseRequest body);

    /**
     * 注销用户登录
     */
    @POST("/userCenter/userLogout")
    Call<BaseResponse> userLogout(@Body BaseRequest body);

    /**
     * App版本更新
     */
    @POST("/global/upGrade")
    Call<UpdateResponse> upGrade(@Body UpdateRequest body);
}
