/*
 * Contract for keeping cookies across restarts: load returns the saved cookies, save writes
 * changed ones, and clear and removeAll delete them.
 */
package app.cookie.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * 句柄持久化和cookie的加载
 *
 */
public interface CookiePersistence {
    /**
     * 加载集合的初始状态
     */
    List<Cookie> load();

    /**
     * 保存每个更改过的cookie集合
     * @param cookies 新cookie集合
     */
    void save(Collection<Cookie> cookies);

    /**
     * 清除所有cookie
     */
    void clear();

    void removeAll(Collection<Cookie> cookiesToDelete);
}
