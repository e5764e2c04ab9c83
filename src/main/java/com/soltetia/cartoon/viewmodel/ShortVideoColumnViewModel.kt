/*
 * Loads pages of short videos for one section and exposes them, together with refresh status, to
 * observers. The caller sets sectionId before calling getData. Each response, success or failure,
 * posts one PageListEntity to listData and one RefreshStatusEntity to refreshState.
 */
package com.soltetia.cartoon.viewmodel

import androidx.lifecycle.MutableLiveData
import com.soltetia.cartoon.base.BaseRefreshViewModel
import com.soltetia.cartoon.bean.video.ShortVideoColumnResultBean
import com.soltetia.cartoon.bean.video.ShortVideoItemBean
import com.soltetia.cartoon.common.ext.toLiveData
import com.soltetia.cartoon.entity.PageListEntity
import com.soltetia.cartoon.entity.RefreshStatusEntity
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.HttpCallback

class ShortVideoColumnViewModel : BaseRefreshViewModel() {

    private val _listData = MutableLiveData<PageListEntity<ShortVideoItemBean>>()
    val listData = _listData.toLiveData()
    /**
     * Section sent with every request; it stays 0 until the caller assigns it.
     */
    var sectionId = 0

    fun getData(page: Int = 0, pageSize: Int, isRefresh: Boolean = true) {
        MHRApiClient.getSectionVideoList(sectionId, page, pageSize, object : HttpCallback<ShortVideoColumnResultBean>(this, false) {
            override fun onFailure(code: String?, message: String?) {
                super.onFailure(code, message)
                // A failed load still posts an entity with no items and the server message, so
                // observers get a result for every call.
                _listData.value = PageListEntity(false, isRefresh, null, message)
                refreshState.value = RefreshStatusEntity(isRefresh, false)
            }

            override fun onSuccess(bean: ShortVideoColumnResultBean?) {
                val pageListEntity = PageListEntity(true, isRefresh, bean?.videos)
                _listData.value = pageListEntity
                refreshState.value = RefreshStatusEntity(isRefresh, true, pageListEntity.hasData())
            }
        })
    }
}
