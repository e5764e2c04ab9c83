/*
 * Shows a vertically scrolling column of text tabs, one row per entry of titles, and paints a
 * drawable indicator behind the selected row. updateTabs inflates one row per title into a single
 * vertical LinearLayout, which is the ScrollView's only child, then restyles the rows and reports
 * the current tab. A tap on a row changes currentTab, smooth-scrolls that row toward the centre,
 * restyles every row and redraws. onDraw recomputes the indicator bounds from the selected child's
 * position on each frame. currentTab is the shared state read by styling, scrolling, drawing and
 * saved state, and no rows appear until updateTabs runs after titles is set.
 */
package com.soltetia.cartoon.common.view.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.soltetia.cartoon.R
import com.soltetia.cartoon.common.ext.dp2px
import com.soltetia.cartoon.common.ext.sp2px
import com.soltetia.cartoon.common.ext.logD
import com.soltetia.cartoon.common.ext.logV
import com.soltetia.cartoon.common.view.tablayout.listener.OnTabSelectListener

import java.util.Locale

class VerticalTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {
    /**
     * Copy of titles.size taken in updateTabs. Styling, scrolling and drawing loop over this count
     * rather than over titles, so replacing titles changes nothing on screen until updateTabs runs
     * again.
     */
    private var tabCount = 0
    /** 当前Tab  */
    private var currentTab = 0
    /** 指示器  */
    private var indicatorDrawable: Drawable? = null
    /** Tab的padding-vertical  */
    private var tabPaddingVertical = 0f
    /** Tab的高度, 大于0时生效  */
    private var tabHeight = 0f
    /** 指示器的宽度  */
    private var indicatorWidth = 0f
    /** 指示器的高度  */
    private var indicatorHeight = 0f
    /** 指示器的margin-left  */
    private var indicatorMarginLeft = 0f
    /** 指示器的margin-top  */
    private var indicatorMarginTop = 0f
    /** 指示器的margin-right  */
    private var indicatorMarginRight = 0f
    /** 指示器的margin-bottom  */
    private var indicatorMarginBottom = 0f
    /** 选中Tab字体大小(px)  */
    private var selectedTextSize = 0f
    /** Tab字体大小(px)  */
    private var textSize = 0f
    /** 选中颜色  */
    private var selectedTextColor = 0
    /** 未选中颜色  */
    private var normalTextColor = 0
    /** Tab是否显示大写 (FLASE为不支持大写)  */
    private var textAllCaps = false
    /** Tab字体样式, 0: normal, 1: 选中时bold, 2: bold  */
    private var textStyle = 0

    /**
     * Read only by updateTabs; assigning a new list does not rebuild the rows by itself.
     */
    var titles: List<String> = ArrayList()
    var tabSelectListener: OnTabSelectListener? = null
    /**
     * When false, taps on rows are ignored entirely, including reselect callbacks; updateTabs
     * still reports a selection.
     */
    var canClickTab = true

    /**
     * Bounds handed to indicatorDrawable, recomputed by updateIndicatorRect before each draw and
     * reused across frames.
     */
    private val indicatorRect = Rect()
    /**
     * Only top and bottom are set, to the selected row's edges shifted by paddingTop;
     * scrollToCurrentTab reads its height from them.
     */
    private val tabRect = Rect()
    private val tabContainer = LinearLayout(context)

    /**
     * Last target passed to smoothScrollTo, used to skip repeating the same scroll; it is not
     * updated when the user drags.
     */
    private var lastScrollY = 0

    init {
        // Stretches tabContainer to at least the viewport height, so a short tab list still fills
        // the view.
        isFillViewport = true
        setWillNotDraw(false) // 重要: ViewGroup默认不会draw
        // Children may draw outside their own bounds and into this view's padding area.
        clipChildren = false
        clipToPadding = false

        tabContainer.orientation = LinearLayout.VERTICAL // tab竖向显示
        // ScrollView accepts just one direct child, so every tab row goes into this container
        // instead.
        addView(tabContainer)
        initAttributes(context, attrs)
    }

