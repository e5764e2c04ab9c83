/*
 * Serializable download-state record for one game. It can be made empty, from a
 * GameCommonItemBean, or from a GameDetailEntity. The two copying constructors fill only identity
 * fields (id, name, download path, package, icon, and for the bean also apkIsInstalled). File
 * lengths, progress and the four flags stay at 0 or false until the download code sets them. A
 * null argument to either copying constructor returns early with every field at its default.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GameCommonItemBean;

import java.io.Serializable;

/**
 * A game download as the game centre tracks it.
 */
public class GameDownloadEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Text rather than a boolean; it stays null when built from a GameDetailEntity.
     */
    private String apkIsInstalled;
    private String downPath;
    private long downloadFileLength;
    /**
     * Set on its own; nothing here computes it from downloadFileLength and fileLength.
     */
    private int downloadProgress;
    private long fileLength;
    private String gameIcon;
    private String gameId;
    private String gameName;
    private String packageName;
    private boolean download;
    private boolean downloadStop;
    private boolean installedNoteClean;
    private boolean installedRefresh;

    /**
     * Leaves every field at its default, for code that fills the record through setters.
     */
    public GameDownloadEntity() {
    }

    /** A game the web game centre asked to download. */
    public GameDownloadEntity(GameCommonItemBean bean) {
        if (bean == null) {
            return;
        }
        // String.valueOf gives the id the same text form GameDetailEntity already uses, so an id
        // of 105 becomes "105".
        gameId = String.valueOf(bean.getId());
        gameName = bean.getName();
        downPath = bean.getDownPath();
        apkIsInstalled = bean.getApkIsInstalled();
        packageName = bean.getPackageName();
        gameIcon = bean.getIcon();
    }

    /** The game of a game detail page. */
    public GameDownloadEntity(GameDetailEntity detail) {
        if (detail == null) {
            return;
        }
        gameId = detail.getGameId();
        gameName = detail.getGameName();
        // The two sources name the same things differently: the detail's downloadUrl becomes
        // downPath here, and gameHead becomes gameIcon.
        downPath = detail.getDownloadUrl();
        packageName = detail.getPackageName();
        gameIcon = detail.getGameHead();
    }

    public String getApkIsInstalled() {
        return apkIsInstalled;
    }

    public void setApkIsInstalled(String apkIsInstalled) {
        this.apkIsInstalled = apkIsInstalled;
    }

    public String getDownPath() {
        return downPath;
    }

    public long getDownloadFileLength() {
        return downloadFileLength;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getGameIcon() {
        return gameIcon;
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

    public boolean isDownload() {
        return download;
    }

    /**
     * The flag setters use an Is prefix (setIsDownload, setIsDownloadStop, setIsInstalledRefresh)
     * while setInstalledNoteClean does not.
     */
    public void setIsDownload(boolean download) {
        this.download = download;
    }

    public boolean isDownloadStop() {
        return downloadStop;
    }

    public void setIsDownloadStop(boolean downloadStop) {
        this.downloadStop = downloadStop;
    }

    public boolean isInstalledNoteClean() {
        return installedNoteClean;
    }

    public boolean isInstalledRefresh() {
        return installedRefresh;
    }

    public void setIsInstalledRefresh(boolean installedRefresh) {
        this.installedRefresh = installedRefresh;
    }

    public void setDownPath(String downPath) {
        this.downPath = downPath;
    }

    public void setDownloadFileLength(long downloadFileLength) {
        this.downloadFileLength = downloadFileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setInstalledNoteClean(boolean installedNoteClean) {
        this.installedNoteClean = installedNoteClean;
    }
}
