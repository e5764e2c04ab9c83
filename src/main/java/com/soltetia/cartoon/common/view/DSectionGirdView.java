package com.soltetia.cartoon.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;

public class DSectionGirdView extends DSectionView {
    private MangaDetailGridView gridView;
    private View frameView;
    private RecycledImageView frameSourceLogo;
    private TextView frameSourceText;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Adapters are added in the order words, rolls, episodes, and empty lists are skipped, so an
     * index names a position here and not a fixed list type; e.g. with no words, index 0 is the
     * rolls adapter.
     */
    private ArrayList<MyAdapter> adapters = new ArrayList<>();

    public DSectionGirdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DSectionGirdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DSectionGirdView(Context context) {
        super(context);
    }

    public DSectionGirdView(Activity activity) {
        super(activity);
    }

    @Override
    protected void onViewClick(View v) {
        // Any non-null view passed in is appended below the grid as a footer; gridView must
        // already exist, so initContent has to have run.
        if (v != null) {
            gridView.addFooterView(v);
        }
    }

    @Override
    protected void initContent() {
        if (sectionLayout == null) {
            return;
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sectionLayout.getLayoutParams();
        // Only margins already set on the layout are cleared; if no params exist yet, the layout
        // keeps what the parent gives it.
        if(lp != null){
            lp.setMargins(0,0,0,0);
            sectionLayout.setLayoutParams(lp);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dview_section_gird, null);
        gridView = view.findViewById(R.id.my_gridview);
        gridView.setNumColumns(5);

        //初始化 版权
        frameView = LayoutInflater.from(context).inflate(R.layout.dview_frame, null);
        frameView.setVisibility(View.GONE);
        frameSourceLogo = frameView.findViewById(R.id.tv_frame_source_logo);
        frameSourceText = frameView.findViewById(R.id.tv_frame_source);
        // The frame header stays GONE until loadSections finds a framed manga, so the grid starts
        // with no visible header.
        gridView.addHeaderView(frameView);


        // Earlier content is removed so the grid is the only child and fills the section layout.
        sectionLayout.removeAllViews();
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        sectionLayout.addView(view, lps);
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
            // Each non-empty list is reversed in place and its flag toggled, so list order and
            // flag stay paired; e.g. a forward list with flag false becomes reversed with flag
            // true.
            Collections.reverse(getDescriptor().getMangaDetail().getMangaWords());
            getDescriptor().getMangaDetail().setMangaWordReverse(!getDescriptor().getMangaDetail().isMangaWordReverse());
        }
        if (!StringUtils.isListEmpty(getDescriptor().getMangaDetail().getMangaRolls())) {
            Collections.reverse(getDescriptor().getMangaDetail().getMangaRolls());
            getDescriptor().getMangaDetail().setMangaRollsReverse(!getDescriptor().getMangaDetail().isMangaRollsReverse());
        }

        if (!StringUtils.isListEmpty(getDescriptor().getMangaDetail().getMangaEpisode())) {
            Collections.reverse(getDescriptor().getMangaDetail().getMangaEpisode());
            getDescriptor().getMangaDetail().setMangaEpisodeReverse(!getDescriptor().getMangaDetail().isMangaEpisodeReverse());
        }
        // The argument is stored as the new sort order, where 0 means forward and any other value
        // reversed, matching what loadSections enforces; then every adapter is told to redraw.
        getDescriptor().setSortOrder(sectionId);
        for(MyAdapter adapter : adapters){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadSections() {
        // Without a detail the previous adapters are left in place.
        if (getDescriptor().getMangaDetail() == null) {
            return;
        }
        if (adapters == null){
            adapters = new ArrayList<>();
        }
        // Adapters are rebuilt from scratch on each load, so an index saved earlier may now point
        // at a different list or past the end.
        adapters.clear();

        if (!StringUtils.isListEmpty(getDescriptor().getMangaDetail().getMangaWords())) {
            // Sort order 0 requires forward order (flag false) and any other value requires
            // reversed order (flag true); the list is reversed only when the flag disagrees, so
            // repeated loads never flip it twice.
            if (getDescriptor().getSortOrder() == 0) {//正序
                if (getDescriptor().getMangaDetail().isMangaWordReverse()) {
                    Collections.reverse(getDescriptor().getMangaDetail().getMangaWords());
                    getDescriptor().getMangaDetail().setMangaWordReverse(false);
                }
            } else {
                if (!getDescriptor().getMangaDetail().isMangaWordReverse()) {
                    Collections.reverse(getDescriptor().getMangaDetail().getMangaWords());
                    getDescriptor().getMangaDetail().setMangaWordReverse(true);
                }
            }
            // Type 1 marks word sections for the item views; rolls use 0 and episodes use 2.
            MyAdapter adapterWord = new MyAdapter(1);
            adapterWord.replaceItems(getDescriptor().getMangaDetail().getMangaWords());
            adapters.add(adapterWord);
        }
        if (!StringUtils.isListEmpty(getDescriptor().getMangaDetail().getMangaRolls())) {
            if (getDescriptor().getSortOrder() == 0) {//正序
                if (getDescriptor().getMangaDetail().isMangaRollsReverse()) {
                    Collections.reverse(getDescriptor().getMangaDetail().getMangaRolls());
                    getDescriptor().getMangaDetail().setMangaRollsReverse(false);
                }
            } else {
                if (!getDescriptor().getMangaDetail().isMangaRollsReverse()) {
                    Collections.reverse(getDescriptor().getMangaDetail().getMangaRolls());
                    getDescriptor().getMangaDetail().setMangaRollsReverse(true);
                }
            }
            MyAdapter adapterRoll = new MyAdapter(0);
            adapterRoll.replaceItems(getDescriptor().getMangaDetail().getMangaRolls());
            adapters.add(adapterRoll);
        }
        if (!StringUtils.isListEmpty(getDescriptor().getMangaDetail().getMangaEpisode())) {
            if (getDescriptor().getSortOrder() == 0) {//正序
                if (getDescriptor().getMangaDetail().isMangaEpisodeReverse()) {
                    Collections.reverse(getDescriptor().getMangaDetail().getMangaEpisode());
                    getDescriptor().getMangaDetail().setMangaEpisodeReverse(false);
                }
            } else {
                if (!getDescriptor().getMangaDetail().isMangaEpisodeReverse()) {
                    Collections.reverse(getDescriptor().getMangaDetail().getMangaEpisode());
                    getDescriptor().getMangaDetail().setMangaEpisodeReverse(true);
                }
            }
            MyAdapter adapterEpisode = new MyAdapter(2);
            adapterEpisode.replaceItems(getDescriptor().getMangaDetail().getMangaEpisode());
            adapters.add(adapterEpisode);
        }

        if (getDescriptor().getMangaDetail() != null && getDescriptor().getMangaDetail().getIsFrame() == 1) {
            frameView.setVisibility(View.VISIBLE);
            frameSourceText.setText(StringUtils.toStringOrEmpty(getDescriptor().getMangaDetail().getFrameSource()));
            SystemModeImageViewConfig.applyDefaultImageAlpha(context, frameSourceLogo);
            imageLoader.displayImage(StringUtils.toStringOrEmpty(getDescriptor().getMangaDetail().getFrameSourceLogo()), frameSourceLogo, DisplayImageOptionsFactory.getDefaultOptions());
        } else {
            frameView.setVisibility(View.GONE);
        }

        // The descriptor's grid listener is handed to the grid again on each load.
        gridView.setmIOnTopListener(getDescriptor().getGridOnTopListener());
        // Restores the previously selected list. If that index no longer exists, the first list
        // is shown instead.
        int sectionIndex = getDescriptor().getSectionIndex();
        if (sectionIndex >= adapters.size()) {
            sectionIndex = 0;
        }
        setSectionView(sectionIndex);

    }

    @Override
    public void reset() {
    }

    @Override
    public void setScrollViewCanScrolling(boolean isCanScroll) {
        if (gridView != null) {
            gridView.setCanScroll(isCanScroll);
        }
        // When scrolling is enabled but the current adapter reports 16 items or fewer, the
        // listener is told the grid is at the top and scrolling is turned off again; e.g. 12 items
        // fire onTop and leave the grid fixed, while 17 keep it scrollable.
        if (!StringUtils.isListEmpty(adapters) && isCanScroll) {
            Adapter adapter = gridView.getAdapter();
            if (adapter != null && adapter.getCount() <= 16) {
                getDescriptor().getGridOnTopListener().onTop();
                gridView.setCanScroll(false);
            }
        }
    }

    @Override
    public void setSectionView(int sectionId) {
        if (StringUtils.isListEmpty(adapters)) {
            return;
        }
        int size = adapters.size();
        // An index past the end is ignored here, and the current adapter and stored index stay as
        // they were; loadSections clamps the index before it calls this.
        if (size <= sectionId) {
            return;
        }
        // The index is stored before the adapter swap so a later loadSections can restore it.
        getDescriptor().setSectionIndex(sectionId);
        gridView.setAdapter(adapters.get(sectionId));
        adapters.get(sectionId).notifyDataSetChanged();
    }

    /**
     * Adapter for one section list; type is copied into every cell's descriptor so each cell knows
     * which list it belongs to.
     */
    private class MyAdapter extends AdapterBase<MangaSectionEntity> {
        private int type;

        public MyAdapter(int type) {
            this.type = type;
        }

        @Override
        protected View getItemView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Views are recycled with their holder kept in the tag, so a cell is inflated only
            // when no view is passed in.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.dview_gv_item_d_dialog_section, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final MangaSectionEntity entity = getItem(i);
            bindEntity(i, holder, entity);

            // Each entity is recorded as shown once. isShow is set only after recording and only
            // when a detail exists, so an item bound without a detail is recorded on a later bind.
            if (!entity.isShow()) {
                if (getDescriptor().getMangaDetail() != null) {
                    ClickRecordUtil.recordSectionShow(context, getDescriptor().getMangaDetail().getMangaName(), entity.getSectionName());
                    entity.setIsShow(true);
                }
            }
            // A new click listener is set on every bind and replaces the one a recycled cell had.
            holder.getSectionView().setSectionViewClick(new SectionClickListener(DetailActivity.class.getSimpleName()));
            return view;
        }

        private void bindEntity(int position, ViewHolder holder, final MangaSectionEntity entity) {

            // The cell's existing descriptor object is refilled and set back, then shouldRefresh
            // redraws the cell from it.
            SectionViewNewDescriptor sectionViewNewDescriptor = holder.getSectionView().getDescriptor();
            sectionViewNewDescriptor.setSection(entity);
            sectionViewNewDescriptor.setMangaDetail(getDescriptor().getMangaDetail());
            sectionViewNewDescriptor.setHorizontalSpacing(0);
            sectionViewNewDescriptor.setVerticalSpacing(10);
            sectionViewNewDescriptor.setSectionType(type);
            sectionViewNewDescriptor.setPosition(position);
            sectionViewNewDescriptor.setCurrentSectionId(descriptor.getCurrentSectionId());

            holder.getSectionView().setDescriptor(sectionViewNewDescriptor);
            holder.getSectionView().shouldRefresh();
        }

        private class ViewHolder {
            private DetailSectionView sectionView;

            public ViewHolder(View view) {
                sectionView = view.findViewById(R.id.sectionview);
            }

            public DetailSectionView getSectionView() {
                return sectionView;
            }
        }
    }
}
