/*
 * Application start-up: installs MultiDex, sets the shared HttpManager's base URL, then creates an
 * empty UserInfo and tries a silent login.
 */
package com.dorrelia.jyqzb.app;

import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import app.member.api.UserAccountApi;
import app.net.callback2.SuccessCallback;
import app.net.client.HttpManager;
import lib.core.base.app.AppContextHolder;

import com.dorrelia.jyqzb.member.entitty.LoginResponse;
import com.dorrelia.jyqzb.member.entitty.UserInfo;
import com.ly.core.http.entity.BaseRequest;
import com.orhanobut.hawk.Hawk;

public class App extends AppContextHolder {

    public static App app;

    public UserInfo mUserInfo;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext so that classes in secondary dex files load
        // before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This has to be assigned before initUserInfo, because autoLogin reads mUserInfo through
        // this static field.
        app = this;

        initParams();

        initUserInfo();
    }

    /**
     * Uses the system property when it is set and the built-in address otherwise.
     */
    private void initParams(){
        // The setting api.base.url points the app at another backend, such as the stub server.
        HttpManager.getInstance().setBaseUrl(System.getProperty("api.base.url", "https://api.bidinfo.example"));
    }

    private void initUserInfo(){
        mUserInfo = new UserInfo();
        autoLogin();
    }

    private void autoLogin() {
        // Auto-login runs only when the Hawk flag is_auto_login is true (false when absent), the
        // scn is non-empty and the user id is non-zero.
        if (Hawk.get("is_auto_login", false) &&
                !TextUtils.isEmpty(app.mUserInfo.getScn()) &&
                app.mUserInfo.getUserId() != 0L) {
            // Only a success callback is passed; a response whose isSuccess() is false leaves
            // mUserInfo unchanged.
            UserAccountApi.getInstance().autoLogin(new BaseRequest(), new SuccessCallback<LoginResponse>() {
                @Override
                public void onSuccess(LoginResponse response) {
                    if (response.isSuccess()) {
                        app.mUserInfo.assignment(response);
                    }
                }
            });
        }
    }

}
