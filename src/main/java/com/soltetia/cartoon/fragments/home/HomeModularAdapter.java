/*
 * Feeds a RecyclerView with the home page's mixed list of modules. Each HomeBaseEntity reports an
 * ITEM_TYPE whose ordinal becomes the view type. onCreateViewHolder maps that ordinal to a layout
 * and holder class. onBindViewHolder picks the bind step by holder class, casts the entity at that
 * position to the subtype the holder expects, and sizes images from the screen width. append and
 * clear change the list without notifying, so the RecyclerView sees changes only after an outside
 * notify call. Banner state is shared across binds, and the container pager and rank-ad listener
 * reach holders only at bind time.
 */
package com.soltetia.cartoon.fragments.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.entity.HomeBaseEntity;
import com.soltetia.cartoon.entity.HomeHeadEntity;
import com.soltetia.cartoon.entity.HomeMangaSectionEntity;
import com.soltetia.cartoon.entity.HomeRankSectionEntity;
import com.soltetia.cartoon.entity.HomeRecentReadSectionEntity;
import com.soltetia.cartoon.entity.ModularBannerEntity;
import com.soltetia.cartoon.entity.ModularMangaEntity;
import com.soltetia.cartoon.entity.ModularRankAdEntity;
import com.soltetia.cartoon.fragments.home.viewholder.BannerController;
import com.soltetia.cartoon.fragments.home.viewholder.HomeBannerViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.HomeDissertationViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.HomeHeadViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.HomeVipLoginViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularCarouselHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularDefaultViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularMultipleColumnsHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularOneMangaViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularRankAdViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularRankListHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularRankTableViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularRecentReadHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularSpacingViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularTableViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularThreeMangaViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularTwoMangaViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularTxtViewHolder;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Only the entity list is tied to positions; the other fields, chiefly the banner controllers, the
 * stored banner holder and the roll flag, are shared by every row.
 */
