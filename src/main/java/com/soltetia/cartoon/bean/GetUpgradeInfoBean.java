/*
 * Carries upgrade prompt data: an upgrade type, a download URL, a message title and content, an
 * isShow flag, a version string, a dialog type, a package name, and a route URL with its
 * parameters. Apart from plain getters and setters, its only logic is toString, which builds a
 * readable summary of part of the state.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetUpgradeInfoBean implements Serializable{

	private static final long serialVersionUID = -8402575490650050911L;
	private int upgradeType;
	private String downloadUrl;
	private String messageTitle;
	private String messageContent;
	/**
	 * isShow, upgradeType and dialogType are ints that read 0 when unset; no value is checked
	 * here.
	 */
	private int isShow;
	private String version;
	private int dialogType;
	private String packageName;

	private String routeUrl;
	/**
	 * Kept as a separate string from routeUrl and never parsed in this class.
	 */
	private String  routeParams;

	public int getUpgradeType() {
		return upgradeType;
	}

	public void setUpgradeType(int upgradeType) {
		this.upgradeType = upgradeType;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getMessageTitle() {
		return messageTitle;
	}

	public void setMessageTitle(String messageTitle) {
		this.messageTitle = messageTitle;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public int getIsShow() {
		return isShow;
	}

	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getDialogType() {
		return dialogType;
	}

	public void setDialogType(int dialogType) {
		this.dialogType = dialogType;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getRouteUrl() {
		return routeUrl;
	}

	public void setRouteUrl(String routeUrl) {
		this.routeUrl = routeUrl;
	}

	public String getRouteParams() {
		return routeParams;
	}

	public void setRouteParams(String routeParams) {
		this.routeParams = routeParams;
	}

	/**
	 * Lists only upgradeType, downloadUrl, messageTitle, messageContent, isShow and version; the
	 * remaining four fields do not appear. String concatenation prints a null field as the text
	 * null, so an unset downloadUrl shows as downloadUrl='null', and upgradeType 1 with nothing
	 * else set gives GetUpgradeInfoBean{upgradeType=1, downloadUrl='null', messageTitle='null',
	 * messageContent='null', isShow=0, version='null'}.
	 */
	@Override
	public String toString() {
		return "GetUpgradeInfoBean{" +
				"upgradeType=" + upgradeType +
				", downloadUrl='" + downloadUrl + '\'' +
				", messageTitle='" + messageTitle + '\'' +
				", messageContent='" + messageContent + '\'' +
				", isShow=" + isShow +
				", version='" + version + '\'' +
				'}';
	}
}
