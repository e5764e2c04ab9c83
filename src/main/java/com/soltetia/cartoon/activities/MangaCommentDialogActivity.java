/*
 * Shows one comment thread as a paged list with a composer under it that posts either a new
 * comment or a reply to a tapped comment. initView binds the views and calls initData, which
 * builds the adapter, reads the ids from the intent and loads the first page. initListener uses
 * the adapter and footer that initData creates, so it must run after initView. Pages go through
 * getMangaCommentDialog, which checks the footer's loading state, and then through requestComments
 * and CommentPage, which replace or append items. Reply mode is held in tags on the edit field and
 * in hotCommentEntity, which replyOnClick sets and the send button reads.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.soltetia.cartoon.adapter.MangaCommentDialogAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.FacialBean;
import com.soltetia.cartoon.bean.GetCommentDialogBean;
import com.soltetia.cartoon.bean.SendCommentBean;
import com.soltetia.cartoon.common.factory.FacialDataFactory;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RealNameUtil;
import com.soltetia.cartoon.common.utils.SoftKeyboardUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.AtTextWatcher;
import com.soltetia.cartoon.common.view.FacialView;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.CommentTarget;
import com.soltetia.cartoon.entity.GetCommentDialogEntity;
import com.soltetia.cartoon.entity.SendCommentEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

/**
 * 评论对话框
 * <p>
 * Also the base of the other comment lists (a novel's comment thread, a chapter's comments of a manga or a
 * novel): they differ only in the item type E, the adapter, the extras and the requests, given by the
 * protected hooks below (createAdapter, readExtras, requestComments, requestPost, requestReply).
 */
public class MangaCommentDialogActivity<E extends CommentTarget> extends BaseActivity {
    /**
     * 标题
     */
    private RelativeLayout mTitleRl;

    /**
     * 返回
     */
    private ImageView mLeftIv;

    /**
     * 标题名称
     */
    private TextView mTitleTv;

    /**
     * 评论列表
     */
    protected ListView mCommentLv;

    /**
     * 下拉刷新
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * 表情面板
     */
    private FacialView mFacialFv;
    /**
     * 表情图标
     */
    private ImageView mFacialIv;
    /**
     * 编辑框
     */
    private EditText mSendContentEt;
    /**
     * 发送
     */
    private ImageView mIvSend;
    /**
     * 漫画评论对话框适配器
     */
    protected AdapterBase<E> mMangaCommentDialogAdapter;

    /**
     * 查询条数
     */
    protected int limit = 20;

    /**
     * 漫画id
     */
    protected int mMangaId;

    /**
     * 漫画主题/话题id
     */
    protected int mMangaTopicId;

    /**
     * 漫画评论id
     */
    protected int mMangaCommentId;

    /**
     * 上一次点击的对象
     */
    private E hotCommentEntity;

    /**
     * 底部加载视图
     */
    private FootView mFootView;

    /**
     * 键盘的高度
     */
    private int keyBardHeight = 0;

    @Override
    protected void initView() {
        // initData reads mTitleTv, mCommentLv and mSendContentEt, so every findViewById here must
        // run before the call below.
        mTitleRl = findViewById(R.id.rl_title);
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mCommentLv = findViewById(R.id.lv_comment);
        mSwipeRefreshLayout = findViewById(R.id.srl_comment);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_8);
        mFacialFv = findViewById(R.id.fv_facial);
        mFacialIv = findViewById(R.id.iv_facial);
        mSendContentEt = findViewById(R.id.et_send);
        mIvSend = findViewById(R.id.iv_send);

        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        // Builds the adapter and footer and starts the first load. initListener later dereferences
        // both, so this call must come first.
        initData();

