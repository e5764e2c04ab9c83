/*
 * Static facade over HadReadModel for a user's read records per book. It returns the sections
 * read, a SparseIntArray of read counts, and a total read count, and it saves new records.
 */
package com.soltetia.cartoon.module.save;

import android.util.SparseIntArray;

import com.soltetia.cartoon.module.save.db.model.HadReadModel;

/**
 * 阅读记录
 */
public class HadReadController {

    public static int[] getReadSections(int uid, int bookId, int type) {
        return HadReadModel.getReadSections(uid, bookId, type);
    }


    public static SparseIntArray getReadCounts(int uid, int bookId) {
        return HadReadModel.getReadCounts(uid, bookId);
    }

    public static int getReadCount(int uid, int bookId) {
        return HadReadModel.getReadCount(uid, bookId);
    }

    /**
     * 保存阅读纪录
     *
     * @param uid       用户id
     */
    public static void saveReadRecord(int uid, int bookId, int sectionId, int readCount, int count, boolean updateReadTime) {
        // Every argument, including the updateReadTime switch, is passed unchanged to
        // HadReadModel.saveReadRecord.
        HadReadModel.saveReadRecord(uid, bookId, sectionId, readCount, count, updateReadTime);
    }

}
