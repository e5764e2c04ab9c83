/*
 * Carries the titles and page views read by SectionLabelView.shouldRefresh. The number of views
 * sets each label's width, and a title list with one entry or none hides the label row. Both lists
 * are stored by reference.
 */
package com.soltetia.cartoon.common.view;

import android.view.View;

import com.soltetia.cartoon.base.BaseDescriptor;

import java.util.ArrayList;

public class SectionLabelViewDescriptor implements BaseDescriptor {

    private ArrayList<String> titles;
    private ArrayList<View> views;

    public ArrayList<String> getTitles() {
        return titles;
    }

    public ArrayList<View> getViews() {
        return views;
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    public void setViews(ArrayList<View> views) {
        this.views = views;
    }
}
