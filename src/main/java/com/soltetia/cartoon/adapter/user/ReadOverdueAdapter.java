/*
 * Binds one row of the expired reading coupon list onto the same lv_read_code_item layout the
 * detail list uses, with an overdue background and one overdue colour on every text. Name, brief,
 * given time and the count line are filled as in the detail list, with the count digits recoloured
 * and set to 19 dip. Rows are recycled through the ViewHolder kept in the view tag, and no click
 * handling is attached.
 */
package com.soltetia.cartoon.adapter.user;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.bean.user.GetExpiredReadingCouponsBean;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * 功能：过期阅读券
 */
public class ReadOverdueAdapter extends AdapterBase<GetExpiredReadingCouponsBean.ExpiredReading> {
    public ReadOverdueAdapter(Context context) {
        this.context = context;
    }

    /**
     * Used for the count template and its highlight colour; the other lookups go through the
     * parent's resources.
     */
    private Context context;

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
        final GetExpiredReadingCouponsBean.ExpiredReading item = getItem(i);
        // A null item returns before any binding, so a recycled row keeps whatever it last
        // displayed and a new row keeps the layout's defaults.
        if (item == null) {
            return convertView;
        }
        ViewHolder.getRootLayout(holder).setBackgroundResource(R.mipmap.item_read_roll_overdue);

        ViewHolder.getNameView(holder).setTextColor(parent.getResources().getColor(R.color.color_user_reading_overdue));
        ViewHolder.getNameView(holder).setText(StringUtils.toStringOrEmpty(item.getName()));
        ViewHolder.getValidityView(holder).setTextColor(parent.getResources().getColor(R.color.color_user_reading_overdue));
        ViewHolder.getValidityView(holder).setText(StringUtils.toStringOrEmpty(item.getBrief()));
        ViewHolder.getGainValidityView(holder).setTextColor(parent.getResources().getColor(R.color.color_user_reading_overdue));
        String validityStr = String.format(parent.getResources().getString(R.string.str_user_read_given_time), item.getGetTime());
        ViewHolder.getGainValidityView(holder).setText(validityStr);
        ViewHolder.getCountView(holder).setTextColor(parent.getResources().getColor(R.color.color_user_reading_overdue));
        // Set VISIBLE explicitly on each bind rather than relying on the layout's initial state.
        ViewHolder.getCountView(holder).setVisibility(View.VISIBLE);
        // The count goes through String.valueOf, and indexOf finds the first place that text
        // appears in the formatted line. Example: count 5 in a formatted text "5 coupons" gives
        // start 0 and end 1.
        String countStr1 = String.valueOf(item.getReadingCouponCount());
        String countStr2 = String.format(context.getString(R.string.str_read_vouchers_count), countStr1);
        SpannableString spannableString = new SpannableString(countStr2);
        int start = countStr2.indexOf(countStr1);
        int end = start + countStr1.length();
        //设置前景颜色
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_user_reading_overdue)),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体大小
        spannableString.setSpan(new AbsoluteSizeSpan(19, true),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ViewHolder.getCountView(holder).setText(spannableString);
        return convertView;
    }


    private static class ViewHolder {

        private RelativeLayout rootLayout;
        private TextView nameView;
        private TextView countView;
        private TextView validityView;
        private TextView gainValidityView;

        /**
         * IDs are crossed at lookup and crossed back by the getters: getCountView returns tv_count
         * and getValidityView returns tv_validity.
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
