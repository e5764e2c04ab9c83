package com.soltetia.cartoon.activities;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetAdStrategyBean;
import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.bean.ReadChapterBean;
import com.soltetia.cartoon.bean.ad.GetIncentiveVideoAdBean;
import com.soltetia.cartoon.bean.event.CartoonChapterClickEventBean;
import com.soltetia.cartoon.bean.event.CostEventBean;
import com.soltetia.cartoon.bean.reward.RewardSettingsBean;
import com.soltetia.cartoon.common.dialog.RewardDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.impl.AdTimerCallback;
import com.soltetia.cartoon.common.impl.ReadInterstitialAdListener;
import com.soltetia.cartoon.common.manager.ReadInterstitialAdManager;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.read.ReadSaveDataUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.SectionListOrGridView;
import com.soltetia.cartoon.common.view.read.ACGReadWebView;
import com.soltetia.cartoon.common.view.read.LeftRightReadView;
import com.soltetia.cartoon.common.view.read.LeftRightReadViewDescriptor;
import com.soltetia.cartoon.common.view.read.ReadBottomView;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadView;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaSectionController;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.statistics.HttpAgent;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.brinotor.http.exception.HttpException;
import java.util.ArrayList;
import java.util.HashMap;

public class ReadActivity extends BaseActivity{

    private LeftRightReadView mLeftRightRv;
    private TopDownRecyclerReadView mTopDownRv;

    private TextView mTitleTv;

    /**集数列表ListView*/
    private SectionListOrGridView sectionListOrGridView;

    private ReadMangaEntity currentReadMangaEntity;
    private MangaSectionBean currentMangaSection;
    private ArrayList<ReadMangaEntity> readMangaEntities;

    private ReadBottomView mReadBottomView;
    private View mReadTopView;
    private boolean isGone;

    private boolean isLoadMangaSection;
    private boolean isLoaclManga;//是否有本地集

    private int mangaId;
    private int previousId;
    private int nextId;
    private int realPreChapter;//真正上一话
    private int realNextChapter;//真正下一话
    private boolean readPreIsWai;//上一话是否不在当前章节
    private boolean readNextIsWai;//下一话是否不在当前章节
    private boolean isRecordRead;

    private boolean backToRefresh;
    private int mangaType;

    /**第一个阅读的话id*/
    private int firstSectionId;

    /**第一个阅读的话阅读时间*/
    private long firstSectionTime;

    /**收藏时间，超过这个时间才提示*/
    private long COLLECT_TIME;

    private boolean isNetworkDialog;
    private SimpleDialog mIsNetworkDialog;

    /**激励广告*/
    private RewardVideoManager mRewardVideoManager;
    private ACGReadWebView mAcgReadWebView;

    /**激励广告按钮弹窗*/
    private RewardDialog rewardDialog;

    /**广告开关设置*/
    private RewardSettingsBean rewardSettingsBean;

    /**根据章节数据更新上一话、下一话id，需要时继续加载相邻的话*/
    private void initUpDownId(ReadChapterBean bean, boolean isNext, boolean isLoad){
        if(isNext){
            // A value of -6 means not yet known since resetSection. The first chapter loaded after
            // a reset fills both directions. After that, each load updates only its own direction.
            if(previousId == -6){
                previousId = bean.getPreviousId();
                mTopDownRv.setPreviousId(previousId);
                mLeftRightRv.setPreviousId(previousId);
                readPreIsWai = bean.isReadPreIsWai();
                realPreChapter = bean.getRealPreChapter();
            }
            nextId = bean.getNextId();
            realNextChapter = bean.getRealNextChapter();
            readNextIsWai = bean.isReadNextIsWai();
            mTopDownRv.setNextId(nextId);
            mLeftRightRv.setNextId(nextId);
            // This chains to the next section only for a positive id. -2 means there is no next
            // section.
            if(isLoad && nextId > 0){
                loadSection(bean.getMangaId(), nextId, bean.getMangaSectionId(), true);
            }
        }else{
            if(nextId == -6){
                nextId = bean.getNextId();
                mTopDownRv.setNextId(nextId);
                mLeftRightRv.setNextId(nextId);
                realNextChapter = bean.getRealNextChapter();
                readNextIsWai = bean.isReadNextIsWai();
            }
            previousId = bean.getPreviousId();
            mTopDownRv.setPreviousId(previousId);
            mLeftRightRv.setPreviousId(previousId);
            readPreIsWai = bean.isReadPreIsWai();
            realPreChapter = bean.getRealPreChapter();
            // This chains to the previous section only for a positive id. -1 means there is no
            // previous section.
            if(isLoad && previousId > 0){
                loadSection(bean.getMangaId(), previousId, bean.getMangaSectionId(), false);
            }
        }
    }

