/*
 * Binds a list of comment entities to two kinds of rows. Entries with a non-blank title become
 * header rows, and all others become comment rows; inflated views are reused through holder
 * objects stored in each view's tag. Comment rows wire up deleting after a confirm dialog, opening
 * the dialogue screen, toggling praise, a report popup, and audit actions supplied by the hosting
 * activity. Server callbacks either change fields on the bound entity or remove it from the item
 * list, then call notifyDataSetChanged so the list redraws. Callers set the activity, manga id and
 * admin callback before rows are drawn; a null activity only skips the progress spinner.
 */
package com.soltetia.cartoon.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ReportPopupUntil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.ToastUtils.ToastPersonType;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.view.ExpandableTextView;
import com.soltetia.cartoon.entity.HotCommentEntity;
import com.soltetia.cartoon.module.admin.callback.AdminDelCallback;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

import kotlin.Unit;

/**
 * Items are shared by both row kinds, so a header is just an entity whose title is filled in.
 */
public class MangaCommentAdapter extends AdapterBase<HotCommentEntity> {

    /**
     * Both constants must stay below the count returned by getViewTypeCount, because the list
     * keeps one recycle pool per type value.
     */
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_TITLE = 1;


    /**
     * Used only to show and hide the circular progress around a delete request; when it is null
     * the request still runs, just without a spinner.
     */
    private BaseActivity activity;

    /**
     * Stays -1 until setMangaId is called, and is only forwarded as the "mangaId" extra when the
     * dialogue screen is opened.
     */
    private int mangaId = -1;

    /**
     * Loaded lazily from the cache on the first comment row bind and then kept for the adapter's
     * lifetime; while the lookup yields null it is retried on every bind.
     */
    private GetUserInfoBean userInfo;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setAdminCallback(AdminDelCallback adminCallback) {
        this.adminCallback = adminCallback;
    }

    /**
     * Told about a comment after the report popup's removal action drops it from this list; admin
     * removals go through deleteCallback instead.
     */
    private AdminDelCallback adminCallback;

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    /**
     * The cast of a recycled view's tag relies on the list only handing back a convertView created
     * for the same view type, which getViewTypeCount and getItemViewType provide.
     */
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder = null;
        TitleViewHolder titleViewHolder = null;
        if (convertView != null) {
            if (type == TYPE_COMMENT) {
                holder = (ViewHolder) convertView.getTag();
            } else if (type == TYPE_TITLE) {
                titleViewHolder = (TitleViewHolder) convertView.getTag();
            }
        } else {
            if (type == TYPE_COMMENT) {
                // Inflating with a null root means the layout's own root layout attributes are not
                // applied; the list supplies its own layout params.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_comment_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else if (type == TYPE_TITLE) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_comment_title, null);
                titleViewHolder = new TitleViewHolder(convertView);
                convertView.setTag(titleViewHolder);
            }
        }

        final HotCommentEntity comment = getItem(position);

