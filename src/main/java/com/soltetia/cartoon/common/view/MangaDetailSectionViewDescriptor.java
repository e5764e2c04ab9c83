/*
 * Mutable holder, passed as a BaseDescriptor, of a MangaSectionEntity list and its display
 * settings: grid or list mode, sort direction, scroll and read positions, the detail and
 * reading-history entities, and a top listener for MangaDetailGridView. The setters store values
 * without checking them.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.GetDetailEntity;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;

import java.util.ArrayList;

public class MangaDetailSectionViewDescriptor implements BaseDescriptor {

	private ArrayList<MangaSectionEntity> sections;
	
	/**
	 * These are the two values for displayMode, but setDisplayMode accepts any int, so nothing
	 * limits the mode to these two.
	 */
	public static final int DISPLAY_GRID = 0;
	public static final int DISPLAY_LIST = 1;
	/**
	 * Defaults are list mode, ascending false and loaded false.
	 */
	private int displayMode = DISPLAY_LIST;
	private boolean ascending = false;
	private MangaDetailGridView.IOnTopListener topListener;
	private int firstVisibleIndex;
	/**
	 * Both start at -1 until set, while firstVisibleIndex starts at 0.
	 */
	private int lastReadIndex = -1, lastSelectedIndex = -1;
	private boolean loaded = false;
	private String mangaName;
	private String chapterTitle;
	private GetDetailEntity detail;
	private ReadhistoryInfoEntity history;
	
	public ArrayList<MangaSectionEntity> getSections() {
		return sections;
	}
	public int getLastReadIndex() {
		return lastReadIndex;
	}
	public int getLastSelectedIndex() {
		return lastSelectedIndex;
	}
	public MangaDetailGridView.IOnTopListener getTopListener() {
		return topListener;
	}
	public int getDisplayMode() {
		return displayMode;
	}
	public int getFirstVisibleIndex() {
		return firstVisibleIndex;
	}
	public String getChapterTitle() {
		return chapterTitle;
	}
	public String getMangaName() {
		return mangaName;
	}
	public GetDetailEntity getDetail() {
		return detail;
	}
	public ReadhistoryInfoEntity getHistory() {
		return history;
	}
	public boolean isLoaded() {
		return loaded;
	}
	public boolean isAscending() {
		return ascending;
	}
	/**
	 * Setting sections, even to null, also marks the descriptor loaded, and setLoaded(false) is
	 * the only way to clear that again.
	 */
	public void setSections(ArrayList<MangaSectionEntity> sections) {
		this.sections = sections;
		this.loaded = true;
	}
	public void setLastReadIndex(int lastReadIndex) {
		this.lastReadIndex = lastReadIndex;
	}
	public void setLastSelectedIndex(int lastSelectedIndex) {
		this.lastSelectedIndex = lastSelectedIndex;
	}
	public void setTopListener(MangaDetailGridView.IOnTopListener topListener) {
		this.topListener = topListener;
	}
	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}
	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
	public void setFirstVisibleIndex(int firstVisibleIndex) {
		this.firstVisibleIndex = firstVisibleIndex;
	}
	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}
	public void setChapterTitle(String chapterTitle) {
		this.chapterTitle = chapterTitle;
	}
	public void setMangaName(String mangaName) {
		this.mangaName = mangaName;
	}
	public void setDetail(GetDetailEntity detail) {
		this.detail = detail;
	}
	public void setHistory(ReadhistoryInfoEntity history) {
		this.history = history;
	}

}
