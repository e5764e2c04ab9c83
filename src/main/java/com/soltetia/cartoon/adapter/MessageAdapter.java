/*
 * Binds each settings-style message entry to a list row: an icon, a title looked up from a string
 * resource, an unread badge, and separator lines chosen by the entry's type. The row's right-hand
 * text and head image are always cleared and hidden, so only the icon, title, badge and separators
 * vary per entry.
 */
package com.soltetia.cartoon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.SelfListEntity;

public class MessageAdapter extends CommonAdapter<SelfListEntity> {

    @Override
    protected int getLayoutResId() {
        return R.layout.lv_item_self_message;
    }

    @Override
    protected void bindData(ViewHolder holder, SelfListEntity item, int position) {
        ImageView imgContent = holder.getViewById(R.id.iv_icon);
        TextView contentTitle = holder.getViewById(R.id.tv_content);
        TextView contextTitleRight = holder.getViewById(R.id.tv_context_right);
        TextView tvRedPoint = holder.getViewById(R.id.tv_red_point);
        ImageView ive_head = holder.getViewById(R.id.iv_head);
        View line = holder.getViewById(R.id.line);
        View lineSpace = holder.getViewById(R.id.line_space);
        // Both separators are reset to GONE before the type check, so a row shown earlier with
        // separators does not keep them for an entry that needs none.
        line.setVisibility(View.GONE);
        lineSpace.setVisibility(View.GONE);
        // Type 1 shows only the line, type 2 shows the line and the spacer, type 3 shows only the
        // spacer, and any other type shows neither.
        if (item.getType() == 1) {
            line.setVisibility(View.VISIBLE);
        } else if (item.getType() == 2) {
            line.setVisibility(View.VISIBLE);
            lineSpace.setVisibility(View.VISIBLE);
        } else if (item.getType() == 3) {
            lineSpace.setVisibility(View.VISIBLE);
        }
        imgContent.setImageResource(item.getIconId());
        // getContentId holds a string resource id, so the title is resolved through the holder's
        // context rather than read from the entry.
        contentTitle.setText(StringUtils.toStringOrEmpty(holder.getContext().getString(item.getContentId())));
        // A count of zero or below hides the badge; a positive count is shown in the compact form
        // produced by formatCountCompact.
        if (item.getRedCount() > 0){
            tvRedPoint.setVisibility(View.VISIBLE);
            tvRedPoint.setText(StringUtils.formatCountCompact(item.getRedCount()));
        }else {
            tvRedPoint.setVisibility(View.GONE);
        }

        contextTitleRight.setText("");
        ive_head.setVisibility(View.GONE);
    }
}
