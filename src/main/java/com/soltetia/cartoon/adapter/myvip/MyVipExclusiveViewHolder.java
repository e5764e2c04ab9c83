/*
 * Hosts a titled list of reading-coupon items inside one outer row: a 3-column grid or a
 * horizontal strip, chosen once in the constructor. The inner adapter and item holders are
 * non-static inner classes. They read this holder's entityList, mContext and mClickListener
 * directly, so a bindView or setClickListener call affects every item drawn afterwards. Each item
 * shows a cover that opens the manga detail page and an action button. The button forwards its
 * coupon to the registered listener only when the coupon is marked effective.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.adapter.decoration.SpacesItemDecoration;
import com.soltetia.cartoon.bean.user.GetVipCenter;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.user.UserVipEntity;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyVipExclusiveViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private TextView mTvHint;
    private MyVipExclusiveAdapter mAdapter;
    private List<GetVipCenter.ReadingCoupons> entityList;
    private OnItemClickListener mClickListener;

    /**
     * The layout manager and spacing are fixed here, so isGrid cannot change when the holder is
     * rebound.
     */
    public MyVipExclusiveViewHolder(View itemView, String title, boolean isGrid) {
        super(itemView);
        mContext = itemView.getContext();

        RecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);
        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        mTvHint = itemView.findViewById(R.id.tv_hint);
        mTvHint.setVisibility(View.VISIBLE);
        SpacesItemDecoration decoration;
        if (isGrid) {
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
            decoration = new SpacesItemDecoration(ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(10), false);
            recyclerView.setLayoutManager(layoutManager);
        }else {
            MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            decoration = new SpacesItemDecoration(ScreenUtils.dpToPx(16), 0);
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView.addItemDecoration(decoration);
        mAdapter = new MyVipExclusiveAdapter();
        recyclerView.setAdapter(mAdapter);
        tvTitle.setText(title);
    }

    /**
     * Replaces the list reference and redraws every item. A null list shows zero items.
     */
    public void bindView(UserVipEntity entity) {
        this.entityList = entity.getReadingCoupons();
        mTvHint.setText(entity.getHint());
        mAdapter.notifyDataSetChanged();
    }
    public void setClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }


public class MyVipExclusiveAdapter extends RecyclerView.Adapter<MyExclusiveViewHolder> {


    @Override
    public int getItemCount() {
        // Before the first bindView the list is null, and the inner list stays empty.
        if (entityList == null) {
            return 0;
        }
        return entityList.size();
    }

    @Override
    public void onBindViewHolder(MyExclusiveViewHolder holder, int position) {
        Logger.error("onBindViewHolder position " + position);
        holder.bindView(entityList.get(position), position);
    }

    @NotNull
    @Override
    public MyExclusiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyExclusiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_read_coupon, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}

    public class MyExclusiveViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mImgView;
        private TextView mTvAction;
        private View mItemView;


        public MyExclusiveViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mImgView = itemView.findViewById(R.id.img_icon);
            mTvAction = itemView.findViewById(R.id.tv_action);
            mTvAction.setVisibility(View.VISIBLE);
        }

        public void bindView(GetVipCenter.ReadingCoupons entity, int position) {

            SystemModeImageViewConfig.applyDefaultImageAlpha(mContext, mImgView);
            mImgView.setImageURI(Uri.parse(entity.getCoverImageUrl()));
            mTvAction.setText(entity.getButtoncontent());
            // Only the first item gets fresh wrap-content params with a 16dp left margin. The
            // others re-apply their current params unchanged.
            if (position == 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = ScreenUtils.dpToPx(16);
                mItemView.setLayoutParams(layoutParams);
            }else {
                mItemView.setLayoutParams(itemView.getLayoutParams());
            }
            mImgView.setOnClickListener(v -> {
                DetailActivity.intoActivity(mContext, entity.getMangaId());
            });
            Logger.error("bindView buttonIsEffective " + entity.getButtonIsEffective());
            // Only a value of 1 enables the button. The listener is read at click time, so a
            // listener set after binding still works, and a null listener makes the click a no-op.
            // Any other value clears the click handler, so a recycled button cannot fire for an
            // earlier coupon.
            if (entity.getButtonIsEffective() == 1) {
                DrawViewUilt.setRoundedBackground(mTvAction, mContext.getResources().getColor(R.color.color_ff7224_ffcd52), mContext.getResources().getDimension(R.dimen.space_20));
                mTvAction.setOnClickListener(v -> {
                    if (mClickListener != null) {
                        mClickListener.onItemClick(entity);
                    }
                });
            }else {
                mTvAction.setOnClickListener(null);
                DrawViewUilt.setRoundedBackground(mTvAction, mContext.getResources().getColor(R.color.color_dbdbdb), mContext.getResources().getDimension(R.dimen.space_20));
            }

        }
    }

    public interface OnItemClickListener {
        void onItemClick(GetVipCenter.ReadingCoupons entity);
    }
}
