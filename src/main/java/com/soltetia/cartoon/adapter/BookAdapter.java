/*
 * Binds a pinned-section list of reading-history rows, where each ChangedReadhistoryEntity becomes
 * a header row if its title text is non-empty and a main row otherwise. getItemViewType picks the
 * row kind, and getItemView inflates or reuses a view whose holder is kept in the view's tag, then
 * fills it. A main row is filled from one of three records chosen by readhistoryType: 0 for manga,
 * 1 for TXT book and 2 for soman. Two pieces of adapter state affect every main row: selectMode
 * swaps the continue-reading link for a selection button, and clickListener is attached to that
 * link on rows whose section type is not 2 or 3.
 */
package com.soltetia.cartoon.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.AppUtilsKt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.view.PinnedSectionListView;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.ChangedReadhistoryEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.entity.SomanHistoryInfoEntity;
import com.soltetia.cartoon.entity.TxtReadhistoryInfoEntity;

/**
 * Implements PinnedSectionListAdapter so the list can keep header rows pinned while scrolling; the
 * row data is inherited from AdapterBase and read through getItem.
 */
public class BookAdapter extends AdapterBase<ChangedReadhistoryEntity> implements
        PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * View type ids returned by getItemViewType; ListView needs them to lie between 0 and
     * getViewTypeCount() - 1, and both do with a count of 3.
     */
    public static final int TYPE_MAIN = 0;
    public static final int TYPE_TITLE = 1;

    /**
     * Edit-mode flag read on every bind of a main row; it starts off, so rows first show the
     * continue-reading link instead of the selection button.
     */
    private boolean selectMode = false;
    /**
     * Listener for the continue-reading link; it stays null until setClickListener is called, and
     * rows bound before then get a null listener.
     */
    private View.OnClickListener clickListener;

    /**
     * Returns an empty string when sectionName is empty, whatever the other arguments are; for
     * example "A", "B" and 3 give "上次看到：AB 第3页", and a page of 0 or less drops the page part.
     */
    private String buildLastReadText(String sectionName, String sectionTitle, int appPage) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(sectionName)) {
            builder.append("上次看到：");
            builder.append(sectionName);
            if (!TextUtils.isEmpty(sectionTitle)) {
                builder.append(sectionTitle);
            }
            if (appPage > 0) {
                builder.append(" 第");
                builder.append(appPage);
                builder.append("页");
            }
        }
        return builder.toString();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        // After the inflate-or-reuse block, exactly one holder is non-null, the one matching
        // itemViewType, and the fill switch below uses only that one.
        View resultView = null;
        TitleViewHolder titleViewHolder = null;
        int itemViewType = getItemViewType(position);
        MainViewHolder mainViewHolder = null;
        // ListView hands back a convertView only for the same view type, which is why its tag can
        // be cast straight to that type's holder.
        if (null == convertView) {
            switch (itemViewType) {
                case TYPE_MAIN:
                    resultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_book_item, null);
                    mainViewHolder = new MainViewHolder(resultView);
                    resultView.setTag(mainViewHolder);
                    break;
                case TYPE_TITLE:
                    resultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_book_title_item, null);
                    titleViewHolder = new TitleViewHolder(resultView);
                    resultView.setTag(titleViewHolder);
                    break;
            }
        } else {
            resultView = convertView;
            switch (itemViewType) {
                case TYPE_MAIN:
                    mainViewHolder = (MainViewHolder) resultView.getTag();
                    break;
                case TYPE_TITLE:
                    titleViewHolder = (TitleViewHolder) resultView.getTag();
                    break;
            }
        }

        //显示实体
        ChangedReadhistoryEntity item = getItem(position);

        // Both branches reach only the holder created or fetched above for the same itemViewType,
        // so no branch touches a null holder.
        switch (itemViewType) {
            case TYPE_TITLE:

                if (TYPE_TITLE == itemViewType) {
                    titleViewHolder.timeView.setText(StringUtils.nullToEmpty(item.getTitleView()));
                }
                break;
            case TYPE_MAIN:
                // Picks which nested record fills the row: 0 uses getMangaReadhistory, 1 uses
                // getBookReadhistory and 2 uses getSomanHistory. If the type is some other value
                // or the matching record is null, no branch runs, and only the selection widgets
                // and the tag below are updated.
                int readhistoryType = item.getReadhistoryType();
                if (readhistoryType == 0 && item.getMangaReadhistory() != null) {
                    ReadhistoryInfoEntity entity = item.getMangaReadhistory();
                    // The alpha from SystemModeImageViewConfig is applied again on every bind
                    // because recycled views move between rows; only this manga branch also rounds
                    // the cover corners, with radius 8.
                    SystemModeImageViewConfig.applyViewAlpha(parent.getContext(), mainViewHolder.coverView);
                    AppUtilsKt.setRoundCorners(mainViewHolder.coverView, 8);
                    //设置封面图
                    if (StringUtils.isEmpty(entity.getMangaCoverimageUrl())) {
                        mainViewHolder.coverView.setImageResource(R.drawable.icon_loading_default);
                    } else {
                        mainViewHolder.coverView.setController(DrawableHierarchyFactory.createController(entity.getMangaCoverimageUrl()));
                    }
                    //设置名称
                    mainViewHolder.nameView.setText(StringUtils.nullToEmpty(entity.getMangaName()));
                    //设置最近更新信息
                    if (!StringUtils.isEmpty(entity.getMangaNewsectionName())) {
                        // The text is the update prefix string followed by the newest section
                        // name. When the name is empty, the text is set to "" so a recycled row
                        // does not keep another title's update line.
                        mainViewHolder.newestContentView.setText(ManhuarenApplication.getInstance().getResources().getString(
                                R.string.str_b_update) + StringUtils.nullToEmpty(entity.getMangaNewsectionName()));
                    } else {
                        mainViewHolder.newestContentView.setText("");
                    }

                    //检测有无更新
                    boolean isNew = TimerUtil.isAfter(entity.getMangaLastUpdatetime(), entity.getLastUpdatetime());
                    // 设置已读章节
                    int sectionType = entity.getMangaSectionType();
                    // Section types 2 and 3 turn the link into plain "look at" text with no
                    // listener and not clickable; any other type makes it a clickable "continue"
                    // link that calls clickListener.
                    if (sectionType == 2 || sectionType == 3) {

                        // For manga, the lock icon is hidden when getMangaIsHaveOtherSource is 1
                        // and shown for any other value.
                        if (entity.getMangaIsHaveOtherSource() == 1) {
                            mainViewHolder.lockIcon.setVisibility(View.GONE);
                        } else {
                            mainViewHolder.lockIcon.setVisibility(View.VISIBLE);
                        }
                        mainViewHolder.newestIcon.setVisibility(View.GONE);
                        mainViewHolder.goonReadView.setText(parent.getContext().getString(R.string.str_bh_look_at) + StringUtils.nullToEmpty(entity.getSectionName()));
                        mainViewHolder.goonReadView.setOnClickListener(null);
                        mainViewHolder.goonReadView.setClickable(false);

                    } else {
                        mainViewHolder.lockIcon.setVisibility(View.GONE);
                        mainViewHolder.goonReadView.setText(parent.getContext().getString(R.string.str_bh_goon) + StringUtils.nullToEmpty(entity.getSectionName()));
                        // The listener finds which entry was tapped through the view tag set near
                        // the end of this case, not through the row position.
                        mainViewHolder.goonReadView.setOnClickListener(clickListener);
                        mainViewHolder.goonReadView.setClickable(true);
                    }
                    //设置是否连载完，如果连载完，则显示连载完图标
                    mainViewHolder.overIcon.setVisibility(entity.getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);
                    //设置是否最新图标，如果连载完则不显示
                    if (mainViewHolder.overIcon.getVisibility() == View.VISIBLE) {
                        mainViewHolder.newestIcon.setVisibility(View.GONE);
                    } else {
                        mainViewHolder.newestIcon.setVisibility(entity.getMangaIsNewest() == 1 && isNew ? View.VISIBLE : View.GONE);
                    }
                    //阅读历史章节信息
                    mainViewHolder.authorView.setText(buildLastReadText(
                            entity.getSectionName(), entity.getSectionTitle(), entity.getSectionApppage()));

                    //设置是否显示TXT标签
                    mainViewHolder.txtTagIcon.setVisibility(View.GONE);
                } else if (readhistoryType == 1 && item.getBookReadhistory() != null) {
                    // TXT book branch, following the same steps as the manga branch with three
                    // differences: no rounded corners, the lock is always shown for section types
                    // 2 and 3, and the tag icon is set to the TXT mark and made visible.
                    TxtReadhistoryInfoEntity entity = item.getBookReadhistory();
                    SystemModeImageViewConfig.applyViewAlpha(parent.getContext(), mainViewHolder.coverView);
                    //设置封面图
                    if (StringUtils.isEmpty(entity.getBookCoverimageUrl())) {
                        mainViewHolder.coverView.setImageResource(R.drawable.icon_loading_default);
                    } else {
                        mainViewHolder.coverView.setController(DrawableHierarchyFactory.createController(entity.getBookCoverimageUrl()));
                    }
                    //设置名称
                    mainViewHolder.nameView.setText(StringUtils.nullToEmpty(entity.getBookName()));
                    //设置最近更新信息
                    if (!StringUtils.isEmpty(entity.getBookNewsectionName())) {
                        mainViewHolder.newestContentView.setText(ManhuarenApplication.getInstance().getResources().getString(
                                R.string.str_b_update) + StringUtils.nullToEmpty(entity.getBookNewsectionName()));
                    } else {
                        mainViewHolder.newestContentView.setText("");
                    }

                    //检测有无更新
                    boolean isNew = TimerUtil.isAfter(entity.getBookLastUpdateTime(), entity.getLastUpdateTimestamp());
                    // 设置已读章节
                    if (entity.getBookSectionType() == 2 || entity.getBookSectionType() == 3) {
                        mainViewHolder.lockIcon.setVisibility(View.VISIBLE);
                        mainViewHolder.newestIcon.setVisibility(View.GONE);
                        mainViewHolder.goonReadView.setText(parent.getContext().getString(R.string.str_bh_look_at) + StringUtils.nullToEmpty(entity.getSectionName()));
                        mainViewHolder.goonReadView.setOnClickListener(null);
                        mainViewHolder.goonReadView.setClickable(false);
                    } else {
                        mainViewHolder.lockIcon.setVisibility(View.GONE);
                        mainViewHolder.goonReadView.setText(parent.getContext().getString(R.string.str_bh_goon) + StringUtils.nullToEmpty(entity.getSectionName()));
                        mainViewHolder.goonReadView.setOnClickListener(clickListener);
                        mainViewHolder.goonReadView.setClickable(true);
                    }

                    //设置是否连载完，如果连载完，则显示连载完图标
                    mainViewHolder.overIcon.setVisibility(entity.getBookIsOver() == 0 ? View.GONE : View.VISIBLE);
                    //设置是否最新图标，如果连载完则不显示
                    if (mainViewHolder.overIcon.getVisibility() == View.VISIBLE) {
                        mainViewHolder.newestIcon.setVisibility(View.GONE);
                    } else {
                        mainViewHolder.newestIcon.setVisibility(entity.getBookIsNewest() == 1 && isNew ? View.VISIBLE : View.GONE);
                    }

                    //设置最后阅读章节信息
                    mainViewHolder.authorView.setText(buildLastReadText(
                            entity.getSectionName(), entity.getSectionTitle(), entity.getSectionApppage()));
                    // 设置TXT标签
                    mainViewHolder.txtTagIcon.setImageResource(R.mipmap.icon_tag_txt);
                    // The tag icon is made visible explicitly because a recycled view may come
                    // from a manga row, which hides it.
                    mainViewHolder.txtTagIcon.setVisibility(View.VISIBLE);
                } else if (readhistoryType == 2 && item.getSomanHistory() != null) {
                    // Soman branch, matching the manga branch, including the other-source rule for
                    // the lock, except that it has no rounded corners and shows the soman tag
                    // icon.
                    SomanHistoryInfoEntity entity = item.getSomanHistory();
                    SystemModeImageViewConfig.applyViewAlpha(parent.getContext(), mainViewHolder.coverView);
                    //设置封面图
                    if (StringUtils.isEmpty(entity.getMangaCoverimageUrl())) {
                        mainViewHolder.coverView.setImageResource(R.drawable.icon_loading_default);
                    } else {
                        mainViewHolder.coverView.setController(DrawableHierarchyFactory.createController(entity.getMangaCoverimageUrl()));
                    }
                    //设置名称
                    mainViewHolder.nameView.setText(StringUtils.nullToEmpty(entity.getMangaName()));
                    //设置最近更新信息
                    if (!StringUtils.isEmpty(entity.getMangaNewsectionName())) {
                        mainViewHolder.newestContentView.setText(ManhuarenApplication.getInstance().getResources().getString(
                                R.string.str_b_update) + StringUtils.nullToEmpty(entity.getMangaNewsectionName()));
                    } else {
                        mainViewHolder.newestContentView.setText("");
                    }

                    //检测有无更新
                    boolean isNew = TimerUtil.isAfter(entity.getMangaLastUpdatetime(), entity.getLastUpdatetime());
                    // 设置已读章节
                    if (entity.getMangaSectionType() == 2 || entity.getMangaSectionType() == 3) {
                        if (entity.getMangaIsHaveOtherSource() == 1) {
                            mainViewHolder.lockIcon.setVisibility(View.GONE);
                        } else {
                            mainViewHolder.lockIcon.setVisibility(View.VISIBLE);
                        }
                        mainViewHolder.newestIcon.setVisibility(View.GONE);
                        mainViewHolder.goonReadView.setText(parent.getContext().getString(R.string.str_bh_look_at) + StringUtils.nullToEmpty(entity.getSectionName()));
                        mainViewHolder.goonReadView.setOnClickListener(null);
                        mainViewHolder.goonReadView.setClickable(false);
                    } else {
                        mainViewHolder.lockIcon.setVisibility(View.GONE);
                        mainViewHolder.goonReadView.setText(parent.getContext().getString(R.string.str_bh_goon) + StringUtils.nullToEmpty(entity.getSectionName()));
                        mainViewHolder.goonReadView.setOnClickListener(clickListener);
                        mainViewHolder.goonReadView.setClickable(true);
                    }
                    //设置是否连载完，如果连载完，则显示连载完图标
                    mainViewHolder.overIcon.setVisibility(entity.getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);
                    //设置是否最新图标，如果连载完则不显示
                    if (mainViewHolder.overIcon.getVisibility() == View.VISIBLE) {
                        mainViewHolder.newestIcon.setVisibility(View.GONE);
                    } else {
                        mainViewHolder.newestIcon.setVisibility(entity.getMangaIsNewest() == 1 && isNew ? View.VISIBLE : View.GONE);
                    }
                    //阅读历史章节信息
                    mainViewHolder.authorView.setText(buildLastReadText(
                            entity.getSectionName(), entity.getSectionTitle(), entity.getSectionApppage()));
                    // 设置soman标签
                    mainViewHolder.txtTagIcon.setImageResource(R.mipmap.soman_icon);
                    mainViewHolder.txtTagIcon.setVisibility(View.VISIBLE);
                }

                //设置是否显示选择
                mainViewHolder.selectButton.setSelected(item.isSelect());
                // In select mode, the selection button and its background replace the
                // continue-reading link; outside it, the reverse. The button's selected state
                // always follows item.isSelect() either way.
                if (selectMode) {
                    mainViewHolder.selectButton.setVisibility(View.VISIBLE);
                    mainViewHolder.selectBackground.setVisibility(View.VISIBLE);
                    mainViewHolder.goonReadView.setVisibility(View.GONE);
                } else {
                    mainViewHolder.selectButton.setVisibility(View.GONE);
                    mainViewHolder.selectBackground.setVisibility(View.GONE);
                    mainViewHolder.goonReadView.setVisibility(View.VISIBLE);
                }
                //找到阅读按钮，并保存实体
                mainViewHolder.goonReadView.setTag(item);
            // The TYPE_MAIN case has no break of its own and runs into default, which only breaks.
            default:
                break;
        }
        return resultView;
    }

    @Override
    public boolean isItemViewTypePinned(int section) {
        // Only header rows are pinned; the argument compared here is a view type value, not a row
        // index.
        return section == TYPE_TITLE;
    }

    @Override
    public int getViewTypeCount() {
        // Must be at least the number of distinct values getItemViewType returns, here two,
        // because ListView keeps one recycling pool per type.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is treated as a main row, so the type check never calls getTitleView on
        // null.
        ChangedReadhistoryEntity entity = getItem(position);
        if (null == entity) {
            return TYPE_MAIN;
        }

        if (StringUtils.isEmpty(entity.getTitleView())) {
            return TYPE_MAIN;
        } else {
            return TYPE_TITLE;
        }
    }

    /**
     * 编辑模式
     */
    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * The new mode shows only on rows bound after this call; rows already on screen keep their
     * widgets until getItemView runs for them again.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Looks up a main row's child views once, at inflate time, and is kept in the row's tag so
     * later binds skip findViewById.
     */
    public class MainViewHolder {

        public ImageView selectButton;
        private ImageView selectBackground;
        private SimpleDraweeView coverView;
        private ImageView newestIcon;
        private TextView nameView;
        private TextView newestContentView;
        private TextView goonReadView;
        private ImageView lockIcon;
        private ImageView overIcon;
        private TextView authorView;
        private ImageView txtTagIcon;

        public MainViewHolder(View itemView) {
            selectButton = itemView.findViewById(R.id.ibtn_select_item);
            selectBackground = itemView.findViewById(R.id.iv_select_bg);
            coverView = itemView.findViewById(R.id.iv_manga_cover);
            newestIcon = itemView.findViewById(R.id.iv_newest);
            nameView = itemView.findViewById(R.id.tv_manga_name);
            newestContentView = itemView.findViewById(R.id.tv_manga_newest_content);
            goonReadView = itemView.findViewById(R.id.tv_goon_read);
            lockIcon = itemView.findViewById(R.id.iv_lock);
            overIcon = itemView.findViewById(R.id.iv_is_over);
            authorView = itemView.findViewById(R.id.tv_manga_author);
            txtTagIcon = itemView.findViewById(R.id.iv_txt_tag);
        }
    }

    /**
     * Holds the single text view of a header row, which is filled with the entity's title text.
     */
    private class TitleViewHolder {

        private TextView timeView;

        public TitleViewHolder(View itemView) {
            timeView = itemView.findViewById(R.id.tv_manga_newest_time);
        }
    }

    /**
     * 设置回调监听
     */
    public void setClickListener(View.OnClickListener clickListener) {
        // Rows bound before this call keep the listener they already had until they are bound
        // again.
        this.clickListener = clickListener;
    }
}
