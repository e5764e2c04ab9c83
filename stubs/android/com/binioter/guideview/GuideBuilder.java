/*
 * Stand-in for com.binioter.guideview.GuideBuilder (GuideView, not served). Under the callers'
 * names: s(view) sets the view to highlight, c(alpha) the mask alpha (0-255), j(px) extra padding
 * around the highlight, i(style) its shape (Component.ROUNDRECT or CIRCLE), p(listener) the
 * shown/dismissed listener, a(component) adds a component, and b() builds the Guide.
 */
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View targetView;
    int alpha = 255;
    int padding;
    int graphStyle = Component.ROUNDRECT;
    OnVisibilityChangedListener listener;
    final List<Component> components = new ArrayList<>();
    private boolean built;

    public GuideBuilder s(View targetView) {
        checkNotBuilt();
        this.targetView = targetView;
        return this;
    }

    public GuideBuilder c(int alpha) {
        checkNotBuilt();
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("Illegal alpha value, should between [0-255]");
        }
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder j(int padding) {
        checkNotBuilt();
        this.padding = padding;
        return this;
    }

    public GuideBuilder i(int style) {
        checkNotBuilt();
        this.graphStyle = style;
        return this;
    }

    public GuideBuilder p(OnVisibilityChangedListener listener) {
        checkNotBuilt();
        this.listener = listener;
        return this;
    }

    public GuideBuilder a(Component component) {
        checkNotBuilt();
        components.add(component);
        return this;
    }

    public Guide b() {
        checkNotBuilt();
        built = true;
        return new Guide(this);
    }

    private void checkNotBuilt() {
        if (built) {
            throw new IllegalStateException("Already created, rebuild a new one.");
        }
    }
}
