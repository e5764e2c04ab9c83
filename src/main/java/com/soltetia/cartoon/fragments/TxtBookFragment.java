/*
 * Builds and shows a feed of novel home content. initGetBookHome fetches a GetHomeV2Bean through
 * MHRApiClient; it may first offer the cached copy from SaveObjectController. getHomeBaseEntities
 * flattens the banners, menus, the VIP block and the typed sections into an ordered list of
 * HomeBaseEntity rows, each tagged with a HomeModularAdapter item type. onCustomData swaps that
 * list into the shared adapter. The adapter's item count decides whether the loading overlay, the
 * no-data view or the feed is shown. The first time the screen becomes visible, a load that may
 * use the cache starts; pull-to-refresh and the retry button start fresh loads.
 */
package com.soltetia.cartoon.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.NewSearchActivity;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.bean.GetHomeV2Bean;
import com.soltetia.cartoon.bean.GetHomeV2Bean.Banner;
import com.soltetia.cartoon.bean.GetHomeV2Bean.Sections;
import com.soltetia.cartoon.bean.ModularBookListSectionBean;
import com.soltetia.cartoon.bean.ModularBookListSectionBean.BookListSectionItem;
import com.soltetia.cartoon.bean.ModularBookSectionBean;
import com.soltetia.cartoon.bean.ModularBookSectionBean.BookSectionItem;
import com.soltetia.cartoon.bean.ModularTopicSectionBean;
import com.soltetia.cartoon.bean.ModularTopicSectionBean.TopicSectionItem;
import com.soltetia.cartoon.bean.ad.MultiBannerAdBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.MyRecyclerView;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.entity.HomeBaseEntity;
import com.soltetia.cartoon.entity.HomeHeadEntity;
import com.soltetia.cartoon.entity.ModularBannerEntity;
import com.soltetia.cartoon.entity.ModularBannerEntity.BannerEntity;
import com.soltetia.cartoon.entity.ModularMangaEntity;
import com.soltetia.cartoon.entity.ModularMangaSectionEntity;
import com.soltetia.cartoon.fragments.home.HomeModularAdapter;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

@Deprecated
public class TxtBookFragment extends BaseFragment{

    private MyRecyclerView mContentRv;
    /**
     * Overlay holding the progress and no-data views; it is hidden once the adapter has at least
     * one row.
     */
    private View mLoadDataVi;
    private View mProgress;
    private View mNoData;
    private View mErrorRefresh;
    private ImageView mSearchIv;
    /**
     * Kept across view re-creation: initView builds it only while it is null, so a rebuilt view
     * reattaches the rows it already has.
     */
    private HomeModularAdapter homeModularAdapter;
    private SwipeToLoadLayout swipeToLoadLayout;
    @Override
    protected int getLayoutId() {
        return R.layout.frg_txtbook;
    }

    @Override
    protected void init() {


    }

