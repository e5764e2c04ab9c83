/*
 * Binds a list of comment entities into three kinds of rows: comment rows, title rows and ad rows.
 * getItemViewType picks the kind for each row, and getItemView reuses recycled views through the
 * holder stored in each view's tag. For comment rows, getItemView wires click handlers for delete,
 * praise, report, the dialogue screen and admin actions; deletes and praise changes go through
 * MHRApiClient and update the list locally when the request succeeds. The activity, callback and
 * manga id come from setters and are read when rows are bound or clicked, so they should be set
 * before the list is shown.
 */
package com.soltetia.cartoon.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MangaCommentDialogActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetUserInfoBean;
import com.soltetia.cartoon.bean.PraiseCommentBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.report.ReportUtil;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ReportPopupUntil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.view.ExpandableTextView;
import com.soltetia.cartoon.common.view.adview.DetailCommentAdView;
import com.soltetia.cartoon.common.view.adview.DetailCommentAdViewDescriptor;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.entity.HotCommentEntity;
import com.soltetia.cartoon.module.admin.callback.AdminDelCallback;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

public class MangaDetailCommentAdapter extends AdapterBase<HotCommentEntity> {

	/**
	 * 漫画评论
	 */
	public final static int TYPE_COMMENT = 0;
	/**
	 * 漫画标题
	 */
	public final static int TYPE_TITLE = 1;
	/**
	 * 广告
	 */
	public final static int TYPE_AD = 2;
	
	/**
	 * Shows and hides the progress indicator during deletes, and is handed to ad views and the
	 * report popup; sendDeleteComment null-checks it.
	 */
	private BaseActivity activity;
	/**
	 * Optional; every use is null-checked, so with no callback set, deletes and row taps simply
	 * notify nobody.
	 */
	private DelCallback callback;
	/**
	 * Stays -1 unless setMangaId is called; it is only forwarded as the "mangaId" extra when the
	 * dialogue screen opens.
	 */
	private int mangaId = -1;
	/**
	 * Loaded lazily from the save cache on the first comment-row bind and kept from then on, so
	 * later cache changes are not seen by this adapter instance.
	 */
	private GetUserInfoBean mUserInfo;
	/**
	 * One flag for the whole adapter: while any praise or cancel request is in flight, taps on
	 * every row's praise button are ignored, and each callback branch clears it.
	 */
	private boolean isPraising = false;
	
	/**
	 * Handed to the admin listeners; after removing the given entity it also removes the first
	 * remaining item with the same comment id, so a separate object carrying that id goes as well.
	 */
	private AdminDelCallback adminDelCallback = new AdminDelCallback() {
		@Override
		public void onDeleted(Object ojt) {
			if (ojt != null && ojt instanceof HotCommentEntity) {
				removeItem((HotCommentEntity) ojt);
				
				if (!StringUtils.isListEmpty(items)) {
					for (HotCommentEntity hotCommentEntity : items) {
						if (hotCommentEntity.getCommentId() == ((HotCommentEntity) ojt).getCommentId()) {
							removeItem(hotCommentEntity);
							break;
						}
					}
				}
			}
		}
	};
	
	public void setActivity(BaseActivity activity) {
		this.activity = activity;
	}
	
	public void setDelCallback(DelCallback callback) {
		this.callback = callback;
	}
	
	public void setMangaId(int mangaId) {
		this.mangaId = mangaId;
	}
	
	/**
	 * Caches the child views of a comment row so a recycled row skips the findViewById lookups; it
	 * is stored as the row view's tag.
	 */
	public class ViewHolder {
		
		private SimpleDraweeView avatar;//头像
		private TextView userName;//用户名
		private TextView time;//时间
		private ImageView deleteIcon;//删除按钮
		private TextView dialogueLook;//对话看点按钮
		private TextView userTag;//用户徽章
		private TextView nice;//赞
		private ImageView reportIcon;//举报
		private ExpandableTextView content;//评论内容
		private TextView sectionTopicName;//章节:话名
		private LinearLayout citeLayout;//引用
		private TextView replyName;//引用回复名称
		private TextView replyNameTag;//引用回复名称前面的标签
		private ExpandableTextView replyContent;//评论回复内容
		private View line;
		private View space;
		private View lineSpace;
		private LinearLayout tagLayout;
		private ImageView vipHat;//帽子图标
		private ImageView level;
		private ImageView levelYear;
		
