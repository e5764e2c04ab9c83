/*
 * Shows each keyword match as one text line, rendering the match's HTML-marked name when it can be
 * substituted and falling back to the plain name.
 */
package com.soltetia.cartoon.adapter;

import android.text.Html;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.KeywordMatchEntity;

/**
 * 搜索列表适配器
 */
public class RelevanceSearchAdapter extends CommonAdapter<KeywordMatchEntity> {

    @Override
    protected int getLayoutResId() {
        return R.layout.lv_search_content_item;
    }

    @Override
    protected void bindData(ViewHolder holder, KeywordMatchEntity matchEntity, int position) {
        if (matchEntity == null) {
            return;
        }
        TextView tvResult = (TextView) holder.getViewById(R.id.tv_content);
        String name = StringUtils.toStringOrEmpty(matchEntity.getMangaName());
        String contentHtml = StringUtils.toStringOrEmpty(matchEntity.getMangaNameHtml()).toUpperCase();
        // The upper-cased name is found inside the name only when the name has no lower-case
        // letters. For example, "ONE" becomes the upper-cased HTML, while "One" is left unchanged,
        // so htmlText equals the plain name.
        String htmlText = name.replace(name.toUpperCase(), contentHtml);

        // A blank result falls back to the plain name, skipping HTML parsing.
        if (StringUtils.isBlank(htmlText)) {
            tvResult.setText(name);
        } else {
            tvResult.setText(Html.fromHtml(htmlText));
        }
    }
}
