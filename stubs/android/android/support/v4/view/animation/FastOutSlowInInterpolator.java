/*
 * Stand-in for the support library's android.support.v4.view.animation.FastOutSlowInInterpolator,
 * which the served refresh-header-material 2.1.0 (MaterialHeader's progress drawable) creates
 * inside: the material fast-out-slow-in curve, cubic Bezier (0.4, 0) (0.2, 1).
 */
package android.support.v4.view.animation;

import android.view.animation.PathInterpolator;

public class FastOutSlowInInterpolator extends PathInterpolator {
    public FastOutSlowInInterpolator() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
