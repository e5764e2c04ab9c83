/*
 * Shows a gift-pack list screen. A header holds a rotating banner of hot gifts and a
 * recommended-section title, and below it is a paged list loaded from the server. initView binds
 * the views, inflates the header and calls initData, which creates the footer and adapter,
 * attaches them to the ListView and requests the first page. initListener dereferences the adapter
 * and banner without null checks, so initView must already have run. Every load goes through
 * getGiftCenter: pull-to-refresh restarts at offset 0, reaching the bottom asks for the next page,
 * and a footer tap retries. Each response rebuilds the banner and either replaces or appends list
 * items, depending on whether the offset was 0.
 */
package com.soltetia.cartoon.activities.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.game.GamePacketCenterAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetGiftCenterBean;
import com.soltetia.cartoon.bean.HotGiftItemBean;
import com.soltetia.cartoon.bean.RecommendedGiftBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.game.GameBannerView;
import com.soltetia.cartoon.entity.GameBannerEntity;
import com.soltetia.cartoon.entity.GameCenterErectionItemEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包中心
 */
public class GamePacketCenterActivity extends BaseActivity {

    private TextView mTitleTv;
    private ImageView mLeftIv;
    private SwipeRefreshLayout mGamePacketCenterSrl;
    private ListView mGameContentLv;
    /**
     * Created in initData; its item count is used as the offset of the next page request.
     */
    private GamePacketCenterAdapter gamePacketCenterAdapter;
    /**
     * Header layout holding the banner, the hot-gift bar and the recommended title; initData adds
     * it to the list before the adapter is set.
     */
    private View headView;
    /**
     * Hot-gift title bar; it is shown or hidden together with the banner and the top line,
     * depending on whether a response has hot gifts.
     */
    private View includeHeadItem;
    private GameBannerView mHeadPacketBanner;
    private TextView mHeadBarUpTv;
    private TextView mHeadBarDownTv;
    /**
     * Footer created in code in initData, not taken from the layout; its loading flag gates page
     * requests, and its states show loading, success, failure or no more data.
     */
    private FootView mFootView;
    private View mHeadBarTopLine;

    @Override
    protected void init(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
    }

