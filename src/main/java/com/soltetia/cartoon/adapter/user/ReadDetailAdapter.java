/*
 * Binds one row of a reading coupon detail list: name, brief, a given-time line from the
 * str_user_read_given_time template, and a count line whose digits are recoloured and enlarged.
 * Every row gets the same background and colours, reapplied on each bind because rows are recycled
 * through the ViewHolder kept in the view tag. Clicks on a row go to the listener handed to
 * setClickListener.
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
import com.soltetia.cartoon.bean.user.GetReadingCouponDetailBean;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * 阅读券
 */
public class ReadDetailAdapter extends AdapterBase<GetReadingCouponDetailBean.ReadingCoupons> {
    /**
     * Used for the count template and its highlight colour; the other lookups go through the
     * parent's resources.
     */
    private Context context;

    public ReadDetailAdapter(Context context) {
        this.context = context;
    }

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
        final GetReadingCouponDetailBean.ReadingCoupons item = getItem(i);
        ViewHolder.getRootLayout(holder).setBackgroundResource(R.mipmap.item_read_roll);
        ViewHolder.getNameView(holder).setTextColor(parent.getResources().getColor(R.color.color_front14));
        ViewHolder.getNameView(holder).setText(StringUtils.toStringOrEmpty(item.getName()));
        ViewHolder.getValidityView(holder).setTextColor(parent.getResources().getColor(R.color.color_front61));
        ViewHolder.getValidityView(holder).setText(StringUtils.toStringOrEmpty(item.getBrief()));
        ViewHolder.getGainValidityView(holder).setTextColor(parent.getResources().getColor(R.color.color_front61));
        String validityStr = String.format(parent.getResources().getString(R.string.str_user_read_given_time), item.getGetTime());
        ViewHolder.getGainValidityView(holder).setText(validityStr);
        ViewHolder.getCountView(holder).setTextColor(parent.getResources().getColor(R.color.color_front61));
        ViewHolder.getCountView(holder).setVisibility(View.VISIBLE);
        // The count arrives as a string and is inserted into the template; indexOf then finds its
        // first occurrence so the spans cover just the number. Example: if the formatted text were
        // "Remaining 12", start is 10 and end is 12. Matching digits earlier in the template would
        // take the span instead.
        String countStr1 = item.getReadingCouponCount();
        String countStr2 = String.format(context.getString(R.string.str_read_vouchers_count), countStr1);
        SpannableString spannableString = new SpannableString(countStr2);
        int start = countStr2.indexOf(countStr1);
        int end = start + countStr1.length();
        //设置前景颜色
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_front14)),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体大小
        spannableString.setSpan(new AbsoluteSizeSpan(19, true),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ViewHolder.getCountView(holder).setText(spannableString);
        // Attached on every bind, so the listener set at that moment applies and a null one leaves
        // the row without any. Rows already bound keep the earlier listener until they are bound
        // again, so setClickListener belongs before the data is shown.
        convertView.setOnClickListener(clickListener);
        return convertView;
    }

    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private static class ViewHolder {

        private RelativeLayout rootLayout;
        private TextView nameView;
        private TextView countView;
        private TextView validityView;
        private TextView gainValidityView;

        /**
         * countView receives tv_validity and validityView receives tv_count, and the getters cross
         * them back: getCountView returns tv_count and getValidityView returns tv_validity.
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
