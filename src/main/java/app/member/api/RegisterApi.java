/*
 * Wraps the registration service's three remote calls (account registration, sending a phone
 * verification code and checking that code) so each one reports back through a single
 * SuccessCallback. Each public method fetches the service through getService, enqueues the
 * request, and turns a failure into a response object that carries the error info. Callers get the
 * shared object from getInstance. The class enforces no order between sending and validating a
 * code.
 */
package app.member.api;

import app.net.callback.ResponseCallback;
import app.net.callback2.FailureCallback;
import app.net.callback2.SuccessCallback;
import app.net.client.HttpManager;
import app.member.remote.RegistrationApi;
import com.dorrelia.jyqzb.member.entitty.RegisterRequest;
import com.dorrelia.jyqzb.member.entitty.RegisterResponse;
import com.dorrelia.jyqzb.member.entitty.SendPhoneVerifyCodeRequest;
import com.dorrelia.jyqzb.member.entitty.ValidateVerifyCodeRequest;
import com.ly.core.http.entity.BaseResponse;

public class RegisterApi {
    public static RegisterApi instance = null;

    /**
     * Creates the shared instance the first time it is called and returns that same object
     * afterwards, as long as the public field stays set.
     */
    public static RegisterApi getInstance() {
        if (instance == null) {
            instance = new RegisterApi();
        }
        return instance;
    }

    /**
     * A fresh lookup from HttpManager happens on every call.
     */
    public RegistrationApi getService() {
        return HttpManager.getInstance().createService(RegistrationApi.class);
    }

    public void register(RegisterRequest request, SuccessCallback<RegisterResponse> callback) {
        getService().register(request).enqueue(new ResponseCallback<>(new FailureCallback<RegisterResponse>() {
            @Override
            public void onResult(RegisterResponse data, BaseResponse error) {
                // On failure a new RegisterResponse receives the error info. The cast passes only
                // if cloneErrorInfo returns an object of the type it was given; otherwise it
                // throws ClassCastException inside the callback.
                callback.onSuccess(data == null ? (RegisterResponse) error.cloneErrorInfo(new RegisterResponse()) : data);
            }
        }));
    }

    public void sendPhoneVerifyCode(SendPhoneVerifyCodeRequest request, SuccessCallback<BaseResponse> callback) {
        getService().sendVerifyCode(request).enqueue(new ResponseCallback<>(new FailureCallback<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data, BaseResponse error) {
                callback.onSuccess(data == null ? error.cloneErrorInfo(new BaseResponse()) : data);
            }
        }));
    }

    /**
     * Only reports the server's verdict through callback. Nothing is stored here for later calls
     * such as register.
     */
    public void validatePhoneVerifyCode(ValidateVerifyCodeRequest request, SuccessCallback<BaseResponse> callback) {
        getService().validateVerifyCode(request).enqueue(new ResponseCallback<>(new FailureCallback<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data, BaseResponse error) {
                callback.onSuccess(data == null ? error.cloneErrorInfo(new BaseResponse()) : data);
            }
        }));
    }
}
