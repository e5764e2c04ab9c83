package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetTxtSectionBean;
import com.soltetia.cartoon.bean.PromotionBean;
import com.soltetia.cartoon.bean.TxtBookWordBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A novel's chapter list and chapter promotions.
 */
public class GetTxtSectionEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int bookId;
    private ArrayList<TxtBookWordBean> bookWords;
    private HashMap<Integer, PromotionBean> promotionList;

    public GetTxtSectionEntity() {
    }

    /**
     * Copies the chapter list and the promotions of a book's section response. bookId is not in
     * the response; callers set it.
     */
    public GetTxtSectionEntity(GetTxtSectionBean bean) {
        if (bean == null) {
            return;
        }
        bookWords = bean.getBookWords();
        promotionList = bean.getPromotionList();
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public ArrayList<TxtBookWordBean> getBookWords() {
        return bookWords;
    }

    public void setBookWords(ArrayList<TxtBookWordBean> bookWords) {
        this.bookWords = bookWords;
    }

    public HashMap<Integer, PromotionBean> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(HashMap<Integer, PromotionBean> promotionList) {
        this.promotionList = promotionList;
    }
}
