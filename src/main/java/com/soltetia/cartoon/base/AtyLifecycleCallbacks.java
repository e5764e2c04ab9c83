/*
 * Receives activity lifecycle events from the Application and logs each one at warn level.
 * Creation pushes the activity into ActivityManager and destruction removes it, so that list
 * follows the live activities. Start and stop move a started counter up and down. When the counter
 * falls back to zero, the app-wide flag isNeedGetUserCertifyMessage is set.
 */
package com.soltetia.cartoon.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.soltetia.cartoon.common.manager.ActivityManager;
import com.soltetia.cartoon.common.utils.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * Activity生命周期
 */
public class AtyLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Counts activities between onActivityStarted and onActivityStopped. For example, A starts
     * (1), B starts (2), A stops (1), B stops (0).
     */
    private int startedCount = 0;
    /**
     * Only creation increments it and destruction never decrements it, so it is a running total
     * unless reset through setCreatedCount.
     */
    private int createdCount = 0;

    public int getCreatedCount() {
        return createdCount;
    }

    public void setCreatedCount(int createdCount) {
        this.createdCount = createdCount;
    }

    @Override
    public void onActivityCreated(@NotNull Activity activity, Bundle bundle) {
        Logger.warn("onActivityCreated: " + activity.getClass().getSimpleName());
        createdCount++;
        ActivityManager.pushActivity(activity);
    }

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {
        Logger.warn("onActivityDestroyed: " + activity.getClass().getSimpleName());
        ActivityManager.removeActivity(activity);
    }

    @Override
    public void onActivityPaused(@NotNull Activity activity) {
        Logger.warn("onActivityPaused: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {
        Logger.warn("onActivityResumed: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, Bundle bundle) {
        Logger.warn("onActivitySaveInstanceState: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(@NotNull Activity activity) {
        Logger.warn("onActivityStarted: " + activity.getClass().getSimpleName());
        startedCount++;
    }

    @Override
    public void onActivityStopped(@NotNull Activity activity) {
        Logger.warn("onActivityStopped: " + activity.getClass().getSimpleName());
        startedCount--;
        // Zero means the last visible activity has stopped. The flag is only set here and never
        // cleared.
        if(startedCount == 0){
            ManhuarenApplication.isNeedGetUserCertifyMessage = true;
        }
    }
}
