/*
 * Wraps one manga search response, copying its result list into a new ArrayList of the same
 * SearchMangaEntity objects.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetSearchMangaBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of manga search results.
 */
public class GetSearchMangaEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<SearchMangaEntity> result;

    /**
     * result stays null, not empty, when the bean or its result is null.
     */
    public GetSearchMangaEntity(GetSearchMangaBean bean) {
        if (bean != null && bean.getResult() != null) {
            result = new ArrayList<>(bean.getResult());
        }
    }

    public List<SearchMangaEntity> getResult() {
        return result;
    }

    public void setResult(List<SearchMangaEntity> result) {
        this.result = result;
    }
}
