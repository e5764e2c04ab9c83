/*
 * Groups consecutive list items by the title each SectionTitle returns, and draws a header band
 * with that title above the first item and above every item whose title differs from the one
 * before it. It also keeps the current group's title pinned at the top of the list, and pushes it
 * up as the next group's header scrolls in. Builder collects colours, sizes, data and text offset,
 * and build() hands itself to the constructor, whose init copies those values into fields and sets
 * up both paints. getItemOffsets reserves the space and onDraw paints into it, so both must use
 * the same rule for which positions get a header. onDrawOver only works when the layout manager is
 * a LinearLayoutManager or one of its subclasses.
 */
package com.soltetia.cartoon.adapter.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltetia.cartoon.common.ext.printLog

/**
 * 定制化的分割线（加分割标题）
 */
class SectionItemDecoration(builder: Builder) : RecyclerView.ItemDecoration() {
    var builder: Builder = builder
    /**
     * Read from the builder once, at construction. Positions at or beyond data.size get no header
     * and no offset, so this list must match the adapter's items.
     */
    var data: List<SectionTitle> = builder.data2 ?: emptyList()
    /**
     * Reused scratch rect for measuring the text height, so no rect is allocated on each draw.
     */
    private val bounds = Rect()
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val sectionHeight: Int
    private val bgColor: Int
    private val dividerColor: Int
    private val dividerHeight: Int
    private val textColor: Int
    private val textSize: Int
    /**
     * Shifts the title only in onDraw; the pinned title in onDrawOver ignores it.
     */
    private var textPointOffset: Point

    /**
     * Paints into the gap that getItemOffsets reserved: a band sectionHeight tall just above the
     * child's top margin, plus a divider dividerHeight tall above that band.
     */
    private fun drawSection(c: Canvas, left: Int, right: Int, child: View, params: RecyclerView.LayoutParams, position: Int) {
        // Position 0 gets no divider, because getItemOffsets reserves only sectionHeight for it.
        if (position != 0) {
            val dividerTop =
                child.top - params.topMargin - sectionHeight
            val divider = ColorDrawable(dividerColor)
            divider.setBounds(0, dividerTop - dividerHeight, child.width, dividerTop)
            divider.draw(c)
        }
        c.drawRect(
            left.toFloat(),
            (child.top - params.topMargin - sectionHeight).toFloat(),
            right.toFloat(),
            (child.top - params.topMargin).toFloat(),
            bgPaint
        )
        val content = getContent(position)
        textPaint.getTextBounds(content, 0, content.length, bounds)
        // Places the baseline at the band's bottom minus (sectionHeight/2 − textHeight/2). For
        // example, with a band of 128 and text 36 tall, the baseline sits 46 above the child, so
        // the glyphs are centred near 64, then shifted by textPointOffset.y.
        c.drawText(
            content, (child.paddingLeft + textPointOffset.x).toFloat(),
            (child.top - params.topMargin - (sectionHeight / 2f - bounds.height() / 2f) + textPointOffset.y).toFloat(),
            textPaint
        )
    }

