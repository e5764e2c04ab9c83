/*
 * Holds the page list and the position TopDownRecyclerReadView should move to after loading. Both
 * list getters return the same stored list, and getCurrentPosition returns the value from
 * setTargetPosition unchanged.
 */
package com.soltetia.cartoon.common.view.read;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.ReadMangaEntity;

import java.util.ArrayList;

/**
 * TopDownRecyclerReadView 的数据：要展示的页面，以及加载后要定位到的位置
 */
public class TopDownRecyclerReadViewDescriptor implements BaseDescriptor {

    private ArrayList<ReadMangaEntity> entities = new ArrayList<>();
    private int targetPosition;

    public void setEntities(ArrayList<ReadMangaEntity> entities) {
        // Null becomes an empty list so the getters never return null. A non-null list is stored
        // as the same reference.
        this.entities = entities != null ? entities : new ArrayList<ReadMangaEntity>();
    }

    public ArrayList<ReadMangaEntity> getMangaEntities() {
        return entities;
    }

    public ArrayList<ReadMangaEntity> getItems() {
        return entities;
    }

    public void setTargetPosition(int targetPosition) {
        this.targetPosition = targetPosition;
    }

    /** 定位/已读到的位置 */
    public int getCurrentPosition() {
        return targetPosition;
    }
}
