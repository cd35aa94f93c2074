/*
 * Signs a user in with a username, an AES-encrypted password and, when the server asks for one, an
 * image captcha. A failed login response decides whether the captcha row is shown and a fresh
 * captcha image is fetched. A successful one may open the subscription setup or the user info page
 * before this screen closes. The page also launches password recovery, which can hand back a
 * username to prefill, and registration. It opens the privacy and agreement pages in WapActivity
 * with a wapUrl extra. The auto-login choice is saved locally as soon as it changes and is also
 * sent with each login.
 */
package com.dorrelia.jyqzb.member.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.LoginBinding;
import app.client.main.member.captcha.CaptchaImageLoader;
import app.member.viewmodel.LoginViewModel;
import app.toast.ToastUtil;
import app.base.BaseActivity;

import com.dorrelia.jyqzb.member.entitty.CaptchaRequest;
import com.dorrelia.jyqzb.member.entitty.CaptchaUrlRequest;
import com.dorrelia.jyqzb.member.entitty.CaptchaUrlResponse;
import com.dorrelia.jyqzb.member.entitty.LoginRequest;
import com.dorrelia.jyqzb.member.entitty.LoginResponse;
import com.dorrelia.jyqzb.subscribe.ui.SubscribeSettingActivity;
import com.dorrelia.jyqzb.utils.AESUtil;
import com.dorrelia.jyqzb.wap.ui.WapActivity;
import com.orhanobut.hawk.Hawk;

public class LoginActivity extends BaseActivity<LoginBinding, LoginViewModel> {

    /**
     * Launcher for password recovery; its callback prefills the username returned by that flow.
     */
    private ActivityResultLauncher activityResultLauncher;
    /**
     * Launcher for registration; its callback does not change this screen.
     */
    private ActivityResultLauncher activityResultLauncherRegister;

