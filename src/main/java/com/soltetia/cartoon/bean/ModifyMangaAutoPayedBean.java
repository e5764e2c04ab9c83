/*
 * Response model that fastjson fills from the answer of user/getBookAutoPayStatus,
 * user/getMangaAutoPayInfo, user/modifyBookAutoPayed, user/modifyMangaAutoPayed; each field is
 * read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ModifyMangaAutoPayedBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<AutoPayTypeInfoBean> payTypeInfos;
    private int status;

    public ArrayList<AutoPayTypeInfoBean> getPayTypeInfos() {
        return payTypeInfos;
    }

    public void setPayTypeInfos(ArrayList<AutoPayTypeInfoBean> payTypeInfos) {
        this.payTypeInfos = payTypeInfos;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
