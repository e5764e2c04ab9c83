/*
 * Holds the picture URL list for AdminTopicPicView; the list is never null, because the field
 * starts empty and the setter replaces null with a new empty list.
 */
package com.soltetia.cartoon.module.admin.view;

import com.soltetia.cartoon.base.BaseDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * AdminTopicPicView 的数据：待审核评论的图片地址
 */
public class AdminTopicPicViewDescriptor implements BaseDescriptor {

    private List<String> pictureUrls = new ArrayList<>();

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls != null ? pictureUrls : new ArrayList<String>();
    }
}
