/*
 * Drives a vertically scrolling manga reader: it fills a VerticalRecyclerView adapter with page
 * entities and keeps a mirrored list, entities, which every position lookup uses. Loads go through
 * reloadDescriptorEntities (initial, from the descriptor), prependEntities (previous chapter) and
 * appendEntities (next chapter). Each calls buildPageList to add head and tail items plus
 * inter-page and tail ad clones, then refreshEntities to copy the adapter list back, and on
 * success finishLoadDelayed to signal the begin-load listener 800 ms later. Scroll and touch
 * callbacks map the visible position to an entity and report it to the current listener, and
 * reaching the end requests the next page at most once per second. Ad placement depends on shared
 * state: the VIP flag, the global AdConfig switches, the strategy, the pre/post ad modes and the
 * hasTailAd/hasInterPageAd flags; restoreProgress turns ads off and rebuilds the list to return to
 * the reader's page.
 */
package com.soltetia.cartoon.common.view.read;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.bean.CollectInfoBean;
import com.soltetia.cartoon.bean.GetAditemBean;
import com.soltetia.cartoon.bean.ad.MultiAdBean;
import com.soltetia.cartoon.bean.ad.MultiRecAdBean;
import com.soltetia.cartoon.bean.ad.RecVendorBean;
import com.soltetia.cartoon.bean.ad.StrategyReadAd;
import com.soltetia.cartoon.bean.ad.VendorBean;
import com.soltetia.cartoon.common.image.IBeginLoadListener;
import com.soltetia.cartoon.common.impl.IReadMangaCurrentListener;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;
import com.soltetia.cartoon.common.impl.IReadRecommendListener;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.read.custom.CustomLinearLayoutManager;
import com.soltetia.cartoon.common.view.read.custom.VerticalRecyclerView;
import com.soltetia.cartoon.config.AdConfig;
import com.soltetia.cartoon.entity.GetRecommendEntity;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上下翻
 */
public class TopDownRecyclerReadView {
    private ReadActivity.IReadActivityListener activityListener;
    private IBeginLoadListener                 beginLoadListener;
    private ReadActivity                       activity;
    /**
     * Holds the displayed items, including the head, tail and ad clones that buildPageList adds;
     * entities below is a separate list refreshed from it by refreshEntities, so it lags between
     * an adapter change and that call.
     */
    private VerticalRecyclerViewAdapter        adapter;
    protected VerticalRecyclerView             recyclerView;
    private TopDownRecyclerReadViewDescriptor descriptor;
    protected StrategyReadAd                   strategy;
    private IReadMangaTouchListener            touchListener;
    private IReadRecommendListener             recommendListener;
    private IReadMangaCurrentListener          currentListener;
    private ReadMangaEntity                    currentEntity;
    /**
     * Mirror of the adapter's item list used for position lookups in entityAtIndex, touch handling
     * and collect state; its indexes match adapter positions only after refreshEntities has run.
     */
    private final ArrayList<ReadMangaEntity> entities               = new ArrayList<>();
    /**
     * Ad items stored per section id by putAdItem; created once in initView.
     */
    protected HashMap<Integer, GetAditemBean>  adItems;
    protected int                              prevLoadState        = -6;
    /**
     * Both start at -6. Only nextLoadState is read here: buildPageList compares it with -2 to flag
     * the last appended item as interstitial and, when preAdMode and postAdMode are both 1, to
     * decide whether a tail ad follows the pages.
     */
    protected int                              nextLoadState        = -6;
    /**
     * Copied from strategy.getAds() in setStrategy. removeAdAfterLastPage decides whether a
     * recharge or setAdEnabled(false) rebuilds the list through reloadCurrent; removeAdRecommend
     * decides whether a recharge turns recommend ads off.
     */
    protected int                              removeAdAfterLastPage;
    protected int                              removeAdRecommend;
    /**
     * VIP用户
     */
    private boolean                         vip                  = false;
    protected GetRecommendEntity            recommendEntity;
    protected int                           readWayFlag          = 0;
    /**
     * 数据 最终加载数据状态
     */
    private boolean                         loadIdle             = true;
    protected int                           sectionIndex         = 0;
    public int                              scrollDirection      = 0; // 滚动方向 (0-初始化,-1-向上滚动, 1-向下滚动)
    /**
     * Written by notifyCurrentEntity even for positions outside entities, so it can hold -1 when
     * the layout has no visible item.
     */
    public int                              pageIndex            = 0; // 当前可见页的位置
    /**
     * Set by requestNextPage and cleared by a callback posted one second later, so the load-more
     * request fires at most once per second however often the end is reached.
     */
    boolean                                 requestingNext       = false;
    /**
     * 插屏广告开关
     */
    private int                             interPageOpen;
    /**
     * 是否添加了尾部广告.
     */
    private boolean                         hasTailAd            = false;
    /**
     * 标识：是否添加过插屏广告.
     */
    private boolean                         hasInterPageAd;
    /**
     * K-sectionId, V-广告数量.
     */
    private final Map<Integer, Integer>     interPageAdCounts    = new HashMap<>();
    /**
     * preAdMode 1 with postAdMode 0 makes buildPageList place tail ad clones inside the page list
     * (one per section boundary on an initial load, plus one at the end); preAdMode 1 with
     * postAdMode 1 places a single tail ad after the pages, only when nextLoadState is -2. Other
     * combinations add no tail ads.
     */
    private int                             preAdMode            = 0;
    private int                             postAdMode           = 0;
    /**
     * Reset at the start of every insertInterPageAds call and set when that call split the pages
     * into at least one section bucket, even if no ad ended up inserted; the head-mode offset
     * correction in buildPageList reads it right after.
     */
    private boolean                         hasSectionAds;

    public TopDownRecyclerReadView(ReadActivity activity, View view) {
        initView(activity, view);
    }

    /**
     * Reports the first fully visible item, falling back to the first partly visible one because
     * findFirstCompletelyVisibleItemPosition returns -1 when no item fits entirely, as with a page
     * taller than the screen; any exception is swallowed.
     */
    protected void updateCurrentProgress() {
        try {
            int visiblePos = recyclerView.getCustomLinearLayoutManager().findFirstCompletelyVisibleItemPosition();
            if (visiblePos < 0) {
                visiblePos = recyclerView.getCustomLinearLayoutManager().findFirstVisibleItemPosition();
            }
            notifyCurrentEntity(visiblePos);
        } catch (Exception ignored) {
        }
    }

