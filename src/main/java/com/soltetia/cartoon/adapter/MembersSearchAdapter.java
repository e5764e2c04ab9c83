/*
 * Shows each member search result as one row of the member search layout, putting the member's
 * user name into its single text view, with a null name shown as empty.
 */
package com.soltetia.cartoon.adapter;

import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.MemberEntity;

public class MembersSearchAdapter extends CommonAdapter<MemberEntity> {

    @Override
    protected int getLayoutResId() {
        return R.layout.lv_member_search_item;
    }

    @Override
    protected void bindData(ViewHolder holder, MemberEntity item, int position) {
        TextView contentTitle = holder.getViewById(R.id.tv_content);
        // The name goes through toStringOrEmpty, so a missing user name shows as blank text.
        contentTitle.setText(StringUtils.toStringOrEmpty(item.getUserName()));
    }
}
