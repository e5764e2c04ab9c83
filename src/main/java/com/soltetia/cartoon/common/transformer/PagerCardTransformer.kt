/*
 * Shrinks and fades ViewPager pages with their distance from the centre, pivoting each on the edge
 * nearest the centre page.
 */
package com.soltetia.cartoon.common.transformer

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class PagerCardTransformer(
    private val scaleFactor: Float = 0.27f,
    private val alphaFactor:Float = 0.5f
) : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Both branches give 1 minus factor times distance: with 0.27, a page at position 1 or -1
        // scales to 0.73.
        val scale = if (position < 0) {
            scaleFactor * position + 1
        } else {
            -scaleFactor * position + 1
        }
        val alpha = if (position < 0) {
            alphaFactor * position + 1
        } else {
            -alphaFactor * position + 1
        }
        page.pivotX = if (position < 0) {
            page.width.toFloat()
        } else {
            0F
        }
        page.pivotY = (page.height / 2).toFloat()
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = abs(alpha)
    }
}
