package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.CommentMangaActivity;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.MangaCommentDialogActivity;
import com.soltetia.cartoon.activities.DetailCommentActivity;
import com.soltetia.cartoon.activities.RecommendMangaActivity;
import com.soltetia.cartoon.bean.GetBalanceBean;
import com.soltetia.cartoon.bean.GetCommentDialogBean;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.common.dialog.RewardDialog;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.bean.GetDetailBean;
import com.soltetia.cartoon.bean.SendCommentBean;
import com.soltetia.cartoon.entity.CommentDialogEntity;
import com.soltetia.cartoon.bean.GetDetailCommentBean;
import com.soltetia.cartoon.entity.HotCommentEntity;
import com.soltetia.cartoon.launch.AppStart;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.stubserver.StubServer;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.LogoActivity;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.X18Controller;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** The jobs around a manga's detail page, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp-xhdpi") // a phone's screen, so the detail's rows are laid out
public class MangaJobsTest {
    private Served served;
    private JSONArray mangas;

    /** the replacement server on a fresh data folder with the app pointed at it, and the catalog it made there */
    static final class Served {
        final StubServer server;
        final JSONObject catalog;

        Served() throws Exception {
            Path dir = Files.createTempDirectory("server");
            server = Jobs.serve(dir);
            catalog = Jobs.catalog(dir);
        }

        /** the first manga of the catalog that matches: free or paid, adult or not, at most maxPrice a chapter */
        JSONObject manga(boolean paid, boolean adult, int maxPrice) {
            JSONArray mangas = catalog.getJSONArray("mangas");
            for (int i = 0; i < mangas.size(); i++) {
                JSONObject m = mangas.getJSONObject(i);
                if ((m.getIntValue("isMustPay") == 1) == paid && (m.getIntValue("mangaIsVulgar") == 1) == adult
                        && m.getIntValue("price") <= maxPrice) return m;
            }
            throw new AssertionError("no such manga in the catalog");
        }
    }

    @Before
    public void setUp() throws Exception {
        served = new Served();
        mangas = served.catalog.getJSONArray("mangas");
    }

    @After
    public void tearDown() {
        served.server.stop();
    }

    private JSONObject manga(boolean paid, boolean adult) {
        return served.manga(paid, adult, Integer.MAX_VALUE);
    }

