/*
 * Shared DatabaseManager2, created when this class loads; AdQueueRecoveryManager reaches the
 * campaign database through it.
 */
package com.vallania.sdk.base.common;

/**
 * 数据库管理器单例持有者
 */
public abstract class DatabaseManagerHolder {
    public static final DatabaseManager2 instance = new DatabaseManager2();
}
