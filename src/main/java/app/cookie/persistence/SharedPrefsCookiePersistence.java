/*
 * Stores each cookie as an encoded string in a private SharedPreferences file, one entry per key
 * from toKey, and commits each batch synchronously; loading decodes every entry and drops any that
 * fail to decode.
 */
package app.cookie.persistence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.ly.core.http.cookie.persistence.SerializableCookie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

@SuppressLint("CommitPrefEdits")
public class SharedPrefsCookiePersistence implements CookiePersistence {

    public final SharedPreferences prefs;

    public SharedPrefsCookiePersistence(Context context){
        this(context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE));
    }

    public SharedPrefsCookiePersistence(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String toKey(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    @Override
    public List<Cookie> load() {
        List<Cookie> cookies = new ArrayList<Cookie>(prefs.getAll().size());
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Every value in this file is cast to String, so a non-string entry there would throw
            // ClassCastException.
            String serializedCookie = (String) entry.getValue();
            Cookie cookie = new SerializableCookie().decode(serializedCookie);
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void save(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            // An existing key is overwritten, so saving a changed cookie replaces its stored copy.
            editor.putString(toKey(cookie), new SerializableCookie().encode(cookie));
        }
        editor.commit();
    }

    @Override
    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        // Empties every entry in the preferences file given to the constructor.
        editor.clear().commit();
    }

    @Override
    public void removeAll(Collection<Cookie> cookiesToDelete) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookiesToDelete) {
            editor.remove(toKey(cookie));
        }
        editor.commit();
    }

}
