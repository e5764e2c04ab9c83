package com.soltetia.cartoon.bean.video;

import java.io.Serializable;

/**
 * A bullet comment of a video as the search by video and time window answers it: the message to show.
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
