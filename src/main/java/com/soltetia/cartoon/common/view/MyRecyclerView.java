/*
 * A RecyclerView that stores the y of the latest move of the current gesture in mDownY, resets it
 * to 0 when the gesture ends, is cancelled or goes outside, and always passes the event on to
 * RecyclerView's own handling.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {

    /**
     * Holds 0 while no move has been seen in the current gesture.
     */
    float mDownY = 0;

    public MyRecyclerView(Context context) {
        super(context);
    }


    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OffsetCallback {
        void onOffsetChanged(int offset);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                float fy = ev.getY();

                if (mDownY == 0) {
                    mDownY = fy; //将首次移动时的y值赋给downY
                } else {
                    mDownY = fy; //将不断变化的y值赋给downY
                }

            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP: {
                mDownY = 0;
            }
        }
        return super.onTouchEvent(ev);
    }

}
