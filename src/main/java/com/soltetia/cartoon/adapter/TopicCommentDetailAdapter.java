/*
 * Adapter for a topic's comment list with two row kinds, comment rows and ad rows, chosen by each
 * entity's own view type. Comment rows show the author, like count, time and content, with a reply
 * prefix when the comment answers someone. They show a delete icon for the commenter or an admin,
 * and audit buttons for an auditor. Reply, like, report and content taps all go to one listener
 * set from outside, which tells rows apart by view tags. Deleting goes through a confirm dialog
 * and then deleteComment, which calls the API and drops the entity on success; closing an ad row
 * removes it by position. setActivity, setClickListener and setTopicId supply state that
 * getItemView reads on every bind, so they are set before rows are drawn.
 */
package com.soltetia.cartoon.adapter;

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
import com.soltetia.cartoon.activities.PostCommentDialogActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ContentParserBean;
import com.soltetia.cartoon.bean.GetUserInfoBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.view.ExpandableTextView;
import com.soltetia.cartoon.common.view.adview.TopicDetailCommentAdView;
import com.soltetia.cartoon.common.view.adview.TopicDetailCommentAdViewDescriptor;
import com.soltetia.cartoon.entity.CommentInfoEntity;
import com.soltetia.cartoon.module.admin.callback.AdminDelCallback;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

/**
 * [帖子详情回复adpater]
 */
public class TopicCommentDetailAdapter extends AdapterBase<CommentInfoEntity> {
    /**
     * Shared by the reply, like, report and content views of every row. The reply view and content
     * text carry the comment under tag_detail_comment and its position under
     * tag_detail_comment_position, while the like and report views carry the comment as their
     * plain tag.
     */
    private View.OnClickListener clickListener;

    /*审核*/
    private GetUserInfoBean userInfoBean;

    /**
     * Empty until setTopicId is called; passed to the dialogue screen and to every admin action
     * listener.
     */
    private String topicId = "";
    // 帖子详情-管理员删除评论回调
    private AdminDelCallback adminDelCallback = new AdminDelCallback() {

        // Returned to BaseActivity's admin listeners; when an admin action reports a deleted
        // comment, that entity is removed from the list, and objects of any other type are
        // ignored.
        @Override
        public void onDeleted(Object obj) {
            if (obj!=null && obj instanceof CommentInfoEntity){
                removeItem((CommentInfoEntity) obj);
            }
        }
    };

    /**
     * Stays null unless setActivity is called; deleteComment checks it before each progress call.
     */
    private BaseActivity activity;

