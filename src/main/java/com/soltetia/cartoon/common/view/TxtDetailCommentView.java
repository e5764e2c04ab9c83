/*
 * Shows a book's comment list and a comment input bar with an emoji panel, and sends new comments
 * or replies. Loading always runs in a chain: the hot-comment request rebuilds the adapter, and
 * its onOver then starts the first page of latest comments, which are appended after it. Ad
 * entries from each response are spliced into these lists. Further pages are keyed by the comment
 * id of the last list entry. A successful post or reply resets the input and reruns the whole
 * chain. The descriptor's position is passed everywhere as the book id, and the input's tags and
 * the replyComment field hold the reply state between a reply click and the send click.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.CircleContentsActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.TxtDetailCommentAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.FacialBean;
import com.soltetia.cartoon.bean.GetDetailCommentBean;
import com.soltetia.cartoon.bean.GetHotCommentBean;
import com.soltetia.cartoon.bean.SendCommentBean;
import com.soltetia.cartoon.common.dialog.LoadingDialog;
import com.soltetia.cartoon.common.factory.FacialDataFactory;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RealNameUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.entity.GetDetailCommentEntity;
import com.soltetia.cartoon.entity.GetHotCommentEntity;
import com.soltetia.cartoon.entity.HotCommentEntity;
import com.soltetia.cartoon.entity.SendCommentEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 详情评论列表及输入框
 */
public class TxtDetailCommentView extends BaseCustomRlView {
    /**
     * List that holds the header, the comment adapter's rows and the footer; its scrolling can be
     * switched through setScrollViewCanScrolling.
     */
    private MyListView listView;
    /**
     * Header inflated once in initViews and attached by shouldRefresh only when the descriptor's
     * count is 1.
     */
    private View headerView;

    /**
     * Comment input; its tag_detail_comment tag marks reply mode and its tag_detail_at tag may
     * hold a map of text replacements applied before sending.
     */
    private EditText etSend;
    /**
     * tvSend's text doubles as a busy flag: while it equals the "sending" string, further send
     * clicks are ignored.
     */
    private TextView tvSend, tvSendBg;
    private ImageView ivSend, ivFacial;
    private FacialView facialView;
    private RelativeLayout rlFacial;
    /**
     * Set only through setDescriptor; while null, getDescriptor hands out throwaway defaults.
     */
    private TxtDetailCommentViewDescriptor descriptor;
    private TxtDetailCommentAdapter adapter;
    /**
     * Footer that shows loading, failure or no-more state; its isLoading flag stops overlapping
     * page requests in loadComments.
     */
    private FootView footView;
    private LoadingDialog loadingDialog;
    /**
     * Comment chosen by startReply; the send click reads its topic id, comment id, user id and
     * user name to build the reply.
     */
    private HotCommentEntity replyComment;

    public TxtDetailCommentView(Context context) {
        super(context);
    }

    public TxtDetailCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TxtDetailCommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 插入广告
     */
    private void insertAdsIntoList(AdEntity ad, ArrayList<HotCommentEntity> comments, boolean isHotComment) {
        // Ads are inserted only when there are positions, ads and comments; otherwise the list is
        // left unchanged.
        if (ad != null && ad.getAdIndexPosition() != null && ad.getAdIndexPosition().length > 0) {
            if (!StringUtils.isListEmpty(ad.getAds()) && !StringUtils.isListEmpty(comments)) {
                // Sorting positions ascending (with ads moved along) is what makes the running
                // offset below correct, since each insert shifts all later items by one.
                sortAdPositions(ad.getAdIndexPosition(), ad.getAds());
                int plusInt = 0;
                // Pairs positions with ads by index, so only as many ads as the shorter of the two
                // arrays are placed.
                for (int i = 0; i < ad.getAdIndexPosition().length; i++) {
                    if (ad.getAds().size() > i) {
                        AdEntity.Ad ad1 = ad.getAds().get(i);
                        HotCommentEntity comment = new HotCommentEntity();
                        comment.setAd(ad1);
                        // 广告条目
                        comment.setViewType(2);
                        comment.setHotComment(isHotComment);
                        comment.setRefreshIfReappear(ad.getRefreshIfReappear());
                        // Positions are 1-based, counted among the original comments, and anything
                        // below 1 is clamped to the top. Example: sorted positions {1,3} with
                        // comments c0..c4 insert the first ad at 0, giving [ad,c0,c1,...], then
                        // the second at 2+1=3, giving [ad,c0,c1,ad,c2,c3,c4].
                        int index = ad.getAdIndexPosition()[i] - 1;
                        if (index < 0) {
                            index = 0;
                        }
                        index = index + plusInt;
                        // An ad whose index would land at or past the end is dropped, so an ad
                        // never becomes the last row; paging relies on the last row being a real
                        // comment with an id.
                        if (index < comments.size()) {
                            comments.add(index, comment);
                        }
                        // The offset grows even when an ad was dropped, which only matters for
                        // later ads, whose indexes then also lie past the end.
                        plusInt++;
                    }
                }
            }
        }
    }

