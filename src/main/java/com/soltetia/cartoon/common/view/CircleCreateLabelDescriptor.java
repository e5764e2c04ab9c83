/*
 * Holds the ordered row descriptors for CircleCreateLabel; the list starts empty and is filled by
 * mutating what getViews returns.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;

import java.util.ArrayList;

public class CircleCreateLabelDescriptor implements BaseDescriptor {
    private ArrayList<CircleCreateViewDescriptor> views = new ArrayList<>();

    public ArrayList<CircleCreateViewDescriptor> getViews() {
        return views;
    }
}
