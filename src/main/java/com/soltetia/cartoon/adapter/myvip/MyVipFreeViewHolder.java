/*
 * Shows a titled strip of VIP manga covers inside an outer list, either as a three-column grid or
 * as a single horizontal row. The constructor picks the layout manager and spacing once and
 * attaches one inner adapter. bindView later swaps in the entity's manga list and asks that
 * adapter to redraw. The inner adapter and its item holders read the outer holder's list and
 * context directly, so the strip shows nothing until bindView has run. Tapping the title row
 * routes by the entity's route type and params, and tapping a cover opens the detail screen.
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

/*
 * 内容：首页Vip免费区域ViewHolder
 */
public class MyVipFreeViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    /**
     * Shared with the inner adapter. It stays null until bindView runs, and the adapter counts
     * null as zero items.
     */
    private List<GetTopicByPayTypeBean.VipManga> vipFreeMangas;
    private RelativeLayout mReTitle;

    /**
     * Defaults to a horizontal row with the more icon shown.
     */
    public MyVipFreeViewHolder(View itemView, String title) {
        this(itemView, title, false);
    }

    public MyVipFreeViewHolder(View itemView, String title, boolean isGrid) {
        this(itemView, title, isGrid, true);
    }

    public MyVipFreeViewHolder(View itemView, String title, boolean isGrid, boolean isMore) {
        super(itemView);

        this.mContext = itemView.getContext();

        mReTitle = itemView.findViewById(R.id.rl_title);
        RecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);
        TextView titleTv = itemView.findViewById(R.id.tv_title);
        View ivMore = itemView.findViewById(R.id.iv_more);

        SpacesItemDecoration decoration;
        // Grid mode puts three covers in each row; otherwise the covers scroll sideways in one
        // row.
        if (isGrid) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
            decoration = new SpacesItemDecoration(ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(10.0F), false);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
            decoration = new SpacesItemDecoration(ScreenUtils.dpToPx(8.0F), 0);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(new MyVipFreeAdapter());

        titleTv.setText(title);
        // This only ever turns the more icon on. When isMore is false the icon keeps whatever
        // visibility the layout gives it.
        if (isMore){
            ivMore.setVisibility(View.VISIBLE);
        }
    }

    public void bindView(UserVipEntity entity) {
        // The list must be assigned before notifyDataSetChanged, because the adapter reads this
        // field when it recounts and rebinds.
        vipFreeMangas = entity.getVipMangas();
        ((RecyclerView) itemView.findViewById(R.id.recycler_view)).getAdapter().notifyDataSetChanged();
        // The listener is replaced on every bind, so the title always routes with the current
        // entity's route data.
        mReTitle.setOnClickListener(v -> RouterUtil.navigate(mContext, entity.getRouteType(), entity.getRouteParams()));
    }

    public class MyVipFreeAdapter extends RecyclerView.Adapter<MyFreeViewHolder> {
        @NotNull
        @Override
        public MyFreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyFreeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_exclusive, parent, false));
        }

        @Override
        public void onBindViewHolder(MyFreeViewHolder holder, int position) {
            holder.bindView(vipFreeMangas.get(position), position);
        }

        @Override
        public int getItemCount() {
            if (null == vipFreeMangas) {
                return 0;
            } else {
                return vipFreeMangas.size();
            }
        }

        /**
         * Returning the position gives every item its own view type, so a holder created for one
         * position is only rebound at that same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    public class MyFreeViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mTvName;
        private SimpleDraweeView mImgView;

        public MyFreeViewHolder(View itemView) {
            super(itemView);

            mItemView = itemView;
            mImgView = itemView.findViewById(R.id.img_icon);
            mTvName = itemView.findViewById(R.id.tv_name);
        }

        public void bindView(GetTopicByPayTypeBean.VipManga vipManga, int position) {
            // The first cover gets a 16dp left margin. Because each position has its own view
            // type, that holder keeps the margin, while other items reapply their own current
            // params.
            if (0 == position){
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = ScreenUtils.dpToPx(16.0F);
                mItemView.setLayoutParams(layoutParams);
            } else {
                mItemView.setLayoutParams(itemView.getLayoutParams());
            }

            mTvName.setText(vipManga.getMangaName());
            SystemModeImageViewConfig.applyDefaultImageAlpha(mContext, mImgView);
            mImgView.setImageURI(Uri.parse(vipManga.getMangaCoverimageUrl()));
            // The manga id string is parsed to an int at click time, and a non-numeric id throws
            // NumberFormatException.
            mImgView.setOnClickListener(v -> DetailActivity.intoActivity(mContext, Integer.parseInt(vipManga.getMangaId())));
        }
    }
}
