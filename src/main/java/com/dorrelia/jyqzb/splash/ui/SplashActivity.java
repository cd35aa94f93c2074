/*
 * Shows a splash screen that fades a view in and then opens HomeActivity, but only once the user
 * has accepted a privacy consent dialog. initView styles the system bars and checks the
 * "app_agree" flag persisted through Hawk. If the flag is set, it calls splashAnimation at once;
 * otherwise showMessage builds the dialog, whose confirm button stores the flag and starts the
 * same animation. Cancel closes the activity, and tapping the message text opens a privacy page in
 * WapActivity.
 */
package com.dorrelia.jyqzb.splash.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.ui.dialog.MessageDialog;
import app.ui.binding.ActivitySplashBinding;
import app.member.viewmodel.LoginViewModel;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.home.ui.HomeActivity;
import com.dorrelia.jyqzb.wap.ui.WapActivity;
import com.orhanobut.hawk.Hawk;

public class SplashActivity extends BaseActivity<ActivitySplashBinding, LoginViewModel> {
    /**
     * Kept in a field so the anonymous button listeners can dismiss it; it is assigned in
     * showMessage before the dialog is shown.
     */
    private MessageDialog dialog;

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_a6a6a6)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_a6a6a6)
                .init();
        // The default of false means a first launch or cleared storage shows the dialog; once
        // agreed, later launches skip it.
        if (Hawk.get("app_agree", false)) {
            splashAnimation();
        } else {
            showMessage();
        }
    }

    @Override
    public ActivitySplashBinding getViewBinding(LayoutInflater inflater) {
        return ActivitySplashBinding.inflate(inflater);
    }

    @Override
    public LoginViewModel getViewModel() {
        return new ViewModelProvider(this).get(LoginViewModel.class);
    }

    private void jumpToHome() {
        jumpActivity(HomeActivity.class);
        // Finishing here means pressing back on the home screen does not return to the splash.
        finish();
    }

    private void showMessage() {
        Spanned spanned = Html.fromHtml("尊敬的用户，感谢您信任并使用示例App，请您在使用我们的产品或服务前仔细阅读<font color='#007CFF'>《隐私协议》</font>，点击“同意”，即表示您已阅读并同意上述协议及以下内容，我们将竭力保障您的合法权益与信息安全，并为您提供优质服务；<br/>1、为了您的账号安全，我们会申请权限收集设备信息存储空间；<br/>2、为了让您及时联系项目负责人，我们可能会申请电话权限；<br/>3、为了让您可以扫码登录PC网站，我们可能会申请您的相机权限；<br/>4、为了让您得到及时提醒，我们肯能会申请日历权限；<br/>");
        dialog = new MessageDialog(mContext)
                .setTitleText("隐私政策协议")
                .setSpannedMessage(spanned)
                .setConfirmButton("同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored before the animation starts, so the next launch goes straight to
                        // splashAnimation even if this one is interrupted.
                        Hawk.put("app_agree", true);
                        dialog.dismiss();
                        splashAnimation();
                    }
                })
                .setCancelButton("退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Exiting leaves the flag unset, so the next launch asks again.
                        finish();
                    }
                });
        // The whole message view takes the tap, not just the highlighted title, and the dialog
        // stays open behind the web page.
        dialog.getMessageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("wapUrl", "http://www.sample-portal.example/privacy");
                jumpActivity(WapActivity.class, bundle);
            }
        });
        dialog.show();
    }

    private void splashAnimation(){
        boolean app_first = Hawk.get("app_first", true);
        // Alpha goes from 0 to 1 over 3500 ms, and onAnimationEnd navigates, so home opens about
        // 3.5 seconds after the fade starts.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f,1f);
        alphaAnimation.setDuration(3500);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                jumpToHome();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.splashView.startAnimation(alphaAnimation);
     }
}
