/*
 * Tells the guide library where to place the video guide overlay relative to the highlighted
 * target: below it, aligned to its end, moved down a fixed amount, and moved sideways by an offset
 * computed from the target's window position.
 */
package com.soltetia.cartoon.common.guide

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View

import com.binioter.guideview.Component
import com.soltetia.cartoon.R
import com.soltetia.cartoon.common.ext.log

/**
 * @Description 引导组件
 */
class VideoGuideComponent(
    private val activity: Activity,
    private val targetView: View
) : Component {

    override fun getAnchor(): Int = Component.ANCHOR_BOTTOM

    override fun getFitPosition(): Int = Component.FIT_END

    override fun getXOffset(): Int {
        // Needs the target to be laid out; before layout, both the window location and
        // measuredWidth read as zero.
        val location = IntArray(2)
        targetView.getLocationInWindow(location)
        val density = activity.resources.displayMetrics.density
        // Gap from the target's centre to the screen's horizontal centre, turned from pixels into
        // dp by dividing by density; e.g. width 1080, target x 800, width 200, density 3 gives
        // (540 - 900) / 3 = -120.
        val offset = (
                (activity.resources.displayMetrics.widthPixels / 2 - (targetView.measuredWidth / 2 + location[0])) / density
                ).toInt()

        log("location: ${location.contentToString()}, density: $density, offset: $offset")

        return offset
    }

    override fun getYOffset(): Int = 20

    @SuppressLint("InflateParams")
    override fun getView(inflater: LayoutInflater): View = inflater.inflate(R.layout.layout_guide_video, null)
}
