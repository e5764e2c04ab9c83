/*
 * Holds what the classify view reads when it refreshes: the page views with one title per view,
 * optional icon resource ids per title, the page to open first, and the fraction of screen width
 * the tab row spans.
 */
package com.soltetia.cartoon.common.view;

import android.view.View;

import com.soltetia.cartoon.base.BaseDescriptor;

import java.util.ArrayList;

public class CostHistoryClassifyViewDescriptor implements BaseDescriptor{
    private int currentIndex = 0;
    private ArrayList<String> titles;
    /**
     * The default 0.5 makes the tab row and underline track span half the screen width.
     */
    private float widthRatio = 0.5f;
    private ArrayList<View> views;
    private int labelPosition;
    /**
     * Entries of 0, or a list shorter than titles, mean those tabs get no icon.
     */
    private ArrayList<Integer> iconIds;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getLabelPosition() {
        return labelPosition;
    }

    public void setLabelPosition(int labelPosition) {
        this.labelPosition = labelPosition;
    }

    public ArrayList<String> getTitles() {
        return titles;
    }

    public void setTitles(ArrayList<String> titles) {this.titles = titles;}

    public ArrayList<Integer> getIconIds() { return iconIds; }

    public void setIconIds(ArrayList<Integer> iconIds) { this.iconIds = iconIds; }

    public float getWidthRatio() {
        return widthRatio;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public ArrayList<View> getViews() {
        return views;
    }

    public void setViews(ArrayList<View> views) {
        this.views = views;
    }

}