    /** polls the server through the app's client until cond holds */
    private static void awaitServer(String what, java.util.concurrent.Callable<Boolean> cond) throws InterruptedException {
        Jobs.await(what, () -> {
            try {
                return cond.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** the comments of a list that read text */
    private static boolean has(java.util.List<? extends com.soltetia.cartoon.entity.CommentTarget> comments, String text) {
        for (Object c : comments) {
            String content = c instanceof HotCommentEntity ? ((HotCommentEntity) c).getCommentContent() : ((CommentDialogEntity) c).getCommentContent();
            if (text.equals(content)) return true;
        }
        return false;
    }

    /** opens the detail page with the intent DetailActivity.intoActivity builds and waits for the manga to show */
    static DetailActivity openDetail(JSONObject m) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        i.putExtra("mangaId", m.getIntValue("mangaId"));
        DetailActivity a = Jobs.open(DetailActivity.class, i);
        Jobs.await("the detail shows " + m.getString("mangaName"), () -> Jobs.shows(a, m.getString("mangaName")));
        Jobs.settle(300);
        return a;
    }

    /** the home screen as the launcher opens it on a device that has been started before (its first-use intro seen) */
    static HomeActivity fromLauncher() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        SaveSharedPerencesController.putBoolean("firstuse_intro", false);
        Jobs.open(LogoActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent[] next = new Intent[1];
        Jobs.await("the home screen started", () -> (next[0] = Jobs.nextStarted()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        return Jobs.open(HomeActivity.class, next[0]);
    }

    /** the view under root (a dialog's window) that shows exactly text */
    static android.view.View inDialog(Dialog d, String text) {
        android.view.View v = find(d.getWindow().getDecorView(), text);
        assertNotNull("the dialog does not show " + text, v);
        return v;
    }

    /**
     * From the launcher, the home search finds the adult manga; its read button first shows the age gate with the
     * server's title and text; "continue" opens the reader and is remembered for the manga
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void adultMangaGateFromTheLauncher() throws Exception {
        JSONObject m = manga(false, true);
        String name = m.getString("mangaName");
        HomeActivity home = fromLauncher();
        home.getSupportFragmentManager().findFragmentById(R.id.fragment_home).requireView().findViewById(R.id.iv_search).performClick();
        Activity search = open(Jobs.nextStarted());
        ((EditText) search.findViewById(R.id.et_operator_name)).setText(name);
        android.widget.ListView suggestions = search.findViewById(R.id.lv_searching);
        Jobs.await("suggestions", () -> suggestions.isShown() && suggestions.getAdapter() != null && suggestions.getAdapter().getCount() > 0);
        search.findViewById(R.id.tv_operator).performClick();
        android.widget.ListView[] results = new android.widget.ListView[1]; // the results page is attached once searched
        Jobs.await("the search lists " + name, () -> (results[0] = search.findViewById(R.id.lv_content)) != null
                && results[0].isShown() && AppStart.texts(results[0]).contains(name));
        tap(results[0], name);
        DetailActivity d = (DetailActivity) open(Jobs.nextStarted());
        Jobs.await("the detail shows " + name, () -> Jobs.shows(d, name));
        Jobs.settle(300);
        tap(d, d.getString(R.string.str_d_read1));
        Jobs.settle(300);
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue("no age gate", gate != null && gate.isShowing());
        assertEquals(null, Jobs.nextStarted());
        inDialog(gate, "For readers 18 and over");
        inDialog(gate, name + " has scenes meant for adult readers only. Go on only if you are 18 or older.");
        android.view.View go = inDialog(gate, d.getString(R.string.x18_continue));
        assertTrue("continue is not shown", go.getWidth() > 0 && go.getHeight() > 0);
        shot(gate, "C16_age_gate");
        go.performClick();
        Intent reader = Jobs.nextStarted();
        assertNotNull("the reader was not started", reader);
        assertEquals(ReadActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(m.getIntValue("mangaId"), reader.getIntExtra("mangaId", -1));
        assertTrue(X18Controller.isConfirmed(m.getIntValue("mangaId")));
    }

    /** Going on past the age gate of an adult manga opens the reader with the manga's pay state, not its id */
    @Test
    public void adultGatePassesThePayStateToTheReader() throws Exception {
        JSONObject m = manga(false, true);
        DetailActivity d = openDetail(m);
        tap(d, d.getString(R.string.str_d_read1));
        Jobs.settle(300);
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue("no age gate", gate != null && gate.isShowing());
        inDialog(gate, d.getString(R.string.x18_continue)).performClick();
        Intent reader = Jobs.nextStarted();
        assertNotNull("the reader was not started", reader);
        assertEquals(m.getIntValue("isMustPay"), reader.getIntExtra("isMustPay", -1));
    }

    /** draws a dialog's window as a person sees it (720 px wide) into target/shots/name.png */
    static void shot(Dialog d, String name) throws java.io.IOException {
        android.view.View root = d.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(720, root.getMeasuredHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF808080); // the dimmed screen behind it
        root.draw(new android.graphics.Canvas(bmp));
        Files.createDirectories(Path.of("target/shots"));
        try (java.io.OutputStream out = Files.newOutputStream(Path.of("target/shots", name + ".png"))) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent started) throws Exception {
        assertNotNull("nothing was started", started);
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
        return Robolectric.buildActivity(c, started).setup().visible().get();
    }

    /** taps the first visible view showing exactly text, through its nearest clickable parent, as a finger would */
    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** the same within root */
    static void tap(android.view.View root, String text) {
        android.view.View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof android.view.View) {
            android.view.ViewParent p = v.getParent();
            if (p instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) p;
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                return;
            }
            v = (android.view.View) p;
        }
        assertNotNull(v);
        v.performClick();
    }

    private static android.view.View find(android.view.View v, String text) {
        if (v.getVisibility() != android.view.View.VISIBLE) return null;
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * The detail page shows the manga's name, author, theme, grade, newest chapter and intro each on its own,
     * its chapters, and a labelled read button.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailShowsMangaAndChapters() throws Exception {
        JSONObject m = manga(false, false);
        DetailActivity a = openDetail(m);
        assertTrue(Jobs.shows(a, m.getString("mangaAuthor")));
        assertTrue(Jobs.shows(a, m.getString("mangaIntro")));
        JSONArray secs = m.getJSONArray("sections");
        assertTrue(Jobs.shows(a, secs.getJSONObject(secs.size() - 1).getString("sectionName")));
        apart(a.findViewById(R.id.tv_manga_name), a.findViewById(R.id.tv_manga_author), a.findViewById(R.id.tv_manga_theme),
                a.findViewById(R.id.tv_grade), a.findViewById(R.id.tv_time), a.findViewById(R.id.tv_manga_intro),
                a.findViewById(R.id.stv_manga_chapter));
        apart(a.binding.layoutBottom.tvCollect, a.binding.layoutBottom.tvRead);
        assertEquals(a.getString(R.string.str_d_read1), a.binding.layoutBottom.tvRead.getText().toString());
        Jobs.screenshot(a, "C1_detail");
    }

    /** asserts that each of the views is shown with a size and that no two of them overlap on screen */
    static void apart(android.view.View... views) {
        android.graphics.Rect[] r = new android.graphics.Rect[views.length];
        for (int i = 0; i < views.length; i++) {
            android.view.View v = views[i];
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            r[i] = new android.graphics.Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
            String name = v.getResources().getResourceEntryName(v.getId());
            assertTrue(name + " is not shown", v.isShown() && !r[i].isEmpty());
            for (int j = 0; j < i; j++) {
                assertTrue(name + " lies over " + views[j].getResources().getResourceEntryName(views[j].getId()),
                        !android.graphics.Rect.intersects(r[i], r[j]));
            }
        }
    }

    /**
     * asserts that the dialog's views are shown, sized and apart, each drawn on the dialog's card (the pixel inside its
     * corner is not the dimmed screen behind the window), then screenshots the dialog as name (needs NATIVE graphics)
     */
    static void onCard(Dialog d, String name, android.view.View... views) throws Exception {
        Jobs.settle(200);
        apart(views);
        android.view.View root = d.getWindow().getDecorView();
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF808080); // the dimmed screen behind it
        root.draw(new android.graphics.Canvas(bmp));
        for (android.view.View v : views) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            org.junit.Assert.assertNotEquals(v.getResources().getResourceEntryName(v.getId()) + " is not on the dialog's card",
                    0xFF808080, bmp.getPixel(at[0] + 1, at[1] + 1));
        }
        shot(d, name);
    }

    /** Collecting from the detail page stores the manga on the shelf; tapping again removes it. */
    @Test
    public void collectAndUncollect() throws Exception {
        JSONObject m = manga(false, false);
        int id = m.getIntValue("mangaId");
        DetailActivity a = openDetail(m);
        a.binding.layoutBottom.tvCollect.performClick();
        Jobs.settle(200);
        assertTrue(CollectController.isCollected(UserInfoController.getUserId(), id));
        assertTrue(a.binding.layoutBottom.tvCollect.isSelected());
        a.binding.layoutBottom.tvCollect.performClick();
        Jobs.settle(200);
        assertTrue(!CollectController.isCollected(UserInfoController.getUserId(), id));
    }

    /**
     * With the app's notifications off, collecting a manga prompts to turn them on; the prompt's button opens
     * the system's notification settings for the app (a settings app that handles them is registered by the test)
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void collectingWithNotificationsOffOpensNotificationSettings() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
        android.content.ComponentName settings = new android.content.ComponentName("com.android.settings", "com.android.settings.AppNotificationSettings");
        android.content.IntentFilter filter = new android.content.IntentFilter(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, filter);
        DetailActivity a = openDetail(manga(false, false));
        a.binding.layoutBottom.tvCollect.performClick();
        Jobs.await("the prompt", () -> a.getSupportFragmentManager().findFragmentByTag("OpenNotificationDialog") != null
                && ((androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("OpenNotificationDialog")).getDialog() != null);
        Dialog prompt = ((androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("OpenNotificationDialog")).getDialog();
        assertTrue(AppStart.texts(prompt.getWindow().getDecorView()).contains(a.getString(R.string.open_notification_desc1)));
        onCard(prompt, "G10_notification_prompt", inDialog(prompt, a.getString(R.string.dlg_notification_title)),
                inDialog(prompt, a.getString(R.string.open_notification_desc1)), inDialog(prompt, a.getString(R.string.open_notification)),
                prompt.findViewById(R.id.iv_close));
        while (Jobs.nextStarted() != null) { } // what the page started before
        tapIn(prompt.getWindow().getDecorView(), a.getString(R.string.open_notification));
        Intent started = Jobs.nextStarted();
        assertNotNull("nothing was started", started);
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.getAction());
        assertEquals(a.getPackageName(), started.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE));
        Jobs.await("the prompt closed", () -> a.getSupportFragmentManager().findFragmentByTag("OpenNotificationDialog") == null);
    }

    /** clicks the visible view under root that shows exactly text */
    private static void tapIn(android.view.View root, String text) {
        android.view.View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        v.performClick();
    }

    /** A signed-in user tips a manga from its detail page with the registration coins; the server takes them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the sheet is looked at
    public void tipMangaWithCoins() throws Exception {
        Jobs.signIn("tipper", "secret123");
        // the home saves the server's global config (tips on or off) as it starts
        SaveObjectController.saveGlobalConfig(Jobs.call(new Jobs.Got<GlobalConfigBean>() {}, MHRApiClient::getGlobalConfig));
        GetBalanceBean before = Jobs.call(new Jobs.Got<GetBalanceBean>() {}, MHRApiClient::getWalletBalance);
        JSONObject m = manga(false, false);
        DetailActivity a = openDetail(m);
        Jobs.await("the tip settings", () -> a.getRewardSettingsBean() != null);
        a.binding.layoutBottom.tvReward.performClick();
        Jobs.await("the tip dialog", () -> ShadowDialog.getLatestDialog() instanceof RewardDialog);
        // what a person sees: a sheet of its own across the screen: the manga's name, the gift's picture, the coins and
        // the labelled count and tip buttons apart
        Dialog tip = ShadowDialog.getLatestDialog();
        Jobs.settle(500);
        shot(tip, "C9_tip");
        apart(tip.findViewById(R.id.reward_m_name), tip.findViewById(R.id.iv_image4), tip.findViewById(R.id.tv_prop_name4),
                tip.findViewById(R.id.tv_prop_jb_count), tip.findViewById(R.id.tv_prop_zb_count), tip.findViewById(R.id.tv_recharge_select),
                tip.findViewById(R.id.tv_recharge));
        android.view.View sheet = tip.findViewById(R.id.rl_content);
        assertNotNull("the sheet has its own background", sheet.getBackground());
        assertEquals("the sheet spans the screen", tip.getWindow().getDecorView().getWidth(), sheet.getWidth());
        assertTrue("the gift's picture is drawn at a size one sees", tip.findViewById(R.id.iv_image4).getWidth() >= 40 * a.getResources().getDisplayMetrics().density);
        assertTrue("the tip button has a word", ((TextView) tip.findViewById(R.id.tv_recharge)).getText().length() > 0);
        assertTrue("the count button has a word", ((TextView) tip.findViewById(R.id.tv_recharge_select)).getText().length() > 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_recharge).performClick();
        // the first tip asks to confirm
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
        awaitServer("the coins are taken", () -> {
            GetBalanceBean now = Jobs.call(new Jobs.Got<GetBalanceBean>() {}, MHRApiClient::getWalletBalance);
            return now.getMangaCoinBalance() + now.getGiftCoinBalance() < before.getMangaCoinBalance() + before.getGiftCoinBalance();
        });
    }

    /** The reward ranking's barrage shows every tip of the manga in turn, the fifth one too. */
    @Test
    public void rewardBarrageShowsEveryTip() throws Exception {
        Jobs.signIn("tipper5", "secret123");
        int id = manga(false, false).getIntValue("mangaId");
        for (String count : new String[]{"1", "1", "1", "1", "2"}) {
            Jobs.call(new Jobs.Got<Object>() {}, l -> MHRApiClient.rewardUser(id, "RS1", "P1", count, l));
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), com.soltetia.cartoon.activities.RewardRankingActivity.class);
        i.putExtra("mangaId", id);
        com.soltetia.cartoon.activities.RewardRankingActivity a = Jobs.open(com.soltetia.cartoon.activities.RewardRankingActivity.class, i);
        Jobs.await("the fifth tip in the barrage", () -> Jobs.shows(a, "投了20打赏值"));
    }

    /** A signed-in user rates five stars; the server's grade for the manga rises and the page shows it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rateMangaRaisesItsGrade() throws Exception {
        Jobs.signIn("rater", "secret123");
        JSONObject m = manga(false, false);
        String before = Jobs.call(new Jobs.Got<GetDetailBean>() {}, l -> MHRApiClient.getMangaDetail(m.getIntValue("mangaId"), l)).getMangaGrade();
        DetailActivity a = openDetail(m);
        a.findViewById(R.id.rl_grade).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        android.view.View[] stars = {d.findViewById(R.id.iv_star1), d.findViewById(R.id.iv_star2), d.findViewById(R.id.iv_star3),
                d.findViewById(R.id.iv_star4), d.findViewById(R.id.iv_star5)};
        for (android.view.View star : stars) assertNotNull("a star without an image", ((android.widget.ImageView) star).getDrawable());
        onCard(d, "C10_rating", stars[0], stars[1], stars[2], stars[3], stars[4],
                inDialog(d, a.getString(R.string.str_cancel)), inDialog(d, a.getString(R.string.str_confirm)));
        d.findViewById(R.id.iv_star5).performClick();
        d.findViewById(R.id.tv_right_btn).performClick();
        Jobs.await("the page shows a new grade", () -> !Jobs.shows(a, before + "分"));
        String after = Jobs.call(new Jobs.Got<GetDetailBean>() {}, l -> MHRApiClient.getMangaDetail(m.getIntValue("mangaId"), l)).getMangaGrade();
        assertTrue(before + " -> " + after, Double.parseDouble(after) > Double.parseDouble(before));
        assertTrue(Jobs.shows(a, after + "分"));
    }

    /** From the detail page a signed-in user opens the comments, posts one, and it is on the server and in the list. */
    @Test
    public void postCommentFromDetail() throws Exception {
        Jobs.signIn("critic", "secret123");
        JSONObject m = manga(false, false);
        DetailActivity a = openDetail(m);
        a.findViewById(R.id.stv_comment_size).performClick();
        DetailCommentActivity c = (DetailCommentActivity) open(Jobs.nextStarted());
        Jobs.settle(500);
        EditText et = c.findViewById(R.id.et_send);
        et.setText("A fine read from start to end");
        c.findViewById(R.id.iv_send).performClick();
        awaitServer("the comment is on the server", () -> has(Jobs.call(new Jobs.Got<GetDetailCommentBean>() {},
                l -> MHRApiClient.getMangaComments(m.getIntValue("mangaId"), 0, 20, 0, l)).getComments(), "A fine read from start to end"));
        Jobs.await("the list shows the comment", () -> Jobs.shows(c, "A fine read from start to end"));
    }

    /** In a comment's thread, opened as the detail's hot comment opens it, another reader replies to it. */
    @Test
    public void replyInCommentThread() throws Exception {
        JSONObject m = manga(false, false);
        int id = m.getIntValue("mangaId");
        HotCommentEntity first = commentAs("author", id, "Who drew the last page?");
        Jobs.signIn("replier", "secret123");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MangaCommentDialogActivity.class);
        i.putExtra("mangaCommentId", first.getCommentId());
        i.putExtra("mangaTopicId", first.getTopicId());
        i.putExtra("mangaId", id);
        MangaCommentDialogActivity<?> t = Jobs.open(MangaCommentDialogActivity.class, i);
        Jobs.await("the thread shows the comment", () -> Jobs.shows(t, "Who drew the last page?"));
        tap(t, "Who drew the last page?");
        ((EditText) t.findViewById(R.id.et_send)).setText("The same artist as chapter one");
        t.findViewById(R.id.iv_send).performClick();
        awaitServer("the reply is in the thread on the server", () -> has(Jobs.call(new Jobs.Got<GetCommentDialogBean>() {},
                l -> MHRApiClient.getMangaCommentDialogDetail(0, 20, first.getCommentId(), first.getTopicId(), l)).getComments(),
                "The same artist as chapter one"));
    }

