/*
 * Binds each comment row of a manga comment list and carries out the row's praise, delete, reply
 * and view-conversation actions. bindData fills a row from its HotCommentEntity and wires click
 * listeners. Praise clicks go through praiseComment or cancelPraise, whose success callbacks
 * change the entity's count and flag in memory and then redraw only that row through refreshItem.
 * Delete clicks confirm in a dialog, then deleteComment calls the server and drops the item from
 * the adapter. setListView, setActivity and setMangaId supply the list for redraws, the host for
 * the progress indicator, and the id sent with the conversation screen.
 */
package com.soltetia.cartoon.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.CommentMangaActivity;
import com.soltetia.cartoon.activities.MangaCommentDialogActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.ContentParserBean;
import com.soltetia.cartoon.bean.PraiseCommentBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.view.ExpandableTextView;
import com.soltetia.cartoon.entity.HotCommentEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

public class MangaCommentDetailAdapter extends CommonAdapter<HotCommentEntity> {
    private BaseActivity activity;
    private ListView listView;
    /**
     * Stays -1 until setMangaId is called, and is only read when it is put into the conversation
     * screen's intent.
     */
    private int mangaId = -1;
    /**
     * Reassigned on every bindData call, so it holds the praise view of the most recently bound
     * row, whichever row was clicked. Its tag acts as a gate: 1 means a praise request may start,
     * and null means one is in flight.
     */
    private TextView niceView;

