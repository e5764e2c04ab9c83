/*
 * Keeps a read count for each section of each manga in SectionReadCountModel.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.module.save.db.model.SectionReadCountModel;

public class SectionReadCountController {

    /**
     * 增加阅读量
     */
    public static void addSectionReadCount(int section, int mangaId){
    	// This reads the count and then writes it back: the new value is the stored count plus
    	// one, so a stored 4 is saved as 5.
    	SectionReadCountModel.saveReadCount(section, mangaId, SectionReadCountModel.getReadCount(section, mangaId) + 1);
    }
    
    /**
     * 根据话数id和漫画id，获取阅读量
     */
    public static int getSectionReadCount(int section, int mangaId){
        return SectionReadCountModel.getReadCount(section, mangaId);
    }
    
    /**
     * 根据话数id和漫画id，设置阅读量
     */
    public static void setSectionReadCount (int section, int mangaId, int readCong) {
    	// Overwrites the stored count with the given value, with no range check.
    	SectionReadCountModel.saveReadCount(section, mangaId, readCong);
    }

}
