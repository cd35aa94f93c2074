/*
 * Drives the login, register, password-recovery and reset screens one field at a time against the
 * stub server, and checks the toast each tap of the submit control brings. Each step fills only
 * the next field, so every earlier check passes and the next rule trips. Fields keep their text
 * between taps, so the order of steps inside a test matters. Local checks answer at once, while
 * refusals that need the server are awaited through the shared `tap` helper.
 */
package com.dorrelia.jyqzb.member.ui;

import static com.dorrelia.jyqzb.member.ui.AccountJobsTest.open;
import static com.dorrelia.jyqzb.member.ui.AccountJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import support.StubServerTest;
import support.TestSupport;

/**
 * The checks the account screens make before they send anything (empty fields, password length,
 * the agree box), and the server's refusals they show.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest extends StubServerTest {

    /**
     * The agree-box message shared by login and register; both screens show it only after the name
     * and password checks pass.
     */
    private static final String AGREE = "请勾选并同意，《用户隐私协议》《用户协议》";

    /** Types the value, taps the button and returns the toast it shows (waiting for a server answer). */
    private static String tap(View button, EditText field, String value) throws Exception {
        // A null field means tap without typing, which is used for the first empty-form check and
        // to resubmit after ticking the agree box.
        if (field != null) {
            field.setText(value);
        }
        // The count is taken before the click so the wait ends only on a new toast, whether it
        // comes from a local check or a later server reply.
        int toasts = ShadowToast.shownToastCount();
        button.performClick();
        TestSupport.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        // Reads the text through AccountJobsTest.toast, so this helper shares that test's view of
        // the latest toast.
        return toast();
    }

    @Test
    public void loginChecksNamePasswordCaptchaAndAgreeBox() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        View submit = login.binding.submitButton;
        assertEquals("请输入用户名", tap(submit, null, null));
        assertEquals("请输入用户密码", tap(submit, login.binding.userNameInput, TestSupport.DEMO_USER));
        // The wrong password is still refused locally here, because the agree-box check runs
        // before anything is sent.
        assertEquals(AGREE, tap(submit, login.binding.passwordInput, "wrong-password"));
        login.binding.agreeCheckBox.setChecked(true);
        // With the box ticked, the same wrong password now reaches the server, and its refusal
        // comes back as the toast.
        assertEquals("用户名或密码错误", tap(submit, null, null));
        assertEquals("请输入验证码", tap(submit, login.binding.passwordInput, TestSupport.DEMO_PASSWORD));
        // The captcha is refused by the server, so the screen stays open.
        assertEquals("图片验证码错误", tap(submit, login.binding.captchaInput, "0000"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerChecksFieldsPasswordLengthAgreeBoxAndSmsCode() throws Exception {
        RegisterActivity register = open(RegisterActivity.class, null);
        View account = register.binding.btnRegister;
        assertEquals("请输入用户名", tap(account, null, null));
        assertEquals("请输入密码", tap(account, register.binding.etUserName, "newuser"));
        // 5 characters is one short of the lower bound, and the 21-character value on the next
        // line is one past the upper bound.
        assertEquals("密码长度为6-20位", tap(account, register.binding.etPassword, "12345"));
        assertEquals("密码长度为6-20位", tap(account, register.binding.etPassword, "123456789012345678901"));
        // Six characters, the lower bound, passes, so the captcha check is reached next.
        assertEquals("请输入图片验证码", tap(account, register.binding.etPassword, "123456"));
        assertEquals(AGREE, tap(account, register.binding.etCaptcha, "0000"));
        register.binding.cbAgree.setChecked(true);
        assertEquals("图片验证码错误", tap(account, null, null));

        // The phone tab hides the account form, and its fields, get-code button and register
        // button are separate from the account ones.
        register.binding.btnPhoneTab.performClick();
        assertEquals(View.GONE, register.binding.layoutAccount.getVisibility());
        View sms = register.binding.btnGetPhoneCode;
        View phone = register.binding.btnPhoneRegister;
        assertEquals("请输入手机号", tap(sms, null, null));
        // A phone number alone is not enough to ask for an SMS code.
        assertEquals("请输入图片验证码", tap(sms, register.binding.etPhone, "13900002222"));
        assertEquals("请输入密码", tap(phone, null, null));
        assertEquals("密码长度为6-20位", tap(phone, register.binding.etPhonePassword, "12345"));
        // A valid 6-character password moves the check on to the SMS code field.
        assertEquals("请输入手机验证码", tap(phone, register.binding.etPhonePassword, "123456"));
        assertEquals("短信验证码错误或已过期", tap(phone, register.binding.etVerifyCode, "000000"));
        // The refused code leaves the get-code button enabled.
        assertTrue(register.binding.btnGetPhoneCode.isEnabled());
        assertFalse(register.isFinishing());
    }

    @Test
    public void recoveryAndResetCheckTheirFields() throws Exception {
        RetrievePasswordFirstActivity first = open(RetrievePasswordFirstActivity.class, null);
        assertEquals("请输入用户名", tap(first.binding.btnSubmit, null, null));
        assertEquals("请输入验证码", tap(first.binding.btnSubmit, first.binding.etUserName, TestSupport.DEMO_USER));
        assertEquals("图片验证码错误", tap(first.binding.btnSubmit, first.binding.etCaptcha, "0000"));

        RetrievePasswordSecondActivity second = open(RetrievePasswordSecondActivity.class,
                new Intent().putExtra("userName", TestSupport.DEMO_USER));
        assertEquals("请输入手机号", tap(second.binding.tvGetVerifyCode, null, null));
        // The number differs from the one bound to the account, so the server refuses before a
        // code is issued.
        assertEquals("手机号与账号绑定的手机号不一致", tap(second.binding.tvGetVerifyCode, second.binding.etPhone, "13900003333"));
        assertEquals("请输入手机验证码", tap(second.binding.btnSubmit, null, null));
        // No SMS code was recorded for that number, which confirms the refused request sent
        // nothing.
        assertEquals(null, StubServer.lastCode("sms 13900003333"));

        ResetPasswordActivity reset = open(ResetPasswordActivity.class,
                new Intent().putExtra("userName", TestSupport.DEMO_USER));
        View submit = reset.binding.btnSubmit;
        assertEquals("请输入密码", tap(submit, null, null));
        // The new and confirm fields each check length on their own: 5 and 21 characters both fail
        // the 6-20 rule.
        assertEquals("新密码长度应为6-20位", tap(submit, reset.binding.etNewPassword, "12345"));
        assertEquals("请输入确认密码", tap(submit, reset.binding.etNewPassword, "123456"));
        assertEquals("确认密码长度应为6-20位", tap(submit, reset.binding.etConfirmPassword, "123456789012345678901"));
        // Both fields are in range but differ, so the mismatch check is the one that trips.
        assertEquals("新密码与确认密码不一致", tap(submit, reset.binding.etConfirmPassword, "1234567"));
        // Without the SMS step the server refuses the new password.
        assertEquals("请先完成手机验证", tap(submit, reset.binding.etConfirmPassword, "123456"));
        assertFalse(reset.isFinishing());
    }
}
