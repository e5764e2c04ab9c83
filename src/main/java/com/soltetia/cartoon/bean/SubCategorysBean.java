/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Three independent fields with no checks. subCategoryId and subCategoryType fall back to 0 when
 * their keys are absent.
 */
public class SubCategorysBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int subCategoryId;
    /**
     * subCategoryName stays null when the key is missing, so code that displays it must allow for
     * null.
     */
    private String subCategoryName;
    private int subCategoryType;

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public int getSubCategoryType() {
        return subCategoryType;
    }

    public void setSubCategoryType(int subCategoryType) {
        this.subCategoryType = subCategoryType;
    }

}
