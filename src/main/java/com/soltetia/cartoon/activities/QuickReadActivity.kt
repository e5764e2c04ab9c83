/*
 * Shows a quick preview of one manga chapter as a vertical list, with a header describing the
 * manga and a footer for collecting it or opening the next chapter. initView hides the title bar,
 * sets up the list and starts two requests. getMangaBriefly loads the chapter, and
 * getReadMangaEntities, addCutTopDown and addReadMangaEntities turn each page image into one or
 * more numbered ReadMangaEntity slices for the adapter. getDetail loads or reuses cached detail
 * data, which collectManga needs before it can save a collect. readMangaEntities is the shared
 * list that onCurrentItem hands to ReadPreloadController whenever scrolling settles.
 */
package com.soltetia.cartoon.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.QuickReadRecyclerViewAdapter
import com.soltetia.cartoon.base.BaseActivity
import com.soltetia.cartoon.base.ManhuarenApplication
import com.soltetia.cartoon.bean.CollectInfoBean
import com.soltetia.cartoon.bean.GetDetailBean
import com.soltetia.cartoon.bean.GetSectionsBean
import com.soltetia.cartoon.bean.MHRImgSliceInfoBean
import com.soltetia.cartoon.bean.ReadChapterBean
import com.soltetia.cartoon.bean.ReadLocationType
import com.soltetia.cartoon.common.dialog.DetailAnonymousLoginDialog
import com.soltetia.cartoon.common.ext.dpToPx
import com.soltetia.cartoon.common.utils.JobSchedulerUtil
import com.soltetia.cartoon.common.utils.StringUtils
import com.soltetia.cartoon.common.utils.ToastUtils
import com.soltetia.cartoon.common.view.read.ReadPreloadController
import com.soltetia.cartoon.config.AppConfig
import com.soltetia.cartoon.databinding.ActivityQuickReadBinding
import com.soltetia.cartoon.databinding.ItemQuickReadFooterBinding
import com.soltetia.cartoon.entity.ChangedCollectEntity
import com.soltetia.cartoon.entity.GetDetailEntity
import com.soltetia.cartoon.entity.ReadMangaEntity
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener
import com.soltetia.cartoon.module.manga.MangaLookup
import com.soltetia.cartoon.module.manga.MangaSectionClickController
import com.soltetia.cartoon.module.manga.MangaSectionController
import com.soltetia.cartoon.module.save.ChangedCollectController
import com.soltetia.cartoon.module.save.CollectController
import com.soltetia.cartoon.module.save.OfflineMangaController
import com.soltetia.cartoon.module.save.PaySectionController
import com.soltetia.cartoon.module.save.ReadHisotryController
import com.soltetia.cartoon.module.save.SaveCacheController
import com.soltetia.cartoon.module.save.SaveSharedPerencesController
import com.soltetia.cartoon.module.save.SectionController
import com.soltetia.cartoon.module.save.SectionReadCountController
import com.soltetia.cartoon.module.save.UserInfoController
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils
import com.brinotor.http.exception.HttpException
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers

/**
 * Activity that shows the quick-read screen; other screens open it through intoActivity with a
 * mangaId extra.
 */
class QuickReadActivity : BaseActivity() {
    /**
     * Created the first time it is needed and then reused, so repeated collects show the same
     * dialog instead of stacking new ones.
     */
    var anonymousLoginDialog: DetailAnonymousLoginDialog? = null
    lateinit var binding: ActivityQuickReadBinding
    /**
     * Inflated in initView rather than by the layout, because the footer is added to the adapter
     * as a footer view; onResume and the load callback both read it, so it has to be inflated
     * before either runs.
     */
    lateinit var footerBinding: ItemQuickReadFooterBinding
    var mangaId = 0
    var sectionId = 0
    /**
     * Stays null until getDetail succeeds; collectManga refuses to collect while it is null.
     */
    var mDetailEntity: GetDetailEntity? = null
    var readHistoryInfoEntity: ReadhistoryInfoEntity? = null
    /**
     * Every slice of the loaded chapters in reading order, renumbered by addReadMangaEntities;
     * onCurrentItem indexes it by list position.
     */
    val readMangaEntities = arrayListOf<ReadMangaEntity>()
    /**
     * Keyed by chapter id; holds the string form of the image list and host list from network
     * results that contained at least one image.
     */
    val cacheSections = SparseArray<String>()
    val cacheHosts = SparseArray<String>()
    val adapter = QuickReadRecyclerViewAdapter()
    /**
     * Overwritten by every addCutTopDown call with the slice height for the current image; the
     * value set here is only the starting value.
     */
    private var TOP_BOTTOM_INCISE_DISTANCE = 800
    /**
     * Remainder threshold: a leftover strip shorter than this is merged into the last slice
     * instead of becoming its own slice.
     */
    private var TOP_BOTTOM_INCISE_RESTE = 200

