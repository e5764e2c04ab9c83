/*
 * Shows bullet comments that scroll right to left, driven by the view's own millisecond clock. A
 * Runnable posted every 50 ms adds the uptime that has passed while running, and layoutItems
 * places each comment by how far the clock is past its start time. A waiting comment gets a
 * TextView and the next of six lines when its time comes, and is removed 6 s later. setDanmaStatus
 * starts or stops the clock to match the player; after release the view accepts nothing more.
 */
package com.soltetia.cartoon.video.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 弹幕层：弹幕按自己的时钟（随播放走、暂停停）到点后从右向左飘过，分几行排开；自己发的带边框。
 */
public class MyDanmakuView extends FrameLayout {

    /**
     * 一条弹幕飘过屏幕的时长
     */
    private static final long SCROLL_DURATION = 6000;
    private static final long TICK = 50;
    private static final int LINES = 6;

    private static final class Item {
        final CharSequence text;
        final long time;
        final boolean self;
        TextView view;
        int line;

        Item(CharSequence text, long time, boolean self) {
            this.text = text;
            this.time = time;
            this.self = self;
        }
    }

    private final List<Item> mItems = new ArrayList<>();
    /**
     * 弹幕时钟：走过的毫秒数，只在播放时走
     */
    private long mTime;
    private long mLastTick;
    private boolean mRunning;
    private boolean mReleased;
    private int mNextLine;

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (!mRunning || mReleased) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            // Only the time between ticks while running is added, so a pause does not move
            // comments forward. resume resets mLastTick before posting.
            mTime += now - mLastTick;
            mLastTick = now;
            layoutItems();
            postDelayed(this, TICK);
        }
    };

    public MyDanmakuView(Context context) {
        this(context, null);
    }

    public MyDanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
    }

    /**
     * 加一条弹幕
     *
     * @param text   内容
     * @param time   出现的时间（弹幕时钟）
     * @param isSelf 自己发的
     */
    public void addDanmaku(CharSequence text, long time, boolean isSelf) {
        if (mReleased || text == null) {
            return;
        }
        mItems.add(new Item(text, time, isSelf));
        // Layout runs at once, so a comment whose time has already come appears without waiting
        // for the next tick.
        layoutItems();
    }

    /**
     * 清空弹幕
     *
     * @param clearOnScreen 同时去掉屏幕上正在飘的
     */
    public void clearDanmakus(boolean clearOnScreen) {
        Iterator<Item> it = mItems.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            // With false, only comments not yet on screen are dropped and the moving ones finish
            // their pass; with true, every comment is removed.
            if (item.view == null || clearOnScreen) {
                if (item.view != null) {
                    removeView(item.view);
                }
                it.remove();
            }
        }
    }

    public long getCurrentTime() {
        return mTime;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * 跟随播放状态：播放时时钟走，其他状态停
     */
    public void setDanmaStatus(int playState) {
        if (playState == VideoView.STATE_PLAYING) {
            resume();
        } else {
            pause();
        }
    }

    public void release() {
        pause();
        clearDanmakus(true);
        mReleased = true;
    }

    private void resume() {
        // The mRunning check keeps a second ticker from being posted, which would advance the
        // clock twice per tick.
        if (mRunning || mReleased) {
            return;
        }
        mRunning = true;
        mLastTick = SystemClock.uptimeMillis();
        post(mTicker);
    }

    private void pause() {
        mRunning = false;
        removeCallbacks(mTicker);
    }

    /**
     * 到点的弹幕放上来，按时钟移动，飘完的去掉
     */
    private void layoutItems() {
        int width = getWidth();
        int lineHeight = Math.max(1, getHeight() / LINES);
        Iterator<Item> it = mItems.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            long elapsed = mTime - item.time;
            if (elapsed < 0) {
                continue;
            }
            // A comment more than 6000 ms past its time has left the screen and is dropped for
            // good.
            if (elapsed > SCROLL_DURATION) {
                if (item.view != null) {
                    removeView(item.view);
                }
                it.remove();
                continue;
            }
            if (item.view == null) {
                item.view = newText(item);
                item.line = mNextLine;
                // Lines are handed out in turn, 0 to 5 and then back to 0, whether or not the
                // earlier comment on that line has cleared.
                mNextLine = (mNextLine + 1) % LINES;
                addView(item.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            int textWidth = item.view.getWidth();
            // The comment moves from x = width at elapsed 0 to x = -textWidth at 6000 ms, which is
            // fully off the left edge. With width 1000 and text 200, 3000 ms gives 1000 - 1200 ×
            // 0.5 = 400. A new view reports width 0 until it has been measured.
            float x = width - (width + textWidth) * (elapsed / (float) SCROLL_DURATION);
            item.view.setTranslationX(x);
            item.view.setTranslationY(item.line * lineHeight);
        }
    }

    private TextView newText(Item item) {
        TextView tv = new TextView(getContext());
        tv.setText(item.text);
        tv.setSingleLine(true);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        if (item.self) {
            // pad is 2 dp in pixels. This gives 4 dp of side padding, 2 dp top and bottom, a
            // stroke of at least 1 px and 8 dp corners.
            int pad = Math.round(2 * getResources().getDisplayMetrics().density);
            tv.setPadding(pad * 2, pad, pad * 2, pad);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(Math.max(1, pad / 2), Color.WHITE);
            border.setCornerRadius(pad * 4);
            tv.setBackground(border);
        }
        tv.setTranslationX(getWidth());
        return tv;
    }
}
