/*
 * Static pass-through to SearchRecordModel for adding, deleting, listing up to a limit and
 * clearing search history, one call for each method.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.module.save.db.model.SearchRecordModel;

import java.util.ArrayList;

public class SearchRecordController {

    public static void addSearchRecord(String word) {
        SearchRecordModel.saveSearchRecord(word);
    }

    public static void removeSearchRecord(String wordStr) {
        SearchRecordModel.deleteSearchRecord(wordStr);
    }

    public static ArrayList<String> getSearchRecords(int limit) {
        return SearchRecordModel.getSearchRecords(limit);
    }

    public static void clearSearchRecords() {
        SearchRecordModel.clearSearchRecords();
    }

}
