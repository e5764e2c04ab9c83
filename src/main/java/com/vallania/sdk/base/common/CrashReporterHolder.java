/*
 * A single CrashReporter is created when this class loads and shared through a static field.
 */
package com.vallania.sdk.base.common;

/**
 * Crash 报告器单例持有者
 */
public abstract class CrashReporterHolder {
    public static final CrashReporter reporter = new CrashReporter();
}
