/*
 * Pages in short-video watch history, tracks which items are selected, removes the selection
 * through the history-save API and bookmarks single videos. The selection lives in selectData, and
 * each change posts a fresh list. getData clears the selection on refresh, and delete reads it, so
 * rows must be chosen through onItemSelect before delete does anything. Results of delete and
 * bookmark come back as values in deleteAction and bookmarkAction.
 */
package com.soltetia.cartoon.viewmodel

import androidx.lifecycle.MutableLiveData
import com.soltetia.cartoon.base.BaseRefreshViewModel
import com.soltetia.cartoon.bean.user.ResultBean
import com.soltetia.cartoon.bean.video.ShortVideoHistoryBean
import com.soltetia.cartoon.bean.video.ShortVideoItemBean
import com.soltetia.cartoon.bean.video.ShortVideoSaveBookmarkReq
import com.soltetia.cartoon.bean.video.ShortVideoSaveHistoryReq
import com.soltetia.cartoon.common.ext.toLiveData
import com.soltetia.cartoon.common.utils.showResultToast
import com.soltetia.cartoon.entity.PageListEntity
import com.soltetia.cartoon.entity.RefreshStatusEntity
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.HttpCallback
import com.soltetia.cartoon.module.sync.SyncTimeUtil

class ShortVideoHistoryViewModel : BaseRefreshViewModel() {
    private val _selectData = MutableLiveData<MutableList<ShortVideoItemBean>>()
    val selectData = _selectData.toLiveData()
    private val _listData = MutableLiveData<PageListEntity<ShortVideoItemBean>>()
    val listData = _listData.toLiveData()
    /**
     * Public and writable; getData sets it back to false after a further page arrives.
     */
    val isSelectAll = MutableLiveData(false)

    private val _deleteAction = MutableLiveData<Boolean>()
    val deleteAction = _deleteAction.toLiveData()
    private val _bookmarkAction = MutableLiveData<Pair<Boolean, Int>>()
    val bookmarkAction = _bookmarkAction.toLiveData()


    fun delete() {
        val selectDataList = _selectData.value
        // With nothing selected, no request is sent and deleteAction is not updated.
        if (selectDataList.isNullOrEmpty()) {
            return
        }

        // Builds one request per selected item. Each carries the video id, the program id (0 when
        // playProgram is null), the constant 1 and the synced current time. For example, three
        // selected videos make a three-element list sent in one call.
        val reqList = ArrayList<ShortVideoSaveHistoryReq>(selectDataList.size)
        for (item in selectDataList) {
            reqList.add(
                ShortVideoSaveHistoryReq(
                    item.videoId,
                    item.playProgram?.programId ?: 0,
                    1,
                    SyncTimeUtil.getSyncedNowMillis()
                )
            )
        }


        MHRApiClient.saveShortVideoHistory(reqList, object : HttpCallback<ResultBean>(this) {
            override fun onSuccess(bean: ResultBean?) {
                // A null response counts as failure.
                _deleteAction.value = bean?.isSucceed ?: false
            }
        })
    }

    fun getData(page: Int = 0, pageSize: Int = 9, isRefresh: Boolean = true) {
        MHRApiClient.getShortVideoHistory(page, pageSize, object : HttpCallback<ShortVideoHistoryBean>(this, false) {
            override fun onFailure(code: String?, message: String?) {
                super.onFailure(code, message)
                _listData.value = PageListEntity(false, isRefresh, null, message)
                refreshState.value = RefreshStatusEntity(isRefresh, false)

            }

            override fun onSuccess(bean: ShortVideoHistoryBean?) {
                val pageListEntity = PageListEntity(true, isRefresh, bean?.historys)
                _listData.value = pageListEntity
                refreshState.value = RefreshStatusEntity(isRefresh, true, pageListEntity.hasData())
                // A refresh replaces the list, so old selections are dropped. A further page keeps
                // the selection but clears select-all.
                if (isRefresh) {
                    _selectData.value = mutableListOf()
                } else {
                    isSelectAll.value = false
                }
            }
        })
    }

    fun onItemSelect(item: ShortVideoItemBean) {
        // Copies the current list so that a new instance is posted. customSelectType 1 adds the
        // item, and any other value removes its first equal entry. Adding the same item twice
        // leaves a duplicate.
        val currentList = _selectData.value?.toMutableList() ?: mutableListOf()
        if (item.customSelectType == 1) {
            currentList.add(item)
        } else {
            currentList.remove(item)
        }
        _selectData.value = currentList
    }

    fun resetSelectData() {
        _selectData.value = mutableListOf()
    }

    fun saveBookmark(videoId: Int, position: Int) {
        val reqList = ArrayList<ShortVideoSaveBookmarkReq>(1)
        reqList.add(
            ShortVideoSaveBookmarkReq(
                videoId,
                0,
                SyncTimeUtil.getSyncedNowMillis()
            )
        )
        MHRApiClient.saveShortVideoBookmarks(reqList, object : HttpCallback<ResultBean>(this) {
            override fun onSuccess(bean: ResultBean?) {
                // position is passed through untouched so observers can tell which row the result
                // belongs to.
                _bookmarkAction.value = Pair(bean?.isSucceed ?: false, position)
                bean?.let {
                    showResultToast(it, 0)
                }
            }
        })
    }

}
