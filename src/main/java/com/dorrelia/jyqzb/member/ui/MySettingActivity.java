/*
 * Wires each settings row to a page jump or a confirmed account action. Reset password hands the
 * current login name to ResetPasswordActivity. Account cancellation and logout each build a
 * MessageDialog whose confirm button asks UserCenterViewModel for the request and then observes
 * the matching LiveData result. On success both clear cookies and the shared App.app.mUserInfo,
 * open LoginActivity and close this screen; on failure a toast shows the server message. onResume
 * shows the logout button only while mUserInfo reports a login.
 */
package com.dorrelia.jyqzb.member.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ActivityMySettingBinding;
import app.member.viewmodel.UserCenterViewModel;
import app.util.LoginUtil;
import app.base.BaseActivity;
import app.ui.dialog.MessageDialog;
import app.net.cookie.CookieUtils;
import app.toast.ToastUtil;

import com.dorrelia.jyqzb.app.App;
import com.dorrelia.jyqzb.wap.ui.WapActivity;
import com.ly.core.http.entity.BaseRequest;
import com.ly.core.http.entity.BaseResponse;

/**
 * Settings screen. Reset password, account cancellation and logout each run only after
 * LoginUtil.requireLogin passes. About and privacy need no login.
 */
public class MySettingActivity extends BaseActivity<ActivityMySettingBinding, UserCenterViewModel> {

    /**
     * Holds whichever confirmation dialog was built last, so the listeners inside it can dismiss
     * it; the cancellation and logout handlers both overwrite it.
     */
    private MessageDialog dialog;

    @Override
    public void initView() {
        binding.aboutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(MyAboutActivity.class);
            }
        });
        binding.privacyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The page address travels under the "wapUrl" key, the same key the registration
                // screen uses for its policy pages.
                bundle.putString("wapUrl", "http://www.company.example/privacy");
                jumpActivity(WapActivity.class, bundle);
            }
        });
        binding.resetPasswordItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtil.requireLogin(mContext)) {
                    Bundle bundle = new Bundle();
                    // This reads the login name only after requireLogin has passed, so mUserInfo is
                    // expected to hold the current user here.
                    bundle.putString("userName", App.app.mUserInfo.getLoginName());
                    bundle.putInt("resetPasswordFormpage", 1);
                    jumpActivity(ResetPasswordActivity.class, bundle);
                }
            }
        });
        binding.cancelAccountItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtil.requireLogin(mContext)) {
                    dialog = new MessageDialog(mContext)
                            .setTitleText("注销声明")
                            .setMessage("账号资产将被清空\n\n1、账号一旦注销，您将无法登录该账号，您也无法以该账号登录使用我们提供的所有产品和服务;\n\n2、账号将不可找回账号注销后，包括但不限于您账号下绑定的用户信息、会员权益、浏览记录、关注、日程等信息将同步删除且不可找回。")
                            .setConfirmButton("确定注销", new View.OnClickListener() {
                                @Override
                                public void onClick(View confirmListener) {
                                    // The dialog is dismissed before the request starts, so it is
                                    // already gone when the result arrives.
                                    dialog.dismiss();
                                    mViewModel.removeUser(new BaseRequest());
                                    // Observing with this activity as lifecycle owner means the
                                    // callback runs only while the screen is active and is dropped
                                    // when it is destroyed.
                                    mViewModel.removeUserResult.observe(MySettingActivity.this, new Observer<BaseResponse>() {
                                        @Override
                                        public void onChanged(BaseResponse baseResponse) {
                                            if (baseResponse.isSuccess()) {
                                                ToastUtil.showShort(mContext, "账号注销成功");
                                                // Cookies and user info are cleared before
                                                // LoginActivity opens, and finish() then removes
                                                // this screen from the back stack so Back does not
                                                // return to a logged-in settings page.
                                                CookieUtils.clearCookies();

                                                App.app.mUserInfo.clearInfo();
                                                jumpActivity(LoginActivity.class);
                                                finish();
                                            } else {
                                                // The server message is appended as is; by Java
                                                // string concatenation a null msg shows as the text
                                                // "null".
                                                ToastUtil.showShort(mContext, "账号注销失败" + baseResponse.msg);
                                            }
                                        }
                                    });
                                }
                            }).setCancelButton("取消注销", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                }

            }
        });
        binding.logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtil.requireLogin(mContext)) {
                    // Same flow as account cancellation, but it calls logout and reads
                    // logoutResult instead of removeUser and removeUserResult.
                    dialog = new MessageDialog(mContext)
                            .setTitleText("退出提示")
                            .setMessage("确定退出登陆吗")
                            .setConfirmButton("确定退出", new View.OnClickListener() {
                                @Override
                                public void onClick(View confirmListener) {
                                    dialog.dismiss();
                                    mViewModel.logout(new BaseRequest());
                                    mViewModel.logoutResult.observe(MySettingActivity.this, new Observer<BaseResponse>() {
                                        @Override
                                        public void onChanged(BaseResponse baseResponse) {
                                            if (baseResponse.isSuccess()) {
                                                ToastUtil.showShort(mContext, "账号登出成功");
                                                CookieUtils.clearCookies();

                                                App.app.mUserInfo.clearInfo();
                                                jumpActivity(LoginActivity.class);
                                                finish();
                                            } else {
                                                ToastUtil.showShort(mContext, "账号登出失败" + baseResponse.msg);
                                            }
                                        }
                                    });
                                }
                            }).setCancelButton("取消退出", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs each time the screen comes back to the foreground, so the button follows a
        // login or logout made on another screen; INVISIBLE keeps the button's space in the
        // layout.
        if (App.app.mUserInfo.isLogin()) {
            binding.logoutButton.setVisibility(View.VISIBLE);
        } else {
            binding.logoutButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ActivityMySettingBinding getViewBinding(LayoutInflater inflater) {
        return ActivityMySettingBinding.inflate(inflater);
    }

    @Override
    public UserCenterViewModel getViewModel() {
        // ViewModelProvider scoped to this activity returns the same instance across configuration
        // changes.
        return new ViewModelProvider(this).get(UserCenterViewModel.class);
    }

    @Override
    public String getPageTitle() {
        return "设置";
    }
}
