/*
 * Runs further manga screens against the replacement server that MangaJobsTest.Served starts,
 * checking each result against that server's catalog or by asking it again through MHRApiClient.
 * Where the app's own path is hard to reach, tests open activities directly with hand-built
 * intents, beans or dialogs, then drive them by clicks and poll with Jobs.await for answers that
 * arrive asynchronously. setUp also resets process-wide state an earlier test may have left.
 * Helpers such as openDetail, open, apart, inDialog and onCard come from MangaJobsTest, while find
 * and admin here cover dialogs and the server's operator side.
 */
package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import android.app.Dialog;
import android.view.View;
import com.soltetia.cartoon.activities.DetailActivity;
import android.os.Bundle;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.MangaListActivity;
import com.soltetia.cartoon.bean.SaveSomanReadQue;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.bean.user.PrivatelyReadMangaIdBean;
import com.soltetia.cartoon.common.dialog.ReadSettingDialog;
import com.soltetia.cartoon.common.dialog.ReserveDialog;
import com.soltetia.cartoon.launch.AppStart;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.module.http.MHRApiClient;
import org.robolectric.shadows.ShadowDialog;
import com.soltetia.cartoon.activities.ScreenClassifyActivity;
import com.soltetia.cartoon.bean.CategoryBean;
import com.soltetia.cartoon.bean.ChapterStatusBean;
import com.soltetia.cartoon.bean.GetChapterStatusBeanV2;
import com.soltetia.cartoon.common.dialog.PaySectionDialog;
import com.soltetia.cartoon.bean.SubcategoryBean;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** More manga jobs, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class MoreMangaJobsTest {
    /**
     * Holds the running server and its catalog; created fresh in setUp, and its server is stopped
     * in tearDown.
     */
    private MangaJobsTest.Served served;

    @Before
    public void setUp() throws Exception {
        served = new MangaJobsTest.Served();
        // per-process state a fresh start has: no home feed kept in memory (else home shows it without asking the
        // server, and the guide, which follows the server's answer, never comes) and the update guide not yet armed
        com.soltetia.cartoon.fragments.home.HomeFragmentController.homeEntityCache.clear();
        ManhuarenApplication.isFirstUpDateNovel = false;
    }

    @After
    public void tearDown() {
        served.server.stop();
    }

    /** Picking a theme on the filter screen opens the list of that theme's mangas from the server */
    @Test
    public void filterByThemeListsTheThemesMangas() throws Exception {
        // The first theme is the one picked, yet every catalog theme becomes a choice: each is a
        // subcategory with category 1 and its own id, all under one category of type 1 sent as the
        // classify_to_screen extra.
        JSONObject theme = served.catalog.getJSONArray("themes").getJSONObject(0);
        ArrayList<SubcategoryBean.Subcategory> subs = new ArrayList<>();
        JSONArray themes = served.catalog.getJSONArray("themes");
        for (int i = 0; i < themes.size(); i++) {
            SubcategoryBean.Subcategory s = new SubcategoryBean.Subcategory();
            SubcategoryBean.Subcategory.SkipParam p = new SubcategoryBean.Subcategory.SkipParam();
            p.setCategory(1);
            p.setSubcategory(themes.getJSONObject(i).getIntValue("id"));
            s.setSkipParam(p);
            s.setSubcategoryName(themes.getJSONObject(i).getString("name"));
            subs.add(s);
        }
        CategoryBean.Category c = new CategoryBean.Category();
        c.setCategoryType(1);
        c.setCategoryName("Theme");
        c.setMangaSubcategory(subs);
        ArrayList<CategoryBean.Category> cats = new ArrayList<>();
        cats.add(c);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ScreenClassifyActivity.class);
        in.putExtra("classify_to_screen", cats);
        ScreenClassifyActivity a = Jobs.open(ScreenClassifyActivity.class, in);

        // Picks the first theme by its name and confirms; confirming must start an activity, which
        // is then opened as MangaListActivity.
        Jobs.click(a, theme.getString("name"));
        a.findViewById(R.id.btn_confirm).performClick();
        Intent list = Jobs.nextStarted();
        assertNotNull("confirm opens the list", list);
        MangaListActivity l = Jobs.open(MangaListActivity.class, list);
        // Splits the catalog's mangas by whether their themeIds hold the picked theme's id; the
        // list must show at least one name from the first group and none from the second.
        java.util.List<String> inTheme = new ArrayList<>(), others = new ArrayList<>();
        JSONArray mangas = served.catalog.getJSONArray("mangas");
        for (int i = 0; i < mangas.size(); i++) {
            JSONObject m = mangas.getJSONObject(i);
            (m.getJSONArray("themeIds").contains(theme.getIntValue("id")) ? inTheme : others).add(m.getString("mangaName"));
        }
        // Waits for a match first because the list loads from the server; the check against other
        // themes then runs on the loaded screen.
        Jobs.await("the list shows the theme's mangas", () -> Jobs.texts(l).stream().anyMatch(inTheme::contains));
        assertTrue("no manga of another theme", Jobs.texts(l).stream().noneMatch(others::contains));
    }

    /** In the reader's settings a signed-in reader turns private reading on for the manga; the server lists it */
    @Test
    public void privateReadingFromReaderSettings() throws Exception {
        Jobs.signIn("quiet", "secret123");
        JSONObject m = served.manga(false, false, 0);
        DetailActivity d = MangaJobsTest.openDetail(m);
        // Reading starts from the detail page's read button, and the intent it starts is opened
        // and cast to ReadActivity.
        d.binding.layoutBottom.tvRead.performClick();
        ReadActivity r = (ReadActivity) MangaJobsTest.open(Jobs.nextStarted());
        // A short settle lets the reader lay out before its settings button is pressed.
        Jobs.settle(500);
        r.findViewById(R.id.btn_b_setup).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings instanceof ReadSettingDialog);
        View sw = settings.findViewById(R.id.iv_switch_privately_read);
        // The switch keeps its state in its tag; FALSE here means the server's answer has been
        // applied and private reading is off for this manga.
        Jobs.await("the switch shows the server's state", () -> Boolean.FALSE.equals(sw.getTag()));
        // what a person sees: a sheet of its own, each switch beside its label, the page directions and the screen
        // orientations as labelled choices, none on another
        Jobs.settle(300);
        MangaJobsTest.apart(settings.findViewById(R.id.iv_switch_bottom_status), settings.findViewById(R.id.iv_switch_filter),
                settings.findViewById(R.id.iv_switch_left_right_white), settings.findViewById(R.id.iv_switch_page_animation), sw,
                settings.findViewById(R.id.ll_reset_remind), settings.findViewById(R.id.rb_left), settings.findViewById(R.id.rb_right),
                settings.findViewById(R.id.rb_up_down), settings.findViewById(R.id.rb_horizontal), settings.findViewById(R.id.rb_vertical));
        // The switch and the privately_read label's view must share a parent, which places the
        // switch on that label's row.
        assertEquals("the private switch sits on its labelled row", sw.getParent(),
                MangaJobsTest.inDialog(settings, r.getString(R.string.privately_read)).getParent());
        MangaJobsTest.inDialog(settings, r.getString(R.string.str_read_setting_reset_remind));
        for (int id : new int[] {R.id.rb_left, R.id.rb_right, R.id.rb_up_down, R.id.rb_horizontal, R.id.rb_vertical}) {
            assertTrue("a choice without a word", ((android.widget.RadioButton) settings.findViewById(id)).getText().length() > 0);
        }
        // The first child of the dialog's content frame is the sheet's root, and it must carry a
        // non-null background.
        assertNotNull("the sheet has its own background",
                ((android.view.ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0).getBackground());
        // After the tap the tag must turn TRUE, and the server's private-reading list must then be
        // exactly one id, this manga's.
        sw.performClick();
        Jobs.await("the switch is on", () -> Boolean.TRUE.equals(sw.getTag()));
        PrivatelyReadMangaIdBean ids = Jobs.call(new Jobs.Got<PrivatelyReadMangaIdBean>() {}, MHRApiClient::getPrivateReadMangaIds);
        assertEquals(java.util.List.of(m.getIntValue("mangaId")), ids.getMangaIds());
    }

    /** The operator's reserve campaign pops up when the reader collects the manga, with the booked count */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void collectingShowsReserveCampaign() throws Exception {
        JSONObject m = served.manga(false, false, 0);
        // Registers a reserve campaign for this manga through the operator endpoint; the
        // @alreadyBooked placeholder in its content must come out as the manga's collects count,
        // as asserted below.
        admin("campaign?kind=reserve&mangaId=" + m.getIntValue("mangaId") + "&title=Reserve+now&content=Booked:+@alreadyBooked");
        DetailActivity d = MangaJobsTest.openDetail(m);
        // Waits until the detail page holds the campaign info before the collect tap.
        Jobs.await("the campaign is loaded", () -> d.getMGetActivityInfoBean() != null);
        d.binding.layoutBottom.tvCollect.performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue("the reserve pop-up shows", pop instanceof ReserveDialog && pop.isShowing());
        java.util.List<String> texts = AppStart.texts(pop.getWindow().getDecorView());
        // The list of texts doubles as the failure message, so a mismatch reports everything the
        // pop-up shows.
        assertTrue(texts.toString(), texts.contains("Reserve now") && texts.contains("Booked: " + m.getIntValue("collects")));
        MangaJobsTest.onCard(pop, "C13_reserve", MangaJobsTest.inDialog(pop, "Reserve now"), pop.findViewById(R.id.tv_count),
                MangaJobsTest.inDialog(pop, d.getString(R.string.dlg_reserve)));
        // The centre card and the close button must not overlap.
        MangaJobsTest.apart(pop.findViewById(R.id.ll_center_layout), pop.findViewById(R.id.iv_close));
    }

    /** Reading a partner ("soman") manga in the web screen and leaving it saves where the reader got to on the server */
    @Test
    public void partnerReadingSavesItsHistory() throws Exception {
        Jobs.signIn("partner", "secret123");
        JSONObject m = served.manga(false, false, 0);
        // Builds the bean the web screen reads from its web_soman extra, opened with webType 3;
        // its section url points at chapter 1 of this manga on the partner host.
        SaveSomanReadQue soman = new SaveSomanReadQue();
        soman.setSomanId(m.getString("mangaId"));
        soman.setSomanUrl("http://www.soman.com/manga/" + m.getIntValue("mangaId"));
        soman.setSomanSectionUrl("http://partner.example/manga/" + m.getIntValue("mangaId") + "/1");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MHRWebActivity.class).putExtra("webType", 3);
        Bundle b = new Bundle();
        b.putSerializable("web_soman", soman); // as the shelf's history row opens it
        in.putExtras(b);
        MHRWebActivity w = Jobs.open(MHRWebActivity.class, in);
        android.webkit.WebView web = w.findViewById(R.id.wv_readweb);
        String next = "http://partner.example/manga/" + m.getIntValue("mangaId") + "/2";
        // Calls the web view client's url override directly with the chapter 2 url, as following a
        // link would; that url is what the saved history must contain.
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next); // the reader follows a link
        // Leaving through the back button must raise a dialog; find then looks for the save label
        // among its visible views.
        w.findViewById(R.id.iv_left).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue("asks to save the reading", ask != null && ask.isShowing());
        View save = find(ask.getWindow().getDecorView(), w.getString(R.string.str_save));
        assertNotNull(save);
        save.performClick();
        // Jobs.call throws InterruptedException, which the await lambda cannot throw, so it is
        // wrapped; the history is read with an empty first argument and a null second, and matched
        // on its JSON text.
        Jobs.await("the history on the server", () -> {
            try {
                JSONObject h = Jobs.call(new Jobs.Got<JSONObject>() {}, l -> MHRApiClient.getReadHistory("", null, l));
                return h.toJSONString().contains(next);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** The old single-chapter pay sheet, opened over the detail page, buys the chapter with the sign-up coins */
    @Test
    public void oldPaySheetBuysTheChapter() throws Exception {
        Jobs.signIn("oldpay", "secret123");
        JSONObject m = served.manga(true, false, 100);
        JSONArray secs = m.getJSONArray("sections");
        // The last section of the manga is the chapter bought.
        JSONObject sec = secs.getJSONObject(secs.size() - 1);
        int mangaId = m.getIntValue("mangaId"), sectionId = sec.getIntValue("sectionId");
        // The listener is passed as an ICallBackListener here, unlike the later status call that
        // reads a ChapterStatusBean, because bindChapter takes this bean.
        GetChapterStatusBeanV2 status = Jobs.call(new Jobs.Got<GetChapterStatusBeanV2>() {}, // the same answer, read as the sheet's bean
                l -> MHRApiClient.getMangaChapterStatus(mangaId, sectionId, 0, 1, -1, (com.brinotor.http.impl.ICallBackListener) l));
        DetailActivity d = MangaJobsTest.openDetail(m);
        PaySectionDialog pay = new PaySectionDialog(d, false); // no caller is left: opened as its own code expects
        pay.setHorizontal(false);
        // The sheet is shown, then bound with the section's id, name and title, the manga id and
        // the fetched status, and then its second buy button is tapped.
        pay.show();
        pay.bindChapter(sectionId, sec.getString("sectionName"), sec.getString("sectionTitle"), mangaId, status);
        pay.findViewById(R.id.tv_buy_btn2).performClick();
        // Polls the status again, now as a ChapterStatusBean, until it reads 1, which this test
        // takes as owned.
        Jobs.await("the server counts the chapter as owned", () -> {
            try {
                return Jobs.call(new Jobs.Got<ChapterStatusBean>() {},
                        l -> MHRApiClient.getMangaChapterStatus(mangaId, sectionId, 0, 1, -1, l)).getStatus() == 1;
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** the visible view of a dialog showing exactly text (Jobs.click finds only in an activity) */
    private static View find(View v, String text) {
        // An invisible or gone view hides its whole subtree; the first match in depth-first order
        // wins, and the text must be equal, not just contained.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** asks the replacement server's operator side (GET /admin/...) */
    private void admin(String what) throws Exception {
        // Sends a GET to the server's /admin/ path on the loopback address at its port and reads
        // the whole body so the request completes; the answer itself is ignored, and an error
        // status surfaces as an IOException from openStream.
        try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:" + served.server.port() + "/admin/" + what).openStream()) {
            in.readAllBytes();
        }
    }
}
