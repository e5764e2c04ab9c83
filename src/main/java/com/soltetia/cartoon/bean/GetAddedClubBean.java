/*
 * Response model that fastjson fills from the answer of my/getfavoriteClubs; each field is read
 * from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.AddedClubInfoEntity;
import java.io.Serializable;
import java.util.ArrayList;

public class GetAddedClubBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<AddedClubInfoEntity> result;

    public ArrayList<AddedClubInfoEntity> getResult() {
        return result;
    }

    public void setResult(ArrayList<AddedClubInfoEntity> result) {
        this.result = result;
    }

}
