/*
 * Fills list rows for manga entries: cover, name, newest content, tags, an optional logo label and
 * an optional marker for finished titles. Rows are inflated once and reused through a ViewHolder
 * stored in the view's tag.
 */
package com.soltetia.cartoon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetSectionMangaListBean;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.RotateTextView;
import com.soltetia.cartoon.config.AppConfig;

public class LimitedTimeFreeAdapter extends AdapterBase<GetSectionMangaListBean.Manga> {

    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_AD = 1;

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the XML root layout params are not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_limited_time_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Items must be non-null; the bean is dereferenced without a check.
        GetSectionMangaListBean.Manga manga = getItem(position);
        holder.mangaConver.setController(DrawableHierarchyFactory.buildController(manga.getMangaCoverimageUrl()));
        holder.mangaName.setText(StringUtils.toStringOrEmpty(manga.getMangaName()));
        holder.mangaIntro.setText(StringUtils.toStringOrEmpty(manga.getMangaNewestContent()));
        holder.mangaType.setText(StringUtils.toStringOrEmpty(manga.getMangaTags()));
        // Logo types 1 to 5 index FILTER_TAG_NAMES at type - 1 (type 3 reads index 2), so the
        // array needs at least five entries. Type 1 gets the green background and 2 to 5 the red
        // one. Any other value hides the label.
        if(manga.getMangaLogoType()>=1&&manga.getMangaLogoType()<=5){
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(AppConfig.FILTER_TAG_NAMES[manga.getMangaLogoType()-1]);
            if(manga.getMangaLogoType()==1){
                holder.label.setBackgroundResource(R.mipmap.bg_green_label);
            }else{
                holder.label.setBackgroundResource(R.mipmap.bg_red_label);
            }
        }else{
            holder.label.setVisibility(View.GONE);
        }

        // Only the value 1 shows the marker; its text comes from the application's string
        // resources.
        if (manga.getMangaIsOver()==1){
            holder.mangaLabelRtv.setVisibility(View.VISIBLE);
            holder.mangaLabelRtv.setText(ManhuarenApplication.getInstance().getString(R.string.str_lim_over));
        }else {
            holder.mangaLabelRtv.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Extending RecyclerView.ViewHolder requires a non-null itemView, because its constructor
     * throws IllegalArgumentException on null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private RotateTextView mangaLabelRtv;
        private SimpleDraweeView mangaConver;
        private TextView mangaName;
        private TextView mangaIntro;
        private TextView mangaType;
        private TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            mangaLabelRtv = itemView.findViewById(R.id.rtv_manga_label);
            mangaConver = itemView.findViewById(R.id.iv_manga_conver);
            mangaName = itemView.findViewById(R.id.tv_manga_name);
            mangaIntro = itemView.findViewById(R.id.tv_manga_section);
            mangaType = itemView.findViewById(R.id.tv_manga_type);
            label = itemView.findViewById(R.id.tv_label);
        }
    }
}
