package app.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrelia.jyqzb.app.App;
import com.dorrelia.jyqzb.member.entitty.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.cookie.CookieUtils;
import support.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class StubServerLoginTest {

    @Test
    public void demoUserLogsInAgainstTheStandIn() throws Exception {
        TestSupport.startStubServer();
        LoginResponse answer = TestSupport.loginDemoUser();

        assertTrue(answer.msg, answer.isSuccess());
        assertEquals("Y", answer.isSetSubscribe);
        assertEquals("Y", answer.isActivated);
        assertTrue(App.app.mUserInfo.isLogin());
        assertFalse(CookieUtils.getCookieValue("SCN").isEmpty());
        assertEquals(String.valueOf(answer.profileID), CookieUtils.getCookieValue("USER_ID"));
    }
}
