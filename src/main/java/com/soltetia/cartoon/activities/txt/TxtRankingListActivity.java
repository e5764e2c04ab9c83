/*
 * Shows a ranked list of novels, filtered by gender channel, rank type and category, and loads
 * pages of up to nine books from MHRApiClient.getBookRankV3 into a RecyclerView. The header
 * buttons, the gender toggle and the category tabs only change channelType, rankType or categoryId
 * and then call getRank, the one place in the shown code that sends a request. getRank restarts
 * the list from offset 0 unless the refresh layout's load-more hook asks for the next page.
 * Category tabs are rebuilt only when getRank runs with isRefresh true, which happens at start-up
 * and on a gender switch. When the response has no categories, the tabs fall back to the bean
 * cached per channel by SaveObjectController. initView must run first, because initData creates
 * the list and adapter that getRank clears and fills.
 */
package com.soltetia.cartoon.activities.txt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.decoration.LinearSpacesItemDecoration;
import com.soltetia.cartoon.adapter.txt.RankingListAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.txt.TxtGetRankBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;
import com.safedk.android.utils.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 小说排行榜页面
 */
public class TxtRankingListActivity extends BaseActivity {

    private ImageView mLeftBtnIv;
    private ImageView mGenderChannelIv;
    private TextView mBestsellerLisTv; //排行 1
    private TextView mReadingListTv;// 阅读数 2
    private TextView mCollectionListTv;// 收藏数 4
    private TextView mRankingListDescribe;// 排行榜描述语

    private RecyclerView mRecyclerView;
    private RefreshLayout refreshLayout;//刷新控件
    /**
     * Backing list shared with rankingListAdapter; its size is the offset for the next page, so it
     * must hold exactly the books already loaded.
     */
    private List<TxtGetRankBean.Book> list;//数据列表 json里面books字段
    /**
     * Categories for the current tab row, taken from the response or from the cache; it is
     * refilled only on refresh requests.
     */
    private List<TxtGetRankBean.Category> categorysList;//排行榜分类
    private RankingListAdapter rankingListAdapter;//适配器

    private HorizontalScrollView mTopNavigationHsv; //顶部导航
    private LinearLayout mNavigationLl;
    /**
     * These values match the rankType numbers that the three header buttons send.
     */
    private final int BESTSELLER_LIS = 1;//24小时热销排行榜  参数 rankType
    private final int READING_LIST = 2;
    private final int COLLECTION_LIST = 4;
    /**
     * Cached bean for the current channel, read before each request; onSuccess uses its categories
     * when the server returns none.
     */
    TxtGetRankBean txtGetRankBean;
    /**
     * Copy of the categories currently shown as tabs, in tab order.
     */
    private List<TxtGetRankBean.Category> mCategorys = new ArrayList<>();
    /**
     * Sent as "start"; reset to 0 for a new list and set to list.size() when loading more.
     */
    private int start = 0;//偏移量 默认值 0
    private int limit = 9;//每页数量 默认值 9

