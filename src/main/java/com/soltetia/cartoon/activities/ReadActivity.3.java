package com.soltetia.cartoon.activities;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.view.ViewCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.CollectInfoBean;
import com.soltetia.cartoon.bean.GetAdStrategyBean;
import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.bean.reward.RewardSettingsBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.read.ACGReadWebView;
import com.soltetia.cartoon.common.view.read.LeftRightReadView;
import com.soltetia.cartoon.common.view.read.ReadBottomInfoModule;
import com.soltetia.cartoon.common.view.read.ReadBottomView;
import com.soltetia.cartoon.common.view.read.ReadTipModule;
import com.soltetia.cartoon.common.view.read.SliceReadView;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadView;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.manga.MangaSectionController;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import java.util.ArrayList;
import java.util.HashMap;

public class ReadActivity extends BaseActivity {
    private RewardVideoManager mRewardVideoManager; // 奖励视频管理类

    private int mRotation;

    private ArrayList<ReadMangaEntity> readMangaEntities;
    private boolean readPreIsWai;
    private boolean readNextIsWai;
    private int realNextChapter;
    private int realPreChapter;
    private int previousChapterId;
    private int nextChapterId;
    private boolean isRecordRead;
    private int mangaType;
    private int mangaId;
    private int previousId;
    private int nextId;
    private boolean interstitialNextIsWai;
    private boolean interstitialPreIsWai;
    private int interstitialRealPre;
    private int interstitialRealNext;
    private int nextSectionId;
    private boolean isGone;
    private boolean isGoneEnd;
    private boolean isLoadTopDownInterstitial;
    private boolean isLoadLeftRightInterstitial;
    private GetAdStrategyBean mAdStrategyBean;
    private boolean isRecordDislike;
    private int interstitialPreviousId;
    private int interstitialNextId;
    private boolean isBalanceLoading;
    private MangaSectionBean currentMangaSection;
    private RewardSettingsBean rewardSettingsBean;
    private boolean mEnableReward;
    private boolean isLoadMangaSection;
    private FrameLayout mFlReward;
    private SimpleDraweeView mBuyBook;
    private TextView mTitleTv;
    private String mangaCoinBalance;
    private ProgressBar mBeginLoadPb;//开始阅读圆形loading
    private View mBeginLoadVi;//开始阅读蒙层view
    private boolean isNetShow;
    private ViewGroup mSlLoadingAd; // 加载广告布局
    private TextView mTvLoadingAd; // 加载广告文本
    private SimpleDialog mIsNetworkDialog;
    private boolean isNetworkDialog;

    private ACGReadWebView mAcgReadWebView;
    private LeftRightReadView mLeftRightRv;
    private ReadBottomInfoModule mReadBottomInfoModule;
    private ReadBottomView mReadBottomView;
    private ReadTipModule mReadTipModule;
    private SliceReadView mSliceReadView;
    private TopDownRecyclerReadView mTopDownRv;
    private int TOP_BOTTOM_INCISE_DISTANCE;
    private int TOP_BOTTOM_INCISE_RESTE;

