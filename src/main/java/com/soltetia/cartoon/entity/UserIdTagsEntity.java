/*
 * Holds one tag shown beside a user name: its text and two colour strings. It can be built empty
 * or from a UserIdTagsBean.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.UserIdTagsBean;

import java.io.Serializable;

/**
 * A tag shown next to a user name: text and colours.
 */
public class UserIdTagsEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The colours are stored as given; no colour parsing or check happens here.
     */
    private String bgcolor;
    private String content;
    private String textcolor;

    public UserIdTagsEntity() {
    }

    /**
     * Copies the three strings straight into the fields, bypassing the setters. A null bean leaves
     * all three null.
     */
    public UserIdTagsEntity(UserIdTagsBean bean) {
        if (bean == null) {
            return;
        }
        bgcolor = bean.getBgcolor();
        content = bean.getContent();
        textcolor = bean.getTextcolor();
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTextcolor() {
        return textcolor;
    }

    public void setTextcolor(String textcolor) {
        this.textcolor = textcolor;
    }

}