    public boolean isAutoRead() {
        return recyclerView.isAuto();
    }

    /**
     * Looks up the collected state of the last entity's manga; the id stays -1 when neither index
     * check passes.
     */
    protected boolean isCurrentCollected() {
        int id = -1;
        if (entities != null) {
            if (StringUtils.isIndexInRange(entities.size() - 1, entities.size())) {
                id = entities.get(entities.size() - 1).getMangaId();
            } else if (StringUtils.isIndexInRange(0, entities.size())) {
                id = entities.get(0).getMangaId();
            }
        }
        return isMangaCollected(id);
    }

    private boolean isMangaCollected(int mangaId) {
        return CollectController.isCollected(UserInfoController.getUserId(), mangaId);
    }

    @SuppressLint("NotifyDataSetChanged")
    protected void showRechargeDialog() {
        RechargeController.showRechargeDialog(activity, 0, new RechargeController.IRechargeBuyListener() {

            @Override
            public void onRechargeCancel() {
                RechargeController.dismissRechargeDialog();
            }

            @Override
            public void onSuccess() {
                RechargeController.dismissRechargeDialog();
                // Recommend ads are turned off only when removeAdRecommend is 1; the list is
                // refreshed here only when removeAdAfterLastPage is 0, because with 1 the
                // reloadCurrent below rebuilds it anyway.
                if (removeAdRecommend == 1) {
                    AdConfig.recommendAdEnabled = false;
                    if (removeAdAfterLastPage == 0) {
                        adapter.notifyDataSetChanged();
                    }
                }
                // reloadCurrent goes through restoreProgress, which switches off inter-page and
                // last-page ads globally and rebuilds from the descriptor, then seeks back to the
                // current entity's page.
                if (removeAdAfterLastPage == 1 || TopDownRecyclerReadView.this.hasInterPageAd) {
                    TopDownRecyclerReadView.this.reloadCurrent();
                }
                // 同时重置一下当前Activity的VIP状态
                if (activity != null) {
                    activity.setVip(true);
                }
            }
        });
    }

    public boolean isVip() {
        return vip;
    }

    /**
     * Unlike pageDown, does not check for the end of the list, so paging up never requests the
     * next chapter.
     */
    public void pageUp() {
        recyclerView.pageUp();
        updateCurrentProgress();
    }

    /**
     * True once the last visible position reaches the final adapter index, for example item count
     * 40 and last visible 39; requestNextPage throttles the resulting request.
     */
    private void checkLoadMoreAtEnd() {
        if (recyclerView.getCustomLinearLayoutManager().findLastVisibleItemPosition() >= (recyclerView.getCustomLinearLayoutManager().getItemCount() - 1)) {
            requestNextPage();
        }
    }

    protected void onRecommendClick(View view) {
        // The tag is read as a manga id; a valid id is forwarded to the listener as a MANGA click
        // and returns early, so only tags that yield the default -1 are recorded as a plain
        // recommend click.
        int mangaId = StringUtils.parseIntWithDefault(view.getTag(), -1);
        if (mangaId != -1) {
            if (recommendListener != null) {
                recommendListener.onRecommendClick(IReadRecommendListener.ClickType.MANGA, mangaId);
            }
            return;
        }
        ClickRecordUtil.recordRecommendClick(activity);
    }

    public void appendEntities(ArrayList<ReadMangaEntity> arrays) {
        // Marks a load in progress; finishLoadDelayed below flips it back and schedules the
        // begin-load callback.
        loadIdle = false;
        // insertIndex is read after this removal, so the new pages go in at the adapter count that
        // remains once removeLastReadManga has run.
        adapter.removeLastReadManga();

        int insertIndex = adapter.getItemCount();

        int position = 0;
        // An empty adapter means this is the first batch, so buildPageList runs in initial mode
        // (0) and adds a head item too; otherwise tail mode (2) adds only the trailing items.
        if (adapter.getReadMangaEntities().size() != 0) {
            position = 2;
        }
        ArrayList<ReadMangaEntity> pageList = buildPageList(arrays, position);

        // The delayed-ad flag is set before the insert and read again after it; progress is pushed
        // to the listener here only if isDelayedLoadAd reports false after the insert.
        adapter.setDelayedLoadAd(); // 延时加载广告控制标记
        // 将数据添加到 Adapter 的列表中，并通知有新的数据被插入
        adapter.addReadMangaEntitiesNotifyDataSetChanged(insertIndex, pageList);
        // 更新当前阅读进度
        if (!adapter.isDelayedLoadAd()) {
            updateCurrentProgress();
        }
        // 完成加载延迟操作
        finishLoadDelayed();
        // 刷新当前章节的实体数据集合
        refreshEntities();
    }

    /**
     * 在头部插入上一话的实体数据.
     */
    public void prependEntities(ArrayList<ReadMangaEntity> arrays) {
        loadIdle = false;
        // In mode 1 buildPageList rewrites the read lengths of the items still in the adapter, so
        // this removal must come first for the removed item to be left out of that shift.
        adapter.removeFirstReadManga();

        // Head mode gives the previous chapter a head item but no loadType 2 trailing item; after
        // inserting at 0 the view scrolls to index pageList.size(), the first item that was
        // already in the adapter, keeping the reader's place.
        ArrayList<ReadMangaEntity> pageList = buildPageList(arrays, 1);
        // 将数据添加至适配器中，并执行刷新
        adapter.addReadMangaEntities(0, pageList);
        // 执行一些完成后的操作
        finishLoadDelayed();
        // 刷新entities
        refreshEntities();
        // 将列表滚动到新添加的页面的顶部
        scrollToPosition(pageList.size());
    }

