/*
 * Converts between mention and link tags stored inside post text and what users see. encode turns
 * a ContentParserBean into <mhr>{json}</mhr>. parseContent finds such tags with the TAG pattern
 * and replaces each one with its display text, adding a TagClickSpan when a Context is given.
 * insertContent writes the encoded tag into an EditText and covers it with a TagDisplaySpan, so
 * the field's text keeps the encoded form while the screen shows display text. displayText is the
 * one rule for visible text in both paths, and the shared TOUCH_LISTENER must be set on a TextView
 * for the click spans to fire.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ReplacementSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.OtherHomeActivity;
import com.soltetia.cartoon.bean.ContentParserBean;

import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 帖子/评论内容里的标签：@某人（mention）和链接（link）。
 * 标签以 &lt;mhr&gt;{json}&lt;/mhr&gt; 的形式存放在内容文本中；解析时换成显示文字，
 * mention 点击打开用户主页，link 点击打开网页。
 */
public class ContentParser {

    public static final String TYPE_MENTION = "mention";
    public static final String TYPE_LINK = "link";

    private static final String TAG_START = "<mhr>";
    private static final String TAG_END = "</mhr>";
    /**
     * The reluctant .*? stops at the first }</mhr>, so adjacent tags match separately; DOTALL lets
     * the JSON span newlines, and group 1 is the JSON object including its braces.
     */
    private static final Pattern TAG = Pattern.compile("<mhr>(\\{.*?\\})</mhr>", Pattern.DOTALL);

    /**
     * Parsed once and shared by the click span and the display span.
     */
    private static final int LINK_COLOR = Color.parseColor("#FF7224");

    /* ───────────── 编码 ───────────── */

    /**
     * 把标签编码成可放进内容文本的字符串
     */
    public static String encode(ContentParserBean bean) {
        // A null bean yields an empty string, so nothing tag-like is inserted.
        if (bean == null) {
            return "";
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", StringUtils.toStringOrEmpty(bean.getType()));
            // Only the exact mention type writes user fields; any other type, null included, is
            // written with link fields.
            if (TYPE_MENTION.equals(bean.getType())) {
                json.put("userId", bean.getUserId());
                json.put("userName", StringUtils.toStringOrEmpty(bean.getUserName()));
                json.put("ignoreAtSymbol", bean.getIgnoreAtSymbol());
            } else {
                json.put("uri", StringUtils.toStringOrEmpty(bean.getUri()));
                json.put("displayType", StringUtils.toStringOrEmpty(bean.getDisplayType()));
                json.put("text", StringUtils.toStringOrEmpty(bean.getText()));
            }
        } catch (Exception e) {
            // A JSON error is logged, and the tag is still returned with whatever keys were put
            // before it.
            Logger.errorException(e);
        }
        return TAG_START + json + TAG_END;
    }

    /**
     * The four methods below all delegate to encode and give identical output.
     */
    public static String toContentString(ContentParserBean bean) {
        return encode(bean);
    }

    public static String toTagString(ContentParserBean bean) {
        return encode(bean);
    }

    public static String buildMention(ContentParserBean bean) {
        return encode(bean);
    }

    public static String buildMentionText(ContentParserBean bean) {
        return encode(bean);
    }

    /* ───────────── 解析 ───────────── */

    private static String displayText(JSONObject json) {
        // For a mention the name gets an @ prefix unless ignoreAtSymbol is 1, e.g. userName abc
        // gives @abc; for a link it is the text, or the uri when the text is blank.
        if (TYPE_MENTION.equals(json.optString("type"))) {
            String name = json.optString("userName");
            return json.optInt("ignoreAtSymbol") == 1 ? name : "@" + name;
        }
        String text = json.optString("text");
        return StringUtils.isBlank(text) ? json.optString("uri") : text;
    }

