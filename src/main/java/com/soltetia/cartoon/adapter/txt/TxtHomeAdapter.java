/*
 * Feeds a RecyclerView home screen built from mixed sections. notifyAdapter swaps in the entry
 * list, and getItemViewType turns each entry's numeric type into an ITEM_TYPE ordinal.
 * onCreateViewHolder inflates the matching layout and holder for that ordinal, and
 * onBindViewHolder hands each holder only the part of the entry it needs. The context and child
 * FragmentManager given at construction are shared by all binds, the manager only by rank
 * sections. Every cover holder created is also collected so that onDestroy can pass teardown to
 * each of them.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.viewholder.txt.BannerHolder;
import com.soltetia.cartoon.adapter.viewholder.txt.BookSectionCoverViewHolder;
import com.soltetia.cartoon.adapter.viewholder.txt.BookSectionImageTextViewHolder;
import com.soltetia.cartoon.adapter.viewholder.txt.BookSectionSplicingViewHolder;
import com.soltetia.cartoon.adapter.viewholder.txt.MenusViewHolder;
import com.soltetia.cartoon.adapter.viewholder.txt.RankSectionViewHolder;
import com.soltetia.cartoon.adapter.viewholder.txt.RecommendSectionViewHolder;
import com.soltetia.cartoon.adapter.viewholder.txt.TopicSectionViewHolder;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.entity.txt.TxtHomeBannerEntity;
import com.soltetia.cartoon.entity.txt.TxtHomeEntity;

import java.util.ArrayList;
import java.util.List;

public class TxtHomeAdapter extends RecyclerView.Adapter {

    /**
     * These int codes equal the ordinals of ITEM_TYPE in the same order, e.g. TYPE_RANK_SECTION 6
     * and ITEM_TYPE.TYPE_RANK_SECTION.ordinal() 6. getItemViewType itself compares entity types
     * against the literals 0 to 7 and returns enum ordinals, not these constants.
     */
    public static final int TYPE_BANNER = 0;//Banner
    public static final int TYPE_MENUS = 1;//Tab菜单
    public static final int TYPE_BOOK_SECTION_COVER = 2;//主推分区
    public static final int TYPE_BOOK_SECTION_SPLICING = 3;//拼接分区
    public static final int TYPE_BOOK_SECTION_IMAGE_TEXT = 4;//图文分区
    public static final int TYPE_TOPIC_SECTION = 5;//专题活动分区
    public static final int TYPE_RANK_SECTION = 6;//排行榜分区
    public static final int TYPE_RECOMMEND_SECTION = 7;//推荐分区
    private Context context;
    /**
     * Held by reference from notifyAdapter and null until its first call, which getItemCount
     * reports as zero rows.
     */
    private List<TxtHomeEntity> list;
    private FragmentManager childFragmentManager;
    /**
     * Only the most recently created cover holder; teardown goes through mCoverViewHolders
     * instead.
     */
    private BookSectionCoverViewHolder mCoverViewHolder;
    private final List<BookSectionCoverViewHolder> mCoverViewHolders = new ArrayList<>();

    public TxtHomeAdapter(Context context, FragmentManager childFragmentManager) {
        this.context = context;
        this.childFragmentManager = childFragmentManager;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list, a negative position, a null entry and any type outside 0 to 7 all fall back
        // to the cover section, so every row still gets a holder.
        if (list == null || position < 0) {
            return ITEM_TYPE.TYPE_BOOK_SECTION_COVER.ordinal();
        }
        if (list.get(position) == null) {
            return ITEM_TYPE.TYPE_BOOK_SECTION_COVER.ordinal();
        }
        // Entity type values 0 to 7 map one-to-one onto enum ordinals in the same order, e.g. type
        // 5 gives TYPE_TOPIC_SECTION, ordinal 5.
        int type = list.get(position).getType();
        if (type == 0) {
            return ITEM_TYPE.TYPE_BANNER.ordinal();
        }
        if (type == 1) {
            return ITEM_TYPE.TYPE_MENUS.ordinal();
        }
        if (type == 2) {
            return ITEM_TYPE.TYPE_BOOK_SECTION_COVER.ordinal();
        }
        if (type == 3) {
            return ITEM_TYPE.TYPE_BOOK_SECTION_SPLICING.ordinal();
        }
        if (type == 4) {
            return ITEM_TYPE.TYPE_BOOK_SECTION_IMAGE_TEXT.ordinal();
        }
        if (type == 5) {
            return ITEM_TYPE.TYPE_TOPIC_SECTION.ordinal();
        }
        if (type == 6) {
            return ITEM_TYPE.TYPE_RANK_SECTION.ordinal();
        }
        if (type == 7) {
            return ITEM_TYPE.TYPE_RECOMMEND_SECTION.ordinal();
        }
        return ITEM_TYPE.TYPE_BOOK_SECTION_COVER.ordinal();
    }

    /**
     * Only the reference is kept, so later changes to the passed list show up on the next bind;
     * every row is redrawn with no diffing.
     */
    public void notifyAdapter(List<TxtHomeEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch is by holder class rather than by view type, and each branch reads only its own
        // section of the entry.
        if (viewHolder instanceof BannerHolder) {
            BannerHolder holder = (BannerHolder) viewHolder;
            TxtHomeBannerEntity bannerSection = list.get(position).getBannerSection();
            // With a null banner section nothing is bound, so a recycled holder keeps the views it
            // showed before.
            if (bannerSection != null) {
                int width = ManhuarenApplication.getWidth();
                // Height follows screen width at 1280:800, e.g. width 1080 gives 1080*800/1280 =
                // 675. Multiplying before dividing keeps integer precision.
                int height = width * 800 / 1280;
                if (!bannerSection.isBanner()) {
                    // Other banner sections use 375:164 instead, e.g. width 1080 gives
                    // 164*1080/375 = 472 (472.32 truncated).
                    height = 164 * width / 375;
                }
                holder.bindView(context, bannerSection, width, height);
            }
        } else if (viewHolder instanceof MenusViewHolder) {
            MenusViewHolder holder = (MenusViewHolder) viewHolder;
            holder.bindView(context, list.get(position).getMenusEntity());
        } else if (viewHolder instanceof BookSectionCoverViewHolder) {
            // Only this branch guards against a null entry, because getItemViewType routes null
            // entries to the cover type.
            if (list.get(position) != null) {
                ((BookSectionCoverViewHolder) viewHolder)
                        .bindView(context, list.get(position).getBookSection(), list.get(position).getId());
            }
        } else if (viewHolder instanceof BookSectionSplicingViewHolder) {
            ((BookSectionSplicingViewHolder) viewHolder)
                    .bindView(context, list.get(position).getBookSection(), list.get(position).getId());
        } else if (viewHolder instanceof BookSectionImageTextViewHolder) {
            ((BookSectionImageTextViewHolder) viewHolder)
                    .bindView(context, list.get(position).getBookSection(), list.get(position).getId());
        } else if (viewHolder instanceof RecommendSectionViewHolder) {
            ((RecommendSectionViewHolder) viewHolder)
                    .bindView(context, list.get(position).getRecommendSection());
        } else if (viewHolder instanceof RankSectionViewHolder) {
            ((RankSectionViewHolder) viewHolder)
                    .bindView(context, list.get(position).getRankSection(), childFragmentManager);
        } else if (viewHolder instanceof TopicSectionViewHolder) {
            ((TopicSectionViewHolder) viewHolder)
                    .bindView(context, list.get(position).getTopicSection());
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // type arrives as an ITEM_TYPE ordinal from getItemViewType. Each branch inflates without
        // attaching to viewGroup, since RecyclerView attaches the view itself.
        if (type == ITEM_TYPE.TYPE_BANNER.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_txt_home_banner, viewGroup, false);
            return new BannerHolder(view);
        } else if (type == ITEM_TYPE.TYPE_MENUS.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_txt_home_menus, viewGroup, false);
            return new MenusViewHolder(view);
        } else if (type == ITEM_TYPE.TYPE_BOOK_SECTION_COVER.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_txt_home_book_cover, viewGroup, false);
            // Every created cover holder is kept, so onDestroy reaches each of them.
            mCoverViewHolder = new BookSectionCoverViewHolder(view);
            // Holders are appended here and never removed, so the list grows with every cover
            // holder inflated.
            mCoverViewHolders.add(mCoverViewHolder);
            return mCoverViewHolder;
        } else if (type == ITEM_TYPE.TYPE_BOOK_SECTION_SPLICING.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_txt_home_book_splicing, viewGroup, false);
            return new BookSectionSplicingViewHolder(view);
        } else if (type == ITEM_TYPE.TYPE_BOOK_SECTION_IMAGE_TEXT.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_txt_home_book_image_txt, viewGroup, false);
            return new BookSectionImageTextViewHolder(view);
        } else if (type == ITEM_TYPE.TYPE_RECOMMEND_SECTION.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_txt_home_recommend_section, viewGroup, false);
            return new RecommendSectionViewHolder(view);
        } else if (type == ITEM_TYPE.TYPE_RANK_SECTION.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_txt_home_rank_section, viewGroup, false);
            return new RankSectionViewHolder(view);
        } else if (type == ITEM_TYPE.TYPE_TOPIC_SECTION.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_txt_home_topic_section, viewGroup, false);
            return new TopicSectionViewHolder(view);
        }
        return null;
    }

    /**
     * Ordinals serve as the view-type ids in both getItemViewType and onCreateViewHolder.
     * Reordering the constants changes those ids and breaks their match with the TYPE_ int
     * constants.
     */
    public enum ITEM_TYPE {
        TYPE_BANNER,
        TYPE_MENUS,
        TYPE_BOOK_SECTION_COVER,
        TYPE_BOOK_SECTION_SPLICING,
        TYPE_BOOK_SECTION_IMAGE_TEXT,
        TYPE_TOPIC_SECTION,
        TYPE_RANK_SECTION,
        TYPE_RECOMMEND_SECTION
    }

    /**
     * Passes the teardown on to every cover holder that was created.
     */
    public void onDestroy() {
        // Reaches every holder ever created, whether or not it is still attached to the
        // RecyclerView.
        for (BookSectionCoverViewHolder holder : mCoverViewHolders) {
            holder.onDestroy();
        }
    }

}
