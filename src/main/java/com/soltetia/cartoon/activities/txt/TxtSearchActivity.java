/*
 * Runs the novel search screen: the search box switches the layout between hot and recent keyword
 * chips and a paged result list. A search can start from the keyboard search key, the right
 * button, a recent chip or a hot chip. Each of these clears bookSearchList, calls getSearchBook
 * with offset 0, and (except a recent chip) stores the query and rebuilds the recent chips.
 * Load-more requests reuse the current box text and take their offset from the list size. Hot keys
 * are requested with a version taken from the saved bean, and the saved keys are shown when the
 * server returns none or the request fails. rightType, start and bookSearchList are shared state
 * between the text watcher, the click handlers and the request callbacks.
 */
package com.soltetia.cartoon.activities.txt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.txt.TxtSearchAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.txt.TxtGetHotKeyBean;
import com.soltetia.cartoon.bean.txt.TxtGetSearchBookBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;
import com.soltetia.cartoon.common.view.CustomFlowLayout;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.SearchRecordController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.exception.HttpException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 小说搜索界面
 */
public class TxtSearchActivity extends BaseActivity {
    /**
     * Hot-key bean read from local storage in onAsyncPreRequest; onSuccess and onFailure fall back
     * to its keys, and it stays null while nothing has been saved.
     */
    TxtGetHotKeyBean getHotKeyBean;
    // 热门搜索布局
    private CustomFlowLayout mHotSearchFlowLayout = null;
    // 最近搜索布局
    private CustomFlowLayout mRecentFlowLayout = null;
    // 搜索输入框
    private EditText mTxtSearchEt;
    // 关键字蒙层
    private RecyclerView mKeyWordRecyclerView;
    // 搜索列表
    private RecyclerView mSearchRecyclerView;
    // 流布局根布局
    private LinearLayout mFlowLayoutRootLl;
    // 列表根布局
    private LinearLayout mListLayoutLl;
    // 右按钮
    private TextView mRightButtonTv;
    // 删除搜索内容按钮
    private ImageView mSearchDeleteIv;
    // 删除搜索历史记录按钮
    private ImageView mDeleteSearchHistoryIv;
    // 最近搜索根布局
    private RelativeLayout mRecentRootRl;
    /**
     * Used only for load-more paging; pull-to-refresh is turned off in initData.
     */
    private RefreshLayout refreshLayout;
    // 搜索列表适配器
    private TxtSearchAdapter searchAdapter;
    // 最近搜索
    private String[] recentArray;
    /**
     * Results collected over every loaded page; its size is the offset of the next load-more
     * request.
     */
    private List<TxtGetSearchBookBean.Result> bookSearchList;
    /**
     * Offset sent to searchBooksV3: 0 for a new search or after the box is emptied, otherwise the
     * current list size, e.g. 36 after two full pages of 18.
     */
    private int start = 0;
    /**
     * Page size of each search request.
     */
    private int limit = 18;
    // 标记右按钮状态==>0:取消 1：搜索
    private int rightType = 0;

    // hotKeys的版本号
    private String version = "";
    // 换一批按钮
    private ImageView mRefreshHotKeyIv;
    // 搜索为空展示
    private RelativeLayout mNoDataViewRl;