    /** A manga's hot comment is listed once on its detail page, though the detail and then the sections ask for it. */
    @Test
    public void hotCommentIsListedOnce() throws Exception {
        JSONObject m = manga(false, false);
        int id = m.getIntValue("mangaId");
        HotCommentEntity c = commentAs("praised", id, "The best cliffhanger so far");
        Jobs.call(new Jobs.Got<java.util.HashMap<String, String>>() {}, l -> MHRApiClient.praiseMangaComment(c.getCommentId(), l));
        DetailActivity a = openDetail(m);
        java.util.function.IntSupplier listed = () -> {
            int n = 0;
            for (com.soltetia.cartoon.entity.DetailProviderMultiEntity row : a.getAdapter().getData()) {
                if (row.getHotCommentEntity() != null && "The best cliffhanger so far".equals(row.getHotCommentEntity().getCommentContent())) n++;
            }
            return n;
        };
        Jobs.await("the hot comment is listed", () -> listed.getAsInt() > 0);
        Jobs.settle(1000);
        assertEquals(1, listed.getAsInt());
    }

    /** signs in as user and comments on the manga; the manga's first comment as the server lists it */
    private static HotCommentEntity commentAs(String user, int mangaId, String text) throws Exception {
        Jobs.signIn(user, "secret123");
        Jobs.call(new Jobs.Got<SendCommentBean>() {}, l -> MHRApiClient.commentManga(mangaId, user, text, l));
        return Jobs.call(new Jobs.Got<GetDetailCommentBean>() {}, l -> MHRApiClient.getMangaComments(mangaId, 0, 20, 0, l))
                .getComments().get(0);
    }