    /**
     * Rebuilds the whole adapter from the descriptor's pages in initial mode; returns false and
     * leaves loadIdle false when there is no descriptor or page list, so no begin-load callback is
     * scheduled.
     */
    public boolean reloadDescriptorEntities() {
        loadIdle = false;
        if (descriptor != null && descriptor.getMangaEntities() != null) {
            adapter.clearReadMangaEntities();
            ArrayList<ReadMangaEntity> entities = buildPageList(descriptor.getMangaEntities(),0);
            adapter.addReadMangaEntities(entities);
            // 刷新entities对象
            refreshEntities();

            finishLoadDelayed();
            return true;
        } else {
            Logger.error("Manga List is empty...");
            return false;
        }
    }

    /**
     * 将 List<ReadMangaEntity> 构建成 ArrayList<ReadMangaEntity>
     * @param data list 集合列表
     * @param read 加载类型
     *             [0]-初始加载
     *             [1]-在头部插入数据
     *             [2]-在尾部添加数据
     */
    @NonNull
    private ArrayList<ReadMangaEntity> buildPageList(@NonNull ArrayList<ReadMangaEntity> data, int read) {
        // Items are tagged by loadType on clones of real pages: 1 for the head item, 2 for the
        // trailing item, 3 for tail ads and 4 for inter-page ads from insertInterPageAds. An empty
        // input returns an empty list and changes no state.
        ArrayList<ReadMangaEntity> pageList = new ArrayList<>();
        if (data.size() > 0) {
            // Page count before any ad clone is inserted; the head-mode offset correction uses it.
            int originCount = data.size();

            // When inter-page ads are off this is the same list that was passed in, so additions
            // made to readMangaEntities below also land in the caller's list.
            ArrayList<ReadMangaEntity> readMangaEntities = insertInterPageAds(data);
            if (!isVip() && AdConfig.lastPageAdEnabled && preAdMode == 1 && postAdMode == 0) {
                // Initial mode walks all pages and, at each change of sectionId, inserts a
                // loadType 3 clone of the previous section's last page. From the first boundary
                // on, each following page's seeReadLen is overwritten with preAdd, the list size
                // just after the latest boundary ad.
                if (read == 0) {
                    ArrayList<ReadMangaEntity> manaEntities = new ArrayList<>();
                    int      preAdd       = 0;
                    ReadMangaEntity lastEntity = null;
                    for (int i = 0; i < readMangaEntities.size(); i++) {
                        boolean  isInSert     = false; // 标记本次是否在章节之间插入了广告
                        if (lastEntity != null && lastEntity.getSectionId() != readMangaEntities.get(i).getSectionId()) {
                            isInSert = true;
                            hasTailAd = true;
                            ReadMangaEntity cloneReadMangaEntity = (ReadMangaEntity) lastEntity.clone();
                            cloneReadMangaEntity.setLoadType(3);
                            manaEntities.add(cloneReadMangaEntity);
                        }
                        lastEntity = readMangaEntities.get(i);
                        // Example: section A with 3 pages, then B with 2. At B's first page the
                        // clone of A's third page makes the list 4 long, so preAdd is 4 and both B
                        // pages get seeReadLen 4, the index where B starts; A pages keep their
                        // values because preAdd is still 0.
                        if (isInSert) {
                            preAdd = manaEntities.size();
                        }
                        if (preAdd > 0) {
                            // Saves the pre-adjustment length only when none is saved yet, so a
                            // later build does not store an already adjusted value as the
                            // original.
                            if (lastEntity.getSeeOriginalReadLen() == 0) {
                                lastEntity.setSeeOriginalReadLen(lastEntity.getSeeReadLen());
                            }
                            lastEntity.setSeeReadLen(preAdd);
                        }
                        manaEntities.add(lastEntity);
                    }
                    //添加尾部广告
                    ReadMangaEntity entity = (ReadMangaEntity) manaEntities.get(manaEntities.size() - 1).clone();
                    // A tail ad also follows the last page of the last section, so on an initial
                    // load every section ends in a loadType 3 item.
                    if (entity != null) {
                        hasTailAd = true;
                        entity.setLoadType(3);
                        manaEntities.add(entity);
                    }
                    readMangaEntities = manaEntities;
                } else {
                    // Head and tail modes add just one tail ad after the new pages, without
                    // per-section boundaries.
                    final ReadMangaEntity entity = (ReadMangaEntity) readMangaEntities.get(readMangaEntities.size() - 1).clone();
                    if (entity != null) {
                        hasTailAd = true;
                        entity.setLoadType(3);
                        readMangaEntities.add(entity);
                    }
                }
            }

            // Initial and head modes open the batch with a loadType 1 clone of the first item
            // after inter-page insertion.
            if (read == 0 || read == 1) {
                final ReadMangaEntity cloneReadMangaEntity = (ReadMangaEntity) readMangaEntities.get(0).clone();
                if (cloneReadMangaEntity != null) {
                    cloneReadMangaEntity.setLoadType(1);
                }
                pageList.add(cloneReadMangaEntity);
                // 当有广告（尾部广告、插屏广告）插入时，需要相应的处理
                if (read == 1) {
                    // When ads are present, the items already shown move down by the prepended
                    // chapter, so their seeReadLen is raised by the head item, that chapter's
                    // inter-page ad count and, if sections were bucketed, its page count. Example:
                    // prepending 10 pages with 2 inter-page ads turns an existing seeReadLen of 5
                    // into 18 and sets seeOriginalReadLen to 15.
                    if (hasTailAd || hasSectionAds) {
                        ReadMangaEntity firstReadMangaEntity = readMangaEntities.get(0);
                        // adCount拿的是插入上一话的全部的广告数量
                        Integer count = interPageAdCounts.get(firstReadMangaEntity.getSectionId());
                        int     adCount = count != null ? count : 0;
                        // interOffset用于偏移，若插入广告，则偏移；否则默认位移0（无偏移）
                        int interOffset = hasSectionAds ? originCount : 0;
                        Logger.info("Add previous chapter data，interPageAdCount: " + adCount + ", resetSize: " + interOffset);
                        for (ReadMangaEntity entity : adapter.getReadMangaEntities()) {
                            entity.setSeeOriginalReadLen(entity.getSeeReadLen() + interOffset);
                            entity.setSeeReadLen(entity.getSeeReadLen() + 1 + adCount + interOffset);
                        }
                    }
                }
            }
            pageList.addAll(readMangaEntities);

            // The post-mode tail ad goes after all items of the batch in any mode, and only when
            // nextLoadState is -2.
            if (!isVip() && nextLoadState == -2 &&
                AdConfig.lastPageAdEnabled && preAdMode == 1 && postAdMode == 1) {
                //添加尾部广告
                final ReadMangaEntity entity = (ReadMangaEntity) readMangaEntities.get(readMangaEntities.size() - 1).clone();
                if (entity != null) {
                    hasTailAd = true;
                    entity.setLoadType(3);
                    pageList.add(entity);
                }
            }
            // Initial and tail modes close with a loadType 2 clone of the last item, flagged
            // interstitial when nextLoadState is -2.
            if (read == 0 || read == 2) {
                final ReadMangaEntity entityResult = (ReadMangaEntity) readMangaEntities.get(readMangaEntities.size() - 1).clone();
                if (entityResult != null) {
                    if (nextLoadState == -2) {
                        entityResult.setIsCurrentInterstitial(true);
                    }
                    entityResult.setLoadType(2);
                }
                pageList.add(entityResult);
                // sectionLen is the adapter size minus one before this batch is added; in tail
                // mode with any ads, every item of the batch gets it as seeReadLen and its
                // previous value goes into seeOriginalReadLen unconditionally.
                int sectionLen = adapter.getReadMangaEntities().size() - 1;
                if (read == 2) {
                    if (hasTailAd || hasInterPageAd) {
                        for (ReadMangaEntity entity : pageList) {
                            entity.setSeeOriginalReadLen(entity.getSeeReadLen());
                            entity.setSeeReadLen(sectionLen);
                        }
                    }
                }
            }
        }
        return pageList;
    }

