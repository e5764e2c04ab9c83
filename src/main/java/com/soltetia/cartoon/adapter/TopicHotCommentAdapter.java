/*
 * Binds a list of comment entities to list rows, choosing for each position between a comment row
 * and an ad row by the entity's own view type. getItemView reuses the holder tagged on a recycled
 * row or inflates a new layout. It then fills in the avatar, name, like count, reply prefix,
 * divider, delete icon and admin controls. Clicks on reply, like, report, session and body all go
 * to one listener set by setClickListener, which can tell rows apart by the entity and position
 * stored as view tags. Deleting goes through a confirm dialog and then requestDelete, which on
 * success removes the matching item and asks the hosting activity to refresh.
 */
package com.soltetia.cartoon.adapter;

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
import com.soltetia.cartoon.activities.TopicDetailActivity;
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
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.CommentInfoEntity;
import com.soltetia.cartoon.module.admin.callback.AdminDelCallback;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

/**
 * @description 热门评论list
 */
@SuppressWarnings("unused")
public class TopicHotCommentAdapter extends AdapterBase<CommentInfoEntity> {
    /**
     * Hosting screen that shows the progress spinner during a delete; on a successful delete it is
     * cast to TopicDetailActivity to refresh, so it is expected to be that activity.
     */
    private BaseActivity activity;
    /**
     * One listener shared by the reply, like, report, session and body views of every comment row;
     * set it before rows are bound, since getItemView attaches whatever value this field holds at
     * that moment.
     */
    private View.OnClickListener clickListener;
    /**
     * Passed to each admin action listener; it stays empty until setTopicId is called.
     */
    private String topicId = "";
    /**
     * View-type codes compared with CommentInfoEntity.getViewType(); a row whose type is neither
     * code gets no holder and no binding.
     */
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_AD = 1;
    /**
     * Loaded from the save cache on comment rows until a non-null value comes back, then reused
     * for every later row; its audit flag decides whether the admin controls appear.
     */
    private GetUserInfoBean cachedUserInfo;

    /**
     * Holds the comment-row views found once per inflated row, so a recycled row skips the
     * findViewById lookups.
     */
    private class ViewHolder {
        //渲染数据
        private SimpleDraweeView avatar;//头像
        private TextView userName;//用户名
        private TextView time;//时间
        private ImageView deleteIcon;//删除按钮
        private ExpandableTextView content;//评论内容
        private LinearLayout subLayout; //评论楼中楼布局(有回复的时候设为visible)
        private TextView section;//楼中楼Section
        private TextView reply;//回复文案
        private TextView nice;//点赞数量
        private ImageView report;//举报
        private TextView userTag;//用户标签：楼主，作者
        private View line;
        private TextView dialogueLook;//查看
        //管理员操作
        private LinearLayout adminLayout;
        private TextView adminDel;
        private TextView adminDelPush;
        private TextView adminPass;
        private TextView adminMoreOp;

