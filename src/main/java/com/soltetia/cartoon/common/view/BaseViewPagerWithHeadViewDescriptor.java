/*
 * Holds the settings that BaseViewPagerWithHeadView reads in shouldRefresh and setHeadView: the
 * page views, their titles, the starting page, the header width ratio and the tab color resources.
 * Its lists are stored and returned exactly as passed in, not copied.
 */
package com.soltetia.cartoon.common.view;

import android.view.View;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDescriptor;

import java.util.ArrayList;

public class BaseViewPagerWithHeadViewDescriptor implements BaseDescriptor {
    /**
     * Page that shouldRefresh selects after the pages are installed.
     */
    private int selectedIndex = 0;
    /**
     * With the default 0.5 on a 1080 px screen, the header and bottom line are 540 px wide.
     */
    private float headWidthRatio = 0.5f;                                            //title总宽度占整个屏宽的比例
    private int pageCount;                                                          //page个数
    /**
     * Color resource ids, resolved through getResources().getColor each time a tab is styled.
     */
    private int selectedColor = R.color.color_ff7224_ffcd52;                        //选中状态颜色，引用color里的路径。对夜间模式适应
    private int unselectedColor = R.color.color_231c0a_a7a49d;                      //未选中状态颜色，引用color里的路径。对夜间模式适应
    private ArrayList<String> titles;                                               //title的个数必须等于pageViews的个数
    /**
     * Must be non-empty and match titles in size, or shouldRefresh returns false.
     */
    private ArrayList<View> pageViews;
    public BaseViewPagerWithHeadViewDescriptor() {
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public ArrayList<String> getTitles() {
        return titles;
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public float getHeadWidthRatio() {
        return headWidthRatio;
    }

    public void setHeadWidthRatio(float headWidthRatio) {
        this.headWidthRatio = headWidthRatio;
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    public void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    public ArrayList<View> getPageViews() {
        return pageViews;
    }

    public void setPageViews(ArrayList<View> pageViews) {
        this.pageViews = pageViews;
    }
}