        // Fills the emoji panel's descriptor. initListener registers its selection listener on
        // that same descriptor.
        FacialDataFactory.loadFacialData(mFacialFv.getDescriptor());
    }

    /**
     * Each call returns a new listener, but every instance acts the same way and branches on the
     * tapped view's id: back, emoji toggle, send, or a tap on the edit field.
     */
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = view.getId();
                if (i == R.id.iv_left) {
                    finish();
                    return;
                } else if (i == R.id.iv_facial) {
                    // The emoji panel only opens when the real-name check passes.
                    if (RealNameUtil.checkRealName(MangaCommentDialogActivity.this)) {
                        initFacial();
                    }
                    return;
                } else if (i == R.id.iv_send) {
                    // Blank or whitespace-only text shows a toast and sends nothing.
                    if (StringUtils.isBlank(mSendContentEt.getText().toString())) {
                        ToastUtils.showAppTypedToast(getResources().getString(R.string.str_send_post_content_error), ToastUtils.ToastPersonType.NONE);
                        return;
                    }
                    String content = mSendContentEt.getText().toString();
                    closeSoftKeyword(mSendContentEt);

                    // replyOnClick sets tag_detail_comment to the replied user's name, and
                    // cleanSetupEt sets it back to null. So a null tag means a new comment and a
                    // non-null tag means a reply.
                    if (mSendContentEt.getTag(R.id.tag_detail_comment) == null) {
                        // Each key of the @-mention map that appears in the typed text is replaced
                        // by its mapped value before posting. For example, an entry K→V turns
                        // every "K" in the content into "V". The keys are copied into an array
                        // before the loop starts.
                        if (mSendContentEt.getTag(R.id.tag_detail_at) != null) {
                            //@某人 功能
                            HashMap userMap = (HashMap) mSendContentEt.getTag(R.id.tag_detail_at);
                            Object[] keys = userMap.keySet().toArray();
                            for (Object key : keys) {
                                content = content.replace(key.toString(), (CharSequence) userMap.get(key));
                            }
                        }

                        // Picks the sender id. A user id of -1 uses the guest id. Otherwise the
                        // account id is used, or the fallback id when the account id is blank.
                        if (UserInfoController.getUserId() == -1) {
                            postMangaComment(mMangaId, StringUtils.toStringOrEmpty(UserInfoController.getGuestUserId()), content);
                        } else {
                            if (StringUtils.isBlank(UserInfoController.getAccountUserId())) {
                                postMangaComment(mMangaId, StringUtils.toStringOrEmpty(UserInfoController.getFallbackUserId()), content);
                            } else {
                                postMangaComment(mMangaId, StringUtils.toStringOrEmpty(UserInfoController.getAccountUserId()), content);
                            }
                        }
                    } else {
                        if (mSendContentEt.getTag(R.id.tag_detail_at) != null) {
                            //@某人 功能
                            HashMap userMap = (HashMap) mSendContentEt.getTag(R.id.tag_detail_at);
                            Object[] keys = userMap.keySet().toArray();
                            for (Object key : keys) {
                                content = content.replace(key.toString(), (CharSequence) userMap.get(key));
                            }
                        }

                        // A reply needs a target that replyOnClick stored. Without one, the send
                        // tap closes the keyboard and posts nothing. The reply carries the
                        // target's topic id, comment id, user id and user name.
                        if (mMangaCommentDialogAdapter != null && hotCommentEntity != null) {
                            if (UserInfoController.getUserId() == -1) {
                                postReplyComment(mMangaId, hotCommentEntity.getTopicId(), hotCommentEntity.getCommentId(), StringUtils.toStringOrEmpty(UserInfoController.getGuestUserId()),
                                        hotCommentEntity.getUserId(), hotCommentEntity.getUserName(), content);
                            } else {
                                if (StringUtils.isBlank(UserInfoController.getAccountUserId())) {
                                    postReplyComment(mMangaId, hotCommentEntity.getTopicId(), hotCommentEntity.getCommentId(), StringUtils.toStringOrEmpty(UserInfoController.getFallbackUserId()),
                                            hotCommentEntity.getUserId(), hotCommentEntity.getUserName(), content);
                                } else {
                                    postReplyComment(mMangaId, hotCommentEntity.getTopicId(), hotCommentEntity.getCommentId(), StringUtils.toStringOrEmpty(UserInfoController.getAccountUserId()),
                                            hotCommentEntity.getUserId(), hotCommentEntity.getUserName(), content);
                                }
                            }
                        }
                    }
                } else if (i == R.id.et_send) {
                    // Tapping the field while it is blank drops any pending reply target and hides
                    // the emoji panel.
                    if (StringUtils.isBlank(mSendContentEt.getText().toString())) {
                        cleanSetupEt();
                        mFacialFv.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    /**
     * 重置
     */
    private void cleanSetupEt() {
        // Clearing the reply tag puts the composer back into new-comment mode. The @-mention map
        // tag and hotCommentEntity are not touched here.
        mSendContentEt.setTag(R.id.tag_detail_comment, null);
        mSendContentEt.setText(null);
        mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
        mFacialFv.setVisibility(View.GONE);
    }

    /**
     * 初始化表情
     */
    private void initFacial() {
        // Toggles between the emoji panel and the keyboard. If the panel is visible, it is hidden
        // and the keyboard is toggled back. Otherwise the keyboard is hidden and the panel is
        // shown. The icon always shows the mode the next tap will switch to.
        try {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mFacialFv.getVisibility() == View.VISIBLE) {
                mFacialIv.setImageResource(R.mipmap.icon_c_expression_normal);
                mFacialFv.setVisibility(View.GONE);
                mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                mFacialIv.setImageResource(R.mipmap.icon_c_keyboard_normal);
                mInputMethodManager.hideSoftInputFromWindow(mSendContentEt.getWindowToken(), 0);
                mFacialFv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 结束刷新
     */
    private void onRefreshComplete() {
        // runOnUiThread runs the action at once on the UI thread and posts it otherwise. Network
        // callbacks and UI code can both call this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    protected void initData() {
        mTitleTv.setText(getResources().getString(R.string.str_no_commen_title));
        // createAdapter may use mCommentLv, which initView has already bound.
        mMangaCommentDialogAdapter = createAdapter();
        mFootView = new FootView(this);
        // The footer is added before setAdapter, which is the order older ListView versions
        // require. Because of the footer, the list wraps the adapter, so list positions also count
        // the footer row.
        mCommentLv.addFooterView(mFootView);
        mCommentLv.setAdapter(mMangaCommentDialogAdapter);
        mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));

        // The ids must be read before the first load, because the request and its cache key use
        // mMangaCommentId and mMangaTopicId. The first load passes showProgress true, so it reads
        // and writes the cache.
        readExtras();
        getMangaCommentDialog(0, limit, mMangaCommentId, mMangaTopicId, true);

        SoftKeyboardUtil.setOnSoftKeyboardChangeListener(this, new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyboardChanged(int softKeybardHeight, boolean visible) {
                // Only stores the latest keyboard height. replyOnClick copies the first value it
                // finds into the title bar's tag.
                keyBardHeight = softKeybardHeight;
            }
        });
    }

    @Override
    protected void initListener() {
        // Each view gets its own listener instance. Since they all dispatch by view id, sharing
        // one instance would behave the same.
        mSendContentEt.setOnClickListener(getOnClickListener());
        mLeftIv.setOnClickListener(getOnClickListener());
        mFacialIv.setOnClickListener(getOnClickListener());
        mIvSend.setOnClickListener(getOnClickListener());
        mFacialFv.getDescriptor().setFacialListener(new FacialView.IFacialListener() {
            @Override
            public void onFacialSelected(FacialBean data) {
                // The emoji is inserted at the cursor. A picture emoji becomes the text "[name]"
                // covered by a 50×50 px ImageSpan, so the bracketed name is what the field's text,
                // and the post, contains. A non-picture emoji inserts its name as plain text.
                Editable edit = mSendContentEt.getText();// 获取EditText的文字
                int cursor = mSendContentEt.getSelectionStart();// 获取光标所在位置
                if (data.isPic()) {
                    // 是表情图片
                    String text = "[" + data.getName() + "]";
                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    Drawable d = getResources().getDrawable(data.getId());
                    d.setBounds(0, 0, 50, 50);
                    ImageSpan span = new ImageSpan(d);
                    builder.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    edit.insert(cursor, builder);
                } else {
                    edit.insert(cursor, data.getName());
                }
            }
        });
        mFacialFv.shouldRefresh();

        mSendContentEt.addTextChangedListener(new AtTextWatcher(mSendContentEt, this));
        // Infinite scroll. The next page starts after the comment id of the last loaded item, not
        // after an item count. For example, if the last item has comment id 812, the request uses
        // start 812 and limit 20. An id of 0 or less asks for nothing, since start 0 would mean
        // the first page.
        mMangaCommentDialogAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int position) {
                if (position > 0) {
                    if (mMangaCommentDialogAdapter != null) {
                        //漫画评论再回复列表的时候，要用对应漫画评论id
                        int start = mMangaCommentDialogAdapter.getItem(mMangaCommentDialogAdapter.getCount() - 1).getCommentId();
                        if (start > 0) {
                            getMangaCommentDialog(start, limit, mMangaCommentId, mMangaTopicId, false);
                        }
                    }
                }
            }
        });
        // Pull-to-refresh reloads the first page without progress. CommentPage only uses the cache
        // when progress is shown, so this always hits the network.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //漫画评论再回复列表的时候，要用对应漫画评论id
                getMangaCommentDialog(0, limit, mMangaCommentId, mMangaTopicId, false);
            }
        });

        try {
            // Touching the list hides the emoji panel and the keyboard. It returns false, so
            // scrolling and item clicks still get the event.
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
        mCommentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The item comes from the wrapping adapter. For the footer row that item is null,
                // and replyOnClick handles null by only scrolling and opening the keyboard.
                @SuppressWarnings("unchecked")
                E hotCommentEntity = (E) parent.getAdapter().getItem(position);
                replyOnClick(hotCommentEntity, position);
            }
        });
        if (mFootView != null) {
            mFootView.setFootClickCallback(new FootView.FootClickCallback() {
                @Override
                public void onFootClick() {
                    // When the list holds items, a footer tap loads the page after the last item's
                    // comment id, the same as reaching the bottom. With a null or empty list,
                    // nothing is requested.
                    boolean flag = false;
                    if (mMangaCommentDialogAdapter != null) {
                        if (!StringUtils.isListEmpty(mMangaCommentDialogAdapter.getItems())) {
                            if (mMangaCommentDialogAdapter.getItems().size() <= 0) {
                                flag = true;
                            }
                            if (flag) {
                                //评论再回复列表的时候，要用对应漫画评论id
                                getMangaCommentDialog(0, limit, mMangaCommentId, mMangaTopicId, false);
                            } else {
                                //漫画评论再回复列表的时候，要用对应漫画评论id
                                int start = mMangaCommentDialogAdapter.getItem(mMangaCommentDialogAdapter.getCount() - 1).getCommentId();
                                if (start > 0) {
                                    //漫画评论再回复列表的时候，要用对应漫画评论id
                                    getMangaCommentDialog(start, limit, mMangaCommentId, mMangaTopicId, false);
                                }
                            }
                        }
                    }
                }
            });
        }
        // Focusing a blank field resets it to new-comment mode, dropping a reply target whose text
        // was never typed.
        mSendContentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (StringUtils.isBlank(mSendContentEt.getText().toString())) {
                        cleanSetupEt();
                    }
                }
            }
        });
        // The real-name check runs on every touch, but its result is ignored. Returning false lets
        // the field still take focus and the cursor.
        mSendContentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                RealNameUtil.checkRealName(MangaCommentDialogActivity.this);
                return false;
            }
        });
    }

    /**
     * 获取漫画评论回复详情
     *
     * @param start      从第几条开始
     * @param limit      读取多少条数据
     * @param commentId  漫画评论id
     * @param topicId    topicId
     * @param showProgre 是否显示进度
     */
    protected void getMangaCommentDialog(final int start, int limit, final int commentId, final int topicId, boolean showProgre) {
        // Three states stop a load: no footer, a load already running, or no more items. In each
        // case the refresh spinner is stopped, and only later pages (start ≠ 0) return. A
        // first-page load goes on anyway, so pull-to-refresh still works after "no more". For
        // example, a no-more footer blocks start 812 but lets start 0 through.
        if (mFootView == null || mFootView.isLoading() ||
                mFootView.isNoMore()) {
            if (mCommentLv != null) {
                onRefreshComplete();
            }
            if (start != 0) {
                return;
            }
        }
        // Marking the footer as loading is what blocks repeated bottom-reached events from
        // stacking requests. The footer is hidden for a first page and shown while later pages
        // load.
        mFootView.showLoading();
        if (start <= 0) {
            mFootView.setVisibility(View.GONE);
        } else {
            mFootView.setVisibility(View.VISIBLE);
        }
        requestComments(start, limit, commentId, topicId, showProgre);
    }

    /**
     * A page of comments from the server. Loads that show progress read and write the cache under cacheKey; the
     * answer goes to the list through comments(result), the page's items (null when it has none).
     */
    protected abstract class CommentPage<B extends java.io.Serializable> extends MHRCallbackListener<B> {
        /**
         * start decides whether the answer replaces the list (0 or less) or is appended to it.
         * isShowProgress decides whether the spinner and cache are used.
         */
        private final int start;
        private final boolean isShowProgress;
        private final String cacheKey;

        protected CommentPage(int start, boolean isShowProgress, String cacheKey) {
            this.start = start;
            this.isShowProgress = isShowProgress;
            this.cacheKey = cacheKey;
        }

        /**
         * Subclasses extract the page's items from the response. Returning null means the response
         * had no list.
         */
        protected abstract java.util.List<E> comments(B result);

            @Override
            public void onPreExecute() {
                // The circular progress only shows for a first-page load that asked for it.
                if (start <= 0) {
                    if (isShowProgress) {
                        showCircularProgress();
                    }
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public B onAsyncPreRequest() {
                // Progress loads hand back the object cached under cacheKey. All other loads
                // return null here.
                if (isShowProgress) {
                    return (B) MangaCommentDialogActivity.this.readCacheObject(cacheKey);
                } else {
                    return null;
                }
            }

            @Override
            public void onAsyncPreSuccess(B result) {
                if (isShowProgress) {
                    // Stores the fresh response under the same key read above, so the next
                    // progress load of this thread can use it.
                    MangaCommentDialogActivity.this.saveCacheObject(result, cacheKey);
                }
            }

            @Override
            public void onSuccess(B result) {
                // A null item list marks the footer as "no more" and keeps the current items. A
                // non-empty page replaces the list when start is 0 or less and is appended
                // otherwise. For example, start 0 with 20 items replaces the list, while start 812
                // with 5 items adds 5 rows.
                dismissCircularProgress();
                if (null != result) {
                    java.util.List<E> comments = comments(result);
                    if (comments == null) {
                        if (mFootView != null) {
                            mFootView.showNoMore();
                            mFootView.setVisibility(View.VISIBLE);
                        }
                        if (mCommentLv != null) {
                            onRefreshComplete();
                        }
                    } else {
                        // An empty page marks the footer as "no more" and replaces the list with
                        // the empty result only for a first-page load. It returns before showSuccess, so the footer
                        // keeps the "no more" state.
                        if (comments.size() <= 0) {
                            if (mFootView != null) {
                                mFootView.showNoMore();
                                mFootView.setVisibility(View.VISIBLE);
                            }
                            if (mCommentLv != null) {
                                onRefreshComplete();
                            }
                            if (start <= 0) {
                                mMangaCommentDialogAdapter.replaceItems(comments);
                            }
                            return;
                        }
                        if (start <= 0) {
                            mMangaCommentDialogAdapter.replaceItems(comments);
                        } else {
                            mMangaCommentDialogAdapter.appendItems(comments);
                        }
                        // showSuccess takes the footer out of its loading state, so the next
                        // bottom-reached event can load again.
                        mFootView.showSuccess();
                        mFootView.setVisibility(View.VISIBLE);
                        if (mCommentLv != null) {
                            onRefreshComplete();
                        }
                    }
                } else {
                    if (mCommentLv != null) {
                        onRefreshComplete();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error) {
                // The footer shows failure, the server's message appears as a toast, and both the
                // refresh spinner and the progress are stopped.
                if (mFootView != null) {
                    mFootView.showFailed();
                }
                if (error != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                if (mCommentLv != null) {
                    onRefreshComplete();
                }
                dismissCircularProgress();
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                // The same cleanup as onFailure, for errors the server reports in its own format.
                ToastUtils.showAppTypedToast(errorMessage, ToastUtils.ToastPersonType.FAILURE);
                if (mFootView != null) {
                    mFootView.showFailed();
                }
                if (mCommentLv != null) {
                    onRefreshComplete();
                }
                dismissCircularProgress();
            }
    }

    /** asks the server for a page of comments; comment threads of a manga by default */
    protected void requestComments(final int start, int limit, final int commentId, final int topicId, boolean isShowProgress) {
        // The cache key holds both ids, so each thread caches its own first page. For example,
        // comment 5 in topic 9 uses "mangaCommentDialogActivity_5_9". The unchecked cast is only
        // right when E is the item type that GetCommentDialogEntity returns.
        MHRApiClient.getMangaCommentDialogDetail(start, limit, commentId, topicId,
                new CommentPage<GetCommentDialogBean>(start, isShowProgress, "mangaCommentDialogActivity_" + commentId + "_" + topicId) {
            @Override
            @SuppressWarnings("unchecked")
            protected java.util.List<E> comments(GetCommentDialogBean result) {
                return (java.util.List<E>) new GetCommentDialogEntity(result).getComments();
            }
        });
    }

    /** the list's adapter; the manga thread's, which reloads the first page after an admin deletes an item */
    @SuppressWarnings("unchecked")
    protected AdapterBase<E> createAdapter() {
        // Runs from initData after mCommentLv is bound. After an admin deletes an item, the first
        // page reloads with progress, so the cache is refreshed too. The cast to AdapterBase<E>
        // holds only when E matches the adapter's item type.
        MangaCommentDialogAdapter adapter = new MangaCommentDialogAdapter();
        adapter.setListView(mCommentLv);
        adapter.setAdminDelCallback(item -> getMangaCommentDialog(0, limit, mMangaCommentId, mMangaTopicId, true));
        return (AdapterBase<E>) adapter;
    }

    /** reads the ids the caller put in the intent */
    protected void readExtras() {
        // A missing extra reads as 0, and that 0 goes into the requests and the cache key
        // unchanged.
        mMangaId = getIntent().getIntExtra("mangaId", 0);
        mMangaTopicId = getIntent().getIntExtra("mangaTopicId", 0);
        mMangaCommentId = getIntent().getIntExtra("mangaCommentId", 0);
    }

    /** posts a new comment */
    protected void requestPost(int mid, String userId, String content, MHRCallbackListener<SendCommentBean> listener) {
        // Subclasses override this to send the post to their own endpoint. The listener is
        // supplied by postMangaComment.
        MHRApiClient.commentManga(mid, userId, content, listener);
    }

    /** posts a reply to a comment */
    protected void requestReply(int mid, int topicId, int commentId, String userId, String repliedUserId, String repliedUserName,
                                String content, MHRCallbackListener<SendCommentBean> listener) {
        // Subclasses override this for replies. The listener is supplied by postReplyComment.
        MHRApiClient.replyMangaComment(mid, topicId, commentId, userId, repliedUserId, repliedUserName, content, listener);
    }

    /** after a comment is posted; a chapter's list shows it by reloading */
    protected void onCommentPosted() {
    }

    /**
     * 添加漫画评论
     *
     * @param userId  用户id
     * @param content 内容
     * @param mid     漫画id
     */
    private void postMangaComment(int mid, String userId, String content) {
        // Checks real-name again, because the send path reaches this method without a prior check.
        // On success, the server's message is toasted, the composer is reset, and onCommentPosted
        // runs. A null result or a failure keeps the typed text so the user can send it again.
        if (!RealNameUtil.checkRealName(MangaCommentDialogActivity.this)) {
            return;
        }
        requestPost(mid, userId, content, new MHRCallbackListener<SendCommentBean>() {
            @Override
            public void onSuccess(SendCommentBean result) {
                if (null != result) {
                    SendCommentEntity entity = new SendCommentEntity(result);
                    ToastUtils.showAppTypedToast(entity.getMessage(), ToastUtils.ToastPersonType.SUCCEED);
                    cleanSetupEt();
                    onCommentPosted();
                } else {
                    Logger.debug("result is null");
                }
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onAsyncPreOriginal(String result) {
                // Logs the raw response text for debugging.
                Logger.debug(result);
            }
        });
    }

    /**
     * 回复漫画评论
     */
    public void postReplyComment(int mid, int topicId, int commentId, String userId, String repliedUserId, String repliedUserName, String content) {
        // Works like postMangaComment, but a successful reply does not call onCommentPosted, so
        // the list is not reloaded. cleanSetupEt returns the composer to new-comment mode, but
        // hotCommentEntity keeps the old target.
        if (!RealNameUtil.checkRealName(MangaCommentDialogActivity.this)) {
            return;
        }
        requestReply(mid, topicId, commentId, userId, repliedUserId, repliedUserName, content, new MHRCallbackListener<SendCommentBean>() {
            @Override
            public void onSuccess(SendCommentBean result) {
                if (null != result) {
                    SendCommentEntity entity = new SendCommentEntity(result);
                    ToastUtils.showAppTypedToast(entity.getMessage(), ToastUtils.ToastPersonType.SUCCEED);
                    cleanSetupEt();
                } else {
                    Logger.debug("result is null");
                }
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }


    /**
     * 点击评论进行回复
     *
     * @param hotCommentEntity 被点击的评论
     * @param clickPosition    点击的位置
     */
    public void replyOnClick(E hotCommentEntity, final int clickPosition) {
        // Scrolls the tapped row into view above the keyboard and, when given a comment, makes it
        // the reply target and focuses the field.
        if (!RealNameUtil.checkRealName(MangaCommentDialogActivity.this)) {
            return;
        }
        int offsetTop;
        int commentIndex = clickPosition;
        // Taps on the first two positions use resize mode and a zero offset. For example, position
        // 0 scrolls to row 0 and position 1 scrolls to row 1.
        if (commentIndex <= 1) {
            commentIndex = commentIndex - 1;
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            offsetTop = 0;
        } else {
            // The title bar's tag caches the first keyboard height seen. If the keyboard has not
            // been shown yet, 0 is cached and used for every later tap.
            if (mTitleRl.getTag() == null) {
                mTitleRl.setTag(keyBardHeight);
            }
            // The offset is the screen height minus the status bar, minus twice the title bar
            // height less 14dp, minus the cached keyboard height. For example, with 1920 − 60 −
            // (2×132 − 42) − 700 = 938, the row is placed 938 px down the list. This needs a fixed
            // pixel height in the title bar's layout params.
            offsetTop = ManhuarenApplication.getScreenHeight() - ReadUtil.getStatusBarHeight(this) - (mTitleRl.getLayoutParams().height * 2 - ManhuarenApplication.dipConvertPx(14)) - Integer.parseInt(mTitleRl.getTag().toString());
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        // A null item, such as the footer row, keeps the previous reply target but still scrolls
        // and opens the keyboard.
        if (hotCommentEntity != null) {
            this.hotCommentEntity = hotCommentEntity;
            mSendContentEt.setFocusable(true);
            mSendContentEt.setFocusableInTouchMode(true);
            mSendContentEt.requestFocus();
            // A named target clears the text, shows "reply:name" as the hint and sets the reply
            // tag. A blank name clears the tag, so the next send is posted as a new comment even
            // though hotCommentEntity was updated.
            if (!StringUtils.isBlank(hotCommentEntity.getUserName())) {
                mSendContentEt.setText(null);
                mSendContentEt.setHint(getResources().getString(R.string.str_reply) + ":" + hotCommentEntity.getUserName());
                mSendContentEt.setTag(R.id.tag_detail_comment, hotCommentEntity.getUserName());
            } else {
                mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
                mSendContentEt.setTag(R.id.tag_detail_comment, null);
            }
        }

        // For positions above 1, the index is not reduced, so the list selects the row after the
        // tapped one (position + 1) at the computed offset.
        mCommentLv.setSelectionFromTop(commentIndex + 1, offsetTop);
        openSoftKeyword(mSendContentEt);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected int appStyleVersion() {
        return 2;
    }
}
