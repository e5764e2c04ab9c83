package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.HomeTypeThemeEntity;

import java.util.ArrayList;

/**
 * Holds the category items that HomeTypeView shows; only the first two are used, and the list may
 * be null until set.
 */
public class HomeTypeViewDescriptor implements BaseDescriptor {
    private ArrayList<HomeTypeThemeEntity.Item> items;

    public ArrayList<HomeTypeThemeEntity.Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<HomeTypeThemeEntity.Item> items) {
        this.items = items;
    }
}
