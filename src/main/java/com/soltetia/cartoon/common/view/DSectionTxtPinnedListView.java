/*
 * Deprecated list variant of the section view: one text row per section, with an ad header above
 * the rows. initContent builds the list and ad header; loadSections then rebuilds one adapter per
 * non-empty list (words, rolls, episodes) from the descriptor's manga detail, refreshes the ad
 * when the descriptor allows it, and selects the stored section. Unlike the grid variant, sort
 * order 0 here means each list is kept reversed, and scrollToSection reverses the lists without
 * touching their reverse flags. Rows show read state and, for read sections with a promotion
 * entry, the current price and the struck-through original price.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.adview.MangaDetailAdView;
import com.soltetia.cartoon.entity.MangaSectionEntity;

import java.util.ArrayList;
import java.util.Collections;

@Deprecated
public class DSectionTxtPinnedListView extends DSectionView {
    private MyListView listView;
    private MangaDetailAdView adView;
    private View adHeadView;

    /**
     * The list stays null until the first loadSections, so scrollToSection and setSectionView
     * return early before then.
     */
    private ArrayList<MyAdapter> adapters = null;

    public DSectionTxtPinnedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DSectionTxtPinnedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DSectionTxtPinnedListView(Context context) {
        super(context);
    }

    @Override
    protected void initContent() {
        if (sectionLayout == null) {
            return;
        }

        // The inflated root must be a MyListView, or the cast fails.
        listView = (MyListView) LayoutInflater.from(context).inflate(R.layout.dview_section_list, null);
        adHeadView = LayoutInflater.from(context).inflate(R.layout.dview_head_ad, null);
        adView = adHeadView.findViewById(R.id.adview);
        // The ad header is added before any adapter is set.
        listView.addHeaderView(adHeadView);

        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Unlike the grid variant, existing children of sectionLayout are kept and its margins are
        // left alone.
        sectionLayout.addView(listView, lps);
    }

    @Override
    public void refreshSections() {
    }

    @Override
    public void scrollToSection(int sectionId) {
        // There is nothing to flip without a detail or before loadSections has built at least one
        // adapter.
        if (getDescriptor().getMangaDetail() == null || StringUtils.isListEmpty(adapters)) {
            return;
        }

        //切换排序
        if (!StringUtils.isListEmpty(getDescriptor().getMangaDetail().getMangaWords())) {
            // Each non-empty list is reversed in place while its reverse flag keeps its value, so
            // a second call restores the previous order.
            Collections.reverse(getDescriptor().getMangaDetail().getMangaWords());
        }
        if (!StringUtils.isListEmpty(getDescriptor().getMangaDetail().getMangaRolls())) {
            Collections.reverse(getDescriptor().getMangaDetail().getMangaRolls());
        }

        if (!StringUtils.isListEmpty(getDescriptor().getMangaDetail().getMangaEpisode())) {
            Collections.reverse(getDescriptor().getMangaDetail().getMangaEpisode());
        }
        // The argument becomes the stored sort order that the next loadSections reads.
        getDescriptor().setSortOrder(sectionId);
        for(MyAdapter adapter : adapters){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadSections() {
        if (getDescriptor().getMangaDetail() == null) {
            return;
        }
        if (adapters == null){
            adapters = new ArrayList<>();
        }
        adapters.clear();
        if (!StringUtils.isListEmpty(getDescriptor().getMangaDetail().getMangaWords())) {
            // With sort order 0 each list is reversed once and flagged true, and the flag stops a
            // second reversal on reload; e.g. words 1,2,3 with flag false become 3,2,1 with flag
            // true, and a reload leaves them so. Any other sort order leaves list and flag
            // untouched.
            if (getDescriptor().getSortOrder() == 0) {//正序
                if (!getDescriptor().getMangaDetail().isMangaWordReverse()) {
                    Collections.reverse(getDescriptor().getMangaDetail().getMangaWords());
                    getDescriptor().getMangaDetail().setMangaWordReverse(true);
                }
            }
            // Adapters carry no list type, so rows look the same for words, rolls and episodes.
            MyAdapter adapterWord = new MyAdapter();
            adapterWord.replaceItems(getDescriptor().getMangaDetail().getMangaWords());
            adapters.add(adapterWord);
        }
        if (!StringUtils.isListEmpty(getDescriptor().getMangaDetail().getMangaRolls())) {
            if (getDescriptor().getSortOrder() == 0) {//正序
                if (!getDescriptor().getMangaDetail().isMangaRollsReverse()) {
                    Collections.reverse(getDescriptor().getMangaDetail().getMangaRolls());
                    getDescriptor().getMangaDetail().setMangaRollsReverse(true);
                }
            }
            MyAdapter adapterRoll = new MyAdapter();
            adapterRoll.replaceItems(getDescriptor().getMangaDetail().getMangaRolls());
            adapters.add(adapterRoll);
        }
        if (!StringUtils.isListEmpty(getDescriptor().getMangaDetail().getMangaEpisode())) {
            if (getDescriptor().getSortOrder() == 0) {//正序
                if (!getDescriptor().getMangaDetail().isMangaEpisodeReverse()) {
                    Collections.reverse(getDescriptor().getMangaDetail().getMangaEpisode());
                    getDescriptor().getMangaDetail().setMangaEpisodeReverse(true);
                }
            }
            MyAdapter adapterEpisode = new MyAdapter();
            adapterEpisode.replaceItems(getDescriptor().getMangaDetail().getMangaEpisode());
            adapters.add(adapterEpisode);
        }

        // The ad refresh runs on every load, not only the first, whenever ads are allowed and
        // initContent created the ad view.
        if (adView != null && getDescriptor().isShowAd()){
            adView.getDescriptor().setNeedRefresh(true);
            adView.getDescriptor().setMangaId(getDescriptor().getMangaDetail().getMangaId());
            adView.shouldRefresh();
        }

        listView.setmIOnTopListener(getDescriptor().getListOnTopListener());
        // The stored section index is passed unchecked; setSectionView clamps it.
        setSectionView(getDescriptor().getSectionIndex());

    }

    @Override
    public void reset() {
        // reset only clears ad state; adapters and lists are left as they are.
        if (adView != null){
            adView.resetAdState();
        }
    }

    @Override
    public void setScrollViewCanScrolling(boolean isCanScroll) {
        if (listView != null) {
            listView.setCanScroll(isCanScroll);
        }
        // The adapter counts the ad head too, so with 3 rows or fewer the top listener fires at
        // once. Unlike the grid view, scrolling stays enabled.
        if (!StringUtils.isListEmpty(adapters) && isCanScroll) {
            if (listView.getAdapter() != null && listView.getAdapter().getCount() <= 4)
                getDescriptor().getListOnTopListener().onTop();
        }
    }

    @Override
    public void setSectionView(int sectionPosition) {
        if (StringUtils.isListEmpty(adapters)) {
            return;
        }
        int size = adapters.size();
        // An out-of-range index resets the stored index to 0 and shows the first section.
        if (size <= sectionPosition) {
            sectionPosition = 0;
        }
        getDescriptor().setSectionIndex(sectionPosition);
        listView.setAdapter(adapters.get(sectionPosition));
        adapters.get(sectionPosition).notifyDataSetChanged();
    }

    private class MyAdapter extends AdapterBase<MangaSectionEntity> {

        @Override
        protected View getItemView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Views are recycled with their holder kept in the tag, so a row is inflated only when
            // no view is passed in.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.d_txt_section_listview_item, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            MangaSectionEntity entity = getItem(i);
            // Row text is the section name and title joined by one space.
            holder.getSectionText().setText(StringUtils.toStringOrEmpty(entity.getSectionName()) + " " + StringUtils.toStringOrEmpty(entity.getSectionTitle()));
            // The cost layout is hidden first because a recycled row may still show it from an
            // earlier promoted section.
            holder.getCostLayout().setVisibility(View.GONE);
            // An isRead of 0 shows the read icon and skips pricing; any other value hides the icon
            // and looks for a promotion.
            if (entity.getIsRead() == 0) {
                holder.getReadIcon().setVisibility(View.VISIBLE);
            } else {
                holder.getReadIcon().setVisibility(View.GONE);
                // Pricing is applied only when the detail's promotion map has a non-null entry for
                // this section id.
                if (getDescriptor().getMangaDetail() != null && getDescriptor().getMangaDetail().getPromotionList() != null && getDescriptor().getMangaDetail().getPromotionList().containsKey(entity.getSectionId()) && getDescriptor().getMangaDetail().getPromotionList().get(entity.getSectionId()) != null) {
                    holder.getSectionText().setVisibility(View.VISIBLE);
                    // A coin cost of 0 shows the 免费 label instead of a number.
                    if (getDescriptor().getMangaDetail().getPromotionList().get(entity.getSectionId()).getMangaCoin() == 0) {
                        holder.getCurCost().setText("免费");
                    } else {
                        holder.getCurCost().setText("" + getDescriptor().getMangaDetail().getPromotionList().get(entity.getSectionId()).getMangaCoin());
                    }
                    holder.getOriginalCost().setText("" + getDescriptor().getMangaDetail().getPromotionList().get(entity.getSectionId()).getOriginalMangaCoin());
                    // The strike-through flag is OR-ed into the existing paint flags, so the other
                    // flags are kept.
                    holder.getOriginalCost().getPaint().setFlags(holder.getOriginalCost().getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // The cost layout becomes visible only when the promotion has a non-blank
                    // description; otherwise it stays hidden from the reset above.
                    if (!StringUtils.isBlank(getDescriptor().getMangaDetail().getPromotionList().get(entity.getSectionId()).getPromotionDescription())) {
                        holder.getCostLayout().setVisibility(View.VISIBLE);
                    }
                }
            }
            return view;
        }

        /**
         * Holds the row's views, looked up once per inflated row.
         */
        private class ViewHolder {
            private TextView sectionText;
            private ImageView readIcon;

            private View costLayout;
            private TextView curCost;
            private TextView originalCost;

            public ViewHolder(View view) {
                sectionText = view.findViewById(R.id.tv_section);
                readIcon = view.findViewById(R.id.tv_hadread);
                costLayout = view.findViewById(R.id.v_cost_layout);
                curCost = view.findViewById(R.id.tv_cur_cost);
                originalCost = view.findViewById(R.id.tv_original_cost);
            }

            public TextView getSectionText() {
                return sectionText;
            }

            public ImageView getReadIcon() {
                return readIcon;
            }

            public View getCostLayout() {
                return costLayout;
            }

            public TextView getCurCost() {
                return curCost;
            }

            public TextView getOriginalCost() {
                return originalCost;
            }
        }
    }
}
