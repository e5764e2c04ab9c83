/*
 * Robolectric tests of the welfare features against a stub server started fresh for each test: the
 * sign-in web page and its JavaScript bridge, the welfare hall and its sign and patch-sign
 * dialogs, app tasks, daily gifts and rewarded video. Some tests steer the stub through JVM system
 * properties that stop() clears afterwards. balance() reads the wallet through the API before and
 * after each action, so coin changes are checked on the server and not just on screen. Alarms,
 * notifications, installed packages and dialogs are read through Robolectric shadows, and the
 * page's JavaScript bridge is called directly in place of the web page.
 */
package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.AllActivitiesActivity;
import com.soltetia.cartoon.activities.GiftActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.WelfareCustomerServiceActivity;
import com.soltetia.cartoon.activities.WelfareDetailActivity;
import com.soltetia.cartoon.activities.WelfareHallActivity;
import com.soltetia.cartoon.bean.GetApplicationTaskDetailBean;
import com.soltetia.cartoon.bean.sign.SignInfoBean;
import com.soltetia.cartoon.broadcast.SignAlarmReceiver;
import com.soltetia.cartoon.common.dialog.PatchSignDialog;
import com.soltetia.cartoon.common.dialog.RewardAdRetryDialog;
import com.soltetia.cartoon.common.dialog.SignSuccessDialog;
import com.soltetia.cartoon.common.impl.IMHRJavascriptInterface;
import com.soltetia.cartoon.common.utils.WebUrlUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.stubserver.StubServer;
import java.util.Calendar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** Welfare jobs: daily sign-in (web and native), the welfare centre, its activities and tasks, gifts, rewarded video. */
@RunWith(RobolectricTestRunner.class)
public class WelfareJobsTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        // A new stub server per test, so sign-ins, balances and claims start clean.
        server = Jobs.serve();
    }

    @After
    public void stop() {
        // System properties are JVM-wide and outlive a test, so each one a test may set is cleared
        // here to keep it out of later tests.
        System.clearProperty("server.welfareOpenSeconds");
        System.clearProperty("server.welfareTab");
        System.clearProperty("server.signH5Url");
        server.stop();
    }

    /**
     * Gift and manga coins summed, so a change to either shows in before-and-after comparisons.
     */
    private int balance() throws InterruptedException {
        JSONObject b = Jobs.call(new Jobs.Got<JSONObject>() {}, l -> MHRApiClient.getWalletBalance(l));
        return b.getIntValue("giftCoinBalance") + b.getIntValue("mangaCoinBalance");
    }

    /** taps the list row that shows text (rows take the click, not their text views) */
    private static void clickRow(android.app.Activity a, String text) {
        android.view.View v = find(a.getWindow().getDecorView(), text);
        assertTrue("no row shows " + text, v != null);
        while (!(v.getParent() instanceof RecyclerView)) v = (android.view.View) v.getParent();
        v.performClick();
    }

    private static android.view.View find(android.view.View v, String text) {
        // Unlike WalletJobsTest.find, hidden views are searched too, so a hidden copy of the text
        // can match first.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** the sign-in page as the Me tab's sign button opens it */
    private MHRWebActivity openSignPage() {
        Intent intent = new Intent(app, MHRWebActivity.class);
        // webType 3 together with the VIP sign URL opens the page the same way the Me tab's sign
        // button does.
        intent.putExtra("webType", 3);
        intent.putExtra("webAdUrl", WebUrlUtils.getVipSignUrl());
        return Jobs.open(MHRWebActivity.class, intent);
    }

    /** The sign-in page (at the address the global config carries) loads, its reminder switch sets the daily alarm, and the alarm posts the reminder. */
    @Test
    public void signPageReminderSetsTheDailyAlarm() throws Exception {
        Jobs.signIn("signer1", "secret11");
        // The address the stub serves the sign page on, built from the loopback host and this
        // server's port.
        String page = "http://" + java.net.InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port() + "/sign/";
        System.setProperty("server.signH5Url", page);
        // The property makes the stub's global config carry the page address; saving that config
        // lets getVipSignUrl in openSignPage read it.
        com.soltetia.cartoon.module.save.SaveObjectController.saveGlobalConfig(Jobs.call(new Jobs.Got<com.soltetia.cartoon.bean.GlobalConfigBean>() {},
                MHRApiClient::getGlobalConfig)); // as the home screen keeps it
        MHRWebActivity a = openSignPage();
        WebView web = a.getReadWebWv();
        // startsWith allows the page to add a query to the address; the loaded URL is also the
        // message on failure.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(page));
        // The bridge object the page registered under the name "mhr", called directly here as the
        // page's script would.
        IMHRJavascriptInterface bridge = (IMHRJavascriptInterface) shadowOf(web).getJavascriptInterface("mhr");
        // A second argument of "1" turns the reminder on at 08:15; the time is kept under
        // client_sign_time_config and a daily alarm is set.
        bridge.clientLocaPushSign("08:15", "1");
        assertEquals("08:15", SaveSharedPerencesController.getStringOrDefault("client_sign_time_config", ""));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Calendar at = Calendar.getInstance();
        // The next alarm's trigger time in the local calendar must read hour 8, minute 15.
        at.setTimeInMillis(alarms.getNextScheduledAlarm().triggerAtTime);
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, at.get(Calendar.MINUTE));
        // Calls the receiver directly as the alarm going off would.
        new SignAlarmReceiver().onReceive(app, new Intent(app, SignAlarmReceiver.class));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification, the sign-in reminder.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // "0" turns the reminder off, which cancels the alarm, so none is left scheduled.
        bridge.clientLocaPushSign("08:15", "0");
        assertEquals(null, alarms.getNextScheduledAlarm());
    }

    /** Signing in from the welfare centre shows the success dialog; patch-signing a missed day spends coins. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void signNowAndPatchSignAMissedDay() throws Exception {
        Jobs.signIn("signer2", "secret22");
        WelfareHallActivity a = Jobs.open(WelfareHallActivity.class);
        Jobs.await("sign button", () -> Jobs.shows(a, "签到"));
        // Read before signing, so the gain can be checked on the server.
        int before = balance();
        a.findViewById(R.id.tv_sign).performClick();
        Jobs.await("sign success dialog", () -> ShadowDialog.getLatestDialog() instanceof SignSuccessDialog);
        Dialog ok = ShadowDialog.getLatestDialog();
        MangaJobsTest.onCard(ok, "J2_sign_success", ok.findViewById(R.id.iv_close), ok.findViewById(R.id.tv_gold),
                ok.findViewById(R.id.tv_des), MangaJobsTest.inDialog(ok, a.getString(R.string.str_ok)));
        // Waits for the button's signed text, so the balance is read after the sign-in is saved.
        Jobs.await("signed", () -> "已签到".contentEquals(((TextView) a.findViewById(R.id.tv_sign)).getText()));
        int afterSign = balance();
        assertTrue(afterSign > before);
        a.findViewById(R.id.tv_patch_sign).performClick();
        Jobs.await("patch dialog", () -> ShadowDialog.getLatestDialog() instanceof PatchSignDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView days = d.findViewById(R.id.recycler_view);
        // The patch dialog lists six days; the last item's patch control is tapped.
        Jobs.await("days shown", () -> days.getChildCount() == 6);
        days.getChildAt(5).findViewById(R.id.rl_patch_sign).performClick();
        d.findViewById(R.id.tv_confirm).performClick();
        Jobs.await("dialog closed", () -> !d.isShowing());
        // A patch sign costs exactly 20 coins from the balance reached after signing.
        assertEquals(afterSign - 20, balance());
        SignInfoBean info = Jobs.call(new Jobs.Got<SignInfoBean>() {}, l -> MHRApiClient.getSignInfo(l));
        // Today's sign plus the patched day gives a run of 2.
        assertEquals(2, info.getContinuousSign());
    }

    /** With the welfare tab switched on in the server's config, the home screen's welfare tab shows the centre. */
    @Test
    public void homeWelfareTabShowsTheCentre() throws Exception {
        // The stub's config reports the welfare tab as on, so the home screen shows its tab.
        System.setProperty("server.welfareTab", "true");
        // from the launcher, which makes the guest account before the home screen asks for its sign-in state
        SaveSharedPerencesController.putBoolean("firstuse_intro", false);
        // Started through the launcher intent so the guest account exists before the home screen
        // checks sign-in.
        Jobs.open(com.soltetia.cartoon.activities.LogoActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent[] next = new Intent[1];
        // The launcher starts home after its own work, so the next started intent is polled until
        // one appears.
        Jobs.await("home started", () -> (next[0] = Jobs.nextStarted()) != null);
        com.soltetia.cartoon.activities.HomeActivity home = Jobs.open(com.soltetia.cartoon.activities.HomeActivity.class, next[0]);
        android.view.View tab = home.findViewById(R.id.rl_welfare);
        Jobs.await("welfare tab shown", tab::isShown);
        tab.performClick();
        Jobs.await("centre shown", () -> Jobs.shows(home, "Sign in") && Jobs.shows(home, "连续签到"));
    }

    /** The welfare hall shows the centre's navigation, activities and free titles from the server. */
    @Test
    public void welfareHallShowsTheCentre() throws Exception {
        WelfareHallActivity a = Jobs.open(WelfareHallActivity.class);
        Jobs.await("centre shown", () -> Jobs.shows(a, "Gifts") && Jobs.shows(a, "Try Star Puzzle"));
    }

    /** The welfare hall keeps showing the centre after the screen is recreated, as on rotation. */
    @Test
    public void welfareHallShowsTheCentreAfterRecreation() throws Exception {
        // Kept as a controller so the same screen can be recreated below.
        ActivityController<WelfareHallActivity> c = Robolectric.buildActivity(WelfareHallActivity.class).setup().visible();
        Jobs.await("centre shown", () -> Jobs.shows(c.get(), "Try Star Puzzle"));
        c.recreate();
        Jobs.await("centre shown again", () -> Jobs.shows(c.get(), "Try Star Puzzle"));
        // the restored centre is the one shown, not a second one added beside a lost one
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.soltetia.cartoon.fragments.WelfareFragment).count());
    }

    /** The centre's "all activities" entry opens the list of every welfare activity. */
    @Test
    public void allActivitiesListsEveryActivity() throws Exception {
        WelfareHallActivity hall = Jobs.open(WelfareHallActivity.class);
        Jobs.await("centre shown", () -> Jobs.shows(hall, "Try Star Puzzle"));
        // The tag view is the "all activities" entry; the tap only records the start intent.
        hall.findViewById(R.id.tv_tag).performClick();
        Intent next = Jobs.nextStarted();
        assertEquals(AllActivitiesActivity.class.getName(), next.getComponent().getClassName());
        AllActivitiesActivity a = Jobs.open(AllActivitiesActivity.class, next);
        Jobs.await("activities shown", () -> Jobs.shows(a, "Try Star Puzzle") && Jobs.shows(a, "Try Tiny Farm"));
    }

    /** An app task is received, completed by keeping the app open, and its reward claimed; support opens. */
    @Test
    public void appTaskIsReceivedCompletedAndRewarded() throws Exception {
        // The stub counts a task done after the partner app has been open for 1 second.
        System.setProperty("server.welfareOpenSeconds", "1");
        Jobs.signIn("tasker6", "secret66");
        int before = balance();
        WelfareHallActivity hall = Jobs.open(WelfareHallActivity.class);
        Jobs.await("centre shown", () -> Jobs.shows(hall, "Try Star Puzzle"));
        clickRow(hall, "Try Star Puzzle");
        Intent next = Jobs.nextStarted();
        assertEquals(WelfareDetailActivity.class.getName(), next.getComponent().getClassName());
        WelfareDetailActivity a = Jobs.open(WelfareDetailActivity.class, next);
        TextView button = a.findViewById(R.id.tv_download);
        Jobs.await("task shown", () -> "领取任务".contentEquals(button.getText()));
        button.performClick();
        Jobs.await("task received", () -> "下载应用".contentEquals(button.getText()));
        // Receiving the task leaves a dialog open; it is closed so later dialog checks see only
        // new ones.
        ShadowDialog.getLatestDialog().dismiss();

        // the partner app gets installed; back on the page it offers to open it
        PackageInfo p = new PackageInfo();
        p.packageName = "com.example.welfare1";
        // Registers the partner package as installed, so the detail page can offer to open it.
        shadowOf(app.getPackageManager()).installPackage(p);
        // A new screen with the same intent re-reads the install state, as returning to the page
        // does.
        ActivityController<WelfareDetailActivity> c = Robolectric.buildActivity(WelfareDetailActivity.class, next).setup().visible();
        TextView open = c.get().findViewById(R.id.tv_download);
        Jobs.await("open offered", () -> "打开应用".contentEquals(open.getText()));
        open.performClick();
        c.pause();
        // Paused for 1.1 seconds, over the 1-second open time set above, to count as time spent in
        // the partner app.
        Thread.sleep(1100);
        c.resume();
        Jobs.await("reward offered", () -> "领取奖励".contentEquals(open.getText()));
        // the page offers the reward without waiting for the server to note the completed task; a user taps later
        for (int i = 0; i < 100 && Jobs.call(new Jobs.Got<GetApplicationTaskDetailBean>() {},
                l -> MHRApiClient.getWelfareTaskDetail(next.getStringExtra("id"), l)).getStatus() != 2; i++) {
            Jobs.settle(100);
        }
        open.performClick();
        Jobs.await("done", () -> "已完成".contentEquals(open.getText()));
        // The claimed reward adds exactly 20 coins to the balance read before the task.
        assertEquals(before + 20, balance());

        c.get().findViewById(R.id.tv_right).performClick();
        Intent support = Jobs.nextStarted();
        // Other screens may have been started since; intents are skipped until the support
        // screen's, and a missing one leaves support null.
        while (support != null && !WelfareCustomerServiceActivity.class.getName().equals(support.getComponent().getClassName())) {
            support = Jobs.nextStarted();
        }
        WelfareCustomerServiceActivity s = Jobs.open(WelfareCustomerServiceActivity.class, support);
        Jobs.await("support shown", () -> Jobs.shows(s, "support@comics.example"));
    }

    /** Today's gifts are listed and one is claimed, which the server pays out once. */
    @Test
    public void todaysGiftIsClaimedOnce() throws Exception {
        Jobs.signIn("gifted7", "secret77");
        int before = balance();
        GiftActivity a = Jobs.open(GiftActivity.class);
        Jobs.await("gifts shown", () -> Jobs.shows(a, "阅读券1张"));
        // Claims the first listed gift.
        a.findViewById(R.id.iv_status).performClick();
        Jobs.settle(1500);
        // The claimed gift adds exactly 5 coins.
        assertEquals(before + 5, balance());
        com.soltetia.cartoon.bean.GiftBean gifts = Jobs.call(new Jobs.Got<com.soltetia.cartoon.bean.GiftBean>() {},
                l -> MHRApiClient.getWelfareTodayGifts(l));
        // The server marks the first gift's coupon as gained (1), so it cannot be claimed again.
        assertEquals(1, gifts.getTodayGifts().get(0).getReadingCouponGainStatus());
    }

    /** The sign page's rewarded video finds no ad: the retry dialog shows and no reward is paid. */
    @Test
    public void rewardedVideoWithNoFillOffersRetryAndPaysNothing() throws Exception {
        Jobs.signIn("viewer8", "secret88");
        int before = balance();
        MHRWebActivity a = openSignPage();
        IMHRJavascriptInterface bridge = (IMHRJavascriptInterface) shadowOf(a.getReadWebWv()).getJavascriptInterface("mhr");
        String ad = "{\"adVendorId\":13,\"adPageType\":1,\"adSDKId\":\"reward-unit\"}";
        // showAdEvent and clickAdEvent get the same ad description, as the page would send them.
        bridge.showAdEvent(ad);
        // Gives the ad load time to end before the click.
        Jobs.settle(2000);
        bridge.clickAdEvent(ad);
        Jobs.await("retry offered", () -> ShadowDialog.getLatestDialog() instanceof RewardAdRetryDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The page was never sent completeAdEvent, so it was not told the video finished.
        assertFalse(shadowOf(a.getReadWebWv()).getLastLoadedUrl().contains("completeAdEvent"));
        // No reward was paid: the balance is unchanged.
        assertEquals(before, balance());
    }

    /** The back key on the reward page asks before leaving: the leave dialog shows and the page stays open. */
    @Test
    public void rewardPageBackKeyAsksBeforeLeaving() throws Exception {
        // Jobs.enter opens whatever screen intoActivity starts, here with an empty reward request.
        com.soltetia.cartoon.activities.web.RewardWebActivity a = Jobs.enter(c -> com.soltetia.cartoon.activities.web.RewardWebActivity
                .intoActivity(c, new com.soltetia.cartoon.bean.ad.ReqApiRewardBean()));
        // A key-down then a key-up, as a real back press sends.
        a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        Jobs.settle(300);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RewardAdRetryDialog && ShadowDialog.getLatestDialog().isShowing());
        // The screen is still open, waiting on the dialog's answer.
        assertFalse(a.isFinishing());
    }
}
