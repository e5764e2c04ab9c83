/*
 * Drives account and login flows end to end under Robolectric: each test opens real screens, types
 * into their fields, taps their buttons, then checks both the user saved by UserInfoController and
 * what a local StubServer answers. A fresh server with its own temporary data directory is started
 * before every test and stopped after it, so accounts never leak between tests. Verification codes
 * are read back from the server's /admin/codes endpoint, slide captchas are passed by calling the
 * JsBridge directly, and raw HTTP requests act for another device with its own token. The
 * view-search and request helpers at the end are package-private, so other tests in this package
 * can call them.
 */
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
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.fastjson.JSON;
import com.soltetia.cartoon.activities.EmailRegisterActivity;
import com.soltetia.cartoon.activities.LoginActivity;
import com.soltetia.cartoon.activities.SetPwdActivity;
import com.soltetia.cartoon.common.dialog.JsBridge;
import com.soltetia.cartoon.common.dialog.SlideVerifyDialog;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import com.soltetia.cartoon.activities.EmailBindingActivity;
import com.soltetia.cartoon.activities.PasswordModificationActivity;
import com.soltetia.cartoon.activities.PasswordSetupActivity;
import com.soltetia.cartoon.activities.PhoneBindingActivity;
import com.soltetia.cartoon.activities.RetrievePasswordActivity;
import com.soltetia.cartoon.common.dialog.LoginHelperDialog;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import java.util.HashMap;
import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.activities.SelfAnonymousSyncActivity;
import com.soltetia.cartoon.activities.SettingActivity;
import com.soltetia.cartoon.activities.user.AccountAuthorityActivity;
import com.soltetia.cartoon.activities.user.AccountStateActivity;
import com.soltetia.cartoon.activities.user.AccountUnregisterActivity;
import com.soltetia.cartoon.activities.user.UnregisterReasonActivity;
import com.soltetia.cartoon.activities.user.UnregisterResultActivity;
import com.soltetia.cartoon.bean.MHRAnonyUserBean;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import com.soltetia.cartoon.activities.HomeActivity;
import org.robolectric.RobolectricTestRunner;

