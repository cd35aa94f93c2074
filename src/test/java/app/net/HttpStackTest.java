/*
 * Runs the HTTP stack under Robolectric against a MockWebServer, through UserAccountApi.autoLogin.
 * One test checks the request signature, the device fields, the User-Agent and cookie handling
 * across two calls; the other checks that an HTTP 500 still reaches the callback as a failed
 * LoginResponse.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorrelia.jyqzb.member.entitty.LoginResponse;
import com.ly.core.http.entity.BaseRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.member.api.UserAccountApi;
import app.net.cookie.CookieUtils;
import app.toast.Sha1Util;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import support.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class HttpStackTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        TestSupport.resetHttp(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Waits through TestSupport.idleUntil until the callback has set a response, then returns it.
     */
    private LoginResponse autoLogin() throws Exception {
        AtomicReference<LoginResponse> result = new AtomicReference<>();
        UserAccountApi.getInstance().autoLogin(new BaseRequest(), result::set);
        TestSupport.idleUntil(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void signsEachRequestAndSendsBackPersistentCookies() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"isSuccess\":\"Y\",\"loginName\":\"amy\"}")
                .addHeader("Set-Cookie", "SCN=s1; Max-Age=3600; Path=/")
                .addHeader("Set-Cookie", "TMP=t1; Path=/"));
        server.enqueue(new MockResponse().setBody("{\"isSuccess\":\"Y\"}"));

        assertEquals("amy", autoLogin().loginName);
        RecordedRequest first = server.takeRequest();
        JSONObject body = new JSONObject(first.getBody().readUtf8());
        String reqTime = body.getString("reqTime");
        // The sign is SHA-1 of the method name, the last six characters of reqTime and the
        // platform name; for a reqTime ending in 123456 it hashes userAutoLogin123456Android.
        assertEquals(Sha1Util.sha1("userAutoLogin" + reqTime.substring(reqTime.length() - 6) + "Android"),
                body.getString("sign"));
        assertFalse(body.getString("idfa").isEmpty());
        assertTrue(first.getHeader("User-Agent").startsWith("Android "));

        // Only the cookie with an expiry is stored; both go back with the next request.
        assertEquals("s1", CookieUtils.getCookieValue("SCN"));
        // getCookieValue gives an empty string, not null, for a name with nothing stored.
        assertEquals("", CookieUtils.getCookieValue("TMP"));
        autoLogin();
        String cookies = server.takeRequest().getHeader("Cookie");
        assertTrue(cookies.contains("SCN=s1") && cookies.contains("TMP=t1"));

        // clearCookies also removes the stored persistent cookie.
        CookieUtils.clearCookies();
        assertEquals("", CookieUtils.getCookieValue("SCN"));
    }

    @Test
    public void serverErrorBecomesFailedResponse() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        LoginResponse response = autoLogin();
        assertFalse(response.isSuccess());
        // The failure code the stack sets when the server answers with an error; the test pins its
        // exact value.
        assertEquals("A00001", response.code);
        assertNull(response.loginName);
    }
}
