/*
 * Static shortcuts keyed by manga id: reads of the parsed chapter list and writes of the raw json
 * both go to SectionController.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.GetSectionsBean;

/**
 * 漫画章节目录的本地缓存（原始 json，存 json_table）
 */
public class SectionCache {

    private SectionCache() {
    }

    public static GetSectionsBean get(int mangaId) {
        return SectionController.loadSectionsBean(mangaId);
    }

    public static void put(int mangaId, String json) {
        SectionController.saveSectionsJson(mangaId, json);
    }
}
