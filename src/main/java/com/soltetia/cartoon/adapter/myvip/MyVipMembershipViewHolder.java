/*
 * Shows one VIP privilege section in a list: the outer holder builds a nested RecyclerView, either
 * a three-column vertical grid or a horizontal row, and sets the section title once. bindView
 * stores the entity's privilege list in mVipPrivileges, which the inner adapter reads directly,
 * then refreshes the nested list. Each item holder draws an icon, texts and an action button, and
 * passes clicks on active items to the listener saved by the latest bindView. Until bindView runs
 * the nested list is empty, because the adapter counts a null list as zero items.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.adapter.decoration.SpacesItemDecoration;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.bean.user.GetVipCenter;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.user.UserVipEntity;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyVipMembershipViewHolder extends RecyclerView.ViewHolder {
    private TextView mTvTitle;
    private TextView mTvPrivilege;
    private List<GetVipCenter.VipPrivileges> mVipPrivileges;
    private RecyclerView mRecyclerView;
    private MyVipMembershipAdapter mAdapter;
    /**
     * Kept for opening the privilege page and for the image alpha setting applied to item icons.
     */
    private Context mContext;
    private OnItemClickListener mClickListener;

    public MyVipMembershipViewHolder(View itemView, String title, boolean isScrollVertical) {
        super(itemView);
        mContext = itemView.getContext();
        mRecyclerView = itemView.findViewById(R.id.recycler_view);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvPrivilege = itemView.findViewById(R.id.tv_privilege);
        SpacesItemDecoration itemDecoration;
        // The flag fixes the layout for this holder's lifetime; bindView never changes the layout
        // manager.
        if (isScrollVertical) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
            itemDecoration = new SpacesItemDecoration(ScreenUtils.dpToPx(4.0f), ScreenUtils.dpToPx(24.0f), false);
            mRecyclerView.setLayoutManager(gridLayoutManager);
        } else {
            // 0: horizontal orientation
            MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(itemView.getContext(), 0, false);
            itemDecoration = new SpacesItemDecoration(ScreenUtils.dpToPx(10.0f), 0);
            mRecyclerView.setLayoutManager(linearLayoutManager);
        }
        // Added only here, so rebinding a recycled holder does not stack extra decorations.
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new MyVipMembershipAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The title comes from the constructor, so every entity bound later shares this title.
        mTvTitle.setText(title);
    }

    public void bindView(UserVipEntity userVipEntity, OnItemClickListener clickListener) {
        mVipPrivileges = userVipEntity.getVipPrivileges();
        VipBean vipBean = userVipEntity.getVipBean();
        if (null != vipBean) {
            // Only these two status values replace the privilege label; for other statuses, or a
            // null VipBean, the text stays as the layout or an earlier bind left it.
            if (vipBean.getVipStatus() == 0 || vipBean.getVipStatus() == 2) {
                mTvPrivilege.setText(R.string.str_user_vip_privilege);
            }
        }
        // The URL is read at click time from the entity of this bind; a later bind replaces the
        // listener.
        mTvPrivilege.setOnClickListener((v) -> {
            String url = userVipEntity.getPrivilegeUrl();
            MHRWebActivity.openActivity(mContext, url);
        });
        mClickListener = clickListener;
        // A full refresh is needed because the whole list reference was swapped, not single items.
        mAdapter.notifyDataSetChanged();
    }

    public class MyVipMembershipAdapter extends RecyclerView.Adapter<MyVipGiftBagItemViewHolder> {

        @Override
        public int getItemCount() {
            // Guards the window before the first bindView, when no list has been stored yet.
            return null == mVipPrivileges ? 0 : mVipPrivileges.size();
        }

        @Override
        public void onBindViewHolder(@NotNull MyVipGiftBagItemViewHolder holder, int position) {
            // Reads the shared field, so it always shows the list from the most recent bindView.
            holder.bindView(mVipPrivileges.get(position), position);
        }

        @NotNull
        @Override
        public MyVipGiftBagItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
            return new MyVipGiftBagItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_gift_bag, parent, false));
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, and RecyclerView only reuses holders of a
            // matching type, so an item holder is never reused for a different position.
            return position;
        }
    }

    public class MyVipGiftBagItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle;
        private SimpleDraweeView mImgView;
        private TextView mTvContent;
        private TextView mTvAction;
        private View mRoot;
        private int[] mImgRes = {R.mipmap.vip_gift_bag_1, R.mipmap.vip_gift_bag_2,
                R.mipmap.vip_gift_bag_3, R.mipmap.vip_gift_bag_4, R.mipmap.vip_gift_bag_5,
                R.mipmap.vip_gift_bag_6};

        public MyVipGiftBagItemViewHolder(View itemView) {
            super(itemView);
            mRoot = itemView;
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mImgView = itemView.findViewById(R.id.img_icon);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mTvAction = itemView.findViewById(R.id.tv_action);
        }

        /**
         * position must index mVipPrivileges; when the icon URL is empty it picks from mImgRes in turn.
         */
        public void bindView(GetVipCenter.VipPrivileges vipPrivileges, int position) {
            SystemModeImageViewConfig.applyDefaultImageAlpha(mContext, mImgView);
            // For example, position 7 with an empty URL gives 7 % 6 = 1, the second bundled image.
            if(TextUtils.isEmpty(vipPrivileges.getIconUrl())){
                // Fallback icons come only from the six bundled images, so positions beyond 5
                // reuse them in turn.
                mImgView.setImageResource(mImgRes[position % mImgRes.length]);
            }else {
                mImgView.setImageURI(Uri.parse(vipPrivileges.getIconUrl()));
            }
            mTvTitle.setText(vipPrivileges.getTitle());
            mTvContent.setText(vipPrivileges.getContent());
            String actionText = vipPrivileges.getButtoncontent();
            mTvAction.setText(actionText);
            // A value of 0 marks the button inactive; any other value makes the item clickable.
            boolean isIneffective = (vipPrivileges.getButtonIsEffective() == 0);
            if (isIneffective) {
                // Clearing the listener stops a recycled holder from keeping an earlier active
                // item's click action.
                mRoot.setOnClickListener(null);
                mTvAction.setBackgroundResource(R.drawable.shape_d2d1d1_r16);
            } else {
                mTvAction.setBackgroundResource(R.drawable.gradient_ffb850_ff7473_r16);
                mRoot.setOnClickListener((v) -> {
                    // mClickListener is read when clicked, so a listener passed in a later
                    // bindView takes effect without rebinding items, and a null one makes the
                    // click do nothing.
                    if(null != mClickListener) {
                        mClickListener.onVipPrivilegeClick(vipPrivileges);
                    }
                });
            }
        }
    }

    /**
     * Implemented by the owner of this holder to handle taps on active privilege items.
     */
    public interface OnItemClickListener {
        void onVipPrivilegeClick(GetVipCenter.VipPrivileges vipPrivileges);
    }
}
