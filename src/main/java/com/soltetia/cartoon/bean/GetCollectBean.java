/*
 * Response model that fastjson fills from the answer of user/getCollect; each field is read from
 * the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.entity.CollectInfoEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Two lists describe changed entries (changedCollectInfo as nested beans, changedCollectEntityArr
 * as ChangedCollectEntity) and one list describes removals. Each is null, not empty, when its key
 * is absent.
 */
public class GetCollectBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The two changed-entry lists are independent fields; setting one neither fills nor clears the
     * other.
     */
    private ArrayList<ChangedCollectEntity> changedCollectEntityArr;
    private ArrayList<GetCollectBean.ChangedCollect> changedCollectInfo;
    /**
     * The int fields here read 0 when their key is missing.
     */
    private int collectorId;
    private int isAll;
    private ArrayList<GetCollectBean.RemovedCollect> removedCollectInfo;
    private int updateType;
    private int uploadQuantity;
    /**
     * version is kept as text; nothing in this bean compares or parses it.
     */
    private String version;

    public ArrayList<ChangedCollectEntity> getChangedCollectEntityArr() {
        return changedCollectEntityArr;
    }

    public void setChangedCollectEntityArr(ArrayList<ChangedCollectEntity> changedCollectEntityArr) {
        this.changedCollectEntityArr = changedCollectEntityArr;
    }

    public ArrayList<GetCollectBean.ChangedCollect> getChangedCollectInfo() {
        return changedCollectInfo;
    }

    public void setChangedCollectInfo(ArrayList<GetCollectBean.ChangedCollect> changedCollectInfo) {
        this.changedCollectInfo = changedCollectInfo;
    }

    public int getCollectorId() {
        return collectorId;
    }

    public void setCollectorId(int collectorId) {
        this.collectorId = collectorId;
    }

    public int getIsAll() {
        return isAll;
    }

    public void setIsAll(int isAll) {
        this.isAll = isAll;
    }

    public ArrayList<GetCollectBean.RemovedCollect> getRemovedCollectInfo() {
        return removedCollectInfo;
    }

    public void setRemovedCollectInfo(ArrayList<GetCollectBean.RemovedCollect> removedCollectInfo) {
        this.removedCollectInfo = removedCollectInfo;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public int getUploadQuantity() {
        return uploadQuantity;
    }

    public void setUploadQuantity(int uploadQuantity) {
        this.uploadQuantity = uploadQuantity;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Each changed entry carries up to three payloads, one per kind of collection, next to an int
     * collectType. Nothing in this class ties collectType to which payload is set, so readers
     * choose the payload themselves and must expect the others to be null.
     */
    public static class ChangedCollect implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * bookCollectInfo and mangaCollectInfo are bound to their declared types, while
         * somanCollectInfo below is a raw fastjson JSONObject.
         */
        private TxtCollectInfoBean bookCollectInfo;
        private int collectType;
        private CollectInfoEntity mangaCollectInfo;

        public CollectInfoEntity getMangaCollectInfo() {
            return mangaCollectInfo;
        }

        public void setMangaCollectInfo(CollectInfoEntity mangaCollectInfo) {
            this.mangaCollectInfo = mangaCollectInfo;
        }

        /**
         * Kept untyped, so its keys are not checked at parse time. A reader must pull each value
         * out by key and handle any that are missing.
         */
        private com.alibaba.fastjson.JSONObject somanCollectInfo;

        public com.alibaba.fastjson.JSONObject getSomanCollectInfo() {
            return somanCollectInfo;
        }

        public void setSomanCollectInfo(com.alibaba.fastjson.JSONObject somanCollectInfo) {
            this.somanCollectInfo = somanCollectInfo;
        }

        public TxtCollectInfoBean getBookCollectInfo() {
            return bookCollectInfo;
        }

        public void setBookCollectInfo(TxtCollectInfoBean bookCollectInfo) {
            this.bookCollectInfo = bookCollectInfo;
        }

        public int getCollectType() {
            return collectType;
        }

        public void setCollectType(int collectType) {
            this.collectType = collectType;
        }

    }

    /**
     * A removal names only bookId, collectType and a timestamp. A bookId of 0 may mean the key was
     * absent.
     */
    public static class RemovedCollect implements Serializable {

        private static final long serialVersionUID = 1L;

        private int bookId;
        private int collectType;
        /**
         * The timestamp stays a String, so ordering or comparing it is up to the caller; no
         * parsing happens here.
         */
        private String lastUpdateTimestamp;

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public int getCollectType() {
            return collectType;
        }

        public void setCollectType(int collectType) {
            this.collectType = collectType;
        }

        public String getLastUpdateTimestamp() {
            return lastUpdateTimestamp;
        }

        public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
            this.lastUpdateTimestamp = lastUpdateTimestamp;
        }

    }
}