    /**
     * Returns true when the network is up, whether the section was loaded, redirected or left to
     * the dialog. Returns false when offline or when loadSection is null, and the caller then
     * falls back to downloaded sections only.
     */
    private boolean isNetwork(LoadSection loadSection){
        if(loadSection==null){
            return false;
        }
        if(AppUtil.isNetworkAvailable(this)) {
            // When launchCount is 1, the section loads straight from the network with no download
            // check.
            if(AppConfig.launchCount == 1){
                loadSection.run();
            }else{
                if(OfflineMangaController.isSectionDownloaded(mangaId,loadSection.sectionId)){
                    loadSection.run();
                    return true;
                }

                int goChapter;
                if(loadSection.isForward){
                    goChapter = OfflineMangaController.findDownloadedAhead(loadSection.mangaId,loadSection.chapterId);
                }else{
                    goChapter = OfflineMangaController.findDownloadedBehind(loadSection.mangaId,loadSection.chapterId);
                }
                // Without local sections, or after the user chose to skip to a downloaded section
                // while one exists, the load goes ahead with no prompt. Otherwise the prompt below
                // decides.
                if(!isLoaclManga || (isNetworkDialog && isLoaclManga && goChapter != -1)){
                    if(isNetworkDialog && isLoaclManga){
                        if(goChapter == -1){
                            showToast(getString(R.string.str_download_last_section));
                            if(mTopDownRv!=null && mTopDownRv.getLoadState()==0) {
                                mTopDownRv.setLoadTextResId(2, loadSection.isForward);
                            }
                            return true;
                        }
                        loadSection.sectionId = goChapter;
                    }
                    loadSection.run();
                    return true;
                }
                if (mIsNetworkDialog == null) {
                    mIsNetworkDialog = new SimpleDialog(this);
                    mIsNetworkDialog.setCancelable(false);
                    mIsNetworkDialog.setContentText(getString(R.string.str_read_network_content));
                }
                // The buttons are bound again on every call because they capture this loadSection
                // and goChapter. The dialog itself is built once and reused.
                mIsNetworkDialog.setLeftButton(getString(R.string.str_read_net_read),getResources().getColor(R.color.color_8), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing to read online clears isNetworkDialog and needFilterAlert
                        // before loading the section that was asked for.
                        mIsNetworkDialog.dismiss();
                        isNetworkDialog = false;
                        loadSection.needFilterAlert = false;
                        loadSection.run();
                    }
                });
                // The right button skips to the nearest downloaded section. It reads "no see" when
                // findDownloaded* gave -1, and then it only shows a toast. isNetworkDialog ends
                // true only when a downloaded section was found, so later loads skip to it without
                // asking again.
                mIsNetworkDialog.setRightButton(getString(goChapter == -1 ? R.string.str_read_no_see : R.string.str_read_skip),getResources().getColor(R.color.color_3), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIsNetworkDialog.dismiss();
                        isNetworkDialog = false;
                        if(goChapter != -1){
                            isNetworkDialog = true;
                        }

                        if(goChapter!=-1){
                            loadSection.sectionId = goChapter;
                            loadSection.needFilterAlert = false;
                            loadSection.run();
                        }else{
                            showToast(getString(R.string.str_download_last_section));
                            if(mTopDownRv!=null && mTopDownRv.getLoadState()==0) {
                                mTopDownRv.setLoadTextResId(2, loadSection.isForward);
                            }
                        }
                    }
                });
                if(!isFinishing()) {
                    mIsNetworkDialog.show();
                }
            }
            return true;
        } else {
            return false;
        }
    }

    private WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Both system bars and the display cutout are covered, so the bars stay clear of notches.
        Insets inset = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        // The root's own padding is cleared. Insets go to the top and bottom bars only while they
        // are not hidden. Returning CONSUMED stops the insets from reaching child views.
        v.setPadding(0, 0, 0, 0);
        if(!isGone) {
            if (mReadTopView != null) {
                mReadTopView.setPadding(inset.left, 0, inset.right, 0);
            }
            if (mReadBottomView != null) {
                mReadBottomView.setContainerPadding(inset.left, inset.right, inset.bottom);
            }
        }
        return WindowInsetsCompat.CONSUMED;
    }

    private void leftRightNotify(ArrayList<ReadMangaEntity> mangaEntities, int mangaId, boolean isPrevious, boolean notify, int load){
        LeftRightReadViewDescriptor leftRightViewDescriptor = mLeftRightRv.getDescriptor();
        // isEmpty is taken before setEntities, so it reflects the list before this update.
        boolean isEmpty = leftRightViewDescriptor.getEntities()==null || leftRightViewDescriptor.getEntities().size()==0;
        // The descriptor always gets the field readMangaEntities. The mangaEntities argument only
        // picks the load type: null forces type 1 plus read-next, otherwise type load is used.
        leftRightViewDescriptor.setEntities(readMangaEntities);
        if(mangaEntities==null){
            leftRightViewDescriptor.setLoadType(1);
            mLeftRightRv.setReadNext(true);
        }else{
            leftRightViewDescriptor.setLoadType(load);
        }

        mLeftRightRv.setDescriptor(leftRightViewDescriptor);
        mLeftRightRv.notifyView(notify);

        // With a top loading page present, the section index passed on is shifted by one. For
        // example, 3 becomes 4.
        if(mLeftRightRv.hasTopLoad()){
            mangaId++;
        }
        if(!isPrevious && mLeftRightRv.isFirstPage()){
            mLeftRightRv.setPreviousSection(mangaId);
        }else if(isPrevious && !mLeftRightRv.isFirstPage() && !isEmpty && mangaId>0){
            mLeftRightRv.setPreviousSection(mangaId);
        }

        mLeftRightRv.setIsLoadMangaSection(isLoadMangaSection);
    }

    /**
     * Returns true when mangaType 1 sends the section to acgRead. Callers then skip loadSection.
     */
    private boolean loadAcgRead(int mangaId, int mangaSectionId){
        if(mangaType == 1){
            // Auto-read is switched off in the view and in the bottom bar together before handing
            // over to acgRead.
            if(mTopDownRv.getLoadState()==0 && mTopDownRv.isAutoRead()){
                mTopDownRv.setAutoRead(false);
                mReadBottomView.setAutomaticState(false);
            }
            acgRead(mangaId, mangaSectionId,  "");
            return true;
        }
        return false;
    }

    private void loadInterstitialAdWhenExitRead(){
        ReadInterstitialAdManager.loadExitAd(this, new ReadInterstitialAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                // The collection prompt, and with it leaving the page, runs from the exit ad's
                // close callback.
                promptCollectionManga();
            }
        });
    }

    /**重置并开始插屏广告倒计时*/
    private void loadInterstitialAdWhenReadNextChapter(){
        // The ad state is reset before the new countdown starts. The loading overlay shows on
        // every tick and hides only when the countdown finishes.
        ReadInterstitialAdManager.resetAd();

        ReadInterstitialAdManager.startAdCountdown(new AdTimerCallback() {
            @Override
            public void onTick(long secondsLeft) {
                slLoadingAd.setVisibility(View.VISIBLE);
                String text = getResources().getString(R.string.loading_ad_countdown, secondsLeft);
                tvLoadingAd.setText(text);
            }

            @Override
            public void onFinish() {
                slLoadingAd.setVisibility(View.GONE);
            }
        });
    }

    private void loadSection(int mangaId, int sectionId, int currentSectionId, boolean isNext){
        // With episode filtering on, positive real chapter ids replace sectionId. The end markers
        // differ by direction: realNextChapter -2 and realPreChapter -1 both stop with a "no
        // section" toast.
        if(ReadConfig.isFilterEpisode()){
            // A downloaded target becomes the current section when either neighbour lies outside
            // the current chapter.
            if(OfflineMangaController.isSectionDownloaded(mangaId, sectionId) && (readNextIsWai || readPreIsWai)){
                currentSectionId = sectionId;
            }
            if(isNext){
                if(realNextChapter > 0){
                    sectionId = realNextChapter;
                }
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
        LoadSection section = new LoadSection(mangaId, sectionId, currentSectionId, isNext);
        if(!isNetwork(section)){
            // 无网络时只读取已下载的话
            if(OfflineMangaController.isSectionDownloaded(mangaId, section.sectionId)){
                section.run();
                return;
            }
            int targetId = section.sectionId;
            // -2 and -1 are the no-next and no-previous markers, so only a real id falls back to
            // the nearest downloaded section.
            if(targetId != -2 && targetId != -1){
                section.needFilterAlert = false;
                int goChapter;
                if(isNext){
                    goChapter = OfflineMangaController.findDownloadedAhead(section.mangaId, section.chapterId);
                }else{
                    goChapter = OfflineMangaController.findDownloadedBehind(section.mangaId, section.chapterId);
                }
                if(goChapter != -1){
                    section.sectionId = goChapter;
                    section.run();
                    return;
                }
                // No downloaded section was found, so state 2 is shown in the top-down view, but
                // only while its load state is 0.
                showToast(getString(R.string.str_download_last_section));
                if(mTopDownRv!=null && mTopDownRv.getLoadState()==0){
                    mTopDownRv.setLoadTextResId(2, isNext);
                }
            }else{
                showToast(getString(R.string.str_no_section));
            }
        }
    }

    /**按广告策略决定是否弹出激励广告*/
    private void nextSectionShow(GetIncentiveVideoAdBean adBean, GetAdStrategyBean.AdShowStrategy strategy){
        int dayShowCount = strategy.getDayShowCount();
        int todayCount = mRewardVideoManager.getTodayShowCount();
        long currentTime = System.currentTimeMillis();
        long pastTime = mRewardVideoManager.getPastTime();
        Logger.info("RewardVideoManager nextSectionShow dayCount " + dayShowCount + " day "
                + todayCount + " currentTime " + currentTime + " pastTime " + pastTime);
        // Both checks must pass: fewer shows today than dayShowCount, and pastTime already
        // reached. While pastTime is still ahead, the show state drops to 0 and nothing is shown.
        if(todayCount < dayShowCount){
            if(pastTime > currentTime){
                mRewardVideoManager.setShowState(0);
                return;
            }
            mRewardVideoManager.setShowState(1);
            ReadInterstitialAdManager.setShowAd(true);
            mTopDownRv.setShowAd(true);
            mLeftRightRv.setShowAd(true);
            int sectionCount = strategy.getSectionCount();
            int count = mRewardVideoManager.getReadSectionCount();
            // sectionCount must be above zero, since % by zero throws ArithmeticException. For
            // example, with sectionCount 3 the dialog shows at read counts 0, 3, 6 and so on.
            boolean isShow = count % sectionCount == 0;
            Logger.debug("RewardVideoManager nextSectionShow sectionCount " + sectionCount
                    + " count " + count + " is = " + isShow);
            if(isShow){
                if(adBean != null){
                    adBean.setAdPageType(5);
                    mRewardVideoManager.setAdBean(adBean);
                }
                showRewardDialog(strategy);
                // The daily show count rises only when the dialog was actually shown.
                mRewardVideoManager.addShowCount();
            }
        }
    }

    /**退出阅读时，若阅读超过[COLLECT_TIME]并且已读到其他话，则提示收藏*/
    private void promptCollectionManga(){
        // firstSectionTime of 0 means no first section was recorded, so the prompt is skipped.
        if(currentReadMangaEntity != null && firstSectionTime>0) {
            long timeMillis = System.currentTimeMillis() - firstSectionTime;
            // For example, with COLLECT_TIME at 60000 ms, 90 s of reading that has moved past the
            // first section prompts for collecting. Anything shorter, or staying on the first
            // section, just goes back.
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
        // Without a read entity but with a current section, acgReadNoButton handles sharing. With
        // neither, only a toast is shown.
        if (currentReadMangaEntity == null) {
            if (currentMangaSection != null) {
                acgReadNoButton();
            } else {
                showToast("分享获取信息失败");
            }
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        String mangaName = currentReadMangaEntity.getMangaName();
        intent.putExtra(Intent.EXTRA_SUBJECT, StringUtils.toStringOrEmpty(mangaName));
        String shareContent = currentReadMangaEntity.getShareContent();
        String shareUrl = currentReadMangaEntity.getShareUrl();
        // The shared text is the content, a newline, then the link.
        String extraText = StringUtils.toStringOrEmpty(shareContent) + "\n" + StringUtils.toStringOrEmpty(shareUrl);
        intent.putExtra(Intent.EXTRA_TEXT, extraText);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivitySafely(this,Intent.createChooser(intent, "分享到"));
        } catch (ActivityNotFoundException e) {
            showToast("找不到该分享应用组件");
        }
    }

    /**
     * 滑到最后一项时加载下一话
     * @param entity 阅读实体
     */
    private void onLastItem(final ReadMangaEntity entity){
        // -2 means there is no next section. While sections are loading, the toast appears only
        // when the load state is 0.
        if(nextId != -2) {
            if (isLoadMangaSection) {
                if (mTopDownRv.getLoadState() == 0) {
                    showToast(getString(R.string.str_section_load));
                }
            } else if(nextId > 0) {
                if(!loadAcgRead(entity.getMangaId(), nextId)){
                    loadSection(entity.getMangaId(), nextId, entity.getSectionId(), true);
                }
            }
        }
    }

    // 入口，阅读上一章
    private void onFirstItem(final ReadMangaEntity entity){
        // -1 means there is no previous section. This mirrors onLastItem.
        if(previousId!=-1) {
            if (isLoadMangaSection) {
                if (mTopDownRv.getLoadState() == 0) {
                    showToast(getString(R.string.str_section_load));
                }
            } else if(previousId > 0) {
                if(!loadAcgRead(entity.getMangaId(), previousId)){
                    loadSection(entity.getMangaId(), previousId, entity.getSectionId(), false);
                }
            }
        }
    }

    private void onComment(){
        if(mReadBottomView==null){
            return;
        }
        skipCommentAty();
    }

    /**
     * Returns true only for a downloaded section, which is read again here. Otherwise the caller
     * handles the change.
     */
    private boolean onChangeSection(String sectionUrl, String sectionId, String payOrderNo){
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
            if(downloaded){
                // From web view state 0, the view moves to state 4 and the current pages are
                // cleared before the downloaded section is read.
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
        return false;
    }

    /**付费*/
    private void payMangaSection(final int mangaId, final int sectionId, final String desType, final String payOrderNo, final boolean open){
        payMangaSection(mangaId, sectionId, desType, payOrderNo, open, null, false);
    }

    private void reportPaySectionData(ReadChapterBean bean){
        // Only sections bought with a pay order are reported.
        if(!TextUtils.isEmpty(bean.getPayOrderNo())){
            HttpAgent.reportCostEvent(132,
                    new CostEventBean(bean.getPayOrderNo(), bean.getMangaId(),
                    Long.valueOf(bean.getMangaSectionId()), null, 3, null, null,
                    bean.getPayReadingCoupons(), false, 2,
                    SaveCacheController.getMangaName(mangaId) + bean.getMangaSectionName()), true);
        }
    }

    private void reportReadSectionData(ReadChapterBean bean){
        GetSectionsBean sectionsBean = MangaSectionController.sectionsMap.get(bean.getMangaId());
        if(sectionsBean != null){
            ArrayList<MangaSectionBean> mangaWords = sectionsBean.getMangaWords();
            if(mangaWords != null && mangaWords.size() > 0){
                // Reports the first matching section only, and only when the manga's section list
                // is cached.
                for(MangaSectionBean sectionBean : mangaWords){
                    if(bean.getMangaSectionId() == sectionBean.getSectionId()){
                        HttpAgent.reportClickEvent(136,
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
        int progress = mReadBottomView.getProgress();
        ReadMangaEntity mangaEntity = null;
        // The entry at progress is read only when indexOutOf accepts progress against the list
        // size. Otherwise no history is saved.
        if(indexOutOf(progress, readMangaEntities.size())){
            mangaEntity = readMangaEntities.get(progress);
        }
        if(mangaEntity != null){
            int manga_id = mangaEntity.getMangaId();
            String mangaName = mangaEntity.getMangaName();
            int section_id = mangaEntity.getSectionId();
            String sectionName = mangaEntity.getSectionName();
            String sectionTitle = mangaEntity.getSectionTitle();
            int sectionSort = 0;
            int appCurRead = mangaEntity.getAppCurRead();
            int serverCurRead = mangaEntity.getServerCurRead();
            // sectionSort is always passed as 0.
            ReadSaveDataUtil.saveReadHistory(manga_id,sectionSort,mangaName,sectionName,sectionTitle,section_id,serverCurRead, appCurRead, mangaEntity.getLocationInt(), isRecordRead);
        }
    }

    private void saveImReadhistory(ReadMangaEntity mangaEntity){
        if(mangaEntity!=null){
            HashMap<String, Object> map = new HashMap<>();
            map.put("mangaId", mangaEntity.getMangaId());
            map.put("sectionId", mangaEntity.getSectionId());
            map.put("sectionPage", mangaEntity.getServerCurRead());
            map.put("sectionApppage", mangaEntity.getAppCurRead());
            // The timestamp comes from the synced clock, not the device clock.
            map.put("lastUpdateTimestamp", SyncTimeUtil.getSyncedTimeMillis());

            ArrayList<HashMap<String, Object>> readHistory = new ArrayList<>();
            readHistory.add(map);

            // One entry is sent per call. Failures are ignored.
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

    /**
     * Both ids return to -6 so the next chapter loaded fills both directions.
     */
    private void resetSection(){
        showBeginLoad();
        removeAllViews();
        previousId = -6;
        nextId = -6;
    }

}
