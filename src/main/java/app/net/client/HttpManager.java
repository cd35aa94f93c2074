/*
 * Holds one lazily created RetrofitClient behind a process-wide singleton and forwards service
 * creation and base-URL changes to it.
 */
package app.net.client;

import app.net.client2.RetrofitClient;

public class HttpManager {
    public static volatile HttpManager instance = null;
    public RetrofitClient client = new RetrofitClient();

    public static HttpManager getInstance() {
        // The volatile field and the re-check inside the lock keep concurrent first calls from
        // building two instances.
        if (instance != null) {
            return instance;
        }
        synchronized (HttpManager.class) {
            if (instance == null) {
                instance = new HttpManager();
            }
            return instance;
        }
    }

    public <T> T createService(Class<T> clazz) {
        return client.createService(clazz);
    }

    public void setBaseUrl(String baseUrl) {
        client.setBaseUrl(baseUrl);
    }
}
