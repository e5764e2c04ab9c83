/*
 * Starts the recharge and VIP screens with intent extras, keeps the static listeners and exposes
 * them through getters, checks which pay apps are installed, and asks the server to create an
 * order. The listener fields are plain statics set on each launch, so a later launch, including
 * one with a null listener, replaces the earlier one. The release methods are the other way to
 * clear them. createOwnTrade drives an IOwnTradeCallBackListener through start, progress and
 * paying-state callbacks, then reports either a store order or an order id.
 */
package com.soltetia.cartoon.module.recharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;
import com.melsavex.pay.listener.YQPayResponseListener;
import com.soltetia.cartoon.activities.MyVipActivity;
import com.soltetia.cartoon.activities.RechargeDialogActivity;
import com.soltetia.cartoon.bean.OwntradeBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.recharge.RechargeParamsEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;

/**
 * 充值与开通会员入口：打开充值页 / 会员页，保存结果回调，创建自有订单
 * Opens the recharge screen (RechargeDialogActivity) and the VIP screen (MyVipActivity), keeps
 * the listener that hears how the recharge ended, and creates the app's own trade (POST
 * v2/owntrade on the pay host). Whether a purchase went through is decided only by the server and
 * the store; nothing here marks anything as paid.
 */
public class RechargeController {

    /**
     * 充值页来源 / 入口（RechargeDialogActivity 的 INT_RECHARGE_SOURCE / INT_RECHARGE_ENTER_TYPE）
     */
    private static final String EXTRA_SOURCE = "INT_RECHARGE_SOURCE";
    private static final String EXTRA_ENTER_TYPE = "INT_RECHARGE_ENTER_TYPE";
    private static final String EXTRA_VIP_SOURCE = "int_vip_source";

    /**
     * Google Pay 相关配置（全局配置下发）
     */
    public static int googlePayStatus = 0;
    public static int googlePayCheckType = 0;
    public static int isUseGooglePlugin = 0;
    /**
     * This flag defaults to 1, while the other numeric flags start at 0 and the strings start
     * empty.
     */
    public static int googlePluginFromStore = 1;
    public static String googlePluginIcon = "";
    public static String googlePluginPackageName = "";
    public static String googlePluginAction = "";

    /**
     * Listener for the recharge screen, replaced by every launchRecharge that passes the
     * null-context check and by the activity-page startRecharge, and set to null by the release
     * methods.
     */
    private static IRechargeBuyListener callback;
    /**
     * Kept apart from callback so that a VIP purchase and a recharge flow do not replace each
     * other's listener.
     */
    private static IRechargeBuyListener vipCallback;
    /**
     * Set only through registerListener or setPayResponseListener, which do the same thing, and
     * cleared by release and finishRecharge.
     */
    private static YQPayResponseListener payResponseListener;

    /**
     * 充值结束的回调；各方法有默认实现，只覆盖需要的
     */
    public interface IRechargeBuyListener {
        /**
         * onSuccess is the only abstract method, so an implementer must write only this one and
         * can use a lambda.
         */
        void onSuccess();

        default void onCancel() {
        }

        default void onFail() {
        }

        default void onFailure() {
        }

        default void onPayCancel() {
        }

        default void onRechargeCancel() {
        }
    }

    /**
     * 创建自有订单的回调
     */
    public interface IOwnTradeCallBackListener {
        default void onStart() {
        }

        default void onFinish() {
        }

        default void onShowProgress() {
        }

        default void onDismissProgress() {
        }

        default void onBeingPaidChanged(boolean isBeingPaid) {
        }

        default void onPayingStateChanged(Boolean isBeingPaid) {
        }

        default void onGooglePay(OwntradeBean bean, String productId) {
        }

        default void onGooglePayOrder(OwntradeBean bean, String productId) {
        }

        default void onHuaWeiPay(com.soltetia.cartoon.bean.HuaWeiOwntradeBean bean) {
        }

        default void onHuaWeiPayOrder(com.soltetia.cartoon.bean.HuaWeiOwntradeBean bean) {
        }

        default void onOrderCreated(String orderId) {
        }

        default void onOrderFailed() {
        }

        default void onTradeSuccess(String orderId) {
        }
    }

    private RechargeController() {
    }

    // ------------------------------------------------------------------ recharge screen

