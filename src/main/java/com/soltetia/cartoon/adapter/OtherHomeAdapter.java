/*
 * Turns a list of OtherHomeEntity items into list rows of four layouts: a title, a circle with a
 * join/exit button, a post with author, text, pictures, praise and comment counts, and a manga
 * read-or-collected entry with a read/continue button. getItemView picks the layout from each
 * item's getAdapterLayoutType, takes the holder stored in a recycled view's tag or creates one,
 * then resets and fills that holder's views. bindMangaInfo fills manga rows and bindPraiseState
 * fills the praise area of post rows. Taps leave the adapter through two callbacks: one shared
 * View.OnClickListener whose target views carry their entity as tag, and OnTopicClickListener for
 * praise toggles. Manga rows may also look up the local read history and write the result back
 * into the bound item.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.view.TopicPicView;
import com.soltetia.cartoon.common.view.subview.PostHeadView;
import com.soltetia.cartoon.common.view.subview.SourceView;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.MangaActionEntity;
import com.soltetia.cartoon.entity.OtherHomeEntity;
import com.soltetia.cartoon.entity.PostActionEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;

public class OtherHomeAdapter extends BaseHomeAdapter<OtherHomeEntity>{
	/**
	 * Read through OtherHomeAdapter.this only when the praise area is tapped, not at bind time, so
	 * it can be set or replaced after rows are bound; while it is null, praise taps do nothing.
	 */
	private OnTopicClickListener topicClickListener;
	/**
	 * Handed to setOnClickListener during binding, so rows bound before setClickListener keep the
	 * earlier value until they are bound again. Each target view's tag tells the listener what was
	 * tapped: the circle entity on the join button, the PostActionEntity on the comment button,
	 * and the manga info on the info icon and read button.
	 */
	private View.OnClickListener clickListener;   //圈子加入按钮、评论按钮、漫画信息与阅读按钮

	/**
	 * These are the values each item returns from getAdapterLayoutType; they must stay in 0..3
	 * because getViewTypeCount reports 4 types.
	 */
	public static final int TYPE_TITLE = 0;
	public static final int TYPE_CIRCLE = 1;
	public static final int TYPE_STATE = 2;
	public static final int TYPE_MANGA_INFO = 3;
	
	@Override
	public int getViewTypeCount() {
		// Must match the number of TYPE_ constants: the list keeps one recycle pool per type and
		// indexes it by type, so every type returned must be below this count.
		return 4;
	}
	
    @Override
    public int getItemViewType(final int position) {
    	// The item chooses its own layout, so a recycled view offered for this position was built
    	// for the same type and holds the matching holder class.
    	return getItem(position).getAdapterLayoutType();
    }
	
	@Override
	protected View getItemView(final int position, View convertView,
			ViewGroup parent) {
		OtherHomeAdapter.ViewHolderCircle holdercircle = null;
		OtherHomeAdapter.ViewHolderState holderstate = null;
		OtherHomeAdapter.ViewHolderMangaInfo holdermanga = null;
		OtherHomeAdapter.ViewHolderTitle holdertitle = null;
		final OtherHomeEntity item = getItem(position);
		int type = getItemViewType(position);
		// First pass: either inflate a new row and keep its holder in the view tag, or take the
		// holder back from the recycled row. Afterwards only the holder variable for this type is
		// set. Inflating with a null root means the layout root's own layout params are not
		// applied at inflation.
		if (convertView == null) {
			switch (type) {
			case TYPE_TITLE:
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_title_otherhome, null);
				holdertitle = new ViewHolderTitle(convertView);
				convertView.setTag(holdertitle);
				break;
			case TYPE_CIRCLE:
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_circle_otherhome, null);
				holdercircle = new ViewHolderCircle(convertView);
				convertView.setTag(holdercircle);
				break;
			case TYPE_STATE:
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_homepage_dynamic_item, null);
				holderstate = new ViewHolderState(convertView);
				convertView.setTag(holderstate);
				break;
			case TYPE_MANGA_INFO:
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_other_people_home_manga, null);
				holdermanga = new ViewHolderMangaInfo(convertView);
				convertView.setTag(holdermanga);
				break;
			default:
				break;
			}
		}else{
			// The list only hands back a convertView that was created for the same view type, so
			// the cast matches the holder stored when that view was inflated.
			switch (type) {
			case TYPE_TITLE:
				holdertitle = (ViewHolderTitle) convertView.getTag();
				break;
			case TYPE_CIRCLE:
				holdercircle = (ViewHolderCircle) convertView.getTag();
				break;
			case TYPE_STATE:
				holderstate = (ViewHolderState) convertView.getTag();
				break;
			case TYPE_MANGA_INFO:
				holdermanga = (ViewHolderMangaInfo) convertView.getTag();
				break;
			default:
				break;
			}
		}
		// Second pass fills the holder. A recycled row still shows the previous item, so the bind
		// steps below reset dividers and overwrite the fields they cover.
		switch (type) {
		case TYPE_TITLE:
			ViewHolderTitle.getTitleText(holdertitle).setText(StringUtils.toStringOrEmpty(item.getTitle()));
			break;
		case TYPE_CIRCLE:
			// Dividers start hidden on every bind and lineSwitch then turns some on; the bottom
			// line uses INVISIBLE instead of GONE so it keeps its space. When the item has no
			// circle entity, all three stay hidden.
			ViewHolderCircle.getLineAll(holdercircle).setVisibility(View.GONE);
			ViewHolderCircle.getLineHalf(holdercircle).setVisibility(View.GONE);
			ViewHolderCircle.getLineBottom(holdercircle).setVisibility(View.INVISIBLE);
			if (item.getClubsResultEntity() != null) {
				SystemModeImageViewConfig.applyDefaultImageAlpha(parent.getContext(), ViewHolderCircle.getAvatar(holdercircle));
				ViewHolderCircle.getAvatar(holdercircle).setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getClubsResultEntity().getCover())));
				ViewHolderCircle.getCircleName(holdercircle).setText(StringUtils.toStringOrEmpty(item.getClubsResultEntity().getName()));
				ViewHolderCircle.getContent(holdercircle).setText(
						StringUtils.toStringOrEmpty(item.getClubsResultEntity().getIntroduction()));
				// The circle entity as tag is how the shared clickListener knows which circle's
				// join button was tapped.
				ViewHolderCircle.getJoinButton(holdercircle).setTag(item.getClubsResultEntity());
				ViewHolderCircle.getJoinButton(holdercircle).setOnClickListener(this.clickListener);
				// A joined circle shows the exit label in color_8 with the "on" icon; any other
				// circle shows the join label in color_front11 with the "off" icon.
				if (item.getClubsResultEntity().isAlreadyJoined()) {
					ViewHolderCircle.getJoinButton(holdercircle).setText(parent.getContext().getString(R.string.str_exit));
					ViewHolderCircle.getJoinButton(holdercircle).setTextColor(parent.getContext().getResources().getColor(R.color.color_8));
					Drawable drawable= parent.getContext().getResources().getDrawable(R.mipmap.icon_circle_addend_on, parent.getContext().getTheme());
					// setCompoundDrawables draws a drawable with the bounds it already has, so the
					// bounds are set from its minimum size first; without this the icon would have
					// empty bounds.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					ViewHolderCircle.getJoinButton(holdercircle).setCompoundDrawables(drawable, null, null, null);
				}else {
					ViewHolderCircle.getJoinButton(holdercircle).setText(parent.getContext().getString(R.string.str_join));
					ViewHolderCircle.getJoinButton(holdercircle).setTextColor(parent.getContext().getResources().getColor(R.color.color_front11));
					Drawable drawable= parent.getContext().getResources().getDrawable(R.mipmap.icon_circle_addend_off, parent.getContext().getTheme());
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					ViewHolderCircle.getJoinButton(holdercircle).setCompoundDrawables(drawable, null, null, null);
				}
				// lineSwitch -1 shows the full-width line; 1 shows the half line plus the bottom
				// line; any other value, for example 0, shows only the half line.
				if (item.getLineSwitch() == -1) {
					ViewHolderCircle.getLineAll(holdercircle).setVisibility(View.VISIBLE);
				}else {
					if (item.getLineSwitch() == 1) {
						ViewHolderCircle.getLineHalf(holdercircle).setVisibility(View.VISIBLE);
						ViewHolderCircle.getLineBottom(holdercircle).setVisibility(View.VISIBLE);
					}else {
						ViewHolderCircle.getLineHalf(holdercircle).setVisibility(View.VISIBLE);
					}
				}
			}
			break;
		case TYPE_STATE:
			// Same divider reset as circle rows, but here the choice between half-only and
			// half-plus-bottom depends on whether the row is the adapter's last position, not on
			// lineSwitch.
			ViewHolderState.getLineAll(holderstate).setVisibility(View.GONE);
			ViewHolderState.getLineHalf(holderstate).setVisibility(View.GONE);
			ViewHolderState.getLineBottom(holderstate).setVisibility(View.INVISIBLE);
			// The praise button is tagged with the position; the comment button is tagged with the
			// PostActionEntity so the shared clickListener can tell which post's comments to open.
			ViewHolderState.getPraiseButton(holderstate).setTag(position);
			ViewHolderState.getCommentaryButton(holderstate).setTag(item.getPostAction());

			// Kept in a final local so the anonymous listener can pass this exact layout to the
			// callback, which can then update the praise area of the row that was tapped.
			final RelativeLayout praiseLayout = ViewHolderState.getPraiseButton(holderstate);
			ViewHolderState.getPraiseButton(holderstate).setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			        // The liked flag is read at tap time, not at bind time: a liked post calls
			        // onCancelPraise, any other calls onPraise. A missing listener, post or post
			        // info makes the tap do nothing.
			        if (OtherHomeAdapter.this.topicClickListener != null && item.getPostAction() != null && item.getPostAction().getPostInfo() != null) {
			            if (item.getPostAction().getPostInfo().isAlreadyLiked()) {
			                //取消点赞
			                OtherHomeAdapter.this.topicClickListener.onCancelPraise(item.getPostAction(), position, praiseLayout);
			            }else {
			                //点赞
			                OtherHomeAdapter.this.topicClickListener.onPraise(item.getPostAction(), position, praiseLayout);
			            }

			        }
			    }
			});
			ViewHolderState.getCommentaryButton(holderstate).setOnClickListener(this.clickListener);

			// With no PostActionEntity, only the reset dividers, button tags and listeners above
			// are applied to the row.
			if (item.getPostAction() != null) {
				// With an author, name, avatar, user id and user tag are filled, the tag through
				// UserTagUtil using both the name and tag views; without one only the user tag is
				// hidden.
				if (item.getPostAction().getAuthor() != null) {
                    //用户信息
                    ViewHolderState.getLeftName(holderstate).setText(item.getPostAction().getAuthor().getNickName());
                    SystemModeImageViewConfig.applyDefaultImageAlpha(parent.getContext(), ViewHolderState.getAvatarView(holderstate));
                    ViewHolderState.getAvatarView(holderstate).setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getPostAction().getAuthor().getAvatar())));
                    // The user id goes to PostHeadView; the callback passed to setOnClick here
                    // only records the avatar click through ClickRecordUtil.
                    ViewHolderState.getAvatarView(holderstate).setUserId(item.getPostAction().getAuthor().getIntId());
                    ViewHolderState.getAvatarView(holderstate).setOnClick(new PostHeadView.IOnClickListener() {
                        @Override
                        public void onClick() {
                            ClickRecordUtil.recordAvatarClick(parent.getContext());
                        }
                    });
                    UserTagUtil.bindUserTag(item.getPostAction().getAuthor().getIdTags(),
                            ViewHolderState.getLeftName(holderstate),
                            ViewHolderState.getUserTag(holderstate));

				} else {
					ViewHolderState.getUserTag(holderstate).setVisibility(View.GONE);
				}

				// A post with a source circle shows the "from" string followed by the circle name
				// and hands the circle id to SourceView; otherwise the source view is made
				// INVISIBLE so its space stays in the layout.
				if (item.getPostAction().getPostInfo() != null && item.getPostAction().getPostInfo().getSourceClubBean() != null) {
                    ViewHolderState.getSourceView(holderstate).setVisibility(View.VISIBLE);
                    ViewHolderState.getSourceView(holderstate).setText(parent.getContext().getString(R.string.str_from) + StringUtils.toStringOrEmpty(item.getPostAction().getPostInfo().getSourceClubBean().getName()));
                    ViewHolderState.getSourceView(holderstate).setClubId(item.getPostAction().getPostInfo().getSourceClubBean().getId());
                    ViewHolderState.getSourceView(holderstate).setOnClick(new SourceView.IOnClickListener() {
                        @Override
                        public void onSourceClick() {
                            ClickRecordUtil.recordSourceClick(parent.getContext());
                        }
                    });
				}else {
					ViewHolderState.getSourceView(holderstate).setVisibility(View.INVISIBLE);
				}
				
				if (item.getPostAction().getPostInfo() != null) {
					// The content goes through ContentParser and is limited to two lines with a
					// trailing ellipsis; TruncateAt.valueOf("END") resolves to TruncateAt.END.
					ViewHolderState.getCenterText(holderstate).setText(
                            ContentParser.parseContent(parent.getContext(), StringUtils.toStringOrEmpty(item.getPostAction().getPostInfo().getContent())));					
					ViewHolderState.getCenterText(holderstate).setMaxLines(2);
					ViewHolderState.getCenterText(holderstate).setEllipsize(
							TextUtils.TruncateAt.valueOf("END"));
					ViewHolderState.getCenterText(holderstate).setOnTouchListener(ContentParser.getTouchListener());
                    //帖子时间
                    ViewHolderState.getLeftTime(holderstate).setText(TimerUtil.formatRelativeTime(item.getPostAction().getPostInfo().getPostTime()));
                    // Zero replies shows a placeholder string instead of a number; any other count
                    // is shortened by formatCountCompact.
                    if (item.getPostAction().getPostInfo().getReplyTotal() == 0) {
                        //评论数为0
                        ViewHolderState.getCommentaryText(holderstate).setText(ManhuarenApplication.getInstance().getString(R.string.str_no_commen_title));
                    }else {
                        ViewHolderState.getCommentaryText(holderstate).setText(StringUtils.formatCountCompact(item.getPostAction().getPostInfo().getReplyTotal()));
                    }

					// With no pictures the picture view is hidden; otherwise it is shown, its
					// descriptor gets the picture list, and shouldRefresh is called after the list
					// is set.
					if (StringUtils.isListEmpty(item.getPostAction().getPostInfo().getPictures())) {
                        ViewHolderState.getTopicPicView(holderstate).setVisibility(View.GONE);
					}else{
                        ViewHolderState.getTopicPicView(holderstate).setVisibility(View.VISIBLE);
                        ViewHolderState.getTopicPicView(holderstate).getDescriptor().setPictures(item.getPostAction().getPostInfo().getPictures());
                        ViewHolderState.getTopicPicView(holderstate).shouldRefresh();
                        ViewHolderState.getTopicPicView(holderstate).setOnClick(new TopicPicView.IOnClickListener() {
                            @Override
                            public void onClick() {
                                ClickRecordUtil.recordPictureClick(parent.getContext());
                            }
                        });
					}

					//点赞状态
					bindPraiseState(parent.getContext(), holderstate, item.getPostAction());
				}
				// lineSwitch -1 shows the full line; otherwise the last row of the adapter gets
				// the half and bottom lines and every other row only the half line. For example,
				// with 10 items position 9 shows both lines and position 8 only the half line.
				if (item.getLineSwitch() == -1) {
					ViewHolderState.getLineAll(holderstate).setVisibility(View.VISIBLE);
				}else {
					if (position == getCount() - 1) {
						ViewHolderState.getLineHalf(holderstate).setVisibility(View.VISIBLE);
						ViewHolderState.getLineBottom(holderstate).setVisibility(View.VISIBLE);
					}else {
						ViewHolderState.getLineHalf(holderstate).setVisibility(View.VISIBLE);
					}
				}
			}
			break;
		case TYPE_MANGA_INFO:
			// Type 2 binds the item's read action and type 1 its saved action; for any other type
			// bindMangaInfo is not called, so only the divider steps below touch the row.
			if (item.getType() == 2) {
				bindMangaInfo(parent.getContext(), holdermanga, item.getReadMangaAction(), item.getType());
			}else if (item.getType() == 1) {
				bindMangaInfo(parent.getContext(), holdermanga, item.getSaveMangaAction(), item.getType());
			}
			// lineSwitch -1 shows the full line and 0 the half line; other values add nothing
			// here. The last-position check then adds half and bottom lines whatever lineSwitch
			// is: lineSwitch 1 on the last row shows half and bottom, on an earlier row no line is
			// turned on by this code.
			if (item.getLineSwitch() == -1) {
				ViewHolderMangaInfo.getLineAll(holdermanga).setVisibility(View.VISIBLE);
			}else {
				if (item.getLineSwitch() == 0) {
					//显示半线
					ViewHolderMangaInfo.getLineHalf(holdermanga).setVisibility(View.VISIBLE);
				}
			}
			if (position == getCount() - 1) {
				ViewHolderMangaInfo.getLineHalf(holdermanga).setVisibility(View.VISIBLE);
				ViewHolderMangaInfo.getLineBottom(holdermanga).setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
		return convertView;
	}
	
	/**
	 * Fills a manga row from one action. type selects the centre text: 2 gives a colored read
	 * prefix plus the chapter name, 1 the collected string. A null action leaves the row as it
	 * was, dividers included.
	 */
	private void bindMangaInfo(final Context context, ViewHolderMangaInfo holdermanga, MangaActionEntity mangaActionEntity, int type){
		if (mangaActionEntity != null) {
			// Dividers are hidden here; getItemView turns the wanted ones on after this method
			// returns.
			ViewHolderMangaInfo.getLineAll(holdermanga).setVisibility(View.GONE);
			ViewHolderMangaInfo.getLineHalf(holdermanga).setVisibility(View.GONE);
			ViewHolderMangaInfo.getLineBottom(holdermanga).setVisibility(View.INVISIBLE);
			if (mangaActionEntity.getMangaInfo() != null) {
                //漫画为空时
				if (StringUtils.isBlank(mangaActionEntity.getMangaInfo().getId())) {
					ViewHolderMangaInfo.getTopicItem(holdermanga).setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
					ViewHolderMangaInfo.getTopicItem(holdermanga).setVisibility(View.GONE);
					return;
				}else {
					// A recycled row may have been collapsed by the branch above for an earlier
					// item, so it is shown again with wrap_content height before binding;
					// AbsListView.LayoutParams is used because the row is a direct child of the
					// list.
					if (ViewHolderMangaInfo.getTopicItem(holdermanga).getVisibility() == View.GONE) {
                        //之前被隐藏了
						ViewHolderMangaInfo.getTopicItem(holdermanga).setVisibility(View.VISIBLE);
						ViewHolderMangaInfo.getTopicItem(holdermanga).setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
					}
				}
			}
			//用户头像
			SystemModeImageViewConfig.applyDefaultImageAlpha(context, ViewHolderMangaInfo.getAvatar(holdermanga));
			if (mangaActionEntity.getAuthor() != null) {
				ViewHolderMangaInfo.getLeftName(holdermanga).setText(mangaActionEntity.getAuthor().getNickName());
				ViewHolderMangaInfo.getAvatar(holdermanga).setImageURI(Uri.parse(StringUtils.toStringOrEmpty(mangaActionEntity.getAuthor().getAvatar())));
				ViewHolderMangaInfo.getAvatar(holdermanga).setUserId(mangaActionEntity.getAuthor().getIntId());
				ViewHolderMangaInfo.getAvatar(holdermanga).setOnClick(new PostHeadView.IOnClickListener() {
					@Override
					public void onClick() {
						ClickRecordUtil.recordAvatarClick(context);
					}
				});
				UserTagUtil.bindUserTag(mangaActionEntity.getAuthor().getIdTags(),
                        ViewHolderMangaInfo.getLeftName(holdermanga),
                        ViewHolderMangaInfo.getUserTag(holdermanga));
			}else {
				// Without an author, name and avatar are cleared, the user id becomes -1 and the
				// tag is hidden, so nothing of the recycled row's previous author remains.
				ViewHolderMangaInfo.getLeftName(holdermanga).setText("");
				ViewHolderMangaInfo.getAvatar(holdermanga).setImageURI(Uri.parse(""));
				ViewHolderMangaInfo.getAvatar(holdermanga).setUserId(-1);
				ViewHolderMangaInfo.getUserTag(holdermanga).setVisibility(View.GONE);
			}

			//时间
			ViewHolderMangaInfo.getLeftTime(holdermanga).setText(TimerUtil.formatRelativeTime(mangaActionEntity.getActionTime()));
			// For reads, the color_4 span covers only the prefix [0, prefix length).
			// SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended at its end,
			// so the chapter name keeps the default color. With a 2-character prefix and a
			// 5-character chapter name, characters 0..2 are colored and 2..7 are not.
			if (type == 2) {
                //看过
                String readText = ManhuarenApplication.getInstance().getString(R.string.str_fc_looking);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(readText);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_4)),
                        0,
                        readText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(StringUtils.toStringOrEmpty(mangaActionEntity.getChapterName()));
                ViewHolderMangaInfo.getCenterText(holdermanga).setText(spannableStringBuilder);
            }else if (type == 1) {
                //收藏了
                ViewHolderMangaInfo.getCenterText(holdermanga).setText(ManhuarenApplication.getInstance().getString(R.string.str_fc_collect));
			}
			if (mangaActionEntity.getMangaInfo() != null) {
				ViewHolderMangaInfo.getCover(holdermanga).setImageURI(Uri.parse(StringUtils.toStringOrEmpty(mangaActionEntity.getMangaInfo().getLogo())));
				ViewHolderMangaInfo.getMangaName(holdermanga).setText(StringUtils.toStringOrEmpty(mangaActionEntity.getMangaInfo().getName()));
				// A positive click total is shortened by formatCountCompact; zero or a negative
				// value shows a placeholder string instead.
				if (mangaActionEntity.getMangaInfo().getClickTotal() > 0) {
					ViewHolderMangaInfo.getMangaHot(holdermanga).setText(StringUtils.formatCountCompact(mangaActionEntity.getMangaInfo().getClickTotal()));
				}else {
					ViewHolderMangaInfo.getMangaHot(holdermanga).setText(ManhuarenApplication.getInstance().getString(R.string.str_click_count));
				}
				ViewHolderMangaInfo.getMangaType(holdermanga).setText(StringUtils.toStringOrEmpty(mangaActionEntity.getMangaInfo().getTypes()));
				ViewHolderMangaInfo.getMangaAuthor(holdermanga).setText(StringUtils.toStringOrEmpty(mangaActionEntity.getMangaInfo().getAuthor()));
				
				// The info icon and the read button share clickListener, and both carry the manga
				// info as tag, so the listener gets the same entity from either view.
				ViewHolderMangaInfo.getMangaInfoIcon(holdermanga).setOnClickListener(this.clickListener);
				ViewHolderMangaInfo.getMangaInfoIcon(holdermanga).setTag(mangaActionEntity.getMangaInfo());

				ViewHolderMangaInfo.getReadButton(holdermanga).setOnClickListener(this.clickListener);
				ViewHolderMangaInfo.getReadButton(holdermanga).setTag(mangaActionEntity.getMangaInfo());
				// The icon is reset to the plain read icon first, so an isRead value other than
				// -1, 0 or 1 shows that icon rather than the previous item's.
				ViewHolderMangaInfo.getReadButton(holdermanga).setImageResource(R.mipmap.icon_friend_read);
                // -1 means the read state has not been checked yet. The local read history is
                // looked up by the current user id and the manga's int id. If found, the continue
                // icon is shown and isRead 1, the two section pages and the section id are copied
                // into the manga info; if not, isRead becomes 0. The item is changed in place, so
                // later binds of it take the 0/1 branch without another lookup, and the entity
                // tagged on the read button already holds the resume position.
                if (mangaActionEntity.getMangaInfo().getIsRead() == -1) {
                    ReadhistoryInfoEntity readhistoryInfoEntity = ReadHisotryController.getReadHistory(UserInfoController.getUserId(), mangaActionEntity.getMangaInfo().getIntId());                  
                    if (readhistoryInfoEntity != null) {
                        //继续阅读
                        ViewHolderMangaInfo.getReadButton(holdermanga).setImageResource(R.mipmap.icon_friend_read_goon);
                        mangaActionEntity.getMangaInfo().setIsRead(1);
                        mangaActionEntity.getMangaInfo().setReadSectionAppPage(readhistoryInfoEntity.getSectionApppage());
                        mangaActionEntity.getMangaInfo().setReadSectionPage(readhistoryInfoEntity.getSectionPage());
                        mangaActionEntity.getMangaInfo().setSectionId(readhistoryInfoEntity.getSectionId());
                    } else {
                        mangaActionEntity.getMangaInfo().setIsRead(0);
                    }
                } else {
                    if (mangaActionEntity.getMangaInfo().getIsRead() == 0) {
                        //未读
                        ViewHolderMangaInfo.getReadButton(holdermanga).setImageResource(R.mipmap.icon_friend_read);
                    } else if (mangaActionEntity.getMangaInfo().getIsRead() == 1) {
                        ViewHolderMangaInfo.getReadButton(holdermanga).setImageResource(R.mipmap.icon_friend_read_goon);
                    }
                }
				// Shows the over icon only when the manga reports isOver; otherwise it is GONE.
				ViewHolderMangaInfo.getIsOverIcon(holdermanga).setVisibility(mangaActionEntity.getMangaInfo().isOver() ? View.VISIBLE : View.GONE);
			}
		}
	}

    /**
     * Passes the current item count to the inherited bottomListener, if one is set, when the base
     * adapter reports that the bottom was reached.
     */
    @Override
    protected void onReachBottom() {
        if (this.bottomListener != null) {
            this.bottomListener.onBottomReached(getCount());
        }
    }

    /**
     * Set this before rows are bound; rows take the value when they are bound, not when tapped.
     */
    public void setClickListener(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Can be set at any time, because the praise click handler looks it up when tapped.
     */
    public void setTopicClickListener(final OnTopicClickListener topicClickListener) {
        this.topicClickListener = topicClickListener;
    }

	/**
	 * Holder for title rows, created once per inflated row and kept in that row's view tag.
	 */
	public class ViewHolderTitle {
		private TextView titleText;

        public ViewHolderTitle(final View view) {
            this.titleText = view.findViewById(R.id.tv_title);
        }

        static TextView getTitleText(ViewHolderTitle holder) {
			return holder.titleText;
		}
	}

	/**
	 * Holder for manga rows; all child views are looked up once when the row is inflated, and
	 * getItemView reuses them through the view tag.
	 */
	public class ViewHolderMangaInfo{
		/**
		 * Its visibility and height are changed by bindMangaInfo to collapse or restore the whole
		 * row.
		 */
		private RelativeLayout topicItem; // 漫画信息父容器
		private PostHeadView avatar; // 头像
		private TextView leftName; // 左名
		private TextView userTag; // 用户标签
		private TextView leftTime; // 左时间
		private TextView rightFromCircle;
		private TextView centerText; // 中容器标题

		private View lineAll;
		private View lineHalf;
		private View lineBottom;

		private SimpleDraweeView cover;
		private TextView mangaName;
		private TextView mangaType;
		private TextView mangaHot;
		private TextView mangaAuthor;
		/**
		 * Tapping it reaches the shared clickListener with the manga info as tag.
		 */
		private View mangaInfoIcon;
		private ImageView readButton;
		private ImageView isOverIcon;

        public ViewHolderMangaInfo(final View holdermanga) {
            this.topicItem = holdermanga.findViewById(R.id.lv_top_topic_item);
            this.mangaInfoIcon = holdermanga.findViewById(R.id.ic_manga_info);
            this.lineAll = holdermanga.findViewById(R.id.line_all);
            this.lineHalf = holdermanga.findViewById(R.id.line_half);
            this.avatar = (PostHeadView) holdermanga.findViewById(R.id.iv_head);
			this.leftName = holdermanga.findViewById(R.id.tv_left_name);
			this.leftTime = holdermanga.findViewById(R.id.tv_left_time);
			this.rightFromCircle = holdermanga.findViewById(R.id.tv_right_from_circle);
			this.centerText = holdermanga.findViewById(R.id.tv_center);
			this.lineBottom = holdermanga.findViewById(R.id.line_bottom);
			// The circle label is hidden once here; nothing in this adapter shows it again for
			// manga rows.
			this.rightFromCircle.setVisibility(View.GONE);

            this.cover = holdermanga.findViewById(R.id.iv_manga_cover);
            this.mangaName = holdermanga.findViewById(R.id.tv_manga_name);
            this.mangaHot = holdermanga.findViewById(R.id.tv_manga_hot);
            this.mangaAuthor = holdermanga.findViewById(R.id.tv_manga_author);
            this.mangaType = holdermanga.findViewById(R.id.tv_manga_type);
            this.readButton = holdermanga.findViewById(R.id.iv_read_btn);
            this.isOverIcon = holdermanga.findViewById(R.id.iv_is_over);
            this.userTag = holdermanga.findViewById(R.id.tv_user_tag);
        }

        static TextView getLeftName(final OtherHomeAdapter.ViewHolderMangaInfo holder) {
            return holder.leftName;
        }

        static TextView getUserTag(final OtherHomeAdapter.ViewHolderMangaInfo holder) {
            return holder.userTag;
        }

        static TextView getLeftTime(final OtherHomeAdapter.ViewHolderMangaInfo holder) {
            return holder.leftTime;
        }

        static TextView getCenterText(final OtherHomeAdapter.ViewHolderMangaInfo holder) {
            return holder.centerText;
        }

        static PostHeadView getAvatar(final OtherHomeAdapter.ViewHolderMangaInfo holder) {
            return holder.avatar;
        }

        static View getLineAll(final OtherHomeAdapter.ViewHolderMangaInfo holder) {
            return holder.lineAll;
        }

		static View getLineHalf(final OtherHomeAdapter.ViewHolderMangaInfo holder) {
			return holder.lineHalf;
		}

		static View getLineBottom(final OtherHomeAdapter.ViewHolderMangaInfo holder) {
			return holder.lineBottom;
		}
		
		static ImageView getIsOverIcon(final OtherHomeAdapter.ViewHolderMangaInfo holder) {
			return holder.isOverIcon;
		}

        static RelativeLayout getTopicItem(final OtherHomeAdapter.ViewHolderMangaInfo holder) {
            return holder.topicItem;
        }

        static TextView getMangaAuthor(final OtherHomeAdapter.ViewHolderMangaInfo holder) {
            return holder.mangaAuthor;
        }

        static SimpleDraweeView getCover(final OtherHomeAdapter.ViewHolderMangaInfo holder) {
            return holder.cover;
        }

        static TextView getMangaHot(final OtherHomeAdapter.ViewHolderMangaInfo holder) {
            return holder.mangaHot;
        }

        static TextView getMangaName(final OtherHomeAdapter.ViewHolderMangaInfo holder) {
            return holder.mangaName;
        }

        static TextView getMangaType(final OtherHomeAdapter.ViewHolderMangaInfo holder) {
            return holder.mangaType;
        }

        static View getMangaInfoIcon(final OtherHomeAdapter.ViewHolderMangaInfo holder) {
            return holder.mangaInfoIcon;
        }

        static ImageView getReadButton(final OtherHomeAdapter.ViewHolderMangaInfo holder) {
            return holder.readButton;
        }
    }

	/**圈子**/
	public class ViewHolderCircle {
		/**
		 * Only one, or the half-plus-bottom pair, or none of these is made visible per bind,
		 * chosen by lineSwitch.
		 */
		private View lineAll;
		private View lineHalf;
		private View lineBottom;

		private SimpleDraweeView avatar;
		private TextView circleName; // 标题
		private TextView content; // 内容
		/**
		 * Its text, color, icon, tag and listener are all rewritten on every bind that has a
		 * circle entity.
		 */
		private TextView joinButton;

        /**
         * Looks up the circle row's child views once per inflated row; getItemView reaches them
         * through the static accessors below.
         */
        public ViewHolderCircle(final View view) {
            this.lineAll = view.findViewById(R.id.line_all);
            this.lineHalf = view.findViewById(R.id.line_half);
            this.avatar = (SimpleDraweeView) view.findViewById(R.id.iv_head);
            this.circleName = view.findViewById(R.id.tv_circle_name);
            this.content = view.findViewById(R.id.tv_content);
            this.joinButton = view.findViewById(R.id.tv_join);
            this.lineBottom = view.findViewById(R.id.line_bottom);
        }

        static TextView getCircleName(final OtherHomeAdapter.ViewHolderCircle holder) {
            return holder.circleName;
        }

        static TextView getContent(final OtherHomeAdapter.ViewHolderCircle holder) {
            return holder.content;
        }

        static SimpleDraweeView getAvatar(final OtherHomeAdapter.ViewHolderCircle holder) {
            return holder.avatar;
        }

        static TextView getJoinButton(final OtherHomeAdapter.ViewHolderCircle holder) {
            return holder.joinButton;
        }

        static View getLineAll(final OtherHomeAdapter.ViewHolderCircle holder) {
            return holder.lineAll;
        }

        static View getLineBottom(final OtherHomeAdapter.ViewHolderCircle holder) {
            return holder.lineBottom;
        }

        static View getLineHalf(final OtherHomeAdapter.ViewHolderCircle holder) {
            return holder.lineHalf;
        }
	}

	/**
	 * Holder for post rows, created once per inflated row; the post bind and bindPraiseState both
	 * read and write its views.
	 */
	public class ViewHolderState {
		private View lineAll;
		private View lineHalf;
		private View lineBottom;

		private PostHeadView avatar; // 头像
		private TextView leftName; // 左名
		private TextView userTag; //用户标签
		private TextView leftTime; // 左帖子时间
		private TextView rightFromCircle;
		private TextView centerText; // 中容器标题
        private SourceView sourceView;
		private TopicPicView topicPicView;

		/**
		 * Its tag is the row position and its click listener is replaced on every bind, so the
		 * listener always refers to the item bound last.
		 */
		private RelativeLayout praiseButton;  // 赞
		/**
		 * Tagged with the PostActionEntity and wired to the shared clickListener on every bind.
		 */
		private RelativeLayout commentaryButton;  // 论
		private TextView praiseText;  // 赞
		private TextView commentaryText;  // 论

		private ImageView praiseIcon;
		
		public ViewHolderState(final View view){
			this.lineAll = view.findViewById(R.id.line_all);
			this.lineHalf = view.findViewById(R.id.line_half);
            this.avatar = (PostHeadView) view.findViewById(R.id.iv_head);
            this.leftName = view.findViewById(R.id.tv_left_name);
            this.leftTime = view.findViewById(R.id.tv_left_time);
            this.rightFromCircle = view.findViewById(R.id.tv_right_from_circle);
            this.sourceView = view.findViewById(R.id.tv_from_circle);
            this.centerText = view.findViewById(R.id.tv_center);
            // The picture grid, hidden when the post has no pictures and refreshed with the list
            // otherwise.
            this.topicPicView = view.findViewById(R.id.ll_center);
            this.praiseButton = view.findViewById(R.id.ib_bottom_praise);
            this.commentaryButton = view.findViewById(R.id.ib_bottom_commentary);
			this.lineBottom = view.findViewById(R.id.line_bottom);
            this.praiseText = view.findViewById(R.id.tv_bottom_praise);
            this.commentaryText = view.findViewById(R.id.tv_bottom_commentary);
            this.praiseIcon = view.findViewById(R.id.iv_bottom_praise);
            // The circle label starts hidden and is not shown again for post rows; the source view
            // starts visible, and each bind then sets it visible or INVISIBLE.
            this.rightFromCircle.setVisibility(View.GONE);
            this.sourceView.setVisibility(View.VISIBLE);
            this.userTag = view.findViewById(R.id.tv_user_tag);
        }

        static TextView getCommentaryText(final OtherHomeAdapter.ViewHolderState holder) {
            return holder.commentaryText;
        }

        static TextView getPraiseText(final OtherHomeAdapter.ViewHolderState holder) {
            return holder.praiseText;
        }

        static TextView getCenterText(final OtherHomeAdapter.ViewHolderState holder) {
            return holder.centerText;
        }

        static TopicPicView getTopicPicView(final OtherHomeAdapter.ViewHolderState holder) {
            return holder.topicPicView;
        }

        static RelativeLayout getCommentaryButton(final OtherHomeAdapter.ViewHolderState holder) {
            return holder.commentaryButton;
        }

        static PostHeadView getAvatarView(final OtherHomeAdapter.ViewHolderState holder) {
            return holder.avatar;
        }

        static SourceView getSourceView(final OtherHomeAdapter.ViewHolderState holder) {
            return holder.sourceView;
        }

        static TextView getLeftTime(final OtherHomeAdapter.ViewHolderState holder) {
            return holder.leftTime;
        }

        static View getLineAll(final OtherHomeAdapter.ViewHolderState holder) {
            return holder.lineAll;
        }

        static View getLineBottom(final OtherHomeAdapter.ViewHolderState holder) {
            return holder.lineBottom;
        }

        static View getLineHalf(final OtherHomeAdapter.ViewHolderState holder) {
            return holder.lineHalf;
        }

        static TextView getLeftName(final OtherHomeAdapter.ViewHolderState holder) {
            return holder.leftName;
        }

        static RelativeLayout getPraiseButton(final OtherHomeAdapter.ViewHolderState holder) {
            return holder.praiseButton;
        }

        static ImageView getPraiseIcon(final OtherHomeAdapter.ViewHolderState holder) {
            return holder.praiseIcon;
        }

        static TextView getUserTag(final OtherHomeAdapter.ViewHolderState holder) {
            return holder.userTag;
        }
	}

	/** 赞的状态 **/
    public void bindPraiseState(final Context context, final OtherHomeAdapter.ViewHolderState holderTopicCommentary, final PostActionEntity model) {
        // Nothing happens unless holder, post and post info are all present. A post not yet liked
        // gets the off icon, the commentary background and color_4 text; a liked one gets the on
        // icon, the praise background and white text; both set a left padding of 10 pixels.
        if (holderTopicCommentary != null && model != null && model.getPostInfo() != null) {
            boolean alreadyLiked = model.getPostInfo().isAlreadyLiked();
            if (!alreadyLiked) {
                //未点赞
                ViewHolderState.getPraiseButton(holderTopicCommentary).setPadding(10, 0, 0, 0);
                ViewHolderState.getPraiseIcon(holderTopicCommentary).setImageResource(R.mipmap.icon_praise_off);
                ViewHolderState.getPraiseButton(holderTopicCommentary).setBackgroundResource(R.drawable.bg_commentary_btn);
                ViewHolderState.getPraiseText(holderTopicCommentary).setTextColor(context.getResources().getColor(R.color.color_4));
            }else {
                ViewHolderState.getPraiseButton(holderTopicCommentary).setPadding(10, 0, 0, 0);
                ViewHolderState.getPraiseIcon(holderTopicCommentary).setImageResource(R.mipmap.icon_praise_on);
                ViewHolderState.getPraiseButton(holderTopicCommentary).setBackgroundResource(R.drawable.bg_praise_btn);
                ViewHolderState.getPraiseText(holderTopicCommentary).setTextColor(Color.WHITE);
            }
            // Zero likes shows the str_nice string instead of a number; any other count is
            // shortened by formatCountCompact.
            if (model.getPostInfo().getLikeTotal() == 0) {
                //赞
                ViewHolderState.getPraiseText(holderTopicCommentary).setText(ManhuarenApplication.getInstance().getString(R.string.str_nice));
            }else {
                ViewHolderState.getPraiseText(holderTopicCommentary).setText(StringUtils.formatCountCompact(model.getPostInfo().getLikeTotal()));
            }
        }
    }

	/**点赞、取消点赞接口**/
	public interface OnTopicClickListener{
		/**点赞**/
		void onPraise(final PostActionEntity model, final int position, final RelativeLayout praiseLayout);
		/**取消点赞**/
		void onCancelPraise(final PostActionEntity model, final int position, final RelativeLayout praiseLayout);
	}

}
