/*
 * Binds one row of the used reading coupon list onto the shared lv_read_code_item layout:
 * overdue-style background, name, brief and given time, with the count line removed. The name and
 * the other texts get separate colours, set on each bind because rows are recycled through the
 * ViewHolder kept in the view tag. It holds no Context and reads strings and colours from the
 * parent's resources.
 */
package com.soltetia.cartoon.adapter.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.bean.user.GetUseReadingCouponBean;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * 功能：已使用阅读券列表
 */
public class ReadUseAdapter extends AdapterBase<GetUseReadingCouponBean.UseReading> {
    @Override
    protected View getItemView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_read_code_item, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GetUseReadingCouponBean.UseReading item = getItem(i);
        // A null item returns before any binding, so a recycled row keeps its previous content.
        if (item == null) {
            return convertView;
        }
        ViewHolder.getRootLayout(holder).setBackgroundResource(R.mipmap.item_read_roll_overdue);

        ViewHolder.getNameView(holder).setTextColor(parent.getResources().getColor(R.color.color_front1));
        ViewHolder.getNameView(holder).setText(StringUtils.toStringOrEmpty(item.getName()));
        ViewHolder.getValidityView(holder).setTextColor(parent.getResources().getColor(R.color.color_front2));
        ViewHolder.getValidityView(holder).setText(StringUtils.toStringOrEmpty(item.getBrief()));
        ViewHolder.getGainValidityView(holder).setTextColor(parent.getResources().getColor(R.color.color_front2));
        // The given time goes into the same str_user_read_given_time template the other coupon
        // lists use.
        String validityStr= String.format(parent.getResources().getString(R.string.str_user_read_given_time), item.getGetTime());
        ViewHolder.getGainValidityView(holder).setText(validityStr);
        // GONE removes the count line from the layout space, since this list shows no count.
        ViewHolder.getCountView(holder).setVisibility(View.GONE);
        return convertView;
    }


    private static class ViewHolder {

        private RelativeLayout rootLayout;
        private TextView nameView;
        private TextView countView;
        private TextView validityView;
        private TextView gainValidityView;

        /**
         * IDs are crossed at lookup and crossed back by the getters, so getCountView ends up on
         * tv_count.
         */
        public ViewHolder(View holder) {
            rootLayout = holder.findViewById(R.id.rl_root);
            nameView = holder.findViewById(R.id.tv_name);
            countView = holder.findViewById(R.id.tv_validity);
            validityView = holder.findViewById(R.id.tv_count);
            gainValidityView = holder.findViewById(R.id.tv_gain_validity);
        }

        static TextView getGainValidityView(ViewHolder holder) {
            return holder.gainValidityView;
        }

        static TextView getNameView(ViewHolder holder) {
            return holder.nameView;
        }

        static RelativeLayout getRootLayout(ViewHolder holder) {
            return holder.rootLayout;
        }

        static TextView getCountView(ViewHolder holder) {
            return holder.validityView;
        }

        static TextView getValidityView(ViewHolder holder) {
            return holder.countView;
        }
    }
}
