/*
 * Response model that fastjson fills from the answer of book/getComment, manga/getComment; each
 * field is read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.HotCommentEntity;
import java.io.Serializable;
import java.util.ArrayList;

public class GetDetailCommentBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ComicListAdBean commentAd;
    private ArrayList<HotCommentEntity> comments;

    public ComicListAdBean getCommentAd() {
        return commentAd;
    }

    public void setCommentAd(ComicListAdBean commentAd) {
        this.commentAd = commentAd;
    }

    public ArrayList<HotCommentEntity> getComments() {
        return comments;
    }

    public void setComments(ArrayList<HotCommentEntity> comments) {
        this.comments = comments;
    }

}
