/*
 * Groups three independent lists of TxtAuthorBooks, TxtRecommendBooks and TxtLikeBooks entries,
 * each with its own getter and setter and no logic linking them. Every list stays null until its
 * setter is called.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.bean.txt.TxtAuthorBooks;
import com.soltetia.cartoon.bean.txt.TxtLikeBooks;
import com.soltetia.cartoon.bean.txt.TxtRecommendBooks;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so one is derived from the class shape. The element types must
 * also be Serializable, or writing a populated instance throws NotSerializableException.
 */
public class GetTxtRecommendBean  implements Serializable{
    
    private ArrayList<TxtAuthorBooks> authorBooks;
    private ArrayList<TxtRecommendBooks> recommendBooks;
    private ArrayList<TxtLikeBooks> likeBooks;
    public ArrayList<TxtAuthorBooks> getAuthorBooks() {
        return authorBooks;
    }
    public void setAuthorBooks(ArrayList<TxtAuthorBooks> authorBooks) {
        this.authorBooks = authorBooks;
    }
    public ArrayList<TxtRecommendBooks> getRecommendBooks() {
        return recommendBooks;
    }
    public void setRecommendBooks(ArrayList<TxtRecommendBooks> recommendBooks) {
        this.recommendBooks = recommendBooks;
    }
    public ArrayList<TxtLikeBooks> getLikeBooks() {
        return likeBooks;
    }
    public void setLikeBooks(ArrayList<TxtLikeBooks> likeBooks) {
        this.likeBooks = likeBooks;
    }
    
    
    
}
