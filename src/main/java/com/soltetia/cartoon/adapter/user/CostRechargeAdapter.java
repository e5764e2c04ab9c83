/*
 * Lists recharge records. Each RechargeHistory row gets its brief as the title, its recharge time
 * and its amount, with the amount and unit views shown or hidden together. Row views are reused
 * through convertView and a ViewHolder stored in the tag, so every field is rewritten on each
 * call.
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
import com.soltetia.cartoon.bean.GetRechargeHistoryBean;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * 充值记录
 */

public class CostRechargeAdapter extends AdapterBase<GetRechargeHistoryBean.RechargeHistory> {

    @SuppressLint({"ResourceAsColor", "InflateParams"})
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh view is inflated and given a holder; reused views take theirs from the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_recharge_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 赋值
        GetRechargeHistoryBean.RechargeHistory rcStory = getItem(position);
        holder.getTitle().setText(StringUtils.toStringOrEmpty(rcStory.getBrief()));
        holder.getTime().setText(StringUtils.toStringOrEmpty(rcStory.getRechargeTime()));
        // 数量
        String unit = String.valueOf(rcStory.getAmount());
        if (TextUtils.isEmpty(unit)) {
            holder.getUnit().setVisibility(View.GONE);
            holder.getAmount().setVisibility(View.GONE);
        } else {
            // Amount and unit are made visible again here because a recycled row may have had them
            // hidden.
            holder.getUnit().setVisibility(View.VISIBLE);
            holder.getAmount().setVisibility(View.VISIBLE);
            holder.getAmount().setText(unit);
        }
        return convertView;
    }

    /**
     * Holds the four TextViews of one row. It is static, so it keeps no reference to the adapter.
     */
    private static class ViewHolder {

        private final TextView titleView;
        private final TextView timeView, amountView, unitView;

        public ViewHolder(View convertView) {
            titleView = convertView.findViewById(R.id.tv_title);
            timeView = convertView.findViewById(R.id.tv_time);
            amountView = convertView.findViewById(R.id.tv_amount);
            unitView = convertView.findViewById(R.id.tv_unit);
        }

        public TextView getTime() {
            return timeView;
        }

        public TextView getAmount() {
            return amountView;
        }

        public TextView getTitle() {
            return titleView;
        }

        public TextView getUnit() {
            return unitView;
        }
    }
}
