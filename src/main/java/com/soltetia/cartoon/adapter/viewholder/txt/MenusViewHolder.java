/*
 * Shows a row of four home-page shortcut menus and opens each one's target when tapped. bindView
 * takes the first four menus from the entity, in the fixed order classify, ranking, free and
 * complete, sets each entry's text and icon, and stores its skip type, browser url, title, route
 * url and route params in fields. A listener from onBtnClick is attached to each of the four root
 * layouts; on a click it picks the stored fields for the tapped root by view id and passes them to
 * TxtSkipUtil.openTxtTarget. The fields are the only link between binding and clicking, so a click
 * uses whatever the latest bind left there.
 */
package com.soltetia.cartoon.adapter.viewholder.txt;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.txt.TxtHomeBean;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;
import com.soltetia.cartoon.entity.txt.TxtHomeMenusEntity;

import java.util.List;

public class MenusViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout mMenusRootLl;
    private LinearLayout mClassifyRootLl;
    private ImageView mClassifyIv;
    private TextView mClassifyTv;
    private LinearLayout mRankingRootLl;
    private ImageView mRankingIv;
    private TextView mRankingTv;
    private LinearLayout mFreeRootLl;
    private ImageView mFreeIv;
    private TextView mFreeTv;
    private LinearLayout mCompleteRootLl;
    private ImageView mCompleteIv;
    private TextView mCompleteTv;
    /**
     * Set only in bindView and read by the click listener, so it stays null until the first bind.
     */
    private Context context;
    //跳转类型
    private int mClassifySkipType = 3;
    /**
     * The skip types start at 3, 4, 5 and 6 for classify, ranking, free and complete; these
     * defaults are what a click sends when bindView never ran, received fewer than four menus, or
     * found that entry null.
     */
    private int mRankingSkipType = 4;
    private int mFreeSkipType = 5;
    private int mCompleteSkipType = 6;
    //跳转的链接地址
    private String mClassifyBrowserUrl = "";
    private String mRankingBrowserUrl = "";
    private String mFreeBrowserUrl = "";
    private String mCompleteBrowserUrl = "";
    //跳转页标题
    private String mClassifyTitle = "";
    /**
     * A title is replaced only when the bound menu's title is non-blank, so a blank one keeps the
     * title from an earlier bind or this empty default.
     */
    private String mRankingTitle = "";
    private String mFreeTitle = "";
    private String mCompleteTitle = "";
    //跳转类型url
    private String mClassifyRouteUrl = "";
    private String mRankingRouteUrl = "";
    private String mFreeRouteUrl = "";
    private String mCompleteRouteUrl = "";
    //跳转类型参数
    private String mClassifyRouteParams = "";
    private String mRankingRouteParams = "";
    private String mFreeRouteParams = "";
    private String mCompleteRouteParams = "";

    /**
     * Looks up each view once and gives each of the four roots its own listener from onBtnClick;
     * the icons and labels are filled later by bindView.
     */
    public MenusViewHolder(@NonNull View itemView) {
        super(itemView);
        mMenusRootLl = itemView.findViewById(R.id.ll_menus_root);
        mClassifyRootLl = itemView.findViewById(R.id.ll_classify_root);
        mClassifyRootLl.setOnClickListener(onBtnClick());
        mClassifyIv = itemView.findViewById(R.id.iv_classify);
        mClassifyTv = itemView.findViewById(R.id.tv_classify);
        mRankingRootLl = itemView.findViewById(R.id.ll_ranking_root);
        mRankingRootLl.setOnClickListener(onBtnClick());
        mRankingIv = itemView.findViewById(R.id.iv_ranking);
        mRankingTv = itemView.findViewById(R.id.tv_ranking);
        mFreeRootLl = itemView.findViewById(R.id.ll_free_root);
        mFreeRootLl.setOnClickListener(onBtnClick());
        mFreeIv = itemView.findViewById(R.id.iv_free);
        mFreeTv = itemView.findViewById(R.id.tv_free);
        mCompleteRootLl = itemView.findViewById(R.id.ll_complete_root);
        mCompleteRootLl.setOnClickListener(onBtnClick());
        mCompleteIv = itemView.findViewById(R.id.iv_complete);
        mCompleteTv = itemView.findViewById(R.id.tv_complete);
    }

    /**
     * Does nothing unless the list holds at least four menus; entries past the fourth are ignored,
     * and a null entry at one position leaves that entry's views and stored fields as they were.
     */
    public void bindView(Context context, TxtHomeMenusEntity menusEntity) {
        this.context = context;
        List<TxtHomeBean.Menu> menusList = menusEntity.getMenus();
        if (!StringUtils.isListEmpty(menusList) && menusList.size() >= 4) {
            TxtHomeBean.Menu classify = menusList.get(0);
            if (classify != null) {
                // Text is set only for a non-blank title, so otherwise the label keeps whatever it
                // showed before.
                if (!StringUtils.isBlank(classify.getTitle())) {
                    mClassifyTv.setText(StringUtils.toStringOrEmpty(classify.getTitle()));
                }
                // A non-blank icon url is loaded through the application's image loader with the
                // icon display options; otherwise the bundled classify icon is set.
                if (!StringUtils.isBlank(classify.getIcon())) {
                    ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toStringOrEmpty(classify.getIcon())
                            , mClassifyIv, DisplayImageOptionsFactory.getIconOptions());
                } else {
                    mClassifyIv.setImageResource(R.mipmap.icon_txt_home_menus_classify);
                }
                // Unlike the title, the skip type, browser url, route url and route params are
                // overwritten on every bind of a non-null entry, so empty values from the menu
                // replace earlier ones.
                mClassifySkipType = StringUtils.parseIntSafe(classify.getSkipType());
                mClassifyBrowserUrl = StringUtils.toStringOrEmpty(classify.getBrowserUrl());
                if (!StringUtils.isBlank(classify.getTitle())) {
                    mClassifyTitle = StringUtils.toStringOrEmpty(classify.getTitle());
                }
                mClassifyRouteUrl = StringUtils.toStringOrEmpty(classify.getRouteUrl());
                mClassifyRouteParams = StringUtils.toStringOrEmpty(classify.getRouteParams());
            }
            // Ranking, free and complete repeat the same steps with their own views, fallback
            // icons and fields.
            TxtHomeBean.Menu ranking = menusList.get(1);
            if (ranking != null) {
                if (!StringUtils.isBlank(ranking.getTitle())) {
                    mRankingTv.setText(StringUtils.toStringOrEmpty(ranking.getTitle()));
                }
                if (!StringUtils.isBlank(ranking.getIcon())) {
                    ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toStringOrEmpty(ranking.getIcon())
                            , mRankingIv, DisplayImageOptionsFactory.getIconOptions());
                } else {
                    mRankingIv.setImageResource(R.mipmap.icon_txt_home_menus_ranking);
                }
                mRankingSkipType = StringUtils.parseIntSafe(ranking.getSkipType());
                mRankingBrowserUrl = StringUtils.toStringOrEmpty(ranking.getBrowserUrl());
                if (!StringUtils.isBlank(ranking.getTitle())) {
                    mRankingTitle = StringUtils.toStringOrEmpty(ranking.getTitle());
                }
                mRankingRouteUrl = StringUtils.toStringOrEmpty(ranking.getRouteUrl());
                mRankingRouteParams = StringUtils.toStringOrEmpty(ranking.getRouteParams());
            }
            TxtHomeBean.Menu free = menusList.get(2);
            if (free != null) {
                if (!StringUtils.isBlank(free.getTitle())) {
                    mFreeTv.setText(StringUtils.toStringOrEmpty(free.getTitle()));
                }
                if (!StringUtils.isBlank(free.getIcon())) {
                    ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toStringOrEmpty(free.getIcon())
                            , mFreeIv, DisplayImageOptionsFactory.getIconOptions());
                } else {
                    mFreeIv.setImageResource(R.mipmap.icon_txt_home_menus_free);
                }
                mFreeSkipType = StringUtils.parseIntSafe(free.getSkipType());
                mFreeBrowserUrl = StringUtils.toStringOrEmpty(free.getBrowserUrl());
                if (!StringUtils.isBlank(free.getTitle())) {
                    mFreeTitle = StringUtils.toStringOrEmpty(free.getTitle());
                }
                mFreeRouteUrl = StringUtils.toStringOrEmpty(free.getRouteUrl());
                mFreeRouteParams = StringUtils.toStringOrEmpty(free.getRouteParams());
            }
            // The size check above guarantees index 3 exists here.
            TxtHomeBean.Menu complete = menusList.get(3);
            if (complete != null) {
                if (!StringUtils.isBlank(complete.getTitle())) {
                    mCompleteTv.setText(StringUtils.toStringOrEmpty(complete.getTitle()));
                }
                if (!StringUtils.isBlank(complete.getIcon())) {
                    ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toStringOrEmpty(complete.getIcon())
                            , mCompleteIv, DisplayImageOptionsFactory.getIconOptions());
                } else {
                    mCompleteIv.setImageResource(R.mipmap.icon_txt_home_menus_complete);
                }
                mCompleteSkipType = StringUtils.parseIntSafe(complete.getSkipType());
                mCompleteBrowserUrl = StringUtils.toStringOrEmpty(complete.getBrowserUrl());
                if (!StringUtils.isBlank(complete.getTitle())) {
                    mCompleteTitle = StringUtils.toStringOrEmpty(complete.getTitle());
                }
                mCompleteRouteUrl = StringUtils.toStringOrEmpty(complete.getRouteUrl());
                mCompleteRouteParams = StringUtils.toStringOrEmpty(complete.getRouteParams());
            }
        }
    }

    /**
     * Each call returns a new listener, but all behave the same: the tapped entry is chosen from
     * the clicked view's id, so a view whose id is none of the four root ids falls through the
     * switch and nothing opens.
     */
    public View.OnClickListener onBtnClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_classify_root:
                        // Passes the tapped entry's stored skip type, browser url, title, route
                        // url and route params in that order; the other three cases do the same
                        // with their own fields.
                        TxtSkipUtil.openTxtTarget(context, mClassifySkipType, mClassifyBrowserUrl, mClassifyTitle, mClassifyRouteUrl, mClassifyRouteParams);
                        break;
                    case R.id.ll_ranking_root:
                        TxtSkipUtil.openTxtTarget(context, mRankingSkipType, mRankingBrowserUrl, mRankingTitle, mRankingRouteUrl, mRankingRouteParams);
                        break;
                    case R.id.ll_free_root:
                        TxtSkipUtil.openTxtTarget(context, mFreeSkipType, mFreeBrowserUrl, mFreeTitle, mFreeRouteUrl, mFreeRouteParams);
                        break;
                    case R.id.ll_complete_root:
                        TxtSkipUtil.openTxtTarget(context, mCompleteSkipType, mCompleteBrowserUrl, mCompleteTitle, mCompleteRouteUrl, mCompleteRouteParams);
                        break;
                }
            }
        };
    }

}
