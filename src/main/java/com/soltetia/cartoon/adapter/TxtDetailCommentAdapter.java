/*
 * Binds a list of HotCommentEntity rows to three row layouts: a comment, a section title or an ad
 * block. getItemViewType picks the layout for each row, and a view holder stored in each row's tag
 * lets recycled rows be rebound. For comment rows it fills avatar, name, time, praise count,
 * content, quoted reply, user badges and moderation controls. It also wires buttons that call
 * MHRApiClient to praise, unpraise or delete a comment. Each server success changes the entity or
 * removes it from items and then calls notifyDataSetChanged, so the list is rebound from the
 * changed data. The host supplies the optional BaseActivity, for a progress indicator, and
 * DelCallback, for row clicks and delete results, through setters.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.txt.TxtCommentDialogActivity;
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

/**
 * 评论适配器
 */
public class TxtDetailCommentAdapter extends AdapterBase<HotCommentEntity> {
    /**
     * Row kinds. For rows without a title, getItemViewType returns the entity's getViewType()
     * directly, so these values must stay within 0 to getViewTypeCount()-1.
     */
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_AD = 2;
    /**
     * Set by the host. onDeleteSuccess runs after the server confirms a delete started from the
     * delete icon and the row has been dropped. onItemClick runs when a plain comment row is
     * tapped, with the position bound at that time.
     */
    public interface DelCallback {
        void onDeleteSuccess();
        void onItemClick(HotCommentEntity data, int position);
    }

    /**
     * Sent as the bookId extra when the conversation screen is opened; starts at -1.
     */
    private int bookId = -1;
    /**
     * Optional. It is used only to show and hide the circular progress around deleteComment, and
     * that step is skipped when it is null.
     */
    private BaseActivity activity;
    private DelCallback delCallback;
    /**
     * Profile of the logged-in user, loaded lazily on the first comment bind that finds it. Once
     * it is non-null it is kept for this adapter's lifetime, so a later change in audit rights
     * shows up only in a new adapter.
     */
    private GetUserInfoBean userInfo;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setDelCallback(DelCallback delCallback) {
        this.delCallback = delCallback;
    }

    /**
     * Handed to every moderation listener built in getItemView. onDeleted accepts only a
     * HotCommentEntity and ignores null. It removes that object, then removes the first remaining
     * entry whose comment id equals the deleted one; the break keeps that scan to at most one
     * extra removal.
     */
    private AdminDelCallback adminCallback = new AdminDelCallback() {

        @Override
        public void onDeleted(Object entity) {
            if (entity != null && entity instanceof HotCommentEntity) {
                removeItem((HotCommentEntity) entity);
                if (!StringUtils.isListEmpty(items)) {
                    for (HotCommentEntity mEntity : items) {
                        if (mEntity.getCommentId() == ((HotCommentEntity) entity).getCommentId()) {
                            removeItem(mEntity);
                            break;
                        }
                    }
                }
            }
        }
    };

