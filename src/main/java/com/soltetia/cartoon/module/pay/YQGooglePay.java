/*
 * Runs one-time in-app purchases through Google Play Billing and settles them with the app's
 * server. The constructor builds a BillingClient and ends its connection when the activity is
 * destroyed. Once setup succeeds, owned purchases are queried so the listener can be told of
 * unfinished ones. A purchase starts with setParameter and then queryProductDetails, which finds
 * the matching product and launches the billing flow on the main thread. Completed purchases reach
 * onPurchasesUpdated, are sent to the server with their JSON and signatures, and are consumed once
 * the server marks their token consumable; failed steps go through retryOrFinish, which shares
 * retryCount with handlePurchases to cap the attempts.
 */
package com.soltetia.cartoon.module.pay;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.Purchase.PurchaseState;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.UnfetchedProduct;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.NotifyGooglePayBean;
import com.soltetia.cartoon.bean.ValueBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class YQGooglePay implements PurchasesUpdatedListener, BillingClientStateListener {

    //最大通知重试次数
    private static final int MAX_RETRY_COUNT = 3;
    private final Application application;
    private BillingClient billingClient;
    private final YqGooglePayListener listener;
    private YQGooglePayParameter parameter;
    /**
     * Counts passes through handlePurchases in one settle cycle; it is reset to 0 after a
     * successful consume or when the retries run out.
     */
    private int retryCount = 0;
    /**
     * Compared with the static currentPageType in onPurchasesUpdated; both start at 0, so an
     * instance where neither is set handles every update.
     */
    public int pageType = 0;
    public static final int PAGE_TYPE_1 = 1;
    public static final int PAGE_TYPE_2 = 2;
    public static final int PAGE_TYPE_3 = 3;
    /**
     * Shared by every instance, so setting it chooses which instance's pageType may handle
     * purchase updates, and the others drop them.
     */
    public static int currentPageType = 0;

    /**
     * Builds and connects the client at once; the listener may be null, since every call to it is
     * guarded.
     */
    public YQGooglePay(final AppCompatActivity activity, YqGooglePayListener listener) {
        application = activity.getApplication();
        this.listener = listener;
        initBillingClient();
        // Removes itself on ON_DESTROY before releasing the connection, so it runs once per
        // activity and the connection ends with the activity.
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                Logger.debug("source: " + lifecycleOwner.getClass().getSimpleName() + ", event: " + event);
                if (event == Lifecycle.Event.ON_DESTROY) {
                    activity.getLifecycle().removeObserver(this);
                    releaseConnection();
                }
            }
        });
    }

    private void notifyStatus(int status) {
        if (listener != null)
            listener.onStatusChanged(status);
    }

    //处理订单
    private void handlePurchases(List<Purchase> purchaseList) {
        // Counted before the work starts, so retryOrFinish sees the attempts already made: the
        // first call makes it 1, and with MAX_RETRY_COUNT at 3 the third failed attempt ends the
        // cycle.
        retryCount++;
        // A null or empty list, as from restorePurchases or an ITEM_ALREADY_OWNED update, makes
        // the code ask Play for owned in-app purchases instead.
        if (purchaseList == null || purchaseList.isEmpty()) {
            //主动查询购物车内的订单
            QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
            billingClient.queryPurchasesAsync(params, this::onQueryResult);
        } else {
            //通知服务器订单支付成功
            notifyServer(purchaseList);
        }
    }

    private String describeResult(BillingResult result) {
        return "BillingResult, " + "responseCode: " + result.getResponseCode() + ", debugMessage: " + result.getDebugMessage();
    }

    /**
     * An empty result counts as a failed attempt and goes back through retryOrFinish with no list,
     * which queries again.
     */
    private void onQueryResult(BillingResult result, List<Purchase> purchases) {
        Logger.debug("prepare notify server, query result: " + describeResult(result) + ", size: " + purchases.size());
        if (!purchases.isEmpty()) {
            //通知服务器订单支付成功
            notifyServer(purchases);
        } else {
            retryOrFinish(null);
        }
    }

    private void onConsumeResult(List<Purchase> purchases, BillingResult result, String s) {
        Logger.debug("Consume on the client side, " + describeResult(result));
        // Success clears the counter so the next purchase starts from zero attempts; a failed
        // consume retries with the same list, which sends it to the server again.
        if (result.getResponseCode() == BillingResponseCode.OK) {
            //上报订单结果
            reportStatus(YqdmPayStatus.STATUS_CONSUMED);
            retryCount = 0;
        } else {
            retryOrFinish(purchases);
        }
    }

    private void launchBillingFlow(Activity activity, BillingFlowParams billingFlowParams) {
        BillingResult result = billingClient.launchBillingFlow(activity, billingFlowParams);
        Logger.debug("launch result: " + describeResult(result));
    }

    /**
     * A non-OK response reports STATUS_PRODUCT_FAILED; an empty details list only logs the
     * products Play could not fetch and reports no status.
     */
    private void onProductDetailsResult(Activity activity, BillingResult result, QueryProductDetailsResult productDetailsResult) {
        Logger.info("queryProductDetailAsync, " + describeResult(result));
        if (result.getResponseCode() != BillingResponseCode.OK) {
            reportStatus(YqdmPayStatus.STATUS_PRODUCT_FAILED);
            return;
        }
        List<ProductDetails> productDetailsList = productDetailsResult.getProductDetailsList();
        if (productDetailsList.isEmpty()) {
            Logger.error("Found null products, Check to see if the product you requested are correctly published in the Google Play Console.");
            for (UnfetchedProduct unfetchedProduct : productDetailsResult.getUnfetchedProductList()) {
                Logger.error("unfetched product: " + unfetchedProduct.toString());
            }
        } else {
            for (ProductDetails productDetails : productDetailsList) {
                // Only details whose id equals the parameter's product id start a flow, so
                // setParameter must have been called before queryProductDetails.
                if (productDetails.getProductId().equals(parameter.getProductId())) {
                    List<ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                    productDetailsParamsList.add(ProductDetailsParams.newBuilder().setProductDetails(productDetails).build());
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList)
                            .setObfuscatedAccountId(parameter.getObfuscatedAccountId())
                            .setObfuscatedProfileId(parameter.getObfuscatedProfileId()).build();
                    // The flow is posted to the main looper, whichever thread delivered this
                    // callback.
                    new Handler(Looper.getMainLooper()).post(() -> launchBillingFlow(activity, billingFlowParams));
                }
            }
        }
    }

    private void dispatchStatus(int status) {
        notifyStatus(status);
    }

    /**
     * With isRestore false, as after setup, an empty result stays silent, and only a restore
     * request reports STATUS_NO_PURCHASE. Any owned purchase, whatever its state, is reported as
     * unfinished.
     */
    private void onPendingPurchasesResult(boolean isRestore, BillingResult result, List<Purchase> list) {
        Logger.debug("query purchases result: " + describeResult(result) + ", size: " + list.size());
        if (!list.isEmpty()) {
            if (listener != null) {
                listener.onUnfinishedPurchases();
            }
        } else if (isRestore)
            reportStatus(YqdmPayStatus.STATUS_NO_PURCHASE);
    }

    private void reportStatus(int status) {
        Logger.debug("currentThread: " + Thread.currentThread().getName() + ", status: " + status);
        // Delivers the status on the main thread: called there, it notifies at once; otherwise it
        // posts to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyStatus(status);
        } else
            new Handler(Looper.getMainLooper()).post(() -> dispatchStatus(status));
    }

    /**
     * Retries until retryCount reaches MAX_RETRY_COUNT; then it tells the listener that purchases
     * remain unfinished and clears the counter. A null list makes the retry query Play again.
     */
    private void retryOrFinish(List<Purchase> purchaseList) {
        //未达到最大重试次数
        if (retryCount < MAX_RETRY_COUNT) {
            handlePurchases(purchaseList);
        } else {
            //超过最大重试次数
            if (listener != null) {
                listener.onUnfinishedPurchases();
            }
            retryCount = 0;
        }
    }

    //通知服务器支付完成
    private void notifyServer(final List<Purchase> purchases) {
        if (purchases != null && !purchases.isEmpty()) {
            if (listener != null) listener.onNotifyServerStart();
            final AjaxParams ajaxParams = new AjaxParams();
            List<String> uidList = new ArrayList<>();
            List<String> dataList = new ArrayList<>();
            List<String> signatureList = new ArrayList<>();
            // The JSON and signature lists are filled in the same order, so index i of each
            // belongs to the same purchase.
            for (Purchase purchase : purchases) {
                dataList.add(purchase.getOriginalJson());
                signatureList.add(purchase.getSignature());
            }
            ajaxParams.putList("purchaseItems", uidList);
            ajaxParams.putList("purchaseDatas", dataList);
            ajaxParams.putList("purchaseSignatures", signatureList);
            //通知服务器订单支付成功
            MHRApiClient.notifyGooglePayCoin(ajaxParams, new MHRCallbackListener<NotifyGooglePayBean>() {
                @Override
                public void onSuccess(NotifyGooglePayBean result) {
                    // The server must answer with status 1 and a token map; any other reply, an
                    // HTTP failure or a custom error counts as a failed attempt.
                    if (result != null && result.getStatus() == 1
                            && result.getConsumePurchaseTokens() != null) {
                        //只要有一个订单不能消耗，则下次仍然恢复
                        for (Purchase purchase : purchases) {
                            // Each purchase is looked up by its purchase token; a missing entry or
                            // one not marked consumable sends the list back through retryOrFinish.
                            ValueBean valueBean = result.getConsumePurchaseTokens().get(purchase.getPurchaseToken());
                            if (valueBean != null && valueBean.isCanConsume()) {
                                consumePurchases(purchases);
                            } else {
                                retryOrFinish(purchases);
                            }
                        }
                    } else {
                        retryOrFinish(purchases);
                    }
                }

                @Override
                public void onFailure(HttpException e) {
                    retryOrFinish(purchases);
                }

                @Override
                public void onCustomException(String errorMsg, String errorCode) {
                    retryOrFinish(purchases);
                }
            });
        } else {
            retryOrFinish(null);
        }
    }

    /**
     * Starts a settle cycle with no list, so handlePurchases queries Play for owned in-app
     * purchases.
     */
    public void restorePurchases() {
        handlePurchases(null);
    }

    //消耗订单
    public void consumePurchases(List<Purchase> purchaseList) {
        // With no client or no list, the attempt counts as failed and goes through retryOrFinish.
        if (billingClient == null || purchaseList == null) {
            retryOrFinish(purchaseList);
            return;
        }
        for (final Purchase purchase : purchaseList) {
            // Purchases not yet PURCHASED, such as pending ones, are not consumed and count as a
            // failed attempt; the loop goes on with the rest.
            if (purchase.getPurchaseState() != PurchaseState.PURCHASED) {
                retryOrFinish(purchaseList);
                continue;
            }
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            // Each consume result is handled with the whole list, so a failure for any token
            // retries the full list.
            billingClient.consumeAsync(consumeParams, (result, s) -> onConsumeResult(purchaseList, result, s));
        }
    }

    public void initBillingClient() {
        // Pending one-time purchases are allowed, so purchases may arrive in a non-PURCHASED
        // state, which consumePurchases leaves for a later attempt.
        PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
        // Built on the application context, with this object as both the purchase listener and the
        // connection listener; automatic reconnection is requested from the library.
        billingClient = BillingClient.newBuilder(application).setListener(this)
                .enablePendingPurchases(pendingPurchasesParams)
                .enableAutoServiceReconnection()
                .build();
        Logger.debug("BillingClient isReady: " + billingClient.isReady());
        // When the client is not ready, the pending query waits for onBillingSetupFinished; when
        // it is already ready, the query runs here.
        if (!billingClient.isReady()) {
            Logger.debug("BillingClient start connection...");
            billingClient.startConnection(YQGooglePay.this);
        } else {
            queryPendingPurchases(false);
        }
    }

    public void releaseConnection() {
        Logger.warn("Google Pay Page destroyed...");
        // Ends the connection only when the client is ready, so a client that never connected is
        // left as it is.
        if (billingClient != null && billingClient.isReady()) {
            Logger.warn("BillingClient can only be used once -- closing connection");
            billingClient.endConnection();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Logger.warn("BillingService disconnected...");
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult result) {
        Logger.info("onBillingSetupFinished: " + describeResult(result));
        // A failed setup reports STATUS_SETUP_FAILED and skips the pending-purchase query.
        if (billingClient == null || result.getResponseCode() != BillingResponseCode.OK) {
            //bill client建立链接失败
            reportStatus(YqdmPayStatus.STATUS_SETUP_FAILED);
            return;
        }
        queryPendingPurchases(false);
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> purchaseList) {
        Logger.info("onPurchasesUpdated, " + describeResult(result) + ", currentPageType: " + currentPageType);
        // Updates meant for another page type are dropped with no status, so the listener hears
        // nothing from this instance.
        if (pageType != currentPageType) {
            Logger.warn("The page type does not match, pageType: " + pageType + ", currentPageType: " + currentPageType);
            return;
        }
        int responseCode = result.getResponseCode();
        switch (responseCode) {
            case BillingResponseCode.OK:
                // An OK response with no list is reported as a failed product purchase rather than
                // turned into a query.
                if (purchaseList == null) {
                    Logger.debug("onPurchasesUpdated: null purchase list");
                    reportStatus(YqdmPayStatus.STATUS_PRODUCT_FAILED);
                } else {
                    //处理购物车里的订单
                    handlePurchases(purchaseList);
                }
                break;
            case BillingResponseCode.USER_CANCELED:
                //用户取消购买
                Logger.info("onPurchasesUpdated: User canceled the purchase");
                reportStatus(YqdmPayStatus.STATUS_CANCELLED);
                break;
            case BillingResponseCode.ITEM_ALREADY_OWNED:
                //该物品已与此用户关联
                Logger.info("onPurchasesUpdated: The user already owns this item");
                //处理已购订单
                handlePurchases(purchaseList);
                break;
            case BillingResponseCode.ERROR:
            default:
                //购买失败
                reportStatus(YqdmPayStatus.STATUS_PRODUCT_FAILED);
                break;
        }
    }

    public void queryProductDetails(final Activity activity) {
        // Any exception while building the query, such as one from a parameter that was never set,
        // is logged and the request is dropped with no status.
        try {
            if (billingClient == null) {
                return;
            }
            final List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(parameter.getProductId())
                    .setProductType(BillingClient.ProductType.INAPP).build());

            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList).build();
            billingClient.queryProductDetailsAsync(queryProductDetailsParams, (result, productDetailsResult)
                    -> onProductDetailsResult(activity, result, productDetailsResult));
        } catch (Exception e) {
            Logger.error("exception: " + e);
        }
    }

    public void queryPendingPurchases(boolean isRestore) {
        // A client that is not ready shows a toast and returns without a status or listener call.
        if (!billingClient.isReady()) {
            Logger.error("queryPurchases: BillingClient is not ready, state: " + billingClient.getConnectionState());
            ToastUtils.showResourceToast(R.string.google_pay_unavailable);
            return;
        }
        Logger.debug("start query pending purchases");
        QueryPurchasesParams purchasesParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
        billingClient.queryPurchasesAsync(purchasesParams, (result, list) -> onPendingPurchasesResult(isRestore, result, list));
    }

    public void setParameter(YQGooglePayParameter parameter) {
        this.parameter = parameter;
    }

    /**
     * onStatusChanged is reached only through reportStatus, so it always runs on the main thread.
     */
    public interface YqGooglePayListener {

        void onUnfinishedPurchases();

        void onNotifyServerStart();

        void onStatusChanged(int status);
    }

    /**
     * Codes passed to onStatusChanged through reportStatus.
     */
    public interface YqdmPayStatus {
        //初始化失败
        int STATUS_SETUP_FAILED = 1000;

        //消耗完成
        int STATUS_CONSUMED = 1001;

        //取消支付
        int STATUS_CANCELLED = 1002;

        //查询商品失败
        int STATUS_PRODUCT_FAILED = 1003;

        //未查询到购买订单
        int STATUS_NO_PURCHASE = 1010;
    }
}
