/*
 * Drives a search screen for manga and novels with three states: an idle view with hot-keyword
 * chips, history chips and a bottom ad; a suggestion list that fills as the user types; and a
 * two-tab result area with paged lists. A TextWatcher on the field either fetches suggestions or
 * calls cancelSearch to restore the idle view. A search button, chip or suggestion calls search,
 * which for manga first asks the server for a redirect page and otherwise calls getSearch. The
 * shared fields isMatch, intentType, searchType and searchingMangaStart steer these branches.
 * initListener depends on the views that initView looks up.
 */
package com.soltetia.cartoon.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.MangaSearchAdapter;
import com.soltetia.cartoon.adapter.RelevanceSearchAdapter;
import com.soltetia.cartoon.adapter.txt.NovelSearchAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AdstrategyBean;
import com.soltetia.cartoon.bean.GetKeywordMatchBean;
import com.soltetia.cartoon.bean.GetSearchBookBean;
import com.soltetia.cartoon.bean.GetSearchMangaBean;
import com.soltetia.cartoon.bean.GetSearchMangaUrl;
import com.soltetia.cartoon.bean.HotKeyBean;
import com.soltetia.cartoon.bean.MangaPlatformAdBean;
import com.soltetia.cartoon.bean.event.CartoonSearchEventBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.BaseLabelledLayout;
import com.soltetia.cartoon.common.view.BookClassifyViewDescriptor;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.SearchAdWebView;
import com.soltetia.cartoon.common.view.SearchView;
import com.soltetia.cartoon.common.view.SiftConditionLayout;
import com.soltetia.cartoon.entity.GetKeywordMatchEntity;
import com.soltetia.cartoon.entity.GetSearchBookEntity;
import com.soltetia.cartoon.entity.GetSearchMangaEntity;
import com.soltetia.cartoon.entity.HotKeyEntity;
import com.soltetia.cartoon.entity.KeywordMatchEntity;
import com.soltetia.cartoon.entity.SearchMangaEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.SearchRecordController;
import com.soltetia.cartoon.module.statistics.HttpAgent;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class NewSearchActivity extends BaseActivity {

    public static final int requestCode = 555;

    /**
     * Passed as the version argument of both hot-keyword requests. The hot-key listener declares
     * its own version field, so inside that listener the name means the cached version, not this
     * value.
     */
    private final String version = "2.0";
    /**
     * True lets the TextWatcher fetch suggestions. It is cleared just before a chip or suggestion
     * puts text into the field, so that change does not open suggestions. Every search callback
     * sets it back to true, on success and on error alike.
     */
    private boolean isMatch = true;//区别带有载入状态匹配还是正常状态搜索
    //标题栏
    private TextView mOperatorTv;
    private EditText mOperatorNameEt;
    private ImageView mEtCancelIv;
    /**
     * Tabbed result area whose descriptor gets the manga and novel result views in
     * initSearchResult.
     */
    private SearchView mSearchResultBcv;
    /**
     * Footer row of the manga list. It stays null when intentType is not 0, and getSearchManga
     * then returns without requesting anything.
     */
    private FootView mFootContentView;
    /**
     * Footer row of the novel list. It is null under the same condition, which stops
     * getSearchNovel the same way.
     */
    private FootView mFootNovelView;
    private MangaSearchAdapter mMangaSearchAdapter;//漫画适配器
    private NovelSearchAdapter mNovelSearchAdapter;//小说适配器
    /**
     * Flow layout of hot-keyword chips, emptied and rebuilt on each hot-key response.
     */
    private BaseLabelledLayout mSearchBl;
    /**
     * Flow layout of history chips, emptied and rebuilt by initHistorySearchData.
     */
    private BaseLabelledLayout mHistoryBl;
    private RelativeLayout mHistorySearchRl;
    private ImageView mCleanSearchIv;
    /**
     * The visibility of this prompt also decides the ad's visibility through adWebViewShow.
     */
    private TextView mPromptTv;
    private ListView mSearchingLv;//自动匹配关键字集合
    /**
     * Created by inflating a layout in initSearchResult, not looked up from the activity layout.
     */
    private ListView mSearchContentLv;
    private ListView mSearchNovelLv;
    /**
     * Read from the searchType extra in initData and initSearchResult. search acts only for 0 and
     * 3. A value of 1 only affects which label initSearchResult selects.
     */
    private int searchType = 0;//0搜索漫画,3搜索小说
    /**
     * Read from the fansAttentionMember extra in initView. Any non-zero value skips footer
     * creation and data loading and makes getSearch do nothing.
     */
    private int intentType = 0;//0打开传进来搜索内容或搜索页默认搜索,1搜索页只是一个携带信息不作为搜索
    private View mLayoutVi;
    private ImageView mIvHotRefresh;
    /**
     * Empty-result views of the manga and novel tabs, switched on and off by notResultHint.
     */
    private View mNoContentVi;
    private View mNoNovelVi;
    private SearchAdWebView adWebView;
    /**
     * Hot keywords from the last successful hot-key response. cancelSearch shows the hot section
     * only when this list is non-null and non-empty.
     */
    private List<String> mHotKeyData;
    /**
     * Filter bar. Its params go with each manga search, and its callback reruns search when a
     * filter changes.
     */
    private SiftConditionLayout siftLayout;
    /**
     * A value of -1 means no page is pending, and failures reset it to -1 so the same offset can
     * be retried. Example: with 20 rows loaded, the scroll listener asks for start 20 and stores
     * 20 here. Later stops at the bottom are ignored until the row count changes.
     */
    private int searchingMangaStart = -1; //上一个正在搜索的漫画的页起始位置（每20个一页）



    /**
     * Uses INVISIBLE rather than GONE. That keeps the ad's layout space and leaves it in the only
     * state adWebViewShow can turn back to VISIBLE.
     */
    private void adWebViewGone(){
        if(adWebView.getVisibility() == View.VISIBLE){
            adWebView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Makes the ad follow the hot-keyword prompt: shown while the prompt is visible, hidden
     * otherwise. Only an INVISIBLE ad is made visible here, so an ad that is GONE stays GONE.
     */
    private void adWebViewShow(){
        if (mPromptTv.getVisibility() == View.VISIBLE){
            if (adWebView.getVisibility() == View.INVISIBLE) {
                adWebView.setVisibility(View.VISIBLE);
            }
        }else{
            if (adWebView.getVisibility() == View.VISIBLE) {
                adWebView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns the screen to its idle view. It reloads hot keywords, turns the operator button into
     * cancel, hides suggestions and results, rebuilds history chips and drops loaded manga rows.
     * Callers are the clear icon, the cancel button, the TextWatcher on empty text, and request
     * onOver callbacks that find the field empty.
     */
    private void  cancelSearch(){
        dismissCircularProgress();//取消进度框

        // Requests hot keywords again on every return to the idle view, so the chips are rebuilt
        // from the server response each time.
        getHotKey(version, searchType == 3);
        mOperatorTv.setText(getResources().getString(R.string.str_cancel));
        siftLayout.setVisibility(View.GONE);
        mSearchResultBcv.setVisibility(View.GONE);
        mSearchContentLv.setVisibility(View.GONE);
        mSearchingLv.setVisibility(View.GONE);
        if (null != mFootContentView) mFootContentView.setVisibility(View.GONE);
        mEtCancelIv.setVisibility(View.GONE);//隐藏文本框后面的X
        mSearchBl.setVisibility(View.VISIBLE);
        try {
            mOperatorNameEt.setHint(getResources().getString(R.string.str_search_hint));
        } catch (NullPointerException e) {
            Logger.e(e);
        }
        // mSearchingLv was hidden a few lines above, so the hot section appears whenever hot
        // keywords exist. With none, the prompt, refresh icon, background and ad are all hidden.
        if (mHotKeyData != null && mHotKeyData.size() > 0){
            if (mSearchingLv.getVisibility() == View.GONE){
                mPromptTv.setVisibility(View.VISIBLE);
                mIvHotRefresh.setVisibility(View.VISIBLE);
                mLayoutVi.setVisibility(View.VISIBLE);

                adWebViewShow();
            }
        }else{
            mPromptTv.setVisibility(View.GONE);
            mIvHotRefresh.setVisibility(View.GONE);
            mLayoutVi.setVisibility(View.GONE);

            adWebViewGone();
        }

        // Decides the history block's visibility from the chips actually added, after
        // initHistorySearchData rebuilds them.
        if (mHistoryBl != null) {
            initHistorySearchData();//初始化历史搜索标签
            if (mHistoryBl.getChildCount() > 0) {
                mHistorySearchRl.setVisibility(View.VISIBLE);
            } else {
                mHistorySearchRl.setVisibility(View.GONE);
            }
        }

        //取消界面的时候，清除漫画占用内存
        if (null != mMangaSearchAdapter){
            mMangaSearchAdapter.clearItems();
        }
        // Restores the idle look of the field. clickableSearch set the hint to null, and the
        // cancel button reads a null hint as meaning results are showing.
        mOperatorNameEt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mOperatorNameEt.setHint(R.string.str_search_hint);
        mOperatorNameEt.setHintTextColor(getResources().getColor(R.color.color_4));
        mOperatorNameEt.setPadding((int) getResources().getDimension(R.dimen.space_38), 0, (int) getResources().getDimension(R.dimen.space_40), 0);
        closeSoftKeyword(mOperatorNameEt);
    }

    /**
     * 清除重复的数据
     *
     * @param searchMangaEntities
     * @return
     */
    private List<SearchMangaEntity> clearRepeat(List<SearchMangaEntity> searchMangaEntities) {
        // Keeps only incoming entries whose manga id is not already in the adapter, compared with
        // Objects.equals, so two null ids count as the same. Example: adapter ids 1,2,3 and
        // incoming 3,4 give a list holding only 4. Returns null when there is no adapter, and
        // getSearchManga checks for that.
        if (null != mMangaSearchAdapter) {
            List<SearchMangaEntity> items2 = mMangaSearchAdapter.getItems();
            List<SearchMangaEntity> searchMangas = new ArrayList<>();//剔除掉重复的值
            for (SearchMangaEntity entity : searchMangaEntities) {
                boolean isRepeat = false;
                for (SearchMangaEntity item : items2) {
                    if (Objects.equals(entity.getMangaId(), item.getMangaId())) {
                        isRepeat = true;
                        break;
                    }
                }
                if (!isRepeat) {
                    searchMangas.add(entity);
                }
            }
            return searchMangas;
        } else {
            return null;
        }
    }

    /**
     * 清楚重复的数据
     *
     * @param getSearchBookEntities
     * @return
     */
    private List<GetSearchBookEntity> clearRepeatBook(List<GetSearchBookEntity> getSearchBookEntities) {
        // Filters like clearRepeat but compares int book ids. The local isMatch below is a
        // separate variable and does not change the field of that name. Returns null when the
        // novel adapter is missing.
        List<GetSearchBookEntity> searchBooks = new ArrayList<>();//剔除掉重复的值
        if (null != mNovelSearchAdapter) {
            List<GetSearchBookEntity> items2 = mNovelSearchAdapter.getItems();
            for (GetSearchBookEntity getSearchBookEntity : getSearchBookEntities) {
                int receivedId = getSearchBookEntity.getId();
                boolean isMatch = false;//是否匹配到重复
                for (GetSearchBookEntity item : items2) {
                    int existId = item.getId();
                    if (receivedId == existId) {
                        isMatch = true;
                        break;
                    }
                }
                if (!isMatch) {
                    searchBooks.add(getSearchBookEntity);
                }
            }
            return searchBooks;
        } else {
            return null;
        }
    }


    /**
     * Hides the idle and suggestion views before results load and sets the field hint to null,
     * which the cancel button later reads as result mode. The footer is shown only when the list
     * adapter reports more than 2 rows.
     */
    private void clickableSearch() {
        mPromptTv.setVisibility(View.GONE);
        mIvHotRefresh.setVisibility(View.GONE);
        mLayoutVi.setVisibility(View.GONE);

        adWebViewGone();

        mSearchBl.setVisibility(View.GONE);
        mHistorySearchRl.setVisibility(View.GONE);
        mSearchingLv.setVisibility(View.GONE);
        mSearchContentLv.setVisibility(View.GONE);
        siftLayout.setVisibility(View.GONE);
        mSearchResultBcv.setVisibility(View.GONE);
        mOperatorNameEt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mOperatorNameEt.setCursorVisible(true);
        mOperatorNameEt.setHint(null);
        mOperatorNameEt.setPadding((int) getResources().getDimension(R.dimen.space_38), 0, (int) getResources().getDimension(R.dimen.space_40), 0);
        if (null != mSearchContentLv && null != mSearchContentLv.getAdapter()) {
            if (mSearchContentLv.getAdapter().getCount() <= 2) {
                if (null != mFootContentView) mFootContentView.setVisibility(View.GONE);
            } else {
                if (null != mFootContentView) mFootContentView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 匹配文本转化
     * @param bean
     */
    private void conversionMatch(Object bean, String keywords) {
        // Turns a suggestion response into rows of a new RelevanceSearchAdapter. The bean must be
        // a GetKeywordMatchBean for manga or a GetSearchBookBean for novels; any other type fails
        // the cast.
        mPromptTv.setVisibility(View.GONE);
        mIvHotRefresh.setVisibility(View.GONE);
        mLayoutVi.setVisibility(View.GONE);

        adWebViewGone();

        mSearchBl.setVisibility(View.GONE);
        mHistorySearchRl.setVisibility(View.GONE);
        GetKeywordMatchEntity getKeywordMatchEntity;
        if (bean instanceof GetKeywordMatchBean) {
            GetKeywordMatchBean getKeywordMatchBean = (GetKeywordMatchBean) bean;
            getKeywordMatchEntity = new GetKeywordMatchEntity(getKeywordMatchBean, keywords);
        } else {
            GetSearchBookBean getSearchBookBean = (GetSearchBookBean) bean;
            getKeywordMatchEntity = new GetKeywordMatchEntity(getSearchBookBean, keywords);
        }
        AdapterBase<KeywordMatchEntity> adapterBase = new RelevanceSearchAdapter();
        mSearchingLv.setAdapter(adapterBase);
        adapterBase.clearItems();
        // With suggestion rows, the suggestion list replaces the results. With none, the result
        // tabs are shown instead, holding whatever they already contained.
        if (!StringUtils.isListEmpty(getKeywordMatchEntity.getItems())) {
            mSearchingLv.setVisibility(View.VISIBLE);
            mSearchContentLv.setVisibility(View.GONE);
            siftLayout.setVisibility(View.GONE);
            mSearchResultBcv.setVisibility(View.GONE);
            adapterBase.appendItems(getKeywordMatchEntity.getItems());
        } else {
            mSearchingLv.setVisibility(View.GONE);
            mSearchContentLv.setVisibility(View.VISIBLE);
            siftLayout.setVisibility(View.VISIBLE);
            mSearchResultBcv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the bottom ad in two requests: the ad strategy first, then the ad itself. The second
     * request goes out only when the first strategy group's first entry has its integrated flag
     * equal to 1. Every failure callback here is empty, so failures leave the ad view as it was.
     */
    private void getAdstrategySearch() {
        MHRApiClient.getSearchAds(new MHRCallbackListener<AdstrategyBean>() {
            @Override
            public void onSuccess(AdstrategyBean bean) {
                if (bean != null) {
                    AdstrategyBean.Adstrategy searchAd = bean.getSearchAd();
                    if (searchAd != null && !StringUtils.isListEmpty(searchAd.getAds()) && searchAd.getAds().get(0) != null) {
                        AdstrategyBean.Adstrategy.Ad ad = searchAd.getAds().get(0);
                        if (!StringUtils.isListEmpty(ad.getAds()) && ad.getAds().get(0) != null &&
                                1 == ad.getAds().get(0).getIsIntergrated()) {

                            // The current time in milliseconds, as a string, is sent as the
                            // request id of this ad request.
                            String requestId = StringUtils.toStringOrEmpty(System.currentTimeMillis());

                            // Built from the same list whose first entry was just checked, so it
                            // is non-null here. It can still be empty if createAdPlaceParams
                            // returns null for every entry.
                            ArrayList<HashMap<String, Object>> adplaceList = getAdplaceList(bean.getSearchAd().getAds().get(0).getAds());

                            if (adplaceList != null) {
                                DplusAdCountUtil.reportRequestAd(NewSearchActivity.this, bean.getSearchAd().getAds().get(0).getAds().get(0).getVendorPid(),
                                        "searchingBottom", "搜索页底部", "api");
                                MHRApiClient.requestAdsV12(adplaceList, "0", "0", "0", requestId,
                                        new MHRCallbackListener<MangaPlatformAdBean>() {
                                            @Override
                                            public void onSuccess(MangaPlatformAdBean bean) {
                                                if (bean != null && !StringUtils.isListEmpty(bean.getBatch_ma()) && bean.getBatch_ma().get(0) != null) {
                                                    // Made visible first. adWebViewShow then hides it
                                                    // again if the hot-keyword prompt is not visible.
                                                    adWebView.setVisibility(View.VISIBLE);
                                                    adWebViewShow();
                                                    adWebView.getDescriptor().setHtml(bean.getBatch_ma().get(0).getHtml());
                                                    adWebView.getDescriptor().setMaterial(bean.getBatch_ma().get(0));
                                                    adWebView.shouldRefresh();
                                                    RelativeLayout rlAdContent = findViewById(R.id.rl_ad_content);
                                                    // Width is the app width, and height is that width
                                                    // divided by 6.666 and truncated to int. For a width
                                                    // of 1080 the height is 162.
                                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adWebView.getLayoutParams();
                                                    if (layoutParams != null) {
                                                        layoutParams.width = ManhuarenApplication.getWidth();
                                                        layoutParams.height = (int) (ManhuarenApplication.getWidth() / 6.666);
                                                        adWebView.setAdContentRl(rlAdContent);
                                                    }
                                                    DplusAdCountUtil.reportShowAd(NewSearchActivity.this, bean.getAdplace_id(),
                                                            "searchingBottom", "搜索页底部", "api");
                                                }
                                            }

                                            @Override
                                            public void onFailure(HttpException e) {

                                            }

                                            @Override
                                            public void onCustomException(String errorCode, String errorMessage) {

                                            }
                                        });
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e) {
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }

            @Override
            public void onOver() {

            }
        });
    }

    //点击关键字事件
    private AdapterView.OnItemClickListener key = new AdapterView.OnItemClickListener() {//item监听
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clicking a suggestion puts its name into the field and searches. The stored record
            // for that name is removed first. isMatch is cleared before setText so the TextWatcher
            // does not request suggestions for this text.
            KeywordMatchEntity item = (KeywordMatchEntity) parent.getAdapter().getItem(position);
            if (null != item) {
                SearchRecordController.removeSearchRecord(StringUtils.toStringOrEmpty(item.getMangaName()));
                isMatch = false;
                mOperatorNameEt.setText(StringUtils.toStringOrEmpty(item.getMangaName()));
                search();
            }
        }
    };

    /**
     * 获取热搜key
     *
     * @param version
     */
    private void getHotKey(String version, boolean isNovel) {
        // Novel mode calls the book hot-key endpoint and manga mode the manga one. Both use the
        // listener below, which picks its cache file by the same flag.
        if (isNovel) {
            MHRApiClient.getBookHotKeysV2(version, getHotKeyListener(isNovel));
        } else {
            MHRApiClient.getHotKeywords(version, getHotKeyListener(isNovel));
        }
    }

    @NonNull
    private MHRCallbackListener<HotKeyBean> getHotKeyListener(boolean getNovelList) {
        // Each call builds a new listener, so its version and cache file name belong to that one
        // request.
        return new MHRCallbackListener<HotKeyBean>() {
            String version = "";
            String cacheFileName = getNovelList ? "searchactivity_searchresult_book" : "searchactivity_searchresult";

            @Override
            public Map<String, Object> onAsyncPreParams() {
                // Adds this listener's version field under the version key. onAsyncPreRequest
                // fills that field from the cache, and it stays empty when nothing is cached.
                Map<String, Object> params = super.onAsyncPreParams();
                params.put("version", version);
                return params;
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage),
                        ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()),
                            ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public HotKeyBean onAsyncPreRequest() {
                //从本地缓存取出实体类，并记录其版本
                HotKeyBean hotKeyBean = (HotKeyBean) SaveCacheController.readCache(cacheFileName);
                if (hotKeyBean != null) {
                    version = StringUtils.toStringOrEmpty(hotKeyBean.getVersion());
                    return hotKeyBean;
                }
                return null;
            }

            @Override
            public void onAsyncPreSuccess(HotKeyBean response) {
                //对比返回数据和现有缓存的版本，不同则缓存
                if (response != null) {
                    // Writes the response to the cache only when its version differs from the
                    // cached one, so an unchanged list is not written again.
                    if (!response.getVersion().equals(version)) {
                        SaveCacheController.saveCache(response, cacheFileName);
                    }
                }
                super.onAsyncPreSuccess(response);
            }

            @SuppressLint("InflateParams")
            @Override
            public void onSuccess(HotKeyBean hotKeyBean) {
                if (hotKeyBean != null) {
                    // Clears the chips before adding new ones, so repeated refreshes replace the
                    // chips instead of piling them up.
                    mSearchBl.removeAllViews();
                    HotKeyEntity hotKeyEntity = new HotKeyEntity(hotKeyBean);
                    mHotKeyData = hotKeyEntity.getHotkeys();
                    if (!StringUtils.isListEmpty(mHotKeyData)) {
                        // With text in the field the hot section stays hidden. Without text it is
                        // shown only when suggestions are hidden and the hint is non-null, that
                        // is, when no results are showing.
                        if (mOperatorNameEt.getText().length() > 0) {
                            mPromptTv.setVisibility(View.GONE);
                            mIvHotRefresh.setVisibility(View.GONE);
                            mLayoutVi.setVisibility(View.GONE);

                            adWebViewGone();
                        } else if (mSearchingLv.getVisibility() == View.GONE && mOperatorNameEt.getHint() != null) {
                            mPromptTv.setVisibility(View.VISIBLE);
                            mIvHotRefresh.setVisibility(View.VISIBLE);
                            mLayoutVi.setVisibility(View.VISIBLE);

                            adWebViewShow();
                        }

                        // The first chip is selected and shows the hot label; the rest do neither.
                        // Each click listener captures its own keyword through str.
                        for (int i = 0; i < mHotKeyData.size(); i++) {
                            View view = LayoutInflater.from(NewSearchActivity.this).inflate(R.layout.item_search_text, null);
                            // Inflating with a null parent gives the view no layout params, so
                            // WRAP_CONTENT params are created here.
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                            if (layoutParams == null) {
                                layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                            }
                            view.setLayoutParams(layoutParams);
                            TextView textView = view.findViewById(R.id.tv_text);
                            textView.setText(mHotKeyData.get(i));
                            textView.setSelected( i == 0 );
                            view.findViewById(R.id.iv_hot_label).setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                            mSearchBl.addView(view);
                            String str = mHotKeyData.get(i);
                            view.setOnClickListener(
                                    v -> {
                                        // A hot chip behaves like a suggestion click. It removes
                                        // the stored record, clears isMatch so setText fetches no
                                        // suggestions, searches, and records the click.
                                        SearchRecordController.removeSearchRecord(str);
                                        isMatch = false;
                                        mOperatorNameEt.setText(str);
                                        search();
                                        ClickRecordUtil.recordHotKeywordClick(NewSearchActivity.this);
                                    });
                        }
                    }
                }
            }
        };

    }

    /**
     * Each call returns a new listener, and each listener dispatches on the clicked view's id. The
     * same code therefore serves the operator button, the clear icon, the history clear icon and
     * the refresh icon.
     */
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.tv_operator) {//搜索按钮监听
                    // The operator button shows either the cancel string or the search string, and
                    // its current text decides what a press does.
                    if (mOperatorTv.getText().toString().equals(getResources().getString(R.string.str_cancel))) {
                        // When the screen was opened with a topic keyword, cancel always closes
                        // it.
                        if (NewSearchActivity.this.getIntent().getStringExtra("topicDetailSearchManga") != null) {//如果从话题详情跳转过来
                            NewSearchActivity.this.finish();
                        } else {
                            // A null hint means clickableSearch ran and results are showing, so
                            // the first cancel clears the field and returns to the idle view. A
                            // non-null hint means the idle view is already showing, so cancel
                            // closes the screen.
                            if (mOperatorNameEt.getHint() == null) {//首次打开是为空、主动点击不为空
                                // setText(null) also fires the TextWatcher, which calls
                                // cancelSearch on empty text. The explicit call below then runs it
                                // once more.
                                mOperatorNameEt.setText(null);
                                cancelSearch();
                            } else {
                                NewSearchActivity.this.finish();
                            }
                        }
                        ClickRecordUtil.recordSearchCancelClick(NewSearchActivity.this);
                    } else {
                        // Removes the stored record for the typed text before the search starts.
                        SearchRecordController.removeSearchRecord(StringUtils.toStringOrEmpty(mOperatorNameEt.getText().toString()));
                        search();
                        ClickRecordUtil.recordSearchButtonClick(NewSearchActivity.this);
                    }
                } else if (id == R.id.iv_et_cancel) {//搜索内容X监听
                    mOperatorNameEt.setText(null);
                    cancelSearch();
                    ClickRecordUtil.recordInputClearClick(NewSearchActivity.this);
                } else if (id == R.id.iv_clean_history_search) {//清除历史搜索
                    // Clears the stored records and the chips together, so the history block
                    // matches the store.
                    SearchRecordController.clearSearchRecords();
                    mHistoryBl.removeAllViews();
                    mHistorySearchRl.setVisibility(View.GONE);
                    ToastUtils.showAppTypedToast(
                            getResources().getString(R.string.str_all_delete_la),
                            ToastUtils.ToastPersonType.SUCCEED);
                    ClickRecordUtil.recordHistoryClearClick(NewSearchActivity.this);
                } else if (id == R.id.rl_search_head) {//转发给SearchResultActivity
                    Intent intent = new Intent(NewSearchActivity.this, SearchResultActivity.class);
                    intent.putExtra("searchType", searchType);
                    intent.putExtra("searchKeyword", StringUtils.toStringOrEmpty(mOperatorNameEt.getText().toString()));
                    NewSearchActivity.this.startActivity(intent);
                    ClickRecordUtil.recordSearchHeadClick(NewSearchActivity.this);
                } else if (id == R.id.iv_hotRefresh) {//换一换
                    // The refresh icon repeats the hot-key request for the current search type.
                    getHotKey(version, searchType == 3);
                }
            }
        };
    }

    /**
     * HTTP搜索,拉取数据
     */
    private void getSearch() {
        // Starts a fresh result load at offset 0 with 20 rows and the progress dialog. Only
        // intentType 0 searches; otherwise only the views hidden by clickableSearch change. A
        // searchType other than 0 or 3 sends no request.
        clickableSearch();
        if (0 == intentType) {//实现搜索
            mSearchingLv.setVisibility(View.GONE);
            siftLayout.setVisibility(View.VISIBLE);
            mSearchResultBcv.setVisibility(View.VISIBLE);
            mSearchContentLv.setVisibility(View.VISIBLE);
            if (searchType == 0) {
                getSearchManga(StringUtils.toStringOrEmpty(mOperatorNameEt.getText().toString()), 0, 20, true);
            } else if (searchType == 3) {
                getSearchNovel(StringUtils.toStringOrEmpty(mOperatorNameEt.getText().toString()), 0, 20, true);
            }
            closeSoftKeyword(mOperatorNameEt);
            // Switches the operator button to cancel, which the click handler reads on the next
            // press.
            mOperatorTv.setText(getResources().getString(R.string.str_cancel));
        }
    }

    private void initData() {
        // Called from initView only when intentType is 0. Loads the ad, the hot keywords for the
        // requested type and the history chips. A topicDetailSearchManga extra fills the field and
        // searches at once.
        getAdstrategySearch();
        searchType = getIntent().getIntExtra("searchType", 0);
        getHotKey(version, searchType == 3);
        initHistorySearchData();//初始化历史搜索标签
        if (getIntent().getStringExtra("topicDetailSearchManga") != null) {//话题详情跳转过来,进行搜索
            mOperatorNameEt.setText(getIntent().getStringExtra("topicDetailSearchManga"));
            search();
        }
    }

    private void initHistorySearchData() {
        // Passes 9 to the record store and rebuilds the history chips from what it returns. When
        // nothing comes back, the history block is hidden.
        List<String> list = SearchRecordController.getSearchRecords(9);
        if (list != null && list.size() > 0) {
            mHistorySearchRl.setVisibility(View.VISIBLE);
            mHistoryBl.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_search_text, null);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                }
                view.setLayoutParams(layoutParams);
                TextView textView = view.findViewById(R.id.tv_text);
                textView.setText(list.get(i));
                mHistoryBl.addView(view);
                String str = list.get(i);
                view.setOnClickListener(
                        v -> {
                            // Same flow as a hot chip, except suggestions are hidden before the
                            // field text changes.
                            SearchRecordController.removeSearchRecord(str);
                            isMatch = false;
                            mSearchingLv.setVisibility(View.GONE);
                            mOperatorNameEt.setText(str);
                            search();
                            ClickRecordUtil.recordHistoryKeywordClick(NewSearchActivity.this);
                        });
            }
        } else {
            mHistorySearchRl.setVisibility(View.GONE);
        }
    }

    private void initSearchResult() {
        // Builds the two result tabs from one layout inflated twice: the first holds the manga
        // list and its empty view, the second the novel list. The adapters are attached here,
        // before initView adds the footers.
        searchType = getIntent().getIntExtra("searchType", 0);
        BookClassifyViewDescriptor descriptor = mSearchResultBcv.getDescriptor();
        ArrayList<String> titles = new ArrayList<>();
        titles.add("漫画");
        titles.add("小说");
        ArrayList<View> views = new ArrayList<>();

        View contentView = LayoutInflater.from( this ).inflate(R.layout.layout_search_result, null );
        mNoContentVi = contentView.findViewById(R.id.iv_content);
        mSearchContentLv = contentView.findViewById(R.id.lv_content);
        mMangaSearchAdapter = new MangaSearchAdapter();
        mMangaSearchAdapter.setShowTopSpace(false);
        mSearchContentLv.setAdapter(mMangaSearchAdapter);

        mSearchContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The null check skips rows that have no item, such as the footer row.
                SearchMangaEntity item = (SearchMangaEntity) parent.getAdapter().getItem(position);
                if (item != null) {
                    Intent intent = new Intent(NewSearchActivity.this, DetailActivity.class);
                    intent.putExtra("mangaId", item.getMangaId());
                    startActivity(intent);
                    ClickRecordUtil.recordSearchResultMangaClick(NewSearchActivity.this);
                }
            }
        });
        views.add(contentView);

        View novelView = LayoutInflater.from( this ).inflate(R.layout.layout_search_result, null );
        mNoNovelVi = novelView.findViewById(R.id.iv_content);
        mSearchNovelLv = novelView.findViewById(R.id.lv_content);
        mNovelSearchAdapter = new NovelSearchAdapter();
        mNovelSearchAdapter.setShowGrade(true);
        mSearchNovelLv.setAdapter(mNovelSearchAdapter);
        mSearchNovelLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GetSearchBookEntity item = (GetSearchBookEntity) parent.getAdapter().getItem(position);
                // Footer rows and other rows without an item are ignored; a book opens its detail
                // screen by id.
                if (item == null) return;
                TxtDetailActivity.intoActivity(NewSearchActivity.this, item.getId());
            }
        });
        views.add(novelView);

        descriptor.setTitles(titles);
        descriptor.setViews(views);
        mSearchResultBcv.setDescriptor(descriptor);
        mSearchResultBcv.applyTheme(R.color.color_front1, R.color.color_front1,  R.color.color_white);
        mSearchResultBcv.shouldRefresh();
        // searchType 1 calls setLabel with 2 and searchType 3 calls it with 1. Any other value
        // keeps the descriptor's default.
        if (searchType == 1){
            mSearchResultBcv.setLabel(2);
        }else if (searchType == 3){
            mSearchResultBcv.setLabel(1);
        }
    }

    /**
     * 根据结果数量切换列表和无结果提示
     *
     * @param count 适配器中的条目数
     * @param type  0漫画，1不处理，其它为小说
     */
    private void notResultHint(int count, int type) {
        // count chooses between the list and the empty view, while the footer follows the
        // adapter's own count. Callers pass that same count, so both agree. getSearchNovel passes
        // 2 as the type.
        if (type == 0) {
            if (count == 0) {
                mSearchContentLv.setVisibility(View.GONE);
                mNoContentVi.setVisibility(View.VISIBLE);
            } else {
                mSearchContentLv.setVisibility(View.VISIBLE);
                mNoContentVi.setVisibility(View.GONE);
            }
            if (null != mMangaSearchAdapter) {
                if (mMangaSearchAdapter.getCount() > 0) {
                    if (null != mFootContentView) mFootContentView.setVisibility(View.VISIBLE);
                } else {
                    if (null != mFootContentView) mFootContentView.setVisibility(View.GONE);
                }
            }
        } else if (type != 1) {
            if (count == 0) {
                mSearchNovelLv.setVisibility(View.GONE);
                mNoNovelVi.setVisibility(View.VISIBLE);
            } else {
                mSearchNovelLv.setVisibility(View.VISIBLE);
                mNoNovelVi.setVisibility(View.GONE);
            }
            if (null != mNovelSearchAdapter) {
                if (mNovelSearchAdapter.getCount() > 0) {
                    if (null != mFootNovelView) mFootNovelView.setVisibility(View.VISIBLE);
                } else {
                    if (null != mFootNovelView) mFootNovelView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 按搜索类型发起搜索，漫画先查询重定向地址
     */
    private void search() {
        // getSearchMangaUrl falls back to getSearch when no URL comes back. The event is sent as
        // soon as the request starts, whatever its result. Any searchType other than 0 or 3 does
        // nothing.
        if (searchType == 0) {
            String keywords = mOperatorNameEt.getText().toString();
            getSearchMangaUrl(StringUtils.toStringOrEmpty(keywords));
            HttpAgent.trackEvent(139, new CartoonSearchEventBean(keywords));
        } else if (searchType == 3) {
            getSearch();
        }
    }

    @Override
    protected void initListener() {
        // Uses views found in initView and lists created in initSearchResult, so both must have
        // run before this.
        mOperatorNameEt.setOnClickListener(getOnClickListener());
        mOperatorTv.setOnClickListener(getOnClickListener());
        mEtCancelIv.setOnClickListener(getOnClickListener());
        mCleanSearchIv.setOnClickListener(getOnClickListener());
        mOperatorNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With text, and only when intentType is 0, the button becomes search and the
                // clear icon appears. Empty text restores the idle view here and again in
                // afterTextChanged.
                if (s.toString().length() > 0) {
                    if (intentType == 0) {//0打开传进来搜索内容或搜索页默认搜索,1搜索页只是一个携带信息不作为搜索

                        mOperatorTv.setText(getResources().getString(R.string.str_search));
                        mOperatorNameEt.setCursorVisible(true);
                        mEtCancelIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    cancelSearch();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    // isMatch is false only while a chip or suggestion sets the field. Novel
                    // suggestions reuse the book search and take its first 20 results.
                    if (isMatch) {//判断是否带有匹配标识
                        if (searchType == 0) {//漫画匹配
                            getKeywordMatch(s.toString());
                        } else if (searchType == 3) {//小说匹配
                            getNovelKeywordMatch(s.toString(), 0, 20);
                        }
                    }
                } else {
                    cancelSearch();
                }
            }
        });
        mSearchingLv.setOnItemClickListener(key);

        mSearchContentLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == 0) {//当屏幕停止滚动时
                    // Loads the next manga page when scrolling stops with the last row visible and
                    // the list adapter reports at least 12 rows, the footer row included. A stop
                    // that repeats the offset in searchingMangaStart sends nothing.
                    if ((view.getLastVisiblePosition() == view.getCount() - 1) && mSearchContentLv.getAdapter().getCount() >= 12) {
                        if (null != mFootContentView && mFootContentView.getVisibility() == View.GONE)
                            mFootContentView.setVisibility(View.VISIBLE);
                        if (mMangaSearchAdapter != null) {
                            int adapterCount = mMangaSearchAdapter.getCount();
                            if (adapterCount != searchingMangaStart) {
                                getSearchManga(StringUtils.toStringOrEmpty(mOperatorNameEt.getText().toString()), adapterCount, 20, false);
                            }
                        }
                    } else {
                        if (null != mFootContentView) {
                            mFootContentView.showNoMore();
                            mFootContentView.setTag(0);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mSearchNovelLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == 0) {//当屏幕停止滚动时
                    // Each stop at the bottom requests 20 more books starting at the current
                    // adapter count. Rows already listed are filtered out by clearRepeatBook.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        getSearchNovel(StringUtils.toStringOrEmpty(mOperatorNameEt.getText().toString()), mNovelSearchAdapter.getCount(), 20, false);
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }


    @Override
    protected void initView() {
        // Sets the top spacer to the status bar height so the content starts below the status bar.
        View view = findViewById(R.id.space_top);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        view.setLayoutParams(layoutParams);

        //广告条处理
        adWebView = findViewById(R.id.ad_web_view);
        RelativeLayout rlAdContent = findViewById(R.id.rl_ad_content);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) adWebView.getLayoutParams();
        // Same sizing as when an ad arrives: the app width, and a height of that width divided by
        // 6.666.
        if (layoutParams2 != null) {
            layoutParams2.width = ManhuarenApplication.getWidth();
            layoutParams2.height = (int) (ManhuarenApplication.getWidth() / 6.666);
            adWebView.setAdContentRl(rlAdContent);
        }

        mSearchResultBcv = findViewById(R.id.bcv_search_result);
        siftLayout = findViewById(R.id.siftLayout);

        // Changing a filter reruns search with the current text. The manga request reads
        // siftLayout.getParams on each call.
        siftLayout.setCallback(params -> {
            search();
            return null;
        });


        mOperatorNameEt = findViewById(R.id.et_operator_name);//搜索框
        mOperatorTv = findViewById(R.id.tv_operator);//搜索
        mSearchBl = findViewById(R.id.layout_search_babelle);//热搜流式布局
        mHistoryBl = findViewById(R.id.historyLabel);//历史搜索流式布局
        mPromptTv = findViewById(R.id.tv_search_text_prompt);//热搜文本
        mIvHotRefresh = findViewById(R.id.iv_hotRefresh);//热搜刷新按钮
        mIvHotRefresh.setOnClickListener(getOnClickListener());
        mLayoutVi = findViewById(R.id.rl_layout);//热搜背景 textview下边

        mHistorySearchRl = findViewById(R.id.rl_history_search);//历史搜索模块
        mCleanSearchIv = findViewById(R.id.iv_clean_history_search);
        TextView mHistorySearchTv = findViewById(R.id.tv_history_search);
        mEtCancelIv = findViewById(R.id.iv_et_cancel);//删除右侧文本图标
        mSearchingLv = findViewById(R.id.lv_searching);//自动匹配关键字listView
        mOperatorNameEt.setHint(getResources().getString(R.string.str_search_hint));
        mOperatorTv.setVisibility(View.VISIBLE);
        // Must run before the footers are added, because it creates both result lists.
        initSearchResult();
        // Read after initSearchResult. It decides whether footers are created and data is loaded.
        intentType = getIntent().getIntExtra("fansAttentionMember", 0);
        if (intentType == 0) {//0打开传进来搜索内容或搜索页默认搜索,1搜索页只是一个携带信息不作为搜索
            // The footers exist only in this branch; without them getSearchManga and
            // getSearchNovel return early.
            mFootContentView = new FootView(this);
            mFootContentView.setVisibility(View.GONE);
            //设置footview
            mSearchContentLv.addFooterView(mFootContentView);

            mFootNovelView = new FootView(this);
            mFootNovelView.setVisibility(View.GONE);
            mSearchNovelLv.addFooterView(mFootNovelView);
            // Runs after the footers exist, because a topic keyword can start a search right away.
            initData();
        } else {
            // In this mode the history and hot sections are hidden, and the keyboard is forced
            // open on the focused field.
            mHistorySearchTv.setVisibility(View.GONE);
            mCleanSearchIv.setVisibility(View.GONE);
            mPromptTv.setVisibility(View.GONE);
            mIvHotRefresh.setVisibility(View.GONE);
            mLayoutVi.setVisibility(View.GONE);

            adWebViewGone();

            mOperatorNameEt.setFocusable(true);
            mOperatorNameEt.setFocusableInTouchMode(true);
            mOperatorNameEt.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }
    public static void intoActivity(Context context){
        // Opens the manga search with no keyword.
        intoActivity(context,0);
    }
    /**
     * 打开本页面方法
     *
     * @param searchType 0搜索漫画,3搜索小说
     */
    public static void intoActivity(Context context, int searchType) {
        intoActivity(context, searchType, null);
    }

    public static void intoActivity(Context context, int searchType, String topicDetailSearchManga) {
        // A null context is ignored. The topic keyword is added only when given; its presence
        // later makes initData search at once and makes cancel close the screen.
        if (null == context) return;
        Intent intent = new Intent(context, NewSearchActivity.class);
        intent.putExtra("searchType", searchType);
        if (topicDetailSearchManga != null) {
            intent.putExtra("topicDetailSearchManga", topicDetailSearchManga);
        }
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off swipe-back for this screen.
        setSwipeBackEnable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_search;
    }

    /**
     * 获取自适应列表
     * @param ads
     * @return
     */
    public ArrayList<HashMap<String, Object>> getAdplaceList(ArrayList<AdstrategyBean.Adstrategy.Ad.Ads> ads) {
        // Returns null for an empty list. The loop stops at the first entry whose integrated flag
        // is not 1, so only the leading run counts: flags 1,1,0,1 give params for the first two
        // entries. Entries for which createAdPlaceParams returns null are skipped.
        if (StringUtils.isListEmpty(ads)) {
            return null;
        }
        ArrayList<HashMap<String, Object>> requestParams = new ArrayList<>();
        for (AdstrategyBean.Adstrategy.Ad.Ads ad : ads) {
            if (ad.getIsIntergrated() != 1) {
                break;
            }
            HashMap<String, Object> adPlaceParams = ManyPlatformUtil.createAdPlaceParams(ad.getVendor(),
                    ad.getVendorPid(), ad.getWidth(), ad.getHeight());
            if (adPlaceParams != null) {
                requestParams.add(adPlaceParams);
            }
        }
        return requestParams;
    }

    public void getKeywordMatch(String keywords) {
        // Fetches manga suggestions for the typed text and hands them to conversionMatch. onOver
        // restores the idle view when the field is empty at the end of the request.
        MHRApiClient.getKeywordMatch(keywords, new MHRCallbackListener<GetKeywordMatchBean>() {
            @Override
            public void onSuccess(GetKeywordMatchBean getKeywordMatchBean) {
                if (getKeywordMatchBean == null) {
                    return;
                }
                conversionMatch(getKeywordMatchBean, keywords);
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()),
                            ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage),
                        ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onOver() {
                if (mOperatorNameEt != null && mOperatorNameEt.getText().length() <= 0) {
                    cancelSearch();//输入框为空时恢复初始界面
                }
            }
        });
    }

    public void getNovelKeywordMatch(String keywords, int start, int size) {
        // Uses the book search request for suggestions, passing start and size straight through;
        // the TextWatcher passes 0 and 20.
        MHRApiClient.searchBooks(keywords, start, size, new MHRCallbackListener<GetSearchBookBean>() {
            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage),
                        ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()),
                            ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onOver() {
                if (mOperatorNameEt != null && mOperatorNameEt.getText().length() <= 0) {
                    cancelSearch();//输入框为空时恢复初始界面
                }
            }

            @Override
            public void onSuccess(GetSearchBookBean getSearchBookBean) {
                if (getSearchBookBean == null) {
                    return;
                }
                conversionMatch(getSearchBookBean, keywords);
            }
        });
    }

    /**
     * 搜索方法
     *
     * @param keywords
     * @param start
     * @param size
     */
    public void getSearchManga(String keywords, final int start, int size, boolean isShowCricle) {
        // Returns at once when there is no footer, which happens when intentType is not 0. The
        // footer shows loading but stays hidden for a first page and visible while a page is
        // appended.
        if (null == mFootContentView) return;
        mSearchingLv.setVisibility(View.GONE);
        mFootContentView.showLoading();
        if (start == 0) {
            mFootContentView.setVisibility(View.GONE);
        } else {
            mFootContentView.setVisibility(View.VISIBLE);
        }
        // Stored before the request so the scroll listener can skip a repeat of this offset.
        searchingMangaStart = start;
        MHRApiClient.searchMangaWithFilters(keywords, start, size, siftLayout.getParams(),
                new MHRCallbackListener<GetSearchMangaBean>() {
                    @Override
                    public void onPreExecute() {
                        if (start <= 0 && isShowCricle) {//start>0是上拉加载，isShowCricle=true时显示等待动画
                            showCircularProgress();//显示进度框
                        }
                    }

                    @Override
                    public void onSuccess(GetSearchMangaBean getSearchMangaBean) {
                        // Re-enables suggestions for the next edit, whatever the response holds.
                        isMatch = true;
                        dismissCircularProgress();
                        if (getSearchMangaBean != null && null != mMangaSearchAdapter) {

                            GetSearchMangaEntity getSearchMangaEntity = new GetSearchMangaEntity(getSearchMangaBean);
                            List<SearchMangaEntity> searchMangaEntities;
                            if (getSearchMangaEntity.getResult().size() > 0) {//判断数据中的记录数
                                // Start 0 replaces the list. Later pages go through clearRepeat
                                // and are appended.
                                if (start == 0) {//判断是首次加载或是直接拉在最下方
                                    mMangaSearchAdapter.clearItems();
                                    mMangaSearchAdapter.appendItems(getSearchMangaEntity.getResult());//重新加载该页的内容
                                    //加载成功，显示加载完成，修改标识符
                                    if (null != mFootContentView) {
                                        mFootContentView.showSuccess();
                                        mFootContentView.setTag(null);
                                    }
                                } else {
                                    searchMangaEntities = clearRepeat(getSearchMangaEntity.getResult());
                                    //加载成功，显示加载完成，修改标识符
                                    if (searchMangaEntities != null && searchMangaEntities.size() > 0) {
                                        mMangaSearchAdapter.appendItems(searchMangaEntities);
                                        if (null != mFootContentView) {
                                            mFootContentView.showSuccess();
                                            mFootContentView.setTag(null);
                                        }
                                    } else {//已加载全部
                                        if (null != mFootContentView) {
                                            mFootContentView.showNoMore();
                                            mFootContentView.setTag(0);//标志位已经全部加载
                                        }
                                    }
                                }
                            } else {
                                // An empty page clears the list only for a first-page search. An
                                // empty later page just ends paging.
                                if (start == 0) mMangaSearchAdapter.clearItems();
                                if (null != mFootContentView) {
                                    mFootContentView.showNoMore();
                                    mFootContentView.setTag(0);//标志位已经全部加载
                                }
                            }
                            //该语句用于判断初始页是否有数据
                            notResultHint(mMangaSearchAdapter.getCount(), 0);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // Resets the pending offset so the next scroll stop retries the same page.
                        // The footer is tagged 1 and existing rows stay.
                        searchingMangaStart = -1;
                        isMatch = true;
                        if (null != mFootContentView) {
                            mFootContentView.showFailed();
                            mFootContentView.setTag(1);
                        }
                        notResultHint(mMangaSearchAdapter.getCount(), 0);
                        dismissCircularProgress();
                    }

                    @Override
                    public void onCustomException(String errorCode, String errorMessage) {
                        isMatch = true;
                        searchingMangaStart = -1;
                        if (null != mFootContentView) {
                            mFootContentView.showFailed();
                            mFootContentView.setTag(1);
                        }
                        notResultHint(mMangaSearchAdapter.getCount(), 0);
                        dismissCircularProgress();
                    }

                    @Override
                    public void onOver() {
                        // If the field was emptied by the time the request ends, the idle view is
                        // restored.
                        if (mOperatorNameEt != null && mOperatorNameEt.getText().length() <= 0) {
                            cancelSearch();//输入框为空时恢复初始界面
                        }
                    }
                });
    }

    /**
     * 搜索漫画，先根据Url重定向
     *
     * @param keywords
     */
    public void getSearchMangaUrl(String keywords) {
        // A non-blank URL from the server opens MHRWebActivity with that URL instead of listing
        // results; a null or blank URL runs the normal list search. Errors only show a toast, and
        // no list search follows.
        MHRApiClient.getSearchMangaUrl(keywords, new MHRCallbackListener<GetSearchMangaUrl>() {
            @Override
            public void onSuccess(GetSearchMangaUrl getSearchMangaUrl) {
                isMatch = true;
                if (null != getSearchMangaUrl && !StringUtils.isBlank(getSearchMangaUrl.getMangaSearchUrl())) {
                    // The intent is built from the application instance but started through this
                    // activity's startActivity.
                    Intent intent = new Intent(ManhuarenApplication.getInstance(), MHRWebActivity.class);
                    intent.putExtra("webType", 3);
                    intent.putExtra("web_activity_type", 1);
                    intent.putExtra("webAdUrl", StringUtils.toStringOrEmpty(getSearchMangaUrl.getMangaSearchUrl()));
                    startActivity(intent);
                } else {
                    getSearch();
                }
            }

            @Override
            public void onFailure(HttpException e) {
                isMatch = true;
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()),
                            ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                isMatch = true;
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage),
                        ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onOver() {
                if (mOperatorNameEt != null && mOperatorNameEt.getText().length() <= 0) {
                    cancelSearch();//输入框为空时恢复初始界面
                }
            }
        });
    }

    /**
     * 小说搜索
     *
     * @param getNovelKeyWord
     * @param start
     * @param number
     * @param isLoadNovelAd
     */
    public void getSearchNovel(String getNovelKeyWord, final int start, int number, final boolean isLoadNovelAd) {
        // Works like getSearchManga for books but keeps no pending offset. Returns at once when
        // there is no novel footer.
        if (null == mFootNovelView) return;
        mSearchingLv.setVisibility(View.GONE);
        mFootNovelView.showLoading();
        if (start == 0) {
            mFootNovelView.setVisibility(View.GONE);
        } else {
            mFootNovelView.setVisibility(View.VISIBLE);
        }
        MHRApiClient.searchBooks(getNovelKeyWord, start, number, new MHRCallbackListener<GetSearchBookBean>() {
            @Override
            public GetSearchBookBean onAsyncPreRequest() {
                // Returns null, so no cached bean is offered before the request, unlike the
                // hot-key listener, which returns its cache.
                return null;
            }

            @Override
            public void onPreExecute() {
                if (start <= 0 && isLoadNovelAd) {//start>0是上拉加载，isLoadNovelAd=true时显示等待动画
                    showCircularProgress();//显示进度框
                }
            }

            @Override
            public void onSuccess(GetSearchBookBean getSearchBookBean) {
                isMatch = true;
                dismissCircularProgress();
                // The progress dialog is already dismissed; a null body only updates the empty
                // view from the rows already shown.
                if (null == getSearchBookBean) {//请求结果为空
                    notResultHint(mNovelSearchAdapter.getCount(), 2);
                    return;
                }

                if (null != mNovelSearchAdapter) {
                    List<GetSearchBookEntity> getSearchBooks;
                    if (getSearchBookBean.getResult() != null && getSearchBookBean.getResult().size() > 0) {//判断数据中的记录数
                        getSearchBooks = new ArrayList<>();
                        ArrayList<GetSearchBookBean.SearchBookBean> result = getSearchBookBean.getResult();
                        // Each SearchBookBean is wrapped in a GetSearchBookEntity before the
                        // adapter receives it.
                        for (GetSearchBookBean.SearchBookBean book : result) {
                            getSearchBooks.add(new GetSearchBookEntity(book));
                        }
                        if (start == 0) {
                            mNovelSearchAdapter.clearItems();
                            mNovelSearchAdapter.appendItems(getSearchBooks);
                            //加载成功，显示加载完成，修改标识符
                            if (null != mFootNovelView) {
                                mFootNovelView.showSuccess();
                                mFootNovelView.setTag(null);
                            }
                        } else {
                            // Later pages drop books whose id is already listed. If nothing is
                            // left, the footer shows no more and is tagged 0.
                            List<GetSearchBookEntity> books = clearRepeatBook(getSearchBooks);
                            if (books != null && books.size() > 0) {
                                mNovelSearchAdapter.appendItems(books);
                                if (null != mFootNovelView) {
                                    mFootNovelView.showSuccess();
                                    mFootNovelView.setTag(null);//标志位依然是未全部加载状态
                                }
                            } else {//已加载全部
                                if (null != mFootNovelView) {
                                    mFootNovelView.showNoMore();
                                    mFootNovelView.setTag(0);//标志位已经全部加载
                                }
                            }
                        }
                    } else {
                        if (start == 0) {
                            mNovelSearchAdapter.clearItems();
                        }
                        if (null != mFootNovelView) {
                            mFootNovelView.showNoMore();
                            mFootNovelView.setTag(0);//标志位已经全部加载
                        }
                    }
                    notResultHint(mNovelSearchAdapter.getCount(), 2);
                }
            }

            @Override
            public void onFailure(HttpException e) {
                isMatch = true;
                if (null != mFootNovelView) {
                    mFootNovelView.showFailed();
                    mFootNovelView.setTag(1);
                }
                // The footer is tagged 1 on failure; rows already listed stay, and the empty view
                // reflects them.
                notResultHint(mNovelSearchAdapter.getCount(), 2);
                dismissCircularProgress();
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                isMatch = true;
                if (null != mFootNovelView) {
                    mFootNovelView.showFailed();
                    mFootNovelView.setTag(1);
                }
                notResultHint(mNovelSearchAdapter.getCount(), 2);
                dismissCircularProgress();
            }

            @Override
            public void onOver() {
                if (mOperatorNameEt != null && mOperatorNameEt.getText().length() <= 0) {
                    cancelSearch();//输入框为空时恢复初始界面
                }
            }
        });
    }
}
