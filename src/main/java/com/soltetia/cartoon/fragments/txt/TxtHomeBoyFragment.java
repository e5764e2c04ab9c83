/*
 * Builds the boy-category novel home page as a pull-to-refresh list of rows fetched from the home
 * endpoint with category 1. initView wires up the RecyclerView, the adapter, a row decoration and
 * scroll forwarding. It then calls initData, which hands the adapter an empty sectionsList and
 * starts a first load that may be answered from the boy-page cache. A pull gesture calls
 * getBookHome(true), which skips the cache. Each successful answer empties sectionsList, and
 * setHomeData refills it with one TxtHomeEntity per banner block, menu block and usable section,
 * each tagged with a row type code, before passing it to the adapter again.
 */
package com.soltetia.cartoon.fragments.txt;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.txt.TxtHomeAdapter;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.bean.txt.TxtHomeBean;
import com.soltetia.cartoon.bean.txt.TxtHomeBookSectionBean;
import com.soltetia.cartoon.bean.txt.TxtHomeRankSectionBean;
import com.soltetia.cartoon.bean.txt.TxtHomeRecommendSectionBean;
import com.soltetia.cartoon.bean.txt.TxtHomeTopicSectionBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.txt.TxtHomeBannerEntity;
import com.soltetia.cartoon.entity.txt.TxtHomeEntity;
import com.soltetia.cartoon.entity.txt.TxtHomeMenusEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.brinotor.http.exception.HttpException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 小说首页：男生
 */

public class TxtHomeBoyFragment extends BaseFragment {

    /**
     * Vertical list that shows the rows of sectionsList through txtHomeAdapter.
     */
    private RecyclerView mTxtHomeRecycler;
    private TxtHomeAdapter txtHomeAdapter;
    /**
     * Rows in display order. The list is created in initData and is cleared and rebuilt on every
     * successful load, so it must exist before getBookHome is first called.
     */
    private List<TxtHomeEntity> sectionsList;
    private RefreshLayout refreshLayout;
    /**
     * Holds the banner section built by the latest setHomeData call that found banners; each such
     * call replaces it.
     */
    private TxtHomeBannerEntity BannerSection;
    private final int type = 1;

