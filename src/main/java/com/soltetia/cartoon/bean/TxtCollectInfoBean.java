/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Adds collection state to the fields inherited from TxtBookInfoBaseBean; fastjson and Java
 * serialization both reach it through the plain fields and accessors below.
 */
public class TxtCollectInfoBean extends TxtBookInfoBaseBean implements Serializable {

    /**
     * Fixed at 1L so serialized instances stay readable; changing it makes older streams fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private int bookIsSerialize;
    private String bookLastUpdatetime;
    /**
     * isFav and isTop are ints, not booleans, and nothing here limits them to 0 or 1; each keeps
     * whatever it is set to.
     */
    private int isFav;
    private int isTop;
    /**
     * Both timestamps stay raw strings; String.compareTo on them orders by characters, not by
     * time.
     */
    private String lastUpdateTimestamp;
    private String sortTimestamp;

    public int getBookIsSerialize() {
        return bookIsSerialize;
    }

    public void setBookIsSerialize(int bookIsSerialize) {
        this.bookIsSerialize = bookIsSerialize;
    }

    public String getBookLastUpdatetime() {
        return bookLastUpdatetime;
    }

    public void setBookLastUpdatetime(String bookLastUpdatetime) {
        this.bookLastUpdatetime = bookLastUpdatetime;
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public String getSortTimestamp() {
        return sortTimestamp;
    }

    public void setSortTimestamp(String sortTimestamp) {
        this.sortTimestamp = sortTimestamp;
    }

}
