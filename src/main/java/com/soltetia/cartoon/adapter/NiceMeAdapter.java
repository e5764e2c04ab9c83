package com.soltetia.cartoon.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.LikesResultEntity;

/**
 * Builds one row per like received, reusing the circle hot-post layout: the liker's avatar, name
 * and like time on top, a fixed center line, and below it a generated text block showing the liked
 * post's content. Parts of the shared layout that do not apply here are hidden, and the content
 * block is rebuilt on every bind.
 */
public class NiceMeAdapter extends CommonAdapter<LikesResultEntity> {
    @Override
    protected int getLayoutResId() {
        return R.layout.view_circle_hot_post;
    }

    @Override
    protected void bindData(ViewHolder holder, LikesResultEntity item, int position) {
        SimpleDraweeView iv_left_head = holder.getViewById(R.id.iv_left_head);
        TextView tv_left_name = holder.getViewById(R.id.tv_left_name);
        TextView tv_left_time = holder.getViewById(R.id.tv_left_time);
        TextView tv_left_lv = holder.getViewById(R.id.tv_left_lv);
        TextView tv_from_circle = holder.getViewById(R.id.tv_from_circle);
        LinearLayout ll_right_post_reward = holder.getViewById(R.id.ll_right_post_reward);
        ImageView iv_right_wonderful = holder.getViewById(R.id.iv_right_wonderful);
        ImageView iv_right_support = holder.getViewById(R.id.iv_right_support);
        ImageView iv_right_hot = holder.getViewById(R.id.iv_right_hot);
        TextView tv_center = holder.getViewById(R.id.tv_center);
        RelativeLayout rl_center = holder.getViewById(R.id.rl_bottom_commentary);
        LinearLayout ll_center = holder.getViewById(R.id.ll_center);

        RelativeLayout ib_bottom_praise = holder.getViewById(R.id.ib_bottom_praise);
        ImageView iv_bottom_praise = holder.getViewById(R.id.iv_bottom_praise);
        TextView tv_bottom_praise = holder.getViewById(R.id.tv_bottom_praise);
        TextView tv_right_from_circle = holder.getViewById(R.id.tv_right_from_circle);

        // The shared layout is adjusted for this list: the source-circle text is shown in color_4,
        // while the reward row and the right-hand circle label are hidden.
        tv_from_circle.setVisibility(View.VISIBLE);
        tv_from_circle.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_4));
        ll_right_post_reward.setVisibility(View.GONE);
        tv_right_from_circle.setVisibility(View.GONE);
        tv_center.setText("点赞了你的评论");
        // Both the center text and the content container are indented by space_65 on the left, so
        // they line up under the name beside the avatar rather than under the avatar.
        tv_center.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_65), 0, 0, 0);
        ll_center.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_65), 0, 0, 0);
        // The container is emptied first; if the row view is reused, each bind would otherwise
        // append one more content TextView to it.
        ll_center.removeAllViews();
        // The content view is styled here in code: 13sp text in color_3, at most three lines
        // ending in an ellipsis, over the bg_d_recommend background with its own padding. Its
        // placeholder text is always replaced at the end of this method.
        TextView tv = new TextView(holder.getContext());
        tv.setText("这是内容");
        tv.setTextColor(holder.getContext().getResources().getColor(R.color.color_3));
        tv.setTextSize(13.0f);
        tv.setMaxLines(3);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setBackgroundResource(R.mipmap.bg_d_recommend);
        tv.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10),
                (int) holder.getContext().getResources().getDimension(R.dimen.space_9),
                (int) holder.getContext().getResources().getDimension(R.dimen.space_5),
                (int) holder.getContext().getResources().getDimension(R.dimen.space_9));

        ll_center.addView(tv);
        // When the liker is null, avatar and name are cleared.
        if (item.getLiker() != null) {
            iv_left_head.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getLiker().getAvatar())));
            tv_left_name.setText(StringUtils.toStringOrEmpty(item.getLiker().getNickName()));
        } else {
            iv_left_head.setImageURI(Uri.parse(""));
            tv_left_name.setText("");
        }
        tv_left_time.setText(StringUtils.toStringOrEmpty(item.getLikeTime()));
        if (item.getLiker() != null) {
            tv_left_name.setText(StringUtils.toStringOrEmpty(item.getLiker().getNickName()));
        }
        tv_left_time.setText(StringUtils.toStringOrEmpty(item.getLikeTime()));

        // The content block shows the post's text, or is blanked when the like has no post.
        if (item.getPost() != null) {
            tv.setText(StringUtils.toStringOrEmpty(item.getPost().getContent()));
        } else {
            tv.setText("");
        }
    }
}
