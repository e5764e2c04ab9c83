/*
 * Shows manga rankings as swipeable tabs, each tab a ListView with its own footer and a
 * RankingAdapter. Tab positions are mapped to ranking types by getTypeByPosition, and a reward tab
 * is slotted in at position 2 only when the global config enables rewards, so enableReward must be
 * set before initRanking builds the labels. The default tab loads on setup, other tabs load the
 * first time they are selected while empty, and further pages load when a list reaches its bottom.
 * getRank sends the reward tab to its own endpoint and all other tabs to a paged endpoint whose
 * first page is cached per type. Results from the paged endpoint get ads inserted, duplicates
 * removed and rank positions renumbered before the list is refreshed.
 */
package com.soltetia.cartoon.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.RankingAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetRankBean;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.reward.MangaRewardBean;
import com.soltetia.cartoon.bean.reward.MangaRewardRankBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.ScrollTabView;
import com.soltetia.cartoon.common.view.ScrollTabViewDescriptor;
import com.soltetia.cartoon.common.view.adview.RankAdView;
import com.soltetia.cartoon.common.view.adview.RankAdViewDescriptor;
import com.soltetia.cartoon.entity.GetRankEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.xfad.XFConsumeUtil;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 排行榜
 */
public class RankingActivity extends BaseActivity {
    /**
     * 打赏榜
     */
    public static final int TYPE_REWARD = 4;

    /**
     * Intent extra key for the tab index to open first; it is a tab position, not a ranking type,
     * and falls back to 0 when absent.
     */
    public static final String DEFAULT_POSITION = "defaultPosition";

    /**
     * Tab container whose pages are the ListViews created in initRanking; it reports page changes
     * used for lazy loading.
     */
    private ScrollTabView mRankingView;

    /**
     * Adapters keyed by ranking type rather than tab position; with rewards enabled the keys for
     * positions 0..4 are 0, 1, 4, 2, 3.
     */
    private HashMap<Integer, RankingAdapter> rankingAdapters;

    /**
     * One footer per tab, indexed by tab position; its loading and no-more states also decide
     * whether getRank may send a request for that tab.
     */
    private FootView[] mFootViews;

    private ImageView mLeftIv;

    /**
     * Error panel shown when no network is available at setup time; its button calls initRanking
     * again.
     */
    private View mRequestErrorView;
    private Button mAgainRequestBtn;

    /**
     * 默认显示的TAG位置
     */
    private int defaultPosition = 0;

    /**
     * 是否开启打赏功能
     */
    private boolean enableReward;

