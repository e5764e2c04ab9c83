/*
 * Binds each comment in the comment dialog list to a row showing avatar, name, relative time, like
 * count, reply prefix, VIP icons, user tags and, for audit users, moderation links. Likes go
 * through praiseComment and unpraiseCommentRequest. Each calls the API, updates the entity's count
 * and flag on success, and then redraws only the visible row through refreshItemView, using the
 * ListView given by setListView. Deletions arrive two ways: admin actions call adminDelListener,
 * which removes the entity, and the report popup removes the row by position and forwards the
 * entity to the callback from setAdminDelCallback. The user profile is read from the save cache
 * until it is found and is then kept; it decides whether moderation links replace the like button.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MangaCommentDialogActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ContentParserBean;
import com.soltetia.cartoon.bean.GetUserInfoBean;
import com.soltetia.cartoon.bean.PraiseCommentBean;
import com.soltetia.cartoon.common.report.ReportUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ReportPopupUntil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.view.ExpandableTextView;
import com.soltetia.cartoon.entity.CommentDialogEntity;
import com.soltetia.cartoon.module.admin.callback.AdminDelCallback;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import kotlin.Unit;

/**
 * 功    能：评论对话框列表的适配器
 */
public class MangaCommentDialogAdapter extends CommonAdapter<CommentDialogEntity> {
    /**
     * External listener told when a comment is removed through the report popup; the admin-link
     * path does not call it and only goes through adminDelListener.
     */
    private AdminDelCallback adminDelCallback;
    /**
     * Needed by refreshItemView to find a visible row; while it is null, like results update the
     * entity but the row is not redrawn until its next normal bind.
     */
    private ListView listView;

