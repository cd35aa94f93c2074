/*
 * Final step of password reset: it checks the new and confirm passwords typed on screen, encrypts
 * both and sends them through PasswordResetViewModel, then reacts to the reply posted to
 * resetResult. On success, the jump parameter resetPasswordFormpage picks the exit. A value of 1
 * clears cookies and stored user info and opens LoginActivity. Any other value returns RESULT_OK
 * to the caller, which the retrieval screens use to close one after another. Each text field gets
 * a clear button whose visibility follows the field's content.
 */
package com.dorrelia.jyqzb.member.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ResetPasswordBinding;
import app.net.cookie.CookieUtils;
import app.toast.ToastUtil;
import app.base.BaseActivity;
import app.member.viewmodel.PasswordResetViewModel;

import com.dorrelia.jyqzb.app.App;
import com.dorrelia.jyqzb.member.entitty.ResetPasswordRequest;
import com.dorrelia.jyqzb.utils.AESUtil;
import com.ly.core.http.entity.BaseResponse;

public class ResetPasswordActivity extends BaseActivity<ResetPasswordBinding, PasswordResetViewModel> {



    @Override
    public ResetPasswordBinding getViewBinding(LayoutInflater inflater) {
        return ResetPasswordBinding.inflate(inflater);
    }

    @Override
    public PasswordResetViewModel getViewModel() {
        // ViewModelProvider is scoped to this activity, so the same PasswordResetViewModel
        // instance, and its resetResult, survives configuration changes such as rotation.
        return new ViewModelProvider(this).get(PasswordResetViewModel.class);
    }

    @Override
    public String getPageTitle() {
        return "重置密码";
    }

    @Override
    public void initView() {
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitResetPassword();
            }
        });


        // Pairs each clear icon with its own field. See setDeleteIcon.
        setDeleteIcon(binding.etNewPassword, binding.ivNewPasswordDelete);
        setDeleteIcon(binding.etConfirmPassword, binding.ivConfirmPasswordDelete);
    }

    /**
     * Shows editIcon only while editText holds text, and empties the field when the icon is
     * tapped. INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift.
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
                // This runs after every edit, including setText(null) from the icon, so tapping
                // the icon also hides it again.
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

    /**
     * Checks run in order and stop at the first failure with a toast, so at most one message shows
     * per tap.
     */
    public void submitResetPassword() {
        if (TextUtils.isEmpty(binding.etNewPassword.getText().toString())) {
            ToastUtil.showShort(mContext, "请输入密码");
            return;
        }
        // Length limits apply to trimmed text. For example, " 12345 " trims to 5 characters and is
        // rejected, while 6 to 20 characters pass.
        if(binding.etNewPassword.getText().toString().trim().length()<6 ){
            ToastUtil.showShort(mContext, "新密码长度应为6-20位");
            return;
        }
        if(binding.etNewPassword.getText().toString().trim().length()>20 ){
            ToastUtil.showShort(mContext, "新密码长度应为6-20位");
            return;
        }
        if (TextUtils.isEmpty(binding.etConfirmPassword.getText().toString())) {
            ToastUtil.showShort(mContext, "请输入确认密码");
            return;
        }
        if(binding.etConfirmPassword.getText().toString().trim().length()<6 ){
            ToastUtil.showShort(mContext, "确认密码长度应为6-20位");
            return;
        }
        if(binding.etConfirmPassword.getText().toString().trim().length()>20 ){
            ToastUtil.showShort(mContext, "确认密码长度应为6-20位");
            return;
        }
        // This equality test uses the untrimmed texts, while the length checks and the encrypted
        // values use trimmed text.
        if(!binding.etConfirmPassword.getText().toString().equals(binding.etNewPassword.getText().toString())){
            ToastUtil.showShort(mContext, "新密码与确认密码不一致");
            return;
        }
        ResetPasswordRequest request = new ResetPasswordRequest();
        // userName comes from the launching screen's jump parameters.
        // RetrievePasswordSecondActivity puts it in the Bundle it passes.
        request.loginName = getStringJumpParams("userName");
        // Both passwords are encrypted with the key from AESUtil.getSafeKey before going into the
        // request, so the plain text is not placed in it.
        request.passWord= AESUtil.encrypt(binding.etNewPassword.getText().toString().trim(), AESUtil.getSafeKey(this));
        request.confirmWord=AESUtil.encrypt(binding.etConfirmPassword.getText().toString().trim(), AESUtil.getSafeKey(this));
        mViewModel.resetPassword(request);
        // The observer is attached after the request call and receives values posted to
        // resetResult while this activity's lifecycle is active.
        mViewModel.resetResult.observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    ToastUtil.showShort(mContext, "密码重置成功，开始登录吧");
                    // When the caller passed 1, the old session is dropped before LoginActivity
                    // opens: cookies and App's user info are cleared first.
                    if(1==getIntJumpParams("resetPasswordFormpage")){
                        CookieUtils.clearCookies();
                        App.app.mUserInfo.clearInfo();
                        jumpActivity(LoginActivity.class);
                        finish();
                    } else {
                        // RESULT_OK reaches RetrievePasswordSecondActivity's launcher callback,
                        // which then finishes that screen as well.
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    // On failure, the server message is shown and the screen stays open so the
                    // user can try again.
                    ToastUtil.showShort(mContext, baseResponse.msg);
                }
            }
        });
    }
}
