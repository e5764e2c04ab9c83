package com.soltetia.cartoon.module.manga;

import com.soltetia.cartoon.bean.GetSectionsBean;

import java.util.HashMap;

public class MangaSectionController {

    /**
     * Keyed by manga id. These fields are static, so the contents last for the whole process.
     */
    public static HashMap<Integer, GetSectionsBean> sectionsByMangaId = new HashMap<Integer, GetSectionsBean>();
    public static HashMap<Integer, Integer> sectionCoinMap = new HashMap<Integer, Integer>();
    public static String selectedMangaTitle;

    /**
     * The same two maps under the names the Kotlin screens use: mangasType is the manga type per
     * manga id (sectionCoinMap), mangaSections the section list per manga id (sectionsByMangaId).
     */
    public static final HashMap<Integer, Integer> mangasType = sectionCoinMap;
    public static final HashMap<Integer, GetSectionsBean> mangaSections = sectionsByMangaId;
}
