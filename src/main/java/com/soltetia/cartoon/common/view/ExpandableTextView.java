/*
 * A vertical pair made of a text view and a toggle label. setText shows the full text and, after
 * the view has laid it out, records its line count and lets applyState decide whether to clamp it
 * to four lines and show the toggle. Tapping the toggle flips expanded and reapplies the state.
 * Tapping the text only calls the content listener.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的文字：超过 COLLAPSED_LINES 行时折叠，下方显示"全文"/"收起"切换；点击正文回调 OnContentClickListener
 */
public class ExpandableTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 4;

    private final TextView contentView;
    private final TextView toggleView;
    private boolean expanded;
    /**
     * Line count with no line limit, captured in setText's posted task; applyState compares
     * against it rather than against the clamped view.
     */
    private int fullLineCount;
    private OnContentClickListener onContentClickListener;

    public interface OnContentClickListener {
        void onClick();
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setLineSpacing(0, 1.2f);
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        toggleView.setTextColor(0xFFFF7224);
        toggleView.setVisibility(GONE);
        addView(toggleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        toggleView.setOnClickListener(v -> {
            expanded = !expanded;
            applyState();
        });
        contentView.setOnClickListener(v -> {
            if (onContentClickListener != null) {
                onContentClickListener.onClick();
            }
        });
    }

    public void setText(CharSequence text) {
        expanded = false;
        // The line limit is lifted before setting the text so the later getLineCount reports the
        // full count, not the old clamp.
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setText(text);
        toggleView.setVisibility(GONE);
        // Posted so the count is read after the new text has been laid out; until the task runs,
        // the toggle stays hidden.
        contentView.post(() -> {
            fullLineCount = contentView.getLineCount();
            applyState();
        });
    }

    private void applyState() {
        boolean overflow = fullLineCount > COLLAPSED_LINES;
        toggleView.setVisibility(overflow ? VISIBLE : GONE);
        // For example, six lines collapsed show four lines and 全文, while expanded they show all
        // lines and 收起; three lines hide the toggle.
        contentView.setMaxLines(overflow && !expanded ? COLLAPSED_LINES : Integer.MAX_VALUE);
        toggleView.setText(expanded ? "收起" : "全文");
    }

    public CharSequence getText() {
        return contentView.getText();
    }

    /**
     * Exposes the inner TextView for styling; setting its text directly skips the line-count step
     * in setText.
     */
    public TextView getTextViewContent() {
        return contentView;
    }

    public void setOnContentClickListener(OnContentClickListener listener) {
        this.onContentClickListener = listener;
    }
}
