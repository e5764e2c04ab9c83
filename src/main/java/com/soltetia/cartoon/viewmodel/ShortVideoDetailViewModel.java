/*
 * Backs a short-video player that pages through the programs of one video. getProgramsData loads
 * the program list for videoId and programId, wraps each program in a type-0 pager entity,
 * publishes the list and records which program should play first. findProgramPosition maps a
 * program id to its index in that list, and playProgramById publishes the index for the pager.
 * After a purchase, getProgramDataAfterPurchase publishes the bought program on
 * purchasedProgramData until clearPurchaseData resets it. loadPlayOverRecommend fetches a type-1
 * recommendation entity once; each new program list clears it so it can load again.
 */
package com.soltetia.cartoon.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.soltetia.cartoon.base.BaseViewModel;
import com.soltetia.cartoon.bean.video.ShortVideoBookmarkRecommendBean;
import com.soltetia.cartoon.bean.video.ShortVideoItemBean;
import com.soltetia.cartoon.bean.video.ShortVideoProgramBean;
import com.soltetia.cartoon.bean.video.ShortVideoProgramResultBean;
import com.soltetia.cartoon.common.ext.AppExtKt;
import com.soltetia.cartoon.entity.video.ShortVideoPagerItemEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShortVideoDetailViewModel extends BaseViewModel {
    
    /**
     * programId and videoId default to 0 and are read by the requests when they are made, so their
     * setters must run before getProgramsData, getProgramDataAfterPurchase or
     * loadPlayOverRecommend.
     */
    private int programId;
    
    private int videoId;
    
    /**
     * 首次需要播放的节目id
     */
    private int firstToPlayProgramId;
    
    private int purchasePosition;
    
    @Nullable
    private ShortVideoItemBean videoData;
    /**
     * 待购买的节目
     */
    @Nullable
    private ShortVideoProgramBean pendingPurchaseProgram;
    
    @NotNull
    private final MutableLiveData<Integer> _selectProgramPosition = new MutableLiveData<>();
    @NotNull
    private final LiveData<Integer> selectProgramPosition = AppExtKt.asLiveData(_selectProgramPosition);
    
    @NotNull
    private final MutableLiveData<List<ShortVideoPagerItemEntity>> _listData = new MutableLiveData<>();
    @NotNull
    private final LiveData<List<ShortVideoPagerItemEntity>> listData = AppExtKt.asLiveData(_listData);
    
    @NotNull
    private final MutableLiveData<ShortVideoPagerItemEntity> _recommendData = new MutableLiveData<>();
    @NotNull
    private final LiveData<ShortVideoPagerItemEntity> recommendData = AppExtKt.asLiveData(_recommendData);
    
    @NotNull
    private final MutableLiveData<ShortVideoPagerItemEntity> _purchasedProgramData = new MutableLiveData<>();
    @NotNull
    private final LiveData<ShortVideoPagerItemEntity> purchasedProgramData = AppExtKt.asLiveData(_purchasedProgramData);
    
    @NotNull
    private final MutableLiveData<Boolean> _showTitleLayoutFlag = new MutableLiveData<>();
    @NotNull
    private final LiveData<Boolean> showTitleLayoutFlag = AppExtKt.asLiveData(_showTitleLayoutFlag);
    
    public final void getProgramsData() {
        MHRApiClient.getShortVideoProgramDetail(videoId, programId, 0, new HttpCallback<ShortVideoProgramResultBean>(this, true, null) {
            @Override
            public void onSuccess(ShortVideoProgramResultBean bean) {
                // videoData is replaced on every success, and becomes null when the body is null.
                setVideoData(bean == null ? null : bean.getVideo());
                final ArrayList<ShortVideoPagerItemEntity> list = new ArrayList<>();
                
                if (bean != null) {
                    List<ShortVideoProgramBean> programs = bean.getPrograms();
                    if (programs != null) {
                        for (ShortVideoProgramBean program : programs) {
                            // Each program becomes a type-0 entity with no recommendation list. A
                            // null body or a null program list gives an empty list, and that empty
                            // list is still published.
                            list.add(new ShortVideoPagerItemEntity(0, program, null));
                        }
                    }
                }
                
                // Only a zero value is filled, from the server's current program, so the first
                // load wins. For example, a first reply with current id 12 stores 12, and a later
                // reply with 15 keeps 12 unless the field was reset to 0.
                if (getFirstToPlayProgramId() == 0) {
                    setFirstToPlayProgramId(bean == null ? 0 : bean.getCurrentProgramId());
                }
                // Clearing the recommendation before the new list goes out lets
                // loadPlayOverRecommend fetch again for this list.
                _recommendData.setValue(null);
                _listData.setValue(list);
            }
        });
    }
    
    // 查找位置
    public final int findProgramPosition(int programId) {
        // Id 0 maps straight to position 0. Otherwise the result is 0 if no list has been
        // published yet, the index of the first matching entity, or -1 if none matches. Entities
        // without a program bean still count toward the index. For example, ids [5, 8, 9] with 8
        // gives 1, and with 7 gives -1.
        if (programId == 0) {
            return 0;
        }
        
        List<ShortVideoPagerItemEntity> data = _listData.getValue();
        if (data == null) {
            return 0;
        } else {
            int pos = 0;
            for (ShortVideoPagerItemEntity entity : data) {
                ShortVideoProgramBean model = entity.getProgramBean();
                if (model != null && model.getProgramId() == programId) {
                    return pos;
                } else {
                    pos++;
                }
            }
        }
        
        return -1;
    }
    
    public final void getProgramDataAfterPurchase(int purchaseProgramId) {
        MHRApiClient.getShortVideoProgramDetail(videoId, purchaseProgramId, 1, new HttpCallback<ShortVideoProgramResultBean>(this, true, null) {
            @Override
            public void onSuccess(ShortVideoProgramResultBean bean) {
                // 购买成功后去服务器匹配数据
                setVideoData(bean == null ? null : bean.getVideo());
                
                if (bean != null) {
                    List<ShortVideoProgramBean> programs = bean.getPrograms();
                    if (programs != null) {
                        // Only the first program in the reply is published, as a type-0 entity. An
                        // empty or missing list publishes nothing and leaves purchasedProgramData
                        // as it was.
                        ShortVideoProgramBean program = CollectionsKt.firstOrNull(programs);
                        if (program != null) {
                            _purchasedProgramData.setValue(new ShortVideoPagerItemEntity(0, program, null));
                        }
                        
                    }
                }
            }
        });
    }
    
    public final void playProgramById(int programId) {
        int position = findProgramPosition(programId);
        // postValue may be called from any thread and delivers on the main thread later; if
        // several posts come before delivery, only the last is seen. The value can be -1 when the
        // id is not in the list.
        _selectProgramPosition.postValue(position);
    }
    
    /**
     * 加载推荐视频，已有数据时不再加载
     */
    public final void loadPlayOverRecommend() {
        // The value blocks refetching only until getProgramsData sets it back to null.
        if (_recommendData.getValue() != null) {
            return;
        }
        
        MHRApiClient.getPlayOverRecommend(videoId, new HttpCallback<ShortVideoBookmarkRecommendBean>(this, false, null) {
            @Override
            public void onSuccess(ShortVideoBookmarkRecommendBean bean) {
                // A null body still publishes a type-1 entity with a null video list, and that
                // non-null entity also blocks later loads.
                ShortVideoPagerItemEntity entity = new ShortVideoPagerItemEntity(1, null, bean == null ? null : bean.getVideos());
                _recommendData.setValue(entity);
            }
        });
    }
    
    public final void clearPurchaseData() {
        // Dropping the entity means observers no longer hold the last purchase, and the next
        // purchase publishes a fresh one.
        _purchasedProgramData.setValue(null);
    }
    
    public final void showTitleLayout(boolean isShow) {
        _showTitleLayoutFlag.setValue(isShow);
    }
    
    public final int getProgramId() {
        return programId;
    }
    
    public final void setProgramId(int programId) {
        this.programId = programId;
    }
    
    public final int getVideoId() {
        return videoId;
    }
    
    public final void setVideoId(int videoId) {
        this.videoId = videoId;
    }
    
    public final int getPurchasePosition() {
        return purchasePosition;
    }
    
    public final void setPurchasePosition(int purchasePosition) {
        this.purchasePosition = purchasePosition;
    }
    
    @Nullable
    public final ShortVideoProgramBean getPendingPurchaseProgram() {
        return pendingPurchaseProgram;
    }
    
    public final void setPendingPurchaseProgram(@Nullable ShortVideoProgramBean pendingPurchaseProgram) {
        this.pendingPurchaseProgram = pendingPurchaseProgram;
    }
    
    public final int getFirstToPlayProgramId() {
        return firstToPlayProgramId;
    }
    
    public final void setFirstToPlayProgramId(int firstToPlayProgramId) {
        this.firstToPlayProgramId = firstToPlayProgramId;
    }
    
    @Nullable
    public final ShortVideoItemBean getVideoData() {
        return videoData;
    }
    
    public final void setVideoData(@Nullable ShortVideoItemBean videoData) {
        this.videoData = videoData;
    }
    
    @NotNull
    public final LiveData<Integer> getSelectProgramPosition() {
        return selectProgramPosition;
    }
    
    @NotNull
    public final LiveData<List<ShortVideoPagerItemEntity>> getListData() {
        return listData;
    }
    
    @NotNull
    public final LiveData<ShortVideoPagerItemEntity> getRecommendData() {
        return recommendData;
    }
    
    @NotNull
    public final LiveData<ShortVideoPagerItemEntity> getPurchasedProgramData() {
        return purchasedProgramData;
    }
    
    @NotNull
    public final LiveData<Boolean> getShowTitleLayoutFlag() {
        return showTitleLayoutFlag;
    }
    
}