    /**
     * Handed to every admin link built in bindData; when an admin action reports a deleted
     * CommentDialogEntity, the adapter drops it through removeItem, and other objects are ignored.
     */
    private AdminDelCallback adminDelListener = new AdminDelCallback() {

        @Override
        public void onDeleted(Object obj) {
            if (obj != null && obj instanceof CommentDialogEntity) {
                removeItem((CommentDialogEntity) obj);
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.lv_detail_comment_item;
    }

    /**
     * Profile of the signed-in user, read lazily in bindData; once it is non-null it is kept, so a
     * later change in audit status only shows in a new adapter.
     */
    private GetUserInfoBean userInfo;

    @Override
    protected void bindData(final ViewHolder holder, final CommentDialogEntity comment, final int position) {
        if (comment == null) {
            return;
        }
        final SimpleDraweeView headView = (SimpleDraweeView) holder.getViewById(R.id.iv_head);
        final TextView userNameView = (TextView) holder.getViewById(R.id.tv_user_name);
        final TextView timeView = (TextView) holder.getViewById(R.id.tv_time);
        ImageView deleteView = (ImageView) holder.getViewById(R.id.iv_delete_comment);
        ExpandableTextView contentView = (ExpandableTextView) holder.getViewById(R.id.text_view_expandable);
        LinearLayout subLayout = (LinearLayout) holder.getViewById(R.id.ll_comment_sub);
        TextView sectionView = (TextView) holder.getViewById(R.id.tv_comment_section);
        TextView replyView = (TextView) holder.getViewById(R.id.tv_comment_reply);
        TextView userTagView = (TextView) holder.getViewById(R.id.tv_user_tag);
        LinearLayout tagLayout = (LinearLayout) holder.getViewById(R.id.ll_tag);
        final ImageView vipHatView = (ImageView) holder.getViewById(R.id.iv_vip_hat);
        final ImageView levelView = (ImageView) holder.getViewById(R.id.iv_level);
        final ImageView levelYearView = (ImageView) holder.getViewById(R.id.iv_level_year);

        //管理员操作
        LinearLayout llAdmin = (LinearLayout) holder.getViewById(R.id.ll_admin);
        TextView tvAdminDel = (TextView) holder.getViewById(R.id.tv_admin_del);
        TextView tvAdminDelPush = (TextView) holder.getViewById(R.id.tv_admin_del_push);
        TextView tvAdminPass = (TextView) holder.getViewById(R.id.tv_admin_pass);
        TextView tvAdminMoreOp = (TextView) holder.getViewById(R.id.tv_admin_more_op);
        // setFlags replaces the whole paint flag set with underline alone, so anti-aliasing has to
        // be turned back on right after, for each of the four links.
        tvAdminDel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAdminDel.getPaint().setAntiAlias(true);
        tvAdminDelPush.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAdminDelPush.getPaint().setAntiAlias(true);
        tvAdminPass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAdminPass.getPaint().setAntiAlias(true);
        tvAdminMoreOp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAdminMoreOp.getPaint().setAntiAlias(true);


        final TextView niceCountView = (TextView) holder.getViewById(R.id.tv_comment_nice);

        final ImageView reportView = (ImageView) holder.getViewById(R.id.iv_report);
        // The tag works as a click latch: a non-null tag means a like request may start. Every
        // bind re-arms it, and the click handler clears it until a request callback sets it again.
        niceCountView.setTag(1);
        View lineView = holder.getViewById(R.id.line);

        TextView dialogueLookView = (TextView) holder.getViewById(R.id.tv_dialogue_look);

        headView.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(comment.getUserHeadimageUrl())));
        userNameView.setText(StringUtils.toStringOrEmpty(comment.getUserName()));
        // A count of zero or below shows the generic like label instead of a number; for example 0
        // shows the label and 12 shows "12".
        if (comment.getCommentHots() <= 0) {
            niceCountView.setText(holder.getContext().getResources().getString(R.string.str_nice));
        } else {
            niceCountView.setText("" + comment.getCommentHots());
        }
        // The selected state drives the liked look; any non-zero isPraise counts as liked here,
        // while the click handler tests for exactly 1.
        if (comment.getIsPraise() == 0) {
            niceCountView.setSelected(false);
        } else {
            niceCountView.setSelected(true);
        }
        timeView.setText(TimerUtil.formatRelativeTime(StringUtils.toStringOrEmpty(comment.getCommentTime())));
        // The sub-comment block is always hidden in this list.
        subLayout.setVisibility(View.GONE);
        // A positive target user makes this a reply. The mention tag is built from the target's id
        // and name, the reply label goes before it and ": " after it, and the combined text goes
        // through ContentParser.parse together with the body.
        if (comment.getToUserId() > 0) {
            ContentParserBean contentParserBean = new ContentParserBean();
            contentParserBean.setType("mention");
            contentParserBean.setUserId(comment.getToUserId());
            contentParserBean.setUserName(comment.getToUserName());
            contentParserBean.setIgnoreAtSymbol(1);
            String utlComment = ContentParser.toTagString(contentParserBean);
            String stringSnipbady = holder.getContext().getResources().getString(R.string.str_reply) + utlComment + ": ";
            contentView.setText(ContentParser.parse(holder.getContext(), stringSnipbady + StringUtils.toStringOrEmpty(comment.getCommentContent())));


        } else {
            contentView.setText(ContentParser.parse(holder.getContext(), StringUtils.toStringOrEmpty(comment.getCommentContent())));

        }


        // The divider is hidden under the last row only; INVISIBLE keeps its height so every row
        // keeps the same size. Because views are recycled, the else branch must restore it.
        if (position == getCount() - 1) {
            lineView.setVisibility(View.INVISIBLE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        niceCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (niceCountView.getTag() != null) {
                    niceCountView.setTag(null);
                    // The choice uses the entity's flag at click time, which the request callbacks
                    // update on success, so repeated taps alternate between like and unlike.
                    if (comment.getIsPraise() == 1) {
                        unpraiseCommentRequest(niceCountView, comment);
                    } else {
                        praiseComment(niceCountView, comment);
                    }
                }
            }
        });

