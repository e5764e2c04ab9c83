/*
 * Binds a home row for a text book item using only the first entry of the entity's manga list. It
 * shows the cover, name, content and author, plus a row of tag chips built from the
 * space-separated tag string. A tap on the row opens the detail screen through HomeSkipUtil.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.ModularMangaEntity;

/**
 * Home txt ViewHolder
 */
public class ModularTxtViewHolder extends RecyclerView.ViewHolder {
    private SimpleDraweeView mCoverIv;
    private TextView mNameTv;
    private TextView mContentTv;
    private TextView mAuthorTv;
    private LinearLayout mTagLl;
    private View mLine;

    public ModularTxtViewHolder(View itemView) {
        super(itemView);
        mCoverIv = itemView.findViewById(R.id.iv_cover);
        mNameTv = itemView.findViewById(R.id.tv_name);
        mContentTv = itemView.findViewById(R.id.tv_content);
        mAuthorTv = itemView.findViewById(R.id.tv_author);
        mTagLl = itemView.findViewById(R.id.ll_tag);
        mLine = itemView.findViewById(R.id.line);
    }

    public void bindView(Context context, ModularMangaEntity entity) {

        // A null entity or an empty list returns before any view changes, so an earlier bind's
        // content stays shown.
        if (entity == null || StringUtils.isListEmpty(entity.getMangaSectionEntities())) {
            return;
        }

        SystemModeImageViewConfig.applyDefaultImageAlpha(context, mCoverIv);
        mCoverIv.setImageURI(StringUtils.toStringOrEmpty(entity.getMangaSectionEntities().get(0)
                .getMangaCoverimageUrl()));

        mNameTv.setText(StringUtils.toStringOrEmpty(entity.getMangaSectionEntities().get(0)
                .getMangaName()));

        String content = entity.getMangaSectionEntities().get(0).getMangaContent();
        mContentTv.setText(StringUtils.toStringOrEmpty(content));

        mAuthorTv.setText(StringUtils.toStringOrEmpty(entity.getMangaSectionEntities().get(0)
                .getMangaAuthor()));

        // Old chips are removed first; without this, a recycled row would add new chips after the
        // previous item's chips.
        mTagLl.removeAllViews();
        String strTags = entity.getMangaSectionEntities().get(0).getMangaTags();
        if (!StringUtils.isBlank(strTags)) {
            // Splitting on a single space turns "a b" into two chips, while "a  b" also yields an
            // empty string between them and so an empty chip.
            String[] tagStrs = strTags.split(" ");
            for (String tagStr : tagStrs) {
                TextView tagTv = new TextView(context);
                // The padding here and the margin below are in pixels, while setTextSize(11) uses
                // the default sp unit.
                tagTv.setPadding(20, 0, 20, 0);
                tagTv.setText(StringUtils.toStringOrEmpty(tagStr));
                tagTv.setBackgroundResource(R.mipmap.icon_txt_read_rectangle);
                tagTv.setTextSize(11);
                tagTv.setGravity(Gravity.CENTER);
                tagTv.setTextColor(context.getResources().getColor(R.color.color_front2));
                // Each chip wraps its text and sits 10 px to the right of the view before it, the
                // first chip included.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 0, 0, 0);
                mTagLl.addView(tagTv, params);
            }
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail jump uses the skip type and the first entry's id and name, read from
                // the entity captured at bind time.
                HomeSkipUtil.skipToDetail(context, entity.getSkipType(),
                        entity.getMangaSectionEntities().get(0).getMangaId(),
                        entity.getMangaSectionEntities().get(0).getMangaName());
            }
        });

    }

}
