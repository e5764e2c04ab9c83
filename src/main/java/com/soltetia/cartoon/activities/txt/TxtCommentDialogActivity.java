/*
 * Supplies the novel-specific hooks of the generic comment thread screen. These hooks are the
 * adapter, how the book, topic and comment ids are read from the intent, and which book API calls
 * fetch a page of the thread, post a comment and post a reply. Result handling comes from the
 * parent's CommentPage callback, which this class extends only to pull the comment list out of the
 * response.
 */
package com.soltetia.cartoon.activities.txt;

import com.soltetia.cartoon.activities.MangaCommentDialogActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.TxtCommentDialogAdapter;
import com.soltetia.cartoon.bean.GetCommentDialogBean;
import com.soltetia.cartoon.bean.SendCommentBean;
import com.soltetia.cartoon.entity.CommentDialogEntity;
import com.soltetia.cartoon.entity.GetCommentDialogEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;

import java.util.List;

/**
 * 小说评论对话框
 * The comment thread of MangaCommentDialogActivity over a novel's comment: extras "bookId", "bookTopicId" and
 * "bookCommentId", the book's comment-dialog, comment and reply requests.
 */
public class TxtCommentDialogActivity extends MangaCommentDialogActivity<CommentDialogEntity> {

    @Override
    protected AdapterBase<CommentDialogEntity> createAdapter() {
        TxtCommentDialogAdapter adapter = new TxtCommentDialogAdapter();
        adapter.setListView(mCommentLv);
        return adapter;
    }

    @Override
    protected void readExtras() {
        // A missing extra defaults to 0.
        mMangaId = getIntent().getIntExtra("bookId", 0);
        mMangaTopicId = getIntent().getIntExtra("bookTopicId", 0);
        mMangaCommentId = getIntent().getIntExtra("bookCommentId", 0);
    }

    @Override
    protected void requestComments(int start, int limit, int commentId, int topicId, boolean isShowProgress) {
        MHRApiClient.getBookCommentDialogDetail(start, limit, commentId, topicId,
                new CommentPage<GetCommentDialogBean>(start, isShowProgress, "txtCommentDialogActivity_" + commentId + "_" + topicId) {
            @Override
            protected List<CommentDialogEntity> comments(GetCommentDialogBean result) {
                // The raw response bean is wrapped in GetCommentDialogEntity, and its comment list
                // is returned.
                return new GetCommentDialogEntity(result).getComments();
            }
        });
    }

    @Override
    protected void requestPost(int mid, String userId, String content, MHRCallbackListener<SendCommentBean> listener) {
        MHRApiClient.commentBook(mid, userId, content, listener);
    }

    @Override
    protected void requestReply(int mid, int topicId, int commentId, String userId, String repliedUserId, String repliedUserName,
                                String content, MHRCallbackListener<SendCommentBean> listener) {
        // Arguments pass through unchanged, in the order the parent supplies them.
        MHRApiClient.replyBookComment(mid, topicId, commentId, userId, repliedUserId, repliedUserName, content, listener);
    }
}
