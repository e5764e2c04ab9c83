/*
 * Wraps the menu list of the novel home menu row. The list is null until setMenus is called.
 */
package com.soltetia.cartoon.entity.txt;

import com.soltetia.cartoon.bean.txt.TxtHomeBean;

import java.io.Serializable;
import java.util.List;

/**
 * The menu row of the novel home.
 */
public class TxtHomeMenusEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<TxtHomeBean.Menu> menus;

    public TxtHomeMenusEntity() {
    }

    public List<TxtHomeBean.Menu> getMenus() {
        return menus;
    }

    public void setMenus(List<TxtHomeBean.Menu> menus) {
        this.menus = menus;
    }

}
