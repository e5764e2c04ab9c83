/*
 * Holds the data and settings that one DetailSectionView is built from, as plain fields with
 * setters and a few getters. The getter and setter names do not pair up, so the field each
 * accessor touches is noted on it.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.GetDetailEntity;
import com.soltetia.cartoon.entity.MangaSectionEntity;

/**
 * DetailSectionView 的数据：章节、所在页与位置、显示样式（下载/阅读）、视图类型（TYPE_*）与尺寸、点击回调
 */
public class SectionViewNewDescriptor implements BaseDescriptor {

    private MangaSectionEntity sectionEntity;
    private GetDetailEntity mangaDetail;
    private int mangaId;
    /**
     * Item position, returned by getPage.
     */
    private int position;
    /**
     * Display style, written by setSectionStyle.
     */
    private int style;
    /**
     * Defaults to DetailSectionView.TYPE_DOWNLOAD_MANAGE until setStyle changes it.
     */
    private int viewType = DetailSectionView.TYPE_DOWNLOAD_MANAGE;
    /**
     * Section type, returned by getPosition.
     */
    private int sectionType;
    private int layoutType;
    private int sectionWidth;
    private int textSize;
    private int readRecord;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int currentSectionId;
    private DetailSectionView.SectionViewClick sectionViewClick;

    public MangaSectionEntity getSectionEntity() {
        return sectionEntity;
    }

    public void setSectionEntity(MangaSectionEntity sectionEntity) {
        this.sectionEntity = sectionEntity;
    }

    /**
     * Writes the same field as setSectionEntity, so either can be used.
     */
    public void setSection(MangaSectionEntity sectionEntity) {
        this.sectionEntity = sectionEntity;
    }

    /**
     * Returns the value stored by setMangaDetail.
     */
    public GetDetailEntity getDetailEntity() {
        return mangaDetail;
    }

    public void setMangaDetail(GetDetailEntity mangaDetail) {
        this.mangaDetail = mangaDetail;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    /**
     * DetailSectionView reports a click as onSectionClick(section, getPage(), getPosition()), which its listeners
     * read as (section, item position, section type): getPage is the item's position, getPosition its tab's section type
     */
    public int getPage() {
        return position;
    }

    public int getPosition() {
        return sectionType;
    }

    /**
     * Stores the value that getPage returns.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /** 显示样式：DetailSectionView.MODE_DOWNLOAD / MODE_READ */
    public int getStyle() {
        return style;
    }

    /**
     * Writes the style field that getStyle returns.
     */
    public void setSectionStyle(int style) {
        this.style = style;
    }

    /** 视图类型：DetailSectionView.TYPE_* */
    public int getViewType() {
        return viewType;
    }

    /**
     * Writes viewType, which is read back by getViewType and not by getStyle.
     */
    public void setStyle(int viewType) {
        this.viewType = viewType;
    }

    /**
     * The stored value is what getPosition returns.
     */
    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setSectionWidth(int sectionWidth) {
        this.sectionWidth = sectionWidth;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setReadRecord(int readRecord) {
        this.readRecord = readRecord;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    public void setCurrentSectionId(int currentSectionId) {
        this.currentSectionId = currentSectionId;
    }

    public void setSectionViewClick(DetailSectionView.SectionViewClick sectionViewClick) {
        this.sectionViewClick = sectionViewClick;
    }
}
