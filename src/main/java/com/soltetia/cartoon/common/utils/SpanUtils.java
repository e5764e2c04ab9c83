/*
 * Collects span objects in mPending until the next append or create. applyPending then attaches
 * each one to the range from mStart to the current end, which is exactly the text appended last.
 * The builder and the TextView persist across the whole chain, so create can be called again after
 * more appends.
 */
package com.soltetia.cartoon.common.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本拼接：append 一段文字后，setXxx 设置的样式作用于刚 append 的那一段；create 时设置到 TextView。
 */
public class SpanUtils {

    private final TextView mTextView;
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private int mStart = -1;
    /**
     * Styles set before the first append have no segment, and that append discards them.
     */
    private final List<Object> mPending = new ArrayList<>();

    private SpanUtils(TextView textView) {
        this.mTextView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    private void applyPending() {
        if (mStart >= 0) {
            for (Object span : mPending) {
                // EXCLUSIVE_EXCLUSIVE keeps text appended later from inheriting the span.
                mBuilder.setSpan(span, mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mPending.clear();
    }

    public SpanUtils append(CharSequence text) {
        applyPending();
        mStart = mBuilder.length();
        mBuilder.append(text == null ? "" : text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        mPending.add(new ForegroundColorSpan(color));
        return this;
    }

    /**
     * 字号：isDp 为 true 时单位为 dp，否则为 px
     */
    public SpanUtils setFontSize(int size, boolean isDp) {
        // With dip true the size is scaled by screen density, so 16 becomes 32 px at density 2.
        mPending.add(new AbsoluteSizeSpan(size, isDp));
        return this;
    }

    public SpanUtils setBold() {
        mPending.add(new StyleSpan(Typeface.BOLD));
        return this;
    }

    public SpannableStringBuilder create() {
        applyPending();
        if (mTextView != null) {
            mTextView.setText(mBuilder);
        }
        return mBuilder;
    }
}