    /**
     * Status bar height plus a 44dp bar; the title bar is moved up by this amount to hide it
     * fully.
     */
    var titleBarHeight = ScreenUtils.getStatusBarHeight(ManhuarenApplication.getInstance()) + dpToPx(44f)

    override fun getLayoutId(): Int {
        return 0
    }

    override fun appStyleVersion(): Int {
        return 2
    }

    /**
     * Cuts one tall image into horizontal strips and appends a clone of the entity for each strip,
     * with topY and bottomY marking its pixel range.
     */
    private fun addCutTopDown(
        readMangaEntity: ReadMangaEntity,
        readMangaEntities: ArrayList<ReadMangaEntity>
    ) {
        val screenWidth = ManhuarenApplication.getWidth()
        // The slice height is 4/3 of the image width, capped at the screen width. Integer math:
        // width 900 on a 1080 screen gives 1200, and the remainder threshold is then 300.
        TOP_BOTTOM_INCISE_DISTANCE = 4 * (if (readMangaEntity.width > screenWidth) screenWidth else readMangaEntity.width) / 3
        TOP_BOTTOM_INCISE_RESTE = TOP_BOTTOM_INCISE_DISTANCE / 4
        // Number of full slices. With slice height 1200, a 2500 high image gives 2 and a 1000 high
        // image gives 0.
        val count = readMangaEntity.height / TOP_BOTTOM_INCISE_DISTANCE
        // The image is shorter than one slice, so it becomes a single strip covering its full
        // height, e.g. 0 to 1000.
        if (count <= 0) {
            val readMangaEntityClone = readMangaEntity.clone() as ReadMangaEntity
            readMangaEntityClone.topY = 0
            readMangaEntityClone.bottomY = readMangaEntity.height
            readMangaEntityClone.picLocation = ReadLocationType.TOP
            readMangaEntities.add(readMangaEntityClone)
        } else {
            var readMangaEntityClone: ReadMangaEntity? = null
            for (i in 0 until count) {
                readMangaEntityClone = readMangaEntity.clone() as ReadMangaEntity
                readMangaEntityClone.topY = i * TOP_BOTTOM_INCISE_DISTANCE
                readMangaEntityClone.bottomY = (i + 1) * TOP_BOTTOM_INCISE_DISTANCE
                readMangaEntityClone.picLocation = ReadLocationType.TOP
                readMangaEntities.add(readMangaEntityClone)
            }

            // Leftover height after the full slices; with height 2500 and slice 1200 it is 100.
            val modeHeight = readMangaEntity.height % TOP_BOTTOM_INCISE_DISTANCE
            if (modeHeight > 0) {
                // With a leftover of 100, which is under the 300 threshold, the last strip
                // stretches from 1200–2400 to 1200–2500. A height of 2700 leaves 300, which is not
                // under 300, so a separate strip 2400–2700 is added instead.
                if (modeHeight < TOP_BOTTOM_INCISE_RESTE) {
                    readMangaEntityClone?.let {
                        it.bottomY = readMangaEntity.height
                    }
                } else {
                    if (count == 0) {
                        return
                    }
                    val readMangaEntityClone1 = readMangaEntity.clone() as ReadMangaEntity
                    readMangaEntityClone1.topY = count * TOP_BOTTOM_INCISE_DISTANCE
                    readMangaEntityClone1.bottomY = readMangaEntity.height
                    readMangaEntityClone1.picLocation = ReadLocationType.TOP
                    readMangaEntities.add(readMangaEntityClone1)
                }
            }
        }
    }

    /**
     * Synchronized because it reads and rewrites the shared readMangaEntities list. It numbers a
     * batch and either appends it or prepends it, shifting the positions already stored.
     */
    @Synchronized
    private fun addReadMangaEntities(
        appreadMangaEntities: ArrayList<ReadMangaEntity>,
        append: Boolean
    ) {
        val tempreadMangaEntities = arrayListOf<ReadMangaEntity>()
        val oldSize = readMangaEntities.size
        val tempSize = appreadMangaEntities.size
        appreadMangaEntities.forEachIndexed { index, readMangaEntity ->
            readMangaEntity.appReadCount = tempSize
            readMangaEntity.appCurRead = index + 1
            // When appending 5 slices to 10 existing ones, each new slice gets seeReadLen 10 and
            // curReadProgress 10 to 14, which are its positions in the combined list.
            if (append) {
                readMangaEntity.seeReadLen = oldSize
                readMangaEntity.curReadProgress = index + oldSize
            } else {
                readMangaEntity.seeReadLen = 0
                readMangaEntity.curReadProgress = index
            }
            tempreadMangaEntities.add(readMangaEntity)
        }
        // Prepending: the new batch takes positions 0 to 4, so the 10 existing slices move by 5 to
        // positions 5 to 14 before the batch is inserted at index 0.
        if (!append) {
            for (i in readMangaEntities.indices) {
                readMangaEntities[i].seeReadLen = readMangaEntities[i].seeReadLen + tempSize
                readMangaEntities[i].curReadProgress = readMangaEntities[i].curReadProgress + tempSize
            }
            readMangaEntities.addAll(0, tempreadMangaEntities)
        } else {
            this.readMangaEntities.addAll(tempreadMangaEntities)
        }
    }

