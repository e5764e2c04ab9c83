package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.bean.reward.RewardSettingsBean;
import com.soltetia.cartoon.bean.reward.UserRewardBean;
import com.soltetia.cartoon.common.dialog.RewardDialog;
import com.soltetia.cartoon.common.dialog.RewardOkDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;
import com.soltetia.cartoon.common.read.ReadAnimUtil;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.read.ReadSaveDataUtil;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.read.ACGReadWebView;
import com.soltetia.cartoon.common.view.read.LeftRightReadView;
import com.soltetia.cartoon.common.view.read.LeftRightReadViewDescriptor;
import com.soltetia.cartoon.common.view.read.ReadBottomInfoModule;
import com.soltetia.cartoon.common.view.read.ReadBottomView;
import com.soltetia.cartoon.common.view.read.SliceReadView;
import com.soltetia.cartoon.common.view.read.SliceReadViewDescriptor;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadView;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadViewDescriptor;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.brinotor.http.exception.HttpException;
import com.safedk.android.utils.Logger;
import java.util.ArrayList;

public class ReadActivity extends BaseActivity {

    private LinearLayout mLlShowInfo;

    private boolean isGone;
    private boolean isGoneEnd;
    private int nextChapterId;

    IReadMangaTouchListener mangeTouchListener;
    private ReadBottomInfoModule mReadBottomInfoModule;

    private boolean isPause;

    private ReadMangaEntity currentReadMangaEntity;

    private MangaSectionBean currentMangaSection;
    private boolean isBalanceLoading;
    private boolean isVip;
    private int isVipRemoveAdAfterLastPage;
    private int isVipRemoveAdRecommend;
    private ACGReadWebView mAcgReadWebView;
    private LeftRightReadView mLeftRightRv;
    private ReadBottomView mReadBottomView;
    private View mReadTopView;
    private SliceReadView mSliceReadView;
    private TopDownRecyclerReadView mTopDownRv;
    private ArrayList<ReadMangaEntity> readMangaEntities;
    private int rewardRank;
    private int mangaType;
    private int mangaId;
    private boolean isRecordRead;
    private String mangaCoinBalance;
    private String giftCoinBalance;

