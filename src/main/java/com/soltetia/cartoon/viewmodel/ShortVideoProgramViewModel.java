/*
 * Loads the episode groups of a short video and works out which group holds the episode now
 * playing. getPrograms fetches the groups for videoId and publishes them to groupListData. It then
 * starts a separate thread running byPosTask, which compares against VideoPlayManager.instance and
 * posts the matching group index to currentGroupIndex. The group list therefore reaches observers
 * before the index. programCount and videoIsOver are only stored here for callers.
 */
package com.soltetia.cartoon.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.soltetia.cartoon.base.BaseViewModel;
import com.soltetia.cartoon.bean.video.ShortVideoProgramBean;
import com.soltetia.cartoon.bean.video.ShortVideoProgramGroupBean;
import com.soltetia.cartoon.bean.video.ShortVideoProgramsResultBean;
import com.soltetia.cartoon.common.ext.AppExtKt;
import com.soltetia.cartoon.common.manager.VideoPlayManager;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.HttpCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.concurrent.ThreadsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShortVideoProgramViewModel extends BaseViewModel {
    private final MutableLiveData<List<ShortVideoProgramGroupBean>> _groupListData = new MutableLiveData<>();
    private final LiveData<List<ShortVideoProgramGroupBean>> groupListData = AppExtKt.asLiveData(_groupListData);

    private final MutableLiveData<Integer> _currentGroupIndex = new MutableLiveData<>();
    private final LiveData<Integer> currentGroupIndex = AppExtKt.asLiveData(_currentGroupIndex);

    private int videoId;
    private int programCount;
    private int videoIsOver;

    @NotNull
    public final LiveData<List<ShortVideoProgramGroupBean>> getGroupListData() {
        return groupListData;
    }

    @NotNull
    public final LiveData<Integer> getCurrentGroupIndex() {
        return currentGroupIndex;
    }

    public final int getVideoId() {
        return videoId;
    }

    public final void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public final int getProgramCount() {
        return programCount;
    }

    public final void setProgramCount(int programCount) {
        this.programCount = programCount;
    }

    public final int getVideoIsOver() {
        return videoIsOver;
    }

    public final void setVideoIsOver(int videoIsOver) {
        this.videoIsOver = videoIsOver;
    }

    /**
     * 获取剧集列表
     */
    public final void getPrograms() {
        MHRApiClient.getShortVideoPrograms(videoId, new HttpCallback<ShortVideoProgramsResultBean>(this) {
            @Override
            public void onSuccess(@Nullable final ShortVideoProgramsResultBean result) {
                // A null result or a null group list stops here, so neither LiveData is touched.
                if (result == null) {
                    return;
                }
                List<ShortVideoProgramGroupBean> programGroups = result.getProgramGroups();
                if (programGroups == null) {
                    return;
                }
                _groupListData.setValue(programGroups);
                // 在子线程中查找当前播放剧集所在的分组
                ThreadsKt.thread(true, false, null, null, -1, () -> {
                    // The thread starts at once as a non-daemon thread with no custom class
                    // loader, no name and default priority (-1); the block returns Unit as the
                    // Kotlin thread helper expects.
                    byPosTask(programGroups);
                    return Unit.INSTANCE;
                });
            }
        });
    }

    private final void byPosTask(List<ShortVideoProgramGroupBean> arrayList) {
        Integer selectOne = null;
        // The search only runs when VideoPlayManager.instance.getVideoHeight() equals videoId;
        // otherwise nothing is posted.
        if (VideoPlayManager.instance.getVideoHeight() == this.videoId) {
            int size = arrayList.size();
            for (int m = 0; m < size; m++) {
                List<ShortVideoProgramBean> list = arrayList.get(m).getPrograms();
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
                int curSize = list.size();
                for (int j = 0; j < curSize; j++) {
                    // A match is getVideoWidth() equal to a programId, and a null program list
                    // counts as empty. The break leaves only the inner loop, so with matches in
                    // several groups the last such group's index is kept.
                    if (list.get(j).getProgramId() == VideoPlayManager.instance.getVideoWidth()) {
                        selectOne = m;
                        break;
                    }
                }
            }
        }
        if (selectOne != null) {
            // postValue is needed because this runs off the main thread, where setValue would
            // throw; with no match, currentGroupIndex keeps its old value.
            _currentGroupIndex.postValue(selectOne);
        }
    }
}
