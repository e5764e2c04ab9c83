/*
 * Shows the comment tab of a manga detail page. It loads comments 20 at a time into a list with a
 * loading footer, inserts ads into each fetched page, and lets the user post a new comment or
 * reply to an existing one, with optional facial insertion. Loading runs from shouldRefresh,
 * reloadComments, footer clicks and the adapter's bottom listener into loadComments, whose
 * callback drops hidden entries, inserts ads and fills the adapter. Sending goes through one
 * shared click listener, which picks a reply or a new comment by a tag on the input, then calls
 * sendReplyComment or postTopicComment. Both reset the input and reload from the first page on
 * success.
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
import com.soltetia.cartoon.adapter.MangaDetailCommentAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.FacialBean;
import com.soltetia.cartoon.bean.GetDetailCommentBean;
import com.soltetia.cartoon.bean.SendCommentBean;
import com.soltetia.cartoon.bean.event.CartoonChapterCommentEventBean;
import com.soltetia.cartoon.common.dialog.LoadingDialog;
import com.soltetia.cartoon.common.factory.FacialDataFactory;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RealNameUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.entity.GetDetailCommentEntity;
import com.soltetia.cartoon.entity.HotCommentEntity;
import com.soltetia.cartoon.entity.SendCommentEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.statistics.HttpAgent;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds the view state for one comment tab. The descriptor passed in from outside supplies the tab
 * index, which is sent as the manga id in every request, plus the position, subtitle, title and
 * scroll listener.
 */
public class MangaDetailCommentView extends BaseCustomRlView {

    private RelativeLayout facialContainer;
    private ImageView facialButton;
    private TextView sendBackground;
    /**
     * Carries two view tags: tag_detail_comment holds the reply target's user name and marks reply
     * mode, and tag_detail_at holds a map of text replacements applied before sending.
     */
    private EditText commentInput;
    private ImageView sendButton;
    /**
     * Its text also serves as the sending flag: the click listener ignores send taps while it
     * shows the "sending" string, and every callback of both send requests sets it back to the
     * "send" string.
     */
    private TextView sendLabel;
    private FacialView facialView;
    private MyListView commentList;
    private MangaDetailCommentAdapter adapter;
    /**
     * Stays null until setDescriptor is called.
     */
    private MangaDetailCommentViewDescriptor descriptor;
    /**
     * Also acts as the load lock, because loadComments returns early while the footer reports a
     * load in progress.
     */
    private FootView footView;
    private View headView;
    /**
     * Remembered by replyToComment and read when a reply is sent; resetInput clears the reply tag
     * but leaves this field as it is.
     */
    private HotCommentEntity replyTarget;
    /**
     * Built in initViews; the send callbacks dismiss it only if it is currently showing.
     */
    private LoadingDialog loadingDialog;

    public MangaDetailCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MangaDetailCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MangaDetailCommentView(Context context) {
        super(context);
    }

    @Override
    public MangaDetailCommentViewDescriptor getDescriptor() {
        // Without a stored descriptor, each call returns a new default instance, so nothing set on
        // the returned object is kept between calls.
        if (descriptor != null) {
            return descriptor;
        }
        return new MangaDetailCommentViewDescriptor();
    }

    @Override
    public boolean shouldRefresh() {
        // Only position 1 gets the header. Removing it before adding it stops a second copy from
        // appearing when shouldRefresh runs more than once.
        if (getDescriptor().getPosition() == 1) {
            commentList.removeHeaderView(headView);
            commentList.addHeaderView(headView);
        }

        if (adapter != null) {
            //adapter中传进去ID
            adapter.setMangaId(getDescriptor().getTabIndex());
        }
        // Fetches the first page only while the list is empty, so later refreshes keep the
        // comments already loaded and any paging position.
        if (adapter.getCount() == 0) {
            reloadComments();
        }

        //ListView上滑下滑监听接口
        commentList.setmIOnTopListener(getDescriptor().getTopListener());
        // Always returns false, after refreshing the header, the manga id and the scroll listener
        // as needed.
        return false;
    }

    @Override
    public void setDescriptor(
        BaseDescriptor descriptor) {
        // The cast throws ClassCastException if a descriptor of another type is passed in.
        this.descriptor = ((MangaDetailCommentViewDescriptor) descriptor);
    }

