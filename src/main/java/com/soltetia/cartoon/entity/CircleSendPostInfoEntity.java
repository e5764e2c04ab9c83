/*
 * Keeps just the message string from a post response bean, and setMessage can replace it later.
 * The bean constructor is the only one, and a null bean leaves message null.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.CircleSendPostInfoBean;

import java.io.Serializable;

/**
 * The answer to a new post: the message to show.
 */
public class CircleSendPostInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String message;

    public CircleSendPostInfoEntity(CircleSendPostInfoBean bean) {
        if (bean != null) {
            message = bean.getMessage();
        }
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
