/*
 * Mutable serializable holder for one cell of the classification grid. It has a no-arg constructor
 * and paired getters and setters over eight fields, with no checks and no derived values. Every
 * field keeps its Java default (null, 0 or false) until its setter runs.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.adapter.ClassificationEditAdapter;

import java.io.Serializable;

/**
 * One cell of the classification screen.
 */
public class ClassificationEntity implements Serializable {
    /**
     * Pinned at 1 so the stream id does not change when members are added; a field change that
     * breaks old streams must raise it by hand.
     */
    private static final long serialVersionUID = 1L;

    private String content;
    private int id;
    /**
     * Typed by the adapter's ITEM_TYPE enum, so this entity compiles against that adapter class.
     * It is null until setItemType runs.
     */
    private ClassificationEditAdapter.ITEM_TYPE itemType;
    private int position;
    private String title;
    /**
     * A plain int held apart from itemType; nothing here keeps the two in step.
     */
    private int type;
    private boolean contains;
    private boolean space;

    public ClassificationEntity() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ClassificationEditAdapter.ITEM_TYPE getItemType() {
        return itemType;
    }

    public void setItemType(ClassificationEditAdapter.ITEM_TYPE itemType) {
        this.itemType = itemType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isContains() {
        return contains;
    }

    public void setContains(boolean contains) {
        this.contains = contains;
    }

    public boolean isSpace() {
        return space;
    }

    public void setSpace(boolean space) {
        this.space = space;
    }
}
