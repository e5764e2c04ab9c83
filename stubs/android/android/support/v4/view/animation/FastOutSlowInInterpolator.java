/*
 * Stand-in for the support library's android.support.v4.view.animation.FastOutSlowInInterpolator, which the
 * served refresh-header-material 2.1.0 (MaterialProgressDrawable, no androidx release exists) still loads. The
 * same material curve as androidx's class: a cubic Bezier through (0.4, 0) and (0.2, 1).
 */
package android.support.v4.view.animation;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class FastOutSlowInInterpolator implements Interpolator {
    private final Interpolator curve = new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
