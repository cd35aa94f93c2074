/*
 * Wraps an OkHttp cookie so that hash-based collections treat cookies with the same name as one
 * entry, whatever their value, domain or path.
 */
package app.cookie.memory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public class CookieWrapper {

    public Cookie cookie;
    public CookieWrapper(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * Returns one wrapper per cookie in the input's iteration order, with duplicates kept.
     */
    public static List<CookieWrapper> wrapAll(Collection<Cookie> cookies) {
        List<CookieWrapper> wrappers = new ArrayList<CookieWrapper>(cookies.size());
        for (Cookie cookie : cookies) {
            wrappers.add(new CookieWrapper(cookie));
        }
        return wrappers;
    }

    public Cookie getCookie() {
        return cookie;
    }

    /**
     * Equality looks only at the name, so a cookie named sid for one domain equals one named sid
     * for another; null and non-wrappers give false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CookieWrapper)){
            return false;
        } else {
            CookieWrapper thatObj = (CookieWrapper) obj;
            return thatObj.cookie.name().equals(this.cookie.name());
        }
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + (cookie.name().hashCode());
        return hash;
    }
}