    /**
     * Starts from the global channel setting and is then overwritten by the gender toggle with 1
     * or 2.
     */
    private int channelType = AppConfig.TxtChannelType.currentChannelType;//频道： 男 1 女 2
    private int rankType = 0;//排行榜类型 默认值 0 即可 24小时 非可选项 实际参数对照 1 阅读 2 收藏 对照 4（用于 男频 女频的切换）
    private int categoryId = 0; //分类id 默认值 0 即可 实际参数 categorys 内的categoryId （用于 男频 女频的切换）
    /**
     * Category versions taken from each channel's cached bean; the one for the current channel is
     * sent as "categoryVersion" with every request.
     */
    private String boyCategoryVersion = "";
    private String girlCategoryVersion = "";
    /**
     * Chooses which cache is read and written and which version is sent; initData sets it from the
     * global channel setting.
     */
    private boolean isBoyChannel = true;//false女 true男
    /**
     * Each call returns a new listener, but all of them change the same activity fields, so every
     * button shares one filter state.
     */
    public View.OnClickListener onBtnClick() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left_btn: //返回
                        finish();
                        break;
                    case R.id.iv_gender_channel://男女切换
                        // A gender switch clears the rank type and the category and requests with
                        // isRefresh true, so the tab row is rebuilt for the new channel.
                        isBoyChannel = !isBoyChannel;
                        if (isBoyChannel) {//男频
                            mGenderChannelIv.setImageResource(R.mipmap.icon_ranking_list_boy);
                            channelType = 1;
                            rankType = 0;
                            categoryId = 0;
                            getRank(true, false);
                        } else {//女频
                            mGenderChannelIv.setImageResource(R.mipmap.icon_ranking_list_girl);
                            channelType = 2;
                            rankType = 0;
                            categoryId = 0;
                            getRank(true, false);
                        }
                        break;
                    case R.id.tv_bestseller_lis: //排行
                        mRankingListDescribe.setText(R.string.twenty_four_hour_sales_ranking);
                        // Resets all three header buttons first, so only the tapped one ends up
                        // bold and highlighted.
                        setLeftNavigationButtonBg();
                        mBestsellerLisTv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                        mBestsellerLisTv.setBackgroundResource(R.color.color_FFD43E);
                        rankType = 1;
                        getRank(false, false);
                        break;
                    case R.id.tv_reading_list: //月阅读榜
                        mRankingListDescribe.setText(R.string.reading_index_ranking_of_this_month);
                        setLeftNavigationButtonBg();
                        mReadingListTv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                        mReadingListTv.setBackgroundResource(R.color.color_FFD43E);
                        rankType = 2;
                        getRank(false, false);
                        break;
                    case R.id.tv_collection_list: //月收藏榜
                        mRankingListDescribe.setText(R.string.collection_index_ranking_of_this_month);
                        setLeftNavigationButtonBg();
                        mCollectionListTv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                        mCollectionListTv.setBackgroundResource(R.color.color_FFD43E);
                        rankType = 4;
                        getRank(false, false);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 重置按钮（排行 月阅读 月收藏）的背景和字体
     */
    private void setLeftNavigationButtonBg() {
        mBestsellerLisTv.setBackgroundResource(R.color.white);
        mReadingListTv.setBackgroundResource(R.color.white);
        mCollectionListTv.setBackgroundResource(R.color.white);
        mBestsellerLisTv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        mReadingListTv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        mCollectionListTv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
    }


