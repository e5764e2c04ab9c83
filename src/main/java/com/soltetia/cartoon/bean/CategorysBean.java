/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Groups a list of SubCategorysBean entries under one category name, with no logic of its own.
 */
public class CategorysBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String categoryName;
    /**
     * The list comes back as the same reference the setter took and is null until set, so callers
     * that loop over it need a null check.
     */
    private ArrayList<SubCategorysBean> subCategorys;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public ArrayList<SubCategorysBean> getSubCategorys() {
        return subCategorys;
    }

    public void setSubCategorys(ArrayList<SubCategorysBean> subCategorys) {
        this.subCategorys = subCategorys;
    }

}
