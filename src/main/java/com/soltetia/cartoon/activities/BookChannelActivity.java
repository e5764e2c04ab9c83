/*
 * Shows one book-list channel: a header with a cover image and description, a paged list of
 * mangas, and a footer that reports load state. initView reads the channel id and title from the
 * launching intent, builds the header and footer, and requests the first page of ten from offset
 * 0. Further pages are requested when the adapter reports the bottom was reached or when the user
 * taps a failed footer. The footer's loading and no-more states gate every request. Only the first
 * page (start 0) drives the full-screen loading and no-data panels and fills the header; later
 * pages just append rows, and tapping a row opens DetailActivity with that manga's id.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.BookChannelAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetBookListDetailBean;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.FootViewDescriptor;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.entity.BookListMangaEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public class BookChannelActivity extends BaseActivity {

    /**
     * Shared ImageLoader instance, used here only to load the header cover from the first page's
     * image URL.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * mLoadDataVi covers the screen during the first load; inside it mProgress and mNoData switch
     * between spinner and failure panel, and mErrorRefresh is the retry target.
     */
    private View mLoadDataVi, mProgress, mNoData, mErrorRefresh;
    private ImageView mLeftIv;
    private TextView mTitleTv, mChannelContent;
    private RecycledImageView mChannelCover;
    private ListView mListView;
    private BookChannelAdapter mAdpater;
    private FootView mFootView;
    /**
     * Channel id from the "id" intent extra; it stays -1 when there is no intent or no extra and
     * is sent unchanged with every request.
     */
    private int id = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_channel;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    /**
     * 监听事件
     */
    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                }
            }
        };
    }


    /**
     * 首次网络加载动画
     */
    private void firstHttpLoading() {
        mLoadDataVi.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
    }

    /**
     * 首次网络加载成功
     */
    private void firstLoadingSuccess() {
        mLoadDataVi.setVisibility(View.GONE);
    }


    /**
     * Lazily creates one adapter so the ListView binding, the network callbacks and the listeners
     * all work on the same instance.
     */
    private BookChannelAdapter getAdp() {
        if (mAdpater == null) {
            mAdpater = new BookChannelAdapter();
        }
        return mAdpater;
    }

    /**
     * Loads one page of the book list and marks the mangas the user has collected.
     */
    private void getBookListDetail(int id, int start, int limit) {
        // A request starts only when the footer exists, is idle and has not been marked no-more,
        // so a second bottom-reached while a page is in flight is dropped, and once an empty page
        // has arrived no further pages are requested.
        if (mFootView != null && !mFootView.isLoading() && !mFootView.isNoMore()) {
            mFootView.showLoading();
            MHRApiClient.getBookListDetail(id, start, limit, new MHRCallbackListener<GetBookListDetailBean>() {
                @Override
                public void onCustomException(String resultCode, String resultValue) {
                    if (mFootView != null) {
                        mFootView.showFailed();
                    }
                    // Only a failed first page swaps the overlay to the no-data panel with its
                    // retry; a failed later page just leaves the footer in the failed state that
                    // its tap handler retries from.
                    if (start == 0) {
                        noData();
                    }
                }

                @Override
                public void onFailure(HttpException arg0) {
                    if (mFootView != null) {
                        mFootView.showFailed();
                    }
                    if (start == 0) {
                        noData();
                    }
                }

                @Override
                public void onAsyncPreSuccess(GetBookListDetailBean getBookListDetailBean) {
                    // Looks up, for each manga, whether the current user has collected it and
                    // stores that flag on the manga itself; a null bean or empty list skips the
                    // loop.
                    if (getBookListDetailBean != null && !StringUtils.isListEmpty(getBookListDetailBean.getMangas())) {
                        for (GetBookListDetailBean.Manga manga : getBookListDetailBean.getMangas()) {
                            manga.set_isCollect(CollectController.isCollected(UserInfoController.getUserId(), manga.getMangaId()));
                        }
                    }
                }

                @Override
                public void onSuccess(GetBookListDetailBean getBookListDetailBean, boolean toCache) {
                    //首次刷新成功
                    if (start == 0) {
                        firstLoadingSuccess();
                    }
                    if (mFootView != null) {
                        mFootView.showSuccess();
                    }
                    // A null bean leaves the footer showing success with no rows appended and the
                    // header untouched.
                    if (getBookListDetailBean != null) {
                        // Header cover and description come only from the first page;
                        // toStringOrEmpty turns a missing URL or text into an empty string.
                        if (start == 0) {
                            imageLoader.displayImage(StringUtils.toStringOrEmpty(getBookListDetailBean.getImageUrl()), mChannelCover, DisplayImageOptionsFactory.getCoverOptions());
                            mChannelContent.setText(StringUtils.toStringOrEmpty(getBookListDetailBean.getContent()));
                        }
                        // Each manga is wrapped in a BookListMangaEntity and the page is appended
                        // as one batch, e.g. ten mangas add ten rows after the existing ones; an
                        // empty list instead marks the footer no-more, which blocks all later
                        // requests at the guard above.
                        if (!StringUtils.isListEmpty(getBookListDetailBean.getMangas())) {
                            ArrayList<BookListMangaEntity> dataList = new ArrayList<>();
                            for (GetBookListDetailBean.Manga manga : getBookListDetailBean.getMangas()) {
                                BookListMangaEntity bookListMangaEntity = new BookListMangaEntity(manga);
                                dataList.add(bookListMangaEntity);
                            }
                            getAdp().appendItems(dataList);
                        } else {
                            if (mFootView != null) {
                                mFootView.showNoMore();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 首次加载失败时显示
     */
    private void noData() {
        mNoData.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        // The listener is replaced on each first-page failure; a tap hides the failure panel,
        // shows the spinner and requests the first page again from offset 0 with limit 10.
        mErrorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNoData.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
                getBookListDetail(id, 0, 10);
            }
        });
    }

    @Override
    protected void initView() {

        mLoadDataVi = findViewById(R.id.ll_load_data);
        mProgress = findViewById(R.id.ll_progress);
        mNoData = findViewById(R.id.ll_no_data);
        mErrorRefresh = findViewById(R.id.iv_error_refresh);
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mLeftIv.setVisibility(View.VISIBLE);
        mListView = findViewById(R.id.listview);

        View view = LayoutInflater.from(this).inflate(R.layout.view_channel_headview, null);
        mChannelCover = view.findViewById(R.id.iv_conver);
        mChannelContent = view.findViewById(R.id.tv_content);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mChannelCover.getLayoutParams();
        // Cover width is the screen width and height keeps a 470:1080 ratio; multiplying before
        // the integer division keeps precision, e.g. width 720 gives 720 * 470 / 1080 = 313.
        params.width = ManhuarenApplication.getWidth();
        params.height = ManhuarenApplication.getWidth() * 470 / 1080;
        mChannelCover.setLayoutParams(params);

        mFootView = new FootView(this);
        FootViewDescriptor descriptor = mFootView.getDescriptor();
        descriptor.setNoMoreText("我是底线");
        mFootView.setDescriptor(descriptor);

        // The header takes list position 0, which the item click handler subtracts; it is added
        // before setAdapter.
        mListView.addHeaderView(view);
        mListView.addFooterView(mFootView);
        mListView.setAdapter(getAdp());


        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("id", -1);
            // Title comes from the "channelTitle" extra and is shown as empty text when missing.
            String channelTitle = intent.getStringExtra("channelTitle");

            mTitleTv.setText(StringUtils.toStringOrEmpty(channelTitle));
        }

        // The first request must come after the footer is built, because getBookListDetail returns
        // early while mFootView is null; the loading overlay is then shown until the callback
        // hides it or shows the failure panel.
        getBookListDetail(id, 0, 10);
        firstHttpLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws every row from the adapter's current data each time the activity returns to the
        // foreground.
        getAdp().notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(btnOnClickListener());
        // mAdpater is read directly, so it must already have been created through getAdp() in
        // initView.
        mAdpater.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int page) {
                // The value the adapter reports is passed as the start offset, with a page size of
                // 10.
                getBookListDetail(id, page, 10);
            }
        });

        mFootView.setFootClickCallback(new FootView.FootClickCallback() {
            @Override
            public void onFootClick() {
                // Retries only from the failed state; the next offset is the current row count,
                // e.g. 20 rows loaded gives start 20.
                if (mFootView.isFailed())
                    getBookListDetail(id, getAdp().getCount(), 10);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With one header, position 3 maps to row 2; the header and the footer fall
                // outside 0..count-1 and are ignored.
                int location = position - 1;// 因为header有1个，list的索引索引从1开始
                if (location >= 0 && location < getAdp().getCount()) {
                    Intent intent = new Intent(BookChannelActivity.this, DetailActivity.class);
                    intent.putExtra("mangaId", getAdp().getItem(location).getMangaId());
                    startActivityLogged(BookChannelActivity.this, intent);
                }
            }
        });
    }

    /**
     * Logs the call for SafeDK and starts the activity if an intent is given.
     */
    private static void startActivityLogged(Context context, Intent intent) {
        // The debug line is logged before the null check, so it is written even when no activity
        // is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
