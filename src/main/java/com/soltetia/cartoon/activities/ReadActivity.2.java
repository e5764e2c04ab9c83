package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.InterstitialMangaBean;
import com.soltetia.cartoon.common.image.IBeginLoadListener;
import com.soltetia.cartoon.common.impl.IAutomaticReadListener;
import com.soltetia.cartoon.common.impl.IReadMangaCurrentListener;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;
import com.soltetia.cartoon.common.impl.IReadRecommendListener;
import com.soltetia.cartoon.common.manager.ReadInterstitialAdManager;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.view.read.LeftRightReadViewDescriptor;
import com.soltetia.cartoon.common.view.read.ReadBottomView;
import com.soltetia.cartoon.common.view.read.ReadPreloadController;
import com.soltetia.cartoon.common.view.read.ReadPreloadModel;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.safedk.android.utils.Logger;

import java.io.Serializable;
import java.util.List;

public class ReadActivity extends BaseActivity {
    private final String SAVE_CURRENT_READMANGAENTITY = "saveCurrentReadMangaEntity";
    /**
     * 预加载网络图片数量
     */
    private final int NET_PRELOAD_NUM = 10;
    /**
     * 预加载wifi图片数量
     */
    private final int WIFI_PRELOAD_NUM = 20;
    private final int BEGIN_LOAD_PROGRESS_SPACER = 50;
    /**
     * 上下切点距离
     */
    private int TOP_BOTTOM_INCISE_DISTANCE = 800;
    /**
     * 上下多余切点
     */
    private int TOP_BOTTOM_INCISE_RESTE = 200;

    private final SparseArray<String> cacheSections = new SparseArray<>();
    private final SparseArray<String> cacheHosts = new SparseArray<>();
    private int mangaType = 0;
    public boolean isShowed18X = false; //漫画18禁
    private boolean isCreate = true;
    /**
     * -6 matches none of the values the handlers test for: -1, -2 or a positive id. Until real ids
     * are set, section buttons and slice taps load nothing.
     */
    private int previousId = -6;//上一话
    private int nextId = -6;//下一话
    private int nextSectionId = -1;
    private int nextChapterId = -1;
    private int previousChapterId = -1;
    private int mangaId = -1;
    private int firstSectionId = -1;
    private long firstSectionTime = 0;
    private boolean isRecordRead = false;
    private boolean isGone = false;
    private boolean isGoneEnd = false;
    private boolean isNetShow = true;
    private boolean isNetworkDialog = false;
    private boolean isLoaclManga = false;
    private int interstitialRealPre = -6;
    private int interstitialRealNext = -6;

