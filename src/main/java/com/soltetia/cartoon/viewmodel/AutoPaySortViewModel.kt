/*
 * Backs the auto-purchase settings screen for one manga, whose id the caller stores in mangaId
 * before making any request. getMangaAutoPayInfo loads the current settings and
 * modifyMangaAutoPayed saves new ones. Both pass their response through setupAutoPayData, which
 * republishes the save flag, auto-pay flag and list together. handleMangaName separately formats
 * the screen title.
 */
package com.soltetia.cartoon.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.bean.AutoPayTypeInfoBean
import com.soltetia.cartoon.bean.ModifyMangaAutoPayedBean
import com.soltetia.cartoon.common.ext.asReadOnly
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.HttpCallback

/**
 * 描述:自动购买分期设置ViewModel
 */
class AutoPaySortViewModel : BaseViewModel() {
    /**
     * 漫画ID
     */
    var mangaId = 0

    private val _mangaNameData = MutableLiveData<String>()
    /**
     * 漫画名称数据
     */
    val mangaNameData: LiveData<String> = _mangaNameData.asReadOnly()

    private val _autoPayFlag = MutableLiveData<Boolean?>(null)

    /**
     * 自动购买标记
     */
    val autoPayFlag: LiveData<Boolean?> = _autoPayFlag.asReadOnly()

    private val _listData = MutableLiveData<List<AutoPayTypeInfoBean>?>()

    /**
     * 列表数据
     */
    val listData: LiveData<List<AutoPayTypeInfoBean>?> = _listData.asReadOnly()

    private val _saveFlag = MutableLiveData<Boolean?>(null)

    /**
     * 保存数据
     */
    val saveFlag: LiveData<Boolean?> = _saveFlag.asReadOnly()

    /**
     * 获取分期数据
     */
    fun getMangaAutoPayInfo() {
        // Sends whatever mangaId holds at call time, which is 0 if the caller never set it.
        MHRApiClient.getMangaAutoPayInfo(mangaId,
            object : HttpCallback<ModifyMangaAutoPayedBean?>(this, true) {
                override fun onSuccess(bean: ModifyMangaAutoPayedBean?) {
                    // saveFlag is left at its null default, so observers can tell a load from a
                    // save. A null bean or any status other than 1 gives false and a null list.
                    setupAutoPayData(
                        autoPayFlag = bean != null && bean.status == 1,
                        listData = bean?.payTypeInfos
                    )
                }
            })
    }

    /**
     * 处理漫画名
     */
    fun handleMangaName(name: String) {
        // Names longer than 7 UTF-16 units keep their first 7 and end in "...", so a 10-character
        // name becomes 7 characters plus "...". A name of 7 or fewer is kept whole before being
        // wrapped into the title text.
        var cutName = name
        if (name.length > 7) {
            cutName = name.replaceRange(7, name.length, "...")
        }
        _mangaNameData.value = "《${cutName}》自动购买管理"
    }

    /**
     * 保存分期
     */
    fun modifyMangaAutoPayed(autoPayed: Boolean, chapterType: IntArray?) {
        // The Boolean is sent as 1 or 0, and chapterType is passed through even when null.
        MHRApiClient.modifyMangaAutoPayed(
            mangaId,
            if (autoPayed) 1 else 0,
            chapterType,
            object : HttpCallback<ModifyMangaAutoPayedBean?>(
                this, true,
                R.string.action_failed
            ) {
                // saveFlag true marks a completed save, and the flag and list are refreshed from
                // the server's reply.
                override fun onSuccess(body: ModifyMangaAutoPayedBean?) {
                    setupAutoPayData(
                        saveFlag = true,
                        autoPayFlag = body != null && body.status == 1,
                        listData = body?.payTypeInfos
                    )
                }
            })
    }

    /**
     * 更新自动购买数据
     */
    fun setupAutoPayData(saveFlag: Boolean? = null, autoPayFlag: Boolean? = null, listData: List<AutoPayTypeInfoBean>? = null) {
        // All three LiveData are assigned on every call, so any argument left out resets its value
        // to null. Assigning value is only allowed on the main thread.
        _saveFlag.value = saveFlag
        _autoPayFlag.value = autoPayFlag
        _listData.value = listData
    }
}
