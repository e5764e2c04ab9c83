package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetHomeV2Bean;

import java.util.List;

/**
 * The menu row (TYPE_HEAD) or VIP row (TYPE_VIP_LOGIN) of the modular home.
 */
public class HomeHeadEntity extends HomeBaseEntity {
    private static final long serialVersionUID = 1L;

    private List<GetHomeV2Bean.Menu> menus;
    private List<GetHomeV2Bean.Notice> notices;
    private boolean head;

    /**
     * A menu row (TYPE_HEAD) or a VIP row (TYPE_VIP_LOGIN); menus may be null for a VIP row
     * without menus.
     */
    public HomeHeadEntity(List<GetHomeV2Bean.Menu> menus) {
        this.menus = menus;
    }

    public List<GetHomeV2Bean.Menu> getMenus() {
        return menus;
    }

    public List<GetHomeV2Bean.Notice> getNotices() {
        return notices;
    }

    public void setNotices(List<GetHomeV2Bean.Notice> notices) {
        this.notices = notices;
    }

    public boolean isHead() {
        return head;
    }

    public void setHead(boolean head) {
        this.head = head;
    }

    public void setMenus(List<GetHomeV2Bean.Menu> menus) {
        this.menus = menus;
    }
}
