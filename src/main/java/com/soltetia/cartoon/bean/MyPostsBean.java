/*
 * Response model that fastjson fills from the answer of discover/getPosts, global/hotPosts; each
 * field is read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.TopicEntity;
import java.io.Serializable;
import java.util.ArrayList;

public class MyPostsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<TopicEntity> result;
    private int total;

    public ArrayList<TopicEntity> getResult() {
        return result;
    }

    public void setResult(ArrayList<TopicEntity> result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
