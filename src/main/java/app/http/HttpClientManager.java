/*
 * Lazily creates one shared manager and, on the first getClient call, one OkHttpClient with
 * 60-second timeouts, the signing interceptor and a cookie jar backed by in-memory and
 * SharedPreferences storage. The jar is kept in a field and stays null until the client is built.
 * A custom SSL socket factory is installed only when debug logging is on.
 */
package app.http;

import lib.core.base.app.AppContextHolder;
import app.net.cookie.PersistentCookieJar;
import app.cookie.memory.CookieCollection;
import app.cookie.memory.InMemoryCookieCollection;
import app.cookie.persistence.CookiePersistence;
import app.cookie.persistence.SharedPrefsCookiePersistence;
import app.interceptor.sign.SignInterceptor;
import app.toast.Logger;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpClientManager {
    public static volatile HttpClientManager instance;
    public OkHttpClient client;
    public PersistentCookieJar cookieJar;
    public final int timeoutSeconds = 60;

    public HttpClientManager() {

    }

    /**
     * The volatile field lets callers skip the lock once the instance exists, and the second check
     * inside the lock keeps two threads from creating separate instances.
     */
    public static HttpClientManager getInstance(){

        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new HttpClientManager();
                }
            }
        }
        return instance;

    }

    public OkHttpClient getClient() {

        if (client == null) {
            client = buildClient();
        }

        return client;
    }

    /**
     * Each call makes a new jar and overwrites cookieJar, and AppContextHolder.application must
     * already be set.
     */
    public OkHttpClient buildClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);

        builder.addInterceptor(new SignInterceptor());
        CookieCollection cookieCollection = new InMemoryCookieCollection();
        CookiePersistence cookiePersistence = new SharedPrefsCookiePersistence(AppContextHolder.application.getApplicationContext());
        cookieJar = new PersistentCookieJar(cookieCollection, cookiePersistence);


        builder.cookieJar(cookieJar);

        if (Logger.debugEnabled) {

            X509TrustManager xtm = CustomSslSocketFactory.trustManager;
            SSLSocketFactory sslSocketFactory = new CustomSslSocketFactory(xtm);
            builder.sslSocketFactory(sslSocketFactory, xtm);

        }

        return builder.build();
    }

}
