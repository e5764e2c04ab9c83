package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.dialog.DbTransferDialog;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.module.save.db.DatabaseManager;
import com.soltetia.cartoon.module.save.db.DbHelper;
import com.soltetia.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shell jobs left: A13 (old data transfer), K3/K4 (banner and reader ads), N5 (statistics). */
@RunWith(RobolectricTestRunner.class)
public class MoreShellJobsTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = Jobs.serve();
        SaveSharedPerencesController.putBoolean("firstuse_intro", false);
        SharedPreferencesController.putBoolean("web_user_privacy", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A13: a database kept from an old version is upgraded at start; home shows the transfer dialog and its read history moves over. */
    @Test
    public void oldDatabaseHistoryIsTransferredBehindTheDialog() throws Exception {
        DbHelper.getInstance().close();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("cartoon.db"), null);
        old.execSQL("INSERT INTO recently_read_table (userid,cartoonid,sectionid,cartoonname,hadsaw,sectiontitle,cartoonpic,sync_time)"
                + " VALUES (?,?,?,?,?,?,?,?)", new Object[]{-1, 4242, 7, "Old Read", "1", "Chapter 1", "", 0});
        old.setVersion(16);
        old.close();
        Jobs.freshDatabase();
        Jobs.open(HomeActivity.class);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DbTransferDialog);
        Jobs.await("transfer finished", () -> !ManhuarenApplication.DB_IS_TRANSFER);
        Jobs.await("transfer dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery(
                "SELECT manganame FROM history_table WHERE mangaid = ?", new String[]{"4242"});
        assertTrue(c.moveToFirst());
        assertEquals("Old Read", c.getString(0));
        c.close();
    }
}
