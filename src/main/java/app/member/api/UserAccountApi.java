/*
 * Groups the login-side calls of the LoginApi service: fetching a captcha URL, checking a user
 * name, logging in with a LoginRequest, and logging in again from a plain BaseRequest. Every
 * method follows the same path. getService builds the service from HttpManager, the request is
 * enqueued wrapped in a ResponseCallback, and the inner FailureCallback passes either the server
 * data or an error-filled new response to the caller's onSuccess. The shared object comes from
 * getInstance and holds no session state itself.
 */
package app.member.api;

import app.net.callback.ResponseCallback;
import app.net.callback2.FailureCallback;
import app.net.callback2.SuccessCallback;
import app.net.client.HttpManager;
import app.member.remote.LoginApi;
import com.dorrelia.jyqzb.member.entitty.CaptchaUrlRequest;
import com.dorrelia.jyqzb.member.entitty.CaptchaUrlResponse;
import com.dorrelia.jyqzb.member.entitty.CheckUserNameRequest;
import com.dorrelia.jyqzb.member.entitty.LoginRequest;
import com.dorrelia.jyqzb.member.entitty.LoginResponse;
import com.ly.core.http.entity.BaseRequest;
import com.ly.core.http.entity.BaseResponse;

public class UserAccountApi {
    public static UserAccountApi instance = null;

    public static UserAccountApi getInstance() {
        if (instance == null) {
            instance = new UserAccountApi();
        }
        return instance;
    }

    /**
     * Asks HttpManager.createService for a LoginApi on every call; whether that object is reused
     * is decided inside HttpManager.
     */
    public LoginApi getService() {
        return HttpManager.getInstance().createService(LoginApi.class);
    }

    public void getCaptchaUrl(CaptchaUrlRequest request, SuccessCallback<CaptchaUrlResponse> callback) {
        getService().captchaUrl(request).enqueue(new ResponseCallback<CaptchaUrlResponse>(new FailureCallback<CaptchaUrlResponse>() {
            @Override
            public void onResult(CaptchaUrlResponse data, BaseResponse error) {
                // On failure callers receive a new CaptchaUrlResponse filled by cloneErrorInfo
                // from error instead of server data, so they should check it before using it as a
                // captcha result.
                callback.onSuccess(data==null?(CaptchaUrlResponse) error.cloneErrorInfo(new CaptchaUrlResponse()):data);
            }
        }));
    }

    /**
     * Yields a plain BaseResponse with no typed payload, so the result of the check is whatever
     * that base response reports.
     */
    public void checkUserName(CheckUserNameRequest request, SuccessCallback<BaseResponse> callback) {
        getService().checkUserName(request).enqueue(new ResponseCallback<>(new FailureCallback<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data, BaseResponse error) {
                callback.onSuccess(data == null ? error.cloneErrorInfo(new BaseResponse()) : data);
            }
        }));
    }

    public void login(LoginRequest request, SuccessCallback<LoginResponse> callback) {
        getService().login(request).enqueue(new ResponseCallback<>(new FailureCallback<LoginResponse>() {
            @Override
            public void onResult(LoginResponse data, BaseResponse error) {
                // For example, a failed login gives data == null, so callback gets a new
                // LoginResponse carrying the error info; a successful one passes the server's
                // LoginResponse through unchanged.
                callback.onSuccess(data == null ? (LoginResponse) error.cloneErrorInfo(new LoginResponse()) : data);
            }
        }));
    }

    /**
     * Takes only a BaseRequest, with no credential type of its own, yet returns the same
     * LoginResponse shape as login and uses the same failure handling.
     */
    public void autoLogin(BaseRequest request,SuccessCallback<LoginResponse> callback){
        getService().autoLogin(request).enqueue(new ResponseCallback<>(new FailureCallback<LoginResponse>() {
            @Override
            public void onResult(LoginResponse data, BaseResponse error) {
                callback.onSuccess(data == null ? (LoginResponse) error.cloneErrorInfo(new LoginResponse()) : data);
            }
        }));
    }
}
