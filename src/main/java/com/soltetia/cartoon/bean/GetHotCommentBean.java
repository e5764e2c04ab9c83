/*
 * Response model that fastjson fills from the answer of book/getHotComment, manga/getHotComment;
 * each field is read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.HotCommentEntity;
import java.io.Serializable;
import java.util.ArrayList;

public class GetHotCommentBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<HotCommentEntity> comments;
    private ComicListAdBean hotcommentAd;

    public ArrayList<HotCommentEntity> getComments() {
        return comments;
    }

    public void setComments(ArrayList<HotCommentEntity> comments) {
        this.comments = comments;
    }

    public ComicListAdBean getHotcommentAd() {
        return hotcommentAd;
    }

    public void setHotcommentAd(ComicListAdBean hotcommentAd) {
        this.hotcommentAd = hotcommentAd;
    }

}
