/*
 * Looks up one cookie value in persisted storage and clears the cookie jar of the shared HTTP
 * client.
 */
package app.net.cookie;

import android.text.TextUtils;

import java.util.List;

import lib.core.base.app.AppContextHolder;
import app.http.HttpClientManager;
import app.cookie.persistence.SharedPrefsCookiePersistence;

import okhttp3.Cookie;

public class CookieUtils {

    /**
     * 获取cookie里面的值
     */
    public static String getCookieValue(String key) {
        // Each call builds a new persistence object and reads what storage holds. The first cookie
        // with this name and a non-empty value wins; otherwise the empty string is returned.
        SharedPrefsCookiePersistence cookieStore = new SharedPrefsCookiePersistence(AppContextHolder.application.getApplicationContext());
        List<Cookie> cookies = cookieStore.load();
        for (Cookie cookie: cookies) {
            if (key.equals(cookie.name()) && !TextUtils.isEmpty(cookie.value())) {
                return cookie.value();
            }
        }
        return "";
    }

    public static void clearCookies() {
        HttpClientManager.getInstance().cookieJar.clear();
    }
}
