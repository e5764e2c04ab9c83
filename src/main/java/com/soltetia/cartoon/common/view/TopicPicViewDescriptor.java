/*
 * Holds the picture list that TopicPicView reads on refresh; the list is stored and returned as
 * given and stays null until set.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.PictureInfoEntity;

import java.util.ArrayList;

public class TopicPicViewDescriptor implements BaseDescriptor {
    private ArrayList<PictureInfoEntity> pictures;

    public ArrayList<PictureInfoEntity> getPictures() {
        return pictures;
    }

    public void setPictures(ArrayList<PictureInfoEntity> pictures) {
        this.pictures = pictures;
    }
}
