/*
 * Renders each already-approved comment as a list row and wires its admin buttons to moderation
 * actions. getItemView reuses rows through a ViewHolder stored in the view tag. It fills in the
 * avatar, nickname, area, time, text and pictures from the item, then asks the hosting
 * BaseActivity for click listeners. Each listener carries the comment's ids plus the shared
 * delCallback and the item itself, so a successful moderation action can hand that item back and
 * the adapter drops it with removeItem. An optional position listener is told every position as it
 * is rendered.
 */
package com.soltetia.cartoon.module.admin;

import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.admin.bean.GetAuditedCommentBean;
import com.soltetia.cartoon.module.admin.callback.AdminDelCallback;
import com.soltetia.cartoon.module.admin.view.AdminTopicPicView;

/**
 * 已过审的评论列表
 */
public class AdminCheckSuccessCommentAdapter extends AdapterBase<GetAuditedCommentBean.GetAuditedComment> {

	/**
	 * Shared by every row. It receives the object that was passed to adminOnClickListener and
	 * removes it from the list only when it is a GetAuditedComment, so any other object is
	 * ignored.
	 */
	private AdminDelCallback delCallback=new AdminDelCallback() {
		@Override
		public void onDeleted(Object target) {
			if(target!=null&&(target instanceof GetAuditedCommentBean.GetAuditedComment))
			removeItem((GetAuditedCommentBean.GetAuditedComment)target);
		}
	};

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {

		// Fires before the row is bound, on every call including recycled rows, so the caller sees
		// each position as it is requested.
		if (positionListener != null) {
			positionListener.onPosition(position);
		}
		ViewHolder h;
		// A new row is inflated and its holder cached in the tag; a recycled row reuses that
		// holder, so findViewById runs only once per row view.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.admin_lv_check_success_comment_item, null);
			h = new ViewHolder(convertView);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		GetAuditedCommentBean.GetAuditedComment data = getItem(position);
		//头像
		h.headImage.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(data.getUserPicUrl())));
		//用户昵称
		h.userNameView.setText(StringUtils.toStringOrEmpty(data.getUserNick()));
		//用户所在地
		h.areaView.setText(StringUtils.toStringOrEmpty(data.getArea()));
		//创建时间
		h.timeView.setText(StringUtils.toStringOrEmpty(data.getCreateTime()));
		//内容
		h.contentView.setText(StringUtils.toStringOrEmpty(data.getContent()));

		//图片管理
		if(StringUtils.isListEmpty(data.getPictureUrls())){
			// Clearing is needed because a recycled row may still hold the previous item's
			// pictures.
			h.picView.removeAllViews();
		}else {
			//图片管理
			h.picView.getDescriptor().setPictureUrls(data.getPictureUrls());//将数据源加给管理器
			h.picView.drawPictures();//开始根据数据源描画图片
		}

		//点击监听
		if(parent.getContext() instanceof BaseActivity) {
			// Listeners are attached only when the list is hosted by a BaseActivity. Each of the
			// four buttons gets its own listener built from identical arguments, including the
			// shared delCallback and this row's item.
			h.moreOpView.setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListener(
					data.getBookCommentId(), data.getBookTopicId(), data.getMangaCommentId(),
					data.getMangaTopicId(), data.getClubPostId(), data.getClubReplyId(),
					data.getUserId(), data.getUserNick(), delCallback, data));
			h.delPushView.setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListener(
					data.getBookCommentId(), data.getBookTopicId(), data.getMangaCommentId(),
					data.getMangaTopicId(), data.getClubPostId(), data.getClubReplyId(),
					data.getUserId(), data.getUserNick(), delCallback, data));
			h.delView.setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListener(
					data.getBookCommentId(), data.getBookTopicId(), data.getMangaCommentId(),
					data.getMangaTopicId(), data.getClubPostId(), data.getClubReplyId(),
					data.getUserId(), data.getUserNick(), delCallback, data));
			h.delTopicView.setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListener(
					data.getBookCommentId(), data.getBookTopicId(), data.getMangaCommentId(),
					data.getMangaTopicId(), data.getClubPostId(), data.getClubReplyId(),
					data.getUserId(), data.getUserNick(), delCallback, data));
		}

		return convertView;
	}

	/**
	 * Optional; while null, positions are not reported.
	 */
	private OnPositionListener positionListener;

	public void setOnPositionListener(OnPositionListener positionListener) {
		this.positionListener = positionListener;
	}

	public interface OnPositionListener {
		void onPosition(int position);
	}

	public class ViewHolder {
		//头像
		private SimpleDraweeView headImage;
		//管理按钮
		private TextView moreOpView;
		//用户昵称
		private TextView userNameView;
		//用户所在地
		private TextView areaView;
		//创建时间
		private TextView timeView;
		//内容
		private TextView contentView;
		//图片
		private AdminTopicPicView picView;
		//删除
		private TextView delView;
		//删除并推送
		private TextView delPushView;
		//删除帖子
		private TextView delTopicView;
		public ViewHolder(View convertView) {
			this.headImage = convertView.findViewById(R.id.sdv_head);
			this.moreOpView = convertView.findViewById(R.id.tv_admin_more_op);
			this.userNameView = convertView.findViewById(R.id.tv_user_name);
			this.areaView = convertView.findViewById(R.id.tv_area);
			this.timeView = convertView.findViewById(R.id.tv_time);
			this.contentView = convertView.findViewById(R.id.text_view_expandable);
			this.picView = convertView.findViewById(R.id.ll_center);
			this.delView = convertView.findViewById(R.id.tv_admin_del);
			this.delPushView = convertView.findViewById(R.id.tv_admin_del_push);
			this.delTopicView = convertView.findViewById(R.id.tv_admin_del_topic);

			// setFlags replaces the whole flag set, which clears anti-aliasing, so it is turned
			// back on right after each underline.
			delView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			delView.getPaint().setAntiAlias(true);
			delPushView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			delPushView.getPaint().setAntiAlias(true);
			delTopicView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			delTopicView.getPaint().setAntiAlias(true);
			moreOpView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
			moreOpView.getPaint().setAntiAlias(true);
		}
	}

}
