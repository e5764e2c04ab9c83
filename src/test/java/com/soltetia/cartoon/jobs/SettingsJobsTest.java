/*
 * Robolectric tests drive the settings, privacy, cache and feedback screens against a stub server
 * that setUp starts fresh for each test over a new temporary data directory. Each test signs in
 * through Jobs and seeds server state with AccountJobsTest.raw requests. It then opens activities,
 * waits with Jobs.await and checks what is shown, the server's answers or the server's state.json.
 * setUp must run first, because it points the app at the new server before any screen or request.
 * tearDown stops the server.
 */
package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.FeedbackActivity;
import com.soltetia.cartoon.activities.PrivacyActivity;
import com.soltetia.cartoon.activities.SettingActivity;
import com.soltetia.cartoon.activities.user.BlockListActivity;
import com.soltetia.cartoon.activities.user.PrivatelyReadingActivity;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.common.dialog.VerifyPasswordDialog;
import com.soltetia.cartoon.jobs.Jobs.Got;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.stubserver.StubServer;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Settings, privacy, feedback and the prompts. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Created per test in setUp and stopped in tearDown; the offline feedback test also stops it
     * mid-test to cut the connection.
     */
    private StubServer server;
    /**
     * The server's data directory; tests read the catalog and state.json from it to build
     * expectations and check what was stored.
     */
    private java.nio.file.Path data;

    @Before
    public void setUp() throws Exception {
        data = java.nio.file.Files.createTempDirectory("server");
        // Port 0 is handed to StubServer; codeFor reads the real port back through server.port().
        server = StubServer.start(0, data);
        // Must follow start, so the app's API calls reach this test's server and not one left by
        // an earlier test.
        com.soltetia.cartoon.launch.AppStart.pointAppAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String str(int id) {
        // Strings come from the app's resources, so the text a test looks for matches what the
        // screens render.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The block list (settings, privacy) shows the user blocked on the server and unblocks them. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void blockListShowsAndUnblocks() throws Exception {
        // pest1 signs in first so it exists on the server; reader41 signs in last and its token
        // drives the raw requests below.
        MHRUserBean other = Jobs.signIn("pest1", "pestpass");
        MHRUserBean me = Jobs.signIn("reader41", "pass4141");
        String token = me.getTokenResult().getParameter();
        // This request, made with reader41's token, puts pest1 on reader41's block list before any
        // screen opens.
        AccountJobsTest.raw(server, "api/v1/user/blackuser", token, "{\"userId\":\"" + other.getUserId() + "\",\"updateType\":\"1\"}");
        SettingActivity s = Jobs.open(SettingActivity.class);
        AccountJobsTest.clickRow(s, str(R.string.str_setting_privacy));
        // Jobs.nextStarted gives the intent the settings row started, so the privacy screen opens
        // with its real extras.
        PrivacyActivity p = Jobs.open(PrivacyActivity.class, Jobs.nextStarted());
        Jobs.await("privacy menu", () -> Jobs.shows(p, str(R.string.block_list)));
        // Guards the layout: the menu list's top must not overlap the title bar's bottom.
        assertTrue("the menu sits below the title bar", p.findViewById(R.id.recyclerView).getTop() >= p.findViewById(R.id.ic_title).getBottom());
        AccountJobsTest.clickRow(p, str(R.string.block_list));
        BlockListActivity b = Jobs.open(BlockListActivity.class, Jobs.nextStarted());
        Jobs.await("blocked user shown", () -> Jobs.shows(b, other.getNickName()));
        Jobs.screenshot(b, "g4_block_list");
        Jobs.click(b, str(R.string.block_unblock));
        Jobs.await("unblocked", () -> !Jobs.shows(b, other.getNickName()));
        // The pause lets the unblock request finish before the server is asked directly; "[]"
        // means an empty block list.
        Jobs.settle(300);
        assertEquals("[]", AccountJobsTest.raw(server, "api/v1/user/getBlackUsers", token, null)
                .getJSONObject("response").getJSONArray("blackUsers").toJSONString());
    }

    /** The private shelf asks for the account password (phone and password set) and, once it is right, shows the manga kept there. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void privateShelfAsksForThePassword() throws Exception {
        MHRUserBean me = Jobs.signIn("reader42", "pass4242");
        String token = me.getTokenResult().getParameter();
        // The anonymous Got subclass keeps the HashMap type for Jobs.call; the request makes the
        // server issue a code that codeFor then fetches.
        Jobs.call(new Got<HashMap<String, Object>>() {}, l -> MHRApiClient.sendPhoneCodeV2("86", "13600004444", "img", 1, l));
        String code = codeFor("86-13600004444");
        AccountJobsTest.raw(server, "api/v1/user/bindPhone", token, "{\"areaCode\":\"86\",\"telephone\":\"13600004444\",\"verificationCode\":\"" + code + "\"}");
        // The sixth catalog manga (index 5) is marked for private reading through
        // modifyMangaPrivateRead.
        com.alibaba.fastjson.JSONObject manga = Jobs.catalog(data).getJSONArray("mangas").getJSONObject(5);
        AccountJobsTest.raw(server, "api/v1/user/modifyMangaPrivateRead", token,
                "{\"mangaId\":" + manga.getIntValue("mangaId") + ",\"enablePrivateRead\":1}");
        PrivacyActivity p = Jobs.open(PrivacyActivity.class);
        Jobs.await("privacy menu", () -> Jobs.shows(p, str(R.string.privately_read)));
        AccountJobsTest.clickRow(p, str(R.string.privately_read));
        // The password prompt is a fragment, so it is polled from the fragment manager until it
        // appears.
        Jobs.await("password asked", () -> dialog(p, VerifyPasswordDialog.class) != null);
        VerifyPasswordDialog d = dialog(p, VerifyPasswordDialog.class);
        ((EditText) d.requireView().findViewById(R.id.et_password)).setText("pass4242");
        d.requireView().findViewById(R.id.btn_submit).performClick();
        // A one-element array lets the lambda keep the intent it saw; intents for other screens
        // are skipped until the private shelf's intent arrives.
        Intent[] shelf = new Intent[1];
        Jobs.await("private shelf opened", () -> (shelf[0] = Jobs.nextStarted()) != null
                && shelf[0].getComponent().getClassName().equals(PrivatelyReadingActivity.class.getName()));
        PrivatelyReadingActivity r = Jobs.open(PrivatelyReadingActivity.class, shelf[0]);
        Jobs.await("the private manga shown", () -> Jobs.shows(r, manga.getString("mangaName")));
        Jobs.screenshot(r, "g4_private_shelf");
    }

    /**
     * The cache row of settings shows the size of what browsing left in the app's cache folder (a detail page's
     * pictures), and "clear cache" empties it and shows 0.00 MB.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pictures are loaded and drawn
    public void clearCacheFromSettings() throws Exception {
        // The cache row is expected to count this folder, so its path must be absolute; 4096 bytes
        // of junk are planted in it.
        java.io.File dir = new java.io.File(com.soltetia.cartoon.config.AppConfig.APP_DATA_PATH_HINT);
        assertTrue(dir.getPath(), dir.isAbsolute());
        dir.mkdirs();
        java.io.File junk = new java.io.File(dir, "page-cache.bin");
        java.nio.file.Files.write(junk.toPath(), new byte[4096]);
        MangaJobsTest.openDetail(Jobs.catalog(data).getJSONArray("mangas").getJSONObject(0));
        // The detail page's pictures land under cacheDir/manga_cache; more than 10,000 bytes there
        // proves they were saved.
        java.nio.file.Path pictures = RuntimeEnvironment.getApplication().getCacheDir().toPath().resolve("manga_cache");
        Jobs.await("the pictures kept in the app's cache", () -> bytes(pictures) > 10_000);
        SettingActivity s = Jobs.open(SettingActivity.class);
        // Any size other than "0.00 MB" proves the row counted the planted and downloaded files.
        Jobs.await("the cache row shows the cache's size", () -> !AccountJobsTest.listShows(s, "0.00 MB"));
        Jobs.screenshot(s, "settings-cache");
        AccountJobsTest.clickRow(s, str(R.string.str_setting_wipe_cache));
        // Deletion of the junk file marks the wipe; the settle gives the row time to refresh
        // before both checks.
        Jobs.await("cache cleared", () -> !junk.exists());
        Jobs.settle(300);
        assertTrue(AccountJobsTest.listShows(s, "0.00 MB"));
        assertEquals(0, bytes(pictures));
    }

    /** On a device whose language writes decimals with a comma, the cache row still shows the cache's size. */
    @Test
    public void cacheSizeShownWithACommaLocale() throws Exception {
        // The default locale is process-wide, so it is restored in finally for the tests that
        // follow.
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            java.io.File dir = RuntimeEnvironment.getApplication().getCacheDir().toPath().resolve("manga_cache").toFile();
            dir.mkdirs();
            // A 1024 * 1024 byte file is exactly 1 MB to the row, shown with a German comma as
            // "1,00 MB".
            java.nio.file.Files.write(new java.io.File(dir, "page.bin").toPath(), new byte[1024 * 1024]);
            SettingActivity s = Jobs.open(SettingActivity.class);
            Jobs.await("the cache row shows 1 MB", () -> AccountJobsTest.listShows(s, "1,00 MB"));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    /**
     * Sums the sizes of all regular files under dir, recursively.
     */
    private static long bytes(java.nio.file.Path dir) {
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(dir)) {
            return files.filter(java.nio.file.Files::isRegularFile).mapToLong(f -> f.toFile().length()).sum();
        } catch (java.io.IOException e) {
            // Files.walk throws for a missing folder, so a deleted cache counts as 0 bytes.
            return 0;
        }
    }

    /** Feedback with a screenshot uploads the image and stores the opinion with it on the server. */
    @Test
    public void feedbackWithScreenshot() throws Exception {
        Jobs.signIn("reader46", "pass4646");
        java.io.File shot = java.io.File.createTempFile("shot", ".png");
        // A 64x48 ARGB bitmap is written as a real PNG for the feedback upload to read.
        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        bm.eraseColor(0xFF3366CC);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
            bm.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // setup().visible() runs the activity through create, start and resume and attaches its
        // window, so clicks behave as on a device.
        org.robolectric.android.controller.ActivityController<FeedbackActivity> screen = org.robolectric.Robolectric.buildActivity(
                FeedbackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().visible();
        FeedbackActivity f = screen.get();
        f.findViewById(R.id.fl_pic).performClick();
        // Tapping the picture area must open the screenshot picker first.
        assertEquals("com.soltetia.cartoon.activities.ImageFileListActivity", Jobs.nextStarted().getComponent().getClassName());
        // the screenshot picker hands its files back to the open feedback screen (ImageFileOptActivity.sendFiles)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class);
        android.os.Bundle b = new android.os.Bundle();
        b.putStringArrayList("files", new java.util.ArrayList<>(java.util.List.of(shot.getPath())));
        intent.putExtras(b);
        // newIntent delivers the picked files to the running feedback screen, and its counter then
        // reads "1".
        screen.newIntent(intent);
        assertEquals("1", ((android.widget.TextView) f.findViewById(R.id.tv_pic_count)).getText().toString());
        ((EditText) f.findViewById(R.id.et_content)).setText("Pages load slowly");
        ((EditText) f.findViewById(R.id.et_contact_content)).setText("me@mail.example");
        f.findViewById(R.id.tv_right).performClick();
        // The screen finishing marks a successful send.
        Jobs.await("sent", f::isFinishing);
        // The stub server keeps its state in state.json; the stored opinions must hold the typed
        // text and an "up/" reference standing for the uploaded picture.
        com.alibaba.fastjson.JSONObject state = com.alibaba.fastjson.JSON.parseObject(
                new String(java.nio.file.Files.readAllBytes(data.resolve("state.json")), java.nio.charset.StandardCharsets.UTF_8));
        String opinions = String.valueOf(state.get("opinions"));
        assertTrue(opinions, opinions.contains("Pages load slowly") && opinions.contains("up/"));
    }

    /** Feedback with a screenshot sent while the server cannot be reached does not leave the progress up. */
    @Test
    public void feedbackWithScreenshotOfflineDismissesTheProgress() throws Exception {
        Jobs.signIn("reader47", "pass4747");
        java.io.File shot = java.io.File.createTempFile("shot", ".png");
        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
            bm.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        org.robolectric.android.controller.ActivityController<FeedbackActivity> screen = org.robolectric.Robolectric.buildActivity(
                FeedbackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().visible();
        FeedbackActivity f = screen.get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class);
        android.os.Bundle b = new android.os.Bundle();
        b.putStringArrayList("files", new java.util.ArrayList<>(java.util.List.of(shot.getPath())));
        intent.putExtras(b);
        screen.newIntent(intent);
        ((EditText) f.findViewById(R.id.et_content)).setText("Pages load slowly");
        // With the server stopped after the screen is set up, the send fails once it tries the
        // network.
        server.stop(); // the connection is lost
        f.findViewById(R.id.tv_right).performClick();
        // The latest dialog right after the click is taken as the progress; it must be showing,
        // then must close once the failure comes back.
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no progress shown", progress != null && progress.isShowing());
        Jobs.await("the progress dismissed", () -> !progress.isShowing());
    }

    /**
     * Returns the first fragment of type c among the activity's support fragments, or null if none
     * is attached yet.
     */
    private static <T extends Fragment> T dialog(FragmentActivity a, Class<T> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        return null;
    }

    private String codeFor(String target) throws Exception {
        // The stub server's admin endpoint returns the verification code it issued for target,
        // such as "86-13600004444", in the JSON field "code".
        try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:" + server.port() + "/admin/codes?target=" + target).openStream()) {
            return com.alibaba.fastjson.JSON.parseObject(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getString("code");
        }
    }
}