    /**
     * Any exception from the input method service is swallowed, so a missing service or window
     * token leaves the keyboard as it was.
     */
    public void hideKeyboard(EditText editText) {
        try {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    public void showKeyboard(EditText editText) {
        try {
            InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED asks for the keyboard even when the user has not interacted with the
            // field.
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {

        }
    }

    public void sendReplyComment(int mangaId, int topicId, int commentId,
                                 String userId, String reCommentUserId, String reCommentUserName,
                                 String content) {
        // When the real-name check fails, this undoes the sending state the click listener set up
        // before calling here: it hides the progress indicator and restores the send label.
        if (!RealNameUtil.checkRealName(context)) {
            ((BaseActivity) context).dismissCircularProgress();
            sendLabel.setText(context.getString(R.string.str_d_send));
            return;
        }
        /*回复评论请求*/
        MHRCallbackListener ra = new MHRCallbackListener<SendCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String originalStr) {
                Logger.debug(originalStr);
            }

            @Override
            public void onCustomException(String retCode, String retMessage) {
                // A server-side error code: the dialog is closed, the server message is shown as a
                // failure toast (empty if null), and the sending state is released so the user can
                // tap send again.
                if ((loadingDialog != null) && (loadingDialog.isShowing())) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(retMessage),
                    ToastUtils.ToastPersonType.FAILURE);
                sendLabel.setText(context.getString(R.string.str_d_send));
                ((BaseActivity) context).dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException error) {
                // A null error skips the toast and dialog handling, but the label and progress are
                // still reset below.
                if (error != null) {
                    if ((loadingDialog != null) && (loadingDialog.isShowing())) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.showAppTypedToast(
                        StringUtils.toStringOrEmpty(error.getErrorMessage()),
                        ToastUtils.ToastPersonType.FAILURE);
                }
                sendLabel.setText(context.getString(R.string.str_d_send));

                ((BaseActivity) context).dismissCircularProgress();
            }

            @Override
            public void onSuccess(SendCommentBean result) {
                ((BaseActivity) context).dismissCircularProgress();
                // The label is reset before the null check, so even a null result re-enables
                // sending.
                sendLabel.setText(context.getString(R.string.str_d_send));

                if (result != null) {
                    if ((loadingDialog != null) && (loadingDialog.isShowing())) {
                        loadingDialog.dismiss();
                    }
                    SendCommentEntity sendResult = new SendCommentEntity(result);
                    ToastUtils.showAppTypedToast(sendResult.getMessage(),
                        ToastUtils.ToastPersonType.SUCCEED);
                    // Order matters here. Resetting first clears the reply tag, so the next send
                    // is a new comment. Reporting then reads the descriptor title, and reloading
                    // replaces the list with the first page, which includes the new reply.
                    resetInput();
                    reportCommentEvent();

                    //回复话题刷新
                    reloadComments();
                } else {
                    Logger.debug("result is null");
                }
            }
        };
        // All seven values go to the request unchanged; the callback above handles the response.
        MHRApiClient.replyMangaComment(mangaId,
            topicId,
            commentId,
            userId,
            reCommentUserId,
            reCommentUserName,
            content, ra);
    }

    /**
     * A comment id of 0 requests the first page, and loadComments clears the adapter before
     * appending when the id is 0, so this replaces the list rather than extending it.
     */
    public void reloadComments() {
        //刷新评论数据
        loadComments(getDescriptor().getTabIndex(), 0, 20, 0);
    }

    public void replyToComment(HotCommentEntity entity, int position) {
        // Without real-name verification nothing changes: no target is stored and no keyboard
        // opens.
        if (!RealNameUtil.checkRealName(context)) {
            return;
        }
        if (entity != null) {
            replyTarget = entity;
            commentInput.setFocusable(true);
            commentInput.setFocusableInTouchMode(true);
            commentInput.requestFocus();

            // With a user name, the text is cleared, the hint reads the reply string plus ":" plus
            // the name (for example "<reply>:Ann"), and the tag is set so the sender treats the
            // next send as a reply. Without a name, the tag is cleared, so the send posts a plain
            // comment even though replyTarget was updated.
            if (!StringUtils.isBlank(entity.getUserName())) {
                commentInput.setText(null);
                commentInput
                    .setHint(getResources().getString(R.string.str_reply) + ":"
                        + entity.getUserName());
                commentInput.setTag(R.id.tag_detail_comment, entity.getUserName());
            } else {
                commentInput
                    .setHint(context.getString(R.string.str_c_publish_topic_detail_remakes));
                commentInput.setTag(R.id.tag_detail_comment, null);
            }
        }
        ((BaseActivity) context).openSoftKeyword(commentInput);
        ClickRecordUtil.recordReplyClick(context);
    }

