/*
 * Static wrappers around android.util.Log that stay silent unless debugEnabled is set and the
 * message is non-empty.
 */
package app.toast;

import android.text.TextUtils;
import android.util.Log;

public class Logger {
    public static String tag = "APP_CORE";
    /**
     * False by default, so nothing is logged until the app turns it on.
     */
    public static boolean debugEnabled = false;

    public static void debug(String tag, String message) {
        if (debugEnabled && !TextUtils.isEmpty(message))
            Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        if (debugEnabled && !TextUtils.isEmpty(message))
            Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        if (debugEnabled && !TextUtils.isEmpty(message))
            Log.e(tag, message);
    }

    /**
     * Uses the static tag field, while the other methods take their tag as a parameter.
     */
    public static void errorDefaultTag(String message) {
        if (debugEnabled && !TextUtils.isEmpty(message))
            Log.e(tag, message);
    }
}
