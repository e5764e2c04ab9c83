/*
 * Builds the rows of an expandable home list in which each group is a theme, and the theme's
 * integer type picks both its header layout and its child layout. Manga themes (types 1, 6, 7, 8)
 * get a title header and children that each show one row of up to three covers. Rank themes (type
 * 5) get a header and one child per item, drawn either as a ranked entry or as an ad. Types 2, 3
 * and 4 get a header only and no children. Shared state is the themes list given to setThemes, the
 * click callbacks passed down to cartoon cells, refreshState for the fade-in, and the isShow flags
 * on entities that keep exposure records to one per object.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.CartoonViewDescriptor;
import com.soltetia.cartoon.common.view.HomeActivityView;
import com.soltetia.cartoon.common.view.HomeActivityViewDescriptor;
import com.soltetia.cartoon.common.view.HomeCartoonView;
import com.soltetia.cartoon.common.view.HomeTopicView;
import com.soltetia.cartoon.common.view.HomeTopicViewDescriptor;
import com.soltetia.cartoon.common.view.HomeTypeView;
import com.soltetia.cartoon.common.view.HomeTypeViewDescriptor;
import com.soltetia.cartoon.common.view.adview.HomeRankAdView;
import com.soltetia.cartoon.common.view.adview.HomeRankAdViewDescriptor;
import com.soltetia.cartoon.entity.HomeMangaThemeEntity;
import com.soltetia.cartoon.entity.HomeRankThemeEntity;
import com.soltetia.cartoon.entity.HomeThemeEntity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class HomeAdapter extends BaseExpandableListAdapter {

    /**
     * Type sets are comma-wrapped so that each test looks for "," + type + ",": type 1 finds ",1,"
     * in ",1,6,7,8,", while type 16 looks for ",16," and does not match, so no type matches as a
     * substring of another.
     */
    public static final String MANGA_THEME_TYPES = ",1,6,7,8,"; //漫画专题类型
    public static final String TOPIC_THEME_TYPE = ",2,";  //话题专题类型
    public static final String TYPE_THEME_TYPE = ",3,";  //分类专题类型
    public static final String ACTIVITY_THEME_TYPE = ",4,";  //活动专题类型
    public static final String RANK_THEME_TYPE = ",5,";  //排行榜专题类型

    /**
     * Child view types come from each rank item's getViewType(); only 0 (ranked row) and 9 (ad
     * row) are inflated, and getChildView leaves any other value unbound.
     */
    public static final int RANK_ITEM_VIEW_TYPE = 0;  //排行榜view样式type
    public static final int RANK_AD_VIEW_TYPE = 9;  //排行榜广告view样式type

    /**
     * One Animation instance is shared by every cartoon cell it is set on, and its 800 ms duration
     * is set each time it is used in getChildView.
     */
    private Animation fadeInAnimation = new AlphaAnimation(0.1f, 1f); //配置渐显动画
    /**
     * Fade-in runs only for the theme whose id is 1, and only once this value is 1 or more through
     * setRefreshState.
     */
    private int refreshState = 0; //刷新状态

    /**
     * Each entry is one group. A null or empty list gives zero groups, and the reference is stored
     * as given, so removals made here (ad close) and edits made by the caller act on the same
     * list.
     */
    private ArrayList<HomeThemeEntity> themes;  //专题实体列表
    private HomeCartoonView.IPromoteViewClick promoteViewClick;
    private HomeCartoonView.OnCartoonViewClick cartoonViewClick;
    private IOnClickListener clickListener;

    /**
     * Called when the refresh bar under the last row of a manga theme with allowRefresh == 1 is
     * tapped, with that theme and the bar's icon.
     */
    public interface IOnClickListener {
        public void onRefreshClick(HomeThemeEntity themeEntity, ImageView refreshImg);
    }

    /**
     * Header views of a manga theme, looked up once at inflate time and kept in the view's tag so
     * a recycled header skips findViewById.
     */
    private static class MangaViewTitleHolder {
        private SimpleDraweeView iconView;
        private TextView titleView;
        private TextView subtitleView;
        private SimpleDraweeView moreIconView;
        private View spaceView;
        private View lineView;

        public MangaViewTitleHolder(View view) {
            iconView = view.findViewById(R.id.iv_theme);
            titleView = view.findViewById(R.id.tv_theme);
            subtitleView = view.findViewById(R.id.tv_theme_info);
            moreIconView = view.findViewById(R.id.iv_theme_pic);
            spaceView = view.findViewById(R.id.space);
            lineView = view.findViewById(R.id.line1);
        }
    }

    /**
     * Views of one manga row. Cell i shows item 3 * childPosition + i, and the refresh bar and
     * line are shown only on the theme's last row.
     */
    private static class MangaViewChildViewHolder {
        private HomeCartoonView[] cartoonViews = new HomeCartoonView[3];
        private RelativeLayout refreshLayout;
        private TextView refreshText;
        private ImageView refreshImage;
        private View lineView;

        public MangaViewChildViewHolder(View view) {
            cartoonViews[0] = (HomeCartoonView) view.findViewById(R.id.position1);
            cartoonViews[1] = (HomeCartoonView) view.findViewById(R.id.position2);
            cartoonViews[2] = (HomeCartoonView) view.findViewById(R.id.position3);
            refreshLayout = view.findViewById(R.id.rl_refresh_layout);
            refreshText = view.findViewById(R.id.tv_refresh);
            refreshImage = view.findViewById(R.id.iv_refresh);
            lineView = view.findViewById(R.id.line1);
        }
    }

    /**
     * Holders for types 2, 3 and 4 each wrap one custom view that renders the whole theme from a
     * descriptor.
     */
    private static class TopicViewHolder {
        private HomeTopicView topicView;

        public TopicViewHolder(View view) {
            topicView = view.findViewById(R.id.view_topic);
        }
    }

    private static class TypeViewHolder {
        private HomeTypeView typeView;

        public TypeViewHolder(View view) {
            typeView = view.findViewById(R.id.view_type);
        }
    }

    private static class ActivityViewHolder {
        private HomeActivityView activityView;

        public ActivityViewHolder(View view) {
            activityView = view.findViewById(R.id.view_activity);
        }
    }

    private static class RankViewHolder {
        private SimpleDraweeView iconView;
        private TextView moreButton;
        private View spaceView;
        private View lineView;

        public RankViewHolder(View view) {
            iconView = view.findViewById(R.id.iv_icon_rank);
            moreButton=view.findViewById(R.id.tv_more_btn);
            spaceView = view.findViewById(R.id.space);
            lineView = view.findViewById(R.id.line);
        }
    }

    /**
     * Views of one ranked entry, bound from a HomeRankThemeEntity.Item in getChildView.
     */
    private static class RankViewChildViewHolder {
        private TextView rankView;
        private SimpleDraweeView coverView;
        private TextView nameView;
        private TextView contentView;
        private TextView updateView;
        private TextView niceCountView;
        private ImageView niceView;
        private TextView gradeView;

        public RankViewChildViewHolder(View view) {
            rankView = view.findViewById(R.id.tv_rank);
            coverView = view.findViewById(R.id.iv_cartoon_conver);
            nameView = view.findViewById(R.id.tv_cartoon_name);
            contentView = view.findViewById(R.id.tv_cartoon_content);
            updateView = view.findViewById(R.id.tv_cartoon_update);
            niceCountView = view.findViewById(R.id.tv_nice_count);
            niceView = view.findViewById(R.id.iv_nice);
            gradeView= view.findViewById(R.id.tv_grade);
        }
    }

    /**
     * Holds the custom ad view of an ad row. Its own descriptor is reused and updated on every
     * bind.
     */
    private static class RankAdViewHolder {
        private HomeRankAdView adView;

        public RankAdViewHolder(View view) {
            adView = view.findViewById(R.id.rank_ad);
        }
    }

    /**
     * Manga themes index the item list directly with childPosition, and rank themes do the same.
     * An empty or null item list gives null, and so do themes of any other type and an adapter
     * with no themes.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (themes == null || themes.size() == 0) {
            return null;
        }
        int type = themes.get(groupPosition).getType();
        if (MANGA_THEME_TYPES.contains("," + type + ",")) {
            if (themes.get(groupPosition).getMangaTheme().getItems() == null
                    || themes.get(groupPosition).getMangaTheme().getItems().size() == 0) {
                return null;
            }
            return themes.get(groupPosition).getMangaTheme().getItems().get(childPosition);
        } else if (RANK_THEME_TYPE.contains("," + type + ",")) {
            if (themes.get(groupPosition).getRankTheme().getItems() == null
                    || themes.get(groupPosition).getRankTheme().getItems().size() == 0) {
                return null;
            }
            return themes.get(groupPosition).getRankTheme().getItems().get(childPosition);
        } else {
            return null;
        }
    }

    /**
     * Constant ids, consistent with hasStableIds() returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return -1;
    }

    /**
     * Rank groups return the item's view type (0 or 9) so ranked rows and ad rows are recycled
     * apart. Other groups return the theme type itself, so rows of manga types 1, 6, 7 and 8 each
     * get their own recycle pool and a recycled view's tag matches the expected holder. This
     * branch assumes a rank theme's item list is non-null.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        if (themes == null || themes.size() == 0) {
            return -1;
        }
        int groupType = themes.get(groupPosition).getType();
        if (RANK_THEME_TYPE.contains("," + groupType + ",")) {
            int childType = ((HomeRankThemeEntity.Item) themes.get(groupPosition).getRankTheme().getItems().get(childPosition)).getViewType();
            return childType;
        } else {
            return themes.get(groupPosition).getType();
        }
    }

    /**
     * BaseExpandableListAdapter expects child types in the range 0 to count - 1, so theme types
     * and item view types must stay below 200.
     */
    @Override
    public int getChildTypeCount() {
        return 200;
    }


    /**
     * Picks or reuses a holder by group type and then by child type, then binds the data. For rank
     * groups the holder chosen and the data bound both depend on childType, so they must agree.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MangaViewChildViewHolder mangaViewChildViewHolder = null;
        RankViewChildViewHolder rankViewChildViewHolder = null;
        RankAdViewHolder rankAdViewHolder = null;
        View iteamView = convertView;
        int groupType = getGroupType(groupPosition);
        int childType = getChildType(groupPosition, childPosition);
        // No recycled view, so the layout for this group and child type is inflated without a
        // parent and its holder is stored in the tag.
        if (iteamView == null) {
            if (MANGA_THEME_TYPES.contains("," + groupType + ",")) {
                iteamView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_cartoons, null);
                mangaViewChildViewHolder = new MangaViewChildViewHolder(iteamView);
                iteamView.setTag(mangaViewChildViewHolder);
            } else if (RANK_THEME_TYPE.contains("," + groupType + ",")) {
                if (childType == RANK_ITEM_VIEW_TYPE) {
                    iteamView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_rank_item, null);
                    rankViewChildViewHolder = new RankViewChildViewHolder(iteamView);
                    iteamView.setTag(rankViewChildViewHolder);
                } else if (childType == RANK_AD_VIEW_TYPE) {
                    iteamView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_rank_aditem, null);
                    rankAdViewHolder = new RankAdViewHolder(iteamView);
                    iteamView.setTag(rankAdViewHolder);
                }
            }
        } else {
            // Reuse path: the holder comes from the recycled view's tag.
            if (MANGA_THEME_TYPES.contains("," + groupType + ",")) {
                mangaViewChildViewHolder = (MangaViewChildViewHolder) convertView.getTag();
            } else if (RANK_THEME_TYPE.contains("," + groupType + ",")) {
                // If the recycled rank view carries the other holder class, the cast throws and
                // the catch inflates a fresh view of the right layout instead.
                try {
                    if (childType == RANK_ITEM_VIEW_TYPE) {
                        rankViewChildViewHolder = (RankViewChildViewHolder) convertView.getTag();
                    } else if (childType == RANK_AD_VIEW_TYPE) {
                        rankAdViewHolder = (RankAdViewHolder) convertView.getTag();
                    }
                } catch (Exception e) {
                    if (childType == RANK_ITEM_VIEW_TYPE) {
                        iteamView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_rank_item, null);
                        rankViewChildViewHolder = new RankViewChildViewHolder(iteamView);
                        iteamView.setTag(rankViewChildViewHolder);
                    } else if (childType == RANK_AD_VIEW_TYPE) {
                        iteamView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_rank_aditem, null);
                        rankAdViewHolder = new RankAdViewHolder(iteamView);
                        iteamView.setTag(rankAdViewHolder);
                    }
                }
            }
        }
        // size is the last valid item index and index is the row's first item. With 7 items (size
        // 6), row 2 starts at index 6: cell 0 shows item 6, and cells 1 and 2 (indices 7 and 8)
        // become INVISIBLE, so they keep their space and the remaining cell stays in the first
        // column.
        if (MANGA_THEME_TYPES.contains("," + groupType + ",")) {
            int size = themes.get(groupPosition).getMangaTheme().getItems().size() - 1;
            int index = 3 * childPosition;
            for (int i = 0; i < 3; i++) {
                if (index + i <= size) {
                    HomeMangaThemeEntity.Item item = themes.get(groupPosition).getMangaTheme().getItems().get(index + i);
                    int themeId = themes.get(groupPosition).getId();
                    // A fresh descriptor is built for each cell. Most fields are copied from the
                    // item, the theme title goes to setAuthor, and the promote fields fill the
                    // tag, description, status, type, flag, extra and icon slots.
                    CartoonViewDescriptor descriptor = new CartoonViewDescriptor();
                    descriptor.setSubtitle(StringUtils.toStringOrEmpty(item.getMangaAuthor()));
                    descriptor.setCartoonId(item.getMangaId());
                    descriptor.setCover(StringUtils.toStringOrEmpty(item.getMangaCover()));
                    descriptor.setTitle(StringUtils.toStringOrEmpty(item.getMangaName()));
                    descriptor.setContent(StringUtils.toStringOrEmpty(item.getMangaNewestContent()));
                    descriptor.setAuthor(StringUtils.toStringOrEmpty(themes.get(groupPosition).getMangaTheme().getTitle()));
                    descriptor.setTag(StringUtils.toStringOrEmpty(item.getPromoteLogo()));
                    descriptor.setDescription(StringUtils.toStringOrEmpty(item.getPromoteTitle()));
                    descriptor.setStatus(StringUtils.toStringOrEmpty(item.getPromoteImage()));
                    descriptor.setType(item.getPromoteSkipType());
                    descriptor.setFlag(item.getPromoteId());
                    descriptor.setExtra(StringUtils.toStringOrEmpty(item.getPromoteRouteUrl()));
                    descriptor.setIcon(StringUtils.toStringOrEmpty(item.getPromoteRouteParams()));

                    descriptor.setTypeCode(item.getIsShowAdSign());
                    descriptor.setLink(item.getAdSignUrl());

                    // Visibility is set back to VISIBLE because a recycled row may have hidden
                    // this cell for a shorter last row.
                    mangaViewChildViewHolder.cartoonViews[i].setVisibility(View.VISIBLE);
                    mangaViewChildViewHolder.cartoonViews[i].setPromoteViewClick(promoteViewClick);
                    mangaViewChildViewHolder.cartoonViews[i].setOnCartoonViewClick(cartoonViewClick);

                    mangaViewChildViewHolder.cartoonViews[i].setDescriptor(descriptor);
                    // The sort order is the item's index in the theme list, for example 6 for the
                    // first cell of the third row. It is set after the descriptor has been handed
                    // to the view.
                    descriptor.setSortOrder(index + i);
                    // Because the animation object is shared, startNow() restarts it for every
                    // cell that holds it.
                    if (themeId == 1 && refreshState >= 1) {
                        fadeInAnimation.setDuration(800);
                        mangaViewChildViewHolder.cartoonViews[i].setAnimation(fadeInAnimation);
                        fadeInAnimation.startNow();
                    }
                    mangaViewChildViewHolder.cartoonViews[i].shouldRefresh();
                    // The section is shown for type 7 themes when the skip type is 0, or for any
                    // manga theme when the skip type is 1 and the newest content is not blank.
                    // Otherwise it is hidden explicitly, which a recycled cell needs.
                    if (groupType == 7 && item.getPromoteSkipType() == 0) {
                        mangaViewChildViewHolder.cartoonViews[i].showSection();
                    } else if (item.getPromoteSkipType() == 1 && !StringUtils.isBlank(item.getMangaNewestContent())) {
                        mangaViewChildViewHolder.cartoonViews[i].showSection();
                    } else {
                        mangaViewChildViewHolder.cartoonViews[i].hideSection();
                    }
                    // Exposure is recorded once per item object: the flag lives on the entity, so
                    // scrolling back does not record again, but new entity objects from a reload
                    // do.
                    if (!item.isShow()) {
                        if (themes.get(groupPosition) != null && themes.get(groupPosition).getMangaTheme() != null) {
                            ClickRecordUtil.recordHomeShow(parent.getContext(), themes.get(groupPosition).getMangaTheme().getTitle(), item.getMangaName());
                            item.setIsShow(true);
                        }
                    }
                } else {
                    mangaViewChildViewHolder.cartoonViews[i].setVisibility(View.INVISIBLE);
                }
            }
            // All refresh controls are reset to GONE first, since this view may last have been the
            // final row of a refreshable theme.
            mangaViewChildViewHolder.refreshText.setVisibility(View.GONE);
            mangaViewChildViewHolder.refreshImage.setVisibility(View.GONE);
            mangaViewChildViewHolder.refreshLayout.setVisibility(View.GONE);
            // This is the last row when the row count equals childPosition + 1. For example, 7
            // items make 3 rows, so child 2 is last.
            if (getChildrenCount(groupPosition) == childPosition + 1) {
                mangaViewChildViewHolder.lineView.setVisibility(View.VISIBLE);
                HomeThemeEntity item = themes.get(groupPosition);
                // The bar is shown only when allowRefresh is 1. The listener captures this theme
                // and this row's refresh icon.
                if (null != item && item.getAllowRefresh() == 1) {
                    mangaViewChildViewHolder.refreshText.setVisibility(View.VISIBLE);
                    mangaViewChildViewHolder.refreshImage.setVisibility(View.VISIBLE);
                    mangaViewChildViewHolder.refreshLayout.setVisibility(View.VISIBLE);
                    mangaViewChildViewHolder.refreshText.setTag(item);
                    mangaViewChildViewHolder.refreshLayout.setOnClickListener(createRefreshClickListener(item, mangaViewChildViewHolder.refreshImage));
                }
            } else {
                mangaViewChildViewHolder.lineView.setVisibility(View.GONE);
            }
        } else if (RANK_THEME_TYPE.contains("," + groupType + ",")) {
            if (childType == RANK_ITEM_VIEW_TYPE) {
                HomeRankThemeEntity.Item item = themes.get(groupPosition).getRankTheme().getItems().get(childPosition);
                // rankIndex is zero-based and shown plus one. Indices 0, 1 and 2 get their own
                // badges and all others share one.
                rankViewChildViewHolder.rankView.setText("" + (item.getRankIndex() + 1));
                if (item.getRankIndex() == 0) {
                    rankViewChildViewHolder.rankView.setBackgroundResource(R.mipmap.icon_h_rank_1);
                } else if (item.getRankIndex() == 1) {
                    rankViewChildViewHolder.rankView.setBackgroundResource(R.mipmap.icon_h_rank_2);
                } else if (item.getRankIndex() == 2) {
                    rankViewChildViewHolder.rankView.setBackgroundResource(R.mipmap.icon_h_rank_3);
                } else {
                    rankViewChildViewHolder.rankView.setBackgroundResource(R.mipmap.icon_h_rank_other);
                }
                // Trends 1, 2 and 3 put an up, flat or down icon to the right of the name. Any
                // other value clears it, which a recycled row needs. Bounds are set because
                // setCompoundDrawables draws a drawable at its existing bounds.
                if (item.getRankTrend() == 1) {
                    Drawable drawable = parent.getContext().getResources().getDrawable(R.mipmap.icon_h_top_up, parent.getContext().getTheme());
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    rankViewChildViewHolder.nameView.setCompoundDrawables(null, null, drawable, null);
                } else if (item.getRankTrend() == 2) {
                    Drawable drawable = parent.getContext().getResources().getDrawable(R.mipmap.icon_h_top_flat, parent.getContext().getTheme());
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    rankViewChildViewHolder.nameView.setCompoundDrawables(null, null, drawable, null);
                } else if (item.getRankTrend() == 3) {
                    Drawable drawable = parent.getContext().getResources().getDrawable(R.mipmap.icon_h_top_down, parent.getContext().getTheme());
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    rankViewChildViewHolder.nameView.setCompoundDrawables(null, null, drawable, null);
                } else {
                    rankViewChildViewHolder.nameView.setCompoundDrawables(null, null, null, null);
                }

                loadImage(item.getCoverUrl(), rankViewChildViewHolder.coverView);
                rankViewChildViewHolder.nameView.setText(StringUtils.toStringOrEmpty(item.getMangaName()));
                rankViewChildViewHolder.updateView.setText(parent.getContext().getString(R.string.str_update_to) + StringUtils.toStringOrEmpty(item.getNewestContent()));
                // Count formatting is delegated to StringUtils.formatCountCompact.
                rankViewChildViewHolder.niceCountView.setText(StringUtils.formatCountCompact(item.getNiceCount()));
                rankViewChildViewHolder.contentView.setText(StringUtils.toStringOrEmpty(item.getContent()));
                // The ".0" pattern gives exactly one decimal and no leading zero below 1. For
                // example, 8.56 gives "8.6" and 0.5 gives ".5", and then the grade suffix is
                // appended.
                NumberFormat gradeFormat=new DecimalFormat(".0");
                rankViewChildViewHolder.gradeView.setText(gradeFormat.format(item.getGrade())+"分");
                rankViewChildViewHolder.gradeView.setVisibility(View.VISIBLE);
                // Rank rows record exposure once per item under a fixed theme label.
                if (!item.isShow()) {
                    ClickRecordUtil.recordHomeShow(parent.getContext(), "排行榜", item.getMangaName());
                    item.setIsShow(true);
                }
            } else if (childType == RANK_AD_VIEW_TYPE) {//广告
                HomeRankThemeEntity.Item item = themes.get(groupPosition).getRankTheme().getItems().get(childPosition);
                // Without an item or ad data, the view is returned without binding.
                if (item == null || item.getAd() == null) {
                    return iteamView;
                }
                if (rankAdViewHolder != null && null != rankAdViewHolder.adView) {
                    // The ad view's own descriptor is updated with the ad id and both positions,
                    // and the close callback later gets those positions back.
                    HomeRankAdViewDescriptor descriptor = rankAdViewHolder.adView.getDescriptor();
                    descriptor.setAdId(item.getAd().getAdId());
                    descriptor.setChildPosition(childPosition);
                    descriptor.setGroupPosition(groupPosition);
                    descriptor.setAds(item.getAd().getAds());
                    rankAdViewHolder.adView.setDescriptor(descriptor);
                    rankAdViewHolder.adView.shouldRefresh();
                    // A new callback replaces the previous one on every bind, so the view only
                    // reports positions from its latest bind.
                    rankAdViewHolder.adView.setCloseAdCallback(new HomeRankAdView.CloseAd() {
                        @Override
                        public void onCloseAd(int groupPosition, int childPosition) {
                            // Positions are checked again against the current list because earlier
                            // removals may have shifted items. The item is removed only if the
                            // entry at that position is still an ad, and notifyDataSetChanged then
                            // rebuilds the rows.
                            if (themes != null && groupPosition >= 0 && groupPosition < themes.size()) {
                                HomeRankThemeEntity rankTheme = themes.get(groupPosition).getRankTheme();
                                if (rankTheme != null && rankTheme.getItems() != null) {
                                    if (childPosition >= 0 && childPosition < rankTheme.getItems().size()) {
                                        if (RANK_AD_VIEW_TYPE == themes.get(groupPosition).getRankTheme().getItems().get(childPosition).getViewType()) {
                                            themes.get(groupPosition).getRankTheme().getItems().remove(childPosition);
                                            notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
        return iteamView;
    }

    /**
     * Manga themes give rows of three, rounded up: 7 items make 7 / 3 = 2 plus 1 for the
     * remainder, so 3 rows, and 6 items make exactly 2. Rank themes give one child per item, ads
     * included. All other types give none.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (themes == null || themes.size() == 0) {
            return 0;
        }
        int type = themes.get(groupPosition).getType();
        if (MANGA_THEME_TYPES.contains("," + type + ",")) {
            if (themes.get(groupPosition).getMangaTheme().getItems() == null
                    || themes.get(groupPosition).getMangaTheme().getItems().size() == 0) {
                return 0;
            }
            int line = themes.get(groupPosition).getMangaTheme().getItems().size() / 3;
            if (themes.get(groupPosition).getMangaTheme().getItems().size() % 3 == 0) {
                return line;
            }
            return line + 1;
        } else if (RANK_THEME_TYPE.contains("," + type + ",")) {
            if (themes.get(groupPosition).getRankTheme().getItems() == null
                    || themes.get(groupPosition).getRankTheme().getItems().size() == 0) {
                return 0;
            }
            return themes.get(groupPosition).getRankTheme().getItems().size();
        } else {
            return 0;
        }
    }

    /**
     * Returns null only when there are no themes. Out-of-range positions are not checked here, so
     * ArrayList.get throws for them.
     */
    @Override
    public Object getGroup(int groupPosition) {
        if (themes == null || themes.size() == 0) {
            return null;
        }
        return themes.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return themes == null ? 0 : themes.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return -1;
    }

    /**
     * The group view type is the raw theme type, or -1 when there are no themes, so group types
     * also rely on the 200 limit below.
     */
    @Override
    public int getGroupType(int groupPosition) {
        if (themes == null || themes.size() == 0) {
            return -1;
        }
        return themes.get(groupPosition).getType();
    }

    /**
     * Group view types must stay between 0 and 199 for the recycler to accept them.
     */
    @Override
    public int getGroupTypeCount() {
        return 200;
    }

    /**
     * Inflates or reuses the header layout for the theme type, then binds it. A recycled view's
     * tag is cast straight to the holder for that type.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MangaViewTitleHolder mangaViewTitleHolder = null;
        TopicViewHolder topicViewHolder = null;
        TypeViewHolder typeViewHolder = null;
        ActivityViewHolder activityViewHolder = null;
        RankViewHolder rankViewHolder = null;
        View iteamView = convertView;
        int type = getGroupType(groupPosition);
        if (iteamView == null) {
            if (MANGA_THEME_TYPES.contains("," + type + ",")) {
                iteamView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_h_mangas_title, null);
                mangaViewTitleHolder = new MangaViewTitleHolder(iteamView);
                iteamView.setTag(mangaViewTitleHolder);
            } else if (TOPIC_THEME_TYPE.contains("," + type + ",")) {
                iteamView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_h_topic, null);
                topicViewHolder = new TopicViewHolder(iteamView);
                iteamView.setTag(topicViewHolder);
            } else if (TYPE_THEME_TYPE.contains("," + type + ",")) {
                iteamView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_h_type, null);
                typeViewHolder = new TypeViewHolder(iteamView);
                iteamView.setTag(typeViewHolder);
            } else if (ACTIVITY_THEME_TYPE.contains("," + type + ",")) {
                iteamView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_h_activity, null);
                activityViewHolder = new ActivityViewHolder(iteamView);
                iteamView.setTag(activityViewHolder);
            } else if (RANK_THEME_TYPE.contains("," + type + ",")) {
                iteamView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_rank_title, null);
                rankViewHolder = new RankViewHolder(iteamView);
                iteamView.setTag(rankViewHolder);
            }
        } else {
            if (MANGA_THEME_TYPES.contains("," + type + ",")) {
                mangaViewTitleHolder = (MangaViewTitleHolder) convertView.getTag();
            } else if (TOPIC_THEME_TYPE.contains("," + type + ",")) {
                topicViewHolder = (TopicViewHolder) convertView.getTag();
            } else if (TYPE_THEME_TYPE.contains("," + type + ",")) {
                typeViewHolder = (TypeViewHolder) convertView.getTag();
            } else if (ACTIVITY_THEME_TYPE.contains("," + type + ",")) {
                activityViewHolder = (ActivityViewHolder) convertView.getTag();
            } else if (RANK_THEME_TYPE.contains("," + type + ",")) {
                rankViewHolder = (RankViewHolder) convertView.getTag();
            }
        }
        // The theme is read by position, which relies on the list asking only for positions below
        // getGroupCount().
        final HomeThemeEntity item = themes.get(groupPosition);
        if (MANGA_THEME_TYPES.contains("," + type + ",")) {
            if (item.getMangaTheme() != null) {
                mangaViewTitleHolder.iconView.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getMangaTheme().getIcon())));
                mangaViewTitleHolder.titleView.setText(StringUtils.toStringOrEmpty(item.getMangaTheme().getTitle()));
                mangaViewTitleHolder.subtitleView.setText(StringUtils.toStringOrEmpty(item.getMangaTheme().getSubtitle()));
                mangaViewTitleHolder.moreIconView.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getMangaTheme().getMoreIcon())));
                // The first group hides its top spacer and divider, and later groups show them so
                // themes are separated.
                if (groupPosition == 0) {
                    mangaViewTitleHolder.spaceView.setVisibility(View.GONE);
                    mangaViewTitleHolder.lineView.setVisibility(View.GONE);
                } else {
                    mangaViewTitleHolder.spaceView.setVisibility(View.VISIBLE);
                    mangaViewTitleHolder.lineView.setVisibility(View.VISIBLE);
                }
            }
            // Each theme's header is recorded once. The flag is the theme entity's own, separate
            // from the flags on its items.
            if (!item.isShow() && item.getMangaTheme() != null) {
                String title = StringUtils.toStringOrEmpty(item.getMangaTheme().getTitle());
                ClickRecordUtil.recordHomeShow(parent.getContext(), title, "更多");
                item.setIsShow(true);
            }
        } else if (TOPIC_THEME_TYPE.contains("," + type + ",")) {
            // Topic, type-3 and activity headers rebuild a new descriptor on each bind and then
            // call shouldRefresh() so the view redraws from it.
            HomeTopicViewDescriptor descriptor = new HomeTopicViewDescriptor();
            descriptor.setData(item.getTopicTheme());
            topicViewHolder.topicView.setDescriptor(descriptor);
            topicViewHolder.topicView.shouldRefresh();
            // These three layouts show their header or space only for the first group, the
            // opposite of manga and rank headers, which hide theirs at position 0.
            if (groupPosition == 0) {
                topicViewHolder.topicView.setHeaderVisible(true);
            } else {
                topicViewHolder.topicView.setHeaderVisible(false);
            }
        } else if (TYPE_THEME_TYPE.contains("," + type + ",")) {
            HomeTypeViewDescriptor descriptor = new HomeTypeViewDescriptor();
            descriptor.setItems(item.getTypeTheme().getItems());
            typeViewHolder.typeView.setDescriptor(descriptor);
            typeViewHolder.typeView.shouldRefresh();
            if (groupPosition == 0) {
                typeViewHolder.typeView.setSpaceVisible(true);
            } else {
                typeViewHolder.typeView.setSpaceVisible(false);
            }
        } else if (ACTIVITY_THEME_TYPE.contains("," + type + ",")) {
            HomeActivityViewDescriptor descriptor = new HomeActivityViewDescriptor();
            descriptor.setData(item.getActivityTheme());
            activityViewHolder.activityView.setDescriptor(descriptor);
            activityViewHolder.activityView.shouldRefresh();
            if (groupPosition == 0) {
                activityViewHolder.activityView.setSpaceVisible(true);
            } else {
                activityViewHolder.activityView.setSpaceVisible(false);
            }
        } else if (RANK_THEME_TYPE.contains("," + type + ",")){
            // Rank headers show the theme icon and use the same first-group spacer rule as manga
            // headers.
            rankViewHolder.iconView.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getRankTheme().getIcon())));
            if (groupPosition == 0){
                rankViewHolder.spaceView.setVisibility(View.GONE);
                rankViewHolder.lineView.setVisibility(View.GONE);
            }else {
                rankViewHolder.spaceView.setVisibility(View.VISIBLE);
                rankViewHolder.lineView.setVisibility(View.VISIBLE);
            }
            // One exposure record per rank theme entity, under fixed labels.
            if (!item.isShow()) {
                ClickRecordUtil.recordHomeShow(parent.getContext(), "排行榜", "更多");
                item.setIsShow(true);
            }
        }
        return iteamView;
    }

    /**
     * Ids are not stable, consistent with the constant -1 ids.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Only rank rows are selectable. Manga rows rely on the click callbacks set on each cartoon
     * cell instead.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        if (RANK_THEME_TYPE.contains("," + getGroupType(groupPosition) + ",")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取专题实体列表
     */
    public ArrayList<HomeThemeEntity> getThemes() {
        return themes;
    }

    /**
     * Only stores the reference and does not call notifyDataSetChanged, so the list is not redrawn
     * until that is called.
     */
    public void setThemes(ArrayList<HomeThemeEntity> themes) {
        this.themes = themes;
    }

    public void setCartoonViewClick(HomeCartoonView.OnCartoonViewClick cartoonViewClick) {
        this.cartoonViewClick = cartoonViewClick;
    }

    public void setPromoteViewClick(HomeCartoonView.IPromoteViewClick promoteViewClick) {
        this.promoteViewClick = promoteViewClick;
    }

    public void setClickListener(IOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A value of 1 or more turns on the fade-in for theme id 1 the next time its rows are bound.
     */
    public void setRefreshState(int state) {
        refreshState = state;
    }

    /**
     * The listener reads clickListener when it is clicked, not when it is created, so a listener
     * set later still receives clicks. The id check limits it to the refresh layout it is attached
     * to.
     */
    public View.OnClickListener createRefreshClickListener(final HomeThemeEntity themeEntity, final ImageView refreshImg) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.rl_refresh_layout && clickListener != null) {
                    clickListener.onRefreshClick(themeEntity, refreshImg);
                }
            }
        };
    }

    /**
     * The URL is parsed as a Uri and handed to the image view to load.
     */
    private void loadImage(String url, SimpleDraweeView imageView) {
        imageView.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(url)));
    }

}
