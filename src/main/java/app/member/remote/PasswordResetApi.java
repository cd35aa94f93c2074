/*
 * Declares one Retrofit call that POSTs a password-reset request body and returns an unsent Call
 * yielding a BaseResponse.
 */
package app.member.remote;

import com.dorrelia.jyqzb.member.entitty.ResetPasswordRequest;
import com.ly.core.http.entity.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PasswordResetApi {
    /**
     * 找回密码
     */
    @POST("/userCenter/pwdreset/findBackPassword")
    Call<BaseResponse> findBackPassword(@Body ResetPasswordRequest body);
}
