/*
 * Shows the user's paid works in two swipeable tabs, comics first and novels second. Both tabs are
 * inflated from the same layout, and each has its own grid, adapter, footer, loading spinner and
 * empty image. initView builds both tabs, resets the version strings and sends the first request
 * for each tab. initListener then loads a tab's next page whenever its grid reaches the bottom.
 * getPayedManga and getPayedBook mirror each other: each pages by offset with a limit of 10,
 * passes back the version from the previous reply, appends the converted entries and settles the
 * footer, spinner, empty image and background.
 */
package com.soltetia.cartoon.activities.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.HadPaySectionActivity;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.HadPayAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetPayedBookBean;
import com.soltetia.cartoon.bean.GetPayedMangaBean;
import com.soltetia.cartoon.common.dialog.MangaShieldDialog;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.CircularProgress;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.GridViewWithHeaderAndFooter;
import com.soltetia.cartoon.common.view.TitleViewPageDescriptor;
import com.soltetia.cartoon.common.view.TitleViewPageView;
import com.soltetia.cartoon.entity.HadPayWorksEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

/**
 * 已付费
 */
public class HadPayActivity extends BaseActivity {
    private TextView mTitleTv;
    private ImageView mLeftIv;
    private TitleViewPageView mTitleViewPageView;
    private View mViewManga, mViewTxt;
    private CircularProgress mManLoading, mTxtLoading;
    private ImageView mMangaNoDataIv, mBookNoDataIv;

    /**
     * Each adapter holds the HadPayWorksEntity rows of one tab, and its item count is the offset
     * of that tab's next page.
     */
    private HadPayAdapter mMangaAdapter, mTxtAdapter;//漫画、小说
    private FootView mMangaFootView, mTxtFootView;

    /**
     * Each is sent with every page request of its tab and replaced by each successful reply's
     * version, so a request always carries the version from the latest reply.
     */
    private String mMangaVersion, mBookVersion;//用于列表数据刷新   脏数据
    /**
     * Created on the first tap on a fully hidden comic and reused for later taps.
     */
    private MangaShieldDialog mangaShieldDialog;// 本地屏蔽漫画弹窗

    public static void intoActivity(Context context) {
        startActivityWithLog(context, new Intent(context, HadPayActivity.class));
    }

