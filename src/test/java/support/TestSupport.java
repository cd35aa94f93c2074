package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrelia.jyqzb.member.entitty.LoginRequest;
import com.dorrelia.jyqzb.member.entitty.LoginResponse;
import com.dorrelia.jyqzb.utils.AESUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import app.http.HttpClientManager;
import app.member.viewmodel.LoginViewModel;
import app.net.client.HttpManager;
import stubserver.StubServer;

/**
 * Shared steps of the Robolectric tests.
 */
public final class TestSupport {

    /** The demo user seeded in stubs/server/stubserver/data.json: subscribed and activated. */
    public static final String DEMO_USER = "demo";
    public static final String DEMO_PASSWORD = "demo123";

    private static String stubUrl;

    /**
     * Starts the backend stand-in once per test JVM (per Robolectric sandbox) on a free port of
     * 127.0.0.1, or puts it back to its seed data, points the app at it and returns its base URL.
     */
    public static String startStubServer() throws IOException {
        if (stubUrl == null) {
            stubUrl = StubServer.start(0);
        } else {
            StubServer.reset();
        }
        System.setProperty("api.base.url", stubUrl);
        resetHttp(stubUrl);
        return stubUrl;
    }

    /**
     * Logs the demo user in through the app's own LoginViewModel, as the login screen does.
     */
    public static LoginResponse loginDemoUser() throws Exception {
        LoginRequest request = new LoginRequest();
        request.loginName = DEMO_USER;
        request.passWord = AESUtil.encrypt(DEMO_PASSWORD, AESUtil.getSafeKey(RuntimeEnvironment.getApplication()));
        request.autoLoginMode = "N";
        LoginViewModel model = new LoginViewModel();
        AtomicReference<LoginResponse> answer = new AtomicReference<>();
        model.loginResult.observeForever(answer::set);
        model.login(request);
        idleUntil(() -> answer.get() != null);
        return answer.get();
    }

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
     * Lets the requests a test leaves running end within that test: their answers would otherwise
     * reach the next test's main looper and update screens that no longer exist.
     */
    public static void finishCalls() throws Exception {
        if (HttpClientManager.instance != null && HttpClientManager.instance.client != null) {
            okhttp3.Dispatcher dispatcher = HttpClientManager.instance.client.dispatcher();
            idleUntil(() -> dispatcher.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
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