    /** The reader's chapter comments (opened as ReadActivity.onComment opens them): a posted comment is listed. */
    @Test
    public void chapterCommentIsListed() throws Exception {
        Jobs.signIn("chapterfan", "secret123");
        JSONObject m = manga(false, false);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CommentMangaActivity.class);
        i.putExtra("mangaId", m.getIntValue("mangaId"));
        i.putExtra("sectionId", m.getJSONArray("sections").getJSONObject(0).getIntValue("sectionId"));
        CommentMangaActivity c = Jobs.open(CommentMangaActivity.class, i);
        Jobs.settle(300);
        ((EditText) c.findViewById(R.id.et_send)).setText("This chapter made my day");
        c.findViewById(R.id.iv_send).performClick();
        Jobs.await("the chapter's comments show it", () -> Jobs.shows(c, "This chapter made my day"));
    }

    /** picks an entry of the detail page's "more" menu */
    private static void menu(DetailActivity a, int entry) throws Exception {
        a.binding.ivMore.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        onCard(d, "C8_C12_detail_more", inDialog(d, a.getString(R.string.str_share)), inDialog(d, a.getString(R.string.str_report)));
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
    }

    /** "report" in the detail page's menu opens the report form for this manga. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reportOpensFormForManga() throws Exception {
        JSONObject m = manga(false, false);
        DetailActivity a = openDetail(m);
        menu(a, R.id.tv_report);
        Intent started = Jobs.nextStarted();
        assertNotNull(started);
        assertEquals(MHRWebActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(String.valueOf(started.getExtras()), String.valueOf(started.getExtras()).contains("itemid=" + m.getIntValue("mangaId")));
    }

    /** "share" in the detail page's menu offers the manga's share text and link to the system share sheet. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareOffersMangaLink() throws Exception {
        JSONObject m = manga(false, false);
        DetailActivity a = openDetail(m);
        menu(a, R.id.tv_share);
        Intent chooser = Jobs.nextStarted();
        assertNotNull(chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/share/manga/" + m.getIntValue("mangaId")));
    }

    /** "more" on the similar-works row opens the list of recommended mangas from the server. */
    @Test
    public void similarWorksList() throws Exception {
        JSONObject m = manga(false, false);
        DetailActivity a = openDetail(m);
        for (int i = 0; i < 30 && (a.findViewById(R.id.stv_more) == null || !a.findViewById(R.id.stv_more).isShown()); i++) {
            a.binding.recyclerView.scrollBy(0, 300); // down the page to the similar-works row
            Jobs.settle(50);
        }
        a.findViewById(R.id.stv_more).performClick();
        Activity r = open(Jobs.nextStarted());
        assertEquals(RecommendMangaActivity.class, r.getClass());
        Jobs.settle(300);
        int shown = 0;
        for (int i = 0; i < mangas.size(); i++) if (Jobs.shows(r, mangas.getJSONObject(i).getString("mangaName"))) shown++;
        assertTrue("similar works shown: " + Jobs.texts(r), shown > 0);
    }
}
