/*
 * Holds one read-history row: a slot for each of three kinds of history, an int readhistoryType, a
 * display string titleView, and four booleans for the row's list state, all false at start. Every
 * field has its own setter and nothing links them, so setting readhistoryType neither fills nor
 * clears any slot.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * One history row: a manga, novel or outside-source history (readhistoryType) with the
 * row's state.
 */
public class ChangedReadhistoryEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private TxtReadhistoryInfoEntity bookReadhistory;
    private ReadhistoryInfoEntity mangaReadhistory;
    /**
     * Stored without checks against the three history fields.
     */
    private int readhistoryType;
    private SomanHistoryInfoEntity somanHistory;
    /**
     * Null until setTitleView is called; this class never derives it from the history entries.
     */
    private String titleView;
    private boolean select;
    private boolean detailLoadSuccess;
    /**
     * last and showTitleSpace are only stored here; the code that sets them decides which row is
     * last and which gets space.
     */
    private boolean last;
    private boolean showTitleSpace;

    public ChangedReadhistoryEntity() {
    }

    public TxtReadhistoryInfoEntity getBookReadhistory() {
        return bookReadhistory;
    }

    public ReadhistoryInfoEntity getMangaReadhistory() {
        return mangaReadhistory;
    }

    public int getReadhistoryType() {
        return readhistoryType;
    }

    public SomanHistoryInfoEntity getSomanHistory() {
        return somanHistory;
    }

    public String getTitleView() {
        return titleView;
    }

    public void setTitleView(String titleView) {
        this.titleView = titleView;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setDetailLoadSuccess(boolean detailLoadSuccess) {
        this.detailLoadSuccess = detailLoadSuccess;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setShowTitleSpace(boolean showTitleSpace) {
        this.showTitleSpace = showTitleSpace;
    }

    public void setBookReadhistory(TxtReadhistoryInfoEntity bookReadhistory) {
        this.bookReadhistory = bookReadhistory;
    }

    public void setMangaReadhistory(ReadhistoryInfoEntity mangaReadhistory) {
        this.mangaReadhistory = mangaReadhistory;
    }

    public void setReadhistoryType(int readhistoryType) {
        this.readhistoryType = readhistoryType;
    }

    public void setSomanHistory(SomanHistoryInfoEntity somanHistory) {
        this.somanHistory = somanHistory;
    }

    public boolean isDetailLoadSuccess() {
        return detailLoadSuccess;
    }

    public boolean isLast() {
        return last;
    }

    public boolean isShowTitleSpace() {
        return showTitleSpace;
    }
}
