/*
 * Bundles a GetChapterStatusBean and a GetMoreChapterNeedCostBean into one object: the constructor
 * takes both, and each setter replaces one without touching the other. Neither reference is
 * checked for null or copied, and the class does not implement Serializable.
 */
package com.soltetia.cartoon.bean;

public class MangaSectionZipBean {
    private GetChapterStatusBean getChapterStatusBean;
    private GetMoreChapterNeedCostBean getMoreChapterNeedCostBean;

    /**
     * There is no no-argument constructor, so both parts must be supplied, possibly as null.
     */
    public MangaSectionZipBean(GetChapterStatusBean getChapterStatusBean, GetMoreChapterNeedCostBean getMoreChapterNeedCostBean) {
        this.getChapterStatusBean = getChapterStatusBean;
        this.getMoreChapterNeedCostBean = getMoreChapterNeedCostBean;
    }

    public GetChapterStatusBean getGetChapterStatusBean() {
        return getChapterStatusBean;
    }

    public void setGetChapterStatusBean(GetChapterStatusBean getChapterStatusBean) {
        this.getChapterStatusBean = getChapterStatusBean;
    }

    public GetMoreChapterNeedCostBean getGetMoreChapterNeedCostBean() {
        return getMoreChapterNeedCostBean;
    }

    public void setGetMoreChapterNeedCostBean(GetMoreChapterNeedCostBean getMoreChapterNeedCostBean) {
        this.getMoreChapterNeedCostBean = getMoreChapterNeedCostBean;
    }
}