    /**
     * Works on clones: pages are copied into buckets of consecutive equal sectionId, a new bucket
     * starting whenever sectionId differs from the previous page's (the first comparison is
     * against 0), then rejoined in order after insertAdsIntoSection fills each one.
     */
    private ArrayList<ReadMangaEntity> insertInterPageAds(ArrayList<ReadMangaEntity> entities) {
        // Cleared on every build, so interPageAdCounts only holds the sections of the latest
        // batch, which is what the head-mode correction in buildPageList looks up.
        interPageAdCounts.clear();
        hasSectionAds = false;
        // Inter-page ads need a non-VIP user, the global AdConfig switch and interPageOpen 1 from
        // the strategy.
        boolean isNoVipCanShow = !isVip() && AdConfig.interPageAdEnabled && interPageOpen == 1;

        if (isNoVipCanShow) {
            ArrayList<ArrayList<ReadMangaEntity>> buckets    = new ArrayList<>();
            List<ReadMangaEntity> filterList = new ArrayList<>();
            int currentBucketsNum = 0;
            for (int i = 0; i < entities.size(); i++) {
                if (currentBucketsNum != entities.get(i).getSectionId()) {
                    Logger.warn("新的章节, sectionId: " + entities.get(i).getSectionId());
                    filterList = new ArrayList<>();
                    buckets.add((ArrayList<ReadMangaEntity>) filterList);
                }
                ReadMangaEntity cloneReadMangaEntity = (ReadMangaEntity) entities.get(i).clone();
                currentBucketsNum = cloneReadMangaEntity.getSectionId();
                filterList.add(cloneReadMangaEntity);
            }

            if (buckets.size() > 0) {
                hasSectionAds = true;
                entities = new ArrayList<>();
                for (List<ReadMangaEntity> list : buckets) {
                    Logger.debug("给章节添加中插广告数据..., sectionId: " + list.get(0).getSectionId() + ", size: " + list.size());
                    insertAdsIntoSection(list);
                    entities.addAll(list);
                }
            }
        } else {
            Logger.error("Not need to add InterPage Ad data...");
        }
        return entities;
    }

    /**
     * Inserts loadType 4 clones into one section's list in place; vertical-strip sections (flag 1
     * or readWay 3) get none. Needs strategy and its inter-page setting to be set, and period must
     * be non-zero because position is divided by it. The read position comes from the descriptor,
     * or from a fresh default one when none is set.
     */
    private void insertAdsIntoSection(List<ReadMangaEntity> entities) {
        int entitySize = entities.size();
        // 记录广告数据插入的总量数
        int adCount = 0;
        Logger.info("addInterPageAdData, size: " + entitySize);
        boolean isVertical = entities.get(0).getIsVerticalMangaSection() == 1 || entities.get(0).getReadWay() == 3;
        boolean flag = !isVertical;
        Logger.warn("addInterPageAdData, flag: " + flag +
                    ", vertical: " + entities.get(0).getIsVerticalMangaSection() + ", readWay: " + entities.get(0).getReadWay());
        if (flag) {
            // 已读数据量
            int position = getDescriptorOrDefault().getCurrentPosition();
            // 阈值，必须大于这个数才会展示
            int threshold = strategy.getAdInterPageSetting().getChapterPages();
            // 展示广告的间隔系数
            int period = strategy.getAdInterPageSetting().getPerPages();
            // 未阅读数据量
            int unReadSize = entitySize - position;
            Logger.debug("threshold: " + threshold + ", period: " + period +
                    ", size: " + entitySize + ", position: " + position + ", unReadSize: " + unReadSize);
            // 只有大于阈值才展示
            if (unReadSize > threshold && unReadSize > period) {
                // 尾部3张不添加广告
                int end = entities.size() - 3;
                // Ads start at the first multiple of period past the read position. Example: 20
                // pages, position 0, period 5: end is 17, ads go at 5, 11 and 17, each later index
                // shifted by the ads already inserted, and the loop stops when start reaches 23
                // against end 20.
                int n   = position / period + 1;
                int start = n * period;
                List<Integer> insertList = new ArrayList<>();
                Logger.debug("start: " + start + ", end: " + end);
                while (start <= end) { //满足条件的话循环添加广告数据
                    // expectIndex, the position in the ad-free list, is only logged.
                    int expectIndex = start - adCount;
                    int realIndex = start;
                    Logger.info("InterPageAd expectIndex: " + expectIndex + ", realIndex: " + realIndex);

                    ReadMangaEntity entity = (ReadMangaEntity) entities.get(realIndex).clone();
                    entity.setLoadType(4);
                    // Inserting at realIndex puts the ad before the page it was cloned from,
                    // shifting that page and the rest right by one.
                    entities.add(realIndex, entity);
                    insertList.add(realIndex);
                    n++;
                    adCount++;
                    // 下一个广告位置要算上已插入的广告数量
                    start = n * period + adCount;
                    // end grows by one per insert as the list does, so at least three items always
                    // follow each ad.
                    end = entities.size() - 3;
                    Logger.warn("Looping, start: " + start + ", end: " + end);
                    hasInterPageAd = true;
                }
                // adCount:中插广告的数量（计数）
                interPageAdCounts.put(entities.get(0).getSectionId(), insertList.size());
                Logger.debug("InterPageAd adCount: " + adCount);

                // Each item from an ad's index up to the next ad gets that ad's 1-based number in
                // adCountAdded, and items before the first ad keep theirs. In the example above,
                // items 5 to 10 get 1, 11 to 16 get 2 and 17 to 22 get 3, and every item records 3
                // as interPageAdCount.
                if (insertList.size() > 0) {
                    //基于广告点对数据进行分组：分组的起点是广告点，最后一个分组避免的越界
                    int totalSize = entities.size();
                    for (int i = 0; i < insertList.size(); i++) {
                        int start1 = insertList.get(i);
                        int end1 = (i+1 < insertList.size()) ? insertList.get((i+1)) :  totalSize;
                        for (int j = start1; j < end1; j++) {
                            entities.get(j).setAdCountAdded(i+1);
                        }
                    }
                    // 记录当前章节广告的数量
                    for (ReadMangaEntity entity : entities) {
                        entity.setInterPageAdCount(insertList.size());
                    }
                }
            }
        }
    }

