/*
 * Flattens a welfare-centre response into the row list an adapter shows. Navigation rows come
 * first, then a title row and the activity rows, then, for each recommendation group, a title row
 * followed by its manga rows.
 */
package com.soltetia.cartoon.module.service;

import com.soltetia.cartoon.adapter.WelfareCenterAdapter;
import com.soltetia.cartoon.bean.WelfareCenterAdapterBean;
import com.soltetia.cartoon.bean.WelfareCenterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利中心数据 -> 列表行：导航、活动标题与活动、各组漫画推荐（标题 + 漫画）
 */
public class WelfareCenterDataService {

    /**
     * The private constructor leaves toAdapterBeans as the only entry point.
     */
    private WelfareCenterDataService() {
    }

    public static List<WelfareCenterAdapterBean> toAdapterBeans(WelfareCenterBean bean) {
        List<WelfareCenterAdapterBean> rows = new ArrayList<WelfareCenterAdapterBean>();
        // A null response yields an empty list, never null.
        if (bean == null) {
            return rows;
        }
        if (bean.getNavigations() != null) {
            for (WelfareCenterBean.Navigation navigation : bean.getNavigations()) {
                rows.add(new WelfareCenterAdapterBean(navigation));
            }
        }
        // The TYPE_TITLE_1 row is added only when there is at least one activity, so no bare title
        // shows.
        if (bean.getActivitys() != null && !bean.getActivitys().isEmpty()) {
            rows.add(new WelfareCenterAdapterBean("", WelfareCenterAdapter.TYPE_TITLE_1));
            for (WelfareCenterBean.Activity activity : bean.getActivitys()) {
                rows.add(new WelfareCenterAdapterBean(activity));
            }
        }
        if (bean.getMangaRecommends() != null) {
            for (WelfareCenterBean.MangaRecommend recommend : bean.getMangaRecommends()) {
                // Null or empty groups add nothing; a group with 3 mangas gives 4 rows and one
                // with 0 mangas gives none.
                if (recommend == null || recommend.getMangas() == null || recommend.getMangas().isEmpty()) {
                    continue;
                }
                rows.add(new WelfareCenterAdapterBean(recommend.getTitle(), WelfareCenterAdapter.TYPE_TITLE_2));
                for (WelfareCenterBean.Manga manga : recommend.getMangas()) {
                    rows.add(new WelfareCenterAdapterBean(manga));
                }
            }
        }
        return rows;
    }
}
