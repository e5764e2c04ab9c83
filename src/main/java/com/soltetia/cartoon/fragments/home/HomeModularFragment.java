/*
 * Shows one home-page list for a page type, filling a RecyclerView from the in-memory entity cache
 * or from the getHomeV2 request, and switching between loading, no-data and content views.
 * initView uses the cached list for `type` when there is one; otherwise initGetHome fetches it,
 * and a pull-to-refresh fetches again while skipping the stored JSON. setHomeBaseEntities loads
 * the list into the adapter and then calls refreshLoginType, which adjusts the layout and
 * VIP-login rows and notifies the parent through OffsetCallback. The parent registers that
 * callback in onResume; refreshLoginType clears it after its single onChildDataReady call.
 */
package com.soltetia.cartoon.fragments.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.basis.common.util.FastJsonTools;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.control.AdControl;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetHomeV2Bean;
import com.soltetia.cartoon.bean.ad.MultiBannerAdBean;
import com.soltetia.cartoon.bean.ad.MultiBannerAds;
import com.soltetia.cartoon.common.utils.HomePageExposeUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.MyRecyclerView;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.entity.HomeBaseEntity;
import com.soltetia.cartoon.entity.HomeListScrollEventEntity;
import com.soltetia.cartoon.fragments.HomeFragment;
import com.soltetia.cartoon.fragments.home.viewholder.HomeDissertationViewHolder;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.utils.AppUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 新首页列表页
 */
public class HomeModularFragment extends Fragment {

    /**
     * Static, so it is shared by every instance. initView and setHomeBaseEntities set it, and
     * refreshLoginType clears it after it rebuilds the adapter, so that rebuild runs once per new
     * data set.
     */
    public static boolean IS_VIP_REFRESH = false;
    private HomeModularAdapter homeModularAdapter;
    private MyRecyclerView mContentRv;
    private SwipeToLoadLayout swipeToLoadLayout;
    private View mErrorRefresh;
    private View mLoadDataVi;
    private View mNoData;
    private View mProgress;
    /**
     * While true, the RecyclerView's touch listener consumes every touch. It is set when a rank ad
     * row is removed and cleared once specialUpdate's posted notifications have run.
     */
    private boolean mIsRefreshing;
    private ArrayList<HomeBaseEntity> mHomeBaseEntities;
    private boolean isNoData = false;
    private int type;
    private boolean isBannerRoll;
    private HomeFragment homeFragment;
    private OnRefreshListener onRefreshListener;
    private ExternalViewPager mContainerVp;
    /**
     * Guards the rank-ad removal and the posted notify block that follows it, so that neither runs
     * while the other is partway through.
     */
    private final Object objectSyn = new Object();
    /**
     * Last scroll direction from onScrolled: true when dy is zero or positive. It is sent with
     * each scroll-state event.
     */
    private boolean mScrollUp = true;
    /**
     * With no adapter or an empty list, the loading container stays visible and switches to the
     * no-data view with its retry button. Otherwise the container is hidden.
     */
    private void loadDataView() {
        if (homeModularAdapter == null || StringUtils.isListEmpty(homeModularAdapter.getList())) {
            mLoadDataVi.setVisibility(View.VISIBLE);
            noData();
        } else {
            mLoadDataVi.setVisibility(View.GONE);
        }
    }

    /**
     * The container pager and parent fragment are kept in fields, not in arguments, and
     * onSaveInstanceState does not save them.
     */
    public static HomeModularFragment newInstance(ExternalViewPager containerVp, HomeFragment homeFragment) {
        HomeModularFragment fragment = new HomeModularFragment();
        fragment.homeFragment = homeFragment;
        fragment.mContainerVp = containerVp;
        return fragment;
    }

