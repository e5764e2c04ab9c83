/*
 * Supplies rows for a novel section list from lv_column_txt_item and keeps the title given at
 * construction. getItemView inflates a row once and stores a ViewHolder in its tag, reading it
 * back on reuse. The holder looks up the cover, rank icon and number, name, content, author and
 * divider views.
 */
package com.soltetia.cartoon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.GetSectionMangaListBean;

/**
 * Description：小说专栏的适配器
 */
public class ColumnTxtAdapter extends AdapterBase<GetSectionMangaListBean.Manga> {
    private String title;

    public ColumnTxtAdapter(String title) {
        this.title = title;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no row to reuse, so one is inflated and its holder
        // tagged; otherwise the tag already holds that row's holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_column_txt_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GetSectionMangaListBean.Manga item = getItem(position);
        return convertView;
    }

    public class ViewHolder {

        private SimpleDraweeView coverView;
        private ImageView rankIconView;
        private TextView rankNumView;
        private TextView nameView;
        private TextView contentView;
        private TextView authorView;
        private View lineView;

        public ViewHolder(View view) {
            coverView = view.findViewById(R.id.iv_cover);
            rankIconView = view.findViewById(R.id.iv_rank);
            rankNumView = view.findViewById(R.id.tv_rank_num);
            nameView = view.findViewById(R.id.tv_name);
            contentView = view.findViewById(R.id.tv_content);
            authorView = view.findViewById(R.id.tv_author);
            lineView = view.findViewById(R.id.line);
        }
    }
}
