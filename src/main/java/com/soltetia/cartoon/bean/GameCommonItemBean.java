/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Holds one game entry with its download state. Every field is a String except downloadProgress,
 * so sizes and the install flag keep the exact text they were given.
 */
public class GameCommonItemBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A String, not a boolean: nothing here converts it, so any check must compare its text.
     */
    private String apkIsInstalled;
    private String downPath;
    private String id;
    private String name;
    /**
     * downloadFileLength and fileLength are both text; nothing here parses them or links them to
     * downloadProgress.
     */
    private String downloadFileLength;
    /**
     * The only numeric download field; it is stored as set, with no bound such as 0 to 100
     * enforced here.
     */
    private int downloadProgress;
    private String fileLength;
    /**
     * gameIcon and icon are separate fields, as are gameId and id, and gameName and name; setting
     * one of a pair leaves the other unchanged.
     */
    private String gameIcon;
    private String gameId;
    private String gameName;
    /**
     * Plain text; nothing here checks it against packages on the device.
     */
    private String packageName;
    private String icon;

    public String getApkIsInstalled() {
        return apkIsInstalled;
    }

    public void setApkIsInstalled(String apkIsInstalled) {
        this.apkIsInstalled = apkIsInstalled;
    }

    public String getDownPath() {
        return downPath;
    }

    public void setDownPath(String downPath) {
        this.downPath = downPath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDownloadFileLength() {
        return downloadFileLength;
    }

    public void setDownloadFileLength(String downloadFileLength) {
        this.downloadFileLength = downloadFileLength;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public String getFileLength() {
        return fileLength;
    }

    public void setFileLength(String fileLength) {
        this.fileLength = fileLength;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
