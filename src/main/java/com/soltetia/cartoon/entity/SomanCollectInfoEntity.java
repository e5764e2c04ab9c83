package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A shelf entry of an outside-source manga, as the shelf and sync keep it.
 */
public class SomanCollectInfoEntity extends BaseCollectInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mangaId;

    public SomanCollectInfoEntity() {
    }

    public void setMangaId(String mangaId) {
        this.mangaId = mangaId;
    }

    public String getMangaId() {
        return mangaId;
    }

}
