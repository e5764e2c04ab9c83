/*
 * Shows a three-tab screen of circle and post rankings: a hot-circles list with a banner header, a
 * hot-posts list with ad rows spliced in, and the current user's joined circles. initData first
 * calls initCircles, which builds the tabs, adapters and footers, and then starts the banner,
 * hot-club, ad-then-post and joined-club requests that fill them. Each list pages through its
 * adapter's bottom callback or a footer tap. The footer's loading and no-more states gate new
 * requests, and getAdstrategyIsLoading keeps a second ad-plus-posts chain from starting while one
 * runs. A broadcast receiver registered on first visibility, and the login screen's result,
 * rebuild the tabs for the new login state and reload them.
 */
package com.soltetia.cartoon.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.CircleContentsActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.activities.NewSearchActivity;
import com.soltetia.cartoon.activities.TopicDetailActivity;
import com.soltetia.cartoon.activities.ui.HomeAdsDescriptor;
import com.soltetia.cartoon.activities.ui.HomeAdsView;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.CircleAddendAdapter;
import com.soltetia.cartoon.adapter.CirclePostAdapter;
import com.soltetia.cartoon.adapter.CirclesAdapter;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AdstrategyBean;
import com.soltetia.cartoon.bean.GetAddedClubBean;
import com.soltetia.cartoon.bean.GetHomeBean;
import com.soltetia.cartoon.bean.GetHotClubBean;
import com.soltetia.cartoon.bean.HomeBannerBean;
import com.soltetia.cartoon.bean.MyPostsBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.BookClassifyView;
import com.soltetia.cartoon.common.view.BookClassifyViewDescriptor;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.adview.HotTopicAdView;
import com.soltetia.cartoon.common.view.adview.HotTopicAdViewDescriptor;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.entity.AddedClubInfoEntity;
import com.soltetia.cartoon.entity.ClubInfoEntity;
import com.soltetia.cartoon.entity.GetClubInfoEntity;
import com.soltetia.cartoon.entity.HomeBannerEntity;
import com.soltetia.cartoon.entity.HotTopicEntity;
import com.soltetia.cartoon.entity.TopicEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;

public class CircleFragment extends BaseFragment {

