/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UpLoadUrlBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<String> relativeUrl;

    public ArrayList<String> getRelativeUrl() {
        return relativeUrl;
    }

    public void setRelativeUrl(ArrayList<String> relativeUrl) {
        this.relativeUrl = relativeUrl;
    }

}
