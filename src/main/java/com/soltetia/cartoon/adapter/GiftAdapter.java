/*
 * Shows a list of gifts in a RecyclerView, each row with a cover image, a coupon count, text, a
 * name and a status icon. Rows are appended with addData, emptied with clear, and one row is
 * marked as claimed with refreshItem. Tapping the status icon sends users with id -1 to the login
 * screen. For other users the tap goes to the registered listener, unless the gift's gain status
 * is already 1.
 */
package com.soltetia.cartoon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.bean.GiftBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.UserInfoController;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.ViewHolder> {
    /**
     * The single backing list for both the count and binding; addData appends, so a full reload
     * needs clear first.
     */
    private List<GiftBean.Gift> resultList = new ArrayList<>();
    private OnButtonClickListener onButtonClickListener;

    public void addData(List<GiftBean.Gift> results) {
        // A null list is ignored, while an empty one still triggers a full redraw.
        if (results != null) {
            resultList.addAll(results);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        this.resultList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return resultList == null ? 0 : resultList.size();
    }

    /**
     * Only a true isVip marks the row as gained (status 1) and rebinds just that row, so it shows
     * the received icon and later taps are no longer forwarded. False does nothing, and a position
     * outside the list throws from get.
     */
    public void refreshItem(int position, boolean isVip) {
        if (isVip) {
            resultList.get(position).setReadingCouponGainStatus(1);
            notifyItemChanged(position);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(resultList.get(position), position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift, parent, false);
        return new ViewHolder(inflate);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;
        private TextView couponView;
        private SimpleDraweeView bannerView;
        private ImageView statusView;
        private TextView nameView;
        /**
         * Written by bind on every reuse of the holder, so the click handler reports the row
         * currently shown and not the one it was created for.
         */
        int position;
        GiftBean.Gift gift;

        public ViewHolder(View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.sdv_banner);
            couponView = itemView.findViewById(R.id.tv_coupon);
            statusView = itemView.findViewById(R.id.iv_status);
            contentView = itemView.findViewById(R.id.tv_content);
            nameView = itemView.findViewById(R.id.tv_name);

            // The listener is created once per holder and reads gift and position only when a tap
            // happens.
            statusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A user id of -1 is treated as not logged in and opens the login screen
                    // instead.
                    if(UserInfoController.getUserId()==-1){
                        LoginRegisterActivity.intoActivity(itemView.getContext());
                    }else{
                        // Nothing is forwarded when no listener is set, no gift has been bound
                        // yet, or the gift is already gained.
                        if (onButtonClickListener != null && gift != null&&gift.getReadingCouponGainStatus()!=1)
                            onButtonClickListener.onClick(gift, position);
                    }

                }
            });
        }

        public void bind(GiftBean.Gift bean, int position) {
            this.gift = bean;
            this.position = position;
            bannerView.setImageURI(bean.getMangaCoverimageUrl());
            couponView.setText(StringUtils.toStringOrEmpty(String.format("阅读券%s张", bean.getReadingCouponCount())));
            contentView.setText(StringUtils.toStringOrEmpty(bean.getMangaContent()));
            nameView.setText(StringUtils.toStringOrEmpty(bean.getMangaName()));

            // Gained status wins over VIP: status 1 shows received; otherwise isVip 1 shows the
            // VIP icon and any other value shows the receive icon.
            if (bean.getReadingCouponGainStatus() == 1) {
                statusView.setImageResource(R.mipmap.status_received);
            } else {
                if (bean.getIsVip() == 1) {
                    statusView.setImageResource(R.mipmap.status_vip);
                } else {
                    statusView.setImageResource(R.mipmap.status_receive);
                }
            }
        }
    }

    public interface OnButtonClickListener {
        void onClick(GiftBean.Gift bean, int position);
    }
}
