/*
 * Holds an item view that has nothing to bind; the constructor only passes the view to
 * RecyclerView.ViewHolder.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Home 未知类型的占位ViewHolder（空布局）
 */
public class ModularDefaultViewHolder extends RecyclerView.ViewHolder {

    public ModularDefaultViewHolder(View itemView) {
        super(itemView);
    }
}
