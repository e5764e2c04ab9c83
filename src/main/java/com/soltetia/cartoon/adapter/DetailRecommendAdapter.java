/*
 * Binds recommended comics into the detail page's horizontal list with the view-holder pattern. A
 * row view is inflated once, its child views are looked up once and kept in its tag, and recycled
 * views reuse them. Each bind sets the name and the cover and hides the completed-series badge.
 */
package com.soltetia.cartoon.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.MangaRecommendEntity;

/**
 * 漫画详情页“相关推荐”横向列表适配器
 */
public class DetailRecommendAdapter extends AdapterBase<MangaRecommendEntity> {

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle; otherwise the holder stored on it
        // is reused, which relies on every row view here having been created by this method.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_d_recommend, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MangaRecommendEntity item = getItem(position);
        holder.nameView.setText(StringUtils.toStringOrEmpty(item.getMangaName()));
        // The cover url is kept on the view's tag, like the novel recommend list does.
        String cover = StringUtils.toStringOrEmpty(item.getMangaCoverimageUrl());
        holder.coverView.setTag(cover);
        holder.coverView.setImageURI(Uri.parse(cover));
        // The badge is hidden for every recommended item.
        holder.isOverView.setVisibility(View.GONE);
        return convertView;
    }

    private static class ViewHolder {
        private final TextView nameView;
        private final SimpleDraweeView coverView;
        private final ImageView isOverView;

        private ViewHolder(View view) {
            coverView = view.findViewById(R.id.iv_cartoon_pic);
            nameView = view.findViewById(R.id.tv_cartoon_name);
            isOverView = view.findViewById(R.id.iv_is_over);
        }
    }
}
