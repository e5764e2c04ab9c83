/*
 * Static access point for the saved global configuration, which it fetches from
 * SaveObjectController on every call.
 */
package com.soltetia.cartoon.module.save;

import java.io.Serializable;

/**
 * 保存的全局配置（public/getGlobalConfig）
 */
public class AppConfigStore {

    private AppConfigStore() {
    }

    public static Serializable getGlobalConfig() {
        return SaveObjectController.getGlobalConfig();
    }
}
