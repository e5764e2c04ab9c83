/*
 * Lists a user's VIP activation records, showing the brief, the activation time after a fixed
 * label, and the business info, with null fields shown as empty strings. Rows are recycled through
 * a holder kept in the view's tag.
 */
package com.soltetia.cartoon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.GetVipOpenHistoryBean;
import com.soltetia.cartoon.common.utils.StringUtils;

public class VipOpenHistoryAdapter extends AdapterBase<GetVipOpenHistoryBean.VipOpenHistories> {

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On first use the row is inflated with no parent, and its holder is stored in the tag so
        // that recycled rows skip findViewById.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lv_vip_open_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetVipOpenHistoryBean.VipOpenHistories item = getItem(position);
        ViewHolder.getTitleView(holder).setText(StringUtils.toStringOrEmpty(item.getBrief()));
        // The time text starts with a fixed Chinese label, followed by the server value unchanged.
        ViewHolder.getTimeView(holder).setText("开通时间:" + StringUtils.toStringOrEmpty(item.getOpenTime()));
        ViewHolder.getBizInfoView(holder).setText(StringUtils.toStringOrEmpty(item.getBizInfo()));
        return convertView;
    }

    private static class ViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView bizInfoView;

        public ViewHolder(View convertView) {
            titleView = convertView.findViewById(R.id.tv_title);
            timeView = convertView.findViewById(R.id.tv_time);
            bizInfoView = convertView.findViewById(R.id.tv_biz_info);
        }

        /**
         * Static getters expose the holder's private views to the adapter.
         */
        static TextView getBizInfoView(ViewHolder holder) {
            return holder.bizInfoView;
        }

        static TextView getTimeView(ViewHolder holder) {
            return holder.timeView;
        }

        static TextView getTitleView(ViewHolder holder) {
            return holder.titleView;
        }
    }
}
