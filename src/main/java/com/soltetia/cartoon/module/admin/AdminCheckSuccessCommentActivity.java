/*
 * Lists comments already approved by an admin, loading them page by page as the user scrolls.
 * initView creates the adapter and footer and fetches the first page with an empty timestamp; when
 * the adapter reports its bottom, the audit timestamp of an item near the end is sent as the
 * cursor for the next page. The footer view both shows request state and blocks a second request
 * while one is running. The total from the first response is stored as the tag of the page label,
 * which every scroll refreshes as last visible position over that total, and tapping a row opens
 * AdminTopicDetailActivity with that comment.
 */
package com.soltetia.cartoon.module.admin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.module.admin.bean.GetAuditedCommentBean;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

public class AdminCheckSuccessCommentActivity extends BaseActivity {

    private ListView mListView;
    private FootView mFootView;
    private AdminCheckSuccessCommentAdapter mAdapter;
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private TextView mPageTv;
    private int pageSize = 20;// 每页20条
    private int curPage = 1;// 当前页

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void getAuditedComments(String utcTimestamp) {
        // A request already in flight makes this call return at once, so at most one page load
        // runs at a time.
        if (mFootView.isLoading()) {
            return;
        }
        mFootView.showLoading();
        MHRApiClient.getAuditedComments(utcTimestamp,
                new MHRCallbackListener<GetAuditedCommentBean>() {

                    @Override
                    public void onSuccess(GetAuditedCommentBean bean) {
                        if (bean == null) {
                            mFootView.showFailed();
                            return;
                        }
                        mFootView.showSuccess();
                        // An empty adapter means this is the first page, so only that response
                        // sets the total and pageSize.
                        if (mAdapter != null && mAdapter.getCount() == 0) {
                            //记录总条数
                            mPageTv.setTag(bean.getTotal());
                            // pageSize becomes the first page's size when it exceeds 20, otherwise
                            // stays 20: 35 items give 35, 12 give 20.
                            pageSize = bean.getItems().size() > 20 ? bean.getItems().size() : 20;
                        }

                        // An empty item list appends nothing but still refreshes the page label.
                        if (null != mAdapter && !StringUtils.isListEmpty(bean.getItems())) {
                            mAdapter.appendItems(bean.getItems());
                        }
                        showPages();
                    }

                    @Override
                    public void onCustomException(String errorCode,
                                                  String errorMessage) {
                        ToastUtils.showAppToast(" onCustomException errorMessage:" + StringUtils.toStringOrEmpty(errorMessage)
                                + " errorCode:" + StringUtils.toStringOrEmpty(errorCode)
                        );
                        // Both error paths toast the code and message, with toStringOrEmpty
                        // applied to each, and set the footer to failed.
                        mFootView.showFailed();
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        ToastUtils.showAppToast(" onFailure errorMessage:" + StringUtils.toStringOrEmpty(exception.getErrorMessage())
                                + " errorCode:" + StringUtils.toStringOrEmpty(exception.getErrorCode())
                        );
                        mFootView.showFailed();
                    }

                });
    }

    /**
     * 显示页码
     */
    private void showPages() {
        // Before the first successful response the tag is unset, so the label reads 0/0.
        if (mPageTv.getTag() == null) {
            mPageTv.setText("0/0");
            return;
        }
        int count = StringUtils.parseIntSafe(mPageTv.getTag().toString());
        int lastVisibleItemPosition = mListView.getLastVisiblePosition();
        // The label counts rows seen, not pages: with the last visible position at 9 and a total
        // of 57 it reads 10/57.
        mPageTv.setText((lastVisibleItemPosition + 1) + "/" + count);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_check_success_comment;
    }

    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.circle_admin_approved_title);
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mLeftIv.setVisibility(View.VISIBLE);

        mListView = findViewById(R.id.listview);
        mFootView = new FootView(this);
        mPageTv = findViewById(R.id.tv_page);
        mAdapter = new AdminCheckSuccessCommentAdapter();
        mListView.setAdapter(mAdapter);
        mListView.addFooterView(mFootView);
        // An empty timestamp requests the first page.
        getAuditedComments("");
    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(btnOnClickListener());
        mAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int dataPosition) {
                if (mAdapter.getCount() <= 0) {
                    return;
                }
                // The item at dataPosition - 1 supplies the audit timestamp sent as the cursor for
                // the next request.
                GetAuditedCommentBean.GetAuditedComment getAuditedComment = mAdapter.getItem(dataPosition - 1);
                getAuditedComments(getAuditedComment.getAuditUtcTimestamp());
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter == null || mAdapter.getCount() <= 0) {
                    return;
                }
                // A position with no item in the adapter returns here, so no intent is started
                // with a null comment.
                if (mAdapter.getItem(position) == null) {
                    return;
                }
                GetAuditedCommentBean.GetAuditedComment getAuditedComment = mAdapter.getItem(position);
                Intent intent = new Intent(AdminCheckSuccessCommentActivity.this, AdminTopicDetailActivity.class);
                // The whole comment object is passed under the key GetAuditedComment for the
                // detail screen to read.
                intent.putExtra("GetAuditedComment", getAuditedComment);
                startActivity(intent);
            }
        });

        //滚动监听
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Every scroll recomputes the label from the last visible position.
                showPages();
            }
        });
    }


}
