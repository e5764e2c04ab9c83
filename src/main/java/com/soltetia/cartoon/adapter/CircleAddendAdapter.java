/*
 * Fills each circle row with the circle's cover, name, recent member and post counts, a preview of
 * its last post and an activity value. A null item leaves every view untouched.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.AddedClubInfoEntity;

/**
 * 我添加到圈子
 */
public class CircleAddendAdapter extends CommonAdapter<AddedClubInfoEntity> {

    @Override
    protected int getLayoutResId() {
        return R.layout.lv_item_circles;
    }

    @Override
    protected void bindData(ViewHolder holder, AddedClubInfoEntity item, int position) {

        SimpleDraweeView headView = holder.getViewById(R.id.iv_left_head);
        TextView titleView = holder.getViewById(R.id.tv_circle_title);
        TextView contentView = holder.getViewById(R.id.tv_circle_content);
        TextView membersView = holder.getViewById(R.id.iv_members_number);
        TextView msgView = holder.getViewById(R.id.iv_msg_number);
        TextView activeView = holder.getViewById(R.id.tv_reactive_value);
        holder.getViewById(R.id.v_line);

        if (item != null) {
            SystemModeImageViewConfig.applyDefaultImageAlpha(holder.getContext(), headView);
            headView.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getCover())));
            titleView.setText(StringUtils.toStringOrEmpty(item.getName()));
            // The member and post counts are shown as the number followed by a suffix string, such
            // as str_people_added here.
            membersView.setText(item.getRecentMembers() + holder.getContext().getResources().getString(R.string.str_people_added));
            // The bounds come from the icon's intrinsic size because setCompoundDrawables draws
            // with the bounds already set.
            Drawable reply = holder.getContext().getResources().getDrawable(R.mipmap.icon_circle_reply);
            reply.setBounds(0, 0, reply.getIntrinsicWidth(), reply.getIntrinsicHeight());
            // With no recent posts, a placeholder is shown in color_4 with no icon. Otherwise the
            // last post, reduced to plain text by ContentParser, is shown in color_8 after the
            // reply icon. The drawable is cleared in the empty case so a recycled row does not
            // keep it.
            if (item.getRecentPosts() <= 0) {
                contentView.setText(holder.getContext().getResources().getString(R.string.str_not_have_post));
                contentView.setTextColor(holder.getContext().getResources().getColor(R.color.color_4));
                contentView.setCompoundDrawables(null, null, null, null);
            } else {
                contentView.setText(ContentParser.parseText(
                        StringUtils.toStringOrEmpty(item.getLastPostContent()), null).toString());
                contentView.setTextColor(holder.getContext().getResources().getColor(R.color.color_8));
                contentView.setCompoundDrawablePadding((int) holder.getContext().getResources().getDimension(R.dimen.space_5));
                contentView.setCompoundDrawables(reply, null, null, null);
            }
            msgView.setText(item.getRecentPosts() + holder.getContext().getResources().getString(R.string.str_release));
            // The entity's vitality text is used as given; the number is shown instead only when
            // that text is blank.
            activeView.setText(holder.getContext().getResources().getString(R.string.str_active) + "\n" + item.getVitalityString());
            if (StringUtils.isBlank(item.getVitalityString())) {
                // Values of 99 and above are capped, so 120 and 99 both show "99+", while 42 shows
                // "42".
                if (item.getVitality() >= 99) {
                    activeView.setText(holder.getContext().getResources().getString(R.string.str_active) + "\n99+");
                } else {
                    activeView.setText(holder.getContext().getResources().getString(R.string.str_active) + "\n" + item.getVitality());
                }
            }
        }

    }
}
