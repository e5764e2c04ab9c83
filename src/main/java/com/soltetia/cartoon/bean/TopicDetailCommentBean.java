/*
 * Response model that fastjson fills from the answer of post/getHotRepliesByPost,
 * post/getRepliesBySession; each field is read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.CommentInfoEntity;
import java.io.Serializable;
import java.util.ArrayList;

public class TopicDetailCommentBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<CommentInfoEntity> result;

    public ArrayList<CommentInfoEntity> getResult() {
        return result;
    }

    public void setResult(ArrayList<CommentInfoEntity> result) {
        this.result = result;
    }

}
