/*
 * Binds recommended manga entries to rows that show a cover image, loaded through the
 * application's shared Universal Image Loader with the options built in the constructor. Views are
 * reused through a holder kept in each view's tag, and the entries come from AdapterBase through
 * getItems.
 */
package com.soltetia.cartoon.adapter.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.MangaRecommendEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 游戏详情推荐适配器
 */
public class GameDetailRecommendAdapter extends AdapterBase<MangaRecommendEntity> {
    /**
     * 上下文
     */
    private Context context;

    /**
     * 图片加载器配置
     */
    private DisplayImageOptions imageOptions;

    public GameDetailRecommendAdapter(Context context) {
        this.context = context;
        // Both loading and failure show the default loading icon. Caching in memory and on disk
        // avoids fetching a cover again when its row scrolls back, and power-of-two sampling
        // decodes large images at half, a quarter and so on of their size.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_loading_default)
                .showImageOnFail(R.drawable.icon_loading_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates with the parent's context rather than the stored field, and without
            // attaching the row to the parent.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_game_recommend_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MangaRecommendEntity entity = (MangaRecommendEntity) getItems().get(position);
        // The name text is filled in but then hidden with GONE, so only the cover shows and the
        // hidden view takes no space.
        ViewHolder.getName(holder).setText(entity.getMangaName());
        ViewHolder.getName(holder).setVisibility(View.GONE);
        // The cover URL is stored as the image view's tag before loading starts, so the view
        // records which entry it was last bound to.
        ViewHolder.getImage(holder).setTag(entity.getPic());
        ManhuarenApplication.getInstance().imageLoader
                .displayImage(StringUtils.toStringOrEmpty(entity.getPic()), ViewHolder.getImage(holder), imageOptions);
        return convertView;
    }

    /**
     * The static accessors give the outer adapter the private holder fields.
     */
    private static class ViewHolder {
        private ImageView image;
        private TextView name;

        private ViewHolder(View view) {
            image = view.findViewById(R.id.iv_cartoon_pic);
            name = view.findViewById(R.id.tv_cartoon_name);
        }

        static TextView getName(ViewHolder holder) {
            return holder.name;
        }

        static ImageView getImage(ViewHolder holder) {
            return holder.image;
        }
    }
}