    /**
     * These values must match what CommentInfoEntity.getViewType returns, since getItemView
     * branches only on 0 and 1.
     */
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_AD = 1;

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Guards an empty list so getItem is not called with no items.
        if (StringUtils.isListEmpty(getItems())){
            return TYPE_COMMENT;
        }
        return getItem(position).getViewType();
    }

    @Override
    protected void onReachBottom() {
        // bottomListener is not set in this class; when present it receives the number of rows
        // held, for example 20 when 20 entities are loaded.
        if (bottomListener != null) {
            bottomListener.onBottomReached(getCount());
        }
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        int mode = getItemViewType(position);
        ViewHolder holder = null;
        AdViewHolder adViewHolder = null;
        // ListView only hands back a convertView of the same view type, so the cast of its tag
        // matches the holder kind chosen here.
        if (convertView != null){
            if (mode == TYPE_COMMENT){
                holder = (ViewHolder) convertView.getTag();
            }else if (mode == TYPE_AD){
                adViewHolder = (AdViewHolder) convertView.getTag();
            }
        }else {
            if (mode == TYPE_COMMENT){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_detail_comment_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else if (mode == TYPE_AD){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_topic_detail_comment_ad, null);
                adViewHolder = new AdViewHolder(convertView);
                convertView.setTag(adViewHolder);
            }
        }
        // Final so the delete, dialogue and admin listeners below capture this row's entity.
        final CommentInfoEntity comment = getItem(position);
        if (mode == TYPE_COMMENT){
            if (comment.getAuthor() != null) {
                holder.avatar.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(comment.getAuthor().getAvatar())));
                holder.userName.setText(StringUtils.toStringOrEmpty(comment.getAuthor().getNickName()));
                //绑定用户头衔
                UserTagUtil.bindUserTag(comment.getAuthor().getIdTags(), holder.userName, holder.userTag);
            } else {
                // Clears the avatar, name and tag left over from a recycled row whose comment had
                // an author.
                holder.avatar.setImageURI(Uri.parse(""));
                holder.userName.setText("");
                holder.userTag.setVisibility(View.GONE);
            }
            // A count of zero or less shows the str_nice label; a count of 3 shows "3".
            if (comment.getZanTotal() <= 0) {
                holder.niceView.setText(ManhuarenApplication.getInstance().getResources().getString(R.string.str_nice));
            } else {
                holder.niceView.setText(comment.getZanTotal() + "");
            }
            // The dialogue link appears only for comments with a non-blank session id, which is
            // what the dialogue screen receives.
            if (StringUtils.isBlank(comment.getSessionId())) {
                holder.dialogueLook.setVisibility(View.GONE);
            } else {
                holder.dialogueLook.setVisibility(View.VISIBLE);
            }
            holder.niceView.setSelected(comment.isAlreadyZan());

            holder.timeView.setText(TimerUtil.formatRelativeTime(StringUtils.toStringOrEmpty(comment.getPostTime())));

            holder.subContainer.setVisibility(View.GONE);

            // For a reply, a mention token for the replied-to user is built with ignoreAtSymbol 1
            // and joined as str_reply + token + ": " + content. The whole string is parsed
            // together so the mention renders inside the text; replying to "A" with "hi" yields
            // str_reply, A's token, then ": hi".
            if (comment.getReplyAuthor() != null) {
                ContentParserBean contentParserBean = new ContentParserBean();
                contentParserBean.setType("mention");
                contentParserBean.setUserId(comment.getReplyAuthor().getIntId());
                contentParserBean.setUserName(comment.getReplyAuthor().getNickName());
                contentParserBean.setIgnoreAtSymbol(1);
                String contentStr = ContentParser.toContentString(contentParserBean);
                String replyStr = ManhuarenApplication.getInstance().getResources().getString(R.string.str_reply) + contentStr + ": ";
                replyStr += StringUtils.toStringOrEmpty(comment.getContent());
                holder.contentView.setText(ContentParser.parse(parent.getContext(), replyStr));
            } else {
                holder.contentView.setText(ContentParser.parse(parent.getContext(), StringUtils.toStringOrEmpty(comment.getContent())));
            }


            // INVISIBLE rather than GONE hides the last row's divider while keeping its space.
            if (position == getCount() - 1) {
                holder.divider.setVisibility(View.INVISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            if (comment.getAuthor() != null) {
                // The delete icon shows for the comment's own author, or for anyone whose admin
                // flag is 1.
                if (UserInfoController.getUserId() == comment.getAuthor().getIntId() || UserInfoController.getAdminFlag() == 1/*自己评论删除按钮显示*/) {
                    holder.deleteIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.deleteIcon.setVisibility(View.GONE);
                }
            } else {
                holder.deleteIcon.setVisibility(View.GONE);
            }

            // A new listener is set on every bind so it captures this bind's comment and position.
            // The dialog records a click when shown, and records cancel or confirm when either
            // button is pressed.
            holder.deleteIcon.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(final View v) {
                    final SimpleDialog dialog = new SimpleDialog(v.getContext());
                    dialog.setMessageText(v.getContext().getString(R.string.str_comment_delete));
                    dialog.setLeftButtonDefaultColor(v.getContext().getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            ClickRecordUtil.recordDeleteCommentCancel(v.getContext());
                        }
                    });
                    dialog.setRightButtonDefaultColor(v.getContext().getString(R.string.str_confirm_d), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // The dialog is dismissed before the request starts; deleteComment
                            // looks up the entity at this position before calling the API.
                            deleteComment(comment.getId(), position);
                            ClickRecordUtil.recordDeleteCommentConfirm(view.getContext());
                        }
                    });
                    dialog.show();
                    ClickRecordUtil.recordDeleteCommentClick(v.getContext());

                }
            });
            holder.dialogueLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the dialogue screen for this comment's session, passing the topic id
                    // as well.
                    Intent intent = new Intent(parent.getContext(), PostCommentDialogActivity.class);
                    intent.putExtra("strPostSessionId", comment.getSessionId());
                    intent.putExtra("topicDetailAtyId", topicId);
                    parent.getContext().startActivity(intent);
                }
            });
            holder.replyView.setOnClickListener(clickListener);
            holder.niceView.setOnClickListener(clickListener);
            holder.reportIcon.setOnClickListener(clickListener);
            // The expandable view may not yet expose its inner text view, in which case content
            // taps and their tags are skipped for this bind.
            if (holder.contentView.getTextViewContent() != null) {
                holder.contentView.getTextViewContent().setOnClickListener(clickListener);
                holder.contentView.getTextViewContent().setTag(R.id.tag_detail_comment, comment);
                holder.contentView.getTextViewContent().setTag(R.id.tag_detail_comment_position, position);
            }
            holder.replyView.setTag(R.id.tag_detail_comment, comment);
            holder.replyView.setTag(R.id.tag_detail_comment_position, position);
            holder.niceView.setTag(comment);
            holder.reportIcon.setTag(comment);
            // Loaded lazily from the cache keyed by "my_material" plus the current user id and
            // then reused for every row; a null cache result is retried on the next bind.
            if(userInfoBean == null){
                userInfoBean = (GetUserInfoBean) SaveCacheController.getCache("my_material" + UserInfoController.getUserId());
            }
            // For an auditor (isAudit 1) the admin buttons appear and the like button is hidden
            // with INVISIBLE so the layout keeps its place.
            if(userInfoBean != null && userInfoBean.getIsAudit() == 1){
                holder.adminLayout.setVisibility(View.VISIBLE);
                holder.adminMoreOp.setVisibility(View.VISIBLE);
                holder.niceView.setVisibility(View.INVISIBLE);
            }else{
                holder.adminLayout.setVisibility(View.GONE);
                holder.adminMoreOp.setVisibility(View.GONE);
                holder.niceView.setVisibility(View.VISIBLE);
            }

            // With no author, admin actions get id 0 and an empty name.
            int author_id = comment.getAuthor() != null ? comment.getAuthor().getIntId() : 0;
            String author_name = comment.getAuthor() != null ? comment.getAuthor().getNickName() : "";
            // Admin listeners come from BaseActivity, so they are attached only when the list's
            // context is one. Each of the four buttons gets its own listener built from the same
            // topic, comment and author values.
            if(parent.getContext() instanceof BaseActivity) {
                holder.adminMoreOp.setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerClub(topicId, comment.getId(), author_id, author_name, adminDelCallback, comment));
                holder.adminDelPush.setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerClub(topicId, comment.getId(), author_id, author_name, adminDelCallback, comment));
                holder.adminDel.setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerClub(topicId, comment.getId(), author_id, author_name, adminDelCallback, comment));
                holder.adminPass.setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerClub(topicId, comment.getId(), author_id, author_name, adminDelCallback, comment));
            }
        }else if (mode == TYPE_AD){
            // Ad rows reuse the view's own descriptor, fill it with this entity's ads and
            // position, set type 0, and show a divider except on the last row. The view is then
            // refreshed so the new settings take effect.
            TopicDetailCommentAdViewDescriptor descriptor = adViewHolder.adView.getDescriptor();
            descriptor.setAds(comment.getAd().getAds());
            descriptor.setPosition(position);
            descriptor.setType(0);
            if (position == getCount() - 1) {
                descriptor.setShowDivider(false);
            } else {
                descriptor.setShowDivider(true);
            }
            descriptor.setShowClose(true);
            adViewHolder.adView.setDescriptor(descriptor);
            adViewHolder.adView.refresh();
            // The ad view reports its position, and that index is removed straight from the item
            // list before the list is redrawn.
            adViewHolder.adView.setCloseAdCallback(new TopicDetailCommentAdView.CloseAd() {
                @Override
                public void onClose(int position) {
                    getItems().remove(position);
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the comment row's child views so recycled rows skip repeated findViewById lookups.
     */
    private class ViewHolder {
        private View divider;
        private SimpleDraweeView avatar;
        private TextView userName, timeView, niceView, sectionView, replyView, userTag;
        private ImageView deleteIcon;

        private ExpandableTextView contentView;

        private LinearLayout subContainer, adminLayout;

        private ImageView reportIcon;

        private TextView dialogueLook;

        private TextView adminDel, adminDelPush, adminPass, adminMoreOp;

        public ViewHolder(View rootView) {
            avatar = rootView.findViewById(R.id.iv_head);
            userName = rootView.findViewById(R.id.tv_user_name);
            userTag = rootView.findViewById(R.id.tv_user_tag);
            timeView = rootView.findViewById(R.id.tv_time);
            deleteIcon = rootView.findViewById(R.id.iv_delete_comment);
            contentView = rootView.findViewById(R.id.text_view_expandable);
            subContainer = rootView.findViewById(R.id.ll_comment_sub);
            sectionView = rootView.findViewById(R.id.tv_comment_section);
            niceView = rootView.findViewById(R.id.tv_comment_nice);
            replyView = rootView.findViewById(R.id.tv_comment_reply);
            reportIcon = rootView.findViewById(R.id.iv_report);
            divider = rootView.findViewById(R.id.line);
            dialogueLook = rootView.findViewById(R.id.tv_dialogue_look);
            adminLayout = rootView.findViewById(R.id.ll_admin);
            adminDel = rootView.findViewById(R.id.tv_admin_del);
            adminDelPush = rootView.findViewById(R.id.tv_admin_del_push);
            adminPass = rootView.findViewById(R.id.tv_admin_pass);
            adminMoreOp = rootView.findViewById(R.id.tv_admin_more_op);

            //下划线
            adminDel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // setFlags replaces every paint flag with the underline flag alone, clearing
            // anti-aliasing, so it is turned back on after each call.
            adminDel.getPaint().setAntiAlias(true);//抗锯齿
            adminDelPush.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminDelPush.getPaint().setAntiAlias(true);//抗锯齿
            adminPass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminPass.getPaint().setAntiAlias(true);//抗锯齿
            adminMoreOp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminMoreOp.getPaint().setAntiAlias(true);//抗锯齿
        }
    }

    /**
     * Holds the single ad view of an ad row, looked up once per inflated layout.
     */
    private class AdViewHolder{
        TopicDetailCommentAdView adView;
        public AdViewHolder(View rootView){
            adView = rootView.findViewById(R.id.adview);
        }
    }

    private BaseActivity getActivity(){
        return activity;
    }

    /**
     * The target entity is taken before the request, so success removes that entity by identity
     * even if positions shift while the request runs. Every callback hides the progress shown
     * here. A null success result returns early with no toast and no removal, and a failure with a
     * null exception shows no toast.
     */
    private void deleteComment(String id, final int pos) {
        final CommentInfoEntity target = getItem(pos);
        if (getActivity() != null) {
            getActivity().showCircularProgress();
        }
        MHRApiClient.deletePost(id, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> result) {
                if (getActivity() != null) {
                    getActivity().dismissCircularProgress();
                }
                HashMap<String, String> map = result;
                if (map == null) {
                    return;
                }
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(map.get("message")), ToastUtils.ToastPersonType.SUCCEED);
                // The success message from the result map's "message" key is toasted before the
                // row is removed and the list redrawn.
                removeItem(target);
                notifyDataSetChanged();
            }

            @Override
            public void onCustomException(String responseCode, String msg) {
                if (getActivity() != null) {
                    getActivity().dismissCircularProgress();
                }
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(msg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                if (getActivity() != null) {
                    getActivity().dismissCircularProgress();
                }
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

        });
    }

    /**
     * Needed for the progress indicator in deleteComment; admin actions use the list's context
     * instead.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Applied to the reply, like, report and content views on every bind, so it must be set before
     * rows are drawn.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
