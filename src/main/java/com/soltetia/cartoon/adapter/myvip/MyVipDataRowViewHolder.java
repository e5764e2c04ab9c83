/*
 * Shows one data row of the VIP comparison table in a single TextView, formatting the row's values
 * with MyVipTextRows the same way the header row does.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;

/**
 * 会员权益对比表的数据行
 */
public class MyVipDataRowViewHolder extends RecyclerView.ViewHolder {

    private final TextView mRowTv;

    public MyVipDataRowViewHolder(View itemView) {
        super(itemView);
        mRowTv = itemView.findViewById(R.id.tv_data_row);
    }

    public void bindView(Object dataRows) {
        mRowTv.setText(MyVipTextRows.toText(dataRows));
    }
}
