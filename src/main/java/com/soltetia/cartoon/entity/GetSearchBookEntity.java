/*
 * Gives one shape to novels from two server bean types. Both constructors copy the same seven
 * values into generically named fields, so a single list view can show a novel from either source.
 * Apart from the constructors, each field only has a getter and a setter.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.BookBean;
import com.soltetia.cartoon.bean.GetSearchBookBean;

import java.io.Serializable;

/**
 * One novel of a novel search or column list: cover, name, newest chapter (content), author
 * (subContent), tags and grade.
 */
public class GetSearchBookEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stays 0, and every String stays null, when a constructor receives a null bean.
     */
    private int id;
    private String name;
    private String coverUrl;
    private String content;
    private String subContent;
    private String tag;
    private String grade;

    /**
     * This mapping must match the other constructor line for line; a field added in only one
     * constructor stays null for novels that come from the other bean type.
     */
    public GetSearchBookEntity(BookBean bean) {
        if (bean == null) {
            return;
        }
        id = bean.getBookId();
        name = bean.getBookName();
        coverUrl = bean.getBookCoverimageUrl();
        content = bean.getBookNewestContent();
        subContent = bean.getBookAuthor();
        tag = bean.getBookTags();
        grade = bean.getBookGrade();
    }

    /**
     * Uses the same field mapping as the BookBean constructor, but reads it from a search result.
     */
    public GetSearchBookEntity(GetSearchBookBean.SearchBookBean bean) {
        if (bean == null) {
            return;
        }
        id = bean.getBookId();
        name = bean.getBookName();
        coverUrl = bean.getBookCoverimageUrl();
        content = bean.getBookNewestContent();
        subContent = bean.getBookAuthor();
        tag = bean.getBookTags();
        grade = bean.getBookGrade();
    }

    public int getId() {
        return id;
    }

    /**
     * Setters overwrite single fields without any check, so the fields can drift from the bean
     * they were copied from.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
