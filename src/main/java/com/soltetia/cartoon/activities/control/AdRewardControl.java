/*
 * Posts a completed rewarded-ad view to the server and reports the outcome through two pairs of
 * overridable hooks that do nothing by default. Every response calls one hook from each pair in
 * turn, so a subclass that overrides either pair sees every outcome.
 */
package com.soltetia.cartoon.activities.control;

import com.soltetia.cartoon.bean.ad.GainIncentiveVideoAdRewardBean;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;

/**
 * 激励视频看完后向服务端领取奖励。两种回调各有页面使用：
 * onGainSuccess/onGainFailure（网页激励）与 onGainResult/onGainFailed（激励视频）；子类按需覆写。
 */
public abstract class AdRewardControl {

    public void onGainSuccess(GainIncentiveVideoAdRewardBean resultObject, int adPageType) {
    }

    public void onGainFailure(String errorCode) {
    }

    /**
     * bean 可能为 null（服务端未返回内容），由页面按失败处理。
     */
    public void onGainResult(GainIncentiveVideoAdRewardBean bean, int adPageType) {
    }

    public void onGainFailed(String errorMessage) {
    }

    /**
     * 网页激励：adId 为落地页地址，reqId 为本次请求的标识。
     */
    public void gainIncentiveVideoAdReward(int adPageType, int adVendorId, String adId, int mangaId, int mangaSectionId,
                                           long clickTime, long showTime, String reqId) {
        // Forwards the arguments unchanged; reqId is sent as the adKey field.
        requestGainReward(adPageType, adVendorId, adId, mangaId, mangaSectionId, clickTime, showTime, reqId);
    }

    /**
     * adKey 为一次观看的唯一标识，失败重试时沿用同一个，服务端据此避免重复发放。
     */
    public void requestGainReward(final int adPageType, int adVendorId, String adId, int mangaId, int mangaSectionId,
                                  long clickTime, long showTime, String adKey) {
        AjaxParams params = new AjaxParams();
        params.putJson("adPageType", adPageType);
        params.putJson("adVendorId", adVendorId);
        // A null adId or adKey is sent as an empty string, so the request body always holds every
        // field.
        params.putJson("adId", adId == null ? "" : adId);
        params.putJson("mangaId", mangaId);
        params.putJson("mangaSectionId", mangaSectionId);
        params.putJson("clickTime", clickTime);
        params.putJson("showTime", showTime);
        params.putJson("adKey", adKey == null ? "" : adKey);
        MHRApiClient.gainIncentiveVideoAdReward(params, new MHRCallbackListener<GainIncentiveVideoAdRewardBean>() {
            @Override
            public void onSuccess(GainIncentiveVideoAdRewardBean bean) {
                // onGainResult receives every successful response, null included, before the other
                // pair is called: a non-null bean goes to onGainSuccess, and a null one goes to
                // onGainFailure with an empty code.
                onGainResult(bean, adPageType);
                if (bean != null) {
                    onGainSuccess(bean, adPageType);
                } else {
                    onGainFailure("");
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                // A server-side error sends its message to onGainFailed and its code to
                // onGainFailure.
                onGainFailed(message);
                onGainFailure(code);
            }

            @Override
            public void onFailure(HttpException e) {
                // A transport failure sends the exception's message, and its numeric error code as
                // a string, or empty strings when the exception is null.
                onGainFailed(e == null ? "" : e.getErrorMessage());
                onGainFailure(e == null ? "" : String.valueOf(e.getErrorCode()));
            }
        });
    }
}
