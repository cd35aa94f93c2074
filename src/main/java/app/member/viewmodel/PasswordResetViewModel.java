/*
 * Sends a password-reset request through the PasswordApi singleton. A loading message shows until
 * onSuccess hides it, and the response is then posted to resetResult.
 */
package app.member.viewmodel;

import app.member.api.PasswordApi;
import app.net.callback2.SuccessCallback;
import app.viewmodel.LoadingViewModel;

import com.dorrelia.jyqzb.member.entitty.ResetPasswordRequest;
import com.ly.core.entity.ShowLoading;
import com.ly.core.entity.SingleLiveData;
import com.ly.core.http.entity.BaseResponse;

public class PasswordResetViewModel extends LoadingViewModel {
    public SingleLiveData<BaseResponse> resetResult = new SingleLiveData<>();

    public void resetPassword(ResetPasswordRequest param) {
        showLoading.setValue(new ShowLoading(true, "密码重置中"));

        PasswordApi.getInstance().resetPassword(param, new SuccessCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse s) {
                // Hiding first means observers of resetResult run after the indicator is already
                // gone.
                showLoading.setValue(new ShowLoading(false));
                resetResult.setValue(s);
            }
        });
    }
}
