/*
 * Arranges children left to right and wraps them into rows, or in single-line mode places only the
 * first row. onMeasure measures every child and adds up row widths and heights to find its own
 * size. onLayout then regroups the measured children into rows against the actual width, caches
 * them in lineViews and lineHeights, and places each child by its margins. setIsLineFeed and
 * setOccupyWidth change both passes and take effect on the next measure and layout.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BaseLabelledLayout extends ViewGroup {
    /**
     * Rebuilt from scratch on each onLayout; lineHeights holds the height of the row at the same
     * index.
     */
    private List<List<View>> lineViews = new ArrayList<>();//所有行View的集合
    private List<Integer> lineHeights = new ArrayList<>();//每行View的高度
    /**
     * When true, onMeasure never wraps and onLayout places only the first row.
     */
    private boolean lineFeed = false;
    /**
     * Zero means no limit, and it is read only in single-line mode.
     */
    private int occupyWidth;//单行模式下的宽度上限，超出的view不再布局

    public BaseLabelledLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Children added without params get MarginLayoutParams, because onMeasure and onLayout cast
     * every child's params to that type.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared first so rows from an earlier layout pass are not placed again.
        lineViews.clear();
        lineHeights.clear();

        // 父容器的宽
        int width = getWidth();
        int lineWidth = 0;     //行宽
        int lineHeight = 0;    //行高
        List<View> lineViewList = new ArrayList<>();  //存储每行的所有的view
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            // A child whose width plus margins would push the row past the layout width starts a
            // new row. For example, with width 300 and children 100 wide with 10 px side margins,
            // each takes 120, so the third one (360 > 300) wraps. If the first child alone is
            // wider than the layout, an empty row of height 0 is recorded before it.
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            //换行
            if (childWidth + lp.leftMargin + lp.rightMargin + lineWidth > width) {
                // 记录lineViewList
                lineHeights.add(lineHeight);
                lineViews.add(lineViewList);

                // 重置lineWidth,lineHeight,lineViewList
                lineWidth = 0;
                lineHeight = 0;
                lineViewList = new ArrayList<>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;// 叠加行宽
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);// 同一行中最大高度为行高
            // With a limit set, a child is kept only while the running row width stays strictly
            // below occupyWidth. lineWidth keeps growing, so every later child in that row is
            // dropped too and is not placed by this pass.
            if (lineFeed && occupyWidth != 0) {
                //只保留行宽未超过occupyWidth的view
                if (lineWidth < occupyWidth) {
                    lineViewList.add(child);// 添加的每一行view
                }
            } else {
                lineViewList.add(child);// 添加的每一行view
            }
        }

        //最后一行
        lineHeights.add(lineHeight);
        // Closes the row still being built. With no children this adds one empty row, so the
        // placing loop below still has row 0 to read.
        lineViews.add(lineViewList);

        int left = 0;
        int top = 0;
        // Single-line mode places only row 0, even though the rows above were still split by
        // width.
        int lineNum = lineFeed ? 1 : lineViews.size();


        // 布局子View
        for (int i = 0; i < lineNum; i++) {

            List<View> lineView = lineViews.get(i);//每一行的所有的view
            lineHeight = lineHeights.get(i);       //每一行view的高度
            // set the child location
            for (int j = 0; j < lineView.size(); j++) {
                View child = lineView.get(j);

                // GONE children keep their slot in the row lists but are skipped here without
                // moving left forward.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                // Positions start at 0,0 of this layout, so its own padding is not applied.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;

            }
            left = 0;
            // Each row starts below the previous one by that row's tallest child, margins
            // included.
            top += lineHeight;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int lineWidth = 0;  //行宽
        int lineHeight = 0; //行高
        int width = 0; //width for this layout
        int height = 0;//height for this layout

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each child is measured against this layout's own specs; the widths below then add
            // the margins.
            measureChild(child, widthMeasureSpec, heightMeasureSpec); // measure child itself

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            //换行
            if (lineWidth + childWidth > sizeWidth && !lineFeed) {
                // In wrap mode, closing a row keeps the widest row seen so far, and the new row
                // opens with this child's size. In single-line mode this branch never runs, so
                // width becomes the sum of all children and height the tallest one.
                width = Math.max(width, Math.max(lineWidth, childWidth));  //取最大宽度
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;  //叠加行宽
                lineHeight = Math.max(lineHeight, childHeight); //取最大高度
            }

            // The last child closes the final row; with no children, width and height stay 0.
            if (i == childCount - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;

            }
        }

        // An EXACTLY spec wins; otherwise the computed totals are reported as they are, even under
        // AT_MOST.
        setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width,
                (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height);
    }

    /**
     * Params read from XML also become MarginLayoutParams, so layout_margin attributes are kept.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    //单行模式：不换行，只布局第一行
    public void setIsLineFeed(boolean linefeed) {
        lineFeed = linefeed;
    }

    public void setOccupyWidth(int occupywidth) {
        occupyWidth = occupywidth;
    }
}
