/*
 * Shows a manga's table of contents as a panel over the current screen, with a status header,
 * optional reading-coupon promotion, a sort toggle and up to three tabs for the section groups. A
 * caller starts it with showForManga, which shows a spinner and fetches sections through
 * getSection. Every callback from that request ends in setData, which sizes the header and then
 * calls updatePromotionInfo, setupSectionView, buildSectionTabs and bindListeners in that order.
 * The shared fields order, sectionView and sectionTabList carry state between these steps and
 * between later clicks. setupSectionView must run before buildSectionTabs, because the tab code
 * dereferences sectionView with !!.
 */
package com.soltetia.cartoon.common.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.DetailActivity
import com.soltetia.cartoon.activities.LoginRegisterActivity
import com.soltetia.cartoon.activities.ReadActivity
import com.soltetia.cartoon.base.ManhuarenApplication
import com.soltetia.cartoon.bean.GainReadingCouponBean
import com.soltetia.cartoon.bean.GetMangaPromotionActivityBean
import com.soltetia.cartoon.bean.GetSectionsBean
import com.soltetia.cartoon.common.ext.dpToPx
import com.soltetia.cartoon.common.ext.getScreenSize
import com.soltetia.cartoon.common.read.ReadConfig
import com.soltetia.cartoon.common.utils.Logger
import com.soltetia.cartoon.common.utils.StringUtils
import com.soltetia.cartoon.common.utils.ToastUtils
import com.soltetia.cartoon.databinding.LayoutSectionListOrGridBinding
import com.soltetia.cartoon.entity.GetDetailEntity
import com.soltetia.cartoon.entity.MangaSectionEntity
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener
import com.soltetia.cartoon.module.manga.MangaSectionClickController
import com.soltetia.cartoon.module.manga.MangaSectionController
import com.soltetia.cartoon.module.save.OfflineMangaController
import com.soltetia.cartoon.module.save.PaySectionController
import com.soltetia.cartoon.module.save.ReadHisotryController
import com.soltetia.cartoon.module.save.SaveSharedPerencesController
import com.soltetia.cartoon.module.save.SectionController
import com.soltetia.cartoon.module.save.UserInfoController
import com.brinotor.http.exception.HttpException

class SectionListOrGridView : FrameLayout {

    /**
     * Inflated in the constructor with the host Activity's inflater and added as the only child.
     */
    var binding: LayoutSectionListOrGridBinding
    /**
     * Filled by showForManga; setupSectionView uses its sectionId to pick the default order and
     * the descriptor offset.
     */
    var readhistoryInfoEntity: ReadhistoryInfoEntity? = null
    var sectionView: DSectionView? = null //目录

    /** 活动信息 */
    var mangaPromotionActivityBean: GetMangaPromotionActivityBean? = null

    //排序方式 --0:升序 --1：降序
    var order: Int? = null

    /** 目录tab列表 */
    var sectionTabList = ArrayList<View>()

    /**
     * Casts context to Activity, so inflating this view from any other kind of Context throws
     * ClassCastException.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutSectionListOrGridBinding.inflate((context as Activity).layoutInflater)
        addView(binding.root)
    }

    /**
     * 创建目录tab项
     */
    private fun createSectionTab(tabName: String, hasNew: Boolean): View {
        // Inflates with a null parent, so the XML root's layout params are dropped;
        // buildSectionTabs assigns LinearLayout params afterwards.
        val view = LayoutInflater.from(context).inflate(R.layout.dview_section_tab, null)
        val tvSection = view.findViewById<TextView>(R.id.tv_section)
        val vNew = view.findViewById<View>(R.id.v_new)
        vNew.visibility = if (hasNew) View.VISIBLE else View.GONE
        tvSection.text = tabName
        return view
    }

