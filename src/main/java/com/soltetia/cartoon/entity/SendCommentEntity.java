/*
 * Copies the message out of a SendCommentBean when constructed. Given a null bean, the constructor
 * returns early and message stays null, which getMessage then returns.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.SendCommentBean;

import java.io.Serializable;

/**
 * The answer to posting a comment: the message to show.
 */
public class SendCommentEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String message;

    public SendCommentEntity(SendCommentBean bean) {
        if (bean == null) {
            return;
        }
        message = bean.getMessage();
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
