/*
 * Carries the descriptive fields of one manga as a mutable value object: every private field has a
 * getter and setter that read or write it directly, with no validation, copying or derived values.
 * The numeric flags and type codes are plain ints, so any field a caller never sets reads as 0,
 * and callers decide what each code means. Implementing Serializable with a fixed serialVersionUID
 * lets Java serialization write and restore instances as long as the field set stays compatible.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class MangaDetailBean implements Serializable{
	
	/**
	 * Keep this value unchanged while the fields stay compatible; changing it makes instances
	 * serialized earlier fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 8400573338859530749L;
	private String mangaName;
	private String mangaCoverimageUrl;
	private int mangaId;
	private String mangaAuthor;
	private String mangaGrade;
	private String mangaTheme;
	private int mangaHot;
	private String mangaNewsectionName;//开头的“第”字也要算进去，这个字段的值拿去直接用，别做任何加工
	private String mangaNewsectionTitle;
	private String mangaNewestTime;
	private int mangaIsNewest;
	private int mangaIsOver;
	/**
	 * Left unset, this reads 0, which is the mixed case among the codes listed beside it rather
	 * than the one-chapter case.
	 */
	private int mangaSectionType;//0(一话，一话混合完结漫画显示最新标记)，1(一话漫画)，2(单行本漫画)，若是单行本漫画则提示“连载至第（mangaNewsectionName）卷”
	/**
	 * Starts as null, so a check for the hidden state has to treat null and an empty string alike;
	 * the setter stores whatever it is given.
	 */
	private String mangaHideReason;//该字段不为空表示漫画下架
	
	private int mangaIsHaveOtherSource;//(0,没有多源漫画; 1,有)
	
	/**
	 * An unset value reads 0, which is none of the three listed codes.
	 */
	private int mangaType;//1-国漫，2-韩漫，3-日漫
	
	public String getMangaName() {
		return mangaName;
	}

	public void setMangaName(String mangaName) {
		this.mangaName = mangaName;
	}

	public String getMangaCoverimageUrl() {
		return mangaCoverimageUrl;
	}

	public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
		this.mangaCoverimageUrl = mangaCoverimageUrl;
	}

	public int getMangaId() {
		return mangaId;
	}

	public void setMangaId(int mangaId) {
		this.mangaId = mangaId;
	}

	public String getMangaAuthor() {
		return mangaAuthor;
	}

	public void setMangaAuthor(String mangaAuthor) {
		this.mangaAuthor = mangaAuthor;
	}

	public String getMangaGrade() {
		return mangaGrade;
	}

	public void setMangaGrade(String mangaGrade) {
		this.mangaGrade = mangaGrade;
	}

	public String getMangaTheme() {
		return mangaTheme;
	}

	public void setMangaTheme(String mangaTheme) {
		this.mangaTheme = mangaTheme;
	}

	public int getMangaHot() {
		return mangaHot;
	}

	public void setMangaHot(int mangaHot) {
		this.mangaHot = mangaHot;
	}

	public String getMangaNewsectionName() {
		return mangaNewsectionName;
	}

	public void setMangaNewsectionName(String mangaNewsectionName) {
		this.mangaNewsectionName = mangaNewsectionName;
	}
	
	public String getMangaNewsectionTitle() {
		return mangaNewsectionTitle;
	}

	public void setMangaNewsectionTitle(String mangaNewsectionTitle) {
		this.mangaNewsectionTitle = mangaNewsectionTitle;
	}

	public String getMangaNewestTime() {
		return mangaNewestTime;
	}

	public void setMangaNewestTime(String mangaNewestTime) {
		this.mangaNewestTime = mangaNewestTime;
	}

	public int getMangaIsNewest() {
		return mangaIsNewest;
	}

	public void setMangaIsNewest(int mangaIsNewest) {
		this.mangaIsNewest = mangaIsNewest;
	}
	
	public int getMangaIsOver() {
		return mangaIsOver;
	}

	public void setMangaIsOver(int mangaIsOver) {
		this.mangaIsOver = mangaIsOver;
	}

	public int getMangaSectionType() {
		return mangaSectionType;
	}

	public void setMangaSectionType(int mangaSectionType) {
		this.mangaSectionType = mangaSectionType;
	}

	public String getMangaHideReason() {
		return mangaHideReason;
	}

	public void setMangaHideReason(String mangaHideReason) {
		this.mangaHideReason = mangaHideReason;
	}

	public int getMangaType() {
		return mangaType;
	}

	public void setMangaType(int mangaType) {
		this.mangaType = mangaType;
	}

	public int getMangaIsHaveOtherSource() {
		return mangaIsHaveOtherSource;
	}

	public void setMangaIsHaveOtherSource(int mangaIsHaveOtherSource) {
		this.mangaIsHaveOtherSource = mangaIsHaveOtherSource;
	}
}
