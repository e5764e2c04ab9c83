package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A tappable span of parsed post text (a mention, tag or link) as handed to
 * IContentSpanOnClickListener: its type, shown text, target uri and, for mentions, the user.
 */
public class ContentParserEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String type;
    private String text;
    private String uri;
    private int userId;
    private String userName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
