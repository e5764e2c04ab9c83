/*
 * Builds one combined read-history list for a user from the manga, book and soman histories. Each
 * record is wrapped in a ChangedReadhistoryEntity tagged 0, 1 or 2, and the whole list is sorted
 * by timestamp, newest first.
 */
package com.soltetia.cartoon.module.save.db.model;

import com.soltetia.cartoon.entity.ChangedReadhistoryEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.entity.SomanHistoryInfoEntity;
import com.soltetia.cartoon.entity.TxtReadhistoryInfoEntity;
import com.soltetia.cartoon.module.save.TxtReadHisotryController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 书架的阅读历史：漫画（0）、小说（1）、说漫（2）合在一起，最近的在前
 */
public class TxtReadhistoryModel extends BaseModel {

    /**
     * Reads the timestamp of whichever record the type names: the book record for 1, the soman
     * record for 2, and the manga record for any other value. A null value gives 0, and parseLong
     * is given 0 as its fallback.
     */
    private static long time(ChangedReadhistoryEntity e) {
        String value;
        if (e.getReadhistoryType() == 1) {
            value = e.getBookReadhistory().getLastUpdateTimestamp();
        } else if (e.getReadhistoryType() == 2) {
            value = e.getSomanHistory().getLastUpdatetime();
        } else {
            value = e.getMangaReadhistory().getLastUpdatetime();
        }
        return value == null ? 0L : ReadhistoryModel.parseLong(value, 0L);
    }

    public static ArrayList<ChangedReadhistoryEntity> loadChangedReadHistories(int uid) {
        ArrayList<ChangedReadhistoryEntity> list = new ArrayList<ChangedReadhistoryEntity>();
        for (ReadhistoryInfoEntity manga : ReadhistoryModel.getHistories(uid, false, 0)) {
            ChangedReadhistoryEntity e = new ChangedReadhistoryEntity();
            e.setReadhistoryType(0);
            e.setMangaReadhistory(manga);
            list.add(e);
        }
        for (TxtReadhistoryInfoEntity book : TxtReadHisotryController.getReadHistories(uid)) {
            ChangedReadhistoryEntity e = new ChangedReadhistoryEntity();
            e.setReadhistoryType(1);
            e.setBookReadhistory(book);
            list.add(e);
        }
        for (SomanHistoryInfoEntity soman : SomanReadhistoryModel.getSomanHistories(uid)) {
            ChangedReadhistoryEntity e = new ChangedReadhistoryEntity();
            e.setReadhistoryType(2);
            e.setSomanHistory(soman);
            list.add(e);
        }
        // Comparing b before a sorts in descending order; for example, times 200 and 100 put 200
        // first. Long.compare avoids the overflow a subtraction could hit. The sort is stable, so
        // equal times, including entries read as 0, keep the manga, book, soman insertion order.
        Collections.sort(list, new Comparator<ChangedReadhistoryEntity>() {
            @Override
            public int compare(ChangedReadhistoryEntity a, ChangedReadhistoryEntity b) {
                return Long.compare(time(b), time(a));
            }
        });
        return list;
    }
}
