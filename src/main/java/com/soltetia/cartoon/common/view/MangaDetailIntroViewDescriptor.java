/*
 * Mutable holder, passed as a BaseDescriptor, of an introduction text, two titles, a
 * recommendation list and two callbacks. MangaDetailIntroView.shouldRefresh passes the top
 * listener to its MDIntroScrollView and the touch listener to its HorizontalListView.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.MangaRecommendEntity;

import java.util.ArrayList;

public class MangaDetailIntroViewDescriptor implements BaseDescriptor {
	private MDIntroScrollView.IOnTopListener topListener;
	private HorizontalListView.IOnTouchListener touchListener;

	private String intro;
	private String title;
	private String recommendTitle;
	/**
	 * Held by reference, since the setter stores the caller's list as is, so later changes to that
	 * list show up at the next refresh.
	 */
	private ArrayList<MangaRecommendEntity> recommendEntities;

	public String getIntro() {
		return intro;
	}

	public ArrayList<MangaRecommendEntity> getRecommendEntities() {
		return recommendEntities;
	}

	public MDIntroScrollView.IOnTopListener getTopListener() {
		return topListener;
	}

	public String getTitle() {
		return title;
	}

	public String getRecommendTitle() {
		return recommendTitle;
	}

	public HorizontalListView.IOnTouchListener getTouchListener() {
		return touchListener;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setRecommendEntities(ArrayList<MangaRecommendEntity> recommendEntities) {
		this.recommendEntities = recommendEntities;
	}

	public void setTopListener(MDIntroScrollView.IOnTopListener topListener) {
		this.topListener = topListener;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setRecommendTitle(String recommendTitle) {
		this.recommendTitle = recommendTitle;
	}

	public void setTouchListener(HorizontalListView.IOnTouchListener touchListener) {
		this.touchListener = touchListener;
	}

}
