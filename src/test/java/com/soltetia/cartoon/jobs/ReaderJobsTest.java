package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import androidx.fragment.app.Fragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.common.dialog.PaySectionsDialog;
import com.soltetia.cartoon.common.dialog.RewardAdRetryDialog;
import com.soltetia.cartoon.common.dialog.RewardVideoDialog;
import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.activities.SettingReadActivity;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.bean.ChapterStatusBean;
import com.soltetia.cartoon.launch.AppStart;
import com.soltetia.cartoon.module.http.MHRApiClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** Reader jobs: reading a chapter, the paywall, the reader's own tools. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp-xhdpi") // a phone's screen: the reader opens small screens in landscape
public class ReaderJobsTest {
    private MangaJobsTest.Served served;

    @Before
    public void setUp() throws Exception {
        served = new MangaJobsTest.Served();
    }

    @After
    public void tearDown() {
        served.server.stop();
        System.clearProperty("server.adViews");
    }

    private JSONObject manga(boolean paid, boolean adult, int maxPrice) {
        return served.manga(paid, adult, maxPrice);
    }

    private static JSONObject newest(JSONObject m) {
        JSONArray secs = m.getJSONArray("sections");
        return secs.getJSONObject(secs.size() - 1);
    }

    /** taps the chapter in the detail page's full chapter list (opened from the chapter count) */
    private static void openChapter(DetailActivity d, JSONObject sec) throws Exception {
        d.findViewById(com.soltetia.cartoon.R.id.stv_manga_chapter).performClick();
        Jobs.await("the chapter list shows " + sec.getString("sectionName"), () -> Jobs.texts(d).contains(sec.getString("sectionName")));
        MangaJobsTest.tap(d, sec.getString("sectionName"));
    }

    /**
     * The detail page's read button opens the reader on the first chapter: its title, its pages (1/N) and the
     * page's picture drawn. Leaving the reader keeps the chapter in the reading history, and the detail's read button
     * then offers to go on with it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the reader's pages are drawn
    public void readFirstChapterFromDetail() throws Exception {
        Jobs.signIn("reader", "secret123");
        JSONObject m = manga(false, false, 0);
        JSONObject first = m.getJSONArray("sections").getJSONObject(0);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("mangaId", m.getIntValue("mangaId"));
        ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class, in).setup().visible();
        DetailActivity d = detail.get();
        Jobs.await("the detail shows " + m.getString("mangaName"), () -> Jobs.shows(d, m.getString("mangaName")));
        d.binding.layoutBottom.tvRead.performClick();
        Intent started = Jobs.nextStarted();
        assertNotNull("the reader was not started", started);
        detail.pause();
        ActivityController<ReadActivity> reader = Robolectric.buildActivity(ReadActivity.class, started).setup().visible();
        ReadActivity r = reader.get();
        String pages = "1/" + first.getIntValue("pages");
        Jobs.await("the reader shows " + first.getString("sectionName") + " at page " + pages + " with its picture",
                () -> Jobs.texts(r).contains(pages) && Jobs.shows(r, first.getString("sectionName") + "  " + first.getString("sectionTitle"))
                        && ((SimpleDraweeView) r.findViewById(R.id.sdv_content)).getHierarchy().hasImage());
        Jobs.screenshot(r, "reader-page");
        // what a person sees: the title bar at the top; at the foot the bar with the seek bar, the page count and the
        // labelled buttons, none on another
        android.view.View bar = r.findViewById(R.id.view_read_bottom);
        assertEquals("the bottom bar sits at the foot", bottom(r.findViewById(R.id.rl_root)), bottom(bar));
        MangaJobsTest.apart(r.findViewById(R.id.tv_title), r.findViewById(R.id.sb_progress), r.findViewById(R.id.tv_progress),
                r.findViewById(R.id.btn_b_section), r.findViewById(R.id.btn_b_comment), r.findViewById(R.id.btn_b_setup));
        for (int id : new int[] {R.id.btn_b_download, R.id.btn_b_section, R.id.btn_b_comment, R.id.btn_b_setup, R.id.btn_b_brightness}) {
            assertTrue("a bottom button without a word", ((android.widget.TextView) r.findViewById(id)).getText().length() > 0);
        }
        // a tap on the page puts the bars away: the time, battery and page line then shows at the foot
        android.view.View page = r.findViewById(R.id.view_top_down_recycler);
        long t = android.os.SystemClock.uptimeMillis();
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        Jobs.await("the bars are put away", () -> !bar.isShown());
        android.view.View info = r.findViewById(R.id.ll_show_info);
        Jobs.settle(300);
        Jobs.screenshot(r, "C3_reader_info_line");
        assertTrue("the page line shows", info.isShown() && info.getHeight() > 0 && AppStart.texts(info).contains(pages));
        assertEquals("the page line sits at the foot", bottom(r.findViewById(R.id.rl_root)), bottom(info));
        MangaJobsTest.apart(r.findViewById(R.id.tv_time_info), r.findViewById(R.id.tv_wifi_info), r.findViewById(R.id.tv_section_info),
                r.findViewById(R.id.tv_progress_info));

        r.onBackPressed();
        reader.pause().stop().destroy();
        detail.resume();
        String goOn = d.getString(R.string.str_md_goon) + first.getString("sectionName");
        Jobs.await("the read button offers " + goOn, () -> goOn.contentEquals(d.binding.layoutBottom.tvRead.getText()));
    }

    /** Read tapped as soon as the detail has come, before its full chapter list, still opens the first chapter. */
    @Test
    public void readBeforeTheChapterListComesOpensTheFirstChapter() throws Exception {
        JSONObject m = manga(false, false, 0);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("mangaId", m.getIntValue("mangaId"));
        DetailActivity d = Robolectric.buildActivity(DetailActivity.class, in).create().start().postCreate(null).resume().get();
        Jobs.step("the detail's answer", () -> d.getMDetailEntity() != null); // the chapter list's answer not taken in yet
        d.binding.layoutBottom.tvRead.performClick();
        Intent started = Jobs.nextStarted();
        assertNotNull("the reader was not started", started);
        assertEquals(m.getJSONArray("sections").getJSONObject(0).getIntValue("sectionId"), started.getIntExtra("sectionId", 0));
    }

