package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.RegisterUserBean;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.jobs.Jobs.Got;
import com.soltetia.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs F (account and login), each from its screen against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Jobs.serve();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** F1: typing account and password on the login screen and tapping login signs in with the server's token. */
    @Test
    public void passwordLoginSignsInWithTheServersToken() throws Exception {
        RegisterUserBean r = new RegisterUserBean();
        r.setMode(1);
        r.setUserName("reader1");
        r.setUserPassword("secret77");
        Jobs.call(new Got<Object>() {}, l -> MHRApiClient.register(r, l));

        LoginRegisterActivity a = Jobs.open(LoginRegisterActivity.class);
        ((EditText) a.findViewById(R.id.et_account)).setText("reader1");
        ((EditText) a.findViewById(R.id.et_password)).setText("secret77");
        a.findViewById(R.id.cb_protocol).performClick();
        a.findViewById(R.id.btn_login).performClick();
        Jobs.await("signed in", () -> UserInfoController.isLogin());

        MHRUserBean user = UserInfoController.getUserInfo();
        assertEquals("reader1", user.getUserName());
        assertNotNull(UserInfoController.getTokenResult().getParameter());
        // the saved token is one the server accepts: it answers the user's own profile
        MHRUserBean me = Jobs.call(new Got<MHRUserBean>() {}, l -> MHRApiClient.getUserInfo(l));
        assertEquals("reader1", me.getUserName());
        assertTrue(a.isFinishing());
    }
}