    /**
     * Returns null when the manga's sections are not cached, when the chapter is in none of the
     * three lists, or when the chapter is paid and still locked. In the locked case the pay flow
     * starts instead.
     */
    private MangaSectionBean acgAppPay(String sectionUrl, String chapterId, boolean resume, boolean isForward) {
        GetSectionsBean sectionsBean = MangaSectionController.sectionsCache.get(mangaId);
        if (sectionsBean == null) {
            return null;
        }
        // Lookup order is words, then rolls, then episodes; the first match wins.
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
            int sectionId = sectionBean.getSectionId();
            if (MangaSectionClickController.getUnlockedSectionMap() != null) {
                // Unlocked sections are keyed by manga id, then by the section id as a string. The
                // value 1 means unlocked.
                HashMap unlockedSections = (HashMap) MangaSectionClickController.getUnlockedSectionMap().get(mangaId);
                if (unlockedSections != null && unlockedSections.get("" + sectionId) != null
                        && 1 == ((Integer) unlockedSections.get("" + sectionId)).intValue()) {
                    // An unlocked paid chapter always resumes reading, whatever the resume flag
                    // says.
                    currentMangaSection = sectionBean;
                    mAcgReadWebView.resumeReading();
                    return sectionBean;
                }
            }
            payMangaSection(sectionId, sectionBean.getAuthority(), StringUtils.emptyIfNull(sectionBean.getSectionName()),
                    StringUtils.emptyIfNull(sectionBean.getSectionTitle()), true, sectionBean, isForward);
            return null;
        }
        if (resume) {
            currentMangaSection = sectionBean;
            mAcgReadWebView.resumeReading();
        }
        return sectionBean;
    }

    /**
     * Returns false when a URL load starts, when the section is not found, or when the pay flow is
     * started. Returns true for offline reading and when it waits for the section list.
     */
    private boolean acgRead(int readMangaId, int sectionId, String sectionUrl) {
        // 已离线下载的章节走本地阅读
        if (readMangaId != -1 && sectionId != -1 && OfflineMangaController.isSectionOffline(readMangaId, sectionId)) {
            // State 4 marks local reading. The view is only switched and reset from state 0, and
            // acgReadLoadUrl switches it back to 0 for the next online load.
            if (mAcgReadWebView.getLoadState() == 0) {
                mAcgReadWebView.setLoadState(4);
                showSimpleInfo();
                resetSection();
                clearReadManga();
            }
            getHttpRead(readMangaId, sectionId, true);
            return true;
        }
        if (!StringUtils.isEmpty(sectionUrl)) {
            acgReadLoadUrl(sectionUrl);
            return false;
        }
        // With no usable URL, the section is looked up in the cached lists in the same order as
        // acgAppPay.
        GetSectionsBean sectionsBean = MangaSectionController.sectionsCache.get(readMangaId);
        if (sectionsBean != null) {
            MangaSectionBean sectionBean = sectionIdToSectionsBean(sectionId, sectionsBean.getMangaWords());
            if (sectionBean == null) {
                sectionBean = sectionIdToSectionsBean(sectionId, sectionsBean.getMangaRolls());
            }
            if (sectionBean == null) {
                sectionBean = sectionIdToSectionsBean(sectionId, sectionsBean.getMangaEpisode());
            }
            if (sectionBean == null) {
                return false;
            }
            // 最低位为1表示该话需要付费
            if ((sectionBean.getAuthority() & 1) == 1) {
                boolean unlocked = false;
                if (MangaSectionClickController.getUnlockedSectionMap() != null) {
                    HashMap unlockedSections = (HashMap) MangaSectionClickController.getUnlockedSectionMap().get(readMangaId);
                    unlocked = unlockedSections != null && unlockedSections.get("" + sectionId) != null
                            && 1 == ((Integer) unlockedSections.get("" + sectionId)).intValue();
                }
                if (!unlocked) {
                    payMangaSection(sectionId, sectionBean.getAuthority(), StringUtils.emptyIfNull(sectionBean.getSectionName()),
                            StringUtils.emptyIfNull(sectionBean.getSectionTitle()), true, sectionBean, true);
                    return false;
                }
            }
            sectionUrl = sectionBean.getSectionUrl();
            currentMangaSection = sectionBean;
            mTitleTv.setText(StringUtils.emptyIfNull(currentMangaSection.getSectionName()) + "  "
                    + StringUtils.emptyIfNull(currentMangaSection.getSectionTitle()));
        }
        if (!StringUtils.isEmpty(sectionUrl)) {
            acgReadLoadUrl(sectionUrl);
            return false;
        }
        // The section list is only requested when nothing was cached.
        if (sectionsBean == null) {
            getSection(readMangaId, sectionId);
        }
        return true;
    }

    private void acgReadLoadUrl(String url) {
        // prepareLoad runs first, and the state check happens after it.
        mAcgReadWebView.prepareLoad();
        if (mAcgReadWebView.getLoadState() == 4) {
            mReadBottomInfoModule.reset();
            mAcgReadWebView.setLoadState(0);
        }
        dismissBeginLoad();
        mAcgReadWebView.loadPage(url);
    }

    private void acgReadNoButton() {
        showToast(R.string.str_read_acg_manga);
    }

    private boolean acgReadNoClick() {
        ACGReadWebView webView = this.mAcgReadWebView;
        // While the web view is in state 0 the click is consumed and only a toast is shown.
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
        int screenWidth = ManhuarenApplication.getWidth();
        // Slice height is the narrower of the image and the screen, times 4/3; with 1080 for both,
        // slices are 1440 high and the leftover limit is 360. Both fields are overwritten on every
        // call. The image width must be at least 1, or this is 0 and the division below throws
        // ArithmeticException.
        TOP_BOTTOM_INCISE_DISTANCE = (entity.getWidth() <= screenWidth ? entity.getWidth() : screenWidth) * 4 / 3;
        TOP_BOTTOM_INCISE_RESTE = TOP_BOTTOM_INCISE_DISTANCE / 4;
        // For an image 3000 high this gives 2 slices (0–1440 and 1440–2880). A leftover of 120 is
        // under 360, so the second slice is stretched to 3000. At 3300 high the leftover is 420,
        // so a third slice covering 2880–3300 is added.
        int sliceCount = entity.getHeight() / TOP_BOTTOM_INCISE_DISTANCE;
        // An image shorter than one slice height is kept whole as a single slice.
        if (sliceCount <= 0) {
            ReadMangaEntity slice = (ReadMangaEntity) entity.clone();
            slice.setTopY(0);
            slice.setBottomY(entity.getHeight());
            slice.setPicLocation(ReadLocationType.TOP);
            list.add(slice);
            return;
        }
        ReadMangaEntity lastSlice = null;
        for (int index = 0; index < sliceCount; index++) {
            lastSlice = (ReadMangaEntity) entity.clone();
            lastSlice.setTopY(TOP_BOTTOM_INCISE_DISTANCE * index);
            lastSlice.setBottomY(TOP_BOTTOM_INCISE_DISTANCE * (index + 1));
            lastSlice.setPicLocation(ReadLocationType.TOP);
            list.add(lastSlice);
        }
        int rest = entity.getHeight() % TOP_BOTTOM_INCISE_DISTANCE;
        if (rest > 0) {
            // A leftover shorter than a quarter slice would make a thin strip, so it is merged
            // into the last full slice.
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
     * Synchronized so the shared list and the progress values shifted below change together. The
     * passed entities are changed in place.
     */
    private synchronized void addReadMangaEntities(ArrayList<ReadMangaEntity> list, boolean append) {
        ArrayList<ReadMangaEntity> added = new ArrayList<>();
        int oldSize = readMangaEntities.size();
        int newSize = list.size();
        for (int index = 0; index < newSize; index++) {
            ReadMangaEntity entity = list.get(index);
            // Each entity records the size of its own batch and its 1-based place in it. For
            // example, the third of 5 gets 5 and 3.
            entity.setAppReadCount(newSize);
            entity.setAppCurRead(index + 1);
            if (append) {
                // Appending 4 entities after 10 gives them progress 10 to 13 and a seen length of
                // 10.
                entity.setSeeReadLen(oldSize);
                entity.setCurReadProgress(index + oldSize);
            } else {
                entity.setSeeReadLen(0);
                entity.setCurReadProgress(index);
            }
            added.add(entity);
        }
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

    private void applyWindowInsetsListener() {
        // The root inset listener is only registered on API 35 and above. Lower versions keep the
        // default inset handling.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rl_root),
                    (view, insets) -> handleRootWindowInsets(view, insets));
        }
    }

    private void backCollectRead() {
        // Mangas that are already collected leave at once. Otherwise both dialog buttons also end
        // in onBackPressed, and confirm first saves the manga as collected and schedules a sync.
        if (!CollectController.isCollected(UserInfoController.getUserId(), mangaId)) {
            SimpleDialog dialog = new SimpleDialog(this);
            dialog.setMessage(getString(R.string.str_r_finish));
            dialog.setLeftButton(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    ReadActivity.this.onBackPressed();
                }
            });
            dialog.setRightButton(getString(R.string.str_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ReadActivity.getCurrentReadMangaEntity(ReadActivity.this) != null) {
                        CollectInfoBean bean = new CollectInfoBean();
                        bean.setMangaId(StringUtils.toInt(ReadActivity.getCurrentReadMangaEntity(ReadActivity.this).getMangaId()));
                        bean.setMangaName(StringUtils.emptyIfNull(ReadActivity.getCurrentReadMangaEntity(ReadActivity.this).getMangaName()));
                        bean.setLastUpdateTimestamp(String.valueOf(SyncTimeUtil.currentTime()));
                        CollectController.addCollect(UserInfoController.getUserId(), bean);
                        JobSchedulerUtil.scheduleSync(ReadActivity.this);
                    }
                    dialog.dismiss();
                    ReadActivity.this.onBackPressed();
                }
            });
            // When the activity is already finishing, the dialog is not shown and the return below
            // skips onBackPressed as well.
            if (!isFinishing()) {
                dialog.show();
            }
            return;
        }
        onBackPressed();
    }
}
