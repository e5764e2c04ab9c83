/*
 * Stand-in for com.aspsine.swipetoloadlayout.SwipeTrigger (SwipeToLoadLayout, JitPack only). The
 * header hears each step of a swipe: b() when a drag or refresh is about to start (prepare),
 * onMove while the offset changes, onRelease when let go past the trigger, onComplete when the
 * refresh is done, and c() once it is back in place (reset).
 */
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void b();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void c();
}
