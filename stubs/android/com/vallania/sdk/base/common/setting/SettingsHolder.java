// Stand-in for the renamed ad SDK's com.vallania.sdk.base.common.setting.SettingsHolder: holds the one SettingsStore.
package com.vallania.sdk.base.common.setting;

public final class SettingsHolder {
    public static final SettingsStore store = new SettingsStore();

    private SettingsHolder() {
    }
}
