/*
 * Describes one chapter entry of a manga through direct getters and setters: identifiers, names
 * and URLs, release and free-from times as strings, and int flags for reading, payment, download
 * and VIP state. It also carries the ReadhistoryInfoEntity for that chapter. Java serialization of
 * the bean therefore serializes that entity too whenever it is non-null, which requires that type
 * to be Serializable. toString reports only the identity fields, and no method derives one field
 * from another.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;

import java.io.Serializable;

public class MangaSectionBean implements Serializable {

	private static final long serialVersionUID = 4437810153237400614L;
	private String beFreeSince;
	private String releaseTime;
	private String imageUrl;
	/**
	 * This is the id that toString prints, and it is the first half of each otherSectionId pair in
	 * the format noted below.
	 */
	private int sectionId;
	private String sectionName;
	private int sectionIsNewest;
	private String sectionOfflineUrl;
	/**
	 * The bean keeps the raw string and never splits it. For a value such as 12|34,56|78, a caller
	 * that splits on commas and then on the bar gets the pairs 12/34 and 56/78.
	 */
	private String otherSectionId;//拼接格式为sectionId1|otherSectionId1,sectionId2|otherSectionId2或者sectionId|otherSectionId
	private int sectionType;
	private String sectionUrl;
	private String sectionTitle;
	private int sectionSort;
	private String sectionSubName;
	/** 章节是否已阅读的标记，默认显示未阅读  */
	private int isRead = 1;
	/** 该章节对应的阅读历史  */
	private ReadhistoryInfoEntity readHistoryEntity;
	
	/**
	 * authority and hasUnlockDate default to 0 and are stored without any range check.
	 */
	private int authority;
	private int hasUnlockDate;
	
	private int isMustPay;//是否必须付款，不论vip还是非vip
	
	/**
	 * Both isMustPay and this field default to 0; for this field, 0 is the allowed-to-download
	 * state the comment describes.
	 */
	private int isNoAllowDownload;//是否不允许下载，默认都允许下载
	
	private int mangaIsVip;

	private int sectionSign;

	private int mangaType;

	private int uploadUserId;

	public int getMangaIsVip() {
		return mangaIsVip;
	}

	public void setMangaIsVip(int mangaIsVip) {
		this.mangaIsVip = mangaIsVip;
	}

	public int getIsNoAllowDownload() {
		return isNoAllowDownload;
	}

	public void setIsNoAllowDownload(int isNoAllowDownload) {
		this.isNoAllowDownload = isNoAllowDownload;
	}

	public String getBeFreeSince() {
		return beFreeSince;
	}

	public void setBeFreeSince(String beFreeSince) {
		this.beFreeSince = beFreeSince;
	}

	public String getReleaseTime() {
		return releaseTime;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getSectionId() {
		return sectionId;
	}

	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public int getSectionIsNewest() {
		return sectionIsNewest;
	}

	public void setSectionIsNewest(int sectionIsNewest) {
		this.sectionIsNewest = sectionIsNewest;
	}

	public String getSectionOfflineUrl() {
		return sectionOfflineUrl;
	}

	public void setSectionOfflineUrl(String sectionOfflineUrl) {
		this.sectionOfflineUrl = sectionOfflineUrl;
	}

	public String getOtherSectionId() {
		return otherSectionId;
	}

	public void setOtherSectionId(String otherSectionId) {
		this.otherSectionId = otherSectionId;
	}

	public int getSectionType() {
		return sectionType;
	}

	public void setSectionType(int sectionType) {
		this.sectionType = sectionType;
	}

	public String getSectionUrl() {
		return sectionUrl;
	}

	public void setSectionUrl(String sectionUrl) {
		this.sectionUrl = sectionUrl;
	}

	public String getSectionTitle() {
		return sectionTitle;
	}

	public void setSectionTitle(String sectionTitle) {
		this.sectionTitle = sectionTitle;
	}

	public int getSectionSort() {
		return sectionSort;
	}

	public void setSectionSort(int sectionSort) {
		this.sectionSort = sectionSort;
	}

	public String getSectionSubName() {
		return sectionSubName;
	}

	public void setSectionSubName(String sectionSubName) {
		this.sectionSubName = sectionSubName;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public ReadhistoryInfoEntity getReadHistoryEntity() {
		return readHistoryEntity;
	}

	/**
	 * Holds the reference passed in, and null leaves the bean with no history; the bean never
	 * fills this in by itself.
	 */
	public void setReadHistoryEntity(
			ReadhistoryInfoEntity readHistoryEntity) {
		this.readHistoryEntity = readHistoryEntity;
	}

	public int getIsMustPay() {
		return isMustPay;
	}

	public void setIsMustPay(int isMustPay) {
		this.isMustPay = isMustPay;
	}


	/**
	 * Prints only sectionId and sectionName, e.g. MangaSectionBean{sectionId=5,
	 * sectionName='ch5'}, so payment, read and history state never appear in its output.
	 */
	@Override
	public String toString() {
		return "MangaSectionBean{" +
				"sectionId=" + sectionId +
				", sectionName='" + sectionName + '\'' +
				'}';
	}

	public int getAuthority() {
		return authority;
	}

	public void setAuthority(int authority) {
		this.authority = authority;
	}

	public int getHasUnlockDate() {
		return hasUnlockDate;
	}

	public void setHasUnlockDate(int hasUnlockDate) {
		this.hasUnlockDate = hasUnlockDate;
	}

	public int getSectionSign() {
		return sectionSign;
	}

	public void setSectionSign(int sectionSign) {
		this.sectionSign = sectionSign;
	}

	public int getMangaType() {
		return mangaType;
	}

	public void setMangaType(int mangaType) {
		this.mangaType = mangaType;
	}

	public int getUploadUserId() {
		return uploadUserId;
	}

	public void setUploadUserId(int uploadUserId) {
		this.uploadUserId = uploadUserId;
	}
}
