package com.soltetia.cartoon.module.http.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.bean.GetCollectBean;
import com.soltetia.cartoon.bean.MHRAnonyUserBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.jobs.Jobs;
import com.soltetia.cartoon.jobs.Jobs.Got;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The token-expiry codes 40009..40012 the server answers, and what MHRCallbackListener/TokenController do about each. */
@RunWith(RobolectricTestRunner.class)
public class TokenCodesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Jobs.serve();
        // the users are kept in memory across tests; start from a fresh install
        UserInfoController.clearUserInfo();
        UserInfoController.loadAnonyUser();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String collectCode() throws InterruptedException {
        Got<GetCollectBean> got = new Got<GetCollectBean>() {};
        MHRApiClient.getCollect("0", null, got);
        return got.await().code;
    }

    /** 40009 (token revoked, logged out elsewhere) and 40010 for a signed-in user (token unknown): signed out, login screen opens */
    @Test
    public void revokedOrUnknownTokenSignsTheUserOutToTheLoginScreen() throws Exception {
        MHRUserBean user = Jobs.signIn("revoked_reader", "secret-pass1");
        Jobs.call(new Got<Object>() {}, l -> MHRApiClient.logout(user.getUserId(), l));

        assertEquals("40009", collectCode());
        Jobs.await("signed out", () -> UserInfoController.getUser() == null);
        assertEquals(LoginRegisterActivity.class.getName(), Jobs.nextStarted().getComponent().getClassName());

        MHRUserBean other = Jobs.signIn("unknown_token_reader", "secret-pass3");
        other.getTokenResult().setParameter("not-issued-by-the-server");
        UserInfoController.saveUserInfo(other);
        assertEquals("40010", collectCode());
        Jobs.await("signed out", () -> UserInfoController.getUser() == null);
        assertEquals(LoginRegisterActivity.class.getName(), Jobs.nextStarted().getComponent().getClassName());
    }

    /** 40010 with no user on the device (fresh install): a new anonymous user and token are fetched and work */
    @Test
    public void missingTokenOnAFreshInstallFetchesAnAnonymousToken() throws Exception {
        assertEquals("40010", collectCode());
        Jobs.await("an anonymous token", () -> UserInfoController.getAnonyUser() != null
                && UserInfoController.getAnonyUser().getTokenResult() != null);
        assertNull(Jobs.nextStarted());
        assertNull(collectCode());
    }

    /** 40012, the token sent is another user's (the guest's): the signed-in user's own token comes back through public/rgt */
    @Test
    public void tokenOfAnotherUserIsReplacedThroughRgt() throws Exception {
        MHRUserBean user = Jobs.signIn("lost_token_reader", "secret-pass2");
        MHRAnonyUserBean guest = Jobs.call(new Got<MHRAnonyUserBean>() {}, MHRApiClient::createAnonymousUserV2);
        UserInfoController.saveAnonyUser(guest);
        user.setTokenResult(null);
        UserInfoController.saveUserInfo(user);

        assertEquals("40012", collectCode());
        Jobs.await("the user's own token", () -> UserInfoController.getUser().getTokenResult() != null);
        assertNotNull(UserInfoController.getUser());
        assertNull(collectCode());
    }
}