    /**
     * 获取排行榜
     *
     * @param isRefresh  是否刷新
     * @param isLoadMore 是否加载更多
     */
    private void getRank(final boolean isRefresh, final boolean isLoadMore) {
        // Only load-more keeps the current rows; every other call starts a new list.
        if (isLoadMore) {
            // Continues after the loaded rows: with 9 books shown, the next request sends start=9,
            // limit=9.
            start = list.size();//分页
        } else {
            // A new list also re-enables load-more, which finishLoadMoreWithNoMoreData may have
            // turned off, and empties the adapter at once so old rows don't remain visible while
            // the request runs.
            start = 0;
            refreshLayout.setNoMoreData(false);
            list.clear();
            rankingListAdapter.notifyDataSetChanged();
        }
        AjaxParams params = new AjaxParams();
        params.put("start", start + "");
        params.put("limit", limit + "");
        params.put("channelType", channelType + "");
        params.put("rankType", rankType + "");
        params.put("categoryId", categoryId + "");
        // All parameters are sent as strings, so, for example, the first request in the boy
        // channel sends start "0", limit "9", channelType "1", rankType "0" and categoryId "0".
        MHRApiClient.getBookRankV3(params, new MHRCallbackListener<TxtGetRankBean>() {

            /**
             * 预参数：附带当前频道的分类版本号
             */
            @Override
            public Map<String, Object> onAsyncPreParams() {
                // Adds the category version of the active channel to the base parameters from the
                // superclass.
                Map<String, Object> map = super.onAsyncPreParams();
                if (isBoyChannel) {
                    map.put("categoryVersion", boyCategoryVersion);
                } else {
                    map.put("categoryVersion", girlCategoryVersion);
                }
                return map;
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                // Errors only close the progress dialog; a load-more must also be ended as failed,
                // or the footer would keep spinning.
                dismissCircularProgress();
                if (isLoadMore) {
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
                if (isLoadMore) {
                    refreshLayout.finishLoadMore(false);
                }
            }

            /**
             * 读取本地缓存
             */
            @Override
            public TxtGetRankBean onAsyncPreRequest() {
                //显示等待框
                showCircularProgress();
                // Loads the cached bean for the active channel and keeps its category version; the
                // bean itself is not returned, only kept in txtGetRankBean for the fallback in
                // onSuccess.
                if (isBoyChannel) {
                    txtGetRankBean = SaveObjectController.getBoyRank();
                    if (txtGetRankBean != null) {
                        boyCategoryVersion = txtGetRankBean.getCategoryVersion();
                    }
                } else {
                    txtGetRankBean = SaveObjectController.getGirlBookRank();
                    if (txtGetRankBean != null) {
                        girlCategoryVersion = txtGetRankBean.getCategoryVersion();
                    }
                }
                return null;
            }

            /**
             * 预成功（存），只有有categorys时才存
             * @param bean
             */
            @Override
            public void onAsyncPreSuccess(TxtGetRankBean bean) {
                // Saves only responses that carry categories, so a response without categories
                // never replaces a useful cached tab list.
                if (bean != null && !StringUtils.isListEmpty(bean.getCategorys())) {//只有在有数据时才存
                    if (isBoyChannel) {
                        SaveObjectController.saveBoyRank(bean);
                    } else {
                        SaveObjectController.saveGirlRank(bean);
                    }
                }
            }

            @Override
            public void onSuccess(TxtGetRankBean bean) {
                dismissCircularProgress();
                //顶部导航
                if (isRefresh) {
                    //只有在刷新的时才设置 顶部导航
                    categorysList.clear();
                    // The server's categories come first; if there are none, the cached bean's
                    // categories are used, and if there is no cache either the tab row is hidden.
                    if (bean != null && bean.getCategorys() != null && bean.getCategorys().size() > 0) {
                        categorysList.addAll(bean.getCategorys());
                    } else {//获取历史存储值
                        if (txtGetRankBean != null) {
                            categorysList.addAll(txtGetRankBean.getCategorys());
                        }
                    }
                    setTopNavigation(categorysList);
                }
                // An empty page ends paging for good, until a later non-load-more call resets it
                // with setNoMoreData(false).
                if (isLoadMore) {
                    if ((bean == null) || (bean.getBooks().size() <= 0)) {
                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        return;
                    }
                    refreshLayout.finishLoadMore();
                }
                // For first-page and filter requests a null bean leaves the list empty after it
                // was cleared in getRank.
                if (bean == null) return;
                list.addAll(bean.getBooks());
                rankingListAdapter.notifyAdapter(list);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Layout that must contain every view id looked up in initView.
        return R.layout.activity_txt_ranking_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        mLeftBtnIv = findViewById(R.id.iv_left_btn);
        mTopNavigationHsv = findViewById(R.id.hsv_top_navigation);
        mNavigationLl = findViewById(R.id.ll_navigation);

        mGenderChannelIv = findViewById(R.id.iv_gender_channel);
        mBestsellerLisTv = findViewById(R.id.tv_bestseller_lis);
        mReadingListTv = findViewById(R.id.tv_reading_list);
        mCollectionListTv = findViewById(R.id.tv_collection_list);
        mRankingListDescribe = findViewById(R.id.tv_ranking_list_describe);

        mRecyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refreshLayout);
        // initData runs only after all views are bound, because it configures refreshLayout and
        // the RecyclerView.
        initData();
    }

    @Override
    protected void initListener() {
        // Back, gender toggle and the three rank-type buttons all go through the same switch in
        // onBtnClick.
        mLeftBtnIv.setOnClickListener(onBtnClick());
        mGenderChannelIv.setOnClickListener(onBtnClick());
        mBestsellerLisTv.setOnClickListener(onBtnClick());
        mReadingListTv.setOnClickListener(onBtnClick());
        mCollectionListTv.setOnClickListener(onBtnClick());
    }

    private void initData() {
        // The channel value 1 means boy and any other value means girl.
        if (AppConfig.TxtChannelType.currentChannelType == 1) {
            isBoyChannel = true;
            mGenderChannelIv.setImageResource(R.mipmap.icon_ranking_list_boy);
        } else {
            isBoyChannel = false;
            mGenderChannelIv.setImageResource(R.mipmap.icon_ranking_list_girl);
        }
        mRankingListDescribe.setText(R.string.twenty_four_hour_sales_ranking);
        //没有刷新要求，禁用下拉刷新
        refreshLayout.setEnableRefresh(false);
        // Only pull-up loading is used, and it is blocked while a load runs and when the content
        // does not fill one page.
        refreshLayout.setDisableContentWhenLoading(true); //加载时禁止操作内容
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false); //内容不满一页时不能开启上拉加载功能
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The load-more gesture is the only caller that passes isLoadMore true.
                getRank(false, true);
            }
        });
        //RecyclerView 设置线性管理
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //添加间距，避免重复添加
        if (mRecyclerView.getItemDecorationCount() < 1) {
            // The guard keeps spacing from being added twice if initData runs again on the same
            // RecyclerView.
            mRecyclerView.addItemDecoration(new LinearSpacesItemDecoration(0, 0, (int) getResources().getDimension(R.dimen.space_8), (int) getResources().getDimension(R.dimen.space_8)));
        }
        // The list and adapter are created before the first getRank, which clears and notifies
        // them.
        list = new ArrayList<>();
        categorysList = new ArrayList<>();
        rankingListAdapter = new RankingListAdapter(this, list);
        mRecyclerView.setAdapter(rankingListAdapter);
        // The first request passes isRefresh true so that the category tabs are built.
        getRank(true, false);
    }

    /**
     * 设置头部导航
     *
     * @param categorys 书籍分类列表
     */
    private void setTopNavigation(List<TxtGetRankBean.Category> categorys) {
        // Clears the previous tab views and the mirror list before rebuilding from the given
        // categories.
        mNavigationLl.removeAllViews();
        mCategorys.clear();
        if (!StringUtils.isListEmpty(categorys)) {
            for (int i = 0; i < categorys.size(); i++) {
                final TxtGetRankBean.Category category = categorys.get(i);
                final int position = i;
                mCategorys.add(category);
                View view = LayoutInflater.from(this).inflate(R.layout.txt_ranking_list_top_navigation_item, null);
                TextView labelView = view.findViewById(R.id.tv_label);
                labelView.setText(StringUtils.toStringOrEmpty(category.getCategoryName()));
                // The first tab is drawn as selected when the row is built.
                if (i == 0) {
                    labelView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    view.findViewById(R.id.rl_nav_indicator).setVisibility(View.VISIBLE);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHeadView(position);
                        // Reads the id from the list passed in, which is categorysList, so a tap
                        // uses the categories of the latest refresh.
                        categoryId = categorys.get(position).getCategoryId();
                        getRank(false, false);
                    }
                });
                mNavigationLl.addView(view);
            }
            mTopNavigationHsv.setVisibility(View.VISIBLE);
        } else {
            mTopNavigationHsv.setVisibility(View.GONE);
        }
    }

    /**
     * Bolds the tab at position and shows its indicator, resets all other tabs, and records the
     * chosen tab's left edge and width for centring.
     */
    private void setHeadView(int position) {
        int left = 0;
        int width = 0;
        for (int i = 0; i < mNavigationLl.getChildCount(); i++) {
            View childView = mNavigationLl.getChildAt(i);
            View indicatorView = childView.findViewById(R.id.rl_nav_indicator);
            TextView labelView = childView.findViewById(R.id.tv_label);
            if (i == position) {
                labelView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                indicatorView.setVisibility(View.VISIBLE);
                left = childView.getLeft();
                width = childView.getWidth();
            } else {
                labelView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                indicatorView.setVisibility(View.INVISIBLE);
            }
        }
        // 将选中项滚动到屏幕中间
        int x = left + width / 2 - ManhuarenApplication.getScreenWidth() / 2;
        // Centres the chosen tab: with left 600, width 120 and screen width 1080, x = 600 + 60 −
        // 540 = 120; for tabs near the start x is negative.
        mTopNavigationHsv.smoothScrollTo(x, 0);
    }


    /**
     * 跳转api
     *
     * @param mContext
     */
    public static void intoActivity(Context mContext) {
        // A null context means nothing is started.
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, TxtRankingListActivity.class);
        safedkContextStartActivity(mContext, intent);
    }

    /**
     * 携带参数跳转
     *
     * @param mContext
     */
    public static void intoActivity(Context mContext, String title) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent();
        // The title travels as the "title" extra; this class does not read it in the shown code.
        intent.putExtra("title", title);
        intent.setClass(mContext, TxtRankingListActivity.class);
        safedkContextStartActivity(mContext, intent);
    }

    /**
     * 记录日志后启动页面，intent 为空时忽略
     */
    public static void safedkContextStartActivity(Context context, Intent intent) {
        // Logs a fixed debug line before each launch, then starts the activity unless the intent
        // is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
