package com.soltetia.cartoon.module.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.soltetia.cartoon.bean.RegistrationRuleBean;
import com.soltetia.cartoon.launch.AppStart;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.stubserver.StubServer;
import java.nio.file.Files;
import java.time.Duration;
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

    /** what a listener got: a bean on success, the envelope's error code otherwise */
    static class Got<T> extends MHRCallbackListener<T> {
        T bean;
        String code;
        boolean done;

        @Override
        public void onSuccess(T t) {
            bean = t;
            done = true;
        }

        @Override
        public void onCustomException(String code, String message) {
            this.code = code;
            done = true;
        }

        @Override
        public void onFailure(com.brinotor.http.exception.HttpException t) {
            code = "failure";
            done = true;
        }

        Got<T> await() throws InterruptedException {
            for (int i = 0; i < 300 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            return this;
        }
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
