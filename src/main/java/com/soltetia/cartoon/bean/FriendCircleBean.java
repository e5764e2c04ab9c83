/*
 * Response model that fastjson fills from the answer of my/getMomentsOfFollowing; each field is
 * read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.MangaActionEntity;
import com.soltetia.cartoon.entity.PostActionEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Wraps a single list of moments under the key "result".
 */
public class FriendCircleBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null when nothing was set; the list is stored by reference, so edits made through getResult
     * show up here.
     */
    private ArrayList<FriendCircleBean.Result> result;

    public ArrayList<FriendCircleBean.Result> getResult() {
        return result;
    }

    public void setResult(ArrayList<FriendCircleBean.Result> result) {
        this.result = result;
    }

    /**
     * One moment. It carries a type code and three separate action fields; setting one action
     * leaves the others untouched, so a Result can hold any mix of them.
     */
    public static class Result implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Stored as given with no range check; a missing key leaves it at 0.
         */
        private int type;
        private PostActionEntity postAction;
        /**
         * readMangaAction and saveMangaAction share the type MangaActionEntity but are filled from
         * different keys and kept as separate fields.
         */
        private MangaActionEntity readMangaAction;
        private MangaActionEntity saveMangaAction;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public PostActionEntity getPostAction() {
            return postAction;
        }

        public void setPostAction(PostActionEntity postAction) {
            this.postAction = postAction;
        }

        public MangaActionEntity getReadMangaAction() {
            return readMangaAction;
        }

        public void setReadMangaAction(MangaActionEntity readMangaAction) {
            this.readMangaAction = readMangaAction;
        }

        public MangaActionEntity getSaveMangaAction() {
            return saveMangaAction;
        }

        public void setSaveMangaAction(MangaActionEntity saveMangaAction) {
            this.saveMangaAction = saveMangaAction;
        }

    }
}
