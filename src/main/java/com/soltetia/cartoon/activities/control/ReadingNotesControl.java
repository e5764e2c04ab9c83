/*
 * Loads the three coupon lists of the reading-coupon history page and passes each result to an
 * abstract callback, with one loaded and one error callback per list. Each loader turns a null
 * bean, a server error or a transport failure into its error callback, carrying the server
 * message, the exception message, or an empty string. The available and expired lists page by page
 * number plus a version string, while the used list pages by a start string.
 */
package com.soltetia.cartoon.activities.control;

import com.soltetia.cartoon.bean.user.GetExpiredReadingCouponsBean;
import com.soltetia.cartoon.bean.user.GetReadingCouponsBean;
import com.soltetia.cartoon.bean.user.GetUseReadingCouponBean;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

/**
 * 阅读券记录页的数据请求：可用、已使用、已过期三个列表，每页 10 条。
 */
public abstract class ReadingNotesControl {

    /**
     * All three lists request 10 rows per call.
     */
    private static final int PAGE_SIZE = 10;

    public abstract void onReadingLoaded(GetReadingCouponsBean getReadingCouponsBean);

    public abstract void onReadingError(String errMsg);

    public abstract void onUseLoaded(GetUseReadingCouponBean getUseReadingCouponBean);

    public abstract void onUseError(String errMsg);

    public abstract void onExpiredLoaded(GetExpiredReadingCouponsBean getExpiredReadingCouponsBean);

    public abstract void onExpiredError(String errMsg);

    /**
     * Shared by every transport-failure branch, so a null exception gives an empty message instead
     * of throwing.
     */
    private static String messageOf(HttpException e) {
        return e == null ? "" : e.getErrorMessage();
    }

    /**
     * 可用阅读券，按页码分页；version 取上一次返回的版本号，首次传空串。
     */
    public void loadReadingCoupons(int page, String version) {
        MHRApiClient.getReadingCoupons(page, PAGE_SIZE, version, new MHRCallbackListener<GetReadingCouponsBean>() {
            @Override
            public void onSuccess(GetReadingCouponsBean bean) {
                // A null bean is treated as an error with no message, so onReadingLoaded never
                // receives null.
                if (bean == null) {
                    onReadingError("");
                } else {
                    onReadingLoaded(bean);
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                onReadingError(message);
            }

            @Override
            public void onFailure(HttpException e) {
                onReadingError(messageOf(e));
            }
        });
    }

    /**
     * 已使用的阅读券，按条数偏移分页。
     */
    public void loadUsedCoupons(String start) {
        // Unlike the other two lists, this request sends no page number and no version.
        MHRApiClient.getReadingCouponConsumeHistory(start, PAGE_SIZE, new MHRCallbackListener<GetUseReadingCouponBean>() {
            @Override
            public void onSuccess(GetUseReadingCouponBean bean) {
                if (bean == null) {
                    onUseError("");
                } else {
                    onUseLoaded(bean);
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                onUseError(message);
            }

            @Override
            public void onFailure(HttpException e) {
                onUseError(messageOf(e));
            }
        });
    }

    /**
     * Expired coupons page the same way as available ones: a page number plus the version string
     * from the previous reply, or an empty string the first time.
     */
    public void loadExpiredCoupons(int page, String version) {
        MHRApiClient.getExpiredReadingCoupons(page, PAGE_SIZE, version, new MHRCallbackListener<GetExpiredReadingCouponsBean>() {
            @Override
            public void onSuccess(GetExpiredReadingCouponsBean bean) {
                // Same null handling as the other lists: an error with an empty message instead of
                // a null result.
                if (bean == null) {
                    onExpiredError("");
                } else {
                    onExpiredLoaded(bean);
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                onExpiredError(message);
            }

            @Override
            public void onFailure(HttpException e) {
                onExpiredError(messageOf(e));
            }
        });
    }
}
