/*
 * Groups the three read-history stores (ordinary manga, soman and txt) so a user's history can be
 * cleared, or updated from one server response, in a single call.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.GetReadhistoryBean;
import com.soltetia.cartoon.entity.ChangedReadhistoryEntity;
import com.soltetia.cartoon.module.save.db.model.TxtReadhistoryModel;

import java.util.ArrayList;

public class ChangedReadHistoryController {

    public static void deleteReadHistories(int uid) {
        ReadHisotryController.clearHistories(uid);
        SomanReadHisotryController.clearSomanHistories(uid);
        TxtReadHisotryController.clearHistories(uid);
    }

    /**
     * Changed records for upload are read from TxtReadhistoryModel alone, not from the three
     * controllers used for clearing and saving.
     */
    public static ArrayList<ChangedReadhistoryEntity> getChangedReadHistories(int uid) {
        return TxtReadhistoryModel.loadChangedReadHistories(uid);
    }

    public static void saveReadHistoryChanges(final GetReadhistoryBean changedBean, final int uid) {
        //普通漫画历史
        ReadHisotryController.saveReadhistoryBean(changedBean, uid);
        //soman历史
        SomanReadHisotryController.saveReadhistoryBean(changedBean, uid);
        //txt历史
        TxtReadHisotryController.saveReadhistoryBean(changedBean, uid);

    }


}
