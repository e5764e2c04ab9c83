/*
 * Lists reward ranking entries with avatar, name and reward value. The first three rows get a
 * coloured background, a matching avatar border and a wider avatar margin, and hide the rank
 * number. Later rows show a two-digit rank instead. Data arrives only through refreshData, which
 * replaces the whole list and rebinds.
 */
package com.soltetia.cartoon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.reward.RankingInfo;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RewardRankingAdapter extends RecyclerView.Adapter<RewardRankingAdapter.ViewHolder> {

    private List<RankingInfo> mList = new ArrayList<>();
    //前三个item显示的头像距左边的距离
    private int margin1 = ScreenUtils.dpToPx(44.0F);
    //其他item显示的头像距左边的距离
    private int margin2 = ScreenUtils.dpToPx(10.0F);
    //头像边框宽度
    private int bolderWidth = ScreenUtils.dpToPx(2.0F);

    @Override
    public int getItemCount() {
        // The list is created at construction and refreshData never assigns null, so the null
        // check only guards the field itself.
        return mList == null ? 0 : mList.size();
    }

    /**
     * A null list is ignored, which keeps the previous rows.
     */
    public void refreshData(List<RankingInfo> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mList.get(position), position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the item's XML layout params are kept.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_ranking, parent,false);
        return new ViewHolder(inflate);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView headerIcon;
        private TextView rankNum;
        private TextView userName;
        private TextView amount;

        public ViewHolder(View itemView) {
            super(itemView);
            headerIcon = itemView.findViewById(R.id.sdv_user_icon);
            rankNum = itemView.findViewById(R.id.tv_rank_num);
            userName = itemView.findViewById(R.id.tv_user_name);
            amount = itemView.findViewById(R.id.tv_amount);
        }

        public void bind(RankingInfo rankingInfo, int position) {
            headerIcon.setImageURI(rankingInfo.getHeaderImgUrl());
            userName.setText(StringUtils.toStringOrEmpty(rankingInfo.getNickname()));
            amount.setText(StringUtils.toStringOrEmpty(rankingInfo.getMangaCoinAmount()) + "打赏值");
            // The avatar's params are cast to LinearLayout params, so the avatar's parent in this
            // layout must be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerIcon.getLayoutParams();
            // Every branch sets the background, border, margin and rank visibility, so a recycled
            // row never keeps another rank's styling.
            RoundingParams hierarchy = headerIcon.getHierarchy().getRoundingParams();
            switch (position) {
                case 0:
                    itemView.setBackgroundResource(R.mipmap.bg_rank1_yellow);
                    hierarchy.setBorder(itemView.getContext().getResources().getColor(R.color.color_f7bb05), bolderWidth);
                    rankNum.setVisibility(View.GONE);
                    layoutParams.leftMargin = margin1;
                    break;
                case 1:
                    itemView.setBackgroundResource(R.mipmap.bg_rank2_red);
                    hierarchy.setBorder(itemView.getContext().getResources().getColor(R.color.color_ff9692), bolderWidth);
                    rankNum.setVisibility(View.GONE);
                    layoutParams.leftMargin = margin1;
                    break;
                case 2:
                    itemView.setBackgroundResource(R.mipmap.bg_rank3_blue);
                    hierarchy.setBorder(itemView.getContext().getResources().getColor(R.color.color_88a7ff), bolderWidth);
                    rankNum.setVisibility(View.GONE);
                    layoutParams.leftMargin = margin1;
                    break;
                default:
                    // Resource 0 clears the background left by a top-three row.
                    itemView.setBackgroundResource(0);
                    hierarchy.setBorderWidth(0);
                    layoutParams.leftMargin = margin2;
                    rankNum.setVisibility(View.VISIBLE);
                    // Ranks are padded to two digits: position 3 shows "04" and position 9 shows
                    // "10".
                    String num = position < 9 ? "0" + (position + 1) : "" + (position + 1);
                    rankNum.setText(num);
                    break;
            }
            // The changed margin and rounding params are set back on the view and hierarchy so
            // they take effect.
            headerIcon.setLayoutParams(layoutParams);
            headerIcon.getHierarchy().setRoundingParams(hierarchy);
        }
    }
}
