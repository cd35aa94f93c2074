/*
 * Runs account-name checks, captcha URL lookups and logins through the UserAccountApi singleton
 * and publishes each outcome to its own SingleLiveData. Each method first posts a loading state to
 * the inherited showLoading. Its success callback hides the indicator before posting the result,
 * and a successful login also copies the response into the app-wide user info.
 */
package app.member.viewmodel;

import app.member.api.UserAccountApi;
import app.net.callback2.SuccessCallback;
import app.viewmodel.LoadingViewModel;

import com.dorrelia.jyqzb.app.App;
import com.dorrelia.jyqzb.member.entitty.CaptchaUrlRequest;
import com.dorrelia.jyqzb.member.entitty.CaptchaUrlResponse;
import com.dorrelia.jyqzb.member.entitty.CheckUserNameRequest;
import com.dorrelia.jyqzb.member.entitty.LoginRequest;
import com.dorrelia.jyqzb.member.entitty.LoginResponse;
import com.ly.core.entity.ShowLoading;
import com.ly.core.entity.SingleLiveData;
import com.ly.core.http.entity.BaseResponse;

public class LoginViewModel extends LoadingViewModel {
    public SingleLiveData<LoginResponse> loginResult = new SingleLiveData<>();
    public SingleLiveData<LoginResponse> autoLoginResult = new SingleLiveData<>();
    public SingleLiveData<CaptchaUrlResponse> captchaResult = new SingleLiveData<>();
    public SingleLiveData<BaseResponse> userNameCheckResult = new SingleLiveData<>();

    public void checkUserName(CheckUserNameRequest param) {
        showLoading.setValue(new ShowLoading(true, "用户名校验中"));

        // Only onSuccess is overridden here, so what happens to the indicator when a request fails
        // depends on SuccessCallback.
        UserAccountApi.getInstance().checkUserName(param, new SuccessCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse s) {
                showLoading.setValue(new ShowLoading(false));
                userNameCheckResult.setValue(s);
            }
        });
    }

    public void fetchCaptchaUrl(CaptchaUrlRequest param) {
        // Posts a hidden state with no message, so no indicator appears while the URL loads.
        showLoading.setValue(new ShowLoading(false));

        UserAccountApi.getInstance().getCaptchaUrl(param, new SuccessCallback<CaptchaUrlResponse>() {
            @Override
            public void onSuccess(CaptchaUrlResponse s) {
                showLoading.setValue(new ShowLoading(false));
                captchaResult.setValue(s);
            }
        });
    }

    public void login(LoginRequest param) {
        showLoading.setValue(new ShowLoading(true, "登录中"));

        UserAccountApi.getInstance().login(param, new SuccessCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse s) {
                showLoading.setValue(new ShowLoading(false));
                if (s.isSuccess()) {
                    // Runs before loginResult is posted, so an observer reading App.app.mUserInfo
                    // already sees the new account. Failed logins leave it untouched but are still
                    // posted, so observers must check isSuccess themselves.
                    App.app.mUserInfo.assignment(s);
                }
                loginResult.setValue(s);
            }
        });
    }
}
