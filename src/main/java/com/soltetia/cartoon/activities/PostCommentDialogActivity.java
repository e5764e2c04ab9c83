/*
 * Shows the replies under one post or dynamic, and lets the user reply to the post or to a single
 * reply, like or unlike a reply, and report one. initView finds the views and calls initData.
 * initData reads the two intent ids and loads the first page through postGetRepliesBySession.
 * Later pages come from the adapter's bottom listener and the footer tap, and pull-to-refresh
 * reloads from offset 0; the footer's loading and no-more states decide which of these requests
 * actually go out. One shared click listener routes send, like, report and reply taps by view id.
 * The nickname tag on the input box chooses whether newReply targets the selected reply's id or
 * mPostId.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.PostCommentDialogAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.FacialBean;
import com.soltetia.cartoon.bean.TopicDetailCommentBean;
import com.soltetia.cartoon.common.factory.FacialDataFactory;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.report.ReportUtil;
import com.soltetia.cartoon.common.utils.RealNameUtil;
import com.soltetia.cartoon.common.utils.SoftKeyboardUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.AtTextWatcher;
import com.soltetia.cartoon.common.view.FacialView;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.CommentInfoEntity;
import com.soltetia.cartoon.entity.TopicDetailCommentEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 帖子，动态等 评论回复页面
 */
public class PostCommentDialogActivity extends BaseActivity {

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private TextView mSendTv;
    private ListView mCommentLv;
    private FacialView mFacialFv;
    private ImageView mFacialIv;
    private EditText mSendContentEt;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Its view tag also stores the keyboard height the first time replyOnClick runs for a row past
     * position 1. Later calls reuse that stored value.
     */
    private RelativeLayout mTitleRl;
    private FootView mFootView;

    private PostCommentDialogAdapter mPostCommentDialogAdapter;
    /**
     * Set by readyReply and replyOnClick. cleanSetupEt never clears it, so it keeps the last
     * tapped reply. Its id is only used when the input box's tag_detail_comment tag is non-null.
     */
    private CommentInfoEntity mCommentInfoEntity; //准备回复参数

    /**
     * mSessionId selects which replies getRepliesBySession returns and forms part of the cache
     * key. mPostId is the reply target when no reply is selected, and it is also passed to the
     * report call.
     */
    private String mSessionId; // 动态的sessionId
    private String mPostId; // 动态或帖子的id
    /**
     * Holds milliseconds from Calendar. One timestamp is shared by like and unlike on every row,
     * so the one-second window covers all of them together.
     */
    private long lastClickTime = 0; // 点赞防止重复点击

    /**
     * Updated on every keyboard change. replyOnClick reads it only while the title bar has no tag
     * yet.
     */
    private int keyBardHeight = 0; // 键盘显示的高度

