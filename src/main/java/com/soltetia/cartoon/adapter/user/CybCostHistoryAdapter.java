/*
 * Binds one row of a spending history list from a GetPayHistoryBean.PayHistory. The row shows the
 * name and pay time, then up to three deducted amounts (manga coins, gift coins, reading coupons),
 * each with its unit label and only when non-zero. The pay description is filled only when all
 * three amounts are zero. The brief line below becomes an underlined link with a trailing icon
 * when the record allows a detail view. Rows are recycled through the ViewHolder stored in the
 * view tag, so every visibility, text and icon is set again on each bind instead of relying on the
 * inflated defaults.
 */
package com.soltetia.cartoon.adapter.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.user.CostDetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.bean.user.GetPayHistoryBean;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

/**
 * 消费记录adapter
 */
public class CybCostHistoryAdapter extends AdapterBase<GetPayHistoryBean.PayHistory> {
    /**
     * Used for the amount template string and the arrow drawable on every bind, so the adapter
     * needs it from construction on.
     */
    private final Context context;

    public CybCostHistoryAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint({"ResourceAsColor", "InflateParams"})
    @Override
    protected View getItemView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is nothing to recycle; otherwise the ViewHolder
        // saved in the tag supplies the child views already found.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_cost_record_cyb, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetPayHistoryBean.PayHistory item = getItem(i);
        // getTitleViewOf returns tv_title; the similarly named getTitleView returns the coupon
        // amount view.
        ViewHolder.getTitleViewOf(holder).setText(item.getName());
        ViewHolder.getTimeView(holder).setText(item.getPayTime());
        int cyb = item.getMangaCoinAmount();
        // Zero hides both the amount and its unit; the other branch must set VISIBLE again because
        // a recycled row may have been hidden by an earlier zero record.
        if (cyb == 0) {
            ViewHolder.getCybView(holder).setVisibility(View.GONE);
            ViewHolder.getCybUnitView(holder).setVisibility(View.GONE);
        } else {
            // All three amounts share the str_cost_detail_reduction template, with the number
            // passed in as a string.
            String cybStr = String.format(context.getString(R.string.str_cost_detail_reduction), "" + cyb);
            ViewHolder.getCybView(holder).setVisibility(View.VISIBLE);
            ViewHolder.getCybUnitView(holder).setVisibility(View.VISIBLE);
            ViewHolder.getCybView(holder).setText(cybStr);
        }
        int gift = item.getGiftCoinAmount();

        if (gift == 0) {
            ViewHolder.getGiftView(holder).setVisibility(View.GONE);
            ViewHolder.getGiftUnitView(holder).setVisibility(View.GONE);
        } else {
            {
                ViewHolder.getGiftView(holder).setVisibility(View.VISIBLE);
                ViewHolder.getGiftUnitView(holder).setVisibility(View.VISIBLE);
                String giftStr = String.format(context.getString(R.string.str_cost_detail_reduction), "" + gift);
                ViewHolder.getGiftView(holder).setText(giftStr);
            }
        }
        int coupon = item.getReadingCoupons();

        // getTitleView is the tv_coupon view, so this block shows or hides the coupon amount, not
        // the row title.
        if (coupon == 0) {
            {
                ViewHolder.getTitleView(holder).setVisibility(View.GONE);
                ViewHolder.getCouponUnitView(holder).setVisibility(View.GONE);
            }
        } else {
            ViewHolder.getTitleView(holder).setVisibility(View.VISIBLE);
            ViewHolder.getCouponUnitView(holder).setVisibility(View.VISIBLE);
            String couponStr = String.format(context.getString(R.string.str_cost_detail_reduction), "" + coupon);
            ViewHolder.getTitleView(holder).setText(couponStr);
        }

