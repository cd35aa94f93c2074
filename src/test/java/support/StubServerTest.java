package support;

import org.junit.After;
import org.junit.Before;

/**
 * Base of the tests that run the screens against the stub server: it is started (or put back to
 * its seed data) before each test, and the calls still open are finished after it.
 */
public abstract class StubServerTest {

    @Before
    public void startStubServer() throws Exception {
        TestSupport.startStubServer();
    }

    @After
    public void finishCalls() throws Exception {
        TestSupport.finishCalls();
    }
}
