/*
 * Points the API client at a local JDK HttpServer and checks, from the server side, where request
 * params end up. The handler records each request's method, path, content type, body and decoded
 * query pairs into a list, then answers with a fixed JSON envelope. setUp stores the server origin
 * plus api/ as the base URL config, reloads the URLs and stores a device key. The GET and POST
 * tests call client methods through a Got callback and inspect the first recorded request; the
 * cancel test calls HurlStack directly.
 */
package com.brinotor.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinotor.http.exception.HttpException;
import com.soltetia.cartoon.jobs.Jobs.Got;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.save.SavePropertiesController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Where a request's params travel, as a server receives them: GET in the query string, POST in a JSON body. */
@RunWith(RobolectricTestRunner.class)
public class RequestParamsTest {
    /** one request as it arrived */
    private static final class Seen {
        String method, path, contentType, body;
        Map<String, String> query = new HashMap<>();
    }

    /**
     * Copy-on-write because the server's handler thread adds entries while the test thread reads
     * them.
     */
    private final List<Seen> seen = new CopyOnWriteArrayList<>();
    private HttpServer http;

    @Before
    public void setUp() throws Exception {
        // Loopback with port 0 binds a free local port; the origin is then built from the port
        // actually chosen.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            Seen s = new Seen();
            s.method = ex.getRequestMethod();
            s.path = ex.getRequestURI().getPath();
            // String.valueOf turns a missing header into the text "null" rather than a null field,
            // so the contains check cannot throw.
            s.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            s.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    // Splitting the raw query before decoding keeps an encoded & or = inside a
                    // value from breaking its pair apart; each pair is expected to contain an
                    // equals sign.
                    int eq = pair.indexOf('=');
                    s.query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            seen.add(s);
            // The client reads the payload under response, which is why the GET test finds ok = 1
            // in its bean.
            byte[] out = "{\"response\":{\"ok\":1}}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        http.start();
        String origin = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
        // The base URL ends in api/, which is why the expected paths start with /api.
        SaveSharedPerencesController.putString("set_manga_baseurl_config", origin + "api/");
        URLs.reloadBaseUrls();
        // the device key the app keeps once it has one (the test device reports no hardware ids)
        SavePropertiesController.putString("deveice_info_config", "device-key-1");
    }

    @After
    public void tearDown() {
        http.stop(0);
    }

    private static void assertCommonParams(Map<String, String> query) {
        // Only the presence of each common key is checked here, not its value; the GET test pins
        // gdi separately.
        for (String k : new String[]{"gui", "gak", "gav", "gdi", "gpn", "gts", "gsn"}) {
            assertTrue("query lacks " + k + ": " + query, query.containsKey(k));
        }
    }

    /** A GET sends its own params with the common ones and the signature in the query string, and no body */
    @Test
    public void getSendsItsParamsInTheQueryString() throws Exception {
        Got<JSONObject> got = new Got<JSONObject>() {};
        MHRApiClient.getMangaComments(12, 40, 20, 1, got);
        assertNull(got.await().code);

        Seen s = seen.get(0);
        assertEquals("GET", s.method);
        assertEquals("/api/v1/manga/getComment", s.path);
        assertEquals("12", s.query.get("mangaId"));
        assertEquals("40", s.query.get("start"));
        assertEquals("20", s.query.get("limit"));
        assertCommonParams(s.query);
        // gdi carries the device key stored in setUp.
        assertEquals("device-key-1", s.query.get("gdi"));
        assertEquals("", s.body);
        assertEquals(1, got.bean.getIntValue("ok"));
    }

    /** A POST sends its own params as a JSON body; the common params and the signature stay in the query */
    @Test
    public void postSendsItsParamsInAJsonBody() throws Exception {
        Got<JSONObject> got = new Got<JSONObject>() {};
        // The comment text contains an &, which must come back unchanged from the JSON body.
        MHRApiClient.commentManga(12, "reader one", "a comment & more", got);
        assertNull(got.await().code);

        Seen s = seen.get(0);
        assertEquals("POST", s.method);
        assertEquals("/api/v1/manga/comment", s.path);
        assertTrue(s.contentType, s.contentType.contains("json"));
        JSONObject body = JSON.parseObject(s.body);
        assertEquals("12", body.getString("mangaId"));
        assertEquals("reader one", body.getString("userName"));
        assertEquals("a comment & more", body.getString("commentContent"));
        assertCommonParams(s.query);
        // The comment text must be absent from the query, so the POST's own params are not
        // duplicated there.
        assertFalse(s.query.containsKey("commentContent"));
    }

    /** A request cancelled before it is sent fails with the cancelled code 5, and nothing reaches the server */
    @Test
    public void cancelledRequestFailsWithTheCancelledCode() throws Exception {
        Got<JSONObject> got = new Got<JSONObject>() {};
        // The callback is cancelled before the request is even built, so HurlStack must refuse to
        // send it.
        got.cancel();
        Request request = new Request("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + http.getAddress().getPort() + "/api/v1/manga/getComment", got);
        try {
            new HurlStack().executeRequest(request);
            fail("the cancelled request was sent");
        } catch (HttpException e) {
            // The test expects exception type 5; the recorded list staying empty shows that no
            // request reached the handler.
            assertEquals(5, e.getExceptionType());
        }
        assertTrue(seen.isEmpty());
    }
}