    /**
     * Does nothing unless the current entities contain a TYPE_VIP_LOGIN row.
     */
    private void refreshLoginType() {
        if (!StringUtils.isListEmpty(mHomeBaseEntities)) {
            boolean hasType = false;
            for (HomeBaseEntity entity : mHomeBaseEntities) {
                if (entity.getItemType() == HomeModularAdapter.ITEM_TYPE.TYPE_VIP_LOGIN) {
                    hasType = true;
                    break;
                }
            }
            if (!hasType) {
                return;
            }
            // Pads the swipe layout by the status-bar height so the list starts below the status
            // bar.
            int top = ScreenUtils.getStatusBarHeight(AppUtils.getContext());
            swipeToLoadLayout.setPadding(0, top, 0, 0);

            // Rebuilds the adapter from mHomeBaseEntities, then filters it, so that VIP-login rows
            // removed by an earlier pass are checked again against the current user.
            if (IS_VIP_REFRESH) {
                if (homeModularAdapter != null) {
                    if (!StringUtils.isListEmpty(mHomeBaseEntities)) {
                        homeModularAdapter.clear();
                        homeModularAdapter.append(mHomeBaseEntities);
                    }
                    // A logged-in user (id not -1) whose info has isVip 1 and a vipStatus other
                    // than 1 has every TYPE_VIP_LOGIN row removed. For all other users the rows
                    // stay.
                    if (UserInfoController.getUserId() != -1) {
                        if (UserInfoController.getUserInfo() != null && UserInfoController.getUserInfo().getIsVip() == 1) {
                            if (UserInfoController.getUserInfo().getVipStatus() != 1) {
                                if (!StringUtils.isListEmpty(homeModularAdapter.getList())) {
                                    // Matches are collected first and removed afterwards, so the
                                    // list is never changed while it is being iterated.
                                    ArrayList<HomeBaseEntity> arrayList = new ArrayList<>();
                                    for (HomeBaseEntity entity : homeModularAdapter.getList()) {
                                        if (entity.getItemType() == HomeModularAdapter.ITEM_TYPE.TYPE_VIP_LOGIN) {
                                            arrayList.add(entity);
                                        }
                                    }
                                    if (!StringUtils.isListEmpty(arrayList)) {
                                        for (HomeBaseEntity entity : arrayList) {
                                            homeModularAdapter.getList().remove(entity);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    homeModularAdapter.notifyDataSetChanged();
                }
                IS_VIP_REFRESH = false;
            }
            // onChildDataReady is sent only when a parent callback is registered. vipLayout then
            // clears the callback, and onResume registers it again.
            if (mOffsetCallback != null) {
                mOffsetCallback.onChildDataReady();
            }
            vipTop(true);
            vipLayout();
        }
    }

    /**
     * The parent fragment's hook for scroll, data-ready and retry events. Null means that no event
     * is forwarded.
     */
    private OffsetCallback mOffsetCallback;

    /**
     * Posts to the calling thread's looper, so the notifications run after the current removal
     * returns. Example: removing index 3 from 10 rows sends notifyItemRemoved(3), then
     * notifyItemChanged for positions 3 up to the new item count minus one. Exceptions are
     * ignored, and mIsRefreshing is always cleared.
     */
    private void specialUpdate(int position) {
        Handler handler = new Handler();
        handler.post(() -> {
            synchronized (objectSyn) {
                try {
                    homeModularAdapter.notifyItemRemoved(position);
                    for (int i = position; i < homeModularAdapter.getItemCount(); i++) {
                        homeModularAdapter.notifyItemChanged(i);
                    }
                } catch (Exception e) {

                }
                mIsRefreshing = false;
            }
        });
    }

    /**
     * Clears the parent callback. This is why onResume has to register it again.
     */
    private void vipLayout() {
        mOffsetCallback = null;
    }

    /**
     * Casts to RelativeLayout.LayoutParams, so the swipe layout's parent must be a RelativeLayout.
     * The top margin is the space_44 dimension when hasLogin is true, and zero otherwise.
     */
    private void vipTop(boolean hasLogin) {
        if (swipeToLoadLayout == null) {
            return;
        }
        if (swipeToLoadLayout.getLayoutParams() != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) swipeToLoadLayout.getLayoutParams();
            lp.setMargins(0, hasLogin ? (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_44) : 0, 0, 0);
            swipeToLoadLayout.setLayoutParams(lp);
        }
    }


    /**
     * Returns true when no callback is registered and false when there is no list. Otherwise it
     * returns whether the list can still scroll toward its top, with true if that check throws.
     */
    public boolean canChildScrollUp() {
        if (mOffsetCallback == null) {
            return true;
        }
        if (mContentRv == null) {
            return false;
        }
        try {
            return ViewCompat.canScrollVertically(mContentRv, -1);
        } catch (Exception e) {
            return true;
        }
    }

    public int getType() {
        return type;
    }

    /**
     * isUpData true (pull-to-refresh) skips the stored JSON. False lets a cached bean be parsed
     * from storage first.
     */
    public void initGetHome(final int type, boolean isUpData) {
        MHRApiClient.getHomeV2(type, new MHRCallbackListener<GetHomeV2Bean>() {
            @Override
            public void onFailure(HttpException error) {
                error.printStackTrace();
                loadDataView();
                setEndRefreshing();
            }

            @Override
            public void onCustomException(String code, String msg) {
                loadDataView();
                setEndRefreshing();
            }

            @Override
            public GetHomeV2Bean onAsyncPreRequest() {
                // Returning null here means no cached bean is offered. The key is "new_getHomeV2_"
                // plus the page type.
                if (isUpData) return null;
                String json = SaveCacheController.getCache("new_getHomeV2_" + type);
                if (!StringUtils.isBlank(json)) {
                    return FastJsonTools.parseObject(json, GetHomeV2Bean.class);
                }
                return null;
            }

            @Override
            public void onAsyncPreOriginal(String json) {
                // Stores the raw response JSON under the same key that onAsyncPreRequest reads.
                SaveCacheController.saveCache(json, "new_getHomeV2_" + type);
            }

            @Override
            public Object onAsyncCustomData(GetHomeV2Bean result, boolean isFromCache) {
                Logger.error("AdControl onAsyncCustomData ------");
                if (result == null)
                    return null;
                // The first-novel tip is shown only while the parent fragment is visible.
                if (homeFragment != null && homeFragment.isVisible()) {
                    homeFragment.showFirstNovelTip(result, isFromCache, type);
                }

                MultiBannerAds ad = result.getNewBannerAd();
                if (ad != null) {
                    Logger.error("AdControl onSuccess jsonString \n" + FastJsonTools.toJsonString(ad));
                    ArrayList<MultiBannerAdBean> mAds = ad.getAds();
                    if (!StringUtils.isListEmpty(mAds))
                        AdControl.recordBannerAds(mAds);
                }

                // Builds the entity list and stores it in the shared cache under this type, which
                // initView checks next time. onCustomData casts its Object argument back to this
                // list type.
                ArrayList<HomeBaseEntity> data = HomeFragmentController.buildHomeEntities(result);
                HomeFragmentController.homeEntityCache.put(type, data);
                return data;
            }

            @Override
            public void onOver() {
            }

            @Override
            public void onCustomData(Object object, boolean hasNext) {
                // A null result leaves the loading or no-data state showing and stops the refresh
                // spinner.
                if (object == null) {
                    loadDataView();
                    setEndRefreshing();
                    return;
                }

                ArrayList<HomeBaseEntity> result = (ArrayList<HomeBaseEntity>) object;
                setEndRefreshing();
                setHomeBaseEntities(result);
            }
        });
    }

    protected void initListeners() {
        mLoadDataVi.setOnClickListener(null);
        swipeToLoadLayout.setOnRefreshListener(onRefreshListener);
        mContentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                mScrollUp = dy >= 0;
                if (HomeModularFragment.this.mOffsetCallback != null) {
                    HomeModularFragment.this.mOffsetCallback.onChildScrolled(dy);
                }
            }

            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                // The scroll-up state is sent to the parent only on idle and dragging. The
                // event-bus post on "page_event_home" goes out for every state change.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mOffsetCallback != null) {
                        mOffsetCallback.onChildScrollUpChanged(canChildScrollUp());
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mOffsetCallback != null) {
                        mOffsetCallback.onChildScrollUpChanged(canChildScrollUp());
                    }
                }
                LiveEventBus.get("page_event_home").post(new HomeListScrollEventEntity(mScrollUp, newState));
            }
        });

