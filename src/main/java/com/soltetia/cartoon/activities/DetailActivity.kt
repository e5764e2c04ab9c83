/*
 * Shows the details of one manga, chosen by the mangaId extra. It starts several independent
 * network requests (detail, comment total, the author's other titles, promotion, recommendations
 * and, when enabled, reward settings) and merges each reply into a RecyclerView list. In that list
 * index 0 is the top row, the row with view type 4 is the middle row, and hot comments sit between
 * them. A detail reply leads to a sections request; the sections reply either refreshes the rows
 * or asks for the detail again when the two version strings differ. Updates to the top row are
 * queued on a main-thread Handler at delays that grow by 50 ms, and onDestroy removes any still
 * pending. The bottom bar collects the manga, rewards it, or starts reading through the reader
 * screen, a web page or a route, depending on read mode, read history and section type.
 */
package com.soltetia.cartoon.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.basis.common.util.GsonUtil
import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.DetailAdapter2
import com.soltetia.cartoon.adapter.provider.detail.DetailMiddleProvider
import com.soltetia.cartoon.adapter.provider.detail.DetailTopProvider
import com.soltetia.cartoon.base.BaseActivity
import com.soltetia.cartoon.base.ManhuarenApplication
import com.soltetia.cartoon.bean.AuthorMangasEntity
import com.soltetia.cartoon.bean.CollectInfoBean
import com.soltetia.cartoon.bean.GetActivityInfoBean
import com.soltetia.cartoon.bean.GetBalanceBean
import com.soltetia.cartoon.bean.GetCommentTotalBean
import com.soltetia.cartoon.bean.GetDetailBean
import com.soltetia.cartoon.bean.GetHotCommentBean
import com.soltetia.cartoon.bean.GetMangaPromotionActivityBean
import com.soltetia.cartoon.bean.GetMangaPromotionBean
import com.soltetia.cartoon.bean.GetSectionsBean
import com.soltetia.cartoon.bean.GlobalConfigBean
import com.soltetia.cartoon.bean.MHRResult
import com.soltetia.cartoon.bean.NormalParseBean
import com.soltetia.cartoon.bean.reward.RewardSettingsBean
import com.soltetia.cartoon.common.dialog.DetailAnonymousLoginDialog
import com.soltetia.cartoon.common.dialog.OpenNotificationDialog
import com.soltetia.cartoon.common.dialog.ReportDialog
import com.soltetia.cartoon.common.dialog.ReserveDialog
import com.soltetia.cartoon.common.dialog.RewardDialog
import com.soltetia.cartoon.common.ext.isNotNullOrEmpty
import com.soltetia.cartoon.common.read.ReadPatternUtil
import com.soltetia.cartoon.common.third.ClickRecordUtil
import com.soltetia.cartoon.common.utils.JobSchedulerUtil
import com.soltetia.cartoon.common.utils.Logger
import com.soltetia.cartoon.common.utils.NotificationPermissionUtil
import com.soltetia.cartoon.common.utils.RouterUtil
import com.soltetia.cartoon.common.utils.StringUtils
import com.soltetia.cartoon.common.utils.ToastUtils
import com.soltetia.cartoon.common.utils.isActivityFinishingOrDestroyed
import com.soltetia.cartoon.common.view.recyclerview.DetailItemDecoration
import com.soltetia.cartoon.databinding.ActivityDetailBinding
import com.soltetia.cartoon.entity.AdEntity
import com.soltetia.cartoon.entity.ChangedCollectEntity
import com.soltetia.cartoon.entity.DetailProviderMultiEntity
import com.soltetia.cartoon.entity.GetDetailEntity
import com.soltetia.cartoon.entity.GetHotCommentEntity
import com.soltetia.cartoon.entity.HotCommentEntity
import com.soltetia.cartoon.entity.MangaSectionEntity
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener
import com.soltetia.cartoon.module.manga.MangaSectionClickController
import com.soltetia.cartoon.module.manga.MangaSectionController
import com.soltetia.cartoon.module.save.ChangedCollectController
import com.soltetia.cartoon.module.save.CollectController
import com.soltetia.cartoon.module.save.PaySectionController
import com.soltetia.cartoon.module.save.ReadHisotryController
import com.soltetia.cartoon.module.save.SaveObjectController
import com.soltetia.cartoon.module.save.SavePropertiesController
import com.soltetia.cartoon.module.save.SaveSharedPerencesController
import com.soltetia.cartoon.module.save.SectionController
import com.soltetia.cartoon.module.save.UserInfoController
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils
import com.brinotor.http.exception.HttpException
import com.brinotor.http.util.FastJsonTools

class DetailActivity : BaseActivity() {

    companion object {
        /**
         * Lives in the companion object, so one value is shared by every instance and changed for
         * all of them by setTopViewDistance. It starts at half the screen height and is the scroll
         * distance over which the title bar fades in.
         */
        private var topViewDistance = ScreenUtils.getScreenHeight() / 2
        fun getTopViewDistance(): Int {
            return topViewDistance
        }

        fun setTopViewDistance(topViewDistance: Int) {
            Companion.topViewDistance = topViewDistance
        }

        @JvmStatic
        fun intoActivity(context: Context?, mangaId: Int) {
            DetailActivity.start(context, mangaId)
        }

        private fun start(context: Context?, mangaId: Int) {
            if (context != null) {
                val intent = Intent(context, DetailActivity::class.java)
                intent.putExtra("mangaId", mangaId)
                context.startActivity(intent)
            }
        }
    }
    /**
     * Both balances are kept as text. getBalance fills them and they are passed on to RewardDialog
     * and RechargeDialogActivity.
     */
    var mangaCoinBalance: String? = null
    var giftCoinBalance: String? = null
    /**
     * Declared var because onNewIntent swaps in a fresh adapter before reloading.
     */
    var adapter = DetailAdapter2()
    /**
     * -1 means no id was supplied. getHotComment returns at once for it.
     */
    var mMangaId: Int = -1
    var mDetailEntity: GetDetailEntity? = null
    var mGetActivityInfoBean: GetActivityInfoBean? = null
    var getMangaPromotionActivityBean: GetMangaPromotionActivityBean? = null
    var order = 0
    private var mReserveDialog: ReserveDialog? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds every Runnable posted by updateTopDelay so onDestroy can remove the ones that have not
     * run yet.
     */
    private val runnableList = java.util.ArrayList<Runnable>()
    /**
     * Offset for the next queued top-row update. Each call to updateTopDelay adds 50 to it.
     */
    private var topDelayMillis: Long = 0L
    /**
     * Set together with soManRouteParams by setReadStatus when readModeType is 1 or 2. While both
     * hold text, the read button routes there instead of opening a section.
     */
    private var soManRouteUrl: String? = null
    private var soManRouteParams: String? = null
    lateinit var binding: ActivityDetailBinding
    /**
     * True only when the global config is a GlobalConfigBean whose mangaPayConfig.enableReward is
     * 1. It decides whether getData requests reward settings.
     */
    private var mEnableReward = false
    var rewardSettingsBean: RewardSettingsBean? = null
    internal var rewardDialog: RewardDialog? = null
    var anonymousLoginDialog: DetailAnonymousLoginDialog? = null
    /**
     * Stops repeated taps on the reward button from starting overlapping balance requests. It is
     * cleared on request failure or after the reward dialog is shown.
     */
    private var isBalanceLoading = false
    /**
     * Last read position for this manga, loaded by showHadRead. When it is present, the read
     * button resumes from it instead of choosing a first section.
     */
    var readHistoryInfoEntity: ReadhistoryInfoEntity? = null

