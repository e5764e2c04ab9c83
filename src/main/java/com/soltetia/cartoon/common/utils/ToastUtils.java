/*
 * Shows short messages as toasts, given either a string or a string resource id. Most entry points
 * resolve the text and context through the application instance and end in showToastWithDuration.
 * Below Android 11 (API 30), that method keeps one custom-layout toast in static fields and
 * rewrites its text for each message. From API 30 on, it shows a plain Toast.makeText toast
 * instead. showLayoutToast and showResourceDurationToast build a fresh custom toast on every call,
 * and the alias methods at the end only forward to these entry points.
 */
package com.soltetia.cartoon.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;

public class ToastUtils {
    /**
     * One toast, its inflated layout and the text view inside it are created together on first use
     * below API 30 and reused for every later message; toastView and toastText are only valid once
     * toast is non-null.
     */
    private static Toast toast;
    private static View toastView;
    private static TextView toastText;

    public static void showResourceToast(int resource) {
        showAppToast(ManhuarenApplication.getInstance().getResources().getString(resource));
    }

    public static void showResourceTypedToast(int resource, ToastPersonType type) {
        showAppTypedToast(ManhuarenApplication.getInstance().getResources().getString(resource), type);
    }

    public static void showResourceDurationToast(int resource, int duration) {
        showLayoutToast(ManhuarenApplication.getInstance().getString(resource), duration);
    }

    public static void showAppToast(String msg) {
        showDefaultToast(ManhuarenApplication.getInstance(), msg);
    }

    public static void showAppTypedToast(String msg, ToastPersonType type) {
        showTypedToast(ManhuarenApplication.getInstance(), msg, type);
    }

    public static void showDefaultToast(Context currentContext, String msg) {
        showToastWithDuration(currentContext, msg, ToastPersonType.GONE, Toast.LENGTH_SHORT);
    }

    /**
     * Toast失败提示
     */
    public static void showFailureToast(Context currentContext, String msg, int duration) {
        // The duration goes straight to the Toast, so it takes Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        showToastWithDuration(currentContext, msg, ToastPersonType.FAILURE, duration);
    }

    public static void showTypedToast(Context currentContext, String msg, ToastPersonType type) {
        showToastWithDuration(currentContext, msg, type, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context currentContext, String msg, ToastPersonType type, int duration) {
        // Text that StringUtils.isBlack rejects shows nothing and leaves the cached toast
        // untouched.
        if (StringUtils.isBlack(msg)) return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // The field is read once into a local, so the null test and the later setDuration act
            // on the same instance.
            @SuppressLint("ShowToast")
            Toast toastNonNull = toast;
            // Double-checked creation: the second null test inside the lock keeps two threads from
            // both building a toast, and the first message and duration are set here because the
            // reuse branch is skipped on this call.
            if (toastNonNull == null) {
                synchronized (ToastUtils.class) {
                    if (toast == null) {
                        // Built from the application context, so the cached toast and view do not
                        // hold on to the caller's Activity.
                        toast = new Toast(currentContext.getApplicationContext());
                        toastView = LayoutInflater.from(currentContext.getApplicationContext()).inflate(R.layout.layout_toast, null);
                        toastText = toastView.findViewById(R.id.tv_toast);
                        toastText.setText(msg);
                        toast.setView(toastView);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(duration);
                    }
                }
            } else {
                // On reuse only the duration and text change; the gravity and centered position
                // set at creation stay.
                toastNonNull.setDuration(duration);
                toastText.setText(msg);
                toast.setView(toastView);
            }
            toast.show();
        } else {
            // From API 30 the custom layout is not used, and the caller's context and duration go
            // straight to Toast.makeText.
            Toast.makeText(currentContext, msg, duration)
                    .show();
        }
    }

    public static void showLayoutToast(String msg, int duration) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // These locals shadow the static fields, so each call builds and shows its own
            // centered custom toast and never touches the cached one.
            @SuppressLint("ShowToast")
            Toast toast = new Toast(ManhuarenApplication.getInstance());
            View toastView = LayoutInflater.from(ManhuarenApplication.getInstance()).inflate(R.layout.layout_toast, null);
            TextView textView = toastView.findViewById(R.id.tv_toast);
            textView.setText(msg);
            toast.setView(toastView);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(duration);
            toast.show();
        } else {
            Toast.makeText(ManhuarenApplication.getInstance(), msg, duration)
                    .show();
        }
    }

    /**
     * Type tag carried through the typed entry points down to showToastWithDuration; the untyped
     * paths pass GONE and showFailureToast passes FAILURE.
     */
    public enum ToastPersonType {
        GONE, SUCCEED, FAILURE, NOMORE, NONE, PRIDE, LOVELINESS
    }

    /*
     * The names below are the ones the callers use; each shows the same toast as the method it calls
     * above (String for text, int for a string resource).
     */

    public static void show(String msg) {
        showAppToast(msg);
    }

    public static void show(int resource) {
        showResourceToast(resource);
    }

    public static void show(String msg, ToastPersonType type) {
        showAppTypedToast(msg, type);
    }

    public static void show(int resource, ToastPersonType type) {
        showResourceTypedToast(resource, type);
    }

    public static void showToast(String msg) {
        showAppToast(msg);
    }

    public static void showToast(int resource) {
        showResourceToast(resource);
    }

    public static void showToast(String msg, ToastPersonType type) {
        showAppTypedToast(msg, type);
    }

    public static void showToast(int resource, ToastPersonType type) {
        showResourceTypedToast(resource, type);
    }

    public static void showTypedToast(String msg, ToastPersonType type) {
        showAppTypedToast(msg, type);
    }

    public static void showTextToast(String msg, ToastPersonType type) {
        showAppTypedToast(msg, type);
    }

    public static void showResToast(int resource) {
        showResourceToast(resource);
    }

    public static void showResToast(int resource, ToastPersonType type) {
        showResourceTypedToast(resource, type);
    }

    public static void showRes(int resource, ToastPersonType type) {
        showResourceTypedToast(resource, type);
    }

    public static void showToastRes(int resource, ToastPersonType type) {
        showResourceTypedToast(resource, type);
    }

    public static void showWithContext(Context currentContext, String msg) {
        // Unlike the other aliases this forwards the caller's context, though below API 30 the
        // cached toast is still built from its application context.
        showDefaultToast(currentContext, msg);
    }
}
