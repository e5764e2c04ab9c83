/*
 * Keeps a RecyclerView nested in a paging parent from losing drags it can still consume. Each
 * gesture records its down point. On each move, the dominant drag axis is compared with the list's
 * own scroll axis. The parent is asked not to intercept only while the list can still scroll in
 * that direction. The fields startX and startY carry that state from the down event to the moves
 * that follow.
 */
package com.soltetia.cartoon.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.soltetia.cartoon.common.ext.printLog

import kotlin.math.abs

/**
 * 解决，RecyclerView 嵌套在 ViewPager2 中，出现的事件拦截的问题
 *
 * 嵌套滑动处理类似下面：
 * 1, 水平滑动： 内层RecyclerView，未到达边界，禁止外层ViewPager2滑动，即：调用 requestDisallowInterceptTouchEvent(true)
 * 2，垂直滑动，内层RecyclerView，到达边界，允许外层滑动，即：调用 requestDisallowInterceptTouchEvent(false)
 *
 *
 * @param context Context
 * @param attributeSet AttributeSet?
 * @param defStyle Int
 */
class RecyclerViewInViewPager @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
): RecyclerView(context, attributeSet, defStyle) {

    private var startX = 0
    private var startY = 0

    // 当前 RecyclerView 的滑动方向： VERTICAL=1, HORIZONTAL=0, 其他布局默认为 VERTICAL
    private val orientation: Int by lazy {
        // Evaluated once, on the first move. A layout manager set or reoriented later is not
        // picked up, and if none is set at that moment the value stays 1 for good.
        when (val layoutManager = layoutManager) {
            is LinearLayoutManager -> {
                layoutManager.orientation
            }

            is StaggeredGridLayoutManager -> {
                layoutManager.orientation
            }

            else -> {
                1
            }
        }
    }

    /**
     * 水平滑动处理
     * @param x Int
     * @param absDx Int
     * @param absDy Int
     */
    private fun onHorizontalMove(x: Int, absDx: Int, absDy: Int) {
        if (absDx > absDy) {
            // startX - x is positive when the finger moves left. For example, down at 300 and now
            // at 250 gives 50, which checks scrolling toward the end. While that is possible the
            // parent is blocked; at the edge it may take over.
            val canScrollHorizontally = canScrollHorizontally(startX - x)
printLog("canScrollHorizontally: $canScrollHorizontally")
            parent.requestDisallowInterceptTouchEvent(canScrollHorizontally)
        } else if (absDy > absDx) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    /**
     * 垂直滑动处理
     * @param y Int
     * @param absDx Int
     * @param absDy Int
     */
    private fun onVerticalMove(y: Int, absDx: Int, absDy: Int) {
        if (absDy > absDx) {
            // For example, down at y=500 and now at 420 gives 80, which checks whether the list
            // can scroll further down.
            val canScrollVertically = canScrollVertically(startY - y)
printLog("canScrollVertically: $canScrollVertically")
            parent.requestDisallowInterceptTouchEvent(canScrollVertically)
        } else if (absDx > absDy) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    /**
     * 按下时禁止父容器拦截事件，移动时根据滑动方向和是否可继续滚动决定是否允许父容器拦截，
     * 抬起或取消时恢复父容器拦截。
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                // Blocks the parent from the very start, so it cannot take the gesture before the
                // first move is judged.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val x = ev.x.toInt()
                val y = ev.y.toInt()

                val absDx = abs(x - startX)
                val absDy = abs(y - startY)

                if (orientation == LinearLayoutManager.VERTICAL) {
                    onVerticalMove(y, absDx, absDy)
                } else if (orientation == LinearLayoutManager.HORIZONTAL) {
                    onHorizontalMove(x, absDx, absDy)
                }
            }

            // Both up and cancel release the block, so the next gesture begins with the parent's
            // normal interception.
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }


        // The requests above only affect the parent. Whether this view intercepts is still decided
        // by RecyclerView.
        return super.onInterceptTouchEvent(ev)
    }

}
