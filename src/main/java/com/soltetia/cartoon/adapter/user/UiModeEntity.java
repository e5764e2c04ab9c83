/*
 * Mutable holder pairing a nullable mode name with an int mode value, both set by the constructor
 * and changeable through setters.
 */
package com.soltetia.cartoon.adapter.user;

import org.jetbrains.annotations.Nullable;

/**
 * 简单数据模型
 */
public final class UiModeEntity {
    @Nullable
    private String modeName;
    private int modeValue;

    public UiModeEntity(@Nullable String name, int value) {
        this.modeName = name;
        this.modeValue = value;
    }

    public final int getModeValue() {
        return modeValue;
    }

    public final void setModeValue(int modeValue) {
        this.modeValue = modeValue;
    }

    @Nullable
    public final String getModeName() {
        return modeName;
    }

    public final void setModeName(@Nullable String name) {
        this.modeName = name;
    }
}
