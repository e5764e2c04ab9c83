/*
 * Response model that fastjson fills from the answer of search/getKeywordMatch; each field is read
 * from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetKeywordMatchBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<String> items;

    public ArrayList<String> getItems() {
        return items;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

}
