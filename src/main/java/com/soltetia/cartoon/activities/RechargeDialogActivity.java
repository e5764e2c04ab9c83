/*
 * Runs a recharge screen shown as a bottom dialog. It loads payment channels and goods from the
 * server, shows them in a three-column grid, and turns a confirm tap into a server-side order that
 * a payment channel then completes. init registers a pay-response listener and reads launch
 * extras. initView builds the grid and starts getRechargeInfo, whose result in turn starts the
 * group-buy lookup. Shared fields carry the order state: isBeingPaid blocks double submits,
 * mPayChannel and currentRechargeEntity feed the success dialog and the event report, and pending
 * notify data on the last list item drives the retry path. Google purchase statuses arrive through
 * a separate listener that reaches the same success dialog.
 */
package com.soltetia.cartoon.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.RechargeAdapter;
import com.soltetia.cartoon.adapter.RechargeDialogAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ActivityRechargeBean;
import com.soltetia.cartoon.bean.AdyenAuthoriseBean;
import com.soltetia.cartoon.bean.GetRechargeInfoBean;
import com.soltetia.cartoon.bean.GetUserInfoBean;
import com.soltetia.cartoon.bean.HuaWeiOwntradeBean;
import com.soltetia.cartoon.bean.OwntradeBean;
import com.soltetia.cartoon.bean.RechargeGoodsBean;
import com.soltetia.cartoon.bean.RechargeInfoBean;
import com.soltetia.cartoon.bean.RecommendActivityBean;
import com.soltetia.cartoon.bean.RecommendGroupBuyBean;
import com.soltetia.cartoon.bean.event.ActivityRechargeEventBean;
import com.soltetia.cartoon.bean.event.RechargeEventBean;
import com.soltetia.cartoon.bean.user.GetTopicByPayTypeBean;
import com.soltetia.cartoon.common.dialog.RechargeSuccessDialog;
import com.soltetia.cartoon.common.dialog.RechargeUnFinishDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RSAUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.RechargeEntity;
import com.soltetia.cartoon.entity.recharge.RechargeParamsEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.pay.YQGooglePay;
import com.soltetia.cartoon.module.pay.YQGooglePayParameter;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.SimpleInfoController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.statistics.HttpAgent;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.util.FastJsonTools;
import com.melsavex.pay.adyen.AdyenParameter;
import com.melsavex.pay.adyen.AdyenPayListener;
import com.melsavex.pay.alipay.AliPayParameter;
import com.melsavex.pay.config.YQPayStatus;
import com.melsavex.pay.listener.YQPayResponseListener;
import com.melsavex.pay.webpay.WebPayParameter;
import com.melsavex.pay.wxpay.WXPayParameter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 充值弹框
 */
public class RechargeDialogActivity extends BaseActivity implements RechargeDialogAdapter.RechargeClickListener {
    /**
     * Retry panel shown only while an unfinished Google purchase is waiting to be restored.
     * resetGooglePayRetryView toggles it.
     */
    private View mClRetry;
    private Button mBtnRetry;
    private RecyclerView mContentRlv;
    /**
     * Read from INT_EVENT_TYPE and defaults to -1. In reportData the value 134 selects the
     * activity recharge event; any other value reports the ordinary recharge event.
     */
    private int eventType;
    /**
     * When non-null, this is sent as rechargeActivityId on every order created here, and it is
     * also reported with activity recharge events.
     */
    private String activityId;
    private String title;
    private int activityEnterType;
    private int rechargeSource;
    private int rechargeEnterType;
    private String mangaName;
    /**
     * onDestroy reads this to choose between the onSuccess and onCancel callbacks of
     * RechargeController.
     */
    private boolean isPaySuccess;
    /**
     * areaId, bizName, countryCode and language are copied from each recharge info response in
     * onAsyncCustomData. payConfirm sends them back in the order request, so they keep their
     * defaults until the first response arrives.
     */
    private int areaId;
    private String bizName;
    private String countryCode;
    private String language;
    /**
     * Holds the first non-blank catalog value seen across channels. Later channels and later
     * reloads keep it rather than overwrite it.
     */
    private String huaWeiPayServiceCatalog;
    /**
     * Load-failure dialog, created on first failure and reused by later failures so each retry
     * does not stack a new dialog.
     */
    SimpleDialog simpleDialog;
    private RechargeDialogAdapter rechargeAdapter;
    /**
     * The goods item chosen in the last payConfirm. reportData reads its price, currency and
     * product name after an order is created.
     */
    private RechargeEntity currentRechargeEntity;
    /**
     * Channel of the last payment attempt. showRechargeSuccessDialog saves it as the preferred
     * channel, so the next recharge info load picks that channel's goods by default.
     */
    private String mPayChannel;
    /**
     * In-flight flag. While it is true, CheckPay rejects new confirms. isBeingPaidPay keeps it in
     * step with the confirm button label.
     */
    private boolean isBeingPaid = false;
    private String orderNo;
    /**
     * Index in the adapter list of the content item whose title digits match the user's recharge
     * level. isVisActivity sets it and setSelectActivityPosition reads it.
     */
    private int selectActivityPosition;//选择活动的position
    /**
     * Stays null until an unfinished purchase is reported, which is why status 1001 checks it
     * before dismissing.
     */
    private SimpleDialog unCompletedOrderDialog = null;
    /**
     * Created on demand by whichever of three helpers runs first. Reward or recommendation loading
     * can therefore start before the dialog is shown.
     */
    private RechargeSuccessDialog mRechargeSuccessDialog;
    private YQGooglePay yqGooglePay;

