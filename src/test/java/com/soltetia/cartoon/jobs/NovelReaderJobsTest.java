package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.activities.txt.TxtReadActivity;
import com.soltetia.cartoon.entity.TxtReadhistoryInfoEntity;
import com.soltetia.cartoon.module.save.TxtReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.launch.AppStart;
import com.soltetia.stubserver.StubServer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Novel reader jobs (D5-D8): reading a chapter, the paywall, reader settings, offline download. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class NovelReaderJobsTest {
    private StubServer server;
    private JSONObject catalog;

    @Before
    public void setUp() throws Exception {
        Path dir = Files.createTempDirectory("server");
        server = StubServer.start(0, dir);
        AppStart.pointAppAt(server);
        catalog = Jobs.catalog(dir);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JSONObject book(int n) {
        return catalog.getJSONArray("books").getJSONObject(n);
    }

    /** the screen the app starts when entry runs from a screen, opened with the Intent it built */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T enter(Consumer<Context> entry) throws Exception {
        entry.accept(Robolectric.setupActivity(Activity.class));
        Intent i = Jobs.nextStarted();
        assertTrue("nothing started", i != null);
        return Jobs.open((Class<T>) Class.forName(i.getComponent().getClassName()), i);
    }

    /** D5: "read" on the detail opens the reader at the first chapter, and the reading position is kept in the local history */
    @Test
    public void readOpensTheFirstChapterAndKeepsTheHistory() throws Exception {
        JSONObject b = book(0);
        JSONObject first = b.getJSONArray("sections").getJSONObject(0);
        TxtDetailActivity detail = enter(c -> TxtDetailActivity.intoActivity(c, b.getIntValue("bookId")));
        Jobs.await("the detail", () -> Jobs.shows(detail, b.getString("bookName")));
        TxtReadActivity reader = enter(c -> detail.findViewById(R.id.tv_read).performClick());
        Jobs.await("the first chapter", () -> Jobs.shows(reader, first.getString("sectionName")));
        Jobs.await("the reading history", () -> {
            TxtReadhistoryInfoEntity h = TxtReadHisotryController.getReadHistory(UserInfoController.getUserId(), b.getIntValue("bookId"));
            return h != null && h.getSectionId() == first.getLongValue("sectionId");
        });
    }
}
