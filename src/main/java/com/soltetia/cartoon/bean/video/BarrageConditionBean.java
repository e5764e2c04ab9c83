package com.soltetia.cartoon.bean.video;

import java.io.Serializable;

/**
 * The answer to sending a bullet comment: the message to show.
 */
public class BarrageConditionBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
