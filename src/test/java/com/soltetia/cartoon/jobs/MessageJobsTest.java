/*
 * Drives the message centre screens under Robolectric against a stub server started fresh in a
 * temporary directory for each test. Each test seeds data through MHRApiClient calls made as one
 * account, switches to the receiving account with logIn, then opens the activities and polls what
 * their views show. clickItem and subjects walk the view tree and the ListView adapter to tap rows
 * and read them back. logIn and clickItem are package-visible for other tests to reuse. Catalog
 * lookups read the same directory the server was started on, so they depend on setUp having run.
 */
package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.view.View;
import android.widget.AdapterView;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MessageActivity;
import com.soltetia.cartoon.activities.PrivateMessageActivity;
import com.soltetia.cartoon.activities.SysMessageActivity;
import com.soltetia.cartoon.module.admin.AdminCheckSuccessCommentActivity;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.stubserver.StubServer;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The message centre (system, private, @me / comment / like messages). */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    /**
     * Started for each test in setUp and stopped in tearDown; its data lives under dir, which
     * Jobs.catalog reads to learn the seeded circles and mangas.
     */
    private StubServer server;
    private Path dir;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("server");
        server = Jobs.serve(dir);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Another user's reply to my topic shows in the message centre's personal messages */
    @Test
    public void aReplyToMyTopicShowsInPersonalMessages() throws Exception {
        repliesToMyTopic("mesga", "mesgb", "Favourite chapter so far?", "The rooftop one");

        MessageActivity a = Jobs.open(MessageActivity.class);
        String personal = a.getString(R.string.str_msg_personal);
        WalletJobsTest.see(a, personal);
        // Polls because the unread count loads asynchronously; the loop climbs from the label up
        // to the view whose parent is the list, which is the row, and its badge must read exactly
        // 1 for the single reply.
        Jobs.await("one new personal message on its row", () -> {
            View row = WalletJobsTest.find(a.getWindow().getDecorView(), personal);
            while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
            return "1".contentEquals(((android.widget.TextView) row.findViewById(R.id.tv_red_point)).getText());
        });
        // The tap must start PrivateMessageActivity, and that same started intent is passed on so
        // the new screen gets whatever extras the row put in it.
        clickItem(a, personal);
        Intent next = Jobs.nextStarted();
        assertEquals(PrivateMessageActivity.class.getName(), next.getComponent().getClassName());
        PrivateMessageActivity p = Jobs.open(PrivateMessageActivity.class, next);
        WalletJobsTest.see(p, "The rooftop one");
        WalletJobsTest.see(p, "mesgb");
    }

    /** More personal messages than a page: scrolled to the end, the list shows each message once */
    @Test
    public void personalMessagesPageOnWithoutRepeats() throws Exception {
        // Numbered 1 to 25 so every subject is distinct, which lets the set and list sizes below
        // tell a missing message from a repeated one.
        String[] replies = new String[25];
        for (int i = 1; i <= 25; i++) replies[i - 1] = "Cover number " + i;
        repliesToMyTopic("mesgc", "mesgd", "Which cover is best?", replies);
        PrivateMessageActivity p = Jobs.open(PrivateMessageActivity.class);
        android.widget.ListView list = p.findViewById(R.id.lv_sys_message);
        // Waits for the newest reply, so the first load has arrived before any scrolling starts.
        Jobs.await("the newest message listed", () -> subjects(list).stream().anyMatch(t -> t.endsWith("Cover number 25")));
        for (int i = 0; i < 4; i++) { // scrolled to the end, as a person does, and again
            // Selecting the last adapter position scrolls to the end as a person would; four
            // rounds with a one-second settle each give further pages time to arrive.
            list.setSelection(list.getAdapter().getCount() - 1);
            Jobs.settle(1000);
        }
        java.util.List<String> shown = subjects(list);
        // The set size catches a missing subject and the list size a duplicate: a page appended
        // twice would push the list above 25 while the set stays at 25.
        assertEquals("each message shown", 25, new java.util.HashSet<>(shown).size());
        assertEquals("each message once", 25, shown.size());
    }

    /** me posts topic in the first circle, other replies to it with each reply in turn, and me is signed in again */
    private void repliesToMyTopic(String me, String other, String topic, String... replies) throws Exception {
        // Posting as me makes me the topic's author; the first circle in the catalog supplies both
        // the mangaId and the clubId the post needs.
        Jobs.signIn(me, "secret12");
        JSONObject club = Jobs.catalog(dir).getJSONArray("clubs").getJSONObject(0);
        // The anonymous Got subclass names the result type, here the created post, whose postId
        // every reply below uses.
        JSONObject post = Jobs.call(new Jobs.Got<JSONObject>() {}, l -> MHRApiClient.newPost(club.getIntValue("mangaId"),
                club.getString("clubId"), topic, null, l));
        // Replies are sent as other, one at a time and in the given order, so the newest is the
        // last argument.
        Jobs.signIn(other, "secret12");
        for (String text : replies) {
            Jobs.call(new Jobs.Got<Object>() {}, l -> MHRApiClient.replyToPost(post.getString("postId"), text, l));
        }
        // logIn is used rather than Jobs.signIn because me already exists and only needs signing
        // back in.
        logIn(me, "secret12");
    }

    /** the texts of the messages the list holds, in its order */
    private static java.util.List<String> subjects(android.widget.ListView list) {
        java.util.List<String> shown = new java.util.ArrayList<>();
        // The null check on the adapter gives an empty list before the list is filled, so the
        // await above can poll without failing; items of other types are skipped.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.soltetia.cartoon.entity.GetUserMessagesResultEntity) {
                shown.add(((com.soltetia.cartoon.entity.GetUserMessagesResultEntity) item).getSubject().getText());
            }
        }
        return shown;
    }

    /** A moderator deletes a comment and sends a note with it; the author finds the note in the system messages */
    @Test
    public void aModeratorsNoteShowsInSystemMessages() throws Exception {
        // The comment goes on the first catalog manga and is approved first so the moderator's
        // list of approved comments shows it.
        int mangaId = Jobs.catalog(dir).getJSONArray("mangas").getJSONObject(0).getIntValue("mangaId");
        CircleJobsTest.approvedComment(mangaId, "Buy cheap coins here");
        AdminCheckSuccessCommentActivity m = Jobs.open(AdminCheckSuccessCommentActivity.class);
        WalletJobsTest.see(m, "Buy cheap coins here");
        m.findViewById(R.id.tv_admin_del_push).performClick();
        // getLatestDialog returns the dialog most recently shown, which is the delete-with-note
        // dialog the tap just opened.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_content)).setText("No adverts in comments, please");
        d.findViewById(R.id.tv_del).performClick();
        // Waits until the server no longer lists the comment before switching to the author.
        Jobs.await("the comment gone", () -> !CircleJobsTest.mangaComments(mangaId).contains("Buy cheap coins here"));

        // The name is "reader" plus the comment text's length, 20 characters, so it reads
        // reader20.
        logIn("reader" + "Buy cheap coins here".length(), "secret12");
        MessageActivity a = Jobs.open(MessageActivity.class);
        // The system row's label is read from resources, so the match follows whatever string the
        // running configuration supplies.
        clickItem(a, a.getString(R.string.str_msg_sys));
        SysMessageActivity s = Jobs.open(SysMessageActivity.class, Jobs.nextStarted());
        WalletJobsTest.see(s, "No adverts in comments, please");
    }

    /** logs in again as an already registered user, as the login screen does */
    static void logIn(String name, String password) throws InterruptedException {
        // Blocks until login answers; the type 1 passed to login is also set on the returned bean
        // before UserInfoController.saveUserInfo stores it.
        MHRUserBean user = Jobs.call(new Jobs.Got<MHRUserBean>() {}, l -> MHRApiClient.login(name, password, 1, l));
        user.setUserType(1);
        UserInfoController.saveUserInfo(user);
    }

    /** taps the ListView row that shows text */
    static void clickItem(Activity a, String text) {
        // The loop stops at the view whose parent is the AdapterView, so v is the row itself;
        // performItemClick then runs the list's item click handler with that row's position and
        // id.
        View v = WalletJobsTest.find(a.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, v);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int pos = list.getPositionForView(v);
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
    }
}
