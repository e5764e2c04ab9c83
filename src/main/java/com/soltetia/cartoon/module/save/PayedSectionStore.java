/*
 * Thin static access to bought chapters. Saving takes the server map form through
 * PaySectionController, while load returns the plain id list from PaySectionModel.
 */
package com.soltetia.cartoon.module.save;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用户已购章节（pay_section_table）
 */
public class PayedSectionStore {

    private PayedSectionStore() {
    }

    public static void save(int userId, int mangaId, HashMap<String, Integer> payedList) {
        PaySectionController.savePaidSections(userId, mangaId, payedList);
    }

    public static ArrayList<Integer> load(int userId, int mangaId) {
        return com.soltetia.cartoon.module.save.db.model.PaySectionModel.getPaySections(userId, mangaId);
    }
}
