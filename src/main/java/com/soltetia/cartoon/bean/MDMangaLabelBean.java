/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class MDMangaLabelBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String baseIconUrl;

    public String getBaseIconUrl() {
        return baseIconUrl;
    }

    public void setBaseIconUrl(String baseIconUrl) {
        this.baseIconUrl = baseIconUrl;
    }
}
