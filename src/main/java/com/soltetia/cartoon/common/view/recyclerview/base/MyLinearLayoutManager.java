/*
 * LinearLayoutManager that wraps each layout pass so an IndexOutOfBoundsException from the parent
 * class is logged instead of propagating.
 */
package com.soltetia.cartoon.common.view.recyclerview.base;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.common.utils.Logger;

/**
 * LinearLayoutManager：数据在布局过程中被替换时 RecyclerView 可能抛出 IndexOutOfBoundsException
 * （"Inconsistency detected"），这里捕获并记录，不让应用崩溃。
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is swallowed, so that layout pass ends wherever super stopped.
            Logger.error("MyLinearLayoutManager: " + e);
        }
    }
}
