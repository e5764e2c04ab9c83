/*
 * Holds the settings that TitleViewPageView.shouldRefresh reads: the page views and their titles
 * (which must be the same size or nothing is drawn), the header width as a fraction of the screen
 * width, and the page that is shown first.
 */
package com.soltetia.cartoon.common.view;

import android.view.View;

import com.soltetia.cartoon.base.BaseDescriptor;

import java.util.ArrayList;

public class TitleViewPageDescriptor implements BaseDescriptor {
    /**
     * 当前选中索引
     */
    private int currentIndex = 0;
    /**
     * 页面数量
     */
    private int count;
    /**
     * 头布局的宽度比
     */
    private float widthRatio = 0.5f;
    /**
     * 标题集合
     */
    private ArrayList<String> titles;
    /**
     * 页面集合
     */
    private ArrayList<View> views;


	public int getCurrentIndex() {
		return currentIndex;
	}

	public int getCount() {
		return count;
	}

	public ArrayList<String> getTitles() {
		return titles;
	}

	public float getWidthRatio() {
		return widthRatio;
	}

	public ArrayList<View> getViews() {
		return views;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setTitles(ArrayList<String> titles) {
		this.titles = titles;
	}

	public void setWidthRatio(float widthRatio) {
		this.widthRatio = widthRatio;
	}

	public void setViews(ArrayList<View> views) {
		this.views = views;
	}
}