        public ViewHolder(View convertView) {
            avatar = convertView.findViewById(R.id.iv_head);
            userName = convertView.findViewById(R.id.tv_user_name);
            time = convertView.findViewById(R.id.tv_time);
            deleteIcon = convertView.findViewById(R.id.iv_delete_comment);
            content = convertView.findViewById(R.id.text_view_expandable);
            subLayout = convertView.findViewById(R.id.ll_comment_sub);
            section = convertView.findViewById(R.id.tv_comment_section);
            reply = convertView.findViewById(R.id.tv_comment_reply);
            nice = convertView.findViewById(R.id.tv_comment_nice);
            report = convertView.findViewById(R.id.iv_report);
            userTag = convertView.findViewById(R.id.tv_user_tag);
            line = convertView.findViewById(R.id.line);
            dialogueLook = convertView.findViewById(R.id.tv_dialogue_look);
            adminLayout = convertView.findViewById(R.id.ll_admin);
            adminDel = convertView.findViewById(R.id.tv_admin_del);
            adminDelPush = convertView.findViewById(R.id.tv_admin_del_push);
            adminPass = convertView.findViewById(R.id.tv_admin_pass);
            adminMoreOp = convertView.findViewById(R.id.tv_admin_more_op);
            // setFlags replaces all of the paint's flags, including antialiasing, so each label
            // turns antialiasing back on right after the underline is set.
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
     * Holds the single ad view of an ad row.
     */
    private class AdViewHolder {
        private TopicDetailCommentAdView adView;

        public AdViewHolder(View convertView) {
            adView = convertView.findViewById(R.id.adview);
        }
    }

    /**
     * 用来控制删除评论状态
     */
    private AdminDelCallback adminDelCallback = new AdminDelCallback() {

        @Override
        public void onDeleted(Object data) {
            // Admin actions report a deletion here; only a CommentInfoEntity payload removes its
            // row, and any other object is ignored.
            if (data != null && data instanceof CommentInfoEntity) {
                removeItem((CommentInfoEntity) data);
            }
        }
    };

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        AdViewHolder adViewHolder = null;
        View view = convertView;
        int type = getItemViewType(position);
        // A recycled view's tag matches the current type because the list hands back a convertView
        // only from the pool of the same view type.
        if (view != null) {
            if (type == TYPE_COMMENT) {
                holder = (ViewHolder) view.getTag();
            } else if (type == TYPE_AD) {
                adViewHolder = (AdViewHolder) view.getTag();
            }
        } else {
            if (type == TYPE_COMMENT) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_detail_comment_item, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else if (type == TYPE_AD) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_topic_detail_comment_ad, null);
                adViewHolder = new AdViewHolder(view);
                view.setTag(adViewHolder);
            }
        }
        // Final so the delete dialog's confirm listener can capture this row's entity.
        final CommentInfoEntity commentInfo = getItem(position);
        // 这个背景要根据主题做设置
        if (holder != null) {
            // Applied on every bind of a comment row, whether it was freshly inflated or recycled.
            SystemModeImageViewConfig.applyDefaultImageAlpha(parent.getContext(), holder.avatar);
        }

