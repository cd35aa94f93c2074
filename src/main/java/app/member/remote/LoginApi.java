/*
 * Declares Retrofit calls for logging in, automatic re-login, fetching a captcha image URL and
 * checking an account name. Each method POSTs its argument as the request body and returns a Call
 * that sends nothing until it is executed or enqueued.
 */
package app.member.remote;

import com.dorrelia.jyqzb.member.entitty.CaptchaUrlRequest;
import com.dorrelia.jyqzb.member.entitty.CaptchaUrlResponse;
import com.dorrelia.jyqzb.member.entitty.CheckUserNameRequest;
import com.dorrelia.jyqzb.member.entitty.LoginRequest;
import com.dorrelia.jyqzb.member.entitty.LoginResponse;
import com.ly.core.http.entity.BaseRequest;
import com.ly.core.http.entity.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths begin with a slash, so Retrofit resolves them against the host root of its base URL.
 */
public interface LoginApi {

    /**
     * 用户登录
     */
    @POST("/userCenter/userLogin")
    Call<LoginResponse> login(@Body LoginRequest body);

    /**
     * 用户自动重新登录
     */
    @POST("/userCenter/userAutoLogin")
    Call<LoginResponse> autoLogin(@Body BaseRequest body);

    /**
     * 获取验证码图片 url
     */
    @POST("/captcha/captchaUrl")
    Call<CaptchaUrlResponse> captchaUrl(@Body CaptchaUrlRequest body);

    /**
     * 账号校验
     */
    @POST("/userCenter/pwdreset/checkUserName")
    Call<BaseResponse> checkUserName(@Body CheckUserNameRequest body);
}
