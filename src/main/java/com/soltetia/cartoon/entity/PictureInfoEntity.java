/*
 * Three URL strings for one post picture, one per size, with plain getters and setters and no
 * logic choosing between them; a caller picks the size it needs. Any of the three is null if never
 * set.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * One picture of a post in three sizes: 140 and 540 wide thumbnails and the original.
 */
public class PictureInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url140;
    private String url540;
    private String urlOrigin;

    public String getUrl140() {
        return url140;
    }

    public void setUrl140(String url140) {
        this.url140 = url140;
    }

    public String getUrl540() {
        return url540;
    }

    public void setUrl540(String url540) {
        this.url540 = url540;
    }

    public String getUrlOrigin() {
        return urlOrigin;
    }

    public void setUrlOrigin(String urlOrigin) {
        this.urlOrigin = urlOrigin;
    }
}