    public interface IReadActivityListener {
        void onFinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume and menu keys only page the reader when volume paging is enabled. Otherwise they
        // keep their normal system behaviour.
        if (!ReadConfig.getVolumePage()) {
            return super.onKeyDown(keyCode, event);
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Paging by key hides the top and bottom bars first if they are still shown.
            if (!isGone) {
                goneAllBottom();
            }
            // When the left-right view is visible but not in left-right mode, page direction is
            // swapped, so volume down sends TOUCH_LEFT here. In all other cases volume down sends
            // TOUCH_RIGHT. The slice view pages directly instead.
            if (mLeftRightRv.getVisibility() == View.VISIBLE && !mLeftRightRv.isLeftRightMode()) {
                mangeTouchListener.onMangaTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH_LEFT);
            } else if (mSliceReadView.getVisibility() == View.VISIBLE) {
                mSliceReadView.nextPage();
            } else {
                mangeTouchListener.onMangaTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH_RIGHT);
            }
            // Returning true consumes the key, so the system volume is not changed.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (!isGone) {
                goneAllBottom();
            }
            if (mLeftRightRv.getVisibility() == View.VISIBLE && !mLeftRightRv.isLeftRightMode()) {
                mangeTouchListener.onMangaTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH_RIGHT);
            } else if (mSliceReadView.getVisibility() == View.VISIBLE) {
                mSliceReadView.previousPage();
            } else {
                mangeTouchListener.onMangaTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH_LEFT);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            mangeTouchListener.onMangaTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH_CENTER);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //返回true，拦截音量键UI变化
        if (ReadConfig.getVolumePage()) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ManhuarenApplication.isRead = false;
        isPause = true;

        mReadBottomInfoModule.hide();

        // Load state 0 of the web reader saves history from the current section bean with zero
        // page positions, then returns. If there is no current section, nothing is saved at all.
        if (null != mAcgReadWebView && mAcgReadWebView.getLoadState() == 0) {
            if (null == currentMangaSection) {
                return;
            }
            ReadSaveDataUtil.saveReadHistory(mangaId, mangaType, "",
                    currentMangaSection.getSectionName(),
                    currentMangaSection.getSectionTitle(),
                    currentMangaSection.getSectionId(),
                    0, 0, 0, isRecordRead);
            return;
        }

        ReadMangaEntity saveCurrentReadMangaEntity = null;
        if (mSliceReadView.getVisibility() == View.VISIBLE) {
            SliceReadViewDescriptor descriptor = mSliceReadView.getDescriptor();
            if (descriptor.getEntities() != null && indexOutOf(descriptor.getCurrentIndex(), descriptor.getEntities().size())) {
                saveCurrentReadMangaEntity = (ReadMangaEntity) descriptor.getEntities().get(descriptor.getCurrentIndex());
            }
        } else {
            // Auto reading is stopped when the top-down view is in read state 0. The bottom bar's
            // switch is kept in step with that.
            if (mTopDownRv.getReadState() == 0) {
                if (mTopDownRv.isAutoRead()) {
                    mTopDownRv.setAutoRead(false);
                    mReadBottomView.setAutomaticState(false);
                }
            }
            // The bottom bar's real progress is used as the index into readMangaEntities. History
            // is only saved when that index is inside the list.
            int locationInt = mReadBottomView.getRealProgress();
            if (indexOutOf(locationInt, readMangaEntities.size())) {
                saveCurrentReadMangaEntity = readMangaEntities.get(locationInt);
            }
        }

        if (saveCurrentReadMangaEntity != null) {
            ReadSaveDataUtil.saveReadHistory(
                    saveCurrentReadMangaEntity.getMangaId(),
                    mangaType,
                    saveCurrentReadMangaEntity.getMangaName(),
                    saveCurrentReadMangaEntity.getSectionName(),
                    saveCurrentReadMangaEntity.getSectionTitle(),
                    saveCurrentReadMangaEntity.getSectionId(),
                    saveCurrentReadMangaEntity.getServerCurRead(),
                    saveCurrentReadMangaEntity.getAppCurRead(),
                    saveCurrentReadMangaEntity.getLocationInt(),
                    isRecordRead);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    protected int appStyleVersion() {
        return 2;
    }

    @Override
    protected boolean isTransparency() {
        return true;
    }

    @Override
    protected boolean needApplyWindowInsets() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppConfig.launchCount = AppUtil.getLaunchCount(ReadActivity.this);
        ManhuarenApplication.isRead = true;
        isPause = false;

        showSimpleInfo();
        if (null != mLeftRightRv) {
            mLeftRightRv.refreshAdView();
        }
        if (mLlShowInfo != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLlShowInfo
                    .getLayoutParams();
            // The info panel's bottom margin is reset to 0 on every resume.
            lp.bottomMargin = 0;
        }
        initTip();
        if (mAcgReadWebView != null) {
            mAcgReadWebView.resumeRead();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Swipe-back is turned off whenever state is saved.
        setSwipeBackEnable(false);

        // The slice view stores the entity at its own current index, or null if that index is out
        // of range. The other modes store currentReadMangaEntity.
        if (mSliceReadView.getVisibility() == View.VISIBLE) {
            SliceReadViewDescriptor descriptor = mSliceReadView.getDescriptor();
            ReadMangaEntity entity = null;
            if (descriptor.getEntities() != null && indexOutOf(descriptor.getCurrentIndex(), descriptor.getEntities().size())) {
                entity = (ReadMangaEntity) descriptor.getEntities().get(descriptor.getCurrentIndex());
            }
            outState.putSerializable("saveCurrentReadMangaEntity", entity);
        } else {
            outState.putSerializable("saveCurrentReadMangaEntity", currentReadMangaEntity);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mReadBottomInfoModule.hide();
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
        //会员去除阅读页广告
        if (isVip) {
            mTopDownRv.setInterPageOpen(0);
            mLeftRightRv.setAdInterPage(0);
            // The last-page and recommend ads are only removed when the matching flag is exactly
            // 1.
            if (isVipRemoveAdAfterLastPage == 1) {
                mTopDownRv.setAdModes(0, 0);
                mLeftRightRv.setAdModes(0, 0);
            }
            if (isVipRemoveAdRecommend == 1) {
                mTopDownRv.setSectionIndex(0);
                mLeftRightRv.setAdRecommend(0);
            }
        }
    }

    public void showSimpleInfo() {
        // The bottom info module is only refreshed when the web reader reports load state 4.
        if (mAcgReadWebView != null && mAcgReadWebView.getLoadState() == 4) {
            mReadBottomInfoModule.refresh();
        }
    }

    private void goneAllBottom(final ReadAnimUtil.ReadAnimListener animListener) {
        // isGone is set at once, so a second key press does not start the animation again.
        // isGoneEnd only becomes true when the slide-out animation ends.
        isGone = true;
        isGoneEnd = false;
        ReadAnimUtil.slideOutSimple(mReadTopView, ReadAnimUtil.AnimLocation.TOP);
        ReadAnimUtil.slideOut(mReadBottomView, ReadAnimUtil.AnimLocation.BOTTOM, new ReadAnimUtil.ReadAnimListener() {
            @Override
            public void onAnimationEnd() {
                ReadActivity.setGoneEnd(ReadActivity.this, true);
                // The bottom bar is GONE and the buy button INVISIBLE only after the animation.
                // The caller's listener runs after both.
                ReadActivity.getReadBottomView(ReadActivity.this).setVisibility(View.GONE);
                ReadActivity.getBuyBook(ReadActivity.this).setVisibility(View.INVISIBLE);

                if (animListener != null) {
                    animListener.onAnimationEnd();
                }
            }
        });
        ReadUtil.applyBarsOnFocus(ReadActivity.this, false);
    }

    ReadBottomView.IReadBottomListener readBottomListener;

    private void payMangaSection(final int sectionId,
                                 int authority,
                                 String sectionName,
                                 String sectionTitle,
                                 final boolean isForward,
                                 final MangaSectionBean mangaSection,
                                 final boolean loadByUrl) {
        MangaSectionEntity mangaSectionEntity = new MangaSectionEntity();
        mangaSectionEntity.setSectionId(sectionId);
        mangaSectionEntity.setAuthority(authority);
        mangaSectionEntity.setSectionName(sectionName);
        mangaSectionEntity.setSectionTitle(sectionTitle);
        com.soltetia.cartoon.common.utils.Logger.info("nextChapterId===>" + nextChapterId);
        // The next chapter id travels with the section entity, so the reward-ad flow knows where
        // "next" leads.
        mangaSectionEntity.setNextSectionId(nextChapterId);
        mangaSectionEntity.setFromReadPage(true);
        MangaSectionClickController.clickSectionWithRewardAd(
                this,
                ReadConfig.getModeScreen(),
                mangaId,
                mangaSectionEntity,
                new MangaSectionClickController.RewardAdSectionListener() {

                    boolean adSuccess = false;
                    boolean adCancelled = false;

                    @Override
                    public void onAdSuccess() {
                        adSuccess = true;
                    }

                    @Override
                    public void onAdCancel() {
                        com.soltetia.cartoon.common.utils.Logger.info("nextChapterId===>"
                                + ReadActivity.getNextChapterId(ReadActivity.this)
                                + ", nextId===>" + ReadActivity.getNextId(ReadActivity.this));
                        adCancelled = true;
                        // Cancelling the ad skips ahead by pointing the next id at nextChapterId
                        // and acting as if the right-section button was pressed.
                        ReadActivity.setNextId(ReadActivity.this, ReadActivity.getNextChapterId(ReadActivity.this));
                        ReadActivity.this.readBottomListener.onModeSelected(ReadBottomView.ReadBottomMode.RIGHT_SECTION);
                    }

                    @Override
                    public void onSectionReady(MangaSectionEntity sectionEntity) {
                        if (mangaSection == null) {
                            // With no section bean, the chapter is fetched over HTTP, but not
                            // while a section load is already running.
                            if (!ReadActivity.isLoadMangaSection(ReadActivity.this)) {
                                ReadActivity.requestHttpRead(ReadActivity.this,
                                        ReadActivity.getMangaIdOf(ReadActivity.this), sectionId, isForward);
                            }
                        } else {
                            ReadActivity.setCurrentMangaSection(ReadActivity.this, mangaSection);
                            if (ReadActivity.getAcgReadWebView(ReadActivity.this) != null) {
                                if (loadByUrl) {
                                    ReadActivity.invokeAcgReadLoadUrl(ReadActivity.this,
                                            StringUtils.toStringOrEmpty(mangaSection.getSectionUrl()));
                                } else {
                                    ReadActivity.getAcgReadWebView(ReadActivity.this).reloadSection();
                                }
                            }
                        }
                        // isProcessing is reset on every path that ends the flow, here and in
                        // handlePayStatus. A path that skipped this would leave the controller
                        // marked as processing.
                        MangaSectionClickController.isProcessing = false;
                    }

                    @Override
                    public void onPayStatusChanged(int payStatus) {
                        handlePayStatus(payStatus);
                    }

                    @Override
                    public void onDismiss() {
                        handlePayStatus(0);
                    }

                    // adSuccess is cleared before handling status 0. So if nothing is loaded and
                    // the ad was not cancelled, a reward callback still finishes the page.
                    @Override
                    public void onAdReward() {
                        adSuccess = false;
                        handlePayStatus(0);
                    }

                    // Only acts when no section bean was passed in. With nothing loaded yet, the
                    // page is closed unless an ad succeeded, the chapter was paid (status 1) or
                    // the ad was cancelled. With content loaded, status 2 steps back to the
                    // previous chapter.
                    private void handlePayStatus(int payStatus) {
                        if (mangaSection == null) {
                            if (StringUtils.isListEmpty(ReadActivity.getReadMangaEntitiesOf(ReadActivity.this))) {
                                // 如果没有广告收益，直接退出阅读页，结束当前流程
                                if (!adSuccess && payStatus != 1 && !adCancelled) {
                                    ReadActivity.this.finish();
                                }
                            } else {
                                if (payStatus == 2) {
                                    ReadActivity.setPreviousId(ReadActivity.this,
                                            ReadActivity.getPreviousChapterId(ReadActivity.this));
                                    ReadActivity.this.readBottomListener.onModeSelected(ReadBottomView.ReadBottomMode.LEFT_SECTION);
                                }
                            }
                        }
                        MangaSectionClickController.isProcessing = false;
                    }
                },
                ManhuarenApplication.getInstance().getString(R.string.str_pay_go_login_toast1)
        );
    }

    private void removeAllViews() {
        if (mTopDownRv != null) {
            TopDownRecyclerReadViewDescriptor descriptor = mTopDownRv.getDescriptor();
            // Each descriptor's backing list is cleared before its views are removed, so no stale
            // items remain after the reset.
            if (null != descriptor && null != descriptor.getItems()) {
                descriptor.getItems().clear();
            }
            mTopDownRv.clearEntities();
        }
        if (mLeftRightRv != null) {
            LeftRightReadViewDescriptor descriptor = mLeftRightRv.getViewDescriptor();
            if (null != descriptor && null != descriptor.getPrimaryItems()) {
                descriptor.getPrimaryItems().clear();
            }
            mLeftRightRv.removeAllViews();
        }
        if (mSliceReadView != null) {
            try {
                SliceReadViewDescriptor descriptor = mSliceReadView.getViewDescriptor();

                if (null != descriptor && null != descriptor.getEntities()) {
                    descriptor.getEntities().clear();
                }
                mSliceReadView.removeAllViews();
            } catch (ArrayIndexOutOfBoundsException arrayException) {
                com.soltetia.cartoon.common.utils.Logger.errorException(arrayException);
            }
        }
    }

    private RewardDialog rewardDialog;
    private void showRewardDialog(RewardSettingsBean rewardSettingsBean) {
        if (null == rewardSettingsBean) {
            return;
        }

        // Without a current entity there is no manga name to show, so no dialog is opened.
        if (null == currentReadMangaEntity) {
            return;
        }

        com.soltetia.cartoon.common.utils.Logger.error("showRewardDialog");

        rewardSettingsBean.setMangaRewardNo(rewardRank);
        rewardSettingsBean.setMangaName(currentReadMangaEntity.getMangaName());

        // Any dialog already showing is dismissed first, so only one reward dialog is ever on
        // screen.
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }

        rewardDialog = new RewardDialog(this);
        rewardDialog.setCoinCount(mangaCoinBalance);
        rewardDialog.setTicketCount(giftCoinBalance);
        rewardDialog.showRewardData(rewardSettingsBean);
        rewardDialog.setRewardCallback(new RewardDialog.RewardInterface() {
            @Override
            public void onReward(String mangaCoinOrGiftCoin, String mangaAmount, String topicID) {
                showCircularProgress();
                MHRApiClient.rewardUser(ReadActivity.getMangaIdOf(ReadActivity.this), mangaCoinOrGiftCoin,
                        mangaAmount, topicID,
                        new MHRCallbackListener<UserRewardBean>() {
                            @Override
                            public void onCustomException(String code, String msg) {
                                dismissCircularProgress();
                                ToastUtils.showAppToast(msg);
                            }

                            @Override
                            public void onFailure(HttpException e) {
                                dismissCircularProgress();
                            }

                            @Override
                            public void onSuccess(UserRewardBean responseBody) {
                                dismissCircularProgress();
                                if (responseBody != null) {
                                    //关闭之前的打赏界面
                                    ReadActivity.getRewardDialog(ReadActivity.this).dismiss();
                                    // A reward result of "2" shows a tip and returns, so in that
                                    // case the success dialog is not shown and back-to-refresh is
                                    // not set.
                                    if ("2".equals(responseBody.getRewardResult())) {
                                        final SimpleDialog tipDialog = new SimpleDialog(ReadActivity.this);
                                        tipDialog.setMessageText(getResources().getString(R.string.reward_tip2));
                                        tipDialog.setRightButtonConfirm(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                tipDialog.dismiss();
                                            }
                                        });
                                        tipDialog.show();
                                        return;
                                    }

                                    new RewardOkDialog(ReadActivity.this).show();

                                    ReadActivity.setBackToRefresh(ReadActivity.this, true);
                                }
                            }
                        });
            }

            @Override
            public void onRecharge() {
                //关闭之前的打赏界面
                ReadActivity.getRewardDialog(ReadActivity.this).dismiss();
                Intent intent = new Intent(ReadActivity.this, RechargeDialogActivity.class);
                intent.putExtra("mangaCoinBalance", ReadActivity.getMangaCoinBalance(ReadActivity.this));
                intent.putExtra("giftCoinBalance", ReadActivity.getGiftCoinBalance(ReadActivity.this));
                safedkStartActivity(ReadActivity.this, intent);
            }
        });
        rewardDialog.show();
        // The balance-loading flag is cleared only once the dialog has been shown. An early return
        // above leaves it unchanged.
        isBalanceLoading = false;
    }

    private void getHttpRead(final int sourceChapterId, final int newSectionId,
                             boolean isNextSection) {
        // The short overloads always pass isReadData true and needAlert false unless given. Unset
        // cid, lastNum and loadImgFlag are passed as 0.
        getHttpRead(true, sourceChapterId, newSectionId, isNextSection, 0, 0, 0, false);
    }

    private void getHttpRead(final int sourceChapterId, final int newSectionId,
                             boolean isNextSection, boolean needAlert) {
        getHttpRead(true, sourceChapterId, newSectionId, isNextSection, 0, 0, 0, needAlert);
    }

    private void getHttpRead(int sourceChapterId, int newSectionId, boolean isNextSection, int chapterId,
                             int lastNum, int loadImgFlag) {
        getHttpRead(true, sourceChapterId, newSectionId, isNextSection, chapterId, lastNum, loadImgFlag, false);
    }

    private void getHttpRead(boolean isReadData, final int sourceChapterId, final int newSectionId,
                             boolean isError, int cid, int lastNum, int loadImgFlag, boolean needAlert) {
        MHRApiClient.getMangaReadInfo(sourceChapterId, newSectionId,
                getReadCallBackListener(isReadData, sourceChapterId, newSectionId, isError, cid,
                        lastNum, loadImgFlag, needAlert));
    }

    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored. The log line is still written before this check.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    private class LoadSection implements Runnable {
        int chapterId;
        int sectionId;
        int position;
        boolean isForward;
        boolean needFilterAlert;

        @Override
        public void run() {
            // The filter alert is shown only when the first-episode alert is still pending and the
            // chapter in the reading direction is marked by the isRead...IsWai check. Otherwise
            // the chapter is requested directly.
            if (needFilterAlert
                    && ReadConfig.getFirstEpisodeAlert()
                    && ((isForward && ReadActivity.isReadNextIsWai(ReadActivity.this))
                    || (!isForward && ReadActivity.isReadPreIsWai(ReadActivity.this)))) {
                final SimpleDialog dialog = new SimpleDialog(ReadActivity.this);
                // The dialog cannot be cancelled, so one of the two buttons must be pressed. Both
                // save the choice and then request the section.
                dialog.setCancelable(false);
                dialog.setMessageText(getString(R.string.str_read_filter_episode_alert));
                dialog.setExtraText(getString(R.string.str_read_filter_episode_sub_info));
                dialog.setLeftButtonSized(getString(R.string.str_read_filter_episode_confirm),
                        getResources().getColor(R.color.color_8),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                dialog.dismiss();
                                ReadConfig.setFilterEpisode(true);
                                ReadActivity.requestSection(ReadActivity.this, chapterId, sectionId, position, isForward);
                            }
                        });
                dialog.setRightButtonSized(getString(R.string.str_read_filter_episode_cancel),
                        getResources().getColor(R.color.color_8),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                dialog.dismiss();
                                ReadConfig.setFilterEpisode(false);
                                ReadActivity.requestSection(ReadActivity.this, chapterId, sectionId, position, isForward);
                            }
                        });
                // The pending alert is reset only when the dialog is actually shown. If the page
                // is finishing, the alert stays pending for the next time.
                if (!isFinishing()) {
                    ReadConfig.resetFirstEpisodeAlert();
                    dialog.show();
                }
            } else {
                if (!isFinishing()) {
                    ReadActivity.requestHttpRead(ReadActivity.this, chapterId, sectionId, isForward);
                }
            }
        }

        private LoadSection(int chapterId, int sectionId, int position, boolean isForward) {
            // Every LoadSection built through this constructor checks the filter alert.
            needFilterAlert = true;
            this.chapterId = chapterId;
            this.sectionId = sectionId;
            this.position = position;
            this.isForward = isForward;
        }
    }

    private void getUpgradeInfo() {
        //目前忽略升级
    }

    /**
     * Returns true when the index is inside the list, not outside it: true only for nSize > 0 and
     * 0 <= nLocationInt < nSize. For example (3, 5) gives true, while (5, 5), (-1, 5) and (0, 0)
     * give false. Every caller uses it as a guard before get().
     */
    private boolean indexOutOf(int nLocationInt, int nSize) {
        return nSize > 0 && nLocationInt >= 0 && nLocationInt < nSize;
    }
}
