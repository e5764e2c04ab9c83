/*
 * Adds the manga id and the last-read section id and page to the fields of BaseCollectInfoEntity.
 * All three are plain ints that stay 0 until set.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A manga shelf entry, as the shelf and sync keep it.
 */
public class CollectInfoEntity extends BaseCollectInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The section id and the page have separate setters with no link between them. A caller moving
     * the reading spot forward must set both.
     */
    private int readHistorySectionId;
    private int readHistorySectionPage;

    private int mangaId;

    public CollectInfoEntity() {
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public int getMangaId() {
        return mangaId;
    }

    public int getReadHistorySectionId() {
        return readHistorySectionId;
    }

    public void setReadHistorySectionId(int readHistorySectionId) {
        this.readHistorySectionId = readHistorySectionId;
    }

    public int getReadHistorySectionPage() {
        return readHistorySectionPage;
    }

    public void setReadHistorySectionPage(int readHistorySectionPage) {
        this.readHistorySectionPage = readHistorySectionPage;
    }
}
