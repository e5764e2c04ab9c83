/*
 * Drives a search screen that runs in one of two families of modes chosen by intent extras.
 * Keyword mode searches manga or posts and also shows hot keywords, history, live suggestions and
 * a bottom ad. Member modes list followers, followings or club members as the user types. A
 * submitted keyword goes through search(), and each manga or post response chains into a request
 * for the other kind, so both totals are known before the empty state is chosen. The two result
 * requests share one footer whose tag keeps the last outcome, while the edit field's tag and hint
 * act as flags for typing and the operator button.
 */
package com.soltetia.cartoon.activities;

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
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.CirclePostAdapter;
import com.soltetia.cartoon.adapter.CircleSearchHistoryAdapter;
import com.soltetia.cartoon.adapter.MangaSearchAdapter;
import com.soltetia.cartoon.adapter.MembersSearchAdapter;
import com.soltetia.cartoon.adapter.RelevanceSearchAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AdstrategyBean;
import com.soltetia.cartoon.bean.GetFollowersBean;
import com.soltetia.cartoon.bean.GetFollowingBean;
import com.soltetia.cartoon.bean.GetKeywordMatchBean;
import com.soltetia.cartoon.bean.GetSearchMangaBean;
import com.soltetia.cartoon.bean.HotKeyBean;
import com.soltetia.cartoon.bean.MangaPlatformAdBean;
import com.soltetia.cartoon.bean.MyPostsBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.BaseLabelledLayout;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.SearchAdWebView;
import com.soltetia.cartoon.entity.GetFollowersEntity;
import com.soltetia.cartoon.entity.GetFollowingEntity;
import com.soltetia.cartoon.entity.GetKeywordMatchEntity;
import com.soltetia.cartoon.entity.GetSearchMangaEntity;
import com.soltetia.cartoon.entity.HotKeyEntity;
import com.soltetia.cartoon.entity.HotTopicEntity;
import com.soltetia.cartoon.entity.KeywordMatchEntity;
import com.soltetia.cartoon.entity.MemberEntity;
import com.soltetia.cartoon.entity.SearchMangaEntity;
import com.soltetia.cartoon.entity.TopicEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.SearchRecordController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {
    /**
     * Footer of mSearchingLv, created only when intentType is non-zero. The member request methods
     * return at once while it is null, so they do nothing in keyword mode.
     */
    private FootView mSearchingFootView;
    /**
     * Equals the literal 555 passed to setResult when a manga (searchType 2) or a member
     * (intentType 4) is picked and returned to the caller.
     */
    public static final int requestCode = 555;
    private MangaSearchAdapter mMangaSearchAdapter;
    private ImageView mPromptIv;
    private TextView mPromptTv;
    private View mHeadView;
    private RelativeLayout mSearchHeadRl;
    private RelativeLayout mHistorySearchRl;
    private TextView mHistorySearchTv;
    private ListView mHistorySearchLv;
    private TextView mCleanSearchTv;
    private ImageView mSearchHeadIv;
    private TextView mSearchHeadTv;
    private EditText mOperatorNameEt;
    private TextView mOperatorTv;
    private TextView mEtChoiceTv;
    private ImageView mEtCancelIv;
    private ListView mSearchContentLv;
    private FootView mFootView;
    private CirclePostAdapter mCirclePostAdapter;
    private MembersSearchAdapter mMembersSearchAdapter;
    private ListView mSearchingLv;
    private CircleSearchHistoryAdapter mCircleSearchHistoryAdapter;
    private TextView mSearchStyleTv;
    private View mLine;
    private BaseLabelledLayout mSearchBl;
    private View mLayoutVi;
    private RelevanceSearchAdapter relevanceSearchAdapter;
    /**
     * Totals from the last post and manga responses. notResultHint shows the no-result image and
     * hides the list only when both are zero, so a stale non-zero total from an earlier keyword
     * can keep the list visible.
     */
    private int mPostTotal = 0;
    private int mMangaTotal = 0;
    private int searchType = 0; //0为漫画搜索、1为帖子搜索、2为选择漫画并返回
    /**
     * Member mode read from the "fansAttentionMember" extra. 0 is keyword search, 1 followers, 2
     * and 4 followings, and 3 members of the club in the "clubId" extra. Only mode 4 returns the
     * tapped member to the caller.
     */
    private int intentType = 0;
    private List<String> mHotKeyData;
    private List<String> mResultData;
    /**
     * Manga request size. It grows by 20 for each load-more, and every manga request starts at
     * offset 0 with this limit. getSearchManga treats a limit of exactly 20 as a first page that
     * replaces the list.
     */
    private int limit = 20;
    /**
     * Sent as the argument of getHotKey. The listener there keeps a separate version field of its
     * own for the request parameters.
     */
    private String version = "2.0";
    /**
     * Manga ids already accepted during the current search, keyed as quoted strings. search()
     * clears it and clearRepeat fills it.
     */
    private Map<String, Object> clearRepeatMap = new HashMap<>();
    private SearchAdWebView adWebView;
    /**
     * True while a post request is in flight. It keeps the post list's scroll listener from
     * starting another page before a callback resets it.
     */
    private boolean mPostLoading = false;

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    @Override
    protected void initView() {
        // The ad view is sized to the full screen width, with height width / 6.666 truncated to
        // int. For example, a width of 1080 gives (int)(1080 / 6.666) = 162.
        adWebView = findViewById(R.id.ad_web_view);
        RelativeLayout rl_ad_content = findViewById(R.id.rl_ad_content);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adWebView.getLayoutParams();
        if (layoutParams != null){
            layoutParams.width = (int) ManhuarenApplication.getWidth();
            layoutParams.height = (int) (ManhuarenApplication.getWidth() / 6.666);
            adWebView.setAdContentRl(rl_ad_content);
        }

        mPromptIv = findViewById(R.id.iv_content);
        mOperatorNameEt = findViewById(R.id.et_operator_name);
        mOperatorTv = findViewById(R.id.tv_operator);
        mSearchStyleTv = findViewById(R.id.style_search_tv);
        mSearchBl = findViewById(R.id.layout_search_babelle);
        mSearchContentLv = findViewById(R.id.lv_search_content);
        mPromptTv = findViewById(R.id.tv_search_text_prompt);
        mLayoutVi = findViewById(R.id.rl_layout);
        mHistorySearchRl = findViewById(R.id.rl_history_search);
        mHistorySearchLv = findViewById(R.id.lv_history_search);
        mCleanSearchTv = findViewById(R.id.tv_clean_history_search);
        mHistorySearchTv = findViewById(R.id.tv_history_search);
        mEtCancelIv = findViewById(R.id.iv_et_cancel);
        mEtChoiceTv = findViewById(R.id.tv_choice);
        mSearchingLv = findViewById(R.id.lv_searching);
        mLine = findViewById(R.id.v_line);
        mOperatorNameEt.setHint(getResources().getString(R.string.str_search_hint));
        mOperatorTv.setVisibility(View.VISIBLE);
        // Keyword mode builds the list header and the shared footer, then loads hot keys, history
        // and ads. Member modes skip all of this, so mHeadView, mFootView, mSearchHeadTv and the
        // history adapter stay null there and later code checks for null.
        intentType = getIntent().getIntExtra("fansAttentionMember", 0);
        if (intentType == 0) {
            mHeadView = LayoutInflater.from(this).inflate(R.layout.lv_search_head, null);
            mSearchHeadRl = mHeadView.findViewById(R.id.rl_search_head);
            mSearchHeadRl.setPadding(0, 0, 0, 0);
            mSearchHeadTv = mHeadView.findViewById(R.id.tv_search_head);
            mSearchHeadIv = mHeadView.findViewById(R.id.iv_search_head);
            mFootView = new FootView(this);
            mFootView.setVisibility(View.GONE);
            // The header and footer are added before initData sets the adapter, so the ListView
            // wraps the adapter. Counts read through getAdapter() therefore include these two
            // extra views.
            mSearchContentLv.addHeaderView(mHeadView);
            mSearchContentLv.addFooterView(mFootView);
            initData();
        } else {
            mHistorySearchTv.setVisibility(View.GONE);
            mCleanSearchTv.setVisibility(View.GONE);
            mPromptTv.setVisibility(View.GONE);
            mLayoutVi.setVisibility(View.GONE);
            adWebViewGone();
            // Member modes hide the prompt, history and ad, and show their rows in mSearchingLv
            // through a member adapter. Focus and the soft keyboard are forced on so the user can
            // type straight away.
            mSearchingFootView = new FootView(this);
            mMembersSearchAdapter = new MembersSearchAdapter();
            mSearchingLv.addFooterView(mSearchingFootView);
            mSearchingLv.setAdapter(mMembersSearchAdapter);

            //设置光标的获取
            mOperatorNameEt.setFocusable(true);
            mOperatorNameEt.setFocusableInTouchMode(true);
            mOperatorNameEt.requestFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Keeps the ad in step with the hot-keyword prompt: the ad becomes VISIBLE when the prompt is
     * visible and INVISIBLE otherwise. Only those two states are swapped, so an ad view left GONE
     * stays as it is.
     */
    private void adWebViewShow() {
        if (mPromptTv.getVisibility() == View.VISIBLE) {
            if (adWebView.getVisibility() == View.INVISIBLE) {
                adWebView.setVisibility(View.VISIBLE);
            }
        } else {
            if (adWebView.getVisibility() == View.VISIBLE) {
                adWebView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the ad keeps its layout space and adWebViewShow can
     * bring it back.
     */
    private void adWebViewGone() {
        if (adWebView.getVisibility() == View.VISIBLE) {
            adWebView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Keyword-mode setup. It starts the ad load, then picks the result adapter and item-click
     * action from the "searchType" extra. It then loads hot keys and history and hides the header
     * until a search reports totals.
     */
    private void initData() {
        getAdstrategySearch();
        searchType = getIntent().getIntExtra("searchType", 0);
        if (searchType == 1) {
            mCirclePostAdapter = new CirclePostAdapter(this, 3);
            mCirclePostAdapter.setTopicClickListener(new HotTopicClickListener());
            mSearchContentLv.setAdapter(mCirclePostAdapter);
            mSearchContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // getItem goes through the header-wrapped adapter, where header and footer
                    // rows added without data return null. The null check makes taps on them do
                    // nothing.
                    TopicEntity topicEntity = (TopicEntity) parent.getAdapter().getItem(position);
                    if (topicEntity != null) {
                        Intent intent = new Intent(SearchActivity.this, TopicDetailActivity.class);
                        intent.putExtra("topicDetailAtyId", StringUtils.toStringOrEmpty(topicEntity.getId()));
                        intent.putExtra("topicDetailAtyType", topicEntity.getType());
                        intent.putExtra("topicDetailDelPost", 3);
                        SearchActivity.this.startActivity(intent);
                        ClickRecordUtil.clickSearchTopicItem(SearchActivity.this);
                    }
                }
            });
        } else if (searchType == 2) {
            mMangaSearchAdapter = new MangaSearchAdapter();
            mSearchContentLv.setAdapter(mMangaSearchAdapter);
            mSearchContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // In select mode a tapped manga is sent back as a Serializable extra under
                    // "addedManga", and the screen finishes instead of opening details.
                    SearchMangaEntity addedMangaEntity = (SearchMangaEntity) parent.getAdapter().getItem(position);
                    if (addedMangaEntity != null) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("addedManga", addedMangaEntity);
                        intent.putExtras(bundle);
                        SearchActivity.this.setResult(555, intent);
                        SearchActivity.this.finish();
                        ClickRecordUtil.clickSearchAddManga(SearchActivity.this);
                    }
                }
            });
        } else {
            mMangaSearchAdapter = new MangaSearchAdapter();
            mSearchContentLv.setAdapter(mMangaSearchAdapter);
            mSearchContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // In plain manga mode the tap opens DetailActivity with the manga id. The
                    // search screen stays on the back stack.
                    SearchMangaEntity searchMangaEntity = (SearchMangaEntity) parent.getAdapter().getItem(position);
                    if (searchMangaEntity != null) {
                        Intent intent = new Intent(SearchActivity.this, DetailActivity.class);
                        intent.putExtra("mangaId", searchMangaEntity.getMangaId());
                        SearchActivity.this.startActivity(intent);
                        ClickRecordUtil.clickSearchMangaItem(SearchActivity.this);
                    }
                }
            });
        }

        getHotKey(version);
        mCircleSearchHistoryAdapter = new CircleSearchHistoryAdapter(this);
        mHistorySearchLv.setAdapter(mCircleSearchHistoryAdapter);
        initHistorySearchData();
        mSearchHeadRl.setOnClickListener(getOnClickListener());
        // The header stays hidden until a response reports a non-zero total to notResultHint.
        mHeadView.setVisibility(View.GONE);

        //接受漫画搜索topicDetailSearchManga
        if (getIntent().getStringExtra("topicDetailSearchManga") != null){
            mOperatorNameEt.setText(getIntent().getStringExtra("topicDetailSearchManga"));
            search();
        }
    }

    private void initHistorySearchData() {
        // Reads the saved keywords through getSearchRecords(3) and refills the history adapter
        // without notifying first. The history section shows only when at least one record comes
        // back.
        mResultData = SearchRecordController.getSearchRecords(3);
        if (mResultData != null && mResultData.size() > 0) {
            mCircleSearchHistoryAdapter.clearItemsWithoutNotify();
            mCircleSearchHistoryAdapter.appendItems(mResultData);
            mHistorySearchRl.setVisibility(View.VISIBLE);
        } else {
            mHistorySearchRl.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * hotkey 热词
     */
    private void getHotKey(final String hotkeys) {
        // Cache-first load of hot keywords. onAsyncPreRequest returns the cached bean and stores
        // its version in the listener's own version field, which shadows the activity field and is
        // the value onAsyncPreParams sends. onAsyncPreSuccess rewrites the cache only when the
        // delivered bean's version differs from that stored version.
        MHRApiClient.getHotKeywords(hotkeys, new MHRCallbackListener<HotKeyBean>() {
            String version = "";

            @Override
            public Map<String, Object> onAsyncPreParams() {
                Map<String, Object> map = super.onAsyncPreParams();
                map.put("version", version);
                return map;
            }

            @Override
            public void onCustomException(String code, String message) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public HotKeyBean onAsyncPreRequest() {
                HotKeyBean hotkyeConfig = null;
                hotkyeConfig = (HotKeyBean) SaveCacheController.readCache("searchactivity_searchresult");
                if (hotkyeConfig != null) {
                    version = StringUtils.toStringOrEmpty(hotkyeConfig.getVersion());
                    return hotkyeConfig;
                }
                return null;
            }

            @Override
            public void onAsyncPreSuccess(HotKeyBean hotKeyBean) {
                if (hotKeyBean != null && !hotKeyBean.getVersion().equals(version)) {
                    SaveCacheController.writeCache(hotKeyBean, "searchactivity_searchresult");
                }
                super.onAsyncPreSuccess(hotKeyBean);
            }

            @Override
            public void onSuccess(HotKeyBean hotKeyBean) {
                if (hotKeyBean != null) {
                    // Old chips are removed first, so each delivery rebuilds the set instead of
                    // adding to it.
                    mSearchBl.removeAllViews();
                    HotKeyEntity hotKeyEntity = new HotKeyEntity(hotKeyBean);
                    mHotKeyData = hotKeyEntity.getHotkeys();
                    if (!StringUtils.isListEmpty(mHotKeyData)) {
                        // The prompt and ad show only when the field is empty, the suggestion list
                        // is hidden and the hint is set. The hint is null while the screen is
                        // editing or showing results (see clickableSearch).
                        if (mOperatorNameEt.getText().length() > 0) {
                            mPromptTv.setVisibility(View.GONE);
                            mLayoutVi.setVisibility(View.GONE);
                            adWebViewGone();
                        } else {
                            if (mSearchingLv.getVisibility() == View.GONE && mOperatorNameEt.getHint() != null) {
                                mPromptTv.setVisibility(View.VISIBLE);
                                mLayoutVi.setVisibility(View.VISIBLE);
                                adWebViewShow();
                            }
                        }
                        for (int i = 0; i < mHotKeyData.size(); i++) {
                            // mSearchStyleTv is reassigned to each new chip, so after the loop the
                            // field points at the last chip.
                            mSearchStyleTv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.view_search_text, null);
                            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mSearchStyleTv.getLayoutParams();
                            if (lp == null) {
                                lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            lp.setMargins((int) getResources().getDimension(R.dimen.space_10), (int) getResources().getDimension(R.dimen.space_10), 0, 0);
                            mSearchStyleTv.setLayoutParams(lp);
                            mSearchStyleTv.setText(mHotKeyData.get(i));
                            mSearchBl.addView(mSearchStyleTv);
                            // A final local per chip lets each click listener search its own
                            // keyword rather than the loop's last one.
                            final String keyword = mHotKeyData.get(i);
                            mSearchStyleTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SearchRecordController.addSearchRecord(keyword);
                                    // The tag is set before setText so afterTextChanged skips the
                                    // suggestion request. search() clears the tag again through
                                    // clickableSearch.
                                    mOperatorNameEt.setTag(1);
                                    mOperatorNameEt.setText(keyword);
                                    search();
                                    ClickRecordUtil.clickSearchHotKey(SearchActivity.this);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mOperatorNameEt.setOnClickListener(getOnClickListener());
        mOperatorTv.setOnClickListener(getOnClickListener());
        mEtCancelIv.setOnClickListener(getOnClickListener());
        mCleanSearchTv.setOnClickListener(getOnClickListener());
        mOperatorNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For non-empty text in keyword mode, the button becomes the search label and the
                // clear icon shows. Empty text resets the screen, here and again in
                // afterTextChanged.
                if (s.toString().length() > 0) {
                    if (intentType == 0) {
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
                // Non-empty text is routed by intentType. Member modes start a fresh query from 0
                // on every change, and mode 3 does so only when a club id was passed. Keyword mode
                // asks for suggestions only while the field's tag is null.
                if (s.toString().length() > 0) {
                    if (intentType == 1) {
                        getFollowersSearch(s.toString(), 0, 0);
                    } else if (intentType == 2 || intentType == 4) {
                        getFollowingSearch(s.toString(), 0, 0);
                    } else if (intentType == 3) {
                        if (!StringUtils.isBlank(StringUtils.toStringOrEmpty(getIntent().getStringExtra("clubId")))) {
                            getSearchMembers(getIntent().getStringExtra("clubId"), s.toString(), 0, 0);
                        }
                    } else {
                        if (mOperatorNameEt.getTag() == null) {
                            getKeywordMatch(s.toString());
                        }
                    }
                } else {
                    cancelSearch();
                }
            }
        });

        mHistorySearchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a history entry records it again, which may move it up the list, and
                // runs the search. The tag is set first so the setText does not also request
                // suggestions.
                String item = mCircleSearchHistoryAdapter.getItem(position).toString();
                item = StringUtils.toStringOrEmpty(item);
                SearchRecordController.addSearchRecord(item);
                mOperatorNameEt.setTag(1);
                mOperatorNameEt.setText(item);
                mSearchingLv.setVisibility(View.GONE);
                search();
                ClickRecordUtil.clickSearchHistoryItem(SearchActivity.this);
            }
        });

        mSearchingLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One listener serves two kinds of rows. When mMembersSearchAdapter exists (member
                // modes), only mode 4 acts, returning the member's id and name. Otherwise the rows
                // are keyword suggestions, and picking one records it and searches its manga name.
                // The click record is sent in both cases.
                if (mMembersSearchAdapter != null) {
                    MemberEntity memberEntity = (MemberEntity) parent.getAdapter().getItem(position);
                    if (memberEntity != null && intentType == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("memberId", memberEntity.getIntId());
                        intent.putExtra("memberName", StringUtils.toStringOrEmpty(memberEntity.getUserName()));
                        SearchActivity.this.setResult(555, intent);
                        SearchActivity.this.finish();
                        ClickRecordUtil.clickSearchMember(SearchActivity.this);
                    }
                } else {
                    KeywordMatchEntity searchMangaEntity = (KeywordMatchEntity) parent.getAdapter().getItem(position);
                    if (searchMangaEntity != null) {
                        SearchRecordController.addSearchRecord(StringUtils.toStringOrEmpty(searchMangaEntity.getMangaName()));
                        // Tag 0 is non-null, so like tag 1 it stops the setText from sending
                        // another suggestion request.
                        mOperatorNameEt.setTag(0);
                        mOperatorNameEt.setText(StringUtils.toStringOrEmpty(searchMangaEntity.getMangaName()));
                        search();
                    }
                }
                ClickRecordUtil.clickSearchMatchItem(SearchActivity.this);
            }
        });

        mSearchContentLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Manga modes page by growing limit. When scrolling stops at the last row and the
                // wrapped count is at least 12 (10 data rows plus header and footer), limit rises
                // by 20 and the range is requested again from 0, for example 20 to 40. Any other
                // idle stop marks the footer no-more with tag 0.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (searchType == 0 || searchType == 2) {
                        int postPosition = view.getLastVisiblePosition();
                        int totalPosition = view.getCount();
                        if (postPosition == totalPosition - 1 && mSearchContentLv.getAdapter().getCount() >= 12) {
                            if (mFootView != null && mFootView.getVisibility() == View.GONE) {
                                mFootView.setVisibility(View.VISIBLE);
                            }
                            limit += 20;
                            if (mMangaSearchAdapter != null) {
                                getSearchManga(StringUtils.toStringOrEmpty(mOperatorNameEt.getText().toString()), 0, limit, false);
                            }
                        } else {
                            if (mFootView != null) {
                                mFootView.showNoMore();
                                mFootView.setTag(0);
                            }
                        }
                    } else {
                        // Post mode asks for the next page starting at the adapter's current item
                        // count, with from 1 so the results are appended. It does nothing while
                        // mPostLoading is set.
                        if (!mPostLoading && view.getLastVisiblePosition() == view.getCount() - 1) {
                            clubPostSearch(1, StringUtils.toStringOrEmpty(mOperatorNameEt.getText().toString()), mCirclePostAdapter.getCount(), 0, false);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });

        mSearchingLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Member paging. When scrolling stops at the last row, the next request starts
                    // at the number of members already shown and is sent to the same source
                    // afterTextChanged uses for the current mode. Nothing is requested while the
                    // list is empty.
                    int postPosition = view.getLastVisiblePosition();
                    int totalPosition = view.getCount();
                    if (postPosition == totalPosition - 1) {
                        if (mFootView != null && mFootView.getVisibility() == View.GONE) {
                            mFootView.setVisibility(View.VISIBLE);
                        }
                        if (mMembersSearchAdapter != null && !StringUtils.isListEmpty(mMembersSearchAdapter.getItems())) {
                            int offset = mMembersSearchAdapter.getItems().size();
                            if (offset > 0) {
                                if (mOperatorNameEt != null) {
                                    String searchKeyword = StringUtils.toStringOrEmpty(mOperatorNameEt.getText().toString());
                                    if (intentType == 1) {
                                        getFollowersSearch(searchKeyword, offset, 0);
                                    } else if (intentType == 2 || intentType == 4) {
                                        getFollowingSearch(searchKeyword, offset, 0);
                                    } else if (intentType == 3) {
                                        if (!StringUtils.isBlank(StringUtils.toStringOrEmpty(getIntent().getStringExtra("clubId")))) {
                                            getSearchMembers(getIntent().getStringExtra("clubId"), searchKeyword, offset, 0);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (mFootView != null) {
                            mFootView.showNoMore();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });

    }

    /**
     * Each call returns a new listener that keeps no state of its own. It switches on the clicked
     * view's id and reads the activity fields when clicked.
     */
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.et_operator_name:
                        // Tapping the field leaves result mode for editing, but only when the
                        // current result adapter is empty and no suggestions are showing.
                        if (searchType == 1) {
                            if (mCirclePostAdapter != null && mCirclePostAdapter.getItems().size() <= 0 && mSearchingLv.getVisibility() == View.GONE) {
                                clickableSearch();
                            }
                        } else {
                            if (mMangaSearchAdapter != null && mMangaSearchAdapter.getItems().size() <= 0 && mSearchingLv.getVisibility() == View.GONE) {
                                clickableSearch();
                            }
                        }
                        break;
                    case R.id.tv_operator:
                        // The button's label is its state. With the cancel string, a screen opened
                        // with a preset keyword closes. A null hint (set by clickableSearch, so
                        // editing or showing results) clears the field and resets. A hint still
                        // present means the idle screen, which closes. Any other label records and
                        // runs the search.
                        if (mOperatorTv.getText().toString().equals(getResources().getString(R.string.str_cancel))) {
                            if (SearchActivity.this.getIntent().getStringExtra("topicDetailSearchManga") != null){
                                SearchActivity.this.finish();
                            } else {
                                if (mOperatorNameEt.getHint() == null) {
                                    mOperatorNameEt.setText(null);
                                    cancelSearch();
                                } else { //hotKey高亮搜索
                                    SearchActivity.this.finish();
                                }
                            }
                            ClickRecordUtil.clickSearchCancel(SearchActivity.this);
                        } else {
                            SearchRecordController.addSearchRecord(StringUtils.toStringOrEmpty(mOperatorNameEt.getText().toString()));
                            search();
                            ClickRecordUtil.clickSearchConfirm(SearchActivity.this);
                        }
                        break;
                    case R.id.iv_et_cancel:
                        mOperatorNameEt.setText(null);
                        cancelSearch();
                        ClickRecordUtil.clickSearchClear(SearchActivity.this);
                        break;
                    case R.id.tv_clean_history_search:
                        SearchRecordController.clearSearchRecords();
                        mCircleSearchHistoryAdapter.clearItems();
                        mHistorySearchRl.setVisibility(View.GONE);
                        ToastUtils.showAppTypedToast(getResources().getString(R.string.str_all_delete_la), ToastUtils.ToastPersonType.SUCCEED);
                        ClickRecordUtil.clickCleanSearchHistory(SearchActivity.this);
                        break;
                    case R.id.rl_search_head:
                        // The header row opens the full result screen with the current mode and
                        // keyword. It is clickable only after it is shown with a non-zero total.
                        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                        intent.putExtra("searchType", searchType);
                        intent.putExtra("searchKeyword", StringUtils.toStringOrEmpty(mOperatorNameEt.getText().toString()));
                        startActivity(intent);
                        ClickRecordUtil.clickSearchResultHead(SearchActivity.this);
                        break;
                }
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Inflates a throwaway WebView from item_webview and gives it an opaque background. It is
        // never attached to the layout.
        WebView webView = (WebView) LayoutInflater.from(this).inflate(R.layout.item_webview, null);
        initWebView(webView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        WebView webView = (WebView) LayoutInflater.from(this).inflate(R.layout.item_webview, null);
        // Besides a throwaway view, the ad's own WebView gets the same opaque background as the
        // activity is destroyed.
        initWebView(adWebView.getWebView());
        initWebView(webView);
    }

    /**
     * 设置WebView背景为不透明
     */
    private void initWebView(WebView webView) {

        if (webView == null) {
            return;
        }
        // 0xffffffff is opaque white in ARGB. Setting the background drawable's alpha to 255 keeps
        // it fully opaque, and invalidate redraws the view.
        webView.setBackgroundColor(0xffffffff);
        if (webView.getBackground() != null) {
            webView.getBackground().setAlpha(255);
            webView.invalidate();
        }
    }

    /**
     * 搜索
     */
    private void search() {
        // clickableSearch runs first: it resets the screen and clears the field's tag. Only
        // keyword mode (intentType 0) then sends a request.
        clickableSearch();
        if (intentType == 0) {
            mSearchingLv.setVisibility(View.GONE);
            mSearchContentLv.setVisibility(View.VISIBLE);
            if (mHeadView != null) {
                // A negative top padding equal to the header's height collapses it. For example, a
                // 120 px header gets a top padding of -120. notResultHint restores the padding to
                // 0 when it shows the header.
                mHeadView.setPadding(0, mHeadView.getHeight() * -1, 0, 0);
                mHeadView.setVisibility(View.GONE);
            }
            if (searchType == 0 || searchType == 2) {
                // A new manga search restarts at 20 and empties clearRepeatMap, so its first page
                // replaces the list instead of being filtered against the old keyword's ids.
                limit = 20;
                clearRepeatMap.clear();
                getSearchManga(StringUtils.toStringOrEmpty(mOperatorNameEt.getText().toString()), 0, limit, true);
            } else if (searchType == 1) {
                clubPostSearch(0, StringUtils.toStringOrEmpty(mOperatorNameEt.getText().toString()), 0, 0, true);
            }
            closeSoftKeyword(mOperatorNameEt);
            // The button now reads cancel. The next edit switches it back to search through
            // onTextChanged.
            mOperatorTv.setText(getResources().getString(R.string.str_cancel));
        }
    }

    /**
     * 可点击搜索
     */
    private void clickableSearch() {
        // A null tag lets the next edit request suggestions. A null hint marks the field as
        // editing or showing results, which the cancel button and the hot-key callback both check.
        mOperatorNameEt.setTag(null);
        mPromptTv.setVisibility(View.GONE);
        mLayoutVi.setVisibility(View.GONE);
        adWebViewGone();
        mSearchBl.setVisibility(View.GONE);
        mHistorySearchRl.setVisibility(View.GONE);
        if (mHeadView != null) {
            mHeadView.setVisibility(View.GONE);
        }
        mSearchingLv.setVisibility(View.GONE);
        mSearchContentLv.setVisibility(View.GONE);
        mOperatorNameEt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mOperatorNameEt.setCursorVisible(true);
        mOperatorNameEt.setHint(null);
        mOperatorNameEt.setPadding((int) getResources().getDimension(R.dimen.space_35), 0, (int) getResources().getDimension(R.dimen.space_25), 0);
        // A wrapped count of 2 or less means the list holds only the header and footer, so the
        // footer is hidden. With at least one data row it is shown.
        if (mSearchContentLv != null && mSearchContentLv.getAdapter() != null) {
            if (mSearchContentLv.getAdapter().getCount() <= 2) {
                if (mFootView != null) {
                    mFootView.setVisibility(View.GONE);
                }
            } else {
                if (mFootView != null) {
                    mFootView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 圈子(漫画俱乐部)搜索用户
     */
    private void getSearchMembers(String clubId, String kerword, final int start, int offset) {
        // A follow-up page (start > 0) is dropped while the footer is still loading. A fresh query
        // from 0 goes out whenever the footer exists, even if an earlier query is still running.
        if (mSearchingFootView == null || (start > 0 && mSearchingFootView.isLoading()))
            return;
        mSearchingFootView.showLoading();

        MHRApiClient.searchClubUsers(clubId, kerword, start, offset, new MHRCallbackListener<GetFollowersBean>() {
            @Override
            public void onSuccess(GetFollowersBean getFansAttentionBean) {
                // Member results appear in mSearchingLv, so the keyword result list is hidden. A
                // start of 0 replaces the rows, and later pages append.
                mSearchContentLv.setVisibility(View.GONE);
                mSearchingLv.setVisibility(View.VISIBLE);
                GetFollowersEntity getFansAttentionEntity = new GetFollowersEntity(getFansAttentionBean);
                if (!StringUtils.isListEmpty(getFansAttentionEntity.getMemberEntityList())) {
                    if (start <= 0) {
                        mMembersSearchAdapter.replaceItems(getFansAttentionEntity.getMemberEntityList());
                    } else {
                        mMembersSearchAdapter.appendItems(getFansAttentionEntity.getMemberEntityList());
                    }
                    mSearchingFootView.showSuccess();
                } else {
                    mSearchingFootView.showNoMore();
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message), ToastUtils.ToastPersonType.FAILURE);
                mSearchingFootView.showFailed();
            }

            @Override
            public void onFailure(HttpException e) {
                mSearchingFootView.showFailed();
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    /**
     * 显示漫画搜索结果数
     */
    private void searchMangaResultNumber(String keyword) {
        // The header row is made visible even when the keyword is blank, in which case its
        // previous text stays.
        if (mSearchHeadTv.getVisibility() == View.GONE || mSearchHeadRl.getVisibility() == View.GONE) {
            mSearchHeadRl.setVisibility(View.VISIBLE);
            mSearchHeadTv.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isBlank(keyword)) {
            // Keywords longer than 6 characters are cut to their first 4 plus "...", for example
            // "abcdefgh" becomes "abcd...". Both branches build the same sentence with
            // mMangaTotal.
            if (keyword.length() > 6) {
                keyword = keyword.substring(0, 4) + "...";
                mSearchHeadTv.setText(getString(R.string.str_search_ing) + "“" + keyword + "”" + getString(R.string.str_search_manga) + mMangaTotal + getString(R.string.str_book_number));
            } else {
                mSearchHeadTv.setText(getString(R.string.str_search_ing) + "“" + keyword + "”" + getString(R.string.str_search_manga) + mMangaTotal + getString(R.string.str_book_number));
            }
        }
    }

    private void searchPostResultNumber(String keyword) {
        // Same layout as searchMangaResultNumber, but with the post total and post wording. It
        // runs on every post response outcome, including failures.
        if (mSearchHeadTv.getVisibility() == View.GONE || mSearchHeadRl.getVisibility() == View.GONE) {
            mSearchHeadRl.setVisibility(View.VISIBLE);
            mSearchHeadTv.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isBlank(keyword)) {
            if (keyword.length() > 6) {
                keyword = keyword.substring(0, 4) + "...";
                mSearchHeadTv.setText(getString(R.string.str_search_ing) + "“" + keyword + "”" + getString(R.string.str_search_circle_and_post) + mPostTotal + getString(R.string.str_search_result_ge));
            } else {
                mSearchHeadTv.setText(getString(R.string.str_search_ing) + "“" + keyword + "”" + getString(R.string.str_search_circle_and_post) + mPostTotal + getString(R.string.str_search_result_ge));
            }
        }
    }

    /**
     * searchPost 搜索帖子
     */
    private void clubPostSearch(final int from, final String keyword, final int start, int offset, final boolean isShowProgress) {
        // Post request. from 0 replaces the post list and from 1 appends, while start is the
        // server offset. The shared footer is set to loading and mPostLoading is raised until a
        // callback clears it.
        if (mFootView == null) {
            return;
        }
        mSearchingLv.setVisibility(View.GONE);
        mFootView.showLoading();
        mPostLoading = true;
        if (start <= 0) {
            // The footer is hidden for a first page and shown for a follow-up page, so the loading
            // state shows only below existing rows.
            mFootView.setVisibility(View.GONE);
        } else {
            mFootView.setVisibility(View.VISIBLE);
        }

        MHRApiClient.searchPosts(keyword, start, offset, new MHRCallbackListener<MyPostsBean>() {
            @Override
            public void onPreExecute() {
                // The blocking progress shows only for a first page with isShowProgress set.
                // Chained and paging calls pass false.
                if (start <= 0 && isShowProgress) {
                    SearchActivity.this.showCircularProgress();
                }
            }

            @Override
            public void onOver() {
                // If the field was emptied while the request ran, the screen is reset instead of
                // showing stale results.
                if (mOperatorNameEt != null && mOperatorNameEt.getText().length() <= 0) {
                    SearchActivity.this.cancelSearch();
                }
            }

            @Override
            public void onSuccess(MyPostsBean myPostsBean) {
                mPostLoading = false;
                dismissCircularProgress();
                if (myPostsBean != null) {
                    if (mSearchHeadTv != null) {
                        mPostTotal = myPostsBean.getTotal();
                        // In post mode, the result list is updated and the footer tag records
                        // success (null) or no-more (0). In manga modes this call is the chained
                        // second request, so only the post total, the header text and the empty
                        // state change.
                        if (searchType == 1) {
                            if (mCirclePostAdapter != null) {
                                HotTopicEntity hotTopicEntity = new HotTopicEntity(myPostsBean);
                                if (hotTopicEntity.getResult() != null && hotTopicEntity.getResult().size() > 0) {
                                    if (from == 0) {
                                        mCirclePostAdapter.replaceItems(hotTopicEntity.getResult());
                                    } else {
                                        mCirclePostAdapter.appendItems(hotTopicEntity.getResult());
                                    }
                                    if (mFootView != null) {
                                        mFootView.showSuccess();
                                        mFootView.setTag(null);
                                    }
                                } else {
                                    if (mFootView != null) {
                                        mFootView.showNoMore();
                                        mFootView.setTag(0);
                                    }
                                }
                            }
                        } else {
                            searchPostResultNumber(keyword);
                            if (mMangaSearchAdapter != null) {
                                notResultHint(mPostTotal, searchType);
                            }
                        }
                    } else {
                        // mSearchHeadTv is null only when the header was never built. Both totals
                        // are then treated as unknown for the empty state.
                        notResultHint(0, searchType);
                    }
                } else {
                    // A null body updates the header text and returns, so the chained manga
                    // request is not made.
                    searchPostResultNumber(keyword);
                    return;
                }
                // The chain continues: post mode now fetches manga, and manga modes restore the
                // footer from its tag.
                mangaLoading(searchType);
            }

            @Override
            public void onCustomException(String code, String message) {
                // Errors set footer tag 1 (failed), then still run the empty-state check and the
                // chained step, so the other kind's request is made even after a failure.
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message), ToastUtils.ToastPersonType.FAILURE);
                if (mFootView != null) {
                    mFootView.showFailed();
                    mFootView.setTag(1);
                }
                mPostLoading = false;
                searchPostResultNumber(keyword);
                notResultHint(0, searchType);
                mangaLoading(searchType);
                SearchActivity.this.dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException ex) {
                if (mFootView != null) {
                    mFootView.showFailed();
                    mFootView.setTag(1);
                }
                if (ex != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(ex.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                mPostLoading = false;
                searchPostResultNumber(keyword);
                notResultHint(0, searchType);
                mangaLoading(searchType);
                SearchActivity.this.dismissCircularProgress();
            }
        });
    }

    /**
     * circlePostLoading 帖子请求
     */
    private void circlePostLoading(int searchType) {
        // Step after a manga response. Manga modes ask for the post total from 0 without progress.
        // Post mode restores the footer: tag 0 shows no-more and any other tag shows failed. With
        // no tag, the footer is hidden if still loading, no-more or failed, and shown otherwise.
        if (searchType == 0 || searchType == 2) {
            clubPostSearch(0, StringUtils.toStringOrEmpty(mOperatorNameEt.getText().toString()), 0, 0, false);
            return;
        }
        if (mFootView != null) {
            if (mFootView.getTag() != null) {
                int type = ((Integer) mFootView.getTag()).intValue();
                if (type == 0) {
                    mFootView.showNoMore();
                } else {
                    mFootView.showFailed();
                }
            } else if (mFootView.isLoading() || mFootView.isNoMore() || mFootView.isFailed()) {
                mFootView.setVisibility(View.GONE);
            } else {
                mFootView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Filters a page of manga results before it is appended. An entry is dropped if its manga id
     * is already in the adapter or was already accepted by an earlier call. Accepted ids are
     * recorded in clearRepeatMap under a quoted key, e.g. id 123 becomes "\"123\"". The map is
     * cleared when a new manga search starts, so ids accepted earlier in the current search are
     * also filtered. Returns null
     * when there is no manga adapter, as in post search mode.
     */
    private List<SearchMangaEntity> clearRepeat(List<SearchMangaEntity> searchMangaEntities) {
        List<SearchMangaEntity> filterEntities = new ArrayList<>();
        if (mMangaSearchAdapter != null) {
            List<SearchMangaEntity> searchedData = mMangaSearchAdapter.getItems();
            for (SearchMangaEntity newData : searchMangaEntities) {
                int newMangaId = newData.getMangaId();
                boolean inFlag = false;
                // Each new item is compared with every shown row, so a page of n items against m
                // rows costs n × m comparisons.
                for (SearchMangaEntity oldData : searchedData) {
                    int oldMangaId = oldData.getMangaId();
                    if (newMangaId == oldMangaId) {
                        inFlag = true;
                        break;
                    }
                }
                String tempKey = "\"" + newMangaId + "\"";
                Object tempValue = clearRepeatMap.get(tempKey);
                if (!inFlag && tempValue == null) {
                    clearRepeatMap.put(tempKey, newData);
                    filterEntities.add(newData);
                }
            }

            return filterEntities;
        }
        return null;
    }

    /**
     * getSearchManga 获取搜索列表
     *
     * @param keyword        搜索内容
     * @param tag            起始位置
     * @param limit          请求数量
     * @param isShowProgress 是否显示加载框
     */
    public void getSearchManga(final String keyword, int tag, final int limit, final boolean isShowProgress) {
        if (mFootView == null) {
            return;
        }
        mSearchingLv.setVisibility(View.GONE);
        mFootView.showLoading();
        // A limit of 20 marks a first page: the footer is hidden and the results replace the list.
        // A larger limit is a load-more whose results go through clearRepeat and are appended.
        if (limit == 20) {
            mFootView.setVisibility(View.GONE);
        } else {
            mFootView.setVisibility(View.VISIBLE);
        }
        MHRApiClient.searchMangaWithFilters(keyword, tag, limit, null, new MHRCallbackListener<GetSearchMangaBean>() {
            int tempLimit = 0;

            @Override
            public void onOver() {
                if (mOperatorNameEt != null && mOperatorNameEt.getText().length() <= 0) {
                    SearchActivity.this.cancelSearch();
                }
            }

            @Override
            public void onPreExecute() {
                // The blocking progress shows only for a request from 0 with isShowProgress true.
                // Load-more and chained calls pass false.
                if (tag <= 0 && isShowProgress) {
                    SearchActivity.this.showCircularProgress();
                }
            }

            @Override
            public void onSuccess(GetSearchMangaBean getSearchMangaBean) {
                dismissCircularProgress();
                if (getSearchMangaBean != null) {

                    if (mSearchHeadTv != null) {
                        // The total is stored before the mode check, so notResultHint sees the
                        // latest value even when this is the chained request.
                        mMangaTotal = getSearchMangaBean.getTotal();
                        if (searchType == 0 || searchType == 2) {
                            if (mMangaSearchAdapter != null) {
                                GetSearchMangaEntity getSearchMangaEntity = new GetSearchMangaEntity(getSearchMangaBean);
                                List<SearchMangaEntity> searchMangaEntities = new ArrayList<>();
                                // An empty page marks the footer no-more (tag 0), and the list
                                // keeps what it already shows.
                                if (getSearchMangaEntity.getResult().size() <= 0) {
                                    if (mFootView != null) {
                                        tempLimit = 20;
                                        mFootView.showNoMore();
                                        mFootView.setTag(0);
                                    }
                                } else {
                                    if (limit == 20) {
                                        searchMangaEntities = getSearchMangaEntity.getResult();
                                        mMangaSearchAdapter.replaceItems(searchMangaEntities);
                                        if (mFootView != null) {
                                            mFootView.showSuccess();
                                            mFootView.setTag(null);
                                        }
                                    } else {
                                        // For example, a limit of 40 returns rows 1–40,
                                        // clearRepeat drops the 20 already shown, and rows 21–40
                                        // are appended. If nothing new is left, the footer shows
                                        // no-more.
                                        List<SearchMangaEntity> searchMangaSameData = clearRepeat(getSearchMangaEntity.getResult());
                                        if (searchMangaSameData != null && searchMangaSameData.size() > 0) {
                                            mMangaSearchAdapter.appendItems(searchMangaSameData);
                                            if (mFootView != null) {
                                                mFootView.showSuccess();
                                                mFootView.setTag(null);
                                            }
                                        } else {
                                            if (mFootView != null) {
                                                mFootView.showNoMore();
                                                mFootView.setTag(0);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // In post mode this is the chained second request, so only the manga
                            // total, the header text and the empty state are updated.
                            searchMangaResultNumber(keyword);
                            if (mCirclePostAdapter != null) {
                                notResultHint(mMangaTotal, searchType);
                            }
                        }
                    } else {
                        notResultHint(0, searchType);
                    }
                } else {
                    // A null body updates the header text and returns, so circlePostLoading is not
                    // reached.
                    searchMangaResultNumber(keyword);
                    return;
                }
                // The chain continues: manga modes now request posts, and post mode restores the
                // footer from its tag.
                circlePostLoading(searchType);
            }

            @Override
            public void onCustomException(String code, String message) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message), ToastUtils.ToastPersonType.FAILURE);
                if (mFootView != null) {
                    mFootView.showFailed();
                    mFootView.setTag(1);
                }
                searchMangaResultNumber(keyword);
                notResultHint(0, searchType);
                circlePostLoading(searchType);
                SearchActivity.this.dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException ex) {
                if (mFootView != null) {
                    mFootView.showFailed();
                    mFootView.setTag(1);
                }
                if (ex != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(ex.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                searchMangaResultNumber(keyword);
                notResultHint(0, searchType);
                circlePostLoading(searchType);
                SearchActivity.this.dismissCircularProgress();
            }
        });
    }

    /**
     * 搜索不到内容状态
     */
    private void notResultHint(int total, int tag) {
        // Picks the empty state from both totals. For example, in manga mode with 0 manga and 3
        // posts, the list shows, the no-result image also shows because there are no manga rows,
        // and the header shows with total 3. tag is the search mode.
        if (mMangaTotal == 0 && mPostTotal == 0) {
            mPromptIv.setVisibility(View.VISIBLE);
            mSearchContentLv.setVisibility(View.GONE);
            if (mHeadView != null && mHeadView.getVisibility() != View.GONE) {
                mHeadView.setPadding(0, mHeadView.getHeight() * -1, 0, 0);
                mHeadView.setVisibility(View.GONE);
            }
            if (mFootView != null) {
                mFootView.setVisibility(View.GONE);
            }
        } else {
            mSearchContentLv.setVisibility(View.VISIBLE);
            if (tag == 1) {
                if (mCirclePostAdapter != null) {
                    if (mCirclePostAdapter.getCount() > 0) {
                        mPromptIv.setVisibility(View.GONE);
                        if (mFootView != null) {
                            mFootView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mPromptIv.setVisibility(View.VISIBLE);
                        if (mFootView != null) {
                            mFootView.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                if (mMangaSearchAdapter != null) {
                    if (mMangaSearchAdapter.getCount() > 0) {
                        mPromptIv.setVisibility(View.GONE);
                        if (mFootView != null) {
                            mFootView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mPromptIv.setVisibility(View.VISIBLE);
                        if (mFootView != null) {
                            mFootView.setVisibility(View.GONE);
                        }
                    }
                }
                // 选择漫画时不显示搜索头部
                if (tag == 2) {
                    total = 0;
                }
            }
            // Hiding requires a measured header height above 0. Showing resets the padding to 0
            // after search() set it negative.
            if (total <= 0) {
                if (mHeadView != null && mHeadView.getVisibility() != View.GONE && mHeadView.getHeight() > 0) {
                    mHeadView.setPadding(0, mHeadView.getHeight() * -1, 0, 0);
                    mHeadView.setVisibility(View.GONE);
                }
            } else {
                if (mHeadView != null) {
                    mHeadView.setPadding(0, 0, 0, 0);
                    mHeadView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 搜索头部
     */
    private void resultBarHint(int total) {
        // With total 0 the header arrow is hidden and the row stops responding to taps. Otherwise
        // both return, using a new shared click listener.
        if (total == 0) {
            mSearchHeadIv.setVisibility(View.GONE);
            mSearchHeadRl.setOnClickListener(null);
        } else {
            mSearchHeadIv.setVisibility(View.VISIBLE);
            mSearchHeadRl.setOnClickListener(getOnClickListener());
        }
    }

    /**
     * 取消搜索，恢复初始状态
     */
    private void cancelSearch() {
        // Resets to the idle screen. Tag 1 stops further typing from requesting suggestions until
        // clickableSearch clears it. The cancel label with a restored hint makes the button close
        // the screen. Prompt and ad show only if hot keys were loaded. History is reloaded, and
        // all adapters are emptied without notifying.
        dismissCircularProgress();
        limit = 20;
        mOperatorNameEt.setTag(1);
        mOperatorTv.setText(getResources().getString(R.string.str_cancel));
        mSearchContentLv.setVisibility(View.GONE);
        mSearchingLv.setVisibility(View.GONE);
        mPromptIv.setVisibility(View.GONE);
        if (mFootView != null) {
            mFootView.setVisibility(View.GONE);
        }
        if (mHeadView != null) {
            mHeadView.setVisibility(View.GONE);
        }
        mEtCancelIv.setVisibility(View.GONE);
        mSearchBl.setVisibility(View.VISIBLE);
        mOperatorNameEt.setHint(getResources().getString(R.string.str_search_hint));
        if (mHotKeyData != null && mHotKeyData.size() > 0) {
            // mSearchingLv was hidden just above, so this check passes whenever hot keys exist.
            if (mSearchingLv.getVisibility() == View.GONE) {
                mPromptTv.setVisibility(View.VISIBLE);
                mLayoutVi.setVisibility(View.VISIBLE);
                adWebViewShow();
            }
        } else {
            mPromptTv.setVisibility(View.GONE);
            mLayoutVi.setVisibility(View.GONE);
            adWebViewGone();
        }
        if (mCircleSearchHistoryAdapter != null) {
            initHistorySearchData();
            if (mCircleSearchHistoryAdapter.getCount() > 0) {
                mHistorySearchRl.setVisibility(View.VISIBLE);
            } else {
                mHistorySearchRl.setVisibility(View.GONE);
            }
        }
        if (mMangaSearchAdapter != null) {
            // Items are cleared without notifying while the lists are hidden. The next first-page
            // response replaces the items and refreshes the list.
            mMangaSearchAdapter.clearItemsWithoutNotify();
        }
        if (mCirclePostAdapter != null) {
            mCirclePostAdapter.clearItemsWithoutNotify();
        }
        if (mMembersSearchAdapter != null) {
            mMembersSearchAdapter.clearItemsWithoutNotify();
        }
        mOperatorNameEt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mOperatorNameEt.setHint(R.string.str_search_hint);
        mOperatorNameEt.setHintTextColor(getResources().getColor(R.color.color_4));
        mOperatorNameEt.setPadding((int) getResources().getDimension(R.dimen.space_35), 0, (int) getResources().getDimension(R.dimen.space_25), 0);
        closeSoftKeyword(mOperatorNameEt);
    }

    /**
     * 漫画请求
     */
    private void mangaLoading(int searchType) {
        // Counterpart of circlePostLoading, run after a post response. Post mode fetches the manga
        // total from 0 with the current limit and no progress. Other modes restore the shared
        // footer from its tag in the same way.
        if (searchType == 1) {
            getSearchManga(StringUtils.toStringOrEmpty(mOperatorNameEt.getText().toString()), 0, limit, false);
        } else {
            if (mFootView != null) {
                if (mFootView.getTag() != null) {
                    int type = ((Integer) mFootView.getTag()).intValue();
                    if (type == 0) {
                        mFootView.showNoMore();
                    } else {
                        mFootView.showFailed();
                    }
                } else if (mFootView.isLoading() || mFootView.isNoMore() || mFootView.isFailed()) {
                    mFootView.setVisibility(View.GONE);
                } else {
                    mFootView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * getKeywordMatch 关键词匹配
     */
    public void getKeywordMatch(final String keyword) {
        // Each response builds a new RelevanceSearchAdapter for mSearchingLv and hides the prompt,
        // ad, hot keys and history. If there are matches, the suggestion list takes the result
        // list's place. Otherwise the result list is shown again.
        MHRApiClient.getKeywordMatch(keyword, new MHRCallbackListener<GetKeywordMatchBean>() {
            @Override
            public void onOver() {
                if (mOperatorNameEt != null && mOperatorNameEt.getText().length() <= 0) {
                    SearchActivity.this.cancelSearch();
                }
            }

            @Override
            public void onSuccess(GetKeywordMatchBean getKeywordMatchBean) {
                if (getKeywordMatchBean != null) {
                    mPromptTv.setVisibility(View.GONE);
                    mLayoutVi.setVisibility(View.GONE);
                    adWebViewGone();
                    mSearchBl.setVisibility(View.GONE);
                    mHistorySearchRl.setVisibility(View.GONE);
                    GetKeywordMatchEntity getKeywordMatchEntity = new GetKeywordMatchEntity(getKeywordMatchBean, keyword);
                    relevanceSearchAdapter = new RelevanceSearchAdapter();
                    mSearchingLv.setAdapter(relevanceSearchAdapter);
                    if (relevanceSearchAdapter != null) {
                        relevanceSearchAdapter.clearItemsWithoutNotify();
                        if (!StringUtils.isListEmpty(getKeywordMatchEntity.getItems())) {
                            mPromptIv.setVisibility(View.GONE);
                            mSearchingLv.setVisibility(View.VISIBLE);
                            mSearchContentLv.setVisibility(View.GONE);
                            relevanceSearchAdapter.appendItems(getKeywordMatchEntity.getItems());
                        } else {
                            mSearchingLv.setVisibility(View.GONE);
                            mSearchContentLv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }


    /**
     * Handles taps inside post rows. A topic tag opens the topic screen with type 2, while a row
     * tap elsewhere passes the entity's own type. Like and unlike disable the tapped button until
     * the request answers.
     */
    private class HotTopicClickListener implements CirclePostAdapter.OnTopicClickListener {

        @Override
        public void onItemClick(TopicEntity topicEntity, int position) {
        }

        @Override
        public void onTopicClick(TopicEntity topicEntity) {
            if (topicEntity == null) {
                return;
            }
            Intent intent = new Intent(SearchActivity.this, TopicDetailActivity.class);
            intent.putExtra("topicDetailAtyType", 2);
            intent.putExtra("topicDetailAtyId", StringUtils.toStringOrEmpty(topicEntity.getId()));
            intent.putExtra("topicDetailDelPost", 3);
            SearchActivity.this.startActivity(intent);
            ClickRecordUtil.clickSearchTopic(SearchActivity.this);
        }

        @Override
        public void onLikeClick(TopicEntity topicEntity, RelativeLayout position) {
            position.setEnabled(false);
            getClubLike(topicEntity, topicEntity.getId(), position);
            ClickRecordUtil.clickSearchTopicLike(SearchActivity.this);
        }

        @Override
        public void onUnlikeClick(TopicEntity topicEntity, RelativeLayout position) {
            position.setEnabled(false);
            getClubUnLike(topicEntity, topicEntity.getId(), position);
            ClickRecordUtil.clickSearchTopicLike(SearchActivity.this);
        }
    }

    /**
     * getClubLike 点赞
     */
    private void getClubLike(final TopicEntity topicEntity, String topicId, final RelativeLayout position) {
        // A blank id re-enables the button without a request. A non-null response marks the entity
        // liked, raises its count by one locally (for example 5 becomes 6) and redraws the
        // adapter. Errors only re-enable the button and show a toast.
        if (StringUtils.isBlank(topicId)) {
            position.setEnabled(true);
            return;
        }
        MHRApiClient.likePost(topicId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> stringStringHashMap) {
                position.setEnabled(true);
                if (stringStringHashMap != null) {
                    topicEntity.setAlreadyLiked(true);
                    topicEntity.setZanTotal(topicEntity.getZanTotal() + 1);
                    if (mCirclePostAdapter != null) {
                        mCirclePostAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                position.setEnabled(true);
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                position.setEnabled(true);
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    /**
     * getClubUnLike 取消点赞
     */
    private void getClubUnLike(final TopicEntity topicEntity, String topicId, final RelativeLayout position) {
        // Mirror of getClubLike. A non-null response marks the entity not liked and lowers its
        // local count by one, for example 5 becomes 4.
        if (StringUtils.isBlank(topicId)) {
            position.setEnabled(true);
            return;
        }
        MHRApiClient.unlikePost(topicId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> stringStringHashMap) {
                position.setEnabled(true);
                if (stringStringHashMap != null) {
                    topicEntity.setAlreadyLiked(false);
                    topicEntity.setZanTotal(topicEntity.getZanTotal() - 1);
                    if (mCirclePostAdapter != null) {
                        mCirclePostAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                position.setEnabled(true);
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(message), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                position.setEnabled(true);
                if (e != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    /**
     * Searches the followings list (modes 2 and 4). A next-page call made while the footer is
     * loading is dropped. A null body shows the no-more state on the footer.
     */
    private void getFollowingSearch(String concernType, final int start, int offset) {
        if (mSearchingFootView == null || (start > 0 && mSearchingFootView.isLoading()))
            return;
        mSearchingFootView.showLoading();

        MHRApiClient.getDiscoverFollowing(concernType, start, offset, new MHRCallbackListener<GetFollowingBean>() {
            @Override
            public void onSuccess(GetFollowingBean getFansAttentionBean) {
                if (getFansAttentionBean == null) {
                    mSearchingFootView.showNoMore();
                    return;
                }
                // Member rows live in mSearchingLv. A start of 0 (a new keyword) replaces them,
                // and later pages append after the rows already shown.
                mSearchContentLv.setVisibility(View.GONE);
                mSearchingLv.setVisibility(View.VISIBLE);
                GetFollowingEntity getFansAttentionEntity = new GetFollowingEntity(getFansAttentionBean);
                if (!StringUtils.isListEmpty(getFansAttentionEntity.getFollowingEntities())) {
                    if (start <= 0) {
                        mMembersSearchAdapter.replaceItems(getFansAttentionEntity.getFollowingEntities());
                    } else {
                        mMembersSearchAdapter.appendItems(getFansAttentionEntity.getFollowingEntities());
                    }
                    mSearchingFootView.showSuccess();
                } else {
                    mSearchingFootView.showNoMore();
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                mSearchingFootView.showFailed();
            }

            @Override
            public void onFailure(HttpException e) {
                mSearchingFootView.showFailed();
            }
        });
    }

    /**
     * Followers counterpart of getFollowingSearch, used in mode 1. It calls getDiscoverFollowers
     * with the same paging guard, replace-or-append rule and footer states. Errors only mark the
     * footer failed, with no toast.
     */
    private void getFollowersSearch(String concernType, final int start, int offset) {
        if (mSearchingFootView == null || (start > 0 && mSearchingFootView.isLoading()))
            return;
        mSearchingFootView.showLoading();

        MHRApiClient.getDiscoverFollowers(concernType, start, offset, new MHRCallbackListener<GetFollowingBean>() {
            @Override
            public void onSuccess(GetFollowingBean getFansAttentionBean) {
                if (getFansAttentionBean == null) {
                    mSearchingFootView.showNoMore();
                    return;
                }
                mSearchContentLv.setVisibility(View.GONE);
                mSearchingLv.setVisibility(View.VISIBLE);
                GetFollowingEntity getFansAttentionEntity = new GetFollowingEntity(getFansAttentionBean);
                if (!StringUtils.isListEmpty(getFansAttentionEntity.getFollowingEntities())) {
                    if (start <= 0) {
                        mMembersSearchAdapter.replaceItems(getFansAttentionEntity.getFollowingEntities());
                    } else {
                        mMembersSearchAdapter.appendItems(getFansAttentionEntity.getFollowingEntities());
                    }
                    mSearchingFootView.showSuccess();
                } else {
                    mSearchingFootView.showNoMore();
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                mSearchingFootView.showFailed();
            }

            @Override
            public void onFailure(HttpException e) {
                mSearchingFootView.showFailed();
            }
        });
    }

    /**
     * Two-step ad load. It fetches the search ad strategy and takes the first entry of the first
     * ad group. Only when that entry is integrated (value 1) does it build placement parameters
     * and request ad material. Both requests ignore failures, leaving the ad view as it was.
     */
    private void getAdstrategySearch() {
        MHRApiClient.getSearchAds(new MHRCallbackListener<AdstrategyBean>() {

            @Override
            public void onOver() {

            }

            @Override
            public void onFailure(HttpException e) {

            }

            @Override
            public void onCustomException(String code, String message) {

            }

            @Override
            public void onSuccess(AdstrategyBean adstrategyBean) {
                if (adstrategyBean != null) {
                    AdstrategyBean.Adstrategy adstrategy = adstrategyBean.getSearchAd();
                    if (adstrategy != null && !StringUtils.isListEmpty(adstrategy.getAds())) {
                        // Null first elements end the load early, because getFirst-style indexing
                        // below would otherwise fail.
                        if (adstrategy.getAds().get(0) == null) {
                            return;
                        }
                        AdstrategyBean.Adstrategy.Ad ad = adstrategy.getAds().get(0);
                        if (!StringUtils.isListEmpty(ad.getAds())) {
                            if (ad.getAds().get(0) == null) {
                                return;
                            }
                            AdstrategyBean.Adstrategy.Ad.Ads ads = ad.getAds().get(0);
                            if (1 == ads.getIsIntergrated()) {
                                // The current time in milliseconds, as a string, is sent with the
                                // material request.
                                String timeStamp = StringUtils.toStringOrEmpty(System.currentTimeMillis());
                                ArrayList<HashMap<String, Object>> list = getAdplaceList(adstrategyBean.getSearchAd().getAds().get(0).getAds());
                                if (list != null) {
                                    //统计请求广告
                                    DplusAdCountUtil.reportRequestAd(SearchActivity.this, adstrategyBean.getSearchAd().getAds().get(0).getAds().get(0).getVendorPid(), "searchingBottom", "搜索页底部", "api");
                                    MHRApiClient.requestAdsV12(list, "0", "0", "0", timeStamp, new MHRCallbackListener<MangaPlatformAdBean>() {
                                        @Override
                                        public void onFailure(HttpException e) {

                                        }

                                        @Override
                                        public void onCustomException(String code, String message) {

                                        }

                                        @Override
                                        public void onSuccess(MangaPlatformAdBean mangaPlatformAdBean) {
                                            if (mangaPlatformAdBean != null && !StringUtils.isListEmpty(mangaPlatformAdBean.getBatch_ma())) {
                                                if (mangaPlatformAdBean.getBatch_ma().get(0) == null) {
                                                    return;
                                                }
                                                // The view is set VISIBLE first so adWebViewShow can
                                                // turn it INVISIBLE again when the hot-keyword
                                                // prompt is not showing.
                                                adWebView.setVisibility(View.VISIBLE);
                                                adWebViewShow();
                                                // The first material's HTML and material object go
                                                // into the view's descriptor before shouldRefresh
                                                // asks the view to reload.
                                                adWebView.getDescriptor().setHtml(mangaPlatformAdBean.getBatch_ma().get(0).getHtml());
                                                adWebView.getDescriptor().setMaterial(mangaPlatformAdBean.getBatch_ma().get(0));
                                                adWebView.shouldRefresh();
                                                RelativeLayout rl_ad_content = findViewById(R.id.rl_ad_content);
                                                // Repeats the sizing from initView: full screen
                                                // width, height width / 6.666, for example 1080
                                                // gives 162.
                                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adWebView.getLayoutParams();
                                                if (layoutParams != null) {
                                                    layoutParams.width = (int) ManhuarenApplication.getWidth();
                                                    layoutParams.height = (int) (ManhuarenApplication.getWidth() / 6.666);
                                                    adWebView.setAdContentRl(rl_ad_content);

                                                }
                                                DplusAdCountUtil.reportShowAd(SearchActivity.this, mangaPlatformAdBean.getAdplace_id(), "searchingBottom", "搜索页底部", "api");
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Turns strategy entries into placement parameter maps and stops at the first entry that is
     * not integrated. Only the leading integrated run counts, so flags 1, 1, 0, 1 give two maps.
     * Null maps are skipped, and an empty or null input returns null.
     */
    public ArrayList<HashMap<String, Object>> getAdplaceList(ArrayList<AdstrategyBean.Adstrategy.Ad.Ads> list) {
        if (StringUtils.isListEmpty(list)) {
            return null;
        }
        ArrayList<HashMap<String, Object>> adplaceList = new ArrayList<>();
        for (AdstrategyBean.Adstrategy.Ad.Ads ads : list) {
            if (ads.getIsIntergrated() != 1) {
                break;
            }
            HashMap<String, Object> hashMap = ManyPlatformUtil.createAdPlaceParams(ads.getVendor(), ads.getVendorPid(), ads.getWidth(), ads.getHeight());
            if (hashMap != null) {
                adplaceList.add(hashMap);
            }
        }

        return adplaceList;
    }
}
