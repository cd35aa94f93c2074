/*
 * Declares Retrofit calls for sending an SMS verification code, registering a user and validating
 * that code. Each call POSTs its argument as the body and returns an unsent Call.
 */
package app.member.remote;

import com.dorrelia.jyqzb.member.entitty.RegisterRequest;
import com.dorrelia.jyqzb.member.entitty.RegisterResponse;
import com.dorrelia.jyqzb.member.entitty.SendPhoneVerifyCodeRequest;
import com.dorrelia.jyqzb.member.entitty.ValidateVerifyCodeRequest;
import com.ly.core.http.entity.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Only register has its own response type; both code calls answer with BaseResponse.
 */
public interface RegistrationApi {
    /**
     * 获取短信验证码
     */
    @POST(" /userCenter/generateMobileVerifictioncode")
    Call<BaseResponse> sendVerifyCode(@Body SendPhoneVerifyCodeRequest body);

    /**
     * 用户自注册
     */
    @POST("/userCenter/register")
    Call<RegisterResponse> register(@Body RegisterRequest body);

    /**
     * 短信验证码校验
     */
    @POST("/userCenter/pwdreset/validateVerifyCode")
    Call<BaseResponse> validateVerifyCode(@Body ValidateVerifyCodeRequest body);
}
