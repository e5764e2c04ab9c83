/*
 * Fetches the lists for the cost-history screen and the wallet balance, and hands each result to
 * an abstract callback that the page implements. The three list requests share one pattern: a
 * non-null bean goes to the success callback, while a null bean, a server error or a transport
 * failure goes to the failure callback with a message that may be empty. Each list call takes a
 * start cursor and always asks for PAGE_SIZE rows.
 */
package com.soltetia.cartoon.activities.control;

import com.soltetia.cartoon.bean.GetBalanceBean;
import com.soltetia.cartoon.bean.GetGiftCoinsBean;
import com.soltetia.cartoon.bean.user.GetPayHistoryBean;
import com.soltetia.cartoon.bean.GetRechargeHistoryBean;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

/**
 * 消费记录页的数据请求：充值记录、消费记录、赠币记录与余额。结果通过抽象回调交给页面。
 */
public abstract class CostHistoryControl {

    /**
     * 每页条数。页面用“条数是否为整页”判断是否还有更多。
     */
    public static final int PAGE_SIZE = 20;

    /**
     * sortType is passed back unchanged, so the page can tell which gift-coin list a result
     * belongs to when several are loading.
     */
    public abstract void onGiftCoinsSuccess(GetGiftCoinsBean getGiftCoinsBean, int sortType);

    public abstract void onGiftCoinsFailure(String error, int sortType);

    public abstract void onRechargeHistorySuccess(GetRechargeHistoryBean getRechargeHistoryBean);

    public abstract void onRechargeHistoryFailure(String error);

    public abstract void onPayHistorySuccess(GetPayHistoryBean getPayHistoryBean);

    public abstract void onPayHistoryFailure(String error);

    public abstract void onBalanceSuccess(GetBalanceBean getBalanceBean);

    /**
     * 赠币记录；start 为上一页最后一条的 id，首页传空串。
     */
    public void requestGiftCoins(String start, int dataType, final int sortType) {
        // sortType is final so the callbacks can hand it back; dataType only goes into the
        // request.
        MHRApiClient.getGiftCoins(start, PAGE_SIZE, dataType, sortType, new MHRCallbackListener<GetGiftCoinsBean>() {
            @Override
            public void onSuccess(GetGiftCoinsBean bean) {
                // A null bean counts as a failure with an empty message, so the page never
                // receives a null success.
                if (bean == null) {
                    onGiftCoinsFailure("", sortType);
                } else {
                    onGiftCoinsSuccess(bean, sortType);
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                onGiftCoinsFailure(message, sortType);
            }

            @Override
            public void onFailure(HttpException e) {
                // A null exception yields an empty message instead of throwing.
                onGiftCoinsFailure(e == null ? "" : e.getErrorMessage(), sortType);
            }
        });
    }

    /**
     * 消费记录；type 不大于 0 时不按类型过滤。
     */
    public void requestPayHistory(String start, int type) {
        // The same page size applies here; e.g. a reply with 20 rows leaves more to load, while 13
        // rows means the list has ended.
        MHRApiClient.getPayHistory(start, PAGE_SIZE, type, new MHRCallbackListener<GetPayHistoryBean>() {
            @Override
            public void onSuccess(GetPayHistoryBean bean) {
                if (bean == null) {
                    onPayHistoryFailure("");
                } else {
                    onPayHistorySuccess(bean);
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                onPayHistoryFailure(message);
            }

            @Override
            public void onFailure(HttpException e) {
                onPayHistoryFailure(e == null ? "" : e.getErrorMessage());
            }
        });
    }

    public void requestRechargeHistory(String start) {
        // Recharge history has no type or sort filter, only the cursor and the page size.
        MHRApiClient.getRechargeHistory(start, PAGE_SIZE, new MHRCallbackListener<GetRechargeHistoryBean>() {
            @Override
            public void onSuccess(GetRechargeHistoryBean bean) {
                if (bean == null) {
                    onRechargeHistoryFailure("");
                } else {
                    onRechargeHistorySuccess(bean);
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                onRechargeHistoryFailure(message);
            }

            @Override
            public void onFailure(HttpException e) {
                onRechargeHistoryFailure(e == null ? "" : e.getErrorMessage());
            }
        });
    }

    /**
     * 余额请求失败时不回调，页面保留原有显示。
     */
    public void requestBalance() {
        MHRApiClient.getWalletBalance(new MHRCallbackListener<GetBalanceBean>() {
            @Override
            public void onSuccess(GetBalanceBean bean) {
                // A null balance is dropped, so onBalanceSuccess always receives a bean.
                if (bean != null) {
                    onBalanceSuccess(bean);
                }
            }
        });
    }
}
