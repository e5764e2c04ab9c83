/*
 * Builds and publishes the data behind a short video home screen. loadAllVideoData asks
 * MHRApiClient for the home payload and hands it to handleHomeData. handleHomeData flattens
 * banners and sections into one ordered list of ShortVideoHomeBaseEntity rows, each tagged with an
 * item type, and pushes it to allVideoData. loadTabsData publishes a fixed tab list, and
 * loadRecentPlayVideoData publishes the first history entry. Each MutableLiveData stays private
 * and is exposed only through the view returned by AppExtKt.asLiveData, while refresh state and
 * scroll distance are written by callers through their setters.
 */
package com.soltetia.cartoon.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.soltetia.cartoon.base.BaseViewModel;
import com.soltetia.cartoon.bean.video.ShortVideoHistoryBean;
import com.soltetia.cartoon.bean.video.ShortVideoHomeBean;
import com.soltetia.cartoon.bean.video.ShortVideoHomeSectionBean;
import com.soltetia.cartoon.bean.video.ShortVideoHomeTabBean;
import com.soltetia.cartoon.bean.video.ShortVideoHomeVideoSectionBean;
import com.soltetia.cartoon.bean.video.ShortVideoItemBean;
import com.soltetia.cartoon.common.ext.AppExtKt;
import com.soltetia.cartoon.entity.video.ShortVideoHomeBaseEntity;
import com.soltetia.cartoon.entity.video.ShortVideoHomeItemEntity;
import com.soltetia.cartoon.entity.video.ShortVideoHomeListEntity;
import com.soltetia.cartoon.entity.video.ShortVideoHomeTitleEntity;
import com.soltetia.cartoon.entity.video.ShortVideoHomeTopBannerEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.HttpCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShortVideoHomeViewModel extends BaseViewModel {
    private final MutableLiveData<List<ShortVideoHomeTabBean>> _tabsData = new MutableLiveData<>();
    private final LiveData<List<ShortVideoHomeTabBean>> tabsData = AppExtKt.asLiveData(_tabsData);

    private final MutableLiveData<List<ShortVideoHomeBaseEntity>> _allVideoData = new MutableLiveData<>();
    private final LiveData<List<ShortVideoHomeBaseEntity>> allVideoData = AppExtKt.asLiveData(_allVideoData);

    private final MutableLiveData<ShortVideoItemBean> _recentPlayVideoData = new MutableLiveData<>();
    private final LiveData<ShortVideoItemBean> recentPlayVideoData = AppExtKt.asLiveData(_recentPlayVideoData);

    /**
     * Starts as true and, unlike the other fields, is handed out as the mutable flow itself, so
     * callers both read and write it; nothing in this class changes it.
     */
    private final MutableStateFlow<Boolean> scrollIdle = StateFlowKt.MutableStateFlow(true);

    /**
     * Has no value until setRefreshingState is first called; within this class, loadAllVideoData
     * only ever writes false to it, through onOver.
     */
    private final MutableLiveData<Boolean> _refreshingState = new MutableLiveData<>();
    private final LiveData<Boolean> refreshingState = AppExtKt.asLiveData(_refreshingState);

    private final MutableLiveData<Integer> _scrollDistance = new MutableLiveData<>();
    private final LiveData<Integer> scrollDistance = AppExtKt.asLiveData(_scrollDistance);

    @NotNull
    public final LiveData<List<ShortVideoHomeTabBean>> getTabsData() {
        return tabsData;
    }

    @NotNull
    public final LiveData<List<ShortVideoHomeBaseEntity>> getAllVideoData() {
        return allVideoData;
    }

    @NotNull
    public final LiveData<ShortVideoItemBean> getRecentPlayVideoData() {
        return recentPlayVideoData;
    }

    @NotNull
    public final MutableStateFlow<Boolean> getScrollIdle() {
        return scrollIdle;
    }

    @NotNull
    public final LiveData<Boolean> getRefreshingState() {
        return refreshingState;
    }

    public final void setRefreshingState(boolean state) {
        _refreshingState.setValue(state);
    }

    @NotNull
    public final LiveData<Integer> getScrollDistance() {
        return scrollDistance;
    }

    /**
     * Stores the latest scroll distance supplied by the caller; because it uses setValue, it must
     * be called on the main thread.
     */
    public final void updateScrollData(int scrollDistance) {
        _scrollDistance.setValue(scrollDistance);
    }

    public final void loadAllVideoData() {
        MHRApiClient.getShortVideoHome(new HttpCallback<ShortVideoHomeBean>() {
            @Override
            public void onOver() {
                setRefreshingState(false);
            }

            @Override
            public void onSuccess(@Nullable final ShortVideoHomeBean result) {
                handleHomeData(result);
            }
        });
    }

    /**
     * 处理首页短视频数据
     */
    private void handleHomeData(@Nullable final ShortVideoHomeBean dataBean) {
        // The list is built fresh on every call and always published at the end, so a null
        // payload, or one with no banners and no sections, replaces the feed with an empty list.
        ArrayList<ShortVideoHomeBaseEntity> arrayList = new ArrayList<>();
        Collection<?> banners = dataBean == null ? null : dataBean.getBanners();
        // A banner row is added only when the banner collection is non-null and non-empty, and it
        // is always the first row.
        if (banners != null && !banners.isEmpty()) {
            arrayList.add(new ShortVideoHomeTopBannerEntity(dataBean == null ? null : dataBean.getBanners()));
        }

        Collection<?> sectionCollection = dataBean == null ? null : dataBean.getSections();
        if (sectionCollection != null && !sectionCollection.isEmpty()) {
            List<ShortVideoHomeSectionBean> sections = dataBean == null ? null : dataBean.getSections();
            if (sections == null) {
                sections = CollectionsKt.emptyList();
            }
            // Each section that has a video section contributes one title row followed by rows
            // chosen by its show type; sections without one are skipped entirely, title included.
            for (ShortVideoHomeSectionBean sectionBean : sections) {
                ShortVideoHomeVideoSectionBean videoSection = sectionBean.getVideoSection();
                if (videoSection == null) {
                    continue;
                }
                arrayList.add(new ShortVideoHomeTitleEntity(sectionBean.getSectionId(), videoSection.getTitle(),
                        videoSection.getMore(),videoSection.getMoreTitle()));
                // Show types 0, 4, 3, 1 and 2 map to item types 4, 7, 6, 3 and 5; any other show
                // type leaves the section with just its title row.
                switch (videoSection.getShowType()) {
                    case 0:
                        //每行显示三条
                        List<ShortVideoItemBean> sectionItems = videoSection.getItems();
                        int itemSize = sectionItems == null ? 0 : sectionItems.size();
                        // lastRow is the item count divided by three, rounded up; for 7 items it
                        // is 3, for 6 items it is 2, and for no items it is 0 and the loop adds
                        // nothing.
                        int lastRow = itemSize % 3 == 0 ? (itemSize / 3) : (itemSize / 3 + 1);
                        for (int i = 0; i < itemSize; i++) {
                            List<ShortVideoItemBean> items = videoSection.getItems();
                            ShortVideoItemBean itemBean = items == null ? null : items.get(i);
                            int tempPos = i + 1;
                            // row is the 1-based row of this item in a three-per-row grid. With 7
                            // items the seventh (tempPos 7) gets row 3, equal to lastRow, so only
                            // it is flagged as last row; with 6 items the fourth to sixth all are.
                            int row = tempPos % 3 == 0 ? (tempPos / 3) : (tempPos / 3 + 1);
                            ShortVideoHomeItemEntity itemEntity =
                                    new ShortVideoHomeItemEntity(itemBean, row == lastRow);
                            itemEntity.setItemType(4);
                            arrayList.add(itemEntity);
                        }
                        break;
                    case 4:
                        //每行显示两条
                        List<ShortVideoItemBean> doubleItems = videoSection.getItems();
                        int doubleSize = doubleItems == null ? 0 : doubleItems.size();
                        // Same rounding for two per row: 5 items give lastRow 3, and only the
                        // fifth item (tempPos 5, row 3) gets the last-row flag; with 4 items the
                        // third and fourth both do.
                        int lastRow2 = doubleSize % 2 == 0 ? (doubleSize / 2) : (doubleSize / 2 + 1);
                        for (int i = 0; i < doubleSize; i++) {
                            List<ShortVideoItemBean> items = videoSection.getItems();
                            ShortVideoItemBean itemBean = items == null ? null : items.get(i);
                            int tempPos = i + 1;
                            int row = tempPos % 2 == 0 ? (tempPos / 2) : (tempPos / 2 + 1);
                            ShortVideoHomeItemEntity itemEntity =
                                    new ShortVideoHomeItemEntity(itemBean, row == lastRow2);
                            itemEntity.setItemType(7);
                            arrayList.add(itemEntity);
                        }
                        break;
                    case 3:
                        //列表条目
                        List<ShortVideoItemBean> items = videoSection.getItems();
                        int singleSize = items == null ? 0 : items.size();
                        for (int i = 0; i < singleSize; i++) {
                            List<ShortVideoItemBean> singleItems = videoSection.getItems();
                            ShortVideoItemBean itemBean = singleItems == null ? null : singleItems.get(i);
                            // In the list layout only the final item, at index singleSize - 1,
                            // gets true for the third constructor argument; the second argument is
                            // always false here.
                            ShortVideoHomeItemEntity itemEntity =
                                    new ShortVideoHomeItemEntity(itemBean, false, i == (singleSize - 1));
                            itemEntity.setItemType(6);
                            arrayList.add(itemEntity);
                        }
                        break;
                    // Show types 1 and 2 both wrap the whole item list, possibly null, in a single
                    // row; only the item type, 3 or 5, tells them apart.
                    case 1:
                        //整组视频作为一个条目
                        ShortVideoHomeBaseEntity listEntity =
                                new ShortVideoHomeListEntity(videoSection.getItems());
                        listEntity.setItemType(3);
                        arrayList.add(listEntity);
                        break;
                    case 2:
                        //整组视频作为一个条目
                        ShortVideoHomeBaseEntity listEntity2 =
                                new ShortVideoHomeListEntity(videoSection.getItems());
                        listEntity2.setItemType(5);
                        arrayList.add(listEntity2);
                        break;
                }
            }
        }
        // setValue requires the main thread, so this relies on onSuccess being delivered there.
        _allVideoData.setValue(arrayList);
    }

    /**
     * Publishes a fixed two-tab list straight away, with no request and no failure path.
     */
    public final void loadTabsData() {
        List<ShortVideoHomeTabBean> result = CollectionsKt.listOf(
                new ShortVideoHomeTabBean("找剧", 1),
                new ShortVideoHomeTabBean("追剧", 3));
        _tabsData.setValue(result);
    }

    public final void loadRecentPlayVideoData() {
        MHRApiClient.getShortVideoHistory(0, 1, new HttpCallback<ShortVideoHistoryBean>() {
            @Override
            public void onSuccess(@Nullable final ShortVideoHistoryBean data) {
                // Only the first entry of the returned history list is used; a null response, a
                // null list or an empty list leaves recentPlayVideoData at its previous value, so
                // observers see no update.
                if (data == null) {
                    return;
                }
                List<ShortVideoItemBean> historys = data.getHistorys();
                if (historys == null) {
                    return;
                }
                ShortVideoItemBean recentItem = CollectionsKt.firstOrNull(historys);
                if (recentItem != null) {
                    _recentPlayVideoData.setValue(recentItem);
                }
            }
        });
    }
}
