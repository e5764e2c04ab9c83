/*
 * Holds the data that DIntroView binds in shouldRefresh: the detail entity, recommendations, the
 * scroll and touch listeners and the ad flag. The host fills it before refreshing the view.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.GetDetailEntity;
import com.soltetia.cartoon.entity.MangaRecommendEntity;

import java.util.ArrayList;

public class DIntroViewDescriptor implements BaseDescriptor {
	
	/**
	 * When null, DIntroView.shouldRefresh returns without binding anything.
	 */
	private GetDetailEntity detailEntity;

	/**
	 * Handed to the vertical list in DIntroView on each refresh.
	 */
	private MyListView.IOnTopListener topListener;
	/**漫画介绍 */
	private String intro; 
	private String summary;
	/**
	 * A null or empty list leaves the recommendation strip in its current visibility.
	 */
	private ArrayList<MangaRecommendEntity> recommendations;
	/**是否显示广告View*/
	private boolean showAd = false;
	/**
	 * Shared by both horizontal strips, the uploaders and the recommendations.
	 */
	private HorizontalListView.IOnTouchListener touchListener;

	public GetDetailEntity getDetailEntity() {

		return detailEntity;
	}

	public ArrayList<MangaRecommendEntity> getRecommendations() {

		return recommendations;
	}

	public MyListView.IOnTopListener getTopListener() {

		return topListener;
	}

	public String getIntro() {

		return intro;
	}

	public String getSummary() {

		return summary;
	}

	public HorizontalListView.IOnTouchListener getTouchListener() {

		return touchListener;
	}

	public boolean isShowAd() {

		return showAd;
	}

	public void setDetailEntity(GetDetailEntity detailEntity) {

		this.detailEntity = detailEntity;
	}

	public void setRecommendations(ArrayList<MangaRecommendEntity> recommendations) {

		this.recommendations = recommendations;
	}

	public void setTopListener(MyListView.IOnTopListener topListener) {

		this.topListener = topListener;
	}

	public void setIntro(String intro) {

		this.intro = intro;
	}

	public void setShowAd(boolean showAd) {

		this.showAd = showAd;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTouchListener(HorizontalListView.IOnTouchListener touchListener) {

		this.touchListener = touchListener;
	}
}
