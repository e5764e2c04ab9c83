/*
 * Handles the balance check and purchase for episodes of a short video. A caller first fills
 * videoId and programIds. getAccountBalance then publishes the remaining coins to balanceData, and
 * purchaseProgram submits the ids, sending a text to the inherited message LiveData and the
 * returned status to purchaseResult. enoughToPay and programName are only stored and returned
 * here, for callers to use.
 */
package com.soltetia.cartoon.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.soltetia.cartoon.base.BaseViewModel;
import com.soltetia.cartoon.bean.video.ShortVideoBalanceBean;
import com.soltetia.cartoon.bean.video.ShortVideoPurchaseResultBean;
import com.soltetia.cartoon.common.ext.AppExtKt;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.HttpCallback;

import java.util.List;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShortVideoPayViewModel extends BaseViewModel {
    private final MutableLiveData<ShortVideoBalanceBean> _balanceData = new MutableLiveData<>();
    private final LiveData<ShortVideoBalanceBean> balanceData = AppExtKt.asLiveData(_balanceData);

    private final MutableLiveData<Integer> _purchaseResult = new MutableLiveData<>();
    private final LiveData<Integer> purchaseResult = AppExtKt.asLiveData(_purchaseResult);

    /**
     * Not read anywhere in this class; it is state a caller writes and reads back.
     */
    private boolean enoughToPay;

    @NotNull
    public final LiveData<ShortVideoBalanceBean> getBalanceData() {
        return balanceData;
    }

    @NotNull
    public final LiveData<Integer> getPurchaseResult() {
        return purchaseResult;
    }

    public final boolean getEnoughToPay() {
        return enoughToPay;
    }

    public final void setEnoughToPay(boolean enoughToPay) {
        this.enoughToPay = enoughToPay;
    }

    private int videoId;

    @Nullable
    private String programName;

    @Nullable
    private int[] programIds;

    public final int getVideoId() {
        return videoId;
    }

    public final void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    @Nullable
    public final String getProgramName() {
        return programName;
    }

    public final void setProgramName(@Nullable String programName) {
        this.programName = programName;
    }

    @Nullable
    public final int[] getProgramIds() {
        return programIds;
    }

    public final void setProgramIds(@Nullable int[] programIds) {
        this.programIds = programIds;
    }

    /**
     * 获取账户余额
     */
    public final void getAccountBalance() {
        MHRApiClient.getShortVideoBalance(videoId, new HttpCallback<ShortVideoBalanceBean>(this) {
            @Override
            public void onSuccess(@Nullable final ShortVideoBalanceBean result) {
                // The base onSuccess runs before the result is used; a null result then publishes
                // nothing.
                super.onSuccess(result);
                if (result != null) {
                    // A new bean is built from just the two remaining-coin values and published,
                    // rather than the response object itself.
                    ShortVideoBalanceBean balanceBean =
                            new ShortVideoBalanceBean(result.getRemainingMangaCoin(), result.getRemainingGiftCoin());
                    _balanceData.setValue(balanceBean);
                }
            }
        });
    }

    /**
     * 购买剧集
     */
    public final void purchaseProgram() {
        int[] ids = programIds;
        // Without ids no request is made; an empty array still goes through and sends an empty
        // list.
        if (ids == null) {
            return;
        }
        List<Integer> programIdList = ArraysKt.toList(ids);
        if (programIdList == null) {
            return;
        }
        MHRApiClient.purchaseShortVideo(videoId, programIdList, 0,
                new HttpCallback<ShortVideoPurchaseResultBean>(this) {
                    @Override
                    public void onSuccess(@Nullable final ShortVideoPurchaseResultBean result) {
                        super.onSuccess(result);
                        if (result != null) {
                            // A non-empty server message is shown as is. When it is null or empty,
                            // status 1 yields the success text and any other status the failure
                            // text. The message is set before the status, so its observers are
                            // notified first.
                            getMessageData().setValue(
                                    result.getMessage() == null || result.getMessage().length() == 0
                                            ? (result.getStatus() == 1 ? "购买成功" : "购买失败") : result.getMessage());
                            _purchaseResult.setValue(result.getStatus());
                        }
                    }
                });
    }
}
