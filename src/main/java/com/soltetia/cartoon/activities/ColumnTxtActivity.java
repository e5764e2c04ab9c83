/*
 * Shows a paged list of books for one section, or a ranking list when the launching intent's
 * "intType" is 7, with an optional banner image in a list header. initView reads the intent
 * extras, attaches the header and footer, and requests the first page. Later pages are requested
 * when the adapter reports its bottom or a failed footer is tapped, using the current item count
 * as the start offset. The footer's state doubles as the request guard, and each response is
 * converted in onAsyncCustomData before onCustomData appends it.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.txt.NovelSearchAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.BookBean;
import com.soltetia.cartoon.bean.GetSectionBookListBean;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.GetSearchBookEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class ColumnTxtActivity extends BaseActivity {
    private TextView mTitleTv;

    private ListView mListview;
    private int id;
    private ImageView mLeftIv;
    private String headImage;//头部绘本图片
    private SimpleDraweeView mMangaCover;
    private View mHeadView;
    /**
     * limit starts at 10 and is replaced by the server's limit from each response; type comes from
     * the "intType" extra and is -1 when absent.
     */
    private int limit = 10, type;
    //footview
    private FootView mFootView;
    //加载友好页布局
    private View mLoadDataVi, mErrorRefresh, mProgress, mNoData;
    private NovelSearchAdapter novelSearchAdapter;
    private String title;


    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_column_txt;
    }


    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(btnOnClickListener());
        // The next start offset is the number of items already loaded, so after two pages of 10
        // the request asks for start 20.
        getAdp().setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int view_id) {
                getHttpData(getAdp().getItems().size());
            }
        });
        mFootView.setFootClickCallback(new FootView.FootClickCallback() {
            @Override
            public void onFootClick() {
                // Taps only retry after a failure; while loading or after the last page they do
                // nothing here.
                if (mFootView.isFailed()) {
                    getHttpData(getAdp().getItems().size());
                }
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                int arrPosition = position - 1;
                // The header yields -1 and the footer yields getCount(), neither of which is an
                // item index, so out-of-range positions return before getItem is called.
                if (!StringUtils.isIndexInRange(arrPosition, getAdp().getCount())) {
                    return;
                }
                TxtDetailActivity.intoActivity(ColumnTxtActivity.this, getAdp().getItem(arrPosition).getId());
            }
        });
    }


    @Override
    protected void initView() {


        mLoadDataVi = findViewById(R.id.ll_load_data);
        mProgress = findViewById(R.id.ll_progress);
        mNoData = findViewById(R.id.ll_no_data);
        mErrorRefresh = findViewById(R.id.iv_error_refresh);// 载入错误 重新加载
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);

        mLeftIv.setImageResource(R.drawable.icon_goback);
        mLeftIv.setVisibility(View.VISIBLE);
        //headview
        mHeadView = LayoutInflater.from(this).inflate(R.layout.lv_column_headview, null);
        mHeadView.findViewById(R.id.space).setVisibility(View.GONE);
        mMangaCover = mHeadView.findViewById(R.id.iv_manga_cover);
        mFootView = new FootView(this);

        mFootView = new FootView(this);
        mListview = findViewById(R.id.listview);
        // Header and footer are attached before setAdapter below, which is why list positions are
        // shifted by one in the item click listener.
        mListview.addFooterView(mFootView);
        mListview.addHeaderView(mHeadView);

        // A missing extra leaves id at -1, which is still sent to the section request unless type
        // is 7.
        id = getIntent().getIntExtra("id", -1);
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("intType", -1);
        mTitleTv.setText(StringUtils.toStringOrEmpty(title));
        mListview.setAdapter(getAdp());
        firstLoadingSuccess();
        getHttpData(0);
        // The full-screen progress is shown after the first request is issued, and
        // firstLoadingSuccess hides it again when the first page arrives.
        firstHttpLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the visible rows each time the screen returns to the foreground.
        getAdp().notifyDataSetChanged();
    }

    @NonNull
    private MHRCallbackListener<GetSectionBookListBean> getCallBackListener(final int start) {
        return new MHRCallbackListener<GetSectionBookListBean>() {

            @Override
            public Object onAsyncCustomData(GetSectionBookListBean results, boolean isModify) {
                if (results == null) {
                    return null;
                }
                // The server's page size is reused as the limit for every following request.
                limit = results.getLimit();
                if (start == 0) {
                    headImage = results.getHeadImage();
                }
                // Missing or empty books give an empty list rather than null, so onCustomData
                // still runs and the footer switches to no more.
                List<GetSearchBookEntity> templist = new ArrayList<>();
                if (!StringUtils.isListEmpty(results.getBooks())) {
                    for (BookBean book : results.getBooks()) {
                        templist.add(new GetSearchBookEntity(book));
                    }
                }
                return templist;
            }

            @Override
            public void onCustomData(Object results, boolean isModify) {
                if (results != null) {
                    if (start == 0) {
                        firstLoadingSuccess();
                    }
                    List<GetSearchBookEntity> templist = (List<GetSearchBookEntity>) results;
                    getAdp().appendItems(templist);
                    if (mFootView != null) {
                        // An empty page marks the end, and getHttpData returns early while the
                        // footer is in this state, so no further pages are requested.
                        if (StringUtils.isListEmpty(templist)) {
                            mFootView.showNoMore();
                        } else {
                            mFootView.showSuccess();
                        }
                    }

                    if (start == 0 && !StringUtils.isBlank(headImage) && mMangaCover != null) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMangaCover.getLayoutParams();
                        layoutParams.width = ManhuarenApplication.getWidth();
                        // The banner keeps a 375 by 163 shape at full screen width; with a width
                        // of 1080 the height is 1080 * 163 / 375 = 469 after integer division.
                        layoutParams.height = ManhuarenApplication.getWidth() * 163 / 375;
                        mMangaCover.setLayoutParams(layoutParams);
                        // The spacer hidden in initView is shown only when a banner image is
                        // present.
                        mHeadView.findViewById(R.id.space).setVisibility(View.VISIBLE);
                        mMangaCover.setController(DrawableHierarchyFactory.buildController(headImage));
                    }
                }
            }

            @Override
            public void onSuccess(GetSectionBookListBean results) {
                // A null result skips onCustomData, so the page ends here as failed.
                if (results == null) {
                    if (mFootView != null) {
                        mFootView.showFailed();
                    }
                    if (start == 0) {
                        noData();
                    }
                }
            }

            @Override
            public void onCustomException(String url, String message) {
                if (mFootView != null) {
                    mFootView.showFailed();
                }
                // Only a failed first page replaces the screen with the no-data layout; a failed
                // later page just marks the footer so a tap can retry it.
                if (start == 0) {
                    noData();
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if (mFootView != null) {
                    mFootView.showFailed();
                }
                if (start == 0) {
                    noData();
                }
            }
        };
    }

    private NovelSearchAdapter getAdp() {
        if (novelSearchAdapter == null) {
            novelSearchAdapter = new NovelSearchAdapter(false);
        }
        // Rank display is reapplied on every call, so it follows type, which is set in initView
        // before the adapter is first attached.
        novelSearchAdapter.setShowRank(type == 7);
        return novelSearchAdapter;
    }


    private void getHttpData(int start) {
        // Blocks overlapping requests and any request after the last page; a failed footer is
        // neither loading nor finished, so retries pass.
        if (mFootView == null || mFootView.isLoading() || mFootView.isNoMore()) {
            return;
        }
        // Marking the footer as loading before the call is what makes the guard above reject a
        // second bottom event until this request ends.
        mFootView.showLoading();
        if (type == 7) {
            MHRApiClient.getBookRank(start, limit, getCallBackListener(start));
        } else {
            MHRApiClient.getBookSectionBooks(id, start, limit, getCallBackListener(start));
        }

    }

    private void noData() {
        mNoData.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        // The retry listener is set again on each first-page failure; it swaps the no-data view
        // back to the progress view and reloads from offset 0.
        mErrorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNoData.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
                getHttpData(0);
            }
        });
    }

    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the back arrow is wired to this listener, and it closes the screen.
                if (v.getId() == R.id.iv_left) {
                    finish();
                }
            }
        };
    }

    private void firstHttpLoading() {
        mLoadDataVi.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
    }

    private void firstLoadingSuccess() {
        mLoadDataVi.setVisibility(View.GONE);
    }
}
