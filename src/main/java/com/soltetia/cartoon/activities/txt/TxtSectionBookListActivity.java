/*
 * Shows a paged, vertically scrolling list of books for one section, which is identified by the
 * section id and title passed as intent extras. initView looks up the views, reads the extras and
 * calls initData. initData configures the load-more layout, builds the adapter over the shared
 * list and requests the first page. Each pull-up calls getSectionBookList(true), which uses the
 * current list size as the offset, so the list field is both the adapter's data and the paging
 * cursor. The static intoActivity overloads build the launching intent and hand it to
 * startActivityWithLog.
 */
package com.soltetia.cartoon.activities.txt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.decoration.LinearSpacesItemDecoration;
import com.soltetia.cartoon.adapter.txt.SectionBookListAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.txt.TxtGetSectionBookListBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;
import com.safedk.android.utils.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TxtSectionBookListActivity extends BaseActivity {

    private ImageView mLeftBtnIv;
    private TextView mTitleTv;
    private RecyclerView mRecyclerView;
    private RefreshLayout refreshLayout;
    private View mRequestErrorView;

    private SectionBookListAdapter sectionBookListAdapter;
    /**
     * Created in initData and handed to the adapter; each successful page is appended to it, and
     * its size becomes the next request's offset.
     */
    private List<TxtGetSectionBookListBean.Book> list;
    // 开始条目
    private int start = 0;
    // 加载条目
    private int limit = 10;
    /**
     * Stays 0 when the launching intent has no bookSectionId extra, as with the two-argument
     * intoActivity.
     */
    private int sectionId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt_section_book_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    /**
     * isLoadMore chooses between continuing from the end of the list and restarting from the first
     * item; after two pages of 10, for example, a load-more sends start 20 with limit 10.
     */
    private void getSectionBookList(final boolean isLoadMore) {
        if (isLoadMore) {
            start = list.size();
        } else {
            start = 0;
            list.clear();
            // The adapter is told at once, so the old rows disappear before the new page arrives.
            sectionBookListAdapter.notifyDataSetChanged();
        }
        MHRApiClient.getBookSectionBooksV3(sectionId, start, limit, new MHRCallbackListener<TxtGetSectionBookListBean>() {

            @Override
            public void onPreExecute() {
                // Only the first page shows the circular spinner; later pages rely on the refresh
                // layout's footer.
                if (start <= 0) {
                    showCircularProgress();
                }
            }

            @Override
            public void onSuccess(TxtGetSectionBookListBean response) {
                dismissCircularProgress();
                mRequestErrorView.setVisibility(View.GONE);
                if (isLoadMore) {
                    // A non-empty load-more page closes the footer normally and falls through to
                    // be appended below.
                    if (response != null && response.getBooks().size() > 0) {
                        refreshLayout.finishLoadMore();
                    } else {
                        // The footer shows that there is nothing more, and no later pull-up
                        // requests again. Returning here keeps an empty page from being appended.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                }
                // On a null response nothing is appended, and the error view appears only when the
                // first page was being requested.
                if (response != null) {
                    list.addAll(response.getBooks());
                    sectionBookListAdapter.notifyAdapter(list);
                } else if (start == 0) {
                    mRequestErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(HttpException error) {
                // A failed later page keeps the books already shown and only marks the load-more
                // as failed; the error view is kept for a failed first page.
                if (start == 0) {
                    mRequestErrorView.setVisibility(View.VISIBLE);
                }
                refreshLayout.finishLoadMore(false);
                dismissCircularProgress();
            }

            @Override
            public void onCustomException(String errorCode, String errorMsg) {
                // Errors reported by the server are handled the same way as transport failures.
                if (start == 0) {
                    mRequestErrorView.setVisibility(View.VISIBLE);
                }
                refreshLayout.finishLoadMore(false);
                dismissCircularProgress();
            }

        });
    }

    private void initData() {
        // Pull-down refresh is off, the list content is disabled while a page loads, and load-more
        // is not offered while the list is shorter than the screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getSectionBookList(true);
            }
        });
        // 设置RecyclerView管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The spacing decoration is added only when none exists, so running initData again does
        // not stack extra spacing.
        if (mRecyclerView.getItemDecorationCount() < 1) {
            mRecyclerView.addItemDecoration(new LinearSpacesItemDecoration(0, 0, (int) getResources().getDimension(R.dimen.space_16), (int) getResources().getDimension(R.dimen.space_16)));
        }
        // The list must exist before the adapter is built and before the first request, since both
        // read and change it.
        list = new ArrayList<>();
        sectionBookListAdapter = new SectionBookListAdapter(this, list);
        mRecyclerView.setAdapter(sectionBookListAdapter);
        getSectionBookList(false);
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refreshLayout);
        mRequestErrorView = findViewById(R.id.view_request_error);
        mRequestErrorView.setVisibility(View.GONE);
        mTitleTv = findViewById(R.id.tv_title);
        mLeftBtnIv = findViewById(R.id.iv_left_btn);
        mLeftBtnIv.setVisibility(View.VISIBLE);
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            // A missing extra leaves the section id at 0.
            sectionId = getIntent().getIntExtra("bookSectionId", 0);
            if (!StringUtils.isBlank(title)) {
                mTitleTv.setText(StringUtils.toStringOrEmpty(title));
            } else {
                mTitleTv.setText("");
            }
        } else {
            mTitleTv.setText("");
        }
        initData();
    }

    @Override
    protected void initListener() {
        mLeftBtnIv.setOnClickListener(onBtnClick());
    }

    public View.OnClickListener onBtnClick() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the back button is handled; it closes this screen.
                switch (v.getId()) {
                case R.id.iv_left_btn:
                    finish();
                    break;
                default:
                    break;
                }
            }
        };
    }

    /**
     * @param context    上下文
     * @param sectionId  分类ID
     * @param sectionTag 标题
     */
    public static void intoActivity(Context context, String sectionTag, int sectionId) {
        // A null context returns without building or starting an intent.
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("title", sectionTag);
        intent.putExtra("bookSectionId", sectionId);
        intent.setClass(context, TxtSectionBookListActivity.class);
        startActivityWithLog(context, intent);
    }

    /**
     * This overload sets no section id, so the opened screen requests section 0.
     */
    public static void intoActivity(Context context, String title) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.setClass(context, TxtSectionBookListActivity.class);
        startActivityWithLog(context, intent);
    }

    // 记录调用后启动Activity，intent为空时不启动
    public static void startActivityWithLog(Context context, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
