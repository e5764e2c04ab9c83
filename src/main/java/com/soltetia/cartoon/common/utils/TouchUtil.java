/*
 * Two separate debounce checks that share no state: isClickAllowed enforces a fixed 500 ms gap,
 * and isRapidTouchWithin uses a gap the caller gives.
 */
package com.soltetia.cartoon.common.utils;

public class TouchUtil {
    private static long lastClickTime = 0;
    private static final int clickIntervalMillis = 500;
    private static long lastTouchTime = 0;

    public static boolean isClickAllowed() {
        if (Math.abs(System.currentTimeMillis() - lastClickTime) > clickIntervalMillis) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    public static boolean isRapidTouch() {
        return isRapidTouchWithin(800);
    }

    public static boolean isRapidTouchWithin(int intervalMilliSeconds) {
        long currentTime = System.currentTimeMillis();
        long touchInterval = currentTime - lastTouchTime;
        // lastTouchTime only moves on accepted touches: with 800 ms, touches at 1000, 1500 and
        // 1900 give false, true, false.
        if (0 < touchInterval && touchInterval < intervalMilliSeconds) {
            return true;
        }
        lastTouchTime = currentTime;
        return false;
    }
}