        if (type == TYPE_COMMENT) {
            //头像设置
            if (commentInfo.getAuthor() != null) {
                holder.avatar.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(commentInfo.getAuthor().getAvatar())));
                holder.userName.setText(StringUtils.toStringOrEmpty(commentInfo.getAuthor().getNickName()));
                //用户标签（楼主，作者）
                UserTagUtil.bindUserTag(commentInfo.getAuthor().getIdTags(), holder.userName, holder.userTag);
            } else {
                holder.avatar.setImageURI(Uri.parse(""));
                holder.userName.setText("");
                //用户标签（楼主，作者）
                holder.userTag.setVisibility(View.GONE);
            }
            // A count of zero or less shows the placeholder label instead of a number, e.g. 0
            // shows the str_nice text while 12 shows "12".
            if (commentInfo.getZanTotal() <= 0) {
                holder.nice.setText(ManhuarenApplication.getInstance().getResources().getString(R.string.str_nice));
            } else {
                holder.nice.setText(commentInfo.getZanTotal() + "");

            }
            //会话，回话布局
            if (StringUtils.isBlank(commentInfo.getSessionId())) {
                holder.dialogueLook.setVisibility(View.GONE);
            } else {
                holder.dialogueLook.setVisibility(View.VISIBLE);
            }

            // The selected state marks whether the current user has already liked this comment.
            holder.nice.setSelected(commentInfo.isAlreadyZan());
            holder.time.setText(TimerUtil.formatRelativeTime(StringUtils.toStringOrEmpty(commentInfo.getPostTime())));
            //回复
            holder.subLayout.setVisibility(View.GONE);
            // For a reply, a mention of the replied-to user is built with the @ sign turned off,
            // and the text becomes str_reply + mention + ": " + content. The whole string then
            // goes through ContentParser, so the mention is parsed along with the body.
            if (commentInfo.getReplyAuthor() != null) {
                ContentParserBean contentParserBean = new ContentParserBean();
                contentParserBean.setType("mention");
                contentParserBean.setUserId(commentInfo.getReplyAuthor().getIntId());
                contentParserBean.setUserName(commentInfo.getReplyAuthor().getNickName());
                //过滤@符号
                contentParserBean.setIgnoreAtSymbol(1);
                String atBuilder = ContentParser.buildMentionText(contentParserBean);
                String replyUserName = ManhuarenApplication.getInstance().getResources().getString(R.string.str_reply) + atBuilder + ": ";
                holder.content.setText(ContentParser.parseContent(parent.getContext(), replyUserName + StringUtils.toStringOrEmpty(commentInfo.getContent())));
            } else {
                holder.content.setText(ContentParser.parseContent(parent.getContext(), StringUtils.toStringOrEmpty(commentInfo.getContent())));
            }

            // Only the last row hides its divider, and INVISIBLE keeps its space; with 10 items,
            // only position 9 hides it.
            if (position == getCount() - 1) {
                holder.line.setVisibility(View.INVISIBLE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            // The delete icon shows when the author is the current user or the current user type
            // is 1; a comment with no author never shows it.
            if (commentInfo.getAuthor() != null
                    && (UserInfoController.getUserId() == commentInfo.getAuthor().getIntId()
                    || UserInfoController.getUserType() == 1)) {//管理员
                holder.deleteIcon.setVisibility(View.VISIBLE);
            } else {
                holder.deleteIcon.setVisibility(View.GONE);
            }
            // Set on every bind so the dialog captures this row's entity and position rather than
            // those of an earlier item that used the recycled view.
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Cancel only dismisses and records the click; confirm dismisses, calls
                    // requestDelete with the comment id, and then records the click.
                    final SimpleDialog dialog = new SimpleDialog(v.getContext());
                    dialog.setMessageText(v.getContext().getString(R.string.str_comment_delete));
                    dialog.setLeftButtonDefaultColor(v.getContext().getString(R.string.str_cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    ClickRecordUtil.recordCancel(v.getContext());
                                }
                            });

                    dialog.setRightButtonDefaultColor(v.getContext().getString(R.string.str_confirm_d),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    requestDelete(commentInfo.getId(), position);
                                    ClickRecordUtil.recordConfirm(view.getContext());
                                }
                            });
                    dialog.show();
                    ClickRecordUtil.recordDialogShow(v.getContext());
                }
            });

            holder.dialogueLook.setOnClickListener(clickListener);
            holder.reply.setOnClickListener(clickListener);
            holder.nice.setOnClickListener(clickListener);
            holder.report.setOnClickListener(clickListener);
            // The expandable view may not expose an inner text view; only when it does is the body
            // made clickable and tagged with the same two keys as the reply view.
            if (holder.content.getTextViewContent() != null) {
                holder.content.getTextViewContent().setOnClickListener(clickListener);
                holder.content.getTextViewContent().setTag(R.id.tag_detail_comment, commentInfo);
                holder.content.getTextViewContent().setTag(R.id.tag_detail_comment_position, position);
            }
            holder.reply.setTag(R.id.tag_detail_comment, commentInfo);
            holder.reply.setTag(R.id.tag_detail_comment_position, position);
            // The like, report and session views carry the entity as their plain tag, with no
            // position attached.
            holder.nice.setTag(commentInfo);
            holder.report.setTag(commentInfo);
            holder.dialogueLook.setTag(commentInfo);

            //管理员处理
            if (cachedUserInfo == null) {
                // The cache key is "my_material" followed by the current user id.
                cachedUserInfo = (GetUserInfoBean) SaveCacheController.loadCache("my_material" + UserInfoController.getUserId());
            }
            // An audit flag of 1 shows the admin panel and the more-ops action, and hides the like
            // count with INVISIBLE so the row layout keeps its space.
            if (cachedUserInfo != null && cachedUserInfo.getIsAudit() == 1) {
                holder.adminLayout.setVisibility(View.VISIBLE);
                holder.adminMoreOp.setVisibility(View.VISIBLE);
                holder.nice.setVisibility(View.INVISIBLE);
            } else {
                holder.adminLayout.setVisibility(View.GONE);
                holder.adminMoreOp.setVisibility(View.GONE);
                holder.nice.setVisibility(View.VISIBLE);
            }

            // A comment with no author passes id 0 and an empty name to the admin listeners.
            int authorId = commentInfo.getAuthor() != null ? commentInfo.getAuthor().getIntId() : 0;
            String authorName = commentInfo.getAuthor() != null ? commentInfo.getAuthor().getNickName() : "";
            // Admin listeners are wired only when the list's context is a BaseActivity. Each of
            // the four actions gets its own listener built from the same arguments, and
            // adminDelCallback removes the row once a deletion completes.
            if (parent.getContext() instanceof BaseActivity) {
                holder.adminMoreOp.setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerClub(topicId, commentInfo.getId(), authorId, authorName, adminDelCallback, commentInfo));
                holder.adminDelPush.setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerClub(topicId, commentInfo.getId(), authorId, authorName, adminDelCallback, commentInfo));
                holder.adminDel.setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerClub(topicId, commentInfo.getId(), authorId, authorName, adminDelCallback, commentInfo));
                holder.adminPass.setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerClub(topicId, commentInfo.getId(), authorId, authorName, adminDelCallback, commentInfo));
            }
        } else if (type == TYPE_AD) {
            // An ad row's descriptor gets the entity's ad list, the row position and style 0, with
            // autoplay off. It shows a bottom line on every row except the last, then the view is
            // rebound.
            TopicDetailCommentAdViewDescriptor descriptor = adViewHolder.adView.getDescriptor();
            descriptor.setAds(commentInfo.getAd().getAds());
            descriptor.setPosition(position);
            descriptor.setAdStyle(0);
            if (position == getCount() - 1) {
                descriptor.setShowBottomLine(false);
            } else {
                descriptor.setShowBottomLine(true);
            }
            descriptor.setAutoPlay(false);
            adViewHolder.adView.setDescriptor(descriptor);
            adViewHolder.adView.bind();
            // Closing an ad removes the item at the position the ad view reports and redraws the
            // whole list.
            adViewHolder.adView.setCloseAdCallback(new TopicDetailCommentAdView.CloseAd() {
                @Override
                public void onClose(int position) {
                    getItems().remove(position);
                    notifyDataSetChanged();
                }
            });
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (StringUtils.isListEmpty(getItems())) {
            return TYPE_COMMENT;
        }
        CommentInfoEntity item = getItem(position);
        return item.getViewType();
    }

    /**
     * 请求删除评论
     *
     * @param commentId
     */
    private void requestDelete(final String commentId, final int pos) {
        if (activity != null) {
            activity.showCircularProgress();
        }
        //请求接口
        MHRApiClient.deletePost(commentId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onCustomException(String rCode, String rMessage) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(rMessage), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                //提示成功与否
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()),
                            ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(HashMap<String, String> mapResult) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                // A null result hides the spinner but shows no toast and leaves the list
                // untouched.
                if (mapResult == null) {
                    return;
                }
                //提示成功与否
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(mapResult.get("message")),
                        ToastUtils.ToastPersonType.SUCCEED);

                // The first item whose id matches is removed. Matching by id rather than by the
                // position captured when the dialog opened means a list that shifted meanwhile
                // still loses the right item.
                for (int i = 0; i < getCount(); i++) {
                    if (commentId != null && commentId.equals(getItem(i).getId())) {
                        removeItemAt(i);
                        break;
                    }
                }
                notifyDataSetChanged();
                // After removal the detail screen checks whether to show its empty state and then
                // reloads.
                TopicDetailActivity act = (TopicDetailActivity) activity;
                act.ifShowEmpty();
                act.onRefresh();
            }
        });
    }

    @Override
    protected void onReachBottom() {
        if (bottomListener != null) {
            bottomListener.onBottomReached(getCount());
        }
    }

    /**
     * Needed for the delete spinner and the refresh after a delete; without it no spinner appears.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Used for the admin action listeners that are built on later binds.
     */
    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
