/*
 * Tracks one chapter's offline cache entry: the manga and section ids, the section name, a current
 * count against a total count, a state code, a UI selection flag and two cover strings. Accessors
 * read or write the fields directly, and toString prints every field.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class OfflineDetailBean implements Serializable {
	private static final long serialVersionUID = 5133581120118672936L;

	public int getMangaId() {
		return mangaId;
	}

	public void setMangaId(int mangaId) {
		this.mangaId = mangaId;
	}

	public int getSectionId() {
		return sectionId;
	}

	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public int getOfflineCurCount() {
		return offlineCurCount;
	}

	public void setOfflineCurCount(int offlineCurCount) {
		this.offlineCurCount = offlineCurCount;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getOfflineState() {
		return offlineState;
	}

	public void setOfflineState(int offlineState) {
		this.offlineState = offlineState;
	}

	public int getOfflineCount() {
		return offlineCount;
	}

	public void setOfflineCount(int offlineCount) {
		this.offlineCount = offlineCount;
	}

	public String getShowCover() {
		return showCover;
	}

	public void setShowCover(String showCover) {
		this.showCover = showCover;
	}

	public String getLocalCover() {
		return localCover;
	}

	public void setLocalCover(String localCover) {
		this.localCover = localCover;
	}
	
	/**
	 * The fields are declared after the accessors; Java allows this, and member order has no
	 * effect on behavior.
	 */
	private int mangaId;
	private int sectionId;
	private String sectionName;
	private int offlineCurCount;
	private boolean selected;//是否已选中
	/**
	 * Unset, this reads 0, the not-finished state, so a new bean counts as incomplete until the
	 * state is set.
	 */
	private int offlineState;//是否已完结 0未缓存完，-1-被取消了，1缓存完了
	private int offlineCount;//该话缓存的总数
	
	/**
	 * showCover and localCover are separate strings, and nothing here picks one over the other.
	 */
	private String showCover;
	private String localCover;

	@Override
	public String toString() {
		return "OfflineDetailBean{" +
				"mangaId=" + mangaId +
				", sectionId=" + sectionId +
				", sectionName='" + sectionName + '\'' +
				", offlineCurCount=" + offlineCurCount +
				", selected=" + selected +
				", offlineState=" + offlineState +
				", offlineCount=" + offlineCount +
				", showCover='" + showCover + '\'' +
				", localCover='" + localCover + '\'' +
				'}';
	}
}
