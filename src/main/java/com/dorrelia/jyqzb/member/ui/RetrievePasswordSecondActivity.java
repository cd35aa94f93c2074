/*
 * Second step of password retrieval: it shows the account passed in as userName, sends an SMS
 * verify code to the entered phone, then validates that code through RegisterViewModel. A
 * successful send disables the get-code button for a 60-second countdown. A successful validation
 * opens ResetPasswordActivity with the same userName through activityResultLauncher. When the
 * reset screen returns RESULT_OK, this screen passes RESULT_OK back and finishes, so the first
 * step can close too. onDestroy cancels any running countdown.
 */
package com.dorrelia.jyqzb.member.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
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

import app.ui.binding.RetrievePasswordSecondBinding;
import app.toast.ToastUtil;
import app.base.BaseActivity;
import app.member.viewmodel.RegisterViewModel;

import com.dorrelia.jyqzb.member.entitty.SendPhoneVerifyCodeRequest;
import com.dorrelia.jyqzb.member.entitty.ValidateVerifyCodeRequest;
import com.ly.core.http.entity.BaseResponse;

public class RetrievePasswordSecondActivity extends BaseActivity<RetrievePasswordSecondBinding, RegisterViewModel> {

    /**
     * Registered in initView. It is used only in validateVerifyCode to open the reset screen, so
     * that screen's result comes back here.
     */
    private ActivityResultLauncher activityResultLauncher;
    /**
     * Null until the first successful send, and replaced on every later successful send.
     */
    private CountDownTimer countDownTimer;

    @Override
    public RetrievePasswordSecondBinding getViewBinding(LayoutInflater inflater) {
        return RetrievePasswordSecondBinding.inflate(inflater);
    }

    @Override
    public RegisterViewModel getViewModel() {
        return new ViewModelProvider(this).get(RegisterViewModel.class);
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
                        // Any other result keeps this screen open so the user can enter or request
                        // a code again.
                        if (result.getResultCode() == RESULT_OK) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }
        );
        // The account label uses the Bundle key userName set by RetrievePasswordFirstActivity.
        binding.tvAccount.setText("账号：" + getStringJumpParams("userName"));
        //获取验证码按钮
        binding.tvGetVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is blocked. The number is not checked for format or length
                // before sending.
                if (TextUtils.isEmpty(binding.etPhone.getText().toString())) {
                    ToastUtil.showShort(mContext,"请输入手机号");
                    return;
                }
                //开始获取验证码，如果成功就进入倒计时，不成功就弹窗错误
                getPhoneVerifyCode();
            }
        });
        //提交按钮
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitVerifyCode();
            }
        });

        // Gives the phone and code fields clear icons that follow their content.
        setDeleteIcon(binding.etPhone, binding.ivPhoneDelete);
        setDeleteIcon(binding.etVerifyCode, binding.ivVerifyCodeDelete);
    }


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

    public void getPhoneVerifyCode() {
        SendPhoneVerifyCodeRequest request = new SendPhoneVerifyCodeRequest();
        request.mobile = binding.etPhone.getText().toString();
        // No captcha goes with this request, and operateType is fixed at 2. loginName carries the
        // account from step one alongside the phone number.
        request.captcha = null;
        request.operateType = 2;
        request.loginName = getStringJumpParams("userName");
        mViewModel.sendVerifyCode(request);
        mViewModel.sendCodeResult.observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    // The countdown starts only after the server accepts the send, so a failed
                    // send leaves the button enabled for another try.
                    startCountdown();
                } else {
                    ToastUtil.showShort(mContext,baseResponse.msg);
                }
            }
        });
    }

    private void startCountdown() {
        // Disabling the button first blocks repeat taps until onFinish re-enables it.
        binding.tvGetVerifyCode.setEnabled(false);
        // The timer runs 60000 ms in total and ticks every 1000 ms. The label shows whole seconds
        // by integer division, so 59400 ms remaining shows 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvGetVerifyCode.setText(millisUntilFinished / 1000 + "s后可重新获取");
            }

            @Override
            public void onFinish() {
                // Restores the original label and re-enables the button so that a new code can be
                // requested.
                binding.tvGetVerifyCode.setText("获取手机验证码");
                binding.tvGetVerifyCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        // The countdown goes with the screen whose button it updates.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    public void submitVerifyCode() {
        // Checks the phone, then the code, for emptiness. Validation starts only when both are
        // filled.
        if (TextUtils.isEmpty(binding.etPhone.getText().toString())) {
            ToastUtil.showShort(mContext,"请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(binding.etVerifyCode.getText().toString())) {
            ToastUtil.showShort(mContext,"请输入手机验证码");
            return;
        }
        validateVerifyCode();
    }

    public void validateVerifyCode() {
        ValidateVerifyCodeRequest request = new ValidateVerifyCodeRequest();
        request.loginName = getStringJumpParams("userName");
        // Phone and code are trimmed here, while getPhoneVerifyCode sends the phone untrimmed.
        request.mobile = binding.etPhone.getText().toString().trim();
        request.verifyCode = binding.etVerifyCode.getText().toString().trim();
        mViewModel.validateVerifyCode(request);
        mViewModel.verifyCodeCheckResult.observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                // On success, userName is carried forward in a Bundle, and ResetPasswordActivity
                // reads it into request.loginName.
                if (baseResponse.isSuccess()) {
                    Bundle returnData = new Bundle();
                    returnData.putString("userName", getStringJumpParams("userName"));
                    // Launching through activityResultLauncher brings the reset screen's RESULT_OK
                    // back to the callback in initView, which closes this step.
                    jumpActivity(ResetPasswordActivity.class, returnData, activityResultLauncher);
                } else {
                    ToastUtil.showShort(mContext,baseResponse.msg);
                }
            }
        });

    }
}