		private LinearLayout adminLayout;
		private TextView adminDel;
		private TextView adminDelPush;
		private TextView adminPass;
		private TextView adminMoreOp;
		
		public ViewHolder(View convertView) {
			avatar = convertView.findViewById(R.id.sdv_head);
			userName = convertView.findViewById(R.id.tv_user_name);
			time = convertView.findViewById(R.id.tv_time);
			deleteIcon = convertView.findViewById(R.id.iv_delete_comment);
			dialogueLook = convertView.findViewById(R.id.tv_dialogue_look);
			userTag = convertView.findViewById(R.id.tv_user_tag);
			nice = convertView.findViewById(R.id.tv_comment_nice);
			reportIcon = convertView.findViewById(R.id.iv_report);
			content = convertView.findViewById(R.id.text_view_expandable);
			sectionTopicName = convertView.findViewById(R.id.tv_section_topic_name);
			citeLayout = convertView.findViewById(R.id.ll_comment_cite);
			replyName = convertView.findViewById(R.id.tv_be_replyname);
			replyNameTag = convertView.findViewById(R.id.tv_be_replyname_tag);
			replyContent = convertView.findViewById(R.id.etv_be_replyname_context);
			line = convertView.findViewById(R.id.line);
			space = convertView.findViewById(R.id.space);
			lineSpace = convertView.findViewById(R.id.line_space);
			tagLayout = convertView.findViewById(R.id.ll_tag);
			vipHat = convertView.findViewById(R.id.iv_vip_hat);
			level = convertView.findViewById(R.id.iv_level);
			levelYear = convertView.findViewById(R.id.iv_level_year);

			adminLayout = convertView.findViewById(R.id.ll_admin);
			adminDel = convertView.findViewById(R.id.tv_admin_del);
			adminDelPush = convertView.findViewById(R.id.tv_admin_del_push);
			adminPass = convertView.findViewById(R.id.tv_admin_pass);
			adminMoreOp = convertView.findViewById(R.id.tv_admin_more_op);


			// setFlags replaces every paint flag, which clears anti-aliasing, so each admin link
			// re-enables it right after setting the underline.
			adminDel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			adminDel.getPaint().setAntiAlias(true);
			adminDelPush.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			adminDelPush.getPaint().setAntiAlias(true);
			adminPass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			adminPass.getPaint().setAntiAlias(true);
			adminMoreOp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			adminMoreOp.getPaint().setAntiAlias(true);
		}
	}

	/**
	 * The activity passed here is whatever the adapter field holds when the row is first inflated;
	 * recycled ad rows keep that value.
	 */
	public class AdViewHolder {
		private DetailCommentAdView adView;

		public AdViewHolder(Activity activity, View convertView) {
			adView = convertView.findViewById(R.id.adview);
			adView.setActivity(activity);
		}
	}

	public class TitleViewHolder {
		private TextView title;
		
		public TitleViewHolder(View convertView) {
			title = convertView.findViewById(R.id.tv_title);
		}
	}
	
