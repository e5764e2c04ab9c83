/*
 * Holds one shelf row: a slot for each of three kinds of collect info, an int collectType, and two
 * booleans, select and detailLoadSuccess, which start false. Nothing here ties collectType to
 * which slot is filled, so readers choose the slot by collectType, and the other slots may be
 * null.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * One shelf row: a manga, novel or outside-source collect (collectType) with the row's
 * selection state.
 */
public class ChangedCollectEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private TxtCollectInfoEntity bookCollectInfo;
    /**
     * Stored without checks; setting it neither fills nor clears the three info fields.
     */
    private int collectType;
    private CollectInfoEntity mangaCollectInfo;
    private SomanCollectInfoEntity somanCollectInfo;
    /**
     * This and detailLoadSuccess change only through their setters.
     */
    private boolean select;
    private boolean detailLoadSuccess;

    public ChangedCollectEntity() {
    }

    public TxtCollectInfoEntity getBookCollectInfo() {
        return bookCollectInfo;
    }

    public void setBookCollectInfo(TxtCollectInfoEntity bookCollectInfo) {
        this.bookCollectInfo = bookCollectInfo;
    }

    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public CollectInfoEntity getMangaCollectInfo() {
        return mangaCollectInfo;
    }

    public void setMangaCollectInfo(CollectInfoEntity mangaCollectInfo) {
        this.mangaCollectInfo = mangaCollectInfo;
    }

    public SomanCollectInfoEntity getSomanCollectInfo() {
        return somanCollectInfo;
    }

    public void setSomanCollectInfo(SomanCollectInfoEntity somanCollectInfo) {
        this.somanCollectInfo = somanCollectInfo;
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

    public boolean isDetailLoadSuccess() {
        return detailLoadSuccess;
    }
}
