/*
 * Builds colored text in two ways. Span methods attach ForegroundColorSpan ranges to a
 * SpannableStringBuilder. HTML methods wrap words in font tags and parse the result with
 * Html.fromHtml. Both kinds pair keywords or words with colors by array index.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * @Description: (文字着色处理)
*/
public class StringDesignUtil {

    public static SpannableStringBuilder applyColorSpan(Context context, String content, int color, int start, int end) {
        SpannableStringBuilder spStr = new SpannableStringBuilder(content);
        // color is a color resource id resolved through ContextCompat. A range outside the text,
        // or with end not after start, returns the text uncolored.
        if (start >= 0 && end > start && end <= content.length()) {
            spStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spStr;
    }

    public static SpannableStringBuilder colorKeywords(String content, String[] keywords, int[] colors) {
        SpannableStringBuilder spStr = new SpannableStringBuilder(content);
        if (keywords != null) {
            for (int i = 0; i < keywords.length; i++) {
                String keyword = keywords[i];
                // Colors here are color ints, not resource ids. A keyword is skipped when it is
                // empty, absent, or has no color at the same index.
                if (TextUtils.isEmpty(keyword) || !content.contains(keyword) || colors == null || colors.length <= i) {
                    continue;
                }
                // indexOf finds only the first occurrence, so with content "a-b-a" and keyword "a"
                // only the leading "a" is colored.
                int st = content.indexOf(keyword);
                int ed = st + keyword.length();
                if (ed > st && ed <= content.length()) {
                    spStr.setSpan(new ForegroundColorSpan(colors[i]), st, ed, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spStr;
    }

    public static SpannableStringBuilder concatColored(String[] words, int[] colors) {
        SpannableStringBuilder spStr = new SpannableStringBuilder();
        if (words != null) {
            for (int i = 0; i < words.length; i++) {
                int st = spStr.length();
                spStr.append(words[i]);
                // A word with no matching color is still appended, just uncolored; the span covers
                // exactly the range that word was appended to.
                if (colors == null || colors.length <= i) {
                    continue;
                }
                spStr.setSpan(new ForegroundColorSpan(colors[i]), st, spStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spStr;
    }

    public static Spanned highlightHtml(String content, String keyword, String colorHex) {
        // String.replace wraps every occurrence of the keyword, and the whole content is then
        // parsed as HTML, so tags already in content are interpreted too.
        return Html.fromHtml(content.replace(keyword, "<font color=" + colorHex + ">" + keyword + "</font>"));
    }

    public static Spanned highlightKeywordsHtml(String content, String[] keywords, String[] colorsHex) {
        String ret = content;
        if (keywords != null && colorsHex != null) {
            for (int i = 0; i < keywords.length; i++) {
                if (colorsHex.length <= i) continue;
                // Replacements run in order on the text built so far, so a later keyword is also
                // searched inside font tags inserted for an earlier one.
                ret = ret.replace(keywords[i], "<font color=" + colorsHex[i] + ">" + keywords[i] + "</font>");
            }
        }
        return Html.fromHtml(ret);
    }

    public static Spanned buildColoredHtml(String[] words, String[] colorsHex) {
        StringBuffer sb = new StringBuffer();
        if (words != null && colorsHex != null) {
            for (int i = 0; i < words.length; i++) {
                // Unlike concatColored, a word with no color is left out of the result entirely.
                if (colorsHex.length <= i) continue;
                sb.append("<font color=" + colorsHex[i] + ">" + words[i] + "</font>");
            }
        }
        return Html.fromHtml(sb.toString());
    }
}
