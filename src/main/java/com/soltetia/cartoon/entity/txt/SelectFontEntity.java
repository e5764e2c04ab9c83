/*
 * Holds one entry of the font picker: an int id, a display name and a flag for drawing a bottom
 * line. All three keep their defaults until set.
 */
package com.soltetia.cartoon.entity.txt;

import java.io.Serializable;

/**
 * One font of the novel reader's font picker.
 */
public class SelectFontEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    /**
     * Starts false.
     */
    private boolean showBottomLine;

    public SelectFontEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    public String getName() {
        return name;
    }

    public boolean isShowBottomLine() {
        return showBottomLine;
    }
}
