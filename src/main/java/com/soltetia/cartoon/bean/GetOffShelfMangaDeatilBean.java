/*
 * Carries detail for one manga: name, cover image URL, description, an int type and an ordered
 * list of Section entries. It only stores values, and the getters return the stored references.
 * Section is a non-static inner class, so every Section keeps a hidden reference to the
 * GetOffShelfMangaDeatilBean it was created through and can only be built through one, for example
 * with bean.new Section(). Serializing a Section therefore writes its enclosing bean as well.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetOffShelfMangaDeatilBean  implements Serializable{

	private static final long serialVersionUID = 2748460397718235439L;

	private String mangaName;
	private String mangaCoverimageUrl;
	private String mangaDescription;
	
	/**
	 * Null until set; the list keeps the order it was given and may hold duplicate or null
	 * entries, since nothing here filters them.
	 */
	private ArrayList<Section> mangaSections;
	
	private int mangaType;
	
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
	public String getMangaDescription() {
		return mangaDescription;
	}
	public void setMangaDescription(String mangaDescription) {
		this.mangaDescription = mangaDescription;
	}
	public ArrayList<Section> getMangaSections() {
		return mangaSections;
	}
	public void setMangaSections(ArrayList<Section> mangaSections) {
		this.mangaSections = mangaSections;
	}
	public int getMangaType() {
		return mangaType;
	}
	public void setMangaType(int mangaType) {
		this.mangaType = mangaType;
	}

	/**
	 * Identifies a section in two ways: sectionId is an int while otherSectionId is a String, and
	 * the two are never compared or converted here.
	 */
	public class Section implements Serializable{

		private static final long serialVersionUID = -6622664057573228948L;

		private int sectionId;
		private String sectionName;
		private String sectionTitle;
		private String sectionSubName;
		
		/**
		 * Stored exactly as given; no URL parsing or validation happens in this class.
		 */
		private String sectionUrl;
		
		
		/**
		 * Reads 0 when never set, and any int is accepted.
		 */
		private int sectionType;
		private String otherSectionId;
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
		public String getSectionTitle() {
			return sectionTitle;
		}
		public void setSectionTitle(String sectionTitle) {
			this.sectionTitle = sectionTitle;
		}
		public String getSectionSubName() {
			return sectionSubName;
		}
		public void setSectionSubName(String sectionSubName) {
			this.sectionSubName = sectionSubName;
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
		public String getOtherSectionId() {
			return otherSectionId;
		}
		public void setOtherSectionId(String otherSectionId) {
			this.otherSectionId = otherSectionId;
		}
		
	}
	
}