    /**
     * A signed-in user taps a locked chapter; the pay dialog shows its choices, price and the user's coins apart
     * above the pay button; buying with the registration coins opens the chapter.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void buyLockedChapterWithGiftCoins() throws Exception {
        Jobs.signIn("buyer", "secret123");
        JSONObject m = manga(true, false, 100);
        JSONObject sec = newest(m);
        DetailActivity d = MangaJobsTest.openDetail(m);
        openChapter(d, sec);
        Jobs.await("the pay dialog", () -> payDialog(d) != null);
        PaySectionsDialog pay = payDialog(d);
        Jobs.settle(500);
        MangaJobsTest.shot(pay.requireDialog(), "C4_pay_dialog");
        android.view.View sheet = pay.requireView();
        MangaJobsTest.apart(sheet.findViewById(R.id.tv_payTitle), sheet.findViewById(R.id.payList), sheet.findViewById(R.id.tv_payAmount),
                sheet.findViewById(R.id.tv_payBalance), sheet.findViewById(R.id.btn_pay));
        assertTrue(((android.widget.TextView) sheet.findViewById(R.id.tv_payBalance)).getText().toString().contains("100"));
        sheet.findViewById(R.id.btn_pay).performClick();
        Jobs.await("the reader opens on the bought chapter", () -> {
            Intent i = Jobs.nextStarted();
            return i != null && ReadActivity.class.getName().equals(i.getComponent().getClassName())
                    && i.getIntExtra("sectionId", -1) == sec.getIntValue("sectionId");
        });
        ChapterStatusBean st = Jobs.call(new Jobs.Got<ChapterStatusBean>() {},
                l -> MHRApiClient.getMangaChapterStatus(m.getIntValue("mangaId"), sec.getIntValue("sectionId"), 0, 1, -1, l));
        assertEquals("the server counts the chapter as owned", 1, st.getStatus());
    }

    private static int bottom(android.view.View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[1] + v.getHeight();
    }

    private static PaySectionsDialog payDialog(DetailActivity d) {
        for (Fragment f : d.getSupportFragmentManager().getFragments()) if (f instanceof PaySectionsDialog && f.getView() != null) return (PaySectionsDialog) f;
        return null;
    }

    /** A guest (the launcher made the device's account) tapping a locked chapter is sent to sign in; nothing opens. */
    @Test
    public void lockedChapterAsksAnonymousToSignIn() throws Exception {
        Jobs.launchAsGuest();
        while (Jobs.nextStarted() != null) ; // what the home screen started on its own
        JSONObject m = manga(true, false, 1000);
        DetailActivity d = MangaJobsTest.openDetail(m);
        openChapter(d, newest(m));
        Intent started = Jobs.nextStarted();
        assertNotNull(started);
        assertEquals(LoginRegisterActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * With the operator's ads on in the reader, opening a chapter offers to read without ads; "Watch" asks the ad
     * service for the rewarded video, and as it has none to fill, offers to try again.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void watchOfferAsksForTheRewardedVideo() throws Exception {
        System.setProperty("server.adViews", "chapter");
        try {
            watchOffer();
        } finally {
            System.clearProperty("server.adViews");
        }
    }

    private void watchOffer() throws Exception {
        DetailActivity d = MangaJobsTest.openDetail(manga(false, false, 0));
        ReadActivity r = null;
        // the reader offers it when the chapter loads after the ad strategy has come; when the chapter came first, the
        // offer waits for the next chapter: the reader is left and the chapter opened again, as a person would
        for (int attempt = 0; attempt < 3 && !(ShadowDialog.getLatestDialog() instanceof RewardVideoDialog
                && ShadowDialog.getLatestDialog().isShowing()); attempt++) {
            if (r != null) r.finish();
            d.binding.layoutBottom.tvRead.performClick();
            r = (ReadActivity) MangaJobsTest.open(Jobs.nextStarted());
            for (int t = 0; t < 10 && !(ShadowDialog.getLatestDialog() instanceof RewardVideoDialog); t++) Jobs.settle(1000);
        }
        Jobs.await("the offer to read without ads", () -> ShadowDialog.getLatestDialog() instanceof RewardVideoDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        Jobs.settle(500);
        offer.findViewById(R.id.tv_right).performClick(); // "Watch"
        Jobs.await("the ad service's answer: none to show, try again", () -> ShadowDialog.getLatestDialog() instanceof RewardAdRetryDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.texts(retry.getWindow().getDecorView()).contains(r.getString(R.string.str_reward_ad_load_fail_title)));
        android.widget.TextView again = (android.widget.TextView) MangaJobsTest.inDialog(retry, r.getString(R.string.str_reward_ad_fail_retry_confirm));
        MangaJobsTest.onCard(retry, "J8_reward_retry", MangaJobsTest.inDialog(retry, r.getString(R.string.str_reward_ad_load_fail_title)), again);
        for (int c : ((android.graphics.drawable.GradientDrawable) again.getBackground()).getColors()) {
            assertTrue("\"Try again\" does not read on its button", contrast(again.getCurrentTextColor(), c) >= 4.5);
        }
    }

    /** the WCAG contrast ratio of two colours */
    static double contrast(int a, int b) {
        double la = luminance(a), lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int c) {
        double l = 0;
        double[] w = {0.2126, 0.7152, 0.0722};
        for (int i = 0; i < 3; i++) {
            double v = ((c >> (16 - 8 * i)) & 0xFF) / 255.0;
            l += w[i] * (v <= 0.03928 ? v / 12.92 : Math.pow((v + 0.055) / 1.055, 2.4));
        }
        return l;
    }

    /** In the reader's own settings sheet, the labelled choice "Right to left" turns the reader to pages read right to left. */
    @Test
    public void readerSheetTurnsPagesRightToLeft() throws Exception {
        DetailActivity d = MangaJobsTest.openDetail(manga(false, false, 0));
        d.binding.layoutBottom.tvRead.performClick();
        ReadActivity r = (ReadActivity) MangaJobsTest.open(Jobs.nextStarted());
        Jobs.settle(500);
        r.findViewById(R.id.btn_b_setup).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        MangaJobsTest.tap(sheet.getWindow().getDecorView(), r.getString(R.string.reader_right_to_left));
        assertEquals("right to left is read mode 1", 1, ReadConfig.getReadMode());
        com.soltetia.cartoon.common.view.read.LeftRightReadView pages = r.findViewById(R.id.v_left_right);
        Jobs.await("the reader turns its pages right to left", () -> pages.isShown() && pages.isLeftRightMode());
    }

    /**
     * Reading the first chapter in read mode 2, turning on past its end page towards the previous chapter (there is
     * none) opens no other chapter.
     */
    @Test
    public void turningTowardsThePreviousChapterOpensNoOther() throws Exception {
        ReadConfig.setVerticalReadMode(2); // pages turned sideways, not scrolled
        ReadConfig.setHorizontalReadMode(2);
        ReadConfig.setReadMode(2);
        DetailActivity d = MangaJobsTest.openDetail(manga(false, false, 0));
        d.binding.layoutBottom.tvRead.performClick();
        ReadActivity r = (ReadActivity) MangaJobsTest.open(Jobs.nextStarted());
        com.soltetia.cartoon.common.view.read.LeftRightReadView pages = r.findViewById(R.id.v_left_right);
        androidx.viewpager.widget.ViewPager left = pages.findViewById(R.id.vp_left_read);
        Jobs.await("the chapter's pages", () -> left.isShown() && left.getAdapter() != null && left.getAdapter().getCount() > 2);
        int count = left.getAdapter().getCount();
        left.setCurrentItem(count - 1, false);
        Jobs.settle(500);
        pages.nextPage();
        Jobs.settle(3000);
        assertEquals("another chapter's pages were added", count, left.getAdapter().getCount());
    }

    /** In the settings' reading page, the volume-key switch turns page turning by volume keys on and off. */
    @Test
    public void readingSettingSwitchIsStored() throws Exception {
        boolean before = ReadConfig.getVolumePage();
        SettingReadActivity a = Jobs.open(SettingReadActivity.class);
        String label = a.getString(R.string.str_read_setting_volume_page);
        Jobs.await("the settings list the volume-key row", () -> Jobs.texts(a).contains(label));
        android.widget.ListView list = a.findViewById(R.id.lv_content);
        android.view.View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.texts(list.getChildAt(i)).contains(label)) row = list.getChildAt(i);
        }
        assertNotNull(row);
        row.findViewById(R.id.ibtn_switch).performClick();
        assertEquals(!before, ReadConfig.getVolumePage());
    }
}
