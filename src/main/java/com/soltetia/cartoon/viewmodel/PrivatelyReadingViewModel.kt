/*
 * Backs the automatic private-reading screen: it loads the paged list of privately read manga and
 * the settings, closes private reading for one manga, and changes the auto switch and the
 * password-timing type, all through MHRApiClient. Each result goes into a private MutableLiveData
 * and is shown to the view only as read-only LiveData. Both getListData and
 * getPrivateReadSettingData write the auto switch, so the response that arrives last sets it.
 * modifyAutoPrivateReading works from the current switch value, so one of those loads should run
 * before it.
 */
package com.soltetia.cartoon.viewmodel

import androidx.lifecycle.MutableLiveData

import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseRefreshViewModel
import com.soltetia.cartoon.bean.user.PrivatelyMangaBean
import com.soltetia.cartoon.bean.user.PrivatelyMangaResultBean
import com.soltetia.cartoon.bean.user.PrivatelyReadingSettingBean
import com.soltetia.cartoon.bean.user.ResultBean
import com.soltetia.cartoon.common.ext.asLiveData
import com.soltetia.cartoon.entity.PageListEntity
import com.soltetia.cartoon.entity.RefreshStatusEntity
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.HttpCallback

/**
 *  @description  自动私读
 */
class PrivatelyReadingViewModel: BaseRefreshViewModel() {
    private val _listData = MutableLiveData<PageListEntity<PrivatelyMangaBean>>()
    val listData = asLiveData(_listData)
    /**
     * Pair of (the response's isSuccess value, or 0 when the response is null; the list position
     * given to closePrivateReading), so the observer can tell which row the result belongs to.
     */
    private val _flag = MutableLiveData<Pair<Int, Int>>()
    val flag = asLiveData(_flag)
    // 自动私读开关
    private val _autoPrivatelyFlag = MutableLiveData<Boolean>()
    val autoPrivatelyFlag = asLiveData(_autoPrivatelyFlag)
    private val _settingData = MutableLiveData<PrivatelyReadingSettingBean>()
    val settingData = asLiveData(_settingData)
    /**
     * Current password-timing type, set from the settings load and after a successful
     * modifyNeedPasswordType.
     */
    private  val _modifyTimeFlag = MutableLiveData<Int>()
    val modifyTypeFlag = asLiveData(_modifyTimeFlag)

    /**
     * 取消漫画私读
     */
    fun closePrivateReading(mangaId: Int, position: Int) {
        // A value of 0 turns private reading off for this manga. The flag is posted even when the
        // request reports failure, so observers must check the first value of the pair.
        MHRApiClient.modifyMangaPrivateRead(mangaId, 0, object : HttpCallback<ResultBean>(this, true, R.string.action_failed) {
            override fun onSuccess(bean: ResultBean?) {
                _flag.value = Pair(bean?.isSuccess ?: 0, position)
                if (bean?.isSucceed == true) {
                    messageData.value = R.string.close_private_reading_success
                }
            }
        })
    }

    /**
     * 获取私读设置信息
     */
    fun getPrivateReadSettingData() {
        MHRApiClient.getPrivateReadSetting(object : HttpCallback<PrivatelyReadingSettingBean>(this) {
            override fun onSuccess(bean: PrivatelyReadingSettingBean?) {
                _settingData.value = bean
                _autoPrivatelyFlag.value = bean?.enableAutoPrivateRead == 1
                _modifyTimeFlag.value = bean?.currentNeedPasswordType
            }
        })
    }

    /**
     * 修改自动私读
     */
    fun modifyAutoPrivateReading() {
        // Sends the opposite of the current switch: true sends 0, while false or null sends 1. The
        // local value flips only after the server reports success, so a failed call leaves the
        // switch as it was.
        MHRApiClient.modifyAutoPrivateRead(if (_autoPrivatelyFlag.value == true) 0 else 1, object : HttpCallback<ResultBean>(this, true, R.string.action_failed) {
            override fun onSuccess(bean: ResultBean?) {
                if (bean?.isSucceed == true) _autoPrivatelyFlag.value = _autoPrivatelyFlag.value != true
            }
        })
    }

    /**
     * 修改密码时效
     */
    fun modifyNeedPasswordType(type: Int) {
        MHRApiClient.modifyNeedPasswordType(type, object: HttpCallback<ResultBean>(this) {
            override fun onSuccess(bean: ResultBean?) {
                if (bean?.isSucceed == true) _modifyTimeFlag.value = type
            }
        })
    }

    /**
     * isRefresh is carried unchanged into both the list entity and the refresh state, so the view
     * can tell a refresh from a next-page load.
     */
    fun getListData(p: Int = 0, pageSize: Int, isRefresh: Boolean = true) {
        MHRApiClient.getPrivateReadMangas(p, pageSize, object : HttpCallback<PrivatelyMangaResultBean>(this, false) {
            // On failure the list still gets an entity marked unsuccessful with the message, and
            // the refresh state ends with success false, so observers of both are notified.
            override fun onFailure(code: String?, message: String?) {
                super.onFailure(code, message)
                _listData.value = PageListEntity(false, isRefresh, null, message)
                refreshState.value = RefreshStatusEntity(isRefresh, false)
            }

            override fun onSuccess(bean: PrivatelyMangaResultBean?) {
                // Each page response also carries the auto switch, which keeps the switch in step
                // with the server whenever the list loads.
                _autoPrivatelyFlag.value = bean?.enableAutoPrivateRead == 1
                val entity = PageListEntity(true, isRefresh, bean?.mangas)
                _listData.value = entity
                refreshState.value = RefreshStatusEntity(isRefresh, true, entity.hasData())
            }
        })
    }

}
