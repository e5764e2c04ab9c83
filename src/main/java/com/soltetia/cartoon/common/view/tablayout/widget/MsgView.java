/*
 * Badge TextView with centred white text on a solid GradientDrawable. Its corner radius is
 * recomputed as half the shorter side on every size change.
 */
package com.soltetia.cartoon.common.view.tablayout.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 标签上的消息角标：红色圆角背景的小号白字（单字符时为圆形）
 */
public class MsgView extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        background.setColor(0xFFF6404F);
        setBackground(background);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A 40×40 badge gets radius 20 and is a circle; a 60×40 badge also gets radius 20 and is a
        // pill.
        background.setCornerRadius(Math.min(w, h) / 2f);
    }
}