    private static void launchRecharge(Context context, IRechargeBuyListener listener, int source, int enterType,
                                       String mangaName, int eventType, String activityId, String title) {
        // A null context returns before callback is touched, so the previous listener stays in
        // place.
        if (context == null) {
            return;
        }
        callback = listener;
        Intent intent = new Intent(context, RechargeDialogActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_ENTER_TYPE, enterType);
        if (mangaName != null) {
            intent.putExtra("mangaName", mangaName);
        }
        // -1 means there is no event type, so the extra is left off, in the same way that a null
        // string leaves its extra off.
        if (eventType != -1) {
            intent.putExtra("INT_EVENT_TYPE", eventType);
        }
        if (activityId != null) {
            intent.putExtra("STR_ACTIVITY_ID", activityId);
        }
        if (title != null) {
            intent.putExtra("webTitle", title);
        }
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startRecharge(Context context, IRechargeBuyListener listener) {
        // Uses source 0 and entry type 0, with none of the optional extras.
        launchRecharge(context, listener, 0, 0, null, -1, null, null);
    }

    public static void startRechargeBuy(Context context, IRechargeBuyListener listener) {
        startRecharge(context, listener);
    }

    public static void startRecharge(Context context, int source) {
        startRecharge(context, source, 0);
    }

    public static void startRecharge(Context context, int source, int enterType) {
        // Passes a null listener, which clears any callback kept from an earlier launch.
        launchRecharge(context, null, source, enterType, null, -1, null, null);
    }

    public static void startRecharge(Context context, int source, IRechargeBuyListener listener) {
        launchRecharge(context, listener, source, 0, null, -1, null, null);
    }

    /**
     * The parameter order is enterType then source, the reverse of launchRecharge, so callers must
     * pass them in this order.
     */
    public static void startRecharge(Context context, int enterType, int source, String mangaName, IRechargeBuyListener listener) {
        launchRecharge(context, listener, source, enterType, mangaName, -1, null, null);
    }

    /**
     * 活动页进入充值（网页）
     */
    public static void startRecharge(Context context, IRechargeBuyListener listener, int eventType, String activityId,
                                     String title, int activityEnterType) {
        // Unlike launchRecharge, the listener is stored before the null-context check, so even a
        // null context replaces the previous callback.
        callback = listener;
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, RechargeDialogActivity.class);
        // All four extras are always put, even null or -1 values, unlike launchRecharge, which
        // leaves unset ones out.
        intent.putExtra("INT_EVENT_TYPE", eventType);
        intent.putExtra("STR_ACTIVITY_ID", activityId);
        intent.putExtra("webTitle", title);
        intent.putExtra("INT_ACTIVITY_ENTER_TYPE", activityEnterType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void gotoRecharge(Context context, IRechargeBuyListener listener, int eventType, String activityId,
                                    String title, int activityEnterType) {
        startRecharge(context, listener, eventType, activityId, title, activityEnterType);
    }

    /**
     * This and the aliases around it only forward to a startRecharge overload and add no behaviour
     * of their own.
     */
    public static void openRecharge(Context context, int source, IRechargeBuyListener listener) {
        startRecharge(context, source, listener);
    }

    public static void openRecharge(Context context, int source, int enterType) {
        startRecharge(context, source, enterType);
    }

    public static void openRechargePage(Context context, int source) {
        startRecharge(context, source, 0);
    }

    /**
     * The arguments keep the enterType-then-source order of the five-argument startRecharge.
     */
    public static void openRechargePage(Context context, int enterType, int source, String mangaName, IRechargeBuyListener listener) {
        startRecharge(context, enterType, source, mangaName, listener);
    }

    public static void showRechargeDialog(Context context, int source) {
        startRecharge(context, source, 0);
    }

    public static void showRechargeDialog(Context context, int source, IRechargeBuyListener listener) {
        startRecharge(context, source, listener);
    }

    public static void showRechargeDialog(Context context, int enterType, int source, String mangaName, IRechargeBuyListener listener) {
        startRecharge(context, enterType, source, mangaName, listener);
    }

    public static void showRecharge(Context context, IRechargeBuyListener listener) {
        startRecharge(context, listener);
    }

    /**
     * 充值后购买章节：充值页结束时回调 listener
     */
    public static void rechargeAndBuy(Context context, int enterType, int source, String mangaName, IRechargeBuyListener listener) {
        startRecharge(context, enterType, source, mangaName, listener);
    }

    // ------------------------------------------------------------------ vip screen

    public static void openVip(Context context, int vipSource) {
        // Passing a null listener here also clears any earlier vipCallback.
        openVipPurchase(context, vipSource, null);
    }

    public static void openVipPurchase(Context context, int vipSource, IRechargeBuyListener listener) {
        // vipCallback is set before the null check, so even a launch that does nothing replaces
        // it.
        vipCallback = listener;
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MyVipActivity.class);
        intent.putExtra(EXTRA_VIP_SOURCE, vipSource);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ------------------------------------------------------------------ listeners

    public static IRechargeBuyListener getCallback() {
        return callback;
    }

    public static IRechargeBuyListener getVipCallback() {
        return vipCallback;
    }

    public static void registerListener(YQPayResponseListener listener) {
        payResponseListener = listener;
    }

    public static void setPayResponseListener(YQPayResponseListener listener) {
        payResponseListener = listener;
    }

    public static YQPayResponseListener getPayResponseListener() {
        return payResponseListener;
    }

    /**
     * The only method that clears all three listeners; the clearing methods below reset only
     * callback, except finishRecharge, which also resets payResponseListener.
     */
    public static void release() {
        callback = null;
        vipCallback = null;
        payResponseListener = null;
    }

    public static void releaseBuyListener() {
        callback = null;
    }

    public static void releaseListener() {
        callback = null;
    }

    public static void clearListener() {
        callback = null;
    }

    public static void dismissRecharge() {
        callback = null;
    }

    public static void dismissRechargeDialog() {
        callback = null;
    }

    public static void finishRecharge() {
        callback = null;
        payResponseListener = null;
    }

    // ------------------------------------------------------------------ channels

    /**
     * 是否有应用商店（Google Play）
     */
    public static boolean isGooglePlayAvailable(Context context) {
        // Availability is judged only by whether the package lookup succeeds.
        return isInstalled(context, "com.android.vending");
    }

    public static boolean canUseGooglePay(Context context) {
        return isGooglePlayAvailable(context);
    }

    public static boolean isWxPayAvailable(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean canUseWxPay(Context context) {
        return isWxPayAvailable(context);
    }

    /**
     * 是否可以充值（有可用的支付渠道）
     */
    public static boolean j(Context context) {
        // True when either package is found; each check asks the package manager again.
        return isGooglePlayAvailable(context) || isWxPayAvailable(context);
    }

    /**
     * 由客户端 SDK 完成支付的渠道（其余由网页 / 服务端代理）
     */
    public static boolean isClientPayChannel(String payChannel) {
        // An exact, case-sensitive match on three channel names, so null or any other value gives
        // false.
        return "googlepay".equals(payChannel) || "huaweipay".equals(payChannel) || "wxpay".equals(payChannel);
    }

    public static boolean isProxyChannel(String payChannel) {
        // Gives the same answer as isClientPayChannel for every input.
        return isClientPayChannel(payChannel);
    }

    private static boolean isInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            // The platform's package visibility rules can make this lookup fail for a package the
            // app is not allowed to query, and that reads as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ------------------------------------------------------------------ own trade

    /**
     * 创建自有订单（POST v2/owntrade）；Google Pay 订单交给商店完成，其他渠道返回订单号
     */
    public static void createOwnTrade(Context context, final RechargeParamsEntity entity, AjaxParams params,
                                      boolean isProxyPayment, final IOwnTradeCallBackListener listener) {
        // Without params or a listener, nothing is sent and no callback fires.
        if (params == null || listener == null) {
            return;
        }
        // A null entity gives an empty channel, which takes the order-id branch on success.
        final String payChannel = entity == null ? "" : StringUtils.toStringOrEmpty(entity.getPayChannel());
        // These four calls always fire, in this order, before the request is made, whatever the
        // result turns out to be.
        listener.onStart();
        listener.onShowProgress();
        listener.onBeingPaidChanged(true);
        listener.onPayingStateChanged(true);
        MHRApiClient.getOwnTrade(params, new MHRCallbackListener<OwntradeBean>() {
            @Override
            public void onSuccess(OwntradeBean bean) {
                // A null body is handled like an error, so the paying flags are reset and
                // onOrderFailed fires.
                if (bean == null) {
                    failed();
                    return;
                }
                // The "googlepay" channel gets both store callbacks with the goods id; every other
                // channel gets the developer payload as its order id, through onOrderCreated and
                // then onTradeSuccess.
                if ("googlepay".equals(payChannel)) {
                    String productId = entity == null ? "" : entity.getGoodsId();
                    listener.onGooglePay(bean, productId);
                    listener.onGooglePayOrder(bean, productId);
                } else {
                    listener.onOrderCreated(bean.getDeveloperPayload());
                    listener.onTradeSuccess(bean.getDeveloperPayload());
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                failed();
            }

            @Override
            public void onFailure(HttpException e) {
                failed();
            }

            // Progress is hidden and onFinish is called only here; after a success the paying
            // flags stay true, because only failed() sets them to false.
            @Override
            public void onOver() {
                listener.onDismissProgress();
                listener.onFinish();
            }

            // Shared by all three error paths, so they reset the same state in the same order.
            private void failed() {
                listener.onBeingPaidChanged(false);
                listener.onPayingStateChanged(false);
                listener.onOrderFailed();
            }
        });
    }

    public static void requestOwnTrade(Context context, RechargeParamsEntity entity, AjaxParams params,
                                       boolean isDirectPay, IOwnTradeCallBackListener listener) {
        // isDirectPay is passed through in the isProxyPayment position.
        createOwnTrade(context, entity, params, isDirectPay, listener);
    }
}
