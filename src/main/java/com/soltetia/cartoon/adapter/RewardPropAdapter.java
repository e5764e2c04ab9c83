/*
 * Shows reward props as fixed-width cells with exactly one index highlighted. mSelectPosition is
 * shared by setSelectPosition and the cell click handler, and each change triggers a full rebind
 * so the old highlight is cleared. A click also hands the tapped prop to the optional listener.
 */
package com.soltetia.cartoon.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.reward.RewardSettingsPropsDtos;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RewardPropAdapter extends RecyclerView.Adapter<RewardPropAdapter.ViewHolder> {

    /**
     * No position equals -1, so passing this to setSelectPosition highlights no cell.
     */
    public static final int UN_SELECT = -1;//未被选择

    private OnItemClickListener onItemClickListener;

    /**
     * An internal list. setData replaces its contents, and a null argument is ignored, which keeps
     * the previous props.
     */
    private List<RewardSettingsPropsDtos> mPropsDtos = new ArrayList<>();

    /**
     * Starts at 0, so the first prop is highlighted before any tap.
     */
    private int mSelectPosition = 0;//默认选在第一个

    @Override
    public int getItemCount() {
        return mPropsDtos.size();
    }

    public void setData(List<RewardSettingsPropsDtos> props) {
        if (props != null) {
            mPropsDtos.clear();
            mPropsDtos.addAll(props);
            notifyDataSetChanged();
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectPosition(int pos) {
        mSelectPosition = pos;
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.bind(mPropsDtos.get(position), position, mSelectPosition);
        // The listener captures the position from this bind. After the rebind it triggers, every
        // visible cell gets a fresh listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectPosition = position;
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(mPropsDtos.get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params are set explicitly on the next lines.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_prop, null);
        // Four cells share the app width less 79dp. For example, with a width of 1080px and
        // density 3, the cell width is (1080 - 237) / 4 = 210px.
        int width = (ManhuarenApplication.getWidth() - ScreenUtils.dpToPx(79.0F)) / 4;
        inflate.setLayoutParams(new ConstraintLayout.LayoutParams(width, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(inflate);
    }

    public interface OnItemClickListener {
        void onItemClick(RewardSettingsPropsDtos dtos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView iv;
        private RelativeLayout rlIv;
        private TextView tvPropName;
        private TextView tvPropAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_image);
            rlIv = itemView.findViewById(R.id.rl_image);
            tvPropName = itemView.findViewById(R.id.tv_prop_name);
            tvPropAmount = itemView.findViewById(R.id.tv_prop_amount);
        }

        private void bind(RewardSettingsPropsDtos dtos, int position, int selectPosition) {
            iv.setImageURI(dtos.getPropsUrl());
            tvPropName.setText(StringUtils.toStringOrEmpty(dtos.getPropsName()));
            tvPropAmount.setText(StringUtils.toStringOrEmpty(dtos.getRewardPrice()));
            Resources resources = itemView.getResources();
            // A rewardType of 1 picks one currency icon; any other value picks the other.
            Drawable drawable = resources.getDrawable(dtos.getRewardType() == 1 ?
                    R.mipmap.bg_reward_zb :
                    R.mipmap.bg_reward_jb);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvPropAmount.setCompoundDrawables(drawable, null, null, null);

            // The cell background and the name colour both follow the same check of position
            // against the selected index.
            rlIv.setBackgroundResource(selectPosition == position ?
                    R.mipmap.bg_reward_dj_ok :
                    R.mipmap.bg_reward_dj_d);
            tvPropName.setTextColor(itemView.getContext().getResources().
                    getColor(selectPosition == position ?
                            R.color.YellowTextColor
                            : R.color.TitleColor));
        }
    }
}
