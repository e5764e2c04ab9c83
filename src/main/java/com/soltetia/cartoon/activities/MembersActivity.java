/*
 * Shows one paged list of users (followers, followings or a club's members) and lets the user
 * follow, unfollow or open a profile. In the pick mode it returns one chosen user to the caller
 * instead. load picks an API call from the type and from whether a search prefix is set, and hands
 * the response to a callback built by followersCallback or followingCallback. Those callbacks turn
 * beans into MemberEntity rows and pass them to showPage or showError, which share the isLoading,
 * hasMore and requestSeq fields with load. Typing in the search box, pressing retry and any follow
 * change all restart from a refresh.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.MembersAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.FollowingBean;
import com.soltetia.cartoon.bean.GetFollowersBean;
import com.soltetia.cartoon.bean.GetFollowingBean;
import com.soltetia.cartoon.bean.MemberBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.databinding.ActivityMembersBinding;
import com.soltetia.cartoon.entity.MemberEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户列表。"fansAttentionMember" 决定内容：
 * 1 我的粉丝；2 我的关注；3 圈子成员（"clubId"）；4 选择要 @ 的人（我的关注，选中后以结果码 1234
 * 返回 "memberId"、"memberName"）。顶部输入框按名称前缀搜索。
 */
public class MembersActivity extends BaseActivity {

    /**
     * Values of the fansAttentionMember extra. Any other value gets the following title and the
     * following requests.
     */
    public static final int TYPE_FANS = 1;
    public static final int TYPE_FOLLOWING = 2;
    public static final int TYPE_CLUB = 3;
    public static final int TYPE_AT = 4;
    /** @ 选人页返回的结果码 */
    public static final int RESULT_AT_MEMBER = 1234;

    /**
     * Rows per search page, and also the threshold showPage uses to decide whether another page
     * may exist.
     */
    private static final int PAGE_SIZE = 20;

