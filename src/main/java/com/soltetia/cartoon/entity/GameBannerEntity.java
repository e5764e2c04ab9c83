/*
 * Takes the id and pack name from a HotGiftItemBean in its only constructor. A null bean leaves id
 * at 0 and packName null. The setters can change both later.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.HotGiftItemBean;

import java.io.Serializable;

/**
 * A banner of the game gift centre.
 */
public class GameBannerEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String packName;

    public GameBannerEntity(HotGiftItemBean bean) {
        if (bean == null) {
            return;
        }
        id = bean.getId();
        packName = bean.getPackName();
    }

    public int getId() {
        return id;
    }

    public String getPackName() {
        return packName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }
}
