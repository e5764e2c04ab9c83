/*
 * Shows a paged feed of actions by followed users in a ListView with pull-to-refresh and a footer
 * that reports the load state. Each item holds a post (type 0), a saved manga (type 1) or a read
 * manga (type 2). Every feed load goes through getMomentsOfFollowing: an empty action time fetches
 * the first page and replaces the list, and a non-empty one fetches the next page and appends to
 * it. loadMore builds that cursor from the tail of the list. The footer's loading flag is shared
 * state that blocks overlapping feed requests. Like and unlike edit the post in place and redraw
 * only its visible row.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.FriendCircleAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.FriendCircleBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.SkipReadActivityUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.FriendCircleEntity;
import com.soltetia.cartoon.entity.MangaInfoEntity;
import com.soltetia.cartoon.entity.PostActionEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendCircleActivity extends BaseActivity {

    private ListView mFriendLv;
    private SwipeRefreshLayout mFriendSwipeLayout;
    private ImageView mLeftIv, mNoDateIv;
    private TextView mTitleTv;

    private FriendCircleAdapter mAdapter;
    /**
     * Footer added to the list. Besides showing loading, failure, no-more and success states, its
     * isLoading flag is checked before every feed request, and its isNoMore flag stops paging when
     * the bottom is reached.
     */
    private FootView mFootView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_circle;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * Full-screen error panel. It is shown at start only when there is neither a network nor a
     * cached feed, and it is hidden again once a non-empty page arrives.
     */
    private View mRequestErrorView;
    private Button mAgainRequestBtn;

    @Override
    protected void initView() {
        mFriendLv = findViewById(R.id.lv_friend);
        mFriendSwipeLayout = findViewById(R.id.srl_friend);
        mFriendSwipeLayout.setColorSchemeResources(R.color.color_8);
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_friend_title));
        mLeftIv.setImageResource(R.drawable.icon_goback);

        mNoDateIv = findViewById(R.id.iv_no_data);
        mNoDateIv.setVisibility(View.GONE);
        //加载失败
        mRequestErrorView = findViewById(R.id.view_request_error);
        mRequestErrorView.setVisibility(View.GONE);
        mAgainRequestBtn = findViewById(R.id.btn_again_request);

        // The footer is added before setAdapter, which older platform versions require for list
        // footers.
        mFootView = new FootView(this);
        mAdapter = new FriendCircleAdapter();
        mFriendLv.addFooterView(mFootView);
        mFriendLv.setAdapter(mAdapter);

        // First load. Passing true shows the circular progress and makes the request read, and
        // later save, the cached feed under friendCircleActivity.
        getMomentsOfFollowing("", "", true);

        // Checked right after the request starts: the error panel appears only if the device is
        // offline and no cached feed exists.
        if (AppUtil.isNetworkAvailable(this) || readCacheObject("friendCircleActivity") != null) {
            mRequestErrorView.setVisibility(View.GONE);
        } else {
            mRequestErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(onClick());
        mAgainRequestBtn.setOnClickListener(onClick());
        mAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int index) {
                // Index 0 is ignored, and paging also waits while a request is running or after
                // the footer has shown no-more.
                if (index > 0 && mAdapter != null && mFootView != null &&
                        !mFootView.isLoading() && !mFootView.isNoMore()) {
                    loadMore();
                }
            }
        });
        // The adapter's rows share the title bar's listener, which dispatches by view id.
        mAdapter.setItemClickListener(onClick());

        mFriendLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only post items (type 0) that have post info open the topic detail; tapping a
                // manga row does nothing here.
                if (position >= 0 && mAdapter != null) {
                    FriendCircleEntity entity = mAdapter.getItem(position);
                    if (entity != null && entity.getType() == 0 &&
                            entity.getPostAction() != null && entity.getPostAction().getPostInfo() != null) {
                        Intent intent = new Intent(FriendCircleActivity.this, TopicDetailActivity.class);
                        intent.putExtra("topicDetailAtyId", entity.getPostAction().getPostInfo().getId());
                        startActivity(intent);
                    }
                }
            }
        });
        mFriendSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh skips the progress spinner and the cache. If a page load is already
                // running, the call only stops the swipe indicator.
                getMomentsOfFollowing("", "", false);
                ClickRecordUtil.recordFriendCircleRefresh(FriendCircleActivity.this);
            }
        });
        mFootView.setFootClickCallback(new FootView.FootClickCallback() {
            @Override
            public void onFootClick() {
                if (mAdapter == null) {
                    return;
                }
                // With an empty list, a footer tap retries the first page; otherwise it retries
                // the next page from the current tail.
                if (mAdapter.getItems().size() <= 0) {
                    getMomentsOfFollowing("", "", false);
                } else {
                    loadMore();
                }
            }
        });
        mAdapter.setTopicClickListener(new FriendCircleAdapter.OnTopicClickListener() {
            @Override
            public void onLike(PostActionEntity postActionEntity, int position, RelativeLayout likeRl) {
                //防止重复点击
                likeRl.setEnabled(false);
                // The row disabled above is re-enabled in each callback of the like request. The
                // click is recorded whether or not a request is actually sent.
                getClubLike(position, likeRl);
                ClickRecordUtil.recordFriendCircleLike(FriendCircleActivity.this);
            }

            @Override
            public void onUnlike(PostActionEntity postActionEntity, int position, RelativeLayout likeRl) {
                //防止重复点击
                likeRl.setEnabled(false);
                getClubUnLike(position, likeRl);
                ClickRecordUtil.recordFriendCircleLike(FriendCircleActivity.this);
            }
        });
    }

    /**
     * Builds a new listener on each call. One switch on view id serves the back arrow, the
     * adapter's manga and comment views, and the retry button. Manga views are read with a
     * MangaInfoEntity tag and the comment area with a PostActionEntity tag.
     */
    private View.OnClickListener onClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left: {
                        FriendCircleActivity.this.finish();
                        ClickRecordUtil.recordFriendCircleBack(FriendCircleActivity.this);
                    }
                    break;
                    case R.id.ic_manga_info: {
                        if (v.getTag() != null) {
                            MangaInfoEntity entity = (MangaInfoEntity) v.getTag();
                            if (entity != null) {
                                Intent intent = new Intent(FriendCircleActivity.this, DetailActivity.class);
                                intent.putExtra("mangaId", entity.getIntId());
                                startActivity(intent);
                                // Sets isRead to -1 on this entity right after opening the detail;
                                // onResume later does the same for every manga item and redraws
                                // the list.
                                entity.setIsRead(-1);
                                ClickRecordUtil.recordFriendCircleMangaInfo(FriendCircleActivity.this);
                            }
                        }
                    }
                    break;
                    case R.id.iv_read_btn: {
                        if (v.getTag() != null) {
                            MangaInfoEntity entity = (MangaInfoEntity) v.getTag();
                            if (entity != null) {
                                Intent intent = new Intent(FriendCircleActivity.this, ReadActivity.class);
                                intent.putExtra("mangaId", entity.getIntId());
                                //漫画名称
                                intent.putExtra("mangaName", entity.getName());
                                //阅读页码
                                intent.putExtra("appReadPage", entity.getReadSectionAppPage());
                                intent.putExtra("remoteReadPage", entity.getReadSectionPage());
                                //对应的章节的id
                                intent.putExtra("sectionId", entity.getSectionId());
                                // isMustPay is looked up by manga id through SkipReadActivityUtil
                                // rather than taken from the entity.
                                intent.putExtra("isMustPay", SkipReadActivityUtil.getMangaMustPay(entity.getIntId()));
                                startActivity(intent);
                                entity.setIsRead(-1);
                                ClickRecordUtil.recordFriendCircleRead(FriendCircleActivity.this);
                            }
                        }
                    }
                    break;
                    case R.id.rl_bottom_commentary:
                        PostActionEntity entity = (PostActionEntity) v.getTag();
                        if (entity != null && entity.getPostInfo() != null) {
                            Intent intent = new Intent(FriendCircleActivity.this, TopicDetailActivity.class);
                            // topicDetailAtyType 2 is sent only from the comment area; a plain row
                            // tap sends the id alone.
                            intent.putExtra("topicDetailAtyType", 2);
                            intent.putExtra("topicDetailAtyId",
                                    entity.getPostInfo().getId());
                            startActivity(intent);
                            ClickRecordUtil.recordFriendCircleComment(FriendCircleActivity.this);
                        }
                        break;
                    case R.id.btn_again_request:
                        // Retry repeats the first-page load with cache and spinner, exactly as at
                        // start.
                        getMomentsOfFollowing("", "", true);
                        break;
                }
            }
        };
    }

    /**
     * actionTime is the paging cursor and is empty for the first page. collectPostActionIds is a
     * bracketed list of quoted ids that share that time. isShowProgress both enables the spinner
     * and turns on reading and writing the cache, so the cache is used only by the start and retry
     * loads.
     */
    private void getMomentsOfFollowing(final String actionTime, final String collectPostActionIds, final boolean isShowProgress) {
        // A running request blocks a new one. The swipe indicator is still cleared so that a pull
        // during paging does not keep spinning.
        if (mFootView == null || mFootView.isLoading()) {
            if (mFriendLv != null) {
                onRefreshComplete();
            }
            return;
        }
        // The footer is hidden for a first-page load and shown with its loading state for a
        // next-page load.
        if (StringUtils.isEmpty(actionTime)) {
            mFootView.setVisibility(View.GONE);
        } else {
            mFootView.setVisibility(View.VISIBLE);
        }
        mFootView.showLoading();
        MHRApiClient.getFollowingMoments(actionTime, collectPostActionIds, new MHRCallbackListener<FriendCircleBean>() {

            @Override
            public void onCustomException(String errCode, String errMsg) {
                // Either kind of failure marks the footer as failed, so a tap on it retries, and
                // clears both the swipe indicator and the circular progress.
                if (mFootView != null) {
                    mFootView.showFailed();
                }
                if (mFriendLv != null) {
                    onRefreshComplete();
                }
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException error) {
                if (mFootView != null) {
                    mFootView.showFailed();
                }
                if (mFriendLv != null) {
                    onRefreshComplete();
                }
                dismissCircularProgress();

            }

            @Override
            public void onPreExecute() {
                // The spinner appears only for first-page loads that asked for it.
                if (StringUtils.isEmpty(actionTime) && isShowProgress) {
                    showCircularProgress();
                }
            }

            @Override
            public FriendCircleBean onAsyncPreRequest() {
                // The cached feed is read only for progress loads, and every call that passes true
                // also passes an empty cursor.
                if (isShowProgress) {
                    return (FriendCircleBean) readCacheObject("friendCircleActivity");
                }
                return null;
            }

            @Override
            public void onAsyncPreSuccess(FriendCircleBean apiResultBo) {
                if (isShowProgress) {
                    saveCacheObject(apiResultBo, "friendCircleActivity");
                }
            }

            @Override
            public void onSuccess(FriendCircleBean apiResultBo,boolean isRefresh) {

                dismissCircularProgress();

                // isRefresh comes from the client callback. Only when it is set is the swipe
                // indicator stopped and the footer switched to success.
                if (isRefresh) {
                    if (mFriendLv != null) {
                        onRefreshComplete();
                    }
                }
                if (apiResultBo != null) {
                    // An empty result on that path means no-more. On the first page the footer is
                    // hidden and the empty-state image is shown instead. On a later page the
                    // footer stays visible with no-more, which stops further bottom paging.
                    if (isRefresh && StringUtils.isListEmpty(apiResultBo.getResult())) {
                        if (mFootView != null) {
                            mFootView.showNoMore();
                            mFootView.setVisibility(View.VISIBLE);
                        }
                        if (StringUtils.isEmpty(actionTime)) {
                            mFootView.setVisibility(View.GONE);
                            mNoDateIv.setVisibility(View.VISIBLE);
                        } else {
                            mFootView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mRequestErrorView.setVisibility(View.GONE);
                        mNoDateIv.setVisibility(View.GONE);
                        mFriendLv.setVisibility(View.VISIBLE);

                        // Each result is wrapped in a FriendCircleEntity. An empty cursor replaces
                        // the adapter's list and a non-empty cursor appends to it.
                        List<FriendCircleEntity> data = new ArrayList<>();
                        for (FriendCircleBean.Result bean : apiResultBo.getResult()) {
                            data.add(new FriendCircleEntity(bean));
                        }
                        if (mAdapter != null) {
                            if (StringUtils.isEmpty(actionTime)) {
                                mAdapter.replaceItems(data);
                            } else {
                                mAdapter.appendItems(data);
                            }
                        }
                        if (mFootView != null && isRefresh) {
                            mFootView.showSuccess();
                        }
                    }

                }
            }
        });
    }

    /**
     * Scans backward from the last item, takes its action time as the cursor, and collects the ids
     * of every trailing item with that same time. Example: tail times T1, T2, T2 with ids a, b, c
     * gives lastTime T2 and the string ["c", "b"]. An empty list yields no cursor, so nothing is
     * requested.
     */
    private void loadMore() {
        List<String> actionIds = new ArrayList<>();
        String lastTime = "";
        for (int i = mAdapter.getItems().size() - 1; i >= 0; i--) {
            FriendCircleEntity entity = mAdapter.getItem(i);
            if (StringUtils.isEmpty(lastTime)) {
                lastTime = getActionTime(entity);
                actionIds.add("\"" + getActionId(entity) + "\"");
            } else {
                // A result of 0 from compareDateTimes counts as the same time; the first differing
                // time ends the scan.
                if (TimerUtil.compareDateTimes(lastTime, getActionTime(entity)) == 0) {
                    actionIds.add("\"" + getActionId(entity) + "\"");
                } else {
                    break;
                }

            }
        }
        if (StringUtils.isEmpty(lastTime) || actionIds.size() <= 0) {
            return;
        }

        getMomentsOfFollowing(lastTime, actionIds.toString(), false);
    }

    /**
     * Returns the id of the action matching the item's type, or an empty string when the type is
     * unknown or that action is missing.
     */
    private String getActionId(FriendCircleEntity entity) {
        if (entity.getType() == 2) {
            if (entity.getReadMangaAction() != null) {
                return entity.getReadMangaAction().getId();
            }
        } else if (entity.getType() == 1) {
            if (entity.getSaveMangaAction() != null) {
                return entity.getSaveMangaAction().getId();
            }
        } else if (entity.getType() == 0) {
            if (entity.getPostAction() != null) {
                return entity.getPostAction().getId();
            }
        }
        return "";
    }

    /**
     * Same type dispatch as getActionId, but returns the action time; the empty fallback leaves
     * loadMore's cursor unset for that item.
     */
    private String getActionTime(FriendCircleEntity entity) {
        if (entity.getType() == 2) {
            if (entity.getReadMangaAction() != null) {
                return entity.getReadMangaAction().getActionTime();
            }
        } else if (entity.getType() == 1) {
            if (entity.getSaveMangaAction() != null) {
                return entity.getSaveMangaAction().getActionTime();
            }
        } else if (entity.getType() == 0) {
            if (entity.getPostAction() != null) {
                return entity.getPostAction().getActionTime();
            }
        }
        return "";
    }

    /**
     * Posts to the UI thread so it can be called from any request callback; it only stops the
     * swipe indicator.
     */
    private void onRefreshComplete() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFriendSwipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Looks up the item at the tapped position. Only items with a post, post info and a non-empty
     * post id send the like request. On success the post is marked liked, its count rises by one,
     * and only that row is redrawn.
     */
    private void getClubLike(final int position, final RelativeLayout likeRl) {
        if (mAdapter != null) {
            FriendCircleEntity friendCircleEntity = mAdapter.getItem(position);
            if (friendCircleEntity != null && friendCircleEntity.getPostAction() != null) {
                final PostActionEntity entity = friendCircleEntity.getPostAction();
                if (entity != null && entity.getPostInfo() != null && !StringUtils.isEmpty(entity.getPostInfo().getId())) {
                    MHRApiClient.likePost(entity.getPostInfo().getId(), new MHRCallbackListener<HashMap<String, String>>() {

                        @Override
                        public void onCustomException(String errCode, String errMsg) {
                            likeRl.setEnabled(true);
                            // Server error: the row is re-enabled and the message is shown as a
                            // failure toast.
                            ToastUtils.showToast(StringUtils.safeString(errMsg), ToastUtils.ToastPersonType.FAILURE);
                        }

                        @Override
                        public void onFailure(HttpException error) {
                            likeRl.setEnabled(true);
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onSuccess(HashMap<String, String> result) {
                            likeRl.setEnabled(true);
                            if (result != null && entity.getPostInfo() != null) {
                                entity.getPostInfo().setAlreadyLiked(true);
                                int likeTotal = entity.getPostInfo().getLikeTotal() + 1;
                                // Clamped so the count is at least one after a like. For example,
                                // a stored -1 plus 1 gives 0, which is saved as 1.
                                entity.getPostInfo().setLikeTotal(likeTotal > 0 ? likeTotal : 1);
                                showLikeView(position, entity);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Unlike counterpart of getClubLike, with the same lookups and checks; on success it clears
     * the liked flag and lowers the count.
     */
    private void getClubUnLike(final int position, final RelativeLayout likeRl) {
        if (mAdapter != null) {
            FriendCircleEntity friendCircleEntity = mAdapter.getItem(position);
            if (friendCircleEntity != null && friendCircleEntity.getPostAction() != null) {
                final PostActionEntity entity = friendCircleEntity.getPostAction();
                if (entity != null && entity.getPostInfo() != null && !StringUtils.isEmpty(entity.getPostInfo().getId())) {
                    MHRApiClient.unlikePost(entity.getPostInfo().getId(), new MHRCallbackListener<HashMap<String, String>>() {

                        @Override
                        public void onCustomException(String errCode, String errMsg) {
                            likeRl.setEnabled(true);
                            ToastUtils.showToast(StringUtils.safeString(errMsg), ToastUtils.ToastPersonType.FAILURE);
                        }

                        @Override
                        public void onFailure(HttpException error) {
                            likeRl.setEnabled(true);
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onSuccess(HashMap<String, String> result) {
                            likeRl.setEnabled(true);
                            if (result != null && entity.getPostInfo() != null) {
                                entity.getPostInfo().setAlreadyLiked(false);
                                int likeTotal = entity.getPostInfo().getLikeTotal() - 1;
                                // Clamped at zero: a count of 0 gives -1, which is stored as 0.
                                entity.getPostInfo().setLikeTotal(likeTotal >= 0 ? likeTotal : 0);
                                showLikeView(position, entity);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Redraws only when the row is on screen, converting the adapter position to a child index.
     * Example: first visible 10 with 6 children covers 10 to 15, so position 12 maps to child 2.
     * Off-screen rows are left alone, since the entity already holds the new state.
     */
    private void showLikeView(int position, PostActionEntity entity) {
        if (mFriendLv != null && mAdapter != null) {
            int firstVisiblePosition = mFriendLv.getFirstVisiblePosition();
            int lastVisiblePosition = mFriendLv.getChildCount() + firstVisiblePosition - 1;
            if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
                View view = mFriendLv.getChildAt(position - firstVisiblePosition);
                // The child's tag must be a TopicViewHolder; other row types are skipped.
                if (view != null && view.getTag() instanceof FriendCircleAdapter.TopicViewHolder) {
                    FriendCircleAdapter.TopicViewHolder holder = (FriendCircleAdapter.TopicViewHolder) view
                            .getTag();
                    mAdapter.updatePraiseState(this, holder, entity);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume, every saved or read manga item with manga info gets isRead -1, and the
        // whole list is redrawn.
        if (mAdapter != null) {
            for (FriendCircleEntity bean : mAdapter.getItems()) {
                if (bean.getType() == 1 && bean.getSaveMangaAction() != null && bean
                        .getSaveMangaAction().getMangaInfo() != null) {
                    bean.getSaveMangaAction().getMangaInfo().setIsRead(-1);
                } else if (bean.getType() == 2 && bean.getReadMangaAction() != null
                        && bean.getReadMangaAction().getMangaInfo() != null) {
                    bean.getReadMangaAction().getMangaInfo().setIsRead(-1);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
