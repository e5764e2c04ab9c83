/*
 * Feeds a RecyclerView with the member-benefits rows, one UserVipEntity per row, whose getViewType
 * value is matched against the int constants declared here. onCreateViewHolder maps each value to
 * a holder class, a layout and a fixed title, and onBindViewHolder dispatches on the holder class,
 * handing it the entity together with the VIP flag and click listeners held in fields. Those
 * fields are set from outside and read when holders are created or bound.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.entity.user.UserVipEntity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 会员权益专区
 */
public class UserVipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values returned by UserVipEntity.getViewType() and compared directly in
     * onCreateViewHolder.
     */
    public static final int TYPE_USER = 1;
    public static final int TYPE_DETAIL = 2;
    /**
     * 普通会员详情
     */
    public static final int TYPE_ORDINARY_DETAIL = 3;
    public static final int TYPE_BANNER = 4;
    /**
     * 会员专属礼遇
     */
    public static final int TYPE_MEMBERSHIP = 5;
    /**
     * 会员阅读券
     */
    public static final int TYPE_READING = 6;
    /**
     * 会员限免
     */
    public static final int TYPE_FREE = 7;
    /**
     * 会员特价优惠
     */
    public static final int TYPE_PREFERENTIAL = 8;

    private final List<UserVipEntity> myVipEntities;
    private boolean isVip;
    /**
     * Position value kept for callers through getTypeReadPosition; the adapter does not read it
     * when creating or binding rows.
     */
    private int mTypeReadPosition;
    private View.OnClickListener mViewClickListener;
    private MyVipMembershipViewHolder.OnItemClickListener mClickListener;
    private MyVipExclusiveViewHolder.OnItemClickListener mReadClickListener;

    public UserVipAdapter() {
        myVipEntities = new ArrayList<>();
    }

    /**
     * Unlike clear, appending calls notifyDataSetChanged, so every row is rebound; a null list is
     * ignored.
     */
    public void append(List<UserVipEntity> list) {
        if (list == null) {
            return;
        }
        myVipEntities.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the rows without notifying the RecyclerView.
     */
    public void clear() {
        myVipEntities.clear();
    }

    @Override
    public int getItemCount() {
        return myVipEntities == null ? 0 : myVipEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        return myVipEntities.get(position).getViewType();
    }

    public List<UserVipEntity> getList() {
        return myVipEntities;
    }

    public int getTypeReadPosition() {
        return mTypeReadPosition;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyVipUserViewHolder) {
            MyVipUserViewHolder vipUserViewHolder = (MyVipUserViewHolder) holder;
            // The VIP flag is pushed again on every bind even though the holder got it at
            // construction; setVip does not notify, so a changed flag reaches visible rows only on
            // their next bind.
            vipUserViewHolder.setVip(isVip);
            vipUserViewHolder.bindView(myVipEntities.get(position), mViewClickListener);
        } else if (holder instanceof MyVipAdViewHolder) {
            ((MyVipAdViewHolder) holder).bindView(myVipEntities.get(position).getAd());
        } else if (holder instanceof MyVipMembershipViewHolder) {
            ((MyVipMembershipViewHolder) holder).bindView(myVipEntities.get(position), mClickListener);
        } else if (holder instanceof MyVipExclusiveViewHolder) {
            MyVipExclusiveViewHolder vipExclusiveViewHolder = (MyVipExclusiveViewHolder) holder;
            // The listener is attached before bindView, so the holder already has it while
            // binding.
            vipExclusiveViewHolder.setClickListener(mReadClickListener);
            vipExclusiveViewHolder.bindView(myVipEntities.get(position));
        } else if (holder instanceof MyVipFreeViewHolder) {
            ((MyVipFreeViewHolder) holder).bindView(myVipEntities.get(position));
        } else if (holder instanceof MyVipPreViewHolder) {
            ((MyVipPreViewHolder) holder).bindView(myVipEntities.get(position));
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_USER) {
            // The current isVip value is passed to the holder's constructor as well as on each
            // bind.
            return new MyVipUserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_user_detail, parent, false), isVip);
        } else if (viewType == TYPE_BANNER) {
            return new MyVipAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_vip_ad, parent, false));
        } else if (viewType == TYPE_MEMBERSHIP) {
            return new MyVipMembershipViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_vip_gift_bag, parent, false), "会员专属礼遇", true);
        } else if (viewType == TYPE_READING) {
            // Reading, free and preferential rows share the item_user_vip_manga layout and differ
            // only by holder class and the title string passed here.
            return new MyVipExclusiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_vip_manga, parent, false), "会员专属阅读券", false);
        } else if (viewType == TYPE_FREE) {
            return new MyVipFreeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_vip_manga, parent, false), "会员限免");
        } else if (viewType == TYPE_PREFERENTIAL) {
            return new MyVipPreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_vip_manga, parent, false), "会员专属特价优惠");
        }
        return null;
    }

    /**
     * Listeners are read when rows are bound, so set them before the list is filled; rows already
     * on screen keep the old ones until rebound.
     */
    public void setClickListener(View.OnClickListener viewClickListener,
                                 MyVipMembershipViewHolder.OnItemClickListener clickListener,
                                 MyVipExclusiveViewHolder.OnItemClickListener readClickListener) {
        mViewClickListener = viewClickListener;
        mClickListener = clickListener;
        mReadClickListener = readClickListener;
    }

    public void setTypeReadPosition(int typeReadPosition) {
        mTypeReadPosition = typeReadPosition;
    }

    public void setVip(boolean bo) {
        isVip = bo;
    }


}
