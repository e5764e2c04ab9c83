/*
 * Returns the VIP sign-in page URL from the cached global config, falling back to a built-in
 * address when it is not configured.
 */
package com.soltetia.cartoon.common.utils;

import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.module.save.SaveObjectController;

/**
 * 获取h5 url
 */
public class WebUrlUtils {

    /**
     * 获取vip签到h5 Url，未配置时使用默认地址
     */
    public static String getVipSignUrl() {
        //vip签到
        GlobalConfigBean globalConfigBean = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
        String signUrl = null;
        // signUrl stays null if either config level is missing, which sends it to the fallback.
        if (globalConfigBean != null && globalConfigBean.getGlobalConfig() != null) {
            signUrl = globalConfigBean.getGlobalConfig().getSignH5Url();
        }
        return StringUtils.emptyToDefault(signUrl, "https://www.signin.example/vipqd/");
    }
}
