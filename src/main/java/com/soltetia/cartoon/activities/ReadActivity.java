/*
 * Runs the reading screen for one manga. It loads a section's page list through MHRApiClient,
 * turns each response into ReadMangaEntity pages held in readMangaEntities, and shows them in
 * whichever reader is visible: the top-down list, the left-right pager, the landscape slice view
 * or, when mangaType is 1, the web reader. Touch, volume-key, bottom-bar and progress listeners
 * all lead into the same loaders, which step between sections using previousId and nextId (-6 not
 * yet known, -1 no previous, -2 no next, positive a section id). initView builds the readers and,
 * in portrait, starts the first load; initListener attaches one shared set of listeners to those
 * readers, so every handler first checks which reader is visible. Ad-strategy, reward and
 * interstitial-recommendation requests run beside the page load and only change reader flags or
 * open dialogs.
 */
package com.soltetia.cartoon.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.SystemBarStyle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetAdStrategyBean;
import com.soltetia.cartoon.bean.InterstitialMangaBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.bean.reward.RewardSettingsBean;
import com.soltetia.cartoon.common.dialog.RewardDialog;
import com.soltetia.cartoon.common.dialog.RewardVideoDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.image.IBeginLoadListener;
import com.soltetia.cartoon.common.impl.IAutomaticReadListener;
import com.soltetia.cartoon.common.impl.IReadMangaCurrentListener;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;
import com.soltetia.cartoon.common.impl.IReadRecommendListener;
import com.soltetia.cartoon.common.view.SectionListOrGridView;
import com.soltetia.cartoon.common.view.read.ACGReadWebView;
import com.soltetia.cartoon.common.view.read.LeftRightReadView;
import com.soltetia.cartoon.common.view.read.ReadBottomInfoModule;
import com.soltetia.cartoon.common.view.read.ReadBottomView;
import com.soltetia.cartoon.common.view.read.ReadTipModule;
import com.soltetia.cartoon.common.view.read.SliceReadView;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadView;
import com.soltetia.cartoon.common.view.read.custom.VerticalRecyclerView;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.ad.InterPageAdManager;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.manager.ReadInterstitialAdManager;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.view.read.LeftRightReadViewDescriptor;
import com.soltetia.cartoon.common.view.read.ReadPreloadController;
import com.soltetia.cartoon.common.view.read.ReadPreloadModel;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.CollectInfoBean;
import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.manga.MangaSectionController;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.soltetia.cartoon.activities.control.AdControl;
import com.soltetia.cartoon.bean.GetBalanceBean;
import com.soltetia.cartoon.bean.GetDetailBean;
import com.soltetia.cartoon.bean.GetMangaPromotionActivityBean;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.ad.StrategyReadAd;
import com.soltetia.cartoon.common.read.ReadAnimUtil;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.report.ReportUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.view.read.SliceReadViewDescriptor;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.exception.HttpException;
import com.soltetia.cartoon.bean.GetRecommendBean;
import com.soltetia.cartoon.bean.MHRImageInciseBean;
import com.soltetia.cartoon.bean.MHRImgSliceInfoBean;
import com.soltetia.cartoon.bean.ReadChapterBean;
import com.soltetia.cartoon.common.image.GlideFunctionsKt;
import com.soltetia.cartoon.entity.GetRecommendEntity;
import com.soltetia.cartoon.module.manga.MangaLookup;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.bean.ad.GetIncentiveVideoAdBean;
import com.soltetia.cartoon.bean.event.CartoonChapterClickEventBean;
import com.soltetia.cartoon.bean.event.CostEventBean;
import com.soltetia.cartoon.common.impl.AdTimerCallback;
import com.soltetia.cartoon.common.impl.ReadInterstitialAdListener;
import com.soltetia.cartoon.common.read.ReadSaveDataUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.module.statistics.HttpAgent;
import com.soltetia.cartoon.bean.ad.AdListTransformUtils;
import com.soltetia.cartoon.common.dialog.ReadSettingDialog;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadViewDescriptor;
import com.soltetia.cartoon.config.AdConfig;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.branora.dm.applovin.MaxNativeReadAdManager;
import com.melsavex.ad.comm.CommonAdBean;
import com.gyf.immersionbar.liuhai.NotchScreenManager;
import com.soltetia.cartoon.bean.GetAditemBean;
import com.soltetia.cartoon.common.impl.IReadACGChangeSectionListener;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.module.save.PaySectionController;
import com.soltetia.cartoon.module.save.SectionController;
import org.jetbrains.annotations.NotNull;
import com.soltetia.cartoon.bean.reward.UserRewardBean;
import com.soltetia.cartoon.common.dialog.RewardOkDialog;
import com.soltetia.cartoon.common.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Anonymous listeners and helper classes in this package reach private fields and methods through
 * the package-private static accessors near the end, each taking the activity as its first
 * argument and touching exactly one field or private method.
 */
public class ReadActivity extends BaseActivity {
    /**
     * These four are final and are assigned once by their initializers.
     */
    private final String SAVE_CURRENT_READMANGAENTITY = "saveCurrentReadMangaEntity";
    /**
     * 预加载网络图片数量
     */
    private final int NET_PRELOAD_NUM = 10;
    /**
     * 预加载wifi图片数量
     */
    private final int WIFI_PRELOAD_NUM = 20;
    /**
     * Delay in milliseconds between steps of beginRunnable. Starting from 1 and adding 4 per step
     * until the bar reaches 88, the fake progress takes 22 steps, about 1.1 seconds, and then
     * rests at 89 until the mask is hidden.
     */
    private final int BEGIN_LOAD_PROGRESS_SPACER = 50;

    /**
     * 上下切点距离
     */
    private int TOP_BOTTOM_INCISE_DISTANCE = 800;
    /**
     * 上下多余切点
     */
    private int TOP_BOTTOM_INCISE_RESTE = 200;

    /**
     * Exposed only through getCacheSections; no method in this class writes to it.
     */
    private final SparseArray<String> cacheSections = new SparseArray<>();
    /**
     * Exposed only through getCacheHosts; no method in this class writes to it.
     */
    private final SparseArray<String> cacheHosts = new SparseArray<>();
    /**
     * Set from the "mangaType" extra, else from MangaSectionController.sectionCoinMap, else 0, and
     * later replaced by the type in a section-list response. A value of 1 sends every load through
     * acgRead and the web reader instead of the native readers.
     */
    private int mangaType = 0;
    public boolean isShowed18X = false; //漫画18禁
    /**
     * True until the first getHttpRead() call. Once false, and with a currentReadMangaEntity
     * restored from saved state or set by reading, getHttpRead() resumes from that entity instead
     * of the intent extras.
     */
    private boolean isCreate = true;
    /**
     * Section id before the first loaded one. -6 means not yet filled, which lets initUpDownId
     * take the value from the next forward load; -1 means there is no previous section.
     */
    private int previousId = -6;//上一话
    /**
     * Section id after the last loaded one. -6 means not yet filled; -2 means there is no next
     * section, which the RIGHT_SECTION and TOUCH_RIGHT handlers report as a toast.
     */
    private int nextId = -6;//下一话
    /**
     * Written only through setNextSectionId by other classes; read through getNextSectionId.
     */
    private int nextSectionId = -1;
    /**
     * Used when the reward-ad flow is cancelled: payMangaSection copies it back into nextId and
     * replays RIGHT_SECTION, so the reader moves on from the section that needed payment.
     */
    private int nextChapterId = -1;
    /**
     * Used when payment returns status 2: payMangaSection copies it into previousId and replays
     * LEFT_SECTION.
     */
    private int previousChapterId = -1;
    ////漫画id
    private int mangaId = -1;
    /**第一个阅读的话id*/
    private int firstSectionId = -1;
    /**第一个阅读的话阅读时间*/
    private long firstSectionTime = 0;
    /**
     * Passed unchanged to every ReadSaveDataUtil.saveReadHistory call made here.
     */
    private boolean isRecordRead = false;
    /**
     * Set true as soon as the top and bottom bars start sliding out, and false again in
     * showBottom.
     */
    private boolean isGone = false;
    /**
     * Becomes true only when the bottom bar's slide-out animation has ended. TOUCH_CENTER requires
     * both this and isGone, so a tap during the hide animation does not bring the bars straight
     * back.
     */
    private boolean isGoneEnd = false;
    private boolean isNetShow = true;
    /**
     * Set true when the user picks the skip button in the network dialog and a downloaded section
     * exists. While it is true, isNetwork redirects later loads to a downloaded section without
     * asking again.
     */
    private boolean isNetworkDialog = false;
    /**
     * When false, isNetwork loads the requested section over the network without offering the
     * downloaded-section dialog.
     */
    private boolean isLoaclManga = false; //是否有本地集
    /**
     * Previous-section value captured from the last response parsed with isBackRead true, kept
     * apart from realPreChapter until the RESET recommendation action copies it over.
     */
    private int interstitialRealPre = -6;
    /**
     * Next-section value captured alongside interstitialRealPre and copied to realNextChapter by
     * RESET.
     */
    private int interstitialRealNext = -6;

    /**
     * Set once the top-down reader has swapped to a recommended manga, so onInterstitialShown does
     * not start the same load twice. goneBeginLoad also checks it to arm isRecordDislike.
     */
    private boolean isLoadTopDownInterstitial = false;
    /**
     * Guards the left-right reader's recommendation load the same way; it is cleared whenever the
     * reader switches back into left-right mode.
     */
    private boolean isLoadLeftRightInterstitial = false;
    /**
     * When true, finishRead records how often the recommendation was shown for the current section
     * and leaves without the exit ad.
     */
    private boolean isRecordDislike = false;
    /**
     * Filled with the parsed response's previous id when isBackRead is true, and copied into
     * previousId by RESET.
     */
    private int interstitialPreviousId = -6;
    /**
     * Filled with the parsed response's next id when isBackRead is true, and copied into nextId by
     * RESET.
     */
    private int interstitialNextId = -6;
    /**
     * Recommendation records keyed by manga id. It is rebuilt from each recommend response in
     * onAsyncPreSuccess, updated by finishRead, and both places persist it under the cache key
     * "interstitialManga_recommend".
     */
    private HashMap<Integer, InterstitialMangaBean> interstitialMangaBean;
    /**
     * Captured with the other interstitial values; RESET copies it into readNextIsWai.
     */
    private boolean interstitialNextIsWai;
    /**
     * Captured with the other interstitial values; RESET copies it into readPreIsWai.
     */
    private boolean interstitialPreIsWai;
    private boolean readNextIsWai; //下一话是否不在当前章节
    private boolean readPreIsWai; //上一话是否不在当前章节
    /**
     * Becomes 1 when a parsed response or the current page marks a vertical section. While it is
     * 1, getReadMode returns 1 for portrait, so the top-down reader is used, and ReadSettingDialog
     * receives it.
     */
    private int isVerticalMangaSection = 0;
    ////是否暂停
    private boolean isPause = false;

    /**
     * Read from the global config's mangaPayConfig (enableReward == 1) in init and cleared by the
     * close button. showReward hides the reward button whenever it is false.
     */
    private boolean mEnableReward;

    /**
     * Created on first use and kept; each showRewardDialog(strategy) call rebinds the latest
     * strategy before showing it.
     */
    private RewardVideoDialog mRewardVideoDialog;
    //模块
    /**
     * 左右翻页的view
     */
    private LeftRightReadView mLeftRightRv;
    /**
     * 上下翻页的view
     */
    private TopDownRecyclerReadView mTopDownRv;
    /**
     * Web reader used when mangaType is 1. Its load state 0 is the one in which acgReadNoClick
     * blocks the native-only controls; state 4 is set when an offline section is switched into the
     * native readers.
     */
    private ACGReadWebView mAcgReadWebView;
    /**
     * 切割的图片的view
     */
    private SliceReadView mSliceReadView;
    /**
     * Taken from the "reward_rank" extra (default -1) and written into the settings as the reward
     * number before each reward dialog opens.
     */
    private int rewardRank;
    /**广告开关设置*/
    private RewardSettingsBean rewardSettingsBean;

