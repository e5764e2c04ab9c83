/*
 * Backs a list of book comments in which each HotCommentEntity becomes either a section title row
 * or a full comment row, depending on whether its title is blank. getItemView inflates or reuses
 * the matching layout and binds the entity's fields. For comment rows it also wires click handlers
 * for delete, praise toggle, report, opening the reply dialog screen and admin moderation. The
 * delete and praise handlers call MHRApiClient and, on success, change the adapter's own items
 * before calling notifyDataSetChanged. setActivity and setBookId feed state that only those
 * handlers read, so they must be called before the rows are clicked.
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
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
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

public class TxtCommentAdapter extends AdapterBase<HotCommentEntity> {

    /**
     * These constants are the values getItemViewType returns, and ListView requires them to lie in
     * 0 to getViewTypeCount() minus 1, so with a count of 2 they must stay 0 and 1.
     */
    public final static int TYPE_COMMENT = 0;
    public final static int TYPE_TITLE = 1;
    /**
     * Only deleteComment reads this, to show and hide the circular progress. If setActivity is
     * never called, deletion still runs but shows no progress indicator.
     */
    private BaseActivity activity;
    /**
     * Stays -1 until setBookId is called and is only used as the "bookId" extra when the reply
     * dialog screen opens.
     */
    private int bookId = -1;
    /**
     * Read lazily from the cache the first time a comment row is bound, and read again on later
     * binds only while the read keeps returning null. Its audit flag decides whether the admin
     * controls replace the praise button.
     */
    private GetUserInfoBean myMaterial;
    /**
     * Holder for title rows; the layout's root view carries it as its tag.
     */
    public class TitleViewHolder{
        private TextView title;
        public TitleViewHolder(View view){
            title = view.findViewById(R.id.tv_title);
        }
    }
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Looks up every child view of lv_comment_item once at inflate time, so that rebinding a
     * recycled row needs no further findViewById calls.
     */
    public class ViewHolder {
        private SimpleDraweeView headImage;
        private TextView userName;
        private TextView time;
        private TextView praiseCount;
        private ExpandableTextView content;
        private ImageView deleteButton;
        private TextView dialogueLook;
        private ImageView reportButton;
        private TextView area;
        private TextView userTag;
        private LinearLayout citeLayout;
        private TextView replyName;
        private TextView replyNameTag;
        private ExpandableTextView replyContent;
        private View divider;
        private LinearLayout tagLayout;

        private ImageView vipHat;
        private ImageView level;
        private ImageView levelYear;

        private LinearLayout adminLayout;
        private TextView adminDelete;
        private TextView adminDeletePush;
        private TextView adminPass;
        private TextView adminMore;

        public ViewHolder(View view) {
            headImage = (SimpleDraweeView) view
                    .findViewById(R.id.sdv_head);
            userName = view.findViewById(R.id.tv_user_name);
            time = view.findViewById(R.id.tv_time);
            deleteButton = (ImageView) view
                    .findViewById(R.id.iv_delete_comment);
            dialogueLook = (TextView) view
                    .findViewById(R.id.tv_dialogue_look);
            userTag = view.findViewById(R.id.tv_user_tag);
            praiseCount = view.findViewById(R.id.tv_comment_nice);
            reportButton = view.findViewById(R.id.iv_report);
            content = (ExpandableTextView) view
                    .findViewById(R.id.text_view_expandable);
            area = view.findViewById(R.id.tv_area);

            citeLayout = (LinearLayout) view
                    .findViewById(R.id.ll_comment_cite);
            replyName = view.findViewById(R.id.tv_be_replyname);

            replyNameTag = (TextView) view
                    .findViewById(R.id.tv_be_replyname_tag);
            replyContent = (ExpandableTextView) view
                    .findViewById(R.id.etv_be_replyname_context);
            divider = view.findViewById(R.id.line);
            tagLayout = view.findViewById(R.id.ll_tag);
            vipHat = view.findViewById(R.id.iv_vip_hat);
            level = view.findViewById(R.id.iv_level);
            levelYear = view.findViewById(R.id.iv_level_year);
            adminLayout = view.findViewById(R.id.ll_admin);
            adminDelete = view.findViewById(R.id.tv_admin_del);
            adminDeletePush = view.findViewById(R.id.tv_admin_del_push);
            adminPass = view.findViewById(R.id.tv_admin_pass);
            adminMore = view.findViewById(R.id.tv_admin_more_op);
            // setFlags replaces the paint's whole flag set with the underline flag, so
            // anti-aliasing must be turned back on afterwards. Swapping the two calls would lose
            // the anti-aliasing.
            adminDelete.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminDelete.getPaint().setAntiAlias(true);//抗锯齿
            adminDeletePush.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminDeletePush.getPaint().setAntiAlias(true);//抗锯齿
            adminPass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminPass.getPaint().setAntiAlias(true);//抗锯齿
            adminMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminMore.getPaint().setAntiAlias(true);//抗锯齿
        }
    }
    /**删除评论**/
    private void deleteComment(final int commentId, final int topicId, final int position) {
        if (activity != null) {
            activity.showCircularProgress();
        }
        MHRApiClient.deleteBookComment(commentId,topicId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onCustomException(String errorCode, String errorMsg) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMsg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(HashMap<String, String> result) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                // A null result leaves the row in place and shows no toast, although the progress
                // has already been dismissed above.
                if (result == null) {
                    return;
                }
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(result.get("message")), ToastUtils.ToastPersonType.SUCCEED);
                // This looks the comment up by its id, not by the position captured when the row
                // was bound.
                for (int i = 0; i < getCount(); i++) {
                    HotCommentEntity item = getItem(i);
                    if (item != null && item.getCommentId() == commentId) {
                        removeItem(item);
                        break;
                    }
                }
                // Runs even when no item matched, for example when the row has already been
                // removed through the admin callback.
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpException httpException) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                // A null exception gives no toast, so the user sees only the progress disappear.
                if (httpException != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(httpException.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    /**
     * 取消赞
     */
    private void cancelPraise(final HotCommentEntity item) {
        if (item == null) {
            return;
        }
        MHRApiClient.cancelBookCommentPraise(item.getCommentId(), new MHRCallbackListener<PraiseCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String json) {
                Logger.debug(json);
            }

            @Override
            public void onCustomException(String errorCode, String errorMsg) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMsg),ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(PraiseCommentBean result) {
                // A null result means the count and the flag stay as they were, so the button
                // keeps its selected state.
                if (result == null) {
                    return;
                }
                item.setCommentHots(item.getCommentHots()-1);
                item.setIsPraise(0);
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpException httpException) {
                if (httpException != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(httpException.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void praise(final HotCommentEntity item) {
        if (item == null) {
            return;
        }
        MHRApiClient.praiseBookComment(item.getCommentId(), new MHRCallbackListener<PraiseCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String json) {
                Logger.debug(json);
            }

            @Override
            public void onCustomException(String errorCode, String errorMsg) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMsg),ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(PraiseCommentBean result) {
                if (result == null) {
                    return;
                }
                item.setCommentHots(item.getCommentHots()+1);
                item.setIsPraise(1);
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpException httpException) {
                if (httpException != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(httpException.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }
    /**
     * Handed to every admin listener built in getItemView. When an admin action reports a deleted
     * HotCommentEntity, that same object is removed from the items; objects of any other type are
     * ignored.
     */
    private AdminDelCallback adminDelCallback = new AdminDelCallback() {
        @Override
        public void onDeleted(Object object) {
            if (object != null && object instanceof HotCommentEntity) {
                //从评论列表中移除该条评论
                removeItem((HotCommentEntity) object);
            }
        }
    };
    @Override
    protected View getItemView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        TitleViewHolder tvh = null;
        int type = getItemViewType(position);
        View view = convertView;
        if(convertView != null){
            if(type == TYPE_COMMENT){
                vh = (ViewHolder)view.getTag();
            }else if(type == TYPE_TITLE){
                tvh = (TitleViewHolder)view.getTag();
            }
        }else {
            if(type == TYPE_COMMENT){
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.lv_comment_item, null);

                vh = new ViewHolder(view);
                view.setTag(vh);
            }else if(type == TYPE_TITLE){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_comment_title,null);
                tvh = new TitleViewHolder(view);
                view.setTag(tvh);
            }
        }
        // Both row types are bound from the same entity; title rows read only its title.
        final HotCommentEntity comment = getItem(position);
        if(type == TYPE_COMMENT){
            vh.headImage.setImageURI(Uri.parse(StringUtils
                    .toStringOrEmpty(comment.getUserHeadimageUrl())));
            vh.userName.setText(StringUtils
                    .toStringOrEmpty(comment.getUserName()));

            vh.time.setText(TimerUtil.formatRelativeTime(StringUtils
                    .toStringOrEmpty(comment.getCommentTime())));
            // A count of zero or below shows the str_nice label instead of a number. For example,
            // 0 shows the label and 3 shows "3".
            if (comment.getCommentHots() <= 0) {
                vh.praiseCount.setText(parent.getContext().getResources().getString(R.string.str_nice));
            } else {
                vh.praiseCount.setText("" + comment.getCommentHots());
            }
            // The selected state drives how the praise button looks, and the click handler reads
            // the same isPraise flag to choose between praising and cancelling.
            if(comment.getIsPraise()==1){
                vh.praiseCount.setSelected(true);
            }else{
                vh.praiseCount.setSelected(false);
            }
            vh.content
                    .setText(ContentParser.parse(parent.getContext(),
                            StringUtils.toStringOrEmpty(comment.getCommentContent())));
            // A blank userId hides the button even for admins. Otherwise it is shown when the
            // current user id, turned into a string (for example 42 becomes "42"), equals the
            // comment's userId, or when the admin flag is 1.
            if (StringUtils.isBlank(comment.getUserId())) {
                vh.deleteButton.setVisibility(View.GONE);
            } else if (("" + UserInfoController.getUserId()).equals(comment.getUserId()) || UserInfoController.getAdminFlag() == 1) {
                vh.deleteButton.setVisibility(View.VISIBLE);
            } else {
                vh.deleteButton.setVisibility(View.GONE);
            }
            // Cleared first because the holder may be a recycled row that still shows another
            // comment's area and quoted reply.
            vh.area.setText("");
            vh.replyContent.setText("");
            if (StringUtils.isBlank(comment.getCommentArea())) {
                vh.area.setVisibility(View.GONE);
            } else {
                vh.area.setVisibility(View.VISIBLE);
                vh.area.setText(StringUtils.toStringOrEmpty(comment.getCommentArea()));
            }

            // The quote block is shown only when a replied-to user name exists. Its name and
            // content are still set when hidden, and the name always gets ":" appended, so "Tom"
            // is shown as "Tom:".
            if (StringUtils.isBlank(comment.getToUserName())) {
                vh.citeLayout.setVisibility(View.GONE);
            } else {
                vh.citeLayout.setVisibility(View.VISIBLE);
            }
            vh.replyName.setText(StringUtils.toStringOrEmpty(comment.getToUserName())
                    + ":");
            vh.replyNameTag.setVisibility(View.GONE);
            vh.replyContent.setText(StringUtils.toStringOrEmpty(comment
                    .getToCommentContent()));
            // Only 0 hides the link to the dialog screen; any other value shows it.
            if (comment.getIsShowDialog()==0) {
                vh.dialogueLook.setVisibility(View.GONE);
            } else {
                vh.dialogueLook.setVisibility(View.VISIBLE);
            }
            /***************************** 点击事件 ******************************/
            vh.deleteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    final SimpleDialog dialog = new SimpleDialog(
                            (Context) v.getContext());
                    dialog.setMessageText(v.getContext().getString(
                            R.string.str_comment_delete));
                    dialog.setLeftButtonDefaultColor(
                            v.getContext()
                                    .getString(R.string.str_cancel),
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    ClickRecordUtil.recordCommentDeleteCancel(v.getContext());
                                }
                            });
                    dialog.setRightButtonDefaultColor(
                            v.getContext().getString(
                                    R.string.str_confirm_d),
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    deleteComment(comment.getCommentId(), comment.getTopicId(), position);
                                    ClickRecordUtil.recordCommentDeleteConfirm(v.getContext());
                                }
                            });
                    // The dialog was just created, so this check only guards against a dialog that
                    // shows itself in its constructor.
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    ClickRecordUtil.recordCommentDeleteClick(v.getContext());
                }
            });
            // Passes the comment, topic and both user ids, plus the adapter's bookId, which is
            // still -1 if setBookId was never called.
            vh.dialogueLook.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(parent.getContext(), TxtCommentDialogActivity.class);
                    intent.putExtra("bookCommentId",comment.getCommentId());
                    intent.putExtra("bookTopicId",comment.getTopicId());
                    intent.putExtra("bookUserId",comment.getUserId());
                    intent.putExtra("bookToUserId",comment.getToUserId());
                    intent.putExtra("bookId",bookId);
                    parent.getContext().startActivity(intent);
                }
            });
            // Chooses the action from isPraise at click time. That flag changes only after the
            // server confirms, so until then a second click sends the same request again.
            vh.praiseCount.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if(comment.getIsPraise()==1){
                        cancelPraise(comment);
                    }else{
                        praise(comment);
                    }

                    ClickRecordUtil.recordCommentPraiseClick(parent.getContext());
                }
            });
            // The topic and comment ids are passed as strings, and the content is passed with null
            // turned into an empty string.
            vh.reportButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ReportUtil.reportPost(v.getContext(), comment.getUserId(), comment.getUserName(), 1, "" + comment.getTopicId(), "" + comment.getCommentId(),
                            StringUtils.toStringOrEmpty(comment.getCommentContent()));
                }
            });
            //设置会员stateView
            UserTagUtil.bindVipIcons(comment.getVip(), vh.vipHat, vh.level, vh.levelYear);
            // Reads the visibility that bindVipIcons has just set, so it must run after that call.
            // A visible level icon adds space_35 and a visible year icon adds space_36; with both
            // visible the margin is their sum, and with neither it is 0.
            int mLevelMarginEnd = vh.level.getVisibility() == View.VISIBLE ? (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_35) : 0;
            mLevelMarginEnd = vh.levelYear.getVisibility() == View.VISIBLE ? mLevelMarginEnd + (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_36) : mLevelMarginEnd;
            UserTagUtil.bindUserTagWithLayout(comment.getIdTags(), vh.userName, vh.userTag, vh.tagLayout, mLevelMarginEnd);
            // isShowLine decides whether this row draws its bottom divider.
            vh.divider.setVisibility(comment.isShowLine() ? View.VISIBLE : View.GONE);
            // The cache key joins "my_material" with the current user id, so the cached profile
            // belongs to whoever was logged in at the first bind.
            if (myMaterial == null) {
                myMaterial = (GetUserInfoBean) SaveCacheController.readCache("my_material" + UserInfoController.getUserId());
            }
            // For auditors the praise button becomes INVISIBLE rather than GONE, so it still takes
            // up its space in the row while the admin controls are shown.
            if (myMaterial != null && myMaterial.getIsAudit() == 1) {
                vh.adminLayout.setVisibility(View.VISIBLE);
                vh.adminMore.setVisibility(View.VISIBLE);
                vh.praiseCount.setVisibility(View.INVISIBLE);
            } else {
                vh.adminLayout.setVisibility(View.GONE);
                vh.adminMore.setVisibility(View.GONE);
                vh.praiseCount.setVisibility(View.VISIBLE);
            }
            // Admin listeners are attached only when the list sits in a BaseActivity; otherwise a
            // recycled view keeps whatever listeners it had before. All four controls get
            // listeners built from the same arguments.
            if (parent.getContext() instanceof BaseActivity) {
                vh.adminMore.setOnClickListener((((BaseActivity) parent.getContext()).adminOnClickListenerTxt(
                        comment.getCommentId(), comment.getTopicId(), StringUtils.parseIntSafe(comment.getUserId()), comment.getUserName(), adminDelCallback,
                        comment)));
                vh.adminDeletePush.setOnClickListener((((BaseActivity) parent.getContext()).adminOnClickListenerTxt(
                        comment.getCommentId(), comment.getTopicId(), StringUtils.parseIntSafe(comment.getUserId()), comment.getUserName(), adminDelCallback,
                        comment)));
                vh.adminDelete.setOnClickListener((((BaseActivity) parent.getContext()).adminOnClickListenerTxt(
                        comment.getCommentId(), comment.getTopicId(), StringUtils.parseIntSafe(comment.getUserId()), comment.getUserName(), adminDelCallback,
                        comment)));
                vh.adminPass.setOnClickListener((((BaseActivity) parent.getContext()).adminOnClickListenerTxt(
                        comment.getCommentId(), comment.getTopicId(), StringUtils.parseIntSafe(comment.getUserId()), comment.getUserName(), adminDelCallback,
                        comment)));
            }
        }else if(type == TYPE_TITLE){
            // Title rows show only the entity's title, with null shown as empty text.
            tvh.title.setText(StringUtils.toStringOrEmpty(comment.getTitle()));
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list reports the comment type. Otherwise any non-blank title turns the row into
        // a title row, whatever else the entity holds.
        if(StringUtils.isListEmpty(getItems())){
            return TYPE_COMMENT;
        }else{
            if (StringUtils.isBlank(getItem(position).getTitle())) {
                return TYPE_COMMENT;
            }
            return TYPE_TITLE;
        }
    }

    /**
     * Read only when the dialog link is clicked, so it must be called before that click for the
     * extra to carry the real book id.
     */
    public void setBookId(int bookId) {
        this.bookId = bookId;
    }
}
