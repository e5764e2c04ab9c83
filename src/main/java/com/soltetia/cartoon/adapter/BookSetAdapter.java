/*
 * Lays book lists out as two columns of VerticalMangaView cards. Each row's descriptor is filled
 * from the entity with a fixed size, and margins alternate by position parity so the two cards
 * mirror each other. Holders are kept on the view tag for reuse.
 */
package com.soltetia.cartoon.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.VerticalMangaView;
import com.soltetia.cartoon.common.view.VerticalMangaViewDescriptor;
import com.soltetia.cartoon.entity.BookSetEntity;

/**
 * 书单Adapter
 */
public class BookSetAdapter extends AdapterBase<BookSetEntity> {
    /**
     * Computed once per adapter as the screen width minus space_47, split between two cards; for
     * example, 1000 px left over gives cards 500 px wide.
     */
    private final int itemWidth = (ManhuarenApplication.getWidth() - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_47)) / 2;
    /**
     * Keeps a 172:122 width-to-height ratio using integer math; a 500 px width gives 500*122/172 =
     * 354 px.
     */
    private final int itemHeight = itemWidth * 122 / 172;

    @SuppressLint("InflateParams")
    @Override
    protected View getItemView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_book_set_item, null);
            holder = new ViewHolder(view);
            convertView = view;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BookSetEntity bookSetEntity = getItem(position);
        VerticalMangaViewDescriptor descriptor = getMangaView(holder).getDescriptor();
        // The descriptor's position holds the entity id, not the list index.
        descriptor.setPosition(bookSetEntity.getId());
        descriptor.setTitle(StringUtils.toStringOrEmpty(bookSetEntity.getTitle()));
        descriptor.setCoverUrl(StringUtils.toStringOrEmpty(bookSetEntity.getImageUrl()));
        descriptor.setLabel(bookSetEntity.getContent());
        descriptor.setHeight(itemHeight);
        descriptor.setWidth(itemWidth);
        descriptor.setPlaceholderFirst(false);
        getMangaView(holder).setDescriptor(descriptor);
        // The descriptor is written back and refreshed on every bind, because a recycled view
        // still carries the previous book's values.
        getMangaView(holder).refresh();
        // Even positions get the wide space_16 margin on the left and space_7_5 on the right; odd
        // positions get the reverse.
        if (position % 2 == 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getMangaView(holder).getLayoutParams();
            params.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_16), 0, (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_7_5), 0);
            getMangaView(holder).setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getMangaView(holder).getLayoutParams();
            params.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_7_5), 0, (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_16), 0);
            getMangaView(holder).setLayoutParams(params);
        }
        return convertView;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final VerticalMangaView mangaView;

        public ViewHolder(View view) {
            super(view);
            mangaView = view.findViewById(R.id.mangaview);
        }

    }

    private static VerticalMangaView getMangaView(ViewHolder holder) {
        return holder.mangaView;
    }


}
