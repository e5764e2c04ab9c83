/*
 * Shows the wallet: a list of balance rows and history rows, with balances fetched again each time
 * the screen resumes. createData builds the fixed rows, each keyed by the string resource id
 * stored as points. initListener routes a row click by that same key to recharge, gift or spending
 * history, reading codes, paid items, rewards or auto-pay. getBalance loads the saved balance for
 * the current user, stores the server result, and writes coin and coupon figures into the matching
 * rows. The recharge source from the intent is passed on to the recharge and history screens.
 */
package com.soltetia.cartoon.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.user.CostHistoryActivity;
import com.soltetia.cartoon.activities.user.HadPayActivity;
import com.soltetia.cartoon.adapter.user.WalletAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetBalanceBean;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.entity.user.WalletMultiEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.UserInfoController;

import java.util.ArrayList;

public class SelfWalletActivity extends BaseActivity {

    /**
     * Created in initView and used by initListener and getBalance, so initView must run before
     * either.
     */
    private WalletAdapter mAdapter;
    /**
     * Read from the INT_RECHARGE_SOURCE extra, 0 when absent.
     */
    private int rechargeSource;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_wallet;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        rechargeSource = getIntent().getIntExtra("INT_RECHARGE_SOURCE", 0);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_left).setOnClickListener(view -> onBackPressed());
        // Registers the recharge button inside rows so its clicks reach the child-click listener
        // below, separately from whole-row clicks.
        mAdapter.addChildClickViewIds(R.id.tv_go_recharge);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_go_recharge) {
                // Source 3 passes 4 as the third argument and every other source passes 0; for
                // example, source 1 gives (this, 1, 0).
                RechargeController.startRecharge(this, rechargeSource, rechargeSource == 3 ? 4 : 0);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows are matched by points; a row with no matching branch, such as a section header,
            // does nothing on click.
            WalletMultiEntity walletMultiEntity = (WalletMultiEntity) adapter.getItem(position);
            if (walletMultiEntity.getPoints() == R.string.str_cost_top_up_coins) {//充值历史
                // CostHistoryActivity gets 0 for top-up coins, 2 for gift coins and 1 for spending
                // history.
                CostHistoryActivity.intoActivity(this, 0, rechargeSource);
            } else if (walletMultiEntity.getPoints() == R.string.str_cost_gift_coins) {
                CostHistoryActivity.intoActivity(this, 2, rechargeSource);
            } else if (walletMultiEntity.getPoints() == R.string.str_cost_read_coins) {//阅读券兑换
                startActivity(new Intent(this, ReadCodeActivity.class));
            } else if (walletMultiEntity.getPoints() == R.string.str_cost_history_cost) {
                CostHistoryActivity.intoActivity(this, 1, rechargeSource);
            } else if (walletMultiEntity.getPoints() == R.string.str_title_had_pay) {
                HadPayActivity.intoActivity(this);
            } else if (walletMultiEntity.getPoints() == R.string.str_title_my_reward) {
                startActivity(new Intent(this, MyRewardActivity.class));
            } else if (walletMultiEntity.getPoints() == R.string.str_auto_pay) {
                startActivity(new Intent(this, AutoPayActivity.class));
            }
        });
    }

    @Override
    protected void initView() {
        // The title bar and the title gap use the same themed color, so both show one background.
        int backgroundColor = ContextCompat.getColor(this, R.color.color_ffffff_333333);
        findViewById(R.id.rl_includeTitle).setBackgroundColor(backgroundColor);
        findViewById(R.id.rl_title_gap).setBackgroundColor(backgroundColor);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.str_self_wallet2);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new WalletAdapter();
        recyclerView.setAdapter(mAdapter);
        // The list is set once here; getBalance later edits these same row objects in place.
        mAdapter.setList(createData());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so balances are fetched again after returning from a recharge or
        // code screen.
        getBalance();
    }

    /**
     * Builds two sections: three rows with icons after the first header, and three or four rows
     * after the history header. The fourth argument (points) is the key used by clicks and balance
     * updates, so each value must stay unique in the list.
     */
    private ArrayList<WalletMultiEntity> createData() {
        ArrayList<WalletMultiEntity> list = new ArrayList<>();
        list.add(new WalletMultiEntity(0, 0, 0, R.string.wallet_header_title, 0, false));
        list.add(new WalletMultiEntity(1, R.drawable.icon_wallet_cyb, 0, R.string.str_cost_top_up_coins, R.string.wallet_title_cyb, true));
        list.add(new WalletMultiEntity(1, R.drawable.icon_wallet_zb, 0, R.string.str_cost_gift_coins, R.string.wallet_title_zb, false));
        list.add(new WalletMultiEntity(1, R.drawable.icon_wallet_coupon, 0, R.string.str_cost_read_coins, R.string.wallet_title_coupon, false));

        list.add(new WalletMultiEntity(0, 0, 0, R.string.wallet_history_title, 0, false));
        list.add(new WalletMultiEntity(2, 0, 0, R.string.str_cost_history_cost, R.string.wallet_trade_history_desc, false));
        list.add(new WalletMultiEntity(2, 0, 0, R.string.str_title_had_pay, R.string.wallet_history_payed, false));
        list.add(new WalletMultiEntity(2, 0, 0, R.string.str_auto_pay, R.string.wallet_history_autopay, false));
        // The reward row is appended last and only when the global config enables it; without that
        // row, its click branch is never reached.
        if (isEnableReward()) {
            list.add(new WalletMultiEntity(2, 0, 0, R.string.str_title_my_reward, R.string.wallet_history_reward, false));
        }
        return list;
    }

    /**
     * A missing config or pay config means no reward. Only a value of exactly 1 enables it, so 0
     * and 2 both disable it.
     */
    private boolean isEnableReward() {
        GlobalConfigBean globalConfigBean = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
        return globalConfigBean != null && globalConfigBean.getMangaPayConfig() != null &&
                globalConfigBean.getMangaPayConfig().getEnableReward() == 1;
    }

    private void getBalance() {
        MHRApiClient.getBalanceIncludingCoupon(new MHRCallbackListener<GetBalanceBean>() {

            @Override
            public GetBalanceBean onAsyncPreRequest() {
                // Returns the balance saved for the current user id before the network call.
                return SaveObjectController.getBalance(UserInfoController.getUserId());
            }

            @Override
            public void onAsyncPreSuccess(GetBalanceBean getBalanceBean) {
                // Saves the server result under the current user id, so the next onAsyncPreRequest
                // returns it.
                SaveObjectController.saveBalance(getBalanceBean, UserInfoController.getUserId());
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(GetBalanceBean model) {
                // Skips the update when there is no result, the activity is finishing, or the
                // adapter is missing.
                if (model != null && !SelfWalletActivity.this.isFinishing() && mAdapter != null) {
                    for (WalletMultiEntity walletMultiEntity : mAdapter.getData()) {
                        // Only rows whose getBalance() returns 1 are updated, and the points key
                        // then picks the top-up coins, gift coins or available coupon count.
                        if (walletMultiEntity.getBalance() == 1) {
                            if (walletMultiEntity.getPoints() == R.string.str_cost_top_up_coins) {
                                walletMultiEntity.setRate(model.getMangaCoinBalance());
                            } else if (walletMultiEntity.getPoints() == R.string.str_cost_gift_coins) {
                                walletMultiEntity.setRate(model.getGiftCoinBalance());
                            } else if (walletMultiEntity.getPoints() == R.string.str_cost_read_coins) {
                                walletMultiEntity.setRate(model.getAvailableCouponCount());
                            }
                        }
                    }
                    // Refreshes the whole list once after the loop, because the rows were edited
                    // in place rather than replaced.
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
    }
}
