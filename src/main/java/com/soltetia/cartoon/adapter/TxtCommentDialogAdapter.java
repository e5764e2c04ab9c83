/*
 * Binds one comment row of a novel dialog-detail list: avatar, name, relative time, like count,
 * comment text with an optional mention of the replied-to user, VIP icons and tags, and an admin
 * action row for auditor accounts. Tapping the like view calls praise or cancelPraise. Each posts
 * to the server, updates the entity's count and praise flag on success, and then rebinds only that
 * row through refreshVisibleItem, using the ListView given to setListView. The like view's tag is
 * a lock shared by the click handler and the request callbacks, so each row has at most one like
 * request pending. Admin deletions come back through adminDelCallback, which removes the entity
 * from the adapter.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.txt.TxtCommentDialogActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ContentParserBean;
import com.soltetia.cartoon.bean.GetUserInfoBean;
import com.soltetia.cartoon.bean.PraiseCommentBean;
import com.soltetia.cartoon.common.report.ReportUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.Logger;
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

/**
 *   小说对话详情Adapter
 */

public class TxtCommentDialogAdapter extends CommonAdapter<CommentDialogEntity> {

    /**
     * Needed for in-place row refreshes after a like request; if setListView is never called,
     * refreshVisibleItem gets null and the row keeps its old count until it is next bound.
     */
    private ListView listView;

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * Current user's profile, read from the cache under "my_material" plus the user id on the
     * first bind and then kept, so later binds reuse it and a change in audit status is not picked
     * up by this adapter.
     */
    private GetUserInfoBean userInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.lv_detail_comment_item;
    }

    @Override
    protected void bindData(ViewHolder holder, final CommentDialogEntity entity, int position) {
        if (entity == null)
            return;
      final  SimpleDraweeView headImageView = ((SimpleDraweeView) holder.getViewById(R.id.iv_head));
        final  TextView userName = (TextView) holder.getViewById(R.id.tv_user_name);
        final  TextView comment_time = (TextView) holder.getViewById(R.id.tv_time);
        final  ImageView delete_comment = (ImageView) holder.getViewById(R.id.iv_delete_comment);
        final ExpandableTextView expandable_text = (ExpandableTextView) holder.getViewById(R.id.text_view_expandable);
        final LinearLayout ll_comment_sub = (LinearLayout) holder.getViewById(R.id.ll_comment_sub);
        final TextView tv_comment_section = (TextView) holder.getViewById(R.id.tv_comment_section);
        final TextView tv_comment_reply = (TextView) holder.getViewById(R.id.tv_comment_reply);
        final TextView tv_user_tag = (TextView) holder.getViewById(R.id.tv_user_tag);
        final LinearLayout ll_tag = (LinearLayout) holder.getViewById(R.id.ll_tag);
        final ImageView iv_vip_hat = (ImageView) holder.getViewById(R.id.iv_vip_hat);
        final ImageView iv_level = (ImageView) holder.getViewById(R.id.iv_level);
        final ImageView iv_level_year = (ImageView) holder.getViewById(R.id.iv_level_year);
        final TextView nice = (TextView) holder.getViewById(R.id.tv_comment_nice);
        final ImageView reportView = (ImageView) holder.getViewById(R.id.iv_report);
        // A non-null tag means the like view is free: the click handler clears it before sending a
        // request and the request callbacks set it back to 1. Every bind resets it to 1.
        nice.setTag(1);
        final  View line = holder.getViewById(R.id.line);
        final  TextView lookDetail = (TextView) holder.getViewById(R.id.tv_dialogue_look);
        // A null avatar URL becomes an empty string, so Uri.parse is never handed null.
        headImageView.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(entity.getUserHeadimageUrl())));
        userName.setText(StringUtils.toStringOrEmpty(entity.getUserName()));

        LinearLayout ll_admin = (LinearLayout)holder.getViewById(R.id.ll_admin);
        TextView tv_admin_del = (TextView)holder.getViewById(R.id.tv_admin_del);
        TextView tv_admin_del_push= (TextView)holder.getViewById(R.id.tv_admin_del_push);
        TextView tv_admin_pass = (TextView)holder.getViewById(R.id.tv_admin_pass);
        TextView tv_admin_more_op= (TextView)holder.getViewById(R.id.tv_admin_more_op);
        // Underlines the four admin labels; setFlags replaces all of the paint's flags, so
        // anti-aliasing has to be switched back on after each call.
        tv_admin_del.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_admin_del.getPaint().setAntiAlias(true);
        tv_admin_del_push.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_admin_del_push.getPaint().setAntiAlias(true);
        tv_admin_pass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_admin_pass.getPaint().setAntiAlias(true);
        tv_admin_more_op.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_admin_more_op.getPaint().setAntiAlias(true);
        // A count of zero or below shows the placeholder string instead of a number; for example 0
        // shows str_nice and 12 shows "12".
        if (entity.getCommentHots() <= 0)
            nice.setText(holder.getContext().getResources().getString(R.string.str_nice));
        else
            nice.setText(entity.getCommentHots() + "");
        // Selected state follows the praise flag: 0 is unselected, any other value is selected.
        if (entity.getIsPraise() == 0)
            nice.setSelected(false);
        else
            nice.setSelected(true);

        comment_time.setText(TimerUtil.formatRelativeTime(StringUtils.toStringOrEmpty(entity.getCommentTime())));
        // The sub-comment block is always hidden in this list.
        ll_comment_sub.setVisibility(View.GONE);
        // A positive target user id marks a reply: the text becomes the reply string, an encoded
        // mention of that user, ": ", then the comment, and the whole string is parsed so the
        // mention renders like other parsed content. For ids of 0 or below, only the raw comment
        // text is parsed.
        if (entity.getToUserId() > 0) {
            ContentParserBean contentParserBean = new ContentParserBean();
            contentParserBean.setType("mention");
            contentParserBean.setUserId(entity.getToUserId());
            contentParserBean.setUserName(entity.getToUserName());
            contentParserBean.setIgnoreAtSymbol(1);
            String mention = ContentParser.encode(contentParserBean);
            String replyPrefix = holder.getContext().getResources().getString(R.string.str_reply);
            String replyUser = replyPrefix + mention + ": ";
            String content = replyUser + StringUtils.toStringOrEmpty(entity.getCommentContent());
            expandable_text.setText(ContentParser.parse(holder.getContext(), content));
        } else {
            String content = StringUtils.toStringOrEmpty(entity.getCommentContent());
            expandable_text.setText(ContentParser.parse(holder.getContext(), content));
        }
        // The last row hides its divider; INVISIBLE rather than GONE keeps its height equal to the
        // other rows.
        if (position == getCount() - 1) {
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        nice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check drops taps while this row's like request is pending; a flag of 1
                // cancels the like, and any other value sends a new one.
                if (nice.getTag() != null) {
                    nice.setTag(null);
                    if (entity.getIsPraise() == 1) {
                        cancelPraise(nice, entity);
                    } else {
                        praise(nice, entity);
                    }
                }
            }
        });
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the comment with type 1, passing the topic and comment ids as decimal
                // strings and a null content as an empty string.
                ReportUtil.reportPost(v.getContext(),
                        entity.getUserId(),
                        entity.getUserName(),
                        1,
                        entity.getTopicId() + "",
                        entity.getCommentId() + "",
                        StringUtils.toStringOrEmpty(entity.getCommentContent())
                );
            }
        });
        // Tapping the text starts a reply to this comment in the hosting activity; the holder's
        // context must be a TxtCommentDialogActivity, or the cast throws ClassCastException.
        expandable_text.setOnContentClickListener(new ExpandableTextView.OnContentClickListener() {
            @Override
            public void onClick() {
                ((TxtCommentDialogActivity) holder.getContext()).replyOnClick(entity, position);
            }
        });
        UserTagUtil.bindVipIcons(entity.getVip(), iv_vip_hat, iv_level, iv_level_year);
        // The left margin for the user tag grows with each visible level icon: space_35 when
        // iv_level shows, plus space_36 when iv_level_year shows, and 0 when neither shows.
        int margin =0;
        if (iv_level.getVisibility() == View.VISIBLE) {
            margin = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_35);
        }
        if (iv_level_year.getVisibility() == View.VISIBLE) {
            margin = margin +(int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_36);
        }
        UserTagUtil.bindUserTagWithLayout(entity.getIdTags(), userName, tv_user_tag, ll_tag, margin);
        if (userInfo == null) {
            userInfo = (GetUserInfoBean) SaveCacheController.getCache("my_material" + UserInfoController.getUserId());
        }
        // Auditors (isAudit 1) see the admin row and the more-ops link, and the like view turns
        // INVISIBLE, so it keeps its space but takes no taps.
        if (userInfo != null && userInfo.getIsAudit() == 1) {
            ll_admin.setVisibility(View.VISIBLE);
            tv_admin_more_op.setVisibility(View.VISIBLE);
            nice.setVisibility(View.INVISIBLE);
        }else {
            ll_admin.setVisibility(View.GONE);
            tv_admin_more_op.setVisibility(View.GONE);
            nice.setVisibility(View.VISIBLE);
        }
        // Admin listeners are set only when the context is a BaseActivity. All four views get
        // listeners built from the same comment id, topic id, user id (parsed with parseIntSafe),
        // user name and entity, and all share adminDelCallback.
        if (holder.getContext() instanceof BaseActivity) {
            tv_admin_more_op.setOnClickListener(((BaseActivity) holder.getContext()).adminOnClickListenerTxt(entity.getCommentId(),entity.getTopicId(), StringUtils.parseIntSafe(entity.getUserId()), entity.getUserName(), adminDelCallback, entity));
            tv_admin_del_push.setOnClickListener(((BaseActivity) holder.getContext()).adminOnClickListenerTxt(entity.getCommentId(),entity.getTopicId(), StringUtils.parseIntSafe(entity.getUserId()), entity.getUserName(), adminDelCallback, entity));
            tv_admin_del.setOnClickListener(((BaseActivity) holder.getContext()).adminOnClickListenerTxt(entity.getCommentId(),entity.getTopicId(), StringUtils.parseIntSafe(entity.getUserId()), entity.getUserName(), adminDelCallback, entity));
            tv_admin_pass.setOnClickListener(((BaseActivity) holder.getContext()).adminOnClickListenerTxt(entity.getCommentId(),entity.getTopicId(), StringUtils.parseIntSafe(entity.getUserId()), entity.getUserName(), adminDelCallback, entity));
        }
    }

    /*
       后台操作回调
    */
    private AdminDelCallback adminDelCallback = new AdminDelCallback() {
        @Override
        public void onDeleted(Object obj) {
            // Only a CommentDialogEntity payload is removed from the list; null or any other
            // object is ignored.
            if(null != obj && obj instanceof CommentDialogEntity){
                CommentDialogEntity param = (CommentDialogEntity)obj;
                removeItem(param);
            }
        }
    };


    /**
     * Sends a like for the comment id. On a non-null response, the entity's count goes up by one
     * and its flag becomes 1 (for example 4 becomes 5), and then the visible row is rebound to
     * show the change.
     */
    private void praise(final TextView niceTv, final CommentDialogEntity hotCommentEntity) {
        if (hotCommentEntity == null)
            return;
        MHRApiClient.praiseBookComment(hotCommentEntity.getCommentId(), new MHRCallbackListener<PraiseCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String originalJsonString) {
                Logger.debug(originalJsonString);
            }

            @Override
            public void onSuccess(PraiseCommentBean bean) {
                if (bean == null) {
                    return;
                }
                hotCommentEntity.setCommentHots(hotCommentEntity.getCommentHots() + 1);
                hotCommentEntity.setIsPraise(1);
                refreshListItem(TxtCommentDialogAdapter.this, getListView(TxtCommentDialogAdapter.this), hotCommentEntity.getCommentId());
                niceTv.setTag(1);
            }

            @Override
            public void onFailure(HttpException error) {
                // The lock is released before the null check, so a failed request always lets the
                // user tap again.
                niceTv.setTag(1);
                if (error == null) {
                    return;
                }
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onCustomException(String statusCode, String message) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message), ToastUtils.ToastPersonType.FAILURE);
                niceTv.setTag(1);
            }
        });
    }

    /**
     * Mirrors praise: a non-null response lowers the count by one and clears the flag, so a count
     * going from 1 to 0 makes the next bind show the placeholder string.
     */
    private void cancelPraise(final TextView niceTv, final CommentDialogEntity hotCommentEntity) {
        if (hotCommentEntity == null)
            return;
        MHRApiClient.cancelBookCommentPraise(hotCommentEntity.getCommentId(), new MHRCallbackListener<PraiseCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String originalJsonString) {
                Logger.debug(originalJsonString);
            }

            @Override
            public void onSuccess(PraiseCommentBean bean) {
                if (bean == null)
                    return;
                hotCommentEntity.setCommentHots(hotCommentEntity.getCommentHots() - 1);
                hotCommentEntity.setIsPraise(0);
                refreshListItem(TxtCommentDialogAdapter.this, getListView(TxtCommentDialogAdapter.this), hotCommentEntity.getCommentId());
                niceTv.setTag(1);
            }

            @Override
            public void onFailure(HttpException error) {
                niceTv.setTag(1);
                if (error == null) {
                    return;
                }
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onCustomException(String statusCode, String message) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message), ToastUtils.ToastPersonType.FAILURE);
                niceTv.setTag(1);
            }
        });
    }

    /**
     * Refresh a ListView single item at a time
     *
     * @param listView The ListView
     * @param id       comment id of the data item that matches the view to refresh
     */
    private void refreshVisibleItem(ListView listView, int id) {
        if (listView != null) {
            int start = listView.getFirstVisiblePosition();
            int end = listView.getLastVisiblePosition();
            // Only on-screen rows are scanned; rows scrolled out show the updated entity when they
            // are next bound. The child index is i - start because getChildAt counts from the
            // first visible row.
            for (int i = start; i <= end; i++) {
                // Matches by comment id and stops at the first hit, so only one row is redrawn
                // even if several entries share the id.
                if (listView.getItemAtPosition(i) != null && id == ((CommentDialogEntity) listView.getItemAtPosition(i)).getCommentId()) {
                    // Passes the on-screen child as the convert view, so getView rebinds that row
                    // in place instead of refreshing the whole list.
                    getView(i, listView.getChildAt(i - start), listView);
                    break;
                }
            }
        }
    }

    /**
     * Used by the like callbacks to rebind one row; it only forwards to refreshVisibleItem.
     */
    static void refreshListItem(TxtCommentDialogAdapter adapter, ListView listView, int id) {
        adapter.refreshVisibleItem(listView, id);
    }

    static ListView getListView(TxtCommentDialogAdapter adapter) {
        return adapter.listView;
    }

    /**
     * Static entry points that only forward to praise and cancelPraise on the given adapter.
     */
    static void invokePraise(TxtCommentDialogAdapter adapter, TextView niceTv, CommentDialogEntity hotCommentEntity) {
        adapter.praise(niceTv, hotCommentEntity);
    }

    static void invokeCancelPraise(TxtCommentDialogAdapter adapter, TextView niceTv, CommentDialogEntity hotCommentEntity) {
        adapter.cancelPraise(niceTv, hotCommentEntity);
    }

}
