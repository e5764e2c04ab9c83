/*
 * Holds the header row of the VIP comparison table: bindView turns the column names into one line
 * of text through MyVipTextRows and shows it in a single TextView.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;

/**
 * 会员权益对比表的表头行
 */
public class MyVipColumNameViewHolder extends RecyclerView.ViewHolder {

    private final TextView mColumnsTv;

    public MyVipColumNameViewHolder(View itemView) {
        super(itemView);
        mColumnsTv = itemView.findViewById(R.id.tv_column_names);
    }

    public void bindView(Object columnNames) {
        mColumnsTv.setText(MyVipTextRows.toText(columnNames));
    }
}