    /**
     * Logs the call, then starts the activity; a null intent is ignored after logging.
     */
    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_had_pay;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Reaching the grid bottom asks for the next page; getPayedManga itself drops the call
        // while the footer shows a load in progress or no more data.
        mMangaAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int position) {
                if (mMangaAdapter == null) {
                    return;
                }
                loadMoreManga();
            }
        });

        // Novel counterpart of the listener above; getPayedBook applies the same footer guard.
        mTxtAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int position) {
                if (mTxtAdapter == null) {
                    return;
                }
                loadMoreTxt();
            }
        });
    }

    @Override
    protected void initView() {
        mTitleTv = findViewById(R.id.tv_title);
        mLeftIv = findViewById(R.id.iv_left);
        findViewById(R.id.v_line).setVisibility(View.GONE);
        mTitleViewPageView = findViewById(R.id.title_viewpager_view);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_title_had_pay));
        mTitleTv.getPaint().setFakeBoldText(true);
        mLeftIv.setImageResource(R.drawable.icon_goback);

        TitleViewPageDescriptor d = mTitleViewPageView.getDescriptor();
        // Titles and views are added in the same order, so the first title belongs to the comic
        // view and the second to the novel view.
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<View> views = new ArrayList<>();
        Resources resources = getResources();
        titles.add(resources.getString(R.string.str_manga));
        titles.add(resources.getString(R.string.str_txt));

        mViewManga = View.inflate(this, R.layout.view_had_pay_item, null);
        mManLoading = mViewManga.findViewById(R.id.cp_circular);
        final GridViewWithHeaderAndFooter gridViewManga = mViewManga.findViewById(R.id.gridview);
        mMangaNoDataIv = mViewManga.findViewById(R.id.iv_nodata);
        mMangaNoDataIv.setImageResource(R.mipmap.icon_no_pay_manga);

        mMangaAdapter = new HadPayAdapter();
        mMangaFootView = new FootView(this);
        gridViewManga.addFooterView(mMangaFootView);
        gridViewManga.setAdapter(mMangaAdapter);
        gridViewManga.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps with no entry at that position are ignored.
                if (mMangaAdapter == null || mMangaAdapter.getItem(position) == null) {
                    return;
                }
                HadPayWorksEntity entity = mMangaAdapter.getItem(position);
                // Only comic entries (type 0) react here, and the off-shelf flag is checked before
                // the hidden flag.
                if (entity != null && entity.getType() == 0) {
                    //已下架漫画
                    if (entity.getIsOffShelf() == 1) {
                        HadPaySectionActivity.intoActivity(HadPayActivity.this, entity.getId(), -1);
                    } else if (entity.getIsHide() == 1) {//全屏蔽
                        if (mangaShieldDialog == null) {
                            mangaShieldDialog = new MangaShieldDialog(HadPayActivity.this);
                        }
                        // The dialog is reused, so its comic id is replaced before each retry
                        // call.
                        mangaShieldDialog.setMangaId(StringUtils.toStringOrEmpty(entity.getId()));
                        mangaShieldDialog.retry();
                    } else {
                        // Comics that are neither off-shelf nor hidden open their detail page.
                        DetailActivity.intoActivity(HadPayActivity.this, entity.getId());
                    }
                }
            }
        });

        mViewTxt = View.inflate(this, R.layout.view_had_pay_item, null);
        mTxtLoading = mViewTxt.findViewById(R.id.cp_circular);
        final GridViewWithHeaderAndFooter gridViewTxt = mViewTxt.findViewById(R.id.gridview);
        mBookNoDataIv = mViewTxt.findViewById(R.id.iv_nodata);
        mBookNoDataIv.setImageResource(R.mipmap.icon_no_pay_book);

        mTxtAdapter = new HadPayAdapter();
        mTxtFootView = new FootView(this);
        gridViewTxt.addFooterView(mTxtFootView);
        gridViewTxt.setAdapter(mTxtAdapter);
        gridViewTxt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mTxtAdapter == null || mTxtAdapter.getItem(position) == null) {
                    return;
                }
                HadPayWorksEntity entity = mTxtAdapter.getItem(position);
                // Only novel entries (type 1) open a detail page; any other type in this grid is
                // ignored.
                if (entity != null && entity.getType() == 1) {
                    TxtDetailActivity.intoActivity(HadPayActivity.this, entity.getId());
                }
            }
        });

        views.add(mViewManga);
        views.add(mViewTxt);

        d.setTitles(titles);
        d.setViews(views);
        d.setWidthRatio(0.5f);

        mTitleViewPageView.setDescriptor(d);
        mTitleViewPageView.shouldRefresh();

        // Both versions are reset before the first requests, so page zero is requested with an
        // empty version.
        mMangaVersion = "";
        mBookVersion = "";

        // Both tabs load their first page on their own at the same time, starting at offset 0 with
        // 10 items each.
        getPayedManga(0, 10, mMangaVersion);
        getPayedBook(0, 10, mBookVersion);


    }

    private void loadMoreManga() {
        if (mMangaAdapter == null) {
            return;
        }
        // The next page starts at the current item count; after two pages of 10, for example, the
        // request starts at offset 20.
        int start = mMangaAdapter.getItems().size();
        int limit = 10;
        getPayedManga(start, limit, mMangaVersion);
    }

    private void loadMoreTxt() {
        if (mTxtAdapter == null) {
            return;
        }
        int start = mTxtAdapter.getItems().size();
        int limit = 10;
        getPayedBook(start, limit, mBookVersion);
    }

    private void getPayedManga(final int start, int limit, String version) {
        // Skips the request while the footer shows a load in progress or no more data, which keeps
        // repeated bottom events from stacking page requests and stops paging after the end.
        if (mMangaFootView == null ||
                mMangaFootView.isLoading() || mMangaFootView.isNoMore()) {
            return;
        }

        // The first page uses the full-tab spinner and hides the footer; later pages keep the grid
        // in view and show loading in the footer.
        if (start <= 0) {
            mMangaFootView.setVisibility(View.GONE);
            mManLoading.setVisibility(View.VISIBLE);
        } else {
            mMangaFootView.setVisibility(View.VISIBLE);
            mMangaFootView.showLoading();
        }

        MHRApiClient.getPayedManga(start, limit, version, new MHRCallbackListener<GetPayedMangaBean>() {
            @Override
            public void onPreExecute() {
                // Shows the spinner again when the request starts, but only for the first page;
                // later pages rely on the footer.
                if (start <= 0) {
                    mManLoading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(GetPayedMangaBean data) {
                // Any success hides the spinner and sets the footer to success first; the
                // end-of-data checks below may then switch it to no more.
                mManLoading.setVisibility(View.GONE);
                if (mMangaFootView != null) {
                    mMangaFootView.showSuccess();
                }

                if (data != null) {
                    ArrayList<GetPayedMangaBean.Manga> mangaList = null;
                    // The reply's version replaces the stored one even when the page brings no
                    // items.
                    mMangaVersion = data.getVersion();
                    mangaList = data.getMangas();
                    // An empty page marks the end of the list, and the footer is made visible
                    // because a first-page request had hidden it.
                    if (StringUtils.isListEmpty(mangaList)) {
                        // 已付费漫画没有更多数据
                        if (mMangaFootView != null) {
                            mMangaFootView.showNoMore();
                            mMangaFootView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ArrayList<HadPayWorksEntity> list = new ArrayList<HadPayWorksEntity>();
                        for (GetPayedMangaBean.Manga manga : mangaList) {
                            list.add(new HadPayWorksEntity(manga));
                        }
                        if (mMangaAdapter != null) {
                            mMangaAdapter.appendItems(list);
                        }
                        // A page shorter than the limit given in the reply is also the last one; 7
                        // comics for a limit of 10, for example, ends paging.
                        if (mangaList.size() < data.getLimit()) {
                            // 已付费漫画没有更多数据
                            if (mMangaFootView != null) {
                                mMangaFootView.showNoMore();
                                mMangaFootView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                // Counted after appending, so the empty image and the background (color_6 when
                // empty, white otherwise) reflect every page loaded so far.
                int mangaAdapterCount = mMangaAdapter.getCount();
                boolean isMangaAdapterEmpty = mangaAdapterCount <= 0;
                mMangaNoDataIv.setVisibility(isMangaAdapterEmpty ? View.VISIBLE : View.GONE);

                mViewManga.setBackgroundColor(isMangaAdapterEmpty ? getResources().getColor(R.color.color_6) : getResources().getColor(R.color.white));

            }

            @Override
            public void onFailure(HttpException e) {
                // Already loaded items stay after a failure; the empty image shows only if nothing
                // has been loaded yet, and the footer shows the failure.
                int mangaAdapterCount = mMangaAdapter.getCount();
                mMangaNoDataIv.setVisibility(mangaAdapterCount <= 0 ? View.VISIBLE : View.GONE);

                mManLoading.setVisibility(View.GONE);
                if (mMangaFootView != null) {
                    mMangaFootView.showFailed();
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMsg) {
                // Errors reported by the server are handled the same way as network failures.
                int mangaAdapterCount = mMangaAdapter.getCount();
                mMangaNoDataIv.setVisibility(mangaAdapterCount <= 0 ? View.VISIBLE : View.GONE);

                mManLoading.setVisibility(View.GONE);
                if (mMangaFootView != null) {
                    mMangaFootView.showFailed();
                }
            }
        });
    }

    /**
     * Novel counterpart of getPayedManga, with the same footer guard, offset paging and
     * end-of-data rules, using the novel views and mBookVersion.
     */
    private void getPayedBook(final int start, int limit, String version) {
        if (mTxtFootView == null ||
                mTxtFootView.isLoading() || mTxtFootView.isNoMore()) {
            return;
        }

        if (start <= 0) {
            mTxtFootView.setVisibility(View.GONE);
            mTxtLoading.setVisibility(View.VISIBLE);
        } else {
            mTxtFootView.setVisibility(View.VISIBLE);
            mTxtFootView.showLoading();
        }

        MHRApiClient.getPayedBooks(start, limit, version, new MHRCallbackListener<GetPayedBookBean>() {
            @Override
            public void onPreExecute() {
                if (start <= 0) {
                    mTxtLoading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(GetPayedBookBean data) {
                mTxtLoading.setVisibility(View.GONE);
                if (mTxtFootView != null) {
                    mTxtFootView.showSuccess();
                }

                if (data != null) {
                    ArrayList<GetPayedBookBean.Book> bookList = null;
                    mBookVersion = data.getVersion();
                    bookList = data.getBooks();
                    // An empty page ends novel paging and shows the footer with its no-more state.
                    if (StringUtils.isListEmpty(bookList)) {
                        // 已付费小说没有更多数据
                        if (mTxtFootView != null) {
                            mTxtFootView.showNoMore();
                            mTxtFootView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ArrayList<HadPayWorksEntity> list = new ArrayList<HadPayWorksEntity>();
                        for (GetPayedBookBean.Book book : bookList) {
                            list.add(new HadPayWorksEntity(book));
                        }
                        if (mTxtAdapter != null) {
                            mTxtAdapter.appendItems(list);
                        }
                        // A page shorter than the reply's limit is the last one; 4 novels for a
                        // limit of 10, for example, stops paging.
                        if (bookList.size() < data.getLimit()) {
                            // 已付费小说没有更多数据
                            if (mTxtFootView != null) {
                                mTxtFootView.showNoMore();
                                mTxtFootView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                int txtAdapterCount = mTxtAdapter.getCount();
                boolean isTxtAdapterEmpty = txtAdapterCount <= 0;
                mBookNoDataIv.setVisibility(isTxtAdapterEmpty ? View.VISIBLE : View.GONE);

                // Unlike the comic tab, a novel tab with items uses color_front13 instead of
                // white.
                mViewTxt.setBackgroundColor(isTxtAdapterEmpty ? getResources().getColor(R.color.color_6) : getResources().getColor(R.color.color_front13));

            }

            @Override
            public void onFailure(HttpException e) {
                // A failure hides the spinner and keeps loaded novels; the empty image shows only
                // when none are loaded.
                mTxtLoading.setVisibility(View.GONE);
                int txtAdapterCount = mTxtAdapter.getCount();
                mBookNoDataIv.setVisibility(txtAdapterCount <= 0 ? View.VISIBLE : View.GONE);
                if (mTxtFootView != null) {
                    mTxtFootView.showFailed();
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMsg) {
                // Errors reported by the server get the same handling as network failures.
                int txtAdapterCount = mTxtAdapter.getCount();
                mTxtLoading.setVisibility(View.GONE);
                mBookNoDataIv.setVisibility(txtAdapterCount <= 0 ? View.VISIBLE : View.GONE);
                if (mTxtFootView != null) {
                    mTxtFootView.showFailed();
                }
            }
        });
    }
}
