/*
 * Loads the home recommend data and shows it as a flat list of typed rows in a pull-to-refresh
 * RecyclerView. onCreateView builds the list, starts one load and wires pull-to-refresh to load
 * again through getHome. On success, each theme returned by the API is expanded by pkgList into
 * one or more row entities after a single head row. The whole adapter content is then replaced.
 * Every end of a request, successful or not, stops the refresh spinner.
 */
package com.soltetia.cartoon.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.adapter.HRecommendAdapter;
import com.soltetia.cartoon.bean.GetHomeBean;
import com.soltetia.cartoon.bean.HomeBannerBean;
import com.soltetia.cartoon.bean.HomeThemeBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.HomeBannerEntity;
import com.soltetia.cartoon.entity.HomeThemeEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SavePropertiesController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

/**
 * 首页推荐
 */
@Deprecated
public class HomeRecommendFragment extends Fragment {
    /**
     * Each list is a comma-wrapped set of type codes, so pkgList can test membership with a single
     * contains on ",<type>,".
     */
    public static final String VIEW_ACTIVITY = ",4,";// 活动
    public static final String VIEW_MANGAN = ",1,6,7,8,";//单条漫画 cell显示三张图
    public static final String VIEW_RANK = ",5,";// 榜单
    public static final String VIEW_TOPIC = ",2,";// 话题
    public static final String VIEW_TYPE = ",3,";//分类
    private RecyclerView recyclerView;

    /**
     * Cached on first use by getAty; the cast fails with ClassCastException if the host activity
     * is not a HomeActivity.
     */
    private HomeActivity mHomeActivity;
    private HRecommendAdapter mAdapter;
    private SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Returns the host activity cast to HomeActivity, keeping it after the first call so later
     * calls skip the lookup.
     */
    private HomeActivity getAty() {
        if (mHomeActivity == null) {
            mHomeActivity = (HomeActivity) getActivity();
        }
        return mHomeActivity;
    }