    /**
     * Puts the title into the row's R.id.tv_tab_title TextView if one exists, wires click
     * handling, and inserts the row at position with full width and either wrapped or fixed
     * height.
     */
    private fun addTabView(position: Int, title: String?, tabView: View) {
        tabView.findViewById<TextView>(R.id.tv_tab_title)?.text = title
        tabView.setOnClickListener { v ->
            if (!canClickTab) return@setOnClickListener

            // The index comes from the clicked view, not from the position argument, so a row no
            // longer in the container yields -1 and the tap is ignored.
            val position = tabContainer.indexOfChild(v)
            if (position != -1) {
                // Tapping a different row selects it; tapping the selected row only reports a
                // reselect, with no scroll, restyle or redraw.
                if (currentTab != position) {
                    currentTab = position
                    // currentTab is updated first because scrolling, restyling and the redraw all
                    // read it.
                    scrollToCurrentTab()

                    updateTabStyles()
                    invalidate()

                    tabSelectListener?.onTabSelect(position)
                } else {
                    tabSelectListener?.onTabReselect(position)
                }
            }
        }

        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A tabHeight of 0 or less (-1 when the attribute is unset) keeps WRAP_CONTENT, so the row
        // height then comes from the title's padding and text size.
        if (tabHeight > 0) {
            layoutParams.height = tabHeight.toInt()
        }
        tabContainer.addView(tabView, position, layoutParams)
    }

    /**
     * Horizontally the indicator spans the full width minus the left and right margins. Vertically
     * it uses the selected child's top and bottom, which are relative to tabContainer, shifted by
     * paddingTop and inset by the top and bottom margins. Example: child top 120, bottom 180,
     * paddingTop 10, all margins 4 and width 300 give (4, 134, 296, 186).
     */
    private fun updateIndicatorRect() {
        val tabView = tabContainer.getChildAt(currentTab)
        val top = tabView.top.toFloat() + paddingTop
        val bottom = tabView.bottom.toFloat() + paddingTop
        indicatorRect[indicatorMarginLeft.toInt(), (top + indicatorMarginTop).toInt(), width - indicatorMarginRight.toInt()] =
                (bottom - indicatorMarginBottom).toInt()

        tabRect.top = top.toInt()
        tabRect.bottom = bottom.toInt()
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalTabLayout)

        // -1 stands for no resource; without indicator_drawable the indicator is simply not drawn.
        val indicatorDrawableRes = typedArray.getResourceId(R.styleable.VerticalTabLayout_indicator_drawable, -1)
        indicatorDrawable = if (indicatorDrawableRes != -1) {
            ContextCompat.getDrawable(getContext(), indicatorDrawableRes)
        } else {
            null
        }
        indicatorHeight = typedArray.getDimension(R.styleable.VerticalTabLayout_indicator_height, -1f)
        indicatorWidth = typedArray.getDimension(R.styleable.VerticalTabLayout_indicator_width, -1f)
        indicatorMarginLeft = typedArray.getDimension(R.styleable.VerticalTabLayout_indicator_margin_left, 0f)
        indicatorMarginTop = typedArray.getDimension(R.styleable.VerticalTabLayout_indicator_margin_top, 0f)
        indicatorMarginRight = typedArray.getDimension(R.styleable.VerticalTabLayout_indicator_margin_right, 0f)
        indicatorMarginBottom = typedArray.getDimension(R.styleable.VerticalTabLayout_indicator_margin_bottom, 0f)

        selectedTextSize = typedArray.getDimension(R.styleable.VerticalTabLayout_selected_tab_text_size, sp2px(20f))
        textSize = typedArray.getDimension(R.styleable.VerticalTabLayout_tab_text_size, sp2px(16f))
        selectedTextColor = typedArray.getColor(R.styleable.VerticalTabLayout_selected_tab_text_color,
            Color.parseColor("#ffffff"))
        normalTextColor = typedArray.getColor(R.styleable.VerticalTabLayout_tab_text_color,
            Color.parseColor("#AAffffff"))
        textStyle = typedArray.getInt(R.styleable.VerticalTabLayout_tab_text_style, TEXT_STYLE_NORMAL)
        textAllCaps = typedArray.getBoolean(R.styleable.VerticalTabLayout_tab_text_all_caps, false)

        // The default of -1 means no fixed row height. The vertical padding default depends on it:
        // 0 with a fixed height, otherwise 13dp converted to pixels.
        tabHeight = typedArray.getDimension(R.styleable.VerticalTabLayout_tab_height, -1f)
        tabPaddingVertical = typedArray.getDimension(R.styleable.VerticalTabLayout_tab_padding_vertical,
            if (tabHeight > 0) 0f else dp2px(13).toFloat()
        )

