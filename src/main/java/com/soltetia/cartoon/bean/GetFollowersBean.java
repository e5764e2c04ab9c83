/*
 * Response model that fastjson fills from the answer of discover/searchClubUser; each field is
 * read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetFollowersBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<MemberBean> result;
    private int total;

    public ArrayList<MemberBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<MemberBean> result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
