/*
 * Shows the signed-in user's own posts, liked posts and comments as three list pages inside one
 * classify view. Each page loads and pages on its own. The index arrays loading and noMore hold
 * per-page state, indexed by the PAGE_ constants, so one page's request never blocks another's.
 * load picks the endpoint and caches each fresh first page under a per-user key; when a first page
 * fails, onFailed falls back to that cache. showPage turns the "result" array into entities and
 * either replaces or appends adapter items. Reaching the bottom of a list pages on using the last
 * item's post time.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.CirclePostAdapter;
import com.soltetia.cartoon.adapter.CommentMeAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.ClassifyViewDescriptor;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.databinding.ActivitySelfDailyBinding;
import com.soltetia.cartoon.entity.RepliesResultEntity;
import com.soltetia.cartoon.entity.TopicEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的动态：三个分页——我发的帖子、我赞过的帖子、我的评论。每页滑到底部按最后一条的时间续页；
 * 点帖子进入帖子详情，在详情删除帖子后回到这里。
 */
public class SelfDailyActivity extends BaseActivity {

    /**
     * Page indices double as positions in the pages and titles lists built in initView and as
     * indices into loading and noMore, so their order must stay 0, 1, 2.
     */
    private static final int PAGE_POSTS = 0;
    private static final int PAGE_LIKES = 1;
    private static final int PAGE_COMMENTS = 2;