    /**
     * Starts the screen without the DEFAULT_POSITION extra, so the first tab opens.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RankingActivity.class));
    }

    @Override
    protected int appStyleVersion() {
        return 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        defaultPosition = getIntent().getIntExtra(DEFAULT_POSITION, 0);
        GlobalConfigBean config = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
        // Rewards are enabled only when the config, its pay config and a flag equal to 1 are all
        // present; any other case leaves the field false.
        if (config != null && config.getMangaPayConfig() != null && config.getMangaPayConfig().getEnableReward() == 1) {
            enableReward = true;
        }
    }

    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        TextView titleTv = findViewById(R.id.tv_title);
        mRankingView = findViewById(R.id.cfv_manga);
        mRequestErrorView = findViewById(R.id.view_request_error);
        mRequestErrorView.setVisibility(View.GONE);
        mAgainRequestBtn = findViewById(R.id.btn_again_request);
        titleTv.setText(R.string.str_ranking);
        // Builds the tabs, their lists and adapters, and issues the first request.
        initRanking();
    }


    @SuppressLint("InflateParams")
    private void initRanking() {
        // Reuses the container's descriptor so labels and views are set on the same object that is
        // handed back below.
        ScrollTabViewDescriptor descriptor = mRankingView.getDescriptor();
        rankingAdapters = new HashMap<>();
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<View> mListViews = new ArrayList<>();
        labels.add(getString(R.string.str_rank_top30));
        labels.add(getString(R.string.str_rank_new));
        // The reward label must sit at index 2 because getTypeByPosition assumes that slot for
        // TYPE_REWARD.
        if (enableReward) {
            labels.add(getString(R.string.str_rank_reward));
        }
        labels.add(getString(R.string.str_rank_collect));
        labels.add(getString(R.string.str_rank_comment));
        descriptor.setLabels(labels);
        // Sized to the label count so footer indexes match tab positions, e.g. five footers with
        // rewards enabled and four without.
        mFootViews = new FootView[labels.size()];
        for (int i = 0; i < labels.size(); i++) {
            // Inflated without a parent, which is why the InflateParams lint warning is
            // suppressed.
            ListView lv = (ListView) LayoutInflater.from(this).inflate(R.layout.item_ranking_listview, null);
            mFootViews[i] = new FootView(this);
            // The footer is added before setAdapter so it is part of the list from the start.
            lv.addFooterView(mFootViews[i]);
            final int temSoryType = getTypeByPosition(i);
            lv.setOnItemClickListener(new MyOnItemClickListener(temSoryType));
            RankingAdapter rankingAdapter = new RankingAdapter(temSoryType);
            rankingAdapter.setOnBottomListener(new MyOnBottomListener(i));
            rankingAdapters.put(temSoryType, rankingAdapter);
            lv.setAdapter(rankingAdapter);
            // Only the default tab is loaded eagerly, asking for the first 10 rows from offset 0.
            if (i == defaultPosition) {
                getRank(0, 10, i);
            }
            mListViews.add(lv);
        }
        descriptor.setViews(mListViews);
        mRankingView.setDescriptor(descriptor);
        mRankingView.shouldRefresh();
        mRankingView.setCurrentTab(defaultPosition);
        // The network check only toggles the error panel; the request above has already been
        // issued either way.
        if (!AppUtil.isNetworkAvailable(this)) {
            mRequestErrorView.setVisibility(View.VISIBLE);
        } else {
            mRequestErrorView.setVisibility(View.GONE);
        }

        // Lazy loading: a tab fetches its first page only when its adapter has no rows, so
        // flipping back to a filled tab sends no request.
        mRankingView.setOnPageSelectedListener((tab) -> {
            int tabType = getTypeByPosition(tab);
            if (rankingAdapters != null && rankingAdapters.containsKey(tabType)
                    && rankingAdapters.get(tabType) != null && rankingAdapters.get(tabType).getCount() <= 0) {
                getRank(0, 10, tab);
            }
        });
    }

    @Override
    protected void initListener() {
        // Both clickable controls share one listener that dispatches on view id.
        mLeftIv.setOnClickListener(getOnClickListener());

        mAgainRequestBtn.setOnClickListener(getOnClickListener());
    }

    /**
     * Requests the next page for one tab when its list reaches the bottom.
     */
    private class MyOnBottomListener implements AdapterBase.OnBottomListener {
        int position;
        int type;

        public MyOnBottomListener(int position) {
            this.position = position;
            type = getTypeByPosition(position);
        }

        @Override
        public void onBottomReached(int bottomPosition) {
            // The offset counts only manga rows (type 0) so inserted ads do not skew paging, e.g.
            // 10 mangas plus 2 ads give start 10.
            if (rankingAdapters != null && rankingAdapters.size() > 0) {

                int count = 0;
                List<GetRankEntity> entityList = rankingAdapters.get(type).getItems();
                for (GetRankEntity getRankEntity : entityList) {
                    if (getRankEntity.getType() == 0) {
                        count++;
                    }
                }
                // The reward tab never pages, because its endpoint takes no offset or limit.
                if (type != TYPE_REWARD) {
                    getRank(count, 10, position);
                }
            }
        }
    }

    /**
     * 从排行榜跳转至详情页
     */
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Ranking type of the tab this listener serves, used to pick its adapter.
         */
        int type;

