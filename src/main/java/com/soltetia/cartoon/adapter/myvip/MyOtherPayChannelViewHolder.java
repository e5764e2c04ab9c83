/*
 * Binds the row listing other payment channels on the membership page. The text comes from
 * MyVipTextRows.toText, and the whole row is hidden when that text is empty.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;

/**
 * 开通会员页“其他支付方式”行：列出可用的其他支付渠道，没有时隐藏。
 */
public class MyOtherPayChannelViewHolder extends RecyclerView.ViewHolder {

    private final TextView mChannelsTv;

    public MyOtherPayChannelViewHolder(View itemView) {
        super(itemView);
        mChannelsTv = itemView.findViewById(R.id.tv_other_pay_channels);
    }

    public void bindView(Object otherPayChannels) {
        String text = MyVipTextRows.toText(otherPayChannels);
        itemView.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        mChannelsTv.setText(text);
    }
}
