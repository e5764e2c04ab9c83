package com.soltetia.cartoon.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A category filter as the category screen sends it: type and sub-category ids.
 */
public class CategoryEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<Integer> subcategory;
    private int type;

    public CategoryEntity() {
    }

    public void setSubcategory(ArrayList<Integer> subcategory) {
        this.subcategory = subcategory;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<Integer> getSubcategory() {
        return subcategory;
    }

    public int getType() {
        return type;
    }
}