    /**
     * The adapter and footer must be created before the first postGetRepliesBySession call,
     * because that method returns at once when mFootView is null.
     */
    protected void initData() {
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mTitleTv.setText(getResources().getString(R.string.str_no_commen_title));
        mPostCommentDialogAdapter = new PostCommentDialogAdapter();
        mFootView = new FootView(this);
        // The footer is added before setAdapter because older ListView versions reject
        // addFooterView after an adapter is set.
        mCommentLv.addFooterView(mFootView);
        mCommentLv.setAdapter(mPostCommentDialogAdapter);
        mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
        // The post id goes to the adapter and becomes the fallback reply target. The session id
        // drives every page request.
        mPostId = getIntent().getStringExtra("topicDetailAtyId");
        mSessionId = getIntent().getStringExtra("strPostSessionId");
        mPostCommentDialogAdapter.setSessionId(mPostId);
        // isShowProgress true marks the initial load. Only this call shows the circular progress
        // and reads and writes the reply cache.
        postGetRepliesBySession(mSessionId, 0, true);
        SoftKeyboardUtil.setOnSoftKeyboardChangeListener(this, new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyboardChanged(int height, boolean visible) {
                keyBardHeight = height;
            }
        });
    }

    @Override
    protected void initView() {
        mTitleRl = findViewById(com.soltetia.cartoon.R.id.rl_title);
        mLeftIv = findViewById(com.soltetia.cartoon.R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mCommentLv = findViewById(R.id.lv_comment);
        mSwipeRefreshLayout = findViewById(R.id.srl_comment);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_8);
        mFacialFv = findViewById(R.id.fv_facial);
        mFacialIv = findViewById(R.id.iv_facial);
        mSendContentEt = findViewById(R.id.et_send);
        mSendTv = findViewById(R.id.tv_send);
        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        initData();
        // Loads the emoticon set into the panel's descriptor. The selection listener is attached
        // separately in initListener.
        FacialDataFactory.fillFacialData(mFacialFv.getDescriptor());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return com.soltetia.cartoon.R.layout.activity_comment_detail;
    }

    /**
     * This method relies on initView having already run. mPostCommentDialogAdapter and mFootView
     * are created in initData, and they are used here without null checks.
     */
    @Override
    protected void initListener() {
        mSendContentEt.setOnClickListener(getOnClickListener());
        mLeftIv.setOnClickListener(getOnClickListener());
        mFacialIv.setOnClickListener(getOnClickListener());
        mSendTv.setOnClickListener(getOnClickListener());
        mFacialFv.getDescriptor().setFacialListener(new FacialView.IFacialListener() {
            @Override
            public void onFacialSelected(FacialBean facial) {
                // The emoticon goes in at the cursor. If nothing is selected, getSelectionStart
                // can return -1.
                Editable edit = mSendContentEt.getText();
                int position = mSendContentEt.getSelectionStart();
                // A picture emoticon is inserted as its bracketed name with an ImageSpan across
                // the whole text. For a name "smile", the box gets the 7 characters "[smile]" but
                // shows the image, so the text that is sent still contains "[smile]".
                if (facial.isPic()) {
                    String str = "[" + facial.getName() + "]";
                    SpannableStringBuilder ssb = new SpannableStringBuilder(str);
                    Drawable drawable = getResources().getDrawable(facial.getId());
                    // The bounds are fixed at 50 by 50 pixels, whatever the screen density.
                    drawable.setBounds(0, 0, 50, 50);
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    ssb.setSpan(imageSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    edit.insert(position, ssb);
                } else {
                    edit.insert(position, facial.getName());
                }
            }
        });
        mFacialFv.shouldRefresh();
        mSendContentEt.addTextChangedListener(new AtTextWatcher(mSendContentEt, this));
        mPostCommentDialogAdapter.setItemClickListener(getOnClickListener());
        // Loads the next page with the current item count as the offset. For example, with 20
        // items loaded the request starts at 20. Nothing is loaded when remainCount is 0 or less.
        mPostCommentDialogAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int remainCount) {
                if (remainCount > 0 && mPostCommentDialogAdapter != null) {
                    postGetRepliesBySession(mSessionId, mPostCommentDialogAdapter.getItems().size(), false);
                }
            }
        });
        // A refresh restarts from offset 0 without the progress or cache. On success, replaceItems
        // swaps in the first page.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postGetRepliesBySession(mSessionId, 0, false);
            }
        });
        try {
            // Any touch on the list hides the emoticon panel and the keyboard. Returning false
            // lets the list still scroll and receive item clicks.
            mCommentLv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mFacialFv.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                    return false;
                }
            });
        } catch (Exception e) {

        }

        // A row tap starts a reply to that row's entity. The position passed on is the ListView
        // position.
        mCommentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommentInfoEntity commentInfoEntity = (CommentInfoEntity) parent.getAdapter().getItem(position);
                replyOnClick(commentInfoEntity, position);
            }
        });
        if (mFootView != null) {
            // A footer tap loads the page that starts at the current item count, but only while
            // the adapter reports a non-empty list. The postGetRepliesBySession guard then decides
            // whether the request actually runs.
            mFootView.setFootClickCallback(new FootView.FootClickCallback() {
                @Override
                public void onFootClick() {
                    if (mPostCommentDialogAdapter != null && !StringUtils.isEmptyList(mPostCommentDialogAdapter.getItems())) {
                        if (mPostCommentDialogAdapter.getItems().size() <= 0) {
                            postGetRepliesBySession(mSessionId, 0, false);
                        } else {
                            postGetRepliesBySession(mSessionId, mPostCommentDialogAdapter.getItems().size(), false);
                        }
                    }

                }
            });
        }

        // When the box gains focus while empty, it returns to commenting on the post: the
        // reply-target tag and the reply hint are cleared.
        mSendContentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (StringUtils.isEmpty(mSendContentEt.getText().toString())) {
                        cleanSetupEt();
                    }
                }
            }
        });

        // The real-name check runs on every touch of the box. Returning false leaves focus and
        // cursor handling to the EditText.
        mSendContentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                RealNameUtil.checkRealName(PostCommentDialogActivity.this);
                return false;
            }
        });
    }

    /**
     * 准备回复
     */
    private void readyReply(final CommentInfoEntity commentInfoEntity, final int position) {
        // The box gets a non-null tag and a "reply:nickname" hint only when the author has a
        // nickname. That non-null tag is what makes the send handler use mCommentInfoEntity's id.
        // Without a nickname the tag is cleared, so a send goes to mPostId even though
        // mCommentInfoEntity was updated.
        if (commentInfoEntity != null && mSendContentEt != null) {
            mCommentInfoEntity = commentInfoEntity;
            mSendContentEt.setFocusable(true);
            mSendContentEt.setFocusableInTouchMode(true);
            mSendContentEt.requestFocus();
            openSoftKeyword(mSendContentEt);
            if (commentInfoEntity.getAuthor() != null && !StringUtils.isEmpty(commentInfoEntity.getAuthor().getNickName())) {
                // Any draft is discarded only when switching to a named reply.
                mSendContentEt.setText(null);
                mSendContentEt.setHint(getResources().getString(R.string.str_reply) + ":" + StringUtils.nonNull(commentInfoEntity.getAuthor().getNickName()));
                mSendContentEt.setTag(R.id.tag_detail_comment, StringUtils.nonNull(commentInfoEntity.getAuthor().getNickName()));
            } else {
                mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
                mSendContentEt.setTag(R.id.tag_detail_comment, null);
            }
        }
        // Scrolls so the row above the tapped one is first. Positions 0 and 1 are left where they
        // are.
        if (position > 1)
            mCommentLv.setSelection(position - 1);
    }


    /**
     * Builds a new listener on each call. The same dispatch by view id serves the title, the input
     * and send views, and the row views the adapter tags.
     */
    private View.OnClickListener getOnClickListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        PostCommentDialogActivity.this.finish();
                        break;
                    case R.id.iv_facial:
                        if (RealNameUtil.checkRealName(PostCommentDialogActivity.this)) {
                            initFacial();
                        }
                        break;
                    case R.id.tv_send:
                        // The send button's label works as the in-flight flag. While it reads the
                        // sending text, taps are ignored. Every path in newReply puts the send
                        // text back.
                        if (!mSendTv.getText().toString().equals(StringUtils.nonNull(getString(R.string.str_d_send_ing)))) {
                            if (StringUtils.isEmpty(mSendContentEt.getText().toString())) {
                                ToastUtils.show(getResources().getString(R.string.str_send_post_content_error), ToastUtils.ToastPersonType.NONE);
                                return;
                            }
                            String replyString = mSendContentEt.getText().toString();
                            mSendTv.setText(getString(R.string.str_d_send_ing));
                            closeSoftKeyword(mSendContentEt);
                            // A non-null nickname tag means a reply to a reply, which goes to
                            // mCommentInfoEntity's id. A null tag means a comment on mPostId.
                            if (mSendContentEt.getTag(R.id.tag_detail_comment) != null) {
                                if (mSendContentEt.getTag(R.id.tag_detail_at) != null) {
                                    // Each key of the @ map is replaced by its mapped value
                                    // everywhere it occurs in the outgoing text. The cast is
                                    // unchecked, so the tag must hold a map of strings to strings.
                                    HashMap<String, String> atMap = (HashMap) mSendContentEt.getTag(R.id.tag_detail_at);
                                    Object[] keys = atMap.keySet().toArray();
                                    for (Object key : keys) {
                                        replyString = replyString.replace(key.toString(), atMap.get(key));
                                    }
                                }
                                if (mCommentInfoEntity != null) {
                                    newReply(StringUtils.nonNull(mCommentInfoEntity.getId()), replyString);
                                } else {
                                    ToastUtils.showRes(R.string.str_comment_error, ToastUtils.ToastPersonType.NONE);
                                }

                            } else {
                                if (mSendContentEt.getTag(R.id.tag_detail_at) != null) {
                                    HashMap<String, String> atMap = (HashMap) mSendContentEt.getTag(R.id.tag_detail_at);
                                    Object[] keys = atMap.keySet().toArray();
                                    for (Object key : keys) {
                                        replyString = replyString.replace(key.toString(), atMap.get(key));
                                    }
                                }
                                newReply(mPostId, replyString);
                            }
                        }
                        break;
                    // The adapter tags these row views with the entity under tag_detail_comment
                    // and the row index under tag_detail_comment_position. The index tag is
                    // unboxed, so it must be an Integer once the entity tag is present.
                    case R.id.tv_comment_reply:
                    case R.id.tv_comment_content:
                        if (v.getTag(R.id.tag_detail_comment) != null && v.getTag(R.id.tag_detail_comment) instanceof CommentInfoEntity) {
                            final CommentInfoEntity commentInfoEntity = (CommentInfoEntity) v.getTag(R.id.tag_detail_comment);
                            readyReply(commentInfoEntity, (Integer) v.getTag(R.id.tag_detail_comment_position));
                        }
                        break;
                    case R.id.et_send:
                        // Tapping an empty box resets it to commenting on the post and also closes
                        // the emoticon panel.
                        if (StringUtils.isEmpty(mSendContentEt.getText().toString())) {
                            cleanSetupEt();
                            mFacialFv.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.tv_comment_nice:// 点赞
                        if (v.getTag() != null) {
                            CommentInfoEntity commentEntity = (CommentInfoEntity) v.getTag();
                            if (commentEntity != null) {
                                // A tap counts only if more than 1000 ms have passed since the
                                // last accepted one. For example, taps at 10000 ms and 10800 ms:
                                // the second is ignored because 800 is not more than 1000. Ignored
                                // taps do not move lastClickTime.
                                long currentTime = Calendar.getInstance().getTimeInMillis();
                                if (currentTime - lastClickTime > 1 * 1000) {
                                    lastClickTime = currentTime;
                                    // The entity's local isAlreadyZan flag chooses between unlike
                                    // and like.
                                    if (commentEntity.isAlreadyZan()) {
                                        getCommentUnLike(commentEntity);
                                    } else {
                                        getCommentLike(commentEntity);
                                    }
                                }
                            }
                        }
                        break;
                    case R.id.iv_report: // 举报
                        if (v.getTag() != null) {
                            CommentInfoEntity commentEntity = (CommentInfoEntity) v.getTag();
                            if (commentEntity != null) {
                                // Sends the reply author's id and nickname, the literal 2, the
                                // post id, the reply id and its content to the report helper.
                                ReportUtil.reportPost(PostCommentDialogActivity.this, commentEntity.getAuthor().getId()
                                        , commentEntity.getAuthor().getNickName(), 2, mPostId, commentEntity.getId(),
                                        StringUtils.nonNull(commentEntity.getContent()));
                            }
                        }
                        break;
                }
            }
        };
        return listener;
    }

    /**
     * 评论点赞
     *
     * @param commentEntity
     */
    private void getCommentLike(final CommentInfoEntity commentEntity) {
        // Nothing happens without an adapter, because the success path needs it to redraw the row.
        if (mPostCommentDialogAdapter == null) {
            return;
        }
        MHRApiClient.likePost(commentEntity.getId(), new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onCustomException(String resultCode, String msg) {
                ToastUtils.show(StringUtils.nonNull(msg),
                        ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.show(StringUtils.nonNull(e.getErrorMessage()),
                            ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(HashMap<String, String> result) {
                if (result == null) return;
                // The count and flag change only on the local entity, and only for a non-null
                // result. The server's count is not read back. On failure the entity stays
                // unchanged.
                commentEntity.setZanTotal(commentEntity.getZanTotal() + 1);
                commentEntity.setAlreadyZan(true);
                // Redraws just the visible row with this id rather than notifying the whole
                // adapter.
                updateCirclePost(mCommentLv, commentEntity.getId(), mPostCommentDialogAdapter);
            }
        });
    }

    /**
     * 取消点赞
     *
     * @param commentEntity
     */
    private void getCommentUnLike(final CommentInfoEntity commentEntity) {
        if (mPostCommentDialogAdapter == null) {
            return;
        }
        MHRApiClient.unlikePost(commentEntity.getId(), new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onCustomException(String resultCode, String msg) {
                ToastUtils.show(StringUtils.nonNull(msg),
                        ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.show(StringUtils.nonNull(e.getErrorMessage()),
                            ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(HashMap<String, String> result) {
                if (result == null) return;
                // Mirrors the like path: decrement, clear the flag, then redraw the matching
                // visible row.
                commentEntity.setZanTotal(commentEntity.getZanTotal() - 1);
                commentEntity.setAlreadyZan(false);
                updateCirclePost(mCommentLv, commentEntity.getId(), mPostCommentDialogAdapter);
            }
        });
    }

    /**
     * 刷新完成
     */
    private void onRefreshComplete() {
        // Posts to the UI thread, so any request callback can stop the spinner whatever thread it
        // runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * 刷新回复列表
     */
    private void postGetRepliesBySession(final String strPostSessionId, final int request_start, final boolean isShowProgress) {
        // Calls are dropped while a page is loading, or for later pages after the footer shows
        // no-more. A request from 0 still goes through. The spinner is still stopped so
        // it does not hang.
        if (mFootView == null ||
                mFootView.isLoading() || (mFootView.isNoMore() && request_start > 0)) {
            if (mCommentLv != null) {
                onRefreshComplete();
            }
            return;
        }
        // Marking the footer as loading before the request makes repeated calls return early at
        // the guard. They keep returning until showFailed, showNoMore or showSuccess changes the
        // footer's state.
        mFootView.showLoading();
        // A load from offset 0 hides the footer. Later pages show it with its loading state.
        if (request_start <= 0) {
            mFootView.setVisibility(View.GONE);
        } else {
            mFootView.setVisibility(View.VISIBLE);
        }
        MHRApiClient.getRepliesBySession(strPostSessionId, request_start, new MHRCallbackListener<TopicDetailCommentBean>() {
            @Override
            public void onCustomException(String resultCode, String msg) {
                ToastUtils.show(msg, ToastUtils.ToastPersonType.FAILURE);
                if (mFootView != null) {
                    mFootView.showFailed();
                }
                if (mCommentLv != null) {
                    onRefreshComplete();
                }
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException e) {
                if (mFootView != null) {
                    mFootView.showFailed();
                }
                if (e != null) {
                    ToastUtils.show(StringUtils.nonNull(e.getErrorMessage()),
                            ToastUtils.ToastPersonType.FAILURE);
                }
                if (mCommentLv != null) {
                    onRefreshComplete();
                }
                dismissCircularProgress();
            }

            @Override
            public void onPreExecute() {
                // The circular progress appears only on the first-page load that asked for it,
                // which is the one started from initData.
                if (request_start <= 0 && isShowProgress) {
                    showCircularProgress();
                }
            }

            @Override
            public TopicDetailCommentBean onAsyncPreRequest() {
                if (isShowProgress) {
                    return (TopicDetailCommentBean) readCacheObject("postCommentDialogActivity_" + strPostSessionId);
                }
                return null;
            }

            @Override
            public void onAsyncPreSuccess(TopicDetailCommentBean result) {
                if (isShowProgress) {
                    saveCacheObject(result, "postCommentDialogActivity_" + strPostSessionId);
                }
            }

            @Override
            public void onSuccess(TopicDetailCommentBean objResult) {
                dismissCircularProgress();
                // A null bean only stops the refresh spinner. The footer and the list are left as
                // they are.
                if (objResult == null) {
                    if (mCommentLv != null) {
                        onRefreshComplete();
                    }
                } else {
                    // A null or empty result list marks the footer as no-more. The guard at the
                    // top still lets a later offset-0 request through, so a refresh can run again.
                    TopicDetailCommentEntity postData = new TopicDetailCommentEntity(objResult);
                    if (postData.getResult() == null) {
                        if (mFootView != null) {
                            mFootView.showNoMore();
                            mFootView.setVisibility(View.VISIBLE);
                        }
                        if (mCommentLv != null) {
                            onRefreshComplete();
                        }
                    } else {
                        if (postData.getResult().size() <= 0) {
                            if (mFootView != null) {
                                mFootView.showNoMore();
                                mFootView.setVisibility(View.VISIBLE);
                            }
                            if (mCommentLv != null) {
                                onRefreshComplete();
                            }
                        } else {
                            // Offset 0 replaces the items and any other offset appends. For
                            // example, refreshing after 40 items were loaded leaves only the first
                            // page in the list.
                            if (request_start <= 0) {
                                mPostCommentDialogAdapter.replaceItems(postData.getResult());
                            } else {
                                mPostCommentDialogAdapter.appendItems(postData.getResult());
                            }
                            mFootView.showSuccess();
                            mFootView.setVisibility(View.VISIBLE);
                            if (mCommentLv != null) {
                                onRefreshComplete();
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * 回复
     *
     * @param parentPostSessionId
     * @param commentContent
     */
    private void newReply(String parentPostSessionId, final String commentContent) {
        // Empty content or an empty target, and a failed real-name check, both reset the send
        // label before returning. The click handler had already switched it to the sending text.
        if (StringUtils.isEmpty(commentContent) || StringUtils.isEmpty(parentPostSessionId)) {
            ToastUtils.show(getString(R.string.str_topic_comment_no_content), ToastUtils.ToastPersonType.NONE);
            mSendTv.setText(getString(R.string.str_d_send));
            return;
        } else {
            if (!RealNameUtil.checkRealName(PostCommentDialogActivity.this)) {
                mSendTv.setText(getString(R.string.str_d_send));
                return;
            } else {
                MHRApiClient.replyToPost(parentPostSessionId, commentContent, new MHRCallbackListener<HashMap<String, String>>() {
                    @Override
                    public void onCustomException(String resultCode, String msg) {
                        ToastUtils.show(StringUtils.nonNull(msg),
                                ToastUtils.ToastPersonType.FAILURE);
                        mSendTv.setText(getString(R.string.str_d_send));
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        if (e != null) {
                            ToastUtils.show(StringUtils.nonNull(e.getErrorMessage()),
                                    ToastUtils.ToastPersonType.FAILURE);
                        }
                        mSendTv.setText(getString(R.string.str_d_send));
                    }

                    @Override
                    public void onSuccess(HashMap<String, String> result) {
                        // The label is restored on every outcome. Only a non-null result shows the
                        // server's "message" and resets the box to commenting on the post.
                        mSendTv.setText(getString(R.string.str_d_send));
                        if (result != null) {
                            ToastUtils.show(StringUtils.nonNull(result.get("message")),
                                    ToastUtils.ToastPersonType.SUCCEED);
                            cleanSetupEt();
                        }
                    }
                });
            }
        }
    }


    /**
     * Chooses how the keyboard and the list move before focusing the box. For positions 0 and 1 it
     * uses ADJUST_RESIZE and subtracts 1, so setSelectionFromTop(position + 1, 0) selects the
     * tapped row at the top. For later rows it uses ADJUST_PAN and an offset built from the screen
     * height, the status bar, twice the title height minus 14dp, and the keyboard height cached on
     * first use. For example, 1920 - 60 - (240 - 42) - 800 = 862, so the row after the tapped one
     * is placed 862 px down and the tapped row sits just above it.
     */
    public void replyOnClick(CommentInfoEntity commentEntity, int position) {
        if (!RealNameUtil.checkRealName(PostCommentDialogActivity.this)) {
            return;
        }
        int topMargin = 0;
        if (position <= 1) {
            topMargin = 0;
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            position = position - 1;
        } else {
            if (mTitleRl.getTag() == null) {
                // The keyboard height is saved only once. If the keyboard has not appeared yet,
                // keyBardHeight is 0, so 0 is cached and used for every later offset.
                mTitleRl.setTag(keyBardHeight);
            }
            topMargin = ManhuarenApplication.getScreenHeight() - ReadUtil.getStatusBarHeight(this) - (mTitleRl.getLayoutParams().height * 2 - ManhuarenApplication.dipConvertPx(14)) - Integer.parseInt(mTitleRl.getTag().toString());
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        if (commentEntity != null) {
            mCommentInfoEntity = commentEntity;
            mSendContentEt.setFocusable(true);
            mSendContentEt.setFocusableInTouchMode(true);
            mSendContentEt.requestFocus();
            if (commentEntity.getAuthor() != null) {
                if (!StringUtils.isEmpty(commentEntity.getAuthor().getNickName())) {
                    mSendContentEt.setText(null);
                    mSendContentEt.setHint(getResources().getString(R.string.str_reply) + ":" + commentEntity.getAuthor().getNickName());
                    mSendContentEt.setTag(R.id.tag_detail_comment, commentEntity.getAuthor().getNickName());
                } else {
                    mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
                    mSendContentEt.setTag(R.id.tag_detail_comment, null);
                }
            }
        }
        // position + 1 is the row after the tapped one, except in the first branch, where position
        // was already reduced by one.
        mCommentLv.setSelectionFromTop(position + 1, topMargin);
        openSoftKeyword(mSendContentEt);
    }

    /**
     * 根据当前可显示的item动态获取数据并更新
     *
     * @param commentLv
     * @param commentSessionId
     * @param adapter
     */
    private void updateCirclePost(ListView commentLv, String commentSessionId,
                                  PostCommentDialogAdapter adapter) {
        // Scans only the visible rows for the first entity whose id matches. It rebinds that row
        // by passing its existing child view to getView. index cannot be negative here, because
        // the loop starts at the first visible position.
        if (commentLv != null) {
            int start = commentLv.getFirstVisiblePosition();
            int end = commentLv.getLastVisiblePosition();
            for (int position = start; position <= end; position++) {
                CommentInfoEntity entity = (CommentInfoEntity) commentLv
                        .getItemAtPosition(position);
                // Rows with no entity are skipped by the null check. The given id must be
                // non-null, because equals is called on it.
                if (entity != null && commentSessionId.equals(entity.getId())) {
                    int index = position - start;
                    if (index >= 0) {
                        View view = commentLv.getChildAt(index);
                        if (adapter != null) {
                            // The returned view is not attached to the list. The change shows only
                            // if the adapter writes into the child view passed to it.
                            adapter.getView(position, view, commentLv);
                        }
                        break;
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Switches between the emoticon panel and the keyboard. The icon shows what the next tap will
     * bring up: the expression icon while the keyboard is in use, the keyboard icon while the
     * panel is open.
     */
    private void initFacial() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mFacialFv.getVisibility() == View.VISIBLE) {
                mFacialIv.setImageResource(R.mipmap.icon_c_expression_normal);
                mFacialFv.setVisibility(View.GONE);
                // Closing the panel toggles the keyboard back on so the user can keep typing.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                mFacialIv.setImageResource(R.mipmap.icon_c_keyboard_normal);
                imm.hideSoftInputFromWindow(mSendContentEt.getWindowToken(), 0);
                mFacialFv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Resets the box to commenting on the post. A null tag makes the next send target mPostId,
     * while mCommentInfoEntity itself is left as it was.
     */
    private void cleanSetupEt() {
        mSendContentEt.setTag(R.id.tag_detail_comment, null);
        mSendContentEt.setText(null);
        mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
        mFacialFv.setVisibility(View.GONE);
    }
}