        public MyOnItemClickListener(int type) {
            this.type = type;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View lv, int pos, long id) {
            if (rankingAdapters != null && rankingAdapters.size() > 0) {
                RankingAdapter mRankingClickAdapter = rankingAdapters.get(type);
                // Returns when the adapter has no item for the clicked row.
                if (mRankingClickAdapter == null || mRankingClickAdapter.getItem(pos) == null) {
                    return;
                }
                GetRankEntity mGetRankEntity = mRankingClickAdapter.getItem(pos);
                // Row kinds come from getRank and adInsert: 0 is a ranked manga, 1 an inserted ad,
                // 2 a reward-ranking entry.
                if (mGetRankEntity.getType() == 0) {
                    List<GetRankEntity> mGetRankEntityList = mRankingClickAdapter.getItems();
                    int mangaId = mGetRankEntityList.get(pos).getMangaId();
                    Intent intent = new Intent(RankingActivity.this, DetailActivity.class);
                    intent.putExtra("mangaId", mangaId);
                    startActivity(intent);
                    ClickRecordUtil.recordRankingItemClick(RankingActivity.this);
                } else if (mGetRankEntity.getType() == 1) {
                    // Ad data and its slot index live on the row's RankAdView descriptor, so the
                    // click is handled only when the clicked view is one.
                    if (lv instanceof RankAdView) {
                        RankAdView RankAdView = (RankAdView) lv;
                        RankAdViewDescriptor RankAdViewDescriptor = RankAdView.getDescriptor();
                        GetRankBean.TopAd.Ad.Ads ads = RankAdViewDescriptor.getAds();
                        if (ads != null) {
                            // Integrated ads are only reported, with no routing; vendor 1 routes
                            // through AdClickUtil with a label such as "top-2-5" for ad index 2 at
                            // row 5; vendor 7 goes through XFConsumeUtil and reports the click
                            // with zero coordinates.
                            if (ads.getIsIntergrated() == 1) {
                                DplusAdCountUtil.reportClickTopAd(RankingActivity.this,
                                        ads.getVendorPid(), RankAdViewDescriptor.getAdIndex() + "", pos, "manyPlatformAd", ads.getVendorName());
                            } else if (ads.getVendor() == 1) {
                                if (ads.getGetAditem() != null) {
                                    AdClickUtil.routeAdClick(RankingActivity.this,
                                            ads.getAdId() + "", ads.getGetAditem().getAdRouteUrl(), ads.getGetAditem().getAdRouteParams(), "top" + "-" + RankAdViewDescriptor.getAdIndex() + "-" + pos, ads.getVendorName());
                                    DplusAdCountUtil.reportClickTopAd(RankingActivity.this,
                                            ads.getVendorPid(), RankAdViewDescriptor.getAdIndex() + "", pos, ads.getGetAditem().getAdTitle(), ads.getVendorName());
                                }
                            } else if (ads.getVendor() == 7) {
                                if (ads.getMaterialBean() != null) {
                                    XFConsumeUtil.handleAdClick(RankingActivity.this, ads.getVendorPid(), ads.getMaterialBean());
                                    DplusAdCountUtil.reportClickTopAd(RankingActivity.this,
                                            ads.getVendorPid(), RankAdViewDescriptor.getAdIndex() + "", pos, "xunfei", ads.getVendorName());
                                    XFConsumeUtil.reportClickWithCoords(ads.getMaterialBean(), "0", "0", "0", "0");
                                }
                            }
                        }
                    }
                } else if (mGetRankEntity.getType() == 2) {
                    // Reward entries carry their manga id inside the MangaRewardBean instead of on
                    // the entity itself.
                    MangaRewardBean mangaRewardBean = mGetRankEntity.getMangaRewardBean();
                    if (mangaRewardBean != null) {
                        int mangaId = mangaRewardBean.getMangaId();
                        Intent intent = new Intent(RankingActivity.this, DetailActivity.class);
                        intent.putExtra("mangaId", mangaId);
                        startActivity(intent);
                        ClickRecordUtil.recordRankingItemClick(RankingActivity.this);
                    }
                }
            }
        }
    }

    @NonNull
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the screen; the record call still runs because finish does not
                // return early.
                if (v.getId() == R.id.iv_left) {
                    finish();
                    ClickRecordUtil.recordRankingBack(RankingActivity.this);
                } else if (v.getId() == R.id.btn_again_request) {
                    // Retry rebuilds every tab with fresh adapters and footers, which clears any
                    // no-more state; the button stays disabled until the request's onOver
                    // re-enables it.
                    initRanking();
                    mAgainRequestBtn.setEnabled(false);
                }
            }
        };
    }

    /**
     * 获取排行榜信息
     *
     * @param valueStart 开始位置
     * @param valueLimit 获取数量
     * @param position   用于判断显示哪个footView（即加载更多、失败、没有更多）
     */
    private void getRank(int valueStart, int valueLimit, int position) {
        // Returns early when the tab's footer is already loading, which stops overlapping requests
        // for the same tab, or when it already reported no more data.
        if (mFootViews == null || mFootViews[position] == null || mFootViews[position].isLoading() || mFootViews[position].isNoMore()) {
            return;
        }
        // The first page hides the footer and uses the circular progress instead; later pages show
        // the footer's loading state.
        if (valueStart <= 0) {
            mFootViews[position].setVisibility(View.GONE);
        } else {
            mFootViews[position].setVisibility(View.VISIBLE);
        }
        mFootViews[position].showLoading();
        final int tempSoryType = getTypeByPosition(position);
        // The start value and position are captured for the callbacks, which run after this method
        // returns.
        final int start = valueStart;


        // The reward ranking comes in one call with no offset or limit, so it is not paged.
        if (tempSoryType == TYPE_REWARD) {
            //查询打赏榜
            MHRApiClient.getMangaRewardRank(new MHRCallbackListener<MangaRewardRankBean>() {
                @Override
                public void onOver() {
                    // Re-enables the retry button that the click handler disabled.
                    mAgainRequestBtn.setEnabled(true);
                }

                @Override
                public void onPreExecute() {
                    if (start <= 0) {
                        showCircularProgress();
                    }
                    super.onPreExecute();
                }

                @Override
                public void onCustomException(String errorCode, String errorMessage) {
                    mFootViews[position].showFailed();
                    dismissCircularProgress();
                }

                @Override
                public void onFailure(HttpException arg0) {
                    mFootViews[position].showFailed();
                    dismissCircularProgress();
                }

                @Override
                public void onSuccess(MangaRewardRankBean getRankBean) {
                    dismissCircularProgress();
                    if (getRankBean == null) {
                        return;
                    }

                    // An empty reward list marks the footer as no more and keeps it visible, so
                    // later getRank calls for this tab return early.
                    if (StringUtils.isListEmpty(getRankBean.getMangas())) {
                        mFootViews[position].showNoMore();
                        mFootViews[position].setVisibility(View.VISIBLE);
                        return;
                    }

                    // Each reward entry is wrapped as a type 2 row; rows are appended without
                    // clearing, since this tab loads only while empty.
                    ArrayList<GetRankEntity> getRankEntityList = new ArrayList<>();
                    for (MangaRewardBean mangaRewardBean : getRankBean.getMangas()) {
                        GetRankEntity getRankEntity = new GetRankEntity();
                        getRankEntity.setMangaRewardBean(mangaRewardBean);
                        getRankEntity.setType(2);
                        getRankEntityList.add(getRankEntity);
                    }
                    rankingAdapters.get(tempSoryType).appendItems(getRankEntityList);
                    mFootViews[position].showSuccess();

                }
            });
        } else {
            // Paged ranking request for the tab's type, starting at valueStart and returning up to
            // valueLimit rows.
            MHRApiClient.getMangaRank(valueStart, valueLimit, tempSoryType, new MHRCallbackListener<GetRankBean>() {
                        @Override
                        public void onOver() {
                            mAgainRequestBtn.setEnabled(true);
                        }

                        @Override
                        public void onPreExecute() {
                            if (start <= 0) {
                                showCircularProgress();
                            }
                            super.onPreExecute();
                        }

                        @Override
                        public GetRankBean onAsyncPreRequest() {
                            if (start <= 0) {
                                // Only the first page reads the cache, keyed by type, e.g.
                                // "rankingActivity_2" for the collect tab when rewards are
                                // enabled.
                                return (GetRankBean) readCacheObject("rankingActivity_" + tempSoryType);
                            }
                            return null;
                        }

                        @Override
                        public void onCustomException(String errorCode, String errorMessage) {
                            mFootViews[position].showFailed();
                            dismissCircularProgress();
                        }

                        @Override
                        public void onFailure(HttpException arg0) {
                            mFootViews[position].showFailed();
                            dismissCircularProgress();
                        }

                        @Override
                        public void onAsyncPreSuccess(GetRankBean getRankBean) {
                            // Only the first page is written to the cache, so later pages never
                            // overwrite it.
                            if (start <= 0) {
                                saveCacheObject(getRankBean, "rankingActivity_" + tempSoryType);
                            }
                        }

                        @Override
                        public void onSuccess(GetRankBean getRankBean) {
                            dismissCircularProgress();
                            if (getRankBean != null) {
                                // An empty manga list ends paging for this tab, like the reward
                                // branch above.
                                if (StringUtils.isListEmpty(getRankBean.getMangas())) {
                                    mFootViews[position].showNoMore();
                                    mFootViews[position].setVisibility(View.VISIBLE);
                                } else {
                                    if (rankingAdapters != null && rankingAdapters.size() != 0) {
                                        // A first-page result replaces existing rows instead of
                                        // appending to them.
                                        if (start <= 0 && rankingAdapters.get(tempSoryType) != null) {
                                            rankingAdapters.get(tempSoryType).clearItems();
                                        }

                                        ArrayList<GetRankEntity> getRankEntityList = new ArrayList<>();
                                        for (GetRankBean.Manga manga : getRankBean.getMangas()) {
                                            GetRankEntity getRankEntity = new GetRankEntity(manga);
                                            getRankEntity.setType(0);
                                            getRankEntityList.add(getRankEntity);
                                        }
                                        // Ads are inserted into the new page before duplicates are
                                        // removed, and wipeRepeat drops only manga rows.
                                        GetRankBean.TopAd topAd = getRankBean.getTopAd();
                                        adInsert(topAd, getRankEntityList);
                                        wipeRepeat(rankingAdapters.get(tempSoryType).getItems(), getRankEntityList);
                                        // Rows are appended without a refresh so positions can be
                                        // renumbered first, followed by a single notify.
                                        rankingAdapters.get(tempSoryType).appendItemsWithoutNotify(getRankEntityList);
                                        // Rank positions are reassigned across the whole list
                                        // counting only manga rows, e.g. manga, ad, manga get 0,
                                        // none, 1.
                                        int mangaListPosition = 0;
                                        for (GetRankEntity entity : rankingAdapters.get(tempSoryType).getItems()) {
                                            if (entity.getType() == 0) {
                                                entity.setPosition(mangaListPosition);
                                                mangaListPosition++;
                                            }
                                        }
                                        rankingAdapters.get(tempSoryType).notifyDataSetChanged();
                                        mFootViews[position].showSuccess();
                                    }
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * Position转成type
     * 如果position为2(打赏榜)，type返回4
     * @param position
     * @return
     */
    private int getTypeByPosition(int position) {
        // With rewards enabled, positions 0, 1, 2, 3, 4 map to types 0, 1, 4, 2, 3; without
        // rewards, type equals position.
        int type;
        if (!enableReward || position < 2) {
            type = position;
        } else if (position == 2) {
            type = TYPE_REWARD;
        } else {
            type = position - 1;
        }
        return type;
    }

    /**
     * 广告插入
     *
     * @param topAd       广告数据实体
     * @param dataList 接受广告插入的list排行榜集合
     */
    private void adInsert(GetRankBean.TopAd topAd, ArrayList<GetRankEntity> dataList) {
        // Counts ads already handled, because each insert shifts every later index by one.
        int adListcount = 0;
        if (topAd == null
                || topAd.getAdIndexPosition() == null
                || topAd.getAdIndexPosition().length <= 0
                || StringUtils.isListEmpty(topAd.getAds())
                || StringUtils.isListEmpty(dataList)) {
            return;
        }
        //先冒一次泡 重新排广告位顺序 按照从小到大 不然插入会导致后面的乱掉
        order(topAd.getAdIndexPosition(), topAd.getAds());
        for (int i = 0; i < topAd.getAdIndexPosition().length; i++) {
            //获取广告位置   例如position=1  第一个广告就插入在dataList的第1-1=0 的索引上
            if (topAd.getAds().size() > i) {
                GetRankBean.TopAd.Ad ad = topAd.getAds().get(i);
                GetRankEntity getRankEntity = new GetRankEntity();
                getRankEntity.setAd(ad);
                getRankEntity.setType(1);
                // Slots are 1-based, e.g. positions [1, 3] on 10 mangas put the first ad at index
                // 0 and the second at 3 - 1 + 1 = 3.
                int adPosition = topAd.getAdIndexPosition()[i] - 1;
                if(adPosition<0){
                    //防止出现负数索引
                    adPosition = 0;
                }
                int position = adPosition + adListcount;
                // An ad whose index would be at or beyond the end of the list is not inserted, but
                // it still counts toward the shift.
                if (position < dataList.size()) {
                    dataList.add(position, getRankEntity);
                }
                adListcount++;
            }
        }
    }

    /**
     * Exchange sort of the slot positions in ascending order, with each swap mirrored in the ad
     * list so every ad keeps its slot.
     */
    private void order(int[] adPositionArray, ArrayList<GetRankBean.TopAd.Ad> adList) {
        for (int i = 0; i < adPositionArray.length; i++) {
            for (int j = i + 1; j < adPositionArray.length; j++) {
                // Equal positions are not swapped, so they keep their incoming order; e.g. [3, 1]
                // becomes [1, 3].
                if (adPositionArray[i] <= adPositionArray[j])
                    continue;
                int temp = adPositionArray[i];
                adPositionArray[i] = adPositionArray[j];
                adPositionArray[j] = temp;

                // Ads are swapped only when both indexes are inside the ad list.
                if (i < adList.size() && j < adList.size()) {
                    GetRankBean.TopAd.Ad temAd = adList.get(i);
                    adList.set(i, adList.get(j));
                    adList.set(j, temAd);
                }
            }
        }
    }

    /**
     * 剔除新数据中与已有数据重复的漫画
     */
    private void wipeRepeat(List<GetRankEntity> sourceDataList, ArrayList<GetRankEntity> addDataList) {
        // Removes from the new page any manga row whose id already appears in the existing list;
        // e.g. existing ids 5 and 7 with new ids 7 and 9 leave only 9.
        if (StringUtils.isListEmpty(sourceDataList) || StringUtils.isListEmpty(addDataList)) {
            return;
        }
        List<GetRankEntity> wipeList = new ArrayList<>();
        for (GetRankEntity getRankEntity1 : addDataList) {
            for (GetRankEntity getRankEntity2 : sourceDataList) {
                // The first id match ends the inner search; only manga rows are collected, so ad
                // rows stay even on a match.
                if (getRankEntity2 != null && getRankEntity1.getMangaId() == getRankEntity2.getMangaId()) {
                    if (getRankEntity1.getType() == 0) {
                        wipeList.add(getRankEntity1);
                    }
                    break;
                }
            }
        }
        // Removal happens after the scan so addDataList is not changed while it is being iterated.
        for (GetRankEntity getRankEntity : wipeList) {
            if (addDataList.contains(getRankEntity)) {
                addDataList.remove(getRankEntity);
            }
        }
    }

}