    @Override
    protected void initView() {
        mTitleTv = findViewById(R.id.tv_title);
        mLeftIv = findViewById(R.id.iv_left);
        mGamePacketCenterSrl = findViewById(R.id.srl_game_packet_center);
        mGamePacketCenterSrl.setColorSchemeResources(R.color.color_8);
        mGameContentLv = findViewById(R.id.lv_game_packet_center);
        // Inflated with a null parent, so the header root gets no layout params from a parent; it
        // is attached to the ListView later in initData.
        headView = LayoutInflater.from(this).inflate(R.layout.view_game_packet_center_head, null);
        if (headView != null) {
            includeHeadItem = headView.findViewById(R.id.bar_up);
            mHeadBarUpTv = headView.findViewById(R.id.tv_hot_circle);
            mHeadBarDownTv = headView.findViewById(R.id.tv_packet_recommend);
            mHeadBarTopLine = headView.findViewById(R.id.v_line1);
            mHeadPacketBanner = headView.findViewById(R.id.vp_packs);
            mHeadPacketBanner.setSwipeRefreshLayout(mGamePacketCenterSrl);
        }

        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        // Runs after all views are bound, because it attaches the header and footer to the list
        // and issues the first request.
        initData();
    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(getOnClickListener());
        mGamePacketCenterSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets to offset 0, so the callback replaces the list items rather than
                // appending.
                getGiftCenter(0, 0);
            }
        });
        //跳轉
        mHeadPacketBanner.setOnBannerItemClickListener(new GameBannerView.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tag holds the banner list stored in onSuccess, so a click position indexes
                // that same list; before the first successful load the tag is null and clicks do
                // nothing.
                if (mHeadPacketBanner.getTag() != null) {
                    List<GameBannerEntity> entitys = (List<GameBannerEntity>) mHeadPacketBanner.getTag();
                    if (!StringUtils.isListEmpty(entitys)) {
                        GameBannerEntity entity = entitys.get(position);
                        if (entity != null) {
                            Intent void_intent = new Intent(GamePacketCenterActivity.this, GamePacketDetailActivity.class);
                            // Opens the detail screen with the clicked entity's id under the key
                            // "giftId", then records the banner click by pack name.
                            void_intent.putExtra("giftId", entity.getId());
                            logAndStartActivity(GamePacketCenterActivity.this, void_intent);
                            ClickRecordUtil.recordGiftBannerClick(GamePacketCenterActivity.this, entity.getPackName());
                        }
                    }
                }
            }

            // Logs the call through the SafeDK logger, then starts the activity; a null intent is
            // ignored.
            private void logAndStartActivity(Context context, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }
        });

        gamePacketCenterAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int position) {
                // A bottom event at position 0 is ignored. Otherwise the offset is the number of
                // items already held; for example, 20 loaded items gives a request starting at 20.
                if (position > 0 && gamePacketCenterAdapter != null) {
                    int pos = gamePacketCenterAdapter.getCount();
                    getGiftCenter(pos, 0);
                }
            }
        });
        if (mFootView != null) {
            mFootView.setFootClickCallback(new FootView.FootClickCallback() {
                @Override
                public void onFootClick() {
                    if (gamePacketCenterAdapter != null) {
                        // With no items yet, for example after a failed first load, a retry
                        // restarts at offset 0; otherwise it retries the next page from the
                        // current count.
                        if (StringUtils.isListEmpty(gamePacketCenterAdapter.getItems())) {
                            getGiftCenter(0, 0);
                        } else {
                            int pos = gamePacketCenterAdapter.getCount();
                            getGiftCenter(pos, 0);
                        }
                    }
                }
            });
        }
    }

    /**
     * 返回 onclick
     */
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                }
            }
        };
    }

    private void initData() {
        mTitleTv.setText(StringUtils.toStringOrEmpty(getString(R.string.str_game_packet_center)));
        mLeftIv.setImageResource(R.drawable.icon_goback);
        // Footer and adapter are created here rather than in initView; initListener relies on both
        // existing.
        mFootView = new FootView(this);
        gamePacketCenterAdapter = new GamePacketCenterAdapter();
        // Header and footer are added before setAdapter, which older ListView versions require so
        // that the adapter gets wrapped to include them.
        mGameContentLv.addHeaderView(headView);
        mGameContentLv.addFooterView(mFootView);
        mGameContentLv.setAdapter(gamePacketCenterAdapter);
        //去掉OverScroll效果
        mGameContentLv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //接口
        getGiftCenter(0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_packet_center;
    }

    /**
     * Loads one page from offset start; needCache is passed unchanged to the API client and is 0
     * at every call in this class. The footer is switched to loading before the request is sent.
     */
    private void getGiftCenter(final int start, int needCache) {
        // Stops any pull-to-refresh spinner as soon as a load is attempted, including when the
        // guard below skips the request.
        onRefreshComplete();
        // A request is sent when the footer is not already loading, or when start is 0 or below,
        // so a refresh goes through even while a page load is in flight.
        if ((mFootView != null && !mFootView.isLoading()) || start <= 0) {
            mFootView.showLoading();
            MHRApiClient.getGameGiftCenter(start, needCache, new MHRCallbackListener<GetGiftCenterBean>() {
                @Override
                public void onPreExecute() {
                    // The first page shows the full-screen progress and hides the footer; later
                    // pages show the footer instead, so its loading state is visible at the list
                    // end.
                    if (start == 0) {
                        showCircularProgress();
                        mFootView.setVisibility(View.GONE);
                    } else {
                        mFootView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onCustomException(String status, String errorMsg) {
                    dismissCircularProgress();
                    ToastUtils.showAppToast(StringUtils.toStringOrEmpty(errorMsg));
                    if (mFootView != null) {
                        mFootView.showFailed();
                    }
                }

                @Override
                public void onSuccess(GetGiftCenterBean result) {
                    dismissCircularProgress();
                    // With a null result, only the progress indicator is dismissed.
                    if (result != null) {

                        //banner 渲染
                        if (!StringUtils.isListEmpty(result.getHotGiftItems())) {
                            includeHeadItem.setVisibility(View.VISIBLE);
                            mHeadPacketBanner.setVisibility(View.VISIBLE);
                            mHeadBarTopLine.setVisibility(View.VISIBLE);
                            mHeadBarUpTv.setText(getString(R.string.str_g_people_grab));
                            //banner
                            List<GameBannerEntity> banerList = new ArrayList<GameBannerEntity>();
                            //组装数据
                            for (int i = 0; i < result.getHotGiftItems().size(); i++) {
                                HotGiftItemBean hotGiftItem = result.getHotGiftItems().get(i);
                                if (hotGiftItem != null) {
                                    banerList.add(new GameBannerEntity(hotGiftItem));
                                }
                            }
                            // The banner rolls every 7000 ms. The list is also stored as the
                            // view's tag so the click listener can map a position back to its
                            // entity.
                            mHeadPacketBanner.setRollingTime(7000);
                            mHeadPacketBanner.setList(banerList, 1);
                            mHeadPacketBanner.setTag(banerList);
                        } else {
                            includeHeadItem.setVisibility(View.GONE);
                            mHeadPacketBanner.setVisibility(View.GONE);
                            mHeadBarTopLine.setVisibility(View.GONE);
                        }

                        if (!StringUtils.isListEmpty(result.getRecommendedGiftItems())) {
                            mHeadBarDownTv.setVisibility(View.VISIBLE);
                            List<GameCenterErectionItemEntity> itemEntities = new ArrayList<GameCenterErectionItemEntity>();
                            //组装数据
                            for (int i = 0; i < result.getRecommendedGiftItems().size(); i++) {
                                RecommendedGiftBean bean = result.getRecommendedGiftItems().get(i);
                                if (bean != null) {
                                    itemEntities.add(new GameCenterErectionItemEntity(bean));
                                }
                            }

                            // Offset 0 replaces the list and any other offset appends. For
                            // example, start 20 with 10 new items leaves 30 items, and the next
                            // bottom event asks for start 30.
                            if (start == 0) {
                                gamePacketCenterAdapter.replaceItems(itemEntities);
                            } else {
                                gamePacketCenterAdapter.appendItems(itemEntities);
                            }
                            if (mFootView != null) {
                                mFootView.showSuccess();
                            }
                        } else {
                            // An empty recommended list means no more data. The recommended title
                            // is hidden only on the first page, so it stays visible when a later
                            // page comes back empty.
                            if (start == 0) {
                                mHeadBarDownTv.setVisibility(View.GONE);
                            }
                            if (mFootView != null) {
                                mFootView.showNoMore();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(HttpException error) {
                    dismissCircularProgress();
                    if (error != null) {
                        ToastUtils.showAppToast(StringUtils.toStringOrEmpty(error.getErrorMessage()));
                    }
                    if (mFootView != null) {
                        mFootView.showFailed();
                    }
                }
            });
        }
    }

    /**
     * Posts through runOnUiThread so it may be called from any thread; getGiftCenter calls it at
     * the start of every load.
     */
    private void onRefreshComplete() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mGamePacketCenterSrl.setRefreshing(false);
            }
        });
    }
}