    /**
     * 构建目录Tab栏
     */
    private fun buildSectionTabs(detail: GetDetailEntity?) {
        // A null detail returns before clearing, so any earlier tabs stay on screen.
        if (detail == null) return
        binding.llSectionTab.removeAllViews()
        sectionTabList.clear()
        // Counts only the lists that are present, so tags stay dense: with no words but rolls and
        // episodes, rolls get tag 0 and episodes tag 1.
        var currentTabPosition = 0
        //话tab
        if (!StringUtils.isListEmpty(detail.mangaWords)) {
            val sectionTab = createSectionTab(
                ManhuarenApplication.getInstance().getString(R.string.str_d_word),
                hasNewestSection(detail.mangaWords)
            )

            sectionTabList.add(sectionTab)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The top margin of 5 is in raw pixels, not dp.
            params.setMargins(0, 5, 0, 0)
            sectionTab.layoutParams = params
            binding.llSectionTab.addView(sectionTab)
            sectionTab.tag = currentTabPosition
            currentTabPosition += 1
            sectionTab.setOnClickListener(createTabClickListener())
        }
        //回tab
        if (!StringUtils.isListEmpty(detail.mangaRolls)) {
            val sectionTab = createSectionTab(
                ManhuarenApplication.getInstance().getString(R.string.str_d_roll),
                hasNewestSection(detail.mangaRolls)
            )

            sectionTabList.add(sectionTab)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, 5, 0, 0)
            sectionTab.layoutParams = params
            binding.llSectionTab.addView(sectionTab)
            sectionTab.tag = currentTabPosition
            currentTabPosition += 1
            sectionTab.setOnClickListener(createTabClickListener())
        }
        //集tab
        if (!StringUtils.isListEmpty(detail.mangaEpisode)) {
            val sectionTab = createSectionTab(
                ManhuarenApplication.getInstance().getString(R.string.str_d_episode),
                hasNewestSection(detail.mangaEpisode)
            )

            sectionTabList.add(sectionTab)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, 5, 0, 0)
            sectionTab.layoutParams = params
            binding.llSectionTab.addView(sectionTab)
            sectionTab.tag = currentTabPosition
            currentTabPosition += 1
            sectionTab.setOnClickListener(createTabClickListener())
        }
        // With one tab or none the strip is emptied, but sectionTabList keeps its single entry, so
        // setSectionTab below still styles a tab that is not attached.
        if (sectionTabList.size <= 1) {
            binding.llSectionTab.removeAllViews()
        }

        //切换目录Tab
        setSectionTab(sectionView!!.descriptor.offset)
    }

    /**
     * 判断章节列表中是否有最新[根据字段sectionIsNewest判断]
     */
    private fun hasNewestSection(sections: ArrayList<MangaSectionEntity>?): Boolean {
        // Null or empty lists give false; otherwise it returns true at the first section whose
        // sectionIsNewest equals 1.
        if (StringUtils.isListEmpty(sections)) return false
        for (section in sections!!) {
            if (section.sectionIsNewest == 1) return true
        }
        return false
    }

    /**
     * 切换到升序
     */
    private fun showOrderIncrease() {
        // Sets order to 0 and shows the up arrow; setBounds is needed because setCompoundDrawables
        // draws with the drawable's current bounds and does not apply intrinsic size itself.
        order = 0
        binding.headerView.tvOrder.text = ManhuarenApplication.getInstance().getString(R.string.str_md_order_increase)
        ContextCompat.getDrawable(context, R.mipmap.d_icon_order_up)!!.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }.let { drawable ->
            binding.headerView.tvOrder.setCompoundDrawables(null, null, drawable, null)
        }
    }

    /**
     * 切换到降序
     */
    private fun showOrderDecrease() {
        // Mirror of showOrderIncrease for order 1, with the down arrow and the descending label.
        order = 1
        binding.headerView.tvOrder.text = ManhuarenApplication.getInstance().getString(R.string.str_md_order_decrease)
        ContextCompat.getDrawable(context, R.mipmap.d_icon_order_down)!!.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }.let { drawable ->
            binding.headerView.tvOrder.setCompoundDrawables(null, null, drawable, null)
        }
    }

    /**
     * A null detail hides the whole panel; each failure path in getSection ends here.
     */
    private fun setData(detail: GetDetailEntity?) {
        if (detail == null) {
            visibility = GONE
            return
        }


        // Default right margin of 8dp; when hosted by ReadActivity with ReadConfig.getModeScreen()
        // true, the panel takes getScreenSize().second as width, pins right, collapses the header
        // spacer and uses 40dp.
        var margin = 8.dpToPx()
        if (context is ReadActivity && ReadConfig.getModeScreen()) {
            binding.root.layoutParams.apply {
                (this as FrameLayout.LayoutParams).run {
                    width = getScreenSize().second
                    gravity = Gravity.RIGHT
                    // Reassigning layoutParams makes the view request a new layout, so the changed
                    // width and gravity take effect.
                    binding.root.layoutParams = this
                }
            }
            binding.headerView.space.layoutParams.height = 0
            margin = 40.dpToPx()
        } else {
            // Otherwise the panel spans the application screen width, and the spacer matches the
            // status bar height so the header sits below it.
            binding.root.layoutParams.width = ManhuarenApplication.getScreenWidth()
            binding.root.layoutParams = binding.root.layoutParams
            binding.headerView.space.layoutParams.height = com.soltetia.cartoon.common.utils.DisplayUtil.getStatusBarHeight(context)
        }

        (binding.headerView.ivClose.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            rightMargin = margin
        }

        (binding.llSectionTab.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            rightMargin = margin
        }

        binding.progressBar.visibility = View.GONE
        binding.clSection.visibility = View.VISIBLE
        //漫画目录
        var sectionList: ArrayList<MangaSectionEntity>? = null
        // Uses the first non-empty list among words, rolls and episodes for the count, in the same
        // priority as the tabs.
        if (detail.mangaWords != null && detail.mangaWords!!.isNotEmpty()) {
            sectionList = detail.mangaWords
        } else if (detail.mangaRolls != null && detail.mangaRolls!!.isNotEmpty()) {
            sectionList = detail.mangaRolls
        } else if (detail.mangaEpisode != null && detail.mangaEpisode!!.isNotEmpty()) {
            sectionList = detail.mangaEpisode
        }

        //完结
        val str = if (detail.mangaIsOver == 1) "已完结" else "连载中"
        val msg = StringBuilder(str)
        //话数
        if (sectionList != null) {
            msg.append(" (")
            msg.append(sectionList.size)
            msg.append("话) ")
        }

        binding.headerView.tvMangaName.text = msg.toString()
        // bindListeners runs after setupSectionView so the scroll listener attaches to the newly
        // created list view.
        updatePromotionInfo(mangaPromotionActivityBean)
        setupSectionView(detail, readhistoryInfoEntity)
        buildSectionTabs(detail)
        bindListeners()
    }


    /**
     * 切换到目录Tab
     */
    private fun setSectionTab(position: Int) {
        // Out-of-range positions return before any reset, so the current styling is left
        // unchanged.
        if (StringUtils.isListEmpty(sectionTabList) || position < 0 || sectionTabList.size <= position) {
            return
        }
        // Resets every tab to the normal colour and background, then highlights only the chosen
        // one.
        for (view in sectionTabList) {
            val rlSectionRoot = view.findViewById<RelativeLayout>(R.id.rl_section_root)
            val tvSection = view.findViewById<TextView>(R.id.tv_section)
            tvSection.setTextColor(ManhuarenApplication.getInstance().resources.getColor(R.color.color_front10))
            rlSectionRoot.setBackgroundResource(R.drawable.d_section_normal)
        }
        val rlSectionRoot = sectionTabList[position].findViewById<RelativeLayout>(R.id.rl_section_root)
        val tvSection = sectionTabList[position].findViewById<TextView>(R.id.tv_section)
        tvSection.setTextColor(ManhuarenApplication.getInstance().resources.getColor(R.color.color_front7))
        val vNew = sectionTabList[position].findViewById<View>(R.id.v_new)
        rlSectionRoot.setBackgroundResource(R.drawable.d_section_select)
        // Only when tv_section carries a tag is it parsed as an integer alpha and applied to the
        // background, the new marker and the text colour; a non-numeric tag makes toInt throw.
        if (tvSection.tag != null) {
            val alpha = tvSection.tag.toString()
                .toInt()
            rlSectionRoot.background.alpha = alpha
            vNew.background.alpha = alpha
            tvSection.setTextColor(tvSection.textColors.withAlpha(alpha))
        }
    }

    /**
     * 创建Tab点击监听器
     */
    private fun createTabClickListener(): OnClickListener {
        // Reads the tab position from the tag set in buildSectionTabs, highlights that tab, then
        // asks sectionView to move to the same position.
        return OnClickListener { v: View ->
            if (v.tag == null) return@OnClickListener
            //滑动到对应的目录位置
            val position = v.tag.toString().toInt()
            setSectionTab(position)
            sectionView!!.setSectionView(position)
        }

    }

    /**
     * 领取阅读券
     */
    fun gainReadingCoupon(readingCouponId: String) {
        // A blank id sends no request.
        if (StringUtils.isBlank(readingCouponId)) {
            return
        }
        // gainStatus 0 hides the gain button and reports success, 1 reports failure, 2 reports
        // that the coupon was already claimed; any other value shows nothing.
        MHRApiClient.gainReadingCoupon(readingCouponId, object : MHRCallbackListener<GainReadingCouponBean?>() {
            override fun onFailure(result: HttpException) {
                if (!StringUtils.isBlank(result.errorMessage)) {
                    ToastUtils.showAppToast(result.errorMessage)
                }
            }

            override fun onSuccess(bean: GainReadingCouponBean?) {
                if (bean == null) {
                    return
                }
                if (bean.gainStatus == 0) {
                    binding.headerView.tvReadCodeGain.visibility = View.GONE
                    ToastUtils.showAppToast("领取成功")
                } else if (bean.gainStatus == 1) {
                    ToastUtils.showAppToast("领取失败")
                } else if (bean.gainStatus == 2) {
                    ToastUtils.showAppToast("您已经领过券了,不要太贪心噢")
                }
            }

            override fun onCustomException(errorCode: String, errorMessage: String) {
                if (!StringUtils.isBlank(errorMessage)) {
                    ToastUtils.showAppToast(errorMessage)
                }
            }

        })
    }

    /**
     * 获取目录列表
     */
    fun getSection(mangaId: Int) {
        // Fetches sections for mangaId; onSuccess updates shared caches and rebuilds a
        // GetDetailEntity for setData, while each error path hides the panel through
        // setData(null).
        MHRApiClient.getMangaSections(mangaId, object : MHRCallbackListener<GetSectionsBean?>() {
            override fun onSuccess(bean: GetSectionsBean?) {
                if (bean == null) {
                    setData(null)
                    return
                }
                try {
                    // A non-zero mangaType is recorded for this manga; zero removes any earlier
                    // entry so a stale value does not remain.
                    if (bean.mangaType != 0) {
                        MangaSectionController.sectionCoinMap[mangaId] = bean.mangaType
                    } else {
                        MangaSectionController.sectionCoinMap.remove(mangaId)
                    }

                    val sectionsMap = MangaSectionController.sectionsByMangaId
                    sectionsMap[mangaId] = bean

                    // The paid list goes both to the click controller and to storage keyed by the
                    // current user id.
                    if (bean.payedList != null) {
                        MangaSectionClickController.setPaidSections(bean.payedList!!, mangaId)
                        PaySectionController.savePayedList(UserInfoController.getUserId(), mangaId, bean.payedList)
                    }
                    //刷新页面数据
                    val sectionsEntity = OfflineMangaController.getMangasWithOfflineState(
                        mangaId,
                        SectionController.loadSectionsBean(mangaId)
                    )
                    val data = GetDetailEntity()
                    data.setSectionsBean(sectionsEntity)
                    data.setMangaId(mangaId)
                    setData(data)
                } catch (e: Exception) {
                    e.printStackTrace()
                    setData(null)
                }
            }

            override fun onCustomException(errorCode: String, errorMessage: String) {
                Logger.error(StringUtils.toStringOrEmpty(errorMessage))
                setData(null)
            }

            override fun onFailure(result: HttpException) {
                setData(null)
            }

            // Stores the raw response string for this manga and records the current time as its
            // last update.
            override fun onAsyncPreOriginal(result: String) {
                SectionController.saveSectionsJson(mangaId, result)
                SaveSharedPerencesController.setSectionLastUpdateTime(mangaId, System.currentTimeMillis())
            }
        })
    }

    /**
     * Called on each setData; setOnClickListener replaces earlier listeners, so repeated calls do
     * not stack handlers.
     */
    fun bindListeners() {
        // 阅读码点击
        binding.headerView.tvReadCodeGain.setOnClickListener {
            // A user id of -1 opens LoginRegisterActivity instead of claiming the coupon.
            if (UserInfoController.getUserId() == -1) {
                val intent = Intent(context, LoginRegisterActivity::class.java)
                context.startActivity(intent)
                return@setOnClickListener
            }
            // The coupon activity is the tag set in updatePromotionInfo; without it the click does
            // nothing.
            if (it.tag != null && (it.tag is GetMangaPromotionActivityBean.ReadingCouponActivity)) {
                val activity = it.tag as GetMangaPromotionActivityBean.ReadingCouponActivity
                gainReadingCoupon(activity.readingCouponId)
            }
        }
        // 关闭按钮
        binding.headerView.ivClose.setOnClickListener {
            // The close button and the header spacer both hide the panel and notify onDismiss.
            visibility = View.GONE
            customMangaSectionClickListener?.onDismiss()
        }
        // 空白部分点击
        binding.headerView.space.setOnClickListener {
            visibility = View.GONE
            customMangaSectionClickListener?.onDismiss()
        }
        // 目录排序
        binding.headerView.tvOrder.setOnClickListener {
            // Null or 0 switches to descending and 1 switches to ascending; the new order value is
            // then passed to scrollToSection.
            if (order == null || order != 1) {
                showOrderDecrease()
            } else {
                showOrderIncrease()
            }
            sectionView?.scrollToSection(order ?: 0)
        }

        // Only the list variant gets this listener: the tab strip hides when the first visible
        // item index grows and shows again when it shrinks.
        if (sectionView is DSectionListView) {
            (sectionView as DSectionListView).getSectionView().setOnScrollListener(object :
                AbsListView.OnScrollListener {

                // Starts at 0 for each new listener, so the first scroll away from the top hides
                // the strip.
                private var previousFirstVisibleItem = 0
                override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
                override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                    if (firstVisibleItem > previousFirstVisibleItem) {
                        binding.llSectionTab.visibility = GONE
                    } else if (firstVisibleItem < previousFirstVisibleItem) {
                        binding.llSectionTab.visibility = VISIBLE
                    }
                    previousFirstVisibleItem = firstVisibleItem
                }
            })
        }
    }

    /**
     * 更新活动信息
     * */
    fun updatePromotionInfo(bean: GetMangaPromotionActivityBean?) {
        // A null bean changes nothing, so views from an earlier promotion stay as they were.
        if (bean != null) {
            // With a coupon activity both its content and the gain button show, and the activity
            // is stored as the button's tag; otherwise the button hides and the info line shows
            // getReadingCouponInfo only when it is not blank.
            if (bean.getReadingCouponActivity() != null) {
                //阅读码活动信息不为空
                binding.headerView.tvReadCodeInfo.visibility = View.VISIBLE
                binding.headerView.tvReadCodeInfo.text =
                    StringUtils.toStringOrEmpty(bean.getReadingCouponActivity()!!.readingCouponContent)
                binding.headerView.tvReadCodeGain.visibility = View.VISIBLE
                binding.headerView.tvReadCodeGain.tag = bean.getReadingCouponActivity()
            } else {
                binding.headerView.tvReadCodeGain.visibility = View.GONE
                if (StringUtils.isBlank(bean.getReadingCouponInfo())) {
                    //阅读码活动信息为空
                    binding.headerView.tvReadCodeInfo.visibility = View.GONE
                } else {
                    //阅读码活动信息不为空
                    binding.headerView.tvReadCodeInfo.visibility = View.VISIBLE
                    binding.headerView.tvReadCodeInfo.text = bean.getReadingCouponInfo()
                }
            }
        }
    }

    /**
     * 设置加载目录的view 分话|分回|分集加载
     * */
    fun setupSectionView(detail: GetDetailEntity, entity: ReadhistoryInfoEntity?) {
        // showListType 2 picks the list view and any other value the grid; each call builds a
        // fresh sectionView that replaces the old one in flSections.
        if (detail.showListType == 2) {
            sectionView = DSectionListView(context as Activity)
        } else {
            sectionView = DSectionGirdView(context as Activity)
        }
        sectionView?.setScrollViewCanScrolling(true)
        sectionView?.clickListener = customMangaSectionClickListener

        // Default order is 1 when the history has a sectionId above 0, for example 57, and 0 when
        // there is no history or its id is 0 or below.
        if (order == null) {
            order = if (entity?.sectionId ?: 0 > 0) {
                1
            } else {
                0
            }
        }
        // Applies the label and arrow for the current order, whether it was just defaulted or kept
        // from earlier.
        if (order == null || order != 1) {
            showOrderIncrease()
        } else {
            showOrderDecrease()
        }
        binding.flSections.removeAllViews()
        binding.flSections.addView(sectionView)
        // The descriptor receives order as spanCount, mangaId as pageIndex, and the history
        // sectionId or -1 as offset, before shouldRefresh is called.
        sectionView!!.getDescriptor().also { attr ->
            attr.spanCount = order ?: 0
            attr.pageIndex = detail.mangaId
            attr.detail = detail
            attr.offset = entity?.sectionId ?: -1
            attr.readHistory = entity

            sectionView!!.descriptor = attr
        }
        sectionView!!.shouldRefresh()
    }

    /**
     * Entry point: shows the spinner and hides the content until a getSection callback reaches
     * setData.
     */
    fun showForManga(mId: Int, promotion: GetMangaPromotionActivityBean?) {
        visibility = VISIBLE
        binding.progressBar.visibility = VISIBLE
        binding.clSection.visibility = View.GONE
        readhistoryInfoEntity = ReadHisotryController.getReadHistory(UserInfoController.getHistoryUserId(), mId)
        mangaPromotionActivityBean = promotion
        getSection(mId)
    }

    /**
     * 点击目录监听
     * */
    var customMangaSectionClickListener: MangaSectionClickController.MangaSectionClickListener?=null
    /**
     * Set this before showForManga, since setupSectionView copies the listener into each new
     * sectionView only when it is created.
     */
    fun setSectionClickListener(mangaSectionClickListener: MangaSectionClickController.MangaSectionClickListener) {
        customMangaSectionClickListener = mangaSectionClickListener
    }

    /**
     * Returning true consumes every touch that reaches the panel, so taps do not fall through to
     * views beneath it.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
}
