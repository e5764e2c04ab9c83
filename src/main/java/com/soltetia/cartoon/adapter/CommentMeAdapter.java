/*
 * Binds replies addressed to the user into the hot-post layout, turning off the three right-hand
 * badge icons and the reward area that layout also carries. Each bind shows the circle label,
 * turns the right label into the reply caption and indents the centre area. It then replaces the
 * centre's contents with one text view of the reply and sets avatar, name and post time.
 */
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
import com.soltetia.cartoon.common.view.TopicPicView;
import com.soltetia.cartoon.entity.RepliesResultEntity;

/**
 * 回复我的Adapter
 * 
 */
public class CommentMeAdapter extends CommonAdapter<RepliesResultEntity> {

	@Override
	protected int getLayoutResId() {
		return R.layout.view_circle_hot_post;
	}

	@Override
	protected void bindData(ViewHolder holder, RepliesResultEntity entity, int position) {
		final SimpleDraweeView iv_left_head = holder.getViewById(R.id.iv_left_head);
		final TextView tv_left_name = holder.getViewById(R.id.tv_left_name);
		final TextView tv_left_time = holder.getViewById(R.id.tv_left_time);
		final TextView tv_left_lv = holder.getViewById(R.id.tv_left_lv);
		final TextView tv_from_circle = holder.getViewById(R.id.tv_from_circle);
		final LinearLayout ll_right_post_reward = holder.getViewById(R.id.ll_right_post_reward);
		final ImageView iv_right_wonderful = holder.getViewById(R.id.iv_right_wonderful);
		final ImageView iv_right_support = holder.getViewById(R.id.iv_right_support);
		final ImageView iv_right_hot = holder.getViewById(R.id.iv_right_hot);
		TextView tv_center = holder.getViewById(R.id.tv_center);
		final RelativeLayout rl_bottom_commentary = holder.getViewById(R.id.rl_bottom_commentary);
		TopicPicView llCenter = holder.getViewById(R.id.ll_center);//存放内容和图片
		final RelativeLayout ibPraise = holder.getViewById(R.id.ib_bottom_praise);
		ImageView ivPraise = holder.getViewById(R.id.iv_bottom_praise);
		TextView tvPraiseCount = holder.getViewById(R.id.tv_bottom_praise);
		final TextView tv_right_from_circle = holder.getViewById(R.id.tv_right_from_circle);//回复

		//回复我的
		iv_right_wonderful.setVisibility(View.GONE);
		iv_right_support.setVisibility(View.GONE);
		iv_right_hot.setVisibility(View.GONE);
		// tv_from_circle is only shown and recoloured here; its text is not set in this method.
		tv_from_circle.setVisibility(View.VISIBLE);
		tv_from_circle.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_4));
		//打赏
		ll_right_post_reward.setVisibility(View.GONE);
		// The right-side label shows the reply string in color_3.
		tv_right_from_circle.setText(ManhuarenApplication.getInstance().getString(R.string.str_reply));
		tv_right_from_circle.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_3));

		// Both centre views get the same space_65 left indent and no other padding.
		tv_center.setPadding((int)holder.getContext().getResources().getDimension(R.dimen.space_65), 0, 0, 0);
		llCenter.setPadding((int)holder.getContext().getResources().getDimension(R.dimen.space_65), 0, 0, 0);

		// Cleared first, so binding the same row again replaces the reply text rather than adding
		// a second view.
		llCenter.removeAllViews();

		// A new TextView is built on every bind with the row's context.
		TextView tv = new TextView(holder.getContext());
		tv.setText(entity.getContent());
		int color = holder.getContext().getResources().getColor(R.color.color_3);
		tv.setTextColor(color);
		// The float overload takes scaled pixels, so this is 13sp.
		tv.setTextSize(13);
		// At most three lines, cut with an ellipsis at the end; only the reply text is added, no
		// images.
		tv.setMaxLines(3);
		tv.setEllipsize(TextUtils.TruncateAt.END);
		tv.setBackgroundResource(R.mipmap.bg_d_recommend);
		tv.setPadding((int)holder.getContext().getResources().getDimension(R.dimen.space_10), (int)holder.getContext().getResources().getDimension(R.dimen.space_9),
		 		 		  (int)holder.getContext().getResources().getDimension(R.dimen.space_5), (int)holder.getContext().getResources().getDimension(R.dimen.space_9));
		llCenter.addView(tv);//这里不处理图片了
		// With no author, the avatar and name are cleared.
		if (entity.getAuthor() != null) {
			iv_left_head.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(entity.getAuthor().getAvatar())));
			tv_left_name.setText(StringUtils.toStringOrEmpty(entity.getAuthor().getNickName()));
		} else {
			iv_left_head.setImageURI((Uri) null);
			tv_left_name.setText("");
		}
		tv_left_time.setText(entity.getPostTime());
	}
}
