/*
 * Converts a read-end recommendation response into a serializable holder of a version string and a
 * list of MangaRecommendEntity, one entity per manga bean.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetRecommendBean;
import com.soltetia.cartoon.bean.MangaRecommendBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The recommendations shown at the end of a chapter.
 */
public class GetRecommendEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<MangaRecommendEntity> mangas;
    private String version;

    /**
     * The read-end recommendations. mangas stays null when the response has none.
     */
    public GetRecommendEntity(GetRecommendBean bean) {
        // A null bean leaves both version and mangas null.
        if (bean == null) {
            return;
        }
        version = bean.getVersion();
        if (bean.getMangas() != null) {
            mangas = new ArrayList<>();
            // Every bean is wrapped, in order and with nothing filtered out, so the list is the
            // same size as the response's list.
            for (MangaRecommendBean manga : bean.getMangas()) {
                mangas.add(new MangaRecommendEntity(manga));
            }
        }
    }

    public ArrayList<MangaRecommendEntity> getMangas() {
        return mangas;
    }

    public String getVersion() {
        return version;
    }

    public void setMangas(ArrayList<MangaRecommendEntity> mangas) {
        this.mangas = mangas;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
