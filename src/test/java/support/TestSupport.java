package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import app.http.HttpClientManager;
import app.net.client.HttpManager;

/**
 * Shared steps of the Robolectric tests.
 */
public final class TestSupport {

    /**
     * The HTTP singletons outlive a test in Robolectric's sandbox; each test starts with new ones
     * bound to its own application.
     */
    public static void resetHttp(String baseUrl) {
        HttpClientManager.instance = null;
        HttpManager.instance = null;
        HttpManager.getInstance().setBaseUrl(baseUrl);
    }

    /**
     * Runs the main looper until the condition holds; Retrofit answers arrive on it.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }
}
