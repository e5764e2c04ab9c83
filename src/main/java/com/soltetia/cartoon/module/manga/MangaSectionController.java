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
}