    /**
     * Static bridges like this one let the anonymous listeners in initView reach private members
     * through an explicit view argument.
     */
    static ReadMangaEntity getEntityAt(TopDownRecyclerReadView view, int position) {
        return view.entityAtIndex(position);
    }

    /**
     * 该方法第一步是检查entities是否为null
     * 第二步是检查position是否在有效范围内，如果是，则返回对应的实体
     * 第三步是如果position小于0并且entities的大小大于0，则返回第一个实体
     * 第四步是如果position大于或等于entities的大小并且entities的大小大于0，则返回最后一个实体
     * @param position 参数用于指定要获取的实体的位置或索引
     * @return {@link ReadMangaEntity}
     */
    private ReadMangaEntity entityAtIndex(int position) {
        if (entities == null) {
            return null;
        }
        if (position < entities.size() && position >= 0) {
            return entities.get(position);
        }
        // 如果position小于0，直接取第一个
        if (position < 0 && entities.size() > 0) {
            return entities.get(0);
        }
        // requestNextPage passes entities.size(), which this clamp turns into the last entity, or
        // null on an empty list.
        if (position >= entities.size() && entities.size() > 0) {
            return entities.get(entities.size() - 1);
        }
        return null;
    }

    public boolean hasAdsInserted() { return hasTailAd || hasInterPageAd; }

    /**
     * setLoadTextResId only passes loadState 1 for the last item or 0 for the first, so for
     * loadType 0 the last item gets the down-load text and the first the up-load text, and
     * loadType 1 always yields str_section_load from there.
     */
    private int getLoadTextResId(int loadType, int loadState) {
        switch (loadType) {
            case 0:
                if (loadState == 1) {
                    return R.string.str_section_down_load;
                } else if (loadState == 0) {
                    return R.string.str_section_up_load;
                } else {
                    return R.string.str_section_no_load;
                }
            case 1:
                if (loadState == -1) {
                    return R.string.str_section_no_load;
                }
                return R.string.str_section_load;
            case 2:
                return R.string.str_apperr;
            default:
                return R.string.str_section_down_load;
        }
    }

    static void checkLoadMore(TopDownRecyclerReadView view) {
        view.checkLoadMoreAtEnd();
    }

    static void updateCurrentPosition(TopDownRecyclerReadView recyclerReadView, int position) {
        recyclerReadView.notifyCurrentEntity(position);
    }

    private void notifyBeginLoad() {
        if (beginLoadListener != null) {
            beginLoadListener.onBeginLoad();
        }
    }

    /**
     * Must run before anything touches recyclerView or adapter; the view passed in is cast to
     * VerticalRecyclerView, so any other view type throws a ClassCastException here.
     */
    private void initView(ReadActivity act, View v) {
        this.activity = act;

        adItems = new HashMap<>();

        recyclerView = (VerticalRecyclerView) v;
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(act, LinearLayoutManager.VERTICAL, false));

        // The adapter keeps a reference to this view and starts with the entities list, which is
        // still empty at this point.
        adapter = new VerticalRecyclerViewAdapter(act, this);
        adapter.addReadMangaEntities(entities);
        recyclerView.setAdapter(adapter);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean scrollHandled = false;

