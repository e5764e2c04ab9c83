/*
 * Runs the shared flow of a rewarded-video ad and its reward claim; subclasses supply the
 * SDK-specific parts. initRewardAd copies the page type, key, vendor and ids from the ad bean,
 * calls the subclass hooks initAdSdk and loadAdSdkAd, then logs a show event. loadRewardAd shows a
 * loading spinner and asks AdRewardControl for the reward. Its callback dismisses the spinner and,
 * by status, shows a toast, a reward dialog or a retry dialog, then logs a "gainAd" entry.
 * initRewardAd must run first, because the request and every log entry read the adKey, adId and
 * vendorId fields it fills.
 */
package com.soltetia.cartoon.module.rewardvideo;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.activities.control.AdRewardControl;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ad.GainIncentiveVideoAdRewardBean;
import com.soltetia.cartoon.bean.ad.GetIncentiveVideoAdBean;
import com.soltetia.cartoon.bean.event.CostEventBean;
import com.soltetia.cartoon.common.dialog.LoadingCircularDialog;
import com.soltetia.cartoon.common.dialog.RewardAdDialog;
import com.soltetia.cartoon.common.dialog.RewardAdRetryDialog;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.module.incentivelog.RewardLogBean;
import com.soltetia.cartoon.module.incentivelog.RewardRequestLog;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.statistics.HttpAgent;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.util.UUID;

/**
 * 激励视频广告的基类（共用显示和请求积分逻辑）
 */
public abstract class BaseRewardVideo {

    /**
     * Values compared against adPageType, which comes from the ad bean: DETAIL keeps the first
     * click and show times, CHAPTER forces a fresh adKey, and VIP_LIMIT changes the reward
     * dialog's button and confirm action.
     */
    public static final int PAGE_TYPE_DETAIL = 1;
    public static final int PAGE_TYPE_READ = 2;
    public static final int PAGE_TYPE_CHAPTER = 3;
    public static final int PAGE_TYPE_VIP_LIMIT = 5; // VIP限免
    // 失败重试弹窗类型
    public static final int RETRY_KIND_GAIN_FAIL = 1; // 领取失败
    /**
     * On confirm, GAIN_FAIL repeats the reward request and LOAD_FAIL calls retryFromFailure; on
     * close, LOAD_FAIL also calls onRetryDismissed. Any other kind gets the "empty" title with an
     * OK button.
     */
    public static final int RETRY_KIND_LOAD_FAIL = 2; // 激励广告加载失败
    public static final int RETRY_KIND_EMPTY = 3; // 激励广告返回为空
    public static final int RETRY_KIND_FOUR = 4;
    /**
     * EVENT_CODE_6 goes into the cost event tracked after a successful gain whose type is 3.
     */
    public static final int EVENT_CODE_6 = 6;
    public static final int EVENT_CODE_7 = 7;
    public static final int EVENT_CODE_8 = 8;
    public static final int EVENT_CODE_9 = 9;
    public static final int EVENT_CODE_11 = 11;
    public static final int EVENT_CODE_12 = 12;
    public static final int EVENT_CODE_13 = 13;
    /**
     * Set by initRewardAd; sent as the request type and written as the ad position of click and
     * show logs.
     */
    protected int adPageType;
    /**
     * Reset on every click or show; the first* pair is updated only when adPageType is DETAIL, and
     * loadRewardAd picks one pair by page type.
     */
    protected long clickTime, showTime;
    protected long firstClickTime, firstShowTime;
    /**
     * Taken from the bean or a random UUID. It is written into every log entry, sent with the
     * reward request and replaced after a successful non-type-3 gain.
     */
    protected String adKey;
    protected String adId;
    protected Activity activity;
    protected RewardVideoManager.RewardVideoCallback rewardCallback;
    /**
     * Set to true by initRewardAd and cleared only through clearRewardPending.
     */
    protected boolean rewardPending = true;
    protected boolean pendingLoad = false;
    protected String placementId;
    private GetIncentiveVideoAdBean adBean;
    private String sourceTag;
    private int vendorId;
    private int mangaId;
    private int mangaSectionId;
    private LoadingCircularDialog loadingDialog;
    private RewardAdRetryDialog retryDialog;
    private MangaSectionClickController.PaySuccessCallback paySuccessCallback;
    private MangaSectionClickController.RewardAdSectionListener rewardSectionListener;

