/*
 * Feeds a RecyclerView home feed from a flat list of HomeThemeEntity items, each item being one
 * row. getItemViewType returns the entity's own view type, and onCreateViewHolder compares that
 * value with the ITEM_TYPE ordinals to pick a layout and holder class. onBindViewHolder then
 * branches on the holder class and fills the row from the entity's manga theme (title and one-,
 * two- or three-cover rows) or rank theme (rank row). The head row gets a fixed list of notices,
 * and the more row binds nothing. Cover rows size each VerticalMangaView from the screen width, so
 * every row of one kind has the same size.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.VerticalMangaView;
import com.soltetia.cartoon.common.view.VerticalMangaViewDescriptor;
import com.soltetia.cartoon.common.view.VerticalTextView;
import com.soltetia.cartoon.entity.HomeMangaThemeEntity;
import com.soltetia.cartoon.entity.HomeRankThemeEntity;
import com.soltetia.cartoon.entity.HomeThemeEntity;

import java.util.ArrayList;

@Deprecated
public class HRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds, matched by ordinal against HomeThemeEntity.getViewType, so TYPE_HEAD is 0 and
     * TYPE_RANK is 7; reordering or inserting constants changes which layout a stored view type
     * inflates.
     */
    public static enum ITEM_TYPE {
        TYPE_HEAD,

        TYPE_MANGA_TITLE,  // manga区域标题

        TYPE_ONE_MANGAVIEW,

        TYPE_TWO_MANGAVIEW,

        TYPE_THREE_MANGAVIEW,

        TYPE_MORE,  //更多区域.

        TYPE_RANK_TITLE,//排行标题

        TYPE_RANK // 排行

    }

    /**
     * Holds the scrolling notice view of the head row.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {

        private VerticalTextView notice;

        public HeadViewHolder(View itemView) {

            super(itemView);
            notice = itemView.findViewById(R.id.tv_notice);
        }

    }


    /**
     * Holds the icon and text of a manga section title row.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView icon;
        private TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_content);

        }
    }

    /**
     * Holds the single full-width cover of a one-manga row; the two- and three-manga holders below
     * repeat the pattern with ids mangaview2 and mangaview3.
     */
    public static class OneMangaViewHolder extends RecyclerView.ViewHolder {

        private VerticalMangaView mangaView1;

        public OneMangaViewHolder(View itemView) {

            super(itemView);
            mangaView1 = (VerticalMangaView) itemView.findViewById(R.id.mangaview1);

        }
    }


    public static class TwoMangaViewHolder extends RecyclerView.ViewHolder {

        private VerticalMangaView mangaView1;
        private VerticalMangaView mangaView2;


        public TwoMangaViewHolder(View itemView) {

            super(itemView);
            mangaView1 = (VerticalMangaView) itemView.findViewById(R.id.mangaview1);
            mangaView2 = (VerticalMangaView) itemView.findViewById(R.id.mangaview2);

        }
    }


    public static class ThreeMangaViewHolder extends RecyclerView.ViewHolder {

        private VerticalMangaView mangaView1;
        private VerticalMangaView mangaView2;
        private VerticalMangaView mangaView3;


        public ThreeMangaViewHolder(View itemView) {

            super(itemView);
            mangaView1 = (VerticalMangaView) itemView.findViewById(R.id.mangaview1);
            mangaView2 = (VerticalMangaView) itemView.findViewById(R.id.mangaview2);
            mangaView3 = (VerticalMangaView) itemView.findViewById(R.id.mangaview3);

        }
    }


    public static class MoreViewHolder extends RecyclerView.ViewHolder {

        private TextView more;


        public MoreViewHolder(View itemView) {

            super(itemView);
            more = (TextView) itemView.findViewById(R.id.tv_more);

        }
    }

    /**
     * Holds the rank section banner, whose size is set at bind time, and its more icon.
     */
    public static class RankTitleViewHolder extends RecyclerView.ViewHolder {

        private ImageView bg;
        private ImageView more;

        public RankTitleViewHolder(View itemView) {

            super(itemView);

            bg = itemView.findViewById(R.id.iv_bg);
            more = (ImageView) itemView.findViewById(R.id.iv_more);

        }
    }


    /**
     * Holds one ranking entry: cover, name, description, update text and a rank badge.
     */
    public static class RankViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView mangaCover;//漫画封面;

        private TextView mangaName;//漫画名字

        private TextView mangaContent;//漫画描述

        private TextView mangaUpdate;//漫画更新到

        private ImageView rank;

        public RankViewHolder(View itemView) {

            super(itemView);

            mangaCover = itemView.findViewById(R.id.iv_manga_conver);
            mangaName = itemView.findViewById(R.id.tv_manga_name);
            mangaContent = itemView.findViewById(R.id.tv_manga_content);
            mangaUpdate = itemView.findViewById(R.id.tv_manga_update);
            rank = itemView.findViewById(R.id.iv_rank);
        }
    }

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;

    /**
     * Backing list read by getItemCount, getItemViewType and onBindViewHolder; it is created here
     * and only emptied by clear, never replaced.
     */
    private ArrayList<HomeThemeEntity> mList = new ArrayList<HomeThemeEntity>();


    /**
     * The inflater is built once from the given context and reused by every onCreateViewHolder
     * call.
     */
    public HRecommendAdapter(Context mContext) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Adds to the end without calling any notify method, so the RecyclerView shows the new rows
     * only after the caller notifies it; a null argument makes ArrayList.addAll throw
     * NullPointerException.
     */
    public void append(ArrayList<HomeThemeEntity> list) {
        mList.addAll(list);
    }

    /**
     * Empties the list in place, again without notifying the RecyclerView.
     */
    public void clear() {
        if (this.mList != null)
            mList.clear();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the entity at that position; -1 is returned only for
        // an empty list and matches none of the ordinals.
        if (mList != null && mList.size() != 0) {

            return mList.get(position).getViewType();
        }
        return -1;
    }

    /**
     * Returns the live backing list, so edits made through it change what the adapter binds.
     */
    public ArrayList<HomeThemeEntity> getList() {
        return mList;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewholder,  int position) {

        // Fetched for every row even though the head and more branches do not read it.
        HomeThemeEntity homeThemeEntity = mList.get(position);

        if (viewholder instanceof HRecommendAdapter.HeadViewHolder) {

           HRecommendAdapter.HeadViewHolder viewHolder = (HRecommendAdapter.HeadViewHolder) viewholder;

            // A new list of eight fixed strings is built on every bind of the head row and handed
            // to the notice view.
            ArrayList<String> mTextList = new ArrayList<String>();

            mTextList.add("公告1");
            mTextList.add("公告2");
            mTextList.add("公告3");
            mTextList.add("公告4");
            mTextList.add("公告5");
            mTextList.add("公告6");
            mTextList.add("公告7");
            mTextList.add("公告8");

            viewHolder.notice.setTextList(mTextList);
            // Tapping a notice only writes a debug log line; the position argument is not used.
            viewHolder.notice.setOnItemClickListener(new VerticalTextView.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Logger.debug("onItemClick===================");
                }
            });

        } else if (viewholder instanceof HRecommendAdapter.TitleViewHolder){

            final HRecommendAdapter.TitleViewHolder viewHolder = (HRecommendAdapter.TitleViewHolder)viewholder;
            // nonNull is applied before Uri.parse so a null icon string is not passed to it.
            viewHolder.icon.setImageURI(Uri.parse(StringUtils.nonNull(homeThemeEntity.getMangaTheme().getIcon())));
            viewHolder.title.setText(StringUtils.nonNull(StringUtils.nonNull(homeThemeEntity.getMangaTheme().getTitle())));

        }else if (viewholder instanceof HRecommendAdapter.MoreViewHolder){

            // 更多区域无需绑定数据

        }else if(viewholder instanceof  HRecommendAdapter.ThreeMangaViewHolder){


            // Three covers share the screen width less the space_40 dimension, and height is width
            // divided by 0.75; with a 1080 px width and a 40 px dimension, width is (1080 - 40) /
            // 3 = 346 and height is (int) (346 / 0.75) = 461.
            int itemWidth=(ManhuarenApplication.getWidth() - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_40)) / 3;
            int itemHeight = (int) ((float)itemWidth / (float)(0.75));

            HRecommendAdapter.ThreeMangaViewHolder viewHolder = (HRecommendAdapter.ThreeMangaViewHolder) viewholder;

            // The view's own descriptor is fetched, overwritten and set back before refresh, so
            // every field is rewritten on each bind and a recycled holder keeps nothing from its
            // previous row. The theme must have at least three items, since indexes 0, 1 and 2 are
            // read and a shorter list throws IndexOutOfBoundsException.
            final VerticalMangaViewDescriptor mangaView1 = viewHolder.mangaView1.getDescriptor();

            mangaView1.setMangaId(homeThemeEntity.getMangaTheme().getItems().get(0).getMangaId());
            mangaView1.setMangaName(homeThemeEntity.getMangaTheme().getItems().get(0).getMangaName());
            mangaView1.setMangaCover(homeThemeEntity.getMangaTheme().getItems().get(0).getMangaCover());
            mangaView1.setMangaAuthor(homeThemeEntity.getMangaTheme().getItems().get(0).getMangaAuthor());

            mangaView1.setHeight(itemHeight);
            mangaView1.setWidth(itemWidth);

            viewHolder.mangaView1.setDescriptor(mangaView1);
            viewHolder.mangaView1.refresh();


            final VerticalMangaViewDescriptor mangaView2 = viewHolder.mangaView2.getDescriptor();

            mangaView2.setMangaId(homeThemeEntity.getMangaTheme().getItems().get(1).getMangaId());
            mangaView2.setMangaName(homeThemeEntity.getMangaTheme().getItems().get(1).getMangaName());
            mangaView2.setMangaCover(homeThemeEntity.getMangaTheme().getItems().get(1).getMangaCover());
            mangaView2.setMangaAuthor(homeThemeEntity.getMangaTheme().getItems().get(1).getMangaAuthor());

            mangaView2.setHeight(itemHeight);
            mangaView2.setWidth(itemWidth);

            viewHolder.mangaView2.setDescriptor(mangaView2);
            viewHolder.mangaView2.refresh();

            final VerticalMangaViewDescriptor mangaView3 = viewHolder.mangaView3.getDescriptor();

            mangaView3.setMangaId(homeThemeEntity.getMangaTheme().getItems().get(2).getMangaId());
            mangaView3.setMangaName(homeThemeEntity.getMangaTheme().getItems().get(2).getMangaName());
            mangaView3.setMangaCover(homeThemeEntity.getMangaTheme().getItems().get(2).getMangaCover());
            mangaView3.setMangaAuthor(homeThemeEntity.getMangaTheme().getItems().get(2).getMangaAuthor());

            mangaView3.setHeight(itemHeight);
            mangaView3.setWidth(itemWidth);

            viewHolder.mangaView3.setDescriptor(mangaView3);
            viewHolder.mangaView3.refresh();




        }else if(viewholder instanceof  HRecommendAdapter.TwoMangaViewHolder){


            // Two covers share the screen width less space_30, and height keeps a 122:172 ratio in
            // integer math, multiplying before dividing; a width of 525 gives 525 * 122 / 172 =
            // 372. Items must hold at least two entries.
            int itemWidth=(ManhuarenApplication.getScreenWidth() - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_30)) / 2;
            int itemHeight = itemWidth*122/172;

            HRecommendAdapter.TwoMangaViewHolder viewHolder = (HRecommendAdapter.TwoMangaViewHolder) viewholder;

            final VerticalMangaViewDescriptor mangaView1 = viewHolder.mangaView1.getDescriptor();

            mangaView1.setMangaId(homeThemeEntity.getMangaTheme().getItems().get(0).getMangaId());
            mangaView1.setMangaName(homeThemeEntity.getMangaTheme().getItems().get(0).getMangaName());
            mangaView1.setMangaCover(homeThemeEntity.getMangaTheme().getItems().get(0).getMangaCover());
            mangaView1.setMangaAuthor(homeThemeEntity.getMangaTheme().getItems().get(0).getMangaAuthor());

            mangaView1.setHeight(itemHeight);
            mangaView1.setWidth(itemWidth);

            viewHolder.mangaView1.setDescriptor(mangaView1);
            viewHolder.mangaView1.refresh();

            final VerticalMangaViewDescriptor mangaView2 = viewHolder.mangaView2.getDescriptor();

            mangaView2.setMangaId(homeThemeEntity.getMangaTheme().getItems().get(1).getMangaId());
            mangaView2.setMangaName(homeThemeEntity.getMangaTheme().getItems().get(1).getMangaName());
            mangaView2.setMangaCover(homeThemeEntity.getMangaTheme().getItems().get(1).getMangaCover());
            mangaView2.setMangaAuthor(homeThemeEntity.getMangaTheme().getItems().get(1).getMangaAuthor());

            mangaView2.setHeight(itemHeight);
            mangaView2.setWidth(itemWidth);

            viewHolder.mangaView2.setDescriptor(mangaView2);
            viewHolder.mangaView2.refresh();

        }else if(viewholder instanceof  HRecommendAdapter.OneMangaViewHolder){


            // One cover spans the full screen width with a 164:375 height ratio; 1080 gives 1080 *
            // 164 / 375 = 472.
            int itemWidth=ManhuarenApplication.getScreenWidth();
            int itemHeight = itemWidth*164/375;

            HRecommendAdapter.OneMangaViewHolder viewHolder = (HRecommendAdapter.OneMangaViewHolder) viewholder;

            final VerticalMangaViewDescriptor mangaView = viewHolder.mangaView1.getDescriptor();

            mangaView.setMangaId(homeThemeEntity.getMangaTheme().getItems().get(0).getMangaId());
            mangaView.setMangaName(homeThemeEntity.getMangaTheme().getItems().get(0).getMangaName());
            mangaView.setMangaCover(homeThemeEntity.getMangaTheme().getItems().get(0).getMangaCover());
            mangaView.setMangaAuthor(homeThemeEntity.getMangaTheme().getItems().get(0).getMangaAuthor());

            mangaView.setHeight(itemHeight);
            mangaView.setWidth(itemWidth);

            // Only the one-manga row sets the full-width flag on its descriptor.
            mangaView.setFullWidth(true);

            viewHolder.mangaView1.setDescriptor(mangaView);
            viewHolder.mangaView1.refresh();

        }else if(viewholder instanceof HRecommendAdapter.RankTitleViewHolder){


         final   HRecommendAdapter.RankTitleViewHolder viewHolder = (HRecommendAdapter.RankTitleViewHolder)viewholder;

            // The cast needs the banner's parent to be a RelativeLayout, or it throws
            // ClassCastException. Height keeps a 198:1125 ratio of the width, so 1080 gives 1080 *
            // 198 / 1125 = 190.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.bg.getLayoutParams();
            lp.width = ManhuarenApplication.getWidth();
            lp.height = ManhuarenApplication.getWidth()*198/1125;
            viewHolder.bg.setLayoutParams(lp);

        }else if(viewholder instanceof  HRecommendAdapter.RankViewHolder){

            HRecommendAdapter.RankViewHolder viewHolder = (HRecommendAdapter.RankViewHolder)viewholder;

            // Only the first rank item is read, so the rank theme must hold at least one entry,
            // and the badge is always the first-place icon.
            viewHolder.mangaCover.setImageURI(Uri.parse(StringUtils.nonNull(homeThemeEntity.getRankTheme().getItems().get(0).getCoverUrl())));
            viewHolder.mangaName.setText(StringUtils.nonNull(homeThemeEntity.getRankTheme().getItems().get(0).getMangaName()));
            viewHolder.mangaContent.setText(StringUtils.nonNull(homeThemeEntity.getRankTheme().getItems().get(0).getContent()));
            // The update line is the str_update_to string followed directly by the newest content,
            // with no separator added.
            viewHolder.mangaUpdate.setText(ManhuarenApplication.getInstance().getString(R.string.str_update_to)+StringUtils.nonNull(homeThemeEntity.getRankTheme().getItems().get(0).getNewestContent()));
            viewHolder.rank.setImageResource(R.mipmap.h_icon_rank1);
            // Visibility is set on every bind so a recycled badge view is shown again.
            viewHolder.rank.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewgroup,  int viewtype) {

        // Maps each ITEM_TYPE ordinal to its layout and holder; inflating with the parent but
        // attachToRoot false gives the row the parent's layout params without adding it.
        if (viewtype==ITEM_TYPE.TYPE_HEAD.ordinal()) {

            return new HRecommendAdapter.HeadViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_head, viewgroup, false));

        } else if (viewtype==ITEM_TYPE.TYPE_MANGA_TITLE.ordinal()) {

            return new HRecommendAdapter.TitleViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_title, viewgroup, false));

        }else if (viewtype==ITEM_TYPE.TYPE_ONE_MANGAVIEW.ordinal()) {

            return new HRecommendAdapter.OneMangaViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_one_mangaview, viewgroup, false));

        }else if (viewtype==ITEM_TYPE.TYPE_TWO_MANGAVIEW.ordinal()) {

            return new HRecommendAdapter.TwoMangaViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_two_mangaview, viewgroup, false));

        }else if (viewtype==ITEM_TYPE.TYPE_THREE_MANGAVIEW.ordinal()){

            return new HRecommendAdapter.ThreeMangaViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_three_mangaview, viewgroup, false));

        }else if (viewtype==ITEM_TYPE.TYPE_MORE.ordinal()) {

            return new HRecommendAdapter.MoreViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_more, viewgroup, false));

        }else if (viewtype==ITEM_TYPE.TYPE_RANK_TITLE.ordinal()) {

            return new HRecommendAdapter.RankTitleViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_rank_title, viewgroup, false));

        }else if (viewtype==ITEM_TYPE.TYPE_RANK.ordinal()) {

            return new HRecommendAdapter.RankViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_rank, viewgroup, false));

        }
        // Reached only for a view type that matches none of the ordinals, such as the -1 from
        // getItemViewType.
        return null;
    }
}
