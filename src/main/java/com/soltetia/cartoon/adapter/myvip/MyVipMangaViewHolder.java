/*
 * Shows a titled, horizontally scrolling list of VIP manga covers, with a link to the full VIP
 * column and taps that open a manga's detail screen. Each bindView builds a fresh MangaAdapter
 * from the given list and scrolls the list to the offset stored in the MyVipEntity. The scroll
 * listener writes the offset back into that entity whenever scrolling comes to rest. Because the
 * offset lives in the entity rather than the holder, a rebound holder returns to where the user
 * left that row. Cover size is worked out once per adapter from the screen width.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ColumnActivity;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetTopVipMangaBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.HorizontalListView;
import com.soltetia.cartoon.common.view.VerticalMangaView;
import com.soltetia.cartoon.common.view.VerticalMangaViewDescriptor;
import com.soltetia.cartoon.entity.MyVipEntity;

import java.util.ArrayList;

/*
 * 内容：VIP漫画ViewHolder
 */
@Deprecated
public class MyVipMangaViewHolder extends RecyclerView.ViewHolder {
    private HorizontalListView mHlistView;
    private TextView mTitle;
    private MangaAdapter mAdapter;
    private TextView mVipMangaTv;


    public MyVipMangaViewHolder(View itemView) {
        super(itemView);
        mTitle = itemView.findViewById(R.id.tv_title);
        mHlistView = itemView.findViewById(R.id.hlv_manga_arr);
        mVipMangaTv = itemView.findViewById(R.id.tv_vip_mangas);
    }

    public void bindView(String title, ArrayList<GetTopVipMangaBean.Manga> mangas,final MyVipEntity entity) {
        mTitle.setText(StringUtils.toStringOrEmpty(title));
        // Opens the column screen with isVipManga set to 1 and the VIP manga title as the title
        // extra.
        mVipMangaTv.setOnClickListener(new View.OnClickListener() {
             @Override
            public void onClick(View v) {
                 if (itemView != null && itemView.getContext() != null){
                     Intent intent = new Intent(itemView.getContext(),ColumnActivity.class);
                     intent.putExtra("isVipManga",1);
                     intent.putExtra("title",itemView.getContext().getString(R.string.str_my_vip_layout_vip_manga_title));
                     itemView.getContext().startActivity(intent);
                 }
             }
        });

        // 数据
        mAdapter = new MangaAdapter();
        // A new adapter is made on every bind, so item sizes are recomputed and the items come
        // from this call's mangas.
        mAdapter.replaceItems(mangas);

        // 设置
        mHlistView.setAdapter(mAdapter);
        mHlistView.setNeedDisallowFatherIntercept(true);

        // Scrolls back to the offset last saved in this entity.
        mHlistView.scrollToX(entity.getHlsCurrentX());

        // 监听滚动回调 ,记录当前一slide
        mHlistView.setOnScrollStateChangedListener(new HorizontalListView.OnScrollStateChangedListener() {
            @Override
            public void onScrollStateChanged(ScrollState scrollState) {
                // Only the idle state is saved, so the entity holds where scrolling came to rest
                // rather than every intermediate position.
                if (ScrollState.SCROLL_STATE_IDLE.ordinal() == scrollState.ordinal()) {
                    entity.setHlsCurrentX(mHlistView.getCurrentX());
                }
            }
        });

        // 单击事件
        mHlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside the adapter's range are ignored, so a click that no longer
                // matches an item does nothing.
                if (mAdapter == null || position >= mAdapter.getCount() || position < 0) {
                    return;
                }
                 GetTopVipMangaBean.Manga vipManga = mAdapter.getItem(position);
                if (itemView != null && itemView.getContext() != null){
                    Intent intent = new Intent(itemView.getContext(), DetailActivity.class);
                    // Passes the manga id under the key mangaId.
                    intent.putExtra("mangaId", vipManga.getMangaId());
                    itemView.getContext().startActivity(intent);
                }
            }
        });
    }

    // VipManga 漫画适配器
    public class MangaAdapter extends AdapterBase<GetTopVipMangaBean.Manga> {

        private int itemWidth = 0;
        private int itemHeight = 0;
        public MangaAdapter() {
            // Three covers share the screen width minus space_39. For example, a 1080px screen
            // with space_39 at 117px gives (1080 - 117) / 3 = 321px wide, with integer division
            // dropping any remainder.
            itemWidth = (ManhuarenApplication.getScreenWidth() - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_39)) / 3;
            // Height is the width divided by 0.75, so the 321px example becomes 428px tall, a 3:4
            // cover.
            itemHeight = (int) (itemWidth / 0.75f); // 图片宽高0.75
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflated rows keep their holder in the view tag, so recycled convertViews skip
            // findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_column_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final GetTopVipMangaBean.Manga tabManga = getItem(position);
            VerticalMangaView view = viewHolder.mangaView;
            VerticalMangaViewDescriptor descriptor = view.getDescriptor();
            descriptor.setPosition(tabManga.getMangaId());
            descriptor.setTitle(tabManga.getMangaName());
            descriptor.setCoverUrl(tabManga.getMangaCoverimageUrl());
            // Finished series show the over label; others show the update prefix followed by the
            // newest content text.
            if (tabManga.getMangaIsOver() == 1) {
                descriptor.setTags(ManhuarenApplication.getInstance().getString(R.string.str_column_over));
            } else {
                descriptor.setTags(ManhuarenApplication.getInstance().getString(R.string.str_b_update) + tabManga.getMangaNewestContent());
            }
            descriptor.setHeight(itemHeight);
            descriptor.setWidth(itemWidth);
            descriptor.setBadgeType(tabManga.getMangaLogoType());
            view.setDescriptor(descriptor);
            view.refresh();
            // The cast requires the manga view to sit in a RelativeLayout in lv_column_item; any
            // other parent throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.mangaView.getLayoutParams();
            // Both branches set margins because a recycled view may carry the other case's margin.
            // Only the first cover sits flush left, and every later cover gets a space_10 gap.
            if(position==0)  layoutParams.setMargins(0, 0, 0, 0);
            else layoutParams.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10),0, 0, 0);
            viewHolder.mangaView.setLayoutParams(layoutParams);
            return convertView;
        }

        /**
         * Used only as a holder stored in the view tag, not by a RecyclerView.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private VerticalMangaView mangaView;

            public ViewHolder(View itemView) {
                super(itemView);
                this.mangaView = itemView.findViewById(R.id.mangaview);
            }

        }

    }

}
