/*
 * Stand-in for com.aspsine.swipetoloadlayout.SwipeTrigger (SwipeToLoadLayout, JitPack only). The
 * header hears each step of a swipe: onPrepare when a drag or refresh is about to start, onMove
 * while the offset changes, onRelease when let go past the trigger, onComplete when the refresh is
 * done, and onReset once it is back in place.
 */
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
