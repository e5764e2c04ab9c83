/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.ContentParserEntity;
import java.io.Serializable;

/**
 * Adds displayType and ignoreAtSymbol to the fields inherited from ContentParserEntity; fastjson
 * binds each one through its getter and setter pair, so "displayType" arrives through
 * setDisplayType.
 */
public class ContentParserBean extends ContentParserEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String displayType;
    /**
     * An int rather than a boolean, so it holds whatever number the JSON carries; a missing key
     * leaves it at 0.
     */
    private int ignoreAtSymbol;

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public int getIgnoreAtSymbol() {
        return ignoreAtSymbol;
    }

    public void setIgnoreAtSymbol(int ignoreAtSymbol) {
        this.ignoreAtSymbol = ignoreAtSymbol;
    }

}
