/*
 * Serves OkHttp cookies from an in-memory collection backed by a persistence store. The
 * constructor seeds the cache from the store. Responses add every cookie to the cache but write
 * only persistent ones to storage. Requests get the unexpired cookies that match the URL, while
 * expired ones are dropped from both. The three mutating methods are synchronized on the jar, so
 * cache and store change together.
 */
package app.net.cookie;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.cookie.memory.CookieCollection;
import app.cookie.persistence.CookiePersistence;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements CookieJar {
    public CookieCollection cache;
    public CookiePersistence store;

    public PersistentCookieJar(CookieCollection cache, CookiePersistence store) {
        this.cache = cache;
        this.store = store;
        cache.addAll(store.load());
    }

    public static boolean isExpired(Cookie cookie) {
        // The comparison is strictly less than now, so a cookie whose expiresAt equals the current
        // millisecond still counts as valid.
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        store.save(filterPersistent(cookies));
    }

    public static List<Cookie> filterPersistent(List<Cookie> cookies) {
        List<Cookie> persistentCookies = new ArrayList<>();

        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistentCookies.add(cookie);
            }
        }
        return persistentCookies;
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expiredCookies = new ArrayList<>();
        List<Cookie> validCookies = new ArrayList<>();

        Iterator<Cookie> it = cache.iterator();
        while (it.hasNext()) {
            Cookie currentCookie = it.next();

            if (isExpired(currentCookie)) {
                expiredCookies.add(currentCookie);
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // cache is being scanned.
                it.remove();
            } else if (currentCookie.matches(url)) {
                validCookies.add(currentCookie);
            }
        }

        store.removeAll(expiredCookies);

        return validCookies;
    }

    public synchronized void clear() {
        cache.clear();
        store.clear();
    }
}
