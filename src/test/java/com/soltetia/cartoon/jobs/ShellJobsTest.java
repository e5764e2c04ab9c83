/*
 * Robolectric tests for the app's start-up screen and home screen, each run against a stub server
 * started from a fresh temporary folder. setUp starts that server and reads the same folder's
 * catalog, so the third manga it picks is one the server really serves; links, pushes and
 * campaigns all point at it, and tearDown stops the server. A test opens a screen through Jobs,
 * then waits for a dialog or text, or reads the next started intent through nextScreen. guest runs
 * the launcher start to create an anonymous account. admin changes the server's campaigns and must
 * run before home opens for home to see them.
 */
package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.activities.LogoActivity;
import com.soltetia.cartoon.activities.PhoneBindingActivity;
import com.soltetia.cartoon.fragments.BookFragment;
import com.soltetia.cartoon.fragments.SelfFragment;
import com.soltetia.cartoon.launch.AppStart;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.stubserver.StubServer;
import android.os.Environment;
import com.soltetia.cartoon.common.utils.DataMigrationKt;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.cmic.util.SpUtils;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** App shell jobs: start, anonymous account, privacy, deep links, push routes, tabs, exit. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    /**
     * Started in setUp and stopped in tearDown; admin builds its URLs from this server's port.
     */
    private StubServer server;
    /**
     * Entry at index 2 of the catalog's "mangas" array; its mangaId is the target every link and
     * push in these tests must reach.
     */
    private JSONObject manga;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Jobs.serve and Jobs.catalog are given the same new folder, so the catalog read here
        // describes exactly what this test's server answers.
        Path dir = Files.createTempDirectory("server");
        server = Jobs.serve(dir);
        manga = Jobs.catalog(dir).getJSONArray("mangas").getJSONObject(2);
        Jobs.freshDatabase();
    }

    @After
    public void tearDown() {
        // Stopped after each test, since every setUp starts a new server on its own folder.
        server.stop();
    }

    /** A later start (intro already seen) creates the device's anonymous account and goes straight home. */
    @Test
    public void laterStartSavesAnonymousUserAndSkipsIntro() throws Exception {
        // Marks the intro as seen; the next assertion checks that no anonymous account (id -1)
        // exists before the start.
        SaveSharedPerencesController.putBoolean("firstuse_intro", false);
        assertEquals(-1, UserInfoController.getAnonymousUserId());
        // The package manager's launch intent is the one a launcher sends, so the logo screen runs
        // its normal cold start.
        Jobs.open(LogoActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next = nextScreen();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // A missing extra would read as the default 0, so 1 shows the logo screen set the source
        // type itself.
        assertEquals(1, next.getIntExtra("str_fromType", 0));
        assertNotEquals(-1, UserInfoController.getAnonymousUserId());
    }

    /** A manhuaren_mhrread:// link opens home, which routes to the linked page with its parameters. */
    @Test
    public void deepLinkRoutesThroughHomeToThePage() throws Exception {
        SaveSharedPerencesController.putBoolean("firstuse_intro", false);
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("manhuaren_mhrread://DetailActivity?INT_MANGA_ID=" + manga.getIntValue("mangaId")));
        // setClass makes the view intent explicit, so Jobs.open builds LogoActivity with the link
        // as its start intent.
        link.setClass(app, LogoActivity.class);
        Jobs.open(LogoActivity.class, link);
        Intent home = nextScreen();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The second hop opens home with the intent the logo screen built; home then starts the
        // linked page, whose mangaId must equal the link's INT_MANGA_ID value.
        Jobs.open(HomeActivity.class, home);
        Intent page = nextScreen();
        assertEquals(DetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(manga.getIntValue("mangaId"), page.getIntExtra("mangaId", -1));
    }

    /** A link whose text holds a lone percent sign (a search for "100%") still opens home with its page. */
    @Test
    public void deepLinkWithAPercentSignOpensHome() throws Exception {
        SaveSharedPerencesController.putBoolean("firstuse_intro", false);
        // A percent sign not followed by two hex digits is not a valid URI escape, so a decode of
        // the link text would have nothing to turn it into.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("manhuaren_mhrread://SearchActivity?keyword=100%"));
        link.setClass(app, LogoActivity.class);
        Jobs.open(LogoActivity.class, link);
        Intent home = nextScreen();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home receives the part after the scheme's "//" unchanged, with the lone percent sign
        // kept.
        assertEquals("SearchActivity?keyword=100%", home.getStringExtra("actionActivity"));
    }

    /** Home asks for privacy consent (the server's config keeps the alert on); declining keeps asking, agreeing is saved. */
    @Test
    public void privacyDialogDeclineThenAccept() throws Exception {
        // No guest() and no saved consent here, so home starts without the privacy flag and must
        // ask.
        HomeActivity home = Jobs.open(HomeActivity.class);
        // The dialog may come only after home has its server config, so the test polls until one
        // is showing.
        Jobs.await("the privacy dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        List<String> shown = AppStart.texts(d.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("漫画人隐私保护提示") && shown.contains("点击查看《隐私条例》"));
        // the two buttons stand side by side at the dialog's foot, under the message
        View left = d.findViewById(R.id.tv_left_btn);
        View right = d.findViewById(R.id.tv_right_btn);
        // top and left read screen coordinates; equal tops put the buttons on one row, and the
        // right button's left edge at or past the left button's right edge means they do not
        // overlap.
        assertEquals(top(left), top(right));
        assertTrue(top(left) > top(d.findViewById(R.id.tv_privacy_ordinance)) && left.getWidth() > 0 && top(right) >= 0);
        assertTrue(left(right) >= left(left) + left.getWidth());
        // Declining shows the toast, leaves the dialog open and does not save the flag; only the
        // right button saves consent and closes it.
        d.findViewById(R.id.tv_left_btn).performClick();
        assertEquals("同意后进入漫画世界~", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertFalse(SharedPreferencesController.getBooleanWithDefault("web_user_privacy", false));
        d.findViewById(R.id.tv_right_btn).performClick();
        assertFalse(d.isShowing());
        assertTrue(SharedPreferencesController.getBooleanWithDefault("web_user_privacy", false));
        assertFalse(home.isFinishing());
    }

    /** A push naming a page (activityName / pushAction 7 route) opens that page from home. */
    @Test
    public void pushOpensTheNamedPage() throws Exception {
        // A push arrives on a device that has already started, so the anonymous account exists
        // before home reads the extras.
        guest();
        Intent push = new Intent(app, HomeActivity.class);
        push.putExtra("activityName", "DetailActivity");
        push.putExtra("mangaId", manga.getIntValue("mangaId"));
        Jobs.open(HomeActivity.class, push);
        Intent page = nextScreen();
        assertEquals(DetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(manga.getIntValue("mangaId"), page.getIntExtra("mangaId", -1));

        // The same page reached by route form: pushAction 7 with routeUrl and JSON routeParams,
        // for example {"mangaId":12} for id 12.
        Intent route = new Intent(app, HomeActivity.class);
        route.putExtra("pushAction", 7);
        route.putExtra("routeUrl", "DetailActivity");
        route.putExtra("routeParams", "{\"mangaId\":" + manga.getIntValue("mangaId") + "}");
        Jobs.open(HomeActivity.class, route);
        page = nextScreen();
        assertEquals(DetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(manga.getIntValue("mangaId"), page.getIntExtra("mangaId", -1));
    }

    /** A copied campaign code is read when home comes up; its pop-up's button opens the campaign's page. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void copiedCampaignCodeOpensItsPopup() throws Exception {
        int id = manga.getIntValue("mangaId");
        // The campaign is set on the server before home opens; its code equals the clipboard text
        // below, and the second button's params are URL-encoded JSON naming the manga.
        admin("campaign?kind=password&code=manhuarenSPRING24&title=Spring%20pass&content=A%20free%20chapter%20a%20day"
                + "&button1=Later&route1=&params1=&button2=Open&route2=DetailActivity&params2=" + Uri.encode("{\"mangaId\":" + id + "}"));
        guest();
        // Consent is saved, so the dialog the test awaits is the campaign's rather than the
        // privacy prompt.
        SharedPreferencesController.putBoolean("web_user_privacy", true);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "manhuarenSPRING24"));
        Jobs.open(HomeActivity.class);
        // The wait checks for the campaign's own content text, so any other dialog that is showing
        // does not end it.
        Jobs.await("the campaign pop-up", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("A free chapter a day"));
        Dialog pop = ShadowDialog.getLatestDialog();
        MangaJobsTest.onCard(pop, "A7_campaign_popup", MangaJobsTest.inDialog(pop, "Spring pass"),
                MangaJobsTest.inDialog(pop, "A free chapter a day"), MangaJobsTest.inDialog(pop, "Later"), MangaJobsTest.inDialog(pop, "Open"));
        // Clicks "Open", the button whose route opens the detail page with the campaign's mangaId.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Open");
        Intent page = nextScreen();
        assertEquals(DetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(id, page.getIntExtra("mangaId", -1));
    }

    /** The operator's start-up notice shows once on home; "立即查看" opens its page. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void startUpNoticeOpensItsPage() throws Exception {
        int id = manga.getIntValue("mangaId");
        // A startUp-kind notice carries a single route, given as routeUrl and routeParams, rather
        // than per-button routes.
        admin("campaign?kind=startUp&title=New%20this%20week&content=Fresh%20chapters%20are%20out&routeUrl=DetailActivity&routeParams="
                + Uri.encode("{\"mangaId\":" + id + "}"));
        guest();
        SharedPreferencesController.putBoolean("web_user_privacy", true);
        Jobs.open(HomeActivity.class);
        Jobs.await("the start-up notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Fresh chapters are out"));
        Dialog pop = ShadowDialog.getLatestDialog();
        MangaJobsTest.onCard(pop, "A8_start_up_notice", MangaJobsTest.inDialog(pop, "New this week"),
                MangaJobsTest.inDialog(pop, "Fresh chapters are out"), MangaJobsTest.inDialog(pop, "不再提示"), MangaJobsTest.inDialog(pop, "立即查看"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即查看");
        Intent page = nextScreen();
        assertEquals(DetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(id, page.getIntExtra("mangaId", -1));
    }

    /** A guest sees the registration-gift overlay (the server's gift activity); its button leads to registration. */
    @Test
    public void giftOverlayInvitesGuestToRegister() throws Exception {
        guest();
        SharedPreferencesController.putBoolean("web_user_privacy", true);
        HomeActivity home = Jobs.open(HomeActivity.class);
        // The overlay is polled as on-screen text because it comes from the server's gift activity
        // after home loads.
        Jobs.await("the gift overlay", () -> Jobs.shows(home, "Register now and get 100 gift coins"));
        Jobs.click(home, "Register");
        Intent next = nextScreen();
        assertEquals(LoginRegisterActivity.class.getName(), next.getComponent().getClassName());
        // Tapping "Register" must also remove the overlay from home.
        assertFalse(Jobs.shows(home, "Register now and get 100 gift coins"));
    }

    /** Where the server asks registered accounts to verify, home prompts once and leads to phone binding. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void realNamePromptLeadsToPhoneBinding() throws Exception {
        // Set after setUp started the server, and cleared in finally so later tests in the same
        // JVM run without it.
        System.setProperty("server.realNameRequired", "true");
        try {
            SharedPreferencesController.putBoolean("web_user_privacy", true);
            // A signed-in account, not a guest, because the prompt targets registered accounts.
            Jobs.signIn("realname", "secret123");
            HomeActivity home = Jobs.open(HomeActivity.class);
            Jobs.await("the real-name prompt", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing() && AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                    .contains("Bind a phone number to keep commenting and posting."));
            Dialog pop = ShadowDialog.getLatestDialog();
            MangaJobsTest.onCard(pop, "A10_real_name_prompt", pop.findViewById(R.id.tv_title),
                    MangaJobsTest.inDialog(pop, "Bind a phone number to keep commenting and posting."),
                    MangaJobsTest.inDialog(pop, home.getString(R.string.str_realname_dialog_leftbtn)),
                    MangaJobsTest.inDialog(pop, home.getString(R.string.str_realname_dialog_rightbtn)));
            // The right button's label comes from a string resource, so the click matches the text
            // the dialog really shows.
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.str_realname_dialog_rightbtn));
            Intent next = nextScreen();
            assertEquals(PhoneBindingActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            System.clearProperty("server.realNameRequired");
        }
    }

    /** On Android 11+ the first visit to the shelf tab moves the downloads of the old shared folder into the app's folder. */
    @Test
    public void shelfTabMigratesOldDownloads() throws Exception {
        SharedPreferencesController.putBoolean("web_user_privacy", true);
        // The same relative path, mangaId/1.jpg, is used under the old shared folder and under
        // AppConfig.downloadPath, so the moved file can be found at the matching place.
        String page = manga.getIntValue("mangaId") + File.separator + "1.jpg";
        File old = new File(Environment.getExternalStorageDirectory(), "manhuaren/download/" + page);
        old.getParentFile().mkdirs();
        // 4096 zero bytes; the wait compares the moved file's length with this size.
        Files.write(old.toPath(), new byte[4096]);
        HomeActivity home = Jobs.open(HomeActivity.class);
        // The migration runs on the first visit to the shelf tab, so the tab is tapped rather than
        // waited on.
        home.findViewById(R.id.rl_book).performClick();
        File moved = new File(AppConfig.downloadPath, page);
        // Both the moved file and the MIGRATE_DATA flag must be in place before the wait ends.
        Jobs.await("the downloads moved", () -> moved.length() == 4096 && SpUtils.getBoolean(DataMigrationKt.MIGRATE_DATA));
    }

    /** The labelled tabs at the foot of home, side by side, switch the shown page (shelf, my page, back home). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void tabsSwitchPages() throws Exception {
        SharedPreferencesController.putBoolean("web_user_privacy", true);
        HomeActivity home = Jobs.open(HomeActivity.class);
        Jobs.settle(300);
        for (int label : new int[]{R.string.tab_label_home, R.string.tab_label_shelf, R.string.tab_label_me}) {
            assertTrue(Jobs.shows(home, home.getString(label)));
        }
        View homeTab = home.findViewById(R.id.rl_home);
        View meTab = home.findViewById(R.id.rl_self);
        int height = home.getWindow().getDecorView().getHeight();
        // A tab whose top lies below half the window height is in the lower half; equal tops put
        // home and Me on one row.
        assertTrue("the tab bar is at the foot", top(homeTab) > height / 2 && top(homeTab) == top(meTab));
        assertEquals(homeTab.getWidth(), meTab.getWidth());
        home.findViewById(R.id.rl_book).performClick();
        Jobs.settle(200);
        assertTrue(fragment(home, R.id.fragment_book) instanceof BookFragment);
        assertFalse(fragment(home, R.id.fragment_book).isHidden());
        assertTrue(fragment(home, R.id.fragment_home).isHidden());
        home.findViewById(R.id.rl_self).performClick();
        Jobs.settle(200);
        assertTrue(fragment(home, R.id.fragment_self) instanceof SelfFragment);
        assertFalse(fragment(home, R.id.fragment_self).isHidden());
        assertTrue(fragment(home, R.id.fragment_book).isHidden());
        // A longer settle before nothingOver, so a dim that fades out has time to go.
        Jobs.settle(1500);
        ShelfJobsTest.nothingOver(home, fragment(home, R.id.fragment_self).requireView()); // no dim left over the Me page
        Jobs.screenshot(home, "a11_me_tab");
        home.findViewById(R.id.rl_home).performClick();
        Jobs.settle(200);
        assertFalse(fragment(home, R.id.fragment_home).isHidden());
    }

    /** Back first closes the gift overlay, then warns once, and a quick second back leaves the app. */
    @Test
    public void doubleBackExits() throws Exception {
        guest();
        SharedPreferencesController.putBoolean("web_user_privacy", true);
        HomeActivity home = Jobs.open(HomeActivity.class);
        Jobs.await("the gift overlay", () -> Jobs.shows(home, "Register now and get 100 gift coins"));
        back(home);
        assertFalse(Jobs.shows(home, "Register now and get 100 gift coins"));
        // After a pause of over a second, this press only shows the exit toast; the press 30 ms
        // later finishes home.
        Thread.sleep(1100);
        back(home);
        assertEquals(home.getString(R.string.str_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        Thread.sleep(30);
        back(home);
        assertTrue(home.isFinishing());
    }

    /**
     * getLocationOnScreen fills x then y, so index 1 is the view's top in screen pixels.
     */
    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[1];
    }

    /**
     * Index 0 of the same location array is the view's left edge in screen pixels.
     */
    private static int left(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[0];
    }

    /**
     * Sends only a key-down event straight to home's onKeyDown, with no key-up, so the app's own
     * back handling decides what happens.
     */
    private static void back(HomeActivity home) {
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** the server's operator helper (GET {origin}admin/...) */
    private void admin(String pathAndQuery) throws Exception {
        // The caller must encode query values itself, for example a space as %20, because the text
        // is appended to the URL as given.
        URL url = new URL("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port() + "/admin/" + pathAndQuery);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        // Asking for the status sends the request; any status other than 200 fails the test.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /** clicks the view under root that shows text (as Jobs.click does on a screen) */
    private static void clickText(View root, String text) {
        // A match must be a shown TextView with exactly equal text; after clicking it the walk
        // does not descend further on that branch.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            root.performClick();
            return;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            // The loop continues after a match, so every shown TextView in the tree with that text
            // gets clicked.
            for (int i = 0; i < g.getChildCount(); i++) clickText(g.getChildAt(i), text);
        }
    }

    /** a device that has been started before: the launcher's own start made its anonymous account */
    private void guest() throws Exception {
        SaveSharedPerencesController.putBoolean("firstuse_intro", false);
        Jobs.open(LogoActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Reading the home intent here keeps it from being what the test's own next nextScreen
        // call returns.
        assertEquals(HomeActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    private static androidx.fragment.app.Fragment fragment(HomeActivity home, int id) {
        // Looks the fragment up by its container id; null if nothing has been added there yet.
        return home.getSupportFragmentManager().findFragmentById(id);
    }

    private static Intent nextScreen() throws InterruptedException {
        // A one-element array lets the lambda keep the intent; the first non-null Jobs.nextStarted
        // value ends the wait and is returned.
        Intent[] next = new Intent[1];
        Jobs.await("a screen started", () -> (next[0] = Jobs.nextStarted()) != null);
        return next[0];
    }
}
