/*
 * Carries the data that TxtDIntroView binds in shouldRefresh: the book detail entity, the
 * recommended books, the listeners passed on to its list views, and the flag that decides whether
 * the ad view refreshes. A caller fills it through the setters and hands it to setDescriptor.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.TxtRecommendBean;
import com.soltetia.cartoon.entity.GetTxtDetailEntity;

import java.util.ArrayList;

public class TxtDIntroViewDescriptor implements BaseDescriptor {

	private GetTxtDetailEntity detailEntity;
	private MyListView.IOnTopListener topListener;
	private HorizontalListView.IOnTouchListener touchListener;
	/**
	 * Defaults to false, so the intro view's ad stays unrefreshed until a caller sets this to
	 * true.
	 */
	private boolean listenerFlag =false;
	private String extraText;
	private String author;
	
	/**
	 * A null or empty list leaves the footer recommend list in its previous state.
	 */
	private ArrayList<TxtRecommendBean> recommends;

	public ArrayList<TxtRecommendBean> getRecommends() {
		return recommends;
	}

	public GetTxtDetailEntity getDetailEntity() {
		return detailEntity;
	}

	public MyListView.IOnTopListener getTopListener() {
		return topListener;
	}

	public String getExtraText() {
		return extraText;
	}

	public String getAuthor() {
		return author;
	}

	public HorizontalListView.IOnTouchListener getTouchListener() {
		return touchListener;
	}

	public boolean isListenerFlag() {
		return listenerFlag;
	}

	public void setRecommends(ArrayList<TxtRecommendBean> recommends) {
		this.recommends = recommends;
	}

	public void setDetailEntity(GetTxtDetailEntity detailEntity) {
		this.detailEntity = detailEntity;
	}

	public void setTopListener(MyListView.IOnTopListener topListener) {
		this.topListener = topListener;
	}

	public void setExtraText(String extraText) {
		this.extraText = extraText;
	}

	public void setListenerFlag(boolean listenerFlag) {
		this.listenerFlag = listenerFlag;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setTouchListener(HorizontalListView.IOnTouchListener touchListener) {
		this.touchListener = touchListener;
	}

}