    /**
     * Host activity, filled in lazily by getAty and then kept; the cast assumes the host is a
     * HomeActivity.
     */
    private HomeActivity                    mActivity;
    // 圈子排行榜
    private ListView                        mHotCircleLv;
    private SwipeRefreshLayout              mHotCircleSwipeLayout;
    private CirclesAdapter                  mHotCircleAdapter;
    /**
     * Footer of the hot-circles list; its loading and no-more states decide in getHotClubs whether
     * a page past the first may be requested.
     */
    private FootView                        mHotCircleFootView;
    /** 圈子标题头部广告 */
    private HomeAdsView                     mHomeAdsView;
    // 帖子总排行
    private ListView                        mHotPostLv;
    private SwipeRefreshLayout              mHotPostSwipeLayout;
    private CirclePostAdapter               mHotPostAdapter;
    /**
     * Footer of the hot-posts list; getHotPosts returns without a request while this is null,
     * loading or showing no-more.
     */
    private FootView                        mHotPostFootView;
    // 已加入圈子
    private ListView                        mAddedCircleLv;
    private SwipeRefreshLayout              mAddCircleSwipeLayout;
    private CircleAddendAdapter             mCircleAddendAdapter;
    /**
     * Created only when initCircles runs with a logged-in flag, so it stays null for a user who
     * was never logged in, and getFavoriteClubs then only stops the refresh spinner.
     */
    private FootView                        mCircleAddendFootView;
    //初始化页面
    private LayoutInflater                  mInflater;
    /**
     * Tab pages in label order, rebuilt on every initCircles call and handed to the classify
     * view's descriptor.
     */
    private ArrayList<View>                 mListViews;
    private BookClassifyView                mCircleView;
    /**
     * Tab titles; initCircles also matches each one against the resource strings to decide which
     * page to inflate.
     */
    private ArrayList<String>               labels;
    private ImageView                       mRightIv;
    /**
     * Full-screen error view, shown when offline with neither list cached; while it is visible
     * every error toast in this class is suppressed, and a successful hot-posts or hot-clubs load
     * hides it again.
     */
    private View                            mRequestErrorView;
    private Button                          mAgainRequestBtn;
    /**
     * Login and empty-state prompt layered over the joined-circles list.
     */
    private RelativeLayout                  mLoginPromptRl;
    /**
     * Assigned in both the hot-circles and joined-circles branches of initCircles; the joined
     * branch runs later, so the field ends up holding the joined page's image.
     */
    private ImageView                       mLoginPromptIv;
    private final String                    LIKE_ERROR_TEXT   ="重复点赞";
    private final String                    UNLIKE_ERROR_TEXT ="无法取消点赞";
    /**
     * Set when getAdstrategy starts and cleared only inside getHotPosts, by its early exit for the
     * first page or by its callbacks, so the pair runs as one chain.
     */
    private boolean                         getAdstrategyIsLoading;
    /**
     * Ad data for the hot-posts list, cleared at the start of each getAdstrategy call; later page
     * loads reuse it, so adInsert can place ads whose positions fell beyond the earlier pages.
     */
    private AdEntity                        adEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_circle;
    }

    @Override
    protected void init() {

    }

    /**
     * Looks up the views shared by all tabs; circleListeners later uses mRightIv and
     * mAgainRequestBtn from here, so this must run before initCircles.
     */
    @Override
    protected void initView(View view) {
        Toolbar toolbar =  view.findViewById(R.id.toolbar);
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        // Sizes the toolbar to the title-bar height that ScreenUtils computes for this activity.
        params.height = ScreenUtils.getTitleBarHeight(getActivity());
        toolbar.setLayoutParams(params);
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_title_bg2));
        mCircleView = view.findViewById(R.id.cfv_circle);
        mInflater   = LayoutInflater.from(view.getContext());
        mRightIv    = view.findViewById(R.id.iv_right);
        mRequestErrorView = view.findViewById(R.id.view_request_error);
        mRequestErrorView.setVisibility(View.GONE);
        mAgainRequestBtn = view.findViewById(R.id.btn_again_request);
        mRightIv.setVisibility(View.GONE);
        mRightIv.setImageResource(R.mipmap.h_icon_search_black);
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Once cached, the same activity is returned even after the fragment detaches; before the
     * first attach getActivity gives null and null is returned.
     */
    private HomeActivity getAty(){
        if(mActivity == null){
            mActivity = (HomeActivity) getActivity();
        }
        return mActivity;
    }

    /**
     * Receives the in-app broadcast registered in onScreenFirstVisiable. On the posts tab (index
     * 1) it only reloads posts; on any other tab it rebuilds all three tabs for the current login
     * state and reloads every list.
     */
    private BroadcastReceiver initUserBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(mCircleView.getCurSelect() == 1){
                // Goes through getAdstrategy so the ads are fetched again before the first page of
                // posts, which may come from the cache.
                getAdstrategy(0, 0, true);
            }else {
                // A user id of -1 is how this class tests for no logged-in user; the joined tab
                // then gets a login prompt instead of a list.
                if (UserInfoController.getUserId() == -1) {
                    initCircles(false);
                } else {
                    initCircles(true);
                    // An empty club id and join time ask for the first page, which replaces the
                    // joined list.
                    getFavoriteClubs("","", false);
                }
                // 获取广告
                getCircleBanner(1);
                // The ad request chains into loading the first page of hot posts, this time
                // without the local cache.
                getAdstrategy(0, 0, false);
                // 获取圈子排行榜
                getHotClubs(0, 0, false, true);
            }
        }
    };

    /**
     * Runs every time the screen becomes visible. Data is loaded once through initData, and later
     * visits only redraw existing adapters and restart the banner's auto-scroll.
     */
    @Override
    public void onScreenEveryVisiable() {
        super.onScreenEveryVisiable();
        getAty().dismissCircularProgress();
        // The keys are the ones getHotPosts and getHotClubs save their first pages under, so the
        // error view appears only when nothing could be shown offline.
        if(!AppUtil.isNetworkAvailable(getAty()) && SaveCacheController.getCache("circlefragment_gethotposts")==null && SaveCacheController.getCache("circlefragment_gethotcircles")==null){
            mRequestErrorView.setVisibility(View.VISIBLE);
        }
        // Both adapters are created only by initCircles, so both being null means the tabs were
        // never built.
        if(mHotPostAdapter==null && mHotCircleAdapter==null){
            initData();
        }else {
            if (mHotPostAdapter!=null){
                mHotPostAdapter.notifyDataSetChanged();
            }
            if (mHotCircleAdapter!=null){
                mHotCircleAdapter.notifyDataSetChanged();
            }
            if (mCircleAddendAdapter!=null){
                mCircleAddendAdapter.notifyDataSetChanged();
            }
        }
        if(!isHide()){
            if(mHomeAdsView != null){
                mHomeAdsView.scheduleAutoScroll(0);
            }
        }
    }

    /**
     * Registers the login-change receiver on the first visible pass only; RECEIVER_NOT_EXPORTED
     * limits it to broadcasts from this app. The method returns false in every case.
     */
    @Override
    public boolean onScreenFirstVisiable() {
        if (!super.onScreenFirstVisiable()) {

            // This action string is the one the receiver listens for.
            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction("com.soltetia.cartoon.fragments.SelfFragment");
            ContextCompat.registerReceiver(getAty(), initUserBroadcast, myIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        return false;
    }

    /**
     * Stops banner auto-scroll while hidden; onScreenEveryVisiable and onResume start it again.
     */
    @Override
    public void onScreenHide(boolean hide) {
        super.onScreenHide(hide);
        if(hide) {
            if (mHomeAdsView != null) {
                mHomeAdsView.cancelAutoScroll();
            }
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that was never registered,
     * as when the screen never became visible; that case is swallowed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if(initUserBroadcast != null) {
                getAty().unregisterReceiver(initUserBroadcast);
            }
        } catch (IllegalArgumentException e) {

        }
    }

    /**
     * Handles the return from the login screen that the login prompt starts with request code 0;
     * the request code isn't checked, and only result code 302 triggers a reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == 302) {
            // Rebuilds the tabs with the logged-in layout, which creates the joined adapter and
            // footer, then reloads the banner, ads and posts, and hot circles.
            initCircles(true);
            getCircleBanner(1);
            getAdstrategy(0, 0, false);
            getHotClubs(0, 0, false, true);
            if (mCircleAddendAdapter != null && mCircleAddendAdapter.getCount() > 0 && !StringUtils.isEmpty(StringUtils.nullToEmpty(mCircleAddendAdapter.getItem(mCircleAddendAdapter.getCount()-1).getJoinTime()))) {
                getFavoriteClubs(getLastId(mCircleAddendAdapter), mCircleAddendAdapter.getItem(mCircleAddendAdapter.getCount()-1).getJoinTime(), false);
            }
        }
    }

    /**
     * While logged in with the joined tab (index 2) selected, the joined list reloads its first
     * page using the cache.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserInfoController.getUserId() != -1) {
            if (mCircleView.getCurSelect() == 2) {
                getFavoriteClubs("", "", true);
            }
        } else if(mCircleAddendAdapter != null){
            mLoginPromptRl.setVisibility(View.VISIBLE);
            mLoginPromptIv.setImageResource(R.mipmap.icon_login_prompt);
            mLoginPromptIv.setOnClickListener(getOnClickListener());
            mAddedCircleLv.setVisibility(View.GONE);
        }
        // Restarts the banner's auto-scroll only while the fragment is shown.
        if(!isHide()){
            if(mHomeAdsView != null){
                mHomeAdsView.scheduleAutoScroll(0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mHomeAdsView != null){
            mHomeAdsView.cancelAutoScroll();
        }
    }

    /**
     * initCircles must run first because every request below writes into the adapters and footers
     * it creates. Hot posts are not requested directly; getAdstrategy loads them once its ad
     * request ends.
     */
    private void initData(){
        initCircles(true);
        getCircleBanner(1);
        //获取圈子排行榜
        getHotClubs(0, 0, true, true);
        getAdstrategy(0, 0, true);
        getFavoriteClubs("","",true);
    }


    /**
     * Loads the hot-posts ad placements and then the hot posts; all callers pass start 0, so this
     * always leads to the first page of posts.
     */
    private void getAdstrategy(final int start, final int limit, final boolean needLocalData) {
        if(getAdstrategyIsLoading){
            return;
        }else {
            getAdstrategyIsLoading = true;
        }
        // Cleared so that ads from an earlier response aren't inserted if this request returns
        // nothing.
        adEntity = null;
        // 获取广告信息
        MHRApiClient.getHotPostAds(new MHRCallbackListener<AdstrategyBean>() {
            @Override
            public void onOver() {
                // Posts are requested from onOver, while onSuccess only fills adEntity, so
                // whatever ads arrived are used when the first page of posts is built.
                getHotPosts(start, limit, needLocalData);
            }

            @Override
            public void onSuccess(AdstrategyBean bean) {
                // A null bean leaves adEntity null, and adInsert then adds no ad rows.
                if (bean == null){
                    return;
                }
                adEntity = new AdEntity(bean.getHotPostAd());
            }

            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onCustomException(String resultCode, String msg) {

            }
        });
    }

    /**
     * Builds the three tab pages from one layout and gives each its own list, refresh layout,
     * footer and adapter. Every call replaces the adapters, so the lists start empty until their
     * requests return. With isUserLogin false, the joined page shows the login prompt and the
     * joined adapter and footer fields are left as they were.
     */
    private void initCircles(boolean isUserLogin){
        labels = new ArrayList<>();
        mListViews = new ArrayList<>();
        BookClassifyViewDescriptor mBookClassifyViewDescriptor = mCircleView.getDescriptor();
        labels.add(StringUtils.nullToEmpty(ManhuarenApplication.getInstance().getResources().getString(R.string.str_circles_hot)));
        labels.add(StringUtils.nullToEmpty(ManhuarenApplication.getInstance().getResources().getString(R.string.str_posts_hot)));
        labels.add(StringUtils.nullToEmpty(ManhuarenApplication.getInstance().getResources().getString(R.string.str_circle_addend)));

        // The labels are built from the same three resource strings, so each branch matches its
        // own label once and the pages are added in label order: hot circles, hot posts, joined.
        for(int i = 0;i<labels.size();i++){
            if(labels.get(i).equals(ManhuarenApplication.getInstance().getResources().getString(R.string.str_circles_hot))){
                View viewCircleDetail;
                viewCircleDetail     = mInflater.inflate(R.layout.view_circles_hot,null);
                mHotCircleLv         = viewCircleDetail.findViewById(R.id.lv_content);
                mHotCircleSwipeLayout = viewCircleDetail.findViewById(R.id.srl_content);
                mHotCircleSwipeLayout.setColorSchemeResources(R.color.color_8);
                mLoginPromptIv = viewCircleDetail.findViewById(R.id.iv_login_prompt);
                // The banner view becomes the non-selectable header row of the hot-circles list,
                // so list positions there are one ahead of adapter indices.
                mHomeAdsView   = new HomeAdsView(getAty());
                mHomeAdsView.setSwipeRefreshLayout(mHotCircleSwipeLayout);
                mHomeAdsView.setParentClassName(CircleFragment.class.getSimpleName());
                mHotCircleFootView = new FootView(getAty());
                mHotCircleFootView.setOnClickListener(null);
                mHotCircleAdapter = new CirclesAdapter();
                // The header is added with null data, so a tap on it gets a null item and is
                // ignored.
                mHotCircleLv.addHeaderView(mHomeAdsView, null, false);
                // Header and footer are added before setAdapter, which older Android versions
                // require for ListView.
                mHotCircleLv.addFooterView(mHotCircleFootView);
                mHotCircleLv.setAdapter(mHotCircleAdapter);
                mListViews.add(viewCircleDetail);
            }

            if(labels.get(i).equals(ManhuarenApplication.getInstance().getResources().getString(R.string.str_posts_hot))) {
                View viewPostDetail = mInflater.inflate(R.layout.view_circles_hot, null);
                mHotPostLv = viewPostDetail.findViewById(R.id.lv_content);
                mHotPostSwipeLayout = viewPostDetail.findViewById(R.id.srl_content);
                mHotPostSwipeLayout.setColorSchemeResources(R.color.color_8);
                mHotPostFootView = new FootView(getAty());
                mHotPostFootView.setOnClickListener(null);
                mHotPostAdapter = new CirclePostAdapter(activity, 1);
                mHotPostAdapter.setOnTopicClickListener(new HotTopicClickListener());
                // The hot-posts list has a footer but no header, so its list positions equal
                // adapter positions; updatePost relies on this.
                mHotPostLv.addFooterView(mHotPostFootView);
                mHotPostLv.setAdapter(mHotPostAdapter);
                mListViews.add(viewPostDetail);
            }

            if(labels.get(i).equals(ManhuarenApplication.getInstance().getResources().getString(R.string.str_circle_addend))) {
                View viewCircleAddedDetail = mInflater.inflate(R.layout.view_circles_hot,null);
                mAddedCircleLv = viewCircleAddedDetail.findViewById(R.id.lv_content);
                mAddCircleSwipeLayout = viewCircleAddedDetail.findViewById(R.id.srl_content);
                mAddCircleSwipeLayout.setColorSchemeResources(R.color.color_8);
                mLoginPromptRl = viewCircleAddedDetail.findViewById(R.id.rl_login_prompt);
                mLoginPromptIv = viewCircleAddedDetail.findViewById(R.id.iv_login_prompt);
                // Only a logged-in build gets a joined adapter and footer; a logged-out build
                // leaves the prompt visible instead.
                if (isUserLogin) {
                    mCircleAddendFootView = new FootView(getAty());
                    mCircleAddendFootView.setOnClickListener(null);
                    mCircleAddendAdapter = new CircleAddendAdapter();
                    mAddedCircleLv.addFooterView(mCircleAddendFootView);
                    mAddedCircleLv.setAdapter(mCircleAddendAdapter);
                } else {
                    mLoginPromptRl.setVisibility(View.VISIBLE);
                    mLoginPromptIv.setImageResource(R.mipmap.icon_login_prompt);
                    mLoginPromptIv.setOnClickListener(getOnClickListener());
                }
                mListViews.add(viewCircleAddedDetail);
            }
        }
        mBookClassifyViewDescriptor.setViews(mListViews);
        mBookClassifyViewDescriptor.setTitles(labels);
        mBookClassifyViewDescriptor.setSlideRatio(0.7f);
        mCircleView.setDescriptor(mBookClassifyViewDescriptor);
        // After a rebuild the view is refreshed and returned to the first tab. The listeners are
        // then wired again by circleListeners, because the lists, adapters and footers they attach
        // to were just replaced.
        mCircleView.shouldRefresh();
        mCircleView.setLabel(0);
        /** 模块切换监听 */
        circleListeners();
    }
    /**
     * 列表点击事件
     */
    private void circleListeners(){
        //模块切换监听
        mCircleView.setOnPageSelectedListener(new BookClassifyView.IOnPageSelectedListener() {
            // Selecting the joined tab (index 2) while logged in reloads the first page of joined
            // circles from the cache.
            @Override
            public void onPageChosen(int label, int curSelect) {
                if (curSelect == 2) {
                    if (UserInfoController.getUserId() != -1 && mAddedCircleLv != null) {
                        getFavoriteClubs("", "", true);
                    }
                }
            }
        });
        //搜索列表点击监听
        mRightIv.setOnClickListener(getOnClickListener());
        //再次请求监听
        mAgainRequestBtn.setOnClickListener(getOnClickListener());
        if(mHotCircleLv != null) {
            //圈子排行榜查看圈子
            mHotCircleLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The parent's adapter wraps the header and footer rows, which were added with
                    // null data, so tapping them yields null and is skipped.
                    ClubInfoEntity item = (ClubInfoEntity) parent.getAdapter().getItem(position);
                    if (item != null) {
                        Intent intent = new Intent(getAty(), CircleContentsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("circleInformation", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        ClickRecordUtil.recordHotCircleClick(getAty());
                        // Subtracts one for the banner header so the recorded index is the
                        // circle's place in the ranking; for example, list position 3 is recorded
                        // as 2.
                        ClickRecordUtil.recordHotCircleItem(getAty(), item.getName(), position - 1);
                    }
                }
            });
            // The banner only auto-scrolls when the list comes to rest with the header row at the
            // top (first visible item 0); any deeper resting position stops it.
            mHotCircleLv.setOnScrollListener(new AbsListView.OnScrollListener() {
                int firstVisibleItem;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (SCROLL_STATE_IDLE == scrollState) {
                        // 静止时
                        if (firstVisibleItem > 0) {
                            mHomeAdsView.cancelAutoScroll();
                        } else {
                            mHomeAdsView.scheduleAutoScroll(0);
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    this.firstVisibleItem = firstVisibleItem;
                }
            });
            // Pages by offset: the next request starts at the number of circles already shown, for
            // example 20 after one page of 20.
            mHotCircleAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
                @Override
                public void onBottomReached(int count) {
                    if (count > 0 && mHotCircleAdapter != null) {
                        getHotClubs(mHotCircleAdapter.getCount(), 0, false, false);
                    }
                }
            });
        }

        if(mHotPostLv != null) {
            //帖子总排行帖子查看详情
            mHotPostLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // View type 0 is a post and view type 1 is an ad row made by adInsert; footer
                    // taps give null and are ignored.
                    TopicEntity entity = (TopicEntity) parent.getAdapter().getItem(position);
                    if(entity != null) {
                        if (entity.getViewType() == 0) {
                            Intent intent = new Intent(getAty(), TopicDetailActivity.class);
                            intent.putExtra("topicDetailAtyId", StringUtils.nullToEmpty(entity.getId()));
                            intent.putExtra("topicDetailAtyType", 1);
                            intent.putExtra("topicDetailDelPost", 1);
                            startActivity(intent);
                            // Marks the list with the tag_post_reload tag after opening a post.
                            mHotPostLv.setTag(R.id.tag_post_reload,1);
                            ClickRecordUtil.recordHotPostClick(getAty());
                        } else if(entity.getViewType() == 1){
                            // Ad rows are drawn as HotTopicAdView, and click reporting reads the
                            // ad that the row's descriptor is currently showing.
                            if(view instanceof HotTopicAdView){
                                HotTopicAdViewDescriptor descriptor = ((HotTopicAdView) view).getDescriptor();
                                AdEntity.Ad.Ads ads = descriptor.getCurrentAd();
                                if (ads != null) {
                                    // An integrated ad reports the joined placement ids of every
                                    // ad in the descriptor; otherwise the report depends on the
                                    // vendor code.
                                    if (ads.getIsIntergrated() == 1) {
                                        // 多平台统一接口广告
                                        DplusAdCountUtil.reportClickHotPosts(getAty(), DplusAdCountUtil.joinAdPlaceIds(DplusAdCountUtil.toAdMaps(descriptor.getAds())), position, "manyPlatformAd", "api");
                                    } else if (ads.getIsIntergrated() == 0) {
                                        if (ads.getVendor() == 1) {
                                            // Vendor 1 clicks are routed only when the ad item
                                            // exists, and then both routed and reported.
                                            if (ads.getGetAditem() != null) {
                                                // 点击事件
                                                AdClickUtil.routeAdClick(getAty(), ads.getAdId() + "", ads.getGetAditem().getAdRouteUrl(), ads.getGetAditem().getAdRouteParams(),  "hotPosts-" + position, StringUtils.nullToEmpty(ads.getVendorName()));
                                                // dplus点击上传
                                                DplusAdCountUtil.reportClickHotPosts(getAty(), ads.getVendorPid(), position, ads.getGetAditem().getAdTitle(), ads.getVendorName());
                                            }
                                        } else if (ads.getVendor() == 16) {
                                            // vendor为16时为广点通广告
                                            DplusAdCountUtil.reportClickHotPosts(getAty(), ads.getVendorPid(), position, "guangdiantong", ads.getVendorName());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
            mHotPostAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
                @Override
                public void onBottomReached(int count) {
                    if (count > 0 && mHotPostAdapter != null) {
                        // The offset counts post rows only; with 20 posts and 2 inserted ads the
                        // adapter holds 22 rows, but the next page starts at 20.
                        getHotPosts(getHotPostTopicCount(), 0, false);
                    }
                }
            });
        }

        // The joined-list listeners are wired only for a logged-in user, and rely on the joined
        // adapter and footer that a logged-in initCircles created.
        if (UserInfoController.getUserId() != -1) {
            if(mAddedCircleLv != null){
                //已加入圈子查看圈子详情
                mAddedCircleLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        AddedClubInfoEntity item = (AddedClubInfoEntity)parent.getAdapter().getItem(position);
                        if (item != null) {
                            ClubInfoEntity entity = new ClubInfoEntity(item);
                            Intent intent = new Intent(getAty(), CircleContentsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("circleInformation", entity);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ClickRecordUtil.recordAddedCircleClick(getAty());
                        }
                    }
                });
                // A pull resets the footer display and requests the first page again;
                // getFavoriteClubs does not check no-more, so this reload can run after the end
                // was reached.
                mAddCircleSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (mCircleAddendFootView != null) {
                            mCircleAddendFootView.showSuccess();
                        }
                        getFavoriteClubs("", "", true);
                        ClickRecordUtil.recordAddedCircleRefresh(getAty());
                    }
                });
                mCircleAddendAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
                    @Override
                    public void onBottomReached(int count) {
                        // The next page is requested only when the last row has a join time; that
                        // time and the ids from getLastId form the paging cursor.
                        if (count > 0 && mCircleAddendAdapter != null && !StringUtils.isEmpty(StringUtils.nullToEmpty(mCircleAddendAdapter.getItem(mCircleAddendAdapter.getCount()-1).getJoinTime())) ) {
                            getFavoriteClubs(getLastId(mCircleAddendAdapter), mCircleAddendAdapter.getItem(mCircleAddendAdapter.getCount()-1).getJoinTime(), false);
                        }
                    }
                });
                mCircleAddendFootView.setFootClickCallback(new FootView.FootClickCallback() {
                    @Override
                    public void onFootClick() {
                        if (mCircleAddendAdapter != null && !StringUtils.isEmptyList(mCircleAddendAdapter.getItems())) {
                            if (mCircleAddendAdapter.getItems().size() <= 0) {
                                getFavoriteClubs("", "", true);
                            } else {
                                if(!StringUtils.isEmpty(StringUtils.nullToEmpty(mCircleAddendAdapter.getItem(mCircleAddendAdapter.getCount()-1).getJoinTime()))){
                                    getFavoriteClubs(getLastId(mCircleAddendAdapter), mCircleAddendAdapter.getItem(mCircleAddendAdapter.getCount()-1).getJoinTime(), false);
                                }
                            }
                        }
                    }
                });
            }
        }

        // A pull shows the banner's loading state, reloads the banners and reloads the first page
        // of circles from the cache without the full-screen progress.
        mHotCircleSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                HomeAdsView.AdsAdapter adapter = mHomeAdsView.getAdsAdapter();
                if(adapter != null){
                    adapter.setIsShowLoading(true);
                }
                getCircleBanner(1);
                if (mHotCircleFootView != null) {
                    mHotCircleFootView.showSuccess();
                }
                // Start 0 passes the guard in getHotClubs even while a page is loading, so a pull
                // always restarts the list.
                getHotClubs(0, 0, true, false);
                ClickRecordUtil.recordHotCircleRefresh(getAty());
            }
        });
        mHotPostSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // showSuccess runs before the reload starts; getHotPosts refuses to start while
                // the footer reports loading or no-more.
                if(mHotPostFootView != null){
                    mHotPostFootView.showSuccess();
                }
                // Refreshes go through getAdstrategy so the ad placements are fetched again before
                // the first page of posts.
                getAdstrategy(0, 0, true);
                ClickRecordUtil.recordHotPostRefresh(getAty());
            }
        });
        if (mHotCircleFootView != null) {
            mHotCircleFootView.setFootClickCallback(new FootView.FootClickCallback() {
                @Override
                public void onFootClick() {
                    // A footer tap retries: the first page when the list is empty, otherwise the
                    // next page from the current count.
                    if (mHotCircleAdapter != null && !StringUtils.isEmptyList(mHotCircleAdapter.getItems())) {
                        if (mHotCircleAdapter.getItems().size() <= 0) {
                            getHotClubs(0, 0, true, false);
                        }else{
                            getHotClubs(mHotCircleAdapter.getCount(),0,false, false);
                        }
                    }
                }
            });
        }
        if (mHotPostFootView != null) {
            mHotPostFootView.setFootClickCallback(new FootView.FootClickCallback() {
                @Override
                public void onFootClick() {
                    if (mHotPostAdapter != null && !StringUtils.isEmptyList(mHotPostAdapter.getItems())) {
                        if (mHotPostAdapter.getItems().size() <= 0) {
                            getAdstrategy(0, 0, true);
                        }else{
                            getHotPosts(getHotPostTopicCount(),0,false);
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取帖子热门推荐
     */
    private void getHotPosts(final int start, final int limit , final boolean needLocalData){
        // Loads a page of hot posts starting at the given offset and splices in the ad rows.
        // Blocked calls return early: for the first page this ends the ad-plus-posts chain by
        // clearing its flag, and for a later page it stops the refresh spinner.
        if(mHotPostFootView == null || mHotPostFootView.isLoading() || mHotPostFootView.isNoMore()){
            if(start == 0){
                getAdstrategyIsLoading = false;
            }
            if(start != 0 && mHotPostLv != null){
                onRefreshComplete(mHotPostSwipeLayout);
            }
            return;
        }
        // The footer gets bottom padding of the space_45 dimension while it shows the loading
        // state.
        mHotPostFootView.setPadding(0, 0, 0, (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_45));
        mHotPostFootView.showLoading();

        MHRApiClient.getHotPosts(start,limit,new MHRCallbackListener<MyPostsBean>() {
            @Override
            public void onSuccess(MyPostsBean bean) {
                getAdstrategyIsLoading = false;
                if(mHotPostLv != null){
                    onRefreshComplete(mHotPostSwipeLayout);
                }
                if(bean==null){
                    return ;
                }
                mRequestErrorView.setVisibility(View.GONE);
                HotTopicEntity tmpObject = new HotTopicEntity(bean);
                if(mHotPostAdapter != null) {
                    if(bean.getResult()!=null && bean.getResult().size()>0){
                        // The first page replaces the rows, and that drops any ad rows inserted
                        // earlier; later pages append.
                        if (start == 0)
                            mHotPostAdapter.replaceItemsWithoutNotify(tmpObject.getResult());
                        else
                            mHotPostAdapter.appendItemsWithoutNotify(tmpObject.getResult());
                        // Ads are inserted into the list from getItems before the single notify,
                        // so the list is redrawn once with topics and ads together.
                        adInsert(adEntity, (ArrayList<TopicEntity>) mHotPostAdapter.getItems());
                        mHotPostAdapter.notifyDataSetChanged();
                        if (mHotPostFootView != null) {
                            mHotPostFootView.showSuccess();
                        }
                    }else{
                        if (mHotPostFootView != null) {
                            mHotPostFootView.showNoMore();
                        }
                        // An empty first page clears the list; an empty later page keeps the rows
                        // and leaves the footer in its no-more state, which blocks further paging.
                        if(start==0){
                            mHotPostAdapter.clearItems();
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error) {
                if(mHotPostFootView != null){
                    mHotPostFootView.showFailed();
                }
                // Toasts are skipped while the full-screen error view is visible, so a failed load
                // shows one error, not two.
                if(error!=null && mRequestErrorView.getVisibility() == View.GONE) {
                    ToastUtils.showToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                if(mHotPostLv != null){
                    onRefreshComplete(mHotPostSwipeLayout);
                }
                getAdstrategyIsLoading = false;
            }

            @Override
            public void onCustomException(String resultCode, String msg) {
                if (mRequestErrorView.getVisibility() == View.GONE) {
                    ToastUtils.showToast(StringUtils.nullToEmpty(msg), ToastUtils.ToastPersonType.FAILURE);
                }
                if(mHotPostFootView != null){
                    mHotPostFootView.showFailed();
                }
                if(mHotPostLv != null){
                    onRefreshComplete(mHotPostSwipeLayout);
                }
                getAdstrategyIsLoading = false;
            }


            // Supplies the first page cached under circlefragment_gethotposts when needLocalData
            // is set, and null otherwise; only first-page loads pass true.
            @Override
            public MyPostsBean onAsyncPreRequest() {
                if (needLocalData) {
                    MyPostsBean result = (MyPostsBean) SaveCacheController.getCache("circlefragment_gethotposts");
                    if (result != null) {
                        return result;
                    }
                }
                return null;
            }

            @Override
            public void onAsyncPreSuccess(MyPostsBean data) {
                // Fresh responses are stored only for needLocalData requests, so the cache holds
                // the first page alone.
                if (data != null && needLocalData) {
                    SaveCacheController.saveCache(data,"circlefragment_gethotposts");
                }
            }
        });
    }

    /**
     * Counts the topic rows in the hot-post list, leaving out inserted ad rows.
     */
    private int getHotPostTopicCount() {
        // For example, rows [post, post, ad, post] give 3.
        int count = 0;
        for (TopicEntity entity : (ArrayList<TopicEntity>) mHotPostAdapter.getItems()) {
            if (entity.getViewType() != 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * Inserts ad rows into the post list at their configured 1-based positions. The positions are
     * sorted first, and each earlier ad shifts the rows after it by one. Ad rows already in the
     * list are counted, and the loop resumes from that ad index so appended pages don't repeat
     * ads. Positions past the current end are skipped until a later page makes the list long
     * enough.
     */
    private void adInsert(AdEntity adEntity, ArrayList<TopicEntity> data) {
        if (adEntity != null && adEntity.getAdIndexPosition() != null && adEntity.getAdIndexPosition().length > 0 && !StringUtils.isEmptyList(adEntity.getAds()) && !StringUtils.isEmptyList(data)) {
            int oneCount = 0;
            order(adEntity.getAdIndexPosition(), adEntity.getAds());
            for (TopicEntity topicEntity : data) {
                if (topicEntity.getViewType() == 1) {
                    oneCount++;
                }
            }
            // Trace: positions {3, 8} and five posts put the first ad at index 2, making six rows.
            // The second ad needs index 7+1=8, past the end, so it waits. After five more posts
            // are appended, one ad row is counted, the loop starts at i=1, and the second ad lands
            // at index 8.
            for (int i = oneCount; i < adEntity.getAdIndexPosition().length; i++) {
                if (adEntity.getAds().size() > i) {
                    AdEntity.Ad ad = adEntity.getAds().get(i);
                    TopicEntity topicEntity = new TopicEntity();
                    topicEntity.setAd(ad);
                    topicEntity.setViewType(1);
                    int adIndexPosition = adEntity.getAdIndexPosition()[i] - 1;
                    // A position of 0 or below is clamped to the top of the list.
                    if(adIndexPosition < 0){
                        adIndexPosition = 0;
                    }
                    if((adIndexPosition+oneCount) < data.size()){
                        data.add(adIndexPosition+oneCount, topicEntity);
                    }
                    oneCount++;
                }
            }
        }
    }

    /**
     * Sorts the positions in place by exchange, carrying the ads at the same indices along when
     * both exist; for example {8, 3} with ads [B, A] becomes {3, 8} with [A, B]. It runs on every
     * adInsert call, and an already sorted array is left unchanged.
     */
    private void order(int[] ads, ArrayList<AdEntity.Ad> ad) {
        // 按广告位置升序排序,对应的广告随之交换
        for (int i = 0; i < ads.length; i++) {
            for (int j = i + 1; j < ads.length; j++) {
                if (ads[i] > ads[j]) {
                    int temp = ads[i];
                    ads[i] = ads[j];
                    ads[j] = temp;
                    if (i < ad.size() && j < ad.size()) {
                        AdEntity.Ad temp1 = ad.get(i);
                        ad.set(i, ad.get(j));
                        ad.set(j, temp1);
                    }
                }
            }
        }
    }

    /**
     * 取消点赞
     * @param mPraiseRl
     */
    private void getClubUnLike(final TopicEntity entity , final String mPostId, final RelativeLayout mPraiseRl ){
        // An empty post id sends nothing. The like control stays disabled until a response
        // arrives, so repeated taps can't send overlapping requests.
        if (StringUtils.isEmpty(mPostId)){
            return ;
        }
        mPraiseRl.setEnabled(false);
        MHRApiClient.unlikePost(mPostId, new MHRCallbackListener<HashMap<String,String>>() {
            @Override
            public void onSuccess(HashMap<String, String> data) {
                mPraiseRl.setEnabled(true);
                if (data==null){
                    return;
                }
                entity.setAlreadyLiked(false);
                // The count is adjusted locally by one instead of being read back from the server,
                // and the row is redrawn in place.
                entity.setZanTotal(entity.getZanTotal()-1);
                updatePost(mHotPostLv,mPostId,mHotPostAdapter);
            }

            @Override
            public void onFailure(HttpException error) {
                mPraiseRl.setEnabled(true);
                if(error!=null)
                    ToastUtils.showToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);

            }

            @Override
            public void onCustomException(String resultCode, String msg) {
                mPraiseRl.setEnabled(true);
                ToastUtils.showToast(StringUtils.nullToEmpty(msg), ToastUtils.ToastPersonType.FAILURE);

            }
        });
    }

    /**
     * 点赞
     * @param entity
     * @param mPraiseRl
     */
    private void getClubLike(final TopicEntity entity, final String postId, final RelativeLayout mPraiseRl){
        // Same flow as the unlike request in the other direction: the control is disabled until
        // the reply, and a non-null reply marks the post liked and adds one to its count.
        if (StringUtils.isEmpty( postId)){
            return;
        }
        mPraiseRl.setEnabled(false);
        MHRApiClient.likePost(postId, new MHRCallbackListener<HashMap<String,String>>() {
            @Override
            public void onSuccess(HashMap<String, String> data) {
                mPraiseRl.setEnabled(true);
                if (data == null) {
                    return;
                }
                entity.setAlreadyLiked(true);
                entity.setZanTotal(entity.getZanTotal()+1);
                updatePost(mHotPostLv,postId, mHotPostAdapter);
            }

            @Override
            public void onFailure(HttpException error) {
                mPraiseRl.setEnabled(true);
                if(error!=null && mRequestErrorView.getVisibility() == View.GONE)
                    ToastUtils.showToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onCustomException(String resultCode, String msg) {
                mPraiseRl.setEnabled(true);
                if (mRequestErrorView.getVisibility() == View.GONE) {
                    ToastUtils.showToast(StringUtils.nullToEmpty(msg), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    /**
     * Rebinds only the on-screen row whose post id matches, by passing that row's existing view
     * back to getView as the view to reuse; a row that isn't visible picks up the changed entity
     * the next time it is bound. The adapter position is used as given, which holds because the
     * hot-posts list has no header.
     */
    private void updatePost(ListView mListView, String postId,CirclePostAdapter adapter) {
        if (mListView != null) {
            int firstVisPos = mListView.getFirstVisiblePosition();
            int lastVisPos = mListView.getLastVisiblePosition();

            for (int offset = firstVisPos; offset <= lastVisPos; offset++) {
                if (((TopicEntity) mListView.getItemAtPosition(offset)) != null && postId.equals(((TopicEntity) mListView.getItemAtPosition(offset)).getId())) {
                    // Child views are indexed from the first visible row, so list position 12 with
                    // row 10 first on screen is child 2.
                    int index = offset - firstVisPos;
                    View view = mListView.getChildAt(index);

                    if (adapter != null) {
                        adapter.getView(offset, view, mListView);
                    }
                    return;
                }
            }
        }
    }

    /**
     * 获取已加入圈子列表
     */
    private void getFavoriteClubs(final String clubId, final String joinTime, final boolean needLocalData){

        // Loads the joined circles with a cursor of last join time and last ids; an empty join
        // time asks for the first page and replaces the list. Only a loading footer blocks a new
        // request, so unlike the other lists a no-more state doesn't stop refreshes.
        if(mCircleAddendFootView==null || mCircleAddendFootView.isLoading()  ){
            if(mAddedCircleLv!=null) {
                onRefreshComplete(mAddCircleSwipeLayout);
            }
            return;
        }
        mCircleAddendFootView.setPadding(0, 0, 0, (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_45));
        mCircleAddendFootView.showLoading();
        // The API takes the join time before the id list, the reverse of this method's parameter
        // order.
        MHRApiClient.getFavoriteClubs(joinTime,clubId, new MHRCallbackListener<GetAddedClubBean>() {
            @Override
            public void onOver() {
                //没有已加入的圈子显示无
                if(UserInfoController.getUserId() == -1){
                    mLoginPromptRl.setVisibility(View.VISIBLE);
                    mLoginPromptIv.setImageResource(R.mipmap.icon_login_prompt);
                    mLoginPromptIv.setOnClickListener(getOnClickListener());
                    mAddedCircleLv.setVisibility(View.GONE);
                }else{
                    if(mCircleAddendAdapter != null) {
                        if (mCircleAddendAdapter.getItems().size() < 1) {
                            mLoginPromptRl.setVisibility(View.VISIBLE);
                            mLoginPromptIv.setImageResource(R.mipmap.icon_circle_not_added);
                            mLoginPromptIv.setOnClickListener(null);
                            mAddedCircleLv.setVisibility(View.GONE);
                        } else {
                            mAddedCircleLv.setVisibility(View.VISIBLE);
                            mLoginPromptRl.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onSuccess(GetAddedClubBean getAddendClubBean) {
                if(mAddedCircleLv!=null) {
                    onRefreshComplete(mAddCircleSwipeLayout);
                }
                if(mCircleAddendFootView != null){
                    mCircleAddendFootView.setPadding(0, 0, 0, (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_45));
                }
                if(getAddendClubBean ==  null){
                    return ;
                }
                if(getAddendClubBean.getResult()!=null && getAddendClubBean.getResult().size()>0){
                    GetClubInfoEntity data = new GetClubInfoEntity(getAddendClubBean);
                    // An empty join time means this was a first-page request, so the results
                    // replace the list instead of being appended.
                    if (StringUtils.isEmpty(joinTime)) {
                        mCircleAddendAdapter.replaceItems(data.getAddedClubInfoEntityList());
                    } else {
                        mCircleAddendAdapter.appendItems(data.getAddedClubInfoEntityList());
                    }
                    if(mCircleAddendFootView != null){
                        mCircleAddendFootView.showSuccess();
                    }
                }else {
                    if(mCircleAddendFootView != null){
                        mCircleAddendFootView.showNoMore();
                    }
                    // An empty first page clears the list, which onOver then turns into the
                    // not-joined image.
                    if(StringUtils.isEmpty(joinTime)){
                        mCircleAddendAdapter.clearItems();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error) {
                if(mCircleAddendFootView != null){
                    mCircleAddendFootView.showFailed();
                }
                if(error!=null && mRequestErrorView.getVisibility() == View.GONE){
                    ToastUtils.showToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                if(mAddedCircleLv!=null) {
                    onRefreshComplete(mAddCircleSwipeLayout);
                }
            }

            @Override
            public void onCustomException(String resultCode, String msg) {
                if(mRequestErrorView.getVisibility() == View.GONE){
                    ToastUtils.showToast(StringUtils.nullToEmpty(msg), ToastUtils.ToastPersonType.FAILURE);
                }
                if(mCircleAddendFootView != null){
                    mCircleAddendFootView.showFailed();
                }
                if(mAddedCircleLv!=null) {
                    onRefreshComplete(mAddCircleSwipeLayout);
                }
            }
        });
    }

    /**
     * 从列表末尾起收集与最后一项加入时间相同的圈子id
     */
    private String getLastId(CircleAddendAdapter mAdapter){
        // The ids are wrapped in double quotes and joined by ArrayList.toString: for join times
        // [t1, t2, t2] with ids a, b, c, the walk back adds "c" and "b" and stops at a, giving
        // ["c", "b"]; an empty list gives []. Callers check that the last join time isn't empty,
        // so the first row visited seeds the comparison.
        ArrayList<String> mlastUpdateIds= new ArrayList<>();
        if(mAdapter.getItems().size()==1){
            mlastUpdateIds.add("\"" + mAdapter.getItem(0).getId() + "\"");
        }

        String lastJoinTime = "";
        // A single item is included only through the case above, so the loop then skips index 0.
        // Walking back from the end, ids are collected while their join time equals the last
        // item's join time.
        for (int i = mAdapter.getItems().size() - 1; i >= (mAdapter.getItems().size() == 1 ? 1 : 0); i--) {
            if(StringUtils.isEmpty(lastJoinTime)){
                lastJoinTime = mAdapter.getItem(i).getJoinTime();
                mlastUpdateIds.add("\"" + mAdapter.getItem(i).getId() + "\"");
                continue;
            }
            // compareDateTimes returning 0 counts as the same join time; the first different time
            // ends the walk.
            if(TimerUtil.compareDateTimes(lastJoinTime,mAdapter.getItem(i).getJoinTime()) == 0){
                mlastUpdateIds.add("\"" + mAdapter.getItem(i).getId() + "\"");
            }else{
                break;
            }
        }
        return mlastUpdateIds.toString();
    }

    /**
     * 点击事件
     */
    private View.OnClickListener getOnClickListener(){
        // A new listener is made on each call and dispatches on the clicked view's id; the search
        // icon, the login prompts and the retry button all share it.
        return new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_right) {
                    Intent intentSearch = new Intent(CircleFragment.this.view.getContext(), NewSearchActivity.class);
                    intentSearch.putExtra("searchType", 1);
                    startActivity(intentSearch);
                    ClickRecordUtil.recordSearchClick(getAty());
                } else if (id == R.id.iv_login_prompt) {
                    Intent intentCircleAdd = new Intent(getAty(), LoginRegisterActivity.class);
                    // Opens login for a result; onActivityResult reloads everything when the
                    // result code is 302.
                    startActivityForResult(intentCircleAdd,0);
                    ClickRecordUtil.recordLoginPromptClick(getAty());
                } else if (id == R.id.btn_again_request) {//再次请求
                    // Retry runs initData in full, rebuilding the tabs and requesting every list
                    // again.
                    initData();
                }
            }
        };
    }

    /**
     * Receives the row callbacks from the hot-posts adapter: like and unlike send their requests
     * with the row's entity and control and record a like event, and the detail button opens the
     * post. A plain topic tap does nothing here, since the list's own item listener handles it.
     */
    private class HotTopicClickListener implements CirclePostAdapter.OnTopicClickListener {

        @Override
        public void onTopicClick(TopicEntity entity,int position) {

        }

        @Override
        public void onLikeClick(TopicEntity entity, RelativeLayout mPraiseRl) {
            getClubLike(entity, entity.getId(), mPraiseRl);
            ClickRecordUtil.recordPostLike(getAty());
        }

        @Override
        public void onUnlikeClick(TopicEntity entity, RelativeLayout mPraiseRl) {
            getClubUnLike(entity, entity.getId(), mPraiseRl);
            ClickRecordUtil.recordPostLike(getAty());
        }

        @Override
        public void onDetailClick(TopicEntity entity) {
            if(entity == null){
                return;
            }
            Intent intent = new Intent(getAty(), TopicDetailActivity.class);
            intent.putExtra("topicDetailAtyType",2);
            intent.putExtra("topicDetailAtyId", entity.getId());
            intent.putExtra("topicDetailDelPost", 1);
            getAty().startActivity(intent);
            // Sets the same reload tag on the list as a tap on a post row does.
            mHotPostLv.setTag(R.id.tag_post_reload,1);
            ClickRecordUtil.recordPostDetail(getAty());
        }
    }

    /**
     * 列表刷新完成回调
     */
    private void onRefreshComplete(final SwipeRefreshLayout layout) {
        // Goes through runOnUiThread, which runs at once when already on the UI thread and
        // otherwise posts to it, so callbacks from any thread can stop the spinner.
        getAty().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layout.setRefreshing(false);
            }
        });
    }

    /**
     * 获取banner,插入头部
     */
    private void getCircleBanner(int type){
        // Converts each banner bean to an entity and refreshes the header; an empty or missing
        // banner list leaves the current banners as they are. All callers pass type 1.
        MHRApiClient.getBanners(type,new MHRCallbackListener<GetHomeBean>() {
            @Override
            public void onSuccess(GetHomeBean getBannerBean) {
                if(getBannerBean!=null && !StringUtils.isEmptyList(getBannerBean.getBanners())){
                    ArrayList<HomeBannerEntity> list = new ArrayList<HomeBannerEntity>();
                    for(HomeBannerBean bean : getBannerBean.getBanners()) {
                        HomeBannerEntity entity = new HomeBannerEntity(bean);
                        list.add(entity);
                    }
                    HomeAdsDescriptor descriptor = mHomeAdsView.getDescriptor();
                    //设置数据
                    descriptor.setBanners(list);
                    mHomeAdsView.setDescriptor(descriptor);
                    mHomeAdsView.shouldRefresh();
                }
            }

            @Override
            public void onFailure(HttpException error) {
                if(error!=null && mRequestErrorView.getVisibility() == View.GONE){
                    ToastUtils.showToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String resultCode, String msg) {
                if(mRequestErrorView.getVisibility() == View.GONE){
                    ToastUtils.showToast(StringUtils.nullToEmpty(msg), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    /**
     * 获取圈子排行榜
     */
    private void getHotClubs(final int start, final int limit,final boolean needLocalData,final boolean isShowProgress){
        // Continues for a first page (start 0) in all cases, and for a later page only when the
        // footer exists and is neither loading nor at the end. A blocked call only stops the
        // refresh spinner.
        if(!((mHotCircleFootView != null && !mHotCircleFootView.isLoading() && !mHotCircleFootView.isNoMore()) || start == 0)){
            if(mHotCircleLv != null) {
                onRefreshComplete(mHotCircleSwipeLayout);
            }
            return;
        }
        mHotCircleFootView.setPadding(0, 0, 0, (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_45));
        mHotCircleFootView.showLoading();
        // The footer is hidden for a first-page load and shown for later pages, so a fresh list
        // has no loading row under it.
        if(start<=0){
            mHotCircleFootView.setVisibility(View.GONE);
        }else{
            mHotCircleFootView.setVisibility(View.VISIBLE);
        }
        MHRApiClient.getHotClubs(start,limit,new MHRCallbackListener<GetHotClubBean>() {
            @Override
            public void onSuccess(GetHotClubBean getHotClubBean) {
                // The progress is dismissed on every outcome, whether or not onPreExecute showed
                // it.
                getAty().dismissCircularProgress();
                if(mHotCircleLv != null) {
                    onRefreshComplete(mHotCircleSwipeLayout);
                }
                if(getHotClubBean ==  null){
                    return ;
                }
                mRequestErrorView.setVisibility(View.GONE);
                GetClubInfoEntity data = new GetClubInfoEntity(getHotClubBean);
                if(data.getClubInfoEntityList() != null && data.getClubInfoEntityList().size() > 0){
                    if(start==0){
                        mHotCircleAdapter.replaceItems(data.getClubInfoEntityList());
                    }else{
                        mHotCircleAdapter.appendItems(data.getClubInfoEntityList());
                    }
                    if(mHotCircleFootView != null){
                        mHotCircleFootView.showSuccess();
                    }
                }else{
                    // An empty page shows the footer's no-more state even on the first page, where
                    // the footer was hidden.
                    if(mHotCircleFootView != null){
                        mHotCircleFootView.showNoMore();
                        mHotCircleFootView.setVisibility(View.VISIBLE);
                    }
                    if(start==0){
                        mHotCircleAdapter.clearItems();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error) {
                if(mHotCircleFootView != null) {
                    mHotCircleFootView.showFailed();
                }
                if(error!=null && mRequestErrorView.getVisibility() == View.GONE) {
                    ToastUtils.showToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                if(mHotCircleLv != null) {
                    onRefreshComplete(mHotCircleSwipeLayout);
                }
                getAty().dismissCircularProgress();
            }

            @Override
            public void onCustomException(String resultCode, String msg) {
                if(mRequestErrorView.getVisibility() == View.GONE) {
                    ToastUtils.showToast(StringUtils.nullToEmpty(msg), ToastUtils.ToastPersonType.FAILURE);
                }
                if(mHotCircleFootView != null) {
                    mHotCircleFootView.showFailed();
                }
                if(mHotCircleLv != null) {
                    onRefreshComplete(mHotCircleSwipeLayout);
                }
                getAty().dismissCircularProgress();
            }

            @Override
            public void onPreExecute() {
                // The full-screen progress appears only for a first page, only when the caller
                // asked for it, and never over the error view.
                if(start<=0 && isShowProgress && mRequestErrorView.getVisibility() == View.GONE){
                    getAty().showCircularProgress();
                }
            }

            @Override
            public GetHotClubBean onAsyncPreRequest() {
                // Supplies the cached first page under circlefragment_gethotcircles when
                // needLocalData is set; paging calls pass false and get null.
                if (needLocalData) {
                    GetHotClubBean result = (GetHotClubBean) SaveCacheController.getCache("circlefragment_gethotcircles");
                    if (result != null) {
                        return result;
                    }
                }
                return null;
            }

            @Override
            public void onAsyncPreSuccess(GetHotClubBean data) {
                // Only needLocalData requests, which all start at 0, store their response, so the
                // cache holds the first page alone.
                if (data != null && needLocalData) {
                    SaveCacheController.saveCache(data,"circlefragment_gethotcircles");
                }
            }

        });
    }

}
