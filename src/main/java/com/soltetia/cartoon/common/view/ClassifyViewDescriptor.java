/*
 * Holds what the tab views read in shouldRefresh: starting page, indicator style, tab titles,
 * optional tab icons and page views. Setters keep list references as given, without copying.
 */
package com.soltetia.cartoon.common.view;

import android.view.View;

import com.soltetia.cartoon.base.BaseDescriptor;

import java.util.ArrayList;

public class ClassifyViewDescriptor implements BaseDescriptor {
    /**
     * 选择的具体项目
     */
    private int position = 0;
    /**
     * Above 0 gives the indicator color_7; any other value gives the highlight color.
     */
    private int headStyle;
    /**
     * 头部标签
     */
    private ArrayList<String> titles;
    /**
     * 头部标签右侧的图标
     */
    private ArrayList<Integer> iconResIds;
    /**
     * 具体页面
     */
    private ArrayList<View> pages;

    public ClassifyViewDescriptor() {
    }

    public int getPosition() {
        return position;
    }

    public int getHeadStyle() {
        return headStyle;
    }

    public ArrayList<String> getTitles() {
        return titles;
    }

    public ArrayList<Integer> getIconResIds() {
        return iconResIds;
    }

    public ArrayList<View> getPages() {
        return pages;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setHeadStyle(int headStyle) {
        this.headStyle = headStyle;
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    public void setIconResIds(ArrayList<Integer> iconResIds) {
        this.iconResIds = iconResIds;
    }

    public void setPages(ArrayList<View> pages) {
        this.pages = pages;
    }
}
