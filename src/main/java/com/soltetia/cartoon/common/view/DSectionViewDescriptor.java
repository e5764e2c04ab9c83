/*
 * Mutable settings holder that section views read through getDescriptor: layout values, the manga
 * detail and read history, top-of-list and scroll listeners, and flags. Several getters are
 * aliases over one field. getDetail, getMangaDetail and getDetailEntity return the same object,
 * and each pair of grid or list top-listener getters does the same. Derived getters fall back when
 * data is missing: a manga id of 0 without a detail, and a no-op scroll listener when none is set.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.GetDetailEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;

public class DSectionViewDescriptor implements BaseDescriptor {

    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_COMPACT = 1;

    /**
     * -1 means nothing selected. DSectionView compares this value with section ids, not list
     * positions, and skips marking while it is -1.
     */
    private int selectedIndex = -1;
    /**
     * Passed unchanged to MangaSectionClickController.clickSection on every tap; stays -1 until
     * set.
     */
    private int pageIndex = -1;
    private int spanCount = 1;
    private boolean canScroll = false;
    private boolean sectionsVisible = true;
    private int offset = 0;

    /**
     * Shared by reference with DSectionView, which changes its section entities (read flag,
     * attached history) and its go-to-read flag in place.
     */
    private GetDetailEntity detail;
    /**
     * Attached by DSectionView to the section whose id matches selectedIndex.
     */
    private ReadhistoryInfoEntity readHistory;

    private MangaDetailGridView.IOnTopListener gridTopListener;     //GridView 到顶监听器
    private MyListView.IOnTopListener listTopListener;     //ListView 到顶监听器

    private boolean busy = false;
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public MangaDetailGridView.IOnTopListener getGridTopListener() {
        return gridTopListener;
    }

    public MyListView.IOnTopListener getListTopListener() {
        return listTopListener;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public int getOffset() {
        return offset;
    }

    public GetDetailEntity getDetail() {
        return detail;
    }

    public ReadhistoryInfoEntity getReadHistory() {
        return readHistory;
    }

    public boolean isSectionsVisible() {
        return sectionsVisible;
    }

    public boolean isCanScroll() {
        return canScroll;
    }

    public boolean isBusy() {
        return busy;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setSectionsVisible(boolean sectionsVisible) {
        this.sectionsVisible = sectionsVisible;
    }

    public void setGridTopListener(MangaDetailGridView.IOnTopListener gridTopListener) {
        this.gridTopListener = gridTopListener;
    }

    public void setListTopListener(MyListView.IOnTopListener listTopListener) {
        this.listTopListener = listTopListener;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void setDetail(GetDetailEntity detail) {
        this.detail = detail;
    }

    public void setReadHistory(ReadhistoryInfoEntity readHistory) {
        this.readHistory = readHistory;
    }

    /*
     * The names below are the ones the section views use: the manga detail, the tab (list) index,
     * the sort order, the top/scroll listeners and values read from the detail and read history.
     */

    private int sortOrder;
    private boolean showAd;
    private ScrollListener scrollListener;

    public interface ScrollListener {
        void onScrollToEnd();
    }

    public GetDetailEntity getMangaDetail() {
        return detail;
    }

    public GetDetailEntity getDetailEntity() {
        return detail;
    }

    /**
     * Returns 0 when no detail is set, so a missing detail and a real id of 0 cannot be told apart
     * here.
     */
    public int getMangaId() {
        return detail != null ? detail.getMangaId() : 0;
    }

    /** the list shown (words, rolls or episodes, in that order of the ones present); pageIndex holds the manga id */
    private int sectionIndex = 0;

    public int getSectionIndex() {
        return sectionIndex;
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public MangaDetailGridView.IOnTopListener getGridOnTopListener() {
        return gridTopListener;
    }

    public MyListView.IOnTopListener getListOnTopListener() {
        return listTopListener;
    }

    /** 阅读记录中的章节，没有阅读记录时为 -1 */
    public int getCurrentSectionId() {
        return readHistory != null ? readHistory.getSectionId() : -1;
    }

    public boolean isShowAd() {
        return showAd;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public ScrollListener getScrollListener() {
        // When unset, returns a new empty lambda on each call, so callers can invoke onScrollToEnd
        // without a null check. Setting null brings back this fallback.
        return scrollListener != null ? scrollListener : () -> { };
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
