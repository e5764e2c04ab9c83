/*
 * Shows a titled section of VIP comics as a nested RecyclerView inside one row of an outer list.
 * The constructor picks a three-column grid or a horizontal strip, adds spacing and an inner
 * MyVipPreAdapter, and sets the title. bindView then stores the entity's comic list in the
 * vipFreeMangas field and refreshes the inner adapter. MyVipPreAdapter and MyPreViewHolder are
 * inner classes, so they read that field and mContext from the enclosing holder, and bindView must
 * run before the inner list can show anything. Tapping a cover opens that comic's detail screen,
 * and tapping the title row follows the entity's route.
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
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.adapter.decoration.SpacesItemDecoration;
import com.soltetia.cartoon.bean.user.GetTopicByPayTypeBean;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.user.UserVipEntity;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyVipPreViewHolder extends RecyclerView.ViewHolder{
    private Context mContext;
    private List<GetTopicByPayTypeBean.VipManga> vipFreeMangas;
    /**
     * Title row of the section; bindView replaces its click listener on each call.
     */
    private RelativeLayout mReTitle;

    public MyVipPreViewHolder(View itemView, String title) {
        this(itemView, title,true);
    }

    public MyVipPreViewHolder(View itemView, String title, boolean isExclusive) {
        this(itemView, title,isExclusive,true);
    }

    /**
     * isExclusive chooses a 3-column grid with 16dp spacing on both axes; otherwise it chooses a
     * horizontal strip with 8dp gaps. showTitle can only make the more icon visible and never
     * hides it, so false keeps whatever visibility the layout gives it.
     */
    public MyVipPreViewHolder(View itemView, String title, boolean isExclusive, boolean showTitle) {
        super(itemView);
        mContext = itemView.getContext();
        mReTitle = itemView.findViewById(R.id.rl_title);
        RecyclerView mRvTopic = itemView.findViewById(R.id.recycler_view);
        TextView mTvTitleName = itemView.findViewById(R.id.tv_title);
        View mTvTitle = itemView.findViewById(R.id.iv_more);
        RecyclerView.ItemDecoration itemDecoration;
        if (isExclusive) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
            itemDecoration = new SpacesItemDecoration(ScreenUtils.dp2px(16),ScreenUtils.dp2px(16),true);
            mRvTopic.setLayoutManager(gridLayoutManager);
        }else {
            MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
            itemDecoration = new SpacesItemDecoration(ScreenUtils.dp2px(8),0);
            mRvTopic.setLayoutManager(linearLayoutManager);
        }
        mRvTopic.addItemDecoration(itemDecoration);
        mRvTopic.setAdapter(new MyVipPreAdapter());
        // The cast requires the recycler's parent to be a RelativeLayout. Both side margins are
        // set to 16dp on the existing params object.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRvTopic.getLayoutParams();
        int v = ScreenUtils.dp2px(16);
        layoutParams.setMarginStart(v);
        layoutParams.setMarginEnd(v);
        mTvTitleName.setText(title);
        if (showTitle){
            mTvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void bindView(final UserVipEntity entity) {
        // The inner adapter reads this field on every count and bind, so the new list shows only
        // after the notify that follows. A null list shows zero items.
        vipFreeMangas = entity.getVipFreeMangas();
        ((RecyclerView) itemView.findViewById(R.id.recycler_view)).getAdapter().notifyDataSetChanged();
        // The listener captures this entity, so a later bind with another entity replaces the
        // route.
        mReTitle.setOnClickListener(v -> RouterUtil.route(mContext, entity.getRouteUrl(), entity.getRouteParams()));
    }

    public class MyVipPreAdapter extends RecyclerView.Adapter<MyPreViewHolder>{

        @Override
        public int getItemCount() {
            // A null list reports zero items, so RecyclerView never calls onBindViewHolder for it.
            if (vipFreeMangas == null) return 0;
            return vipFreeMangas.size();
        }

        @Override
        public void onBindViewHolder(MyPreViewHolder holder, int position) {
            // The position is within range because getItemCount reads the same field.
            GetTopicByPayTypeBean.VipManga vipFreeManga = vipFreeMangas.get(position);
            holder.bindView(vipFreeManga);
        }

        @NotNull
        @Override
        public MyPreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_exclusive, parent, false);
            return new MyPreViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            // Each position reports its own view type, so RecyclerView's pool only gives a
            // recycled holder back to the same position.
            return position;
        }
    }

    public class MyPreViewHolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView mImgView;
        private TextView mTvName;

        public MyPreViewHolder(View itemView) {
            super(itemView);
            mImgView = itemView.findViewById(R.id.img_icon);
            mTvName = itemView.findViewById(R.id.tv_name);
        }

        public void bindView(final GetTopicByPayTypeBean.VipManga vipManga) {
            mTvName.setText(vipManga.getMangaName());
            SystemModeImageViewConfig.applyViewAlpha(mContext, mImgView);
            mImgView.setImageURI(Uri.parse(vipManga.getMangaCoverimageUrl()));
            // The id is parsed only when the cover is tapped, so a non-numeric id throws
            // NumberFormatException at tap time, not at bind time.
            mImgView.setOnClickListener(v -> DetailActivity.intoActivity(mContext, Integer.parseInt(vipManga.getMangaId())));
            // three covers per row, 3:4 aspect ratio
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImgView.getLayoutParams();
            // Worked example: on a 1080px screen where 63dp is 189px, the width is (1080 - 189) /
            // 3 = 297 and the height is 297 / 0.75 = 396.
            layoutParams.width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(63))/3;
            layoutParams.height = (int) (layoutParams.width/0.75f);
            mImgView.setLayoutParams(layoutParams);
        }
    }

}
