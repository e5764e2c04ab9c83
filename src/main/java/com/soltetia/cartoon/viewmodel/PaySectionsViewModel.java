/*
 * Holds the state for buying chapters of one manga and for querying a chapter's status. The caller
 * sets mangaId, chapterIds and nextWordPay through the setters, then calls paySections, and the
 * purchase result arrives on payResultData. getChapterStatus queries one chapter using the coupon
 * choice saved in preferences and publishes the reply on chapterStatusData. modifyMangaAutoPayed
 * sends the auto-pay value for the current mangaId and only logs the reply. paySections and
 * modifyMangaAutoPayed read the fields when they are called, so the setters must run first.
 */
package com.soltetia.cartoon.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.soltetia.cartoon.base.BaseViewModel;
import com.soltetia.cartoon.bean.ChapterStatusBean;
import com.soltetia.cartoon.bean.ModifyMangaAutoPayedBean;
import com.soltetia.cartoon.bean.PurchaseChapterBean;
import com.soltetia.cartoon.common.ext.AppExtKt;
import com.soltetia.cartoon.common.ext.LogExtKt;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.HttpCallback;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaySectionsViewModel extends BaseViewModel {
    
    @Nullable
    private ArrayList<Integer> chapterIds;
    /**
     * mangaId and nextWordPay stay 0 until their setters are called.
     */
    private int mangaId;
    private int nextWordPay;
    /**
     * No setter exists for downloadPay, so it keeps its default of 0, and paySections always sends
     * 0 for it.
     */
    private int downloadPay;
    
    @NotNull
    private final MutableLiveData<PurchaseChapterBean> _payResultData = new MutableLiveData<>();
    @NotNull
    private final LiveData<PurchaseChapterBean> payResultData = AppExtKt.asLiveData(_payResultData);
    
    @NotNull
    private final MutableLiveData<ChapterStatusBean> _chapterStatusData = new MutableLiveData<>();
    @NotNull
    private final LiveData<ChapterStatusBean> chapterStatusData = AppExtKt.asLiveData(_chapterStatusData);
    
    public final void getChapterStatus(int mangaId, int chapterId) {
        // When no coupon has been saved under pay_selectUseCoupon, -1 is sent; the method's own
        // mangaId argument is used here, not the field.
        int couponId = SharedPreferencesController.getIntWithDefault("pay_selectUseCoupon", -1);
        MHRApiClient.getMangaChapterStatus(mangaId, chapterId, 0, 0, couponId, new HttpCallback<ChapterStatusBean>(this, true, null) {
            @Override
            public void onSuccess(ChapterStatusBean chapterStatusBean) {
                _chapterStatusData.setValue(chapterStatusBean);
            }
        });
    }
    
    public final void modifyMangaAutoPayed(int autoPayed) {
        // The manga id comes from the field, so with setMangaId never called it is 0. The reply is
        // only logged, with its status or null, and nothing is published.
        MHRApiClient.modifyMangaAutoPayed(mangaId, autoPayed, null, new MHRCallbackListener<ModifyMangaAutoPayedBean>() {
            @Override
            public void onSuccess(@Nullable ModifyMangaAutoPayedBean bean) {
                LogExtKt.logDebug("modifyMangaAutoPayed result: " + (bean == null ? null : bean.getStatus()), LogExtKt.TAG);
            }
        });
    }
    
    public final void paySections(int payType, int couponId) {
        // chapterIds is passed as-is and is null if setChapterIds was never called.
        MHRApiClient.purchaseMangaChapterList(mangaId, chapterIds, payType, nextWordPay, downloadPay, couponId, new HttpCallback<PurchaseChapterBean>(this, true, null) {
            @Override
            public void onSuccess(PurchaseChapterBean bean) {
                // This is the only callback in the class that runs the superclass onSuccess, and
                // it does so before publishing the result.
                super.onSuccess(bean);
                
                _payResultData.setValue(bean);
            }
        });
    }
    
    @Nullable
    public final ArrayList<Integer> getChapterIds() {
        return chapterIds;
    }
    
    public final void setChapterIds(@Nullable ArrayList<Integer> chapterIds) {
        this.chapterIds = chapterIds;
    }
    
    public final int getMangaId() {
        return mangaId;
    }
    
    public final void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }
    
    public final int getNextWordPay() {
        return nextWordPay;
    }
    
    public final void setNextWordPay(int nextWordPay) {
        this.nextWordPay = nextWordPay;
    }
    
    @NotNull
    public final LiveData<PurchaseChapterBean> getPayResultData() {
        return payResultData;
    }
    
    @NotNull
    public final LiveData<ChapterStatusBean> getChapterStatusData() {
        return chapterStatusData;
    }
    
}
