/*
 * Binds a home section title row. The constructor finds the title text and the "more" view, and
 * bindView sets the title and shows the "more" view only when the entity allows jumping to a more
 * page.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.HomeBaseEntity;

/**
 * Home 标题ViewHolder
 */

public class ModularTableViewHolder extends RecyclerView.ViewHolder {
    private final TextView title;
    private final View mIvMore;

    public ModularTableViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_content);
        mIvMore = itemView.findViewById(R.id.iv_more);
    }

    public void bindView(HomeBaseEntity entity) {
        title.setText(StringUtils.toStringOrEmpty(entity.getContentTv()));
        if (null == itemView) {
            return;
        }
        // When skipping is not allowed the view is GONE, so a listener left over from an earlier
        // bind cannot be tapped.
        if (entity.isSkipMorePage()) {
            mIvMore.setVisibility(View.VISIBLE);
            mIvMore.setOnClickListener(v -> {
                // Novel sections go to the column or book-set screen and all others go to the
                // manga list, both with the same skip type, id, title and book type.
                if (entity.isNovel()) {
                    //小说
                    HomeSkipUtil.skipToColumnOrBookSet(itemView.getContext(), entity.getSkipType(),
                            entity.getId(), entity.getTitle(), entity.getBookType());
                } else {
                    //漫画
                    HomeSkipUtil.skipToMangaList(itemView.getContext(), entity.getSkipType(),
                            entity.getId(), entity.getTitle(), entity.getBookType());
                }
            });
        } else {
            mIvMore.setVisibility(View.GONE);
        }
    }
}
