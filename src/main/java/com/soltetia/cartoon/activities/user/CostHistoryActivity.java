/*
 * Shows an account's coin history in three tabs: top-ups, spending and gift coins. The tabs sit at
 * indexes 0, 1 and 2 of the parallel view, adapter and footer lists built in initView. initView
 * requests the first page of all three tabs, onResume refreshes the balance, and scrolling to the
 * bottom of a tab requests its next page, using the last row's timestamp as the cursor. Replies
 * come back through mControl, which appends rows, decides from the row count whether more pages
 * can exist, and calls showLoading to switch the progress bar, footer and empty text. The gift tab
 * can also be re-sorted, which resets its list through the sortType and needClearData fields.
 */
package com.soltetia.cartoon.activities.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.control.CostHistoryControl;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.user.CostGivenAdapter;
import com.soltetia.cartoon.adapter.user.CostRechargeAdapter;
import com.soltetia.cartoon.adapter.user.CybCostHistoryAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetBalanceBean;
import com.soltetia.cartoon.bean.GetGiftCoinsBean;
import com.soltetia.cartoon.bean.GetRechargeHistoryBean;
import com.soltetia.cartoon.bean.user.GetPayHistoryBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.CostHistoryClassifyView;
import com.soltetia.cartoon.common.view.CostHistoryClassifyViewDescriptor;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public class CostHistoryActivity extends BaseActivity {
    /**
     * These three lists are indexed by the TYPE_ constants, which holds only because initView adds
     * one entry per tab in index order.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    private ArrayList<AdapterBase> mAdapters = new ArrayList<>();
    private ArrayList<FootView> mFootViews = new ArrayList<>();
    private CostHistoryClassifyView mClassifyView;
    private TextView mTvFaq;
    private TextView mTvAmount;//余额
    private TextView mTvUsed;//已使用
    private TextView mTvExpired;//已过期
    private TextView mTvRecharge;//充值
    /**
     * 0：充值，1：消费，2：赠币
     */
    private final int TYPE_RECHARGE = 0;
    private final int TYPE_COST = 1;
    private final int TYPE_GIFT = 2;
    private static final String URL_TOP_UP = "https://www.comic-app.example/cyb/";// 了解充值币
    private static final String URL_GIFT = "https://www.comic-app.example/zb/";// 了解赠币
    /**
     * Read once in init and forwarded unchanged to the recharge screen.
     */
    private int rechargeSource;//从哪里跳转过来的
    /**
     * Gift-tab order: 0 when the get-time button is checked, 1 for the other button. Gift replies
     * tagged with another value are dropped.
     */
    private int sortType;//排序
    /**
     * Set when the gift order changes and cleared by the next reply for that order, so the old
     * rows are removed just before the new first page is appended.
     */
    private boolean needClearData;

    /**
     * A single object receives every reply for this screen; refreshTab and updateTabState are
     * shared by all three tabs.
     */
    private final CostHistoryControl mControl = new CostHistoryControl() {
        /**
         * 获取赠币记录
         */
        @Override
        public void onGiftCoinsSuccess(GetGiftCoinsBean getGiftCoinsBean, int sortType) {
            final AdapterBase adapterBase = mAdapters.get(TYPE_GIFT);
            boolean haveMore = true;
            // A reply for a sort order that is no longer selected is dropped.
            if (sortType != CostHistoryActivity.this.sortType) {
                return;
            }
            // Clearing happens only here, after the reply for the new order arrives, so the old
            // rows stay visible while it loads.
            if (needClearData) {
                needClearData = false;
                adapterBase.clearItemsWithoutNotify();
                // A next page of the old order that was dropped above leaves its footer loading.
                if (mFootViews.get(TYPE_GIFT).isLoading()) {
                    mFootViews.get(TYPE_GIFT).showSuccess();
                }
            }
            adapterBase.appendItems(getGiftCoinsBean.getGiftCoins());
            int count = adapterBase.getCount();
            // More pages are assumed only when the total is a whole multiple of PAGE_SIZE and this
            // page was not empty. If PAGE_SIZE were 20, then 40 rows after a full page would allow
            // more, while 35 rows or an empty page would stop paging.
            haveMore = count % CostHistoryControl.PAGE_SIZE == 0 && !StringUtils.isListEmpty(getGiftCoinsBean.getGiftCoins());
            updateTabState(TYPE_GIFT, count > 0, haveMore);
        }

        @Override
        public void onRechargeHistoryFailure(String error) {
            refreshTab(TYPE_RECHARGE);
        }

        /**
         * 获取充值记录
         */
        @Override
        public void onRechargeHistorySuccess(GetRechargeHistoryBean getRechargeHistoryBean) {
            final AdapterBase adapterBase = mAdapters.get(TYPE_RECHARGE);
            // Top-up and spending replies carry no sort order, so their rows are always appended
            // to what is already loaded.
            adapterBase.appendItems(getRechargeHistoryBean.getRechargeHistories());
            int count = adapterBase.getCount();
            boolean haveMore = count % CostHistoryControl.PAGE_SIZE == 0 && !StringUtils.isListEmpty(getRechargeHistoryBean.getRechargeHistories());
            updateTabState(TYPE_RECHARGE, count > 0, haveMore);
        }

        @Override
        public void onPayHistorySuccess(GetPayHistoryBean getPayHistoryBean) {
            final AdapterBase adapterBase = mAdapters.get(TYPE_COST);
            adapterBase.appendItems(getPayHistoryBean.getPayHistories());
            int count = adapterBase.getCount();
            boolean haveMore = count % CostHistoryControl.PAGE_SIZE == 0 && !StringUtils.isListEmpty(getPayHistoryBean.getPayHistories());
            updateTabState(TYPE_COST, count > 0, haveMore);
        }

        @Override
        public void onPayHistoryFailure(String error) {
            refreshTab(TYPE_COST);
        }

        /**
         * 获取账户余额
         */
        @Override
        public void onBalanceSuccess(GetBalanceBean getBalanceBean) {
            // The reply is kept so that a later tab switch can redisplay the matching balance
            // without another request.
            balanceBean = getBalanceBean;
            setBalanceText();
        }

        @Override
        public void onGiftCoinsFailure(String error, int sortType) {
            // A failure for an old sort order is ignored. A failure for the current order ends the
            // pending reset and keeps the old rows.
            if (sortType != CostHistoryActivity.this.sortType) {
                return;
            }
            needClearData = false;
            refreshTab(TYPE_GIFT);
        }

        // On the failure path the adapter's more flag is left unchanged. haveMore here ignores the
        // page contents, so showNoMore is only called when the count is not a multiple of
        // PAGE_SIZE.
        void refreshTab(int type) {
            AdapterBase adapterBase = mAdapters.get(type);
            int count = adapterBase.getCount();
            boolean haveMore = count % CostHistoryControl.PAGE_SIZE == 0;
            showLoading(type, false, count > 0, haveMore);
        }

        void updateTabState(int type, boolean hasData, boolean haveMore) {
            AdapterBase adapterBase = mAdapters.get(type);
            // The adapter's flag gates its bottom listener in initListener, so paging stops once
            // haveMore is false.
            adapterBase.setMoreEnabled(haveMore);
            showLoading(type, true, hasData, haveMore);
        }
    };

    private GetBalanceBean balanceBean;

    private void setBalanceText() {
        if (isFinishing()) {//界面已销毁
            return;
        }
        // The balance stays unset until the first onBalanceSuccess, so a tab switch before then
        // leaves the amount text as it was.
        if (balanceBean == null) {
            return;
        }
        if (mTvAmount == null) {
            return;
        }
        // The gift tab shows the gift-coin balance; the other two tabs share the manga coin
        // balance.
        if (mClassifyView.getPosition() == TYPE_GIFT) {
            mTvAmount.setText(StringUtils.floatToString(balanceBean.getGiftCoinBalance()));
        } else {
            mTvAmount.setText(StringUtils.floatToString(balanceBean.getMangaCoinBalance()));
        }
    }

    /**
     * costType picks the tab selected first, and rechargeSource is forwarded to the recharge
     * screen.
     */
    public static void intoActivity(Context activity, int costType, int rechargeSource) {
        Intent intent = new Intent(activity, CostHistoryActivity.class);
        intent.putExtra("costType", costType);
        intent.putExtra("INT_RECHARGE_SOURCE", rechargeSource);
        safeStartActivity(activity, intent);
    }

    // Logs the call, then starts the activity only when an intent is given
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cost_history;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        rechargeSource = getIntent().getIntExtra("INT_RECHARGE_SOURCE", 0);
    }

    @Override
    protected void initListener() {
        // Loops over the adapters that initView has already created, so each tab gets its own
        // bottom listener bound to its own adapter.
        for (AdapterBase adapterBase : mAdapters) {
            adapterBase.setOnBottomListener(position -> {
                if (!adapterBase.isMoreEnabled()) {
                    return;
                }
                if (adapterBase instanceof CostRechargeAdapter) {
                    // A next page is requested only when the bottom position is a multiple of
                    // PAGE_SIZE. The cursor is the timestamp of the adapter's last row, and the
                    // footer switches to loading before the request.
                    if (position % CostHistoryControl.PAGE_SIZE == 0) {
                        CostRechargeAdapter privilegeAdapter = (CostRechargeAdapter) adapterBase;
                        GetRechargeHistoryBean.RechargeHistory rechargeHistory = (GetRechargeHistoryBean.RechargeHistory) privilegeAdapter.getItem(privilegeAdapter.getCount() - 1);
                        String lastId = String.valueOf(rechargeHistory.getRechargeTimestamp());
                        showLoading(TYPE_RECHARGE);
                        mControl.requestRechargeHistory(lastId);
                    }
                } else if (adapterBase instanceof CybCostHistoryAdapter) {
                    if (position % CostHistoryControl.PAGE_SIZE == 0) {
                        CybCostHistoryAdapter privilegeAdapter = (CybCostHistoryAdapter) adapterBase;
                        GetPayHistoryBean.PayHistory payHistory = (GetPayHistoryBean.PayHistory) privilegeAdapter.getItem(privilegeAdapter.getCount() - 1);
                        String lastId = String.valueOf(payHistory.getPayTimestamp());
                        showLoading(TYPE_COST);
                        mControl.requestPayHistory(lastId, -1);
                    }
                } else if (adapterBase instanceof CostGivenAdapter) {
                    if (position % CostHistoryControl.PAGE_SIZE == 0) {
                        CostGivenAdapter privilegeAdapter = (CostGivenAdapter) adapterBase;
                        GetGiftCoinsBean.GiftCoinHistory giftCoinHistory = (GetGiftCoinsBean.GiftCoinHistory) privilegeAdapter.getItem(privilegeAdapter.getCount() - 1);
                        String lastId = String.valueOf(giftCoinHistory.getGetTimestamp());
                        showLoading(TYPE_GIFT);
                        // The current sortType goes with the request so the reply can be matched
                        // against the order on screen.
                        mControl.requestGiftCoins(lastId, 0, sortType);
                    }
                }
            });
        }
    }

    private void showLoading(int type) {
        FootView footView = mFootViews.get(type);
        footView.showLoading();
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_left).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.str_cost_detail_title);
        mTvFaq = findViewById(R.id.tv_faq);
        // The help link follows the selected tab: the gift page on the gift tab, the top-up page
        // otherwise.
        mTvFaq.setOnClickListener(v -> MHRWebActivity.openActivity(CostHistoryActivity.this, mClassifyView.getPosition() == TYPE_GIFT ? URL_GIFT : URL_TOP_UP, 3));
        mTvUsed = findViewById(R.id.tv_used);
        mTvUsed.setOnClickListener(v -> CostUseActivity.intoActivity(CostHistoryActivity.this, 2));
        mTvExpired = findViewById(R.id.tv_expired);
        mTvExpired.setOnClickListener(v -> CostUseActivity.intoActivity(CostHistoryActivity.this, 3));
        int summaryBgColor = ContextCompat.getColor(this, R.color.color_ffffff_333333);
        findViewById(R.id.rl_includeTitle).setBackgroundColor(summaryBgColor);
        findViewById(R.id.rl_title_gap).setBackgroundColor(summaryBgColor);
        mTvAmount = findViewById(R.id.tv_amount);
        mTvRecharge = findViewById(R.id.tv_recharge);
        mTvRecharge.setOnClickListener(view -> {
            int from=rechargeSource== 3?4:0;
            RechargeController.startRecharge(this,rechargeSource,from);
        });
        mClassifyView = findViewById(R.id.classify_view);
        CostHistoryClassifyViewDescriptor descriptor = mClassifyView.getDescriptor();
        final ArrayList<String> titles = new ArrayList<>();
        Resources resources = getResources();
        titles.add(resources.getString(R.string.str_cost_history_top_up));
        titles.add(resources.getString(R.string.str_cost_history_cost));
        titles.add(resources.getString(R.string.str_cost_gift));
        // Builds one page per title. The loop index equals the tab's TYPE_ constant, which keeps
        // mViews, mAdapters and mFootViews aligned.
        for (int i = 0; i < titles.size(); i++) {
            View view;
            if (i == TYPE_GIFT) {
                view = View.inflate(this, R.layout.view_cost_list_zb, null);
                RadioGroup radioGroup = view.findViewById(R.id.radio_group);
                radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    // Reverts changes while a re-sorted first page is still pending, so a second
                    // tap neither restyles the buttons nor sends another request.
                    if (needClearData) {
                        for (int i1 = 0; i1 < group.getChildCount(); i1++) {
                            View radioView = group.getChildAt(i1);
                            // Picks the get-time button when sortType is 0 and otherwise the other
                            // radio button, restoring the check that matches the pending order.
                            if (radioView instanceof RadioButton && (radioView.getId() == R.id.tv_sort_get_time) == (sortType == 0)) {
                                group.check(radioView.getId());
                                break;
                            }
                        }
                        return;
                    }
                    // Bold marks the checked sort button, and the other buttons return to the
                    // default typeface.
                    for (int i1 = 0; i1 < group.getChildCount(); i1++) {
                        View radioView = group.getChildAt(i1);
                        if (radioView instanceof RadioButton) {
                            RadioButton radioButton = (RadioButton) radioView;
                            if (radioButton.getId() == checkedId) {
                                radioButton.setTypeface(Typeface.DEFAULT_BOLD);
                            } else {
                                radioButton.setTypeface(Typeface.DEFAULT);
                            }
                        }
                    }
                    if (checkedId == R.id.tv_sort_get_time) {
                        sortType = 0;
                    } else {
                        sortType = 1;
                    }
                    // The flag and the visible progress bar make the reply clear the old rows, and
                    // showLoading then treats the result as a fresh first load.
                    needClearData = true;
                    mViews.get(TYPE_GIFT).findViewById(R.id.ll_progress).setVisibility(View.VISIBLE);
                    mControl.requestGiftCoins("", 0, sortType);
                });
            } else {
                view = View.inflate(this, R.layout.view_cost_list, null);
            }
            ListView listView = view.findViewById(R.id.listview);
            ((LinearLayout) view.findViewById(R.id.ll_progress)).setVisibility(View.VISIBLE);
            AdapterBase adapterBase = null;
            if (i == TYPE_RECHARGE) {
                adapterBase = new CostRechargeAdapter();
            } else if (i == TYPE_COST) {
                adapterBase = new CybCostHistoryAdapter(this);
            } else if (i == TYPE_GIFT) {
                adapterBase = new CostGivenAdapter();
            }
            FootView footView = new FootView(this);
            footView.hideFooter();
            listView.addFooterView(footView);
            listView.setAdapter(adapterBase);
            mViews.add(view);
            mAdapters.add(adapterBase);
            mFootViews.add(footView);
        }
        descriptor.setTitles(titles);
        descriptor.setViews(mViews);
        descriptor.setWidthRatio(1.0f);
        mClassifyView.setLabelListener(label -> {
            // Label 2 is the gift tab: it shows the used and expired links and hides recharge, and
            // the other tabs do the reverse.
            if (label == 2) {
                mTvFaq.setText(R.string.str_cost_gift_coins);
                mTvUsed.setVisibility(View.VISIBLE);
                mTvExpired.setVisibility(View.VISIBLE);
                mTvRecharge.setVisibility(View.GONE);
            } else {
                mTvFaq.setText(R.string.str_cost_top_up_coins);
                mTvUsed.setVisibility(View.GONE);
                mTvExpired.setVisibility(View.GONE);
                mTvRecharge.setVisibility(View.VISIBLE);
            }
            setBalanceText();
        });
        mClassifyView.setDescriptor(descriptor);
        mClassifyView.shouldRefresh();
        int costType = getIntent().getIntExtra("costType", 0);
        // The starting tab comes from the costType extra and defaults to the top-up tab.
        mClassifyView.setLabel(costType);
        // All three tabs load their first page at once. The gift tab starts with sort order 0,
        // matching the initial sortType.
        mControl.requestRechargeHistory("");
        mControl.requestPayHistory("", -1);
        mControl.requestGiftCoins("", 0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is requested on every resume, so it is refreshed each time the screen comes
        // back to the front.
        mControl.requestBalance();
    }

    private void showLoading(int type, boolean isSuccessful, boolean hasData, boolean haveMore) {
        TextView tvNoData = mViews.get(type).findViewById(R.id.tv_no_data);
        ListView listView = mViews.get(type).findViewById(R.id.listview);
        FootView footView = mFootViews.get(type);
        LinearLayout progress = mViews.get(type).findViewById(R.id.ll_progress);
        // The first reply for a tab only hides its progress bar; later replies from paging set the
        // footer to success or failure.
        if (progress.getVisibility() == View.VISIBLE) {
            progress.setVisibility(View.GONE);
        } else {
            if (isSuccessful) {
                footView.showSuccess();
            } else {
                footView.showFailed();
            }
        }
        // No-more is shown whenever haveMore is false, on the first load as well.
        if (!haveMore) {
            footView.showNoMore();
        }

        if (hasData) {
            tvNoData.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            // An empty tab shows a message specific to that tab in place of the list.
            listView.setVisibility(View.GONE);
            if (type == TYPE_COST) {
                tvNoData.setText(R.string.cyb_no_cost_record);
            } else if (type == TYPE_GIFT) {
                tvNoData.setText(R.string.zb_no_get_record);
            } else if (type == TYPE_RECHARGE) {
                tvNoData.setText(R.string.cyb_no_recharge_record);
            }
            tvNoData.setVisibility(View.VISIBLE);
        }
    }
}
