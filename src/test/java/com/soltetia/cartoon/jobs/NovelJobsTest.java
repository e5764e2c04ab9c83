package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import com.alibaba.fastjson.JSONObject;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSONArray;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.txt.TxtClassifyActivity;
import com.soltetia.cartoon.activities.txt.TxtTodayRecommendActivity;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.activities.txt.TxtDetailSectionActivity;
import com.soltetia.cartoon.activities.txt.TxtReadActivity;
import com.soltetia.cartoon.activities.txt.TxtSearchActivity;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;
import com.soltetia.cartoon.module.save.SearchRecordController;
import com.soltetia.stubserver.StubServer;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/** Novel jobs (D): detail and chapter list, search, categories, rankings and section lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NovelJobsTest {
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

    private static void dump(String what, Activity a) {
        System.out.println("TEXTS " + what + " " + Jobs.texts(a));
    }

    /**
     * The detail screen shows the book's name and newest chapter; that row opens the chapter list, whose rows,
     * each a finger tall, lie under its title bar (back and the book's name)
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void detailShowsTheBookAndItsChapters() throws Exception {
        JSONObject b = book(0);
        TxtDetailActivity a = Jobs.enter(c -> TxtDetailActivity.intoActivity(c, b.getIntValue("bookId")));
        JSONArray secs = b.getJSONArray("sections");
        String newest = secs.getJSONObject(secs.size() - 1).getString("sectionName");
        Jobs.await("book name", () -> Jobs.shows(a, b.getString("bookName")) && Jobs.shows(a, newest));
        tap(a, newest);
        Activity list = Jobs.enter(c -> { });
        Jobs.await("the first chapters", () -> Jobs.shows(list, secs.getJSONObject(0).getString("sectionName")));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        MangaJobsTest.apart(list.findViewById(R.id.iv_left), list.findViewById(R.id.tv_title));
        MangaJobsTest.apart(list.findViewById(R.id.rl_includeTitle), rows.getChildAt(0).findViewById(R.id.tv_section));
        assertEquals(b.getString("bookName"), ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        View row = rows.getChildAt(1);
        assertTrue("a chapter row is " + row.getHeight() + " px tall", row.getHeight() >= 40 * list.getResources().getDisplayMetrics().density);
        assertTrue("the chapter's name lies inside its row", row.findViewById(R.id.tv_section).getLeft() > 0
                && row.findViewById(R.id.tv_section).getBottom() <= row.getHeight());
        Jobs.screenshot(list, "D4-chapter-list");
    }


    /** Without a connection the chapter list stays empty, and a tap on its sort icon leaves the list open */
    @Test
    public void chapterListSortWithoutConnectionKeepsTheList() throws Exception {
        JSONObject b = book(0);
        server.stop();
        Activity list = Jobs.enter(c -> TxtDetailSectionActivity.intoActivity(c, b.getIntValue("bookId"), b.getString("bookName")));
        Jobs.settle(500);
        list.findViewById(R.id.iv_right).performClick();
        Jobs.settle(100);
        assertTrue("the chapter list is open", !list.isFinishing() && list.findViewById(R.id.iv_right).isShown());
    }


    /** clicks the first visible view showing text, or its nearest clickable parent (list rows listen on the row) */
    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        View v = find(root, text);
        assertTrue("no view shows " + text, v != null);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Typing a book's name and searching lists that book, and the keyword joins the search history */
    @Test
    public void searchFindsTheBookByName() throws Exception {
        JSONObject b = book(7);
        TxtSearchActivity a = Jobs.enter(TxtSkipUtil::openTxtSearch);
        Jobs.await("hot keys", () -> Jobs.shows(a, book(0).getString("bookName")) || Jobs.texts(a).size() > 3);
        EditText et = a.findViewById(R.id.et_txt_search);
        et.setText(b.getString("bookName"));
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Jobs.await("the found book's author", () -> Jobs.shows(a, b.getString("bookAuthor")));
        assertTrue(SearchRecordController.getSearchRecords(10).toString().contains(b.getString("bookName")));
    }

    /** The search key on an empty box searches nothing and keeps no blank keyword in the search history */
    @Test
    public void emptySearchKeepsNoKeyword() throws Exception {
        TxtSearchActivity a = Jobs.enter(TxtSkipUtil::openTxtSearch);
        ((EditText) a.findViewById(R.id.et_txt_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Jobs.settle(300);
        assertTrue(SearchRecordController.getSearchRecords(10).toString(), !SearchRecordController.getSearchRecords(10).contains(""));
    }

    /** the visible texts of row (and its children) lie apart: none is drawn over another */
    static void textsApart(View row) {
        List<TextView> texts = new ArrayList<>();
        collectTexts(row, texts);
        for (int i = 0; i < texts.size(); i++) {
            for (int j = i + 1; j < texts.size(); j++) {
                assertTrue("\"" + texts.get(i).getText() + "\" over \"" + texts.get(j).getText() + "\"",
                        !Rect.intersects(onScreen(texts.get(i)), onScreen(texts.get(j))));
            }
        }
    }

    private static void collectTexts(View v, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static Rect onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** the first row of a screen's book list (recycler_view), once it shows a book: "author · words · category" */
    private static View firstBookRow(Activity a) throws InterruptedException {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        Jobs.await("the listed books", () -> list.getChildCount() > 0 && Jobs.texts(a).stream().anyMatch(t -> t.contains(" · ")));
        return list.getChildAt(0);
    }

    /** the channel's menu titled menu (a person taps its icon or label) */
    private static Activity menu(Activity channel, String menu) throws Exception {
        View label = find(channel.getWindow().getDecorView(), menu);
        assertTrue(menu + " is a tap area with a size", ((View) label.getParent()).isClickable() && ((View) label.getParent()).getHeight() > 0);
        return Jobs.enter(c -> tap(channel, menu));
    }

    /** The channel's "Categories" menu lists the categories; the girls' tab and a category open its books */
    @Test
    public void categoryOpensItsBooks() throws Exception {
        Activity a = menu(NovelChannelJobsTest.channel(), "Categories");
        assertEquals(TxtClassifyActivity.class, a.getClass());
        JSONObject b = catalog.getJSONArray("books").stream().map(o -> (JSONObject) o)
                .filter(x -> x.getIntValue("channel") == 2 && "Urban".equals(x.getString("bookTheme"))).findFirst().get();
        Jobs.await("the boys' categories", () -> Jobs.shows(a, "Urban"));
        a.findViewById(R.id.tv_girl).performClick();
        Jobs.await("the girls' categories", () -> Jobs.shows(a, "2部"));
        textsApart(((RecyclerView) a.findViewById(R.id.recycler_view)).getChildAt(0));
        tap(a, "Urban");
        Activity list = Jobs.enter(c -> { });
        Jobs.await("a book of the category", () -> Jobs.shows(list, b.getString("bookName")));
        Jobs.screenshot(list, "D10-category-books");
    }

    /** The channel's "Ranking", "Free" and "Finished" menus and the "More" of its "Hot now" section (today's picks) list the server's books, each row readable */
    @Test
    public void rankingAndSectionListsShowBooks() throws Exception {
        Activity channel = NovelChannelJobsTest.channel();
        for (String m : new String[]{"Ranking", "Free", "Finished"}) {
            Activity list = menu(channel, m);
            textsApart(firstBookRow(list));
            Jobs.screenshot(list, "D11-" + m);
        }
        View hotNow = (View) find(channel.getWindow().getDecorView(), "Hot now").getParent();
        Activity picks = Jobs.enter(c -> tap(hotNow, "More"));
        assertEquals(TxtTodayRecommendActivity.class, picks.getClass());
        textsApart(firstBookRow(picks));
        Jobs.screenshot(picks, "D11-todays-picks");
    }

    /** Choosing a liked genre for the boys' channel is saved at the server and shown on the gender screen after */
    @Test
    public void likedGenreIsSavedAndShown() throws Exception {
        Jobs.signIn("reader12", "secret12");
        Activity gender = Jobs.enter(TxtSkipUtil::openTxtGenderSettings);
        Jobs.await("the channels' genres", () -> Jobs.shows(gender, "Boys"));
        Activity genres = Jobs.enter(c -> gender.findViewById(R.id.rl_boy_root_layout).performClick());
        Jobs.await("the genres", () -> Jobs.shows(genres, "Xianxia"));
        tap(genres, "Xianxia");
        genres.findViewById(R.id.tv_selected).performClick();
        Jobs.await("the choice saved", genres::isFinishing);
        Activity again = Jobs.enter(TxtSkipUtil::openTxtGenderSettings);
        Jobs.await("the saved genre", () -> Jobs.shows(again, "Xianxia"));
    }
}
