/*
 * Shows one section's titles in a paged grid under a header cover image, loading that section's
 * comics, its novels, or the VIP comic list, as the launching intent selects. Each page of nine is
 * requested through MHRApiClient. The callback drops entries the adapter already holds, splices
 * ads into comic pages, and holds trailing items back in mSurplusList so the grid ends on a full
 * row of three. Held items are put back ahead of the next page, or appended once the server
 * reports no more. The footer's loading, failed and no-more states gate every request, and the
 * next start offset is rebuilt from the adapter's non-ad items plus the held ones.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.adapter.ColumnAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.BookBean;
import com.soltetia.cartoon.bean.GetSectionMangaListBean;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.GridViewWithHeaderAndFooter;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class ColumnActivity extends BaseActivity {
    private GridViewWithHeaderAndFooter mGirdView;
    private FootView mFootView;
    private ImageView mLeftIv;
    private ColumnAdapter mAdapter;

    private SimpleDraweeView mMangaCover;

    /**
     * Section id read from the intent, -1 when the extra is absent; it keys both the comic and the
     * novel section requests.
     */
    private int id;
    private boolean isNovel = false;
    private int isVipManga = 0;// 0不是vip, 1 vip

    private View mLoadDataVi;
    private View mProgress;
    private View mNoData;
    private View mErrorRefresh;
    /**
     * Items taken off the end of a page so the grid's last row stays full; they are re-added ahead
     * of the next page, or flushed to the adapter when no more data comes.
     */
    private List<GetSectionMangaListBean.Manga> mSurplusList = new ArrayList<>();

    /**
     * Creates the adapter lazily, so that initView and initListener share the one instance.
     */
    private ColumnAdapter getAdp() {
        if (mAdapter == null) mAdapter = new ColumnAdapter();
        return mAdapter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // All four launch options come from intent extras; isVipManga other than 0 switches every
        // request to the VIP list.
        id = getIntent().getIntExtra("id", -1);
        isNovel = getIntent().getBooleanExtra("isNovel", false);
        String title = getIntent().getStringExtra("title");
        isVipManga = getIntent().getIntExtra("isVipManga", 0);
        mLoadDataVi = findViewById(R.id.ll_load_data);
        mProgress = findViewById(R.id.ll_progress);
        mNoData = findViewById(R.id.ll_no_data);
        mErrorRefresh = findViewById(R.id.iv_error_refresh);
        mLeftIv = findViewById(R.id.iv_left);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(StringUtils.toStringOrEmpty(title));
        findViewById(R.id.view_line).setVisibility(View.VISIBLE);

        View	headerView		= LayoutInflater.from(this).inflate(R.layout.lv_column_headview, null);
        mMangaCover = headerView.findViewById(R.id.iv_manga_cover);
        mFootView  = new FootView(this);
        mGirdView = findViewById(R.id.my_gridview);
        mGirdView.addFooterView(mFootView);
        mGirdView.addHeaderView(headerView);
        mGirdView.setAdapter(getAdp());
        // Requests page zero, then shows the full-screen loading overlay; the start-0 callbacks
        // hide it on success or switch it to the no-data panel on failure.
        getHttpData(0);
        firstHttpLoading();
    }

    private void firstHttpLoading(){
        mLoadDataVi.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
    }

    private void firstLoadingSuccess() {
        mLoadDataVi.setVisibility(View.GONE);
    }

    /**
     * Page size is fixed at nine, a multiple of three, so a complete page fills whole rows; start
     * is an item offset, not a page number.
     */
    private void getHttpData(int start){
        if (isVipManga == 0) {
            getSectionMangaList(id, start, 9);
        } else {
            getVipManga(start, 9);
        }
    }

    private void getVipManga(final int start, int limit) {
        // The footer state blocks a second request while one is in flight, or after the end was
        // reached, so repeated bottom callbacks send only one request.
        if (mFootView == null || mFootView.isLoading() || mFootView.isNoMore()) {
            return;
        }
        mFootView.showLoading();
        MHRApiClient.getVipManga(start, limit, new MHRCallbackListener<GetSectionMangaListBean>() {
            public void onCustomException(String errorCode, String errorMsg) {
                if (mFootView != null) mFootView.showFailed();
                // Only a failed first page replaces the screen with the retry panel; later pages
                // just show the footer's failed state, which the footer click can retry.
                if (start == 0) {
                    noData();
                }
            }

            public void onFailure(HttpException e) {
                if (mFootView != null) mFootView.showFailed();
                if (start == 0) {
                    noData();
                }
            }

            public void onSuccess(GetSectionMangaListBean obj, boolean isFromCache) {
                // Any successful first response, even an empty one, removes the loading overlay.
                if (start == 0) {
                    firstLoadingSuccess();
                }
                // A null body is treated as the end of the list, so the held rows are flushed
                // rather than lost.
                if (obj == null) {
                    if (mFootView != null) {
                        addNoMoreSurplus();
                        mFootView.showNoMore();
                    }
                    return;
                }
                // wipeRepeat runs first because it may prepend held items to obj.getMangas() and
                // move trailing ones out before the list is appended.
                if (!StringUtils.isListEmpty(obj.getMangas())) {
                    wipeRepeat(getAdp().getItems(),obj.getMangas());
                    getAdp().appendItems(obj.getMangas());
                    if (mFootView != null) mFootView.showSuccess();
                } else {
                    if (mFootView != null) {
                        addNoMoreSurplus();
                        mFootView.showNoMore();
                    }
                }
            }
        });
    }

    private void getSectionMangaList(final int sectionId, final int start,int limit) {
        if (mFootView == null || mFootView.isLoading() || mFootView.isNoMore()) {
            return;
        }
        mFootView.showLoading();
        if (isNovel) {
            MHRApiClient.getBookSectionBooks(id, start, limit, getSectionListBackListener(start));
        } else {
            MHRApiClient.getSectionMangaList(sectionId, start, limit, getSectionListBackListener(start));
        }
    }

    @NonNull
    private MHRCallbackListener<GetSectionMangaListBean> getSectionListBackListener(final int start) {
        return new MHRCallbackListener<GetSectionMangaListBean>() {
            public void onCustomException(String errorCode, String errorMsg) {
                if (mFootView != null) mFootView.showFailed();
                if (start == 0) {
                    noData();
                }
            }

            public void onFailure(HttpException e) {
                if (mFootView != null) mFootView.showFailed();
                if (start == 0) {
                    noData();
                }
            }

            public void onSuccess(GetSectionMangaListBean obj, boolean isFromCache) {
                if (start == 0) {
                    firstLoadingSuccess();
                }
                if (obj == null) {
                    if (mFootView != null) {
                        addNoMoreSurplus();
                        mFootView.showNoMore();
                    }
                    return;
                }
                // Ads are spliced into comic pages only; for novels the ad payload is ignored.
                if (!isNovel && obj.getComicListAd() != null) {
                    AdEntity comicVerticalAdEntity = new AdEntity(obj.getComicListAd());
                    adInsert(comicVerticalAdEntity, obj.getMangas());
                }
                if (!isNovel && !StringUtils.isListEmpty(obj.getMangas())) {
                    wipeRepeat(getAdp().getItems(),obj.getMangas());
                    getAdp().appendItems(obj.getMangas());
                    if (mFootView != null) mFootView.showSuccess();
                } else if (isNovel && !StringUtils.isListEmpty(obj.getBooks())){
                    // For novels, held items are appended to the adapter before the new books are
                    // deduplicated and converted, which keeps their original order.
                    addNoMoreSurplus();
                    wipeBookRepeat(getAdp().getItems(),obj.getBooks());
                    ArrayList<GetSectionMangaListBean.Manga> books = new ArrayList<>();
                    for (BookBean book : obj.getBooks()) {
                        // Manga is an inner class of the response bean, so each book is wrapped
                        // through the response instance.
                        books.add(obj.new Manga(book));
                    }
                    getAdp().appendItems(books);
                    if (mFootView != null) mFootView.showSuccess();
                } else {
                    if (mFootView != null) {
                        addNoMoreSurplus();
                        mFootView.showNoMore();
                    }
                }
                // The header cover is set only from the first page's headImage; later pages never
                // change it.
                if (start == 0 && !StringUtils.isBlank(obj.getHeadImage())) {
                    if (mMangaCover != null) {// 设置漫画封面
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMangaCover.getLayoutParams();
                        layoutParams.width = ManhuarenApplication.getWidth();
                        // Height keeps a 375:163 aspect; for example, a width of 1080 gives 1080 *
                        // 163 / 375 = 469 after integer division.
                        layoutParams.height = ManhuarenApplication.getWidth() * 163 / 375;
                        mMangaCover.setLayoutParams(layoutParams);
                        mMangaCover.setController(DrawableHierarchyFactory.buildController(obj.getHeadImage()));
                    }
                }
            }
        };
    }

    private void noData(){
        mNoData.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        // Retry hides the panel, shows progress and reloads from offset zero; it goes through
        // getHttpData, so it is skipped if the footer is still loading or marked no-more.
        mErrorRefresh.setOnClickListener(v -> {
            mNoData.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
            getHttpData(0);
        });
    }

    /**
     * 广告数据整理
     * @param comicVerticalAdEntity 广告数据
     * @param mangaBeans 漫画数据
     */
    private void adInsert(AdEntity comicVerticalAdEntity, ArrayList<GetSectionMangaListBean.Manga> mangaBeans) {
        // Nothing is inserted unless there are positions, ads and at least one comic, so an empty
        // page never receives an ad.
        if (comicVerticalAdEntity != null
                && comicVerticalAdEntity.getAdIndexPosition()!=null && comicVerticalAdEntity.getAdIndexPosition().length>0
                && !StringUtils.isListEmpty(comicVerticalAdEntity.getAds())
                && !StringUtils.isListEmpty(mangaBeans)) {
            DplusAdCountUtil.sortAdsByOrder(comicVerticalAdEntity.getAdIndexPosition(), comicVerticalAdEntity.getAds());
            int adNum = 0;// 有多少个广告
            int initPos = 0;// 初始位置，添加广告的时候用
            //网络数据
            for (GetSectionMangaListBean.Manga manga : mangaBeans) {
                // Entries already flagged as ads (viewType 1) in the incoming list count as
                // positions already used, so the loop starts after them.
                if (manga.get_viewType() == 1) {
                    adNum++;
                }
            }
            initPos = adNum;
            // Each row pairs position[row] with ads[row]; rows without a matching ad are skipped.
            for (int row = adNum; row < comicVerticalAdEntity.getAdIndexPosition().length; row++) {
                if (comicVerticalAdEntity.getAds().size() > row) {
                    AdEntity.Ad ad = comicVerticalAdEntity.getAds().get(row);
                    GetSectionMangaListBean.Manga manga = new GetSectionMangaListBean().new Manga();
                    manga.setAd(ad);
                    manga.set_viewType(1);
                    // Positions are 1-based and the index is shifted by the ads already placed.
                    // For example, positions {3, 7} with nine comics insert at index 2, then at 6
                    // + 1 = 7.
                    int pos = Math.max(comicVerticalAdEntity.getAdIndexPosition()[row] - 1, 0);// -1不插入第一条
                    pos += initPos;//多个广告时，位置需要重新
                    // An ad whose index lies at or past the current list size is dropped rather
                    // than appended.
                    if (pos < mangaBeans.size()) {// 广告数据存在的情况下，将广告插入
                        mangaBeans.add(pos, manga);
                    }
                    // initPos grows even when an ad was dropped, so later offsets assume every
                    // earlier ad was placed.
                    initPos++;//添加一个广告后需要多加1
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_column;
    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(btnOnClickListener());
        // The next offset counts adapter items with viewType 0, which are real titles despite the
        // variable name, plus the held items; this equals the server items consumed, since ads
        // never count.
        getAdp().setOnBottomListener(position -> {
            int adNum = 0;
            for (GetSectionMangaListBean.Manga manga : getAdp().getItems()) {
                if (manga.get_viewType() == 0) {
                    adNum ++;
                }
            }
            getHttpData(adNum + mSurplusList.size());
        });
        // A footer click reloads only from the failed state, using the same offset rule as the
        // bottom listener.
        mFootView.setFootClickCallback(() -> {
            if (mFootView.isFailed()) {
                int adNum = 0;
                for (GetSectionMangaListBean.Manga manga : getAdp().getItems()) {
                    if (manga.get_viewType() == 0) {
                        adNum ++;
                    }
                }
                getHttpData(adNum + mSurplusList.size());
            }
        });

        mGirdView.setOnItemClickListener((parent, view, position, id) -> {
            // The click position is checked against the adapter count before lookup; novels open
            // the text detail screen, comics open DetailActivity with the mangaId extra.
            if (position >= 0 && position < getAdp().getCount()) {
                if (isNovel) {
                    TxtDetailActivity.intoActivity(this, getAdp().getItem(position).getMangaId());
                } else {
                    Intent it = new Intent(this, DetailActivity.class);
                    it.putExtra("mangaId", getAdp().getItem(position).getMangaId());
                    startActivity(it);
                }
            }
        });
    }

    private View.OnClickListener btnOnClickListener() {
        return v -> {
            switch (v.getId()) {
                case R.id.iv_left:
                    finish();
                    break;
                default:
                    break;
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the cells when the screen returns to the foreground, so item views can reflect
        // changes made elsewhere.
        getAdp().notifyDataSetChanged();
    }

    @Override
    protected int appStyleVersion() {
        return 2;
    }

    private void addSurplusList(List<GetSectionMangaListBean.Manga> originMangaList, int pos) {
        // Moves one item from the given list into the held list; the index check lets callers pass
        // size - 1 or size - 2 without first testing the size.
        if (StringUtils.isIndexInRange(pos, originMangaList.size())) {
            GetSectionMangaListBean.Manga secondSurplus = originMangaList.get(pos);
            mSurplusList.add(secondSurplus);
            // Removal is by object here, while the book variant below removes by index.
            originMangaList.remove(secondSurplus);
        }
    }

    private void addBookSurplusList(ArrayList<BookBean> originMangaList, int pos) {
        if (StringUtils.isIndexInRange(pos, originMangaList.size())) {
            BookBean book = originMangaList.get(pos);
            GetSectionMangaListBean bean = new GetSectionMangaListBean();
            GetSectionMangaListBean.Manga secondSurplus = bean.new Manga(book);
            mSurplusList.add(secondSurplus);
            // The book is wrapped as a Manga through a fresh bean instance before being held, so
            // mSurplusList stays a single type.
            originMangaList.remove(pos);
        }
    }

    /**
     * Called whenever the end of data is reached, so held items are shown rather than lost.
     */
    private void addNoMoreSurplus() {
        if (!StringUtils.isListEmpty(mSurplusList)) {
            getAdp().appendItems(mSurplusList);
            mSurplusList.clear();
        }
    }

    private void wipeRepeat(List<GetSectionMangaListBean.Manga> originMangaList,
                            ArrayList<GetSectionMangaListBean.Manga> appendMangaList) {
        // Deduplicates only when the adapter already has items; a first page goes to the
        // row-filling branch at the bottom.
        if (!StringUtils.isListEmpty(originMangaList) && !StringUtils.isListEmpty(appendMangaList)) {
            List<GetSectionMangaListBean.Manga> mangaList = new ArrayList<>();
            // Held items are put back at the head of the incoming page, so they are deduplicated
            // and row-filled together with it.
            appendMangaList.addAll(0, mSurplusList);// 把剩余去掉顺便加到里面去
            mSurplusList.clear();

            for (GetSectionMangaListBean.Manga manga : appendMangaList) {
                for (GetSectionMangaListBean.Manga oMan : originMangaList) {
                    // Only non-ad incoming items are matched by mangaId, so inserted ad entries
                    // are never removed as duplicates.
                    if (oMan != null && manga.getMangaId() == oMan.getMangaId() && manga.get_viewType()==0) {
                        mangaList.add(manga); // 得到相同集合
                        break;
                    }
                }
            }
            int mLength = mangaList.size();
            for (int num = 0; num < mLength; num++) {
                GetSectionMangaListBean.Manga manga = mangaList.get(num);
                if (appendMangaList.contains(manga)) {
                    appendMangaList.remove(manga); // 去掉重复的地方
                }
            }
            // Row filling is skipped once the footer is in the no-more state, because nothing
            // would follow to release held items.
            if(!mFootView.isNoMore()) {
                // The remainder counts every grid cell, ads included. For example, 9 shown plus 7
                // new gives 16 % 3 = 1, so the last new item is held; 9 plus 8 gives 17 % 3 = 2,
                // so the last two are held.
                int exceedTree = (originMangaList.size() + appendMangaList.size())%3;
                if (exceedTree == 1) {//最后一行缺2个
                    if (appendMangaList.size() >= 1) {
                        addSurplusList(appendMangaList, appendMangaList.size() - 1);
                    } else {
                        // When every incoming item was a duplicate, the missing cells are taken
                        // from the adapter's own list instead.
                        addSurplusList(originMangaList,originMangaList.size() - 1);
                    }
                } else if (exceedTree == 2) {//最后一行缺1个
                    if (appendMangaList.size() >= 2) {
                        addSurplusList(appendMangaList, appendMangaList.size() - 2);
                        // After the first removal the list is one shorter, so size - 1 now points
                        // at the former last item and the held pair keeps its order.
                        addSurplusList(appendMangaList, appendMangaList.size() - 1);
                    } else if (appendMangaList.size() >= 1) {
                        addSurplusList(appendMangaList, appendMangaList.size() - 1);
                        addSurplusList(originMangaList,originMangaList.size() - 1);
                    } else {
                        // With one new item and a remainder of 2, the other held item comes from
                        // the end of the adapter list.
                        if (originMangaList!=null && originMangaList.size()>=2) {
                            addSurplusList(originMangaList,originMangaList.size() - 2);
                        }
                        addSurplusList(originMangaList,originMangaList.size() - 1);
                    }
                }
            }
        } else if (!StringUtils.isListEmpty(appendMangaList)) {
            // On a first page only the incoming size counts. For example, nine comics plus one ad
            // make 10 % 3 = 1, so one item is held.
            int exceedTree = appendMangaList.size()%3;
            if (exceedTree == 1) {//最后一行缺2个
                if (appendMangaList.size() >= 1) {
                    addSurplusList(appendMangaList,appendMangaList.size() - 1);
                }
            } else if (exceedTree == 2) {//最后一行缺1个
                if (appendMangaList.size() >= 2) {
                    addSurplusList(appendMangaList,appendMangaList.size() - 2);
                    addSurplusList(appendMangaList,appendMangaList.size() - 1);
                }
            }
        }
    }


    /**
     * The novel version matches bookId against the adapter's mangaId; it does not prepend held
     * items, because the caller has already flushed them.
     */
    private void wipeBookRepeat(List<GetSectionMangaListBean.Manga> originMangaList, ArrayList<BookBean> appendBookList) {
        if (!StringUtils.isListEmpty(originMangaList) && !StringUtils.isListEmpty(appendBookList)) {
            ArrayList<BookBean> mangaList = new ArrayList<>();
            for (BookBean book : appendBookList) {
                for (GetSectionMangaListBean.Manga oMan : originMangaList) {
                    // Books have no ad view type, so every matching id counts as a duplicate.
                    if (oMan != null && book.getBookId() == oMan.getMangaId()) {
                        mangaList.add(book); // 得到相同集合
                        break;
                    }
                }
            }
            int mLength = mangaList.size();
            for (int num = 0; num < mLength; num++) {
                BookBean manga = mangaList.get(num);
                if (appendBookList.contains(manga)) {
                    appendBookList.remove(manga); // 去掉重复的地方
                }
            }

            // Same remainder rule as for comics. For example, 12 shown plus 5 new books gives 17 %
            // 3 = 2, so the last two books are converted and held.
            if(!mFootView.isNoMore()) {
                int exceedTree = (originMangaList.size() + appendBookList.size())%3;
                if (exceedTree == 1) {//最后一行缺2个
                    if (appendBookList.size() >= 1) {
                        addBookSurplusList(appendBookList,appendBookList.size() - 1);
                    } else {
                        addSurplusList(originMangaList,originMangaList.size() - 1);
                    }
                } else if (exceedTree == 2) {//最后一行缺1个
                    if (appendBookList.size() >= 2) {
                        addBookSurplusList(appendBookList,appendBookList.size() - 2);
                        addBookSurplusList(appendBookList,appendBookList.size() - 1);
                    } else if (appendBookList.size() >= 1) {
                        addBookSurplusList(appendBookList,appendBookList.size() - 1);
                        addSurplusList(originMangaList,originMangaList.size() - 1);
                    } else {
                        if (originMangaList!=null && originMangaList.size()>=2) {
                            addSurplusList(originMangaList,originMangaList.size() - 2);
                        }
                        addSurplusList(originMangaList,originMangaList.size() - 1);
                    }
                }
            }

        } else if (!StringUtils.isListEmpty(appendBookList)) {
            // A first page of books holds back 1 or 2 items according to size % 3; for example, 8
            // books give 8 % 3 = 2, so two are held.
            int exceedTree = appendBookList.size()%3;
            if (exceedTree == 1) {//最后一行缺2个
                if (appendBookList.size() >= 1) {
                    addBookSurplusList(appendBookList,appendBookList.size() - 1);
                }
            } else if (exceedTree == 2) {//最后一行缺1个
                if (appendBookList.size() >= 2) {
                    addBookSurplusList(appendBookList,appendBookList.size() - 2);
                    addBookSurplusList(appendBookList,appendBookList.size() - 1);
                }
            }
        }
    }



}
