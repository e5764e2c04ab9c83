/*
 * Shows a paged list of mangas for one section id taken from the launching Intent, with a header
 * cover image and a footer that reports loading, failure and end of data. initView wires the
 * header, footer and adapter, reads the extras, requests the first page of 10 and shows the
 * first-load overlay. initListener then hooks the adapter's bottom-reached callback and the footer
 * click so they request further pages. Every request goes through getSectionMangaList, which only
 * runs when the footer is neither loading nor at no-more. New items are de-duplicated against the
 * adapter's items before being appended to the one lazily created adapter.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.LimitedTimeFreeAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetSectionMangaListBean;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时免费活动页
 */
public class LimitedTimeFreeActivity extends BaseActivity {
    private ImageView mLeftIv, mRightIv;
    private TextView mTitleTv;
    /**
     * Filled from the "mangaType" extra, which defaults to -1 when absent.
     */
    private int mangaType = 0;
    private View mHeadView;
    private FootView mFootView;
    private ListView mListView;
    private SimpleDraweeView mMangaCover;
    /**
     * Section id sent with every page request; stays -1 when there is no Intent.
     */
    private int id = -1;
    private LimitedTimeFreeAdapter mAdpater;
    /**
     * Views of the first-load overlay: spinner, no-data panel and its retry trigger.
     */
    private View mLoadDataVi, mProgress, mNoData, mErrorRefresh;

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        mLoadDataVi = findViewById(R.id.ll_load_data);
        mProgress = findViewById(R.id.ll_progress);
        mNoData = findViewById(R.id.ll_no_data);
        mErrorRefresh = findViewById(R.id.iv_error_refresh);
        mRightIv = findViewById(R.id.iv_right);
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mLeftIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.h_icon_search_black);
        mRightIv.setVisibility(View.GONE);
        mListView = findViewById(R.id.listview);
        mHeadView = LayoutInflater.from(LimitedTimeFreeActivity.this).inflate(R.layout.lv_column_headview, null);
        mHeadView.findViewById(R.id.space).setVisibility(View.GONE);
        mMangaCover = mHeadView.findViewById(R.id.iv_manga_cover);
        mFootView = new FootView(this);
        mListView.addFooterView(mFootView);
        // The header shifts every list position by one, which the item click listener undoes with
        // position--.
        mListView.addHeaderView(mHeadView);
        mListView.setAdapter(getAdp());
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("id", -1);
            String title = intent.getStringExtra("title");
            mTitleTv.setText(StringUtils.toStringOrEmpty(title));
            mangaType = intent.getIntExtra("mangaType", -1);
        }
        // Start 0 is what selects the first-load handling in the callbacks: hiding the overlay on
        // success, or showing the no-data panel on failure.
        getSectionMangaList(id, 0, 10);
        firstHttpLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws rows from the shared adapter when the user comes back to this screen.
        getAdp().notifyDataSetChanged();//回到页面时刷新列表
    }

    private void getSectionMangaList(final int scarID, final int start, final int limit) {
        // Skips the call while a page is loading or after the end was reached, so repeated
        // bottom-reached events don't stack requests.
        if (mFootView != null && !mFootView.isLoading() && !mFootView.isNoMore()) {
            mFootView.showLoading();
            MHRApiClient.getSectionMangaList(scarID, start, limit, new MHRCallbackListener<GetSectionMangaListBean>() {
                @Override
                public void onSuccess(GetSectionMangaListBean bean, boolean isCache) {
                    if (start == 0) {
                        firstLoadingSuccess();
                    }
                    if (mFootView != null) {
                        mFootView.showSuccess();
                    }
                    // A null body is treated as the end of the list.
                    if (null == bean) {
                        if (mFootView != null) {
                            mFootView.showNoMore();
                        }
                        return;
                    }
                    if (!StringUtils.isListEmpty(bean.getMangas())) {
                        // Size is taken before wipeRepeat removes duplicates. For example, with
                        // limit 10, a full page of 10 where 2 are already shown appends 8 and
                        // keeps paging; a page of 7 marks no-more.
                        int pageSize = bean.getMangas().size();
                        wipeRepeat(getAdp().getItems(), bean.getMangas());
                        getAdp().appendItems(bean.getMangas());
                        if (pageSize < bean.getLimit() && mFootView != null) {
                            mFootView.showNoMore();
                        }
                    } else {
                        if (mFootView != null) {//当数据为0时，加载更多是否变成无更多
                            mFootView.showNoMore();
                        }
                    }
                    //第一页数据时显示头图
                    if (start == 0 && !StringUtils.isBlank(bean.getHeadImage()) && mMangaCover != null) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMangaCover.getLayoutParams();
                        layoutParams.width = ManhuarenApplication.getWidth();
                        // Keeps a 375:163 aspect ratio. For example, width 1080 gives 1080*163/375
                        // = 469 after integer division.
                        layoutParams.height = ManhuarenApplication.getWidth() * 163 / 375;
                        mMangaCover.setLayoutParams(layoutParams);
                        mMangaCover.setController(DrawableHierarchyFactory.buildController(bean.getHeadImage()));
                    }
                }

                @Override
                public void onFailure(HttpException e) {
                    if (mFootView != null) {
                        mFootView.showFailed();
                    }
                    // Only a failed first page replaces the screen with the no-data panel. A
                    // failed later page just leaves the footer in its failed state for a
                    // tap-to-retry.
                    if (start == 0) {
                        noData();
                    }
                }

                @Override
                public void onCustomException(String code, String result) {
                    if (mFootView != null) {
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
     * 首次加载网络的等待界面
     */
    private void firstHttpLoading() {
        // Shown right after the first request is issued. It is hidden by firstLoadingSuccess or
        // turned into the no-data panel by noData.
        mLoadDataVi.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
    }

    /**
     * 首次请求成功后隐藏
     */
    private void firstLoadingSuccess() {
        mLoadDataVi.setVisibility(View.GONE);
    }

    /**
     * 没有数据
     */
    private void noData() {
        mNoData.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        // The retry restores the spinner and asks again for the first page from offset 0.
        mErrorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNoData.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
                getSectionMangaList(id, 0, 10);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_limited_free;
    }

    @Override
    protected void initListener() {
        mRightIv.setOnClickListener(btnOnClickListener());
        mLeftIv.setOnClickListener(btnOnClickListener());
        // mAdpater is read directly rather than through getAdp, so initView must already have
        // created it before this runs.
        mAdpater.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int position) {
                // The reported position is used directly as the start offset of the next 10-item
                // page.
                getSectionMangaList(id, position, 10);
            }
        });
        mFootView.setFootClickCallback(new FootView.FootClickCallback() {
            @Override
            public void onFootClick() {
                if (mFootView.isFailed()) {//当加载失败时，可以点击再次刷新
                    // Retries from the current item count, so a failed page is requested again at
                    // the offset it would have filled.
                    getSectionMangaList(id, getAdp().getCount(), 10);
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts the header row. Taps on the header give -1, and taps on the footer
                // give count, so both fall out of range.
                position--;
                if (position < 0 || position >= getAdp().getCount()) {
                    return;
                }
                Intent intent = new Intent(LimitedTimeFreeActivity.this, DetailActivity.class);
                intent.putExtra("mangaId", getAdp().getItem(position).getMangaId());
                startActivity(intent);
            }
        });
    }

    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both title-bar icons, told apart by view id.
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.iv_right:
                        startActivity(new Intent(LimitedTimeFreeActivity.this, SearchActivity.class));
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 广告插入
     */
    private void adInsert(AdEntity ad, ArrayList<GetSectionMangaListBean.Manga> mangas) {
        // 对广告插入做判空处理
        if (ad != null
                && ad.getAdIndexPosition() != null
                && ad.getAdIndexPosition().length > 0
                && !StringUtils.isListEmpty(ad.getAds())
                && !StringUtils.isListEmpty(mangas)) {
            // 根据下标排序
            DplusAdCountUtil.sortAdsByOrder(ad.getAdIndexPosition(), ad.getAds());
            // 用来表示已经插入广告的数量，当计算位置的时候加上它可以修正排名
            int count = 0;
            // Rows with view type 1 are ads already in the list. Counting them lets the loop
            // resume from the next unused ad and offset positions by the rows already added.
            for (GetSectionMangaListBean.Manga child : mangas) {
                if (child.get_viewType() == 1) {
                    count++;
                }
            }
            // 已插入的广告跳过，从下一个广告开始
            for (int i = count; i < ad.getAdIndexPosition().length; i++) {
                // Stops using positions that have no matching ad in the ad list.
                if (ad.getAds().size() > i) {
                    AdEntity.Ad adReq = ad.getAds().get(i);
                    GetSectionMangaListBean bean = new GetSectionMangaListBean();
                    GetSectionMangaListBean.Manga child = bean.new Manga();
                    child.setAd(adReq);
                    child.set_viewType(1);
                    // Positions are 1-based. For example, with positions {3, 8} and no ads yet,
                    // the first ad goes to index 2 and count becomes 1. The second ad then goes to
                    // 7+1 = 8.
                    int pos = ad.getAdIndexPosition()[i] - 1;
                    if (pos < 0) {
                        pos = 0;
                    }
                    pos += count;
                    // An ad whose position lies past the end of the list is not inserted, but
                    // count still advances.
                    if (pos < mangas.size()) {
                        mangas.add(pos, child);
                    }
                    count++;
                }
            }
        }
    }

    /**
     * 去重
     */
    private void wipeRepeat(List<GetSectionMangaListBean.Manga> before, ArrayList<GetSectionMangaListBean.Manga> after) {
        if (StringUtils.isListEmpty(before) || StringUtils.isListEmpty(after)) {
            return;
        }
        ArrayList<GetSectionMangaListBean.Manga> repeat = new ArrayList<>();
        // Compares each new item with the existing items by mangaId. Only new rows of view type 0
        // are marked as duplicates, and each is marked once because of the break.
        for (GetSectionMangaListBean.Manga childAfter : after) {
            for (GetSectionMangaListBean.Manga childBefore : before) {
                if (childBefore == null) {
                    continue;
                }
                if (childAfter.getMangaId() == childBefore.getMangaId() && childAfter.get_viewType() == 0) {
                    repeat.add(childAfter);
                    break;
                }
            }
        }
        // 把第一个相同的对象都移除
        for (GetSectionMangaListBean.Manga mangaBean : repeat) {
            // Removes the marked items from the caller's list in place, so the following
            // appendItems adds only unseen mangas.
            if (after.contains(mangaBean)) {
                after.remove(mangaBean);
            }
        }
    }

    /**
     * Created on first use. The ListView, the callbacks and onResume all share this single
     * instance.
     */
    private LimitedTimeFreeAdapter getAdp() {
        if (mAdpater == null) {
            mAdpater = new LimitedTimeFreeAdapter();
        }
        return mAdpater;
    }
}
