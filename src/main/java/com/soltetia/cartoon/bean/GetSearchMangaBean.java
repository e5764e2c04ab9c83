/*
 * Response model that fastjson fills from the answer of search/getSearchManga; each field is read
 * from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.SearchMangaEntity;
import java.io.Serializable;
import java.util.ArrayList;

public class GetSearchMangaBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int total;
    private ArrayList<SearchMangaEntity> result;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<SearchMangaEntity> getResult() {
        return result;
    }

    public void setResult(ArrayList<SearchMangaEntity> result) {
        this.result = result;
    }

}
