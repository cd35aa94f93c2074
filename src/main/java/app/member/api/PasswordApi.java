/*
 * Sends a password-reset request through the PasswordResetApi service obtained from HttpManager
 * and reports the outcome to a caller-supplied callback. getInstance creates one shared
 * PasswordApi on demand, and resetPassword asks getService for a service each time it runs, so
 * this class keeps no connection state of its own.
 */
package app.member.api;

import app.net.callback.ResponseCallback;
import app.net.callback2.FailureCallback;
import app.net.callback2.SuccessCallback;
import app.net.client.HttpManager;
import app.member.remote.PasswordResetApi;
import com.dorrelia.jyqzb.member.entitty.ResetPasswordRequest;
import com.ly.core.http.entity.BaseResponse;

public class PasswordApi {
    public static PasswordApi instance = null;

    public static PasswordApi getInstance() {
        if (instance == null) {
            instance = new PasswordApi();
        }
        return instance;
    }

    public PasswordResetApi getService() {
        return HttpManager.getInstance().createService(PasswordResetApi.class);
    }

    public void resetPassword(ResetPasswordRequest request, SuccessCallback<BaseResponse> callback) {
        getService().findBackPassword(request).enqueue(new ResponseCallback<>(new FailureCallback<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data, BaseResponse error) {
                // Null data is treated as failure: the error's info is copied onto a new
                // BaseResponse, so callers receive both outcomes through onSuccess.
                callback.onSuccess(data == null ? error.cloneErrorInfo(new BaseResponse()) : data);
            }
        }));
    }
}
