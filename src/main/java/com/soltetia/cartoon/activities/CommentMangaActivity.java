/*
 * Supplies the chapter-specific parts to the MangaCommentDialogActivity base. These are the
 * adapter, the ids read from the intent, and the API calls that load and post comments for the
 * chapter in mSectionId.
 */
package com.soltetia.cartoon.activities;

import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.MangaCommentDetailAdapter;
import com.soltetia.cartoon.bean.GetDetailCommentBean;
import com.soltetia.cartoon.bean.SendCommentBean;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.HotCommentEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;

import java.util.List;

/**
 * 章节评论：阅读页进入，列出当前话的评论，可发表评论、回复评论。
 * The comment list of MangaCommentDialogActivity over one chapter: extras "mangaId" and "sectionId" (ReadActivity),
 * the chapter's comments paged by offset, new comments posted on the chapter and shown by reloading the list.
 */
public class CommentMangaActivity extends MangaCommentDialogActivity<HotCommentEntity> {
    /**
     * 章节（话）id
     */
    private int mSectionId;

    private MangaCommentDetailAdapter mCommentAdapter;

    @Override
    protected AdapterBase<HotCommentEntity> createAdapter() {
        // createAdapter assigns mCommentAdapter, so it must run before readExtras, which calls
        // setMangaId on it. It also needs mCommentLv to already exist.
        mCommentAdapter = new MangaCommentDetailAdapter();
        mCommentAdapter.setActivity(this);
        mCommentAdapter.setListView(mCommentLv);
        return mCommentAdapter;
    }

    @Override
    protected void readExtras() {
        // A missing extra defaults to 0.
        mMangaId = getIntent().getIntExtra("mangaId", 0);
        mSectionId = getIntent().getIntExtra("sectionId", 0);
        mCommentAdapter.setMangaId(mMangaId);
    }

    /**
     * Any start above 0 is replaced by the number of comments already in the list, e.g. 20 loaded
     * gives offset 20. The page is cached under the manga comment cache prefix plus the section
     * id.
     */
    @Override
    protected void requestComments(int start, int limit, int commentId, int topicId, boolean isShowProgress) {
        // 章节评论按条数偏移分页
        MHRApiClient.getMangaChapterComments(mSectionId, start <= 0 ? 0 : mMangaCommentDialogAdapter.getCount(), limit,
                new CommentPage<GetDetailCommentBean>(start, isShowProgress, AppConfig.CacheObjectFileName.MANGA_COMMENT_CACHE_PREFIX + mSectionId) {
            @Override
            protected List<HotCommentEntity> comments(GetDetailCommentBean result) {
                return result.getComments();
            }
        });
    }

    @Override
    protected void requestPost(int mid, String userId, String content, MHRCallbackListener<SendCommentBean> listener) {
        // 发表章节评论（发在当前话上）
        MHRApiClient.postMangaChapterComment(mSectionId, userId, content, listener);
    }

    @Override
    protected void onCommentPosted() {
        // After a post, reloads from offset 0 so the new comment appears in the list.
        getMangaCommentDialog(0, limit, 0, 0, false);
    }
}