    /**
     * A null context is ignored silently, so nothing is started.
     */
    public static void intoActivity(Context context) {
        if (context == null) {
            return;
        }

        Intent mIntent = new Intent();
        mIntent.setClass(context, TxtSearchActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // The header is pushed down by the status bar height plus space_14, so its content starts
        // below the status bar.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        LinearLayout headRootLayout = findViewById(R.id.ll_head_root);
        headRootLayout.setPadding(0, (int) (statusBarHeight + getResources().getDimension(R.dimen.space_14)), 0, 0);
        RelativeLayout rlSearchRoot = findViewById(R.id.rl_search_root);
        DrawViewUilt.setRoundedBackgroundWithStroke(rlSearchRoot, getResources().getColor(R.color.color_F8F8F8), getResources().getColor(R.color.color_F8F8F8), getResources().getDimension(R.dimen.space_19));
        mHotSearchFlowLayout = findViewById(R.id.search_hot_search_flow_layout);
        mRecentFlowLayout = findViewById(R.id.search_recent_flow_layout);
        mTxtSearchEt = findViewById(R.id.et_txt_search);
        // The search key on an empty box is consumed without searching. Otherwise it runs the same
        // steps as the right button in search mode. Returning false for other actions leaves them
        // to default handling.
        mTxtSearchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//回车键呼叫事件
                if (TextUtils.isEmpty(mTxtSearchEt.getText())) {
                    return true;
                }
                bookSearchList.clear();
                searchAdapter.notifyDataSetChanged();
                mKeyWordRecyclerView.setVisibility(View.GONE);
                mListLayoutLl.setVisibility(View.VISIBLE);
                getSearchBook(mTxtSearchEt.getText().toString(), false);
                // The query is stored after the request starts, and RecentData rebuilds the chips
                // so the new entry appears at once.
                SearchRecordController.addSearchRecord(mTxtSearchEt.getText().toString());
                RecentData();
                return true;
            }
            return false;
        });
        // textWatcher is a field initialised when the activity is constructed, so it is already
        // non-null here.
        mTxtSearchEt.addTextChangedListener(textWatcher);
        mKeyWordRecyclerView = findViewById(R.id.recycler_discover_Keyword);
        mSearchRecyclerView = findViewById(R.id.recycler_discover_search);
        mFlowLayoutRootLl = findViewById(R.id.ll_flow_layout_root);
        mListLayoutLl = findViewById(R.id.ll_list_layout);
        mRightButtonTv = findViewById(R.id.tv_right_button);
        mSearchDeleteIv = findViewById(R.id.iv_txt_search_delete);
        mDeleteSearchHistoryIv = findViewById(R.id.iv_txt_delete_search_history);
        mRecentRootRl = findViewById(R.id.rl_recent_root);
        refreshLayout = findViewById(R.id.refreshLayout);
        mRefreshHotKeyIv = findViewById(R.id.iv_refresh_hot_key);
        mRefreshHotKeyIv.setOnClickListener(onBtnClick());
        mNoDataViewRl = findViewById(R.id.rl_no_data_view);
        // Must run after the findViewById calls above, because initData configures refreshLayout
        // and mSearchRecyclerView.
        initData();
    }

    @Override
    protected void initListener() {
        // Each onBtnClick call creates a separate listener; every one of them dispatches on the
        // clicked view's id.
        mTxtSearchEt.setOnClickListener(onBtnClick());
        mRightButtonTv.setOnClickListener(onBtnClick());
        mSearchDeleteIv.setOnClickListener(onBtnClick());
        mDeleteSearchHistoryIv.setOnClickListener(onBtnClick());
    }

    private void initData() {
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableRefresh(false);
        // Load-more always searches with whatever text is in the box at that moment, not the text
        // of the first page.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getSearchBook(mTxtSearchEt.getText().toString(), true));

        // The list must exist before the adapter is built from it and before any search clears it.
        bookSearchList = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mSearchRecyclerView.setLayoutManager(mLayoutManager);
        searchAdapter = new TxtSearchAdapter(this, bookSearchList);
        mSearchRecyclerView.setAdapter(searchAdapter);
        RecentData();
        getHotKey();
    }

    public View.OnClickListener onBtnClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_right_button:
                        // rightType is 0 while the box is empty, so the button closes the screen;
                        // at 1 it runs a fresh search.
                        if (rightType == 0) {
                            finish();
                        } else {
                            bookSearchList.clear();
                            searchAdapter.notifyDataSetChanged();
                            mKeyWordRecyclerView.setVisibility(View.GONE);
                            mListLayoutLl.setVisibility(View.VISIBLE);
                            getSearchBook(mTxtSearchEt.getText().toString(), false);
                            SearchRecordController.addSearchRecord(mTxtSearchEt.getText().toString());
                            RecentData();
                        }
                        break;
                    // setText("") fires afterTextChanged's empty branch. That branch restores the
                    // chip layout, resets start and re-enables load-more.
                    case R.id.iv_txt_search_delete:
                        bookSearchList.clear();
                        searchAdapter.notifyDataSetChanged();
                        mTxtSearchEt.setText("");
                        break;
                    case R.id.iv_txt_delete_search_history:
                        cleanHistoryDialog();
                        break;
                    case R.id.iv_refresh_hot_key:
                        getHotKey();
                        break;
                    case R.id.et_txt_search:
                        // Focusable flags are set again before requesting focus, so a tap always
                        // puts the cursor in the box.
                        mTxtSearchEt.setFocusable(true);
                        mTxtSearchEt.setFocusableInTouchMode(true);
                        mTxtSearchEt.requestFocus();
                        mTxtSearchEt.findFocus();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void getKeywordMatch(String content) {

    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(mTxtSearchEt.getText())) {
                mFlowLayoutRootLl.setVisibility(View.GONE);
                mKeyWordRecyclerView.setVisibility(View.VISIBLE);
                // Moves the cursor to the end, so text set by a chip tap leaves the cursor after
                // the query.
                mTxtSearchEt.setSelection(mTxtSearchEt.getText().length());
                rightType = 1;
                mRightButtonTv.setText(R.string.search);
                mSearchDeleteIv.setVisibility(View.VISIBLE);
            } else {
                mFlowLayoutRootLl.setVisibility(View.VISIBLE);
                mKeyWordRecyclerView.setVisibility(View.GONE);
                mListLayoutLl.setVisibility(View.GONE);
                rightType = 0;
                mRightButtonTv.setText(R.string.cancel);
                bookSearchList.clear();
                searchAdapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(true);
                // Resetting the offset with the list means the next search starts from the first
                // page.
                start = 0;
                mSearchDeleteIv.setVisibility(View.GONE);
                mNoDataViewRl.setVisibility(View.GONE);
            }
        }

    };

    /**
     * 初始化最近搜索数据
     */
    private void RecentData() {
        // Asks for at most 10 stored queries. When none exist the section is hidden, but the old
        // chips are still removed below, e.g. right after the history is cleared.
        ArrayList<String> list = SearchRecordController.getSearchRecords(10);
        if (list.size() == 0) {
            mRecentRootRl.setVisibility(View.GONE);
        } else {
            mRecentRootRl.setVisibility(View.VISIBLE);
        }
        recentArray = list.toArray(new String[list.size()]);
        mRecentFlowLayout.removeAllViews();
        for (int i = 0; i < recentArray.length; i++) {
            // Copied into a final local so the click listener searches this chip's own query.
            final String b = recentArray[i];
            // attachToRoot is false, so the chip is added to mRecentFlowLayout explicitly at the
            // end of the loop.
            TextView mHredView = (TextView) LayoutInflater.from(this).inflate(R.layout.activity_txt_search_recent_history_tv, mHotSearchFlowLayout, false);
            DrawViewUilt.setRoundedBackgroundWithStroke(mHredView, getResources().getColor(R.color.color_90_transparent_333333), getResources().getColor(R.color.color_90_transparent_333333), getResources().getDimension(R.dimen.space_5));
            mHredView.setTextColor(getResources().getColor(R.color.color_333333));
            mHredView.setText(recentArray[i]);
            mHredView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // setText triggers the watcher, which shows the keyword overlay. The
                    // visibility changes after the search then hide the overlay and show the list.
                    // A recent chip does not re-add its query to the history.
                    mTxtSearchEt.setText(b);
                    getSearchBook(b, false);
                    mKeyWordRecyclerView.setVisibility(View.GONE);
                    mListLayoutLl.setVisibility(View.VISIBLE);
                }
            });
            mRecentFlowLayout.addView(mHredView);
        }
    }

    /**
     * Cancel only dismisses. Confirm deletes all stored queries, and RecentData then hides the
     * now-empty recent section.
     */
    private void cleanHistoryDialog() {
        final SimpleDialog dialog = new SimpleDialog(this);
        dialog.setMessageText(getResources().getString(R.string.str_clean_history_search));
        dialog.setLeftButton(getResources().getString(R.string.str_cancel),
                getResources().getColor(R.color.color_recharge_question), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.setRightButton(getResources().getString(R.string.str_confirm_d),
                getResources().getColor(R.color.color_11), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        SearchRecordController.clearSearchRecords();
                        RecentData();
                    }
                });
        dialog.show();
    }

    /**
     * 获取热词
     */
    private void getHotKey() {
        // onAsyncPreRequest loads the saved bean and copies its version into the version field.
        // onAsyncPreParams sends whatever the version field holds at the moment it runs, which
        // starts as an empty string.
        MHRApiClient.getBookHotKeys(new MHRCallbackListener<TxtGetHotKeyBean>() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public Map<String, Object> onAsyncPreParams() {
                Map<String, Object> map = super.onAsyncPreParams();
                map.put("version", version);
                return map;
            }

            @Override
            public TxtGetHotKeyBean onAsyncPreRequest() {
                getHotKeyBean = SaveObjectController.getHotKey();
                if (getHotKeyBean != null) {
                    version = getHotKeyBean.getVersion();
                }
                return null;
            }

            @Override
            public void onAsyncPreSuccess(TxtGetHotKeyBean response) {
                // Null responses, and responses whose key list StringUtils.isEmpty reports empty,
                // are not saved, so the earlier saved keys remain.
                if (response == null || StringUtils.isEmpty(response.getHotKeys())) {
                    return;
                }
                SaveObjectController.saveHotKey(response);
            }

            @Override
            public void onSuccess(TxtGetHotKeyBean response, boolean isCacheData) {
                if (response == null) {
                    return;
                }
                List<TxtGetHotKeyBean.Key> hotKeys = response.getHotKeys();
                // Server keys are preferred. An empty or null key list falls back to the saved
                // bean's keys, and shows nothing when no bean was saved.
                if (hotKeys != null && hotKeys.size() > 0) {
                    hotKeysData(hotKeys);
                } else if (getHotKeyBean != null) {
                    hotKeysData(getHotKeyBean.getHotKeys());
                }

            }

            @Override
            public void onFailure(HttpException error) {
                // On a network failure the saved keys are shown when available; otherwise the hot
                // chips stay unchanged.
                if (getHotKeyBean != null) {
                    hotKeysData(getHotKeyBean.getHotKeys());
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMsg) {
            }
        });
    }

    /**
     * 搜索书籍
     *
     * @param content 内容
     */
    private void getSearchBook(final String content, final boolean isLoadMore) {
        // Load-more offsets by the items already held, e.g. 18 after one full page. A new search
        // resets to 0 and empties the list before the request is sent.
        if (isLoadMore) {
            start = bookSearchList.size();
        } else {
            start = 0;
            bookSearchList.clear();
            searchAdapter.notifyDataSetChanged();
        }
        MHRApiClient.searchBooksV3(start, limit, content, new MHRCallbackListener<TxtGetSearchBookBean>() {

            @Override
            public void onSuccess(TxtGetSearchBookBean response, boolean isCacheData) {
                // The keyboard is hidden on every successful reply, including empty ones.
                hiddenSoftKeyboard();
                if (isLoadMore) {
                    // An empty load-more page ends loading in the no-more-data state, then clears
                    // that flag. It returns without touching the list or any view.
                    if (response == null || response.getResult() == null || response.getResult().size() <= 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setNoMoreData(false);
                        return;
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                // An empty reply with no results held shows only the no-data view. With results
                // already held it shows the chip layout, the list and the keyword overlay
                // together.
                if (response == null || response.getResult() == null || response.getResult().size() == 0) {
                    if (bookSearchList.size() <= 0) {
                        mNoDataViewRl.setVisibility(View.VISIBLE);
                        mFlowLayoutRootLl.setVisibility(View.GONE);
                        mListLayoutLl.setVisibility(View.GONE);
                        mKeyWordRecyclerView.setVisibility(View.GONE);
                    } else {
                        mNoDataViewRl.setVisibility(View.GONE);
                        mFlowLayoutRootLl.setVisibility(View.VISIBLE);
                        mListLayoutLl.setVisibility(View.VISIBLE);
                        mKeyWordRecyclerView.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                mNoDataViewRl.setVisibility(View.GONE);
                // New items are appended to the list, and the adapter is given the whole list
                // again.
                bookSearchList.addAll(response.getResult());
                searchAdapter.notifyAdapter(bookSearchList);
            }

            @Override
            public void onFailure(HttpException error) {
                // Failures only stop the load-more indicator. A failed first-page search leaves
                // the current views as they are.
                if (isLoadMore) {
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMsg) {
                if (isLoadMore) {
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * 关闭软键盘
     */
    private void hiddenSoftKeyboard() {

        //隐藏软键盘
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                mTxtSearchEt.getWindowToken(), 0);
    }

    /**
     * 热词信息
     *
     * @param result 热词结果
     */
    private void hotKeysData(List<TxtGetHotKeyBean.Key> result) {
        // A null or empty list keeps the existing hot chips.
        if (result == null || result.size() <= 0) {
            return;
        }
        mHotSearchFlowLayout.removeAllViews();
        // A ranking entry is appended to the list passed in, so its last index is always this
        // entry, e.g. 8 server keys become 9 chips with index 8 as the ranking link.
        TxtGetHotKeyBean.Key key = new TxtGetHotKeyBean.Key();
        key.setHotKey(getResources().getString(R.string.hot_search_works_list));
        result.add(key);
        RelativeLayout mHredViewRl;
        TextView mHredView;
        ImageView mIvHotSearch;
        for (int i = 0; i < result.size(); i++) {
            // Index captured for the click listener, to tell the ranking chip apart from ordinary
            // keys.
            final int c = i;
            mHredViewRl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_txt_search_hot_keys_layout, mHotSearchFlowLayout, false);
            mHredView = mHredViewRl.findViewById(R.id.tv_name);
            mIvHotSearch = mHredViewRl.findViewById(R.id.iv_hot_search);
            TxtGetHotKeyBean.Key keysEntity = result.get(i);
            // The last chip is always drawn red with the hot icon. Other chips are red only when
            // the key is highlighted and grey otherwise.
            if (i == result.size() - 1) {
                DrawViewUilt.setRoundedBackgroundWithStroke(mHredViewRl, getResources().getColor(R.color.color_90_transparent_FF4F4B), getResources().getColor(R.color.color_90_transparent_FF4F4B), getResources().getDimension(R.dimen.space_5));
                mHredView.setTextColor(getResources().getColor(R.color.color_FF4F4B));
                mIvHotSearch.setVisibility(View.VISIBLE);
            } else {
                mIvHotSearch.setVisibility(View.GONE);
                if (keysEntity.getIsHighLight()) {
                    DrawViewUilt.setRoundedBackgroundWithStroke(mHredViewRl, getResources().getColor(R.color.color_90_transparent_FF4F4B), getResources().getColor(R.color.color_90_transparent_FF4F4B), getResources().getDimension(R.dimen.space_5));
                    mHredView.setTextColor(getResources().getColor(R.color.color_FF4F4B));
                } else {
                    DrawViewUilt.setRoundedBackgroundWithStroke(mHredViewRl, getResources().getColor(R.color.color_90_transparent_333333), getResources().getColor(R.color.color_90_transparent_333333), getResources().getDimension(R.dimen.space_5));
                    mHredView.setTextColor(getResources().getColor(R.color.color_333333));
                }
            }
            mHredView.setText(keysEntity.getHotKey());
            // The chip's displayed text is the query that a tap searches for.
            final String b = mHredView.getText().toString();
            mHredViewRl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mTxtSearchEt.setText(b);
                    mKeyWordRecyclerView.setVisibility(View.GONE);
                    mListLayoutLl.setVisibility(View.VISIBLE);
                    // result.size() is read at click time from the same list, so only the appended
                    // ranking chip skips the history.
                    if (c != result.size() - 1) {
                        SearchRecordController.addSearchRecord(b);
                        RecentData();
                    }
                    // 最后一项跳转到热搜作品榜
                    if (c == result.size() - 1) {
                        // The ranking chip opens the ranking screen. Clearing the box afterwards
                        // fires the watcher, which restores the chip layout behind it.
                        TxtSkipUtil.openTxtRanking(TxtSearchActivity.this);
                        mTxtSearchEt.setText("");
                    } else {
                        getSearchBook(b, false);
                    }
                }
            });
            mHotSearchFlowLayout.addView(mHredViewRl);
        }

    }

}