    /**
     * Pairs a text field with its clear icon. The icon is visible only while the field has text,
     * and it uses INVISIBLE rather than GONE, so the row keeps its layout when empty. Tapping the
     * icon empties the field, which fires the watcher with length 0 and hides the icon again.
     */
    private void setDeleteIcon(EditText editText, ImageView imageView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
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
     * Asks the server for captcha details with codeType "normalLogin". On success, the returned
     * capCd and type are passed to CaptchaImageLoader, which draws the image into captchaImage. A
     * failed response leaves the current image unchanged.
     */
    public void captchaUrl() {
        CaptchaUrlRequest captchaUrlRequest = new CaptchaUrlRequest();
        captchaUrlRequest.codeType = "normalLogin";

        mViewModel.fetchCaptchaUrl(captchaUrlRequest);

        mViewModel.captchaResult.observe(this, new Observer<CaptchaUrlResponse>() {
            @Override
            public void onChanged(CaptchaUrlResponse captchaUrlResponse) {
                if (captchaUrlResponse.isSuccess()) {
                    CaptchaRequest captchaRequest = new CaptchaRequest();
                    captchaRequest.capCd = captchaUrlResponse.capCd;
                    captchaRequest.type = captchaUrlResponse.type;

                    CaptchaImageLoader.loadCaptcha(binding.captchaImage, captchaRequest);
                }
            }
        });
    }

    @Override
    public void initView() {
        binding.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both launchers are registered in initView, before the click handlers that use them are
        // attached.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                int resultCode = result.getResultCode();
                if (resultCode == Activity.RESULT_OK) {
                    String userName = "";
                    Intent data = result.getData();
                    // With no result Intent, the field is set to an empty string.
                    if (data != null) {
                        userName = data.getStringExtra("userName");
                    }

                    binding.userNameInput.setText(userName);
                }
            }
        });

        activityResultLauncherRegister = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                result.getResultCode();
            }
        });

        binding.autoLoginCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Stored immediately under "is_auto_login" with Hawk, whether or not a login is
                // ever submitted.
                Hawk.put("is_auto_login", b);
            }
        });

        // Tapping againText requests a new captcha image.
        binding.againText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captchaUrl();
            }
        });

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitLogin();
            }
        });

        binding.forgetPassText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(RetrievePasswordFirstActivity.class, activityResultLauncher);
            }
        });

        binding.registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(RegisterActivity.class, activityResultLauncherRegister);
            }
        });

        binding.privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("wapUrl", "http://www.portal.example/privacy");

                jumpActivity(WapActivity.class, bundle);
            }
        });

        binding.agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("wapUrl", "https://www.portal.example/agreement");

                jumpActivity(WapActivity.class, bundle);
            }
        });

        // Each of the three inputs gets its own clear icon.
        setDeleteIcon(binding.userNameInput, binding.deleteNameIcon);
        setDeleteIcon(binding.passwordInput, binding.deletePasswordIcon);
        setDeleteIcon(binding.captchaInput, binding.deleteCaptchaIcon);
    }

    /**
     * Checks run in the order username, password, captcha, agreement, and the first failing check
     * shows its prompt and returns. The captcha is only required, and only sent, while
     * captchaLayout is visible. That happens after a failed login whose response set isNeedCaptcha
     * to "Y".
     */
    public void submitLogin() {
        if (TextUtils.isEmpty(binding.userNameInput.getText().toString())) {
            ToastUtil.showShort(mContext, "请输入用户名");

            return;
        }

        if (TextUtils.isEmpty(binding.passwordInput.getText().toString())) {
            ToastUtil.showShort(mContext, "请输入用户密码");

            return;
        }

        if (binding.captchaLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(binding.captchaInput.getText().toString())) {
            ToastUtil.showShort(mContext, "请输入验证码");

            return;
        }

        if (!binding.agreeCheckBox.isChecked()) {
            ToastUtil.showShort(mContext, "请勾选并同意，《用户隐私协议》《用户协议》");

            return;
        }

        boolean checked = binding.autoLoginCheckBox.isChecked();

        LoginRequest loginRequest = new LoginRequest();
        loginRequest.loginName = binding.userNameInput.getText().toString().trim();
        // The password is trimmed before encryption, so leading or trailing spaces are not sent.
        // The key comes from AESUtil.getSafeKey for this context.
        loginRequest.passWord = AESUtil.encrypt(binding.passwordInput.getText().toString().trim(),
                AESUtil.getSafeKey(this));
        // The checkbox state maps to "Y" or "N".
        loginRequest.autoLoginMode = checked ? "Y" : "N";

        if (binding.captchaLayout.getVisibility() == View.VISIBLE) {
            loginRequest.captcha = binding.captchaInput.getText().toString().trim();
        }

        mViewModel.login(loginRequest);

        mViewModel.loginResult.observe(this, new Observer<LoginResponse>() {
            @Override
            public void onChanged(LoginResponse loginResponse) {
                // On success, at most one follow-up page opens. Subscription setup (form type 1)
                // opens when isSetSubscribe is not "Y"; otherwise user info (type 3) opens when
                // isActivated is not "Y". For example, a response with isSetSubscribe "Y" and
                // isActivated "N" opens user info. The login page finishes in every success case.
                if (loginResponse.isSuccess()) {
                    if (!"Y".equals(loginResponse.isSetSubscribe)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("SubscribeSettingActivityFormType", 1);

                        jumpActivity(SubscribeSettingActivity.class, bundle);
                    } else if (!"Y".equals(loginResponse.isActivated)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("userInfoType", 3);

                        jumpActivity(UserInfoActivity.class, bundle);
                    }

                    finish();
                } else {
                    ToastUtil.showShort(mContext, loginResponse.msg);

                    // Any value other than "Y", including null, hides the captcha row, so the next
                    // submit skips the captcha check.
                    if ("Y".equals(loginResponse.isNeedCaptcha)) {
                        captchaUrl();

                        binding.captchaLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.captchaLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public LoginBinding getViewBinding(LayoutInflater inflater) {
        return LoginBinding.inflate(inflater);
    }

    @Override
    public LoginViewModel getViewModel() {
        return new ViewModelProvider(this).get(LoginViewModel.class);
    }

    @Override
    public String getPageTitle() {
        return "";
    }
}
