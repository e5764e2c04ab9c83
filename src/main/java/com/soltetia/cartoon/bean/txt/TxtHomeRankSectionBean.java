/*
 * Holds one ranking section as a tree of beans: the section keeps a more-link title, an int
 * showMore and a list of ranking Items, and each Item pairs a name with its list of RankBook
 * entries. RankBook holds only id, name, author and cover and does not extend TxtBookItemBean, so
 * it has no intro, word count or categories. Getters return the stored lists themselves.
 */
package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;
import java.util.List;

/**
 * A ranking section of the novel home: one tab per ranking, each with its books.
 */
public class TxtHomeRankSectionBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<TxtHomeRankSectionBean.Item> items;
    private String moreTitle;
    /**
     * An int, so it reads 0 when the value is missing and must be compared with a number rather
     * than tested as a flag.
     */
    private int showMore;

    public List<TxtHomeRankSectionBean.Item> getItems() {
        return items;
    }

    public void setItems(List<TxtHomeRankSectionBean.Item> items) {
        this.items = items;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public int getShowMore() {
        return showMore;
    }

    public void setShowMore(int showMore) {
        this.showMore = showMore;
    }

    /**
     * Item and RankBook declare no serialVersionUID, so their computed one changes whenever their
     * fields do.
     */
    public static class Item implements Serializable {
        private List<TxtHomeRankSectionBean.Item.RankBook> rankBooks;
        private String rankName;

        public List<TxtHomeRankSectionBean.Item.RankBook> getRankBooks() {
            return rankBooks;
        }

        public void setRankBooks(List<TxtHomeRankSectionBean.Item.RankBook> rankBooks) {
            this.rankBooks = rankBooks;
        }

        public String getRankName() {
            return rankName;
        }

        public void setRankName(String rankName) {
            this.rankName = rankName;
        }

        public static class RankBook implements Serializable {
            /**
             * The only numeric field of RankBook. It starts at 0, which cannot be told apart from
             * a real id of 0.
             */
            private int bookId;
            private String bookName;
            private String bookAuthor;
            private String bookPicimageUrl;

            public int getBookId() {
                return bookId;
            }

            public void setBookId(int bookId) {
                this.bookId = bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public String getBookAuthor() {
                return bookAuthor;
            }

            public void setBookAuthor(String bookAuthor) {
                this.bookAuthor = bookAuthor;
            }

            public String getBookPicimageUrl() {
                return bookPicimageUrl;
            }

            public void setBookPicimageUrl(String bookPicimageUrl) {
                this.bookPicimageUrl = bookPicimageUrl;
            }
        }

    }

}