    private ActivityMembersBinding binding;
    private MembersAdapter mAdapter;
    private int type;
    private String clubId;
    /** 搜索前缀；为空时显示完整列表 */
    private String prefix = "";
    private boolean isLoading = false;
    private boolean hasMore = true;
    /** 每次请求递增；回调只处理最近一次请求的结果 */
    private int requestSeq = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_members;
    }

    @Override
    protected View getLayoutView() {
        if (binding == null) {
            binding = ActivityMembersBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing extra falls back to TYPE_FOLLOWING. clubId becomes empty when absent, and only
        // TYPE_CLUB requests use it.
        type = getIntent().getIntExtra("fansAttentionMember", TYPE_FOLLOWING);
        clubId = StringUtils.toStringOrEmpty(getIntent().getStringExtra("clubId"));
    }

    @Override
    protected void initView() {
        binding.rlTitle.ivLeft.setVisibility(View.VISIBLE);
        binding.rlTitle.ivLeft.setImageResource(R.drawable.icon_goback);
        binding.rlTitle.tvTitle.setVisibility(View.VISIBLE);
        if (type == TYPE_FANS) {
            binding.rlTitle.tvTitle.setText(R.string.str_new_fans);
        } else if (type == TYPE_CLUB) {
            binding.rlTitle.tvTitle.setText(R.string.str_circle_members);
        } else {
            binding.rlTitle.tvTitle.setText(R.string.str_self_attention);
        }
        binding.viewRequestError.getRoot().setVisibility(View.GONE);
        mAdapter = new MembersAdapter();
        // The pick mode lists the user's followings, so the adapter is given the following type
        // for it.
        mAdapter.setFollowType(type == TYPE_AT ? TYPE_FOLLOWING : type);
        binding.lvContent.setAdapter(mAdapter);
        load(true);
    }

    @Override
    protected void initListener() {
        binding.rlTitle.ivLeft.setOnClickListener(v -> finish());
        binding.viewRequestError.btnAgainRequest.setOnClickListener(v -> load(true));
        binding.etOperatorName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit trims the text and restarts from the first page, even one that only
                // adds spaces. An empty box returns to the full list.
                prefix = s.toString().trim();
                load(true);
            }
        });
        mAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int position) {
                // Position 0 is ignored, and hasMore stops requests once a short page has arrived.
                if (position > 0 && hasMore) {
                    load(false);
                }
            }
        });
        mAdapter.setListener(new MembersAdapter.OnMembersClickListener() {
            @Override
            public void onUnfollow(MemberEntity item, int followType) {
                // Both follow actions share followCallback, which reloads the first page on
                // success instead of changing the row in place.
                MHRApiClient.unfollowUser(item.getIntId(), followCallback());
            }

            @Override
            public void onFollow(MemberEntity item, int followType) {
                MHRApiClient.followUser(item.getIntId(), followCallback());
            }
        });
        binding.lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The instanceof check ignores any position whose item is not a MemberEntity.
                Object item = parent.getAdapter().getItem(position);
                if (!(item instanceof MemberEntity)) {
                    return;
                }
                MemberEntity member = (MemberEntity) item;
                // In the pick mode the chosen user goes back to the caller with RESULT_AT_MEMBER
                // and this screen closes. Otherwise the user's home page opens.
                if (type == TYPE_AT) {
                    Intent data = new Intent();
                    data.putExtra("memberId", member.getIntId());
                    data.putExtra("memberName", member.getUserName());
                    setResult(RESULT_AT_MEMBER, data);
                    finish();
                } else {
                    Intent intent = new Intent(MembersActivity.this, OtherHomeActivity.class);
                    intent.putExtra("userId", member.getIntId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 关注/取消关注后刷新列表，以显示服务端的最新关系。
     */
    private MHRCallbackListener<HashMap<String, String>> followCallback() {
        // On success the first page is reloaded to pick up the new relation. Errors only toast, so
        // the list stays as it was.
        return new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> result) {
                load(true);
            }

            @Override
            public void onCustomException(String code, String message) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        };
    }

    /**
     * 按类型请求一页。完整列表以最后一人的 id 续页；搜索结果按条数偏移分页。
     */
    private void load(final boolean refresh) {
        // A load-more is dropped while a request is pending, but a refresh always goes ahead.
        // Bumping requestSeq makes the callbacks of any earlier request ignore their results.
        if (isLoading && !refresh) {
            return;
        }
        isLoading = true;
        requestSeq++;
        // Search pages are offset by row count, so with 40 rows the next search asks for start 40.
        // Full lists instead send the last row's id as a one-item JSON string array, so id 57
        // gives ["57"].
        final int start = refresh ? 0 : mAdapter.getCount();
        String lastIds = "";
        if (!refresh && mAdapter.getCount() > 0) {
            lastIds = "[\"" + mAdapter.getItem(mAdapter.getCount() - 1).getIntId() + "\"]";
        }
        final String requestPrefix = prefix;
        if (type == TYPE_CLUB) {
            // Only refreshes without a search pass a cache key. As a result, only the first page
            // of a full list is read from or written to the cache, and the club key also carries
            // the club id.
            if (StringUtils.isBlank(requestPrefix)) {
                MHRApiClient.getClubUsers(clubId, "", lastIds, followersCallback(refresh,
                        refresh ? AppConfig.CacheObjectFileName.MEMBERS_CLUB_USERS_CACHE_PREFIX + clubId : null));
            } else {
                MHRApiClient.searchClubUsers(clubId, requestPrefix, start, PAGE_SIZE, followersCallback(refresh, null));
            }
        } else if (type == TYPE_FANS) {
            if (StringUtils.isBlank(requestPrefix)) {
                MHRApiClient.getMyFollowers("", lastIds, followersCallback(refresh,
                        refresh ? AppConfig.CacheObjectFileName.MEMBERS_FOLLOWERS_CACHE_PREFIX : null));
            } else {
                // Follower search results go through the following-bean callback, unlike the
                // unsearched follower list.
                MHRApiClient.getDiscoverFollowers(requestPrefix, start, PAGE_SIZE, followingCallback(refresh, null));
            }
        } else {
            if (StringUtils.isBlank(requestPrefix)) {
                MHRApiClient.getMyFollowing("", lastIds, followingCallback(refresh,
                        refresh ? AppConfig.CacheObjectFileName.MEMBERS_FOLLOWING_CACHE_PREFIX : null));
            } else {
                MHRApiClient.getDiscoverFollowing(requestPrefix, start, PAGE_SIZE, followingCallback(refresh, null));
            }
        }
    }

    /**
     * requestSeq is captured when the callback is built, which is inside load after the increment.
     * Each callback therefore compares against the sequence number of its own request.
     */
    private MHRCallbackListener<GetFollowersBean> followersCallback(final boolean refresh, final String cacheKey) {
        final int seq = requestSeq;
        return new MHRCallbackListener<GetFollowersBean>() {
            @Override
            public GetFollowersBean onAsyncPreRequest() {
                // With a cache key, the bean stored under it is read before the request. Without a
                // key nothing is read.
                return cacheKey == null ? null : (GetFollowersBean) readCacheObject(cacheKey);
            }

            @Override
            public void onAsyncPreSuccess(GetFollowersBean bean) {
                // Only non-null results of a keyed request are stored, so searched or later-page
                // loads never overwrite the cached first page.
                if (cacheKey != null && bean != null) {
                    saveCacheObject(bean, cacheKey);
                }
            }

            @Override
            public void onSuccess(GetFollowersBean bean) {
                // A result from a request that a newer load has superseded is dropped. isLoading
                // is left as the newer request set it.
                if (seq != requestSeq) {
                    return;
                }
                List<MemberEntity> list = new ArrayList<>();
                // A null bean or a null result list gives an empty page, which showPage treats as
                // the end of the list.
                if (bean != null && bean.getResult() != null) {
                    for (MemberBean member : bean.getResult()) {
                        list.add(new MemberEntity(member));
                    }
                }
                showPage(refresh, list);
            }

            @Override
            public void onCustomException(String code, String message) {
                if (seq != requestSeq) {
                    return;
                }
                showError(message);
            }

            @Override
            public void onFailure(HttpException e) {
                if (seq != requestSeq) {
                    return;
                }
                showError(e == null ? "" : e.getErrorMessage());
            }
        };
    }

    /**
     * Same flow as followersCallback, for responses whose rows are FollowingBean.
     */
    private MHRCallbackListener<GetFollowingBean> followingCallback(final boolean refresh, final String cacheKey) {
        final int seq = requestSeq;
        return new MHRCallbackListener<GetFollowingBean>() {
            @Override
            public GetFollowingBean onAsyncPreRequest() {
                return cacheKey == null ? null : (GetFollowingBean) readCacheObject(cacheKey);
            }

            @Override
            public void onAsyncPreSuccess(GetFollowingBean bean) {
                if (cacheKey != null && bean != null) {
                    saveCacheObject(bean, cacheKey);
                }
            }

            @Override
            public void onSuccess(GetFollowingBean bean) {
                if (seq != requestSeq) {
                    return;
                }
                List<MemberEntity> list = new ArrayList<>();
                if (bean != null && bean.getResult() != null) {
                    for (FollowingBean member : bean.getResult()) {
                        list.add(new MemberEntity(member));
                    }
                }
                showPage(refresh, list);
            }

            @Override
            public void onCustomException(String code, String message) {
                if (seq != requestSeq) {
                    return;
                }
                showError(message);
            }

            @Override
            public void onFailure(HttpException e) {
                if (seq != requestSeq) {
                    return;
                }
                showError(e == null ? "" : e.getErrorMessage());
            }
        };
    }

    private void showPage(boolean refresh, List<MemberEntity> list) {
        isLoading = false;
        // A full page of 20 rows means more may follow. A page of 13 sets hasMore to false, which
        // stops bottom-triggered loads until the next refresh.
        hasMore = list.size() >= PAGE_SIZE;
        binding.viewRequestError.getRoot().setVisibility(View.GONE);
        binding.lvContent.setVisibility(View.VISIBLE);
        // A refresh replaces every row, so search results and full lists never mix. A load-more
        // appends.
        if (refresh) {
            mAdapter.replaceItems(list);
        } else {
            mAdapter.appendItems(list);
        }
        // Runs after every refresh of the follower list, including searched ones. The empty
        // callback ignores the outcome.
        if (refresh && type == TYPE_FANS) {
            // 看过粉丝列表后清除“新粉丝”标记
            MHRApiClient.clearNewFollowerFlags(new MHRCallbackListener<Object>() {
            });
        }
    }

    private void showError(String message) {
        isLoading = false;
        // With no rows, the error view with its retry button replaces the list. When rows are
        // kept, only a non-blank message is toasted.
        if (mAdapter.getCount() == 0) {
            binding.lvContent.setVisibility(View.GONE);
            binding.viewRequestError.getRoot().setVisibility(View.VISIBLE);
        } else if (!StringUtils.isBlank(message)) {
            ToastUtils.showAppTypedToast(message, ToastUtils.ToastPersonType.FAILURE);
        }
    }
}
