package com.soltetia.cartoon.launch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * A screen as a person sees it: each shown view's size and place, a picture of the window at its own size,
 * and the controls that a person can't use there: a tappable view or a text that is 0 px, off the screen, covered by
 * another view, without a word or picture, or written in its background's colour. Views inside a scrolling list or
 * pager may lie past the screen's edge in the scrolling direction.
 */
public final class Screens {
    private Screens() {
    }

    /** each shown view under a window's root (an activity's or a dialog's decor view): class, id, place and size in px, text */
    public static String dump(View root) {
        StringBuilder out = new StringBuilder();
        dump(root, 0, out);
        return out.toString();
    }

    private static void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        Rect r = new Rect();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        r.set(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
        out.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(' ').append(name(v)).append(' ')
                .append(r.toShortString()).append(' ').append(v.getWidth()).append('x').append(v.getHeight());
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(" \"").append(((TextView) v).getText()).append('"');
        out.append('\n');
        if (v instanceof ViewGroup && !(v instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1, out);
        }
    }

    /** draws the window's root at its own size into target/shots/name.png */
    public static void picture(View root, String name) throws IOException {
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        Files.createDirectories(Path.of("target/shots"));
        try (OutputStream out = Files.newOutputStream(Path.of("target/shots", name + ".png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** the controls under a window's root that a person can't use, one line each; empty when all can be */
    public static List<String> faults(View root) {
        List<String> out = new ArrayList<>();
        faults(root, root, false, false, out);
        return out;
    }

    private static void faults(View root, View v, boolean scrollsX, boolean scrollsY, List<String> out) {
        if (v.getVisibility() != View.VISIBLE || v instanceof WebView) return;
        boolean tappable = v.hasOnClickListeners() || v instanceof android.widget.Button;
        boolean control = tappable || v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0;
        if (control) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            String what = v.getClass().getSimpleName() + " " + name(v) + label(v);
            if (v.getWidth() <= 0 || v.getHeight() <= 0) {
                out.add(what + ": 0 px (" + v.getWidth() + "x" + v.getHeight() + ")");
            } else if (!scrollsX && (at[0] < 0 || at[0] + v.getWidth() > root.getWidth())
                    || !scrollsY && (at[1] < 0 || at[1] + v.getHeight() > root.getHeight())) {
                out.add(what + ": off the screen at " + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight());
            } else if (!scrollsX && !scrollsY && !v.getGlobalVisibleRect(new Rect())) {
                out.add(what + ": cut off by its parent");
            } else if (tappable && on(v)) {
                View hit = null; // a person taps where the view shows: its middle, or a quarter in from an edge
                for (int i = 0; i < 9 && (hit == null || !within(hit, v)); i++) {
                    hit = hit(root, at[0] + v.getWidth() * (1 + i % 3) / 4f, at[1] + v.getHeight() * (1 + i / 3) / 4f);
                }
                if (hit != null && !within(hit, v)) out.add(what + ": covered by " + hit.getClass().getSimpleName() + " " + name(hit));
                if (!shows(v) && v.getClass() != View.class) out.add(what + ": no word or picture"); // a plain View: a tap-outside area
            }
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                Integer back = background(v);
                if (back != null && (back | 0xFF000000) == (((TextView) v).getCurrentTextColor() | 0xFF000000)) {
                    out.add(what + ": text in its background's colour");
                }
            }
        }
        if (v instanceof ViewGroup) {
            boolean moved = v.getTranslationX() != 0 || v.getTranslationY() != 0; // slid out by the code (a bar that hides)
            boolean x = moved || scrollsX || v instanceof HorizontalScrollView || pager(v) || v.canScrollHorizontally(1) || v.canScrollHorizontally(-1);
            boolean y = moved || scrollsY || v instanceof ScrollView || v instanceof AbsListView || pager(v) || isScroller(v);
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) faults(root, ((ViewGroup) v).getChildAt(i), x, y, out);
        }
    }

    private static boolean pager(View v) {
        return v instanceof androidx.viewpager.widget.ViewPager || v instanceof androidx.viewpager2.widget.ViewPager2
                || v instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) v).getLayoutManager() != null
                && ((androidx.recyclerview.widget.RecyclerView) v).getLayoutManager().canScrollHorizontally();
    }

    private static boolean isScroller(View v) {
        return v instanceof androidx.core.widget.NestedScrollView || v instanceof androidx.recyclerview.widget.RecyclerView
                || v.canScrollVertically(1) || v.canScrollVertically(-1);
    }

    /** whether the view's middle is drawn (not scrolled or clipped away): a touch can land there */
    private static boolean on(View v) {
        Rect shown = new Rect();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.getGlobalVisibleRect(shown) && shown.contains(at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
    }

    /** the view a touch at x, y reaches, as ViewGroup hands it on: the topmost shown child there, deepest taker first */
    private static View hit(View v, float x, float y) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                if (c.getVisibility() != View.VISIBLE) continue;
                float cx = x + g.getScrollX() - c.getLeft() - c.getTranslationX(), cy = y + g.getScrollY() - c.getTop() - c.getTranslationY();
                if (cx < 0 || cy < 0 || cx >= c.getWidth() || cy >= c.getHeight()) continue;
                View h = hit(c, cx, cy);
                if (h != null) return h;
            }
        }
        return v.isClickable() || v.isLongClickable() || v instanceof AbsListView || v instanceof ScrollView
                || v instanceof androidx.recyclerview.widget.RecyclerView || v instanceof androidx.core.widget.NestedScrollView ? v : null; // these take every touch
    }

    private static boolean within(View v, View of) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == of) return true;
        }
        return false;
    }

    /** whether a person sees something on the view: a word, a picture or a background */
    private static boolean shows(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) return true;
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) return true;
        if (v.getBackground() != null && !(v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getAlpha() == 0)) return true;
        if (v instanceof TextView) {
            for (Drawable d : ((TextView) v).getCompoundDrawables()) {
                if (d != null) return true;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** the colour the view is drawn on: the nearest plain opaque colour background, its own first */
    private static Integer background(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            Drawable d = p.getBackground();
            if (d instanceof ColorDrawable && ((ColorDrawable) d).getAlpha() == 255) return ((ColorDrawable) d).getColor();
            if (d != null && !(d instanceof ColorDrawable && ((ColorDrawable) d).getAlpha() == 0)) return null; // a picture, or a see-through colour
        }
        return null;
    }

    private static String label(View v) {
        return v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
    }

    private static String name(View v) {
        if (v.getId() == View.NO_ID) return "";
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(v.getId());
        }
    }
}
