/*
 * Carries one book record: its id, name, cover and newest-section text, its update and read times,
 * and int flags for newest, collected and pinned state. All state lives in independent fields with
 * paired getters and setters, so no call order is required and every field keeps its Java default
 * (null or 0) until it is set. Instances are Java-serializable, and toString dumps every field for
 * logging.
 */
package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;

public class TxtCollectInfo implements Serializable {

	/**
	 * Java serialization checks this value when reading, so changing it makes previously
	 * serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 406991033979675189L;

	private int bookId;
	private String bookName;
	private String bookCoverimageUrl;
	private String bookNewsectionName;
	private String bookNewsectionTitle;
	private String recommendStr;
	/**
	 * Stored as a plain int that the class never limits to 0 or 1, so callers decide what a
	 * nonzero value means; the same holds for isCollect and isTop.
	 */
	private int bookIsNewest;
	private String bookLastUpdateTime;
	private int bookSectionType;
	private String bookHideReason;
	/**
	 * Both timestamps are kept as text and never parsed here, so any ordering has to parse them
	 * first; comparing the raw strings ranks "9" after "10".
	 */
	private String lastUpdateTimestamp;
	private String sortTimestamp; // 排序的时间
	private String readHistorySection;
	private String bookLastReadTime;
	private int isCollect;
	private int isTop;

	public int getBookId() {
		return bookId;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public String getBookCoverimageUrl() {
		return bookCoverimageUrl;
	}

	public void setBookCoverimageUrl(String bookCoverimageUrl) {
		this.bookCoverimageUrl = bookCoverimageUrl;
	}

	public String getBookNewsectionName() {
		return bookNewsectionName;
	}

	public void setBookNewsectionName(String bookNewsectionName) {
		this.bookNewsectionName = bookNewsectionName;
	}

	public String getRecommendStr() {
		return recommendStr;
	}

	public void setRecommendStr(String recommendStr) {
		this.recommendStr = recommendStr;
	}

	public String getBookNewsectionTitle() {
		return bookNewsectionTitle;
	}

	public void setBookNewsectionTitle(String bookNewsectionTitle) {
		this.bookNewsectionTitle = bookNewsectionTitle;
	}

	public int getBookIsNewest() {
		return bookIsNewest;
	}

	public void setBookIsNewest(int bookIsNewest) {
		this.bookIsNewest = bookIsNewest;
	}

	public String getBookLastUpdateTime() {
		return bookLastUpdateTime;
	}

	public void setBookLastUpdateTime(String bookLastUpdateTime) {
		this.bookLastUpdateTime = bookLastUpdateTime;
	}

	public int getBookSectionType() {
		return bookSectionType;
	}

	public void setBookSectionType(int bookSectionType) {
		this.bookSectionType = bookSectionType;
	}

	public String getBookHideReason() {
		return bookHideReason;
	}

	public void setBookHideReason(String bookHideReason) {
		this.bookHideReason = bookHideReason;
	}

	public String getLastUpdateTimestamp() {
		return lastUpdateTimestamp;
	}

	public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
		this.lastUpdateTimestamp = lastUpdateTimestamp;
	}

	public String getSortTimestamp() {
		return sortTimestamp;
	}

	public void setSortTimestamp(String sortTimestamp) {
		this.sortTimestamp = sortTimestamp;
	}

	public String getReadHistorySection() {
		return readHistorySection;
	}

	public void setReadHistorySection(String readHistorySection) {
		this.readHistorySection = readHistorySection;
	}

	public String getBookLastReadTime() {
		return bookLastReadTime;
	}

	public void setBookLastReadTime(String bookLastReadTime) {
		this.bookLastReadTime = bookLastReadTime;
	}

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

	public int getIsTop() {
		return isTop;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	@Override
	public String toString() {
		// String fields print inside single quotes and ints print bare, so a null name shows as
		// bookName='null' while an unset id shows as bookId=0; every field appears in declaration
		// order.
		return "TxtCollectInfo{" +
				"bookId=" + bookId +
				", bookName='" + bookName + '\'' +
				", bookCoverimageUrl='" + bookCoverimageUrl + '\'' +
				", bookNewsectionName='" + bookNewsectionName + '\'' +
				", bookNewsectionTitle='" + bookNewsectionTitle + '\'' +
				", recommendStr='" + recommendStr + '\'' +
				", bookIsNewest=" + bookIsNewest +
				", bookLastUpdateTime='" + bookLastUpdateTime + '\'' +
				", bookSectionType=" + bookSectionType +
				", bookHideReason='" + bookHideReason + '\'' +
				", lastUpdateTimestamp='" + lastUpdateTimestamp + '\'' +
				", sortTimestamp='" + sortTimestamp + '\'' +
				", readHistorySection='" + readHistorySection + '\'' +
				", bookLastReadTime='" + bookLastReadTime + '\'' +
				", isCollect=" + isCollect +
				", isTop=" + isTop +
				'}';
	}
}
