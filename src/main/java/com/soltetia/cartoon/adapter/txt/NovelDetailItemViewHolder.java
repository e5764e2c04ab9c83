/*
 * Binds one related book into a small card showing its name, its cover image loaded from a URL,
 * and its author unless the type is 2. A tap anywhere on the card is forwarded to an optional
 * callback together with that book.
 */
package com.soltetia.cartoon.adapter.txt;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.txt.TxtAuthorBooks;
import com.soltetia.cartoon.common.utils.StringUtils;

public class NovelDetailItemViewHolder extends RecyclerView.ViewHolder {

    private SimpleDraweeView cartoonPicIv;

    private TextView cartoonNameTv;

    private TextView mTvSectionName;

    public NovelDetailItemViewHolder(View view) {
        super(view);
        cartoonPicIv = view.findViewById(R.id.iv_cartoon_pic);
        cartoonNameTv = view.findViewById(R.id.tv_cartoon_name);
        mTvSectionName = view.findViewById(R.id.tv_section_name);
    }

    public void bindView(final TxtAuthorBooks entity, int type, DetailItemCallback mCallback) {
        cartoonNameTv.setText(entity.getBookName());
        // Type 2 hides the author line. Every other type sets visibility back to VISIBLE
        // explicitly, because a recycled holder may have been hidden before.
        if (type == 2) {
            mTvSectionName.setVisibility(View.GONE);
        } else {
            mTvSectionName.setVisibility(View.VISIBLE);
            mTvSectionName.setText(StringUtils.toStringOrEmpty(entity.getBookAuthor()));
        }
        // The raw cover URL is also stored as the image view's tag.
        cartoonPicIv.setTag(entity.getBookPicimageUrl());
        cartoonPicIv.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(entity.getBookPicimageUrl())));

        // The lambda captures this bind's entity, so each rebind replaces the listener with one
        // for the current book. With a null callback, taps do nothing.
        itemView.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onItemClick(entity);
            }
        });
    }

    public interface DetailItemCallback {
        void onItemClick(TxtAuthorBooks mBooks);
    }
}
