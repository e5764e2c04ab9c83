/*
 * Spaces grid items of view type 6 horizontally and fills those gaps with a color. getItemOffsets
 * gives each such item left and right insets by column, and onDraw paints space-wide strips into
 * the gaps. Both passes cast child layout params to GridLayoutManager.LayoutParams, so the
 * decoration needs a GridLayoutManager.
 */
package com.soltetia.cartoon.common.view.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltetia.cartoon.R
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils

class DetailItemDecoration(context: Context): RecyclerView.ItemDecoration() {
    val space: Int = ScreenUtils.dp2px(16f)
    val mDivider: ColorDrawable = ColorDrawable(ContextCompat.getColor(context, R.color.color_ffffff_333333))

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutParams: GridLayoutManager.LayoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        // Column index: for example, spanIndex 2 with spanSize 1 gives column 2, which is treated
        // as the right edge.
        val spanIndex: Int = layoutParams.spanIndex / layoutParams.spanSize
        val position: Int = parent.getChildAdapterPosition(view)
        // Falls back to -1 when no adapter is set, which never matches type 6, so no offsets are
        // added.
        val itemViewType: Int = parent.adapter?.getItemViewType(position)?:-1
        if(itemViewType == 6){
            // With space = 48, the insets are 48/16, 32/32 and 16/48. Every item loses 64px, and
            // each gap between columns is 16 + 32 = 48, equal to space.
            when (spanIndex) {
                0 -> {
                    //左边
                    outRect.left = space
                    outRect.right = space / 3
                }
                2 -> {
                    //右边
                    outRect.left = space /3
                    outRect.right = space
                }
                else -> {
                    //除了左右两端的中间列
                    outRect.left = space*2/3
                    outRect.right = space*2/3
                }
            }
        }

    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        drawVertical(c, parent)
    }

    private fun drawVertical(canvas: Canvas, recyclerView: RecyclerView) {
        val childCount: Int = recyclerView.childCount
        if(childCount ==0){
            return
        }
        for (i in 0 until childCount) {
            val childView: View = recyclerView.getChildAt(i)
            val position: Int = recyclerView.getChildAdapterPosition(childView)
            // Skips any child with no adapter position; later children are still painted this
            // frame.
            if(-1 == position){
                continue
            }
            val itemViewType: Int? = recyclerView.adapter?.getItemViewType(position)
            val layoutParams: GridLayoutManager.LayoutParams = childView.layoutParams as GridLayoutManager.LayoutParams
            val spanIndex: Int = layoutParams.spanIndex / layoutParams.spanSize
            if(itemViewType == 6){
                // The strip ends at the child's left edge and is space wide. It covers this item's
                // left inset plus its neighbour's right inset, for example 16 + 32 for the right
                // column.
                val left: Int= childView.left - space
                val top: Int = childView.top
                val right: Int = childView.left
                val bottom: Int = childView.bottom
                mDivider.setBounds(left, top, right, bottom)
                mDivider.draw(canvas)
                // Only the right column gets a second strip, covering its own right inset. The
                // left column's outer margin is already filled by its left strip.
                if(spanIndex==2){
                    val rightLeft: Int = childView.right
                    val rightTop: Int = childView.top
                    val rightRight: Int = childView.right + space
                    val rightBottom: Int = childView.bottom
                    mDivider.setBounds(rightLeft, rightTop, rightRight, rightBottom)
                    mDivider.draw(canvas)
                }
            }
        }
    }
}
