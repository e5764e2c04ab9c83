/*
 * Each test starts the stub server over a fresh temporary data folder, points the app at it, and
 * resets to an anonymous user. Some tests fetch the raw envelope text over loopback HTTP and pass
 * it straight to MHRCallbackListener.onAsyncParsing. The resulting bean is compared with the JSON
 * the server sent or with the catalog in the data folder. Others go through MHRApiClient, using
 * Jobs.call or a listener that overrides its callbacks. refused feeds a hand-written envelope to
 * the parser and returns the HttpException it throws, which covers error cases no server call
 * produces.
 */
package com.soltetia.cartoon.module.http.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinotor.http.exception.HttpException;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.GetDetailBean;
import com.soltetia.cartoon.bean.GetHomeV2Bean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.bean.ModularMangaSectionBean;
import com.soltetia.cartoon.broadcast.RealNameBroadcast;
import com.soltetia.cartoon.jobs.Jobs;
import com.soltetia.cartoon.launch.AppStart;
import com.soltetia.cartoon.jobs.Jobs.Got;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.stubserver.StubServer;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The server's envelopes as MHRCallbackListener parses them: nested models filled, errors turned into codes and messages. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeParsingTest {
    private StubServer server;
    private Path data;

    @Before
    public void setUp() throws Exception {
        data = Files.createTempDirectory("server");
        server = StubServer.start(0, data);
        AppStart.pointAppAt(server);
        // the users are kept in memory across tests; start signed out
        UserInfoController.clearUserInfo();
        UserInfoController.loadAnonyUser();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** the raw envelope the server answers for an api path, as the app receives it */
    private String envelope(String path) throws Exception {
        // Joins the loopback host, the server's port and the /api/ prefix: with port 40123 and
        // path "v3/public/getHome?type=0" the request goes to the loopback host on 40123 at
        // /api/v3/public/getHome?type=0.
        URL url = new URL("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port() + "/api/" + path);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        // HttpURLConnection.getInputStream throws for an error status, so this works only for
        // answers with a success status. The 999999 lookup below depends on the server sending its
        // error envelope with one.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    /** A manga detail envelope fills GetDetailBean and its nested chapter list (newest first) */
    @Test
    public void detailEnvelopeFillsTheDetailBeanAndItsChapterList() throws Exception {
        JSONObject m = Jobs.catalog(data).getJSONArray("mangas").getJSONObject(0);
        // The empty braces make an anonymous subclass, so GetDetailBean is kept in the class's
        // generic superclass at runtime. The listener is used only as a parser here; no request is
        // sent.
        GetDetailBean d = new MHRCallbackListener<GetDetailBean>() {}.onAsyncParsing(
                envelope("v1/manga/getDetail?mangaId=" + m.getIntValue("mangaId")));

        assertEquals(m.getString("mangaName"), d.getMangaName());
        JSONArray sections = m.getJSONArray("sections");
        // The catalog lists chapters oldest first and the bean newest first: catalog ids [a, b, c]
        // must come back as [c, b, a], which the checks on both ends of the list confirm.
        assertEquals(sections.size(), d.getMangaWords().size());
        JSONObject newest = sections.getJSONObject(sections.size() - 1);
        MangaSectionBean first = d.getMangaWords().get(0);
        assertEquals(newest.getIntValue("sectionId"), first.getSectionId());
        assertEquals(newest.getString("sectionName"), first.getSectionName());
        // The catalog's isPay flag is expected in the bean's authority field.
        assertEquals(newest.getIntValue("isPay"), first.getAuthority());
        assertEquals(sections.getJSONObject(0).getIntValue("sectionId"), d.getMangaWords().get(sections.size() - 1).getSectionId());
        // The reader is anonymous and has bought nothing, so no chapter is marked paid.
        assertTrue(d.getPayedList().isEmpty());
    }

    /** A chapter the reader bought (with the registration gift) comes back in the detail's payedList map, section id -> 1 */
    @Test
    public void boughtChapterIsInTheDetailsPayedList() throws Exception {
        JSONObject manga = null, paid = null;
        for (Object o : Jobs.catalog(data).getJSONArray("mangas")) {
            for (Object s : ((JSONObject) o).getJSONArray("sections")) {
                // The paid == null test keeps the first paid chapter found while the loops run to
                // the end.
                if (paid == null && ((JSONObject) s).getIntValue("isPay") == 1) {
                    manga = (JSONObject) o;
                    paid = (JSONObject) s;
                }
            }
        }
        int mangaId = manga.getIntValue("mangaId"), sectionId = paid.getIntValue("sectionId");
        Jobs.signIn("buying_reader", "my-Password4");
        JSONObject bought = Jobs.call(new Got<JSONObject>() {},
                l -> MHRApiClient.purchaseMangaChapters(mangaId, new Integer[]{sectionId}, 0, 0, l));
        // A status of 1 in the purchase answer is taken as a successful buy.
        assertEquals(1, bought.getIntValue("status"));

        GetDetailBean d = Jobs.call(new Got<GetDetailBean>() {}, l -> MHRApiClient.getMangaDetail(mangaId, l));
        assertEquals(1, d.getPayedList().size());
        // The map's keys are section ids as strings, so the lookup turns the int id into a string;
        // the value for a bought chapter is 1.
        assertEquals(Integer.valueOf(1), d.getPayedList().get(String.valueOf(sectionId)));
    }

    /** The home envelope fills GetHomeV2Bean's nested Banner and Sections classes and the module items */
    @Test
    public void homeEnvelopeFillsTheHomeBeansNestedClasses() throws Exception {
        String raw = envelope("v3/public/getHome?type=0");
        // The same raw text is read twice: as plain JSON to get the expected values, and through
        // the listener to get the bean under test.
        JSONObject sent = JSON.parseObject(raw).getJSONObject("response");
        GetHomeV2Bean home = new MHRCallbackListener<GetHomeV2Bean>() {}.onAsyncParsing(raw);

        JSONObject banner = sent.getJSONArray("banners").getJSONObject(0);
        assertEquals(banner.getIntValue("mangaId"), home.getBanners().get(0).getMangaId());
        assertEquals(banner.getString("skipTitle"), home.getBanners().get(0).getSkipTitle());
        JSONArray sections = sent.getJSONArray("sections");
        assertEquals(sections.size(), home.getSections().size());
        int checked = 0;
        for (int i = 0; i < sections.size(); i++) {
            JSONObject s = sections.getJSONObject(i).getJSONObject("mangaSection");
            // Sections without a mangaSection are other kinds of module and are skipped; each one
            // that has it is matched by index against the bean's section.
            if (s == null) continue;
            ModularMangaSectionBean bean = home.getSections().get(i).getMangaSection();
            JSONObject item = s.getJSONArray("items").getJSONObject(0);
            assertEquals(s.getString("title"), bean.getTitle());
            assertEquals(item.getString("mangaName"), bean.getItems().get(0).getMangaName());
            assertEquals(item.getIntValue("mangaId"), bean.getItems().get(0).getMangaId());
            checked++;
        }
        // Without this count, a home page with no manga module would skip every check and still
        // pass.
        assertTrue("no manga module on the home page", checked > 0);
    }

    /** An error envelope from the server reaches onCustomException with its code and message */
    @Test
    public void errorEnvelopeReachesOnCustomExceptionWithItsCodeAndMessage() throws Exception {
        // The raw error envelope for an id absent from the catalog provides the code and message
        // the client callback must report.
        JSONObject sent = JSON.parseObject(envelope("v1/manga/getDetail?mangaId=999999")).getJSONObject("errorResponse");
        // An array, because the anonymous listener can only capture effectively final locals; it
        // receives the code and message from the callback.
        String[] got = new String[2];
        MHRApiClient.getMangaDetail(999999, new MHRCallbackListener<GetDetailBean>() {
            @Override
            public void onCustomException(String code, String message) {
                got[0] = code;
                got[1] = message;
            }

            @Override
            public void onSuccess(GetDetailBean bean) {
                // A success also sets got[0], so the wait ends either way and the assertion below
                // reports the wrong outcome.
                got[0] = "success";
            }
        });
        Jobs.await("the error", () -> got[0] != null);
        assertEquals(sent.getString("code"), got[0]);
        assertEquals(sent.getString("message"), got[1]);
    }

    /** The envelope's special cases: invalidKey subCode, 40013 (asks for the real-name check), blank message, empty response */
    @Test
    public void envelopeSpecialCasesGiveTheirCodesAndMessages() throws Exception {
        HttpException e = refused("{\"errorResponse\":{\"code\":20003,\"subCode\":\"user.createAnonyUser.invalidKey\",\"message\":\"bad key\"}}");
        // For this subCode the parser reports its own SUB_CODE_SERVER_INVALIDKEY instead of the
        // numeric 20003, while keeping the server's message.
        assertEquals(MHRCallbackListener.SUB_CODE_SERVER_INVALIDKEY, e.getErrorCode());
        assertEquals("bad key", e.getErrorMessage());

        e = refused("{\"errorResponse\":{\"code\":40013,\"subCode\":\"realName\",\"message\":\"verify your name\"}}");
        assertEquals("40013", e.getErrorCode());
        // For 40013 the message is blanked and the parser broadcasts ACTION_REAL_NAME, which the
        // shadow application records for the loop below.
        assertEquals("", e.getErrorMessage());
        boolean asked = false;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            asked |= RealNameBroadcast.ACTION_REAL_NAME.equals(i.getAction());
        }
        assertTrue("40013 did not ask for the real-name check", asked);

        e = refused("{\"errorResponse\":{\"code\":30001,\"subCode\":\"x\",\"message\":\"\"}}");
        assertEquals("30001", e.getErrorCode());
        // An empty server message is replaced by the app's str_servererr string, while the
        // server's code is kept.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_servererr), e.getErrorMessage());

        e = refused("not an envelope");
        // Text that is not JSON at all is reported with the generic CODE_SERVER.
        assertEquals(MHRCallbackListener.CODE_SERVER, e.getErrorCode());

        // A null response parses to a null bean without an exception, while any object response
        // yields a bean.
        assertNull(new MHRCallbackListener<GetDetailBean>() {}.onAsyncParsing("{\"response\":null}"));
        assertNotNull(new MHRCallbackListener<GetDetailBean>() {}.onAsyncParsing("{\"response\":{\"mangaId\":3}}"));
    }

    private static HttpException refused(String envelope) {
        try {
            new MHRCallbackListener<GetDetailBean>() {}.onAsyncParsing(envelope);
        } catch (HttpException e) {
            return e;
        }
        // fail throws AssertionError, so the return after it is never reached; it is there only
        // because the method must return on every path.
        fail("no error for " + envelope);
        return null;
    }
}
