package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.fragments.home.HomeModularAdapter;

import java.io.Serializable;

/**
 * Base of the rows of the modular home list (manga and novel home). itemType picks the row's view
 * holder in HomeModularAdapter; a plain HomeBaseEntity is used for title and spacer rows.
 */
public class HomeBaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int bookType;
    private String contentTv;
    private int id;
    private HomeModularAdapter.ITEM_TYPE itemType = HomeModularAdapter.ITEM_TYPE.TYPE_DEFAULT;
    private int skipType;
    private String title;
    private boolean novel;
    private boolean skipMorePage;
    private int goneSpace;
    private String imageUrl;
    private boolean supportFastRead;

    public HomeBaseEntity() {
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public String getContentTv() {
        return contentTv;
    }

    public void setContentTv(String contentTv) {
        this.contentTv = contentTv;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public HomeModularAdapter.ITEM_TYPE getItemType() {
        return itemType;
    }

    public void setItemType(HomeModularAdapter.ITEM_TYPE itemType) {
        this.itemType = itemType;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isNovel() {
        return novel;
    }

    public void setNovel(boolean novel) {
        this.novel = novel;
    }

    public boolean isSkipMorePage() {
        return skipMorePage;
    }

    public void setSkipMorePage(boolean skipMorePage) {
        this.skipMorePage = skipMorePage;
    }

    public void setGoneSpace(int goneSpace) {
        this.goneSpace = goneSpace;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The kind of list a module's "more" opens: the manga home sets it as mangaType, the novel home as bookType, and
     * ModularTableViewHolder reads getBookType for both, so they are one value.
     */
    public void setMangaType(int mangaType) {
        this.bookType = mangaType;
    }

    public boolean isSupportFastRead() {
        return supportFastRead;
    }

    public void setSupportFastRead(boolean supportFastRead) {
        this.supportFastRead = supportFastRead;
    }

    public int getGoneSpace() {
        return goneSpace;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getMangaType() {
        return bookType;
    }
}
