/*
 * Holds SliceReadView's ordered page list, current index and an offset. The list object is final
 * and is returned directly, so callers add to it in place through the append and prepend methods
 * or the getters. The index is checked against the list only when it is read through
 * getCurrentEntity.
 */
package com.soltetia.cartoon.common.view.read;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.ReadMangaEntity;

import java.util.ArrayList;

/**
 * SliceReadView 的数据：按顺序排列的页面（每页一个 ReadMangaEntity，可能是整图或切片）、当前页下标、切片偏移
 */
public class SliceReadViewDescriptor implements BaseDescriptor {

    private final ArrayList<ReadMangaEntity> entities = new ArrayList<>();
    private int currentIndex;
    private int offset;

    public ArrayList<ReadMangaEntity> getEntities() {
        return entities;
    }

    public ArrayList<ReadMangaEntity> getReadMangaEntities() {
        return entities;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        // Negative values become 0. The upper bound is not checked, and getCurrentEntity returns
        // null for an index past the end.
        this.currentIndex = Math.max(0, currentIndex);
    }

    public ReadMangaEntity getCurrentEntity() {
        return currentIndex >= 0 && currentIndex < entities.size() ? entities.get(currentIndex) : null;
    }

    /**
     * 当前页在列表中的位置设为 entity 所在位置（不在列表中时不变）
     */
    public SliceReadViewDescriptor setCurrentEntity(ReadMangaEntity entity) {
        // indexOf compares with equals and takes the first match. An entity not in the list leaves
        // the index unchanged.
        int i = entities.indexOf(entity);
        if (i >= 0) {
            currentIndex = i;
        }
        return this;
    }

    public SliceReadViewDescriptor withPageIndex(int index) {
        setCurrentIndex(index);
        return this;
    }

    public int getOffset() {
        return offset;
    }

    public SliceReadViewDescriptor setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    /**
     * 页码按 App 的页码（从 1 开始）计：当前页带有 appCurRead 时为 true
     */
    public boolean isAppPageIndex() {
        ReadMangaEntity e = getCurrentEntity();
        // True only when a current entity exists and its appCurRead is positive.
        return e != null && e.getAppCurRead() > 0;
    }

    public boolean isAppCurRead() {
        return isAppPageIndex();
    }

    /** 下一章的页面接在后面 */
    public void appendEntities(ArrayList<ReadMangaEntity> list) {
        if (list != null) {
            entities.addAll(list);
        }
    }

    /** 上一章的页面插在前面，当前页保持不变 */
    public void prependEntities(ArrayList<ReadMangaEntity> list) {
        if (list != null && !list.isEmpty()) {
            entities.addAll(0, list);
            // Shifts the index by the inserted count so it still points at the same entity.
            // Example: index 2 plus 5 prepended pages gives 7.
            currentIndex += list.size();
        }
    }
}