            private void resetScrollHandled() {
                scrollHandled = false;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
                // Same fallback as updateCurrentProgress, for pages taller than the viewport.
                int  visiblePos   = recyclerView.getCustomLinearLayoutManager().findFirstCompletelyVisibleItemPosition();
                if (visiblePos < 0) {
                    visiblePos = recyclerView.getCustomLinearLayoutManager().findFirstVisibleItemPosition();
                }
                // Position is reported when scrolling settles and when a drag starts; the
                // load-more check runs only on settling, after the report.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateCurrentPosition(TopDownRecyclerReadView.this, visiblePos);
                    // scrollHandled lets onMangaLoaded fire once per second while the list
                    // rests at position 0.
                    if (visiblePos == 0 && !scrollHandled) {
                        scrollHandled = true;
                        if (getCurrentListener(TopDownRecyclerReadView.this) != null) {
                            getCurrentListener(TopDownRecyclerReadView.this)
                                    .onMangaLoaded(getEntityAt(TopDownRecyclerReadView.this, 0));
                        }
                        recyclerView.postDelayed(this::resetScrollHandled, 1000L);
                    }
                    checkLoadMore(TopDownRecyclerReadView.this);
                } else if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    updateCurrentPosition(TopDownRecyclerReadView.this, visiblePos);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Integer.compare gives the sign of dy, matching the field's -1/1 convention, and
                // 0 for a scroll with no vertical movement.
                scrollDirection = Integer.compare(dy, 0);
            }
        });

        recyclerView.setOnTouchLocationListener(new VerticalRecyclerView.OnTouchLocationListener() {

            @Override public void onTouchLocation(int position) {
                // Scrawl is offered only when enabled in ReadConfig and only for items with
                // loadType 0, so the head, tail and ad clones that buildPageList tags 1 to 4 never
                // trigger it.
                if (ReadConfig.getShowScrawl() //
                        && StringUtils.isIndexInRange(position, entities.size())) {
                    ReadMangaEntity entity = entities.get(position);
                    if (entity != null) {
                        if (entity.getLoadType() == 0) {
                            if (getTouchListener(TopDownRecyclerReadView.this) != null) {
                                getTouchListener(TopDownRecyclerReadView.this).onScrawlRequested(entity);
                            }
                        }
                    }
                }
            }

            @Override public void onTouchModeChanged(VerticalRecyclerView.OnTouchLocationListener.TOUCH_MODE touchMode) {
                switch (touchMode) {
                    case TOUCH:
                        if (getTouchListener(TopDownRecyclerReadView.this) != null) {
                            getTouchListener(TopDownRecyclerReadView.this).onTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH);
                        }
                        break;
                    case TOUCH_LEFT:
                        if (getTouchListener(TopDownRecyclerReadView.this) != null) {
                            getTouchListener(TopDownRecyclerReadView.this).onTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH_LEFT);
                        }
                        int firstVisibleItemPos = recyclerView.getCustomLinearLayoutManager()
                                .findFirstVisibleItemPosition();
                        // Only a left tap also re-reports the first visible item; the other zones
                        // just forward to the touch listener.
                        updateCurrentPosition(TopDownRecyclerReadView.this, firstVisibleItemPos);
                        break;
                    case TOUCH_RIGHT:
                        if (getTouchListener(TopDownRecyclerReadView.this) != null) {
                            getTouchListener(TopDownRecyclerReadView.this).onTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH_RIGHT);
                        }
                        break;
                    case TOUCH_CENTER:
                        if (getTouchListener(TopDownRecyclerReadView.this) != null) {
                            getTouchListener(TopDownRecyclerReadView.this).onTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH_CENTER);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void notifyCurrentEntity(int visiblePos) {
        // pageIndex is stored first, even for out-of-range positions; currentEntity is tracked
        // only while a current listener is set, so without one reloadCurrent rebuilds the list but
        // seeks nowhere.
        pageIndex = visiblePos;
        if (StringUtils.isIndexInRange(visiblePos, entities.size())) {
            if (currentListener != null) {
                ReadMangaEntity entity = entityAtIndex(visiblePos);
                if (entity != null) {
                    currentEntity = entity;
                }
                currentListener.onCurrentMangaChanged(entity);
            }
        }
    }

    static IReadMangaCurrentListener getCurrentListener(TopDownRecyclerReadView view) {
        return view.currentListener;
    }

    static IReadMangaTouchListener getTouchListener(TopDownRecyclerReadView view) {
        return view.touchListener;
    }

    static boolean isInterPageAdAdded(TopDownRecyclerReadView view) {
        return view.hasInterPageAd;
    }

    static ReadActivity getActivity(TopDownRecyclerReadView view) {
        return view.activity;

    }

    public void setNextLoadState(int state) {
        this.nextLoadState = state;
    }

    /**
     * Only views currently laid out are visited, so holders already recycled or detached are not
     * destroyed here.
     */
    public void destroyAdHolders() {
        if (recyclerView == null || recyclerView.getCustomLinearLayoutManager() == null) {
            return;
        }

        RecyclerView.LayoutManager linearLayoutManager = recyclerView.getCustomLinearLayoutManager();
        int           childCount          = linearLayoutManager.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = linearLayoutManager.getChildAt(i);
            if (child != null && recyclerView.getChildViewHolder(child) != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                if (holder instanceof AdLastPageViewHolder) {
                    ((AdLastPageViewHolder) holder).onDestroy();
                } else if (holder instanceof LastRecommendPageViewHolder) {
                    ((LastRecommendPageViewHolder) holder).onDestroy();
                }
            }
        }
    }

    protected void requestNextPage() {
        if (requestingNext) {
            return;
        }
        requestingNext = true;
        if (currentListener != null) {
            currentListener.onMangaPageSelected(entityAtIndex(entities.size()));
        }
        recyclerView.postDelayed(this::resetRequestingNext, 1000L);
    }

    private void resetRequestingNext() {
        requestingNext = false;
    }

    public void postRunnable(Runnable runnable) {
        recyclerView.post(runnable);
    }

    /**
     * 当前停留的位置（第一个可见项）。列表还没有布局出任何项时按 0 算。
     */
    public int getCurrentPosition() {
        LinearLayoutManager linearLayoutManager = recyclerView.getCustomLinearLayoutManager();
        if (linearLayoutManager == null) {
            return 0;
        }
        return Math.max(0, linearLayoutManager.findFirstVisibleItemPosition());
    }

    private void finishLoadDelayed() {
        // The loadIdle check makes each load post notifyBeginLoad once, 800 ms later; a second
        // call before the next load does nothing.
        if (!loadIdle) {
            loadIdle = true;
            recyclerView.postDelayed(TopDownRecyclerReadView.this::notifyBeginLoad, 800L);
        }
    }

    public void reloadCurrent() {
        restoreProgress(currentEntity);
    }

    /**
     * Order matters: the ad flags and the global inter-page and last-page switches are cleared
     * before the rebuild, so reloadDescriptorEntities builds a list without those ads, and the
     * pre-adjustment length in seeOriginalReadLen is preferred over the adjusted seeReadLen.
     */
    public void restoreProgress(ReadMangaEntity entity) {
        hasInterPageAd = false;
        interPageAdCounts.clear();
        AdConfig.interPageAdEnabled = false;
        hasTailAd = false;
        AdConfig.lastPageAdEnabled = false;
        reloadDescriptorEntities();

        if (entity == null) {
            return;
        }

        int count = 0;
        if (entity.getSeeOriginalReadLen() > 0) {
            count = entity.getSeeOriginalReadLen();
        } else {
            count = entity.getSeeReadLen();
        }
        // The target is the read length plus getAppCurRead, minus one unless the length is 0.
        // Example: seeOriginalReadLen 0, seeReadLen 12 and getAppCurRead 3 give 12 + 3 - 1 = 14;
        // with both lengths 0 and getAppCurRead 3 the target is 3.
        int decrease = (count == 0) ? 0 : 1;
        int len = count + entity.getAppCurRead() - decrease;

        seekToProgress(len);
    }

    /**
     * Stops auto-read first, then empties both the mirror and the adapter; no listener or
     * begin-load callback is fired.
     */
    public void clearEntities() {
        setAutoRead(false);
        entities.clear();
        adapter.clearReadMangaEntities();
    }

    /**
     * Unlike pageUp, also checks whether the list end is visible and may request the next chapter.
     */
    public void pageDown() {
        recyclerView.pageDown();
        updateCurrentProgress();
        checkLoadMoreAtEnd();
    }

    public void setActivity(ReadActivity act) {
        this.activity = act;
    }

    public void setAdModes(int preMode, int postMode) {
        this.preAdMode = preMode;
        this.postAdMode = postMode;
    }

    public void setInterPageOpen(int open) {
        this.interPageOpen = open;
    }

    public void setSectionIndex(int index) {
        this.sectionIndex = index;
    }

    public void setAutoRead(boolean auto) {
        recyclerView.setAuto(auto);
        if (auto) {
            // Enabling starts scrolling at speed 5; setAutoReadSpeed changes it later.
            recyclerView.autoRead(5);
        }
    }

    public void setAutoReadSpeed(int speed) {
        recyclerView.autoRead(speed);
    }

    public void setBeginLoadListener(IBeginLoadListener l) {
        beginLoadListener = l;

    }

    public void scrollToPosition(int position) {
        LinearLayoutManager linearLayoutManager = recyclerView.getCustomLinearLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }
        // Offset 0 aligns the item's top with the list's top.
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Ignores negative targets; otherwise scrolls and reports the entity at the target, the same
     * steps as seekToPosition.
     */
    public void seekToProgress(int position) {
        if (position < 0) {
            return;
        }
        scrollToPosition(position);
        notifyCurrentEntity(position);
    }

    /**
     * Uses the seeReadLen of the section's first entity as the base, or 0 when the section is not
     * loaded. Example: a section whose first item has seeReadLen 24 with offset 3 seeks to 27.
     */
    public void seekToSectionOffset(int sectionId, int offset) {
        int seek = 0;
        for (ReadMangaEntity entity : entities) {
            if (sectionId == entity.getSectionId()) {
                seek = entity.getSeeReadLen();
                break;
            }
        }
        seekToPosition(seek + offset);
    }

    /**
     * A null descriptor is ignored, so once set it cannot be cleared here.
     */
    public void setDescriptor(TopDownRecyclerReadViewDescriptor descriptor) {
        if (descriptor != null) {
            this.descriptor = descriptor;
        }
    }

    public void seekToPosition(int pos) {
        // position大于或等于0时，直接seek至指定位置
        if (pos < 0) {
            return;
        }
        scrollToPosition(pos);
        notifyCurrentEntity(pos);
    }

    /**
     * Only this setter changes the flag read by isVip(); the recharge callback updates the
     * activity's VIP state instead.
     */
    public void setVip2(boolean vip) {
        this.vip = vip;
    }

    public void putAdItem(int sectionId, GetAditemBean getAditemBean) {
        adItems.put(sectionId, getAditemBean);

    }

    public void setReadWayFlag(int readWayFlag) {
        this.readWayFlag = readWayFlag;
    }

    public void setLoadTextResId(int loadType, boolean last) {
        int txtId = getLoadTextResId(loadType, last ? 1 : 0);
        if (last) {
            adapter.setLastLoadTxtResId(txtId);
        } else {
            adapter.setFirstLoadTxtResId(txtId);
        }

    }

    public void setCurrentListener(IReadMangaCurrentListener l) {
        this.currentListener = l;

    }

    /**
     * Closes the reader through the activity listener only when the started activity's class name
     * equals the detail activity's.
     */
    protected void onActivityStarted(String className) {
        if (activityListener != null) {
            if (!StringUtils.isBlank(className) && "com.soltetia.cartoon.activities.DetailActivity".equals(className)) {
                activityListener.onFinish();
            }
        }
    }

    public void setTouchListener(IReadMangaTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Takes the removal flags and the inter-page switch from the strategy when present, then
     * rebuilds from the descriptor unless both tail and inter-page ads were already added; a null
     * strategy keeps the earlier flags but still triggers the rebuild.
     */
    public void setStrategy(StrategyReadAd strategy) {
        this.strategy = strategy;

        if (strategy != null) {
            if (strategy.getAds() != null) {
                removeAdAfterLastPage = strategy.getAds().getIsVipRemoveAdAfterLastPage();
                removeAdRecommend = strategy.getAds().getIsVipRemoveAdRecommend();
            }
            if(this.strategy.getAdInterPageSetting() != null) {
                setInterPageOpen(this.strategy.getAdInterPageSetting().isOpen());
            }
        }
        if (hasTailAd && hasInterPageAd) {
            return;
        }

        Logger.debug("setReadAdBean....");
        reloadDescriptorEntities();
    }

    public void setRecommendListener(IReadRecommendListener l) {
        recommendListener = l;
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }

    public void setRecommendEntity(GetRecommendEntity recommendEntity) {
        this.recommendEntity = recommendEntity;
    }

    /**
     * Only the first vendor is used, so at least one vendor is needed and the list holds at most
     * one map; a non-integrated vendor gives an empty list and null input gives null.
     */
    public ArrayList<HashMap<String, Object>> buildRecAdVendorMaps(MultiRecAdBean adBeans) {
        if (adBeans == null)
            return null;

        ArrayList<HashMap<String, Object>> maps = new ArrayList<>();

        final RecVendorBean adBean = (RecVendorBean) adBeans.getVendors().get(0);
        int vendor = ((RecVendorBean) adBeans.getVendors().get(0)).getVendor();
        if (adBean.getIsIntergrated() == 1) {
            HashMap<String, Object> map = ManyPlatformUtil.createAdPlaceParams(vendor, adBean.getVendorPid(), adBeans.getWidth(), adBeans.getHeight());
            if (map != null) {
                maps.add(map);
            }
        }
        return maps;
    }

    /**
     * All three AdConfig switches are global and set together. Disabling with
     * removeAdAfterLastPage set rebuilds through reloadCurrent and skips the refresh; otherwise
     * the adapter is refreshed only if the last-page or inter-page switch was off before, so
     * disabling when both were on does not refresh.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setAdEnabled(boolean enabled) {
        boolean oldB = AdConfig.lastPageAdEnabled;
        boolean oldD = AdConfig.interPageAdEnabled;
        {
            AdConfig.recommendAdEnabled = enabled;
            AdConfig.interPageAdEnabled = enabled;
            AdConfig.lastPageAdEnabled = enabled;
        }
        if (adapter != null) {
            if (!enabled && removeAdAfterLastPage != 0) {
                // 重新加载当前进度
                reloadCurrent();
                return;
            }

            // 之前尾部广告或中插广告未开启时刷新列表
            if (!oldB || !oldD) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    protected void onBackClick() {
        if (recommendListener != null) {
            recommendListener.onRecommendClick(IReadRecommendListener.ClickType.BACK, -1);
        }
        ClickRecordUtil.recordBackClick(activity);
    }

    protected void onCollectClick(ImageButton ibtnCollect) {
        int mangaId = -1;
        ReadMangaEntity entity = null;
        if (entities != null) {
            if (StringUtils.isIndexInRange(entities.size() - 1, entities.size())) {
                entity = entities.get(entities.size() - 1);
            }
        }
        // Works on the last entity's manga; no entity or a negative id does nothing, not even the
        // click record. The icon is chosen by the collected state before the toggle and by the VIP
        // flag.
        if (entity != null) {
            mangaId = entity.getMangaId();
            if (mangaId >= 0) {
                if (!isMangaCollected(mangaId)) {
                    if (isVip()) {
                        ibtnCollect.setImageResource(R.mipmap.icon_collect_h_read);
                    } else {
                        ibtnCollect.setImageResource(R.mipmap.icon_collect_read);
                    }

                    CollectInfoBean collectInfoBeam = new CollectInfoBean();
                    collectInfoBeam.setMangaId(StringUtils.parseIntSafe(entity.getMangaId()));
                    collectInfoBeam.setMangaName(StringUtils.toStringOrEmpty(entity.getMangaName()));
                    collectInfoBeam.setLastUpdateTimestamp(String.valueOf(SyncTimeUtil.getSyncedNowMillis()));

                    CollectController.saveCollectInfo(UserInfoController.getUserId(), collectInfoBeam);
                } else {
                    if (isVip()) {
                        ibtnCollect.setImageResource(R.mipmap.icon_collect_no_h_read);
                    } else {
                        ibtnCollect.setImageResource(R.mipmap.icon_collect_no_read);
                    }
                    CollectController.removeCollect(UserInfoController.getUserId(), mangaId, false);
                }

                // Both the add and the remove path schedule an upload task and record the click.
                JobSchedulerUtil.startUploadTask(activity);

                ClickRecordUtil.recordCollectClick(activity);
            }
        }
    }

    protected void onCommentClick() {
        if (recommendListener != null) {
            recommendListener.onRecommendClick(IReadRecommendListener.ClickType.COMMENT, -1);
        }
        ClickRecordUtil.recordCommentClick(activity);
    }

    protected void onShareClick() {
        if (recommendListener != null) {
            recommendListener.onRecommendClick(IReadRecommendListener.ClickType.SHARE, -1);
        }
        ClickRecordUtil.recordShareClick(activity);
    }

    /**
     * Same single-vendor rule as buildRecAdVendorMaps, reading the vendor id from the VendorBean.
     */
    public ArrayList<HashMap<String, Object>> buildAdVendorMaps(MultiAdBean adBeans) {
        if (adBeans == null)
            return null;

        ArrayList<HashMap<String, Object>> maps = new ArrayList<>();

        // 只从列表中取第一个广告
        final VendorBean adBean = (VendorBean) adBeans.getVendors().get(0);
        if (adBean.getIsIntergrated() == 1) {
            HashMap<String, Object> map = ManyPlatformUtil.createAdPlaceParams(adBean.getVendor(), adBean.getVendorPid(), adBeans.getWidth(), adBeans.getHeight());
            if (map != null) {
                maps.add(map);
            }
        }
        return maps;
    }

    /**
     * With flag set the label is lastName; otherwise it is the position as text, so position 7
     * gives 7.
     */
    public String formatPageLabel(int visiblePos, String lastName, boolean flag) {
        String pageLabel = "" + visiblePos;
        if (flag) {
            pageLabel = StringUtils.toStringOrEmpty(lastName);
        }
        return pageLabel;
    }

    /**
     * 从适配器同步实体数据
     */
    public void refreshEntities() {
        // Replaces the mirror with the adapter's current items and hands it to the listener; with
        // inter-page ads in place the indexes have shifted, so the visible entity is reported
        // again.
        entities.clear();
        entities.addAll(adapter.getReadMangaEntities());
        if (currentListener != null) {
            currentListener.onMangaListLoaded(entities);
        }
        if (hasInterPageAd) {
            Logger.warn("update progress again...");
            updateCurrentProgress();
        }
    }

    public TopDownRecyclerReadViewDescriptor getDescriptor() {
        return descriptor;
    }

    public void setPrevLoadState(int prevLoadState) {
        this.prevLoadState = prevLoadState;
    }

    public void setActivityListener(ReadActivity.IReadActivityListener listener) {
        activityListener = listener;
    }
    /**
     * The fallback descriptor is created on each call and not stored, so nothing written to it
     * persists.
     */
    public TopDownRecyclerReadViewDescriptor getDescriptorOrDefault() {
        TopDownRecyclerReadViewDescriptor readViewDescriptor = descriptor;
        if (readViewDescriptor == null) {
            readViewDescriptor = new TopDownRecyclerReadViewDescriptor();
        }
        return readViewDescriptor;
    }

    public void setVisibility(int visibility) {
        recyclerView.setVisibility(visibility);
    }

    public int getVisibility() {
        return recyclerView.getVisibility();
    }
}
