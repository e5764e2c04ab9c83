/*
 * Callback for a countdown timer, reporting the remaining milliseconds on each tick and the end of
 * the countdown.
 */
package com.soltetia.cartoon.common.impl;

public interface AdTimerCallback {

    void onTick(long millisUntilFinished);

    void onFinish();
}