    /**
     * Requests category 1 of the home data. isRefresh tells the callbacks whether a pull gesture
     * started the call, so only then is the refresh header closed, and only a non-refresh call
     * offers cached data.
     */
    private void getBookHome(boolean isRefresh) {
        MHRApiClient.getBookHome(1, new MHRCallbackListener<TxtHomeBean>() {
            @Override
            public void onCustomException(String errorCode, String msg) {
                // A refresh that ends in a server-reported error closes the header in the failed
                // state and leaves the current rows as they are.
                if (isRefresh) {
                    refreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onFailure(HttpException exception) {
                // A network failure during a refresh closes the header the same failed way; a
                // first load that fails leaves the page empty.
                if (isRefresh) {
                    refreshLayout.finishRefresh(false);
                }
            }

            @Override
            public TxtHomeBean onAsyncPreRequest() {
                TxtHomeBean result = null;
                // On the first load the saved boy-page copy is returned so a cached page can be
                // served; on a refresh null is returned and no cached copy is offered.
                if (!isRefresh) {
                    result = SaveObjectController.getBoyHomeV3();
                }
                return result;
            }

            @Override
            public void onAsyncPreSuccess(TxtHomeBean result) {
                // Only a non-null result is written to the boy-page cache.
                if (result == null) return;
                SaveObjectController.saveBoyHomeV3(result);
            }

            @Override
            public void onSuccess(TxtHomeBean result, boolean isAsync) {
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
                // setHomeData only appends rows, so without this clear a reload would add the new
                // rows after the old ones. If result is null, setHomeData returns at once and the
                // page stays empty.
                sectionsList.clear();
                txtHomeAdapter.notifyDataSetChanged();
                setHomeData(result);
            }

            @Override
            public void onOver() {

            }
        });
    }

    private void initData() {
        // 上拉控件无用,刷新控件只刷新本fragment内容
        refreshLayout.setEnableLoadMore(false);
        // Touches on the content are turned off while a refresh runs, so the list cannot be
        // scrolled or tapped until the reload ends.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getBookHome(true);
            }
        });
        // The adapter gets the empty list before the request, so it has data to draw from the
        // start.
        sectionsList = new ArrayList<>();
        txtHomeAdapter.notifyAdapter(sectionsList);
        getBookHome(false);
    }

    /**
     * Appends rows to sectionsList in a fixed order: the banner row (type 0), the menu row (type
     * 1), then one row per section in response order. For example, two banners, a menu list and
     * the sections [book with showType 2, rank] yield the row types 0, 1, 3, 6.
     */
    private void setHomeData(TxtHomeBean result) {
        if (result == null) {
            return;
        }
        //banner
        if (!StringUtils.isListEmpty(result.getBanners())) {
            // 添加TxtHomeBannerEntity到sectionsList
            BannerSection = new TxtHomeBannerEntity();
            ArrayList<TxtHomeBannerEntity.BannerEntity> bannerEntityList = new ArrayList<>();
            for (TxtHomeBean.Banner banner : result.getBanners()) {
                // Null banners are skipped, so [b1, null, b2] gives two entities. A banner list
                // holding only nulls still adds a banner row, with an empty entity list.
                if (banner == null) continue;
                // BannerEntity is an inner class, so each entity is created bound to this
                // BannerSection instance.
                TxtHomeBannerEntity.BannerEntity bannerEntity = BannerSection.new BannerEntity(banner);
                bannerEntityList.add(bannerEntity);
            }
            BannerSection.setBanner(true);
            BannerSection.setBannerEntities(bannerEntityList);
            TxtHomeEntity txtHomeBannerEntity = new TxtHomeEntity();
            txtHomeBannerEntity.setBannerSection(BannerSection);
            txtHomeBannerEntity.setType(0);
            sectionsList.add(txtHomeBannerEntity);
        }

        //menu
        if (!StringUtils.isListEmpty(result.getMenus())) {
            // 添加menus到sectionsList
            ArrayList<TxtHomeBean.Menu> menuArrayList = new ArrayList<>();
            menuArrayList.clear();
            // Copies the menus one by one, in response order, into a new list that the menu entity
            // owns.
            for (int i = 0; i < result.getMenus().size(); i++) {
                menuArrayList.add(result.getMenus().get(i));
            }
            TxtHomeMenusEntity txtHomeMenusEntity = new TxtHomeMenusEntity();
            txtHomeMenusEntity.setMenus(menuArrayList);
            TxtHomeEntity menuEntity = new TxtHomeEntity();
            menuEntity.setMenusEntity(txtHomeMenusEntity);
            menuEntity.setType(1);
            sectionsList.add(menuEntity);
        }

        List<TxtHomeBean.Section> sections = result.getSections();
        if (sections != null) {
            for (int i = 0; i < sections.size(); i++) {
                // Section types other than 1 to 4 add no row.
                switch (sections.get(i).getType()) {
                    case 1:
                        // 书籍区块,按showType区分显示类型
                        TxtHomeBookSectionBean bookSectionBean = sections.get(i).getBookSection();
                        // A section whose item list is empty is dropped; the topic, rank and
                        // recommend cases below apply the same rule.
                        if (!StringUtils.isListEmpty(bookSectionBean.getItems())) {
                            TxtHomeEntity bookSection = new TxtHomeEntity();
                            // showType 0, 2 and 4 map to row types 2, 3 and 4; any other showType
                            // adds nothing even when items exist.
                            if (bookSectionBean.getShowType() == 0) {
                                bookSection.setId(sections.get(i).getId());
                                bookSection.setBookSection(bookSectionBean);
                                bookSection.setType(2);
                                sectionsList.add(bookSection);
                            } else if (bookSectionBean.getShowType() == 2) {
                                bookSection.setId(sections.get(i).getId());
                                bookSection.setBookSection(bookSectionBean);
                                bookSection.setType(3);
                                sectionsList.add(bookSection);
                            } else if (bookSectionBean.getShowType() == 4) {
                                bookSection.setId(sections.get(i).getId());
                                bookSection.setBookSection(bookSectionBean);
                                bookSection.setType(4);
                                sectionsList.add(bookSection);
                            }
                        }
                        break;
                    case 2:
                        TxtHomeTopicSectionBean topicSectionBean = sections.get(i).getTopicSection();
                        if (!StringUtils.isListEmpty(topicSectionBean.getItems())) {
                            TxtHomeEntity topicSection = new TxtHomeEntity();
                            topicSection.setId(sections.get(i).getId());
                            topicSection.setTopicSection(topicSectionBean);
                            topicSection.setType(5);
                            sectionsList.add(topicSection);
                        }
                        break;
                    case 3:
                        // 排行区块
                        TxtHomeRankSectionBean rankSectionBean = sections.get(i).getRankSection();
                        if (!StringUtils.isListEmpty(rankSectionBean.getItems())) {
                            TxtHomeEntity rankSection = new TxtHomeEntity();
                            rankSection.setId(sections.get(i).getId());
                            rankSection.setRankSection(rankSectionBean);
                            rankSection.setType(6);
                            sectionsList.add(rankSection);
                        }
                        break;
                    case 4:
                        // 推荐区块
                        TxtHomeRecommendSectionBean recommendSectionBean = sections.get(i).getRecommendSection();
                        if (!StringUtils.isListEmpty(recommendSectionBean.getItems())) {
                            TxtHomeEntity recommendSection = new TxtHomeEntity();
                            recommendSection.setId(sections.get(i).getId());
                            recommendSection.setRecommendSection(recommendSectionBean);
                            recommendSection.setType(7);
                            sectionsList.add(recommendSection);
                        }
                        break;
                }
            }
        }
        // Hands the rebuilt list to the adapter once, after every row has been added.
        txtHomeAdapter.notifyAdapter(sectionsList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.txt_fragment_boy;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView(View view) {
        mTxtHomeRecycler = view.findViewById(R.id.recycler_txt_home);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mTxtHomeRecycler.setLayoutManager(linearLayoutManager);
        txtHomeAdapter = new TxtHomeAdapter(getActivity(), getChildFragmentManager());
        mTxtHomeRecycler.setAdapter(txtHomeAdapter);
        mTxtHomeRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                // Position 1 is the menu row when banners are present and otherwise the first row
                // after it. It gets a negative top offset equal to space_43, which pulls it up by
                // that amount over the bottom of row 0.
                if (itemPosition == 1) {
                    outRect.top = (int) -getResources().getDimension(R.dimen.space_43);
                }
            }
        });
        // Each vertical scroll distance dy is forwarded to the parent's calculatePercent. The cast
        // means this fragment must be hosted as a child of a TxtFragment.
        mTxtHomeRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ((TxtFragment) getParentFragment()).calculatePercent(dy);
            }
        });
        // refreshLayout is looked up before initData runs, because initData configures it and the
        // request callbacks use it.
        refreshLayout = view.findViewById(R.id.refreshLayout);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter exists only once initView has run, hence the null check before calling its
        // onDestroy.
        if (txtHomeAdapter != null) {
            txtHomeAdapter.onDestroy();
        }
    }

    @Override
    protected void initListeners() {

    }
}
