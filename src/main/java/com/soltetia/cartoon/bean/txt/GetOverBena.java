/*
 * Groups finished books into zones: the bean holds a list of OverZone, and each zone has a
 * category id, a name and a list of Book. Book adds nothing to TxtBookItemBean, so a zone's books
 * carry exactly the parent's fields.
 */
package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;
import java.util.List;

/**
 * Response of `book/getOver`: the finished-novel zones and their books.
 */
public class GetOverBena implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<OverZone> overZones;

    public List<OverZone> getOverZones() {
        return overZones;
    }

    public void setOverZones(List<OverZone> overZones) {
        this.overZones = overZones;
    }

    public static class OverZone implements Serializable {
        private List<OverZone.Book> books;
        private int zoneCategoryId;
        private String zoneName;

        public List<OverZone.Book> getBooks() {
            return books;
        }

        public void setBooks(List<OverZone.Book> books) {
            this.books = books;
        }

        public int getZoneCategoryId() {
            return zoneCategoryId;
        }

        public void setZoneCategoryId(int zoneCategoryId) {
            this.zoneCategoryId = zoneCategoryId;
        }

        public String getZoneName() {
            return zoneName;
        }

        public void setZoneName(String zoneName) {
            this.zoneName = zoneName;
        }

        /**
         * As its own empty subclass, List<OverZone.Book> names a type separate from
         * GetFreeBooksBean.FreeItem.Book, although both extend TxtBookItemBean.
         */
        public static class Book extends TxtBookItemBean implements Serializable {

        }

    }

}
