/*
 * Shows search results for a keyword from the launching Intent, either as community posts
 * (searchType 0) or as manga (searchType 1), in one ListView with a loading footer. initView reads
 * the extras, picks the adapter and starts the first request. initListener wires the back icon,
 * row taps that open a detail screen, and a scroll listener that loads the next page when
 * scrolling stops at the bottom. Both request paths share the mLoading flag, which blocks a new
 * page while one is pending. Post pages are fetched from an offset equal to the current post count
 * and appended, while manga pages re-request from offset 0 with a larger limit and keep only
 * unseen entries.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.CirclePostAdapter;
import com.soltetia.cartoon.adapter.MangaSearchAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetSearchMangaBean;
import com.soltetia.cartoon.bean.MyPostsBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.GetSearchMangaEntity;
import com.soltetia.cartoon.entity.HotTopicEntity;
import com.soltetia.cartoon.entity.SearchMangaEntity;
import com.soltetia.cartoon.entity.TopicEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultActivity extends BaseActivity {
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private ListView mContentLv;
    private CirclePostAdapter mCirclePostAdapter;
    private FootView mFootView;
    /**
     * 0 selects post search with CirclePostAdapter and 1 selects manga search with
     * MangaSearchAdapter; any other value sets no adapter and starts no request.
     */
    private int searchType = 0;
    /**
     * Set true just before each search request and back to false in each of its result callbacks,
     * so the scroll listener cannot start a second page while one is pending.
     */
    private boolean mLoading = false;

    private MangaSearchAdapter mangaSearchAdapter;
    /**
     * Manga page size; starts at 20 and grows by 20 on each load-more, and because requests always
     * use offset 0, each later request returns the earlier rows again.
     */
    private int limit = 20;
    private String content = "";
    /**
     * Holds every manga that clearRepeat has appended, keyed by the id wrapped in double quotes;
     * nothing here ever empties it.
     */
    private Map<String, Object> clearRepeatMap = new HashMap<String, Object>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        // Relies on initView having already assigned mLeftIv and mContentLv, which are null before
        // that.
        this.mLeftIv.setOnClickListener(getOnClickListener());
        this.mContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast must match the adapter chosen in initView. parent.getAdapter() is the
                // list's wrapping adapter, and a tap on the footer row yields null, which the null
                // checks skip.
                if (searchType == 0) {
                    TopicEntity topicEntity = (TopicEntity) parent.getAdapter().getItem(position);
                    if (topicEntity != null) {
                        Intent intent = new Intent(SearchResultActivity.this, TopicDetailActivity.class);
                        intent.putExtra("topicDetailAtyId", StringUtils.nonNull(topicEntity.getId()));
                        intent.putExtra("topicDetailAtyType", 2);
                        startActivity(intent);
                    }
                } else if (searchType == 1) {
                    SearchMangaEntity mangaEntity = (SearchMangaEntity) parent.getAdapter().getItem(position);
                    if (mangaEntity != null) {
                        Intent intent = new Intent(SearchResultActivity.this, DetailActivity.class);
                        intent.putExtra("mangaId", mangaEntity.getMangaId());
                        startActivity(intent);
                    }
                }

                // Recorded for every tap, whichever branch ran.
                ClickRecordUtil.recordSearchResultClick(SearchResultActivity.this);
            }
        });
        this.mContentLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only when scrolling has stopped, nothing is pending and the last row
                // is visible; that count includes the footer, so the footer itself must be on
                // screen.
                if (scrollState == SCROLL_STATE_IDLE && !mLoading) {
                    if (searchType == 1) {
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {
                            // Fewer than 12 rows, footer included, means the first page came back
                            // short, so there is nothing further to request.
                            if (mContentLv.getAdapter().getCount() < 12) {
                                return;
                            }
                            // Example: after the first page the limit is 20, this makes it 40, and
                            // the request asks for rows 0 to 39, of which clearRepeat keeps only
                            // those not yet shown.
                            limit += 20;

                            if (mangaSearchAdapter != null) {
                                getSearchManga(StringUtils.nonNull(content), 0, limit, false);
                            }
                        }
                    } else if (searchType == 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
                        // flag 1 appends; start is the number of posts already held, so 20 loaded
                        // posts request from offset 20. Unlike the manga branch, no minimum row
                        // count is checked.
                        clubPostSearch(1, StringUtils.nonNull(content), mCirclePostAdapter.getCount(), 0, false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mContentLv = findViewById(R.id.lv_content);

        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getResources().getString(R.string.str_search_result));
        mLeftIv.setImageResource(R.drawable.icon_goback);
        // Falls back to 0, post search, when the extra is absent.
        searchType = getIntent().getIntExtra("searchType", 0);
        content = getIntent().getStringExtra("searchKeyword");

        // Created before either request starts because both search methods return immediately when
        // mFootView is null.
        mFootView = new FootView(this);

        if (searchType == 0) {
            mCirclePostAdapter = new CirclePostAdapter(this, 3);
            mCirclePostAdapter.setOnTopicClickListener(new HotTopicClickListener());
            mContentLv.addFooterView(mFootView);
            mContentLv.setAdapter(mCirclePostAdapter);
            // flag 0 with start 0 replaces the list contents, and showDialog true brings up the
            // progress dialog.
            clubPostSearch(0, content, 0, 0, true);
        } else if (searchType == 1) {
            mangaSearchAdapter = new MangaSearchAdapter();
            mContentLv.addFooterView(mFootView);
            mContentLv.setAdapter(mangaSearchAdapter);
            // The first manga page uses limit 20, which onSuccess treats as a replace rather than
            // an append.
            getSearchManga(content, 0, limit, true);
        }

    }

    public View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the back icon is handled; other views given this listener do nothing.
                if (v.getId() == R.id.iv_left) {
                    finish();
                }
            }
        };
    }

    /**
     * The limit parameter shadows the field, so the callback sees the value this call was made
     * with, not any later increment.
     */
    public void getSearchManga(String mangaName, int offset, final int limit, final boolean showDialog) {
        if (mFootView == null) {
            return;
        }
        // The footer is hidden for the first page (limit 20) and shown for load-more pages.
        if (limit > 20) {
            mFootView.setVisibility(View.VISIBLE);
        } else {
            mFootView.setVisibility(View.GONE);
        }

        mFootView.showLoading();
        mLoading = true;
        MHRApiClient.searchMangaWithFilters(mangaName, offset, limit, null, new MHRCallbackListener<GetSearchMangaBean>() {
            int tempLimit = 0;

            @Override
            public void onPreExecute() {
                // The progress dialog appears only for a first request that asked for it;
                // load-more pages show progress in the footer instead.
                if (offset <= 0 && showDialog) {
                    showCircularProgress();
                }
            }

            @Override
            public void onCustomException(String message, String errorMessage) {
                mLoading = false;
                ToastUtils.showToast(StringUtils.nonNull(errorMessage), ToastUtils.ToastPersonType.FAILURE);
                if (mFootView != null) {
                    mFootView.showFailed();
                }
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException e) {
                mLoading = false;
                if (mFootView != null) {
                    mFootView.showFailed();
                }
                dismissCircularProgress();
            }

            @Override
            public void onSuccess(GetSearchMangaBean data) {
                mLoading = false;
                dismissCircularProgress();
                // A null body only resets mLoading and dismisses the dialog; rows and footer stay
                // as they were.
                if (data != null) {
                    if (mangaSearchAdapter == null) {
                        return;
                    }
                    GetSearchMangaEntity mangaSearchInfoEntity = new GetSearchMangaEntity(data);
                    List<SearchMangaEntity> items = new ArrayList<>();
                    // An empty page shows the end state and leaves the existing rows untouched.
                    if (mangaSearchInfoEntity.getResult().size() <= 0) {
                        if (mFootView != null) {
                            tempLimit = 20;
                            mFootView.showNoMore();
                        }
                        return;
                    }

                    // Limit 20 marks a first page, whose rows replace the adapter contents; any
                    // larger limit repeats earlier rows, so they pass through clearRepeat first.
                    if (limit == 20) {
                        mangaSearchAdapter.replaceItems(mangaSearchInfoEntity.getResult());
                        if (mFootView != null) {
                            mFootView.showSuccess();
                        }
                    } else {
                        items = clearRepeat(mangaSearchInfoEntity.getResult());
                        if (items != null && items.size() > 0) {
                            mangaSearchAdapter.appendItems(items);
                            if (mFootView != null) {
                                mFootView.showSuccess();
                            }
                        } else {
                            // Every returned manga was already shown, so nothing is appended and
                            // the footer reports the end.
                            if (mFootView != null) {
                                mFootView.showNoMore();
                            }
                        }
                    }
                }
            }
        });
    }

    // Keeps only mangas that are neither shown in the adapter nor returned before
    private List<SearchMangaEntity> clearRepeat(List<SearchMangaEntity> items) {
        // A result is kept only if its id matches no row in the adapter and no key in
        // clearRepeatMap.
        List<SearchMangaEntity> addItems = new ArrayList<SearchMangaEntity>();
        if (mangaSearchAdapter != null) {
            List<SearchMangaEntity> items2 = mangaSearchAdapter.getItems();
            for (SearchMangaEntity mItem : items) {
                int mMangaId = mItem.getMangaId();
                boolean has = false;
                // Scans all adapter rows for each result, so the work grows with rows shown times
                // rows returned.
                for (SearchMangaEntity mItem2 : items2) {
                    if (mMangaId == mItem2.getMangaId()) {
                        has = true;
                        break;
                    }
                }

                // Id 42 gives the key "42" wrapped in quote characters; a second copy of the same
                // id within one response finds the key stored for the first copy and is dropped.
                String provertyId = "\"" + mMangaId + "\"";
                Object clearRepeatItem = clearRepeatMap.get(provertyId);
                if (!has && clearRepeatItem == null) {
                    clearRepeatMap.put(provertyId, mItem);
                    addItems.add(mItem);
                }
            }
            return addItems;
        }
        // Without a manga adapter this returns null, which the caller handles like an empty list.
        return null;
    }

    /**
     * flag 0 replaces the posts and any other value appends; start is the offset sent to
     * searchPosts, and type is forwarded unchanged.
     */
    private void clubPostSearch(final int flag, final String track, final int start, int type, final boolean showDialog) {
        if (mFootView == null) {
            return;
        }
        // The footer is shown only for later pages, where start is above 0.
        if (start > 0) {
            mFootView.setVisibility(View.VISIBLE);
        } else {
            mFootView.setVisibility(View.GONE);
        }

        mFootView.showLoading();
        mLoading = true;
        MHRApiClient.searchPosts(track, start, type, new MHRCallbackListener<MyPostsBean>() {
            @Override
            public void onPreExecute() {
                if (start <= 0 && showDialog) {
                    showCircularProgress();
                }
            }

            @Override
            public void onCustomException(String message, String errorMessage) {
                mLoading = false;
                ToastUtils.showToast(StringUtils.nonNull(errorMessage), ToastUtils.ToastPersonType.FAILURE);
                if (mFootView != null) {
                    mFootView.showFailed();
                }
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException e) {
                mLoading = false;
                if (mFootView != null) {
                    mFootView.showFailed();
                }

                // Unlike the manga path, a network failure here also shows its error message as a
                // toast.
                if (e != null) {
                    ToastUtils.showToast(StringUtils.nonNull(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }

                dismissCircularProgress();
            }

            @Override
            public void onSuccess(MyPostsBean data) {
                mLoading = false;
                dismissCircularProgress();
                if (data != null) {
                    if (mCirclePostAdapter == null) {
                        return;
                    }
                    HotTopicEntity hotTopicEntity = new HotTopicEntity(data);
                    // A null or empty result shows the end state without touching existing posts.
                    if (hotTopicEntity.getResult() != null && hotTopicEntity.getResult().size() > 0) {
                        if (flag == 0) {
                            mCirclePostAdapter.replaceItems(hotTopicEntity.getResult());
                        } else {
                            mCirclePostAdapter.appendItems(hotTopicEntity.getResult());
                        }
                        if (mFootView != null) {
                            mFootView.showSuccess();
                        }
                    } else {
                        if (mFootView != null) {
                            mFootView.showNoMore();
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends a like for the post id in track. The caller disables mPraiseRl beforehand; the
     * exception and failure callbacks and a non-null success turn it back on.
     */
    private void getClubLike(final TopicEntity entity, String track, final RelativeLayout mPraiseRl) {
        if (StringUtils.isEmpty(track)) {
            return;
        }

        MHRApiClient.likePost(track, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onCustomException(String message, String errorMessage) {
                mPraiseRl.setEnabled(true);
                ToastUtils.showToast(StringUtils.nonNull(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                mPraiseRl.setEnabled(true);

                if (e != null) {
                    ToastUtils.showToast(StringUtils.nonNull(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(HashMap<String, String> data) {
                if (data != null) {
                    mPraiseRl.setEnabled(true);
                    // Updates the shared entity in place, so the adapter row reflects the like
                    // without a refetch.
                    entity.setAlreadyLiked(true);
                    // Example: a count of 5 becomes 6, and notifyDataSetChanged redraws the row.
                    entity.setZanTotal(entity.getZanTotal() + 1);
                    if (mCirclePostAdapter != null) {
                        mCirclePostAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Mirrors getClubLike for removing a like, with the same early return on an empty id and the
     * same re-enabling of mPraiseRl.
     */
    private void getClubUnLike(final TopicEntity entity, String track, final RelativeLayout mPraiseRl) {
        if (StringUtils.isEmpty(track)) {
            return;
        }

        MHRApiClient.unlikePost(track, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onCustomException(String message, String errorMessage) {
                mPraiseRl.setEnabled(true);
                ToastUtils.showToast(StringUtils.nonNull(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                mPraiseRl.setEnabled(true);

                if (e != null) {
                    ToastUtils.showToast(StringUtils.nonNull(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(HashMap<String, String> data) {
                if (data != null) {
                    mPraiseRl.setEnabled(true);
                    entity.setAlreadyLiked(false);
                    // Example: a count of 6 drops back to 5.
                    entity.setZanTotal(entity.getZanTotal() - 1);
                    if (mCirclePostAdapter != null) {
                        mCirclePostAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Receives the adapter's per-post actions: like and unlike calls and opening a post's detail
     * screen.
     */
    private class HotTopicClickListener implements CirclePostAdapter.OnTopicClickListener {
        @Override
        public void onTopicClick(TopicEntity topic, int position) {

        }

        @Override
        public void onLikeClick(TopicEntity entity, RelativeLayout mPraiseRl) {
            // Disabled before the request so repeated taps cannot send overlapping like calls; the
            // callbacks enable it again.
            mPraiseRl.setEnabled(false);
            getClubLike(entity, entity.getId(), mPraiseRl);
        }

        @Override
        public void onUnlikeClick(TopicEntity entity, RelativeLayout mPraiseRl) {
            // Same guard as for liking, so a pending unlike blocks further taps on the button.
            mPraiseRl.setEnabled(false);
            getClubUnLike(entity, entity.getId(), mPraiseRl);
        }

        @Override
        public void onTopicDetailClick(TopicEntity topic) {
            // A null topic opens nothing.
            if (topic == null) {
                return;
            }

            // Opens the same detail screen with the same extras as a tapped list row.
            Intent intent = new Intent(SearchResultActivity.this, TopicDetailActivity.class);
            intent.putExtra("topicDetailAtyId", StringUtils.nonNull(topic.getId()));
            intent.putExtra("topicDetailAtyType", 2);
            startActivity(intent);
        }
    }
}
