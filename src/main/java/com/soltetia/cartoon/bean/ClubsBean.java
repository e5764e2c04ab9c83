/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ClubsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<ClubsResultBean> result;

    public ArrayList<ClubsResultBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<ClubsResultBean> result) {
        this.result = result;
    }

}
