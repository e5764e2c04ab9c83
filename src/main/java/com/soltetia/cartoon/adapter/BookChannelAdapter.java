/*
 * Binds channel-list rows for manga entries and lets each row toggle its collected state in place.
 * getItemView fills the cover through Universal Image Loader, plus the name, intro, tags and an
 * optional label, then draws the collect button from the entity's flag. A tap flips that flag on
 * the entity and redraws the button. It then either saves a new collect record stamped with the
 * synced time or calls updateCollectSync with false, and in both cases starts the upload job and
 * shows a success toast.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.CollectInfoBean;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.BookListMangaEntity;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BookChannelAdapter extends AdapterBase<BookListMangaEntity> {

    /**
     * The shared ImageLoader instance is fetched once in the constructor and reused for every
     * row's cover.
     */
    private ImageLoader imageLoader;

    public BookChannelAdapter() {
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * 设置收藏状态
     */
    private void setCollectButtonState(boolean isCollected, TextView view) {

        //设置是否收藏
        view.setSelected(isCollected);
        // The button's selected state is the stored collected flag, which the click handler later
        // reads back through v.isSelected().
        view.setText(ManhuarenApplication.getInstance().getString(
                isCollected ? R.string.str_md_collected : R.string.str_md_uncollect2));
        //根据是否收藏设置资源
        Drawable drawable;
        // The bounds set below are needed because setCompoundDrawables draws with whatever bounds
        // the drawable already has, unlike setCompoundDrawablesWithIntrinsicBounds.
        if (isCollected) {
            //已收藏
            drawable = ManhuarenApplication.getInstance().getResources().
                    getDrawable(R.mipmap.d_icon_collect, ManhuarenApplication.getInstance().getTheme());

        } else {
            //未收藏
            drawable = ManhuarenApplication.getInstance().getResources().
                    getDrawable(R.mipmap.d_icon_uncollect, ManhuarenApplication.getInstance().getTheme());
        }
        //设置图片大小
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        //设置图片
        view.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * The button is redrawn before any storage call, so the visible state changes even if saving
     * is slow. The collect record copies the entity's fields, with null strings turned into empty
     * ones.
     */
    private void applyCollectState(boolean isCollect, TextView v, BookListMangaEntity entity) {
        setCollectButtonState(isCollect, v);
        if (isCollect) {
            CollectInfoBean collect = new CollectInfoBean();
            collect.setMangaId(StringUtils.convertId(entity.getMangaId()));
            collect.setMangaIsSerialize(entity.getMangaIsOver());
            collect.setMangaCoverimageUrl(StringUtils.nullToEmpty(entity.getMangaCoverimageUrl()));
            collect.setMangaName(StringUtils.nullToEmpty(entity.getMangaName()));
            collect.setMangaIsNewest(entity.getMangaIsNewest());
            collect.setMangaNewsectionTitle(StringUtils.nullToEmpty(entity.getMangaNewestContent()));
            // The timestamp is the synced clock in milliseconds, stored as a decimal string.
            long curTime = SyncTimeUtil.getSyncedTimeMillis();
            collect.setLastUpdateTimestamp(String.valueOf(curTime));
            CollectController.saveCollectInfo(UserInfoController.getUserId(), collect);
        } else {
            CollectController.updateCollectSync(UserInfoController.getUserId(), entity.getMangaId(), false);
        }
        // Runs after both adding and removing, so either change is queued for upload.
        JobSchedulerUtil.startUploadTask(ManhuarenApplication.getInstance());
        ToastUtils.showAppTypedToast(
                isCollect
                        ? ManhuarenApplication.getInstance().getString(R.string.str_d_collect_success)
                        : ManhuarenApplication.getInstance().getString(R.string.str_d_uncollect_success),
                ToastUtils.ToastPersonType.SUCCEED);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_channel_item_view, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BookListMangaEntity item = getItem(position);
        imageLoader.displayImage(StringUtils.nullToEmpty(item.getMangaCoverimageUrl()), holder.mangaConver, DisplayImageOptionsFactory.createOptions());
        holder.mangaName.setText(StringUtils.nullToEmpty(item.getMangaName()));
        holder.mangaIntro.setText(StringUtils.nullToEmpty(item.getMangaContent()));
        holder.mangaType.setText(StringUtils.nullToEmpty(item.getMangaTags()));

        // A fresh listener is attached on every bind, capturing this row's item, so a recycled
        // view never toggles the entry it showed before.
        setCollectButtonState(item.is_isCollect(), holder.collect);
        holder.collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both calls read v.isSelected() before setCollectButtonState changes it, so the
                // entity flag and the stored state get the same new value; for example, selected
                // true gives false for both.
                item.set_isCollect(!v.isSelected());
                applyCollectState(!v.isSelected(), (TextView) v, item);
            }
        });
        // Logo types outside 1 to 5 hide the label. Types 1 to 5 index FILTER_TAG_NAMES at type -
        // 1, so type 3 reads index 2, and only type 1 gets the green background.
        if (item.getMangaLogoType() < 1 || item.getMangaLogoType() > 5) {
            holder.label.setVisibility(View.GONE);
        } else {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(AppConfig.FILTER_TAG_NAMES[item.getMangaLogoType() - 1]);
            if (item.getMangaLogoType() == 1) {
                holder.label.setBackgroundResource(R.mipmap.bg_green_label);
            } else {
                holder.label.setBackgroundResource(R.mipmap.bg_red_label);
            }
        }
        return convertView;
    }

    /**
     * Only its view references are used, and it is kept in the row's tag; the superclass
     * constructor receives the inflated row view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RecycledImageView mangaConver;
        private TextView mangaName;
        private TextView collect;
        private TextView mangaIntro;
        private TextView mangaType;
        private TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            mangaConver = itemView.findViewById(R.id.iv_manga_conver);
            mangaName = itemView.findViewById(R.id.tv_manga_name);
            collect = (TextView) itemView.findViewById(R.id.tv_collect);
            mangaIntro = itemView.findViewById(R.id.tv_manga_intro);
            mangaType = itemView.findViewById(R.id.tv_manga_type);
            label = itemView.findViewById(R.id.tv_label);
        }
    }
}
