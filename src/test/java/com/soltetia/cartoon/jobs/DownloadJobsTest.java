package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DownloadActivity;
import com.soltetia.cartoon.common.dialog.BatchPayDownloadDialog;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import org.robolectric.shadows.ShadowDialog;
import com.soltetia.stubserver.StubServer;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs L1-L6: downloading manga and novel chapters, managing and reading them offline, local folders, the directory. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
    private StubServer server;
    private Path data;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        data = Files.createTempDirectory("server");
        server = StubServer.start(0, data);
        com.soltetia.cartoon.launch.AppStart.pointAppAt(server);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JSONObject paidManga() throws Exception {
        for (Object o : Jobs.catalog(data).getJSONArray("mangas")) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("isMustPay") == 1) return m;
        }
        throw new AssertionError("no paid manga");
    }

    static void dump(View v, String indent) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? safeName(v) : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + t + (v.getVisibility() == View.VISIBLE ? "" : " [hidden]") + (v.hasOnClickListeners() ? " [click]" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    static String safeName(View v) {
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "#" + v.getId(); }
    }

    /** runs the download service the app asked to start, as the system would, until the chapters are saved */
    private void runDownloads(int mangaId, int... sectionIds) throws InterruptedException {
        Intent service = shadowOf(app).getNextStartedService();
        assertTrue("no download service started", service != null);
        org.robolectric.Robolectric.buildService(com.soltetia.cartoon.services.DownloadService.class, service).create().startCommand(0, 1);
        Jobs.await("chapters downloaded", () -> {
            for (int id : sectionIds) if (!OfflineMangaController.isSectionDownloaded(mangaId, id)) return false;
            return true;
        });
    }

    /** L1: the user picks a free and a paid chapter, pays for the paid one in the batch dialog, and both are saved. */
    @Test
    public void freeAndPaidChaptersAreBoughtAndDownloaded() throws Exception {
        Jobs.signIn("reader1", "secret11");
        JSONObject m = paidManga();
        int mangaId = m.getIntValue("mangaId");
        JSONObject free = null, paid = null;
        for (Object o : m.getJSONArray("sections")) {
            JSONObject sec = (JSONObject) o;
            if (sec.getIntValue("isPay") == 0) free = sec;
            else if (paid == null) paid = sec;
        }
        Intent intent = new Intent(app, DownloadActivity.class);
        intent.putExtra("mangaId", mangaId);
        intent.putExtra("mangaCover", "");
        intent.putExtra("mangaTitle", m.getString("mangaName"));
        DownloadActivity a = Jobs.open(DownloadActivity.class, intent);
        Jobs.await("chapters shown", () -> Jobs.shows(a, "共" + m.getJSONArray("sections").size() + "章"));
        a.findViewById(R.id.tv_sort).performClick();
        Jobs.settle(300);
        Jobs.click(a, free.getString("sectionName"));
        Jobs.click(a, paid.getString("sectionName"));
        a.findViewById(R.id.btn_confirm_download).performClick();
        Jobs.await("pay dialog", () -> ShadowDialog.getLatestDialog() instanceof BatchPayDownloadDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy_btn).performClick();
        Jobs.await("queued", () -> shadowOf(app).peekNextStartedService() != null);
        runDownloads(mangaId, free.getIntValue("sectionId"), paid.getIntValue("sectionId"));
        assertTrue(new java.io.File(OfflineMangaController.getSectionPath(mangaId, paid.getIntValue("sectionId")) + "0.jpg").length() > 0);
        com.soltetia.cartoon.bean.GetSectionsBean sections = Jobs.call(new Jobs.Got<com.soltetia.cartoon.bean.GetSectionsBean>() {},
                l -> MHRApiClient.getMangaSections(mangaId, l));
        assertTrue(sections.getPayedList().containsKey(paid.getString("sectionId")));
    }

}