    private boolean isLoadTopDownInterstitial = false;
    private boolean isLoadLeftRightInterstitial = false;
    private boolean isRecordDislike = false;
    private int interstitialPreviousId = -6;
    private int interstitialNextId = -6;
    private int isVerticalMangaSection = 0;
    private boolean isPause = false;
    //动画加载控件监听
    IBeginLoadListener beginLoadListener = new IBeginLoadListener() {
        @Override
        public void onBeginLoad() {
            ReadActivity.dismissBeginLoad(ReadActivity.this);
        }
    };
    IAutomaticReadListener automaticReadListener = new IAutomaticReadListener() {
        @Override
        public void onAutomaticRead(int automatic) {
            // The speed changes only while automatic scrolling is on. Otherwise the new value is
            // ignored until AUTOMATIC is next turned on.
            if (ReadActivity.getTopDownRv(ReadActivity.this).isAutomatic()) {
                ReadActivity.getTopDownRv(ReadActivity.this).setAutomaticSpeed(automatic);
            }
        }
    };
    IReadRecommendListener readRecommendListener = new IReadRecommendListener() {
        @Override
        public void onRecommendClick(IReadRecommendListener.ClickType type, int mangaId) {
            switch (type) {
                case BACK:
                    ReadActivity.finishReadFor(ReadActivity.this);
                    break;
                case SHARE:// 分享
                    ReadActivity.triggerShare(ReadActivity.this);
                    break;
                case COMMENT:
                    ReadActivity.comment(ReadActivity.this);
                    break;
                case MANGA:
                    // -1 means no manga, and the tap is ignored. Otherwise the detail page opens
                    // and this reader finishes.
                    if (mangaId != -1) {
                        Intent intent = new Intent(ReadActivity.this, DetailActivity.class);
                        intent.putExtra("mangaId", mangaId);
                        startActivitySafely(ReadActivity.this, intent);
                        finish();
                    }
                    break;
                case RESET:
                    // With mangaId -1 the current manga id is kept, but the rest of the reset
                    // still runs.
                    if (mangaId != -1) {
                        ReadActivity.setMangaId(ReadActivity.this, mangaId);
                    }
                    // Restores previous and next ids, chapters and flags from the interstitial
                    // values. The entity list is then replaced by the left-right descriptor's
                    // secondary items, cleared first so no old entries remain.
                    ReadActivity.setPreviousId(ReadActivity.this, ReadActivity.getInterstitialPreviousId(ReadActivity.this));
                    ReadActivity.setNextId(ReadActivity.this, ReadActivity.getInterstitialNextId(ReadActivity.this));
                    ReadActivity.setReadPreIsWai(ReadActivity.this, ReadActivity.isInterstitialPreIsWai(ReadActivity.this));
                    ReadActivity.setRealPreChapter(ReadActivity.this, ReadActivity.getInterstitialRealPre(ReadActivity.this));
                    ReadActivity.setReadNextIsWai(ReadActivity.this, ReadActivity.isInterstitialNextIsWai(ReadActivity.this));
                    ReadActivity.setRealNextChapter(ReadActivity.this, ReadActivity.getInterstitialRealNext(ReadActivity.this));
                    LeftRightReadViewDescriptor descriptor = ReadActivity.getLeftRightRv(ReadActivity.this).getDescriptor();
                    ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).clear();
                    ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).addAll(descriptor.getSecondaryItems());
                    // A dislike is recorded only when a left-right interstitial had been loaded.
                    if (ReadActivity.isLoadLeftRightInterstitial(ReadActivity.this)) {
                        ReadActivity.setRecordDislike(ReadActivity.this, true);
                    }
                    break;
            }
        }

        // 启动页面，intent为空时不处理
        public void startActivitySafely(Context context, Intent intent) {
            // The log line is written before the null check, so it appears even when nothing is
            // started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            // A null intent is ignored rather than passed to startActivity.
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }
    };
    ReadBottomView.IReadBottomListener readBottomListener = new ReadBottomView.IReadBottomListener() {
        @Override
        public void onModeSelected(ReadBottomView.ReadBottomMode mode) {
            switch (mode) {
                case GESTURE:
                    if (ReadActivity.invokeAcgReadNoClick(ReadActivity.this)) {
                        return;
                    }
                    ReadActivity.getReadBottomView(ReadActivity.this).toggleGestureMode(mode);
                    // Page turn mode 2 turns left-right mode off; any other mode turns it on. The
                    // tip module is then updated from the view's resulting mode.
                    ReadActivity.getLeftRightRv(ReadActivity.this).setLeftRightMode(ReadConfig.getPageTurnMode() == 2 ? false : true);
                    ReadActivity.getReadTipModule(ReadActivity.this).updateLeftRightMode(ReadActivity.getLeftRightRv(ReadActivity.this).getLeftRightMode());
                    break;
                case BRIGHTNESS:
                    ReadActivity.getReadBottomView(ReadActivity.this).showBrightnessPanel();
                    break;
                case AUTOMATIC:
                    if (ReadActivity.invokeAcgReadNoClick(ReadActivity.this)) {
                        return;
                    }
                    // Automatic scrolling can be toggled only when the top-down view is visible,
                    // since getReadVisibility() 0 equals View.VISIBLE. The screen is kept on only
                    // while it runs. The click is recorded even when the top-down view is hidden.
                    if (ReadActivity.getTopDownRv(ReadActivity.this).getReadVisibility() == 0) {
                        if (ReadActivity.getTopDownRv(ReadActivity.this).isAutomatic()) {
                            ReadActivity.getTopDownRv(ReadActivity.this).setAutomatic(false);
                            ReadActivity.getReadBottomView(ReadActivity.this).setAutomaticState(false);
                            ReadActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        } else {
                            ReadActivity.getReadBottomView(ReadActivity.this).setAutomaticState(true);
                            ReadActivity.getTopDownRv(ReadActivity.this).setAutomatic(true);
                            ReadActivity.getTopDownRv(ReadActivity.this).setAutomaticSpeed(ReadActivity.getReadBottomView(ReadActivity.this).getAutomatic());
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
                    // Automatic scrolling is stopped and the switch position reset before history
                    // is saved and the section dialog opens.
                    if (ReadActivity.getTopDownRv(ReadActivity.this).isAutomatic()) {
                        ReadActivity.getTopDownRv(ReadActivity.this).setAutomatic(false);
                        ReadActivity.getReadBottomView(ReadActivity.this).setAutomaticState(false);
                    }
                    ReadInterstitialAdManager.resetSwitchPosition();
                    ReadActivity.invokeSaveReadHistory(ReadActivity.this);
                    ReadActivity.invokeShowSectionDialog(ReadActivity.this);
                    ClickRecordUtil.recordReadSection(ReadActivity.this);
                    break;
                case DOWNLOAD:
                    Intent intent3 = new Intent(ReadActivity.this, DownloadActivity.class);
                    intent3.putExtra("mangaId", ReadActivity.getMangaId(ReadActivity.this));
                    // The cover is passed as an empty string. The title is added only when a
                    // current entity exists.
                    intent3.putExtra("mangaCover", "");
                    if (ReadActivity.getCurrentReadMangaEntity(ReadActivity.this) != null) {
                        intent3.putExtra("mangaTitle", ReadActivity.getCurrentReadMangaEntity(ReadActivity.this).getMangaName());
                    }
                    startActivitySafely(ReadActivity.this, intent3);
                    ClickRecordUtil.recordReadDownload(ReadActivity.this);
                    break;
                case COMMENT:
                    ReadActivity.comment(ReadActivity.this);
                    ClickRecordUtil.recordReadComment(ReadActivity.this);
                    break;
                case RIGHT_SECTION:
                    if (ReadActivity.invokeAcgReadNoClick(ReadActivity.this)) {
                        return;
                    }
                    // -2 is the no-next-section value. In that case the button either shows the
                    // last-section toast, when progress and max progress are already at the end,
                    // or jumps to the last page of the current list.
                    if (ReadActivity.getNextId(ReadActivity.this) == -2) {
                        if (ReadActivity.getReadBottomView(ReadActivity.this).getShowProgress() >= ReadActivity.getReadBottomView(ReadActivity.this).getShowMax()
                                && ReadActivity.getReadBottomView(ReadActivity.this).getShowMaxProgress() >= ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).size() - 1) {
                            showToast(getString(R.string.str_last_section));
                        } else {
                            if (ReadActivity.getTopDownRv(ReadActivity.this).getReadVisibility() == 0) {
                                ReadActivity.getTopDownRv(ReadActivity.this).moveToProgress(ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).size() - 1);
                            } else {
                                if (ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                                    ReadActivity.getLeftRightRv(ReadActivity.this).setCurrentProgressItem(ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).size() - 1);
                                } else if (ReadActivity.getSliceReadView(ReadActivity.this).getVisibility() == View.VISIBLE) {
                                    ReadActivity.invokeSetSliceCurrentProgress(ReadActivity.this, ReadActivity.getReadBottomView(ReadActivity.this).getShowMax());
                                }
                            }
                        }
                        break;
                    }
                    // No new section is requested while one is loading; the tap only shows the
                    // loading toast.
                    if (ReadActivity.isLoadMangaSection(ReadActivity.this)) {
                        showToast(getString(R.string.str_section_load));
                        return;
                    }
                    if (ReadActivity.getNextId(ReadActivity.this) > 0) {
                        ReadInterstitialAdManager.setSwitchPosition(1);
                        // The next id is read into a local before invokeResetSection, so the
                        // request uses the id as it was when the button was pressed.
                        int sectionId2 = ReadActivity.getNextId(ReadActivity.this);
                        ReadActivity.invokeResetSection(ReadActivity.this);
                        // When tryAcgRead returns true it has taken over this section, and no HTTP
                        // request is made.
                        if (ReadActivity.tryAcgRead(ReadActivity.this, ReadActivity.getMangaId(ReadActivity.this), sectionId2)) {
                            break;
                        }
                        if (ReadActivity.getReadMangaEntitiesOf(ReadActivity.this) != null && ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).size() > 0) {
                            // The next section is requested for the manga of the last loaded
                            // entity, taken before invokeClearReadManga. If the list is empty, the
                            // activity's manga id is used instead.
                            ReadMangaEntity entity = (ReadMangaEntity) ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).get(ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).size() - 1);
                            ReadActivity.invokeClearReadManga(ReadActivity.this);
                            ReadActivity.requestHttpRead(ReadActivity.this, entity.getMangaId(), sectionId2, true);
                        } else {
                            ReadActivity.requestHttpRead(ReadActivity.this, ReadActivity.getMangaId(ReadActivity.this), sectionId2, true);
                        }
                    }
                    break;
                case LEFT_SECTION:
                    if (ReadActivity.invokeAcgReadNoClick(ReadActivity.this)) {
                        return;
                    }
                    // -1 is the no-previous-section value. The button then jumps to the first page
                    // if progress is above 0, or shows the first-section toast.
                    if (ReadActivity.getPreviousId(ReadActivity.this) == -1) {
                        if (ReadActivity.getReadBottomView(ReadActivity.this).getProgress() > 0) {
                            if (ReadActivity.getTopDownRv(ReadActivity.this).getReadVisibility() == 0) {
                                // The top-down view takes item 1 where the left-right view takes
                                // item 0. This is the same one-position offset that
                                // onProgressChanged2 uses.
                                ReadActivity.getTopDownRv(ReadActivity.this).moveToItem(1);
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
                        if (ReadActivity.getPreviousId(ReadActivity.this) > 0) {
                            ReadInterstitialAdManager.setSwitchPosition(-1);
                            int sectionId2 = ReadActivity.getPreviousId(ReadActivity.this);
                            ReadActivity.invokeResetSection(ReadActivity.this);
                            if (ReadActivity.tryAcgRead(ReadActivity.this, ReadActivity.getMangaId(ReadActivity.this), sectionId2)) {
                                break;
                            }
                            if (ReadActivity.getReadMangaEntitiesOf(ReadActivity.this) != null && ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).size() > 0) {
                                // The previous section is requested for the manga of the first
                                // loaded entity, read before the list is cleared.
                                ReadMangaEntity entity = (ReadMangaEntity) ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).get(0);
                                ReadActivity.invokeClearReadManga(ReadActivity.this);
                                ReadActivity.requestHttpRead(ReadActivity.this, entity.getMangaId(), sectionId2, true);
                            } else {
                                ReadActivity.requestHttpRead(ReadActivity.this, ReadActivity.getMangaId(ReadActivity.this), sectionId2, true);
                            }
                        }
                    }
                    break;
            }
        }

        // 启动页面，intent为空时不处理
        public void startActivitySafely(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }
    };
    //进度控件监听滑动进度
    ReadBottomView.IReadProgressListener readProgressListener = new ReadBottomView.IReadProgressListener() {
        @Override
        public void onProgressChanged2(int sectionProgress, int readProgress) {
            if (ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                ReadActivity.getLeftRightRv(ReadActivity.this).setCurrentProgressItem(sectionProgress + readProgress);
            } else if (ReadActivity.getTopDownRv(ReadActivity.this).getReadVisibility() == 0) {
                // The top-down view is addressed one position further than the left-right view for
                // the same progress. The slice view gets only the progress within the section.
                ReadActivity.getTopDownRv(ReadActivity.this).moveToProgress(sectionProgress + readProgress + 1);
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
                case TOUCH:
                    // A tap while the bar is visible hides it and shows the reward view. A tap
                    // while it is already gone does nothing here.
                    if (!ReadActivity.isGone(ReadActivity.this)) {
                        ReadActivity.runGoneBottom(ReadActivity.this);
                        ReadActivity.invokeShowReward(ReadActivity.this, true);
                    }
                    break;
                case TOUCH_CENTER:
                    if (ReadActivity.isGone(ReadActivity.this) && ReadActivity.isGoneEnd(ReadActivity.this)) {
                        // The bottom bar is shown only after the hide has finished: it must be
                        // gone, the gone-end flag set, and any animation must fill after. This
                        // keeps a tap during the hide animation from reopening it.
                        boolean isFillAfter = ReadActivity.getReadBottomView(ReadActivity.this).getAnimation() == null || ReadActivity.getReadBottomView(ReadActivity.this).getAnimation().isFillEnabled();
                        if (isFillAfter) {
                            ReadActivity.invokeShowBottom(ReadActivity.this);
                            ReadActivity.invokeShowReward(ReadActivity.this, false);
                        }
                    }
                    break;
                case TOUCH_LEFT:
                    if (ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                        ReadActivity.getLeftRightRv(ReadActivity.this).pagePrevious();

                    } else if (ReadActivity.getTopDownRv(ReadActivity.this).getReadVisibility() == 0) {
                        ReadActivity.getTopDownRv(ReadActivity.this).pageUp();
                    } else {
                        if (ReadActivity.getSliceReadView(ReadActivity.this).getVisibility() == View.VISIBLE) {
                            if (ReadActivity.isLoadMangaSection(ReadActivity.this)) {
                                showToast(getString(R.string.str_section_load));
                                return;
                            }
                            // In the slice view the previous section is loaded only for a positive
                            // id. -1 shows the first-section toast, and any other value does
                            // nothing.
                            if (ReadActivity.getPreviousId(ReadActivity.this) > 0) {
                                // The current index is checked against the slice entity list
                                // before get(), so a tap before entities load does nothing.
                                if (ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getReadMangaEntities() != null && ReadActivity.isIndexOutOf(ReadActivity.this, ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getCurrentIndex(), ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getReadMangaEntities().size())) {
                                    int mangaId = ((ReadMangaEntity) ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getReadMangaEntities().get(ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getCurrentIndex())).getMangaId();
                                    if (ReadActivity.tryAcgRead(ReadActivity.this, mangaId, ReadActivity.getPreviousId(ReadActivity.this))) {
                                        break;
                                    }
                                    ReadActivity.requestHttpRead(ReadActivity.this, mangaId, ReadActivity.getPreviousId(ReadActivity.this), false);
                                }
                            } else if (ReadActivity.getPreviousId(ReadActivity.this) == -1) {
                                showToast(getString(R.string.str_first_section));
                            }
                        }
                    }
                    break;
                case TOUCH_RIGHT:
                    if (ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                        ReadActivity.getLeftRightRv(ReadActivity.this).pageNext();
                    } else if (ReadActivity.getTopDownRv(ReadActivity.this).getReadVisibility() == 0) {
                        ReadActivity.getTopDownRv(ReadActivity.this).pageDown();
                    } else {
                        if (ReadActivity.getSliceReadView(ReadActivity.this).getVisibility() == View.VISIBLE) {
                            if (ReadActivity.isLoadMangaSection(ReadActivity.this)) {
                                showToast(getString(R.string.str_section_load));
                                return;
                            }
                            // Same as the left tap, but for the next section. -2 shows the
                            // last-section toast, and the entity at the index must also be
                            // non-null.
                            if (ReadActivity.getNextId(ReadActivity.this) > 0) {
                                if (ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getReadMangaEntities() != null && ReadActivity.isIndexOutOf(ReadActivity.this, ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getCurrentIndex(), ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getReadMangaEntities().size()) && ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getReadMangaEntities().get(ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getCurrentIndex()) != null) {
                                    int mangaId = ((ReadMangaEntity) ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getReadMangaEntities().get(ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getCurrentIndex())).getMangaId();
                                    if (ReadActivity.tryAcgRead(ReadActivity.this, mangaId, ReadActivity.getNextId(ReadActivity.this))) {
                                        break;
                                    }
                                    ReadActivity.requestHttpRead(ReadActivity.this, mangaId, ReadActivity.getNextId(ReadActivity.this), true);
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
            if (entity != null) {
                Intent intent = new Intent(ReadActivity.this, ScrawlActivity.class);
                intent.putExtra("obj_readMangaEntity", (Serializable) entity);
                startActivitySafely(ReadActivity.this, intent);
            }
        }

        // 启动页面，intent为空时不处理
        public void startActivitySafely(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }
    };
    //阅读数据加载完成监听
    IReadMangaCurrentListener mangaCurrentListener = new IReadMangaCurrentListener() {
        @Override
        public void onCurrentMangaChanged(ReadMangaEntity readMangaEntity) {
            if (readMangaEntity != null) {
                ReadActivity.getReadBottomView(ReadActivity.this).setProgress(readMangaEntity);
                ReadActivity.runInitCurrentView(ReadActivity.this, readMangaEntity);
                // Preloads only while the section's secondary progress is short of its last page.
                // For example, with an app read count of 30, preloading happens only while
                // secondary progress is below 29.
                if (readMangaEntity.getSecondaryProgress() < readMangaEntity.getAppReadCount() - 1) {
                    ReadPreloadController.stopPreload();
                    // Preloading starts two items past the bottom bar's progress. stopPreload runs
                    // before startPreload and before the listener is set, so an earlier run is
                    // stopped and the new listener refers to this entity rather than an older one.
                    ReadPreloadController.startPreload(ReadActivity.getReadMangaEntitiesOf(ReadActivity.this), ReadActivity.getReadBottomView(ReadActivity.this).getProgress() + 2);
                    ReadPreloadController.setPreloadListener(new ReadPreloadModel.ReadPreloadListener() {
                        @Override
                        public void onPreloaded(final int position, final int preloadedSectionId, final int secondProgress) {
                            try {
                                // Only the section that was current when this listener was set
                                // moves the secondary bar. Other preloaded sections just update
                                // their entities below.
                                if (preloadedSectionId == readMangaEntity.getSectionId()) {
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
                                    // The position comes from the preloader and may no longer fit
                                    // the list, so it is bounds-checked before get().
                                    if (position >= 0 && position < ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).size()) {
                                        ReadMangaEntity mangaEntity = (ReadMangaEntity) ReadActivity.getReadMangaEntitiesOf(ReadActivity.this).get(position);
                                        if (mangaEntity != null) {
                                            // Secondary progress is copied to every entity of the
                                            // preloaded section. This happens only when the entity
                                            // at the reported position really belongs to that
                                            // section.
                                            if (mangaEntity.getSectionId() == preloadedSectionId) {
                                                for (Object item : ReadActivity.getReadMangaEntitiesOf(ReadActivity.this)) {
                                                    ReadMangaEntity entity = (ReadMangaEntity) item;
                                                    if (entity.getSectionId() == preloadedSectionId) {
                                                        entity.setSecondaryProgress(secondProgress);
                                                    }
                                                }
                                            }
                                            // Preloading stops once a preloaded position gets too
                                            // far ahead of the reader. With networkType 1 the
                                            // limit is 20 items past progress; with other types it
                                            // is 10. With -1 this check never stops it.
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

        @Override
        public void onMangaListLoaded(List<ReadMangaEntity> list) {
            ReadActivity.getReadBottomView(ReadActivity.this).setTotalMangaList(list);
        }

        @Override
        public void onInterstitialShown(InterstitialMangaBean bean, boolean isTopDown) {
            if (!isTopDown && !ReadActivity.isLoadLeftRightInterstitial(ReadActivity.this) && ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                ReadActivity.setLoadLeftRightInterstitial(ReadActivity.this, true);
                ReadActivity.invokeSaveReadHistory(ReadActivity.this);
                ReadhistoryInfoEntity entity = ReadHisotryController.getReadHistory(UserInfoController.getUserId(), bean.getMangaId());
                int sectionId = bean.getMangaSectionId();
                if (entity != null) {
                    sectionId = entity.getSectionId();
                }
                ReadActivity.requestHttpRead(ReadActivity.this, bean.getMangaId(), sectionId, true, true);
                return;
            }
            // Each direction loads the interstitial manga only once, guarded by its flag. History
            // is saved first so the manga being left keeps its place. The manga resumes at its
            // saved history section, and falls back to the interstitial's section when it has
            // none.
            if (isTopDown && !ReadActivity.isLoadTopDownInterstitial(ReadActivity.this) && ReadActivity.getTopDownRv(ReadActivity.this).getReadVisibility() == 0) { //上下方向避免加载两次
                ReadActivity.setLoadTopDownInterstitial(ReadActivity.this, true);
                ReadActivity.invokeSaveReadHistory(ReadActivity.this);
                // mangaId is set before the history lookup, which reads it back. In the left-right
                // branch above the id is not changed and the list is not cleared.
                ReadActivity.setMangaId(ReadActivity.this, bean.getMangaId());
                ReadhistoryInfoEntity entity = ReadHisotryController.getReadHistory(UserInfoController.getUserId(), ReadActivity.getMangaId(ReadActivity.this));
                int sectionId = bean.getMangaSectionId();
                if (entity != null) {
                    sectionId = entity.getSectionId();
                }
                ReadActivity.invokeResetSection(ReadActivity.this);
                ReadActivity.invokeClearReadManga(ReadActivity.this);
                ReadActivity.requestHttpRead(ReadActivity.this, bean.getMangaId(), sectionId, true);
            }
        }

        @Override
        public void onMangaPageSelected(ReadMangaEntity readMangaEntity) {
            // Null entities are ignored, so the item callbacks are never given null.
            if (readMangaEntity == null) return;
            ReadActivity.notifyLastItem(ReadActivity.this, readMangaEntity);
        }

        @Override
        public void onMangaLoaded(ReadMangaEntity readMangaEntity) {
            if (readMangaEntity == null) return;
            ReadActivity.firstItem(ReadActivity.this, readMangaEntity);
        }

    };

    private Runnable beginRunnable = new Runnable() {
        @Override
        public void run() {
            // Steps the begin-load bar by 4 every 50 ms and stops once it reaches 88. From 0 that
            // takes 22 steps, about 1.1 s, and the bar never reaches 100 by itself.
            if (ReadActivity.getBeginLoadPb(ReadActivity.this).getProgress() < 88) {
                ReadActivity.getBeginLoadPb(ReadActivity.this).setProgress(ReadActivity.getBeginLoadPb(ReadActivity.this).getProgress() + 4);
                ReadActivity.getBeginLoadPb(ReadActivity.this).postDelayed(this, BEGIN_LOAD_PROGRESS_SPACER);
            }
        }
    };

    IReadActivityListener readActivityListener = new IReadActivityListener() {
        @Override
        public void onFinish() {
            ReadActivity.this.finish();
        }
    };
    /**
     * 180000 ms is 180 s, which is three minutes.
     */
    private long COLLECT_TIME = 180000L;
    private String mangaCoinBalance = null;
    private String giftCoinBalance = null;

    public interface IReadActivityListener {
        void onFinish();
    }

}
