/*
 * Keyword search screen that switches one EditText between two states. The idle state shows a
 * centered icon hint above a prompt and a layout of hot-keyword labels; the search state shows a
 * left-aligned cursor, a cancel control and a result list. initView binds the views, sets the icon
 * hint and calls initData, which starts the hot-keyword request and attaches the list adapter.
 * initListener relies on those bound views and routes clicks through one shared listener to
 * clickableSearch or cancelSearch. getHotKey caches the response and on success builds one label
 * per keyword; tapping a label or a list row writes a keyword into the input, whose text watcher
 * then updates gravity, cursor and hint.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.RelevanceSearchAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.HotKeyBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.BaseLabelledLayout;
import com.soltetia.cartoon.entity.HotKeyEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.brinotor.http.exception.HttpException;

import java.util.List;

/**
 * 关键词搜索页
 *
 */
@Deprecated
public class RelevanceSearchActivity extends BaseActivity {

    private EditText mOperatorNameEt;
    private TextView mOperatorTv;
    private ImageView mLeftIv;
    private TextView mTitleTv, mSearchStyleTv, mPromptTv;
    private ImageView mOperatorIv;
    private ListView mSearchContentLv;
    private RelevanceSearchAdapter adapter;
    private BaseLabelledLayout mSearchBl;
    /**
     * Null until the first successful hot-keyword response; list row clicks index into it by
     * position, so they depend on that response having arrived.
     */
    private List<String> mHotKeyData;
    private List<String> mResultData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relevance_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mOperatorNameEt = findViewById(R.id.et_operator_name);
        mOperatorTv = findViewById(R.id.tv_operator);
        mOperatorIv = findViewById(R.id.iv_operator);
        mSearchStyleTv = findViewById(R.id.style_search_tv);
        mSearchBl = findViewById(R.id.layout_search_babelle);
        mSearchContentLv = findViewById(R.id.lv_search_content);
        mPromptTv = findViewById(R.id.tv_search_text_prompt);
        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(StringUtils.toStringOrEmpty(getResources().getString(R.string.str_search_added)));
        mLeftIv.setImageResource(R.drawable.icon_goback);
        // The hint is a SpannableString whose first character is drawn as the search icon, so the
        // empty field shows icon plus text.
        mOperatorNameEt.setHint(initEtHint());
        initData();
    }

    private void initData() {
        // The request result fills mSearchBl asynchronously; the adapter below is attached right
        // away and does not wait for it.
        getHotKey("11111111");
        adapter = new RelevanceSearchAdapter();
        mSearchContentLv.setAdapter(adapter);
    }

    public SpannableString initEtHint() {
        // The leading "." is only a placeholder character that the ImageSpan below covers, so the
        // visible hint reads icon, space, then the localized text.
        SpannableString ss = new SpannableString(". " + StringUtils.toStringOrEmpty(getResources().getString(R.string.str_input_cartoons)));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_search_relevance_manga);
        // Both width and height come from space_13, giving a square icon sized in the same units
        // as the surrounding layout.
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.space_13), (int) getResources().getDimension(R.dimen.space_13));//这一步必须要做,否则不会显示.
        // The span covers only index 0 to 1, the placeholder dot, and is anchored to the text
        // baseline.
        ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return ss;
    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(getOnClickListener());
        mOperatorNameEt.setOnClickListener(getOnClickListener());
        mOperatorTv.setOnClickListener(getOnClickListener());
        // Only the IME done action is handled: it hides the keyboard, logs the current text and
        // returns true to consume the event; any other action returns false so the default
        // handling still runs.
        mOperatorNameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                    Log.d("TAG", mOperatorNameEt.getText().toString());
                    return true;
                }
                return false;
            }
        });
        mOperatorNameEt.addTextChangedListener(new TextWatcher() {
            // Captures the text before each edit; nothing else in the watcher reads it.
            private CharSequence beforeText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text after the edit decides: non-empty text gets left gravity and a cursor;
                // otherwise, as after setText(""), the centered icon hint is restored.
                if (s.length() >= 1) {
                    mOperatorNameEt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    mOperatorNameEt.setCursorVisible(true);
                } else {
                    mOperatorNameEt.setCursorVisible(false);
                    mOperatorNameEt.setHint(initEtHint());
                    mOperatorNameEt.setGravity(Gravity.CENTER);
                }
            }
        });
        // Copies the hot keyword at the clicked row's position into the input, which then fires
        // the text watcher and switches it to left-aligned, cursor-visible mode.
        mSearchContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOperatorNameEt.getText() != null) {
                    mOperatorNameEt.setText(mHotKeyData.get(position));
                }
            }
        });
    }

    /**
     * A fresh listener is returned per call, but all of them dispatch on view id, so the back
     * icon, the input field and the cancel text share the same routing.
     */
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.iv_left) {
                    finish();
                } else if (viewId == R.id.et_operator_name) {
                    clickableSearch(v);
                } else if (viewId == R.id.tv_operator) {
                    cancelSearch(v);
                }
            }
        };
    }

    /**
     * Enters search mode: shows cancel, icon and result list, hides the prompt and hot-keyword
     * labels, and clears the hint so the field looks like an active input.
     */
    private void clickableSearch(View v) {
        mOperatorTv.setVisibility(View.VISIBLE);
        mOperatorIv.setVisibility(View.VISIBLE);
        mSearchContentLv.setVisibility(View.VISIBLE);
        mPromptTv.setVisibility(View.GONE);
        mSearchBl.setVisibility(View.GONE);
        mOperatorNameEt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mOperatorNameEt.setHint(null);
        mOperatorNameEt.setCursorVisible(true);
        // The left padding of space_30 exists only in search mode; cancelSearch sets it back to
        // zero.
        mOperatorNameEt.setPadding((int) getResources().getDimension(R.dimen.space_30), 0, 0, 0);
    }

    /**
     * Leaves search mode by reversing every visibility change made in clickableSearch and hiding
     * the keyboard.
     */
    private void cancelSearch(View v) {
        mOperatorTv.setVisibility(View.GONE);
        mOperatorIv.setVisibility(View.GONE);
        mSearchContentLv.setVisibility(View.GONE);
        mPromptTv.setVisibility(View.VISIBLE);
        mSearchBl.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
        mOperatorNameEt.setGravity(Gravity.CENTER);
        // Setting null text runs the watcher's empty branch, which already restores the hint and
        // centering; the lines after repeat that and also set the hint color, which the watcher
        // does not.
        mOperatorNameEt.setText(null);
        mOperatorNameEt.setCursorVisible(false);
        mOperatorNameEt.setHint(initEtHint());
        mOperatorNameEt.setHintTextColor(getResources().getColor(R.color.color_4));
        mOperatorNameEt.setPadding(0, 0, 0, 0);
    }

    /**
     * The same cache key is used for reading in onAsyncPreRequest and for writing in
     * onAsyncPreSuccess, so the stored bean is whatever the last non-null response was.
     */
    private void getHotKey(final String id) {
        MHRApiClient.getHotKeywords(id, new MHRCallbackListener<HotKeyBean>() {

            @Override
            public HotKeyBean onAsyncPreRequest() {
                return (HotKeyBean) SaveCacheController.readCache("searchactivity_searchresult");
            }

            @Override
            public void onAsyncPreSuccess(HotKeyBean response) {
                // A null response is not written, so an earlier cached bean stays in place.
                if (response != null) {
                    SaveCacheController.saveCache(response,
                            "searchactivity_searchresult");
                }
                super.onAsyncPreSuccess(response);
            }

            @Override
            public void onSuccess(HotKeyBean response) {
                if (response != null) {
                    // Clearing first means a second success replaces the labels instead of
                    // appending duplicates.
                    mSearchBl.removeAllViews();
                    HotKeyEntity entity = new HotKeyEntity(response);
                    mHotKeyData = entity.getHotkeys();
                    if (!StringUtils.isListEmpty(mHotKeyData)) {
                        for (int index = 0; index < mHotKeyData.size(); index++) {
                            // Inflating with a null parent leaves the view without layout params,
                            // which is why the null check below creates MarginLayoutParams; the
                            // field is reassigned each pass and ends up holding the last label.
                            mSearchStyleTv = (TextView) LayoutInflater.from(RelevanceSearchActivity.this).inflate(R.layout.view_search_text, null);
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mSearchStyleTv.getLayoutParams();
                            if (null == layoutParams) {
                                layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            // Each label gets a space_8 margin on all four sides, so two
                            // neighbouring labels are separated by twice that amount.
                            layoutParams.setMargins((int) getResources().getDimension(R.dimen.space_8), (int) getResources().getDimension(R.dimen.space_8), (int) getResources().getDimension(R.dimen.space_8), (int) getResources().getDimension(R.dimen.space_8));
                            mSearchStyleTv.setLayoutParams(layoutParams);
                            mSearchStyleTv.setText(mHotKeyData.get(index));
                            mSearchBl.addView(mSearchStyleTv);
                            // A final local copy is captured so each label's click listener keeps
                            // its own keyword rather than reading the loop index later.
                            final String keyword = mHotKeyData.get(index);
                            mSearchStyleTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mOperatorNameEt.setText(keyword);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error) {
                // The error toast is shown only when an exception object is supplied; a null error
                // shows nothing.
                if (error != null) {
                    ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showAppTypedToast(StringUtils.toStringOrEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }
}