public class HomeModularAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each constant's ordinal is the int view type used by both getItemViewType and
     * onCreateViewHolder, so inserting or reordering constants shifts every type number at once on
     * both sides.
     */
    public static enum ITEM_TYPE {
        TYPE_BANNER,        //广告栏
        TYPE_DISSERTATION,  //专题
        TYPE_HEAD,          //头部
        TYPE_QUICK_LOGIN,   //快速登入栏
        TYPE_SPACING,       //分隔条1
        TYPE_SPACING2,      //分隔条2
        TYPE_TABLE,         //小标题栏
        TYPE_ONE_MANGA_VIEW,//布局样式一：只有一个漫画
        TYPE_TWO_MANGA_VIEW,//布局样式二：有两个漫画
        TYPE_THREE_MANGA_VIEW,//布局样式三：有三个或三个以上漫画
        TYPE_RANK,          //排行榜：列表
        TYPE_RANK_ADS,      //排行榜：广告
        TYPE_VIP_LOGIN,     //VIP登陆
        TYPE_TXT_READ,      //小说场景
        TYPE_RECENT_READ,   //最近阅读记录
        TYPE_MULTIPLE_COLUMNS,   //多列目录列表
        TYPE_CAROUSEL,      //轮播标题栏
        TYPE_DEFAULT,       //默认属性
    }

    /**
     * Last value given to setBannerRoll; it is applied to each banner or topic holder as it binds,
     * so a holder bound later still picks up the current state.
     */
    private boolean isBannerRoll = false;
    /**
     * Backing list in display order, where adapter position i is index i; null entries are allowed
     * and show as spacing rows.
     */
    private final List<HomeBaseEntity> homeBaseEntities;
    /**
     * Null when the one-argument constructor is used; it is handed only to the rank list holder on
     * bind.
     */
    private final Fragment fragment;
    private final LayoutInflater mLayoutInflater;
    private final Activity context;
    /**
     * bannerController builds banner views once and reuses them, while disController is created
     * once but repopulated on every topic bind.
     */
    private BannerController bannerController, disController;
    /**
     * Most recent holder bound with an entity whose isBanner is true, kept so setBannerRoll can
     * act on it outside a bind.
     */
    private HomeBannerViewHolder homeBannerViewHolder;
    /**
     * Outer pager passed to banner and topic holders at bind time; it is null until setContainerVp
     * is called.
     */
    private ExternalViewPager mContainerVp;
    private ModularRankAdViewHolder.RankAdListener rankAdListener;

    public HomeModularAdapter(Activity context) {
        // Leaves fragment null, so rank list holders then receive a null fragment.
        this(context, null);
    }

    public HomeModularAdapter(Activity context, Fragment fragment) {
        this.fragment = fragment;
        this.context = context;
        // Built from the activity, so inflated item layouts use the activity's theme.
        mLayoutInflater = LayoutInflater.from(context);
        homeBaseEntities = new ArrayList<>();
    }

    /**
     * A null list is ignored; otherwise the entries go after the current ones in their given
     * order.
     */
    public void append(List<HomeBaseEntity> homeBaseEntities) {
        if (homeBaseEntities == null) {
            return;
        }
        this.homeBaseEntities.addAll(homeBaseEntities);
    }

    /**
     * Like append, this sends no notification. The banner controller is reset so the next banner
     * bind rebuilds its views; the topic controller and the stored banner holder stay as they are.
     */
    public void clear() {
        this.homeBaseEntities.clear();
        bannerController = null;
    }

    @Override
    public int getItemCount() {
        if (homeBaseEntities == null) {
            return 0;
        }
        return homeBaseEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A negative position or a null entry falls back to TYPE_SPACING, so such rows render as a
        // separator instead of failing on getItemType.
        if (homeBaseEntities == null || position < 0) {
            return ITEM_TYPE.TYPE_SPACING.ordinal();
        }
        if (homeBaseEntities.get(position) == null) {
            return ITEM_TYPE.TYPE_SPACING.ordinal();
        }
        return homeBaseEntities.get(position).getItemType().ordinal();
    }

    /**
     * Returns the live backing list, not a copy, so edits through it change what the adapter
     * shows, again with no notify.
     */
    public List<HomeBaseEntity> getList() {
        return homeBaseEntities;
    }

    /**
     * item绑定数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, which onCreateViewHolder chose from the entity's type, and
        // each branch casts the entity to the subtype its holder needs; an entity whose reported
        // type doesn't match its class throws ClassCastException here. Spacing and default holders
        // match no branch and get no data.
        if (holder instanceof HomeBannerViewHolder) {
            ModularBannerEntity entity = (ModularBannerEntity) homeBaseEntities.get(position);
            final HomeBannerViewHolder bannerViewHolder = (HomeBannerViewHolder) holder;
            boolean isBanner = entity.isBanner();
            int bannerWidth = ManhuarenApplication.getWidth();
            // Keeps a 375:343 width-to-height shape: on a 1080-pixel screen, 1080 * 343 / 375 =
            // 987 after integer division.
            int bannerHeight = bannerWidth * 343 / 375;
            if (isBanner) {
                // Stored so setBannerRoll can reach this holder later; the current roll flag is
                // applied now so a freshly bound banner matches it.
                homeBannerViewHolder = bannerViewHolder;
                bannerViewHolder.setBingBannerRoll(isBannerRoll);
            }
            Logger.debug("HomeBannerViewHolder position " + position + " isBanner " + isBanner);
            // The banner views are built on the first banner bind after construction or clear()
            // and then reused for every later bind until clear() resets bannerController.
            if (bannerController == null) {
                bannerController = new BannerController();
                // Filled from the entity present at this first bind; banner lists of later
                // entities are not read until clear() drops the controller.
                bannerController.populate(context, isBanner, entity.isNovel(), entity.getBannerEntities());
            }
            // The same view list from the controller goes to whichever banner holder binds,
            // together with the outer pager and the computed size.
            bannerViewHolder.bindView(isBanner
                    , bannerController.getViews(), mContainerVp, bannerWidth, bannerHeight);

        } else if (holder instanceof HomeDissertationViewHolder) {
            ModularBannerEntity entity = (ModularBannerEntity) homeBaseEntities.get(position);
            final HomeDissertationViewHolder dissertationViewHolder = (HomeDissertationViewHolder) holder;
            boolean isBanner = entity.isBanner();
            int width = ManhuarenApplication.getWidth();
            int height = width * 343 / 375;
            // A banner-style topic uses the main banner's 375:343 shape; a non-banner topic is a
            // short strip, e.g. 1080 * 112 / 375 = 322 pixels high.
            if (!isBanner) {
                height = width * 112 / 375;
            }
            int bannerWidth = width;
            int bannerHeight = height;
            if (isBanner) {
                dissertationViewHolder.setBingBannerRoll(isBannerRoll);
            }
            Logger.debug("HomeDissertationViewHolder position " + position + " isBanner " + isBanner);
            if (disController == null) {
                disController = new BannerController();
            }
            // Unlike the main banner, the topic controller is repopulated on every bind, so its
            // views always come from the entity at this position.
            disController.populate(context, isBanner, entity.isNovel(), entity.getBannerEntities());
            dissertationViewHolder.bindView(isBanner
                    , disController.getViews(), mContainerVp, bannerWidth, bannerHeight);

        } else if (holder instanceof HomeHeadViewHolder) {
            ((HomeHeadViewHolder) holder).bindView(context, (HomeHeadEntity) homeBaseEntities.get(position));

        } else if (holder instanceof ModularTableViewHolder) {
            //标题栏
            ((ModularTableViewHolder) holder).bindView(homeBaseEntities.get(position));

        } else if (holder instanceof ModularOneMangaViewHolder) {
            //只有一个漫画
            int width = ManhuarenApplication.getWidth() - ScreenUtils.dp2px(32.0F);
            // Width is the screen minus 32dp of margin, and height keeps a 343:138 shape; if the
            // margin came to 96 pixels on a 1080 screen, width 984 gives 984 * 138 / 343 = 395.
            int height = width * 138 / 343;
            ((ModularOneMangaViewHolder) holder).bindView(context, (ModularMangaEntity) homeBaseEntities.get(position), width, height);

        } else if (holder instanceof ModularTwoMangaViewHolder) {
            int space = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_47);
            // Two cards share the row after the space_47 gap is taken off; e.g. if that gap were
            // 140 pixels on a 1080 screen, width is 470 and height is 470 * 122 / 172 = 333.
            int width = (ManhuarenApplication.getWidth() - space) / 2;
            int height = width * 122 / 172;
            ((ModularTwoMangaViewHolder) holder).bindView(context, (ModularMangaEntity) homeBaseEntities.get(position), width, height);

        } else if (holder instanceof ModularThreeMangaViewHolder) {
            int space = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_63);
            // Three cards share the row after the space_63 gap; dividing by 0.75 makes each card
            // taller than wide, e.g. width 300 gives height 400.
            int width = (ManhuarenApplication.getWidth() - space) / 3;
            int height = (int) (width/0.75f);
            ((ModularThreeMangaViewHolder) holder).bindView(context, (ModularMangaEntity) homeBaseEntities.get(position), width, height);

        } else if (holder instanceof ModularRankTableViewHolder) {
            //排行榜模块title绑定
            ((ModularRankTableViewHolder) holder).bindView(context);

        } else if (holder instanceof ModularRankListHolder) {
            //排行榜模块
            ((ModularRankListHolder) holder).bindView(fragment, (HomeRankSectionEntity) homeBaseEntities.get(position));

        } else if (holder instanceof ModularRankAdViewHolder) {
            //排行榜广告模块
            ((ModularRankAdViewHolder) holder).bindView((ModularRankAdEntity) homeBaseEntities.get(position)
                    , homeBaseEntities.get(position), rankAdListener);

        } else if (holder instanceof HomeVipLoginViewHolder) {
            ((HomeVipLoginViewHolder) holder).bindView(context, (HomeHeadEntity) homeBaseEntities.get(position));

        } else if (holder instanceof ModularTxtViewHolder) {
            //小说绑定数据
            ((ModularTxtViewHolder) holder).bindView(context, (ModularMangaEntity) homeBaseEntities.get(position));

        } else if (holder instanceof ModularRecentReadHolder){
            //最近阅读
            ((ModularRecentReadHolder) holder).bindView((HomeRecentReadSectionEntity) homeBaseEntities.get(position));
        } else if (holder instanceof ModularMultipleColumnsHolder){
            //多列
            ((ModularMultipleColumnsHolder) holder).bindView((HomeMangaSectionEntity) homeBaseEntities.get(position));
        } else if (holder instanceof ModularCarouselHolder){
            //轮播
            ((ModularCarouselHolder) holder).bindView((HomeMangaSectionEntity) homeBaseEntities.get(position));
        }
    }

    /**
     * item创建布局
     *
     * @param parent
     * @param viewType
     * @return
     */
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.TYPE_BANNER.ordinal()) {
            // Every branch inflates with attachToRoot false, since the RecyclerView attaches each
            // item view itself.
            View view = mLayoutInflater.inflate(R.layout.item_home_banner, parent, false);
            return new HomeBannerViewHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_DISSERTATION.ordinal()) {
            View view = mLayoutInflater.inflate(R.layout.item_home_section_subject, parent, false);
            return new HomeDissertationViewHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_HEAD.ordinal()) {
            View view = mLayoutInflater.inflate(R.layout.h_recommend_head, parent, false);
            return new HomeHeadViewHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_TABLE.ordinal()) {
            View view = mLayoutInflater.inflate(R.layout.item_home_section_title, parent, false);
            return new ModularTableViewHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_SPACING.ordinal()) {
            View view = mLayoutInflater.inflate(R.layout.item_home_recyclerview_spacing, parent, false);
            // Both spacing types inflate the same layout; the boolean passed to the holder is the
            // only difference between them.
            return new ModularSpacingViewHolder(view, true);
        } else if (viewType == ITEM_TYPE.TYPE_SPACING2.ordinal()) {
            View view = mLayoutInflater.inflate(R.layout.item_home_recyclerview_spacing, parent, false);
            return new ModularSpacingViewHolder(view, false);
        } else if (viewType == ITEM_TYPE.TYPE_RANK.ordinal()) {
            View view = mLayoutInflater.inflate(R.layout.item_home_section_rank_list, parent, false);
            return new ModularRankListHolder(context, view);
        } else if (viewType == ITEM_TYPE.TYPE_ONE_MANGA_VIEW.ordinal()) {
            //只有一张漫画栏
            View view = mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_one_mangaview, parent, false);
            return new ModularOneMangaViewHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_TWO_MANGA_VIEW.ordinal()) {
            //有二张漫画栏
            View view = mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_two_mangaview, parent, false);
            return new ModularTwoMangaViewHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_THREE_MANGA_VIEW.ordinal()) {
            //有三张或三张以上漫画栏
            View view = mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_three_mangaview, parent, false);
            return new ModularThreeMangaViewHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_RANK_ADS.ordinal()) {
            //广告
            View view = mLayoutInflater.inflate(R.layout.item_home_rank_ad, parent, false);
            return new ModularRankAdViewHolder(view, context);
        } else if (viewType == ITEM_TYPE.TYPE_VIP_LOGIN.ordinal()) {
            View view = mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_login, parent, false);
            return new HomeVipLoginViewHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_TXT_READ.ordinal()) {
            View view = mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_txt, parent, false);
            return new ModularTxtViewHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_RECENT_READ.ordinal()) {
            //最近阅读
            View view = mLayoutInflater.inflate(R.layout.item_home_recent_read_list, parent, false);
            return new ModularRecentReadHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_MULTIPLE_COLUMNS.ordinal()) {
            //多列目录列表
            View view = mLayoutInflater.inflate(R.layout.item_home_multiple_column_list, parent, false);
            return new ModularMultipleColumnsHolder(view);
        } else if (viewType == ITEM_TYPE.TYPE_CAROUSEL.ordinal()) {
            //轮播栏
            View view = mLayoutInflater.inflate(R.layout.item_home_section_carousel_viewpager, parent, false);
            return new ModularCarouselHolder(view);
        } else {
            //默认空布局
            View view = new View(context);
            // Any type with no branch above, such as TYPE_QUICK_LOGIN or TYPE_DEFAULT, gets a bare
            // View with no content.
            return new ModularDefaultViewHolder(view);
        }
    }

    @Override
    public void onViewRecycled(@NotNull RecyclerView.ViewHolder holder) {
        // Only banner and head holders get a recycle call from the adapter; all other holder types
        // are left as they are.
        if (holder instanceof HomeBannerViewHolder) {
            ((HomeBannerViewHolder) holder).viewRecycled();
        }else if (holder instanceof HomeHeadViewHolder) {
            ((HomeHeadViewHolder) holder).viewRecycled();
        }
    }

    /**
     * Stores the flag for later binds and applies it at once to the stored banner holder. Stopping
     * goes through setBingBannerRoll, the same call used at bind time, while starting uses
     * setBannerRoll. Topic holders already on screen are not touched.
     */
    public void setBannerRoll(boolean isBannerRoll) {
        this.isBannerRoll = isBannerRoll;
        if (homeBannerViewHolder != null) {
            if (!isBannerRoll) {
                homeBannerViewHolder.setBingBannerRoll(isBannerRoll);
            } else {
                homeBannerViewHolder.setBannerRoll(isBannerRoll);
            }
        }
    }

    public void setContainerVp(ExternalViewPager containerVp) {
        // Needs setting before banner or topic rows bind, since the value is read only inside
        // onBindViewHolder.
        this.mContainerVp = containerVp;
    }

    public void setRankAdListener(ModularRankAdViewHolder.RankAdListener rankAdListener) {
        // Read at each rank-ad bind, so a listener set after a row has bound reaches that row only
        // when it is bound again.
        this.rankAdListener = rankAdListener;
    }

}
