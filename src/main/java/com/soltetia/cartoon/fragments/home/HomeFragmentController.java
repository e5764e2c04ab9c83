/*
 * Turns a home-page response bean into a flat, ordered list of typed row entities for a multi-type
 * list adapter, and reads the cached home response to pull a few recommended manga.
 * buildHomeEntities appends rows top to bottom in this order: the banner carousel (with ads
 * spliced in), the menu and VIP head rows, one spacer, then each section's title, content and
 * spacer rows, and finally an optional trailing VIP row. The two add helpers split a section's
 * items into fixed-width rows. getCachedRecommendMangas parses the cached JSON on its own and
 * shares no state with the builder.
 */
package com.soltetia.cartoon.fragments.home;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.bean.BannerItemAdBean;
import com.soltetia.cartoon.bean.GetHomeV2Bean;
import com.soltetia.cartoon.bean.GetRecommendPayMangasBean;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.ModularBookListSectionBean;
import com.soltetia.cartoon.bean.ModularMangaSectionBean;
import com.soltetia.cartoon.bean.ModularTopicSectionBean;
import com.soltetia.cartoon.bean.ad.MultiBannerAdBean;
import com.soltetia.cartoon.bean.home.HomeRankSectionBean;
import com.soltetia.cartoon.bean.home.HomeRecentReadSectionBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.HomeBaseEntity;
import com.soltetia.cartoon.entity.HomeHeadEntity;
import com.soltetia.cartoon.entity.HomeMangaSectionEntity;
import com.soltetia.cartoon.entity.HomeRankSectionEntity;
import com.soltetia.cartoon.entity.HomeRecentReadSectionEntity;
import com.soltetia.cartoon.entity.ModularBannerEntity;
import com.soltetia.cartoon.entity.ModularMangaEntity;
import com.soltetia.cartoon.entity.ModularMangaSectionEntity;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.brinotor.http.util.FastJsonTools;

import java.util.ArrayList;

public class HomeFragmentController {
    /**
     * Static and process-wide, keyed by int; no method in this class reads or writes it, so
     * whatever code fills it decides what is stored and when it is cleared.
     */
    public static SparseArray<ArrayList<HomeBaseEntity>> homeEntityCache = new SparseArray<>();

