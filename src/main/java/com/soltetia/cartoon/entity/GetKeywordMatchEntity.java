/*
 * Builds a list of KeywordMatchEntity suggestions from either of two response types, pairing each
 * suggested name with the typed keyword.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetKeywordMatchBean;
import com.soltetia.cartoon.bean.GetSearchBookBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The suggestions for a typed keyword, from the manga matcher or from a novel search.
 */
public class GetKeywordMatchEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Never null after either constructor runs; only setItems can make it null.
     */
    private List<KeywordMatchEntity> items;

    public GetKeywordMatchEntity(GetKeywordMatchBean bean, String keyword) {
        // Created before the null check, so a missing response yields an empty list.
        items = new ArrayList<>();
        if (bean == null || bean.getItems() == null) {
            return;
        }
        // Null names are skipped, and duplicates are kept in the order received.
        for (String name : bean.getItems()) {
            if (name != null) {
                items.add(new KeywordMatchEntity(name, keyword));
            }
        }
    }

    public GetKeywordMatchEntity(GetSearchBookBean bean, String keyword) {
        items = new ArrayList<>();
        if (bean == null || bean.getResult() == null) {
            return;
        }
        // A book is skipped if it or its name is null; only the name is used.
        for (GetSearchBookBean.SearchBookBean book : bean.getResult()) {
            if (book != null && book.getBookName() != null) {
                items.add(new KeywordMatchEntity(book.getBookName(), keyword));
            }
        }
    }

    public List<KeywordMatchEntity> getItems() {
        return items;
    }

    public void setItems(List<KeywordMatchEntity> items) {
        this.items = items;
    }
}
