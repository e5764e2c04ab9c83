/*
 * Builds the bookmarks home list. `getBookmarks` pages bookmarks 15 at a time, using `start` as a
 * running item offset, and puts a title row before a refreshed first page. When a refresh returns
 * no bookmarks, `getBookmarkRecommend` posts a title, an empty-state row and recommended videos
 * instead. Both paths write `listData` and `refreshState`. `getRecentHistory` posts recent history
 * separately to `historyData`.
 */
package com.soltetia.cartoon.viewmodel

import androidx.lifecycle.MutableLiveData

import com.soltetia.cartoon.base.BaseRefreshViewModel
import com.soltetia.cartoon.bean.video.ShortVideoBookmarkBean
import com.soltetia.cartoon.bean.video.ShortVideoBookmarkRecentBean
import com.soltetia.cartoon.bean.video.ShortVideoBookmarkRecommendBean
import com.soltetia.cartoon.common.ext.toReadOnly
import com.soltetia.cartoon.entity.PageListEntity
import com.soltetia.cartoon.entity.RefreshStatusEntity
import com.soltetia.cartoon.entity.video.ShortVideoDataEmptyEntity
import com.soltetia.cartoon.entity.video.ShortVideoHomeBaseEntity
import com.soltetia.cartoon.entity.video.ShortVideoHomeItemEntity
import com.soltetia.cartoon.entity.video.ShortVideoHomeListEntity
import com.soltetia.cartoon.entity.video.ShortVideoHomeTitleEntity
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.HttpCallback

class ShortVideoBookmarkViewModel : BaseRefreshViewModel() {

    /**
     * Counts items received since the last refresh and serves as the next request offset. Example:
     * a refresh returning 15 sets it to 15, and a following load returning 7 makes it 22.
     */
    private var start = 0
    private val _listData = MutableLiveData<PageListEntity<ShortVideoHomeBaseEntity>>()
    val listData = _listData.toReadOnly()

    private val _historyData = MutableLiveData<ShortVideoHomeListEntity>()
    val historyData = _historyData.toReadOnly()


    private fun createTitleEntity(): ShortVideoHomeTitleEntity {
        return ShortVideoHomeTitleEntity(0, "我的追剧", 1, "编辑")
    }

    private fun getBookmarkRecommend() {
        MHRApiClient.getBookmarkVideos(object : HttpCallback<ShortVideoBookmarkRecommendBean>() {
            override fun onSuccess(bean: ShortVideoBookmarkRecommendBean?) {
                ArrayList<ShortVideoHomeBaseEntity>().also { list ->
                    list.add(createTitleEntity())
                    list.add(ShortVideoDataEmptyEntity())

                    // The number of recommended videos is also added to `start`.
                    start += bean?.videos?.size ?: 0
                    bean?.videos?.forEach {
                        // Every recommended video gets `videoStatus` 1 and `recommendFlag` true,
                        // and is shown as item type 11 like a bookmark.
                        it.videoStatus = 1
                        ShortVideoHomeItemEntity(it,
                            recommendFlag = true).apply {
                            this.itemType = 11
                            list.add(this)
                        }
                    }

                    PageListEntity(true, true, list).also {
                        _listData.value = it
                        // The third argument here is fixed at false, whereas `getBookmarks` uses
                        // `hasData()`.
                        refreshState.value = RefreshStatusEntity(true, true, false)
                    }
                }
            }

            override fun onFailure(code: String?, message: String?) {
                super.onFailure(code, message)
                // Ends the refresh as a failed refresh of the bookmarks does.
                _listData.value = PageListEntity(false, true, null, message)
                refreshState.value = RefreshStatusEntity(true, false)
            }
        })
    }


    /**
     * A refresh restarts the offset at 0. A load-more continues from the count already received.
     */
    fun getBookmarks(isRefresh: Boolean = true) {
        if (isRefresh) {
            start = 0
        }

        MHRApiClient.getShortVideoBookmarks(start, 15, object : HttpCallback<ShortVideoBookmarkBean>() {
            override fun onSuccess(bean: ShortVideoBookmarkBean?) {
                ArrayList<ShortVideoHomeBaseEntity>().also { list ->

                    var isFirstPage = true
                    start += bean?.bookmarks?.size ?: 0
                    bean?.bookmarks?.forEach {
                        if (isRefresh && isFirstPage) {
                            list.add(createTitleEntity())
                            isFirstPage = false
                        }


                        ShortVideoHomeItemEntity(it).apply {
                            this.itemType = 11
                            list.add(this)
                        }
                    }

                    // An empty refresh posts nothing here; `getBookmarkRecommend` posts the list
                    // and refresh state instead. An empty load-more still posts an empty page.
                    if (isRefresh && list.isEmpty()) {
                        getBookmarkRecommend()
                        return
                    }

                    PageListEntity(true, isRefresh, list).also {
                        _listData.value = it
                        refreshState.value = RefreshStatusEntity(isRefresh, true, it.hasData())
                    }
                }

            }

            override fun onFailure(code: String?, message: String?) {
                super.onFailure(code, message)
                _listData.value = PageListEntity(false, isRefresh, null, message)
                refreshState.value = RefreshStatusEntity(isRefresh, false)
            }
        })
    }

    /**
     * 获取最近的追剧历史
     */
    fun getRecentHistory() {
        // There is no `onFailure` override, so a failed request leaves `historyData` unchanged.
        MHRApiClient.getRecentShortVideoHistory(object : HttpCallback<ShortVideoBookmarkRecentBean>() {
            override fun onSuccess(bean: ShortVideoBookmarkRecentBean?) {
                // The `historys` list is wrapped as it is, even when null, and posted as item type
                // 9.
                ShortVideoHomeListEntity(bean?.historys).apply {
                    itemType = 9
                    _historyData.value = this
                }
            }
        })
    }


}