    @Override
    protected View getItemView(final int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        ViewHolder mHolder = null;
        TitleViewHolder mTitleHolder = null;
        AdViewHolder mAdHolder = null;
        // Stays null only when the type matches none of the three constants; then nothing is
        // inflated, no click listener is set and null is returned.
        View mConvertView = convertView;
        if (mConvertView != null) {
            if (type == TYPE_COMMENT) {
                mHolder = (ViewHolder) mConvertView.getTag();
            } else if (type == TYPE_TITLE) {
                mTitleHolder = (TitleViewHolder) mConvertView.getTag();
            } else if (type == TYPE_AD) {
                mAdHolder = (AdViewHolder) mConvertView.getTag();
            }
        } else {
            if (type == TYPE_COMMENT) {
                mConvertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_md_comment_item, null);
                mHolder = new ViewHolder(mConvertView);
                mConvertView.setTag(mHolder);
            } else if (type == TYPE_TITLE) {
                mConvertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_md_comment_title, null);
                mTitleHolder = new TitleViewHolder(mConvertView);
                mConvertView.setTag(mTitleHolder);
            } else if (type == TYPE_AD) {
                mConvertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_md_comment_ad, null);
                mAdHolder = new AdViewHolder(mConvertView);
                mConvertView.setTag(mAdHolder);
            }
        }

        // Final so the listeners below capture the entity bound now. A recycled view gets fresh
        // listeners on its next bind, which replace the old captures.
        final HotCommentEntity comment = getItem(position);
        if (type == TYPE_COMMENT) {
            // A null avatar URL becomes an empty string, so Uri.parse never receives null.
            String userHeadImgUrl = StringUtils.toStringOrEmpty(comment.getUserHeadimageUrl());
            ViewHolder.getHeadView(mHolder).setImageURI(Uri.parse(userHeadImgUrl));
            ViewHolder.getUserName(mHolder).setText(StringUtils.toStringOrEmpty(comment.getUserName()));
            ViewHolder.getTime(mHolder).setText(TimerUtil.formatRelativeTime(StringUtils.toStringOrEmpty(comment.getCommentTime())));
            // A count of zero or less shows the prompt string instead of a number; for example, 0
            // shows the prompt and 3 shows "3".
            if (comment.getCommentHots() <= 0) {
                ViewHolder.getCommentNice(mHolder).setText(parent.getContext().getResources().getString(R.string.str_d_comment_click_nice));
            } else {
                ViewHolder.getCommentNice(mHolder).setText(comment.getCommentHots() + "");
            }
            // An isPraise of 1 selects the praise button and tints it with the main color. Any
            // other value clears both, which also resets the state left by a recycled row.
            if (comment.getIsPraise() == 1) {
                ViewHolder.getCommentNice(mHolder).setSelected(true);
                ViewHolder.getCommentNice(mHolder).setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_main));
            } else {
                ViewHolder.getCommentNice(mHolder).setSelected(false);
                ViewHolder.getCommentNice(mHolder).setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2));
            }
            ViewHolder.getContentText(mHolder).setText(ContentParser.parse(parent.getContext(), StringUtils.toStringOrEmpty(comment.getCommentContent())));
            // The delete icon shows only when the comment's user id is non-blank and either equals
            // the current user id as a string (user 42 matches "42") or the current user has admin
            // flag 1. A blank user id hides the icon even for admins.
            if (StringUtils.isBlank(comment.getUserId())) {
                ViewHolder.getDeleteIcon(mHolder).setVisibility(View.GONE);
            } else if (((UserInfoController.getUserId()+"").equals(comment.getUserId())) || UserInfoController.getIsAdmin() == 1) {
                //登录了而且还是自己的评论或者是管理员权限
                ViewHolder.getDeleteIcon(mHolder).setVisibility(View.VISIBLE);
            } else {
                //没登录或者是别的用户发布的评论
                ViewHolder.getDeleteIcon(mHolder).setVisibility(View.GONE);
            }
            // Cleared first, so a recycled row never keeps the previous comment's area or quoted
            // text.
            ViewHolder.getArea(mHolder).setText("");
            ViewHolder.getReplyContent(mHolder).setText("");
            if (StringUtils.isBlank(comment.getCommentArea())) {
                ViewHolder.getArea(mHolder).setVisibility(View.GONE);
            } else {
                ViewHolder.getArea(mHolder).setVisibility(View.VISIBLE);
                ViewHolder.getArea(mHolder).setText(StringUtils.toStringOrEmpty(comment.getCommentArea()));
            }
            // The quote block shows only when there is a name being replied to.
            if (StringUtils.isBlank(comment.getToUserName())) {
                ViewHolder.getCiteLayout(mHolder).setVisibility(View.GONE);
            } else {
                ViewHolder.getCiteLayout(mHolder).setVisibility(View.VISIBLE);
            }
            // Written even when the block is hidden. A colon is appended, so a quoted name abc
            // renders as "abc:"; the name tag next to it is always hidden.
            ViewHolder.getReplyName(mHolder).setText(StringUtils.toStringOrEmpty(comment.getToUserName()) + ":");
            ViewHolder.getReplyNameTag(mHolder).setVisibility(View.GONE);
            ViewHolder.getReplyContent(mHolder).setText(StringUtils.toStringOrEmpty(comment.getToCommentContent()));
            // The link to the full conversation is hidden only when isShowDialog is exactly 0.
            if (comment.getIsShowDialog() == 0) {
                ViewHolder.getDialogueLook(mHolder).setVisibility(View.GONE);
            } else {
                ViewHolder.getDialogueLook(mHolder).setVisibility(View.VISIBLE);
            }
            // Opens a confirm dialog built for this click. Opening, cancel and confirm are each
            // recorded separately, and only confirm sends the delete request.
            ViewHolder.getDeleteIcon(mHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    final SimpleDialog dialog = new SimpleDialog(v.getContext());
                    dialog.setMessageText(v.getContext().getString(R.string.str_comment_delete));
                    dialog.setLeftButtonDefaultColor(v.getContext().getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View tv) {
                            dialog.dismiss();
                            ClickRecordUtil.recordCommentDeleteCancel(tv.getContext());
                        }
                    });
                    dialog.setRightButtonDefaultColor(v.getContext().getString(R.string.str_confirm_d), new View.OnClickListener() {
                        @Override
                        public void onClick(View tv) {
                            dialog.dismiss();
                            // position is the index captured when this row was bound;
                            // deleteComment removes the row with this comment id once the
                            // server confirms.
                            deleteComment(comment.getCommentId(), comment.getTopicId(), position);
                            ClickRecordUtil.recordCommentDeleteConfirm(tv.getContext());
                        }
                    });
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    ClickRecordUtil.recordCommentDeleteClick(v.getContext());
                }
            });
            // Opens TxtCommentDialogActivity, passing the comment id, topic id, both user ids and
            // bookId as extras under the keys below.
            ViewHolder.getDialogueLook(mHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(parent.getContext(), TxtCommentDialogActivity.class);
                    intent.putExtra("bookCommentId", comment.getCommentId());
                    intent.putExtra("bookTopicId", comment.getTopicId());
                    intent.putExtra("bookUserId", comment.getUserId());
                    intent.putExtra("bookToUserId", comment.getToUserId());
                    intent.putExtra("bookId", bookId);

                    startActivitySafely(parent.getContext(), intent);

                }
            });
            // Chooses the request from the praise flag as it is at tap time. The flag and count
            // change only in the success callback, so the button keeps its look until the server
            // answers, and a failed request leaves it unchanged.
            ViewHolder.getCommentNice(mHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (comment.getIsPraise() == 1) {
                        cancelPraise(comment);
                    } else {
                        praise(comment);
                    }
                    ClickRecordUtil.recordCommentPraiseClick(parent.getContext());
                }
            });
            ViewHolder.getReportIcon(mHolder).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reports the comment with type 1 and passes the topic and comment ids as
                    // strings; null content is sent as an empty string.
                    ReportUtil.reportPost(v.getContext(), comment.getUserId(), comment.getUserName(), 1, comment.getTopicId() + "",
                            comment.getCommentId() + "", StringUtils.toStringOrEmpty(comment.getCommentContent()));
                }
            });
            // When isShowLine is true, the divider and its spacing show and the plain space is
            // hidden; when false, only the plain space shows.
            ViewHolder.getLine(mHolder).setVisibility(comment.isShowLine()? View.VISIBLE : View.GONE);
            ViewHolder.getLineSpace(mHolder).setVisibility(comment.isShowLine()? View.VISIBLE : View.GONE);
            ViewHolder.getSpace(mHolder).setVisibility(comment.isShowLine()? View.GONE : View.VISIBLE);
            //tag
            UserTagUtil.bindVipIcons(comment.getVip(), ViewHolder.getVipHat(mHolder), ViewHolder.getLevel(mHolder), ViewHolder.getLevelYear(mHolder));
            // Extra offset for the user tag, summed from the badge images that bindVipIcons left
            // visible. The level icon adds space_35 and the yearly icon adds space_36, so the
            // offset is 0 when neither shows and both dimensions when both do. It must be read
            // after bindVipIcons because it depends on the visibility that call sets.
            int marginLevel = 0;
            if (ViewHolder.getLevel(mHolder).getVisibility() == View.VISIBLE){
                marginLevel = (int)ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_35);
            }
            if (ViewHolder.getLevelYear(mHolder).getVisibility() == View.VISIBLE){
                marginLevel += (int)ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_36);
            }
            UserTagUtil.bindUserTagWithLayout(comment.getIdTags(), ViewHolder.getUserName(mHolder), ViewHolder.getUserTag(mHolder), ViewHolder.getTagLayout(mHolder),marginLevel);
            //评论审核条
            if (userInfo == null) {
                // The cache key joins a fixed prefix with the current user id. When the lookup
                // gives null, it is tried again on the next bind.
                userInfo = (GetUserInfoBean) SaveCacheController.getCacheObject("my_material" + UserInfoController.getUserId());
            }
            // Reviewers (isAudit 1) get the moderation bar and the more-actions link, and the
            // praise button becomes INVISIBLE, so it keeps its space but takes no taps. Everyone
            // else gets the reverse.
            if (userInfo != null && userInfo.getIsAudit() == 1) {
                ViewHolder.getAdminLayout(mHolder).setVisibility(View.VISIBLE);
                ViewHolder.getAdminMoreOp(mHolder).setVisibility(View.VISIBLE);
                ViewHolder.getCommentNice(mHolder).setVisibility(View.INVISIBLE);
            } else {
                ViewHolder.getAdminLayout(mHolder).setVisibility(View.GONE);
                ViewHolder.getAdminMoreOp(mHolder).setVisibility(View.GONE);
                ViewHolder.getCommentNice(mHolder).setVisibility(View.VISIBLE);
            }
            // The four moderation controls each get their own listener from the hosting
            // BaseActivity, built from the same comment data, the user id parsed by parseIntSafe
            // and adminCallback. When the context is not a BaseActivity, their listeners are left
            // as they were.
            if (parent.getContext() instanceof BaseActivity) {
                ViewHolder.getAdminMoreOp(mHolder).setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerTxt(comment.getCommentId(), comment.getTopicId(),
                        StringUtils.parseIntSafe(comment.getUserId()), comment.getUserName(), adminCallback, comment));
                ViewHolder.getAdminDeletePush(mHolder).setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerTxt(comment.getCommentId(), comment.getTopicId(),
                        StringUtils.parseIntSafe(comment.getUserId()), comment.getUserName(), adminCallback, comment));
                ViewHolder.getAdminDelete(mHolder).setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerTxt(comment.getCommentId(), comment.getTopicId(),
                        StringUtils.parseIntSafe(comment.getUserId()), comment.getUserName(), adminCallback, comment));
                ViewHolder.getAdminPass(mHolder).setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerTxt(comment.getCommentId(), comment.getTopicId(),
                        StringUtils.parseIntSafe(comment.getUserId()), comment.getUserName(), adminCallback, comment));
            }

        } else if (type == TYPE_TITLE) {
            // Title rows show only the entity's title text.
            TitleViewHolder.getTitleText(mTitleHolder).setText(StringUtils.toStringOrEmpty(comment.getTitle()));
        } else if (type == TYPE_AD) {
            // The ad view's descriptor is refilled from this entry on every bind: ads, row
            // position, style 0, divider flag and whether the row sits in the hot section.
            // updateView then redraws from it.
            DetailCommentAdViewDescriptor descriptor = AdViewHolder.getAdView(mAdHolder).getDescriptor();
            descriptor.setAds(comment.getAd().getAds());
            descriptor.setPosition(position);
            descriptor.setAdStyle(0);
            descriptor.setShowLine(comment.isShowLine());
            descriptor.setHotComment(comment.isHotComment());
            AdViewHolder.getAdView(mAdHolder).setDescriptor(descriptor);
            AdViewHolder.getAdView(mAdHolder).updateView();
            // The position here is the one the ad view reports. The entry is dropped from
            // getItems() directly before the list is redrawn.
            AdViewHolder.getAdView(mAdHolder).setCloseAdCallback(new DetailCommentAdView.CloseAd() {
                @Override
                public void onClose(int position) {
                    getItems().remove(position);
                    notifyDataSetChanged();
                }
            });
        }
        // A whole-row click listener is set on every bind. Type 1 rows do nothing, type 2 rows are
        // handled as ad clicks, and any other type goes to delCallback.onItemClick with the bound
        // position.
        if (mConvertView != null) {
            mConvertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (comment != null && comment.getViewType() != 1) {
                        //广告回调
                        if (comment.getViewType() == 2) {
                            // The ad branch runs only when the clicked row view is itself a
                            // DetailCommentAdView; its descriptor's current ad decides how the
                            // click is handled.
                            if (v instanceof DetailCommentAdView) {
                                DetailCommentAdViewDescriptor descriptor = ((DetailCommentAdView) v).getDescriptor();
                                AdEntity.Ad.Ads entity = descriptor.getCurrentAd();
                                if (entity != null) {
                                    // An integrated ad (1) is only counted, using the joined place
                                    // ids of all ads in the descriptor and fixed labels. The hot
                                    // section and the normal section report through different
                                    // methods.
                                    if (entity.getIsIntergrated() == 1) {
                                        if (descriptor.isHotComment()) {
                                            DplusAdCountUtil.reportClickMangaDetailHotComments(v.getContext(), DplusAdCountUtil.joinAdPlaceIds(DplusAdCountUtil.toAdMaps(descriptor.getAds())), position, "manyPlatformAd", "api");
                                        } else {
                                            DplusAdCountUtil.reportClickMangaDetailComments(v.getContext(), DplusAdCountUtil.joinAdPlaceIds(DplusAdCountUtil.toAdMaps(descriptor.getAds())), position, "manyPlatformAd", "api");
                                        }
                                    } else if (entity.getIsIntergrated() == 0) {
                                        // A non-integrated ad is handled only for vendor 1 with a
                                        // non-null item. The click is routed to the item's route
                                        // URL and parameters, tagged with the section and position
                                        // (for example mangaDetailComments-4 for row 4), and then
                                        // counted. Other vendor values do nothing here.
                                        if (entity.getVendor() == 1) {
                                            if (entity.getGetAditem() != null) {
                                                if (descriptor.isHotComment()) {
                                                    AdClickUtil.routeAdClick(v.getContext(), entity.getAdId() + "", entity.getGetAditem().getAdRouteUrl(), entity.getGetAditem().getAdRouteParams(), "mangaDetailHotComments-" + position, entity.getVendorName());
                                                    DplusAdCountUtil.reportClickMangaDetailHotComments(v.getContext(), entity.getVendorPid(), position, entity.getGetAditem().getAdTitle(), StringUtils.toStringOrEmpty(entity.getVendorName()));
                                                } else {
                                                    AdClickUtil.routeAdClick(v.getContext(), entity.getAdId() + "", entity.getGetAditem().getAdRouteUrl(), entity.getGetAditem().getAdRouteParams(), "mangaDetailComments-" + position, entity.getVendorName());
                                                    DplusAdCountUtil.reportClickMangaDetailComments(v.getContext(), entity.getVendorPid(), position, entity.getGetAditem().getAdTitle(), StringUtils.toStringOrEmpty(entity.getVendorName()));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            if (delCallback != null) {
                                delCallback.onItemClick(comment, position);
                            }
                        }
                    }
                }
            });
        }

        return mConvertView;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list reports the comment type, so getItem is not reached in this method when
        // there is no data.
        if (StringUtils.isListEmpty(getItems())) {
            return TYPE_COMMENT;
        }
        // A non-blank title takes priority over the entity's own view type; otherwise the entity's
        // viewType is returned unchanged.
        if (!StringUtils.isBlank(getItem(position).getTitle())) {
            return TYPE_TITLE;
        }
        return getItem(position).getViewType();
    }

    @Override
    public int getViewTypeCount() {
        // Covers TYPE_COMMENT through TYPE_AD. The list adapter contract requires every value from
        // getItemViewType to be below this count.
        return 3;
    }

    /**
     * 点赞请求
     */
    private void praise(final HotCommentEntity data) {
        if (data == null) {
            return;
        }
        // On success with a non-null result, the entity's count goes up by one, its flag becomes 1
        // and the list is rebound; for example, 2 becomes 3 and the button turns selected. Errors
        // show a failure toast, and a null result changes nothing.
        MHRApiClient.praiseBookComment(data.getCommentId(), new MHRCallbackListener<PraiseCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String data) {
                Logger.debug(data);
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException me) {
                if (me != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(me.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(PraiseCommentBean result) {
                if (result == null) {
                    return;
                }
                data.setCommentHots(data.getCommentHots()+1);
                data.setIsPraise(1);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 取消点赞
     */
    private void cancelPraise(final HotCommentEntity data) {
        if (data == null) {
            return;
        }
        // Mirrors praise: on success the count drops by one and the flag becomes 0, so a count of
        // 1 goes to 0 and the row falls back to the prompt text.
        MHRApiClient.cancelBookCommentPraise(data.getCommentId(), new MHRCallbackListener<PraiseCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String data) {
                Logger.debug(data);
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException me) {
                if (me != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(me.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(PraiseCommentBean result) {
                if (result == null) {
                    return;
                }
                data.setCommentHots(data.getCommentHots()-1);
                data.setIsPraise(0);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 删除当前评论
     */
    private void deleteComment(final int commentId, int topicId, final int position) {
        // The progress indicator shown here is hidden in every callback below, so it never stays
        // up after the request ends.
        if (activity != null)
            activity.showCircularProgress();
        MHRApiClient.deleteBookComment(commentId, topicId, new MHRCallbackListener<HashMap<String, String>>() {

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                if (activity != null)
                    activity.dismissCircularProgress();
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException me) {
                if (activity != null)
                    activity.dismissCircularProgress();
                if (me != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(me.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(HashMap<String, String> result) {
                if (activity != null)
                    activity.dismissCircularProgress();
                // Only a non-null result toasts the server's "message" value, removes the first
                // item with the deleted comment id, rebinds the list and notifies delCallback. A
                // null result only hides the progress.
                if (result != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(result.get("message")), ToastUtils.ToastPersonType.SUCCEED);
                    if (!StringUtils.isListEmpty(items)) {
                        for (HotCommentEntity mEntity : items) {
                            if (mEntity.getCommentId() == commentId) {
                                removeItem(mEntity);
                                break;
                            }
                        }
                    }
                    // Runs even when no item matched, so the list is rebound either way.
                    notifyDataSetChanged();
                    if (delCallback != null) {
                        delCallback.onDeleteSuccess();
                    }
                }
            }
        });
    }

    /**
     * Holds the comment row's child views, looked up once when the row is inflated so that
     * rebinding avoids repeated findViewById calls. The static accessors take the holder as an
     * argument.
     */
    public class ViewHolder {
        private SimpleDraweeView headView;
        private TextView userName;
        private TextView time;
        private ImageView deleteIcon;
        private TextView dialogueLook;
        private TextView userTag;
        private TextView commentNice;
        private ImageView reportIcon;
        private ExpandableTextView contentText;
        private TextView area;
        private LinearLayout citeLayout;
        private TextView replyName;
        private TextView replyNameTag;
        private ExpandableTextView replyContent;
        private View line;
        private View space;
        private View lineSpace;
        private LinearLayout tagLayout;
        private ImageView vipHat;
        private ImageView level;
        private ImageView levelYear;
        private LinearLayout adminLayout;
        private TextView adminDelete;
        private TextView adminDeletePush;
        private TextView adminPass;
        private TextView adminMoreOp;

        public ViewHolder(View convertView) {
            headView = convertView.findViewById(R.id.sdv_head);
            userName = convertView.findViewById(R.id.tv_user_name);
            time = convertView.findViewById(R.id.tv_time);
            commentNice = convertView.findViewById(R.id.tv_comment_nice);
            reportIcon = convertView.findViewById(R.id.iv_report);
            contentText = convertView.findViewById(R.id.text_view_expandable);
            deleteIcon = convertView.findViewById(R.id.iv_delete_comment);
            area = convertView.findViewById(R.id.tv_area);
            citeLayout = convertView.findViewById(R.id.ll_comment_cite);
            replyName = convertView.findViewById(R.id.tv_be_replyname);
            replyNameTag = convertView.findViewById(R.id.tv_be_replyname_tag);
            replyContent = convertView.findViewById(R.id.etv_be_replyname_context);
            dialogueLook = convertView.findViewById(R.id.tv_dialogue_look);
            userTag = convertView.findViewById(R.id.tv_user_tag);
            line = convertView.findViewById(R.id.line);
            space = convertView.findViewById(R.id.space);
            lineSpace = convertView.findViewById(R.id.line_space);
            tagLayout = convertView.findViewById(R.id.ll_tag);
            vipHat = convertView.findViewById(R.id.iv_vip_hat);
            level = convertView.findViewById(R.id.iv_level);
            levelYear = convertView.findViewById(R.id.iv_level_year);
            adminLayout = convertView.findViewById(R.id.ll_admin);
            adminDelete = convertView.findViewById(R.id.tv_admin_del);
            adminDeletePush = convertView.findViewById(R.id.tv_admin_del_push);
            adminPass = convertView.findViewById(R.id.tv_admin_pass);
            adminMoreOp = convertView.findViewById(R.id.tv_admin_more_op);
            // setFlags replaces the whole paint flag set with underline only, which drops
            // anti-aliasing, so the next line turns it back on. The same pair is applied to each
            // of the four moderation links.
            adminDelete.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminDelete.getPaint().setAntiAlias(true);//抗锯齿
            adminDeletePush.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminDeletePush.getPaint().setAntiAlias(true);//抗锯齿
            adminPass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminPass.getPaint().setAntiAlias(true);//抗锯齿
            adminMoreOp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminMoreOp.getPaint().setAntiAlias(true);//抗锯齿
        }

        static SimpleDraweeView getHeadView(ViewHolder holder) {
            return holder.headView;
        }

        static TextView getUserName(ViewHolder holder) {
            return holder.userName;
        }

        static TextView getTime(ViewHolder holder) {
            return holder.time;
        }

        static ImageView getDeleteIcon(ViewHolder holder) {
            return holder.deleteIcon;
        }

        static TextView getCommentNice(ViewHolder holder) {
            return holder.commentNice;
        }

        static ImageView getReportIcon(ViewHolder holder) {
            return holder.reportIcon;
        }

        static ExpandableTextView getContentText(ViewHolder holder) {
            return holder.contentText;
        }

        static TextView getArea(ViewHolder holder) {
            return holder.area;
        }

        static LinearLayout getCiteLayout(ViewHolder holder) {
            return holder.citeLayout;
        }

        static TextView getReplyName(ViewHolder holder) {
            return holder.replyName;
        }

        static TextView getReplyNameTag(ViewHolder holder) {
            return holder.replyNameTag;
        }

        static ExpandableTextView getReplyContent(ViewHolder holder) {
            return holder.replyContent;
        }

        static TextView getDialogueLook(ViewHolder holder) {
            return holder.dialogueLook;
        }

        static TextView getUserTag(ViewHolder holder) {
            return holder.userTag;
        }

        static View getLine(ViewHolder holder) {
            return holder.line;
        }

        static View getSpace(ViewHolder holder) {
            return holder.space;
        }

        static LinearLayout getTagLayout(ViewHolder holder) {
            return holder.tagLayout;
        }

        static ImageView getVipHat(ViewHolder holder) {
            return holder.vipHat;
        }

        static ImageView getLevel(ViewHolder holder) {
            return holder.level;
        }

        static ImageView getLevelYear(ViewHolder holder) {
            return holder.levelYear;
        }

        static View getLineSpace(ViewHolder holder) {
            return holder.lineSpace;
        }

        static LinearLayout getAdminLayout(ViewHolder holder) {
            return holder.adminLayout;
        }

        static TextView getAdminDelete(ViewHolder holder) {
            return holder.adminDelete;
        }

        static TextView getAdminDeletePush(ViewHolder holder) {
            return holder.adminDeletePush;
        }

        static TextView getAdminPass(ViewHolder holder) {
            return holder.adminPass;
        }

        static TextView getAdminMoreOp(ViewHolder holder) {
            return holder.adminMoreOp;
        }
    }

    /**
     * Holds the single text view of a title row.
     */
    public class TitleViewHolder {
        private TextView titleText;

        public TitleViewHolder(View convertView) {
            titleText = convertView.findViewById(R.id.tv_title);
        }

        static TextView getTitleText(TitleViewHolder holder) {
            return holder.titleText;
        }
    }

    /**
     * Holds the ad view of an ad row, whose descriptor getItemView refills on each bind.
     */
    public class AdViewHolder {
        private DetailCommentAdView adView;

        public AdViewHolder(View convertView) {
            adView = convertView.findViewById(R.id.adview);
        }

        static DetailCommentAdView getAdView(AdViewHolder holder) {
            return holder.adView;
        }
    }

    /**
     * Starts the activity from the given context after logging a fixed debug line, and ignores a
     * null intent. Android refuses to start an activity from a non-Activity context unless the
     * intent has FLAG_ACTIVITY_NEW_TASK, which is not added here.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
