/*
 * Renders the lines of one consumption detail. Each PayHistoryDetail row shows its name and up to
 * three amounts: recharge coins, gift coins and reading coupons. Rows reuse convertView with a
 * ViewHolder stored in the view's tag, so every amount is set visible or gone on each call and
 * nothing is left over from the previous item. A zero amount hides both the number and its unit. A
 * non-zero amount is written through the str_cost_detail_reduction format. The coupon unit label
 * also depends on the coupon type.
 */
package com.soltetia.cartoon.adapter.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.bean.user.GetPayHistoryDetailBean;

/**
 * 消费明细
 */

public class CostDetailAdapter extends AdapterBase<GetPayHistoryDetailBean.PayHistoryDetail> {

    /**
     * Used for string lookups only; layout inflation uses the parent's context instead.
     */
    private final Context context;

    public CostDetailAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint({"ResourceAsColor", "InflateParams"})
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On a view's first use, inflate it and attach a new holder as its tag. Later calls with
        // the same view take the holder back from the tag and skip the findViewById lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_cost_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 赋值
        GetPayHistoryDetailBean.PayHistoryDetail payHistoryDetail = getItem(position);
        holder.getTitle().setText(payHistoryDetail.getName());
        int manCount = payHistoryDetail.getMangaCoinAmount();
        // An amount of 0 hides both the value and its unit. For example, manga 0 and gift 5 show
        // only the gift pair, with 5 formatted into the reduction string.
        if (manCount == 0) {
            holder.getCoin().setVisibility(View.GONE);
            holder.getCoinUnit().setVisibility(View.GONE);
        } else {
            holder.getCoin().setVisibility(View.VISIBLE);
            holder.getCoinUnit().setVisibility(View.VISIBLE);
            // The int is turned into a String with + "" before formatting, so the format resource
            // receives a string argument.
            String str = String.format(context.getString(R.string.str_cost_detail_reduction), manCount + "");
            holder.getCoin().setText(str);
        }
        int giftAmount = payHistoryDetail.getGiftCoinAmount();
        if (giftAmount == 0) {
            holder.getGift().setVisibility(View.GONE);
            holder.getGiftUnit().setVisibility(View.GONE);
        } else {
            holder.getGift().setVisibility(View.VISIBLE);
            holder.getGiftUnit().setVisibility(View.VISIBLE);
            String str = String.format(context.getString(R.string.str_cost_detail_reduction), giftAmount + "");
            holder.getGift().setText(str);
        }
        int couponAmount = payHistoryDetail.getReadingCoupons();  // 数量
        if (couponAmount == 0) {
            holder.getCoupon().setVisibility(View.GONE);
            holder.getCouponUnit().setVisibility(View.GONE);
        }else{
            holder.getCoupon().setVisibility(View.VISIBLE);
            holder.getCouponUnit().setVisibility(View.VISIBLE);
            String str = String.format(context.getString(R.string.str_cost_detail_reduction), couponAmount + "");
            holder.getCoupon().setText(str);

            // 类型为2时显示借币券
            if (payHistoryDetail.getReadingCouponType() == 2) {
                holder.getCouponUnit().setText(R.string.str_cost_read_borrow_coins);
            } else {
                // Any coupon type other than 2, including 0, gets the ordinary reading-coupon
                // unit. The unit text is set on each bind because a reused view may still carry
                // the other label from an earlier row.
                holder.getCouponUnit().setText(R.string.str_cost_read_coins);
            }
        }
        return convertView;
    }

    /**
     * Caches the seven TextViews of one row so binding avoids repeated lookups. It is static, so
     * it holds no reference to the adapter.
     */
    private static class ViewHolder {

        private final TextView titleView;
        private final TextView coinView, coinUnitView;
        private final TextView giftView, giftUnitView;
        private final TextView couponView, couponUnitView;

        public ViewHolder(View convertView) {
            titleView = convertView.findViewById(R.id.tv_title);
            coinView = convertView.findViewById(R.id.tv_cyb);
            coinUnitView = convertView.findViewById(R.id.tv_cyb_unit);
            giftView = convertView.findViewById(R.id.tv_gift);
            giftUnitView = convertView.findViewById(R.id.tv_gift_unit);
            couponView = convertView.findViewById(R.id.tv_coupon);
            couponUnitView = convertView.findViewById(R.id.tv_coupon_unit);
        }

        public TextView getTitle() {
            return titleView;
        }

        public TextView getCoupon() {
            return couponView;
        }

        public TextView getCouponUnit() {
            return couponUnitView;
        }

        public TextView getCoin() {
            return coinView;
        }

        public TextView getCoinUnit() {
            return coinUnitView;
        }

        public TextView getGift() {
            return giftView;
        }

        public TextView getGiftUnit() {
            return giftUnitView;
        }
    }

}