        typedArray.recycle()
    }

    /**
     * Recreates every row from titles; currentTab is kept unless it is out of range for the new
     * titles, in which case it goes back to 0, and the listener is told about it either way.
     */
    fun updateTabs() {
        // All rows are discarded and re-inflated, so any per-row state is lost on every call.
        tabContainer.removeAllViews()
        tabCount = titles.size
        // Example: currentTab 4 with a new list of 3 titles resets it to 0; an empty list also
        // leaves it at 0 with no rows.
        if (currentTab >= tabCount) {
            currentTab = 0
        }

        for (i in 0 until tabCount) {
            // Inflated without a parent, so the row's layout params come from addTabView.
            val tabView = View.inflate(getContext(), R.layout.layout_tab_vertical, null)
            addTabView(i, titles[i], tabView)
        }

        updateTabStyles()
        // With an empty titles list this still reports position 0, although no row exists.
        tabSelectListener?.onTabSelect(currentTab)
    }

    /**
     * Starts from the selected row's bottom, then subtracts half the viewport height less
     * paddingTop and half the row height to centre the row.
     */
    private fun scrollToCurrentTab() {
        if (tabCount <= 0) {
            return
        }

        // Example: tab bottom 400, height 600, paddingTop 0, tab height 60 gives 400 - 300 - 30 =
        // 70.
        var newScrollY = tabContainer.getChildAt(currentTab).bottom
        if (currentTab >= 0) {
            // 居中显示
            newScrollY -= (height / 2 - paddingTop)
            // Also refreshes tabRect from the current row, and the next step reads the row height
            // from tabRect.
            updateIndicatorRect()
            newScrollY -= (tabRect.bottom - tabRect.top) / 2
        }

        // Skips smoothScrollTo when the target equals the previous one.
        if (newScrollY != lastScrollY) {
            lastScrollY = newScrollY
            "newScrollY: $newScrollY".logD()
            smoothScrollTo(0, newScrollY)
        }
    }

    /**
     * Reapplies padding, colour, size and bold to every row's title. Sizes use COMPLEX_UNIT_PX
     * because the size fields already hold pixel values.
     */
    private fun updateTabStyles() {
        for (i in 0 until tabCount) {
            val tabView = tabContainer.getChildAt(i)
            val isSelect = i == currentTab
            // Tab item
            val tvTitle: TextView? = tabView.findViewById(R.id.tv_tab_title)
            tvTitle?.setPadding(0, tabPaddingVertical.toInt(), 0, tabPaddingVertical.toInt())
            // Title
            tvTitle?.setTextColor(if (isSelect) selectedTextColor else normalTextColor)
            tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, (if (isSelect) selectedTextSize else textSize))
            // Rewrites the displayed text in place using the default locale's rules; the original
            // casing returns only when updateTabs re-inflates the rows.
            if (textAllCaps && tvTitle != null) {
                tvTitle.text = tvTitle.text.toString().uppercase(Locale.getDefault())
            }
            // A textStyle outside 0–2 leaves the paint's bold flag unchanged.
            when (textStyle) {
                TEXT_STYLE_NORMAL -> tvTitle?.paint?.setFakeBoldText(false)
                TEXT_STYLE_BOLD -> tvTitle?.paint?.setFakeBoldText(isSelect)
                TEXT_STYLE_BOLD_SELECTED -> tvTitle?.paint?.setFakeBoldText(true)
            }
        }
    }

    /**
     * Runs after super.onDraw, so the indicator sits above the background; children are drawn
     * afterwards in dispatchDraw and appear on top of it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Skipped in the layout editor and when there are no rows, since there is then no selected
        // child to measure.
        if (isInEditMode || tabCount <= 0) {
            return
        }

        updateIndicatorRect()
        "indicatorRect: $indicatorRect".logV()
        // draw indicator
        indicatorDrawable?.bounds = indicatorRect
        indicatorDrawable?.draw(canvas)
    }

    /**
     * Wraps the superclass state in a Bundle together with currentTab, under the keys that
     * onRestoreInstanceState reads back.
     */
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("instanceState", super.onSaveInstanceState())
        bundle.putInt("mCurrentTab", currentTab)
        return bundle
    }

    /**
     * currentTab is restored before the wrapped superclass state is unwrapped and passed on. When
     * no rows exist yet, the restored index takes effect only once updateTabs builds them.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        var currentState: Parcelable? = state
        if (currentState is Bundle) {
            currentTab = currentState.getInt("mCurrentTab")
            currentState = currentState.getParcelable("instanceState")
            if (currentTab != 0 && tabContainer.childCount > 0) {
                scrollToCurrentTab()
                updateTabStyles()
            }
        }
        super.onRestoreInstanceState(currentState)
    }

    /**
     * Values of the tab_text_style attribute matched in updateTabStyles: TEXT_STYLE_BOLD bolds
     * only the selected row, and TEXT_STYLE_BOLD_SELECTED bolds every row.
     */
    companion object {
        private const val TEXT_STYLE_NORMAL = 0
        private const val TEXT_STYLE_BOLD = 1
        private const val TEXT_STYLE_BOLD_SELECTED = 2
    }
}