    /**
     * 把内容中的标签换成显示文字；context 不为空时标签可点击
     */
    public static SpannableStringBuilder parseContent(final Context context, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (content == null) {
            return builder;
        }
        // Walks the matches, copying the plain text between them and appending display text in
        // place of each tag; last marks where the previous match ended.
        Matcher m = TAG.matcher(content);
        int last = 0;
        // E.g. hi <mhr>{"type":"mention","userName":"abc","userId":5}</mhr>! becomes hi @abc! with
        // the span on offsets 3 to 7.
        while (m.find()) {
            builder.append(content, last, m.start());
            JSONObject json;
            try {
                json = new JSONObject(m.group(1));
            } catch (Exception e) {
                // Text that matches the pattern but is not valid JSON is kept verbatim, with no
                // span.
                builder.append(m.group());
                last = m.end();
                continue;
            }
            int start = builder.length();
            builder.append(displayText(json));
            // Without a Context the tag is still replaced but is not clickable.
            if (context != null) {
                builder.setSpan(new TagClickSpan(context, json), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            last = m.end();
        }
        // Copies the text after the last match; content with no tags is copied whole.
        builder.append(content, last, content.length());
        return builder;
    }

    public static CharSequence parse(Context context, String content) {
        return parseContent(context, content);
    }

    public static CharSequence buildSpannable(Context context, String content) {
        return parseContent(context, content);
    }

    public static CharSequence parseText(String content, Context context) {
        return parseContent(context, content);
    }

    /* ───────────── 输入框 ───────────── */

    /**
     * 在光标处插入标签：文本里是编码后的标签，输入框里显示为标签的显示文字
     */
    public static void insertContent(EditText editText, ContentParserBean bean) {
        if (editText == null || bean == null) {
            return;
        }
        String tag = encode(bean);
        JSONObject json;
        try {
            // Reparses the JSON between the 5-character start tag and the 6-character end tag, so
            // displayText sees exactly what was encoded.
            json = new JSONObject(tag.substring(TAG_START.length(), tag.length() - TAG_END.length()));
        } catch (Exception e) {
            return;
        }
        Editable editable = editText.getText();
        // getSelectionStart is -1 with no cursor and is clamped to 0; end is at least start, so a
        // missing or reversed selection becomes a plain insertion point.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), start);
        editable.replace(start, end, tag);
        // The replacement span covers exactly the encoded tag; EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge, including the space added next, out of the span.
        editable.setSpan(new TagDisplaySpan(displayText(json)), start, start + tag.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editable.insert(start + tag.length(), " ");
        // The cursor goes after the space; e.g. an empty field and a tag of length 80 give the
        // span on 0 to 80, a space at 80 and the cursor at 81.
        editText.setSelection(Math.min(start + tag.length() + 1, editable.length()));
    }

    public static void insertMention(EditText editText, ContentParserBean bean) {
        insertContent(editText, bean);
    }

    /* ───────────── 点击 ───────────── */

    private static final View.OnTouchListener TOUCH_LISTENER = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!(v instanceof TextView)) {
                return false;
            }
            TextView tv = (TextView) v;
            CharSequence text = tv.getText();
            if (!(text instanceof Spanned)) {
                return false;
            }
            int action = event.getAction();
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                return false;
            }
            Layout layout = tv.getLayout();
            if (layout == null) {
                return false;
            }
            // Converts the touch point to layout coordinates by removing padding and adding
            // scroll, then finds the character offset under it.
            int x = (int) event.getX() - tv.getTotalPaddingLeft() + tv.getScrollX();
            int y = (int) event.getY() - tv.getTotalPaddingTop() + tv.getScrollY();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // A zero-length query at off returns the clickable spans that cover that offset.
            ClickableSpan[] spans = ((Spanned) text).getSpans(off, off, ClickableSpan.class);
            if (spans.length == 0) {
                return false;
            }
            // DOWN over a span returns true so the later events of that gesture, UP included, come
            // here; the click fires only on UP, on the first span found. Touches off any span
            // return false and reach the view's own handling.
            if (action == MotionEvent.ACTION_UP) {
                spans[0].onClick(tv);
            }
            return true;
        }
    };

    /**
     * 让 TextView 中的标签可点击（不抢其它触摸事件）
     */
    public static View.OnTouchListener getTouchListener() {
        return TOUCH_LISTENER;
    }

    public static View.OnTouchListener getLinkTouchListener() {
        return TOUCH_LISTENER;
    }

    /**
     * Holds the tag's parsed JSON and the Context used to start the target screen.
     */
    private static class TagClickSpan extends ClickableSpan {
        private final Context context;
        private final JSONObject json;

        TagClickSpan(Context context, JSONObject json) {
            this.context = context;
            this.json = json;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent;
            if (TYPE_MENTION.equals(json.optString("type"))) {
                int userId = json.optInt("userId");
                // optInt gives 0 for a missing userId, so a missing or non-positive id makes the
                // click do nothing.
                if (userId <= 0) {
                    return;
                }
                intent = new Intent(context, OtherHomeActivity.class);
                intent.putExtra("userId", userId);
            } else {
                String uri = json.optString("uri");
                // A blank uri makes the click do nothing.
                if (StringUtils.isBlank(uri)) {
                    return;
                }
                intent = new Intent(context, MHRWebActivity.class);
                intent.putExtra("webTitle", json.optString("text"));
                intent.putExtra("webUrl", uri);
                intent.putExtra("webType", MHRWebActivity.THIRD_READ);
            }
            // A non-Activity Context, such as the application, can start an activity only with
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Tags are drawn in LINK_COLOR without the underline ClickableSpan uses by default.
            ds.setColor(LINK_COLOR);
            ds.setUnderlineText(false);
        }
    }

    /**
     * 输入框中把编码后的标签画成显示文字
     */
    private static class TagDisplaySpan extends ReplacementSpan {
        private final String display;

        TagDisplaySpan(String display) {
            this.display = display;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Filling fm from the paint keeps the line height of normal text, and the returned
            // width is that of the display text, so the longer encoded tag takes only that much
            // room.
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return Math.round(paint.measureText(display));
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, @NonNull Paint paint) {
            // The Paint is shared with the rest of the line, so its color is restored after
            // drawing.
            int color = paint.getColor();
            paint.setColor(LINK_COLOR);
            // Draws the display text at baseline y in place of the characters from start to end.
            canvas.drawText(display, x, y, paint);
            paint.setColor(color);
        }
    }
}
