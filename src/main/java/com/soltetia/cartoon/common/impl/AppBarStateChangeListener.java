/*
 * Maps an AppBarLayout's vertical offset to one of three states and to a collapse ratio from 0 to
 * 1. onOffsetChanged first sorts the offset into a state and calls onStateChanged only when that
 * state differs from the stored one. It then calls onScrollChanged, passing the state it just
 * stored, only when the ratio has moved. Subclasses supply both callbacks, and the getters return
 * the latest stored values.
 */
package com.soltetia.cartoon.common.impl;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts as IDLE, so a first offset that is only partly scrolled triggers no onStateChanged
     * call.
     */
    private State state = State.IDLE;
    private float scrollRatio = 0;

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }


    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }

        // Example: with a scroll range of 300, an offset of -150 gives 0.5 in IDLE, and an offset
        // of -300 gives 1.0 in COLLAPSED.
        float currentOffsetRatio = Math.abs((float) verticalOffset / (float) appBarLayout.getTotalScrollRange());

        if (currentOffsetRatio == scrollRatio) {
            return;
        }
        scrollRatio = currentOffsetRatio;
        onScrollChanged(state, scrollRatio);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public abstract void onScrollChanged(State state, float scrollRatio);


    public float getScrollRatio() {
        return scrollRatio;
    }

    public State getState() {
        return state;
    }
}
