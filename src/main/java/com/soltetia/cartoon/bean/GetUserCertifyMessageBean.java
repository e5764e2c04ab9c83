/*
 * Response model that fastjson fills from the answer of user/getUserCertifyMessage; each field is
 * read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetUserCertifyMessageBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private int isNeedToVerify;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsNeedToVerify() {
        return isNeedToVerify;
    }

    public void setIsNeedToVerify(int isNeedToVerify) {
        this.isNeedToVerify = isNeedToVerify;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
