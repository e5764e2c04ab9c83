package com.soltetia.cartoon.bean.video;

import java.io.Serializable;
import java.util.List;

/**
 * A page of videos for the vertical player (key) and the number of videos the query has
 * (value).
 */
public class VideoConditionBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<VideoBean> key;
    private String value;

    public List<VideoBean> getKey() {
        return key;
    }

    public void setKey(List<VideoBean> key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
