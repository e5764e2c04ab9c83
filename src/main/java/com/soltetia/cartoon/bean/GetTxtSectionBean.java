/*
 * Response model that fastjson fills from the answer of book/getSections; each field is read from
 * the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds one parsed section response as plain state with no logic; a key absent from the JSON
 * leaves its field at the Java default, so bookIsOver reads 0 and the strings, the list and both
 * maps read null.
 */
public class GetTxtSectionBean implements Serializable {

    /**
     * Kept fixed at 1 so an instance written with Java serialization can still be read back after
     * fields are added; changing a field's type breaks that.
     */
    private static final long serialVersionUID = 1L;

    private String bookDetailVersion;
    private ArrayList<TxtBookWordBean> bookWords;
    /**
     * Keyed by String, while promotionList below is keyed by Integer; JSON object keys arrive as
     * text either way, so the Integer keys are converted while the map is filled.
     */
    private HashMap<String, Integer> payedList;
    private int bookIsOver;
    private String bookNewestContent;
    private String bookNewestTime;
    private HashMap<Integer, PromotionBean> promotionList;

    public String getBookDetailVersion() {
        return bookDetailVersion;
    }

    public void setBookDetailVersion(String bookDetailVersion) {
        this.bookDetailVersion = bookDetailVersion;
    }

    public ArrayList<TxtBookWordBean> getBookWords() {
        return bookWords;
    }

    public void setBookWords(ArrayList<TxtBookWordBean> bookWords) {
        this.bookWords = bookWords;
    }

    public HashMap<String, Integer> getPayedList() {
        return payedList;
    }

    public void setPayedList(HashMap<String, Integer> payedList) {
        this.payedList = payedList;
    }

    public int getBookIsOver() {
        return bookIsOver;
    }

    public void setBookIsOver(int bookIsOver) {
        this.bookIsOver = bookIsOver;
    }

    public String getBookNewestContent() {
        return bookNewestContent;
    }

    public void setBookNewestContent(String bookNewestContent) {
        this.bookNewestContent = bookNewestContent;
    }

    public String getBookNewestTime() {
        return bookNewestTime;
    }

    public void setBookNewestTime(String bookNewestTime) {
        this.bookNewestTime = bookNewestTime;
    }

    public HashMap<Integer, PromotionBean> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(HashMap<Integer, PromotionBean> promotionList) {
        this.promotionList = promotionList;
    }

}