    @Override
    protected void initListeners() {
        // initListeners relies on mSearchIv and swipeToLoadLayout, which initView assigns, so it
        // must run after initView.
        mSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewSearchActivity.intoActivity(view.getContext(), 3);
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh passes true, so the cached copy is not offered first.
                initGetBookHome(true);
            }
        });
    }

    @Override
    protected void initView(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        // Sets the toolbar height from ScreenUtils.getToolbarHeight instead of the layout's own
        // value.
        layoutParams.height = ScreenUtils.getToolbarHeight(getActivity());
        toolbar.setLayoutParams(layoutParams);
        mSearchIv =  view.findViewById(R.id.iv_search);
        mLoadDataVi=view.findViewById(R.id.ll_load_data);
         mProgress= view.findViewById(R.id.ll_progress);
         mNoData = view.findViewById(R.id.ll_no_data);
         mErrorRefresh = view.findViewById(R.id.iv_error_refresh);
        // The initial state is "loading": progress visible and no-data hidden until a request
        // finishes.
        mNoData.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        swipeToLoadLayout=view.findViewById(R.id.swipeToLoadLayout);
        mContentRv=view.findViewById(R.id.swipe_target);
        mContentRv.setLayoutManager(new MyLinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));

        if(homeModularAdapter==null) {
            FragmentActivity activity = getActivity();
            // Without an attached activity the adapter cannot be built, so the method returns
            // before it sets the adapter on the list.
            if (activity == null) {
                return;
            }

            homeModularAdapter=new HomeModularAdapter(activity);


        }
        // Rolling starts here; onPause and onResume toggle it afterwards.
        homeModularAdapter.setBannerRoll(true);
        mContentRv.setAdapter(homeModularAdapter);
    }
    /**
     * Shown only when a load fails or yields nothing while the adapter is empty. The retry
     * listener is set again on each call.
     */
    public void noData() {
        mLoadDataVi.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        mErrorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry starts a fresh load and swaps the no-data view back to the progress
                // view until onCustomData or a failure callback runs.
                initGetBookHome(true);
                mNoData.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * The null check covers calls that arrive before initView has built the adapter.
     */
    public void setBannerRoll(boolean bannerRoll) {
        if (homeModularAdapter != null) {
            homeModularAdapter.setBannerRoll(bannerRoll);
        }
    }

    @Override
    public boolean onScreenFirstVisiable() {
        boolean result = super.onScreenFirstVisiable();
        // Acts only when the base class returns false. If nothing is displayed yet, it restores
        // the loading state first, then starts a load that may show cached data.
        if (!result) {
            if (mLoadDataVi != null && homeModularAdapter != null && homeModularAdapter.getItemCount() == 0) {
                mLoadDataVi.setVisibility(View.VISIBLE);
                mNoData.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
            }
            initGetBookHome(false);
        }
        return result;
    }
    @Override
    public void onPause() {
        super.onPause();
        setBannerRoll(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setBannerRoll(true);
    }
    @NonNull
    private ArrayList<HomeBaseEntity> getHomeBaseEntities(GetHomeV2Bean datas) {
        ArrayList<HomeBaseEntity> entities = new ArrayList<>();
        // The banner block, and with it any dynamic ad insertion, exists only when the response
        // has at least one banner.
        if (!StringUtils.isListEmpty(datas.getBanners())) {
            ModularBannerEntity entity = new ModularBannerEntity();
            ArrayList<BannerEntity> bannerEntities = new ArrayList<>();
            for (Banner banner : datas.getBanners()) {
                if (null == banner) continue;
                bannerEntities.add(entity.new BannerEntity(banner));
            }
            // 加入动态广告
            ArrayList<BannerEntity> bannerEntities2 = null;
            if (datas.getNewBannerAd() != null && datas.getNewBannerAd().getAdIndexPosition() != null) {
                bannerEntities2 = new ArrayList<>();
                for (int i = 0; i < datas.getNewBannerAd().getAdIndexPosition().length; i++) {
                    // Ad positions are 1-based, so 1 means the front. Entry i of
                    // getAdIndexPosition pairs with entry i of getAds.
                    int position = datas.getNewBannerAd().getAdIndexPosition()[i] - 1;
                    if (StringUtils.isIndexInRange(position, bannerEntities.size())) {
                        // Each accepted ad is inserted, and the last banner is then moved to the
                        // front of the surplus list, so the visible count stays fixed. Example:
                        // banners [A,B,C] with one ad X at position 2 gives index 1, so [A,X,B,C]
                        // becomes [A,X,B] with surplus [C].
                        bannerEntities.add(position, entity.new BannerEntity((MultiBannerAdBean) datas.getNewBannerAd().getAds().get(i)));
                        if (!StringUtils.isListEmpty(bannerEntities)) {
                            bannerEntities2.add(0, bannerEntities.get(bannerEntities.size() - 1));
                            bannerEntities.remove(bannerEntities.size() - 1);
                        }
                    }
                }
            }
            entity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_BANNER);
            entity.setBanner(true);
            entity.setNovel(true);
            entity.setBannerEntities(bannerEntities);
            // The surplus list stays null when the response has no ad positions.
            entity.setBannerEntitiesSurplus(bannerEntities2);
            entities.add(entity);
        }
        // Tracks whether any row group precedes the current one, so that a spacer is placed only
        // between groups and never before the first.
        boolean haveData = false;
        // 小说封装成对象
        if(!StringUtils.isListEmpty(datas.getMenus())){
            HomeHeadEntity headEntity =new HomeHeadEntity(datas.getMenus());
            headEntity.setNovel(true);
            headEntity.setNotices(datas.getNotices());
            headEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_HEAD);
            entities.add(headEntity);
            haveData=true;
        }
        // VIP专区空间
        if (datas.getLayoutType() == 1) {
            HomeHeadEntity entity = new HomeHeadEntity(datas.getVipMenus());
            entity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_VIP_LOGIN);
            entity.setHead(true);
            entity.setNovel(true);
            entities.add(entity);
            haveData = true;
        }
        if (!StringUtils.isListEmpty(datas.getSections())) {
            for (Sections sections : datas.getSections()) {
                if (null == sections) continue;
                // Type 5 is a book section. It is skipped, with no spacer and no change to
                // haveData, when it is null or has no items.
                if (sections.getType() == 5) {
                    ModularBookSectionBean bookSection = sections.getBookSection();
                    if (null == bookSection || StringUtils.isListEmpty(bookSection.getItems())) continue;
                    if (haveData) {
                        HomeBaseEntity baseEntity = new HomeBaseEntity();
                        baseEntity.setNovel(true);
                        baseEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_SPACING);
                        entities.add(baseEntity);
                    }
                    // title数据
                    if (!StringUtils.isBlank(bookSection.getIcon()) || !StringUtils.isBlank(bookSection.getTitle())) {
                        HomeBaseEntity baseEntity = new HomeBaseEntity();
                        baseEntity.setImageUrl(bookSection.getIcon());
                        baseEntity.setContentTv(bookSection.getTitle());
                        baseEntity.setNovel(true);
                        baseEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_TABLE);
                        // Text-only sections (show type 4) set goneSpace to 1 on both their title
                        // and "more" rows.
                        baseEntity.setGoneSpace(bookSection.getShowType() == 4 ? 1 : 0);
                        // With showMore 1 the title row is clickable too. It carries skip type 1,
                        // the section id, the title and the show-more type, as the trailing "more"
                        // row does.
                        if (bookSection.getShowMore() == 1) {
                            baseEntity.setSkipType(1);
                            baseEntity.setId(sections.getId());
                            baseEntity.setTitle(bookSection.getTitle());
                            baseEntity.setBookType(bookSection.getShowMoreType());
                        }
                        entities.add(baseEntity);
                    }
                    // 内容数据
                    if (bookSection.getShowType() == 0) {// 一行三个
                        splitMangaLimit(entities, bookSection.getItems(), 3);
                    } else if (bookSection.getShowType() == 1) {// 一行两个
                        splitMangaLimit(entities, bookSection.getItems(), 2);
                    } else if (bookSection.getShowType() == 2) {// 多行一个
                        // Show type 2 puts the first book alone in a one-per-row view. It then
                        // removes that book from the section's own list and splits the rest three
                        // per row. Example: 5 items give one single row and then rows of 3 and 1.
                        ArrayList<BookSectionItem> bookSectionItems = bookSection.getItems();
                        BookSectionItem bookSectionItem = bookSectionItems.get(0);
                        ModularMangaEntity mangaEntity = new ModularMangaEntity();
                        mangaEntity.setNovel(true);
                        ModularMangaSectionEntity sectionEntity = new ModularMangaSectionEntity(bookSectionItem, true);
                        ArrayList<ModularMangaSectionEntity> results = new ArrayList<>();
                        results.add(sectionEntity);
                        mangaEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_ONE_MANGA_VIEW);
                        mangaEntity.setMangaSectionEntities(results);
                        mangaEntity.setSkipType(5);
                        entities.add(mangaEntity);
                        // This removal changes the list held by the response bean itself.
                        bookSectionItems.remove(0);
                        if (!StringUtils.isListEmpty(bookSectionItems)) {
                            splitMangaLimit(entities, bookSectionItems, 3);
                        }
                    } else if (bookSection.getShowType() == 3) {// 一行一个
                        splitMangaLimit(entities, bookSection.getItems(), 1);
                    } else if (bookSection.getShowType() == 4) {// 一行文本
                        // -1 selects one book per row rendered as TYPE_TXT_READ; see
                        // splitMangaLimit.
                        splitMangaLimit(entities, bookSection.getItems(), -1);// 此处设置常量 -1 做特殊使用
                    }
                    // 更多数据
                    if (bookSection.getShowMore() == 1) {
                        HomeBaseEntity baseEntity = new HomeBaseEntity();
                        baseEntity.setSkipType(1);
                        baseEntity.setId(sections.getId());
                        baseEntity.setTitle(bookSection.getTitle());
                        baseEntity.setContentTv(bookSection.getMoreTitle());
                        baseEntity.setNovel(true);
                        baseEntity.setBookType(bookSection.getShowMoreType());
                        baseEntity.setGoneSpace(bookSection.getShowType() == 4 ? 1 : 0);
                        entities.add(baseEntity);
                    }
                } else if (sections.getType() == 2) {// 将推荐按照轮播图处理
                    ModularTopicSectionBean topicSection = sections.getTopicSection();
                    if (null == topicSection || StringUtils.isListEmpty(topicSection.getItems())) continue;
                    if (haveData) {
                        HomeBaseEntity baseEntity = new HomeBaseEntity();
                        baseEntity.setNovel(true);
                        baseEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_SPACING);
                        entities.add(baseEntity);
                    }
                    ModularBannerEntity entity = new ModularBannerEntity();
                    ArrayList<BannerEntity> bannerEntities = new ArrayList<>();
                    for (TopicSectionItem topicSectionItem : topicSection.getItems()) {
                        if (null == topicSectionItem) continue;
                        bannerEntities.add(entity.new BannerEntity(topicSectionItem));
                    }

                    entity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_DISSERTATION);
                    entity.setBanner(false);
                    entity.setNovel(true);
                    entity.setBannerEntities(bannerEntities);
                    entities.add(entity);
                } else if (sections.getType() == 3) {// 推荐话题
                    // Type 3 sections add nothing, and because continue skips the end of the loop,
                    // haveData is left unchanged.
                    continue;
                } else if (sections.getType() == 4) {// 推荐书单
                    // Type 4 book-list sections follow the same spacer, title, content and "more"
                    // pattern, but with skip type 4, no show-more type and items always two per
                    // row.
                    ModularBookListSectionBean booklistSection = sections.getBooklistSection();
                    if (null == booklistSection || StringUtils.isListEmpty(booklistSection.getItems())) {
                        continue;
                    }
                    if (haveData) {
                        HomeBaseEntity baseEntity = new HomeBaseEntity();
                        baseEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_SPACING);
                        baseEntity.setNovel(true);
                        entities.add(baseEntity);
                    }
                    // title
                    if (!StringUtils.isBlank(booklistSection.getIcon()) || !StringUtils.isBlank(booklistSection.getTitle())) {
                        HomeBaseEntity baseEntity = new HomeBaseEntity();
                        baseEntity.setImageUrl(booklistSection.getIcon());
                        baseEntity.setContentTv(booklistSection.getTitle());
                        baseEntity.setNovel(true);
                        baseEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_TABLE);
                        if (booklistSection.getShowMore() == 1) {
                            baseEntity.setSkipType(4);
                            baseEntity.setId(sections.getId());
                            baseEntity.setTitle(booklistSection.getTitle());
                        }
                        entities.add(baseEntity);
                    }
                    // 内容
                    splitBookListLimit(entities, sections.getBooklistSection().getItems(), 2);// 一行两个
                    // 更多
                    if (booklistSection.getShowMore() == 1) {
                        HomeBaseEntity baseEntity = new HomeBaseEntity();
                        baseEntity.setSkipType(4);
                        baseEntity.setId(sections.getId());
                        baseEntity.setTitle(booklistSection.getTitle());
                        baseEntity.setContentTv(booklistSection.getMoreTitle());
                        baseEntity.setNovel(true);
                        entities.add(baseEntity);
                    }
                }
                // Reached only by sections that added rows or had an unhandled type. It makes the
                // next emitted section start with a spacer.
                haveData = true;
            }
        }

        // The trailing spacer is always appended, so the returned list is never empty, even for a
        // response with no banners, menus or sections.
        HomeBaseEntity entity  =new HomeBaseEntity();
        entity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_SPACING);
        entity.setNovel(true);
        entities.add(entity);
        return entities;
    }
    /**
     * isUpData true skips the cached copy. false offers SaveObjectController's stored home data
     * through onAsyncPreRequest before the network result arrives.
     */
    private void initGetBookHome(boolean isUpData){
        MHRApiClient.getBookHomeV2(new MHRCallbackListener<GetHomeV2Bean>() {
            @Override
            public GetHomeV2Bean onAsyncPreRequest() {
                if (isUpData) {
                    return null;
                } else {
                    return SaveObjectController.getHomeV2Book();
                }
            }
            @Override
            public Object onAsyncCustomData(GetHomeV2Bean datas, boolean isSuccess) {
                // A null bean yields null, which onCustomData treats as "no data".
                if (null == datas) return null;
                // 有新数据就保存
                if (isSuccess) {
                    SaveObjectController.saveHomeV2Book(datas);
                }
               // onCustomData casts its argument to the list that this method returns.
               return getHomeBaseEntities(datas);
            }
            @Override
            public void onOver() {
                // Stops the pull-to-refresh spinner whatever the outcome.
                swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(HttpException e) {
                // Failures show the no-data view only when nothing is displayed, so earlier cached
                // or network rows stay visible.
                if (homeModularAdapter.getItemCount() == 0) {
                    noData();
                }
            }
            @Override
            public void onCustomData(Object object, boolean success) {
                if (null == object) {
                    if (homeModularAdapter.getItemCount() == 0) {
                        noData();
                    }
                } else {
                    ArrayList<HomeBaseEntity> entities = (ArrayList<HomeBaseEntity>) object;
                    // Clear and then append replace the whole feed rather than merging it with the
                    // previous rows.
                    homeModularAdapter.clear();
                    homeModularAdapter.append(entities);
                    homeModularAdapter.notifyDataSetChanged();
                    // The overlay is hidden only when the new list actually produced rows.
                    if (mLoadDataVi != null && homeModularAdapter.getItemCount() != 0) {
                        mLoadDataVi.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onCustomException(String httpCode, String errorMessage) {
                if (homeModularAdapter.getItemCount() == 0) {
                    noData();
                }
            }

        });
    }
    /**
     * 拆分书单
     *
     * @param entities
     * @param bookInfoList
     * @param splitCount
     */
    private void splitBookListLimit(ArrayList<HomeBaseEntity> entities, ArrayList<BookListSectionItem> bookInfoList, int splitCount) {
        // Groups book-list items into rows of splitCount. Item types exist only for 3, 2 and 1,
        // and every row gets skip type 6.
        int size = splitCount;
        int bookInfoCount = bookInfoList.size();
        // Ceiling division: 5 items in rows of 2 give 5 % 2 = 1, so 5 / 2 + 1 = 3 rows.
        int listCount = bookInfoCount % size == 0 ? bookInfoCount / size : bookInfoCount / size + 1;
        for (int i = 0; i < listCount; i++) {
            ModularMangaEntity entity = new ModularMangaEntity();
            ArrayList<ModularMangaSectionEntity> tempEntities = new ArrayList<>();
            for (int j = 0; j < size; j++) {
                int index = i * size + j;
                // The last row may be partial. Once the index passes the item count, the row stops
                // filling.
                if (StringUtils.isIndexInRange(index, bookInfoCount)) {
                    tempEntities.add(new ModularMangaSectionEntity(bookInfoList.get(i * size + j)));
                } else {
                    break;
                }
            }
            if (size == 3) {
                entity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_THREE_MANGA_VIEW);
            } else if (size == 2) {
                entity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_TWO_MANGA_VIEW);
            } else if (size == 1) {
                entity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_ONE_MANGA_VIEW);
            }
            entity.setSkipType(6);
            entity.setMangaSectionEntities(tempEntities);
            entities.add(entity);
        }
    }

    /**
     * 拆分内容专区
     *
     * @param entities
     * @param mangaInfoList
     * @param splitCount
     */
    private void splitMangaLimit(ArrayList<HomeBaseEntity> entities, ArrayList<BookSectionItem> mangaInfoList, int splitCount) {
        // Maps the -1 text-mode marker to one item per row, so it is never used as a divisor or a
        // loop bound.
        int size = 0;
        if (splitCount == -1) {
            size = 1;
        } else {
            size = splitCount;
        }
        int mangaInfoCount = mangaInfoList.size();
        // Ceiling division: 7 items in rows of 3 give 3 rows, [0,1,2], [3,4,5] and [6]. An empty
        // list gives 0 rows.
        int listCount = mangaInfoCount % size == 0 ? mangaInfoCount / size : mangaInfoCount / size + 1;
        for (int i = 0; i < listCount; i++) {
            ModularMangaEntity entity = new ModularMangaEntity();
            ArrayList<ModularMangaSectionEntity> tempEntities = new ArrayList<>();
            for (int j = 0; j < size; j++) {
                int index = i * size + j;
                if (StringUtils.isIndexInRange(index, mangaInfoCount)) {
                    // The second constructor argument is false only for three-per-row layouts and
                    // true for the 2, 1 and text layouts.
                    tempEntities.add(new ModularMangaSectionEntity(mangaInfoList.get(i * size + j), size == 3 ? false : true));
                } else {
                    break;
                }
            }
            // The item type is chosen from the original splitCount, not from size, so -1 gets
            // TYPE_TXT_READ even though its rows hold one item, as rows of 1 do.
            if (splitCount == 3) {
                entity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_THREE_MANGA_VIEW);
            } else if (splitCount == 2) {
                entity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_TWO_MANGA_VIEW);
            } else if (splitCount == 1) {
                entity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_ONE_MANGA_VIEW);
            } else if (splitCount == -1) {
                entity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_TXT_READ);
            }
            entity.setMangaSectionEntities(tempEntities);
            entity.setSkipType(5);
            entities.add(entity);
        }
    }
}