    private ActivitySelfDailyBinding binding;
    private CirclePostAdapter postsAdapter;
    private CirclePostAdapter likesAdapter;
    private CommentMeAdapter commentsAdapter;
    /**
     * loading[page] is true while a request for that page is in flight, and any second load call
     * for it is dropped; noMore[page] becomes true once a response brings no rows and stops
     * bottom-triggered paging until a response brings rows again.
     */
    private final boolean[] loading = new boolean[3];
    private final boolean[] noMore = new boolean[3];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_daily;
    }

    @Override
    protected View getLayoutView() {
        if (binding == null) {
            binding = ActivitySelfDailyBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        binding.rlTitle.ivLeft.setVisibility(View.VISIBLE);
        binding.rlTitle.ivLeft.setImageResource(R.drawable.icon_goback);
        binding.rlTitle.tvTitle.setVisibility(View.VISIBLE);
        binding.rlTitle.tvTitle.setText(R.string.str_self_daily);
        binding.viewRequestError.getRoot().setVisibility(View.GONE);

        // Both post lists share the adapter class and the same argument 4; only the comments page
        // uses a different adapter and entity type.
        postsAdapter = new CirclePostAdapter(this, 4);
        likesAdapter = new CirclePostAdapter(this, 4);
        commentsAdapter = new CommentMeAdapter();
        ArrayList<View> pages = new ArrayList<>();
        pages.add(createPage(postsAdapter, PAGE_POSTS));
        pages.add(createPage(likesAdapter, PAGE_LIKES));
        pages.add(createPage(commentsAdapter, PAGE_COMMENTS));
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.str_self_daily_posts));
        titles.add(getString(R.string.str_self_daily_likes));
        titles.add(getString(R.string.str_self_daily_comments));
        ClassifyViewDescriptor descriptor = binding.cfvSelfDaily.getDescriptor();
        descriptor.setTitles(titles);
        descriptor.setPages(pages);
        binding.cfvSelfDaily.setDescriptor(descriptor);
        binding.cfvSelfDaily.shouldRefresh();

        // Like and unlike clicks do nothing here, so the only action on these pages is opening the
        // post detail; a null entity becomes a null id, which openTopic ignores.
        CirclePostAdapter.OnTopicClickListener topicClick = new CirclePostAdapter.OnTopicClickListener() {
            @Override
            public void onLikeClick(TopicEntity entity, RelativeLayout praiseLayout) {
            }

            @Override
            public void onUnlikeClick(TopicEntity entity, RelativeLayout praiseLayout) {
            }

            @Override
            public void onTopicDetailClick(TopicEntity entity) {
                openTopic(entity == null ? null : String.valueOf(entity.getId()));
            }
        };
        postsAdapter.setOnTopicClickListener(topicClick);
        likesAdapter.setOnTopicClickListener(topicClick);

        // Each page starts with a refresh load, so all three first pages are requested together
        // when the screen opens.
        for (int page = 0; page < 3; page++) {
            load(page, true);
        }
    }

    private ListView createPage(AdapterBase<?> adapter, final int page) {
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        adapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int position) {
                // Position 0 is skipped so a list holding a single row does not page on when its
                // bottom is reached; otherwise a bottom hit loads the next page unless the last
                // response for this page was empty.
                if (position > 0 && !noMore[page]) {
                    load(page, false);
                }
            }
        });
        return listView;
    }

    /**
     * "topicDetailDelPost" 4：在帖子详情删除后回到“我的动态”。
     */
    private void openTopic(String postId) {
        // A blank id, such as the null passed for a null entity, opens nothing.
        if (StringUtils.isBlank(postId)) {
            return;
        }
        Intent intent = new Intent(this, TopicDetailActivity.class);
        intent.putExtra("topicDetailAtyType", 2);
        intent.putExtra("topicDetailAtyId", postId);
        intent.putExtra("topicDetailDelPost", 4);
        startActivity(intent);
    }

    @Override
    protected void initListener() {
        binding.rlTitle.ivLeft.setOnClickListener(v -> finish());
        // Retry hides the error view first and refreshes all three pages, because the error view
        // is shared by them.
        binding.viewRequestError.btnAgainRequest.setOnClickListener(v -> {
            binding.viewRequestError.getRoot().setVisibility(View.GONE);
            for (int page = 0; page < 3; page++) {
                load(page, true);
            }
        });
    }

    /**
     * Paging cursor for a page: the post time of its last loaded item as a string, or an empty
     * string when the list is empty. For example, if the posts list ends with an item whose post
     * time is 1700, the next request sends "1700".
     */
    private String lastTime(int page) {
        if (page == PAGE_COMMENTS) {
            int count = commentsAdapter.getCount();
            return count == 0 ? "" : StringUtils.toStringOrEmpty(commentsAdapter.getItem(count - 1).getPostTime());
        }
        CirclePostAdapter adapter = page == PAGE_POSTS ? postsAdapter : likesAdapter;
        int count = adapter.getCount();
        return count == 0 ? "" : StringUtils.toStringOrEmpty(adapter.getItem(count - 1).getPostTime());
    }

    private String cachePrefix(int page) {
        if (page == PAGE_POSTS) {
            return AppConfig.CacheObjectFileName.SELF_DAILY_POSTS_CACHE_PREFIX;
        } else if (page == PAGE_LIKES) {
            return AppConfig.CacheObjectFileName.SELF_DAILY_LIKES_CACHE_PREFIX;
        }
        return AppConfig.CacheObjectFileName.SELF_DAILY_COMMENTS_CACHE_PREFIX;
    }

    private void load(final int page, final boolean refresh) {
        if (loading[page]) {
            return;
        }
        loading[page] = true;
        // The cache key is the page's prefix plus the current user id, so cached first pages of
        // different accounts do not mix.
        final String cacheKey = cachePrefix(page) + UserInfoController.getUserId();
        // A refresh always sends an empty cursor to restart from the top of the list; a paging
        // load sends the last item's time.
        String lastTime = refresh ? "" : lastTime(page);
        MHRCallbackListener<JSONObject> listener = new MHRCallbackListener<JSONObject>() {
            @Override
            public void onAsyncPreSuccess(JSONObject result) {
                // Only refresh responses are cached, so the cache always holds a first page and
                // never a later page that could be shown as the whole list.
                if (refresh && result != null) {
                    saveCacheObject(result.toJSONString(), cacheKey);
                }
            }

            @Override
            public void onSuccess(JSONObject result) {
                loading[page] = false;
                showPage(page, refresh, result == null ? null : result.getJSONArray("result"));
            }

            @Override
            public void onCustomException(String code, String message) {
                // A failed refresh goes to onFailed to try the cache; a failed paging load only
                // clears the flag and leaves the shown items and noMore unchanged, so the next
                // bottom hit retries.
                if (refresh) {
                    onFailed(page, cacheKey);
                } else {
                    loading[page] = false;
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if (refresh) {
                    onFailed(page, cacheKey);
                } else {
                    loading[page] = false;
                }
            }
        };
        // The second argument is sent empty for every page.
        if (page == PAGE_POSTS) {
            MHRApiClient.getMyPosts(lastTime, "", listener);
        } else if (page == PAGE_LIKES) {
            MHRApiClient.getMyLikes(lastTime, "", listener);
        } else {
            MHRApiClient.getMyComments(lastTime, "", listener);
        }
    }

    /**
     * Clears the loading flag, then shows the cached first page if one was stored as a string,
     * which also resets noMore from that cached array. With no cache, the shared error view
     * appears only when all three lists are empty, so one page failing does not cover pages that
     * already show content.
     */
    private void onFailed(int page, String cacheKey) {
        loading[page] = false;
        Object cached = readCacheObject(cacheKey);
        if (cached instanceof String) {
            JSONObject json = JSONObject.parseObject((String) cached);
            showPage(page, true, json == null ? null : json.getJSONArray("result"));
        } else if (postsAdapter.getCount() == 0 && likesAdapter.getCount() == 0 && commentsAdapter.getCount() == 0) {
            binding.viewRequestError.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回体：{"result":[...]}，帖子页为帖子，评论页为评论回复。
     */
    private void showPage(int page, boolean refresh, JSONArray array) {
        // A missing or empty array marks the page as ended; any rows at all, even a short page,
        // keep paging open.
        noMore[page] = array == null || array.isEmpty();
        if (page == PAGE_COMMENTS) {
            List<RepliesResultEntity> list = array == null ? new ArrayList<RepliesResultEntity>() : array.toJavaList(RepliesResultEntity.class);
            // Refresh replaces the whole list so stale rows disappear; paging appends after the
            // last row, which is why lastTime reads the last item.
            if (refresh) {
                commentsAdapter.replaceItems(list);
            } else {
                commentsAdapter.appendItems(list);
            }
            return;
        }
        CirclePostAdapter adapter = page == PAGE_POSTS ? postsAdapter : likesAdapter;
        List<TopicEntity> list = array == null ? new ArrayList<TopicEntity>() : array.toJavaList(TopicEntity.class);
        if (refresh) {
            adapter.replaceItems(list);
        } else {
            adapter.appendItems(list);
        }
    }
}
