/*
 * Lists consumption records for either recharge coins or gift coins, as chosen by setType. Each
 * PayHistory row gets its name and pay time. Then, depending on the type, it shows either the top
 * layout with the recharge coin amount or the center layout with the gift coin amount. A row with
 * no recharge coins, gift coins or reading coupons shows its pay description in the top layout
 * instead. When the record allows it, the subtitle becomes an underlined link with an arrow that
 * opens CostDetailActivity for that order. Row views are reused through convertView and a
 * ViewHolder stored in the tag.
 */
package com.soltetia.cartoon.adapter.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.user.CostDetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.bean.user.GetPayHistoryBean;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

/**
 * 消费记录列表 充值币和赠币共用
 */

public class CostHistoryAdapter extends AdapterBase<GetPayHistoryBean.PayHistory> {

    /**
     * TYPE_GIFT and TYPE_MANGA hold 0 and 1, the values that getItemView compares type against.
     */
    public static final int TYPE_GIFT = 0;
    public static final int TYPE_MANGA = 1;
    /**
     * Starts at 0, so rows are drawn in gift coin mode until setType is called. Values other than
     * 0 and 1 skip both amount branches.
     */
    private int type;

    private Context context;

    public CostHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Read by every later getItemView call to pick which amount a row shows.
     */
    public void setType(int type) {
        this.type = type;
    }

    @SuppressLint({"ResourceAsColor", "InflateParams"})
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_cost_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 赋值
        final GetPayHistoryBean.PayHistory payHistory = getItem(position);
        holder.getTitle().setText(payHistory.getName());
        holder.getTime().setText(payHistory.getPayTime());
        int mangaCoinAmount = payHistory.getMangaCoinAmount();
        int giftCoinAmount = payHistory.getGiftCoinAmount();
        int coupon = payHistory.getReadingCoupons(); // 阅读券数量
        // Type 1 matches TYPE_MANGA: only the recharge coin amount is shown, in the top layout.
        if (type == 1) { // 充值币
            if (mangaCoinAmount == 0) {
                holder.getTopLayout().setVisibility(View.GONE);
            } else {
                // 消耗
                String str = String.format(context.getString(R.string.str_cost_detail_reduction), mangaCoinAmount + "");
                holder.getTopLayout().setVisibility(View.VISIBLE);
                holder.getManCount().setText(context.getString(R.string.str_cost_top_up_coins));
                holder.getManView().setText(str);
                holder.getManView().setVisibility(View.VISIBLE);
            }
        } else if (type == 0) { // 赠币
            holder.getTopLayout().setVisibility(View.GONE);
            if (giftCoinAmount == 0) {
                holder.getCenterLayout().setVisibility(View.GONE);
            } else {
                holder.getCenterLayout().setVisibility(View.VISIBLE);
                String str = String.format(context.getString(R.string.str_cost_detail_reduction), giftCoinAmount + "");
                holder.getGiftAmount().setText(context.getString(R.string.str_cost_gift_coins));
                holder.getGiftView().setText(str);
            }
        }

        // 非充值币，非赠币，非阅读券，显示消费描述
        if (mangaCoinAmount == 0 && giftCoinAmount == 0 && coupon == 0) {
            // Runs after the type branches and overrides them. For example, type 1 with all three
            // amounts at 0 first hides the top layout, then shows it again with the pay
            // description and no amount view.
            holder.getTopLayout().setVisibility(View.VISIBLE);
            holder.getManCount().setText(payHistory.getPayDescription());
            holder.getManView().setVisibility(View.GONE);
        }
        final int canViewDetail = payHistory.getCanViewDetail();  // 是否能查看消费详情；1：能
        // Only the value 1 enables the detail link; every other value means no detail.
        if (canViewDetail == 1) {
            holder.getSubtitle().setVisibility(View.VISIBLE);
            SpannableString ss = new SpannableString(payHistory.getBrief());
            // The underline covers the whole brief. The arrow sits at the right of the text,
            // spaced by ScreenUtils.dpToPx(5F).
            ss.setSpan(new UnderlineSpan(), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_h_arrow_r);
            holder.getSubtitle().setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            holder.getSubtitle().setCompoundDrawablePadding(ScreenUtils.dpToPx(5F));
            holder.getSubtitle().setText(ss);
        } else {
            if (TextUtils.isEmpty(payHistory.getBrief())) {
                holder.getSubtitle().setVisibility(View.GONE);
            } else {
                holder.getSubtitle().setVisibility(View.VISIBLE);
                // Clears any arrow a reused row may still carry from a record that had a link.
                holder.getSubtitle().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                holder.getSubtitle().setText(payHistory.getBrief());
            }
        }
        // A new listener replaces the old one on every bind. It captures this row's canViewDetail
        // and order, so a reused view never opens another record's detail, and taps do nothing
        // when detail is not allowed.
        holder.getSubtitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canViewDetail == 1) { // 消费详情
                    CostDetailActivity.intoActivity(context, payHistory.getOrderId());
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the row's text views and its two amount layouts; the getters hand them out for
     * binding.
     */
    private class ViewHolder {

        private TextView titleView;
        private TextView subtitleView;
        private TextView timeView;
        private TextView manCountView;
        private TextView giftAmountView, manView, giftView;
        private RelativeLayout topLayout;
        private RelativeLayout centerLayout;

        public ViewHolder(View convertView) {
            titleView = convertView.findViewById(R.id.tv_title);
            subtitleView = convertView.findViewById(R.id.tv_subtitle);
            timeView = convertView.findViewById(R.id.tv_time);
            manCountView = convertView.findViewById(R.id.tv_man_count);
            giftAmountView = convertView.findViewById(R.id.tv_gift_amount);
            topLayout = convertView.findViewById(R.id.rl_top);
            centerLayout = convertView.findViewById(R.id.rl_center);
            manView = convertView.findViewById(R.id.tv_man);
            giftView = convertView.findViewById(R.id.tv_gift);
        }

        public RelativeLayout getCenterLayout() {
            return centerLayout;
        }

        public RelativeLayout getTopLayout() {
            return topLayout;
        }

        public TextView getSubtitle() {
            return subtitleView;
        }

        public TextView getTime() {
            return timeView;
        }

        public TextView getGiftView() {
            return giftView;
        }

        public TextView getGiftAmount() {
            return giftAmountView;
        }

        public TextView getManView() {
            return manView;
        }

        public TextView getManCount() {
            return manCountView;
        }


        public TextView getTitle() {
            return titleView;
        }
    }
}
