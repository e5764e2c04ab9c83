/*
 * Extends ModularSectionBean with the data of a manga list module: a display style, a fast-read
 * switch, a mangaType code and a list of MangaSectionItem entries. MangaSectionItem is a
 * non-static inner class, so every item holds a hidden reference to the module that created it. It
 * must be created through an existing instance, for example module.new MangaSectionItem(). All
 * accessors read or write fields directly, with no validation or copying.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ModularMangaSectionBean extends ModularSectionBean {
    /**
     * 显示风格：0默认无设置，1多漫连载，2本漫多更，3多本多更,4-平台新
     */
    private int showType;
    /**
     * 支持快速阅读 1-是，其他-否
     */
    private int showFastRead;
    /**
     * 返回子项数据，对应部件类型中数据类型
     */
    private ArrayList<MangaSectionItem> items;
    
    /**
     * Reads 0 until set; nothing here checks it against showType or against the items' own fields.
     */
    private int mangaType;
    
    public int getMangaType() {
		return mangaType;
	}

	public void setMangaType(int mangaType) {
		this.mangaType = mangaType;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes show up in this bean; it stays
	 * null until setItems is called.
	 */
	public ArrayList<MangaSectionItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<MangaSectionItem> items) {
        this.items = items;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowFastRead(int showFastRead) {
        this.showFastRead = showFastRead;
    }

    public int getShowFastRead() {
        return showFastRead;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Serializing an item also serializes the enclosing module through its hidden outer reference,
     * so that module must be Serializable for item serialization to succeed.
     */
    public class MangaSectionItem implements Serializable {
        private int mangaLogoType;//图标类型（默认0：不显示；1：独家；2:新作；3：热更；4：完结；5：短篇）
        private String mangaName;
        /**
         * mangaCoverimageUrl and mangaPicimageUrl are independent strings, and the bean never
         * falls back from one to the other when either is null.
         */
        private String mangaCoverimageUrl;//封面  （新）
        private String mangaPicimageUrl;//720封面
        private int mangaId;
        /**
         * An int rather than a boolean, so callers compare it against codes; unset, it reads 0.
         */
        private int mangaIsOver;
        private String mangaAuthor;
        private String mangaContent;
        private String mangaNewestContent;
        private String mangaTags;
        private String mangaHotDesc;
        public void setMangaHotDesc(String mangaHotDesc) {
			this.mangaHotDesc = mangaHotDesc;
		}
		public String getMangaHotDesc() {
			return mangaHotDesc;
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
        public int getMangaLogoType() {
            return mangaLogoType;
        }
        public void setMangaLogoType(int mangaLogoType) {
            this.mangaLogoType = mangaLogoType;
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
        public String getMangaPicimageUrl() {
            return mangaPicimageUrl;
        }
        public void setMangaPicimageUrl(String mangaPicimageUrl) {
            this.mangaPicimageUrl = mangaPicimageUrl;
        }
        public int getMangaId() {
            return mangaId;
        }
        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }
        public int getMangaIsOver() {
            return mangaIsOver;
        }
        public void setMangaIsOver(int mangaIsOver) {
            this.mangaIsOver = mangaIsOver;
        }
        public String getMangaAuthor() {
            return mangaAuthor;
        }
        public void setMangaAuthor(String mangaAuthor) {
            this.mangaAuthor = mangaAuthor;
        }
        public String getMangaNewestContent() {
            return mangaNewestContent;
        }

        public void setMangaNewestContent(String mangaNewestContent) {
            this.mangaNewestContent = mangaNewestContent;
        }
    }
}
