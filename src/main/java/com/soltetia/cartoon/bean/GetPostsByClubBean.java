/*
 * Response model that fastjson fills from the answer of post/getPostsByClub; each field is read
 * from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.TopicEntity;
import java.io.Serializable;
import java.util.ArrayList;

public class GetPostsByClubBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<TopicEntity> result;

    public ArrayList<TopicEntity> getResult() {
        return result;
    }

    public void setResult(ArrayList<TopicEntity> result) {
        this.result = result;
    }

}
