/*
 * Holds a novel's detail-page data. The bean constructor copies 24 of its 26 instance fields from
 * GetTxtDetailBean, including the chapter list bookWords and promotionList. The other two fields,
 * bookWordFirstReverse and goToTxtReadActivity, are never filled from the bean: they start false
 * and change only through their setters. The no-arg constructor leaves every field at its default,
 * so the object can also be built through setters alone. No method checks one field against
 * another.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetTxtDetailBean;
import com.soltetia.cartoon.bean.PromotionBean;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.bean.TxtDetailBookRoleBean;
import com.soltetia.cartoon.bean.TxtLabelBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Detail-page state for one novel, filled from a GetTxtDetailBean; the chapter list and
 * promotions arrive with the section load.
 */
public class GetTxtDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bookAllWords;
    private String bookAuthor;
    private String bookCategorys;
    private String bookCollects;
    private String bookCoverimageUrl;
    private String bookFightingCapacity;
    private String bookGrade;
    private String bookHideReason;
    private int bookId;
    private String bookIntro;
    private int bookIsNewest;
    private int bookIsOver;
    /**
     * Taken as the bean returns it; this class never builds or filters labels.
     */
    private ArrayList<TxtLabelBean> bookLabel;
    private String bookName;
    private String bookNewestContent;
    private String bookNewestTime;
    private String bookNewsectionName;
    private String bookReads;
    private ArrayList<TxtDetailBookRoleBean> bookRoles;
    private int bookSectionType;
    /**
     * Set by the bean constructor and replaceable through setBookWords; null when the bean's
     * getter returns null.
     */
    private ArrayList<TxtBookWordBean> bookWords;
    private int isMustPay;
    private int isShowFighting;
    private HashMap<Integer, PromotionBean> promotionList;
    /**
     * Not in the bean, so it stays false until setBookWordFirstReverse(true) is called. Nothing in
     * this class reorders bookWords according to it.
     */
    private boolean bookWordFirstReverse;
    /**
     * Also not in the bean. It is read only through isGoToTxtReadActivity, which sits at the end
     * of the class, away from its setter.
     */
    private boolean goToTxtReadActivity;

    /**
     * Every int is 0, every reference null and both flags false until setters run.
     */
    public GetTxtDetailEntity() {
    }

    /**
     * Copies the book detail from the server bean, its chapter list (bookWords) and promotions
     * included: the detail screen reads its first chapter from them.
     */
    public GetTxtDetailEntity(GetTxtDetailBean bean) {
        // A null bean returns here, which gives the same all-default state as the no-arg
        // constructor.
        if (bean == null) {
            return;
        }
        // Each value is stored exactly as the bean returns it, null included, with no default
        // values or trimming.
        bookAllWords = bean.getBookAllWords();
        bookAuthor = bean.getBookAuthor();
        bookCategorys = bean.getBookCategorys();
        bookCollects = bean.getBookCollects();
        bookCoverimageUrl = bean.getBookCoverimageUrl();
        bookFightingCapacity = bean.getBookFightingCapacity();
        bookGrade = bean.getBookGrade();
        bookHideReason = bean.getBookHideReason();
        bookId = bean.getBookId();
        bookIntro = bean.getBookIntro();
        bookIsNewest = bean.getBookIsNewest();
        bookIsOver = bean.getBookIsOver();
        bookLabel = bean.getBookLabel();
        bookName = bean.getBookName();
        bookNewestContent = bean.getBookNewestContent();
        bookNewestTime = bean.getBookNewestTime();
        bookNewsectionName = bean.getBookNewsectionName();
        bookReads = bean.getBookReads();
        bookRoles = bean.getBookRoles();
        bookSectionType = bean.getBookSectionType();
        isMustPay = bean.getIsMustPay();
        isShowFighting = bean.getIsShowFighting();
        // Copied here together with promotionList, so both are available as soon as the object is
        // constructed.
        bookWords = bean.getBookWords();
        promotionList = bean.getPromotionList();
    }

    public String getBookAllWords() {
        return bookAllWords;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public String getBookCategorys() {
        return bookCategorys;
    }

    public String getBookCollects() {
        return bookCollects;
    }

    public String getBookCoverimageUrl() {
        return bookCoverimageUrl;
    }

    public String getBookFightingCapacity() {
        return bookFightingCapacity;
    }

    public String getBookGrade() {
        return bookGrade;
    }

    public String getBookHideReason() {
        return bookHideReason;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookIntro() {
        return bookIntro;
    }

    public int getBookIsNewest() {
        return bookIsNewest;
    }

    public int getBookIsOver() {
        return bookIsOver;
    }

    public ArrayList<TxtLabelBean> getBookLabel() {
        return bookLabel;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookNewestContent() {
        return bookNewestContent;
    }

    public String getBookNewestTime() {
        return bookNewestTime;
    }

    public String getBookNewsectionName() {
        return bookNewsectionName;
    }

    public String getBookReads() {
        return bookReads;
    }

    public ArrayList<TxtDetailBookRoleBean> getBookRoles() {
        return bookRoles;
    }

    public int getBookSectionType() {
        return bookSectionType;
    }

    public ArrayList<TxtBookWordBean> getBookWords() {
        return bookWords;
    }

    /**
     * Replaces the chapter list reference and leaves bookWordFirstReverse unchanged; the two
     * fields are independent.
     */
    public void setBookWords(ArrayList<TxtBookWordBean> bookWords) {
        this.bookWords = bookWords;
    }

    public int getIsMustPay() {
        return isMustPay;
    }

    public int getIsShowFighting() {
        return isShowFighting;
    }

    public HashMap<Integer, PromotionBean> getPromotionList() {
        return promotionList;
    }

    /**
     * Replaces the whole promotion map, which is keyed by Integer, so lookups with other key types
     * return null.
     */
    public void setPromotionList(HashMap<Integer, PromotionBean> promotionList) {
        this.promotionList = promotionList;
    }

    public boolean isBookWordFirstReverse() {
        return bookWordFirstReverse;
    }

    /**
     * Only stores the flag; no list is reversed here.
     */
    public void setBookWordFirstReverse(boolean bookWordFirstReverse) {
        this.bookWordFirstReverse = bookWordFirstReverse;
    }

    /**
     * The only way goToTxtReadActivity changes from its default of false.
     */
    public void setGoToTxtReadActivity(boolean goToTxtReadActivity) {
        this.goToTxtReadActivity = goToTxtReadActivity;
    }

    public void setBookAllWords(String bookAllWords) {
        this.bookAllWords = bookAllWords;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public void setBookCategorys(String bookCategorys) {
        this.bookCategorys = bookCategorys;
    }

    public void setBookCollects(String bookCollects) {
        this.bookCollects = bookCollects;
    }

    public void setBookCoverimageUrl(String bookCoverimageUrl) {
        this.bookCoverimageUrl = bookCoverimageUrl;
    }

    public void setBookFightingCapacity(String bookFightingCapacity) {
        this.bookFightingCapacity = bookFightingCapacity;
    }

    public void setBookGrade(String bookGrade) {
        this.bookGrade = bookGrade;
    }

    public void setBookHideReason(String bookHideReason) {
        this.bookHideReason = bookHideReason;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookIntro(String bookIntro) {
        this.bookIntro = bookIntro;
    }

    public void setBookIsNewest(int bookIsNewest) {
        this.bookIsNewest = bookIsNewest;
    }

    public void setBookIsOver(int bookIsOver) {
        this.bookIsOver = bookIsOver;
    }

    public void setBookLabel(ArrayList<TxtLabelBean> bookLabel) {
        this.bookLabel = bookLabel;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookNewestContent(String bookNewestContent) {
        this.bookNewestContent = bookNewestContent;
    }

    public void setBookNewestTime(String bookNewestTime) {
        this.bookNewestTime = bookNewestTime;
    }

    public void setBookNewsectionName(String bookNewsectionName) {
        this.bookNewsectionName = bookNewsectionName;
    }

    public void setBookReads(String bookReads) {
        this.bookReads = bookReads;
    }

    public void setBookRoles(ArrayList<TxtDetailBookRoleBean> bookRoles) {
        this.bookRoles = bookRoles;
    }

    public void setBookSectionType(int bookSectionType) {
        this.bookSectionType = bookSectionType;
    }

    public void setIsMustPay(int isMustPay) {
        this.isMustPay = isMustPay;
    }

    public void setIsShowFighting(int isShowFighting) {
        this.isShowFighting = isShowFighting;
    }

    /**
     * Returns false unless setGoToTxtReadActivity(true) was called, since neither constructor sets
     * it.
     */
    public boolean isGoToTxtReadActivity() {
        return goToTxtReadActivity;
    }
}