    /**
     * Mirror of praiseComment: on success it lowers the count by one and clears the praised flag,
     * so a count of 4 becomes 3.
     */
    private void cancelPraise(final HotCommentEntity entity){
        if(entity == null){return;}
        MHRApiClient.cancelMangaCommentPraise(entity.getCommentId(),new MHRCallbackListener<PraiseCommentBean>(){
            // Logs the raw response body before it is turned into a PraiseCommentBean.
            @Override
            public void onAsyncPreOriginal(String json) {
                Logger.debug(json);
            }
            @Override
            public void onCustomException(String code, String message) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message), ToastUtils.ToastPersonType.FAILURE);
                // Restores the gate tag so the user can tap again after a server-reported error.
                niceView.setTag(1);
            }
            @Override
            public void onFailure(HttpException e) {
                if(e != null){
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                // The gate is reopened even when no exception object is given and no toast is
                // shown.
                niceView.setTag(1);
            }
            @Override
            public void onSuccess(PraiseCommentBean bean){
                if(bean == null){return;}
                // Only the local entity is changed; nothing is reloaded, so the row shows the new
                // count and flag at once.
                entity.setCommentHots(entity.getCommentHots()-1);
                entity.setIsPraise(0);
                // Redraws just the matching row rather than calling notifyDataSetChanged for the
                // whole list.
                refreshItem(listView,entity.getCommentId());
                niceView.setTag(1);
            }
        });
    }

    private void praiseComment(final HotCommentEntity entity){
        if(entity == null){return;}
        MHRApiClient.praiseMangaComment(entity.getCommentId(),new MHRCallbackListener<PraiseCommentBean>(){
            @Override
            public void onAsyncPreOriginal(String json) {
                Logger.debug(json);
            }
            @Override
            public void onCustomException(String code, String message) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message), ToastUtils.ToastPersonType.FAILURE);
                niceView.setTag(1);
            }
            @Override
            public void onFailure(HttpException e) {
                if(e != null){
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                niceView.setTag(1);
            }
            @Override
            public void onSuccess(PraiseCommentBean bean){
                if(bean == null){return;}
                // For example, a comment with 3 praises shows 4 and becomes selected after this
                // runs.
                entity.setCommentHots(entity.getCommentHots()+1);
                entity.setIsPraise(1);
                refreshItem(listView,entity.getCommentId());
                niceView.setTag(1);
            }
        });
    }

    /**
     * Looks only at positions currently on screen. If the comment has scrolled away, nothing is
     * redrawn, but the entity is already updated, so the next bind shows the new values.
     */
    private void refreshItem(ListView listView,int mangaCommentId) {
        if (listView != null) {
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            int lastVisiblePosition = listView.getLastVisiblePosition();
            // Both ends are inclusive, so with visible positions 2 to 5 the loop checks four rows.
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                if((HotCommentEntity) listView.getItemAtPosition(i) != null && mangaCommentId==((HotCommentEntity) listView.getItemAtPosition(i)).getCommentId()){
                    // The on-screen child at offset i minus the first visible position is passed
                    // as the existing view, so that row's views are rebound in place. The loop
                    // stops at the first comment id that matches.
                    getView(i, listView.getChildAt(i - firstVisiblePosition), listView);
                    return;
                }
            }
        }
    }

    private  void deleteComment(final int mangaCommentId,final int mangaTopicId,final int positionIndex) {
        // The item is taken from the adapter when the delete starts, so the callback removes this
        // exact comment even if positions change while the request runs.
        final HotCommentEntity target = getItem(positionIndex);
        if (activity != null) {
            // Every callback path dismisses this indicator; the null checks allow the adapter to
            // work when setActivity was never called.
            activity.showCircularProgress();
        }
        MHRApiClient.deleteMangaComment(mangaCommentId, mangaTopicId, new MHRCallbackListener<HashMap<String,String>>() {
            @Override
            public void onCustomException(String code, String message) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(HashMap<String,String> map){
                if(activity != null){activity.dismissCircularProgress();}
                if(map == null){return;}
                // The success toast text comes from the "message" entry of the response map.
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(map.get("message")),ToastUtils.ToastPersonType.SUCCEED);
                // Removes the comment the request was made for, not whatever row now holds the
                // bound position.
                removeItem(target);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void bindData(ViewHolder holder,  final HotCommentEntity entity, final int positionIndex) {
        if (entity == null)
            return;
        SimpleDraweeView sdvHead = (SimpleDraweeView) holder.getViewById(R.id.sdv_head);
        TextView tvUserName = (TextView) holder.getViewById(R.id.tv_user_name);
        TextView tvTime = (TextView) holder.getViewById(R.id.tv_time);
        ImageView ivDelete = (ImageView) holder.getViewById(R.id.iv_delete_comment);
        TextView tvReply = (TextView) holder.getViewById(R.id.tv_comment_reply);
        TextView tvDialogLook = (TextView) holder.getViewById(R.id.tv_dialogue_look);
        TextView tvUserTag = (TextView) holder.getViewById(R.id.tv_user_tag);
        final TextView tvNiceCount = (TextView) holder.getViewById(R.id.tv_comment_nice);
        niceView = tvNiceCount;
        // Resetting the tag on every bind reopens the praise gate whenever any row is rebound.
        tvNiceCount.setTag(1);
        ExpandableTextView tvContent = (ExpandableTextView) holder.getViewById(R.id.text_view_expandable);
        sdvHead.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(entity.getUserHeadimageUrl())));
        tvUserName.setText(StringUtils.toStringOrEmpty(entity.getUserName()));
        tvTime.setText(TimerUtil.formatRelativeTime(StringUtils.toStringOrEmpty(entity.getCommentTime())));
        // A count of zero or less shows the plain praise label, and any positive count shows the
        // number, for example 7 shows "7".
        if (entity.getCommentHots() <= 0) {
            tvNiceCount.setText(holder.getContext().getResources().getString(R.string.str_nice));
        } else {
            tvNiceCount.setText(entity.getCommentHots() + "");
        }
        // The selected state lets the praise view's drawable show whether the current user has
        // already praised the comment.
        if (entity.getIsPraise() == 1) {
            tvNiceCount.setSelected(true);
        } else {
            tvNiceCount.setSelected(false);
        }
        if (entity.getIsShowDialog() == 0) {
            tvDialogLook.setVisibility(View.GONE);
        } else {
            tvDialogLook.setVisibility(View.VISIBLE);
        }
        // A positive target user id marks the comment as a reply. The content is then prefixed
        // with the reply label, a mention built from that user's id and name, and ": ", and the
        // whole string goes through ContentParser.parse.
        if (entity.getToUserId() > 0) {
            ContentParserBean contentBean = new ContentParserBean();
            contentBean.setType("mention");
            contentBean.setUserId(entity.getToUserId());
            contentBean.setUserName(entity.getToUserName());
            contentBean.setIgnoreAtSymbol(1);
            String toName = ContentParser.buildMention(contentBean);
            String strReply = holder.getContext().getResources().getString(R.string.str_reply);

            String str = strReply + toName + ": ";
            tvContent.setText(ContentParser.parse(holder.getContext(), str + StringUtils.toStringOrEmpty(entity.getCommentContent())));
        } else {
            tvContent.setText(ContentParser.parse(holder.getContext(), StringUtils.toStringOrEmpty(entity.getCommentContent())));
        }
        // Without a comment author id the delete icon is always hidden.
        if (StringUtils.isBlank(entity.getUserId())) {
            ivDelete.setVisibility(View.GONE);
        } else {
            // The signed-in user's id is turned into a string to compare with the entity's string
            // user id. An admin flag of 1 also shows the icon on other users' comments.
            if (("" + UserInfoController.getUserId()).equals(entity.getUserId()) || UserInfoController.getAdminFlag() == 1) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }
        }
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, and the delete request starts only from its
                // confirm button.
                final SimpleDialog dialog = new SimpleDialog(v.getContext());
                dialog.setMessageText(v.getContext().getString(R.string.str_comment_delete));
                dialog.setLeftButtonDefaultColor(v.getContext().getString(R.string.str_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ClickRecordUtil.recordCommentDeleteCancel(v.getContext());
                    }
                });
                dialog.setRightButtonDefaultColor(v.getContext().getString(R.string.str_confirm_d), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Sends the ids and bound position captured when this row was last bound.
                        deleteComment(entity.getCommentId(), entity.getTopicId(), positionIndex);
                        ClickRecordUtil.recordCommentDeleteConfirm(v.getContext());
                    }
                });
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                ClickRecordUtil.recordCommentDeleteClick(v.getContext());
            }
        });
        tvDialogLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The conversation screen receives the comment, topic and both user ids, along
                // with the adapter's mangaId.
                Intent intent = new Intent(holder.getContext(), MangaCommentDialogActivity.class);
                intent.putExtra("mangaCommentId", entity.getCommentId());
                intent.putExtra("mangaTopicId", entity.getTopicId());
                intent.putExtra("mangaUserId", entity.getUserId());
                intent.putExtra("mangaToUserId", entity.getToUserId());
                intent.putExtra("mangaId", mangaId);
                holder.getContext().startActivity(intent);
            }
        });
        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentMangaActivity)holder.getContext()).replyOnClick(entity,positionIndex);
                ClickRecordUtil.recordCommentReplyClick(holder.getContext());
            }
        });
        // Requires the row's context to be a CommentMangaActivity; any other host throws
        // ClassCastException during binding. Tapping the comment text starts a reply, just as the
        // reply button does.
        final CommentMangaActivity commentActivity = (CommentMangaActivity)holder.getContext();
        tvContent.setOnContentClickListener(new ExpandableTextView.OnContentClickListener() {
            @Override
            public void onClick() {
                commentActivity.replyOnClick(entity,positionIndex);
            }
        });
        tvNiceCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the tag on the last bound praise view blocks new requests until the current one returns
                if (niceView.getTag() != null) {
                    niceView.setTag(null);
                    // The current praised flag decides the direction, so each successful tap
                    // alternates between praising and cancelling.
                    if (entity.getIsPraise() == 1) {
                        cancelPraise(entity);
                    } else {
                        praiseComment(entity);
                    }
                }
                // The click is recorded even when the gate blocks a new request.
                ClickRecordUtil.recordCommentPraiseClick(holder.getContext());
            }
        });

        // Uses the comment's id tags to set the user tag view, and is given the name view as well.
        UserTagUtil.bindUserTag(entity.getIdTags(),tvUserName, tvUserTag);
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Without a list view, refreshItem does nothing and praise changes appear only on the next
     * rebind.
     */
    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected int getLayoutResId() {
        // Every row uses this single layout, which must contain all the view ids that bindData
        // looks up.
        return R.layout.lv_detail_hotcomment_item;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }
}
