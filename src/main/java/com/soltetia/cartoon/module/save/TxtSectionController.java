/*
 * Keeps each novel's chapter list as json in json_table through JsonController, under a type
 * distinct from manga chapter lists. The list can be read back as raw text, as a parsed bean, or
 * as one chapter found by id. Separately, a per-book HashMap from section id to TxtOfflineBean is
 * saved with ObjectSaveController under OFFLINE_KEY plus the book id. Each change to that map
 * reads the stored map, edits it and writes the whole map back, in synchronized methods.
 * clearSections resets both stores for a book.
 */
package com.soltetia.cartoon.module.save;

import com.brinotor.http.util.FastJsonTools;
import com.soltetia.cartoon.bean.GetTxtSectionBean;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.bean.TxtOfflineBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.save.data.ObjectSaveController;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 小说章节目录缓存（json_table）与离线章节记录
 * The novel chapter list (book/getSections answer) cached as json in json_table, and the chapters
 * chosen for offline reading with their download state, kept per book.
 */
public class TxtSectionController {

    /**
     * json_table 中小说目录的类型（漫画目录为 16）
     */
    private static final int JSON_TYPE_TXT_SECTIONS = AppConfig.SavaJsonDB.JSON_DB_SEVENTEEN;
    /**
     * For book 12 the offline map is stored under "txt_offline_sections_12".
     */
    private static final String OFFLINE_KEY = "txt_offline_sections_";

    private TxtSectionController() {
    }

    public static void saveSections(int bookId, String json) {
        JsonController.saveJsonDataByType(json, JSON_TYPE_TXT_SECTIONS, bookId);
    }

    public static void saveSections(int bookId, GetTxtSectionBean bean) {
        // A null bean is ignored, and the chapter list stored before stays.
        if (bean != null) {
            saveSections(bookId, FastJsonTools.toJsonString(bean));
        }
    }

    public static void saveSectionData(int bookId, String json) {
        saveSections(bookId, json);
    }

    public static String getSectionData(int bookId) {
        return JsonController.getJsonDataByType(JSON_TYPE_TXT_SECTIONS, bookId);
    }

    public static GetTxtSectionBean getSections(int bookId) {
        String json = getSectionData(bookId);
        // A blank string, including the "" that clearSections writes, counts as no chapter list.
        if (StringUtils.isBlank(json)) {
            return null;
        }
        return FastJsonTools.parseObject(json, GetTxtSectionBean.class);
    }

    public static TxtBookWordBean getSection(int bookId, long sectionId) {
        GetTxtSectionBean sections = getSections(bookId);
        if (sections == null || sections.getBookWords() == null) {
            return null;
        }
        // This is a linear scan of the parsed list on every call, and the first chapter with a
        // matching id wins.
        for (TxtBookWordBean word : sections.getBookWords()) {
            if (word != null && word.getSectionId() == sectionId) {
                return word;
            }
        }
        return null;
    }

    public static void clearSections(int bookId) {
        // The chapter list is blanked by writing "" rather than removed, and getSections treats
        // that as no chapter list.
        JsonController.saveJsonDataByType("", JSON_TYPE_TXT_SECTIONS, bookId);
        ObjectSaveController.removeObject(OFFLINE_KEY + bookId);
    }

    // ------------------------------------------------------------------ offline chapters

    @SuppressWarnings("unchecked")
    public static HashMap<Long, TxtOfflineBean> getOfflineSections(int bookId) {
        Serializable object = ObjectSaveController.getObject(OFFLINE_KEY + bookId);
        // Anything that is not a HashMap, including nothing stored, gives a new empty map that is
        // stored only when one of the save or delete methods writes it.
        if (object instanceof HashMap) {
            return (HashMap<Long, TxtOfflineBean>) object;
        }
        return new HashMap<Long, TxtOfflineBean>();
    }

    /**
     * @param replace true: the map replaces the stored one; false: it is merged into it
     */
    public static synchronized void saveOfflineSections(int bookId, HashMap<Long, TxtOfflineBean> sections, boolean replace) {
        // With {1: a, 2: b} stored and sections {2: c, 3: d}, merging stores {1: a, 2: c, 3: d}
        // and replacing stores {2: c, 3: d}. A null map with replace set stores an empty map.
        HashMap<Long, TxtOfflineBean> all = replace ? new HashMap<Long, TxtOfflineBean>() : getOfflineSections(bookId);
        if (sections != null) {
            all.putAll(sections);
        }
        ObjectSaveController.saveObject(all, OFFLINE_KEY + bookId);
    }

    public static synchronized void deleteSections(int bookId, long sectionId) {
        HashMap<Long, TxtOfflineBean> all = getOfflineSections(bookId);
        // The long argument boxes to Long, the map's key type, so remove matches the stored key.
        all.remove(sectionId);
        ObjectSaveController.saveObject(all, OFFLINE_KEY + bookId);
    }

    public static synchronized void deleteSections(int bookId, long[] sectionIds) {
        HashMap<Long, TxtOfflineBean> all = getOfflineSections(bookId);
        // A null array deletes nothing, but the map is still written back.
        if (sectionIds != null) {
            for (long id : sectionIds) {
                all.remove(id);
            }
        }
        ObjectSaveController.saveObject(all, OFFLINE_KEY + bookId);
    }
}
