/*
 * Lists gift coin records. Each GiftCoinHistory row shows the granted amount with a plus sign, the
 * remaining amount, an optional title taken from its brief, and a subtitle joining source and
 * time. Row views are recycled through convertView, with a ViewHolder kept in the view's tag.
 */
package com.soltetia.cartoon.adapter.user;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.bean.GetGiftCoinsBean;

/**
 * 赠币记录
 */

public class CostGivenAdapter extends AdapterBase<GetGiftCoinsBean.GiftCoinHistory> {

    @SuppressLint({"ResourceAsColor", "InflateParams"})
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new holder is inflated and tagged only for a fresh view; recycled views return their
        // holder from the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_cost_zb, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 赋值
        GetGiftCoinsBean.GiftCoinHistory giftCoinHistory = getItem(position);
        // Prefixes the original amount with "+", so 50 becomes "+50". A null amount would read
        // "+null".
        String gitCoin = "+" + giftCoinHistory.getOrignalAmount();
        holder.getGiftAmount().setText(gitCoin);
        holder.getLeftAmount().setText(giftCoinHistory.getAvailableAmount());
        // TextUtils.isEmpty treats null and "" alike, so a missing brief hides the title.
        // Visibility is set in both branches because the view may be reused from a row that had a
        // title.
        if (!TextUtils.isEmpty(giftCoinHistory.getBrief())) {
            holder.getTitle().setVisibility(View.VISIBLE);
            holder.getTitle().setText(giftCoinHistory.getBrief());
        } else {
            holder.getTitle().setVisibility(View.GONE);
        }
        // 来源和时间
        String sub = giftCoinHistory.getBizInfo() + " " + giftCoinHistory.getGetTime();
        // Source and time are joined by one space. String concatenation writes a null part as the
        // text "null".
        holder.getSubtitle().setText(sub);
        return convertView;
    }

    private static class ViewHolder {

        private final TextView giftAmountView;
        private final TextView titleView, subtitleView, leftAmountView;

        public ViewHolder(View convertView) {
            giftAmountView = convertView.findViewById(R.id.tv_gift_amount);
            titleView = convertView.findViewById(R.id.tv_title);
            subtitleView = convertView.findViewById(R.id.tv_subtitle);
            leftAmountView = convertView.findViewById(R.id.tv_left_amount);
        }

        public TextView getGiftAmount() {
            return giftAmountView;
        }

        public TextView getLeftAmount() {
            return leftAmountView;
        }

        public TextView getSubtitle() {
            return subtitleView;
        }

        public TextView getTitle() {
            return titleView;
        }
    }
}
