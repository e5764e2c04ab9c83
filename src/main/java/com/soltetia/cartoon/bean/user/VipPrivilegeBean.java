/*
 * Holds one list of privilege items and nothing else. It stays null until setVipPrivilegeItems
 * runs, and the getter returns the stored list itself rather than a copy.
 */
package com.soltetia.cartoon.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * Response of `vip/v3/vip/getVipPrivilege`: the privileges shown on the privilege pager.
 */
public class VipPrivilegeBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<VipPrivilegeItemBean> vipPrivilegeItems;

    public List<VipPrivilegeItemBean> getVipPrivilegeItems() {
        return vipPrivilegeItems;
    }

    public void setVipPrivilegeItems(List<VipPrivilegeItemBean> vipPrivilegeItems) {
        this.vipPrivilegeItems = vipPrivilegeItems;
    }
}
