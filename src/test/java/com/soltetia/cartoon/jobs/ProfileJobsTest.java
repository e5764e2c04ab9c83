package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.ModifyPropertyActivity;
import com.soltetia.cartoon.activities.PersonalActivity;
import com.soltetia.cartoon.activities.ui.UiModeActivity;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.jobs.Jobs.Got;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Me tab, the profile and what the Me tab opens. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Jobs.serve();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** the home screen with its "me" tab selected, as the tab bar does it */
    private HomeActivity meTab() throws Exception {
        // a guest comes from the launcher, which makes the device's guest account before home: the Me tab's rows need it
        HomeActivity home = UserInfoController.isLogin() ? Jobs.open(HomeActivity.class) : Jobs.launchAsGuest();
        home.findViewById(R.id.rl_self).performClick();
        Jobs.settle(300);
        return home;
    }

    /** The Me tab shows the signed-in user's name and the wallet's gift coins (the registration gift) from the server. */
    @Test
    public void meTabShowsTheSignedInUser() throws Exception {
        MHRUserBean user = Jobs.signIn("reader21", "pass2121");
        HomeActivity home = meTab();
        Jobs.await("user shown", () -> Jobs.shows(home, user.getNickName()));
        android.widget.TextView gift = home.findViewById(R.id.tv_giftAmount);
        Jobs.await("wallet shown", () -> gift.getText().toString().startsWith("100"));
        Jobs.screenshot(home, "g1_me_tab");
    }

    /** A guest (the launcher made the device's account, no one signed in) tapping the Me tab's wallet is sent to sign in. */
    @Test
    public void guestsWalletTapAsksToSignIn() throws Exception {
        HomeActivity home = Jobs.launchAsGuest();
        home.findViewById(R.id.rl_self).performClick();
        Jobs.await("wallet shown", () -> home.findViewById(R.id.cl_wallet) != null && home.findViewById(R.id.cl_wallet).isShown());
        while (Jobs.nextStarted() != null) ; // what the home screen started on its own
        home.findViewById(R.id.cl_wallet).performClick();
        Intent started = Jobs.nextStarted();
        assertEquals("com.soltetia.cartoon.activities.LoginRegisterActivity", started.getComponent().getClassName());
    }

    /**
     * From the Me tab's avatar, the profile's nickname, sex and signature are edited; the server keeps them, the Me
     * tab shows the new nickname and the profile opened again shows them.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, as the screenshot draws it
    public void editProfileFromTheMeTab() throws Exception {
        MHRUserBean user = Jobs.signIn("reader22", "pass2222");
        HomeActivity home = meTab();
        home.findViewById(R.id.sdv_head).performClick();
        PersonalActivity p = Jobs.open(PersonalActivity.class, Jobs.nextStarted());
        Jobs.await("profile shown", () -> Jobs.shows(p, user.getNickName()));
        assertTrue("the rows sit below the title bar", p.findViewById(R.id.lv_personal).getTop() >= p.findViewById(R.id.ic_title).getBottom());
        AccountJobsTest.clickRow(p, user.getNickName());
        Intent edit = Jobs.nextStarted();
        assertEquals(0, edit.getIntExtra("modifyPropertyType", -1));
        ModifyPropertyActivity m = Jobs.open(ModifyPropertyActivity.class, edit);
        EditText name = m.findViewById(R.id.et_nickname);
        Jobs.screenshot(m, "G2_nickname");
        MangaJobsTest.apart(m.findViewById(R.id.tv_title), m.findViewById(R.id.tv_right), name, m.findViewById(R.id.iv_delete));
        assertTrue("the nickname box lies behind the title bar", WalletJobsTest.locY(name) >= WalletJobsTest.locY(m.findViewById(R.id.ic_title)) + m.findViewById(R.id.ic_title).getHeight());
        name.setText("Night Owl");
        m.findViewById(R.id.tv_right).performClick();
        Jobs.await("saved", m::isFinishing);
        MHRUserBean me = Jobs.call(new Got<MHRUserBean>() {}, l -> MHRApiClient.getUserInfo(l));
        assertEquals("Night Owl", me.getNickName());

        AccountJobsTest.clickRow(p, str(R.string.str_personal_sex));
        android.app.Dialog sex = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        MangaJobsTest.onCard(sex, "G2_sex", MangaJobsTest.inDialog(sex, str(R.string.str_man)), MangaJobsTest.inDialog(sex, str(R.string.str_women)));
        sex.findViewById(R.id.tv_women).performClick();
        Jobs.await("sex saved", () -> "f".equals(info().getSex()));
        AccountJobsTest.clickRow(p, str(R.string.str_personal_sign));
        ModifyPropertyActivity sign = Jobs.open(ModifyPropertyActivity.class, Jobs.nextStarted());
        Jobs.screenshot(sign, "G2_about_me");
        MangaJobsTest.apart(sign.findViewById(R.id.tv_title), sign.findViewById(R.id.tv_right), sign.findViewById(R.id.et_sign),
                sign.findViewById(R.id.tv_sign));
        ((EditText) sign.findViewById(R.id.et_sign)).setText("Reading all night");
        sign.findViewById(R.id.tv_right).performClick();
        Jobs.await("signature saved", sign::isFinishing);
        HomeActivity meAgain = meTab();
        Jobs.await("the Me tab shows the new nickname", () -> Jobs.shows(meAgain, "Night Owl"));

        p.finish();
        home.findViewById(R.id.sdv_head).performClick();
        PersonalActivity again = Jobs.open(PersonalActivity.class, Jobs.nextStarted());
        Jobs.await("the profile shows the signature and sex", () -> Jobs.shows(again, "Reading all night")
                && Jobs.shows(again, str(R.string.str_women)));
    }

    /** the profile as the server answers it */
    private static com.soltetia.cartoon.bean.GetUserInfoBean info() {
        try {
            return Jobs.call(new Got<com.soltetia.cartoon.bean.GetUserInfoBean>() {}, l -> MHRApiClient.getUserInfo(l));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The Me tab's dark-mode row opens the mode screen; picking dark switches and keeps night mode. */
    @Test
    public void switchToDarkMode() throws Exception {
        Jobs.signIn("reader25", "pass2525");
        HomeActivity home = meTab();
        Jobs.settle(500);
        AccountJobsTest.clickRow(home, str(R.string.str_self_dark_mode));
        UiModeActivity ui = Jobs.open(UiModeActivity.class, Jobs.nextStarted());
        RecyclerView modes = ui.findViewById(R.id.modeList);
        Jobs.await("modes", () -> modes.getChildCount() == 2);
        modes.getChildAt(1).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(ui.findViewById(R.id.iv_followSystemMode).isSelected() == false);
    }

    /** The Me tab shows the "submit a manuscript" link under its menu; tapping it opens the submission page in the app's web screen. */
    @Test
    public void manuscriptLinkOpensTheWebPage() throws Exception {
        HomeActivity home = meTab();
        String link = str(R.string.self_submit_manuscript);
        // the link is the list's footer, under the menu rows: scrolled to as a person scrolls down
        android.widget.ListView list = home.getSupportFragmentManager().findFragmentById(R.id.fragment_self)
                .requireView().findViewById(R.id.swipe_target);
        Jobs.await("the menu rows", () -> list.getCount() > 2);
        list.setSelection(list.getCount() - 1);
        Jobs.await("the manuscript link", () -> Jobs.shows(home, link));
        Jobs.screenshot(home, "g7_me_tab");
        Jobs.click(home, link);
        Intent web = Jobs.nextStarted();
        assertEquals("com.soltetia.cartoon.activities.MHRWebActivity", web.getComponent().getClassName());
        assertEquals(3, web.getIntExtra("webType", 0));
        assertEquals(str(R.string.str_submission), web.getStringExtra("webTitle"));
    }

    /** With the debug flag on, the Me tab's host editor shows the hosts in use and sets a new manga host. */
    @Test
    public void debugHostSwitch() throws Exception {
        SaveSharedPerencesController.putInt("debug_flag_config", 1);
        HomeActivity home = meTab();
        Jobs.await("host editor", () -> home.findViewById(R.id.et_manga_host) != null
                && home.findViewById(R.id.et_manga_host).isShown());
        EditText manga = home.findViewById(R.id.et_manga_host);
        assertEquals(URLs.mangaBaseUrl, manga.getText().toString());
        String other = "http://127.0.0.1:" + server.port() + "/api2/";
        manga.setText(other);
        home.findViewById(R.id.tv_manga_host).performClick();
        assertEquals(other, URLs.mangaBaseUrl);
        assertEquals(other, SaveSharedPerencesController.getString("set_manga_baseurl_config"));
    }
}