    /**
     * The same listener type is attached to both the emoji button and the send button and branches
     * on the clicked view's id.
     */
    private View.OnClickListener createSendClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_facial:
                        // The emoji panel opens only once the real-name check passes; the click is
                        // recorded only in that case.
                        if (RealNameUtil.checkRealName(context)) {
                            toggleFacial();
                            ClickRecordUtil.recordCommentFacialClick(context);
                        }
                        break;
                    case R.id.iv_send:
                        // Skips the send while a previous request is still running, i.e. while the
                        // label shows the "sending" text.
                        if (!tvSend.getText().toString().equals(StringUtils.toStringOrEmpty(context.getString(R.string.str_d_send_ing)))) {

                            if (!StringUtils.isBlank(etSend.getText().toString())) {
                                String content = etSend.getText().toString();
                                // Switching the label to "sending" here is undone by every
                                // callback of postComment and replyToComment and by their
                                // real-name early returns.
                                tvSend.setText(context.getString(R.string.str_d_send_ing));
                                ((BaseActivity) context).showCircularProgress();
                                ((BaseActivity) context).closeSoftKeyword(etSend);

                                // A non-null tag_detail_comment tag, set by startReply, means the
                                // text is a reply to replyComment rather than a new comment.
                                if (etSend.getTag(R.id.tag_detail_comment) != null) {
                                    if (etSend.getTag(R.id.tag_detail_at) != null) {
                                        // Each key of the mention map is replaced by its value
                                        // everywhere in the text. For example, a map {"@Ann" ->
                                        // "X"} turns "hi @Ann" into "hi X".
                                        HashMap<String, String> map = (HashMap<String, String>) etSend.getTag(R.id.tag_detail_at);
                                        Object[] strings = map.keySet().toArray();
                                        int length = strings.length;
                                        for (int i = 0; i < length; i++) {
                                            content = content.replace(strings[i].toString(), map.get(strings[i]));
                                        }
                                    }
                                    if (adapter != null && replyComment != null) {
                                        // A user id of -1 means no signed-in account, so the guest
                                        // id is sent as the sender; otherwise the nickname is
                                        // used, falling back to the user name when the nickname is
                                        // blank.
                                        if (UserInfoController.getUserId() == -1) {
                                            replyToComment(getDescriptor().getPosition(), replyComment.getTopicId(), replyComment.getCommentId(), StringUtils.toStringOrEmpty(UserInfoController.getGuestId()), replyComment.getUserId(), replyComment.getUserName(), content);
                                        } else {
                                            if (StringUtils.isBlank(UserInfoController.getNickName())) {
                                                replyToComment(getDescriptor().getPosition(), replyComment.getTopicId(), replyComment.getCommentId(), StringUtils.toStringOrEmpty(UserInfoController.getUserName()), replyComment.getUserId(), replyComment.getUserName(), content);

                                            } else {
                                                replyToComment(getDescriptor().getPosition(), replyComment.getTopicId(), replyComment.getCommentId(), StringUtils.toStringOrEmpty(UserInfoController.getNickName()), replyComment.getUserId(), replyComment.getUserName(), content);
                                            }
                                        }
                                    }
                                } else {
                                    // New-comment path: the same mention replacement and
                                    // sender-name choice as for replies, but posted to the book.
                                    if (etSend.getTag(R.id.tag_detail_at) != null) {
                                        HashMap<String, String> map = (HashMap<String, String>) etSend.getTag(R.id.tag_detail_at);
                                        Object[] strings = map.keySet().toArray();
                                        int length = strings.length;
                                        for (int i = 0; i < length; i++) {
                                            content = content.replace(strings[i].toString(), map.get(strings[i]));
                                        }
                                    }
                                    if (UserInfoController.getUserId() == -1) {
                                        postComment(getDescriptor().getPosition(), StringUtils.toStringOrEmpty(UserInfoController.getGuestId()), content);
                                    } else {
                                        if (StringUtils.isBlank(UserInfoController.getNickName())) {
                                            postComment(getDescriptor().getPosition(), StringUtils.toStringOrEmpty(UserInfoController.getUserName()), content);

                                        } else {
                                            postComment(getDescriptor().getPosition(), StringUtils.toStringOrEmpty(UserInfoController.getNickName()), content);
                                        }
                                    }
                                }
                            } else {
                                // Blank or whitespace-only text is not sent and only shows an
                                // error toast.
                                ToastUtils.showAppTypedToast(getResources().getString(R.string.str_send_post_content_error), ToastUtils.ToastPersonType.NONE);
                            }
                        }
                        // Recorded on every send click, including ignored and rejected ones.
                        ClickRecordUtil.recordCommentSendClick(context);
                        break;
                }
            }
        };
    }

    /**
     * 重置输入框
     */
    private void resetInput() {
        // Clearing the reply tag makes the next send a new comment again; the emoji panel is also
        // hidden.
        etSend.setTag(R.id.tag_detail_comment, null);
        etSend.setText(null);
        etSend.setHint(context.getString(R.string.str_c_publish_topic_detail_remakes));
        facialView.setVisibility(GONE);
    }

    /**
     * Replaces the whole list with a title row, the hot comments and their ads, then chains into
     * loadComments for the first page of latest comments. A book id of -1 stops the chain before
     * any request.
     */
    private void loadHotComments(final int bookId, int userId) {
        if (bookId == -1) {
            return;
        }
        MHRApiClient.getBookHotComments(bookId, userId, new MHRCallbackListener<GetHotCommentBean>() {

            @Override
            public void onSuccess(GetHotCommentBean bean) {
                // Any empty, null or failed response clears the list, and the latest comments are
                // still requested afterwards through onOver.
                if (bean != null) {
                    if (StringUtils.isListEmpty(bean.getComments())) {
                        if (adapter != null) {
                            adapter.clearItems();
                        }
                    } else {
                        // Every hot row, including the title, is flagged as hot so the footer can
                        // tell that no latest-comment page has been appended yet.
                        GetHotCommentEntity comment = new GetHotCommentEntity(bean, 0);
                        HotCommentEntity entity = new HotCommentEntity();
                        entity.setHotComment(true);
                        entity.setTitle(context.getString(R.string.str_md_hot_comment));
                        // 标题条目
                        entity.setViewType(1);
                        entity.setHotComment(true);
                        for (HotCommentEntity hotCommentEntity : comment.getComments()) {
                            hotCommentEntity.setHotComment(true);
                            hotCommentEntity.setViewType(0);
                        }

                        AdEntity adBean = new AdEntity(bean.getHotcommentAd());
                        // Ads are inserted before the title is prepended, so ad positions count
                        // only comment rows.
                        insertAdsIntoList(adBean, comment.getComments(), true);

                        comment.getComments().add(0, entity);
                        adapter.clearItems();
                        // The last row, always a comment because ads are never appended at the
                        // end, gets the separator line that closes the hot section.
                        comment.getComments().get(comment.getComments().size() - 1).setShowLine(true);
                        adapter.appendItems(comment.getComments());
                    }
                } else if (adapter != null) {
                    adapter.clearItems();
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMsg) {
                if (adapter != null) {
                    adapter.clearItems();
                }
            }

            @Override
            public void onFailure(HttpException error) {
                if (adapter != null) {
                    adapter.clearItems();
                }
            }

            @Override
            public void onOver() {
                // Runs after success and after failure, so the first page of latest comments
                // (comment id 0, 20 items, position 0) always follows the hot-comment attempt.
                loadComments(bookId, 0, 20, 0);
            }
        });

    }

    /**
     * Appends one page of latest comments after the given comment id; 0 requests the first page
     * and adds the "new comments" title. Nothing happens without a footer or while a request is
     * still loading.
     */
    private void loadComments(final int bookId, int commentId, int maxNum, int positin) {
        if (footView != null) {
            if (footView.isLoading()) {
                return;
            }
            footView.showLoading();
            // The footer stays hidden during a first-page load and is shown while paging further.
            if (commentId <= 0) {
                footView.setVisibility(GONE);
            } else {
                footView.setVisibility(VISIBLE);
            }
            MHRApiClient.getBookComments(bookId, commentId, maxNum, positin, new MHRCallbackListener<GetDetailCommentBean>() {

                @Override
                public void onSuccess(GetDetailCommentBean bean) {
                    if (bean != null && !StringUtils.isListEmpty(bean.getComments())) {
                        GetDetailCommentEntity comment = new GetDetailCommentEntity(bean);
                        HotCommentEntity entity = new HotCommentEntity();
                        entity.setTitle(context.getString(R.string.str_md_new_comment));
                        // 标题条目
                        entity.setViewType(1);
                        for (HotCommentEntity hotCommentEntity : comment.getComments()) {
                            // 评论条目
                            hotCommentEntity.setViewType(0);
                        }
                        AdEntity adBean = new AdEntity(bean.getCommentAd());
                        // Ads in this list are also flagged as hot; since they are never the last
                        // row, this does not affect the paging check on the last row.
                        insertAdsIntoList(adBean, comment.getComments(), true);
                        if (commentId == 0) {
                            comment.getComments().add(0, entity);
                        }
                        // Rows are appended, never replaced, so the hot section loaded earlier
                        // stays on top.
                        adapter.appendItems(comment.getComments());
                        if (footView != null) {
                            footView.showSuccess();
                        }
                    } else {
                        // An empty or null page is treated as the end of the list, and the footer
                        // is made visible to show it.
                        if (footView != null) {
                            footView.showNoMore();
                            footView.setVisibility(VISIBLE);
                        }
                    }
                }

                @Override
                public void onCustomException(String errorCode, String errorMsg) {
                    // Any failure leaves the footer in its failed state, where a click retries
                    // through onFootClick.
                    if (footView != null) {
                        footView.showFailed();
                    }
                }

                @Override
                public void onFailure(HttpException error) {
                    if (footView != null) {
                        footView.showFailed();
                    }
                }
            });
        }
    }

    /**
     * Swaps between the emoji panel and the soft keyboard and switches the icon to match (keyboard
     * icon while the panel is open); any exception is swallowed and leaves the state as it was.
     */
    private void toggleFacial() {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Closing the panel forces the keyboard back up; opening it hides the keyboard first
            // so both do not cover the screen at once.
            if (facialView.getVisibility() == VISIBLE) {
                ivFacial.setImageResource(R.mipmap.icon_c_expression_normal);
                facialView.setVisibility(GONE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                ivFacial.setImageResource(R.mipmap.icon_c_keyboard_normal);
                imm.hideSoftInputFromWindow(etSend.getWindowToken(), 0);
                facialView.setVisibility(VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 重新排序广告Position，并将排序后的广告表中的广告集合重新排序与position集合一一对应
     */
    private void sortAdPositions(int[] adIndexPosition, ArrayList<AdEntity.Ad> ads) {
        // Exchange sort that moves the smallest remaining position into slot i on each pass,
        // swapping ads at the same two indexes so each ad stays paired with its position. Example:
        // positions {5,2,8} with ads {A,B,C} become {2,5,8} with {B,A,C}.
        int end;
        for (int i = 0; i < adIndexPosition.length; i = end) {
            end = i + 1;
            for (int j = end; j < adIndexPosition.length; j++) {
                int temp = adIndexPosition[i];
                int temp2 = adIndexPosition[j];
                if (temp > temp2) {
                    adIndexPosition[i] = temp2;
                    adIndexPosition[j] = temp;
                    // Ads are swapped only when both indexes exist in the ad list, so positions
                    // beyond the ad list are sorted alone.
                    if (i < ads.size() && j < ads.size()) {
                        AdEntity.Ad adTemp = ads.get(i);
                        ads.set(i, ads.get(j));
                        ads.set(j, adTemp);
                    }
                }
            }
        }
    }

    /**
     * 发表评论
     */
    private void postComment(final int bookId, String uid, String content) {
        // If the real-name check fails, the busy state set by the send click is undone before
        // returning, so the user can try again.
        if (!RealNameUtil.checkRealName(context)) {
            ((BaseActivity) context).dismissCircularProgress();
            tvSend.setText(context.getString(R.string.str_d_send));
            return;
        }
        // Sends the comment as the given user name or guest id; every callback path restores the
        // send label and dismisses the progress indicator.
        MHRApiClient.commentBook(bookId, uid, content, new MHRCallbackListener<SendCommentBean>() {
            @Override
            public void onSuccess(SendCommentBean result) {
                ((BaseActivity) context).dismissCircularProgress();

                tvSend.setText(context.getString(R.string.str_d_send));
                if (result != null) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    SendCommentEntity entity = new SendCommentEntity(result);
                    ToastUtils.showAppTypedToast(entity.getMessage(), ToastUtils.ToastPersonType.SUCCEED);
                    // On success the input returns to new-comment mode, and the list is rebuilt
                    // from the hot comments down, so the new comment appears in place.
                    resetInput();
                    loadHotComments(bookId, UserInfoController.getUserId());
                } else {
                    Logger.debug("result is null");

                }
            }

            @Override
            public void onFailure(HttpException error) {
                // A toast is shown only when an error object is present, but the send label is
                // restored in every case.
                if (error != null) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                tvSend.setText(context.getString(R.string.str_d_send));
                ((BaseActivity) context).dismissCircularProgress();
            }


            @Override
            public void onAsyncPreOriginal(String content) {
                Logger.debug(content);
            }

            @Override
            public void onCustomException(String key, String error) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(error), ToastUtils.ToastPersonType.FAILURE);
                tvSend.setText(context.getString(R.string.str_d_send));
                ((BaseActivity) context).dismissCircularProgress();
            }

        });
    }

    /**
     * Hides the soft keyboard for the given field; any failure, such as a missing input service,
     * is ignored.
     */
    public void hideKeyboard(EditText editText) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {

        }

    }

    /**
     * Forces the soft keyboard up for the given field; failures are ignored like in hideKeyboard.
     */
    public void showKeyboard(EditText editText) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {

        }
    }

    /**
     * Same flow as postComment, but sends a reply to one comment of a topic. The reply carries
     * both the sender's name (userId) and the replied-to author's id and name, and ends with the
     * same reset and reload on success.
     */
    public void replyToComment(final int bookId, int topicId, int commnetId, String userId, String topicUserId, String nickName, String content) {

        if (!RealNameUtil.checkRealName(context)) {
            ((BaseActivity) context).dismissCircularProgress();
            tvSend.setText(context.getString(R.string.str_d_send));
            return;
        }
        MHRApiClient.replyMangaComment(bookId, topicId, commnetId, userId, topicUserId, nickName, content, new MHRCallbackListener<SendCommentBean>() {
            @Override
            public void onSuccess(SendCommentBean result) {
                ((BaseActivity) context).dismissCircularProgress();
                tvSend.setText(context.getString(R.string.str_d_send));
                if (result != null) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    SendCommentEntity entity = new SendCommentEntity(result);
                    ToastUtils.showAppTypedToast(entity.getMessage(), ToastUtils.ToastPersonType.SUCCEED);
                    resetInput();
                    loadHotComments(bookId, UserInfoController.getUserId());
                } else {
                    Logger.debug("result is null");
                }
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                tvSend.setText(context.getString(R.string.str_d_send));
                ((BaseActivity) context).dismissCircularProgress();
            }


            @Override
            public void onAsyncPreOriginal(String content) {
                Logger.debug(content);
            }

            @Override
            public void onCustomException(String key, String error) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(error), ToastUtils.ToastPersonType.FAILURE);
                tvSend.setText(context.getString(R.string.str_d_send));
                ((BaseActivity) context).dismissCircularProgress();
            }

        });

    }

    /**
     * Reloads with the account id, while the post and reply paths reload with the user id; the
     * rest of the chain is the same.
     */
    public void reloadHotComments() {
        loadHotComments(getDescriptor().getPosition(), UserInfoController.getAccountId());
    }

    /**
     * Puts the input into reply mode for the given comment and opens the keyboard; it does nothing
     * at all if the real-name check fails.
     */
    public void startReply(HotCommentEntity comment, int position) {
        if (!RealNameUtil.checkRealName(context)) {
            return;
        }
        if (comment != null) {
            replyComment = comment;
            etSend.setFocusable(true);
            etSend.setFocusableInTouchMode(true);
            etSend.requestFocus();
            // Reply mode is entered only when the author has a name; otherwise the hint and tag
            // fall back to new-comment mode, so the send click posts a plain comment. replyComment
            // is set in both cases.
            if (!StringUtils.isBlank(comment.getUserName())) {
                etSend.setText(null);
                etSend.setHint(getResources().getString(R.string.str_reply) + ":" + comment.getUserName());
                etSend.setTag(R.id.tag_detail_comment, comment.getUserName());// 回复内容的标记
            } else { // 回复的用户名为空则不回复
                etSend.setHint(context.getString(R.string.str_c_publish_topic_detail_remakes));
                etSend.setTag(R.id.tag_detail_comment, null);
            }
        }
        ((BaseActivity) context).openSoftKeyword(etSend);// 弹出软键盘
        ClickRecordUtil.recordCommentReplyClick(context);
    }

    @Override
    protected void initViews(final Context context) {
        // Finds the child views, builds the adapter and footer, and wires every listener; none of
        // the other methods work before this has run.
        listView = findViewById(R.id.listview);
        headerView = LayoutInflater.from(context).inflate(R.layout.headview_md_coment, null);
        rlFacial = findViewById(R.id.rl_facial);
        ivFacial = findViewById(R.id.iv_facial);
        tvSendBg = findViewById(R.id.tv_send_bg);
        etSend = findViewById(R.id.et_send);
        ivSend = findViewById(R.id.iv_send);
        tvSend = findViewById(R.id.tv_send);
        facialView = findViewById(R.id.fv_facial);
        // The emoji panel's descriptor is filled with its data before the panel is refreshed, so
        // the panel has entries to show.
        FacialDataFactory.initFacialData(facialView.getDescriptor());
        facialView.shouldRefresh();
        footView = new FootView(context);
        listView.addFooterView(footView);
        adapter = new TxtDetailCommentAdapter();
        listView.setAdapter(adapter);
        adapter.setDelCallback(new TxtDetailCommentAdapter.DelCallback() {
            @Override
            public void onDeleteSuccess() {
                // After a comment is deleted, the whole list is rebuilt from the hot comments
                // down.
                reloadHotComments();
            }

            @Override
            public void onItemClick(HotCommentEntity item, int position) {
                startReply(item, position);
            }
        });
        if (context instanceof BaseActivity) {
            adapter.setActivity((BaseActivity) context);
        }

        headerView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only in the single-count setup, where the header is attached, does a header
                // click open the circle page, using the descriptor's text as the club id.
                if (getDescriptor().getCount() == 1) {
                    if (!StringUtils.isBlank(getDescriptor().getText())) {
                        Intent intent = new Intent(context, CircleContentsActivity.class);
                        intent.putExtra("clubId", getDescriptor().getText());
                        context.startActivity(intent);
                    }
                }
            }
        });
        ivSend.setOnClickListener(createSendClickListener());
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(StringUtils.toStringOrEmpty(context.getString(R.string.str_send_ing)));
        footView.setFootClickCallback(new FootView.FootClickCallback() {
            @Override
            public void onFootClick() {
                // If the last row is a real latest comment, the next page follows its id; if it is
                // still a hot row, no latest page was loaded yet, so loading restarts from the
                // first page.
                if (adapter != null && !StringUtils.isListEmpty(adapter.getItems())) {
                    if (adapter.getItems().size() > 0) {
                        HotCommentEntity lastEntity = adapter.getItem(adapter.getCount() - 1);
                        if (!lastEntity.isHotComment()) {
                            int commentId = lastEntity.getCommentId();
                            if (commentId > 0) {
                                loadComments(getDescriptor().getPosition(), commentId, 20, 0);
                            }
                        } else {
                            loadComments(getDescriptor().getPosition(), 0, 20, 0);
                        }
                    } else {
                        shouldRefresh();
                    }
                }
            }
        });
        // Reaching the list bottom pages only after latest comments exist; unlike a footer click,
        // it never starts the first page.
        adapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int count) {

                if (adapter.getItems().size() > 0) {
                    HotCommentEntity lastEntity = adapter.getItem(adapter.getCount() - 1);
                    if (!lastEntity.isHotComment()) {
                        int commentId = lastEntity.getCommentId();
                        if (commentId > 0) {
                            loadComments(getDescriptor().getPosition(), commentId, 20, 0);
                        }
                    }
                }

            }
        });
        ivFacial.setOnClickListener(createSendClickListener());
        facialView.getDescriptor().setFacialListener(new FacialView.IFacialListener() {

            @Override
            public void onFacialSelected(FacialBean bean) {
                // Inserts the chosen emoji at the cursor; picture emojis become the text "[name]"
                // covered by a 50×50 image span, so the text sent stays the bracketed name.
                Editable editable = etSend.getText();
                int start = etSend.getSelectionStart();

                if (bean.isPic()) {
                    String text = "[" + bean.getName() + "]";
                    SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                    Drawable drawable = getResources().getDrawable(bean.getId());

                    drawable.setBounds(0, 0, 50, 50);
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    ssb.setSpan(imageSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    editable.insert(start, ssb);

                } else {

                    editable.insert(start, bean.getName());
                }
            }
        });
        try {
            // Any touch on the list hides the emoji panel and the keyboard; it returns false so
            // the list still scrolls and handles clicks.
            listView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        facialView.setVisibility(GONE);
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the keyboard using whichever view has focus, and falls back to the
                        // input's window token when nothing is focused.
                        if (((BaseActivity) context).getCurrentFocus() != null) {
                            imm.hideSoftInputFromWindow(((BaseActivity) context).getCurrentFocus().getWindowToken(), 0);
                        } else {
                            imm.hideSoftInputFromWindow(etSend.getWindowToken(), 0);
                        }
                    } catch (Exception e) {

                    }
                    return false;
                }
            });
        } catch (Exception e) {

        }
        etSend.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The real-name prompt is triggered on each touch of the input, while returning
                // false still lets the touch focus the field and place the cursor.
                RealNameUtil.checkRealName(context);
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_md_tabview3;
    }

    @Override
    public boolean shouldRefresh() {
        // Removing first keeps the header attached at most once, however often a refresh runs.
        if (getDescriptor().getCount() == 1) {
            // The header is removed first so it is added only once while count is 1.
            listView.removeHeaderView(headerView);
            listView.addHeaderView(headerView);
        }
        // Loads only when the list is empty, so a refresh keeps already loaded pages; always
        // returns false.
        if (adapter.getCount() == 0) {
            loadHotComments(getDescriptor().getPosition(), UserInfoController.getAccountId());
        }
        listView.setmIOnTopListener(getDescriptor().getOnTopListener());
        return false;
    }

    @Override
    public TxtDetailCommentViewDescriptor getDescriptor() {
        // With no descriptor set, each call returns a fresh default descriptor that is not stored,
        // so values set on it are lost.
        return this.descriptor == null ? new TxtDetailCommentViewDescriptor() : this.descriptor;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // The cast throws ClassCastException for any descriptor that is not a
        // TxtDetailCommentViewDescriptor.
        this.descriptor = (TxtDetailCommentViewDescriptor) descriptor;

    }

    /**
     * 设置ScrollView是否可以滑动
     *
     * @param canScrolling
     */
    public void setScrollViewCanScrolling(boolean canScrolling) {
        // Safe to call before initViews; the call is then ignored.
        if (listView != null) {
            listView.setCanScroll(canScrolling);
        }
    }
}
