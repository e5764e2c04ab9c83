/*
 * Fetches the detail shown for a short video that cannot be accessed. A caller sets videoId first,
 * then calls getInaccessibleData, which sends that id through MHRApiClient and publishes any
 * non-null result to detailData. If setVideoId was never called, the request goes out with the int
 * default 0.
 */
package com.soltetia.cartoon.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.soltetia.cartoon.base.BaseViewModel;
import com.soltetia.cartoon.bean.video.ShortVideoInaccessibleBean;
import com.soltetia.cartoon.common.ext.AppExtKt;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.HttpCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShortVideoInaccessibleViewModel extends BaseViewModel {
    private final MutableLiveData<ShortVideoInaccessibleBean> _detailData = new MutableLiveData<>();
    private final LiveData<ShortVideoInaccessibleBean> detailData = AppExtKt.asLiveData(_detailData);

    @NotNull
    public final LiveData<ShortVideoInaccessibleBean> getDetailData() {
        return detailData;
    }

    private int videoId;

    public final int getVideoId() {
        return videoId;
    }

    public final void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    /**
     * 获取不可访问时的详情数据
     */
    public final void getInaccessibleData() {
        MHRApiClient.getShortVideoHideDetail(videoId, new HttpCallback<ShortVideoInaccessibleBean>(this) {
            @Override
            public void onSuccess(@Nullable final ShortVideoInaccessibleBean result) {
                // A null result is dropped, leaving detailData at its last value, so observers are
                // not told that the request returned nothing.
                if (result != null) {
                    _detailData.setValue(result);
                }
            }
        });
    }
}