    /**
     * Receives the reward request's outcome. Both paths start by dismissing the loading spinner
     * opened in loadRewardAd.
     */
    private AdRewardControl adRewardControl = new AdRewardControl() {
        @Override
        public void onGainResult(final GainIncentiveVideoAdRewardBean gainIncentiveVideoAdRewardBean, final int type) {
            // 奖励发放
            dismissLoadingDialog();
            // A null result ends here, after the spinner closes: no callback fires and no gain log
            // is written.
            if (null == gainIncentiveVideoAdRewardBean) {
                return;
            }
            // Fires for every non-null result, before the status is checked, so a failed gain also
            // reports completion.
            if (null != rewardCallback) {
                rewardCallback.onVideoComplete();
            }
            String nextAdKey = null;
            // Status 0 shows the gain-failure retry dialog, 1 is success, and 2 and 3 show a
            // toast. Any other value shows nothing and only writes the log.
            if (gainIncentiveVideoAdRewardBean.getGainRewardStatus() == 0) { // 失败
                showRetryDialog(RETRY_KIND_GAIN_FAIL);
            } else if (gainIncentiveVideoAdRewardBean.getGainRewardStatus() == 1) { // 成功
                // Type 3 (the same value as PAGE_TYPE_CHAPTER) pays through the stored callback.
                // The callback is nulled after one call so a later result cannot fire it twice.
                if (type == 3) {
                    if (null != paySuccessCallback) {
                        paySuccessCallback.onPaySuccess();
                        paySuccessCallback = null;
                    }
                    ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_reward_ad_gain_success));
                    HttpAgent.trackBean(132, new CostEventBean(null, mangaId,
                            (long) mangaSectionId, null, EVENT_CODE_6, null, null, null,
                            true, resolvePageSource(), SaveCacheController.getMangaSource(mangaId) + sourceTag), true);
                } else {
                    // The fresh key is stored after the log below is written, so that gainAd log
                    // carries the key the reward was requested with and every later request
                    // carries the new key.
                    nextAdKey = UUID.randomUUID().toString();
                    showRewardDialog(gainIncentiveVideoAdRewardBean);
                }
            } else if (gainIncentiveVideoAdRewardBean.getGainRewardStatus() == 2) {
                ToastUtils.showLayoutToast(ManhuarenApplication.getInstance().getString(R.string.str_reward_ad_load_gain), Toast.LENGTH_SHORT);
            } else if (gainIncentiveVideoAdRewardBean.getGainRewardStatus() == 3) {
                ToastUtils.showLayoutToast(ManhuarenApplication.getInstance().getString(R.string.str_reward_ad_load_section), Toast.LENGTH_SHORT);
            }
            // The gain is logged after the dialogs, with the server reward string and the synced
            // clock, under the key "gainAd".
            long gainTime = SyncTimeUtil.getSyncedTimeDefault();
            String logKey = "gainAd";
            logRewardEventAt(type, gainIncentiveVideoAdRewardBean.getGainReward(), logKey, gainTime);
            if (null != nextAdKey) {
                adKey = nextAdKey;
            }
        }

        @Override
        public void onGainFailed(String errorMessage) {
            // 奖励发放失败
            dismissLoadingDialog();
            // Uses the same dialog as a status-0 result, so its confirm button runs loadRewardAd
            // again with the same times and key.
            showRetryDialog(RETRY_KIND_GAIN_FAIL);
        }
    };

    /**
     * Only the page context is stored here; the ad data arrives later through initRewardAd or
     * initPayRewardAd.
     */
    public BaseRewardVideo(Activity activity, int mangaId, int mangaSectionId) {
        this.activity = activity;
        this.mangaId = mangaId;
        this.mangaSectionId = mangaSectionId;
    }

    /**
     * The returned value goes into the tracked cost event: 4 for the detail screen, 2 for the
     * reader, 0 otherwise.
     */
    private int resolvePageSource() {
        if (activity instanceof DetailActivity) return 4;
        if (activity instanceof ReadActivity) return 2;
        return 0;
    }

    private int resolveActivityType() {
        if (activity instanceof DetailActivity) return 1;
        if (activity instanceof ReadActivity) return 2;
        return 0;
    }

    public void setPendingLoad(boolean pending) {
        this.pendingLoad = pending;
    }

    /**
     * Appended to the manga source string in the tracked event; a null tag is concatenated as the
     * text "null".
     */
    public void setSourceTag(String tag) {
        this.sourceTag = tag;
    }

    /**
     * 激励视频奖励对话框
     */
    public void showRewardDialog(final GainIncentiveVideoAdRewardBean gainIncentiveVideoAdRewardBean) {
        // Without an activity no dialog is built.
        if (null == activity) {
            return;
        }
        RewardAdDialog dialog = new RewardAdDialog(activity);
        // With a null bean the dialog still shows, but with no text and no confirm callback.
        if (null != gainIncentiveVideoAdRewardBean) {
            dialog.setContentText(gainIncentiveVideoAdRewardBean.getGainRewardDescrition());
            dialog.setValidityText(gainIncentiveVideoAdRewardBean.getGainRewardRemark());
            // Under VIP limit, confirming reports completion to rewardCallback instead of opening
            // the bean's route.
            if (adPageType == PAGE_TYPE_VIP_LIMIT) {
                dialog.setConfirmText(activity.getString(R.string.str_vip_limite_dialog_btn));
                dialog.setIconResource(R.mipmap.read_free_ad);
            }
            dialog.setCallback(new RewardAdDialog.Callback() {
                @Override
                public void onConfirm() {
                    if (adPageType == PAGE_TYPE_VIP_LIMIT) {
                        if (rewardCallback != null) {
                            rewardCallback.onVideoComplete();
                        }
                    } else {
                        RouterUtil.openRoute(activity, gainIncentiveVideoAdRewardBean.getRouteUrl(), gainIncentiveVideoAdRewardBean.getRouteParams());
                    }
                }
            });
        }
        // Avoids showing a window on an activity that is finishing or absent.
        if (!isActivityFinishing()) {
            dialog.show();
        }
    }

    protected void showLoadingDialog() {
        if (null == activity) {
            return;
        }
        // An existing showing spinner is closed first, so only one is open.
        dismissLoadingDialog();
        loadingDialog = new LoadingCircularDialog(activity);
        // Cancelling the spinner (for example with back) hands control to the subclass through
        // onLoadingCancelled.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                onLoadingCancelled();
            }
        });
        if (!activity.isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * Stores the pay callback before the ad loads; it fires once, on a successful gain of type 3.
     */
    public void initPayRewardAd(MangaSectionClickController.PaySuccessCallback callback, GetIncentiveVideoAdBean adBean) {
        this.paySuccessCallback = callback;
        initRewardAd(adBean);
    }

    protected void dismissLoadingDialog() {
        // The reference is cleared only when the dialog was showing; a hidden dialog keeps its
        // reference until the next showLoadingDialog replaces it.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showRetryDialog(int type) {
        if (activity == null) {
            return;
        }
        final int finalType = type;
        // A showing dialog is dismissed and reused with new texts and callbacks; otherwise a new
        // one is built.
        if (retryDialog != null && retryDialog.isShowing()) {
            retryDialog.dismiss();
        } else {
            retryDialog = new RewardAdRetryDialog(activity);
        }
        retryDialog.setCallback(
                new RewardAdRetryDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        // Confirming does nothing here for kinds other than GAIN_FAIL and
                        // LOAD_FAIL.
                        if (finalType == RETRY_KIND_GAIN_FAIL) {
                            loadRewardAd();
                        } else if (finalType == RETRY_KIND_LOAD_FAIL) {
                            retryFromFailure();
                        }
                    }

                    @Override
                    public void cancel() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void close() {
                        // The LOAD_FAIL hook runs first. The section listener is then told on
                        // close for every kind.
                        if (finalType == RETRY_KIND_LOAD_FAIL) {
                            onRetryDismissed();
                        }
                        if (null != rewardSectionListener) {
                            rewardSectionListener.onAdReward();
                        }
                    }
                });
        retryDialog.setOnCancelListener(
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        dismissLoadingDialog();
                    }
                });
        String title;
        String confirmText;
        int confirmTextColorId;
        int confirmStartId;
        int confirmEndId;
        // Gain failure uses the failure colours and white text. Load failure and empty share the
        // normal colours and differ only in title and button text (retry versus OK).
        if (finalType == RETRY_KIND_GAIN_FAIL) {
            title = activity.getString(R.string.str_reward_ad_gain_title);
            confirmText = activity.getString(R.string.str_reward_ad_gain_confirm);
            confirmTextColorId = R.color.color_white;
            confirmStartId = R.color.color_reward_ad_fail_start;
            confirmEndId = R.color.color_reward_ad_fail_end;
        } else {
            confirmStartId = R.color.color_reward_ad_start;
            confirmEndId = R.color.color_reward_ad_end;
            confirmTextColorId = R.color.color_reward_ad_confirm;
            if (finalType == RETRY_KIND_LOAD_FAIL) {
                title = activity.getString(R.string.str_reward_ad_load_fail_title);
                confirmText = activity.getString(R.string.str_reward_ad_fail_retry_confirm);
            } else {
                title = activity.getString(R.string.str_reward_ad_load_empty_title);
                confirmText = activity.getString(R.string.str_ok);
            }
        }
        retryDialog.setTitleText(title);
        retryDialog.setConfirmText(confirmText);
        retryDialog.setConfirmTextColor(confirmTextColorId);
        retryDialog.setConfirmBackground(confirmStartId, confirmEndId);
        if (!activity.isFinishing()) {
            retryDialog.show();
        }
    }

    public abstract void retryFromFailure();

    protected abstract void initAdSdk();

    public abstract void destroyAd();

    public abstract void onLoadingCancelled();

    /**
     * Empty by default; a subclass overrides it to react when a load-failure dialog is closed.
     */
    protected void onRetryDismissed() {
    }

    public abstract void loadAdSdkAd();

    /**
     * Stamps the current synced time and fills the description with an empty reward;
     * logRewardEventAt does the reverse, taking a reward string and a caller-chosen time.
     */
    public void logRewardEvent(int type, String logKey, String adDesc) {
        long time = SyncTimeUtil.getSyncedTimeDefault();
        writeRewardLog(type, "", adDesc, logKey, time);
    }

    public void logRewardEventAt(int type, String adReward, String logKey, long time) {
        writeRewardLog(type, adReward, "", logKey, time);
    }

    /**
     * Builds the entry from the current adKey, adId and vendorId, so a call before initRewardAd
     * logs nulls and a zero vendor. Entries are filed under logKey.
     */
    protected void writeRewardLog(int type, String adReward, String adDesc, String logKey, long time) {
        RewardLogBean rewardLogBean = new RewardLogBean();
        rewardLogBean.setUserId(UserInfoController.getUserId());
        rewardLogBean.setAnonymousId(UserInfoController.getAnonymousId());
        rewardLogBean.setAdKey(adKey);
        rewardLogBean.setAdDesc(adDesc);
        rewardLogBean.setAdPosition(type);
        rewardLogBean.setAdId(adId);
        rewardLogBean.setVendorName(StringUtils.valueOf(vendorId));
        rewardLogBean.setAdReward(adReward);
        rewardLogBean.setPackagename(ManhuarenApplication.getInstance().getPackageName());
        rewardLogBean.setDate(StringUtils.valueOf(time));
        Logger.error("addRewardAdLog " + rewardLogBean.toString());
        RewardRequestLog.addLog(logKey, rewardLogBean);
    }

    /**
     * Times are stored before logging, so a later loadRewardAd sends this click time.
     */
    public void recordClickAd() {
        if (adPageType == PAGE_TYPE_DETAIL) {
            firstClickTime = SyncTimeUtil.getSyncedTimeDefault();
        }
        clickTime = SyncTimeUtil.getSyncedTimeDefault();
        logRewardEventAt(adPageType, "点击", "clickAd", clickTime);
    }

    /**
     * Called at the end of initRewardAd, so a show is logged for each init even when the SDK setup
     * threw.
     */
    private void logShowAd() {
        if (adPageType == PAGE_TYPE_DETAIL) {
            firstShowTime = SyncTimeUtil.getSyncedTimeDefault();
        }
        showTime = SyncTimeUtil.getSyncedTimeDefault();
        logRewardEventAt(adPageType, "显示", "showAd", showTime);
    }

    /**
     * Detail pages send the first* pair and other pages the latest pair. The spinner opens before
     * the request, and either callback of adRewardControl closes it.
     */
    protected void loadRewardAd() {
        long currentShowTime;
        long currentClickTime;
        if (adPageType == PAGE_TYPE_DETAIL) {
            currentShowTime = firstShowTime;
            currentClickTime = firstClickTime;
        } else {
            currentShowTime = showTime;
            currentClickTime = clickTime;
        }
        showLoadingDialog();
        adRewardControl.requestGainReward(adPageType, vendorId, adId, mangaId, mangaSectionId,
                currentClickTime, currentShowTime, adKey);
    }

    protected void clearRewardPending() {
        rewardPending = false;
    }

    public void setRewardCallback(RewardVideoManager.RewardVideoCallback callback) {
        this.rewardCallback = callback;
    }

    /**
     * Only a RewardAdSectionListener is kept; any other listener is ignored and the previous one
     * stays.
     */
    public void setSectionListener(MangaSectionClickController.MangaSectionClickListener listener) {
        if (listener instanceof MangaSectionClickController.RewardAdSectionListener) {
            rewardSectionListener = (MangaSectionClickController.RewardAdSectionListener) listener;
        }
    }

    public void initRewardAd(GetIncentiveVideoAdBean adBean) {
        // A null bean leaves every field as it was and loads nothing.
        if (null == adBean) {
            return;
        }
        rewardPending = true;
        this.adBean = adBean;
        adPageType = this.adBean.getAdPageType();
        adKey = this.adBean.getAdKey();
        // Chapter ads always get a new UUID; other types keep the bean's key unless it is blank.
        // For example, type 2 with key "k1" keeps "k1", and type 3 with "k1" gets a fresh UUID.
        if (adPageType == PAGE_TYPE_CHAPTER || StringUtils.isBlank(adKey)) {
            adKey = UUID.randomUUID().toString();
        }
        vendorId = this.adBean.getAdVendorId();
        adId = this.adBean.getAdSDKId();
        placementId = this.adBean.getPlacementId();
        Logger.error("RewardVideoManager initRewardAd" + " mangaId " + mangaId + " mangaSectionId " + mangaSectionId);
        // A failure in SDK setup or loading is logged and swallowed, so the show log below is
        // still written.
        try {
            initAdSdk();
            loadAdSdkAd();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        logShowAd();
    }

    /**
     * A missing activity counts as finishing, so callers skip showing dialogs.
     */
    public boolean isActivityFinishing() {
        return null == activity || activity.isFinishing();
    }

}
