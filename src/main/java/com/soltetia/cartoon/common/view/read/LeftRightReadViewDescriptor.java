package com.soltetia.cartoon.common.view.read;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.ReadMangaEntity;

import java.util.ArrayList;

public class LeftRightReadViewDescriptor implements BaseDescriptor{

    private ArrayList<ReadMangaEntity> primaryItems = new ArrayList<ReadMangaEntity>();
    private ArrayList<ReadMangaEntity> secondaryItems = new ArrayList<ReadMangaEntity>();
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns the live list, so changes made by the caller change this descriptor.
     */
    public ArrayList<ReadMangaEntity> getPrimaryItems() {
        return primaryItems;
    }

    public ArrayList<ReadMangaEntity>getSecondaryItems() {
        return secondaryItems;
    }

    /**
     * Copies into the existing list. A null argument keeps the current items, and later changes to
     * the caller's list are not seen. setSecondaryItems follows the same rules.
     */
    public void setPrimaryItems(ArrayList<ReadMangaEntity> items) {
        if (items != null) {
            primaryItems.clear();
            primaryItems.addAll(items);
        }
    }

    public void setSecondaryItems(ArrayList<ReadMangaEntity> items) {
        if (items != null) {
            secondaryItems.clear();
            secondaryItems.addAll(items);
        }
    }
}