    @Override
    protected void initViews(Context context) {

        commentList = ((MyListView) findViewById(R.id.listview));
        // Inflated without a parent; shouldRefresh attaches it to the list only on position 1.
        headView = LayoutInflater
            .from(context).inflate(R.layout.headview_md_coment, null);//头部布局

        facialContainer = ((RelativeLayout) findViewById(R.id.rl_facial));
        facialButton = ((ImageView) findViewById(R.id.iv_facial));
        sendBackground = ((TextView) findViewById(R.id.tv_send_bg));
        commentInput = ((EditText) findViewById(R.id.et_send));
        sendButton = ((ImageView) findViewById(R.id.iv_send));
        sendLabel = ((TextView) findViewById(R.id.tv_send));
        facialView = ((FacialView) findViewById(R.id.fv_facial));
        // The facial data must be filled into the panel's descriptor before shouldRefresh renders
        // it.
        FacialDataFactory.initDescriptor(facialView.getDescriptor());
        facialView.shouldRefresh();

        // The footer is added before setAdapter, which older ListView versions require for footers
        // to show.
        footView = new FootView(context);
        commentList.addFooterView(footView);
        adapter = new MangaDetailCommentAdapter();

        //列表adapter监听
        commentList.setAdapter(adapter);
        // A successful delete reloads the first page, so deleted rows and their shifted paging ids
        // are not kept. A row tap starts a reply to that comment.
        adapter.setDelCallback(new MangaDetailCommentAdapter.DelCallback() {
            @Override
            public void onDeleteSuccess() {
                reloadComments();
            }

            @Override
            public void onItemClick(HotCommentEntity entity, int position) {
                replyToComment(entity, position);
            }
        });

        if (context instanceof BaseActivity) {
            adapter.setActivity((BaseActivity) context);
        }
        //头部布局点击
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the club screen only on position 1 with a non-blank subtitle, which is
                // passed as the "clubId" extra.
                if (getDescriptor().getPosition() == 1 && !StringUtils.isBlank(getDescriptor().getSubtitle())) {
                    //跳转到俱乐部
                    Intent intent = new Intent(context, CircleContentsActivity.class);
                    intent.putExtra("clubId", getDescriptor().getSubtitle());
                    context.startActivity(intent);
                }
            }
        });
        //评论发送
        sendButton.setOnClickListener(createSendClickListener());
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(StringUtils.toStringOrEmpty(context.getString(R.string.str_send_ing)));
        footView.setFootClickCallback(new FootView.FootClickCallback() {

            //点击FootView加载更多
            @Override
            public void onFootClick() {

                // Footer taps do nothing until at least one item is loaded.
                if (adapter == null || StringUtils.isListEmpty(adapter.getItems())) {
                    return;
                }
                if (adapter.getItems().size() <= 0) {
                    shouldRefresh();
                } else {
                    // insertAds only inserts before an existing element, so the last item of a
                    // page is always a comment and its id can serve as the paging cursor.
                    HotCommentEntity typeData = adapter.getItem(adapter.getCount() - 1);
                    //精彩评论请求加载
                    if (typeData.isHotComment()) {
                        loadComments(getDescriptor().getTabIndex(), 0, 20,
                            0);
                    } else {
                        /*最新评论请求加载*/
                        int commentId = typeData.getCommentId();
                        if (commentId > 0) {
                            loadComments(getDescriptor().getTabIndex(),
                                commentId, 20, 0);
                        }
                    }
                }
            }
        });

        adapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int position) {
                // Reaching the bottom pages only latest-comment lists, using the same last-id
                // cursor as the footer; hot lists load nothing more here.
                if (adapter.getItems().size() <= 0) {
                    return;
                }
                HotCommentEntity typeData = adapter.getItem(adapter.getCount() - 1);
                if (!typeData.isHotComment()) {
                    int commentId = typeData.getCommentId();
                    if (commentId > 0) {
                        loadComments(getDescriptor().getTabIndex(), commentId, 20,
                            0);
                    }
                }
            }
        });

        /*表情弹出切换*/
        facialButton.setOnClickListener(createSendClickListener());
        //选择表情后插入输入框
        facialView.getDescriptor().setFacialListener(new FacialView.IFacialListener() {
            @Override
            public void onFacialSelected(FacialBean pFacialBean) {
                Editable editable = commentInput.getText();
                int start = commentInput.getSelectionStart();
                // A picture entry is inserted at the cursor as the text "[name]", with a 50x50
                // pixel ImageSpan covering the whole token. The field shows the image, but the
                // text that is sent still contains "[name]". A plain entry inserts its name as
                // text.
                if (pFacialBean.isPic()) {
                    String faceName = "[" + pFacialBean.getName() + "]";
                    SpannableStringBuilder span = new SpannableStringBuilder(faceName);
                    Drawable drawable = getResources().getDrawable(pFacialBean.getId());
                    drawable.setBounds(0, 0, 50, 50);
                    ImageSpan imgSpan = new ImageSpan(drawable);
                    span.setSpan(imgSpan, 0, faceName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    editable.insert(start, span);
                } else {
                    editable.insert(start, pFacialBean.getName());
                }
            }
        });
        try {

            // 隐藏键盘
            commentList.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        facialView.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                        BaseActivity ac = ((BaseActivity) context);
                        if (ac.getCurrentFocus() != null) {
                            imm.hideSoftInputFromWindow(
                                ac.getCurrentFocus().getWindowToken(),
                                0);
                        } else {
                            imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
                        }
                    } catch (Exception e) {
                    }
                    return false;
                }
            });
        } catch (Exception e) {
        }

        // Both branches return false, so the EditText always receives the touch; only the
        // real-name check call itself has any effect.
        commentInput.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //实名
                if (!RealNameUtil.checkRealName(context)) {
                    return false;
                }
                return false;
            }
        });

        commentInput.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Clearing focus and then requesting it again gives the field focus afresh
                    // before the keyboard is forced open.
                    commentInput.clearFocus();
                    commentInput.requestFocus();
                    InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(commentInput, InputMethodManager.SHOW_FORCED);
                } catch (Exception e) {
                }
            }
        });
    }

    /*重置输入框*/
    private void resetInput() {
        // Clearing the reply tag switches the next send back to a new comment; the facial panel is
        // hidden as well.
        commentInput.setTag(R.id.tag_detail_comment, null);
        commentInput.setText(null);
        commentInput.setHint(context.getString(R.string.str_c_publish_topic_detail_remakes));
        facialView.setVisibility(View.GONE);
    }

    /**
     * Does nothing before initViews has found the list.
     */
    public void setScrollViewCanScrolling(boolean isCan) {

        if (commentList != null) {
            commentList.setCanScroll(isCan);
        }
    }

    private void loadComments(int mangaId, int commentId, int count, int secordType) {
        // Skips the call while a load is reported as in progress, so the footer, the bottom
        // listener and reloads do not send overlapping requests.
        if ((footView == null) || footView.isLoading()) {
            return;
        }
        footView.showLoading();
        // First-page loads hide the footer and paging loads show it; the callback shows it again
        // when the server returns nothing more.
        if (commentId <= 0) {
            footView.setVisibility(View.GONE);
        } else {
            footView.setVisibility(View.VISIBLE);
        }
        MHRCallbackListener la = new MHRCallbackListener<GetDetailCommentBean>() {

            @Override
            public void onCustomException(String retCode, String retMessage) {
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

            @Override
            public void onSuccess(GetDetailCommentBean bean) {
                // A null bean or an empty comment list means the end: the footer switches to "no
                // more" and stays visible, and the adapter is left unchanged.
                if (bean == null || StringUtils.isListEmpty(bean.getComments())) {
                    if (footView != null) {
                        footView.showNoMore();
                        footView.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                GetDetailCommentEntity result = new GetDetailCommentEntity(bean);
                // The iterator's remove drops entries flagged as black-hidden without a
                // ConcurrentModificationException. Each kept entry gets view type 0, which marks a
                // comment, while insertAds uses 2 for ads.
                for (Iterator<HotCommentEntity> returnList = result.getComments().iterator(); returnList
                    .hasNext(); ) {
                    HotCommentEntity hotCommentEntity = returnList.next();
                    if (hotCommentEntity.isBlackHide()) {
                        returnList.remove();
                    } else {
                        hotCommentEntity.setViewType(0);
                    }
                }
                // If every returned comment was hidden, this page counts as the end, just like an
                // empty response.
                if ((result != null) && (StringUtils.isListEmpty(result.getComments()))) {
                    if (footView != null) {
                        footView.showNoMore();
                        footView.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                //插入广告
                AdEntity adsEntity = new AdEntity(bean.getCommentAd());//包装成广告实体
                // Ads go into the filtered page before it reaches the adapter, so their positions
                // are counted within this page only.
                insertAds(adsEntity, result.getComments(), true);
                // A comment id of 0 means a first-page load, so existing items are replaced; any
                // other id appends to them.
                if (commentId == 0) {
                    adapter.clearItems();
                }
                adapter.appendItems(result.getComments());
                if (footView != null) {
                    footView.showSuccess();
                }
            }
        };
        MHRApiClient.getMangaComments(mangaId, commentId, count, secordType,
            la);
    }

    /*发送按钮和表情按钮点击*/
    private View.OnClickListener createSendClickListener() {
        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_send) {
                    // While the label shows the "sending" string a request is in flight, so the
                    // tap is ignored except for the click record below.
                    if (!sendLabel.getText().toString()
                        .equals(StringUtils.toStringOrEmpty(context
                            .getString(R.string.str_d_send_ing)))) {
                        if (StringUtils.isBlank(commentInput.getText().toString())) {
                            ToastUtils.showAppTypedToast(getResources().getString(
                                R.string.str_send_post_content_error),
                                ToastUtils.ToastPersonType.NONE);
                        } else {

                            // The text is captured before any request starts. The label and
                            // progress indicator then mark the send as in flight until a callback
                            // restores them.
                            String inputContent = commentInput.getText().toString();
                            sendLabel.setText(context.getString(R.string.str_d_send_ing));

                            ((BaseActivity) context).showCircularProgress();
                            ((BaseActivity) context).closeSoftKeyword(commentInput);

                            // A non-null reply tag, set by replyToComment, selects the reply path;
                            // otherwise the text is posted as a new comment.
                            if (commentInput.getTag(R.id.tag_detail_comment) != null) {
                                //如果是回复
                                //替换@内容
                                if (commentInput.getTag(R.id.tag_detail_at) != null) {
                                    HashMap<String, String> value = (HashMap<String, String>) commentInput
                                        .getTag(R.id.tag_detail_at);
                                    Object[] keys = value.keySet().toArray();
                                    for (Object key : keys) {
                                        inputContent = inputContent.replace(key.toString(),
                                            value.get(key));
                                    }
                                }

                                // The reply is sent only when a target was remembered; it uses the
                                // target's topic id, comment id, user id and name.
                                if (adapter != null && replyTarget != null) {
                                    // The sender id is the guest id when the login type is -1, the
                                    // account id when the user id is 0 or below, and the user id
                                    // otherwise.
                                    if (UserInfoController.getLoginType() == -1) {
                                        sendReplyComment(getDescriptor().getTabIndex(),
                                            replyTarget.getTopicId(),//话题ID
                                            replyTarget.getCommentId(),
                                            StringUtils.toStringOrEmpty(UserInfoController.getGuestId()),
                                            replyTarget.getUserId(),
                                            replyTarget.getUserName(),
                                            inputContent);
                                    } else {
                                        if (UserInfoController.getUserId() <= 0) {
                                            sendReplyComment(getDescriptor().getTabIndex(),
                                                replyTarget.getTopicId(),//话题ID
                                                replyTarget.getCommentId(),
                                                StringUtils.toStringOrEmpty(UserInfoController.getAccountId()),
                                                replyTarget.getUserId(),
                                                replyTarget.getUserName(),
                                                inputContent);
                                        } else {
                                            sendReplyComment(getDescriptor().getTabIndex(),
                                                replyTarget.getTopicId(),//话题ID
                                                replyTarget.getCommentId(),
                                                StringUtils.toStringOrEmpty(UserInfoController.getUserId()),
                                                replyTarget.getUserId(),
                                                replyTarget.getUserName(),
                                                inputContent);
                                        }
                                    }
                                }
                            } else {
                                //如果是评论
                                //替换@内容
                                if (commentInput.getTag(R.id.tag_detail_at) != null) {
                                    HashMap<String, String> value = (HashMap<String, String>) commentInput
                                        .getTag(R.id.tag_detail_at);
                                    Object[] keys = value.keySet().toArray();
                                    for (Object key : keys) {
                                        inputContent = inputContent.replace(key.toString(),
                                            value.get(key));
                                    }
                                }

                                // Uses the same sender-id choice as the reply path: guest id, then
                                // account id, then user id.
                                if (UserInfoController.getLoginType() == -1) {
                                    postTopicComment(getDescriptor().getTabIndex(),
                                        StringUtils.toStringOrEmpty(UserInfoController.getGuestId()),
                                        inputContent);//内容
                                } else {
                                    if (UserInfoController.getUserId() <= 0) {
                                        postTopicComment(getDescriptor().getTabIndex(),
                                            StringUtils.toStringOrEmpty(UserInfoController.getAccountId()),
                                            inputContent);
                                    } else {
                                        postTopicComment(getDescriptor().getTabIndex(),
                                            StringUtils.toStringOrEmpty(UserInfoController.getUserId()),
                                            inputContent);
                                    }
                                }
                            }
                        }
                    }
                    // The send tap is recorded even when nothing was sent. The return keeps the
                    // facial branch from running for the send button.
                    ClickRecordUtil.recordSendClick(context);
                    return;
                }
                // The facial panel toggles only for verified users; the tap is recorded only in
                // that case.
                if (id == R.id.iv_facial && RealNameUtil.checkRealName(context)) {//实名认证
                    toggleFacialPanel();
                    ClickRecordUtil.recordFacialClick(context);
                }
            }
        };
    }

    /*切换Panel*/
    private void toggleFacialPanel() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
            // An open panel is closed and the keyboard is toggled back, with the icon returning to
            // the expression image. A closed panel is opened after hiding the keyboard, and the
            // icon switches to the keyboard image so the next tap returns to typing.
            if (facialView.getVisibility() == View.VISIBLE) {
                facialButton.setImageResource(R.mipmap.icon_c_expression_normal);
                facialView.setVisibility(View.GONE);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                facialButton.setImageResource(R.mipmap.icon_c_keyboard_normal);
                inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
                facialView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    //发表评论
    private void postTopicComment(int mangaId, String userId, String content) {
        // Same guard as for replies: without real-name verification, the sending state set by the
        // click listener is released and no request is made.
        if (!RealNameUtil.checkRealName(context)) {
            ((BaseActivity) context).dismissCircularProgress();
            sendLabel.setText(context.getString(R.string.str_d_send));
            return;
        }
        MHRCallbackListener la = new MHRCallbackListener<SendCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String originalStr) {
                Logger.debug(originalStr);
            }

            // On a server-side error, the dialog is closed, the message is shown as a failure
            // toast, and the send button is released.
            @Override
            public void onCustomException(String retCode, String retMessage) {
                if ((loadingDialog != null) && (loadingDialog.isShowing())) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(retMessage),
                    ToastUtils.ToastPersonType.FAILURE);
                sendLabel.setText(context.getString(R.string.str_d_send));

                ((BaseActivity) context).dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException error) {
                // A null error skips the toast, but the sending state is still released below.
                if (error != null) {
                    if ((loadingDialog != null) && (loadingDialog.isShowing())) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.showAppTypedToast(
                        StringUtils.toStringOrEmpty(error.getErrorMessage()),
                        ToastUtils.ToastPersonType.FAILURE);
                }
                sendLabel.setText(context.getString(R.string.str_d_send));

                ((BaseActivity) context).dismissCircularProgress();
            }

            @Override
            public void onSuccess(SendCommentBean result) {
                ((BaseActivity) context).dismissCircularProgress();
                // The label is restored before the null check, so a null result still allows
                // another send.
                sendLabel.setText(context.getString(R.string.str_d_send));

                if (result != null) {
                    if ((loadingDialog != null) && (loadingDialog.isShowing())) {
                        loadingDialog.dismiss();
                    }
                    SendCommentEntity sendResult = new SendCommentEntity(result);
                    ToastUtils.showAppTypedToast(sendResult.getMessage(),
                        ToastUtils.ToastPersonType.SUCCEED);
                    //输入框重置
                    resetInput();
                    reportCommentEvent();//数据埋点
                    reloadComments();//重新加载评论
                } else {
                    Logger.debug("result is null");
                }
            }

        };
        // The sender id was chosen by the click listener; the mangaId here is the descriptor's tab
        // index.
        MHRApiClient.commentManga(mangaId, userId, content, la);
    }

    //评论事件
    private void reportCommentEvent() {

        // Sends the fixed event id 137 with the descriptor title and tab index; the last two
        // fields are left null.
        HttpAgent.trackEvent(137,
            new CartoonChapterCommentEventBean(getDescriptor()
                .getTitle(), getDescriptor()
                .getTabIndex(), null, null));
    }

    private void insertAds(AdEntity ads, ArrayList<HotCommentEntity> data,
                           boolean isHotCommentAd) {
        // Ads are skipped when the ad entity is missing, when it has no positions or no ads, or
        // when the page has no comments to place them among.
        if (ads == null) {
            return;
        }
        if (ads.getAdIndexPosition() == null || ads.getAdIndexPosition().length <= 0) {
            return;
        }
        if (StringUtils.isListEmpty(ads.getAds())) {
            return;
        }
        if (StringUtils.isListEmpty(data)) {
            return;
        }

        // Positions are sorted ascending, with ads swapped in step, so each insertion only shifts
        // the ones that come after it.
        sortAdPositions(ads.getAdIndexPosition(), ads.getAds());

        // Positions are 1-based, and values of 0 or below clamp to the top. adDiff adds the number
        // of ads already handled, and it grows even when an ad is skipped. For example, positions
        // [3,1] with ads [A,B] sort to [1,3] with [B,A]. Over five comments, B goes at index 0,
        // then A at 2+1=3, which gives B,c1,c2,A,c3,c4,c5. Positions beyond the ad count are
        // ignored.
        int adDiff = 0;//插入数据后的位置偏移量
        for (int i = 0; i < ads.getAdIndexPosition().length; i++) {
            if (ads.getAds().size() > i) {
                AdEntity.Ad adData = ads.getAds().get(i);
                HotCommentEntity commentTypeData = new HotCommentEntity();
                commentTypeData.setAd(adData);//广告
                commentTypeData.setViewType(2);//类型：广告
                commentTypeData.setHotComment(isHotCommentAd);
                commentTypeData.setRefreshIfReappear(ads.getRefreshIfReappear());
                int index = ads.getAdIndexPosition()[i] - 1;//插入位置
                index = index >= 0 ? index : 0;
                index += adDiff;
                // An index equal to or past the list size is not inserted, so an ad never becomes
                // the last row, where it would break the last-id paging cursor.
                if (index < data.size()) {
                    data.add(index, commentTypeData);//插入
                }
                adDiff++;
            }
        }
    }

    /**
     * An in-place exchange sort that orders positions ascending. The matching ads are swapped only
     * when both indexes exist in the ad list, so positions beyond the last ad move without a
     * partner.
     */
    private void sortAdPositions(int[] adIndexPosition, ArrayList<AdEntity.Ad> ads) {
        for (int i = 0; i < adIndexPosition.length; i++) {
            for (int j = i + 1; j < adIndexPosition.length; j++) {
                if (adIndexPosition[i] > adIndexPosition[j]) {
                    int pos = adIndexPosition[i];
                    adIndexPosition[i] = adIndexPosition[j];
                    adIndexPosition[j] = pos;
                    if (i < ads.size() && j < ads.size()) {
                        AdEntity.Ad ad = ads.get(i);
                        ads.set(i, ads.get(j));
                        ads.set(j, ad);
                    }
                }
            }
        }
    }
    @Override
    protected int getLayoutId() {
        // The layout provides the list, the input, the send and facial views, and the facial panel
        // that initViews looks up.
        return R.layout.view_md_tabview3;
    }
}
