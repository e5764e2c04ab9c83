/*
 * Holds the data one SectionView needs to draw itself and report clicks: the section entity, the
 * comic id used to look up paid sections, the section and chapter indices passed to listeners, and
 * the display mode and status. It is a plain holder with getters and setters and no checks.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.MangaSectionEntity;

public class SectionViewDescriptor implements BaseDescriptor {

	private MangaSectionEntity section;
	/**
	 * These ints stay 0 until set.
	 */
	private int comicId, sectionIndex, chapterIndex;
	/**
	 * These defaults match SectionView's own: day mode and normal status.
	 */
	private int mode = 0;
	private int status = SectionView.STATUS_NORMAL;

	private SectionView.SectionViewClick sectionViewClick;

	public SectionViewDescriptor() {

	}

	public MangaSectionEntity getSection() {
		return section;
	}

	public int getComicId(){
		return comicId;
	}

	public int getSectionIndex() {
		return sectionIndex;
	}

	public int getChapterIndex() {
		return chapterIndex;
	}

	public int getMode() {
		return mode;
	}

	public int getStatus() {
		return status;
	}

	public SectionView.SectionViewClick getSectionViewClick() {
		return sectionViewClick;
	}

	public void setSection(MangaSectionEntity section) {
		this.section = section;
	}

	public void setComicId(int comicId){
		this.comicId = comicId;
	}

	public void setSectionIndex(int index) {
		this.sectionIndex = index;
	}

	public void setChapterIndex(int chapterIndex) {
		this.chapterIndex = chapterIndex;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSectionViewClick(SectionView.SectionViewClick sectionViewClick) {
		this.sectionViewClick = sectionViewClick;
	}

}
