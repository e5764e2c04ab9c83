/*
 * Replaces the URL spans in a TextView's styled text with a private span subclass. The new span
 * draws without an underline. For http and https links it opens the in-app web screen, using the
 * link text as the page title. Other URLs fall back to the default URLSpan click. applyLinkStyle
 * does the work, and the other four public methods only call it. The TextView must already hold
 * Spanned text, or nothing changes.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.activities.MHRWebActivity;

/**
 * HTML 文本中的链接（如协议）：去掉下划线，点击时在应用内网页打开
 */
public class TextHtmlUtil {

    public static void applyLinkStyle(TextView textView) {
        if (textView == null) return;
        CharSequence text = textView.getText();
        if (!(text instanceof Spanned)) return;
        // Text that is Spanned but not mutable is copied into a SpannableString so its spans can
        // be swapped.
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (URLSpan span : spans) {
            // Start, end and flags are read before removeSpan, because once a span is removed its
            // positions can no longer be queried.
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);
            // The visible link text becomes the title of the in-app page.
            String title = spannable.subSequence(start, end).toString();
            spannable.removeSpan(span);
            spannable.setSpan(new InAppUrlSpan(span.getURL(), title), start, end, flags);
        }
        // Set back on the view so that a copied spannable, if one was made, is what is shown.
        textView.setText(spannable);
        // LinkMovementMethod routes taps to the spans' onClick; without it the links do not react.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the colored flash on the tapped link.
        textView.setHighlightColor(android.graphics.Color.TRANSPARENT);
    }

    /**
     * This method and the next three are aliases that behave exactly like applyLinkStyle.
     */
    public static void formatLinks(TextView textView) {
        applyLinkStyle(textView);
    }

    public static void handleLinks(TextView textView) {
        applyLinkStyle(textView);
    }

    public static void linkify(TextView textView) {
        applyLinkStyle(textView);
    }

    public static void enableLinks(TextView textView) {
        applyLinkStyle(textView);
    }

    private static class InAppUrlSpan extends URLSpan {
        private final String title;

        InAppUrlSpan(String url, String title) {
            super(url);
            this.title = title;
        }

        @Override
        public void onClick(@NonNull View widget) {
            String url = getURL();
            if (StringUtils.isBlank(url)) return;
            Context context = widget.getContext();
            // Only web links go to the in-app page; other URLs, such as mailto or tel, use
            // URLSpan's default handling.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                Intent intent = new Intent(context, MHRWebActivity.class);
                intent.putExtra("webTitle", title);
                intent.putExtra("webUrl", url);
                intent.putExtra("webType", MHRWebActivity.THIRD_READ);
                context.startActivity(intent);
            } else {
                super.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Applied after super so the link color set there is kept and only the underline is
            // removed.
            ds.setUnderlineText(false);
        }
    }
}
