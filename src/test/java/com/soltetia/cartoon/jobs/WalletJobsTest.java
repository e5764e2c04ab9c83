/*
 * Robolectric tests that drive the wallet screens against a stub server started fresh for each
 * test from a new temporary directory. Each test signs in a user, sets up server state through
 * MHRApiClient calls where needed, opens an activity through Jobs, and waits with see() until the
 * expected text is on screen. paidManga and buyFirstPaidChapter read the same directory's catalog,
 * so the manga they pick is one the server really serves. The package-visible static helpers row,
 * find, clickRow and locY walk the activity's view tree from its decor view to find, tap and place
 * rows and labels.
 */
package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.activities.AutoPayActivity;
import com.soltetia.cartoon.activities.InvalidGiftCoinActivity;
import com.soltetia.cartoon.activities.MyRewardActivity;
import com.soltetia.cartoon.activities.ReadCodeActivity;
import com.soltetia.cartoon.activities.SelfWalletActivity;
import com.soltetia.cartoon.activities.user.CostHistoryActivity;
import com.soltetia.cartoon.activities.user.HadPayActivity;
import com.soltetia.cartoon.bean.ModifyMangaAutoPayedBean;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.stubserver.StubServer;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Wallet, histories, coupons, purchased works, auto-purchase, rewards, old pay sheets. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Built in setUp and stopped in tearDown, so each test talks to its own server.
     */
    private StubServer server;
    /**
     * Given to Jobs.serve and read back by Jobs.catalog in paidManga, so the tests and the server
     * share one catalog.
     */
    private Path dir;

    @Before
    public void setUp() throws Exception {
        // A new directory per test, so no server data carries from one test to the next.
        dir = Files.createTempDirectory("server");
        server = Jobs.serve(dir);
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, including failing ones, so the server never outlives
        // its test.
        server.stop();
    }

    /** The wallet shows the signed-in user's gift coins from the server (the registration gift) */
    @Test
    public void walletShowsTheServersBalance() throws Exception {
        // The expected 100 is the registration gift, the only coins a newly signed-in user has.
        Jobs.signIn("walleta", "secret12");
        SelfWalletActivity a = Jobs.open(SelfWalletActivity.class);
        see(a, "100");
    }

    /**
     * The wallet's recharge button opens the recharge sheet, whose confirm button is labelled and apart from the
     * server's note; with no channel to pick an amount from, a tap on it asks for an amount and starts no order
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xhdpi") // a phone's screen, as the screenshot draws it
    public void rechargeConfirmIsLabelledAndAsksForAnAmount() throws Exception {
        Jobs.signIn("walleti", "secret12");
        SelfWalletActivity w = Jobs.open(SelfWalletActivity.class);
        see(w, "100");
        // The tap only records the start intent; nextStarted hands it back and the test opens the
        // sheet itself with it.
        w.findViewById(com.soltetia.cartoon.R.id.tv_go_recharge).performClick();
        com.soltetia.cartoon.activities.RechargeDialogActivity a = Jobs.open(com.soltetia.cartoon.activities.RechargeDialogActivity.class, Jobs.nextStarted());
        see(a, "No payment channel is available on this server.");
        Jobs.screenshot(a, "I1_recharge");
        android.widget.TextView confirm = a.findViewById(com.soltetia.cartoon.R.id.tv_confirm);
        assertEquals(a.getString(com.soltetia.cartoon.R.string.str_w_confirm_pay), confirm.getText().toString());
        // The confirm label, the server's description and the agreement must stand apart on
        // screen, as the test's doc says.
        MangaJobsTest.apart(confirm, a.findViewById(com.soltetia.cartoon.R.id.tv_description), a.findViewById(com.soltetia.cartoon.R.id.tv_agreement));
        // isShown is false when the button or any ancestor is hidden, so a retry button inside a
        // hidden container also passes.
        assertTrue("the Google Play retry shows without a pending purchase", !a.findViewById(com.soltetia.cartoon.R.id.btn_retry).isShown());
        confirm.performClick();
        // No channel means no amount is picked, so the tap only raises this toast.
        assertEquals("请选择支付金额", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A null next intent shows the tap launched no order or payment screen.
        assertEquals(null, Jobs.nextStarted());
    }

    /** From the wallet's gift-coin row to the history's gift tab, which lists the registration gift */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, as the screenshot draws it
    public void giftCoinHistoryListsTheRegistrationGift() throws Exception {
        Jobs.signIn("walletb", "secret12");
        SelfWalletActivity w = Jobs.open(SelfWalletActivity.class);
        see(w, "100");
        // clickRow climbs from the row's label to the RecyclerView item, because the item takes
        // the click rather than its text.
        clickRow(w, w.getString(com.soltetia.cartoon.R.string.str_cost_gift_coins));
        Intent next = Jobs.nextStarted();
        assertEquals(CostHistoryActivity.class.getName(), next.getComponent().getClassName());
        CostHistoryActivity a = Jobs.open(CostHistoryActivity.class, next);
        see(a, "Registration gift");
        // Lets layout and drawing finish before the screenshot; see() only proves the text exists.
        Jobs.settle(300);
        Jobs.screenshot(a, "I5_gift_history");
        android.view.View row = row(a, "Registration gift");
        java.util.List<android.view.View> shown = new java.util.ArrayList<>();
        // Seven parts of a gift row; the loop keeps the ones VISIBLE on the row itself.
        for (int id : new int[]{com.soltetia.cartoon.R.id.tv_title, com.soltetia.cartoon.R.id.tv_subtitle, com.soltetia.cartoon.R.id.tv_gift_amount,
                com.soltetia.cartoon.R.id.tv_gift_unit, com.soltetia.cartoon.R.id.tv_left_amount_title, com.soltetia.cartoon.R.id.tv_left_amount,
                com.soltetia.cartoon.R.id.tv_left_amount_unit}) {
            if (row.findViewById(id).getVisibility() == android.view.View.VISIBLE) shown.add(row.findViewById(id));
        }
        // At least 6 of the 7 must show, so one part may be hidden, e.g. a unit label, without
        // failing.
        assertTrue("the gift row shows too little", shown.size() >= 6);
        // Only the shown parts are checked to stand apart; hidden ones have no place on screen.
        MangaJobsTest.apart(shown.toArray(new android.view.View[0]));
    }

    /** A chapter bought shows in the cost tab of the history */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, as the screenshot draws it
    public void costHistoryListsABoughtChapter() throws Exception {
        Jobs.signIn("walletc", "secret12");
        JSONObject m = buyFirstPaidChapter();
        // costType 1 opens the history straight on its cost tab, where a purchase is listed.
        CostHistoryActivity a = Jobs.open(CostHistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CostHistoryActivity.class).putExtra("costType", 1));
        see(a, m.getString("mangaName"));
        // the row's underlined brief opens the cost detail, whose header reads dark on light
        row(a, m.getString("mangaName")).findViewById(com.soltetia.cartoon.R.id.tv_subtitle).performClick();
        Intent detail = Jobs.nextStarted();
        assertEquals(com.soltetia.cartoon.activities.user.CostDetailActivity.class.getName(), detail.getComponent().getClassName());
        com.soltetia.cartoon.activities.user.CostDetailActivity d = Jobs.open(com.soltetia.cartoon.activities.user.CostDetailActivity.class, detail);
        android.widget.TextView head = d.findViewById(com.soltetia.cartoon.R.id.tv_subtitle);
        // The detail fills its header after loading, so the test waits for text before reading
        // colours.
        Jobs.await("the detail's header", () -> head.getText().length() > 0);
        Jobs.screenshot(d, "I5_cost_detail");
        // The cast requires the header's background to be a plain ColorDrawable; any other
        // drawable throws here.
        int bg = ((android.graphics.drawable.ColorDrawable) head.getBackground()).getColor(), fg = head.getCurrentTextColor();
        // Luminance runs from 0 (black) to 1 (white); a white background (1.0) with text at 0.2
        // gives 0.8 and passes, while grey on grey below 0.4 apart fails.
        assertTrue("the header's text is lighter than its background",
                android.graphics.Color.luminance(bg) - android.graphics.Color.luminance(fg) > 0.4f);
    }

    /** The expired gift-coin list leaves out gift coins still valid (the registration gift) and shows its empty state */
    @Test
    public void expiredGiftCoinsLeaveOutValidOnes() throws Exception {
        Jobs.signIn("walleth", "secret12");
        InvalidGiftCoinActivity a = Jobs.open(InvalidGiftCoinActivity.class);
        // A fixed wait, not await: the gift staying absent gives no event to wait for.
        Jobs.settle(1500);
        assertEquals(android.view.View.VISIBLE, a.findViewById(com.soltetia.cartoon.R.id.iv_no_data).getVisibility());
        // Passes only if the registration gift is not on screen once the empty-state image shows.
        assertTrue(!Jobs.shows(a, "Registration gift"));
    }

    /** The wallet's coupon row opens my reading coupons, which shows the server's (empty) coupon lists and count */
    @Test
    public void readingCouponsFromTheWallet() throws Exception {
        Jobs.signIn("walletg", "secret12");
        SelfWalletActivity w = Jobs.open(SelfWalletActivity.class);
        see(w, "100");
        clickRow(w, w.getString(com.soltetia.cartoon.R.string.str_cost_read_coins));
        Intent next = Jobs.nextStarted();
        assertEquals(ReadCodeActivity.class.getName(), next.getComponent().getClassName());
        ReadCodeActivity a = Jobs.open(ReadCodeActivity.class, next);
        // The empty-record message is the visible proof that the coupon lists loaded from the
        // server.
        see(a, a.getString(com.soltetia.cartoon.R.string.read_no_get_record));
    }

    /** The purchased works list shows the manga the user bought a chapter of */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, as the screenshot draws it
    public void purchasedWorksListTheBoughtManga() throws Exception {
        Jobs.signIn("walletd", "secret12");
        JSONObject m = buyFirstPaidChapter();
        HadPayActivity a = Jobs.open(HadPayActivity.class);
        see(a, m.getString("mangaName"));
        Jobs.settle(300);
        Jobs.screenshot(a, "I8_purchased");
        // find returns null when the tab text is missing or hidden, and the apart check would then
        // get a null view.
        android.view.View comics = find(a.getWindow().getDecorView(), a.getString(com.soltetia.cartoon.R.string.str_manga));
        android.view.View novels = find(a.getWindow().getDecorView(), a.getString(com.soltetia.cartoon.R.string.str_txt));
        MangaJobsTest.apart(a.findViewById(com.soltetia.cartoon.R.id.tv_title), comics, novels, a.findViewById(com.soltetia.cartoon.R.id.vp_content));
        // Screen y grows downward, so the manga's label must start at or below the bottom edge of
        // the comics tab.
        assertTrue("the bought manga lies over the tabs", locY(find(a.getWindow().getDecorView(), m.getString("mangaName"))) >= locY(comics) + comics.getHeight());
    }

    /** Auto-purchase list shows the work with auto-pay on; switching it off is saved on the server */
    @Test
    public void autoPaySwitchTurnsItOffOnTheServer() throws Exception {
        Jobs.signIn("wallete", "secret12");
        JSONObject m = paidManga();
        int id = m.getIntValue("mangaId");
        // Auto-pay is switched on (1) through the API first, so the screen opens with the switch
        // checked.
        Jobs.call(new Jobs.Got<ModifyMangaAutoPayedBean>() {}, l -> MHRApiClient.modifyMangaAutoPayed(id, 1, null, l));
        AutoPayActivity a = Jobs.open(AutoPayActivity.class);
        see(a, m.getString("mangaName"));
        CompoundButton sw = a.findViewById(com.soltetia.cartoon.R.id.btn_switch);
        assertTrue(sw.isChecked());
        sw.performClick();
        // The switch saves asynchronously, so the server is asked again until it reports status 0.
        Jobs.await("auto-pay off on the server", () -> {
            try {
                return Jobs.call(new Jobs.Got<ModifyMangaAutoPayedBean>() {}, l -> MHRApiClient.getMangaAutoPayInfo(id, l))
                        .getStatus() == 0;
            } catch (InterruptedException e) {
                // The await lambda cannot throw a checked exception, so the interruption is
                // rethrown unchecked.
                throw new RuntimeException(e);
            }
        });
    }

    /** A reward given to a manga shows in my reward records */
    @Test
    public void rewardRecordsShowAGivenReward() throws Exception {
        Jobs.signIn("walletf", "secret12");
        JSONObject m = paidManga();
        Jobs.call(new Jobs.Got<Object>() {}, l -> MHRApiClient.rewardUser(m.getIntValue("mangaId"), "RS1", "P1", "1", l));
        MyRewardActivity a = Jobs.open(MyRewardActivity.class);
        see(a, m.getString("mangaName"));
    }

    /**
     * Returns the first catalog entry with a price above 0 and fails the test when there is none.
     */
    private JSONObject paidManga() throws Exception {
        for (Object o : Jobs.catalog(dir).getJSONArray("mangas")) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("price") > 0) return m;
        }
        throw new AssertionError("no paid manga in the catalog");
    }

    /** buys the first paid chapter of a paid manga through the API (the registration gift pays) */
    private JSONObject buyFirstPaidChapter() throws Exception {
        JSONObject m = paidManga();
        // Buys only the first section marked isPay 1, paid with the registration gift, and returns
        // its manga so callers can look for its name.
        for (Object o : m.getJSONArray("sections")) {
            JSONObject s = (JSONObject) o;
            if (s.getIntValue("isPay") == 1) {
                Object r = Jobs.call(new Jobs.Got<Object>() {}, l -> MHRApiClient.purchaseMangaChapters(m.getIntValue("mangaId"),
                        new Integer[]{s.getIntValue("sectionId")}, 0, 0, l));
                // A null response means the purchase failed; later screens would then have nothing
                // to list.
                assertNotNull(r);
                return m;
            }
        }
        // Reached when the paid manga has no section with isPay 1.
        throw new AssertionError("no paid chapter");
    }

    /** the list row (a ListView item) that shows text */
    static android.view.View row(Activity a, String text) throws InterruptedException {
        // A one-element array lets the await lambda store the row it finds.
        android.view.View[] rows = {null};
        Jobs.await("a row shows " + text, () -> {
            for (android.widget.AbsListView l : lists(a.getWindow().getDecorView(), new java.util.ArrayList<>())) {
                for (int i = 0; i < l.getChildCount(); i++) {
                    // The scan does not stop at a match, so the last child whose text contains the
                    // given text wins; only laid-out children are searched.
                    if (com.soltetia.cartoon.launch.AppStart.texts(l.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) rows[0] = l.getChildAt(i);
                }
            }
            return rows[0] != null;
        });
        return rows[0];
    }

    private static java.util.List<android.widget.AbsListView> lists(android.view.View v, java.util.List<android.widget.AbsListView> out) {
        // Only lists that are shown count; a list in a hidden parent is skipped, since isShown
        // checks every ancestor.
        if (v instanceof android.widget.AbsListView && v.isShown()) out.add((android.widget.AbsListView) v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) lists(((android.view.ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    static int locY(android.view.View v) {
        int[] at = new int[2];
        // getLocationOnScreen fills x at index 0 and y at index 1; only y is returned.
        v.getLocationOnScreen(at);
        return at[1];
    }

    /** clicks the list row (a RecyclerView item) that shows text, as a tap on the row does */
    static void clickRow(Activity a, String text) {
        android.view.View v = find(a.getWindow().getDecorView(), text);
        // Fails with the looked-for text rather than a NullPointerException on the next line.
        assertNotNull("no row shows " + text, v);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (android.view.View) v.getParent();
        // The text must sit inside a RecyclerView item; the loop above stops at the child whose
        // parent is the RecyclerView.
        v.performClick();
    }

    static android.view.View find(android.view.View v, String text) {
        // GONE and INVISIBLE views end the search for their whole subtree, so hidden copies of the
        // text never match.
        if (v.getVisibility() != android.view.View.VISIBLE) return null;
        // Needs the whole text to be equal, unlike row(), which matches any text that contains it.
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** waits until the screen shows text; on failure says what it shows */
    static void see(Activity a, String text) throws InterruptedException {
        try {
            // On timeout the error gains every text the screen shows, so a failure says what
            // appeared instead.
            Jobs.await("\"" + text + "\" shown", () -> Jobs.shows(a, text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the screen shows " + Jobs.texts(a));
        }
    }
}
