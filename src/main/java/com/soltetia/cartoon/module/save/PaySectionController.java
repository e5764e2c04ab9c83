/*
 * Stores and returns the chapters a user has bought for a manga, going through PaySectionModel for
 * storage. Callers pass and receive the server's payedList shape, a map from section id string to
 * 1. getPaidSections rebuilds that map from the stored id list. The savePayedList overloads are
 * aliases of savePaidSections; the bean form uses the current user id when no user is given.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.module.save.db.model.PaySectionModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 漫画已购章节（pay_section_table）
 * Purchased manga chapters per user. payedList is the server map "sectionId" -> 1 (paid).
 */
public class PaySectionController {

    private PaySectionController() {
    }

    public static void addPaidSection(int userId, int mangaId, int sectionId) {
        PaySectionModel.savePaySection(userId, mangaId, sectionId);
    }

    /**
     * The stored sections in the server's payedList form ("sectionId" -> 1), as
     * MangaSectionClickController.setPaidSections takes them.
     */
    public static HashMap<String, Integer> getPaidSections(int userId, int mangaId) {
        // For example, stored ids 101 and 102 give {"101": 1, "102": 1}. If no ids are stored, the
        // map is empty rather than null.
        HashMap<String, Integer> payedList = new HashMap<>();
        ArrayList<Integer> sectionIds = PaySectionModel.getPaySections(userId, mangaId);
        if (sectionIds != null) {
            for (Integer sectionId : sectionIds) {
                payedList.put(String.valueOf(sectionId), 1);
            }
        }
        return payedList;
    }

    public static void savePaidSections(int userId, int mangaId, HashMap<String, Integer> payedList) {
        PaySectionModel.savePaySections(userId, mangaId, payedList);
    }

    public static void savePayedList(int userId, int mangaId, HashMap<String, Integer> payedList) {
        savePaidSections(userId, mangaId, payedList);
    }

    public static void savePayedList(MHRUserBean user, int mangaId, HashMap<String, Integer> payedList) {
        // A null user means the currently signed-in user, from UserInfoController.
        savePaidSections(user != null ? user.getUserId() : UserInfoController.getUserId(), mangaId, payedList);
    }
}
