/*
 * Shows a post's replies in a list with pull-to-refresh, loads further pages when the adapter
 * reports the bottom, and sends replies from the input box. The post id comes from the intent in
 * init and is handed to the adapter in initView, so init must run first. loadReplies is the single
 * fetch path and is guarded by isLoading. replyTarget decides whether sendReply answers the post
 * or a comment; readyReply sets it and the focus listener clears it. Likes change the comment
 * entity in place and redraw the list.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.TopicCommentDetailAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.TopicDetailCommentBean;
import com.soltetia.cartoon.common.utils.RealNameUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.CommentInfoEntity;
import com.soltetia.cartoon.entity.TopicDetailCommentEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 帖子的全部评论：帖子详情页“查看更多”进入。可下拉刷新、滑到底部加载更多，
 * 可回复帖子或某条评论，可给评论点赞/取消点赞。
 */
public class CommentTopicActivity extends BaseActivity {

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private ListView mCommentLv;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private EditText mSendContentEt;
    private ImageView mIvSend;
    private FootView mFootView;
    private TopicCommentDetailAdapter mCommentAdapter;

    /** 帖子id */
    private String mPostId;
    /** 当前回复的评论；为 null 时回复帖子本身 */
    private CommentInfoEntity replyTarget;
    /**
     * Set when a request starts and cleared by each of its result callbacks. While it is true
     * loadReplies does nothing, so a refresh and a page load never overlap.
     */
    private boolean isLoading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // May be null; loadReplies then refuses to fetch.
        mPostId = getIntent().getStringExtra("topicDetailAtyId");
    }

    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mCommentLv = findViewById(R.id.lv_comment);
        mSwipeRefreshLayout = findViewById(R.id.srl_comment);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_8);
        mSendContentEt = findViewById(R.id.et_send);
        mIvSend = findViewById(R.id.iv_send);
        findViewById(R.id.iv_facial).setVisibility(View.GONE);
        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_no_commen_title));
        mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));

        mCommentAdapter = new TopicCommentDetailAdapter();
        mCommentAdapter.setActivity(this);
        mCommentAdapter.setTopicId(mPostId);
        mCommentAdapter.setClickListener(commentClickListener);
        mFootView = new FootView(this);
        // The footer shows the loading, failed and no-more states, and its no-more state also
        // stops bottom paging.
        mCommentLv.addFooterView(mFootView);
        mCommentLv.setAdapter(mCommentAdapter);
        // The first load runs here, after all views and the adapter are ready.
        loadReplies(true);
    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReply();
            }
        });
        mSendContentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // An empty box with focus goes back to replying to the post.
                if (hasFocus && StringUtils.isBlank(mSendContentEt.getText().toString())) {
                    resetReplyTarget();
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadReplies(true);
            }
        });
        mCommentAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int position) {
                // A report with position 0 is ignored. Once the footer is in its no-more state, no
                // further pages are requested.
                if (position > 0 && mFootView != null && !mFootView.isNoMore()) {
                    loadReplies(false);
                }
            }
        });
    }

    /**
     * 评论行上的回复、内容、点赞按钮共用的监听；评论对象从按钮的 tag 读取。
     */
    private final View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks on the reply button or on a comment's text start a reply, while the like
            // button toggles by the comment's current isAlreadyZan. The reply views carry the
            // entity under the R.id.tag_detail_comment key and the like button under its plain
            // tag, so the adapter must set the tags that way. Any other tag is ignored.
            int id = v.getId();
            if (id == R.id.tv_comment_reply || id == R.id.tv_comment_content) {
                Object tag = v.getTag(R.id.tag_detail_comment);
                if (tag instanceof CommentInfoEntity) {
                    readyReply((CommentInfoEntity) tag);
                }
            } else if (id == R.id.tv_comment_nice) {
                if (v.getTag() instanceof CommentInfoEntity) {
                    CommentInfoEntity entity = (CommentInfoEntity) v.getTag();
                    if (entity.isAlreadyZan()) {
                        unlikeComment(entity);
                    } else {
                        likeComment(entity);
                    }
                }
            }
        }
    };

    /**
     * 列表分页：lastTime 为最后一条的时间，lastIds 为与它同一时间的评论 id 列表。
     */
    private void loadReplies(final boolean refresh) {
        // This early return also stops the refresh spinner, which a pull-to-refresh has already
        // started.
        if (StringUtils.isBlank(mPostId) || isLoading) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        String lastTime = "";
        String lastIds = "";
        List<CommentInfoEntity> items = mCommentAdapter.getItems();
        // A refresh sends empty cursors. A page load sends the post time of the last row plus the
        // ids of every trailing row that shares that time.
        if (!refresh && items != null && !items.isEmpty()) {
            lastTime = StringUtils.toStringOrEmpty(items.get(items.size() - 1).getPostTime());
            ArrayList<String> ids = new ArrayList<>();
            // Walks back from the end while times match. For example, times [t1, t2, t2] with ids
            // 7, 8, 9 give lastTime t2 and ids 9 then 8, which ArrayList.toString turns into ["9",
            // "8"].
            for (int i = items.size() - 1; i >= 0; i--) {
                if (!lastTime.equals(StringUtils.toStringOrEmpty(items.get(i).getPostTime()))) {
                    break;
                }
                ids.add("\"" + items.get(i).getId() + "\"");
            }
            lastIds = ids.toString();
        }
        isLoading = true;
        mFootView.showLoading();
        MHRApiClient.getRepliesByPost(mPostId, lastTime, lastIds, new MHRCallbackListener<TopicDetailCommentBean>() {
            // Only a refresh uses the cache: it returns the bean stored under the topic comment
            // prefix plus the post id. Later pages return null.
            @Override
            public TopicDetailCommentBean onAsyncPreRequest() {
                // 首页先显示缓存，网络结果回来后再替换
                return refresh ? (TopicDetailCommentBean) readCacheObject(AppConfig.CacheObjectFileName.TOPIC_COMMENT_CACHE_PREFIX + mPostId) : null;
            }

            @Override
            public void onAsyncPreSuccess(TopicDetailCommentBean bean) {
                // Only first pages are written, so the cache holds the latest first page fetched
                // for this post.
                if (refresh) {
                    saveCacheObject(bean, AppConfig.CacheObjectFileName.TOPIC_COMMENT_CACHE_PREFIX + mPostId);
                }
            }

            @Override
            public void onSuccess(TopicDetailCommentBean bean) {
                isLoading = false;
                mSwipeRefreshLayout.setRefreshing(false);
                // A null bean gives a null result, which clears the list on a refresh and leaves
                // it untouched on a page load.
                List<CommentInfoEntity> result = bean == null ? null : new TopicDetailCommentEntity(bean).getResult();
                if (refresh) {
                    mCommentAdapter.replaceItems(result == null ? new ArrayList<CommentInfoEntity>() : result);
                } else if (result != null) {
                    mCommentAdapter.appendItems(result);
                }
                // A missing or empty result puts the footer into its no-more state, which blocks
                // further bottom loads; any rows mark it successful.
                if (result == null || result.isEmpty()) {
                    mFootView.showNoMore();
                } else {
                    mFootView.showSuccess();
                }
            }

            @Override
            public void onFailure(HttpException e) {
                isLoading = false;
                mSwipeRefreshLayout.setRefreshing(false);
                mFootView.showFailed();
                // A null exception still resets the loading state but shows no toast.
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                isLoading = false;
                mSwipeRefreshLayout.setRefreshing(false);
                mFootView.showFailed();
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }

    /**
     * Real-name verification is required before the reply box is armed.
     */
    private void readyReply(CommentInfoEntity item) {
        if (!RealNameUtil.checkRealName(this)) {
            return;
        }
        // Focus first: the focus listener resets the target of an empty box.
        mSendContentEt.requestFocus();
        replyTarget = item;
        // setText changes only the text, not the focus, so it cannot fire the focus listener and
        // undo the target. Any draft in the box is dropped.
        mSendContentEt.setText(null);
        String name = item.getAuthor() == null ? "" : StringUtils.toStringOrEmpty(item.getAuthor().getNickName());
        // The hint is the reply string, a colon and the author's nickname; a missing author leaves
        // nothing after the colon.
        mSendContentEt.setHint(getString(R.string.str_reply) + ":" + name);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        imm.showSoftInput(mSendContentEt, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Goes back to replying to the post itself, with the default hint.
     */
    private void resetReplyTarget() {
        replyTarget = null;
        mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
    }

    /**
     * 回复评论时发给评论 id，否则发给帖子。
     */
    private void sendReply() {
        String content = mSendContentEt.getText().toString();
        // Blank content is rejected before the real-name check, so an unverified user sees the
        // empty-content toast first.
        if (StringUtils.isBlank(content)) {
            ToastUtils.showAppTypedToast(getString(R.string.str_send_post_content_error), ToastUtils.ToastPersonType.NONE);
            return;
        }
        if (!RealNameUtil.checkRealName(this)) {
            return;
        }
        // The parent is the targeted comment's id, or the post id when no comment is targeted.
        String parentId = replyTarget != null ? StringUtils.toStringOrEmpty(replyTarget.getId()) : mPostId;
        // The keyboard closes before the request, whatever its outcome.
        closeSoftKeyword(mSendContentEt);
        MHRApiClient.replyToPost(parentId, content, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> result) {
                // On success the box and the target reset and the first page reloads, so the new
                // reply shows up.
                mSendContentEt.setText(null);
                resetReplyTarget();
                loadReplies(true);
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }

    private void likeComment(final CommentInfoEntity entity) {
        MHRApiClient.likePost(StringUtils.toStringOrEmpty(entity.getId()), new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> result) {
                // A null result counts as not applied, so the count and the flag stay as they
                // were.
                if (result == null) {
                    return;
                }
                // The count and the flag are changed locally instead of refetched, and the list is
                // redrawn to show them.
                entity.setZanTotal(entity.getZanTotal() + 1);
                entity.setAlreadyZan(true);
                mCommentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }

    private void unlikeComment(final CommentInfoEntity entity) {
        MHRApiClient.unlikePost(StringUtils.toStringOrEmpty(entity.getId()), new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> result) {
                if (result == null) {
                    return;
                }
                // Unliking never takes the count below 0, e.g. a count of 0 stays 0.
                entity.setZanTotal(Math.max(0, entity.getZanTotal() - 1));
                entity.setAlreadyZan(false);
                mCommentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }
}
