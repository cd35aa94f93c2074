/*
 * Gates actions behind login. requireLogin returns true when the user is logged in; otherwise it
 * opens LoginActivity and returns false.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import com.dorrelia.jyqzb.app.App;
import com.dorrelia.jyqzb.member.ui.LoginActivity;

import app.base.BaseActivity;

public class LoginUtil {

    public static boolean requireLogin(Context context) {
        if (App.app.mUserInfo.isLogin()) {
            return true;
        } else {
            startActivity(context, LoginActivity.class);
            return false;
        }
    }

    /**
     * The Intent carries no flags, so callers pass a context that can start an activity directly,
     * such as an Activity.
     */
    public static void startActivity(Context context, Class<? extends BaseActivity> clazz) {
        context.startActivity(new Intent(context, clazz));
    }
}