        // Example: cyb 0, gift 0, coupon 2 shows the coupon amount and clears the description;
        // only a row with all three at zero shows getPayDescription. Setting null in the other
        // case keeps a recycled row from showing an earlier record's description.
        if (cyb == 0 && gift == 0 && coupon == 0) {
            ViewHolder.getPayDescView(holder).setText(item.getPayDescription());

        } else {
            ViewHolder.getPayDescView(holder).setText(null);
        }
        // Only the value 1 turns the brief into a link; any other value shows it as plain text or
        // hides it.
        final int canViewDetail = item.getCanViewDetail();
        if (canViewDetail == 1) {
            ViewHolder.getSubtitleView(holder).setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(item.getBrief());
            // The underline spans the whole brief, from index 0 to its length.
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_more3);
            ViewHolder.getSubtitleView(holder).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            ViewHolder.getSubtitleView(holder).setCompoundDrawablePadding(ScreenUtils.dpToPx(5.0F));
            ViewHolder.getSubtitleView(holder).setText(spannableString);
        } else {
            // INVISIBLE rather than GONE keeps the space the line takes in the layout while
            // showing nothing.
            if (TextUtils.isEmpty(item.getBrief())) {
                ViewHolder.getSubtitleView(holder).setVisibility(View.INVISIBLE);
            } else {
                ViewHolder.getSubtitleView(holder).setVisibility(View.VISIBLE);
                // Removes the arrow icon a recycled row may still carry from a detail-enabled
                // record.
                ViewHolder.getSubtitleView(holder).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ViewHolder.getSubtitleView(holder).setText(item.getBrief());
            }
        }
        // A fresh listener is set on every bind so a recycled row opens the current item's order
        // id; it captures canViewDetail, so clicks on rows whose value is not 1 do nothing.
        ViewHolder.getSubtitleView(holder).setOnClickListener(v -> {
            if (canViewDetail == 1) {
                CostDetailActivity.intoActivity(v.getContext(), item.getOrderId());
            }
        });
        return convertView;
    }


    /**
     * Caches the row's ten TextViews, looked up once at inflation; getItemView reaches them only
     * through the static getters.
     */
    private static class ViewHolder {

        private final TextView titleView;
        private final TextView subtitleView;
        private final TextView timeView;

        private final TextView cybView;
        private final TextView cybUnitView;
        private final TextView giftView;
        private final TextView giftUnitView;
        private final TextView couponView;
        private final TextView couponUnitView;
        private final TextView payDescView;

        public ViewHolder(View holder) {
            titleView = holder.findViewById(R.id.tv_title);
            subtitleView = holder.findViewById(R.id.tv_subtitle);
            timeView = holder.findViewById(R.id.tv_time);
            cybView = holder.findViewById(R.id.tv_cyb);
            cybUnitView = holder.findViewById(R.id.tv_cyb_unit);
            giftView = holder.findViewById(R.id.tv_gift);
            giftUnitView = holder.findViewById(R.id.tv_gift_unit);
            couponView = holder.findViewById(R.id.tv_coupon);
            couponUnitView = holder.findViewById(R.id.tv_coupon_unit);
            payDescView = holder.findViewById(R.id.tv_pay_desc);
        }

        static TextView getTitleView(ViewHolder holder) {
            return holder.couponView;
        }

        static TextView getCouponUnitView(ViewHolder holder) {
            return holder.couponUnitView;
        }

        static TextView getCybView(ViewHolder holder) {
            return holder.cybView;
        }

        static TextView getCybUnitView(ViewHolder holder) {
            return holder.cybUnitView;
        }

        static TextView getGiftView(ViewHolder holder) {
            return holder.giftView;
        }

        static TextView getGiftUnitView(ViewHolder holder) {
            return holder.giftUnitView;
        }

        static TextView getPayDescView(ViewHolder holder) {
            return holder.payDescView;
        }

        static TextView getSubtitleView(ViewHolder holder) {
            return holder.subtitleView;
        }

        static TextView getTimeView(ViewHolder holder) {
            return holder.timeView;
        }

        static TextView getTitleViewOf(ViewHolder holder) {
            return holder.titleView;
        }
    }
}
