/*
 * Shows a manga's chapter lists in one ListView that fills the section layout, with one adapter
 * per non-empty list (words, then rolls, then episodes) and an optional footer naming the source.
 * initContent must run first, because it builds the list and footer that loadSections,
 * setSectionView and setScrollViewCanScrolling use. loadSections puts each list of the
 * descriptor's detail entity in the stored sort order and picks the adapter at the stored section
 * index. Each row shows price, lock, borrow, download and read state, drawn from the detail
 * entity, the item itself and the per-manga paid-section map in MangaSectionClickController.
 */
package com.soltetia.cartoon.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.PayMangaSectionBean;
import com.soltetia.cartoon.bean.PromotionBean;
import com.soltetia.cartoon.bean.UploadUsers;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.GetDetailEntity;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class DSectionListView extends DSectionView {
    /**
     * Holds one adapter per non-empty chapter list, in the order loadSections adds them, so a
     * list's index here depends on which other lists are empty. Null until the first loadSections
     * call.
     */
    private ArrayList<MyAdapter> adapters = null;
    /**
     * Shared loader, used here only to draw the footer's source logo.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Stays null if initContent returned early because sectionLayout was null.
     */
    private MyListView listView;
    /**
     * Footer attached in initContent and hidden by default. loadSections shows it only when the
     * detail entity's frame flag is 1.
     */
    private View frameView;
    private TextView frameSource;
    private RecycledImageView frameSourceLogo;
    /**
     * Pixel size of the space_14 dimension, read in initContent. Row binding adds it to the name
     * margin when the lock icon is visible.
     */
    private int spacing;

    /**
     * Static accessor for the spacing field. It returns 0 until initContent has set the field.
     */
    static int getSpacing(DSectionListView dSectionListView) {
        return dSectionListView.spacing;
    }

    public DSectionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DSectionListView(Context context) {
        super(context);
    }

    public DSectionListView(Activity activity) {
        super(activity);
    }

    public MyListView getSectionView() {
        return this.listView;
    }

    @Override
    protected void onViewClick(View headView) {
        // A null header is ignored. A non-null one is added above the rows of whichever adapter is
        // current.
        if (headView != null) {
            this.listView.addHeaderView(headView);
        }
    }

    @Override
    protected void initContent() {
        // Without a host layout nothing is built, so listView, frameView and the footer views all
        // stay null.
        if (this.sectionLayout == null) {
            return;
        }
        this.spacing =
                (int) this.getResources().getDimension(R.dimen.space_14);
        // Both views are inflated without a parent. The list gets MATCH_PARENT params when it is
        // added below, and the footer gets list params from addFooterView.
        this.listView =
                (MyListView) LayoutInflater.from(this.context).inflate(R.layout.dview_section_list, null);
        this.frameView = LayoutInflater.from(this.context).inflate(R.layout.dview_frame, null);
        this.frameView.setVisibility(View.GONE);
        this.frameSourceLogo = this.frameView.findViewById(R.id.tv_frame_source_logo);
        this.frameSource = this.frameView.findViewById(R.id.tv_frame_source);
        // The footer is added once, here, and is never removed. Later loads only toggle its
        // visibility.
        this.listView.addFooterView(this.frameView);
        // Clears any earlier content so the list is the layout's only child.
        this.sectionLayout.removeAllViews();
        RelativeLayout.LayoutParams sectionLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        this.sectionLayout.addView(this.listView, sectionLayoutParams);
    }

    @Override
    public void refreshSections() {}

    @Override
    public void scrollToSection(int currentRollIndex) {
        // Each non-empty list is reversed in place, whatever the argument's value, and its reverse
        // flag is flipped to match. The argument is then stored as the sort order, which the next
        // loadSections reads to choose natural (0) or reversed (any other value) order. Finally
        // every adapter is asked to redraw.
        if (this.getDescriptor().getDetailEntity() == null) {
            return;
        }
        // No adapters means loadSections has not produced any lists yet, so nothing is reordered.
        if (StringUtils.isListEmpty(this.adapters)) {
            return;
        }
        if (!StringUtils.isListEmpty(this.getDescriptor().getDetailEntity().getMangaWords())) {
            Collections.reverse(this.getDescriptor().getDetailEntity().getMangaWords());
            this.getDescriptor().getDetailEntity().setMangaWordReverse(!this.getDescriptor().getDetailEntity().isMangaWordReverse());
        }
        if (!StringUtils.isListEmpty(this.getDescriptor().getDetailEntity().getMangaRolls())) {
            Collections.reverse(this.getDescriptor().getDetailEntity().getMangaRolls());
            this.getDescriptor().getDetailEntity().setMangaRollsReverse(!this.getDescriptor().getDetailEntity().isMangaRollsReverse());
        }
        if (!StringUtils.isListEmpty(this.getDescriptor().getDetailEntity().getMangaEpisode())) {
            Collections.reverse(this.getDescriptor().getDetailEntity().getMangaEpisode());
            this.getDescriptor().getDetailEntity().setMangaEpisodeReverse(!this.getDescriptor().getDetailEntity().isMangaEpisodeReverse());
        }
        this.getDescriptor().setSortOrder(currentRollIndex);
        Iterator<MyAdapter> localIterator = this.adapters.iterator();
        while (localIterator.hasNext()) {
            ((MyAdapter) localIterator.next()).notifyDataSetChanged();
        }
    }

    @Override
    protected void loadSections() {
        // Rebuilds the adapter list from scratch on each call. Empty lists get no adapter. For
        // example, with no words but rolls and episodes present, index 0 is rolls and index 1 is
        // episodes.
        if (this.getDescriptor().getDetailEntity() == null) {
            return;
        }
        if (null == this.adapters) {
            this.adapters = new ArrayList<>();
        }
        this.adapters.clear();
        MyAdapter localAdapter;
        if (!StringUtils.isListEmpty(this.getDescriptor().getDetailEntity().getMangaWords())) {
            // A sort order of 0 means natural order and any other value means reversed. The
            // reverse flag records the list's current state, so a second load with the same order
            // leaves the list as it is. For example, with sort order 1 and the flag false, the
            // list is reversed and the flag set true. Another load then sees true and does
            // nothing.
            if (this.getDescriptor().getSortOrder() == 0) {
                if (this.getDescriptor().getDetailEntity().isMangaWordReverse()) {
                    Collections.reverse(this.getDescriptor().getDetailEntity().getMangaWords());
                    this.getDescriptor().getDetailEntity().setMangaWordReverse(false);
                }
            } else if (!this.getDescriptor().getDetailEntity().isMangaWordReverse()) {
                Collections.reverse(this.getDescriptor().getDetailEntity().getMangaWords());
                this.getDescriptor().getDetailEntity().setMangaWordReverse(true);
            }
            // The type argument is 1 for words, 0 for rolls and 2 for episodes. Row layout is
            // chosen by the entity's show-list type, not by this value.
            localAdapter = new MyAdapter(1, this.getDescriptor().getDetailEntity());
            localAdapter.replaceItems(this.getDescriptor().getDetailEntity().getMangaWords());
            adapters.add(localAdapter);
        }
        // Uses the same order normalisation as the words list, applied to the rolls list and its
        // own flag.
        if (!StringUtils.isListEmpty(this.getDescriptor().getDetailEntity().getMangaRolls())) {
            if (this.getDescriptor().getSortOrder() == 0) {
                if (this.getDescriptor().getDetailEntity().isMangaRollsReverse()) {
                    Collections.reverse(this.getDescriptor().getDetailEntity().getMangaRolls());
                    this.getDescriptor().getDetailEntity().setMangaRollsReverse(false);
                }
            } else if (!this.getDescriptor().getDetailEntity().isMangaRollsReverse()) {
                Collections.reverse(this.getDescriptor().getDetailEntity().getMangaRolls());
                this.getDescriptor().getDetailEntity().setMangaRollsReverse(true);
            }
            localAdapter = new MyAdapter(0, this.getDescriptor().getDetailEntity());
            localAdapter.replaceItems(this.getDescriptor().getDetailEntity().getMangaRolls());
            adapters.add(localAdapter);
        }
        // Uses the same order normalisation, applied to the episode list and its own flag.
        if (!StringUtils.isListEmpty(this.getDescriptor().getDetailEntity().getMangaEpisode())) {
            if (this.getDescriptor().getSortOrder() == 0) {
                if (this.getDescriptor().getDetailEntity().isMangaEpisodeReverse()) {
                    Collections.reverse(this.getDescriptor().getDetailEntity().getMangaEpisode());
                    this.getDescriptor().getDetailEntity().setMangaEpisodeReverse(false);
                }
            } else if (!this.getDescriptor().getDetailEntity().isMangaEpisodeReverse()) {
                Collections.reverse(this.getDescriptor().getDetailEntity().getMangaEpisode());
                this.getDescriptor().getDetailEntity().setMangaEpisodeReverse(true);
            }
            localAdapter = new MyAdapter(2, this.getDescriptor().getDetailEntity());
            localAdapter.replaceItems(this.getDescriptor().getDetailEntity().getMangaEpisode());
            adapters.add(localAdapter);
        }

        // This branch reads frameView and its children, so initContent must already have built
        // them.
        if (this.getDescriptor().getDetailEntity() != null && this.getDescriptor().getDetailEntity().getIsFrame() == 1) {
            this.frameView.setVisibility(View.VISIBLE);
            this.frameSource.setText(StringUtils.toStringOrEmpty(this.getDescriptor().getDetailEntity().getFrameSource()));
            // Applies the app's default image alpha to the logo before the loader draws into it.
            SystemModeImageViewConfig.applyDefaultImageAlpha(this.context,
                    this.frameSourceLogo);
            this.imageLoader.displayImage(
                    StringUtils.toStringOrEmpty(this.getDescriptor().getDetailEntity().getFrameSourceLogo()),
                    this.frameSourceLogo, DisplayImageOptionsFactory.getDefaultOptions());
        } else {
            this.frameView.setVisibility(View.GONE);
        }

        // Reopens the adapter at the stored index. If the lists changed and that index no longer
        // exists, setSectionView falls back to 0.
        this.setSectionView(this.getDescriptor().getSectionIndex());
    }

    @Override
    public void reset() {}

    @Override
    public void setScrollViewCanScrolling(boolean canScroll) {
        // The flag is passed to the list even when there are no adapters yet.
        if (this.listView != null) {
            this.listView.setCanScroll(canScroll);
        }
        if (StringUtils.isListEmpty(this.adapters)) {
            return;
        }
        // The adapter returned here is the list's wrapped adapter, and its count includes header
        // and footer views. For example, one header, the footer and two chapters give a count of
        // 4, so enabling scrolling reports the end at once. A list that short cannot scroll far
        // enough to report it itself.
        if ((canScroll) && (this.listView.getAdapter() != null)
                && (this.listView.getAdapter().getCount() <= 4)) {
            this.getDescriptor().getScrollListener().onScrollToEnd();
        }
    }

    @Override
    public void setSectionView(int index) {
        if (StringUtils.isListEmpty(this.adapters)) {
            return;
        }
        // An out-of-range index resets the stored index to 0 and shows the first section.
        if (this.adapters.size() <= index) {
            index = 0;
        }
        // The clamped index is written back, so the descriptor never keeps an index past the last
        // adapter.
        this.getDescriptor().setSectionIndex(index);
        // Swapping the adapter keeps the list's header and footer, and shows only the chosen
        // chapter list.
        this.listView.setAdapter(this.adapters.get(index));
        this.adapters.get(index).notifyDataSetChanged();
    }

    /**
     * Binds a MangaSectionEntity to one of two row layouts. Show-list type 1 uses the layout
     * without a cover, and any other value uses the cover layout. The flags and prices come from
     * the enclosing view's descriptor.
     */
    private class MyAdapter extends AdapterBase<MangaSectionEntity> {
        /**
         * Set from the constructor argument. Row binding does not read it.
         */
        private int adapterType;
        /**
         * Copied once from the detail entity. Every row of this adapter uses the same layout.
         */
        private int listType = 0;
        /**
         * Uploaders of this manga. A row shows an avatar when its upload user id matches one of
         * them.
         */
        private ArrayList<UploadUsers> uploadUsers;

        public MyAdapter(int adapterType, GetDetailEntity entity) {
            this.adapterType = adapterType;
            this.listType = entity.getShowListType();
            this.uploadUsers = entity.getUploadUsers();

        }

        @Override
        public int getViewTypeCount() {
            // ListView recycles views per type index, so getItemViewType must return a value from
            // 0 to 2. The show-list type read into listType has to stay in that range.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position reports the same type, so a recycled view always carries the holder
            // class for this adapter's layout.
            return this.listType;
        }

        @Override
        protected View getItemView(final int position, View view, ViewGroup parent) {
            ViewHolder holder = null;
            ViewHolderNoPic noPicHolder = null;
            int itemViewType = this.getItemViewType(position);

            // A recycled view is reused only when it has the same view type. That is why the tag
            // can be cast to the holder class that matches itemViewType.
            if (view == null) {
                if (itemViewType != 1) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.d_section_listview_item, null);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.d_section_listview_item_no_pic, null);
                    noPicHolder = new ViewHolderNoPic(view);
                    view.setTag(noPicHolder);
                }
            } else if (itemViewType != 1) {
                holder = (ViewHolder) view.getTag();
            } else {
                noPicHolder = (ViewHolderNoPic) view.getTag();
            }

            final MangaSectionEntity entity = getItem(position);

            // Rows without a cover. Every optional marker is reset to GONE first, because a
            // recycled row may still show markers from the item it bound before.
            if (itemViewType == 1) {
                ViewHolderNoPic.getSectionName(noPicHolder).setText(StringUtils.toStringOrEmpty(entity.getSectionName()) + " " + StringUtils.toStringOrEmpty(entity.getSectionTitle()));
                ViewHolderNoPic.getReleaseTime(noPicHolder).setText(StringUtils.toStringOrEmpty(entity.getReleaseTime()));
                ViewHolderNoPic.getAdLock(noPicHolder).setVisibility(View.GONE);
                ViewHolderNoPic.getLockIcon(noPicHolder).setVisibility(View.GONE);
                ViewHolderNoPic.getNewLabel(noPicHolder).setVisibility(View.GONE);
                ViewHolderNoPic.getPromotionDesc(noPicHolder).setVisibility(View.GONE);
                ViewHolderNoPic.getCostLayout(noPicHolder).setVisibility(View.GONE);
                // The read-code text shows a fixed label and the remaining borrow time, but only
                // when this section has a pay entry whose borrow flag is 1. Every other path
                // clears the text, so no stale countdown remains on a recycled row.
                if (getDescriptor().getDetailEntity() != null && getDescriptor().getDetailEntity().getPayMangaSections() != null) {
                    if (getDescriptor().getDetailEntity().getPayMangaSections().containsKey(entity.getSectionId())) {
                        if (getDescriptor().getDetailEntity().getPayMangaSections().get(entity.getSectionId()) != null) {
                            if (getDescriptor().getDetailEntity().getPayMangaSections().get(entity.getSectionId()).getIsBorrowReading() == 1) {
                                ViewHolderNoPic.getReadCode(noPicHolder).setText("借阅剩余" + TimerUtil.formatRemainingTimeFromString(getDescriptor().getDetailEntity().getPayMangaSections().get(entity.getSectionId()).getBorrowReadingTime()));
                            } else {
                                ViewHolderNoPic.getReadCode(noPicHolder).setText("");
                            }
                        } else {
                            ViewHolderNoPic.getReadCode(noPicHolder).setText("");
                        }
                    } else {
                        ViewHolderNoPic.getReadCode(noPicHolder).setText("");
                    }
                } else {
                    ViewHolderNoPic.getReadCode(noPicHolder).setText("");
                }
                // Lock markers are worked out only when the section is not downloading, waiting,
                // paused or finished. Downloaded or queued sections skip the paid and ad-lock
                // checks.
                if (entity.getOfflineState() != OfflineMangaController.STATE_DOWNLOADING && entity.getOfflineState() != OfflineMangaController.STATE_WAITING && entity.getOfflineState() != OfflineMangaController.STATE_PAUSED && entity.getOfflineState() != OfflineMangaController.STATE_FINISHED) {
                    HashMap<String, Integer> tmpuserPaidSectionHasOpenState = null;
                    // Authority bit 1 or bit 2 marks a section that needs unlocking. With no
                    // paid-section map loaded at all, the row falls straight to the ad-lock or
                    // lock display.
                    if ((entity.getAuthority() & 2) == 2 || (entity.getAuthority() & 1) == 1) {
                        if (MangaSectionClickController.getUserPaidSections() == null) {
                            // A section sign of 1 shows the ad-unlock label. Otherwise the lock
                            // icon is shown.
                            if (entity.getSectionSign() == 1) {
                                ViewHolderNoPic.getAdLock(noPicHolder).setVisibility(View.VISIBLE);
                            } else {
                                ViewHolderNoPic.getAdLock(noPicHolder).setVisibility(View.GONE);
                                ViewHolderNoPic.getLockIcon(noPicHolder).setVisibility(View.VISIBLE);
                            }
                            // A section with an unlock date uses the limited-free icon. It also
                            // shows a countdown built from beFreeSince and a fixed string
                            // resource, as long as beFreeSince is not blank.
                            if (entity.getHasUnlockDate() == 1) {
                                ViewHolderNoPic.getLockIcon(noPicHolder).setImageResource(R.mipmap.d_icon_limt_free);
                                if (!StringUtils.isBlank(entity.getBeFreeSince())) {
                                    ViewHolderNoPic.getPromotionDesc(noPicHolder).setVisibility(View.VISIBLE);
                                    ViewHolderNoPic.getPromotionDesc(noPicHolder).setText(TimerUtil.formatRemainingTimeFromString(entity.getBeFreeSince()) + ManhuarenApplication.getInstance().getString(R.string.str_d_befreeSince));
                                }
                            } else {
                                ViewHolderNoPic.getLockIcon(noPicHolder).setImageResource(R.mipmap.d_icon_lock);
                            }
                        } else {
                            // The catch turns any exception from this lookup into "no paid state".
                            // Keys of the inner map are section ids as strings, and a value of 1
                            // marks the section as opened.
                            try {
                                tmpuserPaidSectionHasOpenState = MangaSectionClickController.getUserPaidSections().get(getDescriptor().getMangaId());
                            } catch (Exception e) {
                                tmpuserPaidSectionHasOpenState = null;
                            }
                            // A section the user has already opened gets the opened icon and skips
                            // the ad-lock and limited-free display.
                            if (tmpuserPaidSectionHasOpenState != null && tmpuserPaidSectionHasOpenState.get(entity.getSectionId() + "") != null && 1 == tmpuserPaidSectionHasOpenState.get(entity.getSectionId() + "")) {
                                ViewHolderNoPic.getLockIcon(noPicHolder).setVisibility(View.VISIBLE);
                                ViewHolderNoPic.getLockIcon(noPicHolder).setImageResource(R.mipmap.d_free_suo);
                            } else {
                                // A section that is not opened falls back to the same ad-lock,
                                // lock and limited-free rules used when no paid map exists.
                                if (entity.getSectionSign() == 1) {
                                    ViewHolderNoPic.getAdLock(noPicHolder).setVisibility(View.VISIBLE);
                                } else {
                                    ViewHolderNoPic.getAdLock(noPicHolder).setVisibility(View.GONE);
                                    ViewHolderNoPic.getLockIcon(noPicHolder).setVisibility(View.VISIBLE);
                                }
                                if (entity.getHasUnlockDate() == 1) {
                                    ViewHolderNoPic.getLockIcon(noPicHolder).setImageResource(R.mipmap.d_icon_limt_free);
                                    if (!StringUtils.isBlank(entity.getBeFreeSince())) {
                                        ViewHolderNoPic.getPromotionDesc(noPicHolder).setVisibility(View.VISIBLE);
                                        ViewHolderNoPic.getPromotionDesc(noPicHolder).setText(TimerUtil.formatRemainingTimeFromString(entity.getBeFreeSince()) + ManhuarenApplication.getInstance().getString(R.string.str_d_befreeSince));
                                    }
                                } else {
                                    ViewHolderNoPic.getLockIcon(noPicHolder).setImageResource(R.mipmap.d_icon_lock);
                                }
                            }
                        }
                    } else {
                        // In this branch the section needs no unlock, so the paid map only adds
                        // the opened icon. Here the catch also covers the case where the static
                        // map itself is missing.
                        try {
                            tmpuserPaidSectionHasOpenState = MangaSectionClickController.getUserPaidSections().get(getDescriptor().getMangaId());
                        } catch (Exception e) {
                            tmpuserPaidSectionHasOpenState = null;
                        }
                        if (tmpuserPaidSectionHasOpenState != null && tmpuserPaidSectionHasOpenState.get(entity.getSectionId() + "") != null && 1 == tmpuserPaidSectionHasOpenState.get(entity.getSectionId() + "")) {
                            ViewHolderNoPic.getLockIcon(noPicHolder).setVisibility(View.VISIBLE);
                            ViewHolderNoPic.getLockIcon(noPicHolder).setImageResource(R.mipmap.d_free_suo);
                        }
                    }
                }
                // These offline states set the lock icon after the lock rules have run, so the
                // progress or finished icon replaces any lock image.
                if (entity.getOfflineState() == OfflineMangaController.STATE_DOWNLOADING) {
                    ViewHolderNoPic.getLockIcon(noPicHolder).setVisibility(View.VISIBLE);
                    ViewHolderNoPic.getLockIcon(noPicHolder).setImageResource(R.mipmap.d_icon_loading);
                } else if (entity.getOfflineState() == OfflineMangaController.STATE_FINISHED) {
                    ViewHolderNoPic.getLockIcon(noPicHolder).setVisibility(View.VISIBLE);
                    ViewHolderNoPic.getLockIcon(noPicHolder).setImageResource(R.mipmap.d_icon_download_finish);
                }
                if (entity.getSectionIsNewest() == 1) {
                    ViewHolderNoPic.getNewLabel(noPicHolder).setVisibility(View.VISIBLE);
                }
                // Unread rows show the read flag and skip the promotion prices. Prices appear only
                // on rows that have been read.
                if (entity.getIsRead() == 0) {
                    ViewHolderNoPic.getReadFlag(noPicHolder).setVisibility(View.VISIBLE);
                } else {
                    ViewHolderNoPic.getReadFlag(noPicHolder).setVisibility(View.GONE);

                    // Promotion prices need a non-null promotion entry for this section id. A coin
                    // value of 0 shows a fixed free label in place of the number.
                    if (getDescriptor().getDetailEntity() != null && getDescriptor().getDetailEntity().getPromotionList() != null && getDescriptor().getDetailEntity().getPromotionList().containsKey(entity.getSectionId()) && getDescriptor().getDetailEntity().getPromotionList().get(entity.getSectionId()) != null) {
                        ViewHolderNoPic.getSectionName(noPicHolder).setVisibility(View.VISIBLE);
                        if (getDescriptor().getDetailEntity().getPromotionList().get(entity.getSectionId()).getMangaCoin() == 0) {
                            ViewHolderNoPic.getCurrentCost(noPicHolder).setText("免费");
                        } else {
                            ViewHolderNoPic.getCurrentCost(noPicHolder).setText("" + getDescriptor().getDetailEntity().getPromotionList().get(entity.getSectionId()).getMangaCoin());
                        }
                        ViewHolderNoPic.getOriginalCost(noPicHolder).setText("" + getDescriptor().getDetailEntity().getPromotionList().get(entity.getSectionId()).getOriginalMangaCoin());
                        // Strike-through is added to the paint's existing flags, which are kept.
                        ViewHolderNoPic.getOriginalCost(noPicHolder).getPaint().setFlags(ViewHolderNoPic.getOriginalCost(noPicHolder).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        // The cost layout is shown only when the ad-lock label is hidden, so the
                        // two never appear together. The promotion description is shown whenever
                        // it is not blank.
                        if (!StringUtils.isBlank(getDescriptor().getDetailEntity().getPromotionList().get(entity.getSectionId()).getPromotionDescription())) {
                            if (ViewHolderNoPic.getAdLock(noPicHolder).getVisibility() == View.GONE) {
                                ViewHolderNoPic.getCostLayout(noPicHolder).setVisibility(View.VISIBLE);
                            }
                            ViewHolderNoPic.getPromotionDesc(noPicHolder).setVisibility(View.VISIBLE);
                            ViewHolderNoPic.getPromotionDesc(noPicHolder).setText(getDescriptor().getDetailEntity().getPromotionList().get(entity.getSectionId()).getPromotionDescription());
                        }
                    }
                }

                // Works out how much room to keep beside the section name for the markers shown at
                // its end. For example, with the lock icon and new label visible and no
                // description, dpLength is spacing plus space_1 plus space_28, in pixels. Each
                // dimension is truncated to int separately.
                int dpLength = 0;
                if (ViewHolderNoPic.getLockIcon(noPicHolder).getVisibility() == View.VISIBLE) {
                    dpLength = (int) (spacing + ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_1));
                }
                if (ViewHolderNoPic.getNewLabel(noPicHolder).getVisibility() == View.VISIBLE) {
                    dpLength += (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_28);
                }
                if (ViewHolderNoPic.getPromotionDesc(noPicHolder).getVisibility() == View.VISIBLE) {
                    Rect bounds = new Rect();
                    ViewHolderNoPic.getPromotionDesc(noPicHolder).getPaint().getTextBounds(ViewHolderNoPic.getPromotionDesc(noPicHolder).getText().toString(), 0, ViewHolderNoPic.getPromotionDesc(noPicHolder).getText().toString().length(), bounds);
                    // The description's width is measured from its current text with the
                    // TextView's own paint, plus a space_12 gap.
                    dpLength += bounds.width() + (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_12);
                }

                LinearLayout.LayoutParams sectionNameParams = (LinearLayout.LayoutParams) ViewHolderNoPic.getSectionName(noPicHolder).getLayoutParams();
                // The name gets a right margin of dpLength, and the label row gets an equal
                // negative left margin. This pulls the label back over the strip the name left
                // free.
                sectionNameParams.setMargins(0, 0, dpLength, 0);
                ViewHolderNoPic.getSectionName(noPicHolder).setLayoutParams(sectionNameParams);
                LinearLayout.LayoutParams readCodeParams = (LinearLayout.LayoutParams) ViewHolderNoPic.getSectionLabel(noPicHolder).getLayoutParams();
                readCodeParams.setMargins(-dpLength, 0, 0, 0);
                ViewHolderNoPic.getSectionLabel(noPicHolder).setLayoutParams(readCodeParams);
                // This lookup runs after the margin step, so hiding the cost and description for
                // an opened section does not change dpLength. Any exception during the lookup
                // counts as not opened.
                HashMap<String, Integer> tmpuserPaidSectionHasOpenState = null;
                try {
                    tmpuserPaidSectionHasOpenState = MangaSectionClickController.getUserPaidSections().get(getDescriptor().getMangaId());
                } catch (Exception e) {
                    tmpuserPaidSectionHasOpenState = null;
                }
                if (tmpuserPaidSectionHasOpenState != null && tmpuserPaidSectionHasOpenState.get(entity.getSectionId() + "") != null && 1 == tmpuserPaidSectionHasOpenState.get(entity.getSectionId() + "")) {
                    ViewHolderNoPic.getCostLayout(noPicHolder).setVisibility(View.GONE);
                    ViewHolderNoPic.getPromotionDesc(noPicHolder).setVisibility(View.GONE);
                }

                int uploadUserId = entity.getUploadUserId();
                // Starts with the avatar hidden or shown from earlier. Each user that does not
                // match hides it, and a match shows that user's head image and stops the loop. So
                // the avatar ends visible only when some uploader matches. An empty list or an
                // upload user id of 0 hides it outright.
                if (!StringUtils.isListEmpty(uploadUsers) && uploadUserId != 0) {
                    for (UploadUsers uploadUser : uploadUsers) {
                        if (uploadUser.getUserId() == uploadUserId) {
                            Logger.error("uploadUserId " + uploadUser.getUserId() + " entity " +
                                    "uploadUserId " + entity.getUploadUserId() + " " +
                                    (uploadUser.getUserId() == uploadUserId) +
                                    "\n" + position + " " + uploadUser.getUserHead());
                            ViewHolderNoPic.getUploaderAvatar(noPicHolder).setVisibility(View.VISIBLE);
                            ViewHolderNoPic.getUploaderAvatar(noPicHolder).setImageURI(Uri.parse(StringUtils.toStringOrEmpty(uploadUser.getUserHead())));
                            break;
                        }
                        ViewHolderNoPic.getUploaderAvatar(noPicHolder).setVisibility(View.GONE);
                    }
                } else {
                    ViewHolderNoPic.getUploaderAvatar(noPicHolder).setVisibility(View.GONE);
                }
            } else {
                // Rows with a cover. The cover and the avatar are always reassigned, so a recycled
                // row never keeps the previous item's images.
                ViewHolder.getSectionName(holder).setText(StringUtils.toStringOrEmpty(entity.getSectionName()) + " " + StringUtils.toStringOrEmpty(entity.getSectionTitle()));
                SystemModeImageViewConfig.applyDefaultImageAlpha(parent.getContext(), ViewHolder.getCover(holder));
                ViewHolder.getCover(holder).setImageURI(Uri.parse(StringUtils.toStringOrEmpty(entity.getImageUrl())));
                int uploadUserId = entity.getUploadUserId();

                // Follows the same match-and-stop rule as the rows without a cover: only a
                // matching uploader leaves the avatar visible.
                if (!StringUtils.isListEmpty(uploadUsers) && uploadUserId != 0) {
                    for (UploadUsers uploadUser : uploadUsers) {
                        if (uploadUser.getUserId() == entity.getUploadUserId()) {
                            Logger.error("uploadUserId " + uploadUser.getUserId() + " entity " +
                                    "uploadUserId " + uploadUserId + " " +
                                    (uploadUser.getUserId() == uploadUserId) +
                                    "\n" + position + " " + uploadUser.getUserHead());
                            ViewHolder.getUploaderAvatar(holder).setVisibility(View.VISIBLE);
                            ViewHolder.getUploaderAvatar(holder).setImageURI(Uri.parse(StringUtils.toStringOrEmpty(uploadUser.getUserHead())));
                            break;
                        }
                        ViewHolder.getUploaderAvatar(holder).setVisibility(View.GONE);
                    }
                } else {
                    ViewHolder.getUploaderAvatar(holder).setVisibility(View.GONE);
                }

                // Resets the optional markers before the state logic below turns some of them back
                // on.
                ViewHolder.getReleaseTime(holder).setText(StringUtils.toStringOrEmpty(entity.getReleaseTime()));
                ViewHolder.getAdLock(holder).setVisibility(View.GONE);
                ViewHolder.getNewLabel(holder).setVisibility(View.GONE);
                ViewHolder.getCostLayout(holder).setVisibility(View.GONE);
                // Uses the same borrow-countdown rule as the rows without a cover, and clears the
                // text on every other path.
                if (getDescriptor().getDetailEntity() != null && getDescriptor().getDetailEntity().getPayMangaSections() != null) {
                    if (getDescriptor().getDetailEntity().getPayMangaSections().containsKey(entity.getSectionId())) {
                        if (getDescriptor().getDetailEntity().getPayMangaSections().get(entity.getSectionId()) != null) {
                            if (getDescriptor().getDetailEntity().getPayMangaSections().get(entity.getSectionId()).getIsBorrowReading() == 1) {
                                ViewHolder.getReadCode(holder).setText("借阅剩余" + TimerUtil.formatRemainingTimeFromString(getDescriptor().getDetailEntity().getPayMangaSections().get(entity.getSectionId()).getBorrowReadingTime()));
                            } else {
                                ViewHolder.getReadCode(holder).setText("");
                            }
                        } else {
                            ViewHolder.getReadCode(holder).setText("");
                        }
                    } else {
                        ViewHolder.getReadCode(holder).setText("");
                    }
                } else {
                    ViewHolder.getReadCode(holder).setText("");
                }

                // True only when the section is in none of the four offline states. Only then are
                // the left and right flags computed; otherwise both are cleared.
                boolean isMustPay = entity.getOfflineState() != OfflineMangaController.STATE_DOWNLOADING && entity.getOfflineState() != OfflineMangaController.STATE_WAITING && entity.getOfflineState() != OfflineMangaController.STATE_PAUSED && entity.getOfflineState() != OfflineMangaController.STATE_FINISHED;
                GetDetailEntity getDetailEntity = getDescriptor().getDetailEntity();
                int rightState = -1;
                int leftState = 0;

                if (isMustPay) {
                    // Authority bit 1 or 2, or an isMustPay of 1, marks a paid section. Its right
                    // flag starts locked (-1) and is upgraded if the payed list holds the section
                    // id as a string.
                    if ((entity.getAuthority() & 2) == 2 ||
                            (entity.getAuthority() & 1) == 1
                            || entity.getIsMustPay() == 1
                    ) {
                        if (getDetailEntity != null && getDetailEntity.getPayedList() != null && getDetailEntity.getPayedList().containsKey(entity.getSectionId() + "")) {
                            if (getDetailEntity.getPayMangaSections() != null) {
                                PayMangaSectionBean payMangaSection = getDetailEntity.getPayMangaSections().get(entity.getSectionId());
                                // A paid section counts as borrowed (2) only when its pay entry
                                // has the borrow flag set and the synced current time, formatted
                                // as yyyy-MM-dd HH:mm:ss, compares below the borrow time. A paid
                                // section without a live borrow counts as unlocked (1).
                                if (null != payMangaSection && payMangaSection.getIsBorrowReading() == 1
                                        && TimerUtil.compareDateTimes(TimerUtil.formatWithPattern(new Date(SyncTimeUtil.getSyncedNowMillis()), "yyyy-MM-dd HH" +
                                        ":mm:ss"), payMangaSection.getBorrowReadingTime()) < 0) {
                                    rightState = 2;
                                } else {
                                    rightState = 1;
                                }
                            } else {
                                rightState = 1;
                            }
                        } else if (entity.getSectionSign() == 1) {
                            rightState = 3;
                        } else {
                            rightState = -1;
                        }
                        // In the paid branch, a promotion with a non-zero coin price sets the
                        // discounted left flag (2).
                        PromotionBean promotionBean = null;
                        if (getDetailEntity != null && getDetailEntity.getPromotionList() != null) {
                            promotionBean = getDetailEntity.getPromotionList().get(entity.getSectionId());
                            if (promotionBean != null && promotionBean.getMangaCoin() != 0) {
                                leftState = 2;
                            }
                        }
                    } else {
                        // A section that needs no payment gets right state 0, which shows no right
                        // icon.
                        rightState = 0;
                    }
                    // A promotion priced at 0 coins sets the free left flag, whether or not the
                    // section is paid, and replaces a discounted value. The new-update flag (3)
                    // applies only when no promotion flag was set. For example, a paid, unpaid-for
                    // section with sign 0, a zero-coin promotion and the newest mark gets right -1
                    // and left 1.
                    if (getDetailEntity != null && getDetailEntity.getPromotionList() != null) {
                        PromotionBean tmpPromotionBean = getDetailEntity.getPromotionList().get(entity.getSectionId());
                        if (tmpPromotionBean != null && tmpPromotionBean.getMangaCoin() == 0) {
                            leftState = 1;
                        }
                    }
                    if (leftState == 0 && entity.getSectionIsNewest() == 1) {
                        leftState = 3;
                    }

                    //1 免费  2收费  3新上更新
                    switch (leftState) {
                        case 0:
                            ViewHolder.getLeftFlag(holder).setImageResource(0);
                            break;
                        case 1:
                            ViewHolder.getLeftFlag(holder).setImageResource(R.drawable.icon_section_free2);
                            break;
                        case 2:
                            ViewHolder.getLeftFlag(holder).setImageResource(R.drawable.icon_section_off2);
                            break;
                        case 3:
                            ViewHolder.getLeftFlag(holder).setImageResource(R.drawable.icon_section_update2);
                            break;
                    }

                    // -1 locked  1 unlocked  2 borrowed  3 ad unlock
                    ViewHolder.getAdLockStub(holder).setVisibility(View.GONE);
                    switch (rightState) {
                        case -1:
                            ViewHolder.getRightFlag(holder).setImageResource(R.drawable.icon_section_lock3);
                            break;
                        case 0:
                            ViewHolder.getRightFlag(holder).setImageResource(0);
                            break;
                        case 1:
                            ViewHolder.getRightFlag(holder).setImageResource(R.drawable.icon_section_unlock3);
                            break;
                        case 2:
                            ViewHolder.getRightFlag(holder).setImageResource(R.drawable.icon_section_rent3);
                            break;
                        case 3:
                            ViewHolder.getRightFlag(holder).setImageResource(0);
                            // The ad-unlock state draws no right icon and shows the ad-lock stub
                            // instead. Every other state hides that stub first.
                            ViewHolder.getAdLockStub(holder).setVisibility(View.VISIBLE);
                            break;
                        default:
                            ViewHolder.getRightFlag(holder).setImageResource(0);
                    }
                } else {
                    ViewHolder.getLeftFlag(holder).setImageResource(0);
                    ViewHolder.getRightFlag(holder).setImageResource(0);
                    ViewHolder.getAdLockStub(holder).setVisibility(View.GONE);
                }
                // In this layout the lock icon is used only for download progress or completion,
                // and is hidden otherwise.
                if (entity.getOfflineState() == OfflineMangaController.STATE_DOWNLOADING) {
                    ViewHolder.getLockIcon(holder).setVisibility(View.VISIBLE);
                    ViewHolder.getLockIcon(holder).setImageResource(R.mipmap.d_icon_loading);
                } else if (entity.getOfflineState() == OfflineMangaController.STATE_FINISHED) {
                    ViewHolder.getLockIcon(holder).setVisibility(View.VISIBLE);
                    ViewHolder.getLockIcon(holder).setImageResource(R.mipmap.d_icon_download_finish);
                } else {
                    ViewHolder.getLockIcon(holder).setVisibility(View.GONE);
                }
                if (entity.getSectionIsNewest() == 1) {
                    ViewHolder.getNewLabel(holder).setVisibility(View.VISIBLE);
                }
                // Unread rows show the read flag and the highlight colour. Read rows use the
                // normal colour and may show promotion prices.
                if (entity.getIsRead() == 0) {
                    ViewHolder.getReadFlag(holder).setVisibility(View.VISIBLE);
                    ViewHolder.getSectionName(holder).setTextColor(ContextCompat.getColor(DSectionListView.this.context, R.color.color_ff7224_ffac34));
                } else {
                    ViewHolder.getReadFlag(holder).setVisibility(View.GONE);
                    ViewHolder.getSectionName(holder).setTextColor(ContextCompat.getColor(DSectionListView.this.context, R.color.color_front11));

                    // Promotion prices follow the same rules as the rows without a cover: a zero
                    // coin shows the free label, and the original price is drawn with a
                    // strike-through.
                    if (getDescriptor().getDetailEntity() != null && getDescriptor().getDetailEntity().getPromotionList() != null && getDescriptor().getDetailEntity().getPromotionList().containsKey(entity.getSectionId()) && getDescriptor().getDetailEntity().getPromotionList().get(entity.getSectionId()) != null) {
                        ViewHolder.getSectionName(holder).setVisibility(View.VISIBLE);
                        if (getDescriptor().getDetailEntity().getPromotionList().get(entity.getSectionId()).getMangaCoin() == 0) {
                            ViewHolder.getCurrentCost(holder).setText("免费");
                        } else {
                            ViewHolder.getCurrentCost(holder).setText("" + getDescriptor().getDetailEntity().getPromotionList().get(entity.getSectionId()).getMangaCoin());
                        }
                        ViewHolder.getOriginalCost(holder).setText("" + getDescriptor().getDetailEntity().getPromotionList().get(entity.getSectionId()).getOriginalMangaCoin());
                        ViewHolder.getOriginalCost(holder).getPaint().setFlags(ViewHolder.getOriginalCost(holder).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        StringUtils.isBlank(getDescriptor().getDetailEntity().getPromotionList().get(entity.getSectionId()).getPromotionDescription());
                    }
                }

                // Keeps space_28 for the new label when it is visible, plus a fixed space_5 every
                // time, then applies the same paired name and label margins as the rows without a
                // cover.
                int dpLength = 0;
                if (ViewHolder.getNewLabel(holder).getVisibility() == View.VISIBLE) {
                    dpLength = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_28);
                }
                dpLength += (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_5);

                LinearLayout.LayoutParams sectionNameParams = (LinearLayout.LayoutParams) ViewHolder.getSectionName(holder).getLayoutParams();
                sectionNameParams.setMargins(0, 0, dpLength, 0);
                ViewHolder.getSectionName(holder).setLayoutParams(sectionNameParams);
                LinearLayout.LayoutParams readCodeParams = (LinearLayout.LayoutParams) ViewHolder.getSectionLabel(holder).getLayoutParams();
                readCodeParams.setMargins(-dpLength, 0, 0, 0);
                ViewHolder.getSectionLabel(holder).setLayoutParams(readCodeParams);
                // When the user has already opened this section, the cost layout is hidden. Any
                // exception in the lookup counts as not opened.
                HashMap<String, Integer> tmpuserPaidSectionHasOpenState = null;
                try {
                    tmpuserPaidSectionHasOpenState = MangaSectionClickController.getUserPaidSections().get(getDescriptor().getMangaId());
                } catch (Exception e) {
                    tmpuserPaidSectionHasOpenState = null;
                }
                if (tmpuserPaidSectionHasOpenState != null && tmpuserPaidSectionHasOpenState.get(entity.getSectionId() + "") != null && 1 == tmpuserPaidSectionHasOpenState.get(entity.getSectionId() + "")) {
                    ViewHolder.getCostLayout(holder).setVisibility(View.GONE);
                }

            }

            // A new listener is set on every bind and holds this position's entity, so a recycled
            // row always opens the item it currently shows. The click casts the context to
            // BaseActivity, so this view must be hosted by one.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MangaSectionClickController.clickSection((BaseActivity) DSectionListView.this.context,
                            DSectionListView.this.descriptor.getMangaId(), entity
                            , getSectionClickListener()
                            , ManhuarenApplication.getInstance().getString(R.string.str_pay_go_login_toast1));
                }
            });
            return view;
        }

        /**
         * Caches the views of the cover layout, found once per inflated row, so binding a recycled
         * row does not search the view tree again. The static accessors give the adapter direct
         * access to them.
         */
        private class ViewHolder {
            private ImageView readFlag;
            private ImageView leftFlag;
            private ImageView rightFlag;
            private TextView sectionName;
            private SimpleDraweeView cover;
            private SimpleDraweeView uploaderAvatar;
            private ImageView lockIcon;
            private TextView releaseTime;
            private TextView newLabel;
            private TextView readCode;
            private View sectionLabel;
            private TextView adLock;
            private View adLockStub;
            private View costLayout;
            private TextView currentCost;
            private TextView originalCost;
            private ImageView badgeIcon;

            /**
             * Each field takes the view with the matching id in the cover layout. An id missing
             * from that layout leaves the field null.
             */
            public ViewHolder(View view) {
                cover = view.findViewById(R.id.sdv_cover);
                uploaderAvatar = view.findViewById(R.id.sdv_upload_user);
                sectionName = view.findViewById(R.id.tv_section);
                releaseTime = view.findViewById(R.id.tv_section_data);
                readFlag = view.findViewById(R.id.tv_hadread);
                readCode = view.findViewById(R.id.tv_readcode_data);
                lockIcon = view.findViewById(R.id.ic_icon1);
                newLabel = view.findViewById(R.id.tv_new);
                costLayout = view.findViewById(R.id.v_cost_layout);
                currentCost = view.findViewById(R.id.tv_cur_cost);
                adLock = view.findViewById(R.id.tv_ad_lock);
                originalCost = view.findViewById(R.id.tv_original_cost);
                sectionLabel = view.findViewById(R.id.section_label);
                adLockStub = view.findViewById(R.id.stv_ad_lock);
                leftFlag = view.findViewById(R.id.iv_leftFlag);
                rightFlag = view.findViewById(R.id.iv_rightFlag);
            }

            static TextView getAdLock(ViewHolder holder) {
                return holder.adLock;
            }

            static View getCostLayout(ViewHolder holder) {
                return holder.costLayout;
            }

            static TextView getCurrentCost(ViewHolder holder) {
                return holder.currentCost;
            }

            static ImageView getLeftFlag(ViewHolder holder) {
                return holder.leftFlag;
            }

            static ImageView getRightFlag(ViewHolder holder) {
                return holder.rightFlag;
            }

            static ImageView getLockIcon(ViewHolder holder) {
                return holder.lockIcon;
            }

            static TextView getOriginalCost(ViewHolder holder) {
                return holder.originalCost;
            }

            static TextView getReadCode(ViewHolder holder) {
                return holder.readCode;
            }

            static SimpleDraweeView getCover(ViewHolder holder) {
                return holder.cover;
            }

            static View getSectionLabel(ViewHolder holder) {
                return holder.sectionLabel;
            }

            static View getAdLockStub(ViewHolder holder) {
                return holder.adLockStub;
            }

            static ImageView getReadFlag(ViewHolder holder) {
                return holder.readFlag;
            }

            static TextView getNewLabel(ViewHolder holder) {
                return holder.newLabel;
            }

            static TextView getSectionName(ViewHolder holder) {
                return holder.sectionName;
            }

            static TextView getReleaseTime(ViewHolder holder) {
                return holder.releaseTime;
            }

            static SimpleDraweeView getUploaderAvatar(ViewHolder holder) {
                return holder.uploaderAvatar;
            }
        }

        /**
         * Caches the views of the layout without a cover. It has no cover or left and right flags,
         * but adds the promotion description, which this layout shows and measures for the name
         * margin.
         */
        private class ViewHolderNoPic {
            private ImageView readFlag;
            private TextView sectionName;
            private SimpleDraweeView uploaderAvatar;
            private ImageView lockIcon;
            private TextView releaseTime;
            private TextView newLabel;
            private TextView readCode;
            private View sectionLabel;
            private TextView adLock;
            private View costLayout;
            private TextView currentCost;
            private TextView originalCost;
            private TextView promotionDesc;

            /**
             * Each field takes the view with the matching id in the layout without a cover, using
             * the same ids as the cover holder where the two layouts share a view.
             */
            public ViewHolderNoPic(View view) {
                uploaderAvatar = view.findViewById(R.id.sdv_upload_user);
                sectionName = view.findViewById(R.id.tv_section);
                releaseTime = view.findViewById(R.id.tv_section_data);
                readFlag = view.findViewById(R.id.tv_hadread);
                readCode = view.findViewById(R.id.tv_readcode_data);
                lockIcon = view.findViewById(R.id.ic_icon1);
                newLabel = view.findViewById(R.id.tv_new);
                promotionDesc = view.findViewById(R.id.tv_promotionDescription);
                costLayout = view.findViewById(R.id.v_cost_layout);
                currentCost = view.findViewById(R.id.tv_cur_cost);
                adLock = view.findViewById(R.id.tv_ad_lock);
                originalCost = view.findViewById(R.id.tv_original_cost);
                sectionLabel = view.findViewById(R.id.section_label);
            }

            static TextView getAdLock(ViewHolderNoPic holder) {
                return holder.adLock;
            }

            static View getCostLayout(ViewHolderNoPic holder) {
                return holder.costLayout;
            }

            static TextView getCurrentCost(ViewHolderNoPic holder) {
                return holder.currentCost;
            }

            static ImageView getLockIcon(ViewHolderNoPic holder) {
                return holder.lockIcon;
            }

            static TextView getOriginalCost(ViewHolderNoPic holder) {
                return holder.originalCost;
            }

            static TextView getReadCode(ViewHolderNoPic holder) {
                return holder.readCode;
            }

            static View getSectionLabel(ViewHolderNoPic holder) {
                return holder.sectionLabel;
            }

            static ImageView getReadFlag(ViewHolderNoPic holder) {
                return holder.readFlag;
            }

            static TextView getNewLabel(ViewHolderNoPic holder) {
                return holder.newLabel;
            }

            static TextView getPromotionDesc(ViewHolderNoPic holder) {
                return holder.promotionDesc;
            }

            static TextView getSectionName(ViewHolderNoPic holder) {
                return holder.sectionName;
            }

            static TextView getReleaseTime(ViewHolderNoPic holder) {
                return holder.releaseTime;
            }

            static SimpleDraweeView getUploaderAvatar(ViewHolderNoPic holder) {
                return holder.uploaderAvatar;
            }
        }
    }

}
