/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Extends TxtBookInfoBaseBean with an author and a newest-time text; both stay null until a setter
 * or the deserializer fills them.
 */
public class TxtDetailBean extends TxtBookInfoBaseBean implements Serializable {

    /**
     * A fixed version id keeps earlier serialized detail beans readable.
     */
    private static final long serialVersionUID = 1L;

    private String bookAuthor;
    private String bookNewestTime;

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getBookNewestTime() {
        return bookNewestTime;
    }

    public void setBookNewestTime(String bookNewestTime) {
        this.bookNewestTime = bookNewestTime;
    }

}
