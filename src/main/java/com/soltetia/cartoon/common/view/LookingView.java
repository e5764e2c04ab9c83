/*
 * Builds a row of round avatars from the user list held by the descriptor, showing only as many as
 * fit on one line. Tapping an avatar opens OtherHomeActivity with that user's id. The descriptor
 * is created lazily, and refresh must be called after its list changes, because avatars are
 * rebuilt only there.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.activities.OtherHomeActivity;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.UserInfoEntity;

import java.util.ArrayList;

/**
 * 帖子详情中点赞用户的头像条：一行放得下多少就显示多少，点击头像进入该用户主页
 */
public class LookingView extends LinearLayout {

    private LookingViewDescriptor descriptor;

    public LookingView(Context context) {
        this(context, null);
    }

    public LookingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public LookingViewDescriptor getDescriptor() {
        // Created on first access, so refresh and callers share one instance from then on.
        if (descriptor == null) {
            descriptor = new LookingViewDescriptor();
        }
        return descriptor;
    }

    /**
     * 按 descriptor 中的用户重新生成头像
     */
    public void refresh() {
        // Old avatars are removed first, so an empty or null list leaves the row blank.
        removeAllViews();
        ArrayList<UserInfoEntity> users = getDescriptor().getZaners();
        if (StringUtils.isListEmpty(users)) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (30 * density);
        int margin = (int) (8 * density);
        // Before the first layout the width is 0, so the screen width stands in as the available
        // space.
        int available = getWidth() > 0 ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getResources().getDisplayMetrics().widthPixels;
        // Each avatar takes 30dp plus an 8dp right margin; at density 3 that is 114px, so 1080px
        // holds 1080 / 114 = 9 avatars, and at least one is always shown.
        int max = Math.max(1, available / (size + margin));
        for (int i = 0; i < users.size() && i < max; i++) {
            final UserInfoEntity user = users.get(i);
            SimpleDraweeView avatar = new SimpleDraweeView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = margin;
            avatar.setLayoutParams(params);
            avatar.getHierarchy().setRoundingParams(RoundingParams.asCircle());
            avatar.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(user.getAvatar())));
            avatar.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), OtherHomeActivity.class);
                intent.putExtra("userId", user.getIntId());
                getContext().startActivity(intent);
            });
            addView(avatar);
        }
    }
}
