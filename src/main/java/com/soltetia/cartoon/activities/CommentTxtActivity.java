/*
 * Fills in MangaCommentDialogActivity's hooks for a novel chapter. These are the
 * TxtCommentAdapter, the book and chapter ids from the intent, and the book-chapter API calls for
 * loading, posting and replying.
 */
package com.soltetia.cartoon.activities;

import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.TxtCommentAdapter;
import com.soltetia.cartoon.bean.GetDetailCommentBean;
import com.soltetia.cartoon.bean.SendCommentBean;
import com.soltetia.cartoon.entity.HotCommentEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;

import java.util.List;

/**
 * 小说章节评论：阅读页进入，列出当前章的评论，可发表评论、回复评论。
 * The comment list of MangaCommentDialogActivity over one novel chapter: extras "bookId" and "bookSectionId"
 * (TxtReadActivity), the chapter's comments paged by offset, new comments posted on the chapter, replies to the
 * book's comments.
 */
public class CommentTxtActivity extends MangaCommentDialogActivity<HotCommentEntity> {
    /**
     * 章节id
     */
    private long mSectionId;

    private TxtCommentAdapter mCommentAdapter;

    @Override
    protected AdapterBase<HotCommentEntity> createAdapter() {
        // Assigned here and used by readExtras, so createAdapter must run first.
        mCommentAdapter = new TxtCommentAdapter();
        mCommentAdapter.setActivity(this);
        return mCommentAdapter;
    }

    @Override
    protected void readExtras() {
        // A missing extra defaults to 0.
        mMangaId = getIntent().getIntExtra("bookId", 0);
        // The chapter id is read as a long; getLongExtra returns the default 0 when the extra is
        // missing or was stored with another type.
        mSectionId = getIntent().getLongExtra("bookSectionId", 0);
        mCommentAdapter.setBookId(mMangaId);
    }

    @Override
    protected void requestComments(int start, int limit, int commentId, int topicId, boolean isShowProgress) {
        // A start above 0 becomes the loaded-comment count, so paging follows the list's size. The
        // page is cached under "commentTxtActivity_" plus the chapter id, e.g. chapter 1203 gives
        // commentTxtActivity_1203.
        MHRApiClient.getBookChapterComments(mSectionId, start <= 0 ? 0 : mMangaCommentDialogAdapter.getCount(), limit,
                new CommentPage<GetDetailCommentBean>(start, isShowProgress, "commentTxtActivity_" + mSectionId) {
            @Override
            protected List<HotCommentEntity> comments(GetDetailCommentBean result) {
                return result.getComments();
            }
        });
    }

    @Override
    protected void requestPost(int mid, String userId, String content, MHRCallbackListener<SendCommentBean> listener) {
        MHRApiClient.postBookChapterComment(mSectionId, userId, content, listener);
    }

    @Override
    protected void requestReply(int mid, int topicId, int commentId, String userId, String repliedUserId, String repliedUserName,
                                String content, MHRCallbackListener<SendCommentBean> listener) {
        // Replies go through the book comment API, with every argument passed on unchanged.
        MHRApiClient.replyBookComment(mid, topicId, commentId, userId, repliedUserId, repliedUserName, content, listener);
    }

    @Override
    protected void onCommentPosted() {
        // Reloads the first page after a post.
        getMangaCommentDialog(0, limit, 0, 0, false);
    }
}
