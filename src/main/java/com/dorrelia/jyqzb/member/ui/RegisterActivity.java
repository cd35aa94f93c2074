/*
 * Registers a new user through one of two tabs: an account form (user name, password, image
 * captcha) or a phone form (mobile, password, image captcha, SMS code). Each tab switch or refresh
 * button fetches a fresh image captcha through LoginViewModel and loads it into that tab's
 * ImageView. Each submit button checks its fields in a fixed order and stops at the first failure
 * with a toast, then encrypts the password with AESUtil and sends a RegisterRequest through
 * RegisterViewModel; on success it returns RESULT_OK and closes. A successful SMS code request
 * starts a 60-second countdown on the get-code button, which onDestroy cancels.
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

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ActivityRegisterBinding;
import app.client.main.member.captcha.CaptchaImageLoader;
import app.member.viewmodel.LoginViewModel;
import app.member.viewmodel.RegisterViewModel;
import app.base.BaseActivity;
import app.toast.ToastUtil;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.member.entitty.CaptchaRequest;
import com.dorrelia.jyqzb.member.entitty.CaptchaUrlRequest;
import com.dorrelia.jyqzb.member.entitty.CaptchaUrlResponse;
import com.dorrelia.jyqzb.member.entitty.RegisterRequest;
import com.dorrelia.jyqzb.member.entitty.RegisterResponse;
import com.dorrelia.jyqzb.member.entitty.SendPhoneVerifyCodeRequest;
import com.dorrelia.jyqzb.utils.AESUtil;
import com.dorrelia.jyqzb.wap.ui.WapActivity;
import com.ly.core.http.entity.BaseResponse;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding, RegisterViewModel> {
    @Override
    public void initView() {
        // The account tab is the one shown first, so its captcha is loaded at start-up; the lines
        // below set the same tab styling as the account tab click handler, and the two must be
        // kept in step.
        captchaUrl(binding.ivCaptcha, "register");
        binding.titleBar.rightText.setVisibility(View.GONE);
        binding.titleBar.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.btnAccountTab.setBackgroundResource(R.drawable.shape_register_type_btn_forus);

        binding.btnAccountTab.setTextColor(mContext.getColor(R.color.color_007CFF));

        binding.layoutAccount.setVisibility(View.VISIBLE);
        binding.btnPhoneTab.setBackgroundResource(R.drawable.shape_register_type_btn_normal);
        binding.btnPhoneTab.setTextColor(mContext.getColor(R.color.color_C0C0C0));

        binding.layoutPhone.setVisibility(View.GONE);

        binding.btnAccountTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tab switch fetches a new captcha for that tab, using code type "register"
                // for the account form and "fastRegister" for the phone form.
                captchaUrl(binding.ivCaptcha, "register");
                binding.btnAccountTab.setBackgroundResource(R.drawable.shape_register_type_btn_forus);

                binding.btnAccountTab.setTextColor(mContext.getColor(R.color.color_007CFF));

                binding.layoutAccount.setVisibility(View.VISIBLE);
                binding.btnPhoneTab.setBackgroundResource(R.drawable.shape_register_type_btn_normal);
                binding.btnPhoneTab.setTextColor(mContext.getColor(R.color.color_C0C0C0));

                binding.layoutPhone.setVisibility(View.GONE);
            }
        });
        binding.btnPhoneTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                captchaUrl(binding.ivPhoneCaptcha, "fastRegister");
                binding.btnAccountTab.setBackgroundResource(R.drawable.shape_register_type_btn_normal);

                binding.btnAccountTab.setTextColor(mContext.getColor(R.color.color_C0C0C0));

                binding.layoutAccount.setVisibility(View.GONE);
                binding.btnPhoneTab.setBackgroundResource(R.drawable.shape_register_type_btn_forus);
                binding.btnPhoneTab.setTextColor(mContext.getColor(R.color.color_007CFF));

                binding.layoutPhone.setVisibility(View.VISIBLE);
            }
        });

        // The refresh buttons reuse the same code type as their tab, so a refreshed captcha stays
        // valid for the form it belongs to.
        binding.refreshCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                captchaUrl(binding.ivCaptcha, "register");
            }
        });
        binding.refreshPhoneCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                captchaUrl(binding.ivPhoneCaptcha, "fastRegister");
            }
        });


        binding.btnGetPhoneCode.setOnClickListener(new View.OnClickListener() {//获取手机验证码
            @Override
            public void onClick(View view) {
                // These checks use the raw text, so a field holding only spaces passes them.
                if (TextUtils.isEmpty(binding.etPhone.getText().toString())) {
                    ToastUtil.showShort(mContext, "请输入" + "手机号");
                    return;
                }
                if (TextUtils.isEmpty(binding.etPhoneCaptcha.getText().toString())) {
                    ToastUtil.showShort(mContext, "请输入" + "图片验证码");
                    return;
                }
                getPhoneVerifyCode();
            }
        });

        binding.btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: user name, password present, password length, captcha,
                // agreement box. The first failure shows its toast and returns, so at most one
                // message appears per click.
                if (TextUtils.isEmpty(binding.etUserName.getText().toString())) {
                    ToastUtil.showShort(mContext, "请输入" + "用户名");
                    return;
                }
                if (TextUtils.isEmpty(binding.etPassword.getText().toString())) {
                    ToastUtil.showShort(mContext, "请输入" + "密码");
                    return;
                }
                // Length is measured after trim and the range 6 to 20 is inclusive; for example "
                // abc12  " trims to 5 characters and is rejected, while "abc123" passes.
                if (binding.etPassword.getText().toString().trim().length() < 6 ||
                        binding.etPassword.getText().toString().trim().length() > 20) {
                    ToastUtil.showShort(mContext, "密码长度为6-20位");
                    return;
                }
                if (TextUtils.isEmpty(binding.etCaptcha.getText().toString())) {
                    ToastUtil.showShort(mContext, "请输入" + "图片验证码");
                    return;
                }
                if (!binding.cbAgree.isChecked()) {
                    ToastUtil.showShort(mContext, "请勾选并同意，《用户隐私协议》《用户协议》");
                    return;
                }
                RegisterRequest request = new RegisterRequest();
                request.userName = binding.etUserName.getText().toString().trim();
                // The trimmed password, the same value that passed the length check, is encrypted
                // with the key from AESUtil.getSafeKey before it goes into the request.
                request.passWord = AESUtil.encrypt(binding.etPassword.getText().toString().trim(), AESUtil.getSafeKey(RegisterActivity.this));
                request.captcha = binding.etCaptcha.getText().toString().trim();
                submitRegister(request);
            }
        });

        //手机快速注册
        binding.btnPhoneRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(binding.etPhone.getText().toString())) {
                    ToastUtil.showShort(mContext, "请输入" + "手机号");
                    return;
                }
                if (TextUtils.isEmpty(binding.etPhonePassword.getText().toString())) {
                    ToastUtil.showShort(mContext, "请输入" + "密码");
                    return;
                }
                if (binding.etPhonePassword.getText().toString().trim().length() < 6 ||
                        binding.etPhonePassword.getText().toString().trim().length() > 20) {
                    ToastUtil.showShort(mContext, "密码长度为6-20位");
                    return;
                }
                if (TextUtils.isEmpty(binding.etVerifyCode.getText().toString())) {
                    ToastUtil.showShort(mContext, "请输入" + "手机验证码");
                    return;
                }
                if (!binding.cbAgree.isChecked()) {
                    ToastUtil.showShort(mContext, "请勾选并同意，《用户隐私协议》《用户协议》");
                    return;
                }
                // The phone form fills mobile and verifyCode instead of userName; its image
                // captcha comes from etPhoneCaptcha, which the get-code button already required to
                // be non-empty before any SMS code could be sent.
                RegisterRequest request = new RegisterRequest();
                request.mobile = binding.etPhone.getText().toString().trim();
                request.passWord = AESUtil.encrypt(binding.etPhonePassword.getText().toString().trim(), AESUtil.getSafeKey(RegisterActivity.this));
                request.captcha = binding.etPhoneCaptcha.getText().toString().trim();
                request.verifyCode = binding.etVerifyCode.getText().toString().trim();
                submitRegister(request);
            }
        });
        binding.tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("wapUrl", "http://www.company.example/privacy");
                jumpActivity(WapActivity.class, bundle);
            }
        });
        binding.tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("wapUrl", "https://www.company.example/agreement");
                jumpActivity(WapActivity.class, bundle);
            }
        });
        // Each input is paired with its own clear icon.
        setDeleteIcon(binding.etUserName, binding.ivClearUserName);
        setDeleteIcon(binding.etPassword, binding.ivClearPassword);
        setDeleteIcon(binding.etCaptcha, binding.ivClearCaptcha);
        setDeleteIcon(binding.etPhone, binding.ivClearPhone);
        setDeleteIcon(binding.etPhonePassword, binding.ivClearPhonePassword);
        setDeleteIcon(binding.etPhoneCaptcha, binding.ivClearPhoneCaptcha);
        setDeleteIcon(binding.etVerifyCode, binding.ivClearVerifyCode);
    }

    /**
     * Shows the icon only while the field holds text and clears the field when the icon is tapped.
     * Clearing fires afterTextChanged with length 0, which hides the icon again. The icon's
     * starting visibility comes from the layout, because nothing is set until the first text
     * change.
     */
    private void setDeleteIcon(EditText editText, ImageView imageView) {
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
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText(null);
            }
        });
    }

    /**
     * <pre>
     *     desc   : 提交注册请求
     * </pre>
     */
    public void submitRegister(RegisterRequest request) {
        // The request is started first and then the result is observed; a success toast, RESULT_OK
        // and finish() follow, while a failure shows the server message and leaves the form filled
        // in.
        mViewModel.register(request);
        mViewModel.registerResult.observe(this, new Observer<RegisterResponse>() {
            @Override
            public void onChanged(RegisterResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    ToastUtil.showShort(mContext, "注册成功，赶紧登录体验吧");
                    // RESULT_OK lets an activity that opened this screen for a result know that
                    // registration succeeded.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showShort(mContext, baseResponse.msg);
                }
            }
        });
    }

    /**
     * <pre>
     *     获取图形验证码
     * </pre>
     */
    public void captchaUrl(ImageView view, String codeType) {
        // ViewModelProvider(this) returns the same LoginViewModel on every call within this
        // activity, so both tabs share one captchaResult LiveData.
        LoginViewModel loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        CaptchaUrlRequest request = new CaptchaUrlRequest();
        request.codeType = codeType;
        loginViewModel.fetchCaptchaUrl(request);
        loginViewModel.captchaResult.observe(this, new Observer<CaptchaUrlResponse>() {
            @Override
            public void onChanged(CaptchaUrlResponse captchaBean) {
                if (captchaBean.isSuccess()) {
                    CaptchaRequest request = new CaptchaRequest();
                    // The loader receives the response's capCd and type. A failed response loads
                    // nothing and leaves the previous image in place.
                    request.capCd = captchaBean.capCd;
                    request.type = captchaBean.type;
                    CaptchaImageLoader.loadCaptcha(view, request);
                }
                // removeObservers drops every observer this activity holds on captchaResult, so
                // each captchaUrl call handles a single result and repeated calls do not leave
                // older observers behind.
                loginViewModel.captchaResult.removeObservers(RegisterActivity.this);
            }
        });
    }

    /**
     * <pre>
     *     获取手机验证码
     * </pre>
     */
    public void getPhoneVerifyCode() {
        SendPhoneVerifyCodeRequest request = new SendPhoneVerifyCodeRequest();
        // Mobile and captcha are sent as typed, without the trim the submit handlers apply.
        request.mobile = binding.etPhone.getText().toString();
        request.captcha = binding.etPhoneCaptcha.getText().toString();
        request.operateType = 0;
        mViewModel.sendVerifyCode(request);
        mViewModel.sendCodeResult.observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    startCountdown();
                } else {
                    ToastUtil.showShort(mContext, baseResponse.msg);
                }
            }
        });
    }

    /**
     * Holds the running timer so onDestroy can cancel it; null until the first successful code
     * request.
     */
    private CountDownTimer countDownTimer;

    //倒计时
    private void startCountdown() {
        // The button stays disabled for the whole countdown, so no second code request can be made
        // until onFinish enables it again.
        binding.btnGetPhoneCode.setEnabled(false);
        // Runs for 60000 ms and ticks every 1000 ms. The seconds shown come from integer division,
        // so 59400 ms left shows as "59s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.btnGetPhoneCode.setText(millisUntilFinished / 1000 + "s后可重新获取");
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is enabled again and its original label is
                // restored.
                binding.btnGetPhoneCode.setEnabled(true);
                binding.btnGetPhoneCode.setText("获取手机验证码");
            }

        }.start();
    }

    @Override
    public void onDestroy() {
        // The countdown goes with the screen whose button it updates.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public ActivityRegisterBinding getViewBinding(LayoutInflater inflater) {
        return ActivityRegisterBinding.inflate(inflater);
    }

    @Override
    public RegisterViewModel getViewModel() {
        // ViewModelProvider scoped to this activity returns the same RegisterViewModel across
        // configuration changes.
        return new ViewModelProvider(this).get(RegisterViewModel.class);
    }

    @Override
    public String getPageTitle() {
        // The page title is empty; initView sets up the layout's own title bar, hiding its right
        // text and making its back view finish the screen.
        return "";
    }
}