    /**
     * Shows collect state on the footer. The footer's isSelected flag is the state the click
     * listener reads back, so it must change together with the label and icon.
     */
    private fun changeCollectIcon(isCollect: Boolean) {
        footerBinding.tvCollect.isSelected = isCollect
        footerBinding.tvCollect.text = getString(if (isCollect) R.string.str_md_collected else R.string.str_md_uncollect)
        var drawable = if (isCollect) {
            resources.getDrawable(R.mipmap.d_icon_collect, ManhuarenApplication.getInstance().theme)
        } else {
            resources.getDrawable(R.mipmap.d_icon_uncollect, ManhuarenApplication.getInstance().theme)
        }
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds have to be set
        // to its size first or the icon does not appear.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        footerBinding.tvCollect.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * Saves or removes the collect for the current manga, then schedules an upload and shows a
     * success toast.
     */
    private fun collectManga(isChecked: Boolean) {
        // Without detail data a CollectInfoBean cannot be built, so a detail request starts and
        // the tap is dropped; the icon and selection stay unchanged until the user taps again.
        if (mDetailEntity == null) {
            getDetail(mangaId)
            return
        }
        // The icon changes before the store is written, so the footer reflects the new state at
        // once.
        changeCollectIcon(isChecked)
        if (isChecked) { //添加收藏
            var saveCollectInfoBean: CollectInfoBean? =
                CollectInfoBean.get(mDetailEntity)
            CollectController.saveCollectInfo(UserInfoController.getUserId(), saveCollectInfoBean)
        } else { //取消收藏
            CollectController.updateCollectSync(UserInfoController.getUserId(), mDetailEntity!!.mangaId, false)
        }
        JobSchedulerUtil.startUploadTask(this)
        var toastMsg = getString(if (isChecked) R.string.str_d_collect_success else R.string.str_d_uncollect_success)
        ToastUtils.showAppTypedToast(toastMsg, ToastUtils.ToastPersonType.SUCCEED)
    }

    /**
     * Called with the top visible position when scrolling stops, and with 0 after the first load.
     * It restarts preloading two slices ahead, unless this chapter has already finished
     * preloading.
     */
    private fun onCurrentItem(position: Int) {
        val entity = readMangaEntities.getOrNull(position)
        // secondaryProgress reaching appReadCount - 1 means the chapter's last slice is already
        // preloaded, so nothing is restarted.
        if (entity != null && entity.secondaryProgress < entity.appReadCount - 1) {
            ReadPreloadController.stopPreload()
            ReadPreloadController.startPreload(readMangaEntities, position + 2)
            // Replaces any earlier listener. Each callback reports a slice index and its chapter's
            // preload progress, and copies that progress to every slice of the same chapter.
            ReadPreloadController.setPreloadListener { index, changedSectionId, secondaryProgress ->
                try {
                    if (isFinishing) return@setPreloadListener
                    // The listener can fire after the list has changed or the screen is closing,
                    // so stale or out-of-range indexes are ignored.
                    if (index < 0 || index >= readMangaEntities.size) return@setPreloadListener
                    val entity = readMangaEntities.getOrNull(index)
                    entity?.let {
                        if (it.sectionId == changedSectionId) {
                            readMangaEntities.forEach { item ->
                                if (item.sectionId == changedSectionId) {
                                    item.secondaryProgress = secondaryProgress
                                }
                            }
                        }
                        // 按网络类型限制预加载数量
                        val networkType = AppConfig.networkType
                        // networkType 1 limits preloading to 20 slices past the current position.
                        // Other types limit it to 10, and -1 has no limit. From position 5, for
                        // example, preloading stops once index 26 is reported on type 1, or index
                        // 16 otherwise.
                        if (networkType == 1 && index > position + WIFI_PRELOAD_NUM) {
                            ReadPreloadController.stopPreload()
                            return@setPreloadListener
                        }
                        if (networkType != 1 && networkType != -1 && index > position + NET_PRELOAD_NUM) {
                            ReadPreloadController.stopPreload()
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Loads manga detail, serving a cached copy first when one exists; the flags set in
     * onAsyncPreRequest decide whether the network is queried as well.
     */
    fun getDetail(mangId: Int) {
        MHRApiClient.getMangaDetail(mangId, object :
            MHRCallbackListener<GetDetailBean?>() {
            // Cached detail version, sent as the mangaDetailVersion request parameter.
            var version = ""
            var isLocal = false
            var isNetWork = true

            override fun onAsyncIsNetWork(): Boolean {
                return isNetWork
            }

            override fun onAsyncPreParams(): MutableMap<String, Any> {
                val paramsMap = super.onAsyncPreParams()
                paramsMap["mangaDetailVersion"] = version
                return paramsMap
            }

            // Four cases by cache content. Detail and chapter list both cached with equal
            // versions: cache only. Both cached with different versions: cache plus a network
            // request. Only the detail cached: cache only. Nothing cached: network only.
            override fun onAsyncPreRequest(): GetDetailBean? {
                val bean = SaveCacheController.getCache("detailactivity_mangadetail$mangId") as? GetDetailBean
                val mangaChaptersBean = SectionController.getCachedSectionsBean(mangId)
                when {
                    mangaChaptersBean != null && bean != null -> {
                        // The cached chapter list goes into the in-memory map, and any non-empty
                        // section lists from it replace those inside the cached detail.
                        MangaSectionController.mangaSections[mangId] = mangaChaptersBean
                        version = StringUtils.toStringOrEmpty(bean.mangaDetailVersion)
                        if (!StringUtils.isListEmpty(mangaChaptersBean.mangaWords)) {
                            bean.mangaWords = mangaChaptersBean.mangaWords
                        }
                        if (!StringUtils.isListEmpty(mangaChaptersBean.mangaRolls)) {
                            bean.mangaRolls = mangaChaptersBean.mangaRolls
                        }
                        if (!StringUtils.isListEmpty(mangaChaptersBean.mangaEpisode)) {
                            bean.mangaEpisode = mangaChaptersBean.mangaEpisode
                        }
                        return if (StringUtils.equalsNullSafe(
                                mangaChaptersBean.mangaDetailVersion,
                                bean.mangaDetailVersion
                            )
                        ) {
                            isLocal = true
                            isNetWork = false
                            bean
                        } else {
                            isLocal = true
                            isNetWork = true
                            bean
                        }
                    }

                    mangaChaptersBean == null && bean != null -> {
                        isLocal = true
                        isNetWork = false
                        return bean
                    }

                    bean != null -> {
                        isLocal = true
                        isNetWork = false
                        return bean
                    }

                    else -> { /*为空则默认走一次请求*/
                        isLocal = false
                        isNetWork = true
                        return bean
                    }
                }
            }

            // Saves a copy of the detail and a GetSectionsBean built from it to cache, memory and
            // storage, and stamps the section update time. The paid-section list is stored only
            // when a network request was made.
            override fun onAsyncPreSuccess(getDetailBean: GetDetailBean?) {
                getDetailBean?.let {
                    val getDetailBeanCopy: GetDetailBean? = GetDetailBean.GetDetailBeanCopy(it)
                    SaveCacheController.saveCache(
                        getDetailBeanCopy,
                        "detailactivity_mangadetail$mangId"
                    )
                    val bean = GetSectionsBean()
                    bean.mangaNewestTime = it.mangaNewestTime
                    bean.mangaNewestContent = it.mangaNewsectionName
                    bean.mangaEpisode = it.mangaEpisode
                    bean.mangaRolls = it.mangaRolls
                    bean.mangaWords = it.mangaWords
                    bean.mangaIsOver = it.mangaIsOver
                    bean.isDownloadSelectAll = it.isDownloadSelectAll
                    bean.mangaDetailVersion = it.mangaDetailVersion
                    bean.showListType = it.showListType
                    bean.promotionList = it.promotionList
                    bean.mangaType = it.mangaType
                    MangaSectionController.mangaSections[mangId] = bean
                    SectionController.saveSectionsBean(mangId, bean)
                    SaveSharedPerencesController.setSectionLastUpdateTime(mangId, System.currentTimeMillis())
                    if (isNetWork) {
                        if (it.payedList != null) {
                            MangaSectionClickController.setPaidSections(it.payedList, mangId)
                            PaySectionController.savePaidSections(UserInfoController.getPayUserId(), mangId, it.payedList)
                        }
                    }
                }
                super.onAsyncPreSuccess(getDetailBean)
            }

            // Stores the title and detail entity. A mangaType of 0 removes the manga from the type
            // map instead of storing 0.
            override fun onSuccess(getDetailBean: GetDetailBean?, isNullObject: Boolean) {
                getDetailBean?.let {
                    MangaSectionController.selectedMangaTitle = it.mangaName
                    if (it.mangaType != 0) {
                        MangaSectionController.mangasType[mangId] = it.mangaType
                    } else {
                        MangaSectionController.mangasType.remove(mangId)
                    }
                    mDetailEntity = GetDetailEntity(it)
                    OfflineMangaController.saveMangaDetail(mangId, mDetailEntity)
                }
                // Unless isNullObject is set and the bean is present, paid sections are restored
                // from local storage. Otherwise the bean's payedList replaces and re-saves them.
                if (!isNullObject || getDetailBean == null) {
                    MangaSectionClickController.setPaidSections(PaySectionController.getPaidSections(UserInfoController.getPayUserId(), mangId), mangId)
                    return
                }
                MangaSectionClickController.setPaidSections(getDetailBean.payedList, mangId)
                PaySectionController.savePaidSections(UserInfoController.getPayUserId(), mangId, getDetailBean.payedList)
            }

            override fun onFailure(result: HttpException) {
            }

            override fun onCustomException(errorCode: String, errorMessage: String) {
            }
        })
    }

    override fun getLayoutView(): View {
        binding = ActivityQuickReadBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Loads the chapter to preview. onAsyncCustomData builds the slices and returns a map, and
     * onCustomData reads that map back by the same keys to fill the screen or leave it.
     */
    fun getMangaBriefly(mangId: Int, sectionId: Int) {
        MHRApiClient.getMangaBriefly(mangId, sectionId, object : MHRCallbackListener<ReadChapterBean?>() {
            var version = ""
            var isLocal = false
            var isLoadFailure = true
            // Keeps one callback from building the chapter's slices more than once.
            var isAppend = false
            // Runs with the map from onAsyncCustomData. Without data the screen closes; with
            // isNullObject unset it returns and leaves the screen empty.
            override fun onCustomData(data: Any?, isNullObject: Boolean) {
                binding.progressBar.visibility = View.GONE
                if (data == null) {
                    ToastUtils.showAppToast("加载失败")
                    finish()
                    return
                }
                val mapData = data as HashMap<String, Any>
                val readMangaCache = mapData["key_readMangaCache"]
                val readChapter = mapData["key_chapterBean"]
                if (!isNullObject) {
                    return
                }
                // No slices were built, for example because the chapter needs payment, so the
                // detail screen opens in place of the preview.
                if (readMangaCache == null || readChapter == null) {
                    DetailActivity.intoActivity(this@QuickReadActivity, mangId)
                    finish()
                    return
                }
                readChapter as ReadChapterBean
                readMangaCache as ArrayList<ReadMangaEntity>
                // Section types 2 to 5 are not shown here either and also open the detail screen.
                if (readChapter.mangaSectionType >= 2 && readChapter.mangaSectionType < 6) {
                    DetailActivity.intoActivity(this@QuickReadActivity, mangId)
                    finish()
                    return
                }
                // The footer is attached before setList so it shows after the page slices.
                // Preloading then starts from position 0.
                adapter.addFooterView(footerBinding.root)
                setHeaderView(readChapter)
                setFooterView(readChapter)
                adapter.setList(readMangaCache)
                binding.rlTitle.tvTitle.text = readChapter.mangaSectionName + "/更新至" + readChapter.mangaNewsectionName
                onCurrentItem(0)
            }

            override fun onCustomException(customErrorCode: String?, customErrorMsg: String?) {
                super.onCustomException(customErrorCode, customErrorMsg)
                ToastUtils.showAppToast("加载失败")
                finish()
            }

            override fun onFailure(ex: HttpException?) {
                super.onFailure(ex)
                ToastUtils.showAppToast("加载失败")
                finish()
            }

            // Builds the result map for onCustomData. For a chapter that needs payment it records
            // the pay and VIP-frozen flags; for a free chapter it builds and numbers the slices.
            override fun onAsyncCustomData(data: ReadChapterBean?, isNullObject: Boolean): Any? {
                var isNowPay = false
                var isVipFrozen = false
                var isChapterAlert = readMangaEntities.size > 0
                var readMangaCache: ArrayList<ReadMangaEntity>? = null
                if (data != null) {
                    val readChapter = data
                    // Only network results (not local, not flagged null) are cached per chapter,
                    // and only when they contain at least one image.
                    if (!isNullObject && !isLocal) { //只缓存返回结果图片地址
                        if (!StringUtils.isBlankObject(readChapter.mangaSectionImages)) {
                            if (readChapter.mangaSectionImages.size > 0) {
                                cacheSections.put(
                                    readChapter.mangaSectionId,
                                    StringUtils.toStringOrEmpty(readChapter.mangaSectionImages)
                                )
                                cacheHosts.put(
                                    readChapter.mangaSectionId,
                                    StringUtils.toStringOrEmpty(readChapter.hostList)
                                )
                            }
                        }
                    }
                    // Payment is needed when hasPayed is 0 and the lowest bit of authority is set;
                    // authority 3 qualifies, 2 does not.
                    if (readChapter.hasPayed == 0 && readChapter.authority and 1 == 1) { //需要付费
                        val sectionspayedMap = MangaSectionClickController.getUserPaidSections()
                            ?.get(mangId) as HashMap<String, Int>?
                        val readStatus = sectionspayedMap?.get(sectionId.toString() + "")
                        // Parsed as (readStatus ?: 0) == 1, so the chapter is payable now unless
                        // the stored status for this section id is exactly 1.
                        isNowPay = !(readStatus ?: 0 == 1)
                        isVipFrozen = readChapter.vip != null && readChapter.vip.getIsVip() == 1 && readChapter.vip.vipStatus == 2
                    } else { //无需付费
                        // Free chapters of sectionType 2 build no slices, so onCustomData then
                        // opens the detail screen.
                        if (!isAppend && readChapter.sectionType != 2) {
                            isAppend = true
                            // A positive mangaId from the response takes priority; otherwise the
                            // id this screen was opened with is used.
                            readMangaCache = if (readChapter.mangaId > 0) { //接受后台返回的mangaid
                                getReadMangaEntities(readChapter.mangaId, readChapter, true, false)
                            } else { //采用启动时mangaid
                                getReadMangaEntities(mangId, readChapter, true, false)
                            }
                            isLoadFailure = false
                            SectionReadCountController.setSectionReadCount(
                                UserInfoController.getUserId(),
                                readChapter.mangaId,
                                readChapter.mangaSectionId
                            )
                        }
                    }
                }
                version = if (data == null) "" else StringUtils.toStringOrEmpty(data.version)
                val result = HashMap<String, Any?>()
                result["key_chapterBean"] = data
                result["key_isChargeVersion"] = 0
                result["key_isNowPay"] = if (isNowPay) 1 else 0
                result["key_isVipFrozen"] = if (isVipFrozen) 1 else 0
                // The slice keys are present only when slices were built; onCustomData relies on
                // their absence to open the detail screen.
                if (readMangaCache != null) {
                    result["key_readMangaCache"] = readMangaCache
                    result["key_readMangaCacheSize"] = readMangaCache.size
                    result["key_isChapterAlert"] = isChapterAlert
                    //上报点击manga
                    SectionController.recordSectionClick(mangId, sectionId)
                }
                return result
            }

        })
    }

    /**
     * 获取阅读集合
     */
    private fun getReadMangaEntities(
        mangaId: Int,
        readChapter: ReadChapterBean?,
        plainText: Boolean,
        isLoadFailure: Boolean
    ): ArrayList<ReadMangaEntity>? {
        // A missing chapter or image list yields null, which callers treat as nothing to show.
        if (readChapter == null || readChapter.getMangaSectionImages() == null) {
            return null
        }
        val sectionId = readChapter.getMangaSectionId()
        val referer = readChapter.getHostKey()
        val name = readChapter.getMangaName()
        val baseDir = MangaLookup.getSectionDir(
            mangaId,
            sectionId
        ) //图片的存储目录
        // Slicing and incise info are matched to images by index; images past the end of either
        // list get no slicing data or dimensions.
        val imgCount = readChapter.getMangaSectionImages().size
        val mImgDataInfoSize = readChapter.getImgSliceInfo()?.size ?: 0
        val mChartletInfoSize = readChapter.getInciseInfo()?.size ?: 0
        val tempReadMangaEntitys = arrayListOf<ReadMangaEntity>()
        val inciseBeanList = readChapter.getInciseInfo()
        // One base entity per image, which may grow into several entries: two halves for a spread,
        // or vertical strips.
        for (i in 0 until imgCount) {
            var entity = ReadMangaEntity()
            entity.setReferer(referer)
            entity.setIsVerticalMangaSection(readChapter.getIsVerticalMangaSection())
            entity.setShareIcon(readChapter.getShareIcon())
            entity.setShareUrl(readChapter.getShareUrl())
            entity.setShareContent(readChapter.getShareContent())
            entity.setMangaId(mangaId)
            entity.setMangaName(name)
            entity.setSectionId(sectionId)
            entity.setSectionName(readChapter.getMangaSectionName())
            entity.setSectionTitle(readChapter.getMangaSectionTitle())
            entity.setReadLocalExist(!StringUtils.isBlankObject(baseDir))
            entity.setReadLocalBase(baseDir)
            entity.setReadLocalPic(MangaLookup.getLocalPicPath(mangaId, sectionId, i))
            entity.setReadOldLocalPic(MangaLookup.getOldLocalPicPath(mangaId, sectionId, i))
            entity.setServerCurRead(i)
            entity.setServerReadCount(imgCount)
            entity.setReadPic((readChapter.getMangaSectionImages() as ArrayList<String>)[i])
            entity.setHostCurCount(0)
            entity.setHostList(readChapter.getHostList())
            entity.setQuery(readChapter.getQuery())
            entity.setPicLocation(ReadLocationType.NORMAL)
            if (i < mImgDataInfoSize) {
                entity.setType((readChapter.getImgSliceInfo() as ArrayList<MHRImgSliceInfoBean>)[i].getType())
                entity.setCoordinateInfo(
                    (readChapter.getImgSliceInfo() as ArrayList<MHRImgSliceInfoBean>)[i]
                        .getCoordinateInfo()
                )
            }
            if (i < mChartletInfoSize) { //切图比照关系 i=图序号
                entity.setWidth(inciseBeanList[i].getWidth())
                entity.setHeight(inciseBeanList[i].getHeight())
                entity.setDivision(inciseBeanList[i].getPageType()) //1拆分跨页
                // pageType 1 marks a two-page spread. readWay 0 or 2 lists the right half first, 1
                // lists the left half first, 3 cuts the image into vertical strips, and any other
                // value keeps it whole.
                if (1 == inciseBeanList[i].getPageType()) { //跨页【需要拆分】
                    val readTurnLeftRight = readChapter.getReadWay()
                    when (readTurnLeftRight) {
                        0, 2 -> {
                            entity.setPicLocation(ReadLocationType.RIGHT)
                            tempReadMangaEntitys.add(entity)
                            val entityLeft = entity.clone() as ReadMangaEntity
                            entityLeft.setPicLocation(ReadLocationType.LEFT)
                            tempReadMangaEntitys.add(entityLeft)
                        }

                        1 -> {
                            entity.setPicLocation(ReadLocationType.LEFT)
                            tempReadMangaEntitys.add(entity)
                            val entityRight = entity.clone() as ReadMangaEntity
                            entityRight.setPicLocation(ReadLocationType.RIGHT)
                            tempReadMangaEntitys.add(entityRight)
                        }

                        3 -> {
                            addCutTopDown(entity, tempReadMangaEntitys)
                        }

                        else -> {
                            tempReadMangaEntitys.add(entity)
                        }
                    }
                } else { //非跨页
                    // Vertical-scroll chapters with cut type 0 are cut into strips; other cut
                    // types keep the image whole.
                    if (readChapter.getIsVerticalMangaSection() == 1) { //开启竖屏滚动模式(竖屏阅读)
                        if (readChapter.getVerticalMangaCutType() == 0) {
                            addCutTopDown(entity, tempReadMangaEntitys)
                        } else {
                            tempReadMangaEntitys.add(entity)
                        }
                    } else {
                        tempReadMangaEntitys.add(entity)
                    }
                }
            } else {
                tempReadMangaEntitys.add(entity)
            }
        }
        // On the normal path the batch is numbered into the shared list; plainText is passed as
        // the append flag, so true appends and false prepends.
        if (!isLoadFailure) {
            addReadMangaEntities(tempReadMangaEntitys, plainText)
            return tempReadMangaEntitys
        }
        // On the failure path only positions within this batch are set, and the shared list is
        // left unchanged.
        val size = tempReadMangaEntitys.size
        tempReadMangaEntitys.forEachIndexed { index, it ->
            it.setAppReadCount(size)
            it.setAppCurRead(index + 1)
            it.setSeeReadLen(0)
            it.setCurReadProgress(index)
        }
        return tempReadMangaEntitys
    }

    override fun init(bundle: Bundle?) {
        //获取mangaId
        val intent = intent
        // A missing extra leaves mangaId at 0. The stored read history supplies the chapter to
        // preview later in initView.
        mangaId = intent.getIntExtra("mangaId", 0)
        readHistoryInfoEntity = ReadHisotryController.getReadHistory(UserInfoController.getUserId(), mangaId)
    }

    override fun initListener() {
        binding.rlTitle.ivLeft.setOnClickListener { finish() }
        binding.rlTitle.tvRight.setOnClickListener { DetailActivity.intoActivity(this, mangaId) }
        // Reports the settled position for preloading and slides the title bar in or out with
        // scrolling.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // True when the previous scroll event had dy < 0, meaning the list was moving back
            // toward its start.
            var lastScrollDown = false
            var isFirstPositionScroll = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    var firstVisibleItemPosition =
                        linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    // When no item is fully visible, for example one slice taller than the screen,
                    // the first partly visible one is used instead.
                    if (firstVisibleItemPosition < 0) {
                        firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                    }
                    onCurrentItem(firstVisibleItemPosition)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                if (dy < 0) {
                    // On the first event that scrolls back toward the start, the bar slides in,
                    // but only when the top item is no longer in view.
                    if (!lastScrollDown) {
                        if (firstVisibleItemPosition > 0) {
                            binding.rlTitle.root.animate()
                                .translationY(0f)
                                .setDuration(250)
                                .start()
                            isFirstPositionScroll = false
                        }
                    } else {
                        // Scrolling back toward the start that reaches item 0 hides the bar once;
                        // isFirstPositionScroll stops the hide from repeating on every event.
                        if (firstVisibleItemPosition == 0 && !isFirstPositionScroll) {
                            binding.rlTitle.root.animate()
                                .translationY((-titleBarHeight).toFloat())
                                .setDuration(250)
                                .start()
                            isFirstPositionScroll = true
                        }
                    }
                    lastScrollDown = true
                } else {
                    // Scrolling forward after scrolling back hides the bar again.
                    if (lastScrollDown) {
                        binding.rlTitle.root.animate()
                            .translationY((-titleBarHeight).toFloat())
                            .setDuration(250)
                            .start()
                    }
                    lastScrollDown = false
                }
            }
        })
    }

    override fun initView() {
        binding.rlTitle.apply {
            this.ivLeft.visibility = View.VISIBLE
            this.tvTitle.visibility = View.VISIBLE
            this.tvRight.visibility = View.VISIBLE
            this.ivLeft.setImageResource(R.drawable.icon_goback)
            this.tvRight.text = "详情"
        }
        // Duration 0 moves the bar out of view at once, so the screen opens with the title bar
        // hidden.
        binding.rlTitle.root.animate()
            .translationY((-titleBarHeight).toFloat())
            .setDuration(0)
            .start()
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        footerBinding = ItemQuickReadFooterBinding.inflate(layoutInflater)
        // Without read history, section id 0 is requested.
        getMangaBriefly(mangaId, readHistoryInfoEntity?.sectionId ?: 0)
        getDetail(mangaId)
    }

    companion object {
        /**
         * Maximum slices preloaded past the current position on networkType 1.
         */
        private const val WIFI_PRELOAD_NUM = 20;
        /**
         * Maximum for any other known network type; type -1 has no limit.
         */
        private const val NET_PRELOAD_NUM = 10;

        @JvmStatic
        fun intoActivity(context: Context?, mangaId: Int) {
            // A null context is ignored rather than starting the activity.
            if (context == null) return
            context.startActivity(
                Intent(
                    context,
                    QuickReadActivity::class.java
                ).putExtra("mangaId", mangaId)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener holds this activity, so it is cleared as well as the preload being stopped.
        ReadPreloadController.stopPreload()
        ReadPreloadController.setPreloadListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the stored collect state whenever the screen returns to the front, so the
        // footer matches the store.
        val isCollect = CollectController.isCollected(UserInfoController.getUserId(), mangaId)
        changeCollectIcon(isCollect)
    }

    @SuppressLint("SetTextI18n")
    fun setFooterView(readChapter: ReadChapterBean) {
        // Only a positive next chapter id shows the next button, which opens the reader on that
        // chapter and closes this preview.
        if (readChapter.nextSectionId > 0) {
            footerBinding.flNext.setOnClickListener {
                val intent = Intent(this@QuickReadActivity, ReadActivity::class.java).apply {
                    putExtra("mangaId", mangaId);//mangaId
                    putExtra("sectionId", readChapter.nextSectionId);//阅读章节id
                }
                startActivity(intent)
                finish()
            }
        } else {
            footerBinding.flNext.visibility = View.GONE
        }
        footerBinding.flCollect.setOnClickListener {
            // Toggles against the current isSelected. isSelected is read again afterwards, so the
            // login dialog follows whatever state collectManga left; that state is unchanged when
            // detail has not loaded.
            collectManga(!footerBinding.tvCollect.isSelected)
            if (footerBinding.tvCollect.isSelected) {
                showAnonymousLoginDialog()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setHeaderView(readChapter: ReadChapterBean?) {
        binding.layoutHeader?.apply {
            readChapter?.let {
                // The theme string is split on spaces, and only the first two parts are shown; a
                // missing or empty part hides its label.
                val mangaTheme = it.mangaTheme?.split(" ")
                var theme1 = mangaTheme?.getOrNull(0)
                var theme2 = mangaTheme?.getOrNull(1)
                this.tvMangaName.text = it.mangaName
                this.tvMangaTheme1.text = theme1
                this.tvMangaTheme2.text = theme2
                this.tvMangaIntro.text = it.mangaIntro
                this.tvMangaUpdate.text = "${it.mangaSectionName}/更新至${it.mangaNewsectionName}"
                this.tvMangaTheme1.visibility = if (theme1.isNullOrEmpty()) View.GONE else View.VISIBLE
                this.tvMangaTheme2.visibility = if (theme2.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            // The blank area, the close icon and the detail icon all close the preview; the detail
            // icon also opens the detail screen first.
            this.space.setOnClickListener { finish() }
            this.ivClose.setOnClickListener {
                finish()
            }
            this.ivMangaDetail.setOnClickListener {
                DetailActivity.intoActivity(this@QuickReadActivity, mangaId)
                finish()
            }
        }
    }

    fun showAnonymousLoginDialog() {
        // Only applies to users at level 0; everyone else returns at once.
        if (UserInfoController.getUserLevel() != 0) return
        // subscribeOn the main thread means the collect-change list is read on the main thread.
        Observable
            .create { subscriber ->
                subscriber.onNext(
                    ChangedCollectController.getChangedCollects(
                        UserInfoController.getUserId()
                    )
                )
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<ArrayList<ChangedCollectEntity?>?>() {
                override fun onNext(changedCollects: ArrayList<ChangedCollectEntity?>?) {
                    if (changedCollects == null || changedCollects.isEmpty()) return
                    // The dialog appears only once at least 6 collect changes are recorded for the
                    // user.
                    if (changedCollects.size < 6) return
                    if (anonymousLoginDialog == null) {
                        anonymousLoginDialog = DetailAnonymousLoginDialog(this@QuickReadActivity)
                    }
                    anonymousLoginDialog!!.show()
                }

                override fun onCompleted() {}
                override fun onError(e: Throwable) {}
            })
    }
}
