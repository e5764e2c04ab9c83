/*
 * Binds the rows of a post's comment list and deletes comments on request. Each bind fills one row
 * from a CommentInfoEntity, shows or hides the delete icon and admin controls based on the
 * signed-in user, tags the clickable views with the entity and position, and wires a
 * DeleteCommentClickListener that later calls deleteComment with that position. deleteComment
 * calls the server, toggles the host activity's progress spinner and, on success, drops the
 * comment and refreshes the list. The host should set the activity, the shared item click listener
 * and the session id before rows bind or a delete runs, since each is read only at that moment.
 */
package com.soltetia.cartoon.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.PostCommentDialogActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.ContentParserBean;
import com.soltetia.cartoon.bean.GetUserInfoBean;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.view.ExpandableTextView;
import com.soltetia.cartoon.entity.CommentInfoEntity;
import com.soltetia.cartoon.module.admin.callback.AdminDelCallback;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

/**
* @Description: 帖子评论界面的adapter
*/
public class PostCommentDialogAdapter extends CommonAdapter<CommentInfoEntity> {
    /**
     * Optional host used only to show and hide the progress spinner during a delete; every use
     * checks it for null first.
     */
    private BaseActivity activity;
    private View.OnClickListener itemClickListener;
    /**
     * Signed-in user's cached profile, loaded lazily on the first bind that finds it null and then
     * reused for every later row.
     */
    private GetUserInfoBean userInfo;
    /**
     * Passed to each admin click listener at bind time; defaults to empty until setSessionId is
     * called.
     */
    private String sessionId = "";
    /**
     * Given to the admin click listeners; when an admin action reports a deletion, the affected
     * comment is removed from this adapter.
     */
    private AdminDelCallback adminDelCallback = new AdminDelCallback() {
        @Override
        public void onDeleted(Object data) {
            // Only CommentInfoEntity payloads are removed; any other payload is ignored, and the
            // instanceof check already rejects null.
            if (data!=null&&data instanceof CommentInfoEntity) {
                CommentInfoEntity comment = (CommentInfoEntity) data;
                removeItem(comment);
            }
        }
    };

