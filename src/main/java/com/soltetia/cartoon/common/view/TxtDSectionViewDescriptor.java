/*
 * Holds the data and settings that TxtDSectionView reads: the book detail whose word list the view
 * reorders and replaces in place, the read history and section id used to mark the last read
 * section, and the list position used for purchase lookups and click callbacks. It also carries
 * the sort mode, two ad flags and the top listener. Fields are plain values behind getters and
 * setters with no checks.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.GetTxtDetailEntity;
import com.soltetia.cartoon.entity.TxtReadhistoryInfoEntity;

public class TxtDSectionViewDescriptor implements BaseDescriptor {

    //word 排序
    public static final int TYPE_FREE = 1;
    /**
     * TYPE_FREE (1) makes applyBookWords reverse the list once; TYPE_NORMAL (0) keeps the given
     * order.
     */
    public static final int TYPE_NORMAL = 0;

    private MyListView.IOnTopListener onTopListener;

    private GetTxtDetailEntity bookDetail;//小说详细信息
    private TxtReadhistoryInfoEntity readHistory;//阅读记录
    public TxtReadhistoryInfoEntity getReadHistory() {
        return readHistory;
    }

    public void setReadHistory(TxtReadhistoryInfoEntity readHistory) {
        this.readHistory = readHistory;
    }

    public GetTxtDetailEntity getBookDetail() {
        return bookDetail;
    }

    public void setBookDetail(GetTxtDetailEntity bookDetail) {
        this.bookDetail = bookDetail;
    }

    public boolean isDetailLoaded() {
        return detailLoaded;
    }

    public void setDetailLoaded(boolean detailLoaded) {
        this.detailLoaded = detailLoaded;
    }

    private boolean detailLoaded = false;

    public boolean isRightMargin() {
        return isRightMargin;
    }

    /**
     * While true, each section row's divider gets a right margin.
     */
    private boolean isRightMargin = true;

    public void setRightMargin(boolean rightMargin) {
        isRightMargin = rightMargin;
    }

    public long getSectionId() {
        return sectionId;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    /**
     * A value of -1 means no read section, and markReadSection then marks nothing.
     */
    private long sectionId = -1;//阅读记录章节id

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Key into the purchased sections map and the position passed to click callbacks; -1 until
     * set.
     */
    private int position = -1;

    private TxtDSectionView.Callback callback;

    public TxtDSectionView.Callback getCallback() {
        return callback;
    }

    public void setCallback(TxtDSectionView.Callback callback) {
        this.callback = callback;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * refreshSections overwrites this with the order it is given.
     */
    private int mode = TYPE_FREE;//默认倒排序

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    private int offset = 0;

    public boolean isShowAd() {
        return showAd;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    private boolean showAd = false;

    public boolean isAdAllowed() {
        return adAllowed;
    }

    public void setAdAllowed(boolean adAllowed) {
        this.adAllowed = adAllowed;
    }

    /**
     * The ad header refreshes only when both showAd and adAllowed are true.
     */
    private boolean adAllowed = true;

    public MyListView.IOnTopListener getOnTopListener() {
        return onTopListener;
    }

    public void setOnTopListener(MyListView.IOnTopListener onTopListener) {
        this.onTopListener = onTopListener;
    }

    public static int getTypeFree() {
        return TYPE_FREE;
    }

    public static int getTypeNormal() {
        return TYPE_NORMAL;
    }
}
