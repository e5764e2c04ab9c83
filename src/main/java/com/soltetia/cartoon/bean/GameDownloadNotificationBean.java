/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GameDownloadNotificationBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String notificationContent;
    private String notificationTitle;

    public GameDownloadNotificationBean() {
    }

    /**
     * The notification of one game download, titled with the game's name.
     */
    public GameDownloadNotificationBean(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public void setNotificationContent(String notificationContent) {
        this.notificationContent = notificationContent;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

}
