/*
 * Detects whether the soft keyboard is visible from window layout changes, and shows, hides or
 * toggles it through InputMethodManager. Any exception from those calls is ignored.
 */
package com.soltetia.cartoon.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftKeyboardUtil {
    public interface OnSoftKeyboardChangeListener {

        void onSoftKeyboardChanged(int softKeyboardHeight, boolean isVisible);
    }

    public static void setOnSoftKeyboardChangeListener(final Activity activity, final OnSoftKeyboardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1, which differs from the height measured on a normal first pass, so the
            // first layout reports.
            int previousKeyHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                //获取可见区域的高度
                int screenHeight = r.bottom - r.top;
                int contentHeight = decorView.getHeight();
                // The height is everything outside the visible frame, so it covers more than the
                // keyboard. With a 2000 px decor view and a 1900 px frame it is 100 even with no
                // keyboard shown.
                int keyboardHeight = contentHeight - screenHeight;
                // Listeners hear only changes in the height, not every layout pass.
                if (previousKeyHeight != keyboardHeight) {
                    // Visibility comes from a ratio rather than the height. 1900/2000 = 0.95
                    // counts as hidden, while 1200/2000 = 0.6 counts as shown with height 800.
                    boolean hide = (double) screenHeight / contentHeight > 0.8;
                    listener.onSoftKeyboardChanged(keyboardHeight, !hide);
                }
                previousKeyHeight = keyboardHeight;
            }
        });
    }

    public static void toggleSoftInput(EditText editText, Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // SHOW_FORCED combined with HIDE_NOT_ALWAYS flips the keyboard's current state.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }

    }

    public static void showSoftInput(EditText editText, Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // SHOW_FORCED asks for the keyboard even when the user did not explicitly request it.
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {

        }
    }

    public static void hideSoftInput(EditText editText, Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * 隐藏软键盘(可用于Activity，Fragment)
     */
    public static boolean hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            // With no focused view, getCurrentFocus returns null, the call throws and false is
            // returned. Otherwise the result is whatever the manager reports about hiding.
            return imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), 0);
        } catch (Exception e) {
        }
        return false;
    }
}
