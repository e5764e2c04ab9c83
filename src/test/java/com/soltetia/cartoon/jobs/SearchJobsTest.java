/*
 * Robolectric tests that drive the app's search screens against a stub server. setUp runs
 * Jobs.freshDatabase, then starts the server on a new temp directory and reads the catalog from
 * that same directory, so each test knows which manga and book names the server answers with. A
 * test opens NewSearchActivity or SearchActivity with an Intent, types into the operator field and
 * taps the operator button. It polls with Jobs.await until lists fill, then checks the shown text,
 * the Intent the screen started, or the search history store. listShowing finds the shown result
 * list by the type of its first item, and tearDown stops the server that setUp started.
 */
package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.NewSearchActivity;
import com.soltetia.cartoon.activities.SearchActivity;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.entity.GetSearchBookEntity;
import com.soltetia.cartoon.module.save.SearchRecordController;
import com.soltetia.stubserver.StubServer;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search jobs: search mangas / novels, the old combined search. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SearchJobsTest {
    /**
     * Kept so tearDown can stop the server that setUp started for this test.
     */
    private StubServer server;
    /**
     * Read from the directory the server serves, so the expected names come from the same data as
     * the server's answers.
     */
    private JSONObject catalog;

    @Before
    public void setUp() throws Exception {
        Jobs.freshDatabase();
        // A new directory for each test, handed to both serve and catalog so the two agree.
        Path dir = Files.createTempDirectory("server");
        server = Jobs.serve(dir);
        catalog = Jobs.catalog(dir);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The home search icon's screen shows the hot words, past searches and its Cancel button; typing suggests, searching lists the manga, a hit opens its detail. */
    @Test
    public void searchMangaShowsHotWordsSuggestionsAndResults() throws Exception {
        // Stored before the screen opens, so the history is already there when the screen first
        // shows.
        SearchRecordController.addSearchRecord("an earlier search");
        JSONObject manga = catalog.getJSONArray("mangas").getJSONObject(0);
        String name = manga.getString("mangaName");
        NewSearchActivity a = Jobs.open(NewSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class));
        Jobs.await("hot words", () -> a.findViewById(R.id.layout_search_babelle).isShown()
                && ((android.view.ViewGroup) a.findViewById(R.id.layout_search_babelle)).getChildCount() > 0);
        assertTrue(Jobs.shows(a, "an earlier search"));
        // with the field still empty the operator button offers to leave
        assertEquals(a.getString(R.string.str_cancel), ((android.widget.TextView) a.findViewById(R.id.tv_operator)).getText().toString());
        Jobs.screenshot(a, "b11_search");

        EditText field = a.findViewById(R.id.et_operator_name);
        // Typing alone must bring suggestions: the await waits until lv_searching is shown with at
        // least one row.
        field.setText(name);
        ListView suggestions = a.findViewById(R.id.lv_searching);
        Jobs.await("suggestions", () -> suggestions.isShown() && suggestions.getAdapter() != null && suggestions.getAdapter().getCount() > 0);

        // The field now holds the name, so this tap searches instead of leaving.
        a.findViewById(R.id.tv_operator).performClick();
        // the result pages join the screen once the result view is shown and laid out
        ListView[] found = new ListView[1];
        // lv_content is looked up again on each poll and kept in the array, because the lambda can
        // only assign to an array slot. It may not exist until the results are laid out, and more
        // than one row is required.
        Jobs.await("results", () -> (found[0] = a.findViewById(R.id.lv_content)) != null
                && found[0].isShown() && found[0].getAdapter().getCount() > 1);
        ListView results = found[0];
        assertTrue(Jobs.shows(a, name));
        Jobs.screenshot(a, "b11_results");

        // Acts as a tap on the first row, with no view and id 0. nextStarted then returns the
        // Intent that the click started, which must name DetailActivity and carry the catalog
        // manga's id.
        results.performItemClick(null, 0, 0);
        Intent next = Jobs.nextStarted();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(manga.getIntValue("mangaId"), next.getIntExtra("mangaId", -1));
    }

    /** The novel tab's search (searchType 3) offers novels' names as its hot keys and lists the server's novel by its name; the hit opens the novel's detail. */
    @Test
    public void searchNovelListsTheBook() throws Exception {
        JSONObject book = catalog.getJSONArray("books").getJSONObject(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class);
        intent.putExtra("searchType", 3);
        NewSearchActivity a = Jobs.open(NewSearchActivity.class, intent);
        ViewGroup hot = a.findViewById(R.id.layout_search_babelle);
        Jobs.await("the hot keys", () -> hot.isShown() && hot.getChildCount() > 0);
        // The names of every catalog book. Each hot key must be one of them, so a key taken from a
        // manga or anything else fails; the await above ensures there is at least one key to
        // check.
        java.util.List<Object> names = catalog.getJSONArray("books").stream().map(b -> ((JSONObject) b).getString("bookName")).collect(java.util.stream.Collectors.toList());
        for (int i = 0; i < hot.getChildCount(); i++) {
            String key = ((android.widget.TextView) hot.getChildAt(i).findViewById(R.id.tv_text)).getText().toString();
            assertTrue("a novel's name as a hot key: " + key, names.contains(key));
        }
        ((EditText) a.findViewById(R.id.et_operator_name)).setText(book.getString("bookName"));
        ListView suggestions = a.findViewById(R.id.lv_searching);
        Jobs.await("suggestions", () -> suggestions.isShown() && suggestions.getAdapter() != null && suggestions.getAdapter().getCount() > 0);
        a.findViewById(R.id.tv_operator).performClick();
        ListView[] novels = new ListView[1];
        // Matching on the first item's type (GetSearchBookEntity) tells the novel list apart from
        // any other lv_content. The poll ends only when that first item's name equals the book's
        // name.
        Jobs.await("the novel in the results", () -> (novels[0] = listShowing(a.getWindow().getDecorView(), GetSearchBookEntity.class)) != null
                && book.getString("bookName").equals(((GetSearchBookEntity) novels[0].getAdapter().getItem(0)).getName()));
        novels[0].performItemClick(null, 0, 0);
        Intent next = Jobs.nextStarted();
        assertEquals(TxtDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(book.getIntValue("bookId"), next.getIntExtra("bookId", -1));
    }

    /** After the old search's results were paged on, searching another word lists only that word's mangas. */
    @Test
    public void searchAfterPagingListsOnlyTheNewWordsMangas() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        // Opens the old search already searching for "e". The await below needs at least 12 rows
        // on the first page, so that there is a next page to load.
        intent.putExtra("topicDetailSearchManga", "e");
        SearchActivity a = Jobs.open(SearchActivity.class, intent);
        ListView results = a.findViewById(R.id.lv_search_content);
        Jobs.await("a first page", () -> results.getAdapter() != null && results.getAdapter().getCount() >= 12);
        int first = results.getAdapter().getCount();
        // the list stops scrolling at its last row
        results.setSelection(first - 1);
        Jobs.settle(200);
        // The list's own scroll listener is read by reflection and told that scrolling went idle
        // while the last row is selected. The next await then requires more rows than the first
        // page had.
        android.widget.AbsListView.OnScrollListener scroll = org.robolectric.util.ReflectionHelpers.getField(results, "mOnScrollListener");
        scroll.onScrollStateChanged(results, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Jobs.await("the next page", () -> results.getAdapter().getCount() > first);
        JSONObject manga = catalog.getJSONArray("mangas").getJSONObject(0);
        String name = manga.getString("mangaName");
        ((EditText) a.findViewById(R.id.et_operator_name)).setText(name);
        a.findViewById(R.id.tv_operator).performClick();
        Jobs.await("the results show " + name, () -> results.isShown() && Jobs.shows(a, name));
        Jobs.settle(500);
        // Rebuilds the server's matching rule from the catalog: a manga matches when its
        // lowercased name, author and theme, joined together, contain the lowercased word. A manga
        // whose author holds the word counts even if its name does not.
        java.util.List<String> matching = new java.util.ArrayList<>(); // as the server matches a word
        for (Object o : catalog.getJSONArray("mangas")) {
            JSONObject m = (JSONObject) o;
            String all = (m.getString("mangaName") + "\n" + m.getString("mangaAuthor") + "\n" + m.getString("mangaTheme")).toLowerCase();
            if (all.contains(name.toLowerCase())) matching.add(m.getString("mangaName"));
        }
        // Only SearchMangaEntity rows are checked. Each must be in matching, so a row still left
        // over from the paged "e" search fails the test.
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            Object row = results.getAdapter().getItem(i);
            if (row instanceof com.soltetia.cartoon.entity.SearchMangaEntity) {
                String listed = ((com.soltetia.cartoon.entity.SearchMangaEntity) row).getMangaName();
                assertTrue(listed + " does not match " + name, matching.contains(listed));
            }
        }
    }

    /** The old search's delete icon on a past search takes it out of the history and its row off the list. */
    @Test
    public void historyDeleteIconRemovesThePastSearch() throws Exception {
        SearchRecordController.addSearchRecord("an earlier search");
        SearchActivity a = Jobs.open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        ListView history = a.findViewById(R.id.lv_history_search);
        Jobs.await("the past search", () -> history.getChildCount() > 0 && Jobs.shows(a, "an earlier search"));
        history.getChildAt(0).findViewById(R.id.iv_right).performClick();
        Jobs.settle(200);
        // Both the stored records and the screen must have lost the entry; either one alone is not
        // enough.
        assertTrue("still stored", !SearchRecordController.getSearchRecords(3).contains("an earlier search"));
        assertTrue("still listed", !Jobs.shows(a, "an earlier search"));
    }

    /** the shown result list (R.id.lv_content) whose first item is of the given type */
    private static ListView listShowing(View v, Class<?> item) {
        // A view that is not shown is skipped together with everything under it.
        if (!v.isShown()) return null;
        if (v instanceof ListView && v.getId() == R.id.lv_content) {
            ListView l = (ListView) v;
            // A matching list with one item or fewer, or with a first item of another type, gives
            // null. Its children are not searched either.
            return l.getAdapter() != null && l.getAdapter().getCount() > 1 && item.isInstance(l.getAdapter().getItem(0)) ? l : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Depth-first search in child order: the first list found wins.
                ListView f = listShowing(((ViewGroup) v).getChildAt(i), item);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The detail screen's author link opens the old search with the author's name, which lists the author's mangas. */
    @Test
    public void authorLinkSearchListsTheAuthorsMangas() throws Exception {
        // The sixth catalog manga, so the catalog must hold at least six. Its author is the search
        // word, and the test passes once its name is shown.
        JSONObject manga = catalog.getJSONArray("mangas").getJSONObject(5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("topicDetailSearchManga", manga.getString("mangaAuthor"));
        SearchActivity a = Jobs.open(SearchActivity.class, intent);
        Jobs.await("the author's manga", () -> Jobs.shows(a, manga.getString("mangaName")));
    }
}
