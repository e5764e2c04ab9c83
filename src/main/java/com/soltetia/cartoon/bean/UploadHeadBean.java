/*
 * Response model that fastjson fills from the answer of user/saveHeadimage; each field is read
 * from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class UploadHeadBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String headimageUrl;

    public String getHeadimageUrl() {
        return headimageUrl;
    }

    public void setHeadimageUrl(String headimageUrl) {
        this.headimageUrl = headimageUrl;
    }

}
