/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class HotGiftItemBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String packName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

}