    /**
     * The layout comes from the view binding returned by getLayoutView, so no layout id is given
     * here.
     */
    override fun getLayoutId() = 0

    override fun getLayoutView(): View {
        binding = ActivityDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Clears the shared MangaSectionClickController.isProcessing flag, which sectionClickListener
     * also clears when it finishes. A missing extra leaves mMangaId at -1.
     */
    override fun init(savedInstanceState: Bundle?) {
        MangaSectionClickController.isProcessing = false
        mMangaId = intent.getIntExtra("mangaId", -1)
        val config = SaveObjectController.getGlobalConfig()
        // A config of any other type, or a null mangaPayConfig, leaves rewards off, because null
        // == 1 is false.
        mEnableReward =
            if (config is GlobalConfigBean) config.mangaPayConfig?.enableReward == 1 else false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        // Finishes first and then records the back click.
        binding.ivBack.setOnClickListener {
            finish()
            ClickRecordUtil.recordDetailBack(this)
        }

        // Download and upload do nothing until the detail reply has set mDetailEntity.
        binding.ivDownload.setOnClickListener {
            mDetailEntity?.let {
                val intent = Intent(this, DownloadActivity::class.java)
                intent.putExtra("mangaId", mMangaId)
                intent.putExtra("mangaCover", it.mangaCoverimageUrl)
                intent.putExtra("mangaTitle", it.mangaName)
                startActivity(intent)
            }
        }

        binding.ivUp.setOnClickListener {
            mDetailEntity?.let {
                val intent = Intent(this, MHRWebActivity::class.java)
                intent.putExtra("webType", 2)
                intent.putExtra("webUrl", StringUtils.toStringOrEmpty(it.uploadUrl))
                intent.putExtra("webTitle", it.mangaName)
                startActivity(intent)
            }
        }

        var reportDialog: ReportDialog? = null
        // Each tap builds a new ReportDialog and wires it to a ReportDialogClickListener that
        // holds both the dialog and this activity.
        binding.ivMore.setOnClickListener {
            reportDialog = ReportDialog(this)
            reportDialog?.let { d ->
                d.setClickListener(ReportDialogClickListener(d, this@DetailActivity))
                d.show()
            }
        }

        // Returning true consumes every touch event on the title bar itself.
        binding.layoutTitle.setOnTouchListener { _, _ -> true }

        // Acts only while row 0 is the first visible item and its top edge is below the list's
        // top. With topViewDistance 1000 and top 400, alpha is 1 - 0.4 = 0.6, so the bar colour
        // gets alpha 153 and the icons switch to the "2" set because 0.6 > 0.5. Once top reaches 0
        // or less nothing is updated, so the last applied state remains.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                if (firstVisibleItem == 0) {
                    val firstVisibleItemView = layoutManager.findViewByPosition(firstVisibleItem)!!
                    val top = firstVisibleItemView.top
                    if (top > 0) {
                        val topHeight = binding.sdvBackground.layoutParams
                        // The background image's height follows the top row's edge plus 24 dp, so
                        // it shrinks as the list scrolls up.
                        topHeight.height = (top + ScreenUtils.dpToPx(24f)).toFloat().toInt()
                        // Alpha is 0 when top equals topViewDistance and rises to 1 as top nears
                        // 0.
                        val alpha = 1 - top.toFloat() / topViewDistance
                        if (BaseActivity.getDarkModeStatus(this@DetailActivity)) {
                            binding.layoutTitle.setBackgroundColor(
                                Color.argb((alpha * 255).toInt(), 0x33, 0x33, 0x33)
                            )
                        } else {
                            binding.layoutTitle.setBackgroundColor(
                                Color.argb((alpha * 255).toInt(), 0xff, 0xff, 0xff)
                            )
                        }
                        // Assigning the params object back to the view makes it apply the height
                        // changed in place above and request a new layout.
                        binding.sdvBackground.layoutParams = binding.sdvBackground.layoutParams
                        binding.tvTitle.alpha = alpha
                        if (alpha > 0.5) {
                            binding.ivBack.setImageResource(R.mipmap.d_icon_back2)
                            binding.ivDownload.setImageResource(R.mipmap.d_icon_download2)
                            binding.ivUp.setImageResource(R.mipmap.upload_icon2)
                            binding.ivMore.setImageResource(R.mipmap.d_icon_more2)
                        } else {
                            binding.ivBack.setImageResource(R.mipmap.d_icon_back)
                            binding.ivDownload.setImageResource(R.mipmap.d_icon_download)
                            binding.ivUp.setImageResource(R.mipmap.upload_icon)
                            binding.ivMore.setImageResource(R.mipmap.d_icon_more)
                        }
                    }
                }
            }
        })

        // The tag is set by getMangaPromotionActivity's reply. Until then it is null and a tap
        // does nothing.
        binding.ivBuyBook.setOnClickListener {
            val view = it
            if (view.tag != null && view.tag is GetMangaPromotionActivityBean.MangaActivity) {
                val mangaActivity = view.tag as GetMangaPromotionActivityBean.MangaActivity
                RouterUtil.route(this, mangaActivity.routeUrl, mangaActivity.routeParams)
            }
        }

        // isSelected holds the current collect state. collectManga changes it through
        // changeCollectIcon only when the detail has loaded, so the check below reads the new
        // state, and the dialogs appear only right after collecting.
        binding.layoutBottom.tvCollect.setOnClickListener { tvCollect ->
            collectManga(!tvCollect.isSelected)
            if (tvCollect.isSelected) {
                showReserveDialog()
                showAnonymousLoginDialog()
            }
        }

        binding.layoutBottom.tvReward.setOnClickListener {
            // A login user id of -1 opens the login screen instead of the reward flow.
            if (UserInfoController.getLoginUserId() == -1) {
                startActivity(Intent(this, LoginRegisterActivity::class.java))
                return@setOnClickListener
            }
            // The balance is fetched only once reward settings have arrived, since
            // showRewardDialog needs them.
            if (!isBalanceLoading) {
                isBalanceLoading = true
                rewardSettingsBean?.let {
                    getBalance()
                }
            }
        }
        /**
         * 阅读
         */
        binding.layoutBottom.tvRead.setOnClickListener {
            // The checks run in order. A read-mode route wins first; nothing happens before the
            // detail has loaded; stored read history resumes reading; otherwise a first section is
            // chosen.
            if (!StringUtils.isEmpty(soManRouteUrl) && !StringUtils.isEmpty(soManRouteParams)) {
                RouterUtil.route(this, soManRouteUrl, soManRouteParams)
                return@setOnClickListener
            }
            if (mDetailEntity == null) {
                return@setOnClickListener
            }
            if (readHistoryInfoEntity != null && mDetailEntity != null) {
                // For a manga with mangaIsVulgar 1, showAdultDialogForEntry is asked first. When
                // it returns true, the click ends here.
                if (mDetailEntity!!.mangaIsVulgar == 1) {
                    //漫画是否黄漫
                    val isShow = ReadPatternUtil.showAdultDialogForEntry(this@DetailActivity,
                        mMangaId,
                        readHistoryInfoEntity!!.sectionId,
                        mDetailEntity!!.mangaName,
                        readHistoryInfoEntity!!.mangaSectionType,
                        readHistoryInfoEntity!!.mangaSectionUrl,
                        0,
                        0,
                        mDetailEntity!!.isFrameApp == 1, mDetailEntity!!.frameAppUrl,
                        mDetailEntity!!.mangaIsOver,
                        mDetailEntity!!.mangaVulgarDescription,
                        mDetailEntity!!.mangaVulgarImage,
                        mDetailEntity!!.mangaVulgarTitle, mDetailEntity!!.appDiversion

                    )
                    if (isShow) return@setOnClickListener
                }
                // Section types 0 and 1 open ReadActivity with request code 1 and carry the saved
                // app and remote page positions. Types 4 and 5 pass the section URL to
                // ReadPatternUtil. Any other type does nothing.
                when (readHistoryInfoEntity!!.mangaSectionType) {
                    0, 1, -> {
                        val intent = Intent(this@DetailActivity, ReadActivity::class.java)
                        intent.putExtra("mangaId", mMangaId)
                        intent.putExtra("sectionId", readHistoryInfoEntity!!.sectionId)
                        intent.putExtra(
                            "mangaName", StringUtils.toStringOrEmpty(readHistoryInfoEntity!!.mangaName)
                        )
                        intent.putExtra("appReadPage", readHistoryInfoEntity!!.sectionApppage)
                        intent.putExtra("remoteReadPage", readHistoryInfoEntity!!.sectionPage)
                        intent.putExtra("isMustPay", mDetailEntity!!.isMustPay)
                        intent.putExtra("reward_rank", mDetailEntity!!.rewardRank)
                        startActivityForResult(intent, 1)
                        mDetailEntity!!.isGoToReadActivity = true
                    }

                    4 -> {
                        ReadPatternUtil.openWebPageOrApp(
                            this@DetailActivity,
                            mDetailEntity!!.mangaName,
                            readHistoryInfoEntity!!.mangaSectionUrl,
                            mDetailEntity!!.isFrameApp == 1,
                            mDetailEntity!!.frameAppUrl
                        )
                    }

                    5 -> {
                        ReadPatternUtil.openAppOrUrl(
                            this@DetailActivity,
                            readHistoryInfoEntity!!.mangaSectionUrl,
                            mDetailEntity!!.isFrameApp == 1,
                            mDetailEntity!!.frameAppUrl
                        )
                    }
                }
            } else {
                // With no history, the section comes from the first non-empty list of rolls, then
                // words, then episodes. A list flagged as reversed gives its last element: three
                // rolls with isMangaRollsReverse true give index 2. If all three lists are empty,
                // null is passed on.
                val mangaSection = when {
                    !StringUtils.isEmptyList(mDetailEntity!!.mangaRolls) -> {
                        if (mDetailEntity!!.isMangaRollsReverse) {
                            mDetailEntity!!.mangaRolls[mDetailEntity!!.mangaRolls.size - 1]
                        } else {
                            mDetailEntity!!.mangaRolls[0]
                        }
                    }

                    !StringUtils.isEmptyList(mDetailEntity!!.mangaWords) -> {
                        if (mDetailEntity!!.isMangaWordReverse) {
                            mDetailEntity!!.mangaWords[mDetailEntity!!.mangaWords.size - 1]
                        } else {
                            mDetailEntity!!.mangaWords[0]
                        }
                    }

                    !StringUtils.isEmptyList(mDetailEntity!!.mangaEpisode) -> {
                        if (mDetailEntity!!.isMangaEpisodeReverse) {
                            mDetailEntity!!.mangaEpisode[mDetailEntity!!.mangaEpisode.size - 1]
                        } else {
                            mDetailEntity!!.mangaEpisode[0]
                        }
                    }

                    else -> null
                }
                // The result comes back through sectionClickListener, in onSectionReady or
                // onDismiss.
                MangaSectionClickController.clickSection(
                    this@DetailActivity,
                    mMangaId,
                    mangaSection,
                    sectionClickListener,
                    ManhuarenApplication.getInstance().getString(R.string.str_pay_go_login_toast1)
                )
            }
            if (mDetailEntity != null) {
                ClickRecordUtil.recordDetailRead(this@DetailActivity, mDetailEntity!!.mangaName)
            }
        }
    }

    /**
     * Does the same dispatch as the history branch of the read button, but for a section chosen by
     * MangaSectionClickController and without page extras. It reads mDetailEntity with !!, which
     * the read button guarantees by returning early while it is null.
     */
    private var sectionClickListener: MangaSectionClickController.MangaSectionClickListener =
        object : MangaSectionClickController.MangaSectionClickListener {
            override fun onSectionReady(section: MangaSectionEntity) {
                if (mDetailEntity!!.mangaIsVulgar == 1) {
                    //漫画是否黄漫
                    val isShow = ReadPatternUtil.showAdultDialogForEntry(this@DetailActivity,
                        mMangaId,
                        section.sectionId,
                        StringUtils.toStringOrEmpty(mDetailEntity?.mangaName),
                        section.sectionType,
                        section.sectionUrl,
                        0,
                        0,
                        mDetailEntity!!.isFrameApp == 1,
                        mDetailEntity!!.frameAppUrl,
                        mDetailEntity!!.mangaIsOver,
                        mDetailEntity!!.mangaVulgarDescription,
                        mDetailEntity!!.mangaVulgarImage,
                        mDetailEntity!!.mangaVulgarTitle,
                        mDetailEntity!!.appDiversion
                    )
                    // When the dialog was shown, the method returns here, before the line below
                    // that clears isProcessing.
                    if (isShow) return
                }
                when (section.sectionType) {
                    0, 1 -> {
                        val intent = Intent(this@DetailActivity, ReadActivity::class.java)
                        intent.putExtra("mangaId", mMangaId)
                        intent.putExtra("sectionId", section.sectionId)
                        intent.putExtra("isMustPay", mDetailEntity!!.isMustPay)
                        intent.putExtra("reward_rank", mDetailEntity!!.rewardRank)
                        startActivityForResult(intent, 1)
                        mDetailEntity!!.isGoToReadActivity = true
                    }

                    4 -> {
                        ReadPatternUtil.openWebPageOrApp(
                            this@DetailActivity,
                            mDetailEntity!!.mangaName,
                            section.sectionUrl,
                            mDetailEntity!!.isFrameApp == 1,
                            mDetailEntity!!.frameAppUrl
                        )
                    }

                    5 -> {
                        ReadPatternUtil.openAppOrUrl(
                            this@DetailActivity,
                            section.sectionUrl,
                            mDetailEntity!!.isFrameApp == 1,
                            mDetailEntity!!.frameAppUrl
                        )
                    }
                }
                // Clears the shared flag once the section has been dispatched, as onDismiss does
                // when the choice is cancelled.
                MangaSectionClickController.isProcessing = false
            }

            override fun onDismiss() {
                MangaSectionClickController.isProcessing = false
            }
        }

    /**
     * Places the placeholder rows first, so that later replies can find the top row at index 0 and
     * the middle row by view type 4. It then starts the requests together; they can reply in any
     * order.
     */
    internal fun getData() {
        adapter.setList(createDefaultData())
        getDetail(mMangaId, false)
        getCommentTotal(mMangaId)
        getMangasByAuthor(mMangaId)
        getMangaPromotion(mMangaId)
        getRecommend(mMangaId)
        if (mEnableReward) {
            getDetailRewardSettings(mMangaId)
        }
    }

    /**
     * Three rows with view types 1, 4 and 5. Hot-comment rows of types 2 and 3 are later inserted
     * after the first one.
     */
    private fun createDefaultData(): MutableList<DetailProviderMultiEntity> {
        val detailProviderMultiEntity1 =
            DetailProviderMultiEntity(1)
        val detailProviderMultiEntity2 =
            DetailProviderMultiEntity(4)
        val detailProviderMultiEntity3 =
            DetailProviderMultiEntity(5)
        val tempList = mutableListOf<DetailProviderMultiEntity>()
        tempList.add(detailProviderMultiEntity1)
        tempList.add(detailProviderMultiEntity2)
        tempList.add(detailProviderMultiEntity3)
        return tempList
    }
    /**
     * Called after a detail reply and after a matching sections reply, so it can run more than
     * once. The removal loop below keeps repeated replies from stacking.
     */
    internal fun getHotComment(mangaId: Int) {
        if (mangaId == -1) {
            return
        }
        MHRApiClient.getMangaHotComments(mangaId,
            UserInfoController.getUserId(),
            object : MHRCallbackListener<GetHotCommentBean>() {
                override fun onCustomException(errorCode: String, errorMessage: String) {

                }

                override fun onFailure(result: HttpException) {

                }

                override fun onSuccess(entity: GetHotCommentBean?) {
                    if (this@DetailActivity.isActivityFinishingOrDestroyed()) {
                        return
                    }
                    // When the detail asks to hide the interactive area, no comment rows are
                    // added.
                    if (mDetailEntity != null && mDetailEntity!!.hideInteractiveArea()) {
                        Logger.warn("The manga was blocked or to SoMan...")
                        return
                    }
                    if (entity == null || entity.comments.isNullOrEmpty()) {
                        return
                    }
                    val getHotCommentEntity = GetHotCommentEntity(entity, mMangaId)
                    val adEntity = AdEntity(entity.hotcommentAd)
                    // Puts the reply's hotcommentAd into the comment list before the rows are
                    // built.
                    GetHotCommentEntity.adInsert(adEntity, getHotCommentEntity.comments, true)
                    // Hot comments go in right after the top row, at positions 1, 2, 3 and so on,
                    // ahead of the middle row. Rows from an earlier reply are removed first.
                    while (adapter.data.size > 1 &&
                        (adapter.data[1].viewType == 2 || adapter.data[1].viewType == 3)
                    ) {
                        adapter.removeAt(1)
                    }
                    var position = 1
                    if (!getHotCommentEntity.comments.isNullOrEmpty()) {
                        for (i in getHotCommentEntity.comments.indices) {
                            // Every element is cast to HotCommentEntity. One whose viewType is 2
                            // becomes a type 3 row; every other one becomes a type 2 row unless
                            // isBlackHide is set. A skipped element does not advance position, so
                            // with [visible, hidden, visible] the rows land at 1 and 2.
                            val hotcommentEntity = getHotCommentEntity.comments[i] as HotCommentEntity
                            val hotcommentEntity1: DetailProviderMultiEntity
                            when (hotcommentEntity.viewType) {
                                2 -> {
                                    hotcommentEntity1 =
                                        DetailProviderMultiEntity(3, hotCommentEntity = hotcommentEntity)
                                }
                                else -> {
                                    if (hotcommentEntity.isBlackHide) {
                                        continue
                                    }
                                    hotcommentEntity1 =
                                        DetailProviderMultiEntity(2, hotCommentEntity = hotcommentEntity)
                                }
                            }
                            adapter.addData(position, hotcommentEntity1)
                            position++
                        }
                    }

                    Logger.info("hot comment next position===> $position")
                }

            })
    }
    /**
     * Runs on every onResume. A reply without mangaActivity hides the buy button. Otherwise the
     * button shows its image and carries the activity object as its tag for the click handler. The
     * whole reply is also kept for initSections.
     */
    private fun getMangaPromotionActivity(mangaId: Int) {
        MHRApiClient.getMangaPromotionActivity(mangaId,
            object : MHRCallbackListener<GetMangaPromotionActivityBean>() {
                override fun onCustomException(errorCode: String, errorMessage: String) {

                }

                override fun onFailure(result: HttpException) {


                }

                override fun onSuccess(entity: GetMangaPromotionActivityBean?) {
                    if (this@DetailActivity.isActivityFinishingOrDestroyed()) {
                        return
                    }
                    if (entity == null) {
                        return
                    }
                    getMangaPromotionActivityBean = entity
                    if (entity.mangaActivity == null) {
                        binding.ivBuyBook.visibility = View.GONE
                        return
                    }
                    binding.ivBuyBook.visibility = View.VISIBLE
                    binding.ivBuyBook.tag = entity.mangaActivity
                    binding.ivBuyBook.setImageURI(Uri.parse(entity.mangaActivity.imageUrl))
                }
            })
    }

    /**
     * A progress indicator is shown until a reply arrives. onAsyncPreSuccess stores the balance
     * for the current user before onSuccess runs. onSuccess turns each balance into text through
     * toInt and then opens the reward dialog with the stored settings.
     */
    private fun getBalance() {
        showCircularProgress()
        MHRApiClient.getWalletBalance(object : MHRCallbackListener<GetBalanceBean>() {
            override fun onCustomException(errorCode: String, errorMessage: String) {
                isBalanceLoading = false
                dismissCircularProgress()
            }

            override fun onAsyncPreSuccess(entity: GetBalanceBean?) {
                SaveObjectController.saveBalance(entity, UserInfoController.getUserId())
            }

            override fun onSuccess(entity: GetBalanceBean?) {
                dismissCircularProgress()
                entity ?: return
                mangaCoinBalance = StringUtils.toStringOrEmpty(entity.mangaCoinBalance.toInt())
                giftCoinBalance = StringUtils.toStringOrEmpty(entity.giftCoinBalance.toInt())
                showRewardDialog(rewardSettingsBean)
            }

            override fun onFailure(result: HttpException) {
                isBalanceLoading = false
                dismissCircularProgress()
            }
        })
    }

    /**
     * Dismisses any visible reward dialog and builds a fresh one with the current balances and
     * settings. onReward sends rewardUser with the chosen settings, props and quantity, and
     * UserRewardCallback ends the progress. onRecharge closes the dialog and opens
     * RechargeDialogActivity with both balances. isBalanceLoading is cleared at the end so the
     * next tap can fetch again.
     */
    private fun showRewardDialog(rewardSettingsBean: RewardSettingsBean?) {
        if (rewardDialog != null && rewardDialog!!.isShowing) {
            rewardDialog?.dismiss()
        }
        rewardDialog = RewardDialog(this)
        rewardDialog!!.setCoinCount(mangaCoinBalance)
        rewardDialog?.setTicketCount(giftCoinBalance)
        rewardDialog?.showRewardData(rewardSettingsBean)
        rewardDialog?.setRewardCallback(object : RewardDialog.RewardInterface {
            override fun onReward(rewardSettingsNo: String, propsNo: String, propsQuantity: String) {
                showCircularProgress()
                MHRApiClient.rewardUser(
                    mMangaId,
                    rewardSettingsNo,
                    propsNo,
                    propsQuantity,
                    UserRewardCallback(this@DetailActivity)
                )
            }

            override fun onRecharge() {
                rewardDialog?.dismiss()
                val intent = Intent(this@DetailActivity, RechargeDialogActivity::class.java)
                intent.putExtra("mangaCoinBalance", mangaCoinBalance)
                intent.putExtra("giftCoinBalance", giftCoinBalance)
                startActivity(intent)
            }
        })
        rewardDialog?.show()
        isBalanceLoading = false
    }

    /**
     * A reply for a different mangaId than the current one, for example after onNewIntent changed
     * it, or a null reply, counts as 0. The top row is updated through the delayed queue and the
     * middle row at once.
     */
    private fun getCommentTotal(mangaId: Int) {
        MHRApiClient.getMangaCommentTotal(
            mangaId,
            object : MHRCallbackListener<GetCommentTotalBean>() {
                override fun onCustomException(errorCode: String, errorMessage: String) {

                }

                override fun onFailure(result: HttpException) {

                }

                override fun onSuccess(entity: GetCommentTotalBean?) {
                    if (this@DetailActivity.isActivityFinishingOrDestroyed()) {
                        return
                    }
                    val commentTotal =
                        if (entity != null && entity.mangaId == mMangaId) entity.commentTotal else 0
                    updateTopDelay(Runnable {
                        updateDetailData(
                            "update_comment_count", commentTotal = commentTotal
                        )
                    })
                    updateMiddleData(
                        payload = "payload_comment", commentTotal = commentTotal
                    )
                }
            })
    }

    /**
     * Passing calledBySectionsRequest as true stops the detail reply from requesting sections
     * again. This breaks the loop in which sections re-request the detail when versions differ.
     */
    fun getDetail(mangaId: Int, calledBySectionsRequest: Boolean) {
        MHRApiClient.getMangaDetail(
            mangaId, DetailCallback(
                mangaId, calledBySectionsRequest, this@DetailActivity
            )
        )
    }

    /**
     * Runs only for login type 0. The user's changed-collect records are loaded, and the dialog
     * appears only when there are at least 6 of them; one dialog instance is reused.
     */
    private fun showAnonymousLoginDialog() {
        if (UserInfoController.getLoginType() != 0) return
        rx.Observable.create<ArrayList<ChangedCollectEntity>> {
            it.onNext(ChangedCollectController.getChangedCollects(UserInfoController.getUserId()))
        }.subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object :
            rx.Subscriber<ArrayList<ChangedCollectEntity>>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {

            }

            override fun onNext(t: java.util.ArrayList<ChangedCollectEntity>?) {
                if (t.isNullOrEmpty()) {
                    return
                }
                if (t.size < 6) {
                    return
                }
                if (anonymousLoginDialog == null) {
                    anonymousLoginDialog = DetailAnonymousLoginDialog(this@DetailActivity)
                }
                anonymousLoginDialog?.show()
            }
        })
    }

    /**
     * The history record is read directly. The section lookup that fills in its URL runs on the
     * computation scheduler. On the main thread, onCompleted then sets the read button text to the
     * str_md_goon string plus the section name and refreshes row 0 with the "update_chapter"
     * payload.
     */
    private fun showHadRead() {
        readHistoryInfoEntity = ReadHisotryController.getReadHistory(UserInfoController.getUserId(), mMangaId)
        if (readHistoryInfoEntity != null) {
            val activity = this@DetailActivity
            rx.Observable.create<Void> {
                val mangaSectionEntity = SectionController.findMangaSection(
                    activity.mMangaId, activity.readHistoryInfoEntity!!.sectionId
                )
                if (mangaSectionEntity != null) {
                    activity.readHistoryInfoEntity!!.mangaSectionUrl = mangaSectionEntity.sectionUrl
                }
                it.onCompleted()
            }.subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : rx.Subscriber<Void>() {
                    override fun onNext(t: Void?) {

                    }

                    override fun onCompleted() {
                        if (activity.readHistoryInfoEntity != null) {
                            val string = activity.getString(R.string.str_md_goon) + activity.readHistoryInfoEntity!!.sectionName
                            activity.binding.layoutBottom.tvRead.text = string
                            activity.adapter.notifyItemChanged(0, "update_chapter")
                        }
                    }

                    override fun onError(e: Throwable?) {
                    }
                })

        }

    }
    /**
     * The selected state set here is what the collect click listener reads. Bounds are set by hand
     * because setCompoundDrawables draws the drawable with the bounds it already has.
     */
    private fun changeCollectIcon(isCollect: Boolean) {
        binding.layoutBottom.tvCollect.isSelected = isCollect
        binding.layoutBottom.tvCollect.text = getString(if (isCollect) R.string.str_md_collected else R.string.str_md_uncollect)
        @SuppressLint("UseCompatLoadingForDrawables")
        val drawable = if (isCollect) resources.getDrawable(
            R.mipmap.d_icon_collect,
            ManhuarenApplication.getInstance().theme
        )
        else resources.getDrawable(
            R.mipmap.d_icon_uncollect,
            ManhuarenApplication.getInstance().theme
        )
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        binding.layoutBottom.tvCollect.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * Does nothing, not even changing the icon, until the detail has loaded. The collect is saved
     * or removed locally and then the upload job is started. The notification prompt appears only
     * when collecting while notifications are turned off.
     */
    private fun collectManga(isCollect: Boolean) {
        mDetailEntity?.let { GetDetailEntity ->
            changeCollectIcon(isCollect)
            if (isCollect) {
                CollectController.saveCollectInfo(
                    UserInfoController.getUserId(),
                    CollectInfoBean.get(GetDetailEntity)
                )
            } else {
                CollectController.removeCollect(
                    UserInfoController.getUserId(),
                    GetDetailEntity.mangaId,
                    false
                )
            }
            JobSchedulerUtil.startUploadTask(this)
            ToastUtils.showAppTypedToast(
                if (isCollect) getString(R.string.str_d_collect_success) else getString(R.string.str_d_uncollect_success),
                ToastUtils.ToastPersonType.SUCCEED
            )
            val hasNotificationPermission = NotificationPermissionUtil.areNotificationsEnabled(this)
            if (isCollect && !hasNotificationPermission) {
                OpenNotificationDialog.show(supportFragmentManager)
            }
        }
    }

    /**
     * The constructor's mMangaId shadows the activity's field, so every callback works with the id
     * that was requested, not the current one. Success builds a new detail entity, fully redraws
     * the top row, refreshes the middle row and fetches hot comments. Sections are requested
     * unless fromSection is set, even when the result is null. Failures redraw from an earlier
     * detail if one exists.
     */
    internal inner class DetailCallback(
        private val mMangaId: Int,
        private val fromSection: Boolean,
        activity: DetailActivity
    ) : MHRCallbackListener<GetDetailBean>() {

        override fun onSuccess(result: GetDetailBean?) {
            if (!this@DetailActivity.isActivityFinishingOrDestroyed()) {
                if (result != null) {
                    mDetailEntity = GetDetailEntity(result)
                    updateDetailData()
                    updateMiddleData(payload = "payload_detail")
                    getHotComment(mMangaId)
                }
                if (!fromSection) getSection(mMangaId)
            }
        }

        override fun onFailure(result: HttpException) {
            if (mDetailEntity != null) {
                updateDetailData()
            }
        }

        override fun onCustomException(errorCode: String, errorMessage: String) {
            if (mDetailEntity != null) {
                updateDetailData()
            }
            Logger.debug(StringUtils.toStringOrEmpty(errorMessage))
        }

    }

    /**
     * Every outcome dismisses the progress shown by onReward. Only a non-null success shows the
     * server's statusMsg as a toast.
     */
    internal inner class UserRewardCallback(activity: DetailActivity) :
        MHRCallbackListener<NormalParseBean>() {

        override fun onSuccess(normalParseBean: NormalParseBean?) {
            dismissCircularProgress()
            if (normalParseBean == null) return
            ToastUtils.showAppTypedToast(
                normalParseBean.statusMsg, ToastUtils.ToastPersonType.SUCCEED
            )
        }

        override fun onCustomException(errorCode: String, errorMessage: String) {
            dismissCircularProgress()
        }

        override fun onFailure(result: HttpException) {
            dismissCircularProgress()
        }
    }

    /**
     * Refreshes what can change while the screen is hidden: the ad, the promotion button, activity
     * info, the collect state from local storage, and the read status, which reloads read history.
     */
    override fun onResume() {
        super.onResume()
        getTopProvider()?.resumeAd()
        getMangaPromotionActivity(mMangaId)
        getActivityInfo(mMangaId)
        changeCollectIcon(CollectController.isCollected(UserInfoController.getUserId(), mMangaId))
        setReadStatus()
    }

    /**
     * Reuses this instance for a new mangaId. A new adapter replaces the old one so that the
     * placeholder rows and providers start fresh; the top provider gets the activity again, and
     * everything is reloaded. The reward flag is read again from the global config.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mMangaId = intent?.getIntExtra("mangaId", -1) ?: -1
        val config = SaveObjectController.getGlobalConfig()
        mEnableReward =
            if (config is GlobalConfigBean) config.mangaPayConfig?.enableReward == 1 else false
        adapter = DetailAdapter2()
        binding.recyclerView.adapter = adapter
        getTopProvider()?.activity = this
        getData()
    }

    /**
     * The provider registered for view type 1, or null when it is not a DetailTopProvider.
     */
    private fun getTopProvider(): DetailTopProvider? = adapter.getItemProvider(1) as? DetailTopProvider

    /**
     * Has three cases. A non-zero readModeType styles the read button for mode 1 or 2, stores its
     * route, and shows the download, upload and more buttons. A mangaSectionType of 2 or 3
     * disables the button with the shielded text and hides download and upload. Any other case
     * shows download and more and loads read history. Clickable is reset first because the
     * shielded case turns it off.
     */
    private fun setReadStatus() {
        mDetailEntity ?: return
        binding.layoutBottom.tvRead.isClickable = true
        if (mDetailEntity!!.readModeType != 0) {
            when (mDetailEntity!!.readModeType) {
                1 -> {
                    binding.layoutBottom.rlCollect.setBackgroundResource(R.drawable.shape_stroke_e4e4e4_r20)
                    binding.layoutBottom.tvRead.setBackgroundResource(R.drawable.gradient_ffab4a_ff7224_r24)
                    val readMode = mDetailEntity!!.readMode
                    if (readMode != null) {
                        binding.layoutBottom.tvRead.text =
                            StringUtils.toStringOrEmpty(readMode.readName)
                        soManRouteUrl = StringUtils.toStringOrEmpty(readMode.routeUrl)
                        soManRouteParams = StringUtils.toStringOrEmpty(readMode.routeParams)
                    }
                }

                2 -> {
                    binding.layoutBottom.tvRead.setBackgroundResource(R.drawable.bg_d_read_other_links)
                    val readMode = mDetailEntity!!.readMode
                    if (readMode != null) {
                        binding.layoutBottom.tvRead.text =
                            StringUtils.toStringOrEmpty(readMode.readName)
                        soManRouteUrl = StringUtils.toStringOrEmpty(readMode.routeUrl)
                        soManRouteParams = StringUtils.toStringOrEmpty(readMode.routeParams)
                    }
                }
            }
            binding.ivDownload.visibility = View.VISIBLE
            binding.ivUp.visibility = View.VISIBLE
            binding.ivMore.visibility = View.VISIBLE
            return
        }
        if (mDetailEntity!!.mangaSectionType != 2 && mDetailEntity!!.mangaSectionType != 3) {
            binding.ivDownload.visibility = View.VISIBLE
            binding.ivMore.visibility = View.VISIBLE
            showHadRead()
            return
        }
        binding.layoutBottom.rlCollect.setBackgroundResource(R.drawable.shape_stroke_e4e4e4_r20)
        binding.layoutBottom.tvRead.setBackgroundResource(R.drawable.shape_cccccc_r20)
        binding.layoutBottom.tvRead.isClickable = false
        binding.layoutBottom.tvRead.text = getString(R.string.str_md_shielded)
        binding.ivDownload.visibility = View.GONE
        binding.ivUp.visibility = View.GONE
    }

    /**
     * Replies are handled by GetRecommendCallback, which gets the id and this activity.
     */
    private fun getRecommend(mangaId: Int) {
        MHRApiClient.getMangaRecommend(
            mangaId, 0, GetRecommendCallback(mangaId, this@DetailActivity)
        )
    }

    private fun getMangaPromotion(mangaId: Int) {
        MHRApiClient.getMangaPromotion(mangaId, object : MHRCallbackListener<GetMangaPromotionBean>() {
                override fun onCustomException(errorCode: String, errorMessage: String) {

                }

                override fun onFailure(result: HttpException) {

                }

                override fun onSuccess(entity: GetMangaPromotionBean?) {
                    if (this@DetailActivity.isActivityFinishingOrDestroyed()) {
                        return
                    }
                    updateTopDelay(Runnable { updateDetailData("update_promotion", entity) })
                }
            })
    }

    /**
     * onAsyncParsing replaces the default parsing. It unwraps the MHRResult envelope with FastJson
     * and parses its response string with Gson, and returns null when the envelope or response is
     * missing or empty.
     */
    private fun getMangasByAuthor(mangaId: Int) {
        MHRApiClient.getMangasByAuthor(
            mangaId, null, 10, object : MHRCallbackListener<AuthorMangasEntity>() {

                override fun onFailure(result: HttpException) {

                }

                override fun onCustomException(errorCode: String, errorMessage: String) {

                }

                override fun onAsyncParsing(body: String): AuthorMangasEntity? {
                    val mhrResult = FastJsonTools.parseObject(body, MHRResult::class.java)
                    if (mhrResult == null || mhrResult.response.isNullOrEmpty()) {
                        return null
                    }
                    return GsonUtil.fromJson(mhrResult.response, AuthorMangasEntity::class.java)
                }

                override fun onSuccess(entity: AuthorMangasEntity?) {
                    if (this@DetailActivity.isActivityFinishingOrDestroyed()) {
                        return
                    }
                    updateMiddleData(authorMangasEntity = entity)
                }
            })
    }

    /**
     * Hides the middle provider's placeholder, then copies each non-null argument and the current
     * detail onto the type 4 row. When the detail asks to hide the interactive area the row is
     * removed, and later calls find no row and do nothing. Otherwise the row is redrawn with the
     * payload; a null payload, as from getMangasByAuthor, rebinds it fully.
     */
    internal fun updateMiddleData(
        authorMangasEntity: AuthorMangasEntity? = null,
        commentTotal: Int? = null,
        payload: String? = null,
    ) {
        val provider = adapter.getItemProvider(4) as? DetailMiddleProvider
        provider?.hidePlaceholder = true
        val position = adapter.data.indexOfFirst { it.viewType == 4 }
        if (position >= 0) {
            Logger.info("author position===> $position")
            val getData = adapter.getItem(position) as DetailProviderMultiEntity
            mDetailEntity?.let { getData.getDetailEntity = it }
            authorMangasEntity?.let { getData.authorMangasEntity = it }
            commentTotal?.let { getData.commentTotal = it }
            if (mDetailEntity?.hideInteractiveArea() == true) {
                adapter.removeAt(position)
            } else {
                adapter.notifyItemChanged(position, payload)
            }
        }
    }

    /**
     * Puts the current detail and any non-null extras onto row 0. A payload gives a partial
     * redraw. Without one, the row is replaced and the header image, title, bottom bar, upload
     * button and read status are refreshed. The reward view is checked only after a full update or
     * when reward settings are passed.
     */
    internal fun updateDetailData(
        payload: String? = null,
        promotionBean: GetMangaPromotionBean? = null,
        commentTotal: Int? = null,
        rewardSettingsBean: RewardSettingsBean? = null
    ) {
        if (this@DetailActivity.isActivityFinishingOrDestroyed()) {
            return
        }
        // The cast relies on row 0 placed by createDefaultData.
        val getData = adapter.getItem(0) as DetailProviderMultiEntity

        getData.getDetailEntity = mDetailEntity
        if (promotionBean != null) {
            getData.getMangaPromotionBean = promotionBean
        }
        if (commentTotal != null) {
            getData.commentTotal = commentTotal
        }

        if (rewardSettingsBean != null) {
            getData.rewardSettingsBean = rewardSettingsBean
        }

        if (payload.isNotNullOrEmpty()) {
            adapter.notifyItemChanged(0, payload)
        } else {
            adapter.setData(0, getData)
            binding.sdvBackground.setImageURI(mDetailEntity?.mangaCoverimageUrl)
            binding.tvTitle.text = mDetailEntity?.mangaName ?: ""
            binding.layoutBottom.llLayout.visibility =
                if (adapter.data.isEmpty()) View.INVISIBLE else View.VISIBLE
            binding.ivUp.visibility =
                if (mDetailEntity != null && mDetailEntity!!.mangaType == 2) View.VISIBLE else View.GONE
            setReadStatus()
        }

        if (!payload.isNullOrEmpty() && rewardSettingsBean == null) {
            return
        }
        updateRewardView()
    }

    /**
     * Can only make the reward area visible; it never hides it. It needs a non-empty props list,
     * validity "0", and neither mangaSectionType nor mangaType equal to 2. A null detail passes
     * both type checks.
     */
    private fun updateRewardView() {
        val propsDtos = rewardSettingsBean?.rewardSettingsDto?.rewardSettingsPropsDtos
        if (propsDtos.isNullOrEmpty()) return
        val validity = rewardSettingsBean?.rewardSettingsDto?.validity
        if ("0" != validity) return
        if (mDetailEntity?.mangaSectionType == 2) return
        if (mDetailEntity?.mangaType == 2) return
        binding.layoutBottom.rlReward.visibility = View.VISIBLE
    }

    /**
     * onAsyncPreOriginal stores the raw JSON and the current time before the parsed result
     * arrives. onSuccess records the manga type (removing the entry for 0), the sections and any
     * paid sections in the shared controllers; the try block lets the refresh below run even if
     * that fails. Equal version strings refresh the rows and hot comments. Different ones fetch
     * the detail again with true, so no further sections request follows.
     */
    internal fun getSection(mangaId: Int) {
        MHRApiClient.getMangaSections(
            mangaId, object : MHRCallbackListener<GetSectionsBean>() {

                override fun onCustomException(errorCode: String, errorMessage: String) {
                    Logger.debug(StringUtils.toStringOrEmpty(errorMessage))
                }

                override fun onFailure(result: HttpException) {

                }

                override fun onAsyncPreOriginal(result: String) {
                    SectionController.saveSectionsJson(mangaId, result)
                    SaveSharedPerencesController.setSectionLastUpdateTime(
                        mangaId, System.currentTimeMillis()
                    )
                }

                override fun onSuccess(bean: GetSectionsBean?) {
                    if (this@DetailActivity.isActivityFinishingOrDestroyed()) {
                        return
                    }
                    if (bean == null || mDetailEntity == null) {
                        return
                    }
                    try {
                        if (bean.mangaType != 0) {
                            MangaSectionController.mangasType[mangaId] = bean.mangaType
                        } else {
                            MangaSectionController.mangasType.remove(mangaId)
                        }
                        MangaSectionController.mangaSections[mangaId] = bean
                        mDetailEntity!!.setSectionsBean(bean)
                        if (bean.payedList != null) {
                            MangaSectionClickController.setPaidSections(bean.payedList, mangaId)
                            PaySectionController.savePaidSections(
                                UserInfoController.getLoginUserId(), mangaId, bean.payedList
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (StringUtils.equalsNullSafe(
                            bean.mangaDetailVersion, mDetailEntity?.mangaDetailVersion
                        )
                    ) {
                        Logger.info("sections update detail data...")
                        updateTopDelay(Runnable { updateDetailData("update_chapter") })
                        updateMiddleData(payload = "payload_detail")
                        getHotComment(mangaId)
                    } else {
                        Logger.warn("get detail from network...")
                        getDetail(mangaId, true)
                    }
                }
            })
    }

    /**
     * The first three calls post at 0, 50 and 100 ms, which spaces out successive top-row updates.
     * Each Runnable is kept so onDestroy can remove it.
     */
    internal fun updateTopDelay(runnable: Runnable) {
        runnableList.add(runnable)
        handler.postDelayed(runnable, topDelayMillis)
        topDelayMillis += 50
    }

    /**
     * The settings are stored in the field that the reward button and updateRewardView read. The
     * reward payload then makes updateDetailData run updateRewardView.
     */
    private fun getDetailRewardSettings(mangaId: Int) {
        MHRApiClient.getMangaRewardSettings(mangaId, object : MHRCallbackListener<RewardSettingsBean>() {
            override fun onCustomException(errorCode: String, errorMessage: String) {

            }

            override fun onFailure(result: HttpException) {

            }

            override fun onSuccess(body: RewardSettingsBean?) {
                if (this@DetailActivity.isActivityFinishingOrDestroyed()) {
                    return
                }
                rewardSettingsBean = body
                updateTopDelay(Runnable { updateDetailData("update_reward_set", rewardSettingsBean = body) })
            }
        })
    }

    /**
     * Only stores the reply, which showReserveDialog reads to decide whether to show the popup.
     */
    private fun getActivityInfo(mangaId: Int) {
        MHRApiClient.getActivityInfo(mangaId, object : MHRCallbackListener<GetActivityInfoBean>() {
            override fun onCustomException(errorCode: String, errorMessage: String) {

            }

            override fun onFailure(result: HttpException) {

            }

            override fun onSuccess(body: GetActivityInfoBean?) {
                mGetActivityInfoBean = body
            }
        })
    }

    /**
     * With a stored value of -1, the dialog appears only if the activity info says isShowPop. A
     * value of 1 blocks it. Any other value shows it and then calls setReserveDialogShown. For
     * example, -1 with a null bean returns at once, while 0 shows the dialog whatever the bean
     * holds.
     */
    private fun showReserveDialog() {
        if (SavePropertiesController.getReserveDialogShown(mMangaId) == -1
            && (mGetActivityInfoBean == null || !mGetActivityInfoBean!!.isShowPop)
        ) return
        if (SavePropertiesController.getReserveDialogShown(mMangaId) != 1) {
            SavePropertiesController.setReserveDialogShown(mMangaId)
            if (mReserveDialog == null) {
                mReserveDialog = ReserveDialog(this)
            }
            mReserveDialog!!.show()
            mReserveDialog!!.bindActivityInfo(mGetActivityInfoBean)
        }
    }

    /**
     * The promotion bean is null until getMangaPromotionActivity has replied.
     */
    fun initSections() {
        binding.viewSection.showForManga(mMangaId, getMangaPromotionActivityBean)
    }

    /**
     * Lays the list out in a 3-column grid. The top provider receives the activity before getData
     * places the rows and starts the requests.
     */
    override fun initView() {
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.addItemDecoration(DetailItemDecoration(this))
        binding.recyclerView.adapter = adapter
        getTopProvider()?.activity = this
        getData()
    }

    /**
     * Pauses the top row's ad and hides the section view each time the screen leaves the
     * foreground.
     */
    override fun onPause() {
        getTopProvider()?.pauseAd()
        super.onPause()
        binding.viewSection.visibility = View.GONE
    }

    /**
     * Removing the pending Runnables keeps queued top-row updates from touching the adapter after
     * destruction. The ad and the adapter's discount timer are also stopped.
     */
    override fun onDestroy() {
        getTopProvider()?.destroyAd()
        adapter.cancelDiscountTimer()
        for (runnable in runnableList) {
            handler.removeCallbacks(runnable)
        }
        super.onDestroy()
    }


}
