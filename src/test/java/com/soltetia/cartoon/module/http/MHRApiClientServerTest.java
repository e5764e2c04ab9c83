/*
 * Each test starts the stub server over a fresh temporary data folder, points the app at it, and
 * resets the user to an anonymous one, then calls MHRApiClient as the app would. Requests report
 * through a Jobs.Got listener, which holds the parsed bean or the error code. Jobs.call is given a
 * Got and a lambda that sends the request with it, and hands back the parsed bean. Several tests
 * chain calls whose later steps depend on earlier ones: register then log in, sign in then collect
 * then fetch and store locally, comment then list. Expected names and ids come from the catalog
 * that Jobs.catalog reads from the data folder.
 */
package com.soltetia.cartoon.module.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.bean.GetCollectBean;
import com.soltetia.cartoon.bean.GetDetailCommentBean;
import com.soltetia.cartoon.bean.GetSearchMangaBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.RegisterUserBean;
import com.soltetia.cartoon.bean.RegistrationRuleBean;
import com.soltetia.cartoon.bean.SaveCollectBean;
import com.soltetia.cartoon.bean.SaveCollectParentBean;
import com.soltetia.cartoon.bean.SendCommentBean;
import com.soltetia.cartoon.entity.CollectInfoEntity;
import com.soltetia.cartoon.entity.HotCommentEntity;
import com.soltetia.cartoon.entity.SearchMangaEntity;
import com.soltetia.cartoon.jobs.Jobs;
import com.soltetia.cartoon.jobs.Jobs.Got;
import com.soltetia.cartoon.launch.AppStart;
import com.soltetia.cartoon.module.save.ChangedCollectController;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.stubserver.StubServer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's own API client against the replacement server: envelopes parsed into beans, errors into their codes. */
@RunWith(RobolectricTestRunner.class)
public class MHRApiClientServerTest {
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

    /**
     * The i-th manga of that catalog; the tests use fixed positions, so each catalog needs at
     * least six mangas.
     */
    private JSONObject manga(int i) throws Exception {
        return Jobs.catalog(data).getJSONArray("mangas").getJSONObject(i);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registrationRuleComesBackAsItsBean() throws Exception {
        // A plain Got with no anonymous subclass, sent and awaited step by step instead of through
        // Jobs.call.
        Got<RegistrationRuleBean> got = new Got<>();
        MHRApiClient.getRegistrationRule(got);
        got.await();
        // A null code together with a set bean means the envelope parsed as a success.
        assertNull(got.code);
        assertNotNull(got.bean);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersCode() throws Exception {
        Got<Object> got = new Got<>();
        MHRApiClient.loginDefault("nobody", "wrong-password", got);
        got.await();
        assertNull(got.bean);
        // The server's error code arrives as a string, not a number, and no bean is set.
        assertEquals("20001", got.code);
    }

    /** A registered user logs in with the right password and gets its own user and a token */
    @Test
    public void rightPasswordLogsInAsTheRegisteredUser() throws Exception {
        RegisterUserBean r = new RegisterUserBean();
        r.setMode(1);
        r.setUserName("right_pass_reader");
        r.setUserPassword("my-Password1");
        // Registration only prepares the account; its answer is not checked, and the login below
        // fails if registration did not take.
        Jobs.call(new Got<Object>() {}, l -> MHRApiClient.register(r, l));

        MHRUserBean user = Jobs.call(new Got<MHRUserBean>() {}, l -> MHRApiClient.login("right_pass_reader", "my-Password1", 1, l));
        assertEquals("right_pass_reader", user.getUserName());
        // A positive id and a token with its parameter show the login answer was parsed into the
        // nested token object, not just the top-level fields.
        assertTrue(user.getUserId() > 0);
        assertNotNull(user.getTokenResult());
        assertNotNull(user.getTokenResult().getParameter());
    }

    /** A manga collected (saveCollect, as the sync sends it) comes back in the collection and lands in the local shelf */
    @Test
    public void collectedMangaComesBackInTheCollection() throws Exception {
        MHRUserBean user = Jobs.signIn("collecting_reader", "my-Password2");
        JSONObject m = manga(2);
        SaveCollectBean collect = new SaveCollectBean();
        collect.setMangaId(m.getIntValue("mangaId"));
        collect.setMangaName(m.getString("mangaName"));
        // Overrides the parameters the base listener builds, adding a one-item "mangaCollectInfo"
        // list holding the collected manga; saveCollect is passed as a method reference that takes
        // this listener.
        Jobs.call(new Got<SaveCollectParentBean>() {
            @Override
            public Map<String, Object> onAsyncPrePostParams() {
                Map<String, Object> params = super.onAsyncPrePostParams();
                ArrayList<SaveCollectBean> mangas = new ArrayList<>();
                mangas.add(collect);
                params.put("mangaCollectInfo", mangas);
                return params;
            }
        }, MHRApiClient::saveCollect);

        GetCollectBean got = Jobs.call(new Got<GetCollectBean>() {}, l -> MHRApiClient.getCollect("0", null, l));
        // The fresh data folder starts with an empty collection, so exactly the one manga saved
        // above is expected.
        assertEquals(1, got.getChangedCollectInfo().size());
        CollectInfoEntity info = got.getChangedCollectInfo().get(0).getMangaCollectInfo();
        assertEquals(m.getIntValue("mangaId"), info.getMangaId());
        assertEquals(m.getString("mangaName"), info.getMangaName());

        // Writes the fetched changes into local storage under the collector id; the shelf is then
        // read back for the signed-in user's id and must hold that one manga.
        ChangedCollectController.saveCollectChanges(got, got.getCollectorId());
        ArrayList<CollectInfoEntity> shelf = CollectController.getCollectInfos(user.getUserId());
        assertEquals(1, shelf.size());
        assertEquals(m.getString("mangaName"), shelf.get(0).getMangaName());
    }

    /** Searching a catalog title finds that manga */
    @Test
    public void searchFindsACatalogTitle() throws Exception {
        JSONObject m = manga(5);
        GetSearchMangaBean found = Jobs.call(new Got<GetSearchMangaBean>() {},
                l -> MHRApiClient.searchMangaWithFilters(m.getString("mangaName"), 0, 20, null, l));
        // Uses |= over every result, so a match anywhere in the list passes; a result counts only
        // when both its id and its name match the catalog entry.
        boolean hit = false;
        for (SearchMangaEntity e : found.getResult()) {
            hit |= e.getMangaId() == m.getIntValue("mangaId") && m.getString("mangaName").equals(e.getMangaName());
        }
        assertTrue("no " + m.getString("mangaName") + " among " + found.getResult().size() + " results", hit);
    }

    /** A comment posted on a manga is listed among its comments with its author */
    @Test
    public void postedCommentIsListed() throws Exception {
        MHRUserBean user = Jobs.signIn("commenting_reader", "my-Password3");
        int mangaId = manga(1).getIntValue("mangaId");
        Jobs.call(new Got<SendCommentBean>() {}, l -> MHRApiClient.commentManga(mangaId, user.getUserName(), "A fine first chapter", l));

        GetDetailCommentBean list = Jobs.call(new Got<GetDetailCommentBean>() {}, l -> MHRApiClient.getMangaComments(mangaId, 0, 20, 0, l));
        // The comment just posted is expected to be the first one listed for this manga.
        HotCommentEntity first = list.getComments().get(0);
        assertEquals("A fine first chapter", first.getCommentContent());
        assertEquals(user.getUserName(), first.getUserName());
    }
}
