/*
 * Mutable holder, passed as a BaseDescriptor, of a tab index, a position, a title, a subtitle and
 * a MyListView top listener. The setters store values without checking them.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;

public class MangaDetailCommentViewDescriptor implements BaseDescriptor {
	private MyListView.IOnTopListener topListener;
	/**
	 * Starts at -1 until setTabIndex is called, while position starts at 0.
	 */
	private int tabIndex = -1;
	private int position;
	private String title;
	private String subtitle;

	public int getPosition() {
		return position;
	}

	public int getTabIndex() {
		return tabIndex;
	}

	public String getTitle() {
		return title;
	}

	public MyListView.IOnTopListener getTopListener() {
		return topListener;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTopListener(MyListView.IOnTopListener topListener) {
		this.topListener = topListener;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

}
