/*
 * Holds a count, a text, a list position that stays -1 until set, and a top listener, each behind
 * a plain getter and setter with no checks or logic.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;

public class TxtDetailCommentViewDescriptor implements BaseDescriptor {

    private int count;
    private int position = -1;
    private MyListView.IOnTopListener onTopListener;
    private String text;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public MyListView.IOnTopListener getOnTopListener() {
        return onTopListener;
    }

    public void setOnTopListener(MyListView.IOnTopListener onTopListener) {
        this.onTopListener = onTopListener;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