    /**
     * 获取标题内容
     */
    private fun getContent(position: Int): String {
        // Out-of-range positions and null titles both yield "", so the equality checks treat them
        // as the same title.
        if (position in 0 until data.size) {
            return data[position].getGhostTitle().orEmpty()
        } else {
            "ghost content is empty".printLog()
        }
        return ""
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val params = view.layoutParams as RecyclerView.LayoutParams
        val position = params.viewLayoutPosition
        // This skip rule must stay identical to the one in onDraw, or the band would be reserved
        // without being painted, or painted over the item.
        if (data.isEmpty() || position > data.size - 1 || position < 0) return
        if (position == 0) {
            outRect.set(0, sectionHeight, 0, 0)
        } else {
            // When the title matches the previous item's, outRect is left as set by super, so the
            // item gets no gap.
            if (!TextUtils.equals(
                    getContent(position),
                    getContent(position - 1)
                )
            ) {
                // The extra dividerHeight is where drawSection paints the divider, above the band.
                outRect.set(0, sectionHeight + dividerHeight, 0, 0)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val position = params.viewLayoutPosition
            if (data.isEmpty() || position > data.size - 1 || position < 0) continue
            //1、第一项数据填充标题
            if (position == 0) {
                drawSection(c, left, right, child, params, position)
            } else {
                //2、大于0的情况，和前者内容不一样的，形成分割线，也填充标题
                if (!TextUtils.equals(getContent(
                        position
                    ), getContent(position - 1))) {
                    drawSection(c, left, right, child, params, position)
                }
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // If there is no layout manager, firstPosition is -1 and nothing is pinned.
        val layoutManager = parent.layoutManager as LinearLayoutManager?
        val firstPosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
        if (firstPosition < 0 || data.isEmpty()) return
        val content = getContent(firstPosition)
        // Works only when the first visible item has a view holder; otherwise nothing is drawn
        // this frame.
        val child = parent.findViewHolderForLayoutPosition(firstPosition)?.itemView
        if (child != null) {
            val newFirstPosition = firstPosition + 1
            var update = false
            if (newFirstPosition < data.size) {
                // Push-up case. When the next item starts a new group and the first child's bottom
                // plus the divider is above sectionHeight, the pinned header is moved up by the
                // difference. For example, with top −150, height 200, divider 2 and band 128, the
                // sum is 52, so the header shifts by −76 and its bottom meets the next header's
                // divider.
                if (content != getContent(newFirstPosition) && child.height + child.top + dividerHeight < sectionHeight
                ) {
                    // Save is called only when translating, and the update flag makes restore run
                    // only in that case.
                    c.save()
                    update = true
                    c.translate(
                        0f,
                        (child.height + child.top + dividerHeight - sectionHeight).toFloat()
                    )
                }
            }
            // Drawn after the items, so it covers whatever content sits under the top
            // sectionHeight of the list.
            c.drawRect(
                parent.paddingLeft.toFloat(),
                parent.paddingTop.toFloat(),
                (parent.right - parent.paddingRight).toFloat(),
                (parent.paddingTop + sectionHeight).toFloat(),
                bgPaint
            )
            textPaint.getTextBounds(content, 0, content.length, bounds)
            c.drawText(
                content, child.paddingLeft.toFloat(),
                (parent.paddingTop + sectionHeight - (sectionHeight / 2f - bounds.height() / 2f)).toFloat(),
                textPaint
            )
            if (update) {
                c.restore()
            }
        }
    }

    class Builder {
        var dividerHeight: Int
        var data2: List<SectionTitle>? = null
        var sectionHeight: Int
        var bgColor: Int
        var dividerColor: Int
        var textColor: Int
        var textSize: Int
        /**
         * The decoration keeps this same Point object, so changing it after build() also moves the
         * titles.
         */
        var textPointOffset: Point = Point()
        fun withBgColor(@ColorInt backgroundColor: Int): Builder {
            bgColor = backgroundColor
            return this
        }

        fun withDivider(@ColorInt color: Int, @Px height: Int): Builder {
            dividerColor = color
            dividerHeight = height
            return this
        }

        fun withTextColor(@ColorInt color: Int): Builder {
            textColor = color
            return this
        }

        fun withSectionHeight(@Px height: Int): Builder {
            sectionHeight = height
            return this
        }

        fun withData(data: List<SectionTitle>?): Builder {
            data2 = data
            return this
        }

        fun withTextSize(@Px value: Int): Builder {
            textSize = value
            return this
        }

        fun withTextPointOffset(point: Point): Builder {
            textPointOffset = point
            return this
        }

        /**
         * Each call creates a new decoration from the builder's current values, so one builder can
         * produce several decorations.
         */
        fun build(): SectionItemDecoration {
            return SectionItemDecoration(this)
        }

        /**
         * Defaults: a 128 px band, a white background, gray text and divider, and 36 px text. A
         * divider height of 0 means no visible divider and no extra offset.
         */
        init {
            sectionHeight = 128
            bgColor = Color.WHITE
            dividerColor = Color.GRAY
            dividerHeight = 0
            textColor = Color.GRAY
            textSize = 36
        }
    }

    //用于支撑分割线的子项目的内容特征显示
    interface SectionTitle {
        //子项目支撑的标题
        fun getGhostTitle(): String?
    }

    /**
     * Kotlin runs initializers in textual order, so the paints declared above already exist when
     * their colour and size are set here.
     */
    init {
        sectionHeight = builder.sectionHeight
        bgColor = builder.bgColor
        dividerColor = builder.dividerColor
        dividerHeight = builder.dividerHeight
        textColor = builder.textColor
        textSize = builder.textSize
        textPointOffset = builder.textPointOffset
        bgPaint.color = bgColor
        textPaint.color = textColor
        textPaint.textSize = textSize.toFloat()
    }
}
