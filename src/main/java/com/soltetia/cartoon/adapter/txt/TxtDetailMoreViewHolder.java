/*
 * Holds the views of one item_txtdetail_more row and fills them from a TxtAuthorBooks. The book
 * name becomes the title, author, word count and category are joined into one line, the book
 * content is the update text, and the cover is loaded through a controller built by
 * DrawableHierarchyFactory. Tapping the row opens TxtDetailActivity for that book's id. The views
 * are looked up once in the constructor and reused on every bind.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.bean.txt.TxtAuthorBooks;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;

public class TxtDetailMoreViewHolder extends RecyclerView.ViewHolder {

    private SimpleDraweeView mImgConver;
    private TextView mTvTitle;
    private ImageView mImgMore;
    private TextView mSectionName;
    private TextView mTvUpdate;

    public TxtDetailMoreViewHolder(@NonNull View itemView) {
        super(itemView);
        this.mImgConver = itemView.findViewById(R.id.iv_manga_conver);
        this.mImgMore = itemView.findViewById(R.id.img_more);
        this.mTvTitle = itemView.findViewById(R.id.tv_title);
        this.mSectionName = itemView.findViewById(R.id.tv_section_name);
        this.mTvUpdate = itemView.findViewById(R.id.tv_update_time);
    }

    /**
     * A null item returns before any view is touched, so a reused holder keeps the previous row's
     * text, cover and click listener.
     */
    public void bingView(final Context mContext, int position, TxtAuthorBooks info) {
        if (info == null) {
            return;
        }

        Logger.error("position " + position + "\n" + info.toString());

        this.mTvTitle.setText(StringUtils.toStringOrEmpty(info.getBookName()));
        // A missing author or category is joined as an empty part, e.g.
        // "A.12000."; the result always has two dots and is never empty.
        String section = (info.getBookAuthor() == null ? "" : info.getBookAuthor()) + "." + info.getBookAllWords()
                + "." + (info.getBookCategorys() == null ? "" : info.getBookCategorys());
        String upStr = info.getBookContent();

        this.mImgConver.setController(DrawableHierarchyFactory.buildController(info.getBookPicimageUrl()));
        this.mSectionName.setText(StringUtils.toStringOrEmpty(section));
        this.mTvUpdate.setText(StringUtils.toStringOrEmpty(upStr));
        // The listener captures this bind's info and replaces any earlier one, so the row opens
        // the book it was last bound to.
        itemView.setOnClickListener(v -> TxtDetailActivity.intoActivity(mContext, info.getBookId()));
    }

}
