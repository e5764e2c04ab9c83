/*
 * Builds a pager title whose style depends on its position: index 0 gets larger text and less
 * bottom padding than any other index, and the style is applied once, during construction.
 */
package com.soltetia.cartoon.common.view

import android.content.Context
import android.view.Gravity

import com.soltetia.cartoon.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

open class CustomSimplePagerTitleView(context: Context, var index: Int) : SimplePagerTitleView(context),
    IMeasurablePagerTitleView {

    init {
        applyStyle(context)
    }

    /**
     * 初始化样式
     */
    private fun applyStyle(context: Context) {
        // For example, index 0 gets size 32 and index 3 gets 16. Because index is read only here,
        // assigning it later does not restyle the view.
        textSize = if (index == 0) 32f else 16f
        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL   //文字居底

        // With bottom gravity, this bottom padding sets how far the text sits above the view's
        // lower edge.
        var padding = if (index == 0) {
            context.resources.getDimensionPixelSize(R.dimen.space_20)
        } else {
            context.resources.getDimensionPixelSize(R.dimen.space_26)
        }

        setPadding(
            context.resources.getDimensionPixelSize(R.dimen.space_16),
            0,
            context.resources.getDimensionPixelSize(R.dimen.space_8),
            padding
        )
    }
}
