package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * The home list's scroll state, posted to the home page on the event bus.
 */
public class HomeListScrollEventEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean scrollUp;
    private int scrollState;

    /**
     * Posted on the home event bus when a home list changes scroll state (the RecyclerView
     * SCROLL_STATE_* value); scrollUp says whether the last move was upward.
     */
    public HomeListScrollEventEntity(boolean scrollUp, int scrollState) {
        this.scrollUp = scrollUp;
        this.scrollState = scrollState;
    }

    public int getScrollState() {
        return scrollState;
    }

    public boolean isScrollUp() {
        return scrollUp;
    }

    public void setScrollUp(boolean scrollUp) {
        this.scrollUp = scrollUp;
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }
}
