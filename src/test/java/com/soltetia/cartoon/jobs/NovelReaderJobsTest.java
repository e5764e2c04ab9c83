package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.ModifyMangaAutoPayedBean;
import com.soltetia.cartoon.bean.GetTxtChapterStatusBean;
import com.soltetia.cartoon.activities.SettingTxtReadActivity;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.activities.txt.TxtDetailSectionActivity;
import com.soltetia.cartoon.activities.txt.TxtOfflineActivity;
import com.soltetia.cartoon.activities.txt.TxtReadActivity;
import com.soltetia.cartoon.module.save.TxtSectionController;
import com.soltetia.cartoon.module.txtread.manager.SettingManager;
import com.soltetia.cartoon.module.txtread.readview.BaseReadView;
import com.soltetia.cartoon.module.txtread.readview.PageFactory;
import com.soltetia.cartoon.module.txtread.readview.SimulationWidget;
import com.soltetia.cartoon.module.txtread.utils.TxtReadConfigUtil;
import com.soltetia.cartoon.entity.TxtReadhistoryInfoEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.save.TxtReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.stubserver.StubServer;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Novel reader jobs: reading a chapter, buying locked chapters, reader settings, offline download, chapter comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // 720 x 1280 px, the size Jobs.screenshot draws (a new size would rebuild the reader's page)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NovelReaderJobsTest {
    private StubServer server;
    private JSONObject catalog;

    @Before
    public void setUp() throws Exception {
        Path dir = Files.createTempDirectory("server");
        server = Jobs.serve(dir);
        catalog = Jobs.catalog(dir);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JSONObject book(int n) {
        return catalog.getJSONArray("books").getJSONObject(n);
    }

    /** the first of the catalog's books that p accepts and the channel shows */
    private JSONObject shownBook(Activity channel, java.util.function.Predicate<JSONObject> p) {
        return catalog.getJSONArray("books").stream().map(o -> (JSONObject) o)
                .filter(p).filter(x -> Jobs.shows(channel, x.getString("bookName"))).findFirst().get();
    }

    /** a book's detail as a person opens it: the channel (home menu "Novels"), a tap on the book's name */
    private TxtDetailActivity detail(Activity channel, JSONObject b) throws Exception {
        TxtDetailActivity detail = Jobs.enter(c -> NovelJobsTest.tap(channel, b.getString("bookName")));
        Jobs.await("the detail", () -> Jobs.shows(detail, b.getString("bookName")) && detail.findViewById(R.id.view_request_error).getVisibility() == View.GONE);
        return detail;
    }

    /** a tap (press and release) at x, y of the screen */
    private static void touch(Activity a, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        a.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        a.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * waits for the reader's page to fill the screen, taps away the first read's guide and taps the page's middle, as a
     * person does to bring up the bars; they show the chapter's name
     */
    private static void barsOver(TxtReadActivity reader, String chapter) throws InterruptedException {
        View root = reader.findViewById(R.id.rl_book_read_root);
        ViewGroup page = reader.findViewById(R.id.fl_read_widget);
        Jobs.await("the page on the whole screen", () -> page.getChildCount() > 0 && root.getHeight() > 0
                && page.getChildAt(0).getWidth() == root.getWidth() && page.getChildAt(0).getHeight() == root.getHeight()
                && reader.findViewById(R.id.begin_load_view).getVisibility() == View.GONE);
        View tip = reader.findViewById(R.id.v_read_tip);
        for (int i = 0; i < 4 && tip.getVisibility() == View.VISIBLE; i++) {
            tip.performClick();
            Jobs.settle(800);
        }
        touch(reader, root.getWidth() / 2f, root.getHeight() / 2f);
        Jobs.await("the bars with the chapter's name", () -> Jobs.shows(reader, chapter));
    }

    /** opens the book's chapter list, taps the chapter and brings up the reader's bars over it */
    private static TxtReadActivity readFromList(JSONObject b, JSONObject chapter) throws Exception {
        String name = chapter.getString("sectionName");
        Activity list = Jobs.enter(c -> TxtDetailSectionActivity.intoActivity(c, b.getIntValue("bookId"), b.getString("bookName")));
        Jobs.await("the chapter in the list", () -> Jobs.shows(list, name));
        NovelJobsTest.tap(list, name);
        Intent[] next = new Intent[1];
        Jobs.await("the reader", () -> (next[0] = Jobs.nextStarted()) != null);
        TxtReadActivity reader = Jobs.open(TxtReadActivity.class, next[0]);
        barsOver(reader, name);
        return reader;
    }

    /**
     * From the launcher (home menu "Novels", a book, "read") the reader shows the first chapter on a page that fills
     * the screen; a tap in its middle brings up the bars with the chapter's name; "Next" there shows the next chapter alone on the page; the reading position is kept in the
     * local history
     */
    @Test
    public void readOpensTheFirstChapterAndKeepsTheHistory() throws Exception {
        Activity channel = NovelChannelJobsTest.channel();
        JSONObject b = shownBook(channel, x -> x.getJSONArray("sections").size() > 1 && x.getJSONArray("sections").getJSONObject(1).getIntValue("isPay") == 0);
        JSONObject first = b.getJSONArray("sections").getJSONObject(0);
        TxtDetailActivity detail = detail(channel, b);
        TxtReadActivity reader = Jobs.enter(c -> detail.findViewById(R.id.tv_read).performClick());
        Jobs.screenshot(detail, "D5-detail");
        barsOver(reader, first.getString("sectionName"));
        View bottom = reader.findViewById(R.id.ll_bottom);
        Jobs.await("the bars slid in", () -> bottom.getAnimation() == null || bottom.getAnimation().hasEnded());
        Jobs.screenshot(reader, "D5-reader");
        // "Next" in the bars: the next chapter on a page of its own, nothing of the first chapter left under its text
        JSONObject second = b.getJSONArray("sections").getJSONObject(1);
        reader.findViewById(R.id.tv_read_progress_right).performClick();
        Jobs.await("the next chapter's name in the bars", () -> Jobs.shows(reader, second.getString("sectionName")));
        Jobs.settle(500);
        View widget = ((ViewGroup) ((ViewGroup) reader.findViewById(R.id.fl_read_widget)).getChildAt(0)).getChildAt(0);
        java.lang.reflect.Field pageField = BaseReadView.class.getDeclaredField("curPageBitmap"), factoryField = BaseReadView.class.getDeclaredField("pageFactory");
        pageField.setAccessible(true);
        factoryField.setAccessible(true);
        Bitmap page = (Bitmap) pageField.get(widget), alone = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        ((PageFactory) factoryField.get(widget)).drawPage(new Canvas(alone));
        Jobs.screenshot(reader, "D5-next");
        assertTrue("the page shows the next chapter's text alone", page.sameAs(alone));
        reader.findViewById(R.id.iv_back).performClick();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(reader); // as the system does for a closing screen
        Jobs.await("the reading history", () -> {
            TxtReadhistoryInfoEntity h = TxtReadHisotryController.getReadHistory(UserInfoController.getUserId(), b.getIntValue("bookId"));
            return h != null && h.getSectionId() == second.getLongValue("sectionId");
        });
    }

    /** The reader opened on the second chapter from the chapter list shows that chapter's place among the book's chapters on its bar */
    @Test
    public void progressBarShowsTheChapterPlace() throws Exception {
        JSONObject b = catalog.getJSONArray("books").stream().map(o -> (JSONObject) o)
                .filter(x -> x.getIntValue("isMustPay") == 0 && x.getJSONArray("sections").size() > 2).findFirst().get();
        int count = b.getJSONArray("sections").size();
        JSONObject second = b.getJSONArray("sections").getJSONObject(1);
        TxtReadActivity reader = readFromList(b, second);
        android.widget.SeekBar bar = reader.findViewById(R.id.read_seek_bar);
        Jobs.await("the chapter's place on the bar", () -> bar.getMax() == count - 1 && bar.getProgress() == 1);
        assertEquals("-2/" + count, ((TextView) reader.findViewById(R.id.tv_read_progress)).getText().toString());
    }

    /** On the second chapter's first page, a tap on the page's left third turns back into the first chapter */
    @Test
    public void turningBackOpensThePreviousChapter() throws Exception {
        JSONObject b = catalog.getJSONArray("books").stream().map(o -> (JSONObject) o)
                .filter(x -> x.getIntValue("isMustPay") == 0 && x.getJSONArray("sections").size() > 2).findFirst().get();
        JSONObject first = b.getJSONArray("sections").getJSONObject(0), second = b.getJSONArray("sections").getJSONObject(1);
        TxtReadActivity reader = readFromList(b, second);
        View root = reader.findViewById(R.id.rl_book_read_root);
        touch(reader, root.getWidth() / 2f, root.getHeight() / 2f); // the bars away
        Jobs.settle(500);
        touch(reader, root.getWidth() / 6f, root.getHeight() / 2f);
        Jobs.settle(1500);
        barsOver(reader, first.getString("sectionName"));
    }

    /** Opening the reader, whose settings panel is built with it, leaves the brightness following the system */
    @Test
    public void openingTheReaderKeepsTheSystemBrightness() throws Exception {
        JSONObject b = catalog.getJSONArray("books").stream().map(o -> (JSONObject) o).filter(x -> x.getIntValue("isMustPay") == 0).findFirst().get();
        JSONObject first = b.getJSONArray("sections").getJSONObject(0);
        readFromList(b, first);
        assertTrue("the brightness still follows the system", SettingManager.isFollowSystemBrightness());
    }

    /**
     * In the page-curl mode a page turn dragged back and let go keeps the page, drawn as it is; a battery change shows
     * on it, and a tap on the right turns to the page after it
     */
    @Test
    public void pageCurlTurnDraggedBackKeepsThePage() throws Exception {
        TxtReadConfigUtil.setReadModel(2); // page curl, as chosen earlier in the reader's page-turn panel
        JSONObject b = catalog.getJSONArray("books").stream().map(o -> (JSONObject) o).filter(x -> x.getIntValue("isMustPay") == 0).findFirst().get();
        JSONObject first = b.getJSONArray("sections").getJSONObject(0);
        TxtReadActivity reader = readFromList(b, first);
        View root = reader.getWindow().getDecorView(), widget = ((ViewGroup) ((ViewGroup) reader.findViewById(R.id.fl_read_widget)).getChildAt(0)).getChildAt(0);
        touch(reader, 360, 640); // the bars away
        frames(reader, 8);
        java.lang.reflect.Field factoryField = SimulationWidget.class.getDeclaredField("mPageFactory");
        factoryField.setAccessible(true);
        PageFactory pages = (PageFactory) factoryField.get(widget);
        int kept = pages.getCurrentIndex();
        long t = android.os.SystemClock.uptimeMillis(); // from the lower right a drag to the left, turned back before it is let go
        for (int[] e : new int[][] {{0, 600}, {2, 500}, {2, 550}, {1, 550}}) root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, e[0], e[1], 1100, 0));
        frames(reader, 12);
        reader.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 100));
        frames(reader, 2);
        Bitmap shown = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888), alone = shown.copy(Bitmap.Config.ARGB_8888, true);
        widget.draw(new Canvas(shown));
        pages.drawPage(new Canvas(alone));
        assertTrue("the kept page as drawn, with the new battery level", shown.sameAs(alone));
        touch(reader, 600, 640);
        frames(reader, 12);
        assertEquals("a tap on the right turns to the page after the kept one", kept + 1, pages.getCurrentIndex());
    }

    /** In the page-curl and the up-down overlay modes "Next" in the bars opens the next chapter on the page */
    @Test
    public void pageCurlAndUpDownNextOpensTheNextChapter() throws Exception {
        JSONObject b = catalog.getJSONArray("books").stream().map(o -> (JSONObject) o).filter(x -> x.getIntValue("isMustPay") == 0
                && x.getJSONArray("sections").size() > 1 && x.getJSONArray("sections").getJSONObject(1).getIntValue("isPay") == 0).findFirst().get();
        JSONObject first = b.getJSONArray("sections").getJSONObject(0), second = b.getJSONArray("sections").getJSONObject(1);
        for (int mode : new int[] {2, 3}) {
            TxtReadConfigUtil.setReadModel(mode);
            TxtReadActivity reader = readFromList(b, first);
            reader.findViewById(R.id.tv_read_progress_right).performClick();
            Jobs.await("mode " + mode + ": the next chapter's name in the bars, from the page shown", () -> Jobs.shows(reader, second.getString("sectionName")));
        }
    }

    /** frames of the screen 60 ms apart, as the system draws them */
    private static void frames(Activity a, int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            Jobs.settle(60);
            a.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
        }
    }

    /** Tapping a locked chapter shows the paywall (whole book, as the server prices this book); buying spends the gift coins and the server counts the chapter as owned */
    @Test
    public void buyingALockedChapterMakesItOwned() throws Exception {
        Jobs.signIn("reader6", "secret66");
        JSONObject b = catalog.getJSONArray("books").stream().map(o -> (JSONObject) o).filter(x -> x.getIntValue("isMustPay") == 1).findFirst().get();
        JSONObject locked = b.getJSONArray("sections").getJSONObject(b.getIntValue("freeCount"));
        Activity list = Jobs.enter(c -> TxtDetailSectionActivity.intoActivity(c, b.getIntValue("bookId"), b.getString("bookName")));
        Jobs.await("the locked chapter", () -> Jobs.shows(list, locked.getString("sectionName")));
        NovelJobsTest.tap(list, locked.getString("sectionName"));
        Jobs.await("the paywall", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        NovelJobsTest.tap(pay.getWindow().getDecorView(), "Buy chapter");
        Jobs.await("the reader on the bought chapter", () -> {
            Intent next = Jobs.nextStarted();
            return next != null && next.getLongExtra("bookSectionId", -1) == locked.getLongValue("sectionId");
        });
        GetTxtChapterStatusBean st = Jobs.call(new Jobs.Got<GetTxtChapterStatusBean>() {},
                l -> MHRApiClient.getBookChapterStatus(b.getIntValue("bookId"), locked.getLongValue("sectionId"), 0, l));
        assertEquals(1, st.getStatus());
        int lockedCount = b.getJSONArray("sections").size() - b.getIntValue("freeCount");
        assertEquals(100 - b.getIntValue("price") * lockedCount, st.getRemainingGiftCoin());
    }

    /**
     * The reader's settings screen, under its title bar with back, shows the hand choice labelled and turns on
     * auto-buy for the book with the row's switch, which shows off and then on; the server keeps it
     */
    @Test
    public void readerSettingsTurnOnAutoBuy() throws Exception {
        Jobs.signIn("reader7", "secret77");
        JSONObject b = book(1);
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), SettingTxtReadActivity.class)
                .putExtra("iaAuto", false).putExtra("bookId", b.getIntValue("bookId"));
        SettingTxtReadActivity a = Jobs.open(SettingTxtReadActivity.class, settings);
        Jobs.await("the auto-buy row", () -> Jobs.shows(a, a.getString(R.string.str_txt_read_setting_label5)));
        View row = (View) findText(a.getWindow().getDecorView(), a.getString(R.string.str_txt_read_setting_label5)).getParent();
        android.widget.ImageView sw = row.findViewById(R.id.iv_switch);
        MangaJobsTest.apart(a.findViewById(R.id.iv_left), a.findViewById(R.id.tv_title), a.findViewById(R.id.lv_content));
        assertEquals(a.getString(R.string.str_setting_txt_read), ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        MangaJobsTest.apart(row.findViewById(R.id.tv_label), sw);
        View hand = (View) findText(a.getWindow().getDecorView(), a.getString(R.string.str_txt_read_setting_label0)).getParent();
        MangaJobsTest.apart(hand.findViewById(R.id.tv_label), hand.findViewById(R.id.tv_left_to_right), hand.findViewById(R.id.tv_right_to_left));
        assertEquals(a.getString(R.string.nv_hand_left), ((TextView) hand.findViewById(R.id.tv_left_to_right)).getText().toString());
        assertEquals(a.getString(R.string.nv_hand_right), ((TextView) hand.findViewById(R.id.tv_right_to_left)).getText().toString());
        assertEquals(R.mipmap.icon_switch_close, org.robolectric.Shadows.shadowOf(sw.getDrawable()).getCreatedFromResId());
        Jobs.screenshot(a, "D7-reader-settings");
        sw.performClick();
        assertEquals("the switch shows on", R.mipmap.icon_switch_open, org.robolectric.Shadows.shadowOf(sw.getDrawable()).getCreatedFromResId());
        assertTrue("the switch is shown", sw.isShown() && sw.getWidth() > 0 && sw.getHeight() > 0);
        Jobs.await("auto-buy on at the server", () -> {
            try {
                return Jobs.call(new Jobs.Got<ModifyMangaAutoPayedBean>() {},
                        l -> MHRApiClient.getBookAutoPayStatus(b.getIntValue("bookId"), l)).getStatus() == 1;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * From a free book's detail (reached from the launcher) "Download" lists the chapter groups; a tap on a group
     * opens it, a tap on a chapter's row selects it, and "download" queues that chapter for offline reading
     */
    @Test
    public void downloadingChaptersQueuesThemOffline() throws Exception {
        Jobs.onWifi(); // a first launch downloads only on wifi
        Activity channel = NovelChannelJobsTest.channel();
        Jobs.signIn("reader8", "secret88");
        JSONObject b = shownBook(channel, x -> x.getIntValue("isMustPay") == 0);
        JSONObject chapter = b.getJSONArray("sections").getJSONObject(1);
        TxtDetailActivity detail = detail(channel, b);
        Activity a = Jobs.enter(c -> detail.findViewById(R.id.ll_download_root).performClick());
        ExpandableListView list = a.findViewById(R.id.lv_content);
        Jobs.await("the chapter groups", () -> Jobs.shows(a, "第1章"));
        View group = list.getChildAt(0);
        list.performItemClick(group, list.getPositionForView(group), 0);
        Jobs.await("the group's chapters", () -> Jobs.shows(a, chapter.getString("sectionName")));
        TextView download = a.findViewById(R.id.tv_download);
        String before = download.getText().toString();
        NovelJobsTest.tap(a, chapter.getString("sectionName"));
        Jobs.await("the chapter selected", () -> !before.contentEquals(download.getText()));
        Jobs.screenshot(a, "D8-offline-selected");
        download.performClick();
        Jobs.await("the chapter queued offline", () -> TxtSectionController.getOfflineSections(b.getIntValue("bookId")).containsKey(chapter.getLong("sectionId")));
    }

    /** The reader's comment button lists the chapter's comments and a comment's thread its replies; posting, liking and deleting own comment reach the server */
    @Test
    public void chapterCommentsPostLikeAndDelete() throws Exception {
        JSONObject b = book(0);
        JSONObject first = b.getJSONArray("sections").getJSONObject(0);
        long chapter = first.getLongValue("sectionId");
        Jobs.signIn("critic13", "secret13");
        JSONObject theirs = Jobs.call(new Jobs.Got<JSONObject>() {}, l -> MHRApiClient.postBookChapterComment(chapter, "critic13", "Slow first chapter", l));
        Jobs.call(new Jobs.Got<JSONObject>() {}, l -> MHRApiClient.replyBookComment(b.getIntValue("bookId"), theirs.getIntValue("topicId"),
                theirs.getIntValue("commentId"), "critic13", theirs.getString("userId"), "critic13", "But chapter two flies", l));
        Jobs.signIn("reader13", "secret13");
        TxtDetailActivity detail = Jobs.enter(c -> TxtDetailActivity.intoActivity(c, b.getIntValue("bookId")));
        Jobs.await("the detail", () -> Jobs.shows(detail, b.getString("bookName")));
        TxtReadActivity reader = Jobs.enter(c -> detail.findViewById(R.id.tv_read).performClick());
        barsOver(reader, first.getString("sectionName"));
        Activity comments = Jobs.enter(c -> reader.findViewById(R.id.tv_comment).performClick());
        Jobs.await("the other reader's comment", () -> row(comments, "Slow first chapter") != null);
        Activity thread = Jobs.enter(c -> row(comments, "Slow first chapter").findViewById(R.id.tv_dialogue_look).performClick());
        Jobs.await("the reply in its thread", () -> Jobs.shows(thread, "But chapter two flies"));
        Jobs.screenshot(thread, "D13_thread");
        MangaJobsTest.apart(thread.findViewById(R.id.iv_left), thread.findViewById(R.id.tv_title), thread.findViewById(R.id.et_send),
                thread.findViewById(R.id.tv_send));
        CircleJobsTest.inputBarAtTheFoot(thread, R.id.srl_comment);

        Jobs.screenshot(comments, "D13_comments");
        View critique = row(comments, "Slow first chapter"); // the comment's writer, time, text and buttons stand apart
        MangaJobsTest.apart(critique.findViewById(R.id.sdv_head), critique.findViewById(R.id.tv_user_name), critique.findViewById(R.id.tv_time),
                critique.findViewById(R.id.text_view_expandable), critique.findViewById(R.id.tv_comment_nice), critique.findViewById(R.id.iv_report));
        MangaJobsTest.apart(comments.findViewById(R.id.iv_left), comments.findViewById(R.id.tv_title), comments.findViewById(R.id.et_send),
                comments.findViewById(R.id.tv_send));
        CircleJobsTest.inputBarAtTheFoot(comments, R.id.srl_comment);
        ((TextView) comments.findViewById(R.id.et_send)).setText("Gets better later");
        CircleJobsTest.press(comments, comments.findViewById(R.id.tv_send)); // the labelled Send, over the send image the screen listens to
        Jobs.await("my comment listed", () -> row(comments, "Gets better later") != null);
        assertTrue("the server lists my comment", chapterComment(chapter, "Gets better later") != null);

        row(comments, "Gets better later").findViewById(R.id.tv_comment_nice).performClick();
        Jobs.await("the like at the server", () -> chapterComment(chapter, "Gets better later").getIntValue("commentHots") == 1);
        Jobs.await("the like shown", () -> {
            View r = row(comments, "Gets better later");
            return r != null && r.findViewById(R.id.tv_comment_nice).isSelected();
        });

        row(comments, "Gets better later").findViewById(R.id.iv_delete_comment).performClick();
        NovelJobsTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), comments.getString(R.string.str_confirm_d));
        Jobs.await("my comment gone", () -> row(comments, "Gets better later") == null);
        assertTrue("the server dropped my comment", chapterComment(chapter, "Gets better later") == null);
        assertTrue(row(comments, "Slow first chapter") != null);
    }

    /** the chapter's comment with this text as the server lists it, or null */
    private static JSONObject chapterComment(long chapter, String text) {
        try {
            JSONObject page = Jobs.call(new Jobs.Got<JSONObject>() {}, l -> MHRApiClient.getBookChapterComments(chapter, 0, 20, l));
            for (Object o : page.getJSONArray("comments")) {
                if (text.equals(((JSONObject) o).getString("commentContent"))) return (JSONObject) o;
            }
            return null;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** the comment list's row showing text, or null */
    private static View row(Activity a, String text) {
        android.widget.ListView list = a.findViewById(R.id.lv_comment);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
