/*
 * Builds chapter lists that carry download state. getEntity delegates to SectionController;
 * toEntity wraps a given chapter list bean and lets OfflineMangaController mark its offline
 * chapters.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.entity.GetSectionsEntity;

/**
 * 章节目录 -> 带下载状态的章节列表
 */
public class SectionEntityCache {

    private SectionEntityCache() {
    }

    /**
     * 由缓存的目录生成（按阅读记录截取），没有缓存时为 null
     */
    public static GetSectionsEntity getEntity(int mangaId) {
        return SectionController.getSectionEntity(-1, mangaId);
    }

    public static GetSectionsEntity toEntity(int mangaId, GetSectionsBean bean) {
        if (bean == null) {
            return null;
        }
        // The entity is updated in place by updateOfflineSection before it is returned, so callers
        // receive it with the download state already applied.
        GetSectionsEntity entity = new GetSectionsEntity(bean);
        OfflineMangaController.updateOfflineSection(entity, mangaId);
        return entity;
    }
}