/** Jobs F (account and login), each from its screen against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Started anew for every test; its port is needed to build the admin and raw request URLs.
     */
    private StubServer server;
    /**
     * Temporary directory the server keeps its data in; Jobs.catalog reads the manga list from it.
     */
    private java.nio.file.Path data;

    @Before
    public void setUp() throws Exception {
        // A new directory for each test keeps accounts and codes from one test out of the next.
        data = java.nio.file.Files.createTempDirectory("server");
        // Port 0 lets the server take any free port, which it reports later through port().
        server = StubServer.start(0, data);
        // Done before any test opens a screen, so every flow below runs against this test's
        // server.
        com.soltetia.cartoon.launch.AppStart.pointAppAt(server);
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, whether it passed or failed.
        server.stop();
    }

    /** Typing account and password on the login screen and tapping login signs in with the server's token. */
    @Test
    public void passwordLoginSignsInWithTheServersToken() throws Exception {
        // The account is created through the API, so the test exercises only the login screen
        // itself.
        RegisterUserBean r = new RegisterUserBean();
        r.setMode(1);
        r.setUserName("reader1");
        r.setUserPassword("secret77");
        // The empty braces make an anonymous subclass of Got, whose type argument stays readable
        // at run time.
        Jobs.call(new Got<Object>() {}, l -> MHRApiClient.register(r, l));

        LoginRegisterActivity a = Jobs.open(LoginRegisterActivity.class);
        ((EditText) a.findViewById(R.id.et_account)).setText("reader1");
        ((EditText) a.findViewById(R.id.et_password)).setText("secret77");
        // The agreement box is ticked before login, as in each login and register flow in this
        // class.
        a.findViewById(R.id.cb_protocol).performClick();
        a.findViewById(R.id.btn_login).performClick();
        // The login request completes asynchronously, so the test waits on the saved login state
        // instead of asserting right after the click.
        Jobs.await("signed in", () -> UserInfoController.isLogin());

        MHRUserBean user = UserInfoController.getUserInfo();
        assertEquals("reader1", user.getUserName());
        assertNotNull(UserInfoController.getTokenResult().getParameter());
        // the saved token is one the server accepts: it answers the user's own profile
        MHRUserBean me = Jobs.call(new Got<MHRUserBean>() {}, l -> MHRApiClient.getUserInfo(l));
        assertEquals("reader1", me.getUserName());
        // A successful login also closes the login screen.
        assertTrue(a.isFinishing());
    }

    /** Phone + SMS code logs a new phone in, and the set-password screen that follows gives it a password. */
    @Test
    public void phoneCodeLoginThenSetPassword() throws Exception {
        LoginActivity a = Jobs.open(LoginActivity.class);
        // Phone flows type the bare number, while the code lookup key below adds the area code and
        // a hyphen, as "86-" followed by the number.
        type(a, R.id.et_phone, "13800001111");
        a.findViewById(R.id.tv_get_verify_code).performClick();
        // The slide captcha appears after "get code" is tapped and has to be passed before the
        // server issues the code.
        passSlideCaptcha(a);
        String code = await_code("86-13800001111");
        type(a, R.id.et_verify_code, code);
        a.findViewById(R.id.cb_protocol).performClick();
        a.findViewById(R.id.btn_login).performClick();
        Jobs.await("signed in", () -> UserInfoController.isLogin());
        assertEquals("13800001111", UserInfoController.getUserInfo().getUserName());

        // Under Robolectric a started activity is only recorded, not launched, so the test takes
        // that intent and opens the next screen with it itself.
        Intent next = Jobs.nextStarted();
        assertEquals(SetPwdActivity.class.getName(), next.getComponent().getClassName());
        SetPwdActivity set = Jobs.open(SetPwdActivity.class, next);
        type(set, R.id.et_password, "phonepw1");
        set.findViewById(R.id.btn_set_pwd).performClick();
        Jobs.await("password set", set::isFinishing);
        // the phone number now logs in with that password
        MHRUserBean again = Jobs.call(new Got<MHRUserBean>() {}, l -> MHRApiClient.login("13800001111", "phonepw1", 1, l));
        assertEquals("13800001111", again.getUserName());
    }

    /** Registering by e-mail (code sent to the address) creates the account and signs it in. */
    @Test
    public void emailRegisterCreatesAndSignsIn() throws Exception {
        EmailRegisterActivity a = Jobs.open(EmailRegisterActivity.class);
        a.findViewById(R.id.tv_email_label).performClick();
        type(a, R.id.et_email, "ann@mail.example");
        a.findViewById(R.id.tv_get_verify_code).performClick();
        // The label of this wait marks that the captcha appears only after the address has been
        // checked; passSlideCaptcha then waits for the same dialog again.
        Jobs.await("e-mail checked", () -> slide(a) != null);
        passSlideCaptcha(a);
        type(a, R.id.et_verify_code, await_code("ann@mail.example"));
        type(a, R.id.et_password, "annpass1");
        a.findViewById(R.id.cb_protocol).performClick();
        a.findViewById(R.id.btn_register).performClick();
        Jobs.await("registered", () -> UserInfoController.isLogin());
        assertTrue(a.isFinishing());
        MHRUserBean me = Jobs.call(new Got<MHRUserBean>() {}, l -> MHRApiClient.getUserInfo(l));
        // The address has to reach the server's profile, not only the saved local user.
        assertEquals("ann@mail.example", me.getEmail());
    }

    /** The old phone registration: number checked, code verified, then the password screen registers the account. */
    @Test
    public void oldPhoneRegistrationWithPasswordSetup() throws Exception {
        // This older screen asks for no captcha before it sends the code.
        com.soltetia.cartoon.activities.PhoneRegisterActivity a = Jobs.open(com.soltetia.cartoon.activities.PhoneRegisterActivity.class);
        type(a, R.id.et_phone_number_input, "13500005555");
        a.findViewById(R.id.btn_send_child).performClick();
        type(a, R.id.et_content_child, await_code("86-13500005555"));
        a.findViewById(R.id.btn_verification).performClick();
        // Verifying the code closes this screen and starts the password setup screen, which does
        // the actual registration.
        Jobs.await("code verified", a::isFinishing);
        Intent next = Jobs.nextStarted();
        assertEquals(PasswordSetupActivity.class.getName(), next.getComponent().getClassName());
        PasswordSetupActivity set = Jobs.open(PasswordSetupActivity.class, next);
        type(set, R.id.et_password_input, "phone555");
        set.findViewById(R.id.btn_verification).performClick();
        Jobs.await("registered", () -> UserInfoController.isLogin());
        MHRUserBean u = Jobs.call(new Got<MHRUserBean>() {}, l -> MHRApiClient.login("13500005555", "phone555", 1, l));
        // For this flow the number is checked in the telephone field rather than the user name.
        assertEquals("13500005555", u.getTelephone());
    }

    /** "forgot password" by phone: the help dialog opens the retrieve screen, whose reset lets the new password log in. */
    @Test
    public void forgottenPasswordResetByPhone() throws Exception {
        // The account is made by phone-code login and therefore has no password; clearing the
        // saved user afterwards leaves the app signed out.
        phoneUser("13900002222");
        UserInfoController.clearUserInfo();
        LoginRegisterActivity login = Jobs.open(LoginRegisterActivity.class);
        login.findViewById(R.id.tv_password_forget).performClick();
        // The help dialog is a fragment that is added asynchronously, so the test waits until the
        // fragment manager holds it.
        Jobs.await("help dialog", () -> login.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoginHelperDialog));
        LoginHelperDialog help = (LoginHelperDialog) login.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LoginHelperDialog).findFirst().get();
        help.requireView().findViewById(R.id.iv_find_pwd_phone).performClick();
        Intent next = Jobs.nextStarted();
        RetrievePasswordActivity a = Jobs.open(RetrievePasswordActivity.class, next);
        type(a, R.id.et_phone, "13900002222");
        a.findViewById(R.id.tv_get_verify_code).performClick();
        passSlideCaptcha(a);
        type(a, R.id.et_verify_code, await_code("86-13900002222"));
        type(a, R.id.et_password, "newpass9");
        a.findViewById(R.id.btn_reset).performClick();
        // nextStarted is polled until the login screen's intent shows up, since the reset request
        // finishes after the click returns.
        Jobs.await("back to login", () -> {
            Intent i2 = Jobs.nextStarted();
            return i2 != null && i2.getComponent().getClassName().equals(LoginRegisterActivity.class.getName());
        });
        MHRUserBean u = Jobs.call(new Got<MHRUserBean>() {}, l -> MHRApiClient.login("13900002222", "newpass9", 1, l));
        assertEquals("13900002222", u.getUserName());
    }

    /** The old screens: "get password" sends a code to the account, and the reset screen sets the new password with the key. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, as the screenshot draws it
    public void oldForgetAndResetPasswordScreens() throws Exception {
        MHRUserBean u = phoneUser("13400006666");
        // Code type 4 is what the test requests before binding; the code itself is then read from
        // the admin endpoint and used in the raw bind request.
        Jobs.call(new Got<HashMap<String, Object>>() {}, l -> MHRApiClient.sendEmailCode("lee@mail.example", 4, "img", l));
        // The account needs a bound e-mail, because the old forget-password screen sends its code
        // to an address.
        raw("api/v1/user/bindEmail", u.getTokenResult().getParameter(),
                "{\"email\":\"lee@mail.example\",\"verificationCode\":\"" + adminCode("lee@mail.example") + "\"}");
        // Signed out again, so the forget-password screen is used as by someone who cannot log in.
        UserInfoController.clearUserInfo();
        com.soltetia.cartoon.activities.ForgetPasswordActivity f = Jobs.open(com.soltetia.cartoon.activities.ForgetPasswordActivity.class);
        Jobs.screenshot(f, "F6_forget");
        MangaJobsTest.apart(f.findViewById(R.id.tv_title), f.findViewById(R.id.et_mail), f.findViewById(R.id.btn_get_password));
        assertTrue("the e-mail box has no hint", ((EditText) f.findViewById(R.id.et_mail)).getHint().length() > 0);
        assertTrue("the button unlabelled", ((TextView) f.findViewById(R.id.btn_get_password)).getText().length() > 0);
        type(f, R.id.et_mail, "lee@mail.example");
        f.findViewById(R.id.btn_get_password).performClick();
        String code = await_code("lee@mail.example");
        // The reset request is sent with an empty token, which still produces an "Authorization:
        // Bearer " header; the key in its response is what ResetPasswordActivity receives through
        // the "phoneResetPassword" extra.
        String key = raw("api/v1/user/resetPwd", "", "{\"userMailbox\":\"lee@mail.example\",\"verificationCode\":\"" + code + "\"}")
                .getJSONObject("response").getString("key");

        RegisterUserBean bean = new RegisterUserBean();
        bean.setKey(key);
        bean.setAreaCode("86");
        bean.setTelephone("13400006666");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.soltetia.cartoon.activities.ResetPasswordActivity.class);
        intent.putExtra("phoneResetPassword", bean);
        com.soltetia.cartoon.activities.ResetPasswordActivity r = Jobs.open(com.soltetia.cartoon.activities.ResetPasswordActivity.class, intent);
        Jobs.screenshot(r, "F6_reset");
        EditText pwd = r.findViewById(R.id.et_pwd_input);
        MangaJobsTest.apart(r.findViewById(R.id.tv_title), pwd, r.findViewById(R.id.cb_password_forget), r.findViewById(R.id.btn_verification));
        assertTrue("the password box has no hint", pwd.getHint().length() > 0);
        // 40dp converted to pixels by the screen density; with the xhdpi qualifier the density is
        // 2, so the box needs at least 80 pixels.
        assertTrue("the password box too low to type in", pwd.getHeight() >= 40 * r.getResources().getDisplayMetrics().density);
        assertTrue("the show-password box unlabelled", ((TextView) r.findViewById(R.id.cb_password_forget)).getText().length() > 0);
        type(r, R.id.et_pwd_input, "reset666");
        r.findViewById(R.id.btn_verification).performClick();
        Jobs.await("password reset", r::isFinishing);
        // The final check is that a login with the new password completes.
        Jobs.call(new Got<MHRUserBean>() {}, l -> MHRApiClient.login("13400006666", "reset666", 1, l));
    }

    /** Change password: the old one is checked, the setup screen takes the new one, and it logs in. */
    @Test
    public void changePasswordAfterCheckingTheOldOne() throws Exception {
        Jobs.signIn("reader7", "oldpass7");
        PasswordModificationActivity a = Jobs.open(PasswordModificationActivity.class);
        type(a, R.id.et_password_input, "oldpass7");
        a.findViewById(R.id.btn_verification).performClick();
        // The old password is only accepted when this screen closes and starts the setup screen.
        Jobs.await("old password accepted", a::isFinishing);
        Intent next = Jobs.nextStarted();
        assertEquals(PasswordSetupActivity.class.getName(), next.getComponent().getClassName());
        PasswordSetupActivity set = Jobs.open(PasswordSetupActivity.class, next);
        type(set, R.id.et_password_input, "newpass7");
        set.findViewById(R.id.btn_verification).performClick();
        Jobs.await("new password saved", set::isFinishing);
        Jobs.call(new Got<MHRUserBean>() {}, l -> MHRApiClient.login("reader7", "newpass7", 1, l));
        Got<MHRUserBean> old = new Got<MHRUserBean>() {};
        MHRApiClient.login("reader7", "oldpass7", 1, old);
        // The old password must now be refused: the awaited result carries the code "20001"
        // instead of a user.
        assertEquals("20001", old.await().code);
    }

    /** A wrong old password does not open the setup screen. */
    @Test
    public void changePasswordRefusesAWrongOldOne() throws Exception {
        Jobs.signIn("reader8", "oldpass8");
        PasswordModificationActivity a = Jobs.open(PasswordModificationActivity.class);
        type(a, R.id.et_password_input, "guess123");
        a.findViewById(R.id.btn_verification).performClick();
        // In the refused case nothing appears to wait for, so a fixed 800 ms pause gives the
        // request time to return before checking that nothing happened.
        Jobs.settle(800);
        assertTrue(!a.isFinishing());
        // No next screen may have been started.
        assertEquals(null, Jobs.nextStarted());
    }

    /** Binding a phone number: code sent to it, bound on the server and in the saved user. */
    @Test
    public void bindPhoneNumber() throws Exception {
        Jobs.signIn("reader9", "pass9999");
        PhoneBindingActivity a = Jobs.open(PhoneBindingActivity.class);
        type(a, R.id.et_phone, "13700003333");
        a.findViewById(R.id.tv_get_verify_code).performClick();
        passSlideCaptcha(a);
        type(a, R.id.et_verify_code, await_code("86-13700003333"));
        a.findViewById(R.id.btn_bind).performClick();
        // Waits on the telephone in the saved user, which changes only after the server answers
        // the bind.
        Jobs.await("bound", () -> "13700003333".equals(UserInfoController.getUserInfo().getTelephone()));
        MHRUserBean me = Jobs.call(new Got<MHRUserBean>() {}, l -> MHRApiClient.getUserInfo(l));
        assertEquals("13700003333", me.getTelephone());
    }

    /** Binding an e-mail, then changing it (old address re-verified, new one confirmed by its code). */
    @Test
    public void bindThenChangeEmail() throws Exception {
        Jobs.signIn("reader10", "pass1010");
        EmailBindingActivity a = Jobs.open(EmailBindingActivity.class);
        type(a, R.id.et_email, "first@mail.example");
        a.findViewById(R.id.tv_get_verify_code).performClick();
        passSlideCaptcha(a);
        type(a, R.id.et_verify_code, await_code("first@mail.example"));
        a.findViewById(R.id.btn_bind).performClick();
        Jobs.await("bound", a::isFinishing);
        assertEquals("first@mail.example", Jobs.call(new Got<MHRUserBean>() {}, l -> MHRApiClient.getUserInfo(l)).getEmail());

        EmailBindingActivity b = Jobs.open(EmailBindingActivity.class);
        // Only the first character of the old address is checked, so the test does not depend on
        // how the rest is displayed.
        assertTrue(((android.widget.TextView) b.findViewById(R.id.tv_old_email)).getText().toString().startsWith("f"));
        b.findViewById(R.id.tv_get_verify_code).performClick();
        passSlideCaptcha(b);
        type(b, R.id.et_verify_code, await_code("first@mail.example"));
        b.findViewById(R.id.btn_bind).performClick();
        // Either the cleared code field or a visible address field counts as the screen moving on
        // to the new address.
        Jobs.await("old address verified", () -> ((EditText) b.findViewById(R.id.et_verify_code)).length() == 0
                || b.findViewById(R.id.et_email).getVisibility() == android.view.View.VISIBLE);
        // A short pause lets the screen finish switching before the new address is typed.
        Jobs.settle(300);
        type(b, R.id.et_email, "second@mail.example");
        // The code for the old address is cleared before a code for the new address is requested;
        // no captcha is passed for this second send.
        type(b, R.id.et_verify_code, "");
        b.findViewById(R.id.tv_get_verify_code).performClick();
        type(b, R.id.et_verify_code, await_code("second@mail.example"));
        b.findViewById(R.id.btn_bind).performClick();
        Jobs.await("changed", b::isFinishing);
        assertEquals("second@mail.example", UserInfoController.getUserInfo().getEmail());
        assertEquals("second@mail.example", Jobs.call(new Got<MHRUserBean>() {}, l -> MHRApiClient.getUserInfo(l)).getEmail());
    }

    /** Importing the device's guest shelf into the signed-in account merges its collection on the server. */
    @Test
    public void mergeGuestShelfIntoAccount() throws Exception {
        MHRUserBean user = Jobs.signIn("reader12", "pass1212");
        // A guest user is created and saved next to the signed-in user, which is the state the
        // sync screen imports from.
        MHRAnonyUserBean guest = Jobs.call(new Got<MHRAnonyUserBean>() {}, l -> MHRApiClient.createAnonymousUserV2(l));
        UserInfoController.saveAnonyUser(guest);
        // The first manga of the catalog in the server's data directory gives an id that surely
        // exists on the server.
        int mangaId = Jobs.catalog(data).getJSONArray("mangas").getJSONObject(0).getIntValue("mangaId");
        // The guest's own token puts the manga on the guest shelf, as the guest's device would
        // have done.
        raw("api/v3/user/saveCollect", guest.getTokenResult().getParameter(),
                "{\"mangaCollectInfo\":[{\"mangaId\":" + mangaId + "}]}");

        SelfAnonymousSyncActivity a = Jobs.open(SelfAnonymousSyncActivity.class);
        a.findViewById(R.id.tv_import_registered_account).performClick();
        Jobs.await("merged", () -> a.findViewById(R.id.tv_complete).getVisibility() == View.VISIBLE);
        // The collection is read with the account's token; the whole JSON serves as the failure
        // message so a missing id can be seen.
        JSONObject collect = raw("api/v3/user/getCollect?version=0", user.getTokenResult().getParameter(), null);
        assertTrue(collect.toJSONString(), collect.toJSONString().contains("\"mangaId\":" + mangaId));
    }

    /** "exit" in settings, confirmed, logs out: the user is cleared and the server revokes the token. */
    @Test
    public void logoutFromSettings() throws Exception {
        MHRUserBean user = Jobs.signIn("reader13", "pass1313");
        SettingActivity a = Jobs.open(SettingActivity.class);
        clickRow(a, str(R.string.str_setting_exit));
        clickInDialog(str(R.string.str_exit_yes));
        Jobs.await("signed out", () -> !UserInfoController.isLogin());
        assertTrue(a.isFinishing());
        JSONObject answer = raw("api/v1/user/getUserInfo", user.getTokenResult().getParameter(), null);
        // The revoked token must now be answered with error code 40009 inside errorResponse; raw
        // reads such answers from the error stream when the status is 400 or higher.
        assertEquals(40009, answer.getJSONObject("errorResponse").getIntValue("code"));
    }

    /**
     * From the launcher, me tab, settings, "account & authority", delete the account: the confirm button is off
     * until the agreement is ticked; then state, reason, and the account is signed out and gone.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xhdpi") // a phone's screen, as the screenshot draws it
    public void unregisterAccount() throws Exception {
        MHRUserBean user = Jobs.signIn("reader14", "pass1414");
        // Starts from the launcher, so the whole navigation from the home screen is exercised.
        HomeActivity home = MangaJobsTest.fromLauncher();
        home.findViewById(R.id.rl_self).performClick();
        // The nickname appearing on the "me" tab shows that the user data has loaded before
        // settings are opened.
        Jobs.await("me tab", () -> Jobs.shows(home, user.getNickName()));
        clickRow(home, str(R.string.str_self_setting));
        // Each following screen is opened from the intent the previous one started, since
        // Robolectric does not launch it.
        SettingActivity settings = Jobs.open(SettingActivity.class, Jobs.nextStarted());
        clickRow(settings, str(R.string.account_authority_title));
        AccountAuthorityActivity auth = Jobs.open(AccountAuthorityActivity.class, Jobs.nextStarted());
        Jobs.await("menu", () -> Jobs.shows(auth, str(R.string.account_authority_unregister)));
        clickRow(auth, str(R.string.account_authority_unregister));
        AccountUnregisterActivity un = Jobs.open(AccountUnregisterActivity.class, Jobs.nextStarted());
        Jobs.screenshot(un, "F14_unregister");
        android.widget.Button confirm = un.findViewById(R.id.btn_confirm);
        assertTrue(Jobs.shows(un, user.getNickName()) && Jobs.shows(un, str(R.string.unregister_heading)));
        assertTrue("confirm is not shown", confirm.isShown() && confirm.getWidth() > 0 && confirm.getText().length() > 0);
        // Confirm has to stay disabled until the agreement box is ticked.
        assertTrue("confirm works before the agreement is ticked", !confirm.isEnabled());
        un.findViewById(R.id.cb_agreement).performClick();
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        AccountStateActivity state = Jobs.open(AccountStateActivity.class, Jobs.nextStarted());
        Jobs.await("state checked", () -> state.findViewById(R.id.btn_confirm).isEnabled());
        RecyclerView states = state.findViewById(R.id.recycler_view);
        // The account's state rows are loaded asynchronously, so the screenshot waits until the
        // list has children.
        Jobs.await("the account's state rows", () -> states.getChildCount() > 0);
        Jobs.screenshot(state, "F14_state");
        MangaJobsTest.apart(state.findViewById(R.id.tv_title), state.findViewById(R.id.iv_avatar), state.findViewById(R.id.tv_name),
                states.getChildAt(0).findViewById(R.id.tv_title), state.findViewById(R.id.btn_confirm));
        // The avatar has to stay shorter than the state list below it.
        assertTrue("the avatar fills the screen", state.findViewById(R.id.iv_avatar).getHeight() < states.getHeight());
        assertTrue("confirm unlabelled", ((android.widget.Button) state.findViewById(R.id.btn_confirm)).getText().length() > 0);
        state.findViewById(R.id.btn_confirm).performClick();
        UnregisterReasonActivity reason = Jobs.open(UnregisterReasonActivity.class, Jobs.nextStarted());
        RecyclerView reasons = reason.findViewById(R.id.recycler_view);
        // At least two reason rows are needed, because the picked row is compared with the one
        // after it.
        Jobs.await("reasons", () -> reasons.getChildCount() > 1);
        reasons.getChildAt(0).performClick();
        Jobs.settle(300);
        Jobs.screenshot(reason, "F14_reason");
        android.widget.Button go = reason.findViewById(R.id.btn_confirm);
        MangaJobsTest.apart(reason.findViewById(R.id.tv_title), reasons.getChildAt(0).findViewById(R.id.tv_title), reasons.getChildAt(1).findViewById(R.id.tv_title), go);
        // Same 40dp minimum as above: 80 pixels at the xhdpi density of 2.
        assertTrue("reason rows too low to tap", reasons.getChildAt(0).getHeight() >= 40 * reason.getResources().getDisplayMetrics().density);
        android.widget.ImageView picked = reasons.getChildAt(0).findViewById(R.id.iv_state), other = reasons.getChildAt(1).findViewById(R.id.iv_state);
        assertTrue("a reason's mark is not shown", picked.isShown() && picked.getWidth() > 0 && picked.getDrawable() != null);
        // Different constant states of the two current drawables mean the picked row shows a
        // different mark than the unpicked one.
        assertTrue("the picked reason shows no mark",
                picked.getDrawable().getCurrent().getConstantState() != other.getDrawable().getCurrent().getConstantState());
        assertTrue("confirm unlabelled", go.isEnabled() && go.getText().length() > 0);
        go.performClick();
        // A one-element array carries the intent out of the lambda; the assignment inside the
        // condition is non-null whenever it runs, so it never changes the result.
        Intent[] result = new Intent[1];
        Jobs.await("result page", () -> {
            Intent i2 = Jobs.nextStarted();
            return i2 != null && i2.getComponent().getClassName().equals(UnregisterResultActivity.class.getName()) && (result[0] = i2) != null;
        });
        UnregisterResultActivity done = Jobs.open(UnregisterResultActivity.class, result[0]);
        Jobs.screenshot(done, "F14_result");
        android.widget.Button home2 = done.findViewById(R.id.btn_confirm);
        MangaJobsTest.apart(done.findViewById(R.id.tv_title), done.findViewById(R.id.tv_description), home2);
        assertTrue("the result's button unlabelled", home2.getText().length() > 0);
        assertTrue(!UserInfoController.isLogin());
        Got<MHRUserBean> again = new Got<MHRUserBean>() {};
        MHRApiClient.login("reader14", "pass1414", 1, again);
        // After deletion a login with the old credentials gets the same refusal code as a wrong
        // password.
        assertEquals("20001", again.await().code);
    }

    /** "account & authority" from settings lists the notification permission and opens the system's app settings. */
    @Test
    public void accountAuthorityListsPermissions() throws Exception {
        Jobs.signIn("reader15", "pass1515");
        SettingActivity s = Jobs.open(SettingActivity.class);
        clickRow(s, str(R.string.account_authority_title));
        AccountAuthorityActivity a = Jobs.open(AccountAuthorityActivity.class, Jobs.nextStarted());
        Jobs.await("permission row", () -> Jobs.shows(a, str(R.string.account_authority_notification)));
        clickRow(a, str(R.string.account_authority_notification));
        Intent settings = Jobs.nextStarted();
        // The notification row opens the system's settings page for this application, identified
        // by a "package:" URI with the app's package name.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + a.getPackageName(), settings.getData().toString());
    }

    /** The third-party binding screen shows the accounts the server has bound (WeChat on, QQ off). */
    @Test
    public void boundThirdAccountsShown() throws Exception {
        MHRUserBean me = Jobs.signIn("reader16", "pass1616");
        // The binding is made directly on the server with bindType "8", so the screen has to show
        // it from what the server reports.
        raw("api/v1/user/bindAccount", me.getTokenResult().getParameter(),
                "{\"bindType\":\"8\",\"bindId\":\"wx-77\",\"bindName\":\"Owl\",\"bindHeadimageUrl\":\"\"}");
        com.soltetia.cartoon.activities.BindAccountActivity a = Jobs.open(com.soltetia.cartoon.activities.BindAccountActivity.class);
        // The switch images are compared by the resource they were created from, read through
        // Robolectric's drawable shadow.
        Jobs.await("bindings loaded", () -> switchOf(a, str(R.string.str_wechat)) == R.mipmap.switch_open);
        assertEquals(R.mipmap.switch_close, switchOf(a, str(R.string.str_qq)));
    }

    private static int switchOf(Activity a, String name) {
        // A missing label makes row null, and the loop below then throws.
        View row = findText(a.getWindow().getDecorView(), name);
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        android.widget.ImageView sw = row.findViewById(R.id.iv_switch);
        return org.robolectric.Shadows.shadowOf(sw.getDrawable()).getCreatedFromResId();
    }

    /** WeChat login without the WeChat SDK set up tells the user to check WeChat and starts nothing. */
    @Test
    public void wechatLoginWithoutTheSdk() throws Exception {
        LoginRegisterActivity a = Jobs.open(LoginRegisterActivity.class);
        // Starts at -1 so that it still being -1 later proves neither callback ran.
        int[] result = {-1};
        com.soltetia.cartoon.common.utils.WechatLoginUtil.INSTANCE.startLogin(a, new com.soltetia.cartoon.common.utils.LoginCallback() {
            @Override
            public void onResult(int code) {
                result[0] = code;
            }

            @Override
            public void onResult(int code, String openId, String nickname, String headImgUrl) {
                result[0] = code;
            }
        });
        // No event marks the end of the failed attempt, so a short fixed pause is used.
        Jobs.settle(200);
        // The message is accepted either as text on the screen or as the latest toast;
        // String.valueOf turns a missing toast into "null", which does not contain it.
        assertTrue(Jobs.shows(a, "\u6388\u6743\u5931\u8d25") || String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).contains("\u6388\u6743\u5931\u8d25"));
        assertEquals(-1, result[0]);
        assertEquals(null, Jobs.nextStarted());
    }

    /**
     * Reads strings from the app's resources so row and button texts match the current locale's
     * strings.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** taps the list row (ListView or RecyclerView) that shows text */
    static void clickRow(Activity a, String text) {
        // Rows on screen are searched first; only when none shows the text are the adapters' rows,
        // including ones not laid out, searched and clicked.
        View v = findText(a.getWindow().getDecorView(), text);
        if (v == null && clickListRow(a.getWindow().getDecorView(), text)) return;
        assertNotNull("no row shows " + text, v);
        while (!(v.getParent() instanceof AdapterView) && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // ListView-style lists deliver clicks to their item listener, so the click goes through
        // performItemClick with the row's position and id; RecyclerView rows are clicked directly.
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        } else {
            v.performClick();
        }
    }

    /** a row of a list that is not laid out on screen yet (below the fold): found through the list's adapter */
    private static boolean clickListRow(View v, String text) {
        // Depth-first over the tree; the first list with a matching row wins and the search stops
        // there.
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int pos = 0; pos < list.getAdapter().getCount(); pos++) {
                // getView with no view to reuse builds a new row that is not attached to the list,
                // and that detached row is what the click is reported with.
                View row = list.getAdapter().getView(pos, null, list);
                if (findText(row, text) != null) {
                    list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
                    return true;
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickListRow(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** whether a list row (on screen or not) shows text */
    static boolean listShows(Activity a, String text) {
        // Same search as clickRow, without clicking: on-screen views first, then every adapter
        // row.
        return findText(a.getWindow().getDecorView(), text) != null || rowWith(a.getWindow().getDecorView(), text);
    }

    private static boolean rowWith(View v, String text) {
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int pos = 0; pos < list.getAdapter().getCount(); pos++) {
                if (findText(list.getAdapter().getView(pos, null, list), text) != null) return true;
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (rowWith(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** taps the button showing text in the dialog shown last */
    static void clickInDialog(String text) {
        // The dialog shown most recently, as recorded by Robolectric.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        View v = findText(d.getWindow().getDecorView(), text);
        assertNotNull("dialog has no " + text, v);
        v.performClick();
    }

    /**
     * Depth-first search for the first TextView, buttons included, whose text contains the given
     * text; a view that is not VISIBLE hides its whole subtree. Because the match is a substring,
     * an empty text matches the first visible TextView.
     */
    static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** a request as another device would send it (its own token), answered with the server's envelope */
    private JSONObject raw(String path, String token, String jsonBody) throws Exception {
        return raw(server, path, token, jsonBody);
    }

    static JSONObject raw(StubServer server, String path, String token, String jsonBody) throws Exception {
        // Goes straight to the server over HTTP, bypassing the app's API client and its saved
        // user.
        HttpURLConnection h = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        h.setRequestProperty("Authorization", "Bearer " + token);
        // A null body makes a GET; any body is sent as a UTF-8 JSON POST.
        if (jsonBody != null) {
            h.setDoOutput(true);
            h.setRequestMethod("POST");
            h.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = h.getOutputStream()) {
                out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Answers with status 400 or higher are read from the error stream, so their error
        // envelope can still be parsed and checked.
        try (InputStream in = h.getResponseCode() < 400 ? h.getInputStream() : h.getErrorStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** a user made by phone-code login (no password), signed in */
    private MHRUserBean phoneUser(String phone) throws Exception {
        // Sends the phone code, reads it from the admin endpoint and logs in with it, so the
        // account ends up without a password.
        Jobs.call(new Got<HashMap<String, Object>>() {}, l -> MHRApiClient.sendPhoneCodeV2("86", phone, "img", 1, l));
        String code = adminCode("86-" + phone);
        MHRUserBean u = Jobs.call(new Got<MHRUserBean>() {}, l -> MHRApiClient.phoneLogin(phone, "86", code, l));
        // The user type is set to 1 before the user is saved as signed in.
        u.setUserType(1);
        UserInfoController.saveUserInfo(u);
        return u;
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static SlideVerifyDialog slide(FragmentActivity a) {
        // Finds the dialog by the tag it is shown with, its class's simple name; null while the
        // dialog is not shown.
        return (SlideVerifyDialog) a.getSupportFragmentManager().findFragmentByTag(SlideVerifyDialog.class.getSimpleName());
    }

    /** does what the captcha page does once the slider is dragged: calls the app back through its bridge */
    private static void passSlideCaptcha(FragmentActivity a) throws Exception {
        // Waits until the dialog is shown before calling its bridge.
        Jobs.await("slide captcha shown", () -> slide(a) != null);
        SlideVerifyDialog d = slide(a);
        // Hands the bridge a fixed id and slide-track JSON in place of a real drag on the page.
        new JsBridge(d).onSlideVerify("slide-1", "{\"x\":212,\"track\":[1,5,40,212]}");
        // The dialog closing confirms the captcha was accepted and the app moved on to sending the
        // code.
        Jobs.await("captcha passed and dialog closed", () -> slide(a) == null);
    }

    /** the verification code the server issued for target (GET /admin/codes) */
    private String await_code(String target) throws Exception {
        // A one-element array carries the code out of the lambda, which can only read effectively
        // final locals.
        String[] code = new String[1];
        // Retried until the server reports a code for this target.
        Jobs.await("code for " + target, () -> (code[0] = adminCode(target)) != null);
        return code[0];
    }

    private String adminCode(String target) {
        // The target is URL-encoded so that characters such as "@" and "-" reach the server
        // unchanged.
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/admin/codes?target="
                + java.net.URLEncoder.encode(target, "UTF-8")).openStream()) {
            // Null when the answer has no "code" key, which await_code reads as not issued yet.
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("code");
        } catch (Exception e) {
            // Checked exceptions are wrapped, so the method can be called inside the wait lambda
            // without declaring them.
            throw new IllegalStateException(e);
        }
    }
}