    /**
     * Receives YQGooglePay callbacks. Each status callback first dismisses the progress that
     * onNotifyServerStart showed.
     */
    private final YQGooglePay.YqGooglePayListener googlePayListener = new YQGooglePay.YqGooglePayListener() {

        @Override
        public void onNotifyServerStart() {
            showCircularProgress();
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onUnfinishedPurchases() {
            dismissCircularProgress();
            // The dialog is built through runOnUiThread, so it is created on the UI thread
            // whichever thread reports the unfinished purchase.
            runOnUiThread(() -> showUnCompletedOrderDialog());
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onStatusChanged(int status) {
            dismissCircularProgress();
            // Status handling as coded: 1002 shows the cancel toast, 1003 shows the failure toast,
            // 1000 only logs, 1010 hides the retry panel and queries product details again, and
            // 1001 is treated as success. Any other value only dismisses the progress.
            if (status == 1002) {
                showToast("支付取消");
            } else if (status == 1000) {
                Logger.debug("不支持谷歌原生支付");
            } else if (status == 1010) {
                //重新查询商品信息
                resetGooglePayRetryView(false);
                // Product details are queried again so YQGooglePay has fresh product data before
                // another purchase attempt.
                yqGooglePay.queryProductDetails(RechargeDialogActivity.this);
            } else if (status == 1003) {
                showToast("支付失败");
            } else if (status == 1001) {
                if (unCompletedOrderDialog != null) {
                    //关闭弹窗
                    unCompletedOrderDialog.dismiss();
                }
                resetGooglePayRetryView(false);
                // The payment involvement flag is recorded before the success dialog opens.
                // Opening the dialog also reloads the recharge info.
                SaveSharedPerencesController.setInvolvedInPayment();
                showRechargeSuccessDialog();
            }
        }

        // Handler for the Continue button. It closes the prompt and asks YQGooglePay to restore
        // pending purchases; the outcome comes back through onStatusChanged.
        private void onContinueClick(View view) {
            unCompletedOrderDialog.dismiss();
            yqGooglePay.restorePurchases();
        }

        /**
         * 充值未完成弹窗
         */
        private void showUnCompletedOrderDialog() {
            // The retry panel is shown as well, so the user can still trigger a restore after
            // closing this prompt without tapping Continue.
            resetGooglePayRetryView(true);
            unCompletedOrderDialog = new SimpleDialog(RechargeDialogActivity.this);
            unCompletedOrderDialog.setMessageText("您還有充值未到帳的訂單，請點擊“繼續”完成訂單處理");
            unCompletedOrderDialog.setRightButtonDefaultColor("繼續", this::onContinueClick);
            unCompletedOrderDialog.show();
            // Recommended titles start loading on the shared success dialog now, so they are ready
            // if the restore ends in status 1001.
            preloadRecommendMangas();
        }
    };

    /**
     * Registering yqPayResponseListener first lets results from the pay channels reach this
     * screen. Missing extras fall back to -1 for the event type and 0 for the integer codes. Here
     * pageType 3 is set on this YQGooglePay instance, and onResume sets the static currentPageType
     * to the same value.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        //充值后返回
        RechargeController.registerListener(yqPayResponseListener);
        eventType = getIntent().getIntExtra("INT_EVENT_TYPE", -1);
        activityId = getIntent().getStringExtra("STR_ACTIVITY_ID");
        activityEnterType = getIntent().getIntExtra("INT_ACTIVITY_ENTER_TYPE", 0);
        title = getIntent().getStringExtra("webTitle");
        rechargeSource = getIntent().getIntExtra("INT_RECHARGE_SOURCE", 0);
        rechargeEnterType = getIntent().getIntExtra("INT_RECHARGE_ENTER_TYPE", 0);
        mangaName = getIntent().getStringExtra("mangaName");
        // The YQGooglePay instance is created here. googlePayListener, the retry button and
        // payConfirm all call it later, so this must run before any of them.
        yqGooglePay = new YQGooglePay(this, googlePayListener);
        yqGooglePay.pageType = 3;
    }

    @Override
    protected void initListener() {
        // A user id of -1 is treated as not logged in. The login screen is started and this
        // recharge screen finishes.
        if (UserInfoController.getUserId() == -1) {
            startActivity(new Intent(this, LoginRegisterActivity.class));
            finish();
        }
    }

    @Override
    protected void initView() {
        mContentRlv = findViewById(R.id.rlv_content);
        // The grid has three columns. The span lookup below decides which rows stretch across all
        // of them.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mContentRlv.setLayoutManager(layoutManager);
        rechargeAdapter = new RechargeDialogAdapter(this);
        rechargeAdapter.setRechargeClickListener(this);
        rechargeAdapter.setMangaCoinBalance(getIntent().getStringExtra("mangaCoinBalance"));
        rechargeAdapter.setGiftCoinBalance(getIntent().getStringExtra("giftCoinBalance"));
        mContentRlv.setAdapter(rechargeAdapter);
        // Division, confirm, banner, open-VIP, pay-channel and activity rows take every span, for
        // example 3 of 3. Every other view type takes one span, so three such items share a row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (rechargeAdapter.getItemViewType(position) == RechargeAdapter.ITEM_TYPE.TYPE_DIVISION.ordinal()
                        || rechargeAdapter.getItemViewType(position) == RechargeAdapter.ITEM_TYPE.TYPE_CONFIRM.ordinal()
                        || rechargeAdapter.getItemViewType(position) == RechargeAdapter.ITEM_TYPE.TYPE_BANNER.ordinal()
                        || rechargeAdapter.getItemViewType(position) == RechargeAdapter.ITEM_TYPE.TYPE_OPEN_VIP.ordinal()
                        || rechargeAdapter.getItemViewType(position) == RechargeAdapter.ITEM_TYPE.TYPE_PAY_CHANNEL.ordinal()
                        || rechargeAdapter.getItemViewType(position) == RechargeAdapter.ITEM_TYPE.TYPE_ACTIVITY.ordinal()) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        // The recharge list is requested as soon as the adapter is attached. onCustomData fills
        // the adapter when the response arrives.
        getRechargeInfo();
        // A touch outside the window finishes the activity, just as it dismisses a dialog.
        setFinishOnTouchOutside(true);
        // The post runs after the first layout pass, so the measured height is set. The window
        // height becomes the larger of content height plus 21dp and half the screen height,
        // anchored at the bottom. For example, with a 2000px screen, 700px of content and 63px for
        // 21dp, max(763, 1000) gives 1000px.
        mContentRlv.post(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                int minHeight = ManhuarenApplication.getScreenHeight() / 2;
                layoutParams.height = Math.max(mContentRlv.getMeasuredHeight() + ScreenUtils.dpToPx(21.0F), minHeight);
                layoutParams.gravity = Gravity.BOTTOM;
                getWindow().setAttributes(layoutParams);
            }
        });
        mBtnRetry = findViewById(R.id.btn_retry);
        mClRetry = findViewById(R.id.include_retry);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // Refreshes the cached user info only. onAsyncPreRequest returns the cached copy,
        // onAsyncPreSuccess stores a non-null fresh result under the same key, and onSuccess does
        // nothing. onResume calls this every time the screen returns.
        MHRApiClient.getUserInfo(new MHRCallbackListener<GetUserInfoBean>() {
            @Override
            public void onSuccess(GetUserInfoBean data) {

            }

            @Override
            public GetUserInfoBean onAsyncPreRequest() {
                // The cache key joins a fixed prefix with the current user key, so each account
                // reads and writes its own entry.
                GetUserInfoBean asyncData = (GetUserInfoBean) SaveCacheController.getCache("my_material" + UserInfoController.getUserKey());
                if (null != asyncData) {
                    return asyncData;
                }
                return null;
            }

            @Override
            public void onAsyncPreSuccess(GetUserInfoBean result) {
                if (result != null) {
                    SaveCacheController.putCache(result, "my_material" + UserInfoController.getUserKey());
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    /**
     * 绑定手机点击
     */
    @NonNull
    private View.OnClickListener getOnClickListener() {
        // Reacts only to clicks on the bind-phone view and opens PhoneBindingActivity. Clicks on
        // any other view are ignored.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.tv_bind_phone) {
                    startActivity(new Intent(RechargeDialogActivity.this, PhoneBindingActivity.class));
                }
            }
        };
    }


    /**
     * 检查活动
     *
     * @param bean
     */
    private void checkoutActivity(RecommendActivityBean bean) {
        // Acts only when some goods title carries the user's recharge level as digits. In that
        // case every confirm item gets the first group-buy entry and a change-cart handler, and
        // the list is redrawn; otherwise nothing changes.
        if (isVisActivity(bean.getUserRechargeLevel())) {
            for (RechargeEntity entity : rechargeAdapter.getList()) {
                if (entity.getItemType() == RechargeAdapter.ITEM_TYPE.TYPE_CONFIRM) {
                    // With an empty group-buy list, the confirm item keeps its current state and
                    // no change-cart handler is installed.
                    if (bean.getRecommendGroupBuy().size() > 0) {
                        entity.setGroupBuy((RecommendGroupBuyBean) bean.getRecommendGroupBuy().get(0));
                        rechargeAdapter.setMyChangeCart(new RechargeDialogAdapter.ChangeCart() {
                            @Override
                            public void onChangeCart(RechargeEntity rechargeEntity) {
                                // Joins the group buy on the server. On success, the matched goods
                                // are selected, the group-buy info is fetched again, and the same
                                // entity goes back through onRechargeConfirm.
                                MHRApiClient.getInGroupBuy(rechargeEntity.getGroupBuy().getId(), new MHRCallbackListener<ActivityRechargeBean>() {
                                    @Override
                                    public void onCustomException(String errorCode, String errorMessage) {

                                    }

                                    @Override
                                    public void onSuccess(ActivityRechargeBean data) {
                                        super.onSuccess(data);
                                        // On a refusal the server's message is shown and no
                                        // payment starts.
                                        if (data.getIsSuccess()) {
                                            // The selection must be applied before
                                            // onRechargeConfirm. CheckPay and payConfirm read the
                                            // selected entity from the confirm item, which
                                            // setSelectActivityPosition fills.
                                            setSelectActivityPosition();
                                            getActivityInfoGroupBuy();
                                            onRechargeConfirm(rechargeEntity);
                                        } else {
                                            ToastUtils.showAppToast(data.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onFailure(HttpException error) {

                                    }
                                });
                            }
                        });
                    }
                }
            }
            rechargeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置选中活动的position
     */
    private void setSelectActivityPosition() {

        // Precondition: isVisActivity has already set selectActivityPosition, and the last list
        // item is the confirm row. Every item's selection is cleared first, so exactly the matched
        // item ends up marked, both on itself and on the confirm row.
        RechargeEntity selectActivityEntity = rechargeAdapter.getList().get(selectActivityPosition);
        for (RechargeEntity entity : rechargeAdapter.getList()) {
            entity.setSelected(null);
        }
        selectActivityEntity.setSelected(selectActivityEntity);
        RechargeEntity confirmEntity = rechargeAdapter.getList().get(rechargeAdapter.getList().size() - 1);
        confirmEntity.setSelected(selectActivityEntity);
        rechargeAdapter.notifyDataSetChanged();
    }

    /**
     * 获取分组购买
     */
    private void getActivityInfoGroupBuy() {
        // Ignores the response when the list has not loaded or the data is null. Otherwise it
        // installs checkoutActivity as the pay-method change handler, so the level match is
        // re-checked after a channel switch, and runs it once immediately.
        MHRApiClient.getGroupBuyActivityInfo(new MHRCallbackListener<RecommendActivityBean>() {
            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(RecommendActivityBean data) {
                super.onSuccess(data);
                if (rechargeAdapter == null || StringUtils.isListEmpty(rechargeAdapter.getList()) || data == null) {
                    return;
                }
                // The lambda captures this response. Later pay-method changes reuse the same data
                // until another response replaces the handler.
                rechargeAdapter.setMyChangePayMethod(() -> checkoutActivity(data));
                checkoutActivity(data);
            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    /**
     * Strips every non-digit from each content item's title and compares the rest with the level
     * string. For example, the title "100 coins" becomes "100" and matches level "100". The first
     * matching index is stored and wins, and a null level never matches.
     */
    private boolean isVisActivity(String userRechargeLevel) {
        for (int i = 0; i < rechargeAdapter.getList().size(); i++) {
            RechargeEntity entity = rechargeAdapter.getList().get(i);
            if (entity.getItemType() == RechargeAdapter.ITEM_TYPE.TYPE_CONTENT) {
                String title = entity.getTitleText();
                String level = Pattern.compile("[^0-9]").matcher(title).replaceAll("").trim();
                if (level.equals(userRechargeLevel)) {
                    selectActivityPosition = i;
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 获取充值信息
     */
    private void getRechargeInfo() {
        // Shows progress in onPreExecute. onAsyncCustomData turns the response into the entity
        // list, and onCustomData puts that list into the adapter. Both error callbacks open the
        // retry dialog.
        MHRApiClient.getRechargeInfo(new MHRCallbackListener<GetRechargeInfoBean>() {
            @Override
            public void onPreExecute() {
                showCircularProgress();
                super.onPreExecute();
            }

            @Override
            public void onCustomData(Object data, boolean isCacheData) {
                // Data is null when onAsyncCustomData returned null, that is when there was no
                // response or no channel list. That case is treated as a failed load.
                dismissCircularProgress();
                if (data == null) {
                    rechargeInfoFailed();
                    return;
                }
                List<RechargeEntity> list = (List<RechargeEntity>) data;
                // clear followed by append replaces the whole list. A reload after a successful
                // payment therefore drops earlier selections and any banner row.
                rechargeAdapter.clear();
                rechargeAdapter.append(list);
                rechargeAdapter.notifyDataSetChanged();
                // The group-buy lookup matches against content items, so it starts only after the
                // new list is in the adapter.
                getActivityInfoGroupBuy();
            }

            @Override
            public void onSuccess(GetRechargeInfoBean result) {
            }


            @Override
            public List<RechargeEntity> onAsyncCustomData(GetRechargeInfoBean result, boolean isCache) {
                String paySupport = null;
                String displayNameForType = null;
                String icon;
                int supportProxyType = 0;
                List<RechargeInfoBean> channelList = getRechargeInfoBeen(result);
                List<RechargeGoodsBean> rechargeGoods = null;
                if (channelList == null) {
                    return null;
                }
                areaId = result.getAreaId();
                bizName = result.getBizName();
                countryCode = result.getCountryCode();
                language = result.getLanguage();
                String description = result.getRechargeDescription();
                List<RechargeEntity> list = new ArrayList<>();
                // Channel name saved after the last successful payment. If a server channel has
                // exactly this name, that channel's goods and names become the defaults.
                String payChannel = SaveSharedPerencesController.getString("recharge_recently_paid_config");
                if (!StringUtils.isBlank(payChannel)) {
                    // The loop does not stop at a match, so if names repeat, the last matching
                    // channel supplies the defaults.
                    for (int i = 0; i < channelList.size(); i++) {
                        RechargeInfoBean rechargeInfoBean = channelList.get(i);
                        //读取默认支付渠道配置
                        if (payChannel.equals(rechargeInfoBean.getName())) {
                            paySupport = rechargeInfoBean.getName();
                            displayNameForType = rechargeInfoBean.getDisplayName();
                            supportProxyType = rechargeInfoBean.getSupportProxyType();
                            rechargeGoods = rechargeInfoBean.getRechargeGoods();
                        }
                    }
                }
                List<RechargeEntity> rechargeEntities = new ArrayList<>();
                // If no saved channel matched, rechargeGoods is still null, and the first channel
                // in order fills the defaults. A channel with a null goods list leaves it null, so
                // the next channel is tried.
                for (int i = 0; i < channelList.size(); i++) {
                    RechargeInfoBean rechargeInfoBean = channelList.get(i);
                    //找不到默认配置新找
                    if (rechargeGoods == null) {
                        paySupport = rechargeInfoBean.getName();
                        displayNameForType = rechargeInfoBean.getDisplayName();
                        supportProxyType = rechargeInfoBean.getSupportProxyType();
                        rechargeGoods = rechargeInfoBean.getRechargeGoods();
                    }
                    // One pay-channel entry per server channel. Its own goods and supportProxyType
                    // are stored, but proxyType and groupName carry the default channel's values,
                    // so every entry records which channel is the default.
                    RechargeEntity rechargeEntity = new RechargeEntity();
                    rechargeEntity.setItemType(RechargeAdapter.ITEM_TYPE.TYPE_PAY_CHANNEL);
                    rechargeEntity.setIndex(i);
                    icon = rechargeInfoBean.getIconUrl();
                    rechargeEntity.setIconUrl(icon);
                    // A blank stored catalog takes this channel's value. Once a non-blank value is
                    // stored, it is kept for all following channels and reloads.
                    String hwPayServiceCatalog = StringUtils.isBlank(huaWeiPayServiceCatalog) ? rechargeInfoBean.getHuaWeiPayServiceCatalog() : huaWeiPayServiceCatalog;
                    huaWeiPayServiceCatalog = hwPayServiceCatalog;
                    rechargeEntity.setSubscript(rechargeInfoBean.getSubscript());
                    rechargeEntity.setSubscriptText(rechargeInfoBean.getSubscriptText());
                    rechargeEntity.setDisplayName(StringUtils.toStringOrEmpty(rechargeInfoBean.getDisplayName()));
                    rechargeEntity.setProxyType(supportProxyType);
                    rechargeEntity.setGroupName(paySupport);
                    rechargeEntity.setName(rechargeInfoBean.getName());
                    rechargeEntity.setDescription(description);
                    rechargeEntity.setSupportProxyType(rechargeInfoBean.getSupportProxyType());
                    rechargeEntity.setRechargeGoods(rechargeInfoBean.getRechargeGoods());
                    rechargeEntity.setRechargePromotions(result.getRechargePromotions());
                    rechargeEntities.add(rechargeEntity);
                }
                // The returned list starts with a single wrapper that holds every channel entry.
                // The same list, the default channel's goods, names and proxy type, and the shared
                // description and promotions are then passed to the adapter.
                RechargeEntity rechargeEntity = new RechargeEntity();
                rechargeEntity.setItemType(RechargeAdapter.ITEM_TYPE.TYPE_PAY_CHANNEL);
                rechargeEntity.setChannelEntities(rechargeEntities);
                list.add(rechargeEntity);
                rechargeAdapter.getRechargeEntities(list, rechargeGoods, paySupport, displayNameForType, supportProxyType, description, result.getRechargePromotions());
                return list;
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                rechargeInfoFailed();
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException error) {
                rechargeInfoFailed();
                dismissCircularProgress();
            }

            @Override
            public void onOver() {
                super.onOver();
            }
        });
    }

    /**
     * Returns null when the response or its channel list is null, and the list unchanged
     * otherwise. An empty list still produces a wrapper with no channels.
     */
    @Nullable
    private List<RechargeInfoBean> getRechargeInfoBeen(GetRechargeInfoBean data) {
        if (data == null) {
            return null;
        }
        List<RechargeInfoBean> list = data.getChannels();
        if (list == null) {
            return null;
        }
        return list;
    }

    /**
     * 获取banner
     */
    private void getTopicByPayType() {
        // Requests banner topics for pay type 1. They are inserted only if the recharge list has
        // already loaded and the topic list is non-empty.
        MHRApiClient.getTopicByPayType(1, new MHRCallbackListener<GetTopicByPayTypeBean>() {
            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(GetTopicByPayTypeBean data) {
                if (rechargeAdapter == null || StringUtils.isListEmpty(rechargeAdapter.getList())) {
                    return;
                }
                if (data != null && !StringUtils.isListEmpty(data.getTopics())) {
                    RechargeEntity rechargeEntity = new RechargeEntity();
                    rechargeEntity.setItemType(RechargeAdapter.ITEM_TYPE.TYPE_BANNER);
                    rechargeEntity.setTopics(data.getTopics());
                    // The banner goes to index 0, so code that takes the last item as the confirm
                    // row still finds it.
                    rechargeAdapter.getList().add(0, rechargeEntity);
                    rechargeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    /**
     * Blocked by CheckPay when a payment is running or no goods are selected. If the confirm item
     * carries a pending pay code from an earlier failed notify, the user is asked to continue it,
     * and Continue resends that notify instead of creating a new order.
     */
    @Override
    public void onRechargeConfirm(final RechargeEntity entity) {
        if (CheckPay(entity)) return;
        if (!StringUtils.isBlank(entity.getPendingPayCode())) {
            RechargeUnFinishDialog dialog = new RechargeUnFinishDialog(this);
            dialog.setGoOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    onRetryConfirm(entity);
                }
            });
            dialog.show();
        } else {
            payConfirm(entity);
        }
    }

    private void payConfirm(RechargeEntity entity) {
        // The selected goods are remembered for reportData, and the channel for the success
        // dialog, before any channel check can return.
        RechargeEntity selectedEntity = entity.getSelectedEntity();
        currentRechargeEntity = selectedEntity;
        final String payChannel = StringUtils.toStringOrEmpty(entity.getPayChannel());
        mPayChannel = payChannel;
        //微信的特殊处理
        if ("wxpay".equals(payChannel) && !RechargeController.canUseWxPay(this)) {
            return;
        }
        //googlePay的特殊处理
        if ("googlepay".equals(payChannel)) {
            // The googlepay availability check runs only when googlePayStatus is non-zero; at 0
            // the order proceeds without it.
            if (RechargeController.googlePayStatus != 0) {
                if (!RechargeController.canUseGooglePay(this)) {
                    return;
                }
            }
        }
        // The busy flag is set before the request so a second tap is rejected. createOwnTrade
        // clears it again through onBeingPaidChanged or onOrderFailed.
        isBeingPaidPay(true);
        int payFlags = entity.getPayFlags();

        final AjaxParams params = new AjaxParams();
        params.put("deviceType", 1);
        // bizName comes from the last recharge info response and falls back to "coin" when that
        // value is empty.
        params.put("bizName", StringUtils.emptyToDefault(bizName, "coin"));
        //业务参数
        final Map<String, Object> bizArgs = new HashMap<>();
        bizArgs.put("platformId", AppConfig.PLATFORM_ID);
        bizArgs.put("areaId", areaId);
        bizArgs.put("language", language);
        bizArgs.put("countryCode", countryCode);
        bizArgs.put("huaWeiPaySdkChannel", 1);
        bizArgs.put("huaWeiPayServiceCatalog", huaWeiPayServiceCatalog);
        bizArgs.put("appChannel", ManhuarenApplication.UMENG_CHANNEL);
        bizArgs.put("activityId", selectedEntity.getActivityId());
        bizArgs.put("alipay_sdk", "aar");
        params.put("bizArgs", bizArgs);
        // isProxyPayment true maps to proxyType 0. It becomes false only when bit 0 of payFlags is
        // set and RechargeController reports the channel as a proxy channel. For example, payFlags
        // 3 gives 3&1=1, and with a proxy channel that yields proxyType 1; payFlags 2 gives 0, so
        // proxyType stays 0.
        boolean isProxyPayment = true;
        params.put("channel", payChannel);
        if ((payFlags & 1) == 1) {//支持代理支付
            isProxyPayment = !RechargeController.isProxyChannel(payChannel);
            //以下渠道暂无特殊处理
            if ("alipay".equals(payChannel)) {
            } else if ("paypal".equals(payChannel)) {
            } else if (payChannel.startsWith("onepaid-")) {
            }
        }

        //代理支付
        if (isProxyPayment) {
            params.put("proxyType", 0);
        } else {
            params.put("proxyType", 1);
        }
        final String goodsId = StringUtils.toStringOrEmpty(selectedEntity.getProductId());
        final String goodsName = StringUtils.toStringOrEmpty(selectedEntity.getProductName());
        // Display amount built by joining the currency symbol and the price. For example, "$" and
        // 4.99 give "$4.99"; a null part contributes an empty string.
        String goodsAmount = StringUtils.toStringOrEmpty(selectedEntity.getCurrencySymbol()) + StringUtils.toStringOrEmpty(selectedEntity.getPrice());
        params.put("pid", goodsId);
        params.put("pname", goodsName);
        params.put("quantity", 1);
        params.put("userId", StringUtils.toStringOrEmpty(UserInfoController.getUserId()));
        if (activityId != null) {
            params.put("rechargeActivityId", activityId);
        }
        // The price is sent as an object holding the numeric value and the currency as its unit.
        Map priceMap = new HashMap();
        priceMap.put("value", selectedEntity.getPrice());
        priceMap.put("unit", StringUtils.toStringOrEmpty(selectedEntity.getCurrency()));
        params.put("price", priceMap);
        // The full parameter string is encrypted only after every field has been put, so fields
        // added after this point would be missing from the encrypted copy.
        try {
            String paramsEncrypted;
            paramsEncrypted = RSAUtil.encryptByPublicKey(params.getParamsString(), "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCzQAvTOu/+74XbeqaPFfzdYhRGjgjW5Agvd5XdQ0OHPA75kNpgQbpvOrxq7rNNAz62SHo0TKu2W1puUR/iDcsxomJe5r6lFJm7N/tm/Q6ViK2PtRW8G4ZonjXjytwqx9H8zsQsRuU94MnndRtza6yGdhU3H7/86yH4An9Awh+hxQIDAQAB");
            params.setEncryptedParams(paramsEncrypted);
        } catch (HttpException e) {

        }
        RechargeParamsEntity rechargeParamsEntity = new RechargeParamsEntity();
        rechargeParamsEntity.setDisplayName(selectedEntity.getDisplayName());
        rechargeParamsEntity.setPayChannel(payChannel);
        rechargeParamsEntity.setGoodsId(goodsId);
        rechargeParamsEntity.setGoodsName(goodsName);
        rechargeParamsEntity.setGoodsAmount(goodsAmount);
        // createOwnTrade creates the server order. Its callbacks drive progress, the busy flag and
        // the next step: a Google purchase, a Huawei order, an order id for reward loading and
        // reporting, or failure.
        RechargeController.createOwnTrade(this, rechargeParamsEntity, params, isProxyPayment, new RechargeController.IOwnTradeCallBackListener() {
            @Override
            public void onShowProgress() {
                showCircularProgress();
            }

            @Override
            public void onDismissProgress() {
                dismissCircularProgress();
            }

            @Override
            public void onBeingPaidChanged(boolean isSuccess) {
                isBeingPaidPay(isSuccess);
            }

            @Override
            public void onGooglePayOrder(OwntradeBean callBackBean, String receiptData) {
                // The purchase uses receiptData as its product id and the order's developer
                // payload as encoded params. queryPendingPurchases(true) starts it, and the busy
                // flag clears at once because further progress arrives through googlePayListener.
                YQGooglePayParameter parameter = new YQGooglePayParameter();
                parameter.setProductId(receiptData);
                parameter.setEncodedParams(StringUtils.toStringOrEmpty(callBackBean.getDeveloperPayload()));
                yqGooglePay.setParameter(parameter);
                yqGooglePay.queryPendingPurchases(true);
                onBeingPaidChanged(false);
            }

            @Override
            public void onOrderCreated(String orderId) {
                // orderNo must be set before reportData, which returns without reporting when it
                // is empty. Reward loading on the success dialog starts with the same id.
                RechargeDialogActivity.this.orderNo = orderId;
                rechargeSuccessDialogLoading(orderId);
                reportData();
            }

            @Override
            public void onOrderFailed() {
                paymentOrderFailed();
            }

            @Override
            public void onHuaWeiPayOrder(HuaWeiOwntradeBean livePayBean) {
                launchYqHuaWeiPay(livePayBean);
            }
        });
    }

    private void launchYqHuaWeiPay(HuaWeiOwntradeBean callBackBean) {
    }

    @Override
    protected void onDestroy() {
        // The adapter is released before super. Afterwards the global recharge callback, if one is
        // set, hears onSuccess or onCancel according to isPaySuccess.
        rechargeAdapter.destroy();
        super.onDestroy();
        if (RechargeController.getCallback() != null) {
            if (isPaySuccess) {
                RechargeController.getCallback().onSuccess();
            } else {
                RechargeController.getCallback().onCancel();
            }
        }
    }

    /**
     * One reusable dialog: Cancel closes it and the screen, and retry runs getRechargeInfo again.
     * It is not shown while the activity is finishing, so no window is attached to a closing
     * activity.
     */
    private void rechargeInfoFailed() {
        if (simpleDialog == null) {
            simpleDialog = new SimpleDialog(this);
        }
        simpleDialog.setMessageText(getString(R.string.str_w_recharge_info_failed));
        simpleDialog.setLeftButtonDefaultColor(getString(R.string.str_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simpleDialog.dismiss();
                finish();
            }
        });
        simpleDialog.setRightButtonDefaultColor(getString(R.string.str_no_network_retry), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                simpleDialog.dismiss();
                getRechargeInfo();
            }
        });
        if (!isFinishing()) {
            simpleDialog.show();
        }
    }

    /**
     * Returns true, after a toast, when the confirm must stop: either a payment is already running
     * or the confirm item has no selected goods. Every caller returns at once on true.
     */
    private boolean CheckPay(final RechargeEntity entity) {
        if (isBeingPaid) {
            showToast("正在发起支付,请稍后...");
            return true;
        }
        if (entity.getSelectedEntity() == null) {
            showToast("请选择支付金额");
            return true;
        }
        return false;
    }

    /**
     * 正在充值
     */
    private void isBeingPaidPay(boolean isBeingPaid) {
        // The flag and the confirm button label change together here, so the button reads "being
        // paid" exactly while new confirms are blocked.
        this.isBeingPaid = isBeingPaid;
        if (isBeingPaid) {
            rechargeAdapter.setConfirmPay(R.string.str_w_being_paid_pay);
        } else {
            rechargeAdapter.setConfirmPay(R.string.str_w_confirm_pay);
        }

    }

    /**
     * 支付订单失败
     */
    private void paymentOrderFailed() {
        // Clearing the busy flag lets the user tap confirm again after the failure toast.
        isBeingPaidPay(false);
        showToast(R.string.str_w_payment_order_failed);
    }

    /**
     * 重试
     *
     * @param entity
     */
    @Override
    public void onRetryConfirm(final RechargeEntity entity) {
        // The pending params are a JSON map holding notifyUri, tradeCode and the other notify
        // fields. For example, {"notifyUri":"u","tradeCode":"t","k":"v"} sends u and t separately
        // with extra {"k":"v"}. A missing map or blank notifyUri ends with a toast.
        if (CheckPay(entity)) return;
        isBeingPaidPay(true);
        String payCode = entity.getPendingPayCode();
        Map<String, String> extra = FastJsonTools.parseStringMap(entity.getPendingParams());
        if (extra == null || StringUtils.isBlank(extra.get("notifyUri"))) {
            showToast(R.string.str_w_retry_fail);
            return;
        }
        String notifyUri = extra.get("notifyUri");
        String tradeCode = extra.get("tradeCode");
        // Both keys are removed so only the remaining fields travel as extra. rechargeFailure puts
        // them back before saving again.
        extra.remove("notifyUri");
        extra.remove("tradeCode");
        paypalNotify(StringUtils.toStringOrEmpty(notifyUri), extra, payCode, tradeCode);
    }

    /**
     * Registered with RechargeController in init. It receives final statuses and the channel
     * hand-offs for card, web and wxpay payments. onPayStatus clears the busy flag before it
     * handles any status.
     */
    private YQPayResponseListener yqPayResponseListener = new YQPayResponseListener() {
        @Override
        public void onPayStatus(YQPayStatus yqPayStatus) {
            isBeingPaidPay(false);
            switch (yqPayStatus) {
                case PAY_CANCEL:
                    showToast("支付取消");
                    break;
                case PAY_FAIL:
                    showToast("支付失败");
                    break;
                case PAY_SUBMIT_ORDER:
                    showToast("支付订单成功,正在获取次元币...");
                    SaveSharedPerencesController.setInvolvedInPayment();
                    break;
                case PAY_SUCCESS:
                    SaveSharedPerencesController.setInvolvedInPayment();
                    showRechargeSuccessDialog();
                    break;
                // PAY_AGAIN resubmits with the last list item, which is taken to be the confirm
                // row that holds the current selection.
                case PAY_AGAIN:
                    //点击确定
                    if (rechargeAdapter.getList() != null && rechargeAdapter.getList().size() > 0) {
                        onRechargeConfirm(rechargeAdapter.getList().get(rechargeAdapter.getList().size() - 1));
                    }
                    break;
            }
        }

        @Override
        public void handleAliPayResult(AliPayParameter aliPayParameter, Map<String, String> map) {
            SaveSharedPerencesController.setInvolvedInPayment();
        }

        @Override
        public void startAdyenPay(AdyenParameter adyenParameter, AdyenPayListener adyenPayListener) {
            // The payload carries the trade code, the encrypted card JSON and the plain card
            // fields. It is serialized and encrypted with the key from getV2 before it is posted
            // as encryptedOrderJson.
            Map<String, Object> params = new HashMap();
            params.put("tradeCode", adyenParameter.getTradeCode());
            params.put("cardEncryptedJson", adyenParameter.getCardEncryptedJson());
            Map<String, Object> cardJson = new HashMap();
            cardJson.put("cardNumber", adyenParameter.getCardNumber());
            cardJson.put("cardHolderName", adyenParameter.getCardHolderName());
            cardJson.put("cvc", adyenParameter.getCvc());
            cardJson.put("expireMonth", adyenParameter.getExpireMonth());
            cardJson.put("expireYear", adyenParameter.getExpireYear());
            params.put("cardJson", cardJson);
            String jsonEncrypted = FastJsonTools.toJsonString(params);
            jsonEncrypted = RSAUtil.encryptByKey(jsonEncrypted, adyenParameter.getV2());
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("encryptedOrderJson", jsonEncrypted);
            MHRApiClient.requestPayEndpoint("adyen/api/authorise", ajaxParams, new MHRCallbackListener<AdyenAuthoriseBean>() {
                @Override
                public void onCustomException(String errorCode, String errorMessage) {
                    // A server error shows its message, or a default text, and reports PAY_NONE. A
                    // network failure reports PAY_AGAIN so the caller can offer another attempt.
                    showToast(StringUtils.emptyToDefault(errorMessage, "支付失败,请重新支付"));
                    if (adyenPayListener != null) {
                        adyenPayListener.onPayStatusChanged(YQPayStatus.PAY_NONE);
                    }
                }

                @Override
                public void onFailure(HttpException error) {
                    if (adyenPayListener != null) {
                        adyenPayListener.onPayStatusChanged(YQPayStatus.PAY_AGAIN);
                    }
                }

                @Override
                public void onSuccess(AdyenAuthoriseBean result) {
                    if (result == null) {
                        if (adyenPayListener != null) {
                            adyenPayListener.onPayStatusChanged(YQPayStatus.PAY_FAIL);
                        }
                        return;
                    }
                    // Result code 1 hands the redirect URL to the listener, 0 reports success, and
                    // any other code or a null body reports failure.
                    if (result.getResultCode() == 1) {
                        if (adyenPayListener != null) {
                            adyenPayListener.onPayResult(result.getRedirectUrl());
                        }
                    } else if (result.getResultCode() == 0) {
                        if (adyenPayListener != null) {
                            adyenPayListener.onPayStatusChanged(YQPayStatus.PAY_SUCCESS);
                        }
                    } else {
                        if (adyenPayListener != null) {
                            adyenPayListener.onPayStatusChanged(YQPayStatus.PAY_FAIL);
                        }
                    }
                }
            });
        }

        @Override
        public void startWebPay(WebPayParameter webPayParameter) {
            AjaxParams ajaxParams = new AjaxParams();
            // Polls the check-result URL. A payStatus of 1 goes through onPayStatus as success;
            // any other answer or an error goes through as failure, which also clears the busy
            // flag.
            MHRApiClient.buildNoneHostRequest(webPayParameter.getWebCheckResult(), ajaxParams, new MHRCallbackListener<HashMap<String, Integer>>() {

                @Override
                public void onCustomException(String errorCode, String errorMessage) {
                    onPayStatus(YQPayStatus.PAY_FAIL);
                }

                @Override
                public void onFailure(HttpException error) {
                    onPayStatus(YQPayStatus.PAY_FAIL);
                }

                @Override
                public void onSuccess(HashMap<String, Integer> data) {
                    if (data != null && 1 == data.get("payStatus").intValue()) {
                        onPayStatus(YQPayStatus.PAY_SUCCESS);
                    } else {
                        onPayStatus(YQPayStatus.PAY_FAIL);
                    }
                }
            });
        }

        @Override
        public void startWXPay(WXPayParameter wxPayParameter) {
            try {
                // The payment involvement flag is set first, then the transaction is posted to the
                // notify URI. The response is not used, and any exception is caught here.
                SaveSharedPerencesController.setInvolvedInPayment();
                AjaxParams ajaxParams = new AjaxParams();
                ajaxParams.put("transaction", StringUtils.toStringOrEmpty(wxPayParameter.getTransaction()));
                MHRApiClient.sendAbsoluteUrlRequest(wxPayParameter.getNotifyUri(), ajaxParams, new MHRCallbackListener<String>() {
                    @Override
                    public void onCustomException(String errorCode, String errorMessage) {
                    }

                    @Override
                    public void onFailure(HttpException error) {
                    }
                });
            } catch (Exception ex) {
            }
        }
    };

    private void yqPayStatus(final YQPayStatus yqPayStatus) {
        // Sends a status to onPayStatus on the UI thread, skipping it if the listener field is
        // null.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (yqPayResponseListener != null) {
                    yqPayResponseListener.onPayStatus(yqPayStatus);
                }
            }
        });
    }

    /**
     * Paypal确认支付后支付
     */
    private void paypalNotify(final String notifyUri, final Map<String, String> extra, final String payCode, final String tradeCode) {
        // Posts the stored notify data. Status 1 deletes stored record 19 and shows success.
        // Status 2 means the server already dropped the order, so the record and the confirm row's
        // pending fields are cleared. Any other status or an error stores the data again through
        // rechargeFailure.
        AjaxParams params = new AjaxParams();
        params.put("extra", extra);
        params.put("payCode", payCode);
        params.put("tradeCode", tradeCode);
        MHRApiClient.sendAbsoluteUrlRequest(notifyUri, params, new MHRCallbackListener<HashMap<String, Object>>() {
            @Override
            public void onPreExecute() {
                showCircularProgress();
                super.onPreExecute();
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                dismissCircularProgress();
                isBeingPaid = false;
                showToast(StringUtils.toStringOrEmpty(errorMessage));
                rechargeFailure(extra, notifyUri, payCode, tradeCode);
            }

            @Override
            public void onFailure(HttpException error) {
                dismissCircularProgress();
                showToast(StringUtils.toStringOrEmpty("网络出错啦"));
                isBeingPaid = false;
                rechargeFailure(extra, notifyUri, payCode, tradeCode);
            }

            @Override
            public void onSuccess(HashMap<String, Object> data) {
                dismissCircularProgress();
                isBeingPaid = false;
                // parseIntWithDefault turns a missing or unparsable status into 0, which falls
                // through to rechargeFailure.
                if (data != null && StringUtils.parseIntWithDefault(data.get("status"), 0) == 1) {
                    SimpleInfoController.deleteSimpleInfo(19);
                    showRechargeSuccessDialog();
                } else if (data != null && StringUtils.parseIntWithDefault(data.get("status"), 0) == 2) {//后台已经移除支付标记
                    showToast("错误订单信息,已经移除");
                    SimpleInfoController.deleteSimpleInfo(19);
                    if (rechargeAdapter.getList() != null && rechargeAdapter.getList().size() > 0) {
                        RechargeEntity entity = rechargeAdapter.getList().get(rechargeAdapter.getList().size() - 1);
                        if (entity.getItemType() == RechargeAdapter.ITEM_TYPE.TYPE_CONFIRM) {
                            entity.setPendingParams("");
                            entity.setPendingPayCode("");
                            rechargeAdapter.notifyDataSetChanged();
                        }
                    }
                    return;
                } else {
                    rechargeFailure(extra, notifyUri, payCode, tradeCode);
                }
            }

        });
    }

    /**
     * 提交失败
     *
     * @param extra
     * @param notifyUri
     * @param payCode
     * @param tradeCode
     */
    private void rechargeFailure(Map<String, String> extra, String notifyUri, String payCode, String tradeCode) {
        // notifyUri and tradeCode go back into extra so the saved JSON has the shape
        // onRetryConfirm parses. Before the dialog appears, the JSON is saved as record 19 with
        // the pay code and copied onto the confirm row.
        extra.put("notifyUri", notifyUri);
        extra.put("tradeCode", tradeCode);
        String extraString = FastJsonTools.toJsonString(extra);
        SimpleInfoController.saveSimpleInfoValue(FastJsonTools.toJsonString(extra), 19, payCode);
        RechargeEntity rechargeEntity = null;
        if (rechargeAdapter.getList() != null && rechargeAdapter.getList().size() > 0) {
            rechargeEntity = rechargeAdapter.getList().get(rechargeAdapter.getList().size() - 1);
            if (rechargeEntity.getItemType() == RechargeAdapter.ITEM_TYPE.TYPE_CONFIRM) {
                rechargeEntity.setPendingParams(extraString);
                rechargeEntity.setPendingPayCode(payCode);
                rechargeAdapter.notifyDataSetChanged();
            }
        }
        // The retry button runs onRetryConfirm on the last list item. The dialog appears only when
        // that item exists.
        final SimpleDialog dialog = new SimpleDialog(this);
        dialog.setMessageText("很抱歉,订单提交失败");
        dialog.setLeftButtonCancel(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final RechargeEntity finalRechargeEntity = rechargeEntity;
        dialog.setRightButtonDefaultColor("重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryConfirm(finalRechargeEntity);
                dialog.dismiss();
            }
        });
        if (finalRechargeEntity != null) {
            dialog.show();
        }
    }

    /**
     * 显示充值完成弹框
     */
    private void showRechargeSuccessDialog() {
        // Reloads recharge info so the list reflects the new state, and saves the channel just
        // used as the preferred channel for the next load. The dialog is not shown while
        // finishing.
        getRechargeInfo();
        //保存支付配置
        SaveSharedPerencesController.putString("recharge_recently_paid_config", mPayChannel);
        if (mRechargeSuccessDialog == null) {
            mRechargeSuccessDialog = new RechargeSuccessDialog(this, true);
        }
        if (!isFinishing()) {
            mRechargeSuccessDialog.show();
        }
    }

    /**
     * 充值完成弹框开始加载推荐漫画
     */
    private void preloadRecommendMangas() {
        // Shares one lazily created success dialog with the other helpers, so preloaded
        // recommendations stay on the instance that is shown later.
        if (mRechargeSuccessDialog == null) {
            mRechargeSuccessDialog = new RechargeSuccessDialog(this, true);
        }
        mRechargeSuccessDialog.loadRecommendMangas();
    }

    /**
     * 充值完成弹框开始加载充值奖励
     */
    private void rechargeSuccessDialogLoading(String orderId) {
        // Reward loading for this order runs on the same shared dialog instance that
        // showRechargeSuccessDialog later displays.
        if (mRechargeSuccessDialog == null) {
            mRechargeSuccessDialog = new RechargeSuccessDialog(this, true);
        }
        mRechargeSuccessDialog.loadRechargeReward(orderId);
    }

    /**
     * GooglePay是否显示重试
     *
     * @param visible true为显示 false为隐藏
     */
    private void resetGooglePayRetryView(Boolean visible) {
        // Showing the panel also wires the retry button to restorePurchases. Hiding it leaves the
        // last click listener in place.
        mClRetry.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            mBtnRetry.setOnClickListener(v -> yqGooglePay.restorePurchases());
        }
    }

    /**
     * 上报数据
     */
    private void reportData() {
        // Reports only when both an order id and selected goods exist. Event type 134 sends event
        // 135 with the activity bean; any other value sends event 131 with the recharge bean.
        if (currentRechargeEntity == null || TextUtils.isEmpty(orderNo)) {
            return;
        }
        if (eventType != 134) {
            // Float.toString keeps the printed decimal. For example, 4.99f becomes "4.99" and then
            // BigDecimal 4.99, whereas new BigDecimal(4.99f) would give 4.9899997711181640625.
            HttpAgent.trackBean(
                    131,
                    new RechargeEventBean(
                            rechargeSource,
                            orderNo,
                            new BigDecimal(Float.toString(currentRechargeEntity.getPrice())),
                            currentRechargeEntity.getCurrency(),
                            StringUtils.parseDigitsToInt(currentRechargeEntity.getProductName()),
                            rechargeEnterType,
                            mangaName
                    ), true);
        } else {
            HttpAgent.trackBean(
                    135,
                    new ActivityRechargeEventBean(
                            2,
                            orderNo,
                            new BigDecimal(Float.toString(currentRechargeEntity.getPrice())),
                            currentRechargeEntity.getCurrency(),
                            StringUtils.parseDigitsToInt(currentRechargeEntity.getProductName()),
                            5,
                            activityId,
                            title,
                            activityEnterType,
                            activityEnterType,
                            activityEnterType,
                            1,
                            null
                    ), true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_reward_dialog;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static page type is set back to 3 on every resume, and the user info cache is
        // refreshed.
        YQGooglePay.currentPageType = 3;
        getUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 110 is handled. Result 0 or 1002 just clears the busy flag, 1001 is treated
        // as success, and any other code as failure; both of those paths go through onPayStatus.
        if (requestCode == 110) {
            if (resultCode != 0 && resultCode != 1002) {
                if (resultCode == 1001) {
                    yqPayResponseListener.onPayStatus(YQPayStatus.PAY_SUCCESS);
                } else {
                    yqPayResponseListener.onPayStatus(YQPayStatus.PAY_FAIL);
                }
            } else {
                isBeingPaidPay(false);
            }
        }
    }
}
