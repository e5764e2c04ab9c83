/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.GetDetailEntity;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import java.io.Serializable;

/**
 * Besides its fields, offers the static get, which builds a shelf entry from a GetDetailEntity and
 * stamps it with the current synced time.
 */
public class CollectInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The timestamp is kept as text, so comparing two of them as strings goes by characters: "999"
     * sorts after "1000".
     */
    private String lastUpdateTimestamp;
    private String mangaCoverimageUrl;
    private int mangaId;
    private int mangaIsNewest;
    private int mangaIsSerialize;
    private String mangaName;
    /**
     * mangaNewsectionTitle is copied as given from the detail and not checked here.
     */
    private String mangaNewsectionTitle;

    /**
     * The shelf entry for the manga on a detail page, stamped with the synced time of now; null
     * when there is no detail.
     */
    public static CollectInfoBean get(GetDetailEntity detail) {
        // A null detail yields null rather than an empty bean, so callers must check the result
        // before using it.
        if (detail == null) {
            return null;
        }
        // Each call makes a new bean; most fields are copied one to one from the detail, apart
        // from the two steps below.
        CollectInfoBean bean = new CollectInfoBean();
        bean.setMangaId(detail.getMangaId());
        bean.setMangaName(detail.getMangaName());
        bean.setMangaCoverimageUrl(detail.getMangaCoverimageUrl());
        bean.setMangaIsNewest(detail.getMangaIsNewest());
        // mangaIsSerialize is filled from getMangaIsOver, so it holds whatever value the detail
        // gives for that getter, not a separate serialize field of the detail.
        bean.setMangaIsSerialize(detail.getMangaIsOver());
        bean.setMangaNewsectionTitle(detail.getMangaNewsectionTitle());
        // The time comes from SyncTimeUtil.getSyncedTimeMillis at the moment of the call, not from
        // the detail, and is turned into a decimal string: a millis value of 1500 gives "1500".
        bean.setLastUpdateTimestamp(String.valueOf(SyncTimeUtil.getSyncedTimeMillis()));
        return bean;
    }

    public String getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public String getMangaCoverimageUrl() {
        return mangaCoverimageUrl;
    }

    public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
        this.mangaCoverimageUrl = mangaCoverimageUrl;
    }

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public int getMangaIsNewest() {
        return mangaIsNewest;
    }

    public void setMangaIsNewest(int mangaIsNewest) {
        this.mangaIsNewest = mangaIsNewest;
    }

    public int getMangaIsSerialize() {
        return mangaIsSerialize;
    }

    public void setMangaIsSerialize(int mangaIsSerialize) {
        this.mangaIsSerialize = mangaIsSerialize;
    }

    public String getMangaName() {
        return mangaName;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public String getMangaNewsectionTitle() {
        return mangaNewsectionTitle;
    }

    public void setMangaNewsectionTitle(String mangaNewsectionTitle) {
        this.mangaNewsectionTitle = mangaNewsectionTitle;
    }

}
