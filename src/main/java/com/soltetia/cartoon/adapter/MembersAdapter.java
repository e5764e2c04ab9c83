/*
 * Lists members with avatar, name, user tags and a follow icon, and hands follow and unfollow taps
 * to an OnMembersClickListener. updateFollowIcon takes no arguments and draws from the shared
 * member and followIcon fields, which bindData and the click handler set just before each call.
 * followType, given by setFollowType, picks the icon rules and is passed back with every tap.
 */
package com.soltetia.cartoon.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.MemberEntity;
import com.soltetia.cartoon.module.save.UserInfoController;

/**
 * 功    能：会员列表
 */

public class MembersAdapter extends CommonAdapter<MemberEntity> {
    /**
     * The entity whose flags updateFollowIcon reads; it is overwritten on each bind and on each
     * follow tap.
     */
    private MemberEntity member;
    private OnMembersClickListener listener;
    /**
     * Chooses the icon rules; if left at its default of 0, the icon is hidden for every row.
     */
    private int followType;
    /**
     * The icon that updateFollowIcon draws into; it points at the last bound or tapped row.
     */
    private ImageView followIcon;
    private ListView listView;

    @Override
    protected int getLayoutResId() {
        return R.layout.lv_member_item;
    }

    @Override
    protected void bindData(final ViewHolder holder, final MemberEntity entity, final int position) {
        if (entity == null) {
            return;
        }
        // Both member and followIcon must be set before updateFollowIcon runs, so these
        // assignments come first.
        member = entity;
        SimpleDraweeView authorPic = (SimpleDraweeView) holder.getViewById(R.id.iv_left);
        TextView authorName = (TextView) holder.getViewById(R.id.tv_content);
        followIcon = (ImageView) holder.getViewById(R.id.iv_right);
        RelativeLayout rlChild = (RelativeLayout) holder.getViewById(R.id.rl_child);
        View line = holder.getViewById(R.id.v_line);
        TextView tvTag = (TextView) holder.getViewById(R.id.tv_user_tag);
        // New members get a highlighted background and divider color; the else branch restores the
        // normal colors on recycled rows.
        if (entity.isNew()) {
            rlChild.setBackgroundColor(holder.getContext().getResources().getColor(R.color.color_front23));
            line.setBackgroundColor(holder.getContext().getResources().getColor(R.color.color_front7));
        } else {
            rlChild.setBackgroundColor(holder.getContext().getResources().getColor(R.color.color_front21));
            line.setBackgroundColor(holder.getContext().getResources().getColor(R.color.color_front45));
        }
        // 图片
        SystemModeImageViewConfig.applyDefaultImageAlpha(holder.getContext(), authorPic);
        authorPic.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(entity.getAvatar())));
        // 用户名
        authorName.setText(StringUtils.toStringOrEmpty(entity.getUserName()));
        updateFollowIcon();
        followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A login id of -1 means no one is signed in: a reminder toast shows and nothing
                // else happens.
                if (UserInfoController.getLoginUserId() == -1) {
                    ToastUtils.showAppTypedToast(holder.getContext().getResources().getString(R.string.str_add_default_remind), ToastUtils.ToastPersonType.NONE);
                    return;
                }
                if (listener != null) {
                    // The current followed-by flag picks the action, and the item and followType
                    // are passed to the listener.
                    if (entity.isFollowedByVistor()) {
                        listener.onUnfollow(getItem(position), followType);
                    } else {
                        listener.onFollow(getItem(position), followType);
                    }
                }
                // The fields are pointed back at this row before the redraw, because later binds
                // may have moved them to other rows; the icon then shows the entity's flags as
                // they stand once the listener returns.
                member = entity;
                followIcon = (ImageView) v;
                updateFollowIcon();
            }
        });
        UserTagUtil.bindUserTag(entity.getIdTags(), authorName, tvTag);
    }


    /**
     * For type 1 with neither flag set, the not icon is shown.
     * For types 2 and 3, both flags show the mutual icon, only isFollowedByVistor shows the yes
     * icon, and anything else shows the not icon. Other types hide the icon, and nothing here
     * shows it again.
     */
    private void updateFollowIcon() {
        // In type 1 only isFollowedByVistor matters: it shows the mutual icon when set and the not
        // icon when clear, whatever isFollowedVistor is.
        if (followType == 1) {
            if (member.isFollowedVistor() && member.isFollowedByVistor()) {
                followIcon.setImageResource(R.mipmap.icon_self_mutual_fans);
            } else if (member.isFollowedVistor() && !member.isFollowedByVistor()) {
                followIcon.setImageResource(R.mipmap.icon_self_not_fans);
            } else if (!member.isFollowedVistor() && member.isFollowedByVistor()) {
                followIcon.setImageResource(R.mipmap.icon_self_mutual_fans);
            } else {
                followIcon.setImageResource(R.mipmap.icon_self_not_fans);
            }
        } else if (followType == 2 || followType == 3) {
            if (member.isFollowedVistor() && member.isFollowedByVistor()) {
                followIcon.setImageResource(R.mipmap.icon_self_mutual_fans);
            } else if (!member.isFollowedVistor() && member.isFollowedByVistor()) {
                followIcon.setImageResource(R.mipmap.icon_self_yes_fans);
            } else if (member.isFollowedVistor() && !member.isFollowedByVistor()) {
                followIcon.setImageResource(R.mipmap.icon_self_not_fans);
            } else {
                followIcon.setImageResource(R.mipmap.icon_self_not_fans);
            }
        } else {
            followIcon.setVisibility(View.GONE);
        }
    }

    public void setListener(OnMembersClickListener listener) {
        this.listener = listener;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public interface OnMembersClickListener {
        void onUnfollow(MemberEntity item, int followType);

        void onFollow(MemberEntity item, int followType);
    }
}
