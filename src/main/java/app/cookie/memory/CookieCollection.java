/*
 * Iterable cookie store that takes cookies in batches and can be emptied.
 */
package app.cookie.memory;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * cookie 集合
 */
public interface CookieCollection extends Iterable<Cookie> {
    void addAll(Collection<Cookie> cookies);
    void clear();
}