        // The report icon is hidden for the signed-in user's own comments; ids are compared as
        // strings, so the numeric user id is turned into text first.
        if (TextUtils.equals(UserInfoController.getUserId() + "", comment.getUserId())) {
            reportView.setVisibility(View.INVISIBLE);
        } else {
            reportView.setVisibility(View.VISIBLE);
        }
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // The first callback files a report for this comment, and the second runs when the
                // popup asks for removal; both return null to fit the Kotlin function type.
                ReportPopupUntil.showReportWindow(v.getContext(), v, comment.getUserId(), () -> {
                    ReportUtil.reportPost(v.getContext(),
                            comment.getUserId(),
                            comment.getUserName(),
                            0, comment.getTopicId() + "",
                            comment.getCommentId() + "",
                            StringUtils.toStringOrEmpty(comment.getCommentContent()));
                    return null;
                }, () -> {
                    // 通知删除
                    removeItemAt(position);
                    // Removes by the position captured when the row was bound, redraws the list,
                    // and then tells the external callback which entity went away.
                    notifyDataSetChanged();

                    if (adminDelCallback != null) {
                        adminDelCallback.onDeleted(comment);
                    }
                    return null;
                });

            }
        });

        // Tapping the body starts a reply in the host. The cast requires the adapter to live
        // inside MangaCommentDialogActivity, or the tap throws ClassCastException.
        contentView.setOnContentClickListener(new ExpandableTextView.OnContentClickListener() {

            @Override
            public void onClick() {
                ((MangaCommentDialogActivity) holder.getContext()).replyOnClick(comment, position);
            }
        });

        // bindVipIcons decides which level icons are visible, and that visibility is read right
        // after to size the tag offset.
        UserTagUtil.bindVipIcons(comment.getVip(), vipHatView, levelView, levelYearView);
        // Offset passed to the tag layout: each visible level icon adds its width dimension, so
        // both visible gives space_35 plus space_36 in pixels and neither visible gives 0.
        int topicdLeft = 0;
        if (levelView.getVisibility() == View.VISIBLE) {
            topicdLeft += (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_35);
        }
        if (levelYearView.getVisibility() == View.VISIBLE) {
            topicdLeft += (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_36);
        }
        UserTagUtil.bindUserTagWithLayout(comment.getIdTags(), userNameView, userTagView, tagLayout, topicdLeft);
        //管理员操作的显示
        if (userInfo == null) {
            // The profile is looked up under a key built from the current user id; a miss leaves
            // the field null, so the cache is read again on the next bind.
            userInfo = (GetUserInfoBean) SaveCacheController.readObject("my_material" + UserInfoController.getUserId());
        }
        // Audit users see the moderation row and lose the like button, which stays INVISIBLE to
        // hold its space; everyone else gets the reverse, and every bind must set this because
        // rows are reused.
        if (userInfo != null && userInfo.getIsAudit() == 1) {
            llAdmin.setVisibility(View.VISIBLE);
            tvAdminMoreOp.setVisibility(View.VISIBLE);
            niceCountView.setVisibility(View.INVISIBLE);
        } else {
            llAdmin.setVisibility(View.GONE);
            tvAdminMoreOp.setVisibility(View.GONE);
            niceCountView.setVisibility(View.VISIBLE);
        }

        // All four links get their own listener, built from the same comment data and
        // adminDelListener, and BaseActivity decides what each one does. Outside a BaseActivity no
        // admin listeners are set.
        if (holder.getContext() instanceof BaseActivity) {
            tvAdminMoreOp.setOnClickListener(((BaseActivity) holder.getContext()).adminOnClickListenerManga(
                    comment.getCommentId(), comment.getTopicId(), StringUtils.parseIntSafe(comment.getUserId()),
                    comment.getUserName(), adminDelListener, comment));
            tvAdminDelPush.setOnClickListener(((BaseActivity) holder.getContext()).adminOnClickListenerManga(
                    comment.getCommentId(), comment.getTopicId(), StringUtils.parseIntSafe(comment.getUserId()),
                    comment.getUserName(), adminDelListener, comment));
            tvAdminDel.setOnClickListener(((BaseActivity) holder.getContext()).adminOnClickListenerManga(
                    comment.getCommentId(), comment.getTopicId(), StringUtils.parseIntSafe(comment.getUserId()),
                    comment.getUserName(), adminDelListener, comment));
            tvAdminPass.setOnClickListener(((BaseActivity) holder.getContext()).adminOnClickListenerManga(
                    comment.getCommentId(), comment.getTopicId(), StringUtils.parseIntSafe(comment.getUserId()),
                    comment.getUserName(), adminDelListener, comment));
        }

    }

    /**
     * 评论点赞操作
     *
     * @param v
     * @param commentListBean
     */
    private void praiseComment(final TextView v, final CommentDialogEntity commentListBean) {
        if (commentListBean == null) {
            return;
        }
        // On success the count rises by one and the flag is set before the redraw; on either error
        // path only a toast shows and the latch is re-armed, so the entity stays unchanged.
        MHRApiClient.praiseMangaComment(commentListBean.getCommentId(), new MHRCallbackListener<PraiseCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String s) {
                Logger.debug(s);
            }

            @Override
            public void onCustomException(String code, String errorMsg) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMsg), ToastUtils.ToastPersonType.FAILURE);
                v.setTag(1);
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                v.setTag(1);
            }

            @Override
            public void onSuccess(PraiseCommentBean object) {
                if (object == null) {
                    return;
                }
                commentListBean.setCommentHots(commentListBean.getCommentHots() + 1);
                commentListBean.setIsPraise(1);
                refreshItemView(listView, commentListBean.getCommentId());
                v.setTag(1);
            }
        });
    }

    /**
     * 取消评论点赞操作
     *
     * @param commentListBean
     */
    private void unpraiseCommentRequest(final TextView v, final CommentDialogEntity commentListBean) {
        if (commentListBean == null) {
            return;
        }
        // Mirrors praiseComment: success lowers the count by one and clears the flag, so 5 becomes
        // 4, and a count that drops to 0 shows the like label on redraw.
        MHRApiClient.cancelMangaCommentPraise(commentListBean.getCommentId(), new MHRCallbackListener<PraiseCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String s) {
                Logger.debug(s);
            }

            @Override
            public void onCustomException(String code, String errorMsg) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMsg), ToastUtils.ToastPersonType.FAILURE);
                v.setTag(1);
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                v.setTag(1);
            }

            @Override
            public void onSuccess(PraiseCommentBean object) {
                if (object == null) {
                    return;
                }
                commentListBean.setCommentHots(commentListBean.getCommentHots() - 1);
                commentListBean.setIsPraise(0);
                refreshItemView(listView, commentListBean.getCommentId());
                v.setTag(1);
            }
        });
    }

    /**
     * 刷新某一项的布局
     *
     * @param commentId
     */
    private void refreshItemView(ListView listView, int commentId) {
        if (listView != null) {
            // Only visible rows are searched. For example, with visible positions 3 to 7 and the
            // match at 5, child 2 is rebound, because child indexes start at the first visible
            // position.
            int firstIndex = listView.getFirstVisiblePosition(); // 得到第一个可视列表位置
            int lastIndex = listView.getLastVisiblePosition(); // 得到最后一个可视列表位置
            for (int index = firstIndex; index <= lastIndex; index++) {
                // 判断从第一个到最后一个可视列表位置有没有指定id，有就刷新指定id
                CommentDialogEntity temp = (CommentDialogEntity) listView.getItemAtPosition(index);
                if (temp != null && commentId == temp.getCommentId()) {
                    // Calling getView with the existing child as the recycled view rebinds it in
                    // place without a full notifyDataSetChanged; the loop stops at the first
                    // match.
                    getView(index, listView.getChildAt(index - firstIndex), listView);
                    return;
                }
            }
        }
    }

    public void setAdminDelCallback(AdminDelCallback adminDelCallback) {
        this.adminDelCallback = adminDelCallback;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }
}
