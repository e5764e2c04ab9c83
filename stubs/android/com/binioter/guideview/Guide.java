/*
 * Stand-in for com.binioter.guideview.Guide (GuideView, not served). show(activity) lays a dimmed
 * mask over the activity's content with a clear hole around the target view and places the
 * components beside it; a tap anywhere dismisses it. The listener hears onShown and onDismiss.
 */
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder config;
    private MaskView mask;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    public void show(Activity activity) {
        if (activity == null || config.targetView == null || mask != null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        Rect target = new Rect();
        int[] loc = new int[2];
        config.targetView.getLocationInWindow(loc);
        int[] parentLoc = new int[2];
        content.getLocationInWindow(parentLoc);
        target.set(loc[0] - parentLoc[0], loc[1] - parentLoc[1],
                loc[0] - parentLoc[0] + config.targetView.getWidth(), loc[1] - parentLoc[1] + config.targetView.getHeight());
        target.inset(-config.padding, -config.padding);

        mask = new MaskView(activity, target, config.alpha, config.graphStyle);
        LayoutInflater inflater = LayoutInflater.from(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        for (Component c : config.components) {
            View v = c.getView(inflater);
            if (v == null) {
                continue;
            }
            v.measure(View.MeasureSpec.makeMeasureSpec(content.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(content.getHeight(), View.MeasureSpec.AT_MOST));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int w = v.getMeasuredWidth();
            int h = v.getMeasuredHeight();
            int x;
            int y;
            switch (c.getAnchor()) {
                case Component.ANCHOR_LEFT:
                    x = target.left - w;
                    y = fit(c.getFitPosition(), target.top, target.bottom, h);
                    break;
                case Component.ANCHOR_RIGHT:
                    x = target.right;
                    y = fit(c.getFitPosition(), target.top, target.bottom, h);
                    break;
                case Component.ANCHOR_TOP:
                    x = fit(c.getFitPosition(), target.left, target.right, w);
                    y = target.top - h;
                    break;
                case Component.ANCHOR_OVER:
                    x = fit(c.getFitPosition(), target.left, target.right, w);
                    y = target.top;
                    break;
                case Component.ANCHOR_BOTTOM:
                default:
                    x = fit(c.getFitPosition(), target.left, target.right, w);
                    y = target.bottom;
                    break;
            }
            lp.leftMargin = x + (int) (c.getXOffset() * density);
            lp.topMargin = y + (int) (c.getYOffset() * density);
            mask.addView(v, lp);
        }
        mask.setOnClickListener(v -> dismiss());
        content.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.listener != null) {
            config.listener.onShown();
        }
    }

    private static int fit(int fit, int start, int end, int size) {
        switch (fit) {
            case Component.FIT_END:
                return end - size;
            case Component.FIT_CENTER:
                return start + (end - start - size) / 2;
            case Component.FIT_START:
            default:
                return start;
        }
    }

    public void dismiss() {
        if (mask == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) {
            parent.removeView(mask);
        }
        mask = null;
        if (config.listener != null) {
            config.listener.onDismiss();
        }
    }

    private static final class MaskView extends FrameLayout {
        private final RectF hole;
        private final int alpha;
        private final int style;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, Rect hole, int alpha, int style) {
            super(context);
            this.hole = new RectF(hole);
            this.alpha = alpha;
            this.style = style;
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            setClickable(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // the hole clears only this view's own layer, so what lies under the mask shows through it
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(Color.argb(alpha, 0, 0, 0));
            if (style == Component.CIRCLE) {
                float r = Math.max(hole.width(), hole.height()) / 2f;
                canvas.drawCircle(hole.centerX(), hole.centerY(), r, clear);
            } else {
                canvas.drawRect(hole, clear);
            }
            canvas.restoreToCount(layer);
        }
    }
}
