/*
 * Carries an int limit, a version string and a list of Manga entries, with getters and setters
 * only. Manga is a non-static inner class, so each entry holds a reference to the
 * GetPayedMangaBean it was created through, and serializing one writes that enclosing bean too.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetPayedMangaBean  implements Serializable{


	private static final long serialVersionUID = -2069215818663137746L;

	/**
	 * Stored apart from mangas; nothing here trims the list or checks it against this value, so
	 * mangas.size() may exceed limit.
	 */
	private int limit;
	
	private ArrayList<Manga> mangas;
	
	/**
	 * An opaque string here; it is never parsed or compared in this class.
	 */
	private String version;

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public ArrayList<Manga> getMangas() {
		return mangas;
	}

	public void setMangas(ArrayList<Manga> mangas) {
		this.mangas = mangas;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public class Manga  implements Serializable{

		private static final long serialVersionUID = 3324164171582772984L;

		private String mangaName;
		private String mangaCoverimageUrl;
		private int mangaId;
		/**
		 * mangaIsHide and mangaIsOffShelf are int flags rather than booleans; both read 0 when
		 * never set, and any int is accepted.
		 */
		private int mangaIsHide;
		private String mangaDescription;
		private int mangaIsOffShelf;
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
		public int getMangaIsHide() {
			return mangaIsHide;
		}
		public void setMangaIsHide(int mangaIsHide) {
			this.mangaIsHide = mangaIsHide;
		}
		public String getMangaDescription() {
			return mangaDescription;
		}
		public void setMangaDescription(String mangaDescription) {
			this.mangaDescription = mangaDescription;
		}
		public int getMangaIsOffShelf() {
			return mangaIsOffShelf;
		}
		public void setMangaIsOffShelf(int mangaIsOffShelf) {
			this.mangaIsOffShelf = mangaIsOffShelf;
		}
		
	}
	
}