    /**
     * 首页数据解析
     */
    @NonNull
    public static ArrayList<HomeBaseEntity> buildHomeEntities(GetHomeV2Bean bean) {
        // The order of additions to this list is the order the adapter displays rows in, so moving
        // a block below changes the page layout.
        ArrayList<HomeBaseEntity> mModularList = new ArrayList<>();
        HomeBaseEntity entity;
        //================================= bannerView数据 Start =================================
        if (!StringUtils.isListEmpty(bean.getBanners())) {
            ModularBannerEntity modularBannerEntity = new ModularBannerEntity();
            //bannerView实体
            ArrayList<ModularBannerEntity.BannerEntity> bannerEntities = new ArrayList<>();
            //处理轮播图数据
            for (GetHomeV2Bean.Banner banner : bean.getBanners()) {
                // Null banners are dropped here, so every banner entity wraps a real banner.
                if (banner == null) {
                    continue;
                }
                bannerEntities.add(modularBannerEntity.new BannerEntity(banner));
            }

            //处理广告
            boolean isPermissionAdopt = SharedPreferencesController.getBooleanWithDefault("web_user_privacy", false);
            GlobalConfigBean globalConfigBean  = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
            // Ads are inserted only when the stored privacy flag (default false) is set, or when
            // the global config has closeUserPrivacyAlert equal to 1, which forces insertion on
            // even without the flag.
            if(globalConfigBean!=null && globalConfigBean.getGlobalConfig()!=null && globalConfigBean.getGlobalConfig().getCloseUserPrivacyAlert() ==1){
                isPermissionAdopt = true;
            }
            // Stays null unless the ad branch runs, so the banner entity can receive a null
            // surplus list.
            ArrayList<ModularBannerEntity.BannerEntity> bannerEntitiesSurplus = null;
            if (bean.getNewBannerAd() !=null
                    && bean.getNewBannerAd().getAdIndexPosition() !=null
                    && isPermissionAdopt
            ) {
                bannerEntitiesSurplus = new ArrayList<>();
                // The ad list is read at the same index i as the position array, so the i-th
                // position is paired with the i-th ad.
                for (int i = 0; i < bean.getNewBannerAd().getAdIndexPosition().length; i++) {
                    //在指定位置插入广告，挤出的最后一项移到bannerEntitiesSurplus
                    int inPos = bean.getNewBannerAd().getAdIndexPosition()[i] - 1;
                    // An out-of-range position skips both that position and its paired ad; the
                    // range is checked against the current size, which already includes earlier
                    // insertions.
                    if (!StringUtils.isIndexInRange(inPos,bannerEntities.size())) {//插入位置越界
                        continue;
                    }
                    ModularBannerEntity.BannerEntity bannerEntity = modularBannerEntity.new BannerEntity((MultiBannerAdBean) bean.getNewBannerAd().getAds().get(i));
                    bannerEntities.add(inPos, bannerEntity);//插入广告
                    if(!StringUtils.isListEmpty(bannerEntities)){
                        //把最后1个对象挤到bannerEntitiesSurplus里
                        bannerEntitiesSurplus.add(0,bannerEntities.get(bannerEntities.size() - 1));
                        bannerEntities.remove(bannerEntities.size() - 1);
                    }
                }
            }
            // The banner block exists only when the response has banners; setBanner(true)
            // separates it from the topic carousels built for section type 2, which pass false.
            modularBannerEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_BANNER);
            modularBannerEntity.setBanner(true);
            modularBannerEntity.setBannerEntities(bannerEntities);
            modularBannerEntity.setBannerEntitiesSurplus(bannerEntitiesSurplus);
            mModularList.add(modularBannerEntity);
        }
        //================================= bannerView数据 End =================================
        //===============================功能按钮菜单数据 Start ================================
        boolean isHeadVisible = false;
        //首页功能按钮菜单数据
        if(!StringUtils.isListEmpty(bean.getMenus())){
            // The menu row also carries the notices, so notices show only when menus are present.
            HomeHeadEntity headEntity = new HomeHeadEntity(bean.getMenus());
            headEntity.setNotices(bean.getNotices());
            headEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_HEAD);
            mModularList.add(headEntity);
            isHeadVisible = true;
        }
        //VIP功能Layout显示，1显示
        if(bean.getLayoutType() ==1){
            // Layout type 1 adds a VIP row built from the VIP menus and marked as head; a second
            // VIP row without menus is appended at the end of the list.
            HomeHeadEntity headEntity = new HomeHeadEntity(bean.getVipMenus());
            headEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_VIP_LOGIN);
            headEntity.setHead(true);
            mModularList.add(headEntity);
            isHeadVisible = true;
        }
        //===============================功能按钮菜单数据 End ================================
        //头部显示屏， 要添加一点距离
        if(isHeadVisible) {
            // Only one spacer is added, even when both the menu row and the VIP row are present.
            entity = new HomeBaseEntity();
            entity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_SPACING);
            mModularList.add(entity);
        }
        //================================= 中间模块数据 Start =================================
        HomeBaseEntity baseEntity;
        if (!StringUtils.isListEmpty(bean.getSections())) {
            for (GetHomeV2Bean.Sections section : bean.getSections()) {
                if (section == null) {
                    continue;
                }
                //类型 1漫画列表 2轮播图 4书单
                HomeModularAdapter.ITEM_TYPE bodyType = HomeModularAdapter.ITEM_TYPE.TYPE_SPACING;
                // bodyType picks the spacer row added after the section at the bottom of the loop.
                // Branches that don't override it, and section types not handled here, get
                // TYPE_SPACING; a section skipped with continue gets no spacer at all.
                if (section.getType() == 1) {
                    ModularMangaSectionBean sectionBean = section.getMangaSection();
                    // Sections with no items are skipped entirely: no title, no content and no
                    // spacer.
                    if (sectionBean  ==null
                            || StringUtils.isListEmpty(sectionBean.getItems())) {//数据非法
                        continue;
                    }
                    //标题
                    if (!StringUtils.isBlank(sectionBean.getIcon()) || !StringUtils.isBlank(sectionBean.getTitle())) {
                        // A title row needs a non-blank icon or title; the "more" target fields
                        // are filled only when showMore is 1.
                        baseEntity = new HomeBaseEntity();
                        baseEntity.setImageUrl(sectionBean.getIcon());
                        baseEntity.setContentTv(sectionBean.getTitle());
                        baseEntity.setSkipMorePage(sectionBean.getShowMore() == 1);
                        baseEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_TABLE);
                        if(sectionBean.getShowMore() == 1){
                            baseEntity.setSkipType(1);//默认为漫画列表
                            baseEntity.setId(section.getId());
                            baseEntity.setTitle(sectionBean.getTitle());
                            baseEntity.setMangaType(sectionBean.getMangaType());
                        }
                        mModularList.add(baseEntity);
                    }
                    //内容
                    if (sectionBean.getShowType() == 0) {//默认 3列
                        // Show types 0, 1 and 2 use the TYPE_SPACING2 spacer; 3, 5 and 6 keep the
                        // default spacer.
                        bodyType = HomeModularAdapter.ITEM_TYPE.TYPE_SPACING2;
                        addMangaSectionEntities(mModularList, sectionBean, sectionBean.getItems(), 3);
                    }else if (sectionBean.getShowType() == 1) {//2列
                        bodyType = HomeModularAdapter.ITEM_TYPE.TYPE_SPACING2;
                        addMangaSectionEntities(mModularList, sectionBean, sectionBean.getItems(), 2);
                    } else if (sectionBean.getShowType() == 2) {//第一个单列，剩下3列
                        bodyType = HomeModularAdapter.ITEM_TYPE.TYPE_SPACING2;
                        ArrayList<ModularMangaSectionBean.MangaSectionItem> items = sectionBean.getItems();
                        // Show type 2 puts the first item in a single-item row with the flag true,
                        // then lays out the rest three per row. Example: 7 items give 1 single row
                        // plus 2 rows of three.
                        ModularMangaSectionBean.MangaSectionItem item = items.get(0);
                        ModularMangaEntity modularMangaEntity = new ModularMangaEntity();
                        ModularMangaSectionEntity entity1 = new ModularMangaSectionEntity(item, true);
                        ArrayList<ModularMangaSectionEntity> entities = new ArrayList<>();
                        entities.add(entity1);
                        modularMangaEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_ONE_MANGA_VIEW);
                        modularMangaEntity.setSupportFastRead(sectionBean.getShowFastRead() == 1);
                        modularMangaEntity.setMangaSectionEntities(entities);
                        modularMangaEntity.setSkipType(1);
                        mModularList.add(modularMangaEntity);
                        // Removes the first entry from the list returned by getItems, so that list
                        // no longer holds the item shown above.
                        items.remove(0);
                        if (!StringUtils.isListEmpty(items)) {//3列
                            addMangaSectionEntities(mModularList, sectionBean, items, 3);
                        }
                    }
                    else if (sectionBean.getShowType() == 3) {//1列
                        // One item per row; because the width is not 3, each entity gets the flag
                        // true.
                        addMangaSectionEntities(mModularList, sectionBean, sectionBean.getItems(), 1);
                    }  else if (sectionBean.getShowType() ==5) {//轮播组件
                        // Show types 5 and 6 wrap the whole item list in one row entity. Any other
                        // show type adds no content rows, although the title and spacer rows are
                        // still added.
                        baseEntity = new HomeMangaSectionEntity(sectionBean.getItems());
                        baseEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_CAROUSEL);
                        baseEntity.setSupportFastRead(sectionBean.getShowFastRead() == 1);
                        mModularList.add(baseEntity);
                    }else if (sectionBean.getShowType() ==6) {//多列组件
                        baseEntity = new HomeMangaSectionEntity(sectionBean.getItems());
                        baseEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_MULTIPLE_COLUMNS);
                        baseEntity.setSupportFastRead(sectionBean.getShowFastRead() == 1);
                        mModularList.add(baseEntity);
                    }
                } else if (section.getType() == 2) {
                    ModularTopicSectionBean sectionBean = section.getTopicSection();
                    if (sectionBean ==null  || StringUtils.isListEmpty(sectionBean.getItems())) {//数据非法
                        continue;
                    }
                    ModularBannerEntity layoutBannerEntity = new ModularBannerEntity();
                    //bannerView实体
                    ArrayList<ModularBannerEntity.BannerEntity> bannerEntities = new ArrayList<>();
                    //处理轮播图数据
                    //1、优先处理广告，方便排版
                    if (sectionBean.getTopicAd() != null && !StringUtils.isListEmpty(sectionBean.getTopicAd().getAds())) {
                        // The ad goes in first so that it becomes the first page of the topic
                        // carousel; only the first ad in the list is used, and it is cast to
                        // BannerItemAdBean.
                        bannerEntities.add(layoutBannerEntity.new BannerEntity((BannerItemAdBean) sectionBean.getTopicAd().getAds().get(0)));
                    }
                    //2、处理轮播图数据
                    for (ModularTopicSectionBean.TopicSectionItem item : sectionBean.getItems()) {
                        if (item == null) {
                            continue;
                        }
                        // Null topic items are skipped. If every item is null, the carousel holds
                        // only the ad, or nothing at all.
                        bannerEntities.add(layoutBannerEntity.new BannerEntity(item));
                    }
                    layoutBannerEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_DISSERTATION);
                    layoutBannerEntity.setBanner(false);
                    layoutBannerEntity.setBannerEntities(bannerEntities);
                    mModularList.add(layoutBannerEntity);
                } else if(section.getType() ==11) {//最近在看
                    HomeRecentReadSectionBean recentSectionBean = section.getMyMangaSection();
                    if(recentSectionBean ==null  || StringUtils.isListEmpty(recentSectionBean.getItems())){//数据非法
                        continue;
                    }
                    baseEntity = new HomeBaseEntity();
                    baseEntity.setContentTv("最近在看");
                    baseEntity.setSkipType(11);
                    baseEntity.setSkipMorePage(recentSectionBean.getShowMore() == 1);
                    baseEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_TABLE);
                    mModularList.add(baseEntity);
                    // getMyMangaSection is called again here and wraps the same section the check
                    // above tested.
                    baseEntity = new HomeRecentReadSectionEntity(section.getMyMangaSection());
                    baseEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_RECENT_READ);
                    mModularList.add(baseEntity);
                }else if(section.getType() ==12) {//排行榜
                    // The rank block has no title row; its spacer is TYPE_DEFAULT.
                    bodyType = HomeModularAdapter.ITEM_TYPE.TYPE_DEFAULT;
                    ArrayList<HomeRankSectionBean> rankSectionBeans = section.getRankSections();
                    if(StringUtils.isListEmpty(rankSectionBeans)){//数据非法
                        continue;
                    }
                    baseEntity = new HomeRankSectionEntity(rankSectionBeans);
                    // There is no section-level showMore for ranks, so the flag comes from the
                    // first rank section.
                    baseEntity.setSkipMorePage(rankSectionBeans.get(0).getShowMore() == 1);//使用自有参数[无该模块标题]
                    baseEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_RANK);
                    mModularList.add(baseEntity);
                } else if (section.getType() == 4) {
                    // bodyType is set before the validity check, but a skipped section adds no
                    // spacer anyway.
                    bodyType = HomeModularAdapter.ITEM_TYPE.TYPE_SPACING2;
                    ModularBookListSectionBean sectionBean = section.getBooklistSection();
                    if (sectionBean ==null  || StringUtils.isListEmpty(sectionBean.getItems())) {//数据非法
                        continue;
                    }
                    //标题
                    if (!StringUtils.isBlank(sectionBean.getIcon()) || !StringUtils.isBlank(sectionBean.getTitle())) {
                        baseEntity = new HomeBaseEntity();
                        baseEntity.setImageUrl(sectionBean.getIcon());
                        baseEntity.setContentTv(sectionBean.getTitle());
                        baseEntity.setSkipMorePage(sectionBean.getShowMore() == 1);
                        baseEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_TABLE);
                        if(sectionBean.getShowMore() == 1){
                            // Skip type 4 marks the "more" target as a book list, while 1 marks a
                            // manga list.
                            baseEntity.setSkipType(4);
                            baseEntity.setId(section.getId());
                            baseEntity.setTitle(sectionBean.getTitle());
                        }
                        mModularList.add(baseEntity);
                    }
                    //列表项
                    addBookListEntities(mModularList, section.getBooklistSection().getItems(),2);
                }

                // The spacer row ends the section; its type was chosen by the branch above.
                baseEntity = new HomeBaseEntity();
                baseEntity.setItemType(bodyType);
                mModularList.add(baseEntity);
            }
        }
        //================================= 中间模块数据 End =================================
        //增加一个VIP按钮显示
        if(bean.getLayoutType() ==1){
            // The trailing VIP row has null menus and is not marked as head, unlike the one near
            // the top.
            entity = new HomeHeadEntity(null);
            entity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_VIP_LOGIN);
            mModularList.add(entity);
        }
        return mModularList;
    }

    /**
     * 获取home页列表中的recommend
     */
    public static ArrayList<GetRecommendPayMangasBean.Manga> getCachedRecommendMangas(){
        // Returns an empty list when the cache is blank, when parsing yields null, or when no
        // manga section has items.
        ArrayList<GetRecommendPayMangasBean.Manga> mangas = new ArrayList<>();
        // Reads the cached home response stored under this fixed key; nothing in this class writes
        // to it.
        String json = SaveCacheController.getCacheData("new_getHomeV2_0");
        if(!StringUtils.isBlank(json)){
            GetHomeV2Bean bean = FastJsonTools.parseObject(json, GetHomeV2Bean.class);
            if(bean !=null && !StringUtils.isListEmpty(bean.getSections())){
                for (GetHomeV2Bean.Sections section : bean.getSections()) {
                    // Only the first type-1 section with a non-null bean and items is used; the
                    // method returns as soon as it finds one.
                    if(section != null && section.getType() ==1){
                        ModularMangaSectionBean sectionBean = section.getMangaSection();
                        if(sectionBean !=null
                        && !StringUtils.isListEmpty(sectionBean.getItems())){
                            GetRecommendPayMangasBean.Manga manga;
                            // Takes at most three items. Example: a section with 2 items yields 2
                            // mangas, because the third slot fails the size check and is not
                            // added.
                            for (int i= 0 ;i < 3; i++) {
                                manga = new GetRecommendPayMangasBean().new Manga();
                                if(sectionBean.getItems().size() > i){
                                    // The manga id is converted to a string before it is stored.
                                    manga.setMangaId( StringUtils.toStringOrEmpty(sectionBean.getItems().get(i).getMangaId()));
                                    manga.setMangaCoverimageUrl(sectionBean.getItems().get(i).getMangaCoverimageUrl());
                                    manga.setMangaName(sectionBean.getItems().get(i).getMangaName());
                                    mangas.add(manga);
                                }
                            }
                            return mangas;
                        }
                    }
                }
            }
        }
        return mangas;
    }

    /**
     * Splits items into rows of oneLineNum using ceiling division. Example: 5 items at 2 per row
     * give rowsCount 3, with a single item in the last row. oneLineNum must be positive, because 0
     * makes the modulo throw ArithmeticException.
     */
    public static void addBookListEntities(ArrayList<HomeBaseEntity> mModularList, ArrayList<ModularBookListSectionBean.BookListSectionItem> items,  int oneLineNum) {
        int size = items.size();
        int rowsCount = size % oneLineNum == 0 ? size / oneLineNum : size / oneLineNum + 1;
        for (int i = 0; i < rowsCount; i++) {
            ModularMangaEntity modularMangaEntity = new ModularMangaEntity();
            ArrayList<ModularMangaSectionEntity> entities = new ArrayList<>();
            for (int loopIndex = 0; loopIndex < oneLineNum; loopIndex++) {
                int index = i * oneLineNum + loopIndex;
                // The index passes the end of the list only in the last, partial row, so break
                // ends that row early.
                if (!StringUtils.isIndexInRange(index,size)) {
                    break;
                }
                entities.add(new ModularMangaSectionEntity(items.get(index)));
            }
            // Widths other than 1, 2 or 3 leave the row's item type unset here.
            if (oneLineNum == 3) {
                modularMangaEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_THREE_MANGA_VIEW);
            } else if (oneLineNum == 2) {
                modularMangaEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_TWO_MANGA_VIEW);
            } else if (oneLineNum == 1) {
                modularMangaEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_ONE_MANGA_VIEW);
            }
            // Skip type 4 marks these rows as book-list items, in contrast to the 1 used for manga
            // rows.
            modularMangaEntity.setSkipType(4);
            modularMangaEntity.setMangaSectionEntities(entities);
            mModularList.add(modularMangaEntity);
        }
    }
    /**
     * Uses the same ceiling-division row split as addBookListEntities. It differs in three ways:
     * it passes a flag to each item, sets skip type 1, and copies the section's fast-read setting
     * onto every row.
     */
    private static void addMangaSectionEntities(ArrayList<HomeBaseEntity> mModularList, ModularMangaSectionBean sectionBean, ArrayList<ModularMangaSectionBean.MangaSectionItem> items, int oneLineNum) {
        int size = items.size();
        int rowsCount = size % oneLineNum == 0 ? size / oneLineNum : size / oneLineNum + 1;
        for (int i = 0; i < rowsCount; i++) {
            ModularMangaEntity modularMangaEntity = new ModularMangaEntity();
            ArrayList<ModularMangaSectionEntity> entities = new ArrayList<>();
            for (int loopIndex = 0; loopIndex < oneLineNum; loopIndex++) {
                int index = i * oneLineNum + loopIndex;
                if (!StringUtils.isIndexInRange(index, size)) {
                    break;
                }
                // The flag is true for 1- and 2-column rows and false for 3-column rows. Width 1
                // passes true, matching the single featured item in show type 2.
                entities.add(new ModularMangaSectionEntity(items.get(index), oneLineNum != 3));
            }
            if (oneLineNum == 3) {
                modularMangaEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_THREE_MANGA_VIEW);
            } else if (oneLineNum == 2) {
                modularMangaEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_TWO_MANGA_VIEW);
            } else if (oneLineNum == 1) {
                modularMangaEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_ONE_MANGA_VIEW);
            }
            modularMangaEntity.setMangaSectionEntities(entities);
            modularMangaEntity.setSkipType(1);
            // Fast read is enabled for each row only when the section's showFastRead is 1.
            modularMangaEntity.setSupportFastRead(sectionBean.getShowFastRead() == 1);
            mModularList.add(modularMangaEntity);
        }
    }
}
