/*
 * Carries chapter-cost data: a list of ChapterCost entries, a charge-strategy string and a
 * UserAccountInfo holding three balance counts. Every type here only stores values and hands them
 * back through setters and getters, with no logic and no checks. The nested classes are static, so
 * a ChapterCost, Discount, ChapterInfo or UserAccountInfo can be created and serialized on its
 * own, without an enclosing bean. Unset ints read as 0, and unset strings, lists and objects read
 * as null, so callers must check them before use.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMoreChapterNeedCostBean  implements Serializable{

	/**
	 * Fixed stream version; if it changes, instances written under the old value fail to read back
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 4722215520799459346L;

	/**
	 * Null until setChapterCost is called; the getter returns this same list, so changes a caller
	 * makes to it show up in the bean.
	 */
	private ArrayList<ChapterCost> chapterCost;
	private String chargeStrategy;
	private UserAccountInfo userAccountInfo;

	public String getChargeStrategy() {
		return chargeStrategy;
	}

	public void setChargeStrategy(String chargeStrategy) {
		this.chargeStrategy = chargeStrategy;
	}

	public ArrayList<ChapterCost> getChapterCost() {
		return chapterCost;
	}

	public void setChapterCost(ArrayList<ChapterCost> chapterCost) {
		this.chapterCost = chapterCost;
	}


	public UserAccountInfo getUserAccountInfo() {
		return userAccountInfo;
	}

	public void setUserAccountInfo(UserAccountInfo userAccountInfo) {
		this.userAccountInfo = userAccountInfo;
	}

	/**
	 * All three counts default to 0 when never set, which cannot be told apart from a real zero.
	 */
	public static class UserAccountInfo implements  Serializable {
		private static final long serialVersionUID = -6438763141693040981L;

		private int readingCouponCount; //阅读卷数量

		private int remainingMangaCoin; //用户漫画币余额

		private int remainingGiftCoin;  //用户礼券余额


		public int getReadingCouponCount() {
			return readingCouponCount;
		}

		public void setReadingCouponCount(int readingCouponCount) {
			this.readingCouponCount = readingCouponCount;
		}

		public int getRemainingMangaCoin() {
			return remainingMangaCoin;
		}

		public void setRemainingMangaCoin(int remainingMangaCoin) {
			this.remainingMangaCoin = remainingMangaCoin;
		}

		public int getRemainingGiftCoin() {
			return remainingGiftCoin;
		}

		public void setRemainingGiftCoin(int remainingGiftCoin) {
			this.remainingGiftCoin = remainingGiftCoin;
		}
	}




	/**
	 * chapterCount and the chapters list are set separately, so nothing here keeps chapterCount
	 * equal to chapters.size().
	 */
	public static class ChapterCost implements Serializable{
		private static final long serialVersionUID = -5596625801055995345L;


		private int readingCouponCount; //阅读卷数量

		/**
		 * readingCouponMangaCoin, originalMangaCoin, mangaCoin and preferentialMangaCoin are
		 * independent ints; none is computed from another here, so any total or difference must
		 * come from whoever fills the bean.
		 */
		private int readingCouponMangaCoin;

		private int originalMangaCoin;

		private Discount discount;

		/**
		 * Kept as an int rather than a boolean, so any int is accepted and no value is checked
		 * here.
		 */
		private  int isLackOfBalance;  //是否缺少余额 0、不缺 1、缺

		private ChapterInfo chapterInfo;
		private int chapterCount;

		private int mangaCoin;
		private String preferentialInfo;
		private int preferentialMangaCoin;

		/**
		 * Holds boxed Integer values, so an element may be null, and unboxing such an element to
		 * int throws NullPointerException.
		 */
		private ArrayList<Integer> chapters;

		public int getReadingCouponCount() {
			return readingCouponCount;
		}

		public void setReadingCouponCount(int readingCouponCount) {
			this.readingCouponCount = readingCouponCount;
		}

		public int getReadingCouponMangaCoin() {
			return readingCouponMangaCoin;
		}

		public void setReadingCouponMangaCoin(int readingCouponMangaCoin) {
			this.readingCouponMangaCoin = readingCouponMangaCoin;
		}

		public int getOriginalMangaCoin() {
			return originalMangaCoin;
		}

		public void setOriginalMangaCoin(int originalMangaCoin) {
			this.originalMangaCoin = originalMangaCoin;
		}

		public Discount getDiscount() {
			return discount;
		}

		public void setDiscount(Discount discount) {
			this.discount = discount;
		}

		public int getIsLackOfBalance() {
			return isLackOfBalance;
		}

		public void setIsLackOfBalance(int isLackOfBalance) {
			this.isLackOfBalance = isLackOfBalance;
		}

		public ChapterInfo getChapterInfo() {
			return chapterInfo;
		}

		public void setChapterInfo(ChapterInfo chapterInfo) {
			this.chapterInfo = chapterInfo;
		}

		public int getChapterCount() {
			return chapterCount;
		}

		public void setChapterCount(int chapterCount) {
			this.chapterCount = chapterCount;
		}

		public int getMangaCoin() {
			return mangaCoin;
		}

		public void setMangaCoin(int mangaCoin) {
			this.mangaCoin = mangaCoin;
		}

		public String getPreferentialInfo() {
			return preferentialInfo;
		}

		public void setPreferentialInfo(String preferentialInfo) {
			this.preferentialInfo = preferentialInfo;
		}

		public int getPreferentialMangaCoin() {
			return preferentialMangaCoin;
		}

		public void setPreferentialMangaCoin(int preferentialMangaCoin) {
			this.preferentialMangaCoin = preferentialMangaCoin;
		}

		public ArrayList<Integer> getChapters() {
			return chapters;
		}

		public void setChapters(ArrayList<Integer> chapters) {
			this.chapters = chapters;
		}

		/**
		 * Two plain strings; color is kept as a String with no parsing or format check in this
		 * class.
		 */
		public static class Discount  implements  Serializable{
			private static final long serialVersionUID = 7851468120356153872L;

			private String  color;
			private String  content;

			public String getColor() {
				return color;
			}

			public void setColor(String color) {
				this.color = color;
			}

			public String getContent() {
				return content;
			}

			public void setContent(String content) {
				this.content = content;
			}
		}


		/**
		 * Its content field is separate from Discount.content; the two are never linked here.
		 */
		public static class ChapterInfo  implements  Serializable{
			private static final long serialVersionUID = 6735995798015689465L;

			private String  title;
			private String content;

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getContent() {
				return content;
			}

			public void setContent(String content) {
				this.content = content;
			}
		}
	}
}
