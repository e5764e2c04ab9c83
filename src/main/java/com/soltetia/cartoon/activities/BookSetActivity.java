/*
 * Shows a paged grid of book lists for the id passed in the launching intent, and opens
 * BookChannelActivity for a tapped entry. initView reads the "id" and "title" extras, sets up the
 * grid with a spacer header and a FootView footer, and asks for the first 10 items. Later pages
 * are requested when the adapter's bottom listener fires, or when the footer is tapped after a
 * failed load. getBookList is the one request path, and the footer's state decides whether it
 * runs. A full-screen loading overlay stays up until the first page succeeds, and it turns into a
 * retry view if the first page fails.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.BookSetAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetBookListBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.GridViewWithHeaderAndFooter;
import com.soltetia.cartoon.entity.BookSetEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

/**
 * 书单首页
 */
public class BookSetActivity extends BaseActivity{
    private View mLoadDataVi, mProgress, mNoData, mErrorRefresh;
    private FootView mFootView;

    private ImageView mLeftIv;
    private GridViewWithHeaderAndFooter mGirdView;
    private BookSetAdapter mAdpater;
    /**
     * -1 is the default when the intent carries no "id" extra. It is sent to the API unchanged.
     */
    private int id=-1;
    @Override
    protected int appStyleVersion() {
        return 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_set;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(btnOnClickListener());
        // The value the adapter reports is passed straight through as the start argument, with a
        // page size of 10.
        getAdp().setOnBottomListener(page -> getBookList(id,page,10));
        mFootView.setFootClickCallback(() -> {
            // A footer tap retries only after a failure, and it resumes from the number of items
            // already loaded. For example, with 20 items shown the request is start 20, limit 10.
            if (mFootView.isFailed()){
                getBookList(id,getAdp().getCount(),10);
            }
        });
        mGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps outside the adapter's item range are ignored, so getItem is never called
                // with an out-of-range index.
                if ((position >= 0) && (position < getAdp().getCount())) {
                    Intent intent = new Intent(BookSetActivity.this, BookChannelActivity.class);
                    intent.putExtra("id", getAdp().getItem(position).getId());
                    intent.putExtra("channelTitle", getAdp().getItem(position).getTitle());
                    BookSetActivity.this.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initView() {
        mLoadDataVi = findViewById(R.id.ll_load_data);
        mProgress= findViewById(R.id.ll_progress);
        mNoData= findViewById(R.id.ll_no_data);
        mErrorRefresh= findViewById(R.id.iv_error_refresh);

        mLeftIv = findViewById(R.id.iv_left);
        TextView tv_title= findViewById(R.id.tv_title);
        tv_title.setText(R.string.str_title_book_set);
        findViewById(R.id.view_line).setVisibility(View.VISIBLE);


        mLeftIv.setVisibility(View.VISIBLE);

        View headSpaceView = LayoutInflater.from(this).inflate(R.layout.lv_book_set_space_headview, null);

        mFootView = new FootView(this);
        mGirdView = findViewById(R.id.my_gridview);
        mGirdView.addFooterView(mFootView);
        mGirdView.addHeaderView(headSpaceView);
        mGirdView.setAdapter(getAdp());

        // The id must be stored in the field before the first request, because later page and
        // retry requests read this field.
        id=getIntent().getIntExtra("id", -1);
        String title=getIntent().getStringExtra("title");
        tv_title.setText(StringUtils.toStringOrEmpty(title));
        // The request is asynchronous, so the overlay shown next is already visible before any
        // callback hides it or switches it to the retry view.
        getBookList(id,0,10);
        firstHttpLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the grid with the current items whenever the screen returns to the foreground.
        getAdp().notifyDataSetChanged();
    }
    private View.OnClickListener btnOnClickListener() {
        return v -> {
            int i =v.getId();
            if (i == R.id.iv_left) {
                finish();
                return;
            }
        };
    }
    /***********
     * load error view
     ************/
    private void firstHttpLoading() {
        mLoadDataVi.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
    }

    private void firstLoadingSuccess() {
        mLoadDataVi.setVisibility(View.GONE);
    }

    private void noData() {
        mNoData.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        // The retry listener is set again on each failure. It hides the no-data view, shows the
        // progress view and reloads from start 0.
        mErrorRefresh.setOnClickListener(v -> {
            mNoData.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
            getBookList(id,0,10);

        });
    }
    //http 获取书单列表数据
    private void getBookList(int id,int start,int limit) {
        // Skips the call while the footer reports a load in progress or no more data. After
        // showNoMore, no further pages are requested.
        if (mFootView != null && !mFootView.isLoading() && !mFootView.isNoMore()) {
            mFootView.showLoading();
            MHRApiClient.getMangaBookList(id, start, limit, new MHRCallbackListener<GetBookListBean>() {
                @Override
                public void onSuccess(GetBookListBean bean, boolean isCache) {
                    // Only the first-page response hides the full-screen overlay. Later pages only
                    // update the footer.
                    if (start == 0)
                        firstLoadingSuccess();
                    if (mFootView != null){
                        mFootView.showSuccess();
                    }
                    // A null response or an empty book list marks the end of the list. Otherwise
                    // each book is wrapped in a BookSetEntity and appended.
                    if (null == bean) {
                        if (mFootView != null){
                            mFootView.showNoMore();
                        }
                    } else {
                        if (!StringUtils.isListEmpty(bean.getBooks())) {
                            ArrayList<BookSetEntity> bookSetEntities = new ArrayList<>();
                            for (GetBookListBean.Book book:bean.getBooks()){
                                bookSetEntities.add(new BookSetEntity(book));
                            }
                            getAdp().appendItems(bookSetEntities);
                        } else {
                            if (mFootView != null){
                                mFootView.showNoMore();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e) {
                    if (mFootView != null){
                        mFootView.showFailed();
                    }
                    // Only a failed first page shows the retry view. Later failures leave the
                    // footer in its failed state so a tap on it can retry.
                    if (start == 0) {
                        noData();
                    }
                }

                @Override
                public void onCustomException(String code, String msg) {
                    if (mFootView != null){
                        mFootView.showFailed();
                    }
                    if (start == 0) {
                        noData();
                    }
                }

            });
        }
    }
    /**
     * The adapter is created lazily, so initView and initListener get the same instance whichever
     * of them runs first.
     */
    private BookSetAdapter getAdp() {
        if (null == mAdpater) {
            mAdpater = new BookSetAdapter();
        }
        return mAdpater;
    }
}