    /**
     * Creates the adapter lazily, so onCreateView and the async callbacks share one instance;
     * synchronized keeps two callers from each creating their own.
     */
    private synchronized HRecommendAdapter getAdp() {
        if (mAdapter == null) {
            mAdapter = new HRecommendAdapter(getAty());
        }
        return mAdapter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_home_recommend, container, false);
        swipeToLoadLayout = inflate.findViewById(R.id.swipeToLoadLayout);
        recyclerView = inflate.findViewById(R.id.swipe_target);
        // The adapter must be attached before getHome runs, because onSuccess writes rows straight
        // into getAdp().
        recyclerView.setLayoutManager(new LinearLayoutManager(getAty()));
        recyclerView.setAdapter(getAdp());
        getHome("");
        // Runs after getHome so the first load starts before the refresh listener exists; later
        // loads come only from a pull-to-refresh.
        initListener();
        return inflate;
    }

    /**
     * Requests the home data through MHRApiClient, passing cacheExtra through unchanged, and
     * handles the result in the anonymous callback.
     */
    private void getHome(String cacheExtra) {
        MHRApiClient.getHomeWithPromote(cacheExtra, new MHRCallbackListener<GetHomeBean>() {
            @Override
            public GetHomeBean onAsyncParsing(String data) throws HttpException {
                Logger.info("result==" + data);
                return super.onAsyncParsing(data);
            }

            @Override
            public GetHomeBean onAsyncPreRequest() {
                // Supplies the cached object stored by the activity under "homefragment_getHome"
                // as the pre-request value for the client.
                return readGetHomeCache();
            }

            // Each error and completion callback only stops the refresh spinner, so a failed load
            // leaves the previous rows on screen.
            @Override
            public void onCustomException(String state, String msg) {
                swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(HttpException telErrorResult) {
                swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onOver() {
                swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(GetHomeBean result, boolean isAync) {
                // A null result returns before the list, the progress dialog or the spinner are
                // touched.
                if (result == null) {
                    return;
                }
                long curTime = System.currentTimeMillis();

                //1.轮播
                if (!StringUtils.isListEmpty(result.getBanners())) {
                    ArrayList<HomeBannerEntity> banners = new ArrayList<>();
                    for (HomeBannerBean bean : result.getBanners()) {
                        HomeBannerEntity entity = new HomeBannerEntity(bean);
                        entity.setCurTime(curTime);
                        banners.add(entity);
                    }
                }

                //2.其他theme

                if (!StringUtils.isListEmpty(result.getThemes())) {
                    // Row 0 is always a TYPE_HEAD entity, so whenever themes are present the list
                    // has at least one row even if no theme matches a known type.
                    ArrayList<HomeThemeEntity> themeList = new ArrayList<>();
                    HomeThemeEntity headEntity = new HomeThemeEntity();
                    themeList.add(headEntity);
                    headEntity.setViewType(HRecommendAdapter.ITEM_TYPE.TYPE_HEAD.ordinal());
                    for (HomeThemeBean bean : result.getThemes()) {
                        HomeThemeEntity entity = new HomeThemeEntity(bean);
                        pkgList(entity, themeList);
                    }
                    // Clears and refills the adapter, so each successful load replaces every row
                    // rather than adding to them.
                    getAdp().clear();
                    getAdp().append(themeList);
                    getAdp().notifyDataSetChanged();
                }
                if (getAdp() != null) {
                    getAdp().notifyDataSetChanged();
                }
                getAty().dismissCircularProgress();
                // Runs for every non-null result, whether or not it contained themes.
                SavePropertiesController.setFirstHomeFragment(false);
                swipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Appends the rows for one theme to themeList, keeping the order set by the caller. View types
     * are stored as ITEM_TYPE ordinals, so reordering that enum changes the stored ints. A null
     * theme or list adds nothing.
     */
    private void pkgList(HomeThemeEntity themeBean, ArrayList<HomeThemeEntity> themeList) {
        if (themeBean == null || themeList == null) {
            return;
        }
        // Wrapping the type in commas avoids partial matches: type 7 gives ",7,", which is found
        // in ",1,6,7,8,", while type 16 gives ",16,", which is not, even though "16" alone would
        // be.
        if (VIEW_MANGAN.contains("," + themeBean.getType() + ",")) {//cell显示三张图
            // title
            HomeThemeEntity titleEntity = new HomeThemeEntity();
            titleEntity.setType(themeBean.getType());
            titleEntity.setId(themeBean.getId());
            titleEntity.setAllowRefresh(themeBean.getAllowRefresh());
            titleEntity.setViewType(HRecommendAdapter.ITEM_TYPE.TYPE_MANGA_TITLE.ordinal());
            titleEntity.setMangaTheme(themeBean.getMangaTheme());
            themeList.add(titleEntity);
            //tem 显示一张图
            HomeThemeEntity singleEntity = new HomeThemeEntity();
            singleEntity.setType(themeBean.getType());
            singleEntity.setId(themeBean.getId());
            singleEntity.setAllowRefresh(themeBean.getAllowRefresh());
            singleEntity.setViewType(HRecommendAdapter.ITEM_TYPE.TYPE_ONE_MANGAVIEW.ordinal());
            singleEntity.setMangaTheme(themeBean.getMangaTheme());
            themeList.add(singleEntity);
            //tem 显示多一张图
            HomeThemeEntity threeEntity = new HomeThemeEntity();
            threeEntity.setType(themeBean.getType());
            threeEntity.setId(themeBean.getId());
            threeEntity.setAllowRefresh(themeBean.getAllowRefresh());
            threeEntity.setViewType(HRecommendAdapter.ITEM_TYPE.TYPE_THREE_MANGAVIEW.ordinal());
            threeEntity.setMangaTheme(themeBean.getMangaTheme());
            themeList.add(threeEntity);
            //tem 显示更多
            HomeThemeEntity moreEntity = new HomeThemeEntity();
            moreEntity.setViewType(HRecommendAdapter.ITEM_TYPE.TYPE_MORE.ordinal());
            themeList.add(moreEntity);
        } else if (VIEW_RANK.contains("," + themeBean.getType() + ",")) {//排行榜
            // title
            HomeThemeEntity titleEntity = new HomeThemeEntity();
            titleEntity.setType(themeBean.getType());
            titleEntity.setId(themeBean.getId());
            titleEntity.setAllowRefresh(themeBean.getAllowRefresh());
            titleEntity.setViewType(HRecommendAdapter.ITEM_TYPE.TYPE_RANK_TITLE.ordinal());
            titleEntity.setRankTheme(themeBean.getRankTheme());
            themeList.add(titleEntity);
            // rank
            for (int i = 0; i < 10; i++) {
                HomeThemeEntity rankEntity = new HomeThemeEntity();
                rankEntity.setViewType(HRecommendAdapter.ITEM_TYPE.TYPE_RANK.ordinal());
                rankEntity.setRankTheme(themeBean.getRankTheme());
                themeList.add(rankEntity);
            }

        }
    }

    private void initListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHome("");
            }
        });
    }

    /**
     * Returns null if the activity has nothing cached under this key; a cached object of another
     * type fails the cast with ClassCastException.
     */
    private GetHomeBean readGetHomeCache() {
        return (GetHomeBean) getAty().readCacheObject("homefragment_getHome");
    }

    public static HomeRecommendFragment newInstance() {
        return new HomeRecommendFragment();
    }
}
