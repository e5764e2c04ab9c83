/*
 * Response model that fastjson fills from the answer of manga/getCommentDialogDetail; each field
 * is read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.CommentDialogEntity;
import java.io.Serializable;
import java.util.ArrayList;

public class GetCommentDialogBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<CommentDialogEntity> comments;

    public ArrayList<CommentDialogEntity> getComments() {
        return comments;
    }

    public void setComments(ArrayList<CommentDialogEntity> comments) {
        this.comments = comments;
    }

}
