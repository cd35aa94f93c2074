/*
 * Builds Retrofit service proxies with an RxJava call adapter and a Gson converter, using baseUrl
 * and either its own OkHttpClient or the shared one from HttpClientManager.
 */
package app.net.client2;

import app.http.HttpClientManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public String baseUrl;
    public OkHttpClient httpClient;


    public final Retrofit.Builder createBuilder(){
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
    }

    /**
     * A new Retrofit is built on each call; baseUrl must be set first, because Retrofit refuses to
     * build without a base URL.
     */
    public <T> T createService(Class<T> type) {
        Retrofit.Builder builder = createBuilder();
        builder.baseUrl(baseUrl);
        builder.client(httpClient != null ? httpClient : HttpClientManager.getInstance().getClient());

        return builder.build().create(type);
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
