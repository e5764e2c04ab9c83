/*
 * Holds one download as a plain serializable record: id, url, name, target path, byte counts and a
 * DownloadManager.STATUS_* value. DownloadManager uses the id, or the url when the id is null, as
 * the task key, and reads path for the file location. It writes the lengths and status from its
 * worker thread while the download runs.
 */
package com.brinotor.download.entities;

import java.io.Serializable;

/**
 * 一个下载任务：id、地址、名字、保存路径，以及长度和状态
 */
public class DownloadEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String url;
    private String name;
    private String path;
    /**
     * Copied from Content-Length, so it is -1 when the server omits that header.
     */
    private long totalLength;
    private long downloadedLength;
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getDownloadedLength() {
        return downloadedLength;
    }

    public void setDownloadedLength(long downloadedLength) {
        this.downloadedLength = downloadedLength;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
