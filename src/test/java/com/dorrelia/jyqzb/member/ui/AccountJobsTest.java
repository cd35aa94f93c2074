/*
 * Runs the account screens end to end: login with a captcha after a failure, registration by
 * account and by phone, password recovery over three screens, a reset from the settings screen,
 * and auto-login at the next start. Each test opens real activities, types into their bindings and
 * clicks, then reads toasts, started intents and App.app.mUserInfo. Codes come from
 * StubServer.lastCode, which reads them from the server log, so each test waits for a captcha
 * picture or an SMS send before it reads a code. The follow helper takes the next started intent
 * off the screen's queue; recovery peeks at intents first, because it needs them later to pass
 * results back.
 */
package com.dorrelia.jyqzb.member.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dorrelia.jyqzb.app.App;
import com.dorrelia.jyqzb.subscribe.entity.SaveSubscribeKeywordsRequest;
import com.dorrelia.jyqzb.subscribe.ui.SubscribeSettingActivity;
import com.dorrelia.jyqzb.wap.ui.WapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import app.net.cookie.CookieUtils;
import app.subscribe.repository.SubscribeRepository;
import stubserver.StubServer;
import support.StubServerTest;
import support.TestSupport;

/**
 * The account jobs run as a user runs them: the real screens, typed into and tapped, against the
 * stub server. Captcha and SMS codes are read from the server's log.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends StubServerTest {

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume; a null intent opens the screen the way an
        // activity with no extras would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the screen started last, opened with the intent it was given. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Reads the queue of the given activity, not the application's, and consumes the intent it
        // returns.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    static void waitForPicture(ImageView view) throws Exception {
        // The drawable is set only once the captcha picture has loaded, which also means the
        // server has logged the code to read.
        TestSupport.idleUntil(() -> view.getDrawable() != null);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private LoginActivity login(String name, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        login.binding.userNameInput.setText(name);
        login.binding.passwordInput.setText(password);
        login.binding.agreeCheckBox.setChecked(true);
        // The toast count is taken before the click so the wait ends either on success, when the
        // screen finishes, or on a new toast that reports a failure; the caller checks which one
        // happened.
        int toasts = ShadowToast.shownToastCount();
        login.binding.submitButton.performClick();
        TestSupport.idleUntil(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return login;
    }

    @Test
    public void loginAsksForTheCaptchaAfterAFailureAndOpensThePrivacyPage() throws Exception {
        LoginActivity login = login(TestSupport.DEMO_USER, "wrong-password");
        assertEquals("用户名或密码错误", toast());
        // One failed login makes the captcha row visible and loads a picture into it.
        assertEquals(View.VISIBLE, login.binding.captchaLayout.getVisibility());
        waitForPicture(login.binding.captchaImage);

        login.binding.privacyText.performClick();
        WapActivity page = follow(login, WapActivity.class);
        assertEquals("http://www.portal.example/privacy", shadowOf(page.binding.webView).getLastLoadedUrl());

        int logged = StubServer.log().size();
        login.binding.againText.performClick();
        // Waiting until the log has grown and its last entry is a new normalLogin captcha makes
        // lastCode return the code of the refreshed picture, not of the first one.
        TestSupport.idleUntil(() -> StubServer.log().get(StubServer.log().size() - 1).startsWith("captcha normalLogin")
                && StubServer.log().size() > logged);
        login.binding.passwordInput.setText(TestSupport.DEMO_PASSWORD);
        login.binding.captchaInput.setText(StubServer.lastCode("captcha normalLogin"));
        login.binding.submitButton.performClick();
        TestSupport.idleUntil(login::isFinishing);
        assertTrue(App.app.mUserInfo.isLogin());
        assertEquals(TestSupport.DEMO_USER, App.app.mUserInfo.getLoginName());
        // The demo user is subscribed and activated: no follow-up screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerByAccountThenLoginRoutesToSubscriptionsThenToProfile() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        login.binding.registerText.performClick();
        RegisterActivity register = follow(login, RegisterActivity.class);
        register.binding.tvAgreement.performClick();
        WapActivity page = follow(register, WapActivity.class);
        assertEquals("https://www.company.example/agreement", shadowOf(page.binding.webView).getLastLoadedUrl());

        waitForPicture(register.binding.ivCaptcha);
        register.binding.etUserName.setText("newuser");
        register.binding.etPassword.setText("secret1");
        register.binding.etCaptcha.setText(StubServer.lastCode("captcha register"));
        register.binding.cbAgree.setChecked(true);
        register.binding.btnRegister.performClick();
        TestSupport.idleUntil(register::isFinishing);
        assertEquals("注册成功，赶紧登录体验吧", toast());
        // The register screen finishes with RESULT_OK so the login screen can react to a new
        // account.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        LoginActivity first = login("newuser", "secret1");
        assertTrue(first.isFinishing());
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(SubscribeSettingActivity.class.getName(), next.getComponent().getClassName());
        // A new user with no subscription is routed to subscription settings with form type 1.
        assertEquals(1, next.getIntExtra("SubscribeSettingActivityFormType", 0));

        // Keywords and no saved area (全国) make a subscriber.
        AtomicInteger saved = new AtomicInteger();
        SaveSubscribeKeywordsRequest keyword = new SaveSubscribeKeywordsRequest();
        keyword.keyword = "设备";
        // The callback adds 1 on success and 100 on failure, so a total of exactly 1 proves a
        // single successful save; a failure or a second callback would push it past 1.
        SubscribeRepository.getInstance().saveSubscribeKeywords(keyword, r -> saved.addAndGet(r.isSuccess() ? 1 : 100));
        TestSupport.idleUntil(() -> saved.get() >= 1);
        assertEquals(1, saved.get());

        LoginActivity second = login("newuser", "secret1");
        next = shadowOf(second).getNextStartedActivity();
        // Once keywords are saved, the next login of the same user goes to profile completion with
        // userInfoType 3 instead.
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("userInfoType", 0));
    }

    @Test
    public void registerByPhoneWithTheSmsCode() throws Exception {
        RegisterActivity register = open(RegisterActivity.class, null);
        waitForPicture(register.binding.ivCaptcha);
        register.binding.btnPhoneTab.performClick();
        assertEquals(View.VISIBLE, register.binding.layoutPhone.getVisibility());
        // Switching to the phone tab loads a second captcha, logged as fastRegister, which is used
        // for the SMS request.
        waitForPicture(register.binding.ivPhoneCaptcha);

        register.binding.etPhone.setText("13900001111");
        register.binding.etPhoneCaptcha.setText(StubServer.lastCode("captcha fastRegister"));
        register.binding.btnGetPhoneCode.performClick();
        // The get-code button is disabled and counts down once the SMS was sent, so the code is in
        // the log after this wait.
        TestSupport.idleUntil(() -> !register.binding.btnGetPhoneCode.isEnabled());
        assertTrue(register.binding.btnGetPhoneCode.getText().toString().endsWith("s后可重新获取"));

        register.binding.etPhonePassword.setText("secret1");
        register.binding.etVerifyCode.setText(StubServer.lastCode("sms 13900001111"));
        register.binding.cbAgree.setChecked(true);
        register.binding.btnPhoneRegister.performClick();
        TestSupport.idleUntil(register::isFinishing);
        assertEquals("注册成功，赶紧登录体验吧", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // The phone number then works as the login name.
        assertTrue(login("13900001111", "secret1").isFinishing());
    }

    @Test
    public void recoveryInThreeStepsEndsAtLoginWithTheNameFilledIn() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        login.binding.forgetPassText.performClick();
        // Peeked, not taken, so the request intent is still at hand for receiveResult once the
        // chain has run.
        Intent toFirst = shadowOf(login).peekNextStartedActivity();
        RetrievePasswordFirstActivity first = follow(login, RetrievePasswordFirstActivity.class);
        waitForPicture(first.binding.ivCaptcha);
        first.binding.etUserName.setText(TestSupport.DEMO_USER);
        first.binding.etCaptcha.setText(StubServer.lastCode("captcha forgetPwd"));
        first.binding.btnSubmit.performClick();
        // Submitting is asynchronous; the wait ends once the first screen has started the second
        // one.
        TestSupport.idleUntil(() -> shadowOf(first).peekNextStartedActivity() != null);

        Intent toSecond = shadowOf(first).peekNextStartedActivity();
        RetrievePasswordSecondActivity second = follow(first, RetrievePasswordSecondActivity.class);
        // The second screen shows the account name passed on from the first one.
        assertEquals("账号：demo", second.binding.tvAccount.getText().toString());
        second.binding.etPhone.setText("13800138000");
        second.binding.tvGetVerifyCode.performClick();
        // The SMS code appears in the log only after the send request has reached the server.
        TestSupport.idleUntil(() -> StubServer.lastCode("sms 13800138000") != null);
        second.binding.etVerifyCode.setText(StubServer.lastCode("sms 13800138000"));
        second.binding.btnSubmit.performClick();
        TestSupport.idleUntil(() -> shadowOf(second).peekNextStartedActivity() != null);

        Intent toReset = shadowOf(second).peekNextStartedActivity();
        ResetPasswordActivity reset = follow(second, ResetPasswordActivity.class);
        reset.binding.etNewPassword.setText("newpass1");
        reset.binding.etConfirmPassword.setText("newpass1");
        reset.binding.btnSubmit.performClick();
        TestSupport.idleUntil(reset::isFinishing);
        assertEquals("密码重置成功，开始登录吧", toast());

        // Results are passed back from the last screen to the first, and each screen finishes when
        // it gets the result of the one after it.
        shadowOf(second).receiveResult(toReset, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        assertTrue(second.isFinishing());
        shadowOf(first).receiveResult(toSecond, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        assertTrue(first.isFinishing());
        shadowOf(login).receiveResult(toFirst, shadowOf(first).getResultCode(), shadowOf(first).getResultIntent());
        // The recovered account name arrives at login through the chain of results and is filled
        // into the name field.
        assertEquals(TestSupport.DEMO_USER, login.binding.userNameInput.getText().toString());

        login.binding.passwordInput.setText("newpass1");
        login.binding.agreeCheckBox.setChecked(true);
        login.binding.submitButton.performClick();
        TestSupport.idleUntil(login::isFinishing);
        assertTrue(App.app.mUserInfo.isLogin());
    }

    @Test
    public void resetFromSettingsLogsOutAndOpensLogin() throws Exception {
        TestSupport.loginDemoUser();
        MySettingActivity settings = open(MySettingActivity.class, null);
        settings.binding.resetPasswordItem.performClick();
        ResetPasswordActivity reset = follow(settings, ResetPasswordActivity.class);
        reset.binding.etNewPassword.setText("newpass1");
        reset.binding.etConfirmPassword.setText("newpass1");
        reset.binding.btnSubmit.performClick();
        TestSupport.idleUntil(reset::isFinishing);

        assertEquals("密码重置成功，开始登录吧", toast());
        // A reset from settings logs the user out before starting login, so the new password has
        // to be used.
        assertFalse(App.app.mUserInfo.isLogin());
        // The SCN cookie reads back as an empty value after the logout.
        assertEquals("", CookieUtils.getCookieValue("SCN"));
        follow(reset, LoginActivity.class);
        assertTrue(login(TestSupport.DEMO_USER, "newpass1").isFinishing());
    }

    @Test
    public void autoLoginAtTheNextStart() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        // Auto-login must be checked before submitting for the credentials to be kept for the next
        // start.
        login.binding.autoLoginCheckBox.setChecked(true);
        login.binding.userNameInput.setText(TestSupport.DEMO_USER);
        login.binding.passwordInput.setText(TestSupport.DEMO_PASSWORD);
        login.binding.agreeCheckBox.setChecked(true);
        login.binding.submitButton.performClick();
        TestSupport.idleUntil(login::isFinishing);

        // A new process: new HTTP singletons (cookies reloaded from storage) and a new App.
        TestSupport.resetHttp(System.getProperty("api.base.url"));
        App restarted = new App();
        // attachBaseContext is called by hand because this App is built outside the framework.
        restarted.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        restarted.onCreate();
        assertFalse(App.app.mUserInfo.isLogin());
        // The start-up login runs asynchronously: right after onCreate the user is not logged in,
        // and the wait ends once the demo user is.
        TestSupport.idleUntil(() -> App.app.mUserInfo.isLogin());
        assertEquals(TestSupport.DEMO_USER, App.app.mUserInfo.getLoginName());
    }
}
