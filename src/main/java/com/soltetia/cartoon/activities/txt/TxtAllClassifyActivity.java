/*
 * Shows a paged list of novels filtered by channel, category, word count, status, payment type and
 * sort order, with filter rows built from data the server returns. getCategoryBook sends the
 * current filter fields and page offset through MHRApiClient. Its callback caches the category set
 * per channel, rebuilds the filter rows on the first load or a refresh through setHeadSubCategorys
 * and addCategoryLabel, and fills the book list the adapter shows. Tapping a label changes one
 * filter field and reloads from the first page. An AppBarLayout offset listener fades and sizes a
 * folded summary bar and allows pull-to-refresh only while the header is fully expanded.
 */
package com.soltetia.cartoon.activities.txt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.decoration.LinearSpacesItemDecoration;
import com.soltetia.cartoon.adapter.txt.AllClassifyAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.txt.TxtGetCategoryBookBean;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;
import com.safedk.android.utils.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melsavex.ad.comm.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 小说全部分类
 */

public class TxtAllClassifyActivity extends BaseActivity {
    private ImageView mLeftBtnIv;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    private AppBarLayout appBarlayout;
    private LinearLayout mClassifyRootLl, mNavigationFoldLl;
    private ImageView mNavigationArrowIv;
    private TextView mNavigationFoldContentTv;
    /**
     * Last verticalOffset seen by the app bar listener; a short header compares the next offset
     * with it to tell which way the user scrolled.
     */
    private int offset;
    /**
     * Full height of the folded summary bar, in pixels; the fold is scaled against this value.
     */
    private int navigationHeight = 150;
    /**
     * True until the first successful response has been handled. It gates building the filter rows
     * and the one-time automatic click on the label passed in the intent.
     */
    private boolean isFirst = true;
    /**
     * Label whose type and id match the intent extras; setHeadSubCategorys clicks it once after
     * the first build.
     */
    private View mPerformView;
    /**
     * 2 selects the girls' category cache and version; any other value uses the boys' ones.
     */
    private int channel = AppConfig.TxtChannelType.DEFAULT;
    /**
     * Filter values sent as request parameters, with 0 after a reset; start is the page offset and
     * limit the page size of 9.
     */
    private int categoryId,wordsType,status,payType,sort,start = 0,limit = 9;
    private String boyCategoryVersion="",girlCategoryVersion="",channelSelectName="",categorySelectName="",statusSelectName="",payTypeSelectName="",sortSelectName="";//男小说版本号，女小说版本号,性别分类，连载分类，进度分类，付费分类，排序规则
    /**
     * Backing list handed to the adapter; it is cleared for a first-page load and extended for
     * load-more.
     */
    private List<TxtGetCategoryBookBean.Book> list;
    private List<TxtGetCategoryBookBean.Category> categorysList;
    private AllClassifyAdapter allClassifyAdapter;
    /**
     * Filled from the intent; used only to find the label to preselect.
     */
    private String intentCategoryId = "";
    private int intentCategoryType = -1;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt_all_classify;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        mLeftBtnIv.setOnClickListener(onBtnClick());
        mNavigationFoldLl.setOnClickListener(onBtnClick());
    }

    @Override
    protected void initView() {
        mLeftBtnIv = findViewById(R.id.iv_left_btn);

        TextView mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText("全部");

        mClassifyRootLl = findViewById(R.id.ll_classify_root);//分类

        refreshLayout = findViewById(R.id.refreshLayout);

        mRecyclerView = findViewById(R.id.recycler_view);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);

        // Adds the spacing decoration only when none is attached yet, so a repeated call does not
        // double the gaps.
        if(mRecyclerView.getItemDecorationCount()<1){
            LinearSpacesItemDecoration linearSpacesItemDecoration = new LinearSpacesItemDecoration(0,0 , (int) this.getResources().getDimension(R.dimen.space_8),(int) this.getResources().getDimension(R.dimen.space_8));
            mRecyclerView.addItemDecoration(linearSpacesItemDecoration);
        }

        mNavigationFoldLl = findViewById(R.id.ll_navigation_fold);
        mNavigationArrowIv = findViewById(R.id.iv_navigation_arrow);
        mNavigationFoldContentTv = findViewById(R.id.tv_navigation_fold_content);
        appBarlayout = findViewById(R.id.app_bar_layout);
        // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses.
        appBarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int alpha = 0;
                // A header at least as tall as the fold bar fades and grows the fold in proportion
                // to the scroll. For example, a 300 px header at offset -150 gives alpha
                // 150/300*255 = 127 and a fold height of 150/300*150 = 75.
                if (mClassifyRootLl.getHeight() >= navigationHeight) {
                    alpha = (int) (Math.abs(verticalOffset) / (float) mClassifyRootLl.getHeight() * 255);
                    if (alpha > 255) {
                        alpha = 255;
                    }
                    if (alpha < 0) {
                        alpha = 0;
                    }
                    mNavigationFoldLl.setAlpha(alpha / 255f);
                    // The ImageView int overload takes the 0 to 255 value directly, while the
                    // layout above uses the 0 to 1 float form.
                    mNavigationArrowIv.setAlpha(alpha);

                    float offsetH = (float) navigationHeight / mClassifyRootLl.getHeight();
                    setNavigationFoldHeight((int) (offsetH * Math.abs(verticalOffset)));
                } else {
                    // For a shorter header the fold is either hidden or shown at full height,
                    // depending on the direction relative to the previous offset.
                    if (verticalOffset > offset) {//向下滑动
                        setNavigationFoldHeight(0);
                    } else {
                        setNavigationFoldHeight(navigationHeight);
                    }
                }

                // Pull-to-refresh is enabled only at offset 0, so a downward drag while the header
                // is collapsed expands the bar and does not start a refresh.
                if (verticalOffset == 0) {
                    if (refreshLayout != null) {
                        refreshLayout.setEnableRefresh(true);
                    }
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.setEnableRefresh(false);
                    }
                }
                offset = verticalOffset;
            }
        });

        // The two-argument intoActivity puts no category extras, so intentCategoryType stays -1
        // and no label is clicked automatically; a missing channel extra defaults to 1.
        if(getIntent()!=null){
            intentCategoryId = getIntent().getStringExtra("categoryId");
            intentCategoryType = getIntent().getIntExtra("categoryType",-1);
            channel =   getIntent().getIntExtra("channelType",1);
        }

        initData();
    }

    private void initData() {
        // Content is blocked during refresh and load-more so taps cannot change filters while a
        // request is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);//不够一页时不触发上拉加载

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh resets every filter except the channel and passes isRefresh,
                // which also makes onSuccess rebuild the filter rows.
                categoryId = 0;
                wordsType = 0;
                status = 0;
                payType = 0;
                sort = 0;
                getCategoryBook(true, false, true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the filters and uses the current list size as the offset.
                getCategoryBook(false, true, true);
            }
        });
        list = new ArrayList<>();
        categorysList = new ArrayList<>();
        allClassifyAdapter = new AllClassifyAdapter(this,list);
        mRecyclerView.setAdapter(allClassifyAdapter);
        // The first load is neither a refresh nor a load-more, so it starts at offset 0, shows the
        // spinner and builds the filter rows because isFirst is still true.
        getCategoryBook(false,false, true);
    }

    /**
     * Category set read from the local cache for the current channel; onSuccess falls back to its
     * categories when a response carries none.
     */
    TxtGetCategoryBookBean txtGetRankBean;

    /**
     * 获取分类小说
     */
    private void getCategoryBook(final boolean isRefresh, final boolean isLoadMore, final boolean isNetWork) {
        // For example, after two full pages the list holds 18 books, so load-more requests start
        // 18 with limit 9. Any other call starts at 0 and clears the no-more-data state left by an
        // earlier load-more.
        if (isLoadMore) {
            start = list.size();
        } else {
            start = 0;
            refreshLayout.setNoMoreData(false);
        }

        final AjaxParams params = new AjaxParams();
        params.put("start", start + "");
        params.put("limit", limit + "");
        params.put("channel", channel + "");
        params.put("categoryId", categoryId + "");
        params.put("wordsType", wordsType + "");
        params.put("status", status + "");
        params.put("payType", payType + "");
        params.put("sort",sort + "");
        MHRApiClient.getBookCategoryBooks(params, new MHRCallbackListener<TxtGetCategoryBookBean>() {
            @Override
            public Map<String, Object> onAsyncPreParams() {
                // Adds the cached category version of the active channel to the request, read from
                // the field onAsyncPreRequest sets.
                Map<String, Object> methodParams = super.onAsyncPreParams();
                if (channel == 2) {
                    methodParams.put("categoryVersion", girlCategoryVersion);
                } else {
                    methodParams.put("categoryVersion", boyCategoryVersion);
                }
                return methodParams;
            }

            @Override
            public void onCustomException(String errorCode, String message) {
                // Error paths only close the spinner and end whichever gesture started the call;
                // the list keeps its earlier content.
                dismissCircularProgress();
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
                if (isLoadMore) {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(HttpException error) {
                dismissCircularProgress();
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
                if (isLoadMore) {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onPreExecute() {
                // Load-more shows its own footer, so the full-screen spinner appears only for
                // first-page loads.
                if (!isLoadMore) {
                    showCircularProgress();
                }
            }

            @Override
            public TxtGetCategoryBookBean onAsyncPreRequest() {
                // Reads the per-channel cache and records its version. The cached bean is returned
                // only when none of the three flags is set.
                if (channel == 2) {
                    txtGetRankBean = SaveObjectController.getGirlAllCategory();
                    if(txtGetRankBean!=null) {
                        girlCategoryVersion = txtGetRankBean.getCategoryVersion();
                    }
                } else {
                    txtGetRankBean = SaveObjectController.getBoyAllCategory();
                    if(txtGetRankBean!=null){
                        boyCategoryVersion = txtGetRankBean.getCategoryVersion();
                    }
                }
                if (isRefresh || isLoadMore || isNetWork) {
                    return null;
                } else {
                    return txtGetRankBean;
                }
            }

            @Override
            public void onAsyncPreSuccess(TxtGetCategoryBookBean bean) {
                // Only responses that contain categories are written to the per-channel cache, so
                // an empty reply never replaces a good cached set.
                if(bean == null||StringUtils.isEmptyList(bean.getCategorys())){
                    return;
                }
                if (channel == 2) {
                    SaveObjectController.saveGirlAllCategory(bean);
                } else {
                    SaveObjectController.saveBoyAllCategory(bean);
                }
            }

            @Override
            public void onSuccess(TxtGetCategoryBookBean txtGetCategoryBookBean, boolean isCache) {
                dismissCircularProgress();
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
                if (isLoadMore) {
                    // An empty load-more page marks the end of the data and returns before the
                    // list is touched. A first-page load instead clears the list so the new
                    // results replace the old ones.
                    if (txtGetCategoryBookBean == null || txtGetCategoryBookBean.getBooks() == null || txtGetCategoryBookBean.getBooks().size() < 1) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    list.clear();
                }

                // A null first-page response leaves the list empty and refreshes the adapter so
                // old rows disappear.
                if (txtGetCategoryBookBean == null) {
                    allClassifyAdapter.notifyAdapter(list);
                    noDataShow();
                    return;
                }
                // Filter rows are rebuilt only on the first load or a refresh. Ordinary filter
                // changes keep the existing rows and their selection.
                if(isFirst||isRefresh){
                    categorysList.clear();
                    if (txtGetCategoryBookBean.getCategorys() != null && txtGetCategoryBookBean.getCategorys().size() > 0) {
                        categorysList.addAll(txtGetCategoryBookBean.getCategorys());
                    } else {
                        if(txtGetRankBean != null){
                            categorysList.addAll(txtGetRankBean.getCategorys());
                        }
                    }
                    setHeadSubCategorys(categorysList);
                }
                // Set after setHeadSubCategorys has run, so that call still sees isFirst true and
                // schedules the automatic click.
                isFirst = false;
                if (txtGetCategoryBookBean.getBooks() != null) {
                    list.addAll(txtGetCategoryBookBean.getBooks());
                }
                allClassifyAdapter.notifyAdapter(list);
            }

        });
    }

    private void noDataShow(){

    }


    /**
     * 所有分类
     */
    private void addCategoryLabel(final List<TxtGetCategoryBookBean.Category.SubCategory> subCategoryList) {
        if (subCategoryList == null || subCategoryList.size() <= 0) {
            return;
        }

        final HorizontalScrollView categoryScrollView = new HorizontalScrollView(this);
        categoryScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        categoryScrollView.setHorizontalScrollBarEnabled(false);

        final List<View> labelViews = new ArrayList<>();
        int labelEdSpace = (int) this.getResources().getDimension(R.dimen.space_7);
        int labelEdSpaceY = (int) this.getResources().getDimension(R.dimen.space_7);

        final LinearLayout categoryLayout = new LinearLayout(this);
        categoryLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < subCategoryList.size(); i++) {
            final TxtGetCategoryBookBean.Category.SubCategory subCategory = subCategoryList.get(i);
            // In the channel row, index 1 is preselected for channel 2 and index 0 otherwise.
            // Every other row preselects its first entry and records that entry's name for the
            // summary bar.
            if (subCategory.getCategoryType() == 1) {//标签type为1时是 男女频道
                if (channel == 2) {//女生
                    if (i == 1) {
                        subCategory.setSelected(true);
                    }
                    channelSelectName = getResources().getString(R.string.girl);
                } else {//男生
                    if (i == 0) {
                        subCategory.setSelected(true);
                    }
                    channelSelectName = getResources().getString(R.string.boy);
                }
            } else {
                if (i == 0) {
                    subCategory.setSelected(true);
                    TxtGetCategoryBookBean.Category.SubCategory subCategory2 = subCategoryList.get(0);
                    switch (subCategory2.getCategoryType()) {
                        case 2://所有分类
                            categorySelectName = subCategory2.getSubCategoryName();
                            setSelectCategorysItem();
                            break;
                        case 3://标签type为3时是 字数
                            setSelectCategorysItem();
                            break;
                        case 4://标签type为4时是 进度
                            statusSelectName = subCategory2.getSubCategoryName();
                            setSelectCategorysItem();
                            break;
                        case 5://标签type为5时是付费
                            payTypeSelectName = subCategory2.getSubCategoryName();
                            setSelectCategorysItem();
                            break;
                        case 6://标签type为6时是排序
                            sortSelectName = subCategory2.getSubCategoryName();
                            setSelectCategorysItem();
                            break;
                    }
                }
            }
            final View item = LayoutInflater.from(this).inflate(R.layout.activity_txt_all_works_classify, null);
            final TextView tvTag = item.findViewById(R.id.tv_content);
            tvTag.setEllipsize(TextUtils.TruncateAt.END);
            tvTag.setText(StringUtils.toStringOrEmpty(subCategory.getSubCategoryName()));
            final LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Every label gets left and top spacing; only the last one also gets right spacing, so
            // the row ends with a gap.
            if (i == subCategoryList.size() - 1) {
                LayoutParams.rightMargin = labelEdSpace;
            }
            LayoutParams.leftMargin = labelEdSpace;
            LayoutParams.topMargin = labelEdSpaceY;
            item.setLayoutParams(LayoutParams);
            labelViews.add(item);

            final int position = i;
            // Styling follows the selected flag: selected labels are bold and marked selected, the
            // rest normal.
            if (subCategory.isSelected()) {
                item.findViewById(R.id.tv_content).setSelected(true);
                item.setSelected(true);
                subCategory.setSelected(true);
                tvTag.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            } else {
                item.findViewById(R.id.tv_content).setSelected(false);
                item.setSelected(false);
                subCategory.setSelected(false);
                tvTag.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scrolls the row so the tapped label is centred before the selection changes.
                    topCategorySmooth(position, categoryScrollView, categoryLayout);

                    // Clears every label in this row, the tapped one included. Its flag is
                    // therefore false below, and the tapped label always ends up selected and
                    // bold.
                    for (int i = 0; i < subCategoryList.size(); i++) {
                        subCategoryList.get(i).setSelected(false);
                        labelViews.get(i).findViewById(R.id.tv_content).setSelected(false);
                        ((TextView) labelViews.get(i).findViewById(R.id.tv_content)).setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        labelViews.get(i).setSelected(false);
                    }

                    boolean selected = subCategory.isSelected();
                    boolean select = !selected;

                    item.findViewById(R.id.tv_content).setSelected(select);
                    if (!selected) {
                        ((TextView) item.findViewById(R.id.tv_content)).setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    } else {
                        ((TextView) item.findViewById(R.id.tv_content)).setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                    }
                    item.setSelected(select);
                    subCategory.setSelected(select);

                    final TxtGetCategoryBookBean.Category.SubCategory info = subCategoryList.get(position);
                    switch (info.getCategoryType()) {
                        // A channel tap switches channel, resets every other filter and reloads as
                        // a refresh, so the rows are rebuilt with that channel's categories. Other
                        // types change one field and reload the first page without rebuilding
                        // rows.
                        case 1:
                            channel = StringUtils.toInt(info.getSubCategoryId());
                            channelSelectName = info.getSubCategoryName();
                            setSelectCategorysItem();
                            categoryId = 0;
                            wordsType = 0;
                            status = 0;
                            payType = 0;
                            sort = 0;
                            getCategoryBook(true, false, true);
                            break;
                        case 2:
                            categoryId = StringUtils.toInt(info.getSubCategoryId());
                            categorySelectName = info.getSubCategoryName();
                            setSelectCategorysItem();
                            getCategoryBook(false, false, true);
                            break;
                        // Word-count choices update the request field but no summary name, so they
                        // do not appear in the fold bar text.
                        case 3:
                            wordsType = StringUtils.toInt(info.getSubCategoryId());
                            setSelectCategorysItem();
                            getCategoryBook(false, false, true);
                            break;
                        case 4:
                            status = StringUtils.toInt(info.getSubCategoryId());
                            statusSelectName = info.getSubCategoryName();
                            setSelectCategorysItem();
                            getCategoryBook(false, false, true);
                            break;
                        case 5:
                            payType = StringUtils.toInt(info.getSubCategoryId());
                            payTypeSelectName = info.getSubCategoryName();
                            setSelectCategorysItem();
                            getCategoryBook(false, false, true);
                            break;
                        case 6:
                            sort = StringUtils.toInt(info.getSubCategoryId());
                            sortSelectName = info.getSubCategoryName();
                            setSelectCategorysItem();
                            getCategoryBook(false, false, true);
                            break;
                    }
                }
            });
            categoryLayout.addView(item);

            // Remembers the label that matches both the type and the id passed in the intent, so
            // it can be clicked once the rows exist.
            if (!StringUtils.isBlank(intentCategoryId) && intentCategoryType != -1 && subCategory.getCategoryType() == intentCategoryType && subCategory.getSubCategoryId() == StringUtils.toInt(intentCategoryId)) {
                mPerformView = item;
            }
        }

        // The scroll view is new here, so clearing it only makes sure it holds this row alone.
        categoryScrollView.removeAllViews();
        categoryScrollView.addView(categoryLayout);
        mClassifyRootLl.addView(categoryScrollView);
    }

    /**
     * 分类滚动到中间
     */
    private void topCategorySmooth(int categorySub, HorizontalScrollView categorySub2, LinearLayout categorysItemLayout) {
        // Finds the left edge and width of the child at the given index; an index with no child
        // leaves both at 0.
        int left = 0, width = 0;
        for (int j = 0; j < categorysItemLayout.getChildCount(); j++) {
            View view = categorysItemLayout.getChildAt(j);
            if (j == categorySub) {
                left = view.getLeft();
                width = view.getWidth();
            }
        }
        // Centres the label on the screen. For example, left 900, width 120 and a 1080 px screen
        // give x = 900 + 60 - 540 = 420.
        int x = left + width / 2 - ManhuarenApplication.getScreenWidth() / 2;
        categorySub2.smoothScrollTo(x, 0);
    }

    /**
     * 分类总item
     */
    private void setHeadSubCategorys(List<TxtGetCategoryBookBean.Category> subCategorysList) {
        // Clears the old rows before adding one row per category group, in list order; an empty
        // list leaves the current rows in place.
        if (subCategorysList == null || subCategorysList.size() <= 0) {
            return;
        }
        if (mClassifyRootLl != null) {
            mClassifyRootLl.removeAllViews();
        }
        for (int i = 0; i < subCategorysList.size(); i++) {
            List<TxtGetCategoryBookBean.Category.SubCategory> subCategorys = subCategorysList.get(i).getSubCategorys();
            addCategoryLabel(subCategorys);
        }

        // On the first build, the intent's label is clicked after 100 ms on the UI thread so the
        // rows already exist. The timer is cancelled after this single run.
        if (isFirst) {//自动触发点击事件
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    TxtAllClassifyActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mPerformView != null) {
                                mPerformView.performClick();
                            }
                            timer.cancel();
                        }
                    });
                }
            }, 100);
        }
    }

    /**
     * 导航拖动
     */
    private void setNavigationFoldHeight(int height) {
        // The cast requires the fold bar to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNavigationFoldLl.getLayoutParams();
        layoutParams.height = height;
        mNavigationFoldLl.setLayoutParams(layoutParams);
    }

    /**
     * 设置选择分类item
     */
    private void setSelectCategorysItem() {
        // Empty names and the "全部" entry add nothing to the summary. Other names get a " · "
        // prefix once; the contains check stops the prefix being added again on repeated calls.
        if (StringUtils.isEqual(categorySelectName, "全部") || StringUtils.isEqual(categorySelectName, "")) {
            categorySelectName = "";
        } else {
            if (!categorySelectName.contains(" · ")) {
                categorySelectName = " · " + categorySelectName;
            }
        }

        if (StringUtils.isEqual(statusSelectName, "全部") || StringUtils.isEqual(statusSelectName, "")) {
            statusSelectName = "";
        } else {
            if (!statusSelectName.contains(" · ")) {
                statusSelectName = " · " + statusSelectName;
            }
        }

        if (StringUtils.isEqual(payTypeSelectName, "全部") || StringUtils.isEqual(payTypeSelectName, "")) {
            payTypeSelectName = "";
        } else {
            if (!payTypeSelectName.contains(" · ")) {
                payTypeSelectName = " · " + payTypeSelectName;
            }
        }

        if (StringUtils.isEqual(sortSelectName, "全部") || StringUtils.isEqual(sortSelectName, "")) {
            sortSelectName = "";
        } else {
            if (!sortSelectName.contains(" · ")) {
                sortSelectName = " · " + sortSelectName;
            }
        }
        // Channel name first, then category, status, payment and sort, e.g. a channel name with
        // category C and sort S gives the channel name followed by " · C · S".
        String selectStr = channelSelectName + categorySelectName + statusSelectName + payTypeSelectName + sortSelectName;

        if (mNavigationFoldContentTv != null) {
            mNavigationFoldContentTv.setText(selectStr);
        }
    }

    public View.OnClickListener onBtnClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_left_btn:
                        finish();
                        break;

                    // Tapping the folded summary bar expands the app bar so the full filter rows
                    // show again.
                    case R.id.ll_navigation_fold:
                        if (appBarlayout != null) {
                            appBarlayout.setExpanded(true);
                        }
                        break;
                }
            }
        };
    }

    /**
     * Opens the screen on a channel with one label preselected by its type and id. Nothing happens
     * for a null context.
     */
    public static void intoActivity(Context context, String categoryId, int categoryType,int channelType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("categoryType", categoryType);
        intent.putExtra("channelType", channelType);
        intent.setClass(context, TxtAllClassifyActivity.class);
        startActivityLogged(context, intent);
    }

    /**
     * Opens the screen on a channel with only the default selections.
     */
    public static void intoActivity(Context context, int channelType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("channelType", channelType);
        intent.setClass(context, TxtAllClassifyActivity.class);
        startActivityLogged(context, intent);
    }

    /**
     * 记录调用后启动Activity
     */
    public static void startActivityLogged(Context context, Intent intent) {
        // Logs a fixed debug line before starting; a null intent is logged but not started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
