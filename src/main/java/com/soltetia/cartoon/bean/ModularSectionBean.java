/*
 * Common head of the home page's modular sections (manga and topic sections): title, icon and
 * whether a "more" entry is shown.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class ModularSectionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String icon;
    private int showMore;
    private String title;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getShowMore() {
        return showMore;
    }

    public void setShowMore(int showMore) {
        this.showMore = showMore;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
