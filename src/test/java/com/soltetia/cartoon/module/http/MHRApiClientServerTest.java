package com.soltetia.cartoon.module.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.soltetia.cartoon.bean.RegistrationRuleBean;
import com.soltetia.cartoon.jobs.Jobs.Got;
import com.soltetia.cartoon.launch.AppStart;
import com.soltetia.stubserver.StubServer;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's own API client against the replacement server: envelopes parsed into beans, errors into their codes. */
@RunWith(RobolectricTestRunner.class)
public class MHRApiClientServerTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, Files.createTempDirectory("server"));
        AppStart.pointAppAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registrationRuleComesBackAsItsBean() throws Exception {
        Got<RegistrationRuleBean> got = new Got<>();
        MHRApiClient.getRegistrationRule(got);
        got.await();
        assertNull(got.code);
        assertNotNull(got.bean);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersCode() throws Exception {
        Got<Object> got = new Got<>();
        MHRApiClient.loginDefault("nobody", "wrong-password", got);
        got.await();
        assertNull(got.bean);
        assertEquals("20001", got.code);
    }
}
