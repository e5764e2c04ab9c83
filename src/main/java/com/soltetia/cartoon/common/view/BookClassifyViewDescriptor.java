/*
 * Holds the setup that BookClassifyView.shouldRefresh reads: header titles, page views, optional
 * per-title icon resource ids and the starting page. Views and titles must be non-null, non-empty
 * and of equal size. Icons may be null or shorter. BookClassifyView does not read count or
 * slideRatio.
 */
package com.soltetia.cartoon.common.view;

import android.view.View;

import com.soltetia.cartoon.base.BaseDescriptor;

import java.util.ArrayList;

public class BookClassifyViewDescriptor implements BaseDescriptor {
    /**
     * Page shown after a refresh; the pager clamps values outside the range of the views.
     */
    private int startIndex = 0;
    private int count;
    private float slideRatio = 0.5f;

    public int getStartIndex() {
        return startIndex;
    }

    public int getCount() {
        return count;
    }

    public ArrayList<String> getTitles() {
        return titles;
    }

    public ArrayList<Integer> getIconResIds() {
        return iconResIds;
    }

    public float getSlideRatio() {
        return slideRatio;
    }

    public ArrayList<View> getViews() {
        return views;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    public void setIconResIds(ArrayList<Integer> iconResIds) {
        this.iconResIds = iconResIds;
    }

    public void setSlideRatio(float slideRatio) {
        this.slideRatio = slideRatio;
    }

    public void setViews(ArrayList<View> views) {
        this.views = views;
    }

    /**
     * All three lists are null until set.
     */
    private ArrayList<String> titles;
    private ArrayList<Integer> iconResIds;
    private ArrayList<View> views;
}
