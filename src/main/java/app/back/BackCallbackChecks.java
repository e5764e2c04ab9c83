/*
 * Reports whether an object implements OnBackInvokedCallback; a null argument yields false.
 */
package app.back;

import android.window.OnBackInvokedCallback;

public final class BackCallbackChecks {
    public static boolean isOnBackInvokedCallback(Object callback) {
        return callback instanceof OnBackInvokedCallback;
    }
}
