/*
 * Builds the chapter list shown for one manga from the locally cached section JSON, which every
 * reader and writer here stores under type code 16 in JsonController and FastJson parses into
 * three lists: words, rolls and episodes. loadSectionsBean parses that cache and clears the newest
 * flag on sections the user has clicked, as recorded by recordSectionClick through
 * SectionClickModel. getSectionEntity then cuts each list longer than CHAPTER_LIST_LOCAL_SIZE down
 * to a 12-entry window, taken from the head of the list or around the section in the read history,
 * and passes the result to OfflineMangaController. Within this class the cache is written only by
 * saveSectionsBean and saveSectionsJson.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.GetSectionsEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.save.db.model.SectionClickModel;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.brinotor.http.util.FastJsonTools;

import java.util.ArrayList;

public class SectionController {
    /**
     * Returns null when there is no cached section data. loadSectionsBean parses a new bean on
     * each call, so the trimming and read marks below change only the returned entity and never
     * the cached JSON. The sectionId argument is used only to look up the read history. The window
     * is placed around the section id stored in that history record.
     */
    public static GetSectionsEntity getSectionEntity(int sectionId, int mangaId) {
    	// 获取本地缓存的章节数据源
        GetSectionsBean model = loadSectionsBean(mangaId);
        if (model == null) {
            return null;
        }
        ReadhistoryInfoEntity r = ReadHisotryController.getReadhistoryEntity(sectionId, mangaId);
    	// 如果没有阅读记录，则判断话数，如果话数大于12话，则切割为12条数据
        if (r == null) {    			
        	// For a 30-entry list, subList(0, 12) keeps entries 0 to 11, and copying them into a
        	// new ArrayList detaches the result from the full list.
        	if (!StringUtils.isListEmpty(model.getMangaWords()) && model.getMangaWords().size() > CHAPTER_LIST_LOCAL_SIZE) {
        		model.setMangaWords(new ArrayList<MangaSectionBean>(model.getMangaWords().subList(0,CHAPTER_LIST_LOCAL_SIZE)));
        	}
        	if (!StringUtils.isListEmpty(model.getMangaRolls()) && model.getMangaRolls().size() > CHAPTER_LIST_LOCAL_SIZE) {
        		model.setMangaRolls(new ArrayList<MangaSectionBean>(model.getMangaRolls().subList(0,CHAPTER_LIST_LOCAL_SIZE)));
        	}   
        	if (!StringUtils.isListEmpty(model.getMangaEpisode()) && model.getMangaEpisode().size() > CHAPTER_LIST_LOCAL_SIZE) {
        		model.setMangaEpisode(new ArrayList<MangaSectionBean>(model.getMangaEpisode().subList(0,CHAPTER_LIST_LOCAL_SIZE)));
        	}
        } else {    
	        // Each of the three lists is handled on its own. A list longer than 12 is cut to a
	        // window around readSectionId. A shorter list stays whole, and only its matching
	        // section gets the history attached.
	        int readSectionId = r.getSectionId();
	        if (!StringUtils.isListEmpty(model.getMangaWords()) && model.getMangaWords().size() > CHAPTER_LIST_LOCAL_SIZE) {    	        	
	        	// The size check above guarantees more than 12 entries, which sliceAroundSection
	        	// needs so that its window can grow to 12.
	        	model.setMangaWords(sliceAroundSection(model.getMangaWords(), readSectionId, r));    
	        } else {
	        	markSectionRead(model.getMangaWords(), readSectionId, r);
	        }
	        if (!StringUtils.isListEmpty(model.getMangaRolls()) && model.getMangaRolls().size() > CHAPTER_LIST_LOCAL_SIZE) {
	        	model.setMangaRolls(sliceAroundSection(model.getMangaRolls(), readSectionId, r));
	        } else {
	        	markSectionRead(model.getMangaRolls(), readSectionId, r);
	        }
	        if (!StringUtils.isListEmpty(model.getMangaEpisode()) && model.getMangaEpisode().size() > CHAPTER_LIST_LOCAL_SIZE) { 
	        	model.setMangaEpisode(sliceAroundSection(model.getMangaEpisode(), readSectionId, r));
	        } else {
	        	markSectionRead(model.getMangaEpisode(), readSectionId, r);
	        }       
        }
        GetSectionsEntity sectionsEntity = new GetSectionsEntity(model);
        		
        OfflineMangaController.updateOfflineSection(sectionsEntity, mangaId);
        return sectionsEntity;
    }

    /**
     * 在本地缓存中寻找指定的章节详细信息
     *
     * @param mangaId   漫画ID
     * @param sectionId 章节ID
     * @return 指定的章节详细信息, 没找到则返回null
     */
    public static MangaSectionBean findMangaSection(int mangaId, int sectionId) {
        String result = JsonController.getJsonDataByType(16, mangaId);
        if (StringUtils.isBlank(result)) {
            return null;
        }
        GetSectionsBean section = FastJsonTools.parseObject(result, GetSectionsBean.class);
        if (section == null) {
            return null;
        }
        // The raw cache is read here without applying click state, so newest flags are as stored.
        // The lists are searched in the order words, rolls, episodes, and the first section with a
        // matching id wins.
        MangaSectionBean mangaSection = null;
        if (section.getMangaWords() != null) {
            for (MangaSectionBean s : section.getMangaWords()) {
                if (s.getSectionId() == sectionId) {
                    mangaSection = s;
                    break;
                }
            }
        }
        if (mangaSection == null && section.getMangaRolls() != null) {
            for (MangaSectionBean s : section.getMangaRolls()) {
                if (s.getSectionId() == sectionId) {
                    mangaSection = s;
                    break;
                }
            }
        }
        if (mangaSection == null && section.getMangaEpisode() != null) {
            for (MangaSectionBean s : section.getMangaEpisode()) {
                if (s.getSectionId() == sectionId) {
                    mangaSection = s;
                    break;
                }
            }
        }
       
        return mangaSection;
    }

    public static GetSectionsBean loadSectionsBean(int mangaId) {
        String result = JsonController.getJsonDataByType(16, mangaId);
        if (StringUtils.isBlank(result)) {
            return null;
        }
        GetSectionsBean source = FastJsonTools.parseObject(result, GetSectionsBean.class);
        if (source == null) {
            return null;
        }
        // All three calls below share this one list of clicked ids, and clearNewestFlags removes
        // each id it matches. An id used up while scanning words is therefore no longer there when
        // episodes and rolls are scanned.
        ArrayList<Integer> listKey = SectionClickModel.getClickedSections(mangaId);
        clearNewestFlags(listKey, source.getMangaWords());
        clearNewestFlags(listKey, source.getMangaEpisode());
        clearNewestFlags(listKey, source.getMangaRolls());
        return source;
    }

    /**
     * Returns the parsed cache as stored, with no click state applied, or null when the cache
     * string is blank.
     */
    public static GetSectionsBean getCachedSectionsBean(int mangaId) {
        String result = JsonController.getJsonDataByType(16, mangaId);
        if (StringUtils.isBlank(result)) {
            return null;
        }
        return FastJsonTools.parseObject(result, GetSectionsBean.class);
    }

    /**
     * Serialises the bean to JSON and overwrites the type 16 cache entry for this manga. A null
     * bean leaves the cache unchanged.
     */
    public static void saveSectionsBean(int mangaId, GetSectionsBean bean) {
        if (bean == null) {
            return;
        }
        String result = FastJsonTools.toJsonString(bean);
        JsonController.saveJsonDataByType(result, 16, mangaId);
    }

    /**
     * Stores the string as given, without parsing or checking it, under the same entry that the
     * readers parse.
     */
    public static void saveSectionsJson(int mangaId, String json) {
        JsonController.saveJsonDataByType(json, 16, mangaId);
    }

    /**
     * Sets sectionIsNewest from 1 to 0 for each section whose id appears in listKey, and removes
     * each matched id from listKey, so the caller's list is changed. Example: listKey [5, 7] with
     * newest sections 5 and 6 leaves section 5 at 0, section 6 at 1, and listKey as [7].
     */
    public static void clearNewestFlags(ArrayList<Integer> listKey, ArrayList<MangaSectionBean> source) {
        if (StringUtils.isListEmpty(source)) {
            return;
        }
        if (StringUtils.isListEmpty(listKey)) {
            return;
        }
        ArrayList<Integer> listDelete = new ArrayList<Integer>();
        for (MangaSectionBean model : source) {
            if (model.getSectionIsNewest() == 1) {
                for (Integer itemKey : listKey) {
                    // itemKey is unboxed for this comparison, so ids are compared by value rather
                    // than by Integer identity.
                    if (itemKey == model.getSectionId()) {
                        listDelete.add(itemKey);
                        model.setSectionIsNewest(0);
                        break;
                    }
                }
            }
        }
        for (Integer i : listDelete) {
            // remove receives an Integer, so it removes the first element equal to that value, not
            // the element at that index.
            listKey.remove(i);
        }
    }

    /**
     * Number of sections kept in a list when it is trimmed.
     */
    private static final int CHAPTER_LIST_LOCAL_SIZE = 12;

    /**
     * Precondition: originSections has more than CHAPTER_LIST_LOCAL_SIZE entries. The loop below
     * ends only once the window spans 12 entries.
     */
    private static ArrayList<MangaSectionBean> sliceAroundSection(ArrayList<MangaSectionBean> originSections, int readSectionId, ReadhistoryInfoEntity r) {
        // 1. 找到目标章节的位置
        int index = 0;
        // If readSectionId is not found, targetIndex stays 0 and the window covers the first 12
        // entries.
        int targetIndex = 0;
        for (MangaSectionBean section : originSections) {
            if (section.getSectionId() == readSectionId) {
                targetIndex = index;
                section.setIsRead(0);
                section.setReadHistoryEntity(r);
                break;
            }
            index++;
        }

        // 2. 初始化窗口范围
        int start = targetIndex;
        // end is exclusive in subList, and each round moves start down and end up while they have
        // room. With 20 entries and target 10, six rounds give start 4 and end 16, which keeps
        // entries 4 to 15. With target 19, end reaches 20 after one round, then start alone moves
        // down to 8, which keeps entries 8 to 19.
        int end = targetIndex;

        // 3. 扩展窗口直到包含 12 个元素
        while (end - start < CHAPTER_LIST_LOCAL_SIZE) {
            // 尝试向左扩展
            if (start > 0) start--;

            // 尝试向右扩展
            if (end < originSections.size()) end++;
        }

        // 4. 截取子列表
        return new ArrayList<>(originSections.subList(start, end));
    }

    /**
     * Attaches the history to the matching section without trimming. A null list is skipped, and
     * an empty list has nothing to match.
     */
    private static void markSectionRead(ArrayList<MangaSectionBean> sections, int readSectionId, ReadhistoryInfoEntity r) {
        if (sections == null) {
            return;
        }
        for (MangaSectionBean section : sections) {
            if (section.getSectionId() == readSectionId) {
                section.setIsRead(0);
                section.setReadHistoryEntity(r);
                break;
            }
        }
    }

    /**
     * 记录话的点击状态
     */
    public static void recordSectionClick(int sectionId, int mhId) {
        // The click time comes from the synced clock and is stored as a decimal string.
        // loadSectionsBean later reads these records to clear newest flags.
        SectionClickModel.saveSectionClick(sectionId, mhId, String.valueOf(SyncTimeUtil.getSyncedTimeMillis()));
    }
}
