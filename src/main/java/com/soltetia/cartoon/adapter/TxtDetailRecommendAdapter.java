/*
 * Fills each recommended-book cell with the book name, the cover image and a finished badge,
 * reusing recycled cells through a small holder kept in the view's tag.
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
import com.soltetia.cartoon.bean.TxtRecommendBean;
import com.soltetia.cartoon.common.utils.StringUtils;

public class TxtDetailRecommendAdapter extends AdapterBase<TxtRecommendBean> {

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means a new cell: it is inflated without a parent and gets a new
        // holder, which is kept in the tag so that reused cells skip findViewById.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_d_recommend, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TxtRecommendBean item = getItems().get(position);

        ViewHolder.getNameView(holder).setText(item.getBookName());
        // The cover URL is also stored in the view's tag, next to the image request.
        ViewHolder.getCoverView(holder).setTag(item.getBookCoverimageUrl());
        ViewHolder.getCoverView(holder).setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getBookCoverimageUrl())));
        // bookIsOver 0 hides the finished badge; any other value shows it.
        ViewHolder.getIsOverView(holder).setVisibility(item.getBookIsOver() == 0 ? View.GONE : View.VISIBLE);

        return convertView;
    }

    private static class ViewHolder {
        private TextView nameView;
        private SimpleDraweeView coverView;
        private ImageView isOverView;

        /**
         * Static getters give the adapter read access to the holder's private views.
         */
        static TextView getNameView (ViewHolder viewHolder) {
            return viewHolder.nameView;
        }
        static SimpleDraweeView getCoverView (ViewHolder viewHolder) {
            return viewHolder.coverView;
        }
        static ImageView getIsOverView (ViewHolder viewHolder) {
            return viewHolder.isOverView;
        }

        private ViewHolder(View view) {
            coverView = view.findViewById(R.id.iv_cartoon_pic);
            nameView = view.findViewById(R.id.tv_cartoon_name);
            isOverView = view.findViewById(R.id.iv_is_over);
        }
    }
}
