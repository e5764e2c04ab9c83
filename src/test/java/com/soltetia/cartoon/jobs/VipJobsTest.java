/*
 * Robolectric tests drive the wallet, recharge and VIP screens against a stub server that offers
 * no way to pay, then check through direct API calls that nothing was credited. Each test signs in
 * its own user, taps through the screens, and catches each launched intent with Jobs.nextStarted
 * before opening that screen by hand. The own-trade test skips the screens and calls
 * RechargeController directly with a listener. The VIP purchase test also drives the Play billing
 * listener through reflection and checks the layout of the retry bar it brings up.
 */
package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MyVipActivity;
import com.soltetia.cartoon.activities.RechargeDialogActivity;
import com.soltetia.cartoon.activities.SelfWalletActivity;
import com.soltetia.cartoon.activities.user.UserVipActivity;
import com.soltetia.cartoon.adapter.myvip.UserVipAdapter;
import com.soltetia.cartoon.bean.GetBalanceBean;
import com.soltetia.cartoon.bean.GetUserInfoBean;
import com.soltetia.cartoon.entity.recharge.RechargeParamsEntity;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.brinotor.http.core.AjaxParams;
import org.robolectric.RuntimeEnvironment;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Recharge, buy / renew VIP, the VIP centre. */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {
    /**
     * A stub server is started before each test and stopped after it, so no test runs without one.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Jobs.serve();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The wallet's recharge button opens the recharge screen, which shows that the server offers no payment channel */
    @Test
    public void rechargeScreenShowsNoChannelAndTheUserStaysUnpaid() throws Exception {
        Jobs.signIn("rechargea", "secret12");
        SelfWalletActivity w = Jobs.open(SelfWalletActivity.class);
        WalletJobsTest.see(w, "100");
        w.findViewById(R.id.tv_go_recharge).performClick();
        // Robolectric records the intent the tap fires instead of launching it, so the test picks
        // it up and opens that screen with the same intent and its extras.
        Intent next = Jobs.nextStarted();
        assertEquals(RechargeDialogActivity.class.getName(), next.getComponent().getClassName());
        RechargeDialogActivity a = Jobs.open(RechargeDialogActivity.class, next);
        WalletJobsTest.see(a, "No payment channel is available on this server.");
        GetBalanceBean b = Jobs.call(new Jobs.Got<GetBalanceBean>() {}, l -> MHRApiClient.getBalanceIncludingCoupon(l));
        // A zero coin balance on the server shows that reaching the screen credited nothing.
        assertEquals(0, (int) b.getMangaCoinBalance());
    }

    /** An own-trade order goes to the server's pay host, which refuses it (no payment provider): the order fails, no coins arrive */
    @Test
    public void ownTradeOrderIsRefusedAndNoCoinsArrive() throws Exception {
        Jobs.signIn("rechargeb", "secret12");
        // The params and the entity name the same channel and goods id, so the order is the same
        // whichever one the controller reads.
        AjaxParams params = new AjaxParams();
        params.put("channel", "webpay");
        params.put("pid", "C60");
        params.put("quantity", 1);
        RechargeParamsEntity entity = new RechargeParamsEntity();
        entity.setPayChannel("webpay");
        entity.setGoodsId("C60");
        // One-element arrays let the anonymous listener record results that the test reads
        // afterwards, since captured locals must stay effectively final.
        boolean[] failed = {false};
        String[] order = {null};
        RechargeController.createOwnTrade(RuntimeEnvironment.getApplication(), entity, params, true,
                new RechargeController.IOwnTradeCallBackListener() {
                    @Override
                    public void onOrderFailed() {
                        failed[0] = true;
                    }

                    @Override
                    public void onOrderCreated(String orderId) {
                        order[0] = orderId;
                    }
                });
        Jobs.await("the order refused", () -> failed[0]);
        // No order id was reported, so the failure came before any order existed.
        assertEquals(null, order[0]);
        GetBalanceBean b = Jobs.call(new Jobs.Got<GetBalanceBean>() {}, l -> MHRApiClient.getBalanceIncludingCoupon(l));
        assertEquals(0, (int) b.getMangaCoinBalance());
    }

    /** The VIP centre's open button leads a non-member to the VIP purchase screen; nothing pays, the user stays without VIP */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, as the screenshot draws it
    public void vipPurchaseScreenLeavesTheUserWithoutVip() throws Exception {
        Jobs.signIn("vipb", "secret12");
        UserVipActivity c = Jobs.open(UserVipActivity.class);
        RecyclerView list = c.findViewById(R.id.rv_recyclerView);
        // Waiting for more than one row lets the server's data load before the renewal button is
        // tapped.
        Jobs.await("the centre's rows", () -> list.getAdapter().getItemCount() > 1);
        c.findViewById(R.id.tv_renewal).performClick();
        Intent next = Jobs.nextStarted();
        assertEquals(MyVipActivity.class.getName(), next.getComponent().getClassName());
        MyVipActivity a = Jobs.open(MyVipActivity.class, next);
        WalletJobsTest.see(a, "vipb");
        // The pause lets layout and images finish so the screenshot shows the settled screen.
        Jobs.settle(500);
        Jobs.screenshot(a, "I2_open_vip");
        MangaJobsTest.apart(a.findViewById(R.id.user_avatar), a.findViewById(R.id.tv_userName), a.findViewById(R.id.iv_user));
        MangaJobsTest.apart(a.findViewById(R.id.tv_title), a.findViewById(R.id.card_user), a.findViewById(R.id.tv_openVip));
        assertTrue("the billing retry bar shows though billing has not failed", !a.findViewById(R.id.btn_retry).isShown());
        // Play billing reports a purchase it could not finish, as its listener hears it: the retry bar comes up as a bar
        java.lang.reflect.Field f = MyVipActivity.class.getDeclaredField("googlePayListener");
        f.setAccessible(true);
        ((com.soltetia.cartoon.module.pay.YQGooglePay.YqGooglePayListener) f.get(a)).onUnfinishedPurchases();
        Jobs.settle(300);
        // The latest dialog is dismissed so the screenshot and the size checks see the activity
        // beneath it.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        Jobs.screenshot(a, "I2_open_vip_retry");
        android.view.View bar = a.findViewById(R.id.include_retry);
        MangaJobsTest.apart(a.findViewById(R.id.tv_retry_desc), a.findViewById(R.id.btn_retry), a.findViewById(R.id.tv_openVip));
        // The limit is 120 dp turned into pixels; at the xhdpi qualifier density is 2, so the bar
        // must stay under 240 pixels.
        assertTrue("the retry bar is stretched over the screen", bar.getHeight() < 120 * a.getResources().getDisplayMetrics().density);
        GetUserInfoBean u = Jobs.call(new Jobs.Got<GetUserInfoBean>() {}, l -> MHRApiClient.getUserInfo(l));
        // A missing vip object counts as not VIP.
        assertEquals(0, u.getVip() == null ? 0 : u.getVip().getIsVip());
    }

    /** The VIP centre shows the server's VIP privileges */
    @Test
    public void vipCentreShowsThePrivileges() throws Exception {
        Jobs.signIn("vipa", "secret12");
        UserVipActivity a = Jobs.open(UserVipActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_recyclerView);
        Jobs.await("the centre's rows", () -> list.getAdapter().getItemCount() > 1);
        // A RecyclerView binds only the rows near the screen, so scrolling to each membership row
        // brings one into view before its text is looked for.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == UserVipAdapter.TYPE_MEMBERSHIP) list.scrollToPosition(i);
        }
        WalletJobsTest.see(a, "20% off paid chapters");
    }
}