        HomePageExposeUtil util = new HomePageExposeUtil();
        // Only dissertation rows report exposure, and only while their holder is still bound.
        // Positions past the end of the list are skipped.
        util.bindRecyclerView(mContentRv, (isVisibility, position) -> {
            //上报曝光信息
            if (isVisibility) {
                if (homeModularAdapter.getList() != null && homeModularAdapter.getList().size() > position) {
                    int itemType = homeModularAdapter.getItemViewType(position);
                    // getItemViewType returns an int, so it is compared with the enum's ordinal.
                    if (itemType == HomeModularAdapter.ITEM_TYPE.TYPE_DISSERTATION.ordinal()) {
                        HomeDissertationViewHolder holder = (HomeDissertationViewHolder) mContentRv.findViewHolderForAdapterPosition(position);
                        if (holder != null) {
                            holder.reportData();
                        }
                    }

                }
            }
        });
    }

    /**
     * Implemented by the parent fragment to follow this list's scrolling, data loading and retry
     * requests.
     */
    public interface OffsetCallback {

        void onChildScrolled(int position);

        void onChildDataReady();

        void onChildScrollUpChanged(boolean canChildScrollUp);

        void onRetryRequested(HomeModularFragment child);
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void initView(View view) {

        // Forces the VIP-login rebuild when data first arrives for this view.
        IS_VIP_REFRESH = true;

        mLoadDataVi = view.findViewById(R.id.ll_load_data);
        mProgress = view.findViewById(R.id.ll_progress);
        mNoData = view.findViewById(R.id.ll_no_data);
        mErrorRefresh = view.findViewById(R.id.iv_error_refresh);
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        mContentRv = view.findViewById(R.id.swipe_target);
        mContentRv.setLayoutManager(new MyLinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        // Returning mIsRefreshing marks the touch as handled, which blocks scrolling during a row
        // removal.
        mContentRv.setOnTouchListener((v, event) -> mIsRefreshing);
        //布局初始化后才能赋值
        mLoadDataVi.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        if (isNoData) {
            noData();
            isNoData = false;
        }
        // The in-memory cache is keyed by page type. A cache hit fills the list without a request.
        ArrayList<HomeBaseEntity> results = HomeFragmentController.homeEntityCache.get(type);

        if (!StringUtils.isListEmpty(results)) {
            setHomeBaseEntities(results);
        } else {
            initGetHome(type, false);
        }

        // Pull-to-refresh always refetches with isUpData true.
        setOnRefreshListener(() -> initGetHome(type, true));
    }

    public void noData() {
        mLoadDataVi.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        // A retry does nothing unless a parent callback is set. With one, the request goes to the
        // parent, and this view shows the progress view again.
        mErrorRefresh.setOnClickListener(v -> {
            if (mOffsetCallback != null) {
                mOffsetCallback.onRetryRequested(HomeModularFragment.this);
                mNoData.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the two values that onSaveInstanceState writes under the same keys.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("pageType");
            isBannerRoll = savedInstanceState.getBoolean("isBannerRoll");
        }
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLoginType();
        if (mOffsetCallback == null) {
            if (getParentFragment() instanceof HomeFragment) {
                ((HomeFragment) getParentFragment()).setChildOffsetCallback(this);
            }
        }
    }

    protected int getLayoutId() {
        return R.layout.frg_home_modular;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pageType", type);
        outState.putBoolean("isBannerRoll", isBannerRoll);
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        initView(view);
        initListeners();
    }

    public void setBannerRoll(boolean isBannerRoll) {
        this.isBannerRoll = isBannerRoll;
        if (homeModularAdapter != null)
            homeModularAdapter.setBannerRoll(isBannerRoll);
    }

    public void setEndRefreshing() {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    /**
     * Does nothing when the fragment has no activity yet. The adapter is created once and then
     * reused for later data sets.
     */
    public void setHomeBaseEntities(ArrayList<HomeBaseEntity> data) {
        if (homeModularAdapter == null) {
            FragmentActivity activity = getActivity();
            if (activity == null)
                return;
            homeModularAdapter = new HomeModularAdapter(activity, this);
        }
        homeModularAdapter.setContainerVp(mContainerVp);
        mContentRv.setAdapter(homeModularAdapter);
        homeModularAdapter.setBannerRoll(isBannerRoll);
        // The row is found by identity for its index, but removed with List.remove, which matches
        // by equals. If no index was found, notifications start from position 0.
        homeModularAdapter.setRankAdListener(entity -> {
            synchronized (objectSyn) {
                mIsRefreshing = true;
                mContentRv.stopScroll();
                int index = -1;
                for (int i = 0; i < homeModularAdapter.getList().size(); i++) {
                    if (homeModularAdapter.getList().get(i) == entity) {
                        index = i;
                        break;
                    }
                }
                homeModularAdapter.getList().remove(entity);
                if (index != -1) {
                    specialUpdate(index);
                } else {
                    specialUpdate(0);
                }
            }
        });

        if (mLoadDataVi != null) {
            mLoadDataVi.setVisibility(View.GONE);
        }

        // Replaces the adapter contents rather than appending, so repeated calls never duplicate
        // rows.
        homeModularAdapter.clear();
        homeModularAdapter.append(data);

        if (mContentRv != null) {
            mContentRv.swapAdapter(homeModularAdapter, true);
        }

        // Keeps this list as the source that refreshLoginType rebuilds from.
        IS_VIP_REFRESH = true;
        mHomeBaseEntities = data;
        refreshLoginType();
    }


    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setOnRefreshListener(onRefreshListener);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setmOffsetCallback(OffsetCallback mOffsetCallback) {
        this.mOffsetCallback = mOffsetCallback;
    }
}
