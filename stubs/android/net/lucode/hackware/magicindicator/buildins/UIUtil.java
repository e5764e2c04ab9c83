/*
 * Stand-in for net.lucode.hackware.magicindicator.buildins.UIUtil (JitPack only).
 */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {
    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Negative values round away from zero here; the library always adds 0.5.
        return (int) (dpValue * density + (dpValue >= 0 ? 0.5 : -0.5));
    }
}
