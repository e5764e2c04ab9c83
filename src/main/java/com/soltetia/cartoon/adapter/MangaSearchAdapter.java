/*
 * Binds search results to rows with a cover, name, author, theme, compact popularity count and a
 * serializing or finished label. The first row can show an extra top space, controlled by
 * setShowTopSpace, and always shows a top divider.
 */
package com.soltetia.cartoon.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.SearchMangaEntity;

/**
 * 功    能：搜索页列表的适配器
 */

public class MangaSearchAdapter extends CommonAdapter<SearchMangaEntity> {


    /**
     * When true, the spacer above position 0 is shown; it is on by default.
     */
    private boolean showTopSpace = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.lv_search_manga_item;
    }

    @Override
    protected void bindData(ViewHolder holder, SearchMangaEntity entity, final int position) {
        if (entity == null) {
            return;
        }
        View signVSpaceView = holder.getViewById(R.id.v_space);
        final DraweeView mangaPic = (SimpleDraweeView) holder.getViewById(R.id.iv_cartoon_conver);
        TextView mangaName = (TextView) holder.getViewById(R.id.tv_cartoon_name);
        TextView mangaAuthor = (TextView) holder.getViewById(R.id.tv_cartoon_content);
        TextView mangaTheme = (TextView) holder.getViewById(R.id.tv_cartoon_update);
        TextView mangaHot = (TextView) holder.getViewById(R.id.tv_nice_count);
        TextView mangaOverState = (TextView) holder.getViewById(R.id.tv_manga_state);
        ImageView mangaHotPic = (ImageView) holder.getViewById(R.id.iv_nice);
        View topLineView = (View) holder.getViewById(R.id.top_line);
        ImageView tvIsOver = (ImageView) holder.getViewById(R.id.iv_is_over);
        // Reset on every bind because rows are recycled, so when the flag is on, only position 0
        // ends up with the spacer.
        signVSpaceView.setVisibility(View.GONE);
        if (showTopSpace && position == 0) {
            signVSpaceView.setVisibility(View.VISIBLE);
        }
        // 图片
        SystemModeImageViewConfig.applyDefaultImageAlpha(holder.getContext(), mangaPic);
        mangaPic.setController(DrawableHierarchyFactory.buildController(entity.getMangaConverimageUrl()));
        // 漫画名字
        mangaName.setText(StringUtils.toStringOrEmpty(entity.getMangaName()));
        mangaName.setSingleLine(true);
        mangaName.setEllipsize(TextUtils.TruncateAt.END);
        // 作者
        mangaAuthor.setText(StringUtils.toStringOrEmpty(entity.getMangaAuthor()));
        // 标签
        mangaTheme.setText(StringUtils.toStringOrEmpty(entity.getMangaTheme()));
        // 人气
        mangaHot.setText(StringUtils.toStringOrEmpty(StringUtils.formatCountCompact(entity.getMangaHot())));
        // An over flag of 0 means the series is still running, so the series label shows in
        // color_3 with the finished badge hidden; any other value shows the over label in color_8
        // with the badge.
        if (entity.getMangaIsOver() == 0) {
            mangaOverState.setText(holder.getContext().getString(R.string.str_series));
            mangaOverState.setTextColor(holder.getContext().getResources().getColor(R.color.color_3));
            tvIsOver.setVisibility(View.GONE);
        } else {
            mangaOverState.setText(holder.getContext().getString(R.string.str_over));
            mangaOverState.setTextColor(holder.getContext().getResources().getColor(R.color.color_8));
            tvIsOver.setVisibility(View.VISIBLE);
        }
        // Only the first row shows the top divider; the else branch clears it on recycled views.
        if (position == 0) {
            topLineView.setVisibility(View.VISIBLE);
        } else {
            topLineView.setVisibility(View.GONE);
        }

    }

    public void setShowTopSpace(boolean showTopSpace) {
        this.showTopSpace = showTopSpace;
    }
}
