/*
 * Backs the bookmark-editing list. `getData` loads pages of 15 bookmarked short videos into
 * `listData`. Item taps add or remove video ids in `selectData`. `delete` sends every selected id
 * in one save request and posts the outcome to `deleteAction`. Each successful load clears
 * `isSelectAll`, and a refresh also empties the selection.
 */
package com.soltetia.cartoon.viewmodel

import androidx.collection.ArraySet
import androidx.lifecycle.MutableLiveData

import com.soltetia.cartoon.base.BaseRefreshViewModel
import com.soltetia.cartoon.bean.user.ResultBean
import com.soltetia.cartoon.bean.video.ShortVideoBookmarkBean
import com.soltetia.cartoon.bean.video.ShortVideoItemBean
import com.soltetia.cartoon.bean.video.ShortVideoSaveBookmarkReq
import com.soltetia.cartoon.common.ext.toReadOnly
import com.soltetia.cartoon.common.utils.showResultToast
import com.soltetia.cartoon.entity.PageListEntity
import com.soltetia.cartoon.entity.RefreshStatusEntity
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.HttpCallback
import com.soltetia.cartoon.module.sync.SyncTimeUtil

class ShortVideoBookmarkManageViewModel : BaseRefreshViewModel() {

    /**
     * Holds the selected video ids. The same `ArraySet` instance is changed in place and then
     * assigned again so observers are notified.
     */
    private val _selectData = MutableLiveData<ArraySet<Int>>(ArraySet())
    val selectData = _selectData.toReadOnly()
    private val _listData = MutableLiveData<PageListEntity<ShortVideoItemBean>>()
    val listData = _listData.toReadOnly()
    val isSelectAll = MutableLiveData(false)

    private val _deleteAction = MutableLiveData<Boolean>()
    val deleteAction = _deleteAction.toReadOnly()

    /**
     * The caller must have set `customSelectType` first: 1 adds the id, and any other value
     * removes it. A duplicate add or a missing remove leaves the set unchanged. If the value is
     * null, nothing is changed and null is posted again.
     */
    fun onItemSelect(item: ShortVideoItemBean) {
        _selectData.value.apply {
            val id = item.videoId

            if (item.customSelectType == 1) {
                this?.add(id)
            } else {
                this?.remove(id)
            }
        }.also {
            _selectData.value = it
        }
    }

    /**
     * 删除选择的追剧
     */
    fun delete() {
        // Copying to a list fixes the request contents at this moment. A null or empty selection
        // returns before any request is made.
        _selectData.value?.toList().also { data ->
            if (data.isNullOrEmpty()) {
                return
            }

            val dataReq = ArrayList<ShortVideoSaveBookmarkReq>(data.size)
            data.forEach {
                // Each selected id is sent with 1 and its own server-synced timestamp.
                dataReq.add(ShortVideoSaveBookmarkReq(it, 1, SyncTimeUtil.getSyncedNowMillis()))
            }

            // A null reply posts false to `deleteAction` and shows no toast.
            MHRApiClient.saveShortVideoBookmarks(dataReq, object : HttpCallback<ResultBean>(this) {
                override fun onSuccess(bean: ResultBean?) {
                    _deleteAction.value = bean?.isSucceed ?: false
                    bean?.showResultToast(1)
                }

            })
        }
    }


    /**
     * The page value and a size of 15 go to the request. This callback is built with a second
     * argument of false, unlike the other list loads.
     */
    fun getData(page: Int, isRefresh: Boolean = true) {
        MHRApiClient.getShortVideoBookmarks(page, 15, object : HttpCallback<ShortVideoBookmarkBean>(this, false) {
            override fun onSuccess(bean: ShortVideoBookmarkBean?) {
                // The third argument of `RefreshStatusEntity` comes from `hasData()` of the posted
                // page.
                PageListEntity(true, isRefresh, bean?.bookmarks).also {
                    _listData.value = it
                    refreshState.value = RefreshStatusEntity(isRefresh, true, it.hasData())

                    // A refresh replaces every row, so the selection is emptied. A load-more keeps
                    // the selected ids, but `isSelectAll` is cleared on both paths.
                    if (isRefresh) {
                        _selectData.value = ArraySet()
                        isSelectAll.value = false
                    } else {
                        isSelectAll.value = false
                    }
                }
            }

            override fun onFailure(code: String?, message: String?) {
                super.onFailure(code, message)
                // A failed load posts a page with no data carrying the server message, plus a
                // failed refresh state of the same kind.
                _listData.value = PageListEntity(false, isRefresh, null, message)
                refreshState.value = RefreshStatusEntity(isRefresh, false)
            }

        })
    }

    /**
     * Only the selection is replaced here; `isSelectAll` is left as it is.
     */
    fun resetSelectData() {
        _selectData.value = ArraySet()
    }

}
