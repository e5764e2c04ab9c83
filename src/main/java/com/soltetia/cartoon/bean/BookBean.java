/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Adds two fields to the six inherited from BookBaseBean; the repeated implements Serializable
 * changes nothing, since the superclass already gives it.
 */
public class BookBean extends BookBaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * bookIsOver is an int rather than a boolean and reads 0 when unset; bookGrade below is kept
     * as text, not a number.
     */
    private int bookIsOver;
    private String bookGrade;

    public int getBookIsOver() {
        return bookIsOver;
    }

    public void setBookIsOver(int bookIsOver) {
        this.bookIsOver = bookIsOver;
    }

    public String getBookGrade() {
        return bookGrade;
    }

    public void setBookGrade(String bookGrade) {
        this.bookGrade = bookGrade;
    }

}
