/*
 * Response model that fastjson fills from the answer of user/saveReadhistory; each field is read
 * from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveReadhistoryParentBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<SaveReadhistoryParentBean.ChangedReadhistory> changedReadhistoryInfo;

    public ArrayList<SaveReadhistoryParentBean.ChangedReadhistory> getChangedReadhistoryInfo() {
        return changedReadhistoryInfo;
    }

    public void setChangedReadhistoryInfo(ArrayList<SaveReadhistoryParentBean.ChangedReadhistory> changedReadhistoryInfo) {
        this.changedReadhistoryInfo = changedReadhistoryInfo;
    }

    public static class ChangedReadhistory implements Serializable {

        private static final long serialVersionUID = 1L;
    }
}
