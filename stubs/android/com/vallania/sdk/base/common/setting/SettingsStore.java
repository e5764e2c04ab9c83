// Stand-in for the renamed ad SDK's com.vallania.sdk.base.common.setting.SettingsStore: settings are never fetched, so config keeps its defaults.
package com.vallania.sdk.base.common.setting;

public final class SettingsStore {
    public final Config config = new Config();

    public void ensureCached(String key, boolean refresh) {
    }

    public static final class Config {
        public int recoveryPageSize;
    }
}
