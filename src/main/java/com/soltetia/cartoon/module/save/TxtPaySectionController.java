/*
 * Records which novel chapters a user has bought in a book, through TxtPaySectionModel. Single
 * chapters or a whole server map can be saved, and the stored ids can be read back as a list or
 * rebuilt into the server's map form. The savePaidSections and savePayedList aliases forward to
 * savePayedSections; getPayedList forwards to getPaidSections.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.module.save.db.model.TxtPaySectionModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 小说已购章节（txt_pay_section_table）
 * Purchased novel chapters per user. payedList is the server map "sectionId" -> 1 (paid).
 */
public class TxtPaySectionController {

    private TxtPaySectionController() {
    }

    public static void savePurchasedSection(int userId, int bookId, long sectionId) {
        TxtPaySectionModel.savePaySection(userId, bookId, sectionId);
    }

    public static void savePayedSections(int userId, int bookId, HashMap<String, Integer> payedList) {
        TxtPaySectionModel.savePaySections(userId, bookId, payedList);
    }

    public static void savePaidSections(int userId, int bookId, HashMap<String, Integer> payedList) {
        savePayedSections(userId, bookId, payedList);
    }

    public static void savePayedList(int userId, int bookId, HashMap<String, Integer> payedList) {
        savePayedSections(userId, bookId, payedList);
    }

    public static ArrayList<Long> getPayedSections(int userId, int bookId) {
        return TxtPaySectionModel.getPaidSectionIds(userId, bookId);
    }

    /** The stored ids as the server's map form, "sectionId" -> 1, which the purchase caches take. */
    public static HashMap<String, Integer> getPaidSections(int userId, int bookId) {
        // The stored ids [101, null, 205] become {"101": 1, "205": 1}. Null ids are skipped,
        // duplicate ids collapse into one key, and a null list gives an empty map, so the result
        // is never null.
        HashMap<String, Integer> map = new HashMap<>();
        ArrayList<Long> ids = getPayedSections(userId, bookId);
        if (ids != null) {
            for (Long id : ids) {
                if (id != null) {
                    map.put(String.valueOf(id), 1);
                }
            }
        }
        return map;
    }

    public static HashMap<String, Integer> getPayedList(int userId, int bookId) {
        return getPaidSections(userId, bookId);
    }
}
