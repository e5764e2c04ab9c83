/*
 * Carries the tab labels and matching page views that ScrollTabView builds its tabs from, along
 * with an index value that ScrollTabView itself never reads.
 */
package com.soltetia.cartoon.common.view;

import android.view.View;

import com.soltetia.cartoon.base.BaseDescriptor;

import java.util.ArrayList;

public class ScrollTabViewDescriptor implements BaseDescriptor {
    /**
     * Must have the same size as views and must not be empty, or ScrollTabView.shouldRefresh skips
     * the rebuild.
     */
    private ArrayList<String> labels;
    private ArrayList<View> views;
    private int index;


    public int getIndex() {
        return index;
    }

    public ArrayList<String> getLabels() {
        return labels;
    }

    public ArrayList<View> getViews() {
        return views;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }

    public void setViews(ArrayList<View> views) {
        this.views = views;
    }
}
