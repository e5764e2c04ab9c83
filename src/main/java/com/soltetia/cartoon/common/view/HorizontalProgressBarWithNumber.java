/*
 * A horizontal progress bar that draws its own line with the percentage label riding at the
 * progress point. Colors, bar heights, text size and the gap around the label come from XML
 * attributes, with the fields' defaults as fallbacks. onMeasure records the width left after
 * padding. onDraw then splits that width into a reached segment, the label and an unreached
 * segment, all sharing one Paint whose color and stroke are reset before each part.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.soltetia.cartoon.R;

/**
 * 水平进度条
 */

public class HorizontalProgressBarWithNumber extends ProgressBar {
    /**
     * 在paint中设置的进度条文本字体颜色 used {@link Paint#setColor(int)}
     */
    private static final int DEFAULT_TEXT_COLOR = 0xFFFC00D1;
    /**
     * 设置进度的字体大小 used {@link Paint#setTextSize(float)}
     */
    private static final int DEFAULT_TEXT_SIZE = 10;
    /**
     * 默认颜色未完成
     */
    private static final int DEFAULT_UNREACHED_COLOR = 0xFFD3D6DA;
    /**
     * 默认进度条到达高度
     */
    private static final int DEFAULT_REACHED_HEIGHT = 2;
    /**
     * 默认进度条未到达高度
     */
    private static final int DEFAULT_UNREACHED_HEIGHT = 2;
    /**
     * 文字两侧间距
     */
    private static final int DEFAULT_TEXT_OFFSET = 10;
    /**
     * paint flag
     */
    protected static final int DEFAULT_FLAGS = 0;
    /**
     * 画笔
     */
    protected Paint paint = new Paint();

    //去取自定义的属性+默认值(也是最终)
    /**
     * 进度文字颜色
     */
    protected int textColor = DEFAULT_TEXT_COLOR;
    /**
     * 进度文字大小
     */
    protected int textSize = sp2px(DEFAULT_TEXT_SIZE);

    /**
     * 文字两侧间距
     */
    protected int textOffset = dp2px(DEFAULT_TEXT_OFFSET);

    /**
     * 到达高度
     */
    protected int reachedBarHeight = dp2px(DEFAULT_REACHED_HEIGHT);
    /**
     * 到达颜色
     */
    protected int reachedBarColor = DEFAULT_TEXT_COLOR;
    /**
     * 未到达颜色
     */
    protected int unreachedBarColor = DEFAULT_UNREACHED_COLOR;
    /**
     * 未到达高度
     */
    protected int unreachedBarHeight = dp2px(DEFAULT_UNREACHED_HEIGHT);
    /**
     * 文字是否显示
     */
    protected boolean textVisible = true;

    /**
     * 在onMeasure中计算的绘制区域宽度（去掉左右padding）
     */
    protected int drawableWidth;

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs,
                                           int defStyle) {
        // The field initializers have already run when this line returns, so initAttributes can
        // use the dp/sp defaults as its fallbacks.
        super(context, attrs, defStyle);
        // load attr
        initAttributes(attrs);
        // The text size set here is what measureText and the height measurement use. onDraw
        // changes only the color and stroke width.
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int heightVal = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY uses the given height. Otherwise the height is the padding plus the taller of
        // the two bars and the text height, capped by the spec size under AT_MOST.
        if (heightVal == MeasureSpec.EXACTLY) {
            result = height;
        } else {
            float textHeight = (paint.descent() - paint.ascent());
            result = (int) (getPaddingTop() + getPaddingBottom() + Math.max(
                    Math.max(reachedBarHeight, unreachedBarHeight),
                    Math.abs(textHeight)));
            if (heightVal == MeasureSpec.AT_MOST) {
                result = Math.min(result, height);
            }
        }
        return result;
    }

    private void initAttributes(AttributeSet attrs) {
        // 数字为 R.styleable.HorizontalProgressBarWithNumber 中的属性索引
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithNumber);
        textColor = attributes.getColor(2,
                DEFAULT_TEXT_COLOR);
        textSize = (int) attributes.getDimension(4,
                textSize);
        reachedBarColor = attributes.getColor(1,
                textColor);
        unreachedBarColor = attributes.getColor(7,
                DEFAULT_UNREACHED_COLOR);
        reachedBarHeight = (int) attributes.getDimension(0,
                reachedBarHeight);
        unreachedBarHeight = (int) attributes.getDimension(6,
                unreachedBarHeight);
        textOffset = (int) attributes.getDimension(3,
                textOffset);
        int textVisible = attributes.getInt(5,
                0);
        // Any nonzero value for this attribute hides the label; 0, the default, keeps it visible.
        if (textVisible != 0) {
            this.textVisible = false;
        }
        // The TypedArray must be recycled after reading; none of its values are kept.
        attributes.recycle();
    }

    /**
     * dp 2 px
     */
    protected int dp2px(int dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }

    /**
     * sp 2 px
     */
    protected int sp2px(int spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        //保存画布并把原点移到左侧垂直居中处
        canvas.save();
        // After this translate, y = 0 is the vertical middle of the view and x = 0 is the left
        // padding edge, so all drawing below uses those coordinates.
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        /**
         * draw reached bar and unreached bar
         */
        // progress值占总值
        float radio = getProgress() * 1.0f / getMax();

        // 已经完成的位置 （drawableWidth(长度) * radio)
        float progressPosX = (int) (drawableWidth * radio);

        // text值
        String text = getProgress() + "%";

        // 测量字符串宽度
        float textWidth = paint.measureText(text);

        // 文字垂直居中的偏移
        float textHeightHalf = (paint.descent() + paint.ascent()) / 2.0f;

        // 文字超出右边界时靠右显示，且不再绘制未到达部分
        boolean noNeedUnreached;
        // Example: progress 98 gives x = 490. A label 30 px wide would end at 520, past 500, so it
        // is pinned to start at 470 and the unreached segment is skipped.
        if (progressPosX + textWidth > drawableWidth) {
            progressPosX = drawableWidth - textWidth;
            noNeedUnreached = true;
        } else {
            noNeedUnreached = false;
        }

        // 画渲染颜色的进度条
        float endX = progressPosX - textOffset / 2;
        if (endX > 0) {
            paint.setColor(reachedBarColor);
            paint.setStrokeWidth(reachedBarHeight);
            canvas.drawLine(0, 0, endX, 0, paint);
        }

        // 画text
        if (textVisible) {
            paint.setColor(textColor);
            canvas.drawText(text, progressPosX, -textHeightHalf, paint);
        }
        // unreached bar
        if (!noNeedUnreached) {
            // The unreached line starts half the gap after the label's right edge and runs to
            // drawableWidth.
            float startX = progressPosX + textOffset / 2 +textWidth;
            paint.setColor(unreachedBarColor);
            paint.setStrokeWidth(unreachedBarHeight);
            canvas.drawLine(startX, 0, drawableWidth, 0, paint);
        }

        //画布再次回到原点
        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // Width is always the spec size, whatever the mode; only the height is computed.
        setMeasuredDimension(width, measureHeight(heightMeasureSpec));
        // 去掉左右padding后的绘制宽度
        drawableWidth = getMeasuredWidth() - getPaddingRight()
                - getPaddingLeft();
    }
}
