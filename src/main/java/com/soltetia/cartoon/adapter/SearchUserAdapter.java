/*
 * Binds one user search result row: the avatar image from the user's avatar address, the nickname
 * as text, and a fixed icon on the right.
 */
package com.soltetia.cartoon.adapter;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.UserInfoEntity;

public class SearchUserAdapter extends CommonAdapter<UserInfoEntity> {
    @Override
    protected int getLayoutResId() {
        return R.layout.lv_search_user_item;
    }

    @Override
    protected void bindData(final ViewHolder holder, final UserInfoEntity infoEntity, int position) {
        SimpleDraweeView ivHead = holder.getViewById(R.id.iv_head);
        ImageView ivRight = holder.getViewById(R.id.iv_right);
        TextView tvContent = holder.getViewById(R.id.tv_content);
        // The views are looked up before this check, so a null entry leaves the row's views
        // unchanged.
        if (infoEntity == null) {
            return;
        }


        // A null avatar is turned into an empty string, so Uri.parse always receives a value.
        ivHead.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(infoEntity.getAvatar())));

        ivRight.setImageResource(R.mipmap.icon_oh_atteation_normal);
        tvContent.setText(StringUtils.toStringOrEmpty(infoEntity.getNickName()));
    }
}
