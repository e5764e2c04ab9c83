/*
 * Forwards cached text-chapter reads and writes to TxtContentModel, keyed by section and novel id.
 * Clearing goes through TxtContentModel.init.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.module.save.db.model.TxtContentModel;

public class TxtContentController {
    public static String getTxtContent(int sectionReadCount, int novelId) {
        return TxtContentModel.getTxtContent(sectionReadCount, novelId);
    }

    public static void saveTxtContent(GetTxtReadBean getTxtReadBean) {
        TxtContentModel.saveTxtContent(getTxtReadBean);
    }

    public static void clearTxtContent() {
        TxtContentModel.init();
    }
}
