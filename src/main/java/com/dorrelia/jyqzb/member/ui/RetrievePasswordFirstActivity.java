/*
 * First step of password retrieval: it loads a captcha image, checks that a user name and captcha
 * were entered, and asks LoginViewModel to verify them. A successful check opens
 * RetrievePasswordSecondActivity with the user name, launched through activityResultLauncher. When
 * that chain later reports RESULT_OK, this screen returns RESULT_OK with the typed user name in
 * the "userName" extra and closes. The captcha reloads on demand from the refresh text, and both
 * input fields get a clear button.
 */
package com.dorrelia.jyqzb.member.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.RetrievePasswordFirstBinding;
import app.client.main.member.captcha.CaptchaImageLoader;
import app.toast.ToastUtil;
import app.base.BaseActivity;
import app.member.viewmodel.LoginViewModel;

import com.dorrelia.jyqzb.member.entitty.CaptchaRequest;
import com.dorrelia.jyqzb.member.entitty.CaptchaUrlRequest;
import com.dorrelia.jyqzb.member.entitty.CaptchaUrlResponse;
import com.dorrelia.jyqzb.member.entitty.CheckUserNameRequest;
import com.ly.core.http.entity.BaseResponse;

public class RetrievePasswordFirstActivity extends BaseActivity<RetrievePasswordFirstBinding, LoginViewModel> {
    /**
     * Registered in initView. The success observer in submitCheckUserName uses it to launch the
     * second step, so its result comes back here.
     */
    private ActivityResultLauncher activityResultLauncher;

    @Override
    public RetrievePasswordFirstBinding getViewBinding(LayoutInflater inflater) {
        return RetrievePasswordFirstBinding.inflate(inflater);
    }

    @Override
    public LoginViewModel getViewModel() {
        return new ViewModelProvider(this).get(LoginViewModel.class);
    }

    @Override
    public String getPageTitle() {
        return "找回密码";
    }


    @Override
    public void initView() {
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK acts. A cancel or back press on the next screen leaves
                        // this one open with its fields intact.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = new Intent();
                            // The user name is read from the field at return time, so the caller
                            // receives whatever the field shows then.
                            data.putExtra("userName", binding.etUserName.getText().toString());
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    }
                }
        );
        // A captcha is requested as soon as the view is set up, so one can show before the user
        // starts typing.
        captchaUrl();
        binding.tvRefreshCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captchaUrl();
            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCheckUserName();
            }
        });

        setDeleteIcon(binding.etUserName, binding.ivUserNameDelete);
        setDeleteIcon(binding.etCaptcha, binding.ivCaptchaDelete);


    }

    /**
     * Loading happens in two stages. fetchCaptchaUrl sends codeType "forgetPwd" and returns capCd
     * and type, which CaptchaImageLoader then uses to load the image into ivCaptcha.
     */
    public void captchaUrl() {
        CaptchaUrlRequest captchaUrlRequest = new CaptchaUrlRequest();
        captchaUrlRequest.codeType = "forgetPwd";
        mViewModel.fetchCaptchaUrl(captchaUrlRequest);
        mViewModel.captchaResult.observe(this, new Observer<CaptchaUrlResponse>() {
            @Override
            public void onChanged(CaptchaUrlResponse captchaUrlResponse) {

                // A failed response leaves the previous image in place and shows no message.
                if (captchaUrlResponse.isSuccess()) {
                    CaptchaRequest captchaRequest = new CaptchaRequest();
                    captchaRequest.capCd = captchaUrlResponse.capCd;
                    captchaRequest.type = captchaUrlResponse.type;
                    CaptchaImageLoader.loadCaptcha(binding.ivCaptcha, captchaRequest);
                }
            }
        });
    }

    /**
     * Same clear-button behaviour as the other two screens: the icon shows while the field has
     * text, stays INVISIBLE when it is empty, and empties the field when tapped.
     */
    private void setDeleteIcon(EditText editText, ImageView editIcon) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    editIcon.setVisibility(View.VISIBLE);
                } else {
                    editIcon.setVisibility(View.INVISIBLE);
                }
            }
        });

        editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText(null);
            }
        });
    }

    public void submitCheckUserName() {
        // Only empty input is blocked here. No length or format check is made on the user name or
        // captcha.
        if (TextUtils.isEmpty(binding.etUserName.getText().toString())) {
            ToastUtil.showShort(mContext, "请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(binding.etCaptcha.getText().toString())) {
            ToastUtil.showShort(mContext, "请输入验证码");
            return;
        }
        CheckUserNameRequest request = new CheckUserNameRequest();
        // The user name and captcha are sent as typed, without trimming.
        request.loginName = binding.etUserName.getText().toString();
        request.captcha = binding.etCaptcha.getText().toString();
        mViewModel.checkUserName(request);
        mViewModel.userNameCheckResult.observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                // On success, userName goes into a Bundle that the second screen reads back with
                // getStringJumpParams("userName").
                if (baseResponse.isSuccess()) {
                    Bundle returnData = new Bundle();
                    returnData.putString("userName", binding.etUserName.getText().toString());
                    // Launching through activityResultLauncher lets the final RESULT_OK travel
                    // back to the callback registered in initView.
                    jumpActivity(RetrievePasswordSecondActivity.class, returnData, activityResultLauncher);
                } else {
                    // On failure, the server message is shown. The captcha image is not reloaded
                    // automatically, so the refresh text must be tapped for a new one.
                    ToastUtil.showShort(mContext, baseResponse.msg);
                }
            }
        });
    }
}
