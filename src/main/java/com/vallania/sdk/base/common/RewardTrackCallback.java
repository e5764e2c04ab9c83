/*
 * Turns the result of a reward tracking request into a track_reward event that carries the success
 * flag and the URL, tied to the ad flow context passed in.
 */
package com.vallania.sdk.base.common;

import com.vallania.sdk.base.common.model.api.TrackingResponse;
import com.vallania.sdk.flow.api.ApiResultCallback;
import com.vallania.sdk.flow.context.AdFlowContext;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.Tracker;

/**
 * 奖励追踪回调处理器
 * 处理奖励追踪接口的返回结果
 */
public final class RewardTrackCallback implements ApiResultCallback {
    public final AdFlowContext context;

    public RewardTrackCallback(AdFlowContext context) {
        this.context = context;
    }

    @Override
    public final void onResult(Object result) {
        boolean success = false;
        String url = "";

        // If the cast or a field read fails, for example because result is null, the exception is
        // ignored and the event reports success false with an empty URL.
        try {
            TrackingResponse response = (TrackingResponse) result;
            success = response.success;
            url = response.url;
        } catch (Exception ignored) {
        }

        Tracker.getInstance().track(new TrackEvent("track_reward", context)
                .addParam("tracking_status", Boolean.valueOf(success))
                .addParam("track_url", url));
    }
}