    /**
     * These listeners have package-private access, so other classes in
     * com.soltetia.cartoon.activities can read or replace them directly.
     */
    //动画加载控件监听
    IBeginLoadListener beginLoadListener = new IBeginLoadListener() {
        // Each reader calls this when its first content is ready; it starts the fade-out of the
        // loading mask.
        @Override
        public void onBeginLoad() {
            ReadActivity.dismissBeginLoad(ReadActivity.this);
        }
    };
    /**
     * A new speed from the bottom bar is applied only while auto-read is running; when auto-read
     * starts later, the AUTOMATIC handler reads the current speed from the bottom bar instead.
     */
    IAutomaticReadListener automaticReadListener = new IAutomaticReadListener() {
        @Override
        public void onAutomaticRead(int automatic) {
            if (ReadActivity.getTopDownRv(ReadActivity.this).isAutoRead()) {
                ReadActivity.getTopDownRv(ReadActivity.this).setAutoReadSpeed(automatic);
            }
        }
    };
    /**
     * Handles the buttons on the recommendation and end pages shown inside the readers.
     */
    IReadRecommendListener readRecommendListener = new IReadRecommendListener() {
        @Override
        public void onRecommendClick(IReadRecommendListener.ClickType type, int mangaId) {
            switch (type) {
                case BACK:
                    ReadActivity.accessFinishRead(ReadActivity.this);
                    break;
                case SHARE:// 分享
                    ReadActivity.callOnShare(ReadActivity.this);
                    break;
                case COMMENT:
                    ReadActivity.invokeOnComment(ReadActivity.this);
                    break;
                case MANGA:
                    // -1 means no manga was picked, so nothing opens.
                    if (mangaId != -1) {
                        Intent intent = new Intent(ReadActivity.this, DetailActivity.class);
                        intent.putExtra("mangaId", mangaId);
                        startActivitySafely(ReadActivity.this, intent);
                        // The reader is closed after opening the detail screen, so back from the
                        // detail screen does not return to this chapter.
                        finish();
                    }
                    break;
                // RESET makes the recommended manga's pages the active list: the adjacency values
                // captured while that manga was parsed with isBackRead become the live previous
                // and next ids.
                case RESET:
                    if (mangaId != -1) {
                        ReadActivity.setMangaId(ReadActivity.this, mangaId);
                    }
                    // The interstitial fields were filled by getReadMangaEntities from the
                    // recommended manga's response, so after these six assignments section
                    // stepping follows that manga.
                    ReadActivity.setPreviousId(ReadActivity.this, ReadActivity.getInterstitialPreviousId(ReadActivity.this));
                    ReadActivity.setNextId(ReadActivity.this, ReadActivity.getInterstitialNextId(ReadActivity.this));
                    ReadActivity.setReadPreIsWai(ReadActivity.this, ReadActivity.isInterstitialPreIsWai(ReadActivity.this));
                    ReadActivity.setRealPreChapter(ReadActivity.this, ReadActivity.getInterstitialRealPre(ReadActivity.this));
                    ReadActivity.setReadNextIsWai(ReadActivity.this, ReadActivity.isInterstitialNextIsWai(ReadActivity.this));
                    ReadActivity.setRealNextChapter(ReadActivity.this, ReadActivity.getInterstitialRealNext(ReadActivity.this));
                    // The left-right reader's secondary items hold the recommended manga's pages;
                    // they replace the whole shared list so later progress indices refer to them.
                    LeftRightReadViewDescriptor descriptor = ReadActivity.getLeftRightRv(ReadActivity.this).getDescriptor();
                    ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).clear();
                    ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).addAll(descriptor.getSecondaryItems());
                    // Only the left-right swap is recorded here; finishRead then logs the
                    // recommendation's show count instead of showing the exit ad.
                    if (ReadActivity.isLoadLeftRightInterstitial(ReadActivity.this)) {
                        ReadActivity.setRecordDislike(ReadActivity.this, true);
                    }
                    break;
            }
        }

        // 启动页面，intent为空时不处理
        public void startActivitySafely(Context context, Intent intent) {
            com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            // A null intent is ignored instead of starting anything.
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }
    };
    /**
     * Handles the bottom bar buttons. Every branch checks which reader is visible, because one
     * listener instance serves all of them.
     */
    ReadBottomView.IReadBottomListener readBottomListener = new ReadBottomView.IReadBottomListener() {
        @Override
        public void onModeSelected(ReadBottomView.ReadBottomMode mode) {
            switch (mode) {
                case GESTURE:
                    // While the web reader is in load state 0, gesture mode cannot be changed;
                    // acgReadNoClick shows a toast and the branch stops.
                    if (ReadActivity.invokeAcgReadNoClick(ReadActivity.this)) {
                        return;
                    }
                    ReadActivity.getReadBottomView(ReadActivity.this).toggleGestureMode(mode);
                    // Read mode 2 turns left-right paging off in the pager; any other read mode
                    // turns it on.
                    ReadActivity.getLeftRightRv(ReadActivity.this).setLeftRightMode(ReadConfig.getReadMode() == 2 ? false : true);
                    ReadActivity.getReadTipModule(ReadActivity.this).showVerticalTip(ReadActivity.getLeftRightRv(ReadActivity.this).isLeftRightMode());
                    break;
                case BRIGHTNESS:
                    ReadActivity.getReadBottomView(ReadActivity.this).showBrightnessPanel();
                    break;
                case AUTOMATIC:
                    if (ReadActivity.invokeAcgReadNoClick(ReadActivity.this)) {
                        return;
                    }
                    // getVisibility() == 0 is View.VISIBLE. Auto-read exists only in the top-down
                    // reader, so the button does nothing while another reader is visible.
                    if (ReadActivity.getTopDownRv(ReadActivity.this).getVisibility() == 0) {
                        if (ReadActivity.getTopDownRv(ReadActivity.this).isAutoRead()) {
                            ReadActivity.getTopDownRv(ReadActivity.this).setAutoRead(false);
                            ReadActivity.getReadBottomView(ReadActivity.this).setAutomaticState(false);
                            // The screen is kept awake only while auto-read scrolls, and the flag
                            // is cleared as soon as it stops.
                            ReadActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        } else {
                            ReadActivity.getReadBottomView(ReadActivity.this).setAutomaticState(true);
                            ReadActivity.getTopDownRv(ReadActivity.this).setAutoRead(true);
                            // Auto-read starts at the speed currently set on the bottom bar, since
                            // automaticReadListener only forwards changes made while it runs.
                            ReadActivity.getTopDownRv(ReadActivity.this).setAutoReadSpeed(ReadActivity.getReadBottomView(ReadActivity.this).getAutomatic());
                            ReadActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    }
                    ClickRecordUtil.recordReadAutomatic(ReadActivity.this);
                    break;
                case SETUP:
                    ReadActivity.invokeShowReadSettingDialog(ReadActivity.this);
                    ClickRecordUtil.recordReadSetup(ReadActivity.this);
                    break;
                case SECTION:
                    if (ReadActivity.getTopDownRv(ReadActivity.this).isAutoRead()) {
                        ReadActivity.getTopDownRv(ReadActivity.this).setAutoRead(false);
                        ReadActivity.getReadBottomView(ReadActivity.this).setAutomaticState(false);
                    }
                    // Resetting the switch position before the section list opens stops the next
                    // chapter change being counted as a forward or backward step.
                    ReadInterstitialAdManager.resetSwitchPosition();
                    // Progress is saved before the list opens, because picking a section clears
                    // the shared list.
                    ReadActivity.invokeSaveReadHistory(ReadActivity.this);
                    ReadActivity.invokeShowSectionDialog(ReadActivity.this);
                    ClickRecordUtil.recordReadSection(ReadActivity.this);
                    break;
                case DOWNLOAD:
                    Intent intent3 = new Intent(ReadActivity.this, DownloadActivity.class);
                    intent3.putExtra("mangaId", ReadActivity.getMangaId(ReadActivity.this));
                    // No cover is available on this screen, so an empty string is passed.
                    intent3.putExtra("mangaCover", "");
                    if (ReadActivity.getCurrentReadMangaEntity(ReadActivity.this) != null) {
                        intent3.putExtra("mangaTitle", ReadActivity.getCurrentReadMangaEntity(ReadActivity.this).getMangaName());
                    }
                    startActivitySafely(ReadActivity.this, intent3);
                    ClickRecordUtil.recordReadDownload(ReadActivity.this);
                    break;
                case COMMENT:
                    ReadActivity.invokeOnComment(ReadActivity.this);
                    ClickRecordUtil.recordReadComment(ReadActivity.this);
                    break;
                case RIGHT_SECTION:
                    if (ReadActivity.invokeAcgReadNoClick(ReadActivity.this)) {
                        return;
                    }
                    // With no next section, the button jumps to the last loaded page. Only when
                    // the bar already shows the last page of the last section (show progress at
                    // its maximum and the max progress at size - 1) does it report the end.
                    if (ReadActivity.getNextId(ReadActivity.this) == -2) {
                        if (ReadActivity.getReadBottomView(ReadActivity.this).getShowProgress() >= ReadActivity.getReadBottomView(ReadActivity.this).getShowMax()
                                && ReadActivity.getReadBottomView(ReadActivity.this).getShowMaxProgress() >= ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).size() - 1) {
                            showToast(getString(R.string.str_last_section));
                        } else {
                            if (ReadActivity.getTopDownRv(ReadActivity.this).getVisibility() == 0) {
                                // The top-down reader seeks by the same list index, the last
                                // loaded page.
                                ReadActivity.getTopDownRv(ReadActivity.this).seekToProgress(ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).size() - 1);
                            } else {
                                if (ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                                    ReadActivity.getLeftRightRv(ReadActivity.this).setCurrentProgressItem(ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).size() - 1);
                                } else if (ReadActivity.getSliceReadView(ReadActivity.this).getVisibility() == View.VISIBLE) {
                                    // The slice view takes the bar's show maximum, which
                                    // setSliceCurrentProgress matches against page numbers within
                                    // the current section.
                                    ReadActivity.invokeSetSliceCurrentProgress(ReadActivity.this, ReadActivity.getReadBottomView(ReadActivity.this).getShowMax());
                                }
                            }
                        }
                        break;
                    }
                    // A section request is already in flight, so a second one is refused.
                    if (ReadActivity.isLoadMangaSection(ReadActivity.this)) {
                        showToast(getString(R.string.str_section_load));
                        return;
                    }
                    // Section ids above 0 are real targets; -6 falls through and does nothing.
                    if (ReadActivity.getNextId(ReadActivity.this) > 0) {
                        // Position 1 tells ReadInterstitialAdManager this change moved forward;
                        // LEFT_SECTION uses -1.
                        ReadInterstitialAdManager.setSwitchPosition(1);
                        // The target is read before invokeResetSection, because resetSection sets
                        // nextId back to -6.
                        int sectionId2 = ReadActivity.getNextId(ReadActivity.this);
                        ReadActivity.invokeResetSection(ReadActivity.this);
                        // For a manga of type 1 the web reader takes the load and the native
                        // request is skipped.
                        if (ReadActivity.tryAcgRead(ReadActivity.this, ReadActivity.getMangaId(ReadActivity.this), sectionId2)) {
                            break;
                        }
                        // The last loaded page supplies the manga id, which can differ from
                        // mangaId after a recommendation swap.
                        if (ReadActivity.getReadMangaEntitiesOf(ReadActivity.this) != null && ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).size() > 0) {
                            ReadMangaEntity entity = (ReadMangaEntity) ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).get(ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).size() - 1);
                            // The list is cleared before loading, so the new section replaces the
                            // pages rather than being appended to them.
                            ReadActivity.invokeClearReadManga(ReadActivity.this);
                            ReadActivity.accessHttpRead(ReadActivity.this, entity.getMangaId(), sectionId2, true);
                        } else {
                            ReadActivity.accessHttpRead(ReadActivity.this, ReadActivity.getMangaId(ReadActivity.this), sectionId2, true);
                        }
                    }
                    break;
                case LEFT_SECTION:
                    if (ReadActivity.invokeAcgReadNoClick(ReadActivity.this)) {
                        return;
                    }
                    // Without a previous section the button moves to the first loaded page, and
                    // reports the first section only when the bar is already at page 0.
                    if (ReadActivity.getPreviousId(ReadActivity.this) == -1) {
                        if (ReadActivity.getReadBottomView(ReadActivity.this).getProgress() > 0) {
                            if (ReadActivity.getTopDownRv(ReadActivity.this).getVisibility() == 0) {
                                // The top-down view takes item 1 where the left-right view takes
                                // item 0. This is the same one-position offset that
                                // readProgressListener.onProgressChanged uses.
                                ReadActivity.getTopDownRv(ReadActivity.this).seekToPosition(1);
                            } else {
                                if (ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                                    ReadActivity.getLeftRightRv(ReadActivity.this).setCurrentProgressItem(0);
                                } else if (ReadActivity.getSliceReadView(ReadActivity.this).getVisibility() == View.VISIBLE) {
                                    ReadActivity.invokeSetSliceCurrent(ReadActivity.this, 0, 0);
                                }
                            }
                        } else
                            showToast(getString(R.string.str_first_section));
                    } else {
                        if (ReadActivity.isLoadMangaSection(ReadActivity.this)) {
                            showToast(getString(R.string.str_section_load));
                            return;
                        }
                        // Mirror of the RIGHT_SECTION load: switch position -1, the target read
                        // before the reset clears previousId, and the manga id taken from the
                        // first loaded page.
                        if (ReadActivity.getPreviousId(ReadActivity.this) > 0) {
                            ReadInterstitialAdManager.setSwitchPosition(-1);
                            int sectionId2 = ReadActivity.getPreviousId(ReadActivity.this);
                            ReadActivity.invokeResetSection(ReadActivity.this);
                            if (ReadActivity.tryAcgRead(ReadActivity.this, ReadActivity.getMangaId(ReadActivity.this), sectionId2)) {
                                break;
                            }
                            if (ReadActivity.getReadMangaEntitiesOf(ReadActivity.this) != null && ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).size() > 0) {
                                ReadMangaEntity entity = (ReadMangaEntity) ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).get(0);
                                ReadActivity.invokeClearReadManga(ReadActivity.this);
                                ReadActivity.accessHttpRead(ReadActivity.this, entity.getMangaId(), sectionId2, true);
                            } else {
                                ReadActivity.accessHttpRead(ReadActivity.this, ReadActivity.getMangaId(ReadActivity.this), sectionId2, true);
                            }
                        }
                    }
                    break;
            }
        }

        // 启动页面，intent为空时不处理
        public void startActivitySafely(Context context, Intent intent) {
            com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }
    };
    //进度控件监听滑动进度
    ReadBottomView.IReadProgressListener readProgressListener = new ReadBottomView.IReadProgressListener() {
        @Override
        public void onProgressChanged(int sectionProgress, int readProgress) {
            // The two progress values add up to a list index. For section start 10 and page 3, the
            // pager shows item 13 and the top-down reader item 14; the slice view uses only the
            // page number within the section.
            if (ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                ReadActivity.getLeftRightRv(ReadActivity.this).setCurrentProgressItem(sectionProgress + readProgress);
            } else if (ReadActivity.getTopDownRv(ReadActivity.this).getVisibility() == 0) {
                ReadActivity.getTopDownRv(ReadActivity.this).seekToProgress(sectionProgress + readProgress + 1);
            } else {
                if (ReadActivity.getSliceReadView(ReadActivity.this).getVisibility() == View.VISIBLE) {
                    ReadActivity.invokeSetSliceCurrentProgress(ReadActivity.this, readProgress);
                }
            }
        }
    };
    //阅读模块触摸监听
    IReadMangaTouchListener mangeTouchListener = new IReadMangaTouchListener() {
        @Override
        public void onTouch(IReadMangaTouchListener.ReadMangaTouch type) {
            switch (type) {
                // A tap on the page content hides the bars if they are showing and brings back the
                // reward button.
                case TOUCH:
                    if (!ReadActivity.isGone(ReadActivity.this)) {
                        ReadActivity.runGoneBottom(ReadActivity.this);
                        ReadActivity.invokeShowReward(ReadActivity.this, true);
                    }
                    break;
                case TOUCH_CENTER:
                    if (ReadActivity.isGone(ReadActivity.this) && ReadActivity.isGoneEnd(ReadActivity.this)) {
                        // The bars return only when the bottom bar has no animation or its
                        // animation keeps its end state, so a running slide does not jump.
                        boolean isFillAfter = ReadActivity.getReadBottomView(ReadActivity.this).getAnimation() == null || ReadActivity.getReadBottomView(ReadActivity.this).getAnimation().isFillEnabled();
                        if (isFillAfter) {
                            ReadActivity.invokeShowBottom(ReadActivity.this);
                            ReadActivity.invokeShowReward(ReadActivity.this, false);
                        }
                    }
                    break;
                case TOUCH_LEFT:
                    // Left and right taps page within the pager or the top-down list; the slice
                    // view instead loads the neighbouring section.
                    if (ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                        ReadActivity.getLeftRightRv(ReadActivity.this).previousPage();

                    } else if (ReadActivity.getTopDownRv(ReadActivity.this).getVisibility() == 0) {
                        ReadActivity.getTopDownRv(ReadActivity.this).pageUp();
                    } else {
                        if (ReadActivity.getSliceReadView(ReadActivity.this).getVisibility() == View.VISIBLE) {
                            // Section changes from the slice view are refused while another
                            // section request is running.
                            if (ReadActivity.isLoadMangaSection(ReadActivity.this)) {
                                showToast(getString(R.string.str_section_load));
                                return;
                            }
                            if (ReadActivity.getPreviousId(ReadActivity.this) > 0) {
                                // isIndexOutOf returns true when the current index lies inside the
                                // entity list, so the page's own manga id can be read safely.
                                if (ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getReadMangaEntities() != null && ReadActivity.isIndexOutOf(ReadActivity.this, ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getCurrentIndex(), ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getReadMangaEntities().size())) {
                                    int mangaId = ((ReadMangaEntity) ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getReadMangaEntities().get(ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getCurrentIndex())).getMangaId();
                                    if (ReadActivity.tryAcgRead(ReadActivity.this, mangaId, ReadActivity.getPreviousId(ReadActivity.this))) {
                                        break;
                                    }
                                    // The previous section is requested with the forward flag
                                    // false.
                                    ReadActivity.accessHttpRead(ReadActivity.this, mangaId, ReadActivity.getPreviousId(ReadActivity.this), false);
                                }
                            } else if (ReadActivity.getPreviousId(ReadActivity.this) == -1) {
                                showToast(getString(R.string.str_first_section));
                            }
                        }
                    }
                    break;
                case TOUCH_RIGHT:
                    if (ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                        ReadActivity.getLeftRightRv(ReadActivity.this).nextPage();
                    } else if (ReadActivity.getTopDownRv(ReadActivity.this).getVisibility() == 0) {
                        ReadActivity.getTopDownRv(ReadActivity.this).pageDown();
                    } else {
                        if (ReadActivity.getSliceReadView(ReadActivity.this).getVisibility() == View.VISIBLE) {
                            if (ReadActivity.isLoadMangaSection(ReadActivity.this)) {
                                showToast(getString(R.string.str_section_load));
                                return;
                            }
                            if (ReadActivity.getNextId(ReadActivity.this) > 0) {
                                // As in TOUCH_LEFT, isIndexOutOf is true for an index inside the
                                // list; the extra null check keeps the cast from reading a missing
                                // page.
                                if (ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getReadMangaEntities() != null && ReadActivity.isIndexOutOf(ReadActivity.this, ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getCurrentIndex(), ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getReadMangaEntities().size()) && ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getReadMangaEntities().get(ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getCurrentIndex()) != null) {
                                    int mangaId = ((ReadMangaEntity) ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getReadMangaEntities().get(ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getCurrentIndex())).getMangaId();
                                    if (ReadActivity.tryAcgRead(ReadActivity.this, mangaId, ReadActivity.getNextId(ReadActivity.this))) {
                                        break;
                                    }
                                    // The next section is requested with the forward flag true,
                                    // using the manga id of the page on screen.
                                    ReadActivity.accessHttpRead(ReadActivity.this, mangaId, ReadActivity.getNextId(ReadActivity.this), true);
                                }
                            } else if (ReadActivity.getNextId(ReadActivity.this) == -2) {
                                showToast(getString(R.string.str_last_section));
                            }
                        }
                    }
                    break;
            }
        }

        @Override
        public void onScrawlRequested(ReadMangaEntity entity) {
            // A null page opens nothing; otherwise the page is handed to ScrawlActivity as a
            // Serializable extra.
            if (entity != null) {
                Intent intent = new Intent(ReadActivity.this, ScrawlActivity.class);
                intent.putExtra("obj_readMangaEntity", (Serializable) entity);
                startActivitySafely(ReadActivity.this, intent);
            }
        }

        // 启动页面，intent为空时不处理
        public void startActivitySafely(Context context, Intent intent) {
            com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }
    };
    //当前阅读页面发生改变的回调
    //阅读数据加载完成监听
    IReadMangaCurrentListener mangaCurrentListener = new IReadMangaCurrentListener() {
        // Called by the readers when the page on screen changes. It updates the bar and title and
        // restarts preloading ahead of the new position.
        @Override
        public void onCurrentMangaChanged(ReadMangaEntity readMangaEntity) {
            if (readMangaEntity != null) {
                ReadActivity.getReadBottomView(ReadActivity.this).setProgress(readMangaEntity);
                ReadActivity.runInitCurrentView(ReadActivity.this, readMangaEntity);
                // Preloading restarts only while the section's preload mark is below its last
                // page; for a 24-page section it stops once secondaryProgress reaches 23.
                if (readMangaEntity.getSecondaryProgress() < readMangaEntity.getAppReadCount() - 1) {
                    ReadPreloadController.stopPreload();
                    // Preloading begins two pages past the current bar position.
                    ReadPreloadController.startPreload(ReadActivity.getReadMangaEntitiesOf(ReadActivity.this), ReadActivity.getReadBottomView(ReadActivity.this).getProgress() + 2);
                    // The listener is replaced on every page change, so callbacks always compare
                    // against the newest page.
                    ReadPreloadController.setPreloadListener(new ReadPreloadModel.ReadPreloadListener() {
                        @Override
                        public void onPreloaded(final int position, final int preloadedSectionId, final int secondProgress) {
                            try {
                                // Only the preload of the section on screen moves the bar's
                                // secondary progress, and that update is posted to the UI thread.
                                if (preloadedSectionId == readMangaEntity.getSectionId()) {
                                    // A finishing activity skips the UI update.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ReadActivity.getReadBottomView(ReadActivity.this).setSecondaryProgress(secondProgress);
                                        }
                                    });
                                }
                                if (ReadActivity.getReadMangaEntitiesOf(ReadActivity.this) != null) {
                                    if (position >= 0 && position < ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).size()) {
                                        ReadMangaEntity mangaEntity = (ReadMangaEntity) ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).get(position);
                                        if (mangaEntity != null) {
                                            // Every page of the preloaded section takes the new
                                            // preload mark, so any of them can drive the bar
                                            // later.
                                            if (mangaEntity.getSectionId() == preloadedSectionId) {
                                                for (Object item : ReadActivity.getReadMangaEntitiesOf(ReadActivity.this)) {
                                                    ReadMangaEntity entity = (ReadMangaEntity) item;
                                                    if (entity.getSectionId() == preloadedSectionId) {
                                                        entity.setSecondaryProgress(secondProgress);
                                                    }
                                                }
                                            }
                                            // Preloading stops once it reaches WIFI_PRELOAD_NUM
                                            // (20) pages past the bar when networkType is 1, or
                                            // NET_PRELOAD_NUM (10) pages on other types except -1.
                                            // At bar position 5 on type 1, a report for position
                                            // 26 stops it.
                                            if (AppConfig.networkType == 1 && position > ReadActivity.getReadBottomView(ReadActivity.this).getProgress() + WIFI_PRELOAD_NUM) {
                                                ReadPreloadController.stopPreload();
                                            } else if (AppConfig.networkType != 1 && AppConfig.networkType != -1 && position > ReadActivity.getReadBottomView(ReadActivity.this).getProgress() + NET_PRELOAD_NUM) {
                                                ReadPreloadController.stopPreload();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        }

        // The bar receives the full loaded list so it can compute section and page progress.
        @Override
        public void onMangaListLoaded(List<ReadMangaEntity> list) {
            ReadActivity.getReadBottomView(ReadActivity.this).setTotalMangaList(list);
        }

        // Swaps to the recommended manga when its interstitial page comes into view, once per
        // reader until the guard flag is cleared.
        @Override
        public void onInterstitialShown(InterstitialMangaBean bean, boolean isTopDown) {
            if (!isTopDown && !ReadActivity.isLoadLeftRightInterstitial(ReadActivity.this) && ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                // The guard is set first, so further callbacks from the same page do nothing.
                ReadActivity.setLoadLeftRightInterstitial(ReadActivity.this, true);
                ReadActivity.invokeSaveReadHistory(ReadActivity.this);
                // Saved read history for the recommended manga overrides the section from the
                // recommendation.
                ReadhistoryInfoEntity entity = ReadHisotryController.getReadHistory(UserInfoController.getUserId(), bean.getMangaId());
                int sectionId = bean.getMangaSectionId();
                if (entity != null) {
                    sectionId = entity.getSectionId();
                }
                // The left-right reader keeps the current list: the recommended section goes
                // through getHttpRead with its fourth argument true, which ReadChapterLoader
                // receives as isBackRead, so getReadMangaEntities parses it without merging and
                // keeps its adjacency in the interstitial fields.
                ReadActivity.callHttpRead(ReadActivity.this, bean.getMangaId(), sectionId, true, true);
                return;
            }
            if (isTopDown && !ReadActivity.isLoadTopDownInterstitial(ReadActivity.this) && ReadActivity.getTopDownRv(ReadActivity.this).getVisibility() == 0) { //上下方向避免加载两次
                ReadActivity.setLoadTopDownInterstitial(ReadActivity.this, true);
                ReadActivity.invokeSaveReadHistory(ReadActivity.this);
                // The top-down path makes the recommended manga the current one and replaces the
                // list entirely.
                ReadActivity.setMangaId(ReadActivity.this, bean.getMangaId());
                ReadhistoryInfoEntity entity = ReadHisotryController.getReadHistory(UserInfoController.getUserId(), ReadActivity.getMangaId(ReadActivity.this));
                int sectionId = bean.getMangaSectionId();
                if (entity != null) {
                    sectionId = entity.getSectionId();
                }
                // Reset and clear come before the request, so the new pages and previous and next
                // ids start from scratch.
                ReadActivity.invokeResetSection(ReadActivity.this);
                ReadActivity.invokeClearReadManga(ReadActivity.this);
                ReadActivity.accessHttpRead(ReadActivity.this, bean.getMangaId(), sectionId, true);
            }
        }

        // Forwards to onLastItem, which decides whether the next section can be requested.
        @Override
        public void onMangaPageSelected(ReadMangaEntity readMangaEntity) {
            if (readMangaEntity == null) return;
            ReadActivity.callOnLastItem(ReadActivity.this, readMangaEntity);
        }

        // Forwards to onFirstItem, which decides whether the previous section can be requested.
        @Override
        public void onMangaLoaded(ReadMangaEntity readMangaEntity) {
            if (readMangaEntity == null) return;
            ReadActivity.invokeOnFirstItem(ReadActivity.this, readMangaEntity);
        }

    };

    /**
     * The top-down list; its scroll listener hides the reward button while dragging and shows it
     * again when idle.
     */
    private VerticalRecyclerView mRecyclerView;
    private boolean isVip;
    /**
     * Copied from the ad strategy; when 1, setVip(true) also turns off the recommend ads.
     */
    private int isVipRemoveAdRecommend;
    /**
     * Copied from the ad strategy; when 1, setVip(true) also turns off the after-last-page ads.
     */
    private int isVipRemoveAdAfterLastPage;
    /**激励广告*/
    private RewardVideoManager mRewardVideoManager; // 奖励视频管理类
    /**
     * Compared by isNextPay together with lastPaySectionNextId; both are written by other classes.
     */
    public int lastPaySectionId;
    public int lastPaySectionNextId;
    public int lastPaySectionPreId;

    /**
     * Advances the fake loading bar by 4 every BEGIN_LOAD_PROGRESS_SPACER ms and stops
     * rescheduling itself at 88, so it never looks finished before the mask goes. goneBeginLoad
     * and onDestroy remove it.
     */
    private Runnable beginRunnable = new Runnable() {
        @Override
        public void run() {
            if (ReadActivity.getBeginLoadPb(ReadActivity.this).getProgress() < 88) {
                ReadActivity.getBeginLoadPb(ReadActivity.this).setProgress(ReadActivity.getBeginLoadPb(ReadActivity.this).getProgress() + 4);
                ReadActivity.getBeginLoadPb(ReadActivity.this).postDelayed(this, BEGIN_LOAD_PROGRESS_SPACER);
            }
        }
    };

    /**
     * Handed to the top-down and left-right readers so they can close the screen.
     */
    IReadActivityListener readActivityListener = new IReadActivityListener() {
        @Override
        public void onFinish() {
            ReadActivity.this.finish();
        }
    };
    /**收藏时间，超过这个时间才提示*/
    private long COLLECT_TIME = 180000L;
    /**
     * Section shown by the web reader, or null; sharing, comments and reports fall back to it when
     * no native page is current.
     */
    private MangaSectionBean currentMangaSection;
    /**
     * Section that the filter-episode setting jumps to when going back; -1 means none, and
     * loadSection then shows a toast.
     */
    private int realPreChapter; //真正上一话
    /**
     * Section that the filter-episode setting jumps to when going forward; -2 means none.
     */
    private int realNextChapter; //真正下一话
    /**
     * Created by setAdStrategy only when inter-page ads are open and listed; destroyed in
     * onDestroy.
     */
    private InterPageAdManager interPageAdManager;
    /**
     * Balance text from the last wallet request, shown in the reward dialog and passed to the
     * recharge screen.
     */
    private String mangaCoinBalance = null;
    /**
     * Prevents a second wallet request while one is running; cleared on failure, on a null
     * response, or at the end of showRewardDialog.
     */
    private boolean isBalanceLoading;
    /**
     * Last display rotation seen by the orientation listener; changeReadScreen uses ROTATION_90 or
     * ROTATION_270 to decide which side the navigation bar margin goes on.
     */
    private int mRotation;
    /**
     * Written by the chapter loader through setLoadMangaSection; while true, section-change
     * requests are refused with a toast.
     */
    private boolean isLoadMangaSection;
    private TextView mTitleTv;
    private TextView mTvLoadingAd; // 加载广告文本
    private ImageView mRightIv2;
    private FrameLayout mFlReward;
    private ImageView mIvReward;
    private ImageView mIvRewardClose;
    /**
     * Set after a successful reward, so onBackPressed returns RESULT_OK to the caller.
     */
    private boolean backToRefresh;
    /**
     * Created once and reused; its buttons are rebound on each isNetwork call so they act on the
     * current LoadSection.
     */
    private SimpleDialog mIsNetworkDialog;
    /**激励广告按钮弹窗*/
    private RewardDialog rewardDialog;
    private ImageView mRightIv;
    /**集数列表ListView*/
    /**
     * 章节列表view
     */
    private SectionListOrGridView sectionListOrGridView;
    /**
     * Every loaded page of every loaded section in reading order. Bottom-bar progress values are
     * indices into this list, so it must be prepended or appended only through
     * addReadMangaEntities.
     */
    private ArrayList<ReadMangaEntity> readMangaEntities;
    private ReadMangaEntity currentReadMangaEntity; //当前显示的章节数据
    private ImageView mLeftIv;
    private ViewGroup mSlLoadingAd; // 加载广告布局
    private ProgressBar mBeginLoadPb; //开始阅读圆形loading
    private String giftCoinBalance = null;
    private View mBeginLoadVi; //开始阅读蒙层view
    private ImageView mBeginLoadIv;
    private SimpleDraweeView mBuyBook;
    private ReadTipModule mReadTipModule;
    private ReadBottomView mReadBottomView;
    private ReadBottomInfoModule mReadBottomInfoModule;
    private View mReadTopView;
    private LinearLayout mLlShowInfo;
    /**
     * Height of the navigation bar, used as the side or bottom margin in changeReadScreen.
     */
    private int mNavigationHeight;
    /**
     * Created in onCreate and disabled in onDestroy.
     */
    private OrientationEventListener mOrientationListener;
    // 激励视频策略参数
    private GetAdStrategyBean mAdStrategyBean;

    /**
     * Lets the readers close this activity without holding its type.
     */
    public interface IReadActivityListener {
        public void onFinish();
    }

    /**
     * Looks a web-reader section up by its other section id and either resumes it or starts
     * payment. It returns the section when it can be shown, and null when the section is unknown
     * or needs payment.
     */
    private MangaSectionBean acgAppPay(String sectionUrl, String chapterId, boolean resume, boolean isForward) {
        // Only sections already cached by getSection can be found; a manga without a cached list
        // returns null.
        GetSectionsBean sectionsBean = MangaSectionController.sectionsByMangaId.get(mangaId);
        if (sectionsBean == null) {
            return null;
        }
        // Words, rolls and episodes are searched in that order, and the first match wins.
        MangaSectionBean sectionBean = chapterIdToSectionsBean(chapterId, sectionsBean.getMangaWords());
        if (sectionBean == null) {
            sectionBean = chapterIdToSectionsBean(chapterId, sectionsBean.getMangaRolls());
        }
        if (sectionBean == null) {
            sectionBean = chapterIdToSectionsBean(chapterId, sectionsBean.getMangaEpisode());
        }
        if (sectionBean == null) {
            return null;
        }
        // 最低位为1表示该话需要付费
        if ((sectionBean.getAuthority() & 1) == 1) {
            // A paid section resumes at once when the user's paid map for this manga holds the
            // section id as a string key with value 1.
            int sectionId = sectionBean.getSectionId();
            if (MangaSectionClickController.getUserPaidSections() != null) {
                HashMap unlockedSections = (HashMap) MangaSectionClickController.getUserPaidSections().get(mangaId);
                if (unlockedSections != null && unlockedSections.get("" + sectionId) != null
                        && 1 == ((Integer) unlockedSections.get("" + sectionId)).intValue()) {
                    currentMangaSection = sectionBean;
                    mAcgReadWebView.resumeReading();
                    return sectionBean;
                }
            }
            // Unpaid sections open the payment flow and the web reader waits; null tells
            // onNextSection to block the move.
            payMangaSection(sectionId, sectionBean.getAuthority(), StringUtils.emptyIfNull(sectionBean.getSectionName()),
                    StringUtils.emptyIfNull(sectionBean.getSectionTitle()), true, sectionBean, isForward);
            return null;
        }
        // A free section is resumed only when the caller asks; otherwise it is just returned.
        if (resume) {
            currentMangaSection = sectionBean;
            mAcgReadWebView.resumeReading();
        }
        return sectionBean;
    }

    /**
     * Starts a web-reader load. It returns true when the load went elsewhere (offline native read
     * or a section-list fetch) and false when the page was sent to the web view or stopped for
     * payment.
     */
    private boolean acgRead(int readMangaId, int sectionId, String sectionUrl) {
        // 已离线下载的章节走本地阅读
        if (readMangaId != -1 && sectionId != -1 && OfflineMangaController.isSectionOffline(readMangaId, sectionId)) {
            // A downloaded section is shown in the native readers; on the first such switch the
            // web state moves from 0 to 4 and the native state is reset.
            if (mAcgReadWebView.getLoadState() == 0) {
                mAcgReadWebView.setLoadState(4);
                showSimpleInfo();
                resetSection();
                clearReadManga();
            }
            // The forward load goes through getHttpRead like any native section.
            getHttpRead(readMangaId, sectionId, true);
            return true;
        }
        // A caller-supplied URL is loaded without consulting the section list.
        if (!StringUtils.isEmpty(sectionUrl)) {
            acgReadLoadUrl(sectionUrl);
            return false;
        }
        GetSectionsBean sectionsBean = MangaSectionController.sectionsByMangaId.get(readMangaId);
        if (sectionsBean != null) {
            // Same lookup order as acgAppPay, but by section id instead of other section id.
            MangaSectionBean sectionBean = sectionIdToSectionsBean(sectionId, sectionsBean.getMangaWords());
            if (sectionBean == null) {
                sectionBean = sectionIdToSectionsBean(sectionId, sectionsBean.getMangaRolls());
            }
            if (sectionBean == null) {
                sectionBean = sectionIdToSectionsBean(sectionId, sectionsBean.getMangaEpisode());
            }
            // A section missing from the cached list stops here with false.
            if (sectionBean == null) {
                return false;
            }
            // 最低位为1表示该话需要付费
            if ((sectionBean.getAuthority() & 1) == 1) {
                // Paid sections follow the same paid-map test as acgAppPay: the section id as a
                // string key with value 1.
                boolean unlocked = false;
                if (MangaSectionClickController.getUserPaidSections() != null) {
                    HashMap unlockedSections = (HashMap) MangaSectionClickController.getUserPaidSections().get(readMangaId);
                    unlocked = unlockedSections != null && unlockedSections.get("" + sectionId) != null
                            && 1 == ((Integer) unlockedSections.get("" + sectionId)).intValue();
                }
                if (!unlocked) {
                    payMangaSection(sectionId, sectionBean.getAuthority(), StringUtils.emptyIfNull(sectionBean.getSectionName()),
                            StringUtils.emptyIfNull(sectionBean.getSectionTitle()), true, sectionBean, true);
                    return false;
                }
            }
            // The section's own URL replaces the empty one, and the title shows name and title
            // separated by two spaces.
            sectionUrl = sectionBean.getSectionUrl();
            currentMangaSection = sectionBean;
            mTitleTv.setText(StringUtils.emptyIfNull(currentMangaSection.getSectionName()) + "  "
                    + StringUtils.emptyIfNull(currentMangaSection.getSectionTitle()));
        }
        if (!StringUtils.isEmpty(sectionUrl)) {
            acgReadLoadUrl(sectionUrl);
            return false;
        }
        // With no cached list the sections are fetched; getSection calls acgRead again once they
        // arrive.
        if (sectionsBean == null) {
            getSection(readMangaId, sectionId);
        }
        return true;
    }

    /**
     * Opens a URL in the web reader and hides the loading mask first.
     */
    private void acgReadLoadUrl(String url) {
        mAcgReadWebView.prepareLoad();
        // Returning from the native offline path (state 4) refreshes the info bar and moves the
        // web reader back to state 0.
        if (mAcgReadWebView.getLoadState() == 4) {
            mReadBottomInfoModule.refresh();
            mAcgReadWebView.setLoadState(0);
        }
        dismissBeginLoad();
        mAcgReadWebView.loadPage(url);
    }

    private void acgReadNoButton() {
        showToast(R.string.str_read_acg_manga);
    }

    /**
     * Returns true, after a toast, when the web reader is in state 0, so callers can abandon
     * native-only actions.
     */
    private boolean acgReadNoClick() {
        ACGReadWebView webView = this.mAcgReadWebView;
        if (webView != null && webView.getLoadState() == 0) {
            acgReadNoButton();
            return true;
        }
        return false;
    }

    /**
     * 按屏幕宽度把长图切成多段，尾部过短的余量并入最后一段
     */
    private void addCutTopDown(ReadMangaEntity entity, ArrayList<ReadMangaEntity> list) {
        // The cut height is four thirds of the narrower of the image and the screen width, and a
        // leftover shorter than a quarter of that joins the last piece. With a 1080 screen and a
        // 720-wide image, pieces are 960 tall and leftovers under 240 merge.
        int screenWidth = ManhuarenApplication.getWidth();
        // These two fields are shared and are overwritten by every cut.
        TOP_BOTTOM_INCISE_DISTANCE = (entity.getWidth() <= screenWidth ? entity.getWidth() : screenWidth) * 4 / 3;
        TOP_BOTTOM_INCISE_RESTE = TOP_BOTTOM_INCISE_DISTANCE / 4;
        int sliceCount = entity.getHeight() / TOP_BOTTOM_INCISE_DISTANCE;
        // An image shorter than one piece becomes a single piece covering its full height.
        if (sliceCount <= 0) {
            ReadMangaEntity slice = (ReadMangaEntity) entity.clone();
            slice.setTopY(0);
            slice.setBottomY(entity.getHeight());
            slice.setPicLocation(ReadLocationType.TOP);
            list.add(slice);
            return;
        }
        ReadMangaEntity lastSlice = null;
        // For a 3000-tall image with 960-tall pieces: three pieces, 0-960, 960-1920 and 1920-2880.
        for (int index = 0; index < sliceCount; index++) {
            lastSlice = (ReadMangaEntity) entity.clone();
            lastSlice.setTopY(TOP_BOTTOM_INCISE_DISTANCE * index);
            lastSlice.setBottomY(TOP_BOTTOM_INCISE_DISTANCE * (index + 1));
            lastSlice.setPicLocation(ReadLocationType.TOP);
            list.add(lastSlice);
        }
        int rest = entity.getHeight() % TOP_BOTTOM_INCISE_DISTANCE;
        if (rest > 0) {
            // The 120 left over from 3000 is below 240, so the third piece is stretched to 3000; a
            // 3200-tall image leaves 320 and gets a fourth piece, 2880-3200.
            if (rest < TOP_BOTTOM_INCISE_RESTE && lastSlice != null) {
                lastSlice.setBottomY(entity.getHeight());
                return;
            }
            if (sliceCount != 0) {
                ReadMangaEntity restSlice = (ReadMangaEntity) entity.clone();
                restSlice.setTopY(sliceCount * TOP_BOTTOM_INCISE_DISTANCE);
                restSlice.setBottomY(entity.getHeight());
                restSlice.setPicLocation(ReadLocationType.TOP);
                list.add(restSlice);
            }
        }
    }

    /**
     * Merges a newly parsed section into readMangaEntities and numbers its pages. It is
     * synchronized on the activity, so two loads cannot renumber the list at the same time.
     */
    private synchronized void addReadMangaEntities(ArrayList<ReadMangaEntity> list, boolean append) {
        ArrayList<ReadMangaEntity> added = new ArrayList<>();
        int oldSize = readMangaEntities.size();
        int newSize = list.size();
        for (int index = 0; index < newSize; index++) {
            ReadMangaEntity entity = list.get(index);
            // appReadCount is the new section's page count and appCurRead is 1-based within it.
            entity.setAppReadCount(newSize);
            entity.setAppCurRead(index + 1);
            // Appending 12 pages after 30 gives them seeReadLen 30 and curReadProgress 30 to 41.
            if (append) {
                entity.setSeeReadLen(oldSize);
                entity.setCurReadProgress(index + oldSize);
            } else {
                entity.setSeeReadLen(0);
                entity.setCurReadProgress(index);
            }
            added.add(entity);
        }
        // Prepending gives the new pages progress 0 to 11, and every existing page moves up by 12
        // so indices keep matching list positions.
        if (!append) {
            // 插到前面时，已有条目的进度整体后移
            for (int index = 0; index < readMangaEntities.size(); index++) {
                readMangaEntities.get(index).setSeeReadLen(readMangaEntities.get(index).getSeeReadLen() + newSize);
                readMangaEntities.get(index).setCurReadProgress(readMangaEntities.get(index).getCurReadProgress() + newSize);
            }
            readMangaEntities.addAll(0, added);
        } else {
            readMangaEntities.addAll(added);
        }
    }

    /**
     * The insets listener is installed only on API 35 and above; older versions keep the layout's
     * default inset handling.
     */
    private void applyWindowInsetsListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rl_root),
                    (view, insets) -> onApplyWindowInsets(view, insets));
        }
    }

    /**
     * On leaving, offers to add the manga to the collection unless it is already collected; both
     * dialog buttons end with onBackPressed.
     */
    private void backCollectRead() {
        if (!CollectController.isCollected(UserInfoController.getUserId(), mangaId)) {
            SimpleDialog dialog = new SimpleDialog(this);
            dialog.setMessageText(getString(R.string.str_r_finish));
            dialog.setLeftButtonDefaultColor(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    ReadActivity.this.onBackPressed();
                }
            });
            // Confirm stores the collection entry locally with the synced server time and
            // schedules an upload job.
            dialog.setRightButtonDefaultColor(getString(R.string.str_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ReadActivity.getCurrentReadMangaEntity(ReadActivity.this) != null) {
                        CollectInfoBean bean = new CollectInfoBean();
                        bean.setMangaId(StringUtils.toInt(ReadActivity.getCurrentReadMangaEntity(ReadActivity.this).getMangaId()));
                        bean.setMangaName(StringUtils.emptyIfNull(ReadActivity.getCurrentReadMangaEntity(ReadActivity.this).getMangaName()));
                        bean.setLastUpdateTimestamp(String.valueOf(SyncTimeUtil.getSyncedNowMillis()));
                        CollectController.saveCollectInfo(UserInfoController.getUserId(), bean);
                        JobSchedulerUtil.startUploadTask(ReadActivity.this);
                    }
                    dialog.dismiss();
                    ReadActivity.this.onBackPressed();
                }
            });
            // The dialog is not shown when the activity is already finishing, and the method then
            // returns without calling onBackPressed.
            if (!isFinishing()) {
                dialog.show();
            }
            return;
        }
        onBackPressed();
    }

	/**
	 * Returns a new listener on each call; each control dispatches on its view id.
	 */
	@NonNull
	private View.OnClickListener btnOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int id = view.getId();
				if (id == R.id.iv_left) {
					accessFinishRead(ReadActivity.this);
					ClickRecordUtil.recordReadBackClick(ReadActivity.this);
				} else if (id == R.id.iv_right) {
					callOnShare(ReadActivity.this);
					ClickRecordUtil.recordReadShareClick(ReadActivity.this);
				} else if (id == R.id.iv_right2) {
					String mangaName, sectionName;
					int sectionId;
					// Without a native page, the report uses the web section, or -1 and an empty
					// name when there is none.
					if (getCurrentReadMangaEntity(ReadActivity.this) == null) {
						sectionId = getCurrentMangaSection(ReadActivity.this) == null ? -1 : getCurrentMangaSection(ReadActivity.this).getSectionId();
						mangaName = "";
						sectionName = getCurrentMangaSection(ReadActivity.this) == null ? "" : getCurrentMangaSection(ReadActivity.this).getSectionName();
					} else {
						sectionId = getCurrentReadMangaEntity(ReadActivity.this).getSectionId();
						mangaName = getCurrentReadMangaEntity(ReadActivity.this).getMangaName();
						sectionName = getCurrentReadMangaEntity(ReadActivity.this).getSectionName();
					}
					ReportUtil.reportContent(ReadActivity.this, 0, getMangaId(ReadActivity.this), sectionId, mangaName, sectionName);
				} else if (id == R.id.iv_buy_book) {
					// Only a promotion stored in the tag by getMangaPromotionActivity can be
					// opened.
					if (view.getTag() != null && view.getTag() != null && view.getTag() instanceof GetMangaPromotionActivityBean.MangaActivity) {
						GetMangaPromotionActivityBean.MangaActivity mangaActivity = (GetMangaPromotionActivityBean.MangaActivity) view.getTag();
						RouterUtil.openRoute(ReadActivity.this, mangaActivity.getRouteUrl(), mangaActivity.getRouteParams());
					}
				} else if (id == R.id.iv_reward) {
					//打赏
					if (UserInfoController.getUserId() == -1) {
						// A logged-out user (id -1) is sent to login instead of the reward flow.
						Intent intent = new Intent(ReadActivity.this, LoginRegisterActivity.class);
						startActivity(intent);
						return;
					}
					// The flag blocks repeated taps while the balance request runs.
					if (!isBalanceLoading(ReadActivity.this)) {
						setBalanceLoading(ReadActivity.this, true);
						requestBalance(ReadActivity.this, getRewardSettingsBean(ReadActivity.this));
					}
				} else if (id == R.id.iv_reward_close) {
					//关闭
					getRewardLayout(ReadActivity.this).setVisibility(View.GONE);
					// setEnableReward(false) keeps showReward hiding the button until something
					// sets it back.
					setEnableReward(ReadActivity.this, false);
				}
			}
		};
	}

	static String getMangaCoinBalance(ReadActivity activity) {
		return activity.mangaCoinBalance;
	}

	/**
	 * Used by the back button and the recommendation BACK action.
	 */
	static void accessFinishRead(ReadActivity activity) {
		activity.finishRead();
	}

	/**
	 * Moves the info row and the slice view out from under the navigation bar for the current
	 * orientation.
	 */
	private void changeReadScreen() {
		int statusHeight = ScreenUtils.getStatusBarHeight(this);
		boolean hasNavigation = ReadUtil.hasNavigationBar(this);
		boolean isHorizontal = ReadConfig.getModeScreen();
		// Landscape with no rotation yet seen assumes ROTATION_90.
		if (isHorizontal && mRotation == 0) {
			mRotation = Surface.ROTATION_90;//默认值
		}
		Logger.debug("changeReadScreen isHorizontal = " + isHorizontal + " statusHeight " + statusHeight +
				" hasNavigation " + hasNavigation + "\n navigationHeight " + mNavigationHeight +
				" isShowSteepMode " + ReadConfig.getSteepMode() + " mRotation " + mRotation);
		//处理底部按钮偏移
		if (mLlShowInfo != null) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlShowInfo.getLayoutParams();
			if (isHorizontal) {
				// At ROTATION_90 the navigation bar margin goes on the right, and at ROTATION_270
				// on the left.
				if (mRotation == Surface.ROTATION_90) {
					layoutParams.rightMargin = mNavigationHeight;
					layoutParams.leftMargin = 0;
					layoutParams.bottomMargin = 0;
				} else if (mRotation == Surface.ROTATION_270) {
					layoutParams.rightMargin = 0;
					layoutParams.leftMargin = mNavigationHeight;
					layoutParams.bottomMargin = 0;
				}
			} else {
				// In portrait the bottom margin is the navigation height only when steep mode is
				// on; otherwise all margins are zero.
				if (ReadConfig.getSteepMode()) {
					layoutParams.rightMargin = 0;
					layoutParams.leftMargin = 0;
					layoutParams.bottomMargin = mNavigationHeight;
				} else {
					layoutParams.rightMargin = 0;
					layoutParams.leftMargin = 0;
					layoutParams.bottomMargin = 0;
				}
			}
		}
		// The slice view gets a side margin only when a navigation bar exists and the screen is
		// landscape.
		if (mSliceReadView != null && mSliceReadView.getVisibility() == View.VISIBLE) {
			ViewGroup.MarginLayoutParams materialHeaderLp = (RelativeLayout.LayoutParams) mSliceReadView.getLayoutParams();
			if (hasNavigation && isHorizontal) {
				if (mRotation == Surface.ROTATION_90) {
					materialHeaderLp.setMargins(0, 0, mNavigationHeight, 0);
				} else if (mRotation == Surface.ROTATION_270) {
					materialHeaderLp.setMargins(mNavigationHeight, 0, 0, 0);
				}
			} else {
				materialHeaderLp.setMargins(0, 0, 0, 0);
			}
		}
	}

	/**
	 * Linear search for the first section whose other section id equals the given string,
	 * null-safe on both sides; empty or null lists give null.
	 */
	private MangaSectionBean chapterIdToSectionsBean(String otherSectionId, ArrayList<MangaSectionBean> readMangaSections) {
		if (StringUtils.isListEmpty(readMangaSections)) return null;
		for (MangaSectionBean bean : readMangaSections) {
			if (StringUtils.equalsNullSafe(bean.getOtherSectionId(), otherSectionId)) {
				return bean;
			}
		}
		return null;
	}

	/**
	 * Empties the shared list and the top-down reader; removeAllViews clears the other readers.
	 */
	private void clearReadManga() {
		readMangaEntities.clear();
		mTopDownRv.clearEntities();
	}

	static int getMangaId(ReadActivity activity) {
		return activity.mangaId;
	}

	static void requestBalance(ReadActivity activity, RewardSettingsBean bean) {
		activity.getBalance(bean);
	}

	/**
	 * Fades out the loading mask once per showBeginLoad.
	 */
	private void dismissBeginLoad() {
		// A null tag means a fade is already running, because onAnimationStart clears it; a gone
		// mask needs no fade.
		if (mBeginLoadVi != null && (mBeginLoadVi.getVisibility() == View.GONE || mBeginLoadVi.getTag() == null)) {
			return;
		}
		ReadAnimUtil.fadeOutDefault(mBeginLoadVi, new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// Clearing the tag at the start stops a second dismissBeginLoad from starting
				// another fade.
				getBeginLoadVi(ReadActivity.this).setTag(null);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The readers and the progress runnable are told loading ended only after the fade
				// finishes.
				runGoneBeginLoad(ReadActivity.this);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	static int getNextChapterId(ReadActivity activity) {
		return activity.nextChapterId;
	}

	static void requestDetailRewardSettings(ReadActivity activity, int mangaId) {
		activity.getDetailRewardSettings(mangaId);
	}

	/**
	 * Reward turns on only when the global config is present and its pay config reports
	 * enableReward equal to 1; a missing config leaves it off.
	 */
	private void enableReward() {
		boolean enableReward = false;
		GlobalConfigBean globalConfigBean = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
		if (globalConfigBean != null && globalConfigBean.getMangaPayConfig() != null) {
			enableReward = globalConfigBean.getMangaPayConfig().getEnableReward() == 1;
		}
		mEnableReward = enableReward;
	}

	static int getNextId(ReadActivity activity) {
		return activity.nextId;
	}

	/**
	 * Used by ReadChapterLoader to turn saved pages into an app page number.
	 */
	static int accessHistoryPage(ReadActivity activity, ArrayList list, int appReadPage, int remoteReadPage) {
		return activity.getHistoryPage(list, appReadPage, remoteReadPage);
	}

	/**
	 * Back or exit path. After a recommendation swap it records the shown count; otherwise it
	 * shows the exit ad and then asks about collecting.
	 */
	private void finishRead() {
		if (isRecordDislike && interstitialMangaBean != null) {
			// The record is looked up by the current manga id, which after a swap is the
			// recommended manga.
			InterstitialMangaBean _interstitialMangaBean = interstitialMangaBean.get(mangaId);
			if (_interstitialMangaBean == null) {
				onBackPressed();
				return;
			}
			ReadMangaEntity readMangaEntity = null;
			// The section comes from the current page, else from the page at the bottom bar
			// position; if neither exists, the record keeps its old section.
			if (currentReadMangaEntity != null) {
				readMangaEntity = currentReadMangaEntity;
				_interstitialMangaBean.setMangaSectionId(readMangaEntity.getSectionId());
			} else {
				int progress = mReadBottomView.getProgress();
				// indexOutOf is true for an index inside the list.
				if (indexOutOf(progress, readMangaEntities.size())) {
					readMangaEntity = readMangaEntities.get(progress);
					_interstitialMangaBean.setMangaSectionId(readMangaEntity.getSectionId());
				}
			}
			//阅读记录入库
			saveImReadhistory(readMangaEntity);

			// Stamped with the synced server time, which getReadRecommend later uploads as
			// lastShowTime.
			_interstitialMangaBean.setLastShowTime(SyncTimeUtil.getSyncedTimeMillis());
			//按章节累计展示次数
			HashMap<Integer, Integer> showRatioMap = _interstitialMangaBean.getShowRatio();
			// Show counts are per section: a map of {12: 2} becomes {12: 3} when section 12 is
			// shown again, and a new section starts at 1.
			if (showRatioMap == null) {
				showRatioMap = new HashMap<>();
				showRatioMap.put(_interstitialMangaBean.getMangaSectionId(), 1);
				_interstitialMangaBean.setShowRatio(showRatioMap);
			} else {
				showRatioMap = _interstitialMangaBean.getShowRatio();
				showRatioMap.put(_interstitialMangaBean.getMangaSectionId(),
						showRatioMap.get(_interstitialMangaBean.getMangaSectionId()) != null ? (showRatioMap.get(_interstitialMangaBean.getMangaSectionId()) + 1) : 1);
			}
			_interstitialMangaBean.setShowRatio(showRatioMap);
			// Persisted under the same key getReadRecommend reads, so the next request reports the
			// new count.
			SaveCacheController.saveCache(interstitialMangaBean, "interstitialManga_recommend");

			onBackPressed();
		} else {
			// The exit ad closes into promptCollectionManga, which then leaves the screen.
			loadInterstitialAdWhenExitRead();
		}
	}

	static int getNextSectionId(ReadActivity activity) {
		return activity.nextSectionId;
	}

	/**
	 * The boolean becomes getHttpRead's isNextSection, which reaches ReadChapterLoader as
	 * isBackRead.
	 */
	static void accessHttpRead(ReadActivity activity, int mangaId, int sectionId, boolean flag) {
		activity.getHttpRead(mangaId, sectionId, flag);
	}

	/**
	 * 请求后台配置阅读页是否需要展示广告
	 */
	private void getAdStrategy(final int mangaId) {
		// Requests the strategy of type 2 for this manga; only a StrategyReadAd result is applied,
		// and errors are only logged.
		AdControl adControl = new AdControl();
		adControl.requestAdStrategyForType(2, mangaId, new AdControl.MultiAdStrategyCallback() {
			@Override
			public void onError(String errorMessage) {
				Logger.error("getMultiadsstrategy multiAdStrategyFailure ------- " + errorMessage);
			}

			@Override
			public void onStrategyLoaded(Object canDisplayAd) {
				Logger.info("getMultiadsstrategy multiAdStrategySuccess -------");
				if (canDisplayAd instanceof StrategyReadAd) {
					invokeSetAdStrategy(ReadActivity.this, (StrategyReadAd) canDisplayAd);
				}
			}
		});
	}

	/**
	 * Fetches the wallet balance and then opens the reward dialog with the given settings.
	 */
	private void getBalance(RewardSettingsBean rewardSettingsBean) {
		showCircularProgress();
		MHRApiClient.getWalletBalance(new MHRCallbackListener<GetBalanceBean>() {
			@Override
			public void onCustomException(String code, String msg) {
				// Errors clear the loading flag so the next tap can try again.
				setBalanceLoading(ReadActivity.this, false);
				dismissCircularProgress();
			}

			@Override
			public void onFailure(HttpException error) {
				setBalanceLoading(ReadActivity.this, false);
				dismissCircularProgress();
			}

			@Override
			public void onAsyncPreSuccess(GetBalanceBean object) {
				//更新余额
				SaveObjectController.saveBalance(object, UserInfoController.getUserId());
			}

			// The balances are shown as whole numbers, cast to int before being turned into
			// strings.
			@Override
			public void onSuccess(GetBalanceBean object) {
				dismissCircularProgress();
				// A null response clears the flag and opens nothing.
				if (object == null) { setBalanceLoading(ReadActivity.this, false); return; }
				setMangaCoinBalance(ReadActivity.this, StringUtils.toStringOrEmpty((int) object.getMangaCoinBalance()));
				setGiftCoinBalance(ReadActivity.this, StringUtils.toStringOrEmpty((int) object.getGiftCoinBalance()));
				invokeShowRewardDialog(ReadActivity.this, rewardSettingsBean);
			}
		});
	}

	/**
	 * Moves the slice view to entity index whichTotalPageIndex when that entity's page number
	 * equals index, and returns whether it moved.
	 */
	private boolean getCurrentPage(ReadMangaEntity readMangaEntity, int index, SliceReadViewDescriptor descriptor, int whichTotalPageIndex) {
		if (descriptor.isAppPageIndex()) {
			// App page numbers are 1-based, so appCurRead 5 matches index 4; server page numbers
			// are compared directly.
			if (readMangaEntity.getAppCurRead() - 1 == index) {
				mSliceReadView.setDescriptor(descriptor.withPageIndex(whichTotalPageIndex));
				mSliceReadView.refreshPage();
				return true;
			}
		} else {
			if (readMangaEntity.getServerCurRead() == index) {
				mSliceReadView.setDescriptor(descriptor.withPageIndex(whichTotalPageIndex));
				mSliceReadView.refreshPage();
				return true;
			}
		}
		return false;
	}

	/**
	 * Reward settings are requested only when both the section type and the manga type differ from
	 * 2.
	 */
	private void getDetail(final int mangaId) {
		MHRApiClient.getMangaDetail(mangaId, new MHRCallbackListener<GetDetailBean>() {
			@Override
			public void onSuccess(GetDetailBean getDetailBean) {
				if (getDetailBean != null && getDetailBean.getMangaSectionType() != 2 && getDetailBean.getMangaType() != 2) {
					requestDetailRewardSettings(ReadActivity.this, mangaId);
				}
			}

			@Override
			public void onCustomException(String code, String msg) {

			}

			@Override
			public void onFailure(HttpException error) {

			}

		});

	}

	/**
	 * Manga id -1 means nothing is loaded yet, so no request is made.
	 */
	private void getDetailRewardSettings(int mangaId) {
		if (mangaId == -1) return;
		showCircularProgress();
		MHRApiClient.getMangaRewardSettings(mangaId, new MHRCallbackListener<RewardSettingsBean>() {

			@Override
			public void onCustomException(String code, String msg) {
				dismissCircularProgress();
			}

			@Override
			public void onFailure(HttpException error) {
				dismissCircularProgress();
			}

			@Override
			public void onSuccess(RewardSettingsBean object) {
				dismissCircularProgress();
				// A missing DTO or a reward switch that is off stores null, which keeps the reward
				// button hidden.
				if (object == null || object.getRewardSettingsDto() == null || !object.getRewardSettingsDto().isMangaRewardSwitch()) {
					object = null;
				}
				setRewardSettingsBean(ReadActivity.this, object);
			}
		});
	}

	/**
	 * Returns the 1-based app page to resume at, or -1 when there is nothing to resume.
	 */
	private int getHistoryPage(ArrayList<ReadMangaEntity> dataList, int appReadPage, int remoteReadPage) {
		if (dataList == null) return -1;
		if (appReadPage > 0 || remoteReadPage > 0) {
			// A positive app page wins as is. Otherwise the server page is mapped to the first
			// entity with that server page: server page 4 split into app pages 5 and 6 returns 5.
			if (appReadPage > 0) {
				return appReadPage;
			} else if (remoteReadPage > 0) {
				for (Object object : dataList) {
					ReadMangaEntity _readMangaEntity = (ReadMangaEntity) object;
					if (remoteReadPage == _readMangaEntity.getServerCurRead()) {
						return _readMangaEntity.getAppCurRead();
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Entry load, from the intent or from the restored page.
	 */
	private void getHttpRead() {
		Intent intent = getIntent();
		int mangaId = intent.getIntExtra("mangaId", -1);
		this.mangaId = mangaId;
		int sectionId = intent.getIntExtra("sectionId", -1);
		// Both ids missing means there is nothing to open, so the screen closes.
		if (mangaId == -1 && sectionId == -1) {
			showToast("对不起,您选择的漫画有误!!!");
			finish();
			return;
		}

		// Both ad requests start before the pages load and only change flags when they answer.
		getIncentiveVideoAdStrategy(mangaId);

		getAdStrategy(mangaId);

		// A missing extra gives -1, which falls back to the cached coin map, or 0.
		mangaType = intent.getIntExtra("mangaType", -1);
		if (mangaType == -1) {
			mangaType = MangaSectionController.sectionCoinMap.get(mangaId) == null ? 0 : MangaSectionController.sectionCoinMap.get(mangaId);
		}
		int appReadPage = intent.getIntExtra("appReadPage", -1),
				remoteReadPage = intent.getIntExtra("remoteReadPage", -1),
				clipPage = intent.getIntExtra("clipPage", -1);
		String readWebUrl = intent.getStringExtra("readWebUrl");
		// After the first call, with a current page known, the load resumes from that page's
		// manga, section, pages and location instead of the intent.
		if (!isCreate && currentReadMangaEntity != null) {
			mangaId = currentReadMangaEntity.getMangaId();
			this.mangaId = mangaId;
			sectionId = currentReadMangaEntity.getSectionId();
			appReadPage = currentReadMangaEntity.getAppCurRead();
			remoteReadPage = currentReadMangaEntity.getServerCurRead();
			clipPage = currentReadMangaEntity.getLocationInt();
		}
		// Cleared before routing, so later calls use the resume branch.
		isCreate = false;
		// Type 1 uses the web reader; every other type loads native pages and the promotion badge.
		if (mangaType == 1) {//acg
			acgRead(mangaId, sectionId, readWebUrl);
		} else {
			getMangaH5Config(mangaId);
			getHttpRead(mangaId, sectionId, true, appReadPage, remoteReadPage, clipPage);
		}
	}

    /**
     * Shows the manga's promotion badge and stores the promotion in its tag for the click handler.
     */
    private void getMangaH5Config(final int mangaId) {

        MHRApiClient.getMangaPromotionActivity(mangaId, new MHRCallbackListener<GetMangaPromotionActivityBean>() {
            @Override
            public void onSuccess(GetMangaPromotionActivityBean response) {
                if(response == null) return;
                if(response.getMangaActivity() != null){
                    // The badge follows the bottom bar: visible while the bar shows, invisible
                    // otherwise.
                    if(ReadActivity.getReadBottomView(ReadActivity.this).getVisibility() == View.VISIBLE){
                        ReadActivity.getBuyBook(ReadActivity.this).setVisibility(View.VISIBLE);
                    }else{
                        ReadActivity.getBuyBook(ReadActivity.this).setVisibility(View.INVISIBLE);
                    }
                    ReadActivity.getBuyBook(ReadActivity.this).setTag(response.getMangaActivity());
                    ReadActivity.getBuyBook(ReadActivity.this).setImageURI(Uri.parse(response.getMangaActivity().getImageUrl()));
                }else{
                    ReadActivity.getBuyBook(ReadActivity.this).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(HttpException e) {
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
            }

        });
    }

    /**
     * Requests the reward-video strategy and the recommendation data for the manga.
     */
    private void getIncentiveVideoAdStrategy(final int mangaId){
        // The saved strategy version is sent with type 5; the response's version replaces it, so
        // an unchanged strategy can be recognised next time.
        MHRApiClient.getIncentiveVideoAdStrategy(mangaId,SharedPreferencesController.getStringWithDefault("key_read_strategy_version",""),5,new MHRCallbackListener <GetAdStrategyBean>(){
            @Override
            public void onFailure(HttpException e){
                Logger.error("getIncentiveVideoAdStrategy onFailure " + e.getErrorCode() + " " + e.getErrorMessage());
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                Logger.error("getIncentiveVideoAdStrategy onCustomException  errorCode " + errorCode + " errorMessage " + errorMessage );
            }

            @Override
            public void onSuccess (GetAdStrategyBean response) {
                super.onSuccess(response);
                if (response == null){
                    return;
                }

                ReadActivity.setAdStrategyBean(ReadActivity.this, response);
                SharedPreferencesController.putString("key_read_strategy_version",response.getVersion());
            }
        });

        // Recommendation request, cached per manga under "readactivity_recommend" plus the manga
        // id.
        MHRApiClient.getReadRecommend(mangaId, new MHRCallbackListener<GetRecommendBean>() {
            // Version of the cached response, set in onAsyncPreRequest and sent with the request.
            String version = "";
            // First recommended manga chosen for the left-right interstitial, filled in
            // onAsyncPreSuccess.
            InterstitialMangaBean comicInterstitialMangaBean;
            @Override
            public Map<String, Object> onAsyncPrePostParams() {
                Map<String, Object> prePostParams = super.onAsyncPreParams();
                prePostParams.put("version", version);
                // Every persisted record with a last show time is reported back with its section
                // and that section's show count.
                HashMap<Integer, InterstitialMangaBean> tempComicInterstitialMangaBean = (HashMap<Integer, InterstitialMangaBean>) SaveCacheController.readObject("interstitialManga_recommend");
                if(tempComicInterstitialMangaBean != null){
                    ArrayList<Map> interstitialRecommendRecordList = new ArrayList<>();
                    Set<Integer> ltd = tempComicInterstitialMangaBean.keySet();
                    for(int mangaId:ltd){
                        InterstitialMangaBean comicInterstitialMangaBean = tempComicInterstitialMangaBean.get(mangaId);
                        if(comicInterstitialMangaBean != null && comicInterstitialMangaBean.getLastShowTime() > 0){
                            Map<String,Object> interstitialRecommendRecord = new HashMap<>();
                            int sectionId = comicInterstitialMangaBean.getMangaSectionId();
                            ReadhistoryInfoEntity readhistoryInfoEntity = ReadHisotryController.getReadHistory(UserInfoController.getUserId(), comicInterstitialMangaBean.getMangaId());
                            // Saved read history replaces the recommended section when it names a
                            // real section (not -1).
                            if(readhistoryInfoEntity != null && -1 != readhistoryInfoEntity.getSectionId()){
                                sectionId = readhistoryInfoEntity.getSectionId();
                            }
                            interstitialRecommendRecord.put("mangaId",comicInterstitialMangaBean.getMangaId());
                            interstitialRecommendRecord.put("mangaSectionId",sectionId);
                            interstitialRecommendRecord.put("lastShowTime",comicInterstitialMangaBean.getLastShowTime());
                            // A record with no count for the section reports 0.
                            int showCount = 0;
                            if(comicInterstitialMangaBean.getShowRatio() != null){
                                if(comicInterstitialMangaBean.getShowRatio().get(sectionId) != null){
                                    showCount = comicInterstitialMangaBean.getShowRatio().get(sectionId);
                                }
                            }
                            interstitialRecommendRecord.put("showCount",showCount);
                            interstitialRecommendRecord.put("version",comicInterstitialMangaBean.getVersion());
                            interstitialRecommendRecordList.add(interstitialRecommendRecord);
                        }
                    }
                    prePostParams.put("recommendRecord",interstitialRecommendRecordList);
                }
                return prePostParams;
            }

            @Override
            public GetRecommendBean onAsyncPreRequest() {
                // The cached response is returned for immediate use, and its version is remembered
                // for comparison.
                GetRecommendBean recommendBean = (GetRecommendBean) SaveCacheController.readObject("readactivity_recommend" + mangaId);
                if(recommendBean != null) version = recommendBean.getVersion();
                return recommendBean;
            }

            @Override
            public void onAsyncPreSuccess(GetRecommendBean response) {
                // Only a response whose version differs from the cached one is saved.
                if (response != null && !version.equals(response.getVersion())){
                    SaveCacheController.saveObject(response, "readactivity_recommend" + mangaId);
                }
                if(response != null && response.getInterstitialMangas() != null && response.getInterstitialMangas().size() > 0){
                    // The map is rebuilt from this response, so managers no longer recommended
                    // drop out of it.
                    ReadActivity.setInterstitialMangaBean(ReadActivity.this, new HashMap <Integer, InterstitialMangaBean>());
                    HashMap <Integer, InterstitialMangaBean> tempInterstitialMangaBean = (HashMap <Integer, InterstitialMangaBean>) SaveCacheController.readObject("interstitialManga_recommend");
                    List <InterstitialMangaBean> netInterstitialMangas = response.getInterstitialMangas();
                    // With no saved records, the first candidate that is not the current manga and
                    // not collected becomes the interstitial.
                    if (tempInterstitialMangaBean == null) {
                        for (InterstitialMangaBean interstitialMangaBean : netInterstitialMangas){
                            if(interstitialMangaBean != null ){
                                ReadActivity.getInterstitialMangaBean(ReadActivity.this).put(interstitialMangaBean.getMangaId(),interstitialMangaBean);
                                if(comicInterstitialMangaBean == null && mangaId != interstitialMangaBean.getMangaId() && !CollectController.isCollected(UserInfoController.getUserId(), interstitialMangaBean.getMangaId())){
                                    comicInterstitialMangaBean = interstitialMangaBean;
                                }
                            }
                        }
                    }else{
                        for (InterstitialMangaBean interstitialMangaBean : netInterstitialMangas){
                            if(interstitialMangaBean != null ){
                                InterstitialMangaBean tempInterstitialMangaBeanItem = tempInterstitialMangaBean.get(interstitialMangaBean.getMangaId());
                                // A saved record with the same version keeps its section, last
                                // show time and show counts; a new version starts fresh.
                                if(tempInterstitialMangaBeanItem != null && StringUtils.equalsNullSafe(tempInterstitialMangaBeanItem.getVersion(),interstitialMangaBean.getVersion())){
                                    interstitialMangaBean.setMangaSectionId(tempInterstitialMangaBeanItem.getMangaSectionId());
                                    interstitialMangaBean.setLastShowTime(tempInterstitialMangaBeanItem.getLastShowTime());
                                    interstitialMangaBean.setShowRatio(tempInterstitialMangaBeanItem.getShowRatio());
                                }

                                // With saved records, a candidate also needs its show count for
                                // the resume section to be below its dislike ratio. A ratio of 3
                                // with a count of 3 skips it; a manga without a record always
                                // qualifies.
                                if(comicInterstitialMangaBean == null && mangaId != interstitialMangaBean.getMangaId() && !CollectController.isCollected(UserInfoController.getUserId(), interstitialMangaBean.getMangaId())){
                                    int sectionId = interstitialMangaBean.getMangaSectionId();
                                    ReadhistoryInfoEntity readhistoryInfoEntity = ReadHisotryController.getReadHistory(UserInfoController.getUserId(), interstitialMangaBean.getMangaId());
                                    if(readhistoryInfoEntity != null && -1 != readhistoryInfoEntity.getSectionId()){
                                        sectionId = readhistoryInfoEntity.getSectionId();
                                    }

                                    if(tempInterstitialMangaBeanItem != null){
                                        HashMap <Integer, Integer> showRatio = tempInterstitialMangaBeanItem.getShowRatio();
                                        if(showRatio == null || showRatio.get(sectionId) == null || showRatio.get(sectionId) < interstitialMangaBean.getDislikeRatio()){
                                            comicInterstitialMangaBean = interstitialMangaBean;
                                        }
                                    }else{
                                        comicInterstitialMangaBean = interstitialMangaBean;
                                    }
                                }

                                ReadActivity.getInterstitialMangaBean(ReadActivity.this).put(interstitialMangaBean.getMangaId(),interstitialMangaBean);
                            }
                        }
                    }
                    // The merged map is saved under the key finishRead updates.
                    SaveCacheController.saveObject(ReadActivity.getInterstitialMangaBean(ReadActivity.this),"interstitialManga_recommend");
                }
            }

            @Override
            public void onSuccess(GetRecommendBean response, boolean fromCache) {
                if(response != null){
                    GetRecommendEntity recommendEntity = new GetRecommendEntity(response);
                    // A cached response with the same version as before is not pushed to the
                    // readers again.
                    if (!fromCache || !version.equals(recommendEntity.getVersion())){
                        ReadActivity.getTopDownRv(ReadActivity.this).setRecommendEntity(recommendEntity);
                        ReadActivity.getLeftRightRv(ReadActivity.this).setRecommendEntity(recommendEntity);
                    }
                    // The interstitial is applied only on the cached pass.
                    if(fromCache && comicInterstitialMangaBean != null){
                        ReadActivity.getLeftRightRv(ReadActivity.this).setCurrentInterstitial(comicInterstitialMangaBean);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e) {
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }

        });
    }

    /**
     * Each call builds a fresh ReadChapterLoader bound to this activity; the loader reads and
     * writes activity state through the static accessors.
     */
    @NonNull
    private MHRCallbackListener<ReadChapterBean> getReadCallBackListener(final boolean isForward, final int mangaId, final int sectionId, final boolean isBackRead, final int needRefreshWhenError, final int readWayModeType, final int autoChapterCount, final boolean isAutoChapter) {
        // The chapter loader is ReadChapterLoader. Its retry
        // (ReadChapterRetryListener -> callHttpReadFull) shows what the parameters carry: the network
        // flag, the manga and section, the direction (next/previous), the app / server / clip page
        // to resume at, and the interstitial flag.
        return new ReadChapterLoader(this, isBackRead, mangaId, sectionId, isAutoChapter, isForward,
                needRefreshWhenError, readWayModeType, autoChapterCount);
    }

    /**
     * Turns a chapter response into pages, one or more per server image. It returns null when
     * there is no response or no image list.
     */
    private ArrayList<ReadMangaEntity> getReadMangaEntities(int mangaId, ReadChapterBean bean, boolean isForward, boolean isBackRead) {

        if (bean == null || bean.getMangaSectionImages() == null) {
            return null;
        }

        int readWay = 0;
        int sectionId = bean.getMangaSectionId();
        String referer = bean.getHostKey();
        String mangaName = bean.getMangaName();
        String sectionName = bean.getMangaSectionName();
        String sectionTitle = bean.getMangaSectionTitle();

        String readLocalBase = MangaLookup.getLocalSectionPath(mangaId, sectionId);
        String readLocalPic = "";
        String readOldLocalPic = "";
        String readPic = "";

        // Each server image is handled once; serverCurRead is its 0-based position, used for local
        // paths and for the slice and cut info.
        int serverReadCount = bean.getMangaSectionImages().size();
        int serverCurRead = 0;
        List <MHRImgSliceInfoBean> imgSliceInfo = bean.getImgSliceInfo();
        int cutPicCount = 0;
        // Slice and cut info may cover fewer images than the list; images past their end keep
        // default values.
        if (imgSliceInfo != null) {
            cutPicCount = imgSliceInfo.size();
        }
        List <MHRImageInciseBean> inciseInfo = bean.getInciseInfo();
        int inciseInfoCount = 0;
        if (inciseInfo != null) {
            inciseInfoCount = inciseInfo.size();
        }

        int type = 0;
        int coordinateInfo = 0;
        int division = 0;
        int width = 0;
        int height = 0;
        int curReadProgress = 0;
        int isMustPay = 0;
        ArrayList<ReadMangaEntity> list = new ArrayList<>();
        MHRImageInciseBean imageInciseBean;

        inciseInfo = bean.getInciseInfo();
        ReadMangaEntity entity;
        for (int i = 0; i < serverReadCount; i++) {
            // The pay flag is copied onto every page, so initCurrentView can check it for
            // whichever page is visible.
            isMustPay = bean.getIsMustPay();
            entity = new ReadMangaEntity();
            entity.setReferer(referer);
            entity.setIsVerticalMangaSection(bean.getIsVerticalMangaSection());
            entity.setShareIcon(bean.getShareIcon());
            entity.setShareUrl(bean.getShareUrl());
            entity.setShareContent(bean.getShareContent());
            entity.setMangaId(mangaId);
            entity.setMangaName(mangaName);
            entity.setSectionId(sectionId);
            entity.setSectionName(sectionName);
            entity.setSectionTitle(sectionTitle);

            // A non-blank local base path marks the section as present on the device.
            entity.setReadLocalExist(!StringUtils.isBlankObject(readLocalBase));
            entity.setReadLocalBase(readLocalBase);
            readLocalPic = MangaLookup.getLocalPicPath(mangaId, sectionId, serverCurRead);
            entity.setReadLocalPic(readLocalPic);
            readOldLocalPic = MangaLookup.getOldLocalPicPath(mangaId, sectionId, serverCurRead);
            entity.setReadOldLocalPic(readOldLocalPic);
            entity.setServerCurRead(serverCurRead);
            entity.setServerReadCount(serverReadCount);
            readPic = (String) bean.getMangaSectionImages().get(serverCurRead);
            entity.setReadPic(readPic);
            entity.setHostCurCount(0);
            entity.setHostList(bean.getHostList());
            entity.setQuery(bean.getQuery());
            entity.setPicLocation(ReadLocationType.NORMAL);
            entity.setIsMustPay(isMustPay);

            // Slice type and coordinates apply only to images that have slice info.
            if (serverCurRead < cutPicCount) {
                type = imgSliceInfo.get(serverCurRead).getType();
                entity.setType(type);
                coordinateInfo = imgSliceInfo.get(serverCurRead).getCoordinateInfo();
                entity.setCoordinateInfo(coordinateInfo);
            }
            if (serverCurRead < inciseInfoCount) {
                imageInciseBean = inciseInfo.get(serverCurRead);
                width = imageInciseBean.getWidth();
                entity.setWidth(width);
                height = imageInciseBean.getHeight();
                entity.setHeight(height);
                division = imageInciseBean.getPageType();
                entity.setDivision(division);

                // Page type 1 splits the image according to the response's readWay.
                if (imageInciseBean.getPageType() == 1) {
                    entity.setReadWay(bean.getReadWay());
                    readWay = bean.getReadWay();

                    switch (readWay) {
                        // Read ways 0 and 2 show the right half first, then the left; read way 1
                        // the reverse. Each half is a clone with its own location, so 20 images
                        // with one split give 21 pages.
                        case 0:
                        case 2:
                            entity.setPicLocation(ReadLocationType.RIGHT);
                            list.add(entity);
                            entity = (ReadMangaEntity) entity.clone();
                            entity.setPicLocation(ReadLocationType.LEFT);
                            list.add(entity);
                            break;
                        case 1:
                            entity.setPicLocation(ReadLocationType.LEFT);
                            list.add(entity);
                            entity = (ReadMangaEntity) entity.clone();
                            entity.setPicLocation(ReadLocationType.RIGHT);
                            list.add(entity);
                            break;
                        // Read way 3 cuts the image into top-down pieces.
                        case 3:
                            addCutTopDown(entity, list);
                            break;
                        default:
                            list.add(entity);
                            break;
                    }
                } else {
                    // A vertical section is remembered for getReadMode; with cut type 0 the image
                    // is cut into pieces and the top-down reader gets read-way flag 1.
                    if(bean.getIsVerticalMangaSection() == 1){
                        isVerticalMangaSection = 1;
                        if(bean.getVerticalMangaCutType() == 0){
                            mTopDownRv.setReadWayFlag(1);
                        }
                        if(bean.getVerticalMangaCutType() == 0){
                            addCutTopDown(entity, list);
                        }else{
                            list.add(entity);
                        }
                    }else{
                        list.add(entity);
                    }
                }
            } else {
                list.add(entity);
            }

            // Advances the server position even when one image produced several pages.
            serverCurRead++;
        }

        // isBackRead pages are numbered on their own (1 to n, progress 0 to n-1) and are not
        // merged into the shared list.
        if (isBackRead) {
            int len = list.size();
            //应用阅读下的，总页数、已阅读页数
            for (int i = 0; i < len; i++) {
                entity = list.get(i);
                entity.setAppReadCount(len);
                entity.setAppCurRead(i + 1);
                entity.setSeeReadLen(0);
                entity.setCurReadProgress(curReadProgress);
                curReadProgress++;
            }
            // Their adjacency goes into the interstitial fields, which RESET applies when the user
            // moves to these pages.
            this.interstitialPreIsWai = bean.isReadPreIsWai();
            this.interstitialRealPre = bean.getRealPreChapter();
            this.interstitialNextIsWai = bean.isReadNextIsWai();
            this.interstitialRealNext = bean.getRealNextChapter();
            this.interstitialPreviousId = bean.getPreviousId();
            this.interstitialNextId = bean.getNextId();

        } else {
            // All other responses are merged at the end (forward) or the front, and previous and
            // next ids are updated without chaining another load.
            addReadMangaEntities(list, isForward);
            initUpDownId(bean, isForward, false);
        }
        return list;
    }

    /**
     * Returns 2 only when the setting for the current orientation is 2, and 1 otherwise.
     */
    private int getReadMode(final boolean horizontal) {
        int read_way = 1;
        if (horizontal) {
            int horizontalReadMode = ReadConfig.getHorizontalReadMode();
            if (horizontalReadMode == 2) {
                read_way = horizontalReadMode;
            }
        } else {
            // A vertical section always gets 1 in portrait.
            if(isVerticalMangaSection == 1){
                return 1;
            }
            int verticalReadMode = ReadConfig.getVerticalReadMode();
            if (verticalReadMode == 2) {
                read_way = verticalReadMode;
            }
        }
        return read_way;
    }

    private void goneAllBottom() {
        goneAllBottom(null);
    }

    /**
     * Hides the loading mask once its fade ends.
     */
    private void goneBeginLoad() {
        // Finishing a load after the top-down recommendation swap arms the show-count record in
        // finishRead.
        if(isLoadTopDownInterstitial && mTopDownRv.getVisibility() == View.VISIBLE){
            isRecordDislike = true;
        }
        // Tag 1 keeps dismissBeginLoad from returning early the next time the mask is shown.
        mBeginLoadVi.setTag(1);
        mBeginLoadVi.setVisibility(View.GONE);
        if (mLeftRightRv != null) {
            mLeftRightRv.setIsLoadSuccess(true);
        }

        if (mSliceReadView != null) {
            mSliceReadView.setIsLoadSuccess(true);
        }
        
        // The loading image and the fake-progress runnable are released with the mask.
        GlideFunctionsKt.clearImage(this, mBeginLoadIv);
        mBeginLoadPb.removeCallbacks(beginRunnable);
    }

    /**
     * 隐藏底部相关视图控件
     */
    private synchronized void goneBottom() {
        // After hiding the bars, the info row is refreshed when the web reader is in state 4.
        goneAllBottom();
        showSimpleInfo();
    }

    // Accessors used by callbacks in the other parts of this class
    static int getPreviousChapterId(ReadActivity activity) {
        return activity.previousChapterId;
    }

    /**
     * The first int reaches getHttpRead as the manga id and the second as the section id; the two
     * booleans become isNextSection and needAlert.
     */
    static void callHttpRead(ReadActivity activity, int sectionId, int position, boolean isForward, boolean needFilterAlert) {
        activity.getHttpRead(sectionId, position, isForward, needFilterAlert);
    }

    static int getPreviousId(ReadActivity activity) {
        return activity.previousId;
    }

    /**
     * The arguments go unchanged, in order, to the eight-argument getHttpRead.
     */
    static void callHttpReadFull(ReadActivity activity, boolean isRefresh, int sectionId, int position, boolean needFilterAlert, int cacheArg1, int cacheArg2, int cacheArg3, boolean isSecond) {
        activity.getHttpRead(isRefresh, sectionId, position, needFilterAlert, cacheArg1, cacheArg2, cacheArg3, isSecond);
    }

    private void initBeginLoad() {
        mBeginLoadVi = findViewById(R.id.ll_begin_load);
        // A null listener still makes the mask clickable, so touches on it do not reach the
        // readers below.
        mBeginLoadVi.setOnClickListener(null);
        mBeginLoadIv = findViewById(R.id.iv_begin_load);
        mBeginLoadPb = findViewById(R.id.pb_begin_load);
        // The mask is shown from the start, before any reader exists; showBeginLoad null-checks
        // the readers for this reason.
        showBeginLoad();
    }

    /**
     * Applies a newly visible page to the title, info row and interstitial timer, and switches to
     * the top-down reader when a vertical section appears.
     */
    private void initCurrentView(ReadMangaEntity currentReadMangaEntity) {
        if (currentReadMangaEntity == null) {
            return;
        }
        boolean isAutoRead = false;
        // Only a change of the vertical flag is acted on, so pages of the same section do nothing
        // here.
        if (isVerticalMangaSection != currentReadMangaEntity.getIsVerticalMangaSection()) {
            isVerticalMangaSection = currentReadMangaEntity.getIsVerticalMangaSection();
            // a vertical section is always shown in the top-down reader
            if (mTopDownRv.getVisibility() != View.VISIBLE && currentReadMangaEntity.getIsVerticalMangaSection() == 1) {
                // The pager and slice view are hidden, and the top-down list is rebuilt from the
                // whole shared list.
                mLeftRightRv.setVisibility(View.GONE);
                mSliceReadView.setVisibility(View.GONE);
                mTopDownRv.setVisibility(View.VISIBLE);
                int progress = 0;
                if (readMangaEntities != null && readMangaEntities.size() > 0) {
                    // The mask covers the rebuild, and the top-down target is the bar position
                    // plus 1, matching that reader's one-item offset.
                    showBeginLoad();
                    removeAllViews();
                    progress = mReadBottomView.getProgress();
                    topDownNotify(null, true, progress + 1);
                }
                if (progress != -1) {
                    final int position = progress;
                    // The seek is posted so it runs after the reader has laid out the rebuilt
                    // list.
                    mTopDownRv.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            ReadActivity.getTopDownRv(ReadActivity.this).seekToPosition(position + 1);
                        }
                    });
                }
                // The bottom bar is given a vertical layout with read mode 1.
                mReadBottomView.updateAutomaticButton(false, 1);
            }
        }
        // Stored only after the vertical check, so that check compares against the previous page.
        this.currentReadMangaEntity = currentReadMangaEntity;
        mReadBottomInfoModule.setProgressText(mReadBottomView.getSectionProgress());
        // In the pager the info row hides while the bottom bar shows and is refreshed otherwise.
        if (mLeftRightRv.getVisibility() == View.VISIBLE) {
            if (mReadBottomView.isShown()) {
                mReadBottomInfoModule.hide();
            } else {
                mReadBottomInfoModule.refresh();
            }
        }
        mReadBottomInfoModule.setSectionText(StringUtils.emptyIfNull(currentReadMangaEntity.getSectionName()));
        mTitleTv.setText(StringUtils.emptyIfNull(currentReadMangaEntity.getSectionName()) + "  "
                + StringUtils.emptyIfNull(currentReadMangaEntity.getSectionTitle()));
        mTitleTv.setTag(currentReadMangaEntity.getMangaName());
        // Interstitial timing is tracked only on pages with isMustPay 0.
        if (currentReadMangaEntity.getIsMustPay() == 0) {
            if (mTopDownRv.getVisibility() == View.VISIBLE) {
                int pageIndex = mTopDownRv.pageIndex;
                // A top-down page index of 0 is not recorded.
                if (pageIndex != 0) {
                    ReadInterstitialAdManager.setPageIndex(pageIndex);
                }
            } else if (mLeftRightRv.getVisibility() == View.VISIBLE) {
                ReadInterstitialAdManager.setPageIndex(mLeftRightRv.pageIndex);
            }
            ReadInterstitialAdManager.setSectionId(currentReadMangaEntity.getSectionId());
            if (ReadInterstitialAdManager.isEnabled()) {
                if (mTopDownRv.getVisibility() == View.VISIBLE && mTopDownRv.isAutoRead()) {
                    isAutoRead = true;
                }
                Logger.debug("isAutoReadModel: " + isAutoRead);
                // A running auto-read blocks the interstitial countdown, and shouldShow(1) decides
                // whether this change earns one.
                if (!isAutoRead && ReadInterstitialAdManager.shouldShow(1)) {
                    loadInterstitialAdWhenReadNextChapter();
                }
            }
        }
    }

    private void initReadTipModule() {
        mReadTipModule = new ReadTipModule(this, findViewById(R.id.v_read_tip));
    }

    private void initTip() {
        if (mTopDownRv.getVisibility() == View.VISIBLE || mSliceReadView.getVisibility() == View.VISIBLE) {
            mReadTipModule.showScrollTip(false);
        } else if (mLeftRightRv.getVisibility() == View.VISIBLE) {
            mReadTipModule.showVerticalTip(mLeftRightRv.isLeftRightMode());
        }
    }

    /**根据章节数据更新上一话、下一话id，需要时继续加载相邻的话*/
    private void initUpDownId(ReadChapterBean bean, boolean isNext, boolean isLoad){
        // Forward loads always replace the next id; the previous id is taken only while it is
        // still -6, right after a reset.
        if(isNext){
            // For example, after a reset, loading section 50 forward sets previous 49 and next 51
            // from the response; loading 51 forward then keeps previous 49 and sets next from its
            // response.
            if(previousId == -6){
                previousId = bean.getPreviousId();
                mTopDownRv.setPrevLoadState(previousId);
                mLeftRightRv.setPreviousId(previousId);
                readPreIsWai = bean.isReadPreIsWai();
                realPreChapter = bean.getRealPreChapter();
            }
            // realNextChapter and readNextIsWai come from the same response as nextId, so
            // loadSection's filter always sees matching values.
            nextId = bean.getNextId();
            realNextChapter = bean.getRealNextChapter();
            readNextIsWai = bean.isReadNextIsWai();
            mTopDownRv.setNextLoadState(nextId);
            mLeftRightRv.setNextId(nextId);
            // With isLoad, a real next id chains the next section load at once.
            if(isLoad && nextId > 0){
                loadSection(bean.getMangaId(), nextId, bean.getMangaSectionId(), true);
            }
        }else{
            // Backward loads mirror this: the next id is taken only while it is -6, and the
            // previous id is always replaced.
            if(nextId == -6){
                nextId = bean.getNextId();
                mTopDownRv.setNextLoadState(nextId);
                mLeftRightRv.setNextId(nextId);
                realNextChapter = bean.getRealNextChapter();
                readNextIsWai = bean.isReadNextIsWai();
            }
            previousId = bean.getPreviousId();
            mTopDownRv.setPrevLoadState(previousId);
            mLeftRightRv.setPreviousId(previousId);
            readPreIsWai = bean.isReadPreIsWai();
            realPreChapter = bean.getRealPreChapter();
            if(isLoad && previousId > 0){
                loadSection(bean.getMangaId(), previousId, bean.getMangaSectionId(), false);
            }
        }
    }

    /**
     * Decides whether to load a section over the network. It returns false only with no network or
     * a null load, and loadSection then falls back to downloaded sections.
     */
    private boolean isNetwork(LoadSection loadSection){
        if(loadSection==null){
            return false;
        }
        if(AppUtil.isNetworkAvailable(this)) {
            // On the first launch the section loads without any downloaded-section choice.
            if(AppConfig.launchCount == 1){
                loadSection.run();
            }else{
                // A section already on the device loads directly.
                if(OfflineMangaController.isSectionDownloaded(mangaId,loadSection.sectionId)){
                    loadSection.run();
                    return true;
                }

                // Nearest downloaded section after (forward) or before the current one, or -1.
                int goChapter;
                if(loadSection.isForward){
                    goChapter = OfflineMangaController.findDownloadedAhead(loadSection.chapterId,loadSection.position);
                }else{
                    goChapter = OfflineMangaController.findDownloadedBehind(loadSection.chapterId,loadSection.position);
                }
                // Without local sections the load goes ahead; after an earlier skip choice with a
                // downloaded section found, it is redirected there without the dialog.
                if(!isLoaclManga || (isNetworkDialog && isLoaclManga && goChapter != -1)){
                    if(isNetworkDialog && isLoaclManga){
                        if(goChapter == -1){
                            showToast(getString(R.string.str_download_last_section));
                            if(mTopDownRv!=null && mTopDownRv.getVisibility()==0) {
                                mTopDownRv.setLoadTextResId(2, loadSection.isForward);
                            }
                            return true;
                        }
                        loadSection.sectionId = goChapter;
                    }
                    loadSection.run();
                    return true;
                }
                // Otherwise the dialog asks whether to read over the network or skip to a
                // downloaded section.
                if (mIsNetworkDialog == null) {
                    mIsNetworkDialog = new SimpleDialog(this);
                    mIsNetworkDialog.setCancelable(false);
                    mIsNetworkDialog.setMessageText(getString(R.string.str_read_network_content));
                }
                // Reading online forgets the skip choice and loads without the filter alert.
                mIsNetworkDialog.setLeftButton(getString(R.string.str_read_net_read),getResources().getColor(R.color.color_8), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIsNetworkDialog.dismiss();
                        isNetworkDialog = false;
                        loadSection.needFilterAlert = false;
                        loadSection.run();
                    }
                });
                // The right button reads as skip when a downloaded section exists and as don't
                // read otherwise.
                mIsNetworkDialog.setRightButton(getString(goChapter == -1 ? R.string.str_read_no_see : R.string.str_read_skip),getResources().getColor(R.color.color_3), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIsNetworkDialog.dismiss();
                        isNetworkDialog = false;
                        // Skipping remembers the choice only when a downloaded section was found.
                        if(goChapter != -1){
                            isNetworkDialog = true;
                        }

                        // With nothing downloaded, the top-down footer gets text 2 instead of a
                        // load.
                        if(goChapter!=-1){
                            loadSection.sectionId = goChapter;
                            loadSection.needFilterAlert = false;
                            loadSection.run();
                        }else{
                            showToast(getString(R.string.str_download_last_section));
                            if(mTopDownRv!=null && mTopDownRv.getVisibility()==0) {
                                mTopDownRv.setLoadTextResId(2, loadSection.isForward);
                            }
                        }
                    }
                });
                if(!isFinishing()) {
                    mIsNetworkDialog.show();
                }
            }
            // With network the method reports handled even while the dialog waits.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Pads the top bar and the bottom bar container clear of system bars and display cutouts.
     */
    private WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets inset = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        // The root gets no padding; only the bars are padded.
        v.setPadding(0, 0, 0, 0);
        // Hidden bars keep their old padding until the next insets pass.
        if(!isGone) {
            if (mReadTopView != null) {
                mReadTopView.setPadding(inset.left, 0, inset.right, 0);
            }
            if (mReadBottomView != null) {
                mReadBottomView.setContainerPadding(inset.left, inset.right, inset.bottom);
            }
        }
        // Consuming the insets stops them from reaching the child views.
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Loads the shared list into the left-right reader and places it at a position.
     */
    private void leftRightNotify(ArrayList<ReadMangaEntity> mangaEntities, int mangaId, boolean isPrevious, boolean notify, int load){
        LeftRightReadViewDescriptor leftRightViewDescriptor = mLeftRightRv.getDescriptor();
        // Emptiness is read before the list is replaced, because the next line points the reader
        // at the shared list.
        boolean isEmpty = leftRightViewDescriptor.getPrimaryItems()==null || leftRightViewDescriptor.getPrimaryItems().size()==0;
        leftRightViewDescriptor.setPrimaryItems(readMangaEntities);
        // A null page list reloads at position 1 and marks reading toward the next page; otherwise
        // position comes from load.
        if(mangaEntities==null){
            leftRightViewDescriptor.setPosition(1);
            mLeftRightRv.setReadNext(true);
        }else{
            leftRightViewDescriptor.setPosition(load);
        }

        mLeftRightRv.setDescriptor(leftRightViewDescriptor);
        mLeftRightRv.reloadEntities(notify);

        // When the reader has a top loader, the value passed to setPreviousSection is one higher.
        if(mLeftRightRv.hasTopLoad()){
            mangaId++;
        }
        // Outside the previous-section case it is passed only while the first page is showing; in
        // that case only after the first page, with the old list non-empty and the value above 0.
        if(!isPrevious && mLeftRightRv.isFirstPage()){
            mLeftRightRv.setPreviousSection(mangaId);
        }else if(isPrevious && !mLeftRightRv.isFirstPage() && !isEmpty && mangaId>0){
            mLeftRightRv.setPreviousSection(mangaId);
        }

        // The reader takes the current loading flag.
        mLeftRightRv.setIsLoadMangaSection(isLoadMangaSection);
    }

    /**
     * Returns true when the web reader took the load; callers then skip the native request.
     */
    private boolean loadAcgRead(int mangaId, int mangaSectionId){
        if(mangaType == 1){
            // A web load first stops a running top-down auto-read.
            if(mTopDownRv.getVisibility()==0 && mTopDownRv.isAutoRead()){
                mTopDownRv.setAutoRead(false);
                mReadBottomView.setAutomaticState(false);
            }
            acgRead(mangaId, mangaSectionId,  "");
            return true;
        }
        return false;
    }

    /**
     * Shows the exit ad; leaving the screen waits for the ad to close.
     */
    private void loadInterstitialAdWhenExitRead(){
        ReadInterstitialAdManager.loadExitAd(this, new ReadInterstitialAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                promptCollectionManga();
            }
        });
    }

    /**重置并开始插屏广告倒计时*/
    private void loadInterstitialAdWhenReadNextChapter(){
        // The ad is reset first, so an ad from the previous section is not shown.
        ReadInterstitialAdManager.resetAd();

        ReadInterstitialAdManager.startAdCountdown(new AdTimerCallback() {
            @Override
            public void onTick(long secondsLeft) {
                // Each tick shows the loading overlay with the seconds left.
                mSlLoadingAd.setVisibility(View.VISIBLE);
                String text = getResources().getString(R.string.loading_ad_countdown, secondsLeft);
                mTvLoadingAd.setText(text);
            }

            @Override
            public void onFinish() {
                // The overlay hides when the countdown ends.
                mSlLoadingAd.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requests a neighbouring section, applying the filter-episode setting and an offline
     * fallback.
     */
    private void loadSection(int mangaId, int sectionId, int currentSectionId, boolean isNext){
        // With the filter on, the request can move to the real neighbour from the response.
        if(ReadConfig.getFilterEpisode()){
            // A downloaded target with either Wai flag set makes itself the starting point of the
            // downloaded-section search.
            if(OfflineMangaController.isSectionDownloaded(mangaId, sectionId) && (readNextIsWai || readPreIsWai)){
                currentSectionId = sectionId;
            }
            // Forward: a positive realNextChapter replaces the target, so next 51 with real next
            // 53 loads 53; -2 stops with a toast.
            if(isNext){
                if(realNextChapter > 0){
                    sectionId = realNextChapter;
                }
                // Checked after the replacement, so -2 is reached only when no real next section
                // exists.
                if(realNextChapter == -2){
                    showToast(getString(R.string.str_no_section));
                    return;
                }
            }else{
                if(realPreChapter > 0){
                    sectionId = realPreChapter;
                }
                if(realPreChapter == -1){
                    showToast(getString(R.string.str_no_section));
                    return;
                }
            }
        }
        // The LoadSection carries the manga id as chapterId and the current section as position,
        // which is what the downloaded search needs.
        LoadSection section = new LoadSection(mangaId, sectionId, currentSectionId, isNext);
        // A false result means no network.
        if(!isNetwork(section)){
            // 无网络时只读取已下载的话
            if(OfflineMangaController.isSectionDownloaded(mangaId, section.sectionId)){
                section.run();
                return;
            }
            // -1 and -2 are the no-section values, so there is nothing to search from.
            int targetId = section.sectionId;
            if(targetId != -2 && targetId != -1){
                section.needFilterAlert = false;
                int goChapter;
                // The nearest downloaded section in the chosen direction is loaded without the
                // filter alert.
                if(isNext){
                    goChapter = OfflineMangaController.findDownloadedAhead(section.chapterId, section.position);
                }else{
                    goChapter = OfflineMangaController.findDownloadedBehind(section.chapterId, section.position);
                }
                if(goChapter != -1){
                    section.sectionId = goChapter;
                    section.run();
                    return;
                }
                // No downloaded section: toast, and top-down footer text 2.
                showToast(getString(R.string.str_download_last_section));
                if(mTopDownRv!=null && mTopDownRv.getVisibility()==0){
                    mTopDownRv.setLoadTextResId(2, isNext);
                }
            }else{
                showToast(getString(R.string.str_no_section));
            }
        }
    }

    /**按广告策略决定是否弹出激励广告*/
    private void nextSectionShow(GetIncentiveVideoAdBean adBean, GetAdStrategyBean.AdShowStrategy strategy){
        // Shows the reward-video offer only while today's count is below the strategy's daily
        // limit.
        int dayShowCount = strategy.getDayShowCount();
        int todayCount = mRewardVideoManager.getShowAdCount();
        long currentTime = System.currentTimeMillis();
        long pastTime = mRewardVideoManager.getPlayAdTime();
        Logger.info("RewardVideoManager nextSectionShow dayCount " + dayShowCount + " day "
                + todayCount + " currentTime " + currentTime + " pastTime " + pastTime);
        if(todayCount < dayShowCount){
            // A stored play time later than now blocks the offer and sets show state 0.
            if(pastTime > currentTime){
                mRewardVideoManager.setShowState(0);
                return;
            }
            // Ads are turned back on in every reader before the section check.
            mRewardVideoManager.setShowState(1);
            ReadInterstitialAdManager.setShowAd(true);
            mTopDownRv.setAdEnabled(true);
            mLeftRightRv.setShowAd(true);
            int sectionCount = strategy.getSectionCount();
            int count = mRewardVideoManager.getSectionCount();
            // The offer appears every sectionCount-th counted section; with sectionCount 3, counts
            // 0, 3 and 6 qualify.
            boolean isShow = count % sectionCount == 0;
            Logger.debug("RewardVideoManager nextSectionShow sectionCount " + sectionCount
                    + " count " + count + " is = " + isShow);
            if(isShow){
                // The ad bean gets page type 5 before the manager keeps it.
                if(adBean != null){
                    adBean.setAdPageType(5);
                    mRewardVideoManager.setAdBean(adBean);
                }
                showRewardDialog(strategy);
                // The show is recorded only after the dialog opens.
                mRewardVideoManager.onAdShown();
            }
        }
    }

    /**退出阅读时，若阅读超过[COLLECT_TIME]并且已读到其他话，则提示收藏*/
    private void promptCollectionManga(){
        // Asks about collecting only after more than COLLECT_TIME (180000 ms, three minutes) since
        // the first section and only if the user moved to another section.
        if(currentReadMangaEntity != null && firstSectionTime>0) {
            long timeMillis = System.currentTimeMillis() - firstSectionTime;
            if(timeMillis>COLLECT_TIME && firstSectionId!=currentReadMangaEntity.getSectionId()){
                backCollectRead();
            }else{
                onBackPressed();
            }
        }else{
            onBackPressed();
        }
    }

    // 分享
    private void onShare() {
        // Without a native page, the web reader answers with its notice and anything else reports
        // a failure.
        if (currentReadMangaEntity == null) {
            if (currentMangaSection != null) {
                acgReadNoButton();
            } else {
                showToast("分享获取信息失败");
            }
            return;
        }
        // Shares plain text: the manga name as subject, and content and URL on two lines.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        String mangaName = currentReadMangaEntity.getMangaName();
        intent.putExtra(Intent.EXTRA_SUBJECT, StringUtils.toStringOrEmpty(mangaName));
        String shareContent = currentReadMangaEntity.getShareContent();
        String shareUrl = currentReadMangaEntity.getShareUrl();
        String extraText = StringUtils.toStringOrEmpty(shareContent) + "\n" + StringUtils.toStringOrEmpty(shareUrl);
        intent.putExtra(Intent.EXTRA_TEXT, extraText);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A device with no share target gets a toast instead of a crash.
        try {
            safedkStartActivity(this,Intent.createChooser(intent, "分享到"));
        } catch (ActivityNotFoundException e) {
            showToast("找不到该分享应用组件");
        }
    }

    /**
     * 滑到最后一项时加载下一话
     * @param entity 阅读实体
     */
    private void onLastItem(final ReadMangaEntity entity){
        // -2 means no next section, so nothing is requested.
        if(nextId != -2) {
            // During a load only the top-down reader reports it; the others stay silent.
            if (isLoadMangaSection) {
                if (mTopDownRv.getVisibility() == 0) {
                    showToast(getString(R.string.str_section_load));
                }
            } else if(nextId > 0) {
                // Web-type manga load through the web reader; others through loadSection, starting
                // from this page's section.
                if(!loadAcgRead(entity.getMangaId(), nextId)){
                    loadSection(entity.getMangaId(), nextId, entity.getSectionId(), true);
                }
            }
        }
    }

    // 入口，阅读上一章
    private void onFirstItem(final ReadMangaEntity entity){
        // Mirror of onLastItem for the previous section, where -1 means none.
        if(previousId!=-1) {
            if (isLoadMangaSection) {
                if (mTopDownRv.getVisibility() == 0) {
                    showToast(getString(R.string.str_section_load));
                }
            } else if(previousId > 0) {
                if(!loadAcgRead(entity.getMangaId(), previousId)){
                    loadSection(entity.getMangaId(), previousId, entity.getSectionId(), false);
                }
            }
        }
    }

    /**
     * Does nothing before the bottom bar exists.
     */
    private void onComment(){
        if(mReadBottomView==null){
            return;
        }
        skipCommentAty();
    }

    /**
     * Web-reader request to go to another section. It returns true only when a downloaded section
     * was moved into the native readers.
     */
    private boolean onChangeSection(String sectionUrl, String sectionId, String payOrderNo){
        // Looks the section up without resuming or asking to pay twice; the second string is used
        // as the other section id.
        MangaSectionBean mangaSection = acgAppPay(sectionId, payOrderNo, false, false);
        if(mangaSection != null){
            currentMangaSection = mangaSection;
            mTitleTv.setText(StringUtils.toStringOrEmpty(currentMangaSection.getSectionName())
                    + "  " + StringUtils.toStringOrEmpty(currentMangaSection.getSectionTitle()));
            mangaSection.getSectionUrl();
            int mangaSectionId = mangaSection.getSectionId();
            boolean downloaded = false;
            if(mangaId!=-1 && mangaSectionId!=-1){
                downloaded = OfflineMangaController.isSectionDownloaded(mangaId, mangaSectionId);
            }
            // Only downloaded sections leave the web view; first the web state moves from 0 to 4
            // and the native state is reset.
            if(downloaded){
                if(mAcgReadWebView.getState()==0){
                    mAcgReadWebView.setState(4);
                    showSimpleInfo();
                    resetSection();
                    clearReadManga();
                }
                getHttpRead(mangaId, mangaSectionId, true);
                return true;
            }
        }
        // false lets the web view go on with its own navigation.
        return false;
    }

    /**付费*/
    private void payMangaSection(final int mangaId, final int sectionId, final String desType, final String payOrderNo, final boolean open){
        // Arguments pass by position into the seven-argument overload: mangaId lands in its
        // sectionId, sectionId in authority, the two strings in section name and title, open in
        // isForward; with no section given and no URL load.
        payMangaSection(mangaId, sectionId, desType, payOrderNo, open, null, false);
    }

    private void reportPaySectionData(ReadChapterBean bean){
        // Reported only when the response has a pay order number.
        if(!TextUtils.isEmpty(bean.getPayOrderNo())){
            HttpAgent.trackBean(132,
                    new CostEventBean(bean.getPayOrderNo(), bean.getMangaId(),
                    Long.valueOf(bean.getMangaSectionId()), null, 3, null, null,
                    bean.getPayReadingCoupons(), false, 2,
                    SaveCacheController.getMangaName(mangaId) + bean.getMangaSectionName()), true);
        }
    }

    private void reportReadSectionData(ReadChapterBean bean){
        GetSectionsBean sectionsBean = MangaSectionController.sectionsByMangaId.get(bean.getMangaId());
        // Reported only for sections in the cached words list, with that section's sort value.
        if(sectionsBean != null){
            ArrayList<MangaSectionBean> mangaWords = sectionsBean.getMangaWords();
            if(mangaWords != null && mangaWords.size() > 0){
                for(MangaSectionBean sectionBean : mangaWords){
                    if(bean.getMangaSectionId() == sectionBean.getSectionId()){
                        HttpAgent.trackEvent(136,
                                new CartoonChapterClickEventBean(bean.getMangaName(), bean.getMangaId(),
                                bean.getMangaSectionName(), Long.valueOf(bean.getMangaSectionId()),
                                sectionBean.getSectionSort()));
                        return;
                    }
                }
            }
        }
    }

    // 保存阅读历史
    private void saveReadHistory(){
        // Saves the page at the bottom bar position; a position outside the list saves nothing.
        int progress = mReadBottomView.getProgress();
        ReadMangaEntity mangaEntity = null;
        if(indexOutOf(progress, readMangaEntities.size())){
            mangaEntity = readMangaEntities.get(progress);
        }
        if(mangaEntity != null){
            int manga_id = mangaEntity.getMangaId();
            String mangaName = mangaEntity.getMangaName();
            int section_id = mangaEntity.getSectionId();
            String sectionName = mangaEntity.getSectionName();
            String sectionTitle = mangaEntity.getSectionTitle();
            // The section sort is always saved as 0.
            int sectionSort = 0;
            int appCurRead = mangaEntity.getAppCurRead();
            int serverCurRead = mangaEntity.getServerCurRead();
            ReadSaveDataUtil.saveReadHistory(manga_id,sectionSort,mangaName,sectionName,sectionTitle,section_id,serverCurRead, appCurRead, mangaEntity.getLocationInt(), isRecordRead);
        }
    }

    /**
     * Sends one history record to the server; failures are ignored.
     */
    private void saveImReadhistory(ReadMangaEntity mangaEntity){
        if(mangaEntity!=null){
            HashMap<String, Object> map = new HashMap<>();
            map.put("mangaId", mangaEntity.getMangaId());
            map.put("sectionId", mangaEntity.getSectionId());
            map.put("sectionPage", mangaEntity.getServerCurRead());
            map.put("sectionApppage", mangaEntity.getAppCurRead());
            map.put("lastUpdateTimestamp", SyncTimeUtil.getSyncedTimeMillis());

            ArrayList<HashMap<String, Object>> readHistory = new ArrayList<>();
            readHistory.add(map);

            MHRApiClient.saveImReadHistory(readHistory, new MHRCallbackListener() {
                @Override
                public void onCustomException(String url, String exception) {

                }

                @Override
                public void onFailure(HttpException httpException) {

                }
            });
        }
    }

    private void resetSection(){
        // The mask goes up before the views are cleared, so the user never sees an empty reader.
        showBeginLoad();
        removeAllViews();
        // Both ids go back to -6, so the next initUpDownId fills both from the new response.
        previousId = -6;
        nextId = -6;
    }

	/**
	 * Linear search by section id; empty or null lists give null.
	 */
	private MangaSectionBean sectionIdToSectionsBean(int sectionId, ArrayList<MangaSectionBean> secs) {
		if (StringUtils.isListEmpty(secs)) {
			return null;
		}
		for (MangaSectionBean b : secs) {
			if (b.getSectionId() == sectionId) {
				return b;
			}
		}
		return null;
	}

	/**
	 * Applies the reading-ad strategy to the interstitial manager and both readers; a null
	 * strategy changes nothing.
	 */
	private void setAdStrategy(StrategyReadAd strategy) {
		Logger.debug("getMultiadsstrategy setAdStrategy -------");
		if (strategy == null) {
			return;
		}
		int isOpenAfterLastPage = 0;
		int onlyInLastPage = 0;
		int isOpenRecommend = 0;

		// The interstitial manager is set up before any reader flag.
		ReadInterstitialAdManager.initReadAdStrategy(this, strategy);

		// The after-last-page ad stays open only when an ad list exists; the first ad's close time
		// decides whether it may show again.
		if (strategy.getAdAfterLastPage() != null) {
			isOpenAfterLastPage = strategy.getAdAfterLastPage().getIsOpen();
			onlyInLastPage = strategy.getAdAfterLastPage().getOnlyInLastSection();
			if (strategy.getAds() != null && !StringUtils.isListEmpty(strategy.getAds().getAdAfterLastPage())) {
				CommonAdBean commonAdBean = AdListTransformUtils.readPageListTransform(strategy.getAds().getAdAfterLastPage().get(0));
				AdConfig.showSplashAd = AdConfig.isAdExpired(SaveSharedPerencesController.getLong("read_afterlastpage_close_config"),
						strategy.getAds().getAdAfterLastPage().get(0).getEffectiveCloseTime());
				// The native-ad manager preloads the first ad only when it may show and its SDK
				// type is 76.
				if (AdConfig.showSplashAd && commonAdBean.getSdkType() == 76) {
					MaxNativeReadAdManager.load(this, commonAdBean);
				}
			} else {
				isOpenAfterLastPage = 0;
			}
		}

		mTopDownRv.setAdModes(isOpenAfterLastPage, onlyInLastPage);
		mLeftRightRv.setAdModes(isOpenAfterLastPage, onlyInLastPage);

		// The inter-page manager is created only when the setting is open (1) and the inter-page
		// ad list is non-empty.
		if (strategy.getAdInterPageSetting() != null) {
			if (strategy.getAds() != null && !StringUtils.isListEmpty(strategy.getAds().getAdInterPage())) {
				AdConfig.showRewardAd = strategy.getAdInterPageSetting().isOpen() == 1;
				if (AdConfig.showRewardAd) {
					interPageAdManager = new InterPageAdManager();
					interPageAdManager.init(this, strategy);
				}
			}
		}

		// The recommend ad follows the first ad's close time, and its open flag comes from the
		// strategy.
		if (strategy.getAds() != null && !StringUtils.isListEmpty(strategy.getAds().getAdRecommend())) {
			AdConfig.showBannerAd = AdConfig.isAdExpired(SaveSharedPerencesController.getLong("read_read_recommend_close_config"),
					strategy.getAds().getAdRecommend().get(0).getEffectiveCloseTime());
			isOpenRecommend = strategy.getAdRecommend();
		}

		// The VIP flags are stored for setVip, which applies them.
		if (strategy.getAds() != null) {
			isVipRemoveAdAfterLastPage = strategy.getAds().getIsVipRemoveAdAfterLastPage();
			isVipRemoveAdRecommend = strategy.getAds().getIsVipRemoveAdRecommend();
		}

		mTopDownRv.setSectionIndex(isOpenRecommend);
		mLeftRightRv.setAdRecommend(isOpenRecommend);

		mTopDownRv.setStrategy(strategy);
		mLeftRightRv.setReadAdBean(strategy);
	}

	/**
	 * Moves the slice view to a list position, clamped to the list, with an offset inside a cut
	 * image.
	 */
	private void setSliceCurrent(int position, int clip) {
		ReadMangaEntity e = null;
		int leftCount = 0;
		// Negative positions use the first page; positions past the end use the last page when the
		// list has more than one.
		if (position < 0 && readMangaEntities.size() > 0) {
			e = readMangaEntities.get(0);
		} else if (position >= readMangaEntities.size() && readMangaEntities.size() - 1 > 0) {
			e = readMangaEntities.get(readMangaEntities.size() - 1);
			if (e.getPicLocation() == ReadLocationType.TOP) {
				// For cut images, pieces of the same image are counted back from the chosen page,
				// and each earlier piece adds 800 to the offset: the third piece gives (3 - 1) *
				// 800 = 1600.
				for (int i = readMangaEntities.size() - 1; i >= 0; i--) {
					ReadMangaEntity r = readMangaEntities.get(i);
					if (r.getSectionId() == e.getSectionId() && r.getServerCurRead() == e.getServerCurRead()) {
						leftCount++;
					} else {
						break;
					}
				}
			}
		} else if (position >= 0 && readMangaEntities.size() > 0 && position < readMangaEntities.size()) {
			e = readMangaEntities.get(position);

			if (e.getPicLocation() == ReadLocationType.TOP) {
				for (int i = position; i >= 0; i--) {
					ReadMangaEntity r = readMangaEntities.get(i);
					if (r.getSectionId() == e.getSectionId() && r.getServerCurRead() == e.getServerCurRead()) {
						leftCount++;
					} else {
						break;
					}
				}
			}
		}
		mSliceReadView.getDescriptor().setCurrentEntity(e).setOffset((leftCount - 1) * 800);
		// A positive clip page is also applied.
		if (clip > 0) {
			mSliceReadView.setSliceClipPage(clip);
		}
		mSliceReadView.refresh();
	}

	/**
	 * Moves the slice view to page number progress within the current section.
	 */
	private void setSliceCurrentProgress(int progress) {
		SliceReadViewDescriptor d = mSliceReadView.getDescriptor();
		if (d.getEntities() == null || d.getEntities().size() <= 0) {
			return;
		}
		// The search goes backward from the current entity when the bar is past the target and
		// forward when it is before; equal pages do nothing.
		if (mReadBottomView.getSlicePage() > progress) {
			for (int i = d.getCurrentIndex(); i >= 0; i--) {
				if (getCurrentPage(d.getEntities().get(i), progress, d, i)) {
					break;
				}
			}
		} else if (mReadBottomView.getSlicePage() < progress) {
			for (int i = d.getCurrentIndex(); i < d.getEntities().size(); i++) {
				if (getCurrentPage(d.getEntities().get(i), progress, d, i)) {
					break;
				}
			}
		}
	}

	private void showAllBottom() {
		// System bars come back together with the reader bars.
		ReadUtil.applyBarsOnFocus(this, true);
		ReadAnimUtil.slideInSimple(mReadTopView, ReadAnimUtil.AnimLocation.TOP);
		ReadAnimUtil.slideInSimple(mReadBottomView, ReadAnimUtil.AnimLocation.BOTTOM);
		mBuyBook.setVisibility(View.VISIBLE);
		// 自动滚动状态
		mReadBottomView.setAutomaticState(mTopDownRv.isAutoRead());
	}

	private void showBeginLoad() {
		// Tag 1 lets dismissBeginLoad fade the mask once loading ends.
		mBeginLoadVi.setTag(1);
		mBeginLoadVi.setVisibility(View.VISIBLE);
		if (mLeftRightRv != null) {
			mLeftRightRv.setIsLoadSuccess(false);
		}
		if (mSliceReadView != null) {
			mSliceReadView.setIsLoadSuccess(false);
		}
		// Readers are told loading restarted before the fake progress begins at 1.
		startBeginLoad();
		mBeginLoadPb.setProgress(1);
		// The first step is posted at once; later steps are delayed.
		mBeginLoadPb.post(beginRunnable);
	}

	private void showBottom() {
		isGone = false;
		// Marked as fully shown, so the next tap can hide them.
		isGoneEnd = true;
		showAllBottom();
		mReadBottomInfoModule.hide();
	}

	/**
	 * Applies the daily reward-video rules when a section loads.
	 */
	private void showReadAd() {
		if (mRewardVideoManager == null) {
			mRewardVideoManager = new RewardVideoManager(this);
		}

		// A count of -1, set when the offer is closed, turns the offer off for this manager.
		if (mRewardVideoManager.getShowAdCount() != -1) {
			long pastTime = mRewardVideoManager.getShowAdTime();
			// A last show on an earlier day re-enables ads and clears the records; 0 means never
			// shown.
			if (!DateUtils.isToday(pastTime) && pastTime != 0) {
				ReadInterstitialAdManager.setShowAd(true);
				mTopDownRv.setAdEnabled(true);
				mLeftRightRv.setShowAd(true);
				//清除观看的记录
				mRewardVideoManager.clearAdRecords();
				Logger.error("RewardVideoManager showReadAd pastTime " + pastTime);
			}

			//++++++++++++策略处理+++++++++++++++++++++++++
			if (mAdStrategyBean != null && mAdStrategyBean.getIsEnableAd() != 0) {
				//设置广告观看回调
				mRewardVideoManager.setRewardCallback(new RewardVideoManager.RewardVideoCallback() {
					@Override
					public void onVideoComplete() {
						// A finished video turns reader ads off and records the play time, which
						// nextSectionShow compares against now.
						ReadInterstitialAdManager.setShowAd(false);
						mTopDownRv.setAdEnabled(false);
						mLeftRightRv.setShowAd(false);
						//更新本次观看广告时间
						mRewardVideoManager.updatePlayAdTime();
					}
				});

				GetAdStrategyBean.AdShowStrategy strategy = mAdStrategyBean.getAdShowStrategy();
				GetIncentiveVideoAdBean incentiveVideoAd = mAdStrategyBean.getIncentiveVideoAd();
				//策略为空则取上次的策略，否则更新策略
				if (strategy == null) {
					// A missing strategy falls back to the saved one; a new one is saved.
					strategy = mRewardVideoManager.getAdStrategy();
				} else {
					mRewardVideoManager.saveAdStrategy(strategy);
				}

				if (strategy != null) {
					nextSectionShow(incentiveVideoAd,strategy);
				}
			}
		}
	}

	/**
	 * Opens the settings dialog, whose callbacks re-lay out the readers.
	 */
	private void showReadSettingDialog() {
		ReadSettingDialog mReadSettingDialog = new ReadSettingDialog(this, isVerticalMangaSection, mangaId);
		mReadSettingDialog.setListener(new ReadSettingDialog.ReadSetupOnClickListener() {
			@Override
			public void onSetupModeSelected(ReadSetupMode mode) {
				switch (mode) {
				case GESTURE:
					// Gesture changes apply only while the pager is visible.
					if (mLeftRightRv.getVisibility() == View.VISIBLE) {
						mLeftRightRv.setLeftRightMode(ReadConfig.getReadMode() != 2);
						ReadActivity.getReadTipModule(ReadActivity.this).showVerticalTip(mLeftRightRv.isLeftRightMode());
					}
					break;
				default:
					break;
				}
			}

			@Override
			public void onModeChanged(boolean isVerSection, int newReadMode) {
				int position = -1, showPos = 0, sectionId = 0;
				// Portrait read mode 2 outside a vertical section uses the pager; anything else
				// uses the top-down list. This mirrors changeReadMode.
				if (!isVerSection && newReadMode == 2) {
					// Cleared so the pager may swap to a recommendation again.
					ReadActivity.setLoadLeftRightInterstitial(ReadActivity.this, false);
					if (ReadActivity.getReadMangaEntitiesOf(ReadActivity.this) != null
							&& ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).size() > 0) {
						ReadActivity.invokeShowBeginLoad(ReadActivity.this);
						ReadActivity.invokeRemoveAllViews(ReadActivity.this);
						position = ReadActivity.getReadBottomView(ReadActivity.this).getProgress();
						showPos = ReadActivity.getReadBottomView(ReadActivity.this).getShowProgress();
						sectionId = (currentReadMangaEntity != null ? currentReadMangaEntity.getSectionId() : 0);
						// The pager is rebuilt from the shared list at the bar's show position.
						ReadActivity.invokeLeftRightNotify(ReadActivity.this, null, 0, true, false, showPos);
					}

					mLeftRightRv.setLeftRightMode(ReadConfig.getReadMode() != 2);
					mTopDownRv.setVisibility(View.GONE);
					mSliceReadView.setVisibility(View.GONE);
					mLeftRightRv.setVisibility(View.VISIBLE);
					// With pending ads the pager scrolls by section and page, since ad pages shift
					// list indices; otherwise it uses the raw progress.
					if (mLeftRightRv.hasPendingAds()) {
						mLeftRightRv.scrollToSection(sectionId, showPos);
					} else if (-1 != position) {
						mLeftRightRv.setCurrentProgressItem(position);
					}
				} else {
					mLeftRightRv.setVisibility(View.GONE);
					mSliceReadView.setVisibility(View.GONE);
					mTopDownRv.setVisibility(View.VISIBLE);
					if (ReadActivity.getReadMangaEntitiesOf(ReadActivity.this) != null
							&& ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).size() > 0) {
						ReadActivity.invokeShowBeginLoad(ReadActivity.this);
						ReadActivity.invokeRemoveAllViews(ReadActivity.this);
						position = ReadActivity.getReadBottomView(ReadActivity.this).getProgress();
						showPos = ReadActivity.getReadBottomView(ReadActivity.this).getShowProgress();
						sectionId = (currentReadMangaEntity != null ? currentReadMangaEntity.getSectionId() : 0);
						// The top-down target adds 1 for that reader's one-item offset.
						ReadActivity.invokeTopDownNotify(ReadActivity.this, null, true, position + 1);
					}

					// Inserted ads shift positions, so outside vertical sections the list seeks by
					// section offset.
					if (mTopDownRv.hasAdsInserted() && !isVerSection) {
						mTopDownRv.seekToSectionOffset(sectionId, showPos + 1);
					} else if (-1 != position) {
						mTopDownRv.seekToPosition(position + 1);
					}
				}

				// Tips, the bottom bar's auto button and margins follow the new reader.
				ReadActivity.runInitTip(ReadActivity.this);
				ReadActivity.getReadBottomView(ReadActivity.this).updateAutomaticButton(isVerSection, newReadMode);
				ReadActivity.invokeChangeReadScreen(ReadActivity.this);
			}

			@Override
			public void onHorizontalChanged(boolean isHorizontal) {
				// The bars are hidden before the orientation request.
				if (!ReadActivity.isBottomGone(ReadActivity.this)) {
					ReadActivity.runGoneBottom(ReadActivity.this);
				}
				ReadUtil.setScreenOrientation(!isHorizontal, ReadActivity.this);
			}

			@Override
			public void onPageAnimationChanged(boolean isNightMode) {
				if (mLeftRightRv != null) {
					mLeftRightRv.refreshAdView();
				}
			}

			@Override
			public void onSetupFinished() {
				// Closing the settings also hides the bars.
				ReadActivity.runGoneBottom(ReadActivity.this);
			}
		});
		mReadSettingDialog.show();
	}

	private void showReward(boolean isDefaultShow) {
		// The button needs reward enabled, a current page and reward settings; otherwise it is
		// always hidden.
		if (!mEnableReward || currentReadMangaEntity == null || rewardSettingsBean == null) {
			mFlReward.setVisibility(View.GONE);
			return;
		}
		mFlReward.setVisibility(isDefaultShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * Shows the reward-video offer for the strategy.
	 */
	private void showRewardDialog(GetAdStrategyBean.AdShowStrategy strategy) {
		// One dialog is made and reused; the callbacks reach the manager through the activity.
		if (mRewardVideoDialog == null) {
			mRewardVideoDialog = new RewardVideoDialog(this, new RewardVideoDialog.IRewardVideo() {
				@Override
				public void onConfirm() {
					//播放广告
					ReadActivity.getRewardVideoManager(ReadActivity.this).playRewardVideo();
					//上报消耗结果
					ReadActivity.getRewardVideoManager(ReadActivity.this).reportAdAction(1,0);
				}

				@Override
				public void onCancel() {
					//上报取消结果
					ReadActivity.getRewardVideoManager(ReadActivity.this).reportAdAction(1,1) ;

				}

				@Override
				public void onHidden() {
					//上报关闭结果
					mRewardVideoManager.setShowAdCount(-1);
					mRewardVideoManager.reportAdAction(1,2);
				}
			});
		}
		// Each show rebinds the newest strategy.
		mRewardVideoDialog.bindStrategy(strategy);
		mRewardVideoDialog.show();
	}

	private void showSectionDialog() {
		// The list opens only after the bars finish sliding out.
		goneAllBottom(new ReadAnimUtil.ReadAnimListener() {
			@Override
			public void onAnimationEnd() {

				ReadInterstitialAdManager.onSectionListShow();
				ReadActivity.getSectionListOrGridView(ReadActivity.this)
						.showForManga(ReadActivity.getMangaId(ReadActivity.this), null);
				ReadActivity.getSectionListOrGridView(ReadActivity.this)
						.setSectionClickListener(new MangaSectionClickController.MangaSectionClickListener() {
					@Override
					public void onSectionReady(MangaSectionEntity entity) {
						// Picking a section replaces everything: reset, clear, then a web or
						// native load.
						ReadActivity.invokeResetSection(ReadActivity.this);
						ReadActivity.invokeClearReadManga(ReadActivity.this);
						if (!ReadActivity.tryAcgRead(ReadActivity.this, ReadActivity.getMangaId(ReadActivity.this), entity.getSectionId())) {
							ReadActivity.accessHttpRead(ReadActivity.this, ReadActivity.getMangaId(ReadActivity.this), entity.getSectionId(), true);
						}
						ReadActivity.getSectionListOrGridView(ReadActivity.this).setVisibility(View.GONE);
						if (currentReadMangaEntity != null) {
							ClickRecordUtil.recordSectionClick(ReadActivity.this, currentReadMangaEntity.getMangaName(), entity.getSectionName());
						}
						// Both outcomes clear the shared processing flag, so another section click
						// is accepted.
						MangaSectionClickController.isProcessing = false;
					}

					@Override
					public void onDismiss() {
						MangaSectionClickController.isProcessing = false;
						ReadInterstitialAdManager.onSectionListDismiss();
					}
				});
			}
		});
	}

	private void skipCommentAty() {
		// Comments need the title view, a manga id and a section id, taken from the current page
		// or the web section.
		if (mTitleTv == null || -1 == mangaId) {
			showToast(R.string.str_section_comment);
			return;
		}

		if (currentReadMangaEntity == null || -1 == currentReadMangaEntity.getSectionId()) {
			if (currentMangaSection == null || -1 == currentMangaSection.getSectionId()) {
				showToast(R.string.str_section_comment);
				return;
			}
		}

		Intent intent = new Intent(this, CommentMangaActivity.class);
		intent.putExtra("mangaId", mangaId);
		intent.putExtra("sectionId",
				(currentReadMangaEntity != null ? currentReadMangaEntity.getSectionId() : currentMangaSection.getSectionId()));
		safedkStartActivity(this, intent);
	}

	private void sliceNotify(ArrayList<ReadMangaEntity> temps, boolean isNext) {
		mSliceReadView.setVisibility(View.VISIBLE);
		SliceReadViewDescriptor d = mSliceReadView.getDescriptor();
		// New pages are appended or prepended to the slice view's own list, apart from the shared
		// list.
		if (isNext) {
			d.appendEntities(temps);
		} else {
			d.prependEntities(temps);
		}
		mSliceReadView.setDescriptor(d);
		mSliceReadView.refresh();
	}

	private void startBeginLoad() {
		GlideFunctionsKt.loadDefaultImage(this, R.drawable.icon_loading, mBeginLoadIv);
	}

	static SparseArray<String> getCacheHosts(ReadActivity activity) {
		return activity.cacheHosts;
	}

	static void setGiftCoinBalance(ReadActivity activity, String giftCoinBalance) {
		activity.giftCoinBalance = giftCoinBalance;
	}

	static boolean invokeOnChangeSection(ReadActivity activity, String first, String second, String third) {
		return activity.onChangeSection(first, second, third);
	}

	/**
	 * Points the top-down reader at the shared list and adds or reloads pages.
	 */
	private void topDownNotify(ArrayList<ReadMangaEntity> temps, boolean isNext, int rePosition) {
		TopDownRecyclerReadViewDescriptor d = mTopDownRv.getDescriptorOrDefault();
		// The descriptor holds the shared list itself, so the reader sees every later change to
		// it.
		d.setEntities(readMangaEntities);
		mTopDownRv.setDescriptor(d);
		// With new pages, the target position is set and they are prepended or appended.
		if (temps != null) {
			d.setTargetPosition(rePosition);
			if (!isNext) { // 上一话
				mTopDownRv.prependEntities(temps);
			} else {
				mTopDownRv.appendEntities(temps);
			}
		} else {
			// reload data
			d.setTargetPosition(1);
			// Without new pages, the reader reloads everything and aims at item 1.
			mTopDownRv.reloadDescriptorEntities();
		}
	}

	static SparseArray<String> getCacheSections(ReadActivity activity) {
		return activity.cacheSections;
	}

	static void setInterstitialMangaBean(ReadActivity activity, HashMap<Integer, InterstitialMangaBean> interstitialMangaBean) {
		activity.interstitialMangaBean = interstitialMangaBean;
	}

	static void invokeOnComment(ReadActivity activity) {
		activity.onComment();
	}

	static MangaSectionBean getCurrentMangaSection(ReadActivity activity) {
		return activity.currentMangaSection;
	}

	static void setBalanceLoading(ReadActivity activity, boolean isBalanceLoading) {
		activity.isBalanceLoading = isBalanceLoading;
	}

	static void invokeOnFirstItem(ReadActivity activity, ReadMangaEntity entity) {
		activity.onFirstItem(entity);
	}

	static ReadMangaEntity getCurrentReadMangaEntity(ReadActivity activity) {
		return activity.currentReadMangaEntity;
	}

	static void setGoneEnd(ReadActivity activity, boolean isGoneEnd) {
		activity.isGoneEnd = isGoneEnd;
	}

	static void callOnLastItem(ReadActivity activity, ReadMangaEntity entity) {
		activity.onLastItem(entity);
	}

	static int getFirstSectionId(ReadActivity activity) {
		return activity.firstSectionId;
	}

	static void setLoaclManga(ReadActivity activity, boolean isLoaclManga) {
		activity.isLoaclManga = isLoaclManga;
	}

	static void callOnShare(ReadActivity activity) {
		activity.onShare();
	}

	static String getGiftCoinBalance(ReadActivity activity) {
		return activity.giftCoinBalance;
	}

	static void setLoadLeftRightInterstitial(ReadActivity activity, boolean isLoadLeftRightInterstitial) {
		activity.isLoadLeftRightInterstitial = isLoadLeftRightInterstitial;
	}

	static void callPayMangaSection(ReadActivity activity, int mangaId, int sectionId, String title, String message,
									boolean isShow) {
		activity.payMangaSection(mangaId, sectionId, title, message, isShow);
	}

	static HashMap<Integer, InterstitialMangaBean> getInterstitialMangaBean(ReadActivity activity) {
		return activity.interstitialMangaBean;
	}

	static void setLoadMangaSection(ReadActivity activity, boolean isLoadMangaSection) {
		activity.isLoadMangaSection = isLoadMangaSection;
	}

	static void callPromptCollectionManga(ReadActivity activity) {
		activity.promptCollectionManga();
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// Swipe-back is off on this screen, and the window background is white.
		setSwipeBackEnable(false);
		getWindow().setBackgroundDrawableResource(android.R.color.white);
		Intent intent = getIntent();

		if (intent != null) {
			intent.getIntExtra("isMustPay", 0);
		}

		// The shared list is created before any load can add to it.
		readMangaEntities = new ArrayList<>();
		// After a restore, the saved page becomes the resume point and isCreate turns false.
		if (savedInstanceState != null) {
			isCreate = false;
			currentReadMangaEntity =
					(ReadMangaEntity) savedInstanceState.getSerializable("saveCurrentReadMangaEntity");
		}

		rewardRank = getIntent().getIntExtra("reward_rank", -1);
		enableReward();
	}

	/**
	 * One shared set of listeners serves every reader, which is why handlers check visibility.
	 */
	@Override
	protected void initListener() {
		////上下滑动监听
		mTopDownRv.setTouchListener(mangeTouchListener);
		////当前看的第几话了
		mTopDownRv.setCurrentListener(mangaCurrentListener);
		// Only the top-down and left-right readers show recommendations.
		mTopDownRv.setRecommendListener(readRecommendListener);
		////左右切换监听
		mLeftRightRv.setMangeTouchListener(mangeTouchListener);
		mLeftRightRv.setMangaCurrentListener(mangaCurrentListener);
		mLeftRightRv.setReadRecommendListener(readRecommendListener);
		mSliceReadView.setMangeTouchListener(mangeTouchListener);

		mAcgReadWebView.setMangaTouchListener(mangeTouchListener);

		mReadBottomView.setReadProgressListener(readProgressListener);
		mReadBottomView.setAutomaticReadListener(automaticReadListener);
		mReadBottomView.setReadBottomListener(readBottomListener);

		// Each control receives its own listener from btnOnClickListener.
		mLeftIv.setOnClickListener(btnOnClickListener());
		mRightIv.setOnClickListener(btnOnClickListener());
		mRightIv2.setOnClickListener(btnOnClickListener());
		mBuyBook.setOnClickListener(btnOnClickListener());
		mIvReward.setOnClickListener(btnOnClickListener());
		mIvRewardClose.setOnClickListener(btnOnClickListener());
	}

	/**
	 * Builds the readers and the chrome; the assignments here must come before initListener uses
	 * them.
	 */
	@Override
	protected void initView() {

		applyWindowInsetsListener();
		////导航栏高度
		mNavigationHeight = ScreenUtils.getNavigationBarHeight(this);

		// The mask is shown first, before any reader exists.
		initBeginLoad();

		mRecyclerView = findViewById(R.id.view_top_down_recycler);
		// The reward button hides while the list is dragged and returns when it settles.
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					ReadActivity.invokeShowReward(ReadActivity.this, true);
				} else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
					ReadActivity.invokeShowReward(ReadActivity.this, false);
				}
			}
		});
		mSlLoadingAd = findViewById(R.id.sl_loading_ad);
		mTvLoadingAd = findViewById(R.id.tv_loading_ad);
		// The top-down reader wraps the recycler view and gets the loading and close listeners.
		mTopDownRv = new TopDownRecyclerReadView(this, mRecyclerView);
		mTopDownRv.setActivity(this);
		mTopDownRv.setBeginLoadListener(beginLoadListener);
		mTopDownRv.setActivityListener(readActivityListener);
		////左右切换view
		mLeftRightRv = findViewById(R.id.v_left_right);
		mLeftRightRv.setActivity(this);
		mLeftRightRv.setBeginLoadListener(beginLoadListener);
		mLeftRightRv.setReadActivityListener(readActivityListener);
		////切割图片view
		mSliceReadView = findViewById(R.id.v_slice);
		mSliceReadView.setBeginLoadListener(beginLoadListener);
		// Slice page changes update the bar and the current-page state.
		mSliceReadView.setPageListener(new SliceReadView.IPageListener() {
			@Override
			public void onPageChanged(boolean isNextPage, ReadMangaEntity currentReadMangaEntity,
									  int nextPagePosition, int maxSliceCountOfCurrentSection) {
				ReadActivity.getReadBottomView(ReadActivity.this).updateProgress(
						isNextPage, currentReadMangaEntity, nextPagePosition, maxSliceCountOfCurrentSection);
				ReadActivity.runInitCurrentView(ReadActivity.this, currentReadMangaEntity);
			}
		});

		mAcgReadWebView = new ACGReadWebView(this, findViewById(R.id.wv_acg_read));
		mAcgReadWebView.setBeginLoadListener(beginLoadListener);
		// Web navigation goes through onChangeSection and acgAppPay.
		mAcgReadWebView.setChangeSectionListener(new IReadACGChangeSectionListener() {
			@Override
			public boolean onPrevSection(String previousMangaId, String previousSectionId, String previousSectionName) {
				return ReadActivity.invokeOnChangeSection(ReadActivity.this, previousMangaId, previousSectionId,
						previousSectionName);
			}


			@Override
			public void onSectionSelected(String mangaId, String sectionId) {
				// A picked section resumes at once, or asks for payment.
				ReadActivity.invokeAcgAppPay(ReadActivity.this, mangaId, sectionId, true, false);
			}

			@Override
			public boolean onNextSection(String current, String nextMangaId, String nextSectionId) {
				// Moving to the next section is blocked (true) when it is unknown or needs
				// payment.
				return ReadActivity.invokeAcgAppPay(ReadActivity.this, nextMangaId, nextSectionId, false, true) == null;
			}
		});
		sectionListOrGridView = findViewById(R.id.view_section);
		mReadTopView = findViewById(R.id.rl_title);
		// Only a right padding of space_10 is set here; insets add the sides later.
		mReadTopView.setPadding(0,
				0,
				(int) getResources().getDimension(R.dimen.space_10),
				0);
		mReadTopView.setBackgroundResource(R.color.color_ffffff_333333);
		////底部
		mReadBottomView = findViewById(R.id.view_read_bottom);
		mFlReward = findViewById(R.id.fl_reward);
		mIvReward = findViewById(R.id.iv_reward);
		mIvRewardClose = findViewById(R.id.iv_reward_close);
		mBuyBook = findViewById(R.id.iv_buy_book);
		// The promotion badge stays invisible until getMangaPromotionActivity sets it.
		mBuyBook.setVisibility(View.INVISIBLE);

		boolean isReadScreenDirection = ReadConfig.getModeScreen();
		// The saved orientation is requested before the readers are laid out.
		ReadUtil.setScreenOrientation(isReadScreenDirection, this);
		initReadTipModule();

		mLeftIv = findViewById(R.id.iv_left);
		mTitleTv = findViewById(R.id.tv_title);
		mRightIv = findViewById(R.id.iv_right);
		mRightIv2 = findViewById(R.id.iv_right2);
		mLlShowInfo = findViewById(R.id.ll_show_info);
		mReadBottomInfoModule = new ReadBottomInfoModule(this, mLlShowInfo);

		// In portrait the layout and the first load start here; in landscape no load starts here,
		// and onConfigurationChanged starts one when the list is still empty.
		if (!isReadScreenDirection) {//竖屏
			changeReadMode(isReadScreenDirection, getReadMode(isReadScreenDirection));
			getHttpRead();
		}

		// The reward settings are fetched only when reward is enabled.
		if (mEnableReward) {
			getDetail(mangaId);
		}
	}


	/**
	 * True when the position equals either stored paid-section neighbour.
	 */
	public boolean isNextPay(int sectionPosition) {
		return sectionPosition == lastPaySectionPreId || sectionPosition == lastPaySectionNextId;
	}

	/**
	 * Lays out the reader for orientation and read mode and restores the current position.
	 */
	public void changeReadMode(boolean isReadScreenDirection, int readMode) {
		changeReadScreen();
		mReadBottomView.updateAutomaticButton(
				isReadScreenDirection, readMode);

		int progress = -1;
		int showProgress = 0;
		int sectionId = 0;
		// Portrait with read mode 2 uses the pager, landscape with read mode 2 the slice view, and
		// everything else the top-down list.
		if (!isReadScreenDirection && readMode == 2) {//竖屏左右翻页
			// Cleared so the pager may swap to a recommendation again.
			isLoadLeftRightInterstitial = false;
			if (readMangaEntities != null && readMangaEntities.size() > 0) {
				showBeginLoad();

				progress = mReadBottomView.getProgress();
				showProgress = mReadBottomView.getShowProgress();
				if (currentReadMangaEntity != null) {
					sectionId = currentReadMangaEntity.getSectionId();
				}
				// The pager is rebuilt from the shared list at the bar's show position.
				leftRightNotify(
						null, 0, true,
						false, showProgress);
			}
			mLeftRightRv.setLeftRightMode(!(ReadConfig.getReadMode() == 2));
			mTopDownRv.setVisibility(View.GONE);
			mSliceReadView.setVisibility(View.GONE);
			mLeftRightRv.setVisibility(View.VISIBLE);


			// Pending ads shift pager indices, so it scrolls by section; otherwise it uses the raw
			// progress.
			if (mLeftRightRv.hasPendingAds()) {
				mLeftRightRv.scrollToSection(sectionId, showProgress);
			} else if (-1 != progress) {
				mLeftRightRv.setCurrentProgressItem(progress);
			}
		} else if (isReadScreenDirection && readMode == 2) {//横屏切分图片
			if (readMangaEntities != null && readMangaEntities.size() > 0) {
				showBeginLoad();
				progress = mReadBottomView.getProgress();
				// The slice view gets the whole shared list appended, then the bar position.
				sliceNotify(readMangaEntities, true);
			}
			mSliceReadView.setVisibility(View.VISIBLE);
			mTopDownRv.setVisibility(View.GONE);
			mLeftRightRv.setVisibility(View.GONE);

			if (-1 != progress) {
				setSliceCurrent(progress, 0);
			}
		} else {
			mLeftRightRv.setVisibility(View.GONE);
			mSliceReadView.setVisibility(View.GONE);
			mTopDownRv.setVisibility(View.VISIBLE);

			if (readMangaEntities != null && readMangaEntities.size() > 0) {
				showBeginLoad();
				progress = mReadBottomView.getProgress();
				showProgress = mReadBottomView.getShowProgress();

				ReadMangaEntity beforeMangaEntity = currentReadMangaEntity;
				if (beforeMangaEntity != null) {
					sectionId = beforeMangaEntity.getSectionId();
				}
				// The top-down reader is rebuilt aiming at the bar position plus 1.
				topDownNotify(null, true, progress + 1);
			}
			// Inserted ads shift top-down positions, so portrait seeks by section offset.
			if (mTopDownRv.hasAdsInserted() && !isReadScreenDirection) {
				mTopDownRv.seekToSectionOffset(sectionId, showProgress + 1);
			} else if (-1 != progress) {
				mTopDownRv.seekToPosition(progress + 1);
			}
		}

		// Tips follow the new reader.
		initTip();
	}

	public void getAditem(int adId,int adPosition,String pageTag) {
		//report
		if (adPosition == 1) {
			DplusAdCountUtil.reportRequestReadingLastPage(ReadActivity.this, adId+"", "章节末页广告", pageTag);
		}else if (adPosition == 2) {
			DplusAdCountUtil.reportRequestReadingRecommend(ReadActivity.this, adId+"", "推荐广告", pageTag);
		}
		// The ad item goes to both readers and its image is preloaded; a null item changes
		// nothing.
		MHRApiClient.getAdItem(adId, new MHRCallbackListener<GetAditemBean>() {

			@Override
			public void onFailure(HttpException httpException) {
				Logger.error("AdControl onFailure " + httpException.getErrorMessage());
			}

			@Override
			public void onCustomException(String errorCode, String errorMessage) {
				Logger.error("AdControl onCustomException errorCode " + errorCode + " errorMessage " + errorMessage);
			}

			@Override
			public void onSuccess(GetAditemBean getAditemBean) {
				Logger.info("AdControl onSuccess " + (getAditemBean == null));
				if (getAditemBean == null) {
					return;
				}
				ReadActivity.getLeftRightRv(ReadActivity.this).notifyAdUpdate(adId,getAditemBean);
				ReadActivity.getTopDownRv(ReadActivity.this).putAdItem(adId,getAditemBean);
				ManhuarenApplication.getInstance().imageLoader.loadImage(
						StringUtils.toStringOrEmpty(getAditemBean.getAdImage()), null);
			}
		});
	}

	@Nullable
	public InterPageAdManager getInterPageAdManager() {
		return interPageAdManager;
	}

	@Override
	protected SystemBarStyle getNaviBarStyle() {
		return SystemBarStyle.light(0, 0);
	}

	@Override
	protected boolean isGoBack(int keyCode, KeyEvent event) {
		// The back key always goes through finishRead and is consumed here.
		finishRead();
		return true;
	}

	@Override
	public void onBackPressed() {
		// A successful reward makes the caller get RESULT_OK.
		if (backToRefresh) {
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout may extend into the notch, and the status bar text contrasts with dark mode.
		new NotchScreenManager().setDisplayInNotch(this);
		ReadUtil.setDarkStatusBarFont(this, !BaseActivity.getDarkModeStatus(this));
		// Rate 3 is SensorManager.SENSOR_DELAY_NORMAL. Only changes to rotations 1 and 3
		// (ROTATION_90 and ROTATION_270) call changeReadScreen, so margins swap sides when the
		// device flips.
		mOrientationListener = new OrientationEventListener(this, 3) {
			@Override
			public void onOrientationChanged(int orientation) {
				int rotation = ((WindowManager) ReadActivity.this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
						.getRotation();
				// 只处理旋转到两个横屏方向的变化
				if (rotation != ReadActivity.getLastRotation(ReadActivity.this) && (rotation == 1 || rotation == 3)) {
					ReadActivity.setLastRotation(ReadActivity.this, rotation);
					ReadActivity.onRotationChanged(ReadActivity.this);
				}
			}
		};
		// The early return keeps the listener enabled; it is disabled only when the device can't
		// detect orientation.
		if (mOrientationListener.canDetectOrientation()) {
			Logger.debug("Can detect orientation");
			mOrientationListener.enable();
			return;
		}
		Logger.debug("Cannot detect orientation");
		mOrientationListener.disable();
	}

	@Override
	protected void onDestroy() {
		// Releases shared state that outlives this screen: the click flag, the progress runnable,
		// preloading and ad managers.
		MangaSectionClickController.isProcessing = false;
		if (mBeginLoadPb != null && beginRunnable != null) {
			mBeginLoadPb.removeCallbacks(beginRunnable);
		}
		// Preloading is stopped and its listener cleared, so no callback reaches this activity
		// afterwards.
		ReadPreloadController.stopPreload();
		ReadPreloadController.setPreloadListener(null);
		MaxNativeReadAdManager.destroy();
		if (interPageAdManager != null) {
			interPageAdManager.onDestroy();
		}
		// Views are removed and the list cleared before the web reader and ads are released.
		removeAllViews();
		if (readMangaEntities != null) {
			readMangaEntities.clear();
		}
		com.soltetia.cartoon.common.utils.Logger.debug("onDestroy");
		if (mAcgReadWebView != null) {
			mAcgReadWebView.release();
		}
		if (mAcgReadWebView != null) {
			mAcgReadWebView.detachFromLayout((RelativeLayout) findViewById(R.id.rl_root));
		}
		if (mLeftRightRv != null) {
			mLeftRightRv.releaseApplovin();
		}
		if (mTopDownRv != null) {
			mTopDownRv.destroyAdHolders();
		}
		if (mTopDownRv != null) {
			mTopDownRv.clearEntities();
		}
		if (mRewardVideoManager != null) {
			mRewardVideoManager.onDestroy();
		}
		if (mOrientationListener != null) {
			mOrientationListener.disable();
		}

		// The bottom bar is reset before the base class finishes destroying.
		if (mReadBottomView != null) {
			mReadBottomView.reset();
		}
		super.onDestroy();
	}

	public boolean isVip() {
		return isVip;
	}

	/**
	 * Rebuilds the reader for the new orientation unless the screen is paused.
	 */
	@Override
	public void onConfigurationChanged(@NotNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		com.soltetia.cartoon.common.utils.Logger.debug("onConfigurationChanged");
		if (isPause) {
			return;
		}
		//横屏
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Landscape uses the full-screen bottom bar, stops auto-read and redoes the layout.
			mReadBottomView.setFullScreenLayout(true);
			mTopDownRv.setVip2(true);
			mReadBottomView.setAutomaticState(false);
			changeReadMode(true, getReadMode(true));

			// A first landscape start has no pages, so the load happens here.
			if (readMangaEntities == null || readMangaEntities.size() == 0) {
				getHttpRead();
			}
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			mReadBottomView.setFullScreenLayout(false);
			mTopDownRv.setVip2(false);
			mReadBottomView.setAutomaticState(false);
			changeReadMode(false, getReadMode(false));

			if (readMangaEntities == null || readMangaEntities.size() == 0) {
				getHttpRead();
			}
		}
	}

	/**
	 * 加载章节列表，首次成功后打开指定章节
	 */
	public void getSection(int mangaId, int currentSectionId) {
		// Fetches the section list and opens the section in the web reader after the first
		// success.
		MHRApiClient.getMangaSections(mangaId, new MHRCallbackListener<GetSectionsBean>() {
			// Set on the first success, so the cached pass and the network pass open the section
			// only once.
			boolean isLoadSection = false;

			// The raw response and its time are saved for the next start.
			@Override
			public void onAsyncPreOriginal(String originJson)
			{
				SectionController.saveSectionsJson(mangaId, originJson);
				SaveSharedPerencesController.setSectionLastUpdateTime(mangaId, System.currentTimeMillis());
			}

			@Override
			public GetSectionsBean onAsyncPreRequest() {
				// Cached sections fill the shared map before the network answers.
				GetSectionsBean getSectionsBean = SectionController.loadSectionsBean(mangaId);
				if (getSectionsBean != null) {
					MangaSectionController.sectionsByMangaId.put(mangaId, getSectionsBean);
				}
				return getSectionsBean;
			}

			@Override
			public void onSuccess(GetSectionsBean getSectionsBean, boolean isOriginal) {
				if (getSectionsBean != null) {
					// The manga type comes from the list; non-zero types are also cached in the
					// coin map.
					ReadActivity.setMangaType(ReadActivity.this, getSectionsBean.getMangaType());
					if (getSectionsBean.getMangaType() != 0) {
						MangaSectionController.sectionCoinMap.put(mangaId, getSectionsBean.getMangaType());
					}
					MangaSectionController.sectionsByMangaId.put(mangaId, getSectionsBean);
					////记录本地保存的已购买信息
					if (isOriginal) {
						// Paid sections are stored only from the network response.
						if (getSectionsBean.getPayedList() != null) {
							MangaSectionClickController.setPaidSections(getSectionsBean.getPayedList(), mangaId);
							PaySectionController.savePayedList(UserInfoController.getCurrentUser(), mangaId, getSectionsBean.getPayedList());
						}
					}
					if (!isLoadSection) {
						isLoadSection = true;
						ReadActivity.invokeAcgRead(ReadActivity.this, mangaId, currentSectionId, "");
					}
				}
			}

			@Override
			public void onFailure(HttpException e) {
			}

			@Override
			public void onCustomException(String errorCode, String errorMessage)
			{
			}
		});
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys page only when the setting is on.
        if (!ReadConfig.getVolumePage()) {
            return super.onKeyDown(keyCode, event);
        }

        // Volume down hides the bars and moves forward; in the pager's non-left-right mode this is
        // the left tap, in the slice view the next page.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (!isGone) {
                goneAllBottom();
            }
            if (mLeftRightRv.getVisibility() == View.VISIBLE && !mLeftRightRv.isLeftRightMode()) {
                mangeTouchListener.onMangaTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH_LEFT);
            } else if (mSliceReadView.getVisibility() == View.VISIBLE) {
                mSliceReadView.nextPage();
            } else {
                mangeTouchListener.onMangaTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH_RIGHT);
            }
            // Volume up mirrors volume down.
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

    /**
     * The key-up events are consumed, so the system volume panel does not appear.
     */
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

    /**
     * Saves the reading position when leaving the screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Marks the app as not reading.
        ManhuarenApplication.isRead = false;
        isPause = true;

        mReadBottomInfoModule.hide();

        // In web state 0 only the web section is saved, with page values of 0.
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
        // The slice view saves its current entity; the other readers save the page at the bar's
        // real position, after stopping auto-read.
        if (mSliceReadView.getVisibility() == View.VISIBLE) {
            SliceReadViewDescriptor descriptor = mSliceReadView.getDescriptor();
            if (descriptor.getEntities() != null && indexOutOf(descriptor.getCurrentIndex(), descriptor.getEntities().size())) {
                saveCurrentReadMangaEntity = (ReadMangaEntity) descriptor.getEntities().get(descriptor.getCurrentIndex());
            }
        } else {
            if (mTopDownRv.getVisibility() == 0) {
                if (mTopDownRv.isAutoRead()) {
                    mTopDownRv.setAutoRead(false);
                    mReadBottomView.setAutomaticState(false);
                }
            }
            int locationInt = mReadBottomView.getRealProgress();
            if (indexOutOf(locationInt, readMangaEntities.size())) {
                saveCurrentReadMangaEntity = readMangaEntities.get(locationInt);
            }
        }

        // Nothing is saved when no page is found.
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
        // The launch count is refreshed for isNetwork's first-launch rule.
        AppConfig.launchCount = AppUtil.getLaunchCount(ReadActivity.this);
        ManhuarenApplication.isRead = true;
        isPause = false;

        // On return the info row, ads and tips are refreshed and the web reader resumes.
        showSimpleInfo();
        if (null != mLeftRightRv) {
            mLeftRightRv.refreshAdView();
        }
        if (mLlShowInfo != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLlShowInfo
                    .getLayoutParams();
            lp.bottomMargin = 0;
        }
        initTip();
        if (mAcgReadWebView != null) {
            mAcgReadWebView.resumeRead();
        }
    }

    /**
     * Saves the current page for restore, which init reads back under the same key.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setSwipeBackEnable(false);

        // In the slice view the page at its own index is saved; otherwise the current page.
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

    /**
     * VIP turns off inter-page ads, and also after-last-page and recommend ads when the stored VIP
     * flags are 1.
     */
    public void setVip(boolean isVip) {
        this.isVip = isVip;
        //会员去除阅读页广告
        if (isVip) {
            mTopDownRv.setInterPageOpen(0);
            mLeftRightRv.setAdInterPage(0);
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

    /**
     * Refreshes the info row only in web state 4.
     */
    public void showSimpleInfo() {
        if (mAcgReadWebView != null && mAcgReadWebView.getLoadState() == 4) {
            mReadBottomInfoModule.refresh();
        }
    }

    /**
     * Hides both bars and the system bars and calls animListener after the bottom bar has slid
     * out.
     */
    private void goneAllBottom(final ReadAnimUtil.ReadAnimListener animListener) {
        isGone = true;
        isGoneEnd = false;
        ReadAnimUtil.slideOutSimple(mReadTopView, ReadAnimUtil.AnimLocation.TOP);
        ReadAnimUtil.slideOut(mReadBottomView, ReadAnimUtil.AnimLocation.BOTTOM, new ReadAnimUtil.ReadAnimListener() {
            @Override
            public void onAnimationEnd() {
                // Only the end of the bottom animation marks hiding as done and hides the badge.
                ReadActivity.setGoneEnd(ReadActivity.this, true);
                ReadActivity.getReadBottomView(ReadActivity.this).setVisibility(View.GONE);
                ReadActivity.getBuyBook(ReadActivity.this).setVisibility(View.INVISIBLE);

                if (animListener != null) {
                    animListener.onAnimationEnd();
                }
            }
        });
        ReadUtil.applyBarsOnFocus(ReadActivity.this, false);
    }

    /**
     * Starts the reward-ad or payment flow for a section and continues or backs out from its
     * callbacks.
     */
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
        // The next chapter id is stored on the entity before the flow starts.
        mangaSectionEntity.setNextSectionId(nextChapterId);
        mangaSectionEntity.setFromReadPage(true);
        MangaSectionClickController.clickSectionWithRewardAd(
                this,
                ReadConfig.getModeScreen(),
                mangaId,
                mangaSectionEntity,
                new MangaSectionClickController.RewardAdSectionListener() {

                    // Records whether an ad was watched, which handlePayStatus uses to decide
                    // whether to close the screen.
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
                        // On cancel, nextId comes back from nextChapterId and the right-section
                        // action runs again.
                        ReadActivity.setNextId(ReadActivity.this, ReadActivity.getNextChapterId(ReadActivity.this));
                        ReadActivity.this.readBottomListener.onModeSelected(ReadBottomView.ReadBottomMode.RIGHT_SECTION);
                    }

                    @Override
                    public void onSectionReady(MangaSectionEntity sectionEntity) {
                        // Without a web section the native page is requested unless a load is
                        // running.
                        if (mangaSection == null) {
                            if (!ReadActivity.isLoadMangaSection(ReadActivity.this)) {
                                ReadActivity.accessHttpRead(ReadActivity.this,
                                        ReadActivity.getMangaId(ReadActivity.this), sectionId, isForward);
                            }
                        } else {
                            // With a web section the reader loads its URL or resumes.
                            ReadActivity.setCurrentMangaSection(ReadActivity.this, mangaSection);
                            if (ReadActivity.getAcgReadWebView(ReadActivity.this) != null) {
                                if (loadByUrl) {
                                    ReadActivity.invokeAcgReadLoadUrl(ReadActivity.this,
                                            StringUtils.toStringOrEmpty(mangaSection.getSectionUrl()));
                                } else {
                                    ReadActivity.getAcgReadWebView(ReadActivity.this).resumeReading();
                                }
                            }
                        }
                        // The shared flag is cleared so another section click can start.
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

                    // A reward resets adSuccess before finishing the flow.
                    @Override
                    public void onAdReward() {
                        adSuccess = false;
                        handlePayStatus(0);
                    }

                    private void handlePayStatus(int payStatus) {
                        if (mangaSection == null) {
                            // With no pages loaded, an exit without ad, payment status 1 or cancel
                            // closes the screen.
                            if (StringUtils.isListEmpty(ReadActivity.getReadMangaEntitiesOf(ReadActivity.this))) {
                                // 如果没有广告收益，直接退出阅读页，结束当前流程
                                if (!adSuccess && payStatus != 1 && !adCancelled) {
                                    ReadActivity.this.finish();
                                }
                            } else {
                                // Status 2 restores previousId and runs the left-section action.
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

    /**
     * Clears every reader's list and views.
     */
    private void removeAllViews() {
        if (mTopDownRv != null) {
            TopDownRecyclerReadViewDescriptor descriptor = mTopDownRv.getDescriptor();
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
            // Errors from the slice view while clearing are logged, and the clear goes on.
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

    /**
     * Opens the reward dialog; null settings or no current page do nothing.
     */
    private void showRewardDialog(RewardSettingsBean rewardSettingsBean) {
        if (null == rewardSettingsBean) {
            return;
        }

        if (null == currentReadMangaEntity) {
            return;
        }

        com.soltetia.cartoon.common.utils.Logger.error("showRewardDialog");

        // The rank and manga name go into the settings before display.
        rewardSettingsBean.setMangaRewardNo(rewardRank);
        rewardSettingsBean.setMangaName(currentReadMangaEntity.getMangaName());

        // An open old dialog is closed before a new one is made.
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
                MHRApiClient.rewardUser(ReadActivity.getMangaId(ReadActivity.this), mangaCoinOrGiftCoin,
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
                                    // Result "2" shows a tip and keeps backToRefresh false.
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

                                    // Any other result counts as success and sets RESULT_OK for
                                    // back.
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
                // The recharge screen gets both balances.
                Intent intent = new Intent(ReadActivity.this, RechargeDialogActivity.class);
                intent.putExtra("mangaCoinBalance", ReadActivity.getMangaCoinBalance(ReadActivity.this));
                intent.putExtra("giftCoinBalance", ReadActivity.getGiftCoinBalance(ReadActivity.this));
                safedkStartActivity(ReadActivity.this, intent);
            }
        });
        rewardDialog.show();
        isBalanceLoading = false;
    }

    /**
     * All overloads end in the eight-argument getHttpRead with isReadData true.
     */
    private void getHttpRead(final int sourceChapterId, final int newSectionId,
                             boolean isNextSection) {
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

    /**
     * Arguments pass by position to getReadCallBackListener: isReadData becomes its isForward,
     * isError its isBackRead, cid/lastNum/loadImgFlag its
     * needRefreshWhenError/readWayModeType/autoChapterCount, needAlert its isAutoChapter.
     */
    private void getHttpRead(boolean isReadData, final int sourceChapterId, final int newSectionId,
                             boolean isError, int cid, int lastNum, int loadImgFlag, boolean needAlert) {
        MHRApiClient.getMangaReadInfo(sourceChapterId, newSectionId,
                getReadCallBackListener(isReadData, sourceChapterId, newSectionId, isError, cid,
                        lastNum, loadImgFlag, needAlert));
    }

    /**
     * A null intent is ignored.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }


    // Accessors used by the listeners above and by ReadChapterLoader, which reach the activity
    // through static calls.
    static void dismissBeginLoad(ReadActivity activity) {
        activity.dismissBeginLoad();
    }

    static ACGReadWebView getAcgReadWebView(ReadActivity activity) {
        return activity.mAcgReadWebView;
    }

    static ProgressBar getBeginLoadPb(ReadActivity activity) {
        return activity.mBeginLoadPb;
    }

    static SimpleDraweeView getBuyBook(ReadActivity activity) {
        return activity.mBuyBook;
    }

    static LeftRightReadView getLeftRightRv(ReadActivity activity) {
        return activity.mLeftRightRv;
    }

    static TopDownRecyclerReadView getTopDownRv(ReadActivity activity) {
        return activity.mTopDownRv;
    }

    static SliceReadView getSliceReadView(ReadActivity activity) {
        return activity.mSliceReadView;
    }

    static ReadBottomView getReadBottomView(ReadActivity activity) {
        return activity.mReadBottomView;
    }

    static ReadTipModule getReadTipModule(ReadActivity activity) {
        return activity.mReadTipModule;
    }

    static ArrayList<ReadMangaEntity> getReadMangaEntitiesOf(ReadActivity activity) {
        return activity.readMangaEntities;
    }

    static RewardDialog getRewardDialog(ReadActivity activity) {
        return activity.rewardDialog;
    }

    static RewardVideoManager getRewardVideoManager(ReadActivity activity) {
        return activity.mRewardVideoManager;
    }

    static SectionListOrGridView getSectionListOrGridView(ReadActivity activity) {
        return activity.sectionListOrGridView;
    }

    static int getLastRotation(ReadActivity activity) {
        return activity.mRotation;
    }

    static void setLastRotation(ReadActivity activity, int rotation) {
        activity.mRotation = rotation;
    }

    static void onRotationChanged(ReadActivity activity) {
        activity.changeReadScreen();
    }

    static int getInterstitialPreviousId(ReadActivity activity) {
        return activity.interstitialPreviousId;
    }

    static int getInterstitialNextId(ReadActivity activity) {
        return activity.interstitialNextId;
    }

    static int getInterstitialRealPre(ReadActivity activity) {
        return activity.interstitialRealPre;
    }

    static int getInterstitialRealNext(ReadActivity activity) {
        return activity.interstitialRealNext;
    }

    static boolean isInterstitialPreIsWai(ReadActivity activity) {
        return activity.interstitialPreIsWai;
    }

    static boolean isInterstitialNextIsWai(ReadActivity activity) {
        return activity.interstitialNextIsWai;
    }

    static boolean isReadPreIsWai(ReadActivity activity) {
        return activity.readPreIsWai;
    }

    static boolean isReadNextIsWai(ReadActivity activity) {
        return activity.readNextIsWai;
    }

    static boolean isGone(ReadActivity activity) {
        return activity.isGone;
    }

    /**
     * Same field as isGone.
     */
    static boolean isBottomGone(ReadActivity activity) {
        return activity.isGone;
    }

    static boolean isGoneEnd(ReadActivity activity) {
        return activity.isGoneEnd;
    }

    static boolean isLoadLeftRightInterstitial(ReadActivity activity) {
        return activity.isLoadLeftRightInterstitial;
    }

    static boolean isLoadTopDownInterstitial(ReadActivity activity) {
        return activity.isLoadTopDownInterstitial;
    }

    static boolean isLoadMangaSection(ReadActivity activity) {
        return activity.isLoadMangaSection;
    }

    static boolean isNetShow(ReadActivity activity) {
        return activity.isNetShow;
    }

    static void setPreviousId(ReadActivity activity, int previousId) {
        activity.previousId = previousId;
    }

    static void setNextId(ReadActivity activity, int nextId) {
        activity.nextId = nextId;
    }

    static void setNextSectionId(ReadActivity activity, int nextSectionId) {
        activity.nextSectionId = nextSectionId;
    }

    static void setPreviousChapterId(ReadActivity activity, int previousChapterId) {
        activity.previousChapterId = previousChapterId;
    }

    static void setNextChapterId(ReadActivity activity, int nextChapterId) {
        activity.nextChapterId = nextChapterId;
    }

    static void setFirstSectionId(ReadActivity activity, int firstSectionId) {
        activity.firstSectionId = firstSectionId;
    }

    static void setFirstSectionTime(ReadActivity activity, long firstSectionTime) {
        activity.firstSectionTime = firstSectionTime;
    }

    static void setMangaId(ReadActivity activity, int mangaId) {
        activity.mangaId = mangaId;
    }

    static void setMangaType(ReadActivity activity, int mangaType) {
        activity.mangaType = mangaType;
    }

    static void setReadPreIsWai(ReadActivity activity, boolean readPreIsWai) {
        activity.readPreIsWai = readPreIsWai;
    }

    static void setReadNextIsWai(ReadActivity activity, boolean readNextIsWai) {
        activity.readNextIsWai = readNextIsWai;
    }

    static void setRealPreChapter(ReadActivity activity, int realPreChapter) {
        activity.realPreChapter = realPreChapter;
    }

    static void setRealNextChapter(ReadActivity activity, int realNextChapter) {
        activity.realNextChapter = realNextChapter;
    }

    static void setRecordDislike(ReadActivity activity, boolean isRecordDislike) {
        activity.isRecordDislike = isRecordDislike;
    }

    static void setRecordRead(ReadActivity activity, boolean isRecordRead) {
        activity.isRecordRead = isRecordRead;
    }

    static void setLoadTopDownInterstitial(ReadActivity activity, boolean isLoadTopDownInterstitial) {
        activity.isLoadTopDownInterstitial = isLoadTopDownInterstitial;
    }

    static void setNetShow(ReadActivity activity, boolean isNetShow) {
        activity.isNetShow = isNetShow;
    }

    static void setBackToRefresh(ReadActivity activity, boolean backToRefresh) {
        activity.backToRefresh = backToRefresh;
    }

    static void setCurrentMangaSection(ReadActivity activity, MangaSectionBean currentMangaSection) {
        activity.currentMangaSection = currentMangaSection;
    }

    static void setAdStrategyBean(ReadActivity activity, GetAdStrategyBean adStrategyBean) {
        activity.mAdStrategyBean = adStrategyBean;
    }

    static MangaSectionBean invokeAcgAppPay(ReadActivity activity, String sectionUrl, String chapterId, boolean resume, boolean isForward) {
        return activity.acgAppPay(sectionUrl, chapterId, resume, isForward);
    }

    static boolean invokeAcgRead(ReadActivity activity, int readMangaId, int sectionId, String sectionUrl) {
        return activity.acgRead(readMangaId, sectionId, sectionUrl);
    }

    /**
     * Returns true when the web reader took the load.
     */
    static boolean tryAcgRead(ReadActivity activity, int mangaId, int sectionId) {
        return activity.loadAcgRead(mangaId, sectionId);
    }

    static void invokeAcgReadLoadUrl(ReadActivity activity, String url) {
        activity.acgReadLoadUrl(url);
    }

    static boolean invokeAcgReadNoClick(ReadActivity activity) {
        return activity.acgReadNoClick();
    }

    static void invokeChangeReadScreen(ReadActivity activity) {
        activity.changeReadScreen();
    }

    static void invokeClearReadManga(ReadActivity activity) {
        activity.clearReadManga();
    }

    static void invokeResetSection(ReadActivity activity) {
        activity.resetSection();
    }

    static void invokeRemoveAllViews(ReadActivity activity) {
        activity.removeAllViews();
    }

    static void invokeSaveReadHistory(ReadActivity activity) {
        activity.saveReadHistory();
    }

    static void invokeShowBeginLoad(ReadActivity activity) {
        activity.showBeginLoad();
    }

    static void invokeShowBottom(ReadActivity activity) {
        activity.showBottom();
    }

    static void invokeShowReadAd(ReadActivity activity) {
        activity.showReadAd();
    }

    static void invokeShowReadSettingDialog(ReadActivity activity) {
        activity.showReadSettingDialog();
    }

    static void invokeShowSectionDialog(ReadActivity activity) {
        activity.showSectionDialog();
    }

    static void invokeShowReward(ReadActivity activity, boolean isDefaultShow) {
        activity.showReward(isDefaultShow);
    }

    static void runGoneBeginLoad(ReadActivity activity) {
        activity.goneBeginLoad();
    }

    static void runGoneBottom(ReadActivity activity) {
        activity.goneBottom();
    }

    static void runInitTip(ReadActivity activity) {
        activity.initTip();
    }

    static void runInitCurrentView(ReadActivity activity, ReadMangaEntity entity) {
        activity.initCurrentView(entity);
    }

    static void invokeReportPaySectionData(ReadActivity activity, ReadChapterBean bean) {
        activity.reportPaySectionData(bean);
    }

    static void invokeReportReadSectionData(ReadActivity activity, ReadChapterBean bean) {
        activity.reportReadSectionData(bean);
    }

    static void invokeSetSliceCurrent(ReadActivity activity, int position, int clip) {
        activity.setSliceCurrent(position, clip);
    }

    static void invokeSetSliceCurrentProgress(ReadActivity activity, int progress) {
        activity.setSliceCurrentProgress(progress);
    }

    static void invokeSliceNotify(ReadActivity activity, ArrayList<ReadMangaEntity> temps, boolean isNext) {
        activity.sliceNotify(temps, isNext);
    }

    static void invokeTopDownNotify(ReadActivity activity, ArrayList<ReadMangaEntity> temps, boolean isNext, int rePosition) {
        activity.topDownNotify(temps, isNext, rePosition);
    }

    static void invokeLeftRightNotify(ReadActivity activity, ArrayList<ReadMangaEntity> mangaEntities, int mangaId, boolean isPrevious, boolean notify, int load) {
        activity.leftRightNotify(mangaEntities, mangaId, isPrevious, notify, load);
    }

    /**
     * Same as invokeLeftRightNotify.
     */
    static void notifyLeftRight(ReadActivity activity, ArrayList<ReadMangaEntity> mangaEntities, int mangaId, boolean isPrevious, boolean notify, int load) {
        activity.leftRightNotify(mangaEntities, mangaId, isPrevious, notify, load);
    }

    static void applyUpDownId(ReadActivity activity, ReadChapterBean bean, boolean isNext, boolean isLoad) {
        activity.initUpDownId(bean, isNext, isLoad);
    }

    static ArrayList<ReadMangaEntity> fetchReadMangaEntities(ReadActivity activity, int mangaId, ReadChapterBean bean, boolean isForward, boolean isBackRead) {
        return activity.getReadMangaEntities(mangaId, bean, isForward, isBackRead);
    }

    /**
     * Only chapterId, sectionId and isForward reach getHttpRead.
     */
    static void requestSection(ReadActivity activity, int chapterId, int sectionId, int position, boolean isForward) {
        activity.getHttpRead(chapterId, sectionId, isForward);
    }

    static boolean isBalanceLoading(ReadActivity activity) {
        return activity.isBalanceLoading;
    }

    static RewardSettingsBean getRewardSettingsBean(ReadActivity activity) {
        return activity.rewardSettingsBean;
    }

    static void setRewardSettingsBean(ReadActivity activity, RewardSettingsBean rewardSettingsBean) {
        activity.rewardSettingsBean = rewardSettingsBean;
    }

    static FrameLayout getRewardLayout(ReadActivity activity) {
        return activity.mFlReward;
    }

    static void setEnableReward(ReadActivity activity, boolean enableReward) {
        activity.mEnableReward = enableReward;
    }

    static View getBeginLoadVi(ReadActivity activity) {
        return activity.mBeginLoadVi;
    }

    static void invokeSetAdStrategy(ReadActivity activity, StrategyReadAd strategy) {
        activity.setAdStrategy(strategy);
    }

    static void setMangaCoinBalance(ReadActivity activity, String mangaCoinBalance) {
        activity.mangaCoinBalance = mangaCoinBalance;
    }

    static void invokeShowRewardDialog(ReadActivity activity, RewardSettingsBean rewardSettingsBean) {
        activity.showRewardDialog(rewardSettingsBean);
    }

    /**
     * True when the index lies inside the list.
     */
    static boolean isIndexOutOf(ReadActivity activity, int nLocationInt, int nSize) {
        return activity.indexOutOf(nLocationInt, nSize);
    }

    /**
     * A pending section load that isNetwork may redirect or run.
     */
    private class LoadSection implements Runnable {
        /**
         * Holds the manga id.
         */
        int chapterId;
        int sectionId;
        /**
         * Holds the current section, used for the downloaded search.
         */
        int position;
        boolean isForward;
        /**
         * Starts true and is cleared on redirects, so the filter alert is skipped.
         */
        boolean needFilterAlert;

        @Override
        public void run() {
            // The alert shows only with the flag, the setting, and the matching Wai flag for the
            // direction.
            if (needFilterAlert
                    && ReadConfig.getFirstEpisodeAlert()
                    && ((isForward && ReadActivity.isReadNextIsWai(ReadActivity.this))
                    || (!isForward && ReadActivity.isReadPreIsWai(ReadActivity.this)))) {
                final SimpleDialog dialog = new SimpleDialog(ReadActivity.this);
                dialog.setCancelable(false);
                dialog.setMessageText(getString(R.string.str_read_filter_episode_alert));
                dialog.setExtraText(getString(R.string.str_read_filter_episode_sub_info));
                dialog.setLeftButton(getString(R.string.str_read_filter_episode_confirm),
                        getResources().getColor(R.color.color_8),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                dialog.dismiss();
                                // Either choice stores the filter setting and then requests the
                                // section.
                                ReadConfig.setFilterEpisode(true);
                                ReadActivity.requestSection(ReadActivity.this, chapterId, sectionId, position, isForward);
                            }
                        });
                dialog.setRightButton(getString(R.string.str_read_filter_episode_cancel),
                        getResources().getColor(R.color.color_8),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                dialog.dismiss();
                                ReadConfig.setFilterEpisode(false);
                                ReadActivity.requestSection(ReadActivity.this, chapterId, sectionId, position, isForward);
                            }
                        });
                // The alert is reset only when shown.
                if (!isFinishing()) {
                    ReadConfig.resetFirstEpisodeAlert();
                    dialog.show();
                }
            } else {
                // A finishing screen starts no load.
                if (!isFinishing()) {
                    ReadActivity.accessHttpRead(ReadActivity.this, chapterId, sectionId, isForward);
                }
            }
        }

        private LoadSection(int chapterId, int sectionId, int position, boolean isForward) {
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
     * Example with size 5: indices 0 to 4 give true, 5 gives false; size 0 always gives false.
     */
    private boolean indexOutOf(int nLocationInt, int nSize) {
        return nSize > 0 && nLocationInt >= 0 && nLocationInt < nSize;
    }
}
