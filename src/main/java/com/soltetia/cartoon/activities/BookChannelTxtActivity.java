/*
 * Lays out the same channel screen as the network-backed channel page but fills it entirely
 * locally. initView builds the header with fixed description text and the default loading
 * drawable, sizes the cover, adds the footer, appends ten default-constructed BookListMangaEntity
 * rows and hides the loading overlay at once. The intent's id is read into a field, yet no request
 * is made, and no handler appends further rows, so the list holds only those ten entries. Tapping
 * a row still opens DetailActivity with that row's manga id.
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
import com.soltetia.cartoon.adapter.BookChannelTxtAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.FootViewDescriptor;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.entity.BookListMangaEntity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public class BookChannelTxtActivity extends BaseActivity {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private View mLoadDataVi, mProgress, mNoData, mErrorRefresh;
    private ImageView mLeftIv;
    private TextView mTitleTv, mChannelContent;
    private RecycledImageView mChannelCover;
    private ListView mListView;
    private BookChannelTxtAdapter mAdpater;
    private FootView mFootView;
    /**
     * Read from the "id" intent extra, defaulting to -1 when absent; nothing in this class sends
     * it anywhere.
     */
    private int id = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_channel_txt;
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
     * Lazily creates one adapter shared by the ListView binding, the row filler and the listeners.
     */
    private BookChannelTxtAdapter getAdp() {
        if (mAdpater == null) {
            mAdpater = new BookChannelTxtAdapter();
        }
        return mAdpater;
    }

    /**
     * Fills the list with ten placeholder entries.
     */
    private void getBookListDetail() {
        // Called only from initView, so exactly one batch of ten rows is appended for the
        // activity's lifetime.
        ArrayList<BookListMangaEntity> dataList = new ArrayList<>();
        for (int i = 0; i < 10; i++)
            dataList.add(new BookListMangaEntity());
        getAdp().appendItems(dataList);
    }

    /**
     * 首次加载失败时显示
     */
    private void noData() {
        mNoData.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        // The retry tap only hides the failure panel and shows the spinner; it issues no request
        // and adds no rows.
        mErrorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNoData.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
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
        // Header text and image are set directly here rather than from any response.
        mChannelContent.setText("1111111111111111111111111111111111");
        mChannelCover.setImageResource(R.drawable.icon_loading_default);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mChannelCover.getLayoutParams();
        params.width = ManhuarenApplication.getWidth();
        // Same sizing as the list screen: height is width * 470 / 1080, e.g. width 1080 gives 470.
        params.height = ManhuarenApplication.getWidth() * 470 / 1080;
        mChannelCover.setLayoutParams(params);

        mFootView = new FootView(this);
        FootViewDescriptor descriptor = mFootView.getDescriptor();
        descriptor.setNoMoreText("我是底线");
        mFootView.setDescriptor(descriptor);

        // The header occupies list position 0, which the item click handler offsets by one.
        mListView.addHeaderView(view);
        mListView.addFooterView(mFootView);
        mListView.setAdapter(getAdp());


        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("id", -1);
            String channelTitle = intent.getStringExtra("channelTitle");

            mTitleTv.setText(StringUtils.toStringOrEmpty(channelTitle));
        }

        // Rows are appended before the overlay is hidden, and since nothing is asynchronous the
        // list appears filled at once.
        getBookListDetail();
        firstLoadingSuccess();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAdp().notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(btnOnClickListener());
        // mAdpater is read directly and must already exist from getAdp() in initView; the empty
        // handler means reaching the bottom adds nothing.
        mAdpater.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int page) {
            }
        });

        mFootView.setFootClickCallback(new FootView.FootClickCallback() {
            @Override
            public void onFootClick() {
                mFootView.isFailed();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 maps to row 0; header and footer positions fall outside the range
                // check and are ignored.
                int location = position - 1;// 因为header有1个，list的索引索引从1开始
                if (location >= 0 && location < getAdp().getCount()) {
                    Intent intent = new Intent(BookChannelTxtActivity.this, DetailActivity.class);
                    intent.putExtra("mangaId", getAdp().getItem(location).getMangaId());
                    startActivityLogged(BookChannelTxtActivity.this, intent);
                }
            }
        });
    }

    /**
     * Logs the call for SafeDK and starts the activity if an intent is given.
     */
    private static void startActivityLogged(Context context, Intent intent) {
        // Logged before the null check, so the line appears even when no activity is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
