/*
 * Binds one circle entity to a list row: its cover image and name, the members who joined today, a
 * preview of the latest post or a no-post hint, today's post count and an activity value. A null
 * item leaves the row untouched. The first time each entity object is bound, its display is
 * reported to ClickRecordUtil and the entity is flagged, so later rebinds do not report it again.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.ClubInfoEntity;

public class CirclesAdapter extends CommonAdapter<ClubInfoEntity> {

    @Override
    protected int getLayoutResId() {
        return R.layout.lv_item_circles;
    }

    @Override
    protected void bindData(ViewHolder holder, final ClubInfoEntity item, int position) {
        SimpleDraweeView cover = holder.getViewById(R.id.iv_left_head);
        TextView titleTv = holder.getViewById(R.id.tv_circle_title);
        TextView substanceTv = holder.getViewById(R.id.tv_circle_content);
        TextView membersNumberTv = holder.getViewById(R.id.iv_members_number);
        TextView msgNumberTv = holder.getViewById(R.id.iv_msg_number);
        TextView activeValueTv = holder.getViewById(R.id.tv_reactive_value);
        holder.getViewById(R.id.v_line);
        if(item!=null) {
            SystemModeImageViewConfig.applyDefaultImageAlpha(holder.getContext(), cover);
            cover.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getCover())));
            titleTv.setText(StringUtils.toStringOrEmpty(item.getName()));
            membersNumberTv.setText(item.getNewMembersToday() + holder.getContext().getResources().getString(R.string.str_people_added));

            // setCompoundDrawables draws a drawable only within the bounds set on it, so the
            // intrinsic size is applied here first.
            Drawable drawable = holder.getContext().getResources().getDrawable(R.mipmap.icon_circle_reply);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // A zero or negative post count shows the hint in color_4 and clears the icon, so an
            // icon left from an earlier binding of this view does not remain.
            if(item.getPcrsToday()<=0) {
                substanceTv.setText(holder.getContext().getResources().getString(R.string.str_not_have_post));
                substanceTv.setTextColor(holder.getContext().getResources().getColor(R.color.color_4));
                substanceTv.setCompoundDrawables(null, null, null, null);
            }else{
                // The parsed content is turned into a plain string before it is displayed.
                substanceTv.setText(ContentParser.parse(holder.getContext(), StringUtils.toStringOrEmpty(item.getLastPostContent())).toString());
                substanceTv.setTextColor(holder.getContext().getResources().getColor(R.color.color_8));
                substanceTv.setCompoundDrawablePadding((int) holder.getContext().getResources().getDimension(R.dimen.space_5));
                substanceTv.setCompoundDrawables(drawable, null, null, null);
            }
            msgNumberTv.setText(item.getPcrsToday() + holder.getContext().getResources().getString(R.string.str_release));

            // This assignment is kept only when getVitalityString is non-blank; otherwise the
            // block below overwrites it.
            if(!StringUtils.isBlank(item.getVitalityString())) {
                activeValueTv.setText(holder.getContext().getResources().getString(R.string.str_active)+"\n"+ item.getVitalityString());
            }else{
                activeValueTv.setText(holder.getContext().getResources().getString(R.string.str_active)+"\n"+ item.getVitality());
            }
            // With no vitality string, the number is capped for display: 120 and 99 both show
            // "99+", and 42 shows "42".
            if(StringUtils.isBlank(item.getVitalityString())) {
                if (item.getVitality() >= 99) {
                    activeValueTv.setText(holder.getContext().getResources().getString(R.string.str_active)+"\n"+"99+");
                } else {
                    activeValueTv.setText(holder.getContext().getResources().getString(R.string.str_active)+"\n"+ item.getVitality());
                }
            }

            // The flag lives on the entity object, so a fresh entity for the same circle is
            // reported again.
            if (!item.isShow()) {
                ClickRecordUtil.recordCircleShow(holder.getContext(), item.getName(), position);
                item.setIsShow(true);
            }

        }
    }
}
