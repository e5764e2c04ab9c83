/*
 * Holds one list of activity items and nothing else. The list is null until setVipActivitys runs,
 * and the getter hands back that same list, so edits made through it change this bean.
 */
package com.soltetia.cartoon.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * Response of `public/getOpenVipActivity`: the activities shown on the open-VIP page.
 */
public class OpenVipActivityBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<OpenVipActivityItemBean> vipActivitys;

    public List<OpenVipActivityItemBean> getVipActivitys() {
        return vipActivitys;
    }

    public void setVipActivitys(List<OpenVipActivityItemBean> vipActivitys) {
        this.vipActivitys = vipActivitys;
    }
}
