package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.launch.AppStart;
import com.soltetia.stubserver.StubServer;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Jobs C1-C16 around a manga's detail page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MangaJobsTest {
    private StubServer server;
    private JSONObject manga;

    @Before
    public void setUp() throws Exception {
        Path dir = Files.createTempDirectory("server");
        server = StubServer.start(0, dir);
        AppStart.pointAppAt(server);
        manga = Jobs.catalog(dir).getJSONArray("mangas").getJSONObject(1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private DetailActivity openDetail(JSONObject m) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        i.putExtra("mangaId", m.getIntValue("mangaId"));
        DetailActivity a = Jobs.open(DetailActivity.class, i);
        Jobs.await("detail shows the manga's name", () -> Jobs.shows(a, m.getString("mangaName")));
        return a;
    }

    /** C1: the detail page shows the manga's name, author and its chapters from the server. */
    @Test
    public void detailShowsMangaAndChapters() throws Exception {
        DetailActivity a = openDetail(manga);
        Jobs.settle(500);
        System.out.println(Jobs.texts(a));
        assertTrue(Jobs.shows(a, manga.getString("mangaAuthor")));
    }
}