        if (type == TYPE_COMMENT) {
            // toStringOrEmpty keeps Uri.parse from getting null when the entity has no avatar URL.
            holder.avatar.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(comment.getUserHeadimageUrl())));
            holder.userName.setText(StringUtils.toStringOrEmpty(comment.getUserName()));
            holder.time.setText(TimerUtil.formatRelativeTime(StringUtils.toStringOrEmpty(comment.getCommentTime())));
            // Zero or negative counts show the text label instead of a number, e.g. 0 shows the
            // label while 12 shows "12".
            if (comment.getCommentHots() <= 0) {
                holder.niceCount.setText(parent.getContext().getResources().getString(R.string.str_nice));
            } else {
                holder.niceCount.setText(comment.getCommentHots() + "");
            }
            // Both branches set the state because the view may be recycled from a row that was
            // praised.
            if (1 == comment.getIsPraise()) {
                holder.niceCount.setSelected(true);
            } else {
                holder.niceCount.setSelected(false);
            }
            holder.content.setText(ContentParser.parse(parent.getContext(), StringUtils.toStringOrEmpty(comment.getCommentContent())));
            // A blank author id hides the delete icon outright; otherwise the current id is turned
            // into a string with "" + so it can match the comment's string id, e.g. 42 becomes
            // "42".
            if (StringUtils.isBlank(comment.getUserId())) {
                holder.deleteIcon.setVisibility(View.GONE);
            } else {
                // The author or a user with role 1 may delete the comment
                if (("" + UserInfoController.getUserId()).equals(comment.getUserId())
                        || (UserInfoController.getUserRole() == 1)) {
                    holder.deleteIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.deleteIcon.setVisibility(View.GONE);
                }
            }


            holder.replyContent.setText("");
            // The quoted block appears only when the comment answers someone; the texts below are
            // still set, so a blank name leaves just ":" inside a hidden layout.
            if (StringUtils.isBlank(comment.getToUserName())) {
                holder.citeLayout.setVisibility(View.GONE);
            } else {
                holder.citeLayout.setVisibility(View.VISIBLE);
            }
            holder.replyName.setText(StringUtils.toStringOrEmpty(comment.getToUserName()) + ":");
            holder.replyNameTag.setVisibility(View.GONE);
            holder.replyContent.setText(StringUtils.toStringOrEmpty(comment.getToCommentContent()));

            /**
             * 是否显示对话
             * 0不显示
             * 1显示 显示--对话
             */
            if (0 == comment.getIsShowDialog()) {
                holder.dialogueLook.setVisibility(View.GONE);
            } else {
                holder.dialogueLook.setVisibility(View.VISIBLE);
            }

            // Listeners are set again on every bind so a recycled row never acts on the comment it
            // showed before.
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // A fresh dialog is built per tap; the cancel and confirm buttons each dismiss
                    // it before doing anything else.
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
                            // The position is the one bound when this row was drawn; the row
                            // holding this comment id is removed once the server confirms.
                            requestDeleteComment(comment.getCommentId(), comment.getTopicId(), position);
                            ClickRecordUtil.recordCommentDeleteConfirm(v.getContext());
                        }
                    });
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    ClickRecordUtil.recordCommentDeleteClick(v.getContext());

                }
            });

            holder.dialogueLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialogue screen receives the ids of both sides of the exchange plus the
                    // manga id, which is -1 if setMangaId was never called.
                    Intent intent = new Intent(parent.getContext(), MangaCommentDialogActivity.class);
                    intent.putExtra("mangaCommentId", comment.getCommentId());
                    intent.putExtra("mangaTopicId", comment.getTopicId());
                    intent.putExtra("mangaUserId", comment.getUserId());
                    intent.putExtra("mangaToUserId", comment.getToUserId());
                    intent.putExtra("mangaId", mangaId);
                    parent.getContext().startActivity(intent);
                }
            });

            holder.niceCount.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The choice follows the flag as last drawn; the count and flag only change in
                    // onSuccess, so the row shows its old state until the server answers.
                    if (1 == comment.getIsPraise()) {
                        cancelPraiseComment(comment);
                    } else {
                        praiseComment(comment);
                    }
                    ClickRecordUtil.recordCommentPraiseClick(parent.getContext());
                }
            });
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // for the user's own comments.
            if (TextUtils.equals("" + UserInfoController.getUserId(), comment.getUserId())) {
                holder.reportIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.reportIcon.setVisibility(View.VISIBLE);
            }
            // The popup captures this comment and the position it was bound at; the position is
            // what onCommentRemoved later removes.
            holder.reportIcon.setOnClickListener(v -> showReportPopup(comment, position, v));

            // Holds the pixel width taken by visible level badges (getDimension returns pixels),
            // e.g. with both badges shown it is space_35 plus space_36.
            int dp = 0;
            // This must run before the visibility checks below, since those read the visibility it
            // just set.
            UserTagUtil.bindVipIcons(comment.getVip(), holder.vipHat, holder.level, holder.levelYear);
            if (holder.level.getVisibility() == View.VISIBLE) {
                dp += (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_35);
            }
            if (holder.levelYear.getVisibility() == View.VISIBLE) {
                dp += (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_36);
            }

            UserTagUtil.bindUserTagWithLayout(comment.getIdTags(), holder.userName, holder.userTag, holder.tagLayout, dp);

            // The entity decides whether its row draws a divider.
            holder.line.setVisibility(comment.isShowLine() ? View.VISIBLE : View.GONE);

            // The cache key joins "my_material" with the current user id, so the profile belongs
            // to whoever is logged in at first bind.
            if (userInfo == null)
                userInfo = (GetUserInfoBean) SaveCacheController.getCache("my_material" + UserInfoController.getUserId());

            // Users whose profile has the audit flag set see the admin controls, and the praise
            // button turns INVISIBLE so it cannot be tapped.
            if (userInfo != null && userInfo.getIsAudit() == 1) {
                holder.adminLayout.setVisibility(View.VISIBLE);
                holder.adminMoreOp.setVisibility(View.VISIBLE);
                holder.niceCount.setVisibility(View.INVISIBLE);
            } else {
                holder.adminLayout.setVisibility(View.GONE);
                holder.adminMoreOp.setVisibility(View.GONE);
                holder.niceCount.setVisibility(View.VISIBLE);
            }
            // Each of the four admin views gets its own listener built from the same arguments;
            // passing deleteCallback lets an admin removal drop the entity from this adapter.
            if (parent.getContext() instanceof BaseActivity) {
                holder.adminMoreOp.setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerManga(comment.getCommentId(), comment.getTopicId(),
                        StringUtils.parseIntSafe(comment.getUserId()), comment.getUserName(), deleteCallback, comment));
                holder.adminDeletePush.setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerManga(comment.getCommentId(), comment.getTopicId(),
                        StringUtils.parseIntSafe(comment.getUserId()), comment.getUserName(), deleteCallback, comment));
                holder.adminDelete.setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerManga(comment.getCommentId(), comment.getTopicId(),
                        StringUtils.parseIntSafe(comment.getUserId()), comment.getUserName(), deleteCallback, comment));
                holder.adminPass.setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerManga(comment.getCommentId(), comment.getTopicId(),
                        StringUtils.parseIntSafe(comment.getUserId()), comment.getUserName(), deleteCallback, comment));
            }
        } else if (type == TYPE_TITLE) {
            // Header rows only show the title; every other entity field is ignored.
            titleViewHolder.title.setText(StringUtils.toStringOrEmpty(comment.getTitle()));
        }

        return convertView;
    }


    /**
     * Removes the entity given as the tag; any other tag, including null, is ignored because
     * instanceof is false for it.
     */
    private AdminDelCallback deleteCallback = new AdminDelCallback() {

        @Override
        public void onDeleted(Object tag) {
            if (tag != null && tag instanceof HotCommentEntity)
                removeItem(((HotCommentEntity) tag));
        }
    };

    /**
     * Returns Unit (here null) so it can serve as a Kotlin function-typed callback. It removes the
     * row by the position captured at bind, redraws, and then passes the removed entity to
     * adminCallback.
     */
    private Unit onCommentRemoved(int position, HotCommentEntity comment) {
        removeItemAt(position);
        notifyDataSetChanged();
        if (adminCallback != null) {
            adminCallback.onDeleted(comment);
        }
        return null;
    }

    /**
     * The first lambda files a report with type 0 and the topic and comment ids turned into
     * strings; the second runs the removal path.
     */
    private void showReportPopup(HotCommentEntity comment, int position, View anchor) {
        ReportPopupUntil.showReportWindow(
                anchor.getContext(),
                anchor,
                comment.getUserId(),
                () -> {
                    ReportUtil.reportPost(
                            anchor.getContext(),
                            comment.getUserId(),
                            comment.getUserName(),
                            0,
                            comment.getTopicId() + "",
                            comment.getCommentId() + "",
                            StringUtils.toStringOrEmpty(comment.getCommentContent())
                    );
                    return null;
                },
                () -> onCommentRemoved(position, comment)
        );
    }

    /**
     * Shows the spinner, and every callback path hides it again. On success the row is found by
     * comment id instead of by position, so it is the entity with that id that goes away.
     */
    private void requestDeleteComment(int commentId, int topicId, int position) {
        if (activity != null) {
            activity.showCircularProgress();
        }
        MHRApiClient.deleteMangaComment(commentId, topicId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onFailure(HttpException exception) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                if (exception != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(exception.getErrorMessage()),
                            ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message),
                        ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(HashMap<String, String> entity) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                // A null body still hides the spinner, but shows no toast and removes nothing.
                if (entity == null) {
                    return;
                }
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(entity.get("message")),
                        ToastPersonType.SUCCEED);
                // Only the first entity with the matching id is removed; stopping right away also
                // keeps the loop from walking on over a list it has just changed.
                for (HotCommentEntity item : getItems()) {
                    if (item.getCommentId() == commentId) {
                        removeItem(item);
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        });
    }


    /**
     * A null entity sends no request. The raw response is logged before parsing, and the entity is
     * changed only when the server returns a non-null body.
     */
    private void praiseComment(final HotCommentEntity hotCommentEntity) {
        if (hotCommentEntity == null) {
            return;
        }
        MHRApiClient.praiseMangaComment(hotCommentEntity.getCommentId(), new MHRCallbackListener<PraiseCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String original) {
                Logger.debug(original);
            }

            @Override
            public void onFailure(HttpException exception) {
                if (exception != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(exception.getErrorMessage()),
                            ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message),
                        ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(PraiseCommentBean entity) {
                if (entity == null) {
                    return;
                }
                // Example: a count of 4 becomes 5 with the flag set to 1, and the redraw shows the
                // number in selected style.
                hotCommentEntity.setCommentHots(hotCommentEntity.getCommentHots() + 1);
                hotCommentEntity.setIsPraise(1);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Mirrors praiseComment but lowers the count, so the row reverts after the server confirms.
     */
    private void cancelPraiseComment(final HotCommentEntity hotCommentEntity) {
        if (hotCommentEntity == null) {
            return;
        }
        MHRApiClient.cancelMangaCommentPraise(hotCommentEntity.getCommentId(), new MHRCallbackListener<PraiseCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String original) {
                Logger.debug(original);
            }

            @Override
            public void onFailure(HttpException exception) {
                if (exception != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(exception.getErrorMessage()),
                            ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message),
                        ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(PraiseCommentBean entity) {
                if (entity == null) {
                    return;
                }
                // Example: a count of 1 becomes 0 and the flag 0, so the next bind shows the text
                // label again, unselected.
                hotCommentEntity.setCommentHots(hotCommentEntity.getCommentHots() - 1);
                hotCommentEntity.setIsPraise(0);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Must match the number of distinct values getItemViewType can return, TYPE_COMMENT and
     * TYPE_TITLE.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * An empty list returns TYPE_COMMENT without calling getItem; otherwise a non-blank title
     * marks a header row.
     */
    @Override
    public int getItemViewType(int position) {
        if (StringUtils.isListEmpty(getItems())) {
            return TYPE_COMMENT;
        }
        if (StringUtils.isBlank(getItem(position).getTitle())) {
            return TYPE_COMMENT;
        }
        return TYPE_TITLE;
    }

    /**
     * Caches the comment row's child views once per inflated view, so binding does no repeated
     * lookups.
     */
    public class ViewHolder {

        private SimpleDraweeView avatar;
        private TextView userName;
        private TextView time;
        private ImageView deleteIcon;
        /**
         * 对话--显示
         */
        private TextView dialogueLook;
        private TextView userTag;
        private TextView niceCount;
        private ImageView reportIcon;
        private ExpandableTextView content;
        private TextView area;
        /**
         * 引用布局
         */
        private LinearLayout citeLayout;
        private TextView replyName;
        private TextView replyNameTag;
        private ExpandableTextView replyContent;

        private View line;
        private LinearLayout tagLayout;
        /**
         * vip帽子
         */
        private ImageView vipHat;
        /**
         * 等级
         */
        private ImageView level;
        private ImageView levelYear;
        /**
         *admin
         */
        private LinearLayout adminLayout;
        /**
         * 删除
         */
        private TextView adminDelete;
        private TextView adminDeletePush;
        /**
         * 过审
         */
        private TextView adminPass;
        /**
         * 更多操作
         */
        private TextView adminMoreOp;

        /**
         * Every id looked up here has to exist in lv_comment_item; the paint calls at the end
         * would throw on a null admin view.
         */
        public ViewHolder(View convertView) {
            avatar = convertView.findViewById(R.id.sdv_head);
            userName = convertView.findViewById(R.id.tv_user_name);
            time = convertView.findViewById(R.id.tv_time);
            deleteIcon = convertView.findViewById(R.id.iv_delete_comment);
            dialogueLook = convertView.findViewById(R.id.tv_dialogue_look);
            userTag = convertView.findViewById(R.id.tv_user_tag);
            niceCount = convertView.findViewById(R.id.tv_comment_nice);
            reportIcon = convertView.findViewById(R.id.iv_report);
            content = convertView.findViewById(R.id.text_view_expandable);
            area = convertView.findViewById(R.id.tv_area);
            citeLayout = convertView.findViewById(R.id.ll_comment_cite);
            replyName = convertView.findViewById(R.id.tv_be_replyname);
            replyNameTag = convertView.findViewById(R.id.tv_be_replyname_tag);
            replyContent = convertView.findViewById(R.id.etv_be_replyname_context);
            line = convertView.findViewById(R.id.line);
            tagLayout = convertView.findViewById(R.id.ll_tag);

            vipHat = convertView.findViewById(R.id.iv_vip_hat);
            level = convertView.findViewById(R.id.iv_level);
            levelYear = convertView.findViewById(R.id.iv_level_year);

            adminLayout = convertView.findViewById(R.id.ll_admin);
            adminDelete = convertView.findViewById(R.id.tv_admin_del);
            adminDeletePush = convertView.findViewById(R.id.tv_admin_del_push);
            adminPass = convertView.findViewById(R.id.tv_admin_pass);
            adminMoreOp = convertView.findViewById(R.id.tv_admin_more_op);

            // setFlags replaces all paint flags with underline alone, so anti-aliasing is switched
            // back on right after for each admin link.
            adminDelete.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminDelete.getPaint().setAntiAlias(true);//抗锯齿
            adminDeletePush.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminDeletePush.getPaint().setAntiAlias(true);//抗锯齿
            adminPass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminPass.getPaint().setAntiAlias(true);//抗锯齿
            adminMoreOp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminMoreOp.getPaint().setAntiAlias(true);//抗锯齿
        }
    }

    /**
     * Holds the single title view of a header row.
     */
    public class TitleViewHolder {

        private TextView title;

        public TitleViewHolder(View convertView) {
            title = convertView.findViewById(R.id.tv_title);
        }
    }

}