	@Override
	protected View getItemView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);

		ViewHolder holder = null;
		TitleViewHolder titleHolder = null;
		AdViewHolder adHolder = null;
		// Casting the tag is valid because the list only hands back a convertView created for the
		// same view type, which getViewTypeCount and getItemViewType allow it to track.
		if (convertView != null){
			if (type == TYPE_COMMENT){
				holder = (ViewHolder)convertView.getTag();
			}else if (type == TYPE_TITLE) {
				titleHolder = (TitleViewHolder)convertView.getTag();
			} else if (type == TYPE_AD) {
				adHolder = (AdViewHolder) convertView.getTag();
			}
		}else{
			if (type == TYPE_COMMENT){
				// Inflating with a null root means layout_* attributes on the layout's root
				// element are not applied.
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_md_comment_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}else if (type == TYPE_TITLE){
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_md_comment_title, null);
				titleHolder = new TitleViewHolder(convertView);
				convertView.setTag(titleHolder);
			}else if (type == TYPE_AD){
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_md_comment_ad, null);
				adHolder = new AdViewHolder(activity, convertView);
				convertView.setTag(adHolder);
			}
		}
		
		// Fetched for all three kinds of rows; title and ad rows also read their data from this
		// entity.
		final HotCommentEntity comment = getItem(position);
		
		if (type == TYPE_COMMENT){
			//头像
			holder.avatar.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(comment.getUserHeadimageUrl())));
			//用户名
			holder.userName.setText(StringUtils.toStringOrEmpty(comment.getUserName()));
			//时间
			holder.time.setText(TimerUtil.formatRelativeTime(StringUtils.toStringOrEmpty(comment.getCommentTime())));
			//赞
			if (comment.getCommentHots() <= 0){
				// Counts of zero or below show the placeholder text instead of a number; for
				// example, 0 shows the placeholder and 3 shows "3".
				holder.nice.setText(parent.getContext().getResources().getString(R.string.str_d_comment_click_nice));
			}else{
				holder.nice.setText(""+comment.getCommentHots());
			}
			//点赞图标
			if (comment.getIsPraise() == 1){
				// Only the value 1 counts as praised; any other value gets the unselected state
				// and the secondary colour.
				holder.nice.setSelected(true);
				holder.nice.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_main));
			}else{
				holder.nice.setSelected(false);
				holder.nice.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2));
			}
			
			//删除图标
			if (StringUtils.isBlank(comment.getUserId())){
				holder.deleteIcon.setVisibility(View.GONE);
			}else{
				// Compares the comment's user id with the current user id turned into a string, so
				// a user id of 1024 matches "1024"; an authority of 1 shows the icon on every
				// comment.
				if (comment.getUserId().equals(UserInfoController.getUserId()+"")
						|| UserInfoController.getAuthority() == 1) {
					holder.deleteIcon.setVisibility(View.VISIBLE);
				} else {
					holder.deleteIcon.setVisibility(View.GONE);
				}
			}
			
			//举报
			if (TextUtils.equals(UserInfoController.getUserId()+"", comment.getUserId())) {
				holder.reportIcon.setVisibility(View.GONE);
			}else {
				holder.reportIcon.setVisibility(View.VISIBLE);
			}
			
			//引用回复
			holder.replyContent.setText("");
			// The cite block is visible only when there is a reply target name, but its texts are
			// reset on every bind so a recycled row never keeps another comment's reply.
			if (StringUtils.isBlank(comment.getToUserName())){
				holder.citeLayout.setVisibility(View.GONE);
			}else{
				holder.citeLayout.setVisibility(View.VISIBLE);
			}
			// The colon is appended even to an empty name; in that case the cite block is hidden
			// anyway.
			holder.replyName.setText(StringUtils.toStringOrEmpty(comment.getToUserName())+":");
			holder.replyNameTag.setVisibility(View.GONE);
			holder.replyContent.setText(StringUtils.toStringOrEmpty(comment.getToCommentContent()));
			
			//章节:话名
			if (StringUtils.isBlank(comment.getSectionTopicName())){
				holder.sectionTopicName.setVisibility(View.GONE);
			}else{
				holder.sectionTopicName.setVisibility(View.VISIBLE);
				holder.sectionTopicName.setText(comment.getSectionTopicName());
			}
			
			//评论内容
            holder.content.setText(ContentParser.parse(parent.getContext(), StringUtils.toStringOrEmpty(comment.getCommentContent())));
			
			// Only 0 hides the dialogue button; any other value shows it.
			if (comment.getIsShowDialog() == 0){
				holder.dialogueLook.setVisibility(View.GONE);
			}else{
				holder.dialogueLook.setVisibility(View.VISIBLE);
			}
			
			// Listeners are set again on every bind so that they capture this row's comment and
			// position; a recycled view would otherwise act on the item it showed before.
			holder.deleteIcon.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final SimpleDialog dialog = new SimpleDialog(v.getContext());
					dialog.setMessageText(v.getContext().getString(R.string.str_comment_delete));
					dialog.setLeftButtonDefaultColor(v.getContext().getString(R.string.str_cancel), new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							ClickRecordUtil.recordDeleteCommentCancel(v.getContext());
						}
					});
					dialog.setRightButtonDefaultColor(v.getContext().getString(R.string.str_confirm_d), new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							// The position is passed along, but sendDeleteComment removes the row
							// by comment id.
							sendDeleteComment(comment.getCommentId(), comment.getTopicId(), position);
							ClickRecordUtil.recordDeleteCommentConfirm(v.getContext());
						}
					});
					
					if (!dialog.isShowing()){
						dialog.show();
					}
					ClickRecordUtil.recordDeleteCommentClick(v.getContext());
				}
			});
			
			holder.dialogueLook.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// mangaId is read at click time, so it uses the field's value then, not its
					// value at bind time.
					Intent intent = new Intent(parent.getContext(),MangaCommentDialogActivity.class);
					intent.putExtra("mangaCommentId",comment.getCommentId());
					intent.putExtra("mangaTopicId",comment.getTopicId());
					intent.putExtra("mangaUserId",comment.getUserId());
					intent.putExtra("mangaToUserId",comment.getToUserId());
					intent.putExtra("mangaId",mangaId);
					parent.getContext().startActivity(intent);
				}
			});
			
			holder.nice.setOnClickListener(new OnClickListener() {
				
				// Sends a cancel-praise request; on success it lowers the count by one and clears
				// the praised flag locally without reloading, for example 5 becomes 4.
				private void sendCancelPraise(final HotCommentEntity hotCommentEntity){
					
					if (hotCommentEntity == null){
						return;
					}
					MHRApiClient.cancelMangaCommentPraise(hotCommentEntity.getCommentId(), new MHRCallbackListener<PraiseCommentBean>() {

						@Override
						public void onCustomException(String arg0, String arg1) {
							isPraising = false;
							ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(arg1), ToastUtils.ToastPersonType.FAILURE);
						}

						@Override
						public void onFailure(HttpException arg0) {
							isPraising = false;
							if (arg0 != null) {
								ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(arg0.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
							}
						}

						@Override
						public void onSuccess(PraiseCommentBean arg0) {
							isPraising = false;
							// An empty response releases the praise lock but leaves the entity
							// unchanged.
							if (arg0 == null) {
								return;
							}
							hotCommentEntity.setCommentHots(hotCommentEntity.getCommentHots()-1);
							hotCommentEntity.setIsPraise(0);
							notifyDataSetChanged();
						}
						
						@Override
						public void onAsyncPreOriginal(String originalString) {
							Logger.debug(originalString);
						}
					});
				}
				
				// Same flow as sendCancelPraise but in the other direction: on success the count
				// rises by one, so 0 becomes 1 and the label switches from the placeholder to "1".
				private void sendPraise(final HotCommentEntity hotCommentEntity){
					
					if (hotCommentEntity == null){
						return;
					}
					MHRApiClient.praiseMangaComment(hotCommentEntity.getCommentId(), new MHRCallbackListener<PraiseCommentBean>() {

						@Override
						public void onCustomException(String arg0, String arg1) {
							isPraising = false;
							ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(arg1), ToastUtils.ToastPersonType.FAILURE);
						}

						@Override
						public void onFailure(HttpException arg0) {
							isPraising = false;
							if (arg0 != null) {
								ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(arg0.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
							}
						}

						@Override
						public void onSuccess(PraiseCommentBean arg0) {
							isPraising = false;
							if (arg0 == null) {
								return;
							}
							hotCommentEntity.setCommentHots(hotCommentEntity.getCommentHots()+1);
							hotCommentEntity.setIsPraise(1);
							notifyDataSetChanged();
						}
						
						@Override
						public void onAsyncPreOriginal(String originalString) {
							Logger.debug(originalString);
						}
					});
				}

				@Override
				public void onClick(View v) {
					// Guards against a second request before the first finishes; the flag is set
					// before the request and cleared in every callback branch.
					if (isPraising){
						return;
					}
					isPraising = true;
					// Chooses between cancelling and praising from the entity's current flag,
					// which the success callbacks keep up to date.
					if (comment.getIsPraise() == 1){
						sendCancelPraise(comment);
					}else{
						sendPraise(comment);
					}
					ClickRecordUtil.recordCommentPraiseClick(parent.getContext());
				}
			});
			
			holder.reportIcon.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(final View v) {
					// The first callback files a report with the comment's user, topic, id and
					// text; the second removes the row locally.
					ReportPopupUntil.showReportWindow(activity, v, comment.getUserId(), new Function0<kotlin.Unit>(){

						@Override
						public kotlin.Unit invoke() {

							ReportUtil.reportPost(v.getContext(), comment.getUserId(), comment.getUserName(), 0, comment.getTopicId() + "", comment.getCommentId() + "", StringUtils.toStringOrEmpty(comment.getCommentContent()));
							return null;
						}
					}, new Function0<kotlin.Unit>(){

						@Override
						public kotlin.Unit invoke() {

							// Uses the position captured when the row was bound, then refreshes
							// the list and reports the removal through onDeleteSuccess.
							removeItemAt(position);
							notifyDataSetChanged();
							if (callback != null) {
								callback.onDeleteSuccess();
							}
							return null;
						}
					});
				}
			});
			
			// When isShowLine is true the line and lineSpace views are shown and space is hidden;
			// when false it is the other way round.
			holder.line.setVisibility(comment.isShowLine() ? View.VISIBLE : View.GONE);
			holder.lineSpace.setVisibility(comment.isShowLine() ? View.VISIBLE : View.GONE);
			holder.space.setVisibility(comment.isShowLine() ?  View.GONE: View.VISIBLE);

			//等级图标
			UserTagUtil.bindVipIcons(comment.getVip(),holder.vipHat,holder.level,holder.levelYear);

			// Must run after bindVipIcons, since it reads the visibility that call sets: with both
			// level icons visible, the tag offset is space_35 plus space_36; with neither visible
			// it stays 0.
			int imgMarginStartWidth = 0;
			if (holder.level.getVisibility() == View.VISIBLE){
				imgMarginStartWidth = (int)ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_35);
			}
			if (holder.levelYear.getVisibility() == View.VISIBLE){
				imgMarginStartWidth += (int)ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_36);
			}
			UserTagUtil.bindUserTagWithLayout(comment.getIdTags(),holder.userName,holder.userTag,holder.tagLayout,imgMarginStartWidth);

            if(mUserInfo == null){
                // The cast assumes the cache entry under this key holds a GetUserInfoBean.
                mUserInfo = (GetUserInfoBean) SaveCacheController.getCache("my_material" + UserInfoController.getUserId());
            }
			// Users whose audit flag is 1 see the admin links; the praise button becomes INVISIBLE
			// rather than GONE, so it keeps its space in the layout.
			if(mUserInfo != null && mUserInfo.getIsAudit() == 1){
				holder.adminLayout.setVisibility(View.VISIBLE);
				holder.adminMoreOp.setVisibility(View.VISIBLE);
				holder.nice.setVisibility(View.INVISIBLE);
			}else{
				holder.adminLayout.setVisibility(View.GONE);
				holder.adminMoreOp.setVisibility(View.GONE);
				holder.nice.setVisibility(View.VISIBLE);
			}
			
			// The admin handlers come from the hosting BaseActivity; each of the four links gets
			// its own listener built from the same comment details and adminDelCallback.
			if(parent.getContext() instanceof BaseActivity) {
				holder.adminMoreOp.setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerManga(comment.getCommentId(),
						comment.getTopicId(),StringUtils.parseIntSafe(comment.getUserId()),comment.getUserName(), adminDelCallback, comment));
				holder.adminDelPush.setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerManga(comment.getCommentId(),
						comment.getTopicId(),StringUtils.parseIntSafe(comment.getUserId()),comment.getUserName(), adminDelCallback, comment));
				holder.adminDel.setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerManga(comment.getCommentId(),
						comment.getTopicId(),StringUtils.parseIntSafe(comment.getUserId()),comment.getUserName(), adminDelCallback, comment));
				holder.adminPass.setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerManga(comment.getCommentId(),
						comment.getTopicId(),StringUtils.parseIntSafe(comment.getUserId()),comment.getUserName(), adminDelCallback, comment));
			}

		}else if (type == TYPE_TITLE){
			// Title rows show only the entity's title; an item with a non-blank title is always
			// routed here by getItemViewType.
			titleHolder.title.setText(StringUtils.toStringOrEmpty(comment.getTitle()));
		} else if (type == TYPE_AD) {
			// The descriptor is taken from the view and filled with this item's data on every
			// bind, starting again at the first ad.
			final DetailCommentAdViewDescriptor descriptor = adHolder.adView.getDescriptor();
			descriptor.setAds(comment.getAd().getAds());
			descriptor.setPosition(position);
			descriptor.setAdIndex(0);
			descriptor.setShowLine(comment.isShowLine());
			descriptor.setHotComment(comment.isHotComment());
			adHolder.adView.setDescriptor(descriptor);
			// Refreshes the ad view only after the descriptor has been filled with this item's
			// values.
			adHolder.adView.refresh();
			// The ad view reports a position, which setPosition above set to this row's position;
			// that entry is removed straight from the backing list.
			adHolder.adView.setCloseAdCallback(new DetailCommentAdView.CloseAd() {
				@Override
				public void onClose(int position) {
					getItems().remove(position);
					notifyDataSetChanged();
				}
			});
		}
		if (type == TYPE_AD) {
			adHolder.adView.getDescriptor().getCurrentAd();
		}
		
		// A click handler is attached on every bind so that it captures this row's comment and
		// position.
		if (convertView != null){
			convertView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Branches on the entity's own viewType; rows with no entity and title
						// rows ignore clicks.
						if (comment == null || comment.getViewType() == TYPE_TITLE) {
							// 标题行不响应点击
						} else if (comment.getViewType() == TYPE_AD) {
							// The ad branch only acts when the row's root view is itself the ad
							// view.
							if (v instanceof DetailCommentAdView) {
								final DetailCommentAdViewDescriptor descriptor = ((DetailCommentAdView) v).getDescriptor();
								AdEntity.Ad.Ads ads = descriptor.getCurrentAd();
								if (ads != null) {
									// A value of 1 reports one click for all the descriptor's ad
									// place ids; 0 goes on to the vendor switch; any other value
									// does nothing.
									if (ads.getIsIntergrated() == 1) {
										if (descriptor.isHotComment()) {
											DplusAdCountUtil.reportClickMangaDetailHotComments(v.getContext(), DplusAdCountUtil.joinAdPlaceIds(
													DplusAdCountUtil.toAdMaps(descriptor.getAds())), position, "manyPlatformAd", "api");
										} else {
											DplusAdCountUtil.reportClickMangaDetailComments(v.getContext(), DplusAdCountUtil.joinAdPlaceIds(
													DplusAdCountUtil.toAdMaps(descriptor.getAds())), position, "manyPlatformAd", "api");
										}
									} else if (ads.getIsIntergrated() == 0) {
										switch (ads.getVendor()) {
											// Vendor 1 routes the click to the ad's target and
											// then reports it, but only when the ad item is
											// present.
											case 1:
												if (ads.getGetAditem() != null) {
													if (descriptor.isHotComment()) {
														AdClickUtil.routeAdClick(v.getContext(), ads.getAdId() + "", ads.getGetAditem().getAdRouteUrl(),
																ads.getGetAditem().getAdRouteParams(), "mangaDetailHotComments-" + position, ads.getVendorName());
														DplusAdCountUtil.reportClickMangaDetailHotComments(v.getContext(), ads.getVendorPid(),
																position, ads.getGetAditem().getAdTitle(), StringUtils.toStringOrEmpty(ads.getVendorName()));
													} else {
														AdClickUtil.routeAdClick(v.getContext(), ads.getAdId() + "", ads.getGetAditem().getAdRouteUrl(),
																ads.getGetAditem().getAdRouteParams(), "mangaDetailComments-" + position, ads.getVendorName());
														DplusAdCountUtil.reportClickMangaDetailComments(v.getContext(), ads.getVendorPid(),
																position, ads.getGetAditem().getAdTitle(), StringUtils.toStringOrEmpty(ads.getVendorName()));
													}
												}
												break;
											// Vendor 16 only reports the click and does no
											// routing; other vendors are ignored.
											case 16:
												if (descriptor.isHotComment()) {
													DplusAdCountUtil.reportClickMangaDetailHotComments(v.getContext(), ads.getVendorPid(),
															position, "guangdiantong", ads.getVendorName());
												} else {
													DplusAdCountUtil.reportClickMangaDetailComments(v.getContext(), ads.getVendorPid(),
															position, "guangdiantong", ads.getVendorName());
												}
												break;
											default:
												break;
										}
									}

								}
							}
						} else {
							// Comment rows pass the tap to the callback with the bound entity and
							// position.
							if (callback != null){
								callback.onItemClick(comment, position);
							}
						}
					}
				});
		}
				
		return convertView;
	}
	
	/**
	 * onDeleteSuccess fires after a server delete or a report removal; onItemClick fires when a
	 * comment row is tapped.
	 */
	public interface DelCallback{
		public void onDeleteSuccess();
		public void onItemClick(HotCommentEntity item, int position);
	}
	
	/**
	 * 删除当前评论
	 */
	private void sendDeleteComment(final int mangaCommentId, int mangaTopicId, final int position){
		
		// The progress indicator shown here is dismissed first thing in each of the three
		// callbacks.
		if (activity != null){
			activity.showCircularProgress();
		}
		
		MHRApiClient.deleteMangaComment(mangaCommentId, mangaTopicId, new MHRCallbackListener<HashMap<String,String>>() {
			
			@Override
			public void onCustomException(String arg0, String arg1) {
				if (activity != null){
					activity.dismissCircularProgress();
				}
				ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(arg1), ToastUtils.ToastPersonType.FAILURE);
			}
			
			@Override
			public void onFailure(HttpException arg0) {
				if (activity != null){
					activity.dismissCircularProgress();
				}
				if (arg0 != null) {
					ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(arg0.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
				}
			}
			
			@Override
			public void onSuccess(HashMap<String, String> arg0) {
				if (activity != null){
					activity.dismissCircularProgress();
				}
				// An empty success response leaves the list unchanged and does not fire the
				// callback.
				if (arg0 == null) {
					return;
				}
				ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(arg0.get("message")), ToastUtils.ToastPersonType.SUCCEED);
				
				// Removes only the first item with a matching comment id; the position argument
				// plays no part in the removal.
				if (!StringUtils.isListEmpty(items)) {
					for (HotCommentEntity hotCommentEntity : items) {
						if (hotCommentEntity.getCommentId() == mangaCommentId) {
							removeItem(hotCommentEntity);
							break;
						}
					}
				}
				// The list is refreshed before the callback runs, so the listener sees the updated
				// list.
				notifyDataSetChanged();
				if (callback != null) {
					callback.onDeleteSuccess();
				}
			}
		});
	}
	
	@Override
	public int getViewTypeCount() {
		// Matches the three type constants, 0 to 2.
		return 3;
	}
	
	@Override
	public int getItemViewType(int position) {
		// An empty list returns the comment type instead of reading an item.
		if (StringUtils.isListEmpty(getItems())){
			return TYPE_COMMENT;
		}
		
		HotCommentEntity item = getItem(position);
		// A non-blank title forces the title type whatever the entity's viewType is; otherwise the
		// entity's own viewType is used and must be 0, 1 or 2.
		if (StringUtils.isBlank(item.getTitle())){
			return item.getViewType();
		}else{
			return TYPE_TITLE;
		}
	}
}
