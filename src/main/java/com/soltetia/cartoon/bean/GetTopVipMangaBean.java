/*
 * Carries two independent lists: OtherPayChannel entries, each an image URL with a route URL and
 * route parameters, and Manga entries with name, cover, id, author, update and completion flags,
 * and text fields. Both nested classes are non-static inner classes, so each instance keeps a
 * reference to the GetTopVipMangaBean it was created through, and serializing one also writes that
 * enclosing bean. The getters return the stored lists by reference, so changes made by callers
 * affect the bean. Nothing here links a channel to a manga.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTopVipMangaBean  implements Serializable{

	private static final long serialVersionUID = 3103108849092800866L;

	/**
	 * Both lists stay null until set, so iterating either one without a null check throws
	 * NullPointerException.
	 */
	private ArrayList<OtherPayChannel> otherPayChannels;
	private ArrayList<Manga> mangas;
	public ArrayList<OtherPayChannel> getOtherPayChannels() {
		return otherPayChannels;
	}
	public void setOtherPayChannels(ArrayList<OtherPayChannel> otherPayChannels) {
		this.otherPayChannels = otherPayChannels;
	}
	public ArrayList<Manga> getMangas() {
		return mangas;
	}
	public void setMangas(ArrayList<Manga> mangas) {
		this.mangas = mangas;
	}
	
	
	public class OtherPayChannel implements Serializable{

		private static final long serialVersionUID = 5690682881068620385L;
		
		

		private String imageUrl;
		/**
		 * The route is split into two strings; routeParams is never parsed here, so its format is
		 * up to whoever reads it.
		 */
		private String routeUrl;
		private String routeParams;
		public String getImageUrl() {
			return imageUrl;
		}
		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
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
		
	}
	
	public class Manga implements Serializable{

		private static final long serialVersionUID = 8642170320545827656L;

		private String mangaName;
		private String mangaCoverimageUrl;
		private int mangaId;
		private String mangaAuthor;
		private int mangaIsNewest;//0无更新 1有更新
		/**
		 * Stored apart from mangaIsNewest; nothing here ties the two together, so a nonzero id can
		 * sit beside mangaIsNewest 0.
		 */
		private int mangaNewsectionId;
		/**
		 * A raw int with no range check; it reads 0 when never set.
		 */
		private int mangaHot;
		private int mangaIsOver;//0不完结  1完结
		private String mangaNewestContent;
		/**
		 * A raw int; no allowed values are enforced in this class.
		 */
		private int mangaLogoType;
		private String mangaContent;
		/**
		 * A single String rather than a list; any splitting into separate tags is left to whoever
		 * reads the bean.
		 */
		private String mangaTags;
		
		
		public int getMangaLogoType() {
			return mangaLogoType;
		}
		public void setMangaLogoType(int mangaLogoType) {
			this.mangaLogoType = mangaLogoType;
		}
		public String getMangaContent() {
			return mangaContent;
		}
		public void setMangaContent(String mangaContent) {
			this.mangaContent = mangaContent;
		}
		public String getMangaTags() {
			return mangaTags;
		}
		public void setMangaTags(String mangaTags) {
			this.mangaTags = mangaTags;
		}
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
		public int getMangaIsNewest() {
			return mangaIsNewest;
		}
		public void setMangaIsNewest(int mangaIsNewest) {
			this.mangaIsNewest = mangaIsNewest;
		}
		public int getMangaNewsectionId() {
			return mangaNewsectionId;
		}
		public void setMangaNewsectionId(int mangaNewsectionId) {
			this.mangaNewsectionId = mangaNewsectionId;
		}
		public int getMangaHot() {
			return mangaHot;
		}
		public void setMangaHot(int mangaHot) {
			this.mangaHot = mangaHot;
		}
		public int getMangaIsOver() {
			return mangaIsOver;
		}
		public void setMangaIsOver(int mangaIsOver) {
			this.mangaIsOver = mangaIsOver;
		}
		public String getMangaNewestContent() {
			return mangaNewestContent;
		}
		public void setMangaNewestContent(String mangaNewestContent) {
			this.mangaNewestContent = mangaNewestContent;
		}
		
		
	}
}
