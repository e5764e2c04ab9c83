/*
 * Reference-counts one SQLiteDatabase from a static helper: initializeInstance must run before
 * getInstance, and each openDatabase call should be matched by a release.
 */
package com.soltetia.cartoon.module.save.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shares one writable database between callers and closes it when the last one releases it.
 */
public class DatabaseManager {
    /**
     * Callers currently holding the database; going from 0 to 1 opens it, and going from 1 to 0
     * closes it.
     */
    private AtomicInteger refCount = new AtomicInteger();
    private SQLiteDatabase database;

    private static SQLiteOpenHelper openHelper;

    private static DatabaseManager instance;

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName()
                    + " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }
    public static synchronized void initializeInstance(SQLiteOpenHelper openHelper) {
        // Only the first call stores a helper, so later calls keep the original one.
        if (instance == null) {
            instance = new DatabaseManager();
            DatabaseManager.openHelper = openHelper;
        }
    }

    public synchronized void release() {
        if (refCount.decrementAndGet() == 0) {
            database.close();
        }
    }

    public synchronized SQLiteDatabase openDatabase() {
        // Example: two opens raise the count to 2 but fetch the database once, and the second
        // release closes it.
        if (refCount.incrementAndGet() == 1) {
            database = openHelper.getWritableDatabase();
        }
        return database;
    }

}
