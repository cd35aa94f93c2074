/*
 * Wraps three registration steps around the RegisterApi singleton: sending an SMS code, checking
 * it and registering. Each method shows its own loading message. Its success callback hides the
 * indicator before posting the response to a separate SingleLiveData, so observers of one step
 * never receive another step's result.
 */
package app.member.viewmodel;

import app.member.api.RegisterApi;
import app.net.callback2.SuccessCallback;
import app.viewmodel.LoadingViewModel;

import com.dorrelia.jyqzb.member.entitty.RegisterRequest;
import com.dorrelia.jyqzb.member.entitty.RegisterResponse;
import com.dorrelia.jyqzb.member.entitty.SendPhoneVerifyCodeRequest;
import com.dorrelia.jyqzb.member.entitty.ValidateVerifyCodeRequest;
import com.ly.core.entity.ShowLoading;
import com.ly.core.entity.SingleLiveData;
import com.ly.core.http.entity.BaseResponse;

public class RegisterViewModel extends LoadingViewModel {
    /**
     * Every response handed to onSuccess is posted without inspection, so observers decide from
     * the response itself whether the step succeeded.
     */
    public SingleLiveData<RegisterResponse> registerResult = new SingleLiveData<>();
    public SingleLiveData<BaseResponse> verifyCodeCheckResult = new SingleLiveData<>();
    public SingleLiveData<BaseResponse> sendCodeResult = new SingleLiveData<>();

    public void sendVerifyCode(SendPhoneVerifyCodeRequest param) {
        showLoading.setValue(new ShowLoading(true, "手机验证码获取中"));

        RegisterApi.getInstance().sendPhoneVerifyCode(param, new SuccessCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse s) {
                showLoading.setValue(new ShowLoading(false));
                sendCodeResult.setValue(s);
            }
        });
    }

    public void register(RegisterRequest param) {
        showLoading.setValue(new ShowLoading(true, "注册中"));

        RegisterApi.getInstance().register(param, new SuccessCallback<RegisterResponse>() {
            @Override
            public void onSuccess(RegisterResponse s) {
                showLoading.setValue(new ShowLoading(false));
                registerResult.setValue(s);
            }
        });
    }

    /**
     * Nothing here ties register to this result, so any required order between validating and
     * registering is up to the calling screen.
     */
    public void validateVerifyCode(ValidateVerifyCodeRequest param) {
        showLoading.setValue(new ShowLoading(true, "短信验证码校验中"));

        RegisterApi.getInstance().validatePhoneVerifyCode(param, new SuccessCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse s) {
                showLoading.setValue(new ShowLoading(false));
                verifyCodeCheckResult.setValue(s);
            }
        });
    }
}
