/*
 * Loads a manga's detail for DetailActivity, cache first. onAsyncPreRequest reads the cached bean
 * stored under "detailactivity_mangadetail" plus mangaId and decides isNetWork. It also records
 * the cached mangaDetailVersion, and onAsyncIsNetWork and onAsyncPreParams report these two
 * values, so they only mean something after onAsyncPreRequest has run. onAsyncPreSuccess writes
 * fresh network data to the detail cache, the section stores and the paid-section stores.
 * onSuccess then pushes the bean into the activity and triggers its refreshes.
 */
package com.soltetia.cartoon.activities

import com.soltetia.cartoon.bean.GetDetailBean
import com.soltetia.cartoon.bean.GetSectionsBean
import com.soltetia.cartoon.common.utils.Logger
import com.soltetia.cartoon.common.utils.StringUtils
import com.soltetia.cartoon.common.utils.isActivityFinishingOrDestroyed
import com.soltetia.cartoon.entity.GetDetailEntity
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener
import com.soltetia.cartoon.module.manga.MangaSectionClickController
import com.soltetia.cartoon.module.manga.MangaSectionController
import com.soltetia.cartoon.module.save.OfflineMangaController
import com.soltetia.cartoon.module.save.PaySectionController
import com.soltetia.cartoon.module.save.SaveCacheController
import com.soltetia.cartoon.module.save.SaveSharedPerencesController
import com.soltetia.cartoon.module.save.SectionController
import com.soltetia.cartoon.module.save.UserInfoController
import com.brinotor.http.exception.HttpException

class GetDetailCallback(
    private val mangaId: Int,
    private val forceNetwork: Boolean,
    private val activity: DetailActivity,
) : MHRCallbackListener<GetDetailBean?>() {

    var version = ""
    var isNetWork = true

    override fun onAsyncIsNetWork(): Boolean {
        return isNetWork
    }

    override fun onAsyncPreParams(): MutableMap<String, Any> {
        val params = super.onAsyncPreParams()!!
        params["mangaDetailVersion"] = version
        return params
    }

    override fun onAsyncPreRequest(): GetDetailBean? {
        val detailBean = SaveCacheController.getSerializable(
            "detailactivity_mangadetail" + mangaId
        ) as? GetDetailBean
        // Example: with forceNetwork false and a cached bean, isNetWork is false. With no cached
        // bean, or with forceNetwork true, it is true.
        isNetWork = forceNetwork || detailBean == null
        // With no cache the version sent is an empty string.
        version = StringUtils.toStringOrEmpty(detailBean?.mangaDetailVersion ?: "")
        if (isNetWork) {
            // Only when going to the network with an existing cached detail, cached section lists
            // are merged into that bean. Each list overwrites the bean's list only if it is
            // non-empty.
            val sections = SectionController.getCachedSectionsBean(mangaId)
            if (sections != null && detailBean != null) {
                MangaSectionController.mangaSections[activity.mMangaId] = sections
                if (!StringUtils.isListEmpty(sections.mangaWords)) {
                    detailBean.mangaWords = sections.mangaWords
                }
                if (!StringUtils.isListEmpty(sections.mangaRolls)) {
                    detailBean.mangaRolls = sections.mangaRolls
                }
                if (!StringUtils.isListEmpty(sections.mangaEpisode)) {
                    detailBean.mangaEpisode = sections.mangaEpisode
                }
            }
        }
        return detailBean
    }

    override fun onAsyncPreSuccess(bean: GetDetailBean?) {
        if (isNetWork && bean != null) {
            // The detail, sections, update time and paid lists are persisted only when payedList
            // is non-null. Otherwise nothing is cached, but super is still called.
            if (bean.payedList != null) {
                val detail = GetDetailBean.GetDetailBeanCopy(bean)
                SaveCacheController.saveSerializable(
                    detail, "detailactivity_mangadetail" + mangaId
                )

                // The section bean is rebuilt from the detail's fields. Note that
                // mangaNewsectionName is stored as mangaNewestContent.
                val sections = GetSectionsBean()
                sections.mangaNewestTime = bean.mangaNewestTime
                sections.mangaNewestContent = bean.mangaNewsectionName
                sections.mangaEpisode = bean.mangaEpisode
                sections.mangaRolls = bean.mangaRolls
                sections.mangaWords = bean.mangaWords
                sections.mangaIsOver = bean.mangaIsOver
                sections.isDownloadSelectAll = bean.isDownloadSelectAll
                sections.mangaDetailVersion = bean.mangaDetailVersion
                sections.showListType = bean.showListType
                sections.promotionList = bean.promotionList
                sections.mangaType = bean.mangaType

                MangaSectionController.mangaSections[activity.mMangaId] = sections
                SectionController.saveSectionsBean(mangaId, sections)

                // 独立保存一份章节列表的缓存时间
                SaveSharedPerencesController.setSectionLastUpdateTime(
                    mangaId, System.currentTimeMillis()
                )

                MangaSectionClickController.setPaidSections(bean.payedList, mangaId)
                PaySectionController
                    .savePayedList(UserInfoController.getUserId(), mangaId, bean.payedList)
            }
        }
        super.onAsyncPreSuccess(bean)
    }

    override fun onSuccess(bean: GetDetailBean?, isFromCache: Boolean) {
        // Nothing is touched once the activity is finishing or destroyed.
        if (!activity.isActivityFinishingOrDestroyed()) {
            bean?.let {
                activity.mDetailEntity = GetDetailEntity(it)
                MangaSectionController.selectedMangaTitle = it.mangaName
                // 1. 不是强制刷新 2. 从网络获取不到数据
                if (!forceNetwork && !isFromCache) {
                    // This branch refreshes only the top area and requests sections, then leaves.
                    // It skips the mangaType update, the offline save, the paid-section writes,
                    // the middle refresh and the hot comments.
                    activity.updateTopDelay { activity.updateDetailData() }
                    activity.getSection(mangaId)
                    return@let
                } else if (it.mangaType != 0) {
                    MangaSectionController.mangasType[mangaId] = it.mangaType
                } else {
                    MangaSectionController.mangasType.remove(activity.mMangaId)
                }

                OfflineMangaController.saveDetail(mangaId, activity.mDetailEntity)
                MangaSectionClickController.setPaidSections(it.payedList, mangaId)
                PaySectionController
                    .savePayedList(UserInfoController.getUserId(), mangaId, it.payedList)
                Logger.debug("get detail data success from network...")
                // The top area is refreshed through updateTopDelay. The middle area gets a
                // "payload_detail" payload, so only that part of it rebinds, and hot comments are
                // then requested.
                activity.updateTopDelay { activity.updateDetailData() }
                activity.updateMiddleData(payload = "payload_detail")
                activity.getHotComment(activity.mMangaId)
            }
        }
    }

    override fun onCustomException(errorCode: String, errorMessage: String) {

    }

    override fun onFailure(result: HttpException) {

    }

}
