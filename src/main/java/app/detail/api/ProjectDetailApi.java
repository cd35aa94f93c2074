/*
 * Declares the Retrofit service behind a project's detail screen. Each method maps one POST path
 * to a Call whose argument is sent as the request body. The returned Call is not run until the
 * caller enqueues or executes it, and a Retrofit Call can run only once. ProjectDetailRepository
 * is what enqueues these calls.
 */
package app.detail.api;

import com.dorrelia.jyqzb.detail.entity.CheckFollowProjectIdRequest;
import com.dorrelia.jyqzb.detail.entity.CheckFollowProjectIdResponse;
import com.dorrelia.jyqzb.detail.entity.DetailRequest;
import com.dorrelia.jyqzb.detail.entity.DetailResponse;
import com.dorrelia.jyqzb.detail.entity.SaveFollowProjectRequest;
import com.dorrelia.jyqzb.detail.entity.SaveFootRequest;
import com.ly.core.http.entity.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The paths start with a slash, so Retrofit resolves them against the host of the base URL and
 * drops any path part of that URL.
 */
public interface ProjectDetailApi {
    /**
     * 项目详情
     */
    @POST("/notice/noticeDetail")
    Call<DetailResponse> loadDetail(@Body DetailRequest request);

    /**
     * 检查是否关注该项目
     */
    @POST("/userCenter/myFollowProject/checkFollowProjectId")
    Call<CheckFollowProjectIdResponse> checkFollowProject(@Body CheckFollowProjectIdRequest request);

    /**
     * 关注项目
     */
    @POST("/userCenter/myFollowProject/followProject")
    Call<BaseResponse> followProject(@Body SaveFollowProjectRequest request);

    /**
     * 取消关注项目
     */
    @POST("/userCenter/myFollowProject/cancleFollowProjectId")
    Call<BaseResponse> cancelFollowProject(@Body CheckFollowProjectIdRequest request);

    /**
     * 保存足迹
     */
    @POST("/userCenter/footPrint/foot")
    Call<BaseResponse> saveFootprint(@Body SaveFootRequest request);

}
