/*
 * Lists messages about the user's posts and comments, with pull-to-refresh, bottom-triggered
 * paging and a clear-all button. load sends the last row's time and the ids of the rows sharing
 * it. showPage then replaces or appends rows and sets the footer state, which in turn gates
 * further paging. A successful refresh is saved as a JSON string under a per-user key, and
 * onLoadFailed shows it when the list is still empty.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.PrivateMsgAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.GetUserMessagesResultEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信/互动消息：别人对我的帖子、评论的回复。下拉刷新、滑到底部加载更多（按最后一条的时间续页），
 * 右上角清空全部。点“回复”进入对方主页。
 */
public class PrivateMessageActivity extends BaseActivity {

    private ListView mMessageLv;
    private SwipeRefreshLayout mSwipeLayout;
    private ImageView mLeftIv;
    private TextView mRightTv;
    private TextView mTitleTv;
    private FootView mFootView;
    private PrivateMsgAdapter mAdapter;
    private boolean isLoading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_message;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        mMessageLv = findViewById(R.id.lv_sys_message);
        mSwipeLayout = findViewById(R.id.srl_sys_message);
        mSwipeLayout.setColorSchemeResources(R.color.color_8);
        mLeftIv = findViewById(R.id.iv_left);
        mRightTv = findViewById(R.id.tv_right);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_self_message));
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText(getString(R.string.str_clear));
        // Hides the select-all row only when the layout has one. findViewById returns null
        // otherwise.
        View selectAll = findViewById(R.id.ll_select_all);
        if (selectAll != null) {
            selectAll.setVisibility(View.GONE);
        }
        mFootView = new FootView(this);
        mMessageLv.addFooterView(mFootView);
        mAdapter = new PrivateMsgAdapter();
        mAdapter.setClickListener(replyClickListener);
        mMessageLv.setAdapter(mAdapter);
        load(true);
    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(v -> finish());
        mRightTv.setOnClickListener(v -> clearMessages());
        mSwipeLayout.setOnRefreshListener(() -> load(true));
        mAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int position) {
                // Paging stops once the footer shows no more, which happens after an empty page or
                // a clear.
                if (position > 0 && !mFootView.isNoMore()) {
                    load(false);
                }
            }
        });
    }

    /**
     * 行上的“回复”：打开发消息的用户主页。
     */
    private final View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only a GetUserMessagesResultEntity stored under this tag is acted on. A message
            // without a subject user is ignored too.
            Object tag = v.getTag(R.id.tag_private_msg_reply);
            if (!(tag instanceof GetUserMessagesResultEntity)) {
                return;
            }
            GetUserMessagesResultEntity message = (GetUserMessagesResultEntity) tag;
            if (message.getSubject() == null || message.getSubject().getUser() == null) {
                return;
            }
            Intent intent = new Intent(PrivateMessageActivity.this, OtherHomeActivity.class);
            intent.putExtra("userId", message.getSubject().getUser().getIntId());
            startActivity(intent);
        }
    };

    private String cacheKey() {
        // The key includes the current user id, so one account's cached page is not shown to
        // another.
        return AppConfig.CacheObjectFileName.PRIVATE_MESSAGE_CACHE_PREFIX + UserInfoController.getUserId();
    }

    private void load(final boolean refresh) {
        // Any call while a request is pending is dropped, including a refresh. The spinner started
        // by that pull is stopped.
        if (isLoading) {
            mSwipeLayout.setRefreshing(false);
            return;
        }
        isLoading = true;
        String lastTime = "";
        String lastIds = "";
        if (!refresh && mAdapter.getCount() > 0) {
            lastTime = StringUtils.toStringOrEmpty(mAdapter.getItem(mAdapter.getCount() - 1).getTime());
            // with the ids of the trailing rows of that time (quoted, as ["9", "7"]), so the server skips the rows shown
            List<String> ids = new ArrayList<>();
            // Walks back from the last row and stops at the first row with a different time, so
            // the ids are collected from the bottom up.
            for (int i = mAdapter.getCount() - 1; i >= 0 && lastTime.equals(mAdapter.getItem(i).getTime()); i--) ids.add("\"" + mAdapter.getItem(i).getId() + "\"");
            lastIds = ids.toString();
        }
        mFootView.showLoading();
        MHRApiClient.getUserMessages(lastTime, lastIds, new MHRCallbackListener<JSONObject>() {
            @Override
            public void onAsyncPreSuccess(JSONObject result) {
                // Only refresh results are cached, so the cache holds the first page as a JSON
                // string.
                if (refresh && result != null) {
                    saveCacheObject(result.toJSONString(), cacheKey());
                }
            }

            @Override
            public void onSuccess(JSONObject result) {
                isLoading = false;
                mSwipeLayout.setRefreshing(false);
                showPage(refresh, result);
            }

            @Override
            public void onCustomException(String code, String message) {
                onLoadFailed(message);
            }

            @Override
            public void onFailure(HttpException e) {
                onLoadFailed(e == null ? "" : e.getErrorMessage());
            }
        });
    }

    /**
     * Sets the footer to failed. When no rows are shown and a cached string exists, that string is
     * rendered as a refresh and the toast is skipped.
     */
    private void onLoadFailed(String message) {
        isLoading = false;
        mSwipeLayout.setRefreshing(false);
        mFootView.showFailed();
        if (mAdapter.getCount() == 0) {
            Object cached = readCacheObject(cacheKey());
            if (cached instanceof String) {
                showPage(true, JSON.parseObject((String) cached));
                return;
            }
        }
        if (!StringUtils.isBlank(message)) {
            ToastUtils.showAppTypedToast(message, ToastUtils.ToastPersonType.FAILURE);
        }
    }

    /**
     * 返回体：{"result":[消息...]}
     */
    private void showPage(boolean refresh, JSONObject result) {
        List<GetUserMessagesResultEntity> list = null;
        // A null body or a missing result array gives an empty list, which ends paging.
        if (result != null && result.getJSONArray("result") != null) {
            list = result.getJSONArray("result").toJavaList(GetUserMessagesResultEntity.class);
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        if (refresh) {
            mAdapter.replaceItems(list);
        } else {
            mAdapter.appendItems(list);
        }
        // Only an empty page sets no more. Any non-empty page, even a short one, allows another
        // load.
        if (list.isEmpty()) {
            mFootView.showNoMore();
        } else {
            mFootView.showSuccess();
        }
    }

    private void clearMessages() {
        MHRApiClient.clearUserMessages(new MHRCallbackListener<String>() {
            @Override
            public void onSuccess(String result) {
                mAdapter.clearItems();
                // An empty JSON object replaces the cache, so a later failed load on an empty list
                // shows no rows instead of the cleared messages.
                saveCacheObject(new JSONObject().toJSONString(), cacheKey());
                mFootView.showNoMore();
            }

            @Override
            public void onCustomException(String code, String message) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }
}
