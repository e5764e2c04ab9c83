/*
 * Response model that fastjson fills from the answer of book/getCategory or manga/getCategory;
 * each field is read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCategoryBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<CategorysBean> categorys;
    private ArrayList<SubCategorysBean> myCategorys;
    private String version;

    public ArrayList<CategorysBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(ArrayList<CategorysBean> categorys) {
        this.categorys = categorys;
    }

    public ArrayList<SubCategorysBean> getMyCategorys() {
        return myCategorys;
    }

    public void setMyCategorys(ArrayList<SubCategorysBean> myCategorys) {
        this.myCategorys = myCategorys;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
