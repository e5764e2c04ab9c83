/*
 * Stand-in for SafeDK's com.safedk.android.analytics.brandsafety.DetectTouchUtils (injected by
 * the SafeDK build plugin). It logs each completed touch on an SDK view; it never consumes or
 * alters the event.
 */
package com.safedk.android.analytics.brandsafety;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public final class DetectTouchUtils {
    private static final String TAG = "SafeDK";

    private DetectTouchUtils() {
    }

    public static void viewOnTouch(String sdkPackage, View view, MotionEvent event) {
        if (event == null || event.getActionMasked() != MotionEvent.ACTION_UP) {
            return;
        }
        Log.v(TAG, "touch on " + sdkPackage + " view " + (view == null ? "null" : view.getClass().getSimpleName())
                + " at " + event.getX() + "," + event.getY());
    }
}
