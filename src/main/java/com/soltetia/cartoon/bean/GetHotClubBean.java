/*
 * Response model that fastjson fills from the answer of global/hotClubs; each field is read from
 * the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.ClubInfoEntity;
import java.io.Serializable;
import java.util.ArrayList;

public class GetHotClubBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<ClubInfoEntity> result;

    public ArrayList<ClubInfoEntity> getResult() {
        return result;
    }

    public void setResult(ArrayList<ClubInfoEntity> result) {
        this.result = result;
    }

}
