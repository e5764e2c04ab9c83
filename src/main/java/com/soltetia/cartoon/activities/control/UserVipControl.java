/*
 * Requests the data for the VIP center page and claims its rewards, reporting each outcome through
 * an abstract loaded/failed callback pair. All four requests share one shape: a non-null result
 * reaches the loaded callback, and a null result, a server error or a transport failure reaches
 * the failed callback with a message that may be empty. The requests share no state, so the page
 * may call them in any order.
 */
package com.soltetia.cartoon.activities.control;

import com.soltetia.cartoon.bean.user.GainGiftCoinEventDayBean;
import com.soltetia.cartoon.bean.user.GainReadingCouponWeekBean;
import com.soltetia.cartoon.bean.user.GetTopicByPayTypeBean;
import com.soltetia.cartoon.bean.user.GetVipCenter;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

/**
 * 会员中心页的数据请求：会员中心信息、会员专题、每日赠币与每周阅读券领取。
 */
public abstract class UserVipControl {

    /**
     * 专题按支付类型取：1 为充值页，2 为会员页。
     */
    private static final int PAY_TYPE_VIP = 2;

    public abstract void onVipCenterLoaded(GetVipCenter result);

    public abstract void onVipCenterFailed(String errorMsg);

    public abstract void onTopicLoaded(GetTopicByPayTypeBean result);

    public abstract void onTopicFailed(String errorMsg);

    public abstract void onGiftResult(GainGiftCoinEventDayBean result);

    public abstract void onGiftFailed(String errorMsg);

    public abstract void onReadCouponResult(GainReadingCouponWeekBean result);

    public abstract void onReadFailed(String errorMsg);

    /**
     * Used by every transport-failure branch; a null exception yields an empty message.
     */
    private static String messageOf(HttpException e) {
        return e == null ? "" : e.getErrorMessage();
    }

    public void requestVipCenter() {
        MHRApiClient.getVipCenter(new MHRCallbackListener<GetVipCenter>() {
            @Override
            public void onSuccess(GetVipCenter result) {
                // A null body counts as a failure with an empty message, so onVipCenterLoaded
                // never receives null.
                if (result == null) {
                    onVipCenterFailed("");
                } else {
                    onVipCenterLoaded(result);
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                onVipCenterFailed(message);
            }

            @Override
            public void onFailure(HttpException e) {
                onVipCenterFailed(messageOf(e));
            }
        });
    }

    public void requestTopics() {
        // Always asks for the VIP-page topics, never the recharge-page ones.
        MHRApiClient.getTopicByPayType(PAY_TYPE_VIP, new MHRCallbackListener<GetTopicByPayTypeBean>() {
            @Override
            public void onSuccess(GetTopicByPayTypeBean result) {
                if (result == null) {
                    onTopicFailed("");
                } else {
                    onTopicLoaded(result);
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                onTopicFailed(message);
            }

            @Override
            public void onFailure(HttpException e) {
                onTopicFailed(messageOf(e));
            }
        });
    }

    /**
     * 领取会员每日赠币
     */
    public void requestGiftCoin() {
        // Claiming the daily coins sends no parameters from the client.
        MHRApiClient.gainGiftCoinEventDay(new MHRCallbackListener<GainGiftCoinEventDayBean>() {
            @Override
            public void onSuccess(GainGiftCoinEventDayBean result) {
                // As with the other requests, a null result becomes a failure with an empty
                // message.
                if (result == null) {
                    onGiftFailed("");
                } else {
                    onGiftResult(result);
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                onGiftFailed(message);
            }

            @Override
            public void onFailure(HttpException e) {
                onGiftFailed(messageOf(e));
            }
        });
    }

    /**
     * 领取会员每周阅读券
     */
    public void requestReadingCoupon(int readingCouponId) {
        // The coupon id is sent as its decimal string; for example, 42 becomes "42".
        MHRApiClient.gainReadingCouponWeek(String.valueOf(readingCouponId), new MHRCallbackListener<GainReadingCouponWeekBean>() {
            @Override
            public void onSuccess(GainReadingCouponWeekBean result) {
                if (result == null) {
                    onReadFailed("");
                } else {
                    onReadCouponResult(result);
                }
            }

            // Server errors pass on only their message; the code is dropped.
            @Override
            public void onCustomException(String code, String message) {
                onReadFailed(message);
            }

            @Override
            public void onFailure(HttpException e) {
                onReadFailed(messageOf(e));
            }
        });
    }
}
