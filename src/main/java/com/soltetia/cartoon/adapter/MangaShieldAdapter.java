/*
 * Feeds a horizontal row of hidden manga covers, each with its name and a finished badge. Rows
 * reuse a holder stored in the view tag, and padding widens the outer edges of the first and last
 * items.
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
import com.soltetia.cartoon.bean.GetMangaHideDetailBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

public class MangaShieldAdapter
        extends AdapterBase<GetMangaHideDetailBean.MangasBean> {

    /**
     * Caches the three child views so recycled rows skip findViewById.
     */
    private static class ViewHolder {

        private SimpleDraweeView cover;
        private TextView name;
        private ImageView overBadge;

        private ViewHolder(View v) {
            cover = v.findViewById(R.id.iv_cartoon_pic);
            name = v.findViewById(R.id.tv_cartoon_name);
            overBadge = v.findViewById(R.id.iv_is_over);
        }
    }


    @Override
    protected View getItemView(int position, View convertView,
                               ViewGroup parent) {
        ViewHolder holder;
        // A fresh view gets a new holder stored as its tag; a recycled view hands back the holder
        // it already carries.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_d_recommend, null);
            holder = new MangaShieldAdapter.ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (MangaShieldAdapter.ViewHolder) convertView.getTag();
        }
        // The first item gets 20dp on the left and 5dp on the right, the last gets the reverse,
        // and the rest get 5dp on each side, so neighbours sit 10dp apart and the ends are inset
        // 20dp. With one item the first branch wins.
        if (position == 0) {
            convertView.setPadding(ScreenUtils.dp2px(20.0F), 0, ScreenUtils.dp2px(5.0F), 0);
        } else if (position == getCount() - 1) {
            convertView.setPadding(ScreenUtils.dp2px(5.0F), 0, ScreenUtils.dp2px(20.0F), 0);
        } else {
            convertView.setPadding(ScreenUtils.dp2px(5.0F), 0, ScreenUtils.dp2px(5.0F), 0);
        }

        GetMangaHideDetailBean.MangasBean bean = (GetMangaHideDetailBean.MangasBean) getItems().get(position);
        if (bean != null) {
            holder.name.setText(bean.getMangaName());
            SystemModeImageViewConfig.applyDefaultImageAlpha(parent.getContext(), holder.cover);
            // The cover's tag holds the image URL, apart from the holder that is kept on the row
            // view.
            holder.cover.setTag(bean.getMangaCoverimageUrl());
            holder.cover.setImageURI(
                    Uri.parse(StringUtils.toStringOrEmpty(bean.getMangaCoverimageUrl())));
            // An over flag of 0 hides the badge; any other value shows it.
            holder.overBadge.setVisibility(bean.getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);
        }
        return convertView;
    }

}
