/*
 * Copies the content, id, image URL and title of one book-list item from a response bean. There is
 * no no-arg constructor, so every instance starts from a bean, which may be null.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetBookListBean;

import java.io.Serializable;

/**
 * A book list of the book-list screen.
 */
public class BookSetEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;
    private int id;
    private String imageUrl;
    private String title;

    public BookSetEntity(GetBookListBean.Book bean) {
        // A null bean leaves id at 0 and all three strings null.
        if (bean == null) {
            return;
        }
        content = bean.getContent();
        id = bean.getId();
        imageUrl = bean.getImageUrl();
        title = bean.getTitle();
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
