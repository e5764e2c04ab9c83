/*
 * Drives the download manager against a StubServer serving a temporary data directory, and against
 * a JDK HttpServer for a chunked body. The download helper builds an entity and its configuration,
 * and registers a listener that records every status, the last downloaded length and each error
 * into test fields. It then queues the task. Each test waits with Jobs.await until a terminal
 * status appears, then checks the recorded sequence, the entity and the written file. JUnit gives
 * each test fresh instance fields, so the lists start empty, while the manager singleton is only
 * re-initialised.
 */
package com.brinotor.download.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.brinotor.download.entities.DownloadEntity;
import com.brinotor.download.exception.DownloadException;
import com.soltetia.cartoon.jobs.Jobs;
import com.soltetia.stubserver.StubServer;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A download's states against files the replacement server serves: started, progressing, complete; or an error. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private StubServer server;
    private Path data;
    private String origin;
    private final List<Integer> states = new ArrayList<>();
    private final List<DownloadException> errors = new ArrayList<>();
    private long lastProgress;

    @Before
    public void setUp() throws Exception {
        data = Files.createTempDirectory("server");
        // Port 0 lets the system pick a free port, which server.port() reads back to build the
        // origin.
        server = StubServer.start(0, data);
        origin = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port() + "/";
        DownloadManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private DownloadEntity download(String id, String url, File to) {
        DownloadEntity e = new DownloadEntity();
        e.setId(id);
        e.setUrl(url);
        e.setPath(to.getPath());
        DownloadFileConfiguration c = new DownloadFileConfiguration();
        c.setDownloadEntity(e);
        c.setDownloadListener(new DownloadListener() {
            @Override
            public void onStatusChanged(DownloadFileConfiguration configuration, int status) {
                // Statuses are appended in callback order, which lets the tests check that START
                // came first.
                states.add(status);
            }

            @Override
            public void onProgress(DownloadFileConfiguration configuration, long totalLength, long downloadedLength) {
                // Only the latest downloaded length is kept, so the tests compare the final
                // progress with the file size.
                lastProgress = downloadedLength;
            }

            @Override
            public void onError(DownloadFileConfiguration configuration, DownloadException ex) {
                errors.add(ex);
            }
        });
        DownloadManager.getInstance().addTask(c);
        return e;
    }

    /** A served cover downloads through start to complete, with progress up to its length, into its file */
    @Test
    public void servedFileDownloadsThroughStartToComplete() throws Exception {
        JSONObject m = Jobs.catalog(data).getJSONArray("mangas").getJSONObject(0);
        String url = origin + "img/cover/m/" + m.getIntValue("mangaId") + ".png";
        // The covers subdirectory is not created here, so the download must create it to complete.
        File to = new File(Files.createTempDirectory("dl").toFile(), "covers/cover.png");
        DownloadEntity e = download("cover-" + m.getIntValue("mangaId"), url, to);

        Jobs.await("the download to finish", () -> states.contains(DownloadManager.STATUS_COMPLETE));
        assertEquals(DownloadManager.STATUS_START, (int) states.get(0));
        assertEquals(DownloadManager.STATUS_COMPLETE, e.getStatus());
        assertEquals(to.length(), e.getTotalLength());
        assertEquals(to.length(), lastProgress);
        byte[] served;
        // The same URL is fetched again directly, so the saved bytes can be compared with what the
        // server sends.
        try (InputStream in = new URL(url).openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(to.toPath()));
        // Once the download completes, no .tmp file may remain next to the target and no task with
        // this id may stay queued.
        assertFalse(new File(to.getPath() + ".tmp").exists());
        assertFalse(DownloadManager.getInstance().hasTask(e.getId()));
    }

    /** A file the server does not have ends in the error state with the HTTP code, leaving no file */
    @Test
    public void missingFileEndsInErrorWithoutAFile() throws Exception {
        File to = new File(Files.createTempDirectory("dl").toFile(), "missing.png");
        // The server has no cover for this id and answers 404, which the test expects as a single
        // CODE_HTTP error whose message carries the status.
        DownloadEntity e = download("missing", origin + "img/cover/m/999999.png", to);

        Jobs.await("the download to fail", () -> states.contains(DownloadManager.STATUS_ERROR));
        assertEquals(DownloadManager.STATUS_ERROR, e.getStatus());
        assertEquals(1, errors.size());
        assertEquals(DownloadException.CODE_HTTP, errors.get(0).getCode());
        assertTrue(errors.get(0).getMessage(), errors.get(0).getMessage().contains("404"));
        assertFalse(to.exists());
        assertFalse(states.contains(DownloadManager.STATUS_COMPLETE));
    }

    /** A body sent without a content length (chunked) reports its progress up to the last byte */
    @Test
    public void chunkedBodyReportsProgressToItsEnd() throws Exception {
        // 40 KiB of zero bytes; only the length matters.
        byte[] body = new byte[40 * 1024];
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            // A length of 0 makes the JDK server use chunked encoding, so no Content-Length
            // reaches the client.
            ex.sendResponseHeaders(200, 0);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        try {
            File to = new File(Files.createTempDirectory("dl").toFile(), "chunked.bin");
            String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/chunked.bin";
            DownloadEntity e = download("chunked", url, to);

            Jobs.await("the download to finish", () -> states.contains(DownloadManager.STATUS_COMPLETE));
            assertEquals(body.length, to.length());
            // With no total sent, the test checks completeness by the downloaded length reaching
            // all 40960 bytes.
            assertEquals(body.length, e.getDownloadedLength());
            assertEquals(body.length, lastProgress);
        } finally {
            // Stopping the server in finally keeps a failed assertion or a timeout from leaving
            // its port bound.
            http.stop(0);
        }
    }
}
