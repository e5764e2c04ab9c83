/*
 * Holds one game download record: the game's id, name and icon, the download url and package name,
 * an install state, the file and downloaded lengths, the progress, the list row type and several
 * state flags. It is a plain bean with a no-argument constructor and accessors only, so it
 * enforces no relation between progress and the flags.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

/**
 * 游戏下载记录：游戏信息、下载地址与进度、安装状态（apkIsInstalled）
 */
public class GameDownloadBean {
    /**
     * Boxed Long, so it can be null, unlike the primitive progress and flag fields, which default
     * to 0 and false.
     */
    private Long _id;
    private String gameId;
    private String gameName;
    private String gameIcon;
    private String downloadUrl;
    private String packName;
    /**
     * The install state is kept as a String, not a boolean, so callers compare text values.
     */
    private String apkIsInstalled;
    /**
     * Lengths are kept as text. The long overloads below store the decimal form, so 52428800
     * becomes "52428800", and the getters always return the String.
     */
    private String fileLength;
    private String downloadFileLength;
    /**
     * progress is a plain int with no range check here.
     */
    private int progress;
    /** the row kind in the download manager's list: "0" title bar, "2" a download, other values the done bar */
    private String type;
    /**
     * The download state flags are independent booleans; setting one does not clear the others.
     */
    private boolean isDownload;
    private boolean isDownloadStop;
    private boolean isDownloadDone;
    private boolean isInstalledNoteClean;
    private boolean isInstalledRefresh;

    public GameDownloadBean() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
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

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getApkIsInstalled() {
        return apkIsInstalled;
    }

    public void setApkIsInstalled(String apkIsInstalled) {
        this.apkIsInstalled = apkIsInstalled;
    }

    public String getFileLength() {
        return fileLength;
    }

    public void setFileLength(String fileLength) {
        this.fileLength = fileLength;
    }

    /**
     * Writes the same field as the String setter, so a caller holding a long need not format it
     * first.
     */
    public void setFileLength(long fileLength) {
        this.fileLength = String.valueOf(fileLength);
    }

    public String getDownloadFileLength() {
        return downloadFileLength;
    }

    public void setDownloadFileLength(String downloadFileLength) {
        this.downloadFileLength = downloadFileLength;
    }

    public void setDownloadFileLength(long downloadFileLength) {
        this.downloadFileLength = String.valueOf(downloadFileLength);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Boolean accessors use the getIs and setIs form, matching the field names.
     */
    public boolean getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public boolean getIsDownloadStop() {
        return isDownloadStop;
    }

    public void setIsDownloadStop(boolean isDownloadStop) {
        this.isDownloadStop = isDownloadStop;
    }

    public boolean getIsDownloadDone() {
        return isDownloadDone;
    }

    public void setIsDownloadDone(boolean isDownloadDone) {
        this.isDownloadDone = isDownloadDone;
    }

    public boolean getIsInstalledNoteClean() {
        return isInstalledNoteClean;
    }

    public void setIsInstalledNoteClean(boolean isInstalledNoteClean) {
        this.isInstalledNoteClean = isInstalledNoteClean;
    }

    public boolean getIsInstalledRefresh() {
        return isInstalledRefresh;
    }

    public void setIsInstalledRefresh(boolean isInstalledRefresh) {
        this.isInstalledRefresh = isInstalledRefresh;
    }

}