    public PostCommentDialogAdapter() {
    }
    /**
     * Deletes the comment on the server. On success it removes the comment found at the index
     * captured when the row was bound, even if the list changed while the request was pending.
     */
    void deleteComment(String postID, final int position) {
        // The comment is looked up now, before the request starts, so the success callback removes
        // this object rather than whatever occupies the index when the response arrives.
        final CommentInfoEntity target = getItem(position);

        if (activity!=null) {
            activity.showCircularProgress();
        }
        // The comment's id is sent through deletePost; every one of the three callbacks dismisses
        // the spinner first, so it never stays up after a response or error.
        MHRApiClient.deletePost(postID, new MHRCallbackListener<HashMap<String, String>>() {

            @Override
            public void onCustomException(String eCode, String eMsg) {
                if (activity!=null) {
                    activity.dismissCircularProgress();
                }
                // Server-reported errors are shown as a failure toast; a null message becomes an
                // empty string instead of failing.
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(eMsg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                if (activity!=null) {
                    activity.dismissCircularProgress();
                }
                // A null exception still dismisses the spinner but shows no toast.
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(HashMap<String, String> result) {
                if (activity!=null) {
                    activity.dismissCircularProgress();
                }
                // A null result leaves the comment in the list and shows no toast.
                if (result == null) {
                    return;
                }
                // The success toast text comes from the "message" entry of the response map, or is
                // empty if that entry is absent.
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(result.get("message")), ToastUtils.ToastPersonType.SUCCEED);
                // Removes the comment the request was made for, then refreshes so later rows
                // rebind with their new indices.
                removeItem(target);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Without this, deletes still run but no progress spinner is shown.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }
    /**
     * One listener is shared by the reply, like, report and content views of every row; it tells
     * the rows and actions apart by the tags bindData sets on those views.
     */
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Reports the current row count, for example 20 once twenty comments are loaded, to the bottom
     * listener when there is one.
     */
    @Override
    protected void onReachBottom() {
        if (bottomListener != null) bottomListener.onBottomReached(getCount());
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.lv_detail_comment_item;
    }


    /**
     * Rows are recycled, so every branch below sets each view explicitly; otherwise a row would
     * keep the avatar, text or visibility of the comment it showed before.
     */
    @Override
    protected void bindData(final ViewHolder holder, final CommentInfoEntity entity, final int position) {
        // A null entity returns before anything is set, so the row keeps whatever the previous
        // binding left in it.
        if (entity == null) {
            return;
        }

        SimpleDraweeView ivHead = (SimpleDraweeView) holder.getViewById(R.id.iv_head);//头像
        final TextView nameView = (TextView) holder.getViewById(R.id.tv_user_name);//用户名
        TextView createTimeView = (TextView) holder.getViewById(R.id.tv_time);
        ImageView ivDelete = (ImageView) holder.getViewById(R.id.iv_delete_comment);
        ExpandableTextView textview = (ExpandableTextView) holder.getViewById(R.id.text_view_expandable);
        LinearLayout llSubContent = (LinearLayout) holder.getViewById(R.id.ll_comment_sub);
        TextView tvSection = (TextView) holder.getViewById(R.id.tv_comment_section);
        TextView tvReply = (TextView) holder.getViewById(R.id.tv_comment_reply);
        TextView tvNice = (TextView) holder.getViewById(R.id.tv_comment_nice);
        ImageView ivMsgReport = (ImageView) holder.getViewById(R.id.iv_report);
        View line = holder.getViewById(R.id.line);
        //查看对话
        TextView tvDialogueLook = (TextView) holder.getViewById(R.id.tv_dialogue_look);
        // 用户标签
        TextView tvUserTag = (TextView) holder.getViewById(R.id.tv_user_tag);
        // 管理员入口
        LinearLayout llAdmin = (LinearLayout) holder.getViewById(R.id.ll_admin);
        TextView tvAdminDel = (TextView) holder.getViewById(R.id.tv_admin_del);
        TextView tv_admin_del_push = (TextView) holder.getViewById(R.id.tv_admin_del_push);
        TextView tvAdminPass = (TextView) holder.getViewById(R.id.tv_admin_pass);
        TextView tvAdminMoreOp = (TextView) holder.getViewById(R.id.tv_admin_more_op);
        // setFlags replaces all of the paint's flags, so anti-aliasing has to be turned back on
        // after the underline is applied to each admin link.
        tvAdminDel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAdminDel.getPaint().setAntiAlias(true);
        tv_admin_del_push.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_admin_del_push.getPaint().setAntiAlias(true);
        tvAdminPass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAdminPass.getPaint().setAntiAlias(true);
        tvAdminMoreOp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAdminMoreOp.getPaint().setAntiAlias(true);

        if (entity.getAuthor() != null) {
            ivHead.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(entity.getAuthor().getAvatar())));
            nameView.setText(StringUtils.toStringOrEmpty(entity.getAuthor().getNickName()));
            // 显示用户标签
            UserTagUtil.bindUserTag(entity.getAuthor().getIdTags(), nameView, tvUserTag);
        } else {
            // With no author, the avatar, name and tag are cleared so the previous comment's
            // author does not show through.
            ivHead.setImageURI(Uri.parse(""));
            nameView.setText("");
            tvUserTag.setVisibility(View.GONE);
        }

        // 如果为0，显示文字 “赞”
        if (entity.getZanTotal() <= 0) {
            // A like count of zero or less shows the like label; for example, 12 shows "12".
            tvNice.setText(holder.getContext().getResources().getString(R.string.str_nice));
        } else {
            tvNice.setText(entity.getZanTotal() + "");
        }

        // 显示隐藏回复对话
        if (StringUtils.isBlank(entity.getSessionId())) {
            // The dialogue link is shown only when the comment has a non-blank session id, which
            // is what the dialogue screen is opened with.
            tvDialogueLook.setVisibility(View.GONE);
        } else {
            tvDialogueLook.setVisibility(View.VISIBLE);
        }
        // The selected state marks whether the current user has already liked this comment.
        tvNice.setSelected(entity.isAlreadyZan());//赞
        createTimeView.setText(TimerUtil.formatRelativeTime(StringUtils.toStringOrEmpty(entity.getPostTime())));
        llSubContent.setVisibility(View.GONE);

        if(entity.getReplyAuthor() != null) {
            // For a reply, the replied-to user is encoded as a mention and placed between the
            // reply prefix and ": ", then parsed together with the content so the mention becomes
            // a span. For example, it gives the reply label, the mention, ": " and then the text.
            ContentParserBean bean = new ContentParserBean();
            bean.setType("mention");
            bean.setUserId(entity.getReplyAuthor().getIntId());
            bean.setUserName(entity.getReplyAuthor().getNickName());
            bean.setIgnoreAtSymbol(1);

            String linkText = ContentParser.toContentString(bean);
            String replyPrefix = holder.getContext().getResources().getString(R.string
                    .str_reply);
            String replyContent = replyPrefix + linkText + ": ";

            SpannableStringBuilder replyBuilder = ContentParser.parseContent(holder.getContext(), replyContent+ StringUtils.toStringOrEmpty
                    (entity.getContent()));
            textview.setText(replyBuilder);
        }else {
            SpannableStringBuilder builder = ContentParser.parseContent(holder.getContext(), StringUtils.toStringOrEmpty
                    (entity.getContent()));
            textview.setText(builder);
        }


        // Only the last row hides its divider; with 5 comments, position 4. INVISIBLE keeps the
        // divider's space, so row heights stay equal.
        if (position == getCount() - 1) {
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        if (entity.getAuthor() != null){
            // The delete icon appears for the comment's own author, matched by int id, or when the
            // user role is 1; a comment with no author never shows it.
            if (UserInfoController.getUserId() == entity.getAuthor().getIntId() || UserInfoController.getUserRole()==1) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }
        }else {
            ivDelete.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind so it always holds this row's current entity
        // and position; while the icon is GONE it receives no taps.
        ivDelete.setOnClickListener(new DeleteCommentClickListener(this, entity, position));

        tvDialogueLook.setOnClickListener(new View.OnClickListener() {//点击查看对话
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.getContext(), PostCommentDialogActivity.class);
                // The dialogue screen receives the comment's session id under "strPostSessionId".
                intent.putExtra("strPostSessionId", entity.getSessionId());
                holder.getContext().startActivity(intent);//跳转
            }
        });
        // The content and reply views carry the entity and position under keyed tags, while the
        // like and report views carry only the entity as their plain tag, so the shared listener
        // must read each kind accordingly.
        tvReply.setOnClickListener(itemClickListener);
        tvNice.setOnClickListener(itemClickListener);
        ivMsgReport.setOnClickListener(itemClickListener);
        // The expandable view's inner text view can be null, so it is wired and tagged only when
        // present.
        if(textview.getTextViewContent()!=null) {
            textview.getTextViewContent().setOnClickListener(itemClickListener);
            textview.getTextViewContent().setTag(R.id.tag_detail_comment, entity);
            textview.getTextViewContent().setTag(R.id.tag_detail_comment_position, position);
        }
        tvReply.setTag(R.id.tag_detail_comment, entity);
        tvReply.setTag(R.id.tag_detail_comment_position, position);
        tvNice.setTag(entity);
        ivMsgReport.setTag(entity);

        if (userInfo == null) {
            // The profile is read from the cache key "my_material" plus the user id, for example
            // "my_material42" for user 42; if nothing is cached it stays null, and the read is
            // tried again on the next bind.
            userInfo = (GetUserInfoBean) SaveCacheController.readCache("my_material" + UserInfoController.getUserId());
        }
        // An audit flag of 1 shows the admin row and its more-options link and hides the like
        // button; INVISIBLE keeps the button's space so the layout does not shift.
        if (userInfo != null && userInfo.getIsAudit() == 1) {//审核用户，显示管理入口
            llAdmin.setVisibility(View.VISIBLE);
            tvAdminMoreOp.setVisibility(View.VISIBLE);
            tvNice.setVisibility(View.INVISIBLE);
        } else {//普通用户
            llAdmin.setVisibility(View.GONE);
            tvAdminMoreOp.setVisibility(View.GONE);
            tvNice.setVisibility(View.VISIBLE);
        }
        // Without an author, the admin listeners receive user id 0 and an empty name.
        int userId = 0;
        String username = "";
        if (entity.getAuthor() != null) {
            userId = entity.getAuthor().getIntId();
            username = entity.getAuthor().getNickName();
        }

        // Admin actions are wired only when the row's context is a BaseActivity. Each of the four
        // admin views gets its own listener built from the same session, comment and author data.
        if (holder.getContext() instanceof BaseActivity) {
            tvAdminMoreOp.setOnClickListener(((BaseActivity) holder.getContext()).adminOnClickListenerClub(sessionId, entity.getId(), userId, username, adminDelCallback,entity));
            tv_admin_del_push.setOnClickListener(((BaseActivity) holder.getContext()).adminOnClickListenerClub(sessionId, entity.getId(), userId, username, adminDelCallback,entity));
            tvAdminDel.setOnClickListener(((BaseActivity) holder.getContext()).adminOnClickListenerClub(sessionId, entity.getId(), userId, username, adminDelCallback,entity));
            tvAdminPass.setOnClickListener(((BaseActivity) holder.getContext()).adminOnClickListenerClub(sessionId, entity.getId(), userId, username, adminDelCallback,entity));
        }

    }

    /**
     * Read only when rows bind, so rows already bound keep the old value until they are bound
     * again.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
