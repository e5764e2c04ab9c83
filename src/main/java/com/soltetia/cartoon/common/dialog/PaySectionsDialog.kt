/*
 * Shows a bottom sheet that lets the user buy or rent a locked chapter, built from a
 * ChapterStatusBean, and sends the chosen purchase through PaySectionsViewModel. Callers store ids
 * and the status bean with setInitData before the dialog starts, because initData reads them to
 * render. A later chapterStatusData update replaces statusBean and runs populateData again, which
 * draws one of three layouts: rent expired, buy only, or buy-and-rent tabs. Clicks record
 * payScene, and the layout code records rentScene; paySections and rechargeBeforePay read both to
 * pick the request flags, and when coins run short the recharge page opens and the same request is
 * retried on success. The payResultData status decides between success, top-up and error messages;
 * onDismiss then reports cancelStatus and any reward-ad launch to payStatusListener.
 */
package com.soltetia.cartoon.common.dialog

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.immersion.ImmersionBar
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.DetailActivity
import com.soltetia.cartoon.activities.MyVipActivity
import com.soltetia.cartoon.activities.ReadActivity
import com.soltetia.cartoon.adapter.PaySectionsItemAdapter
import com.soltetia.cartoon.base.BaseBottomSheetFragment
import com.soltetia.cartoon.bean.ChapterStatusBean
import com.soltetia.cartoon.bean.PurchaseChapterBean
import com.soltetia.cartoon.bean.event.CostEventBean
import com.soltetia.cartoon.common.ext.dp2px
import com.soltetia.cartoon.common.ext.isNotNullOrEmpty
import com.soltetia.cartoon.common.ext.logD
import com.soltetia.cartoon.common.ext.logE
import com.soltetia.cartoon.common.ext.getScreenSize
import com.soltetia.cartoon.common.ext.getScreenHeight
import com.soltetia.cartoon.common.ext.getDimenPx
import com.soltetia.cartoon.common.ext.formatResString
import com.soltetia.cartoon.common.ext.getResString
import com.soltetia.cartoon.common.utils.StringUtils
import com.soltetia.cartoon.config.RewardVideoManager
import com.soltetia.cartoon.databinding.DialogPaySectionsBinding
import com.soltetia.cartoon.module.manga.MangaSectionClickController
import com.soltetia.cartoon.module.recharge.RechargeController
import com.soltetia.cartoon.module.save.SaveCacheController
import com.soltetia.cartoon.module.save.UserInfoController
import com.soltetia.cartoon.module.save.data.SharedPreferencesController
import com.soltetia.cartoon.module.statistics.HttpAgent
import com.soltetia.cartoon.module.sync.SyncTimeUtil
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils
import com.soltetia.cartoon.viewmodel.PaySectionsViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.safedk.android.utils.Logger
import com.zyyoona7.itemdecoration.RecyclerViewDivider
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Acts as its own View.OnClickListener so that one onClick handles the buy button, the first rent
 * button, the second rent or ad button, and the VIP guide icon.
 */
class PaySectionsDialog : BaseBottomSheetFragment<PaySectionsViewModel, DialogPaySectionsBinding>(),
    View.OnClickListener {
    /**
     * PAY_NORMAL and PAY_RENT are values of payScene; RENT_EXPIRED, HAS_BORROW_COUPON and
     * NONE_BORROW_COUPON are values of rentScene. Some numbers repeat across the two groups, which
     * is harmless because each group is only ever compared against its own field.
     */
    companion object {
        const val PAY_NORMAL = 1
        const val PAY_RENT = 2
        const val RENT_EXPIRED = 3
        const val HAS_BORROW_COUPON = 1
        const val NONE_BORROW_COUPON = 2

        /**
         * Logs a fixed tag through Logger, then starts the activity from the given fragment; a
         * null intent returns without starting anything.
         */
        @JvmStatic
        fun safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return
            }

            fragment.startActivity(intent);
        }
    }

    /**
     * Stays 0 until the buy or rent button is clicked; with 0, rechargeBeforePay matches no branch
     * and does nothing.
     */
    private var payScene = 0
    /**
     * Set by initRentExpiredView or initRentSectionsView; in the buy-only layout it stays 0, so
     * the rent branches of onClick and rechargeBeforePay match nothing.
     */
    private var rentScene = 0
    /**
     * Only created when the status has at least one cost tier; for PAY_NORMAL, paySections and
     * paySuccess read the selected sections from it.
     */
    private var payAdapter: PaySectionsItemAdapter? = null
    /**
     * Set once in initArgument; it decides the theme, whether the sheet can be dragged, its
     * height, and the window gravity.
     */
    private var isHorizontal = false

    /**
     * Cancelled at the start of every initTimeDiscountView and in onDismiss, so at most one
     * countdown updates the label.
     */
    private var timer: DiscountCountDownTimer? = null
    private var statusBean: ChapterStatusBean? = null
    /**
     * The cost tier currently selected; the coupon checkbox listener reprices from it, and the buy
     * button checks its balance flags.
     */
    private var selectChapterCostBean: ChapterStatusBean.ChapterCostBean? = null

    var mangaName: String? = null
    var mangaId = 0
    var sectionId = 0
    var sectionName: String? = null
    var sectionTitle: String? = null
    var nextSectionId = 0
    var fromReadPage = false
    /**
     * Plays the reward video when the ad button is tapped, and is destroyed in dismiss while an
     * activity is still attached.
     */
    var rewardVideoManager: RewardVideoManager? = null

    var callback: MangaSectionClickController.PaySuccessCallback? = null
    var multipleCallback: MultiplePaySuccessCallback? = null
    var payStatusListener: PayStatusListener? = null
    /**
     * Reported to payStatusListener on dismiss: 0 by default, 2 once the rent-expired layout is
     * drawn, and 1 after a successful payment.
     */
    private var cancelStatus = 0
    /**
     * Set when the reward video is launched so that onDismiss can call onShowRewardAd.
     */
    private var showRewardAd = false

    override fun initArgument(bundle: Bundle?) {
        super.initArgument(bundle)
        // Orientation has to be known before setStyle, because the themeResId getter reads
        // isHorizontal.
        isHorizontal = activity?.let { ScreenUtils.isLandscape(it) } ?: false
        setStyle(DialogFragment.STYLE_NORMAL, themeResId)
    }

    /**
     * Landscape uses the theme without background dim, because the sheet sits at the side of the
     * screen; portrait uses the dimming theme.
     */
    override var themeResId: Int = 0
        get() = if (isHorizontal) R.style.bottomSheetDialogDimDisable else R.style.bottomSheetDialogDimEnable

    override fun initData() {
        super.initData()
        // The view model gets 1 only when the host is ReadActivity and that activity reports
        // sectionId as its next paid section; otherwise it gets 0.
        viewModel.mangaId = mangaId
        val activity = this.activity
        if (activity is ReadActivity && activity.isNextPay(sectionId)) {
            viewModel.setNextWordPay(1)
        } else {
            viewModel.setNextWordPay(0)
        }
        // Replaces any mangaName the caller set with the cached name for mangaId.
        mangaName = SaveCacheController.getMangaName(mangaId)
        // The first render uses the bean passed to setInitData; chapterStatusData renders again
        // whenever fresh status arrives.
        initChargeStrategyView()
        populateData()
    }

    private fun initChargeStrategyView() {
        // The charge-strategy panel is shown only when the strategy text is not null or empty.
        if (statusBean?.chargeStrategy.isNotNullOrEmpty()) {
            binding.clChargeStrategy.visibility = View.VISIBLE
            binding.tvStrategy.text = statusBean?.chargeStrategy
        }
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // In landscape the status bar is hidden on the dialog's own window; onCancel undoes this
        // with ImmersionBar.destroy.
        if (isHorizontal) {
            dialog?.window?.let {
                ImmersionBar.hideStatusBar(it)
            }
        }
        if (isHorizontal) {
            // In landscape, tapping the area beside the panel dismisses the dialog.
            viewBinding?.dialogBgHotArea?.setOnClickListener {
                dismiss()
            }
            // The background width is set to the second value of getScreenSize(), the same value
            // onStart uses for the window height.
            viewBinding?.viewBg?.let { viewBg ->
                viewBg.layoutParams.let {
                    it.width = getScreenSize().second
                    viewBg.layoutParams = it
                }
            }
        }
    }

    /**
     * Window attributes are changed after super.onStart, once the dialog window exists. In
     * landscape the window is pinned to the end edge at the second screen-size value, with no dim.
     */
    override fun onStart() {
        super.onStart()
        if (isHorizontal) {
            val sizePair = getScreenSize()
            val window = dialog?.window
            window?.attributes?.let {
                it.gravity = Gravity.END
                it.height = sizePair.second
                it.dimAmount = 0f
                window.attributes = it
            }
        }
    }

    /**
     * ImmersionBar is only torn down in landscape, matching the hideStatusBar call that only
     * landscape makes in initView.
     */
    override fun onCancel(dialog: DialogInterface) {
        if (isHorizontal) {
            ImmersionBar.destroy(this)
        }
        super.onCancel(dialog)
    }

    /**
     * The sheet can be dragged in portrait only.
     */
    override fun getDraggable(): Boolean {
        return !isHorizontal
    }

    /**
     * Always skips the collapsed state, so the sheet goes straight from expanded to hidden.
     */
    override fun getIsSkipCollapsed(): Boolean {
        return true
    }

    /**
     * In landscape the sheet fills the screen height; portrait keeps the base class height.
     */
    override fun getHeight(): Int {
        if (isHorizontal) {
            return getScreenHeight()
        }
        return super.getHeight()
    }

    /**
     * Calls the binding class's static inflate(LayoutInflater) by reflection; the receiver passed
     * to invoke is null because the method is static.
     */
    override fun createViewBinding(): DialogPaySectionsBinding =
        DialogPaySectionsBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogPaySectionsBinding

    override fun createObserver() {
        super.createObserver()
        // Status 0 means too few coins: a message is shown and the recharge flow starts for the
        // current payScene, so the same request is retried after a top-up.
        viewModel.payResultData.observe(this) {
            when (it?.status) {
                0 -> {
                    viewModel.messageData.value = R.string.str_dialog_pay_no_coin
                    rechargeBeforePay()
                }

                1 -> {
                    // Status 1 means the purchase went through, and paySuccess handles tracking,
                    // dismissing and callbacks.
                    it?.let(::paySuccess)
                }

                2 -> {
                    // Status 2 shows a service error and leaves the dialog open so the user can
                    // try again.
                    viewModel.messageData.value = R.string.str_dialog_pay_service_error
                }

                3 -> {
                    // Status 3 says the chapter cannot be rented and closes the dialog. A null
                    // status or any other status is ignored.
                    viewModel.messageData.value = "该章节不支持租阅"
                    dismiss()
                }

                else -> {
                }
            }
        }
        // Fresh server status replaces statusBean and redraws the strategy panel and every
        // section.
        viewModel.chapterStatusData.observe(this) {
            statusBean = it
            initChargeStrategyView()
            populateData()
        }
        // When a true value arrives on the VIP-opened event, the status for the same chapter is
        // fetched again, so prices reflect the new VIP state.
        LiveEventBus.get<Any>("refresh_after_open_vip").observe(this) {
            if (it is Boolean && it) {
                viewModel.getChapterStatus(mangaId,sectionId)
            }
        }
    }

    /**
     * 填充数据，分为【租期已过】、【租阅和购买】、【仅购买】
     */
    private fun populateData() {
        // Branch order matters: an expired rental wins even when rentInfo is present. A null
        // statusBean falls into the buy-only branch because its rentInfo is null.
        when {
            statusBean?.isRentExpired == 1 -> {//租期已过
                initRentExpiredView()
            }

            statusBean?.rentInfo == null -> {//只有购买和时间折扣
                initTimeDiscountView()
                initOnlyPayTitle()
                initPaySectionsView()
            }

            else -> {//租阅、购买、时间折扣都包含，或者只有租阅和购买没有时间折扣
                initTimeDiscountView()
                initPayAndRentTitle()
                initPaySectionsView()
                initRentSectionsView()
            }
        }
    }

    /**
     * 初始化时间折扣标题
     * */
    private fun initTimeDiscountView() {
        // populateData can run several times, so any earlier countdown is stopped before a new one
        // can start.
        timer?.cancel()

        val statusDescription = statusBean?.promotionDescription
        val hasDescription = statusDescription?.isNotEmpty() == true
        // An end time counts only when showPromotionTimeType is positive and promotionEndTime is a
        // non-empty string.
        val hasPromotionEndTime =
            (statusBean?.showPromotionTimeType ?: 0) > 0 && statusBean?.promotionEndTime.isNullOrEmpty()
                .not()
        val topClVisible = hasDescription || hasPromotionEndTime
        viewBinding?.clTopDiscount?.isVisible = topClVisible
        if (!isHorizontal) {
            // In portrait, the background is put in its selected state only when the top discount
            // bar is hidden.
            viewBinding?.viewBg?.isSelected = !topClVisible
        }
        if (hasDescription) {
            viewBinding?.tvTimeDiscountTitle?.isVisible = true
            viewBinding?.tvTimeDiscountTitle?.text = statusBean?.promotionDescription
        }
        if (hasPromotionEndTime) {
            // Type 1 counts down the parsed end time minus the synced clock. An end two hours
            // ahead gives 7,200,000 ms. A parse error returns early, so no timer starts.
            val endTime = if (statusBean?.showPromotionTimeType == 1) {
                try {
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val endDate: Date? = simpleDateFormat.parse(statusBean?.promotionEndTime!!)
                    (endDate?.time ?: 0L) - SyncTimeUtil.getSyncedNowMillis()
                } catch (e: Exception) {
                    logE("parse failed: $e")
                    return
                }
            } else if (statusBean?.showPromotionTimeType == 2) {
                try {
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val endDate: Date? = simpleDateFormat.parse(statusBean?.promotionEndTime!!)
                    val endDateString = SimpleDateFormat("yyyy年MM月dd日").format(endDate!!)
                    viewBinding?.tvTimeDiscount?.text = "截至时间 $endDateString"
                    return
                } catch (e: Exception) {
                    logE("parse failed: $e")
                    return
                }
            } else {
                // Any other positive type shows neither a deadline nor a countdown.
                return
            }

            // Ticks every 1000 ms by default. An end time already in the past makes CountDownTimer
            // finish right away, and onFinish clears the text.
            timer = DiscountCountDownTimer(viewBinding?.tvTimeDiscount, endTime)
            timer?.start()
        } else {
            // Without an end time the countdown label is hidden.
            viewBinding?.tvTimeDiscount?.isGone = true
        }
    }

    /**
     * 仅购买标题
     * */
    private fun initOnlyPayTitle() {
        // In buy-only mode the single title is tied to the parent on both sides (0 is the parent
        // id) and its end-to-start link is cleared (-1), so it is centred instead of sitting
        // beside the rent tab.
        viewBinding?.tvPayTitle?.let {
            it.isVisible = true
            it.isSelected = true
            val pLayoutParams = it.layoutParams
            if (pLayoutParams is ConstraintLayout.LayoutParams) {
                pLayoutParams.startToStart = 0
                pLayoutParams.endToEnd = 0
                pLayoutParams.endToStart = -1
            }
        }
    }

    /**
     * 购买和租阅Tab标题
     * */
    private fun initPayAndRentTitle() {
        // A rentType of 1 gives the free label and 2 gives the special-offer label; any other
        // value hides the label.
        val rentTypeStr: String? = when {
            statusBean?.rentInfo?.rentType == 1 -> "免费"
            statusBean?.rentInfo?.rentType == 2 -> "特惠"
            else -> null
        }
        viewBinding?.tvPayTitle?.let {
            it.isVisible = true
            it.isSelected = true
            binding.tvRentTitle.isVisible = true
            binding.titleIndicator.isVisible = true
            binding.tvRentLabel.text = rentTypeStr
            binding.tvRentLabel.isVisible = !rentTypeStr.isNullOrEmpty()
            // Each tab moves the indicator by tying both of its edges to the chosen title. The
            // indicator's params are assigned back so the layout is redone, and the matching
            // section is shown while the other is hidden.
            it.setOnClickListener {
                binding.tvPayTitle.isSelected = true
                binding.tvRentTitle.isSelected = false
                val indicatorLayoutParams = binding.titleIndicator.layoutParams
                if (indicatorLayoutParams is ConstraintLayout.LayoutParams) {
                    indicatorLayoutParams.startToStart = R.id.tv_payTitle
                    indicatorLayoutParams.endToEnd = R.id.tv_payTitle
                    binding.titleIndicator.layoutParams = indicatorLayoutParams
                }
                binding.clPaySection.isVisible = true
                binding.clRentSection.isVisible = false
            }
            binding.tvRentTitle.setOnClickListener {
                binding.tvPayTitle.isSelected = false
                binding.tvRentTitle.isSelected = true
                val indicatorLayoutParams = binding.titleIndicator.layoutParams
                if (indicatorLayoutParams is ConstraintLayout.LayoutParams) {
                    indicatorLayoutParams.startToStart = R.id.tv_rentTitle
                    indicatorLayoutParams.endToEnd = R.id.tv_rentTitle
                    binding.titleIndicator.layoutParams = indicatorLayoutParams
                }
                binding.clPaySection.isVisible = false
                binding.clRentSection.isVisible = true
            }
        }
    }


    /**
     * 初始化租期已过页
     * */
    private fun initRentExpiredView() {
        // RENT_EXPIRED sends btn_rent1 into the buy flow and tv_rent2 to reading the next chapter.
        // cancelStatus 2 tells the listener that the user left this layout.
        rentScene = RENT_EXPIRED
        cancelStatus = 2
        // The expired layout prices the chapter with the first cost tier's coins.
        val chapterCost = statusBean?.chapterCost?.firstOrNull()
        setRentSpannableString("${chapterCost?.mangaCoin}币", chapterCost?.mangaCoin.toString())
        viewBinding?.tvRentTitle?.let {
            it.isVisible = true
            it.text = "租阅已过期"
            val layoutParams = it.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.width = getDimenPx(R.dimen.space_100)
                layoutParams.startToStart = 0
                layoutParams.endToEnd = 0
            }
            binding.viewBg.isSelected = true
            binding.clRentSection.isVisible = true

            binding.tvRentDiscount.text = "只需支付购买-租阅的差价"
            // The note about paying only the difference between buying and renting appears only
            // when lastRentMangaCoin is positive.
            binding.tvRentDiscount.isVisible = ((chapterCost?.lastRentMangaCoin ?: 0) > 0)

            binding.tvRentBalance.text = getPayBalanceText()
            // The label checks the same isLackOfBalanceWithoutUseCoupon flag that onClick checks
            // in its RENT_EXPIRED branch, so a label saying recharge and buy always leads to the
            // recharge page.
            binding.btnRent1.text = if (chapterCost?.isLackOfBalanceWithoutUseCoupon == 1) {
                "充值并购买本话"
            } else {
                "购买本话"
            }
            binding.btnRent1.setBackgroundResource(R.drawable.gradient_ffab4a_ff7224_r24)
            binding.btnRent1.setOnClickListener(this)
            // The read-next button appears only when the dialog was opened from the reading page
            // and nextSectionId is not -2. Its icons are cleared and its background is swapped.
            binding.clRent2.isVisible = fromReadPage && nextSectionId != -2
            if (binding.clRent2.isVisible) {
                binding.tvRent2.text = "阅读下一话"
                binding.tvRent2.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
                binding.tvRent2.setOnClickListener(this)
                binding.viewRent2Bg.setBackgroundResource(R.drawable.shape_231c0a_r24)
            }
            binding.tvRentDesc.isVisible = true
        }
    }

    /**
     * 初始化购买区域
     * */
    private fun initPaySectionsView() {
        // Draws the purchase tiers. The grid's span count equals the number of tiers, so every
        // tier sits in one row; three tiers give three columns.
        viewBinding?.payList?.let { payList ->
            binding.clPaySection.isVisible = true
            payList.isVisible = statusBean?.chapterCost.isNullOrEmpty().not()
            if (payList.isVisible) {
                payAdapter = PaySectionsItemAdapter(statusBean?.chapterCost?.toMutableList())
                // Tapping a tier marks it in the adapter, then refreshes the coupon label, price,
                // button and auto-buy row for that tier.
                payAdapter?.setOnItemClickListener { _, _, position ->
                    payAdapter?.updatePosition(position)
                    initItemSectionsInfo(payAdapter?.getItem(position))
                }
                payList.adapter = payAdapter
                payList.layoutManager = GridLayoutManager(
                    activity,
                    statusBean?.chapterCost?.size ?: 1,
                    RecyclerView.VERTICAL,
                    false
                )
                // Old decorations are removed before the divider is added, because this method
                // runs again on every status refresh.
                if (payList.itemDecorationCount > 0) {
                    for (i in 0 until payList.itemDecorationCount) {
                        payList.removeItemDecorationAt(i)
                    }
                }
                RecyclerViewDivider.grid()
                    .dividerSize(getDimenPx(R.dimen.space_8))
                    .build()
                    .addTo(payList)
            }
        }
        //vip打开提示
        if (statusBean?.vip?.isVip == 1 && statusBean?.vip?.vipStatus == 0) {
            // The icon follows the user's VIP level from 1 to 5; any other level gives resource 0.
            // Its click is removed here, and setPayText, which runs later, leaves the icon alone
            // for active VIPs.
            val userInfo = UserInfoController.getUserInfo()
            val vipIcon = when (userInfo?.vip?.vipLevel) {
                1 -> R.drawable.icon_pay_section_vip1
                2 -> R.drawable.icon_pay_section_vip2
                3 -> R.drawable.icon_pay_section_vip3
                4 -> R.drawable.icon_pay_section_vip4
                5 -> R.drawable.icon_pay_section_vip5
                else -> 0
            }
            viewBinding?.ivVipGuide?.apply {
                isVisible = true
                setImageResource(vipIcon)
                setOnClickListener(null)
            }

        }
        //使用阅读券
        viewBinding?.cbUseCoupon?.let {
            // The coupon checkbox appears only when allowUseReadingCoupon is 1. A saved choice
            // under pay_selectUseCoupon wins over the server's selectUseReadingCoupon; -1 means
            // nothing was saved yet.
            it.isVisible = statusBean?.allowUseReadingCoupon == 1
            if (it.isVisible) {
                //获取上次选择状态
                var savedCheckedState = SharedPreferencesController.getIntWithDefault(
                    "pay_selectUseCoupon", -1
                )
                val isChecked = if (savedCheckedState != -1) {
                    savedCheckedState == 1
                } else {
                    statusBean?.selectUseReadingCoupon == 1
                }
                it.isChecked = isChecked
                // Each toggle saves the choice for later dialogs and reprices the selected tier,
                // since the coupon changes both the amount and whether coins are short.
                it.setOnCheckedChangeListener { _, isChecked ->
                    val checkedState = if (isChecked) 1 else 0
                    //缓存选择状态
                    SharedPreferencesController.putInt(
                        "pay_selectUseCoupon", checkedState
                    )
                    selectChapterCostBean?.let { costBean ->
                        setPayText(costBean)
                    }
                }
            }
        }
        // The buy area always shows the coin, gift-coin and reading-coupon balances, whatever tier
        // is selected.
        viewBinding?.tvPayBalance?.text = getPayBalanceText()
        viewBinding?.btnPay?.setOnClickListener(this)

        // The first tier is selected by default. With no tiers this is null, and
        // initItemSectionsInfo then only clears the selection.
        val defaultSelectedCost = statusBean?.chapterCost?.let { it.firstOrNull() }
        initItemSectionsInfo(defaultSelectedCost)
    }


    /**
     * 初始化选中的购买项信息
     * */
    private fun initItemSectionsInfo(selectedCost: ChapterStatusBean.ChapterCostBean?) {
        // The coupon label shows the count only when a tier needs more than one coupon.
        selectChapterCostBean = selectedCost
        selectChapterCostBean?.let { costBean ->
            viewBinding?.cbUseCoupon?.let {
                if (it.isVisible) {
                    it.text = if (costBean.readingCouponCount > 1) {
                        formatResString(R.string.pay_use_read_coupon_count, costBean.readingCouponCount)
                    } else {
                        getResString(R.string.pay_use_read_coupon)
                    }
                }
            }
            setPayText(costBean)
            // A single-chapter tier offers auto-buy of the next chapter. isUserSet 1 shows the
            // user's isAutoPay and 0 shows the server's defaultAutoPay; any other value leaves the
            // checkbox as it was.
            if (costBean.chapterCount == 1) {
                //自动购买下一话
                viewBinding?.cbPayAgree?.isVisible = true
                viewBinding?.ivPayFaq?.isVisible = true
                viewBinding?.tvPayDesc?.text = "自动购买下一话"
                if (statusBean?.isUserSet == 1) {
                    //选过，展示用户选择结果
                    viewBinding?.cbPayAgree?.isChecked = statusBean?.isAutoPay == 1
                } else if (statusBean?.isUserSet == 0) {
                    //没选过，展示配置
                    viewBinding?.cbPayAgree?.isChecked = statusBean?.defaultAutoPay == 1
                }
                viewBinding?.ivPayFaq?.setOnClickListener {
                    showAutoPayTipDialog()
                }
            } else {//批量购买
                // Batch tiers hide the auto-buy row, so onClick skips sending the auto-pay
                // setting.
                viewBinding?.cbPayAgree?.isVisible = false
                viewBinding?.ivPayFaq?.isVisible = false
                viewBinding?.tvPayDesc?.text = "批量购买后续付费章节（已购章节不扣费）"
            }
        }
    }

    /**
     * 初始化租阅区域
     * */
    private fun initRentSectionsView() {
        // A positive borrow-coupon count makes rentScene HAS_BORROW_COUPON; zero or a missing
        // count makes it NONE_BORROW_COUPON.
        val borrowCouponCount = statusBean?.userAccountInfo?.borrowCouponCount ?: 0
        val hasBorrowCoupon = borrowCouponCount > 0
        rentScene = if (hasBorrowCoupon) HAS_BORROW_COUPON else NONE_BORROW_COUPON
        val rentPay = statusBean?.rentInfo?.rentPay != null
        val incentiveVideoAd = statusBean?.rentInfo?.incentiveVideoAd != null
        viewBinding?.apply {
            tvRentBalance.text = getRentBalanceText()
            // A borrow coupon takes priority over a coin rental, so the price reads one coupon
            // even when a coin plan exists.
            when {
                hasBorrowCoupon -> {
                    setRentSpannableString("1张借阅券", "1")
                    btnRent1.isVisible = true
                }

                rentPay -> {
                    val mangaCoin = statusBean?.rentInfo?.rentPay?.mangaCoin
                    setRentSpannableString("${mangaCoin}币", mangaCoin.toString())
                    btnRent1.isVisible = true
                }

                else -> {
                    //租金方案、租阅按钮为空都不展示
                    tvRentAmountTitle.isVisible = false
                    // With neither a coupon nor a coin plan, the amount, divider, balance and
                    // first rent button are all hidden.
                    tvRentAmount.isVisible = false
                    viewLine2.isVisible = false
                    tvRentBalance.isVisible = false
                    btnRent1.isVisible = false
                }
            }
            // The recharge prefix and orange background depend on rentPay.isLackOfBalance even
            // when a coupon will pay. onClick checks the same flag before anything else.
            if (btnRent1.isVisible) {
                val recharge =
                    if (statusBean?.rentInfo?.rentPay?.isLackOfBalance == 1) {
                        btnRent1.setBackgroundResource(R.drawable.gradient_ffab4a_ff7224_r24)
                        "充值并"
                    } else {
                        ""
                    }
                btnRent1.setOnClickListener(this@PaySectionsDialog)
                // When unlock hours are positive, an 11sp span runs from the offset indexOf returns for
                // the hours text to the end.
                btnRent1.text = if ((statusBean?.rentInfo?.rentPay?.unlockTimes ?: 0) > 0) {
                    val unlockTime =
                        statusBean?.rentInfo?.rentPay?.unlockTimes
                    val unlockTimeStr =
                        "（${unlockTime}小时）"
                    // With no recharge prefix and 24 unlock hours, baseContent is the
                    // four-character rent text plus the six-character hours text, so the small
                    // span covers indices 4 to 10.
                    val baseContent =
                        "${recharge}租阅本话${unlockTimeStr}"
                    val spannable =
                        SpannableString(baseContent)
                    spannable.setSpan(
                        AbsoluteSizeSpan(
                            11, true
                        ),
                        baseContent.indexOf(unlockTimeStr), baseContent.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable
                } else {
                    "${recharge}租阅本话"
                }
            }

            // adShowCount -1 stands for unlimited views, 0 means none left today, and a positive
            // number is how many remain.
            val adShowCount = statusBean?.rentInfo?.incentiveVideoAd?.adShowCount ?: 0
            clRent2.isVisible = incentiveVideoAd
            if (clRent2.isVisible) {
                // When the ad is the only way to rent, the spacer grows to space_59 to fill the
                // gap left by the hidden first button.
                if (hasBorrowCoupon.not() && rentPay.not() && btnRent1.isVisible.not()) {
                    spaceRent.layoutParams.height = getDimenPx(R.dimen.space_59)
                }
                // The ad button is clickable for a positive count or -1. At 0 its click is removed
                // and it says today's unlocks are used up; onClick also returns early on 0.
                if (adShowCount > 0 || adShowCount == -1) {
                    tvRent2.setOnClickListener(this@PaySectionsDialog)
                    tvRent2.text =
                        if ((statusBean?.rentInfo?.incentiveVideoAd?.unlockTimes ?: 0) > 0) {
                            val unlockTime =
                                statusBean?.rentInfo?.incentiveVideoAd?.unlockTimes
                            val unlockTimeStr = "（${unlockTime}小时）"
                            val baseContent = "看广告免费租阅本话$unlockTimeStr"
                            val spannable = SpannableString(baseContent)
                            spannable.setSpan(
                                AbsoluteSizeSpan(
                                    11, true
                                ),
                                baseContent.indexOf(unlockTimeStr), baseContent.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannable
                        } else {
                            "看广告免费租阅本话"
                        }
                } else {
                    tvRent2.setOnClickListener(null)
                    tvRent2.text = "今日解锁次数已用完"
                }

                // The remaining-count bubble appears for counts of 0 or more, so -1 hides it and 0
                // shows zero left.
                tvRentBubble.isVisible = adShowCount >= 0
                if (tvRentBubble.isVisible) {
                    tvRentBubble.text = "今日剩$adShowCount" + "次"
                }
            }
        }
    }

    /**
     * 设置初始化数据
     * */
    fun setInitData(
        mangaId: Int,
        sectionId: Int,
        sectionName: String,
        sectionTitle: String,
        chapterStatusBean: ChapterStatusBean
    ) {
        // Only stores values and renders nothing; it must run before the dialog's initData so the
        // first render has data.
        this.mangaId = mangaId
        this.sectionId = sectionId
        this.sectionName = sectionName
        this.sectionTitle = sectionTitle
        this.statusBean = chapterStatusBean

    }

    /**
     * Besides closing the sheet, tears down the reward video manager while an activity is still
     * attached.
     */
    override fun dismiss() {
        super.dismiss()
        if (activity != null && rewardVideoManager != null)
            rewardVideoManager!!.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reports onShowRewardAd before onPayDialogDismiss, and clears the shared
        // MangaSectionClickController.isProcessing flag on every dismiss.
        timer?.cancel()
        if (showRewardAd) {
            payStatusListener?.onShowRewardAd()
        }
        MangaSectionClickController.isProcessing = false
        payStatusListener?.onPayDialogDismiss(cancelStatus)
        super.onDismiss(dialog)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Whether coins are short depends on the coupon checkbox. For a single-chapter tier,
            // the auto-pay choice is sent before the purchase; the coupon flag is 2 when the box
            // is checked and 0 otherwise.
            R.id.btn_pay -> {
                payScene = PAY_NORMAL
                if (isItemLackOfBalance(selectChapterCostBean)) {
                    rechargeBeforePay()
                } else {
                    if (binding.cbPayAgree.isVisible) {
                        viewModel.modifyMangaAutoPayed(if (binding.cbPayAgree.isChecked) 1 else 0)
                    }
                    paySections(getUseCouponType(), 0)
                }
            }

            // The rent button first checks rentPay's balance flag. A borrow coupon sends useCoupon
            // 3, a coin rental sends isRent 1, and an expired rental buys with both flags 0 unless
            // coins are short without a coupon.
            R.id.btn_rent1 -> {
                payScene = PAY_RENT
                if (statusBean?.rentInfo?.rentPay?.isLackOfBalance == 1) {
                    rechargeBeforePay()
                } else {
                    when (rentScene) {
                        HAS_BORROW_COUPON -> paySections(3, 0)
                        NONE_BORROW_COUPON -> paySections(0, 1)
                        RENT_EXPIRED -> {
                            val isLacking = statusBean?.chapterCost?.firstOrNull()
                            if (isLacking?.isLackOfBalanceWithoutUseCoupon == 1) {
                                rechargeBeforePay()
                            } else {
                                paySections(0, 0)
                            }
                        }
                        else -> {}
                    }
                }
            }

            // In the expired layout this button reads the next chapter. Otherwise it plays the
            // reward ad, unless today's count is 0, and closes the dialog so onDismiss reports the
            // ad.
            R.id.tv_rent2 -> {
                if (rentScene == RENT_EXPIRED) {
                    payStatusListener?.onReadNextSection()
                    dismiss()
                } else {
                    val adShowCount =
                        statusBean?.rentInfo?.incentiveVideoAd?.adShowCount
                    if (adShowCount == 0) {
                        return
                    }
                    rewardVideoManager?.playRewardVideo()
                    showRewardAd = true
                    dismiss()
                }
            }

            // The VIP guide icon opens MyVipActivity; a null intent would be skipped by the
            // companion helper.
            R.id.iv_vipGuide -> {
                safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(
                    this,
                    Intent(activity, MyVipActivity::class.java)
                )
            }

            else -> {}
        }
    }

    /**
     * 需要充值的情况，跳充值页
     * */
    private fun rechargeBeforePay() {
        // Picks the same coupon and rent flags that onClick would send, so the retry after a
        // recharge makes the same request.
        when (payScene) {
            PAY_NORMAL -> {//购买
                launchRechargePage(getUseCouponType(), 0)
            }

            PAY_RENT -> {//租阅
                when (rentScene) {
                    HAS_BORROW_COUPON -> launchRechargePage(3, 0)
                    NONE_BORROW_COUPON -> launchRechargePage(0, 1)
                    RENT_EXPIRED -> launchRechargePage(0, 0)
                }
            }
        }
    }

    /**
     * Opens the recharge page with fixed type 1 and an entry type based on the host. The buy
     * listener is released on both outcomes, and only success retries paySections with the flags
     * captured here.
     */
    private fun launchRechargePage(couponType: Int, rentType: Int) {
        RechargeController.openRechargePage(
            activity,
            1,
            getRechargeEnterType(),
            mangaName,
            object : RechargeController.IRechargeBuyListener {
                override fun onSuccess() {
                    logD("recharge onSuccess")
                    RechargeController.releaseBuyListener()
                    paySections(couponType, rentType)
                }

                override fun onFailure() {
                    logE("recharge onFailure")
                    RechargeController.releaseBuyListener()
                }
            })
    }

    /**
     * Inside apply, paySections resolves to the view model's method first, so this is not a
     * recursive call.
     */
    private fun paySections(useCoupon: Int, isRent: Int) {
        viewModel.apply {
            // Buying sends the chapters the adapter has selected. Renting sends one id:
            // statusBean.chapterId, or sectionId when that id is 0.
            chapterIds = if (payScene == PAY_NORMAL) {
                payAdapter?.getSelectSections()?.chapters
            } else {
                arrayListOf(if (statusBean?.chapterId == 0) sectionId else statusBean!!.chapterId)
            }
            paySections(useCoupon, isRent)
        }
    }

    /**
     * cancelStatus 1 marks a completed payment. Buying and expired-rent purchases get the purchase
     * message; other rentals get the rent message.
     */
    private fun paySuccess(bean: PurchaseChapterBean) {
        cancelStatus = 1
        viewModel.messageData.value = if (payScene == PAY_NORMAL || rentScene == RENT_EXPIRED) {
            R.string.str_dialog_pay_success
        } else {
            R.string.rent_success
        }
        val sectionIds = viewModel.chapterIds
        // More than one id means a batch: the event has type 5, the joined ids, the selected
        // tier's coupon or coin price, and a label made of the manga name and tier content. The
        // dialog closes before multipleCallback runs.
        if ((sectionIds?.size ?: 0) > 1) {//批量购买或租阅
            HttpAgent.trackBean(
                132, CostEventBean(
                    bean.payOrderNo,
                    mangaId,
                    null,
                    StringUtils.joinIntegers(sectionIds),
                    5,
                    if (bean.payReadingCoupons > 0) {
                        payAdapter?.getSelectSections()?.readingCouponMangaCoin
                    } else {
                        payAdapter?.getSelectSections()?.mangaCoin
                    },
                    null,
                    bean.payReadingCoupons,
                    false,
                    getPayEnterType(),
                    "$mangaName${payAdapter?.getSelectSections()?.chapterInfo?.content}"
                ), true
            )
            dismiss()
            multipleCallback?.onMultiplePaySuccess(sectionIds?.toTypedArray())
        } else {//单章购买
            // For one chapter the type is 2 when ReadActivity reports sectionId as its next paid
            // section and 4 otherwise, and ReadActivity records this section as the last one paid.
            val readActivity = activity as? ReadActivity
            val buyType = if (readActivity != null) {
                val buyType = if (readActivity.isNextPay(sectionId))
                    2
                else
                    4
                readActivity.lastPaySectionId = sectionId
                buyType
            } else 4
            // Single-chapter tracking records 0 coins and one coupon when coupons paid, otherwise
            // statusBean.mangaCoin and no coupon; callback runs after dismiss.
            HttpAgent.trackBean(
                132,
                CostEventBean(
                    bean.payOrderNo,
                    mangaId,
                    sectionId.toLong(),
                    null,
                    buyType,
                    if (bean.payReadingCoupons > 0) {
                        0
                    } else {
                        statusBean?.mangaCoin
                    },
                    null,
                    if (bean.payReadingCoupons > 0) {
                        1
                    } else {
                        0
                    },
                    false,
                    getPayEnterType(),
                    "$mangaName$sectionName"
                ), true
            )
            dismiss()
            callback?.onPaySuccess()
        }
    }


    /**
     * Declared as a fun interface so callers can pass a lambda that receives the purchased ids.
     */
    fun interface MultiplePaySuccessCallback {
        fun onMultiplePaySuccess(ids: Array<Int>?)
    }

    /**
     * onShowRewardAd and onPayDialogDismiss come from onDismiss, and onReadNextSection comes from
     * the read-next button in the expired layout.
     */
    interface PayStatusListener {
        fun onShowRewardAd()
        fun onReadNextSection()
        fun onPayDialogDismiss(cancelStatus: Int)
    }

    class DiscountCountDownTimer(
        private val textView: TextView?,
        millisInFuture: Long = 60000,
        countDownInterval: Long = 1000
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Clears the countdown once the promotion has ended.
         */
        override fun onFinish() {
            textView?.text = null
        }

        /**
         * Splits the remaining time into days, hours and minutes, drops seconds and leaves out
         * zero parts. 90,061,000 ms gives 1 day, 1 hour and 1 minute; less than a minute shows
         * empty text.
         */
        override fun onTick(millisUntilFinishd: Long) {
            var d = millisUntilFinishd
            val day = d / (3600 * 1000 * 24)

            d -= 3600 * 1000 * 24 * day

            val hour = d / (3600 * 1000)

            d -= 3600 * 1000 * hour

            val min = d / (60 * 1000)
            var time = ""
            if (day > 0) time += day.toString() + "天"
            if (hour > 0) time += hour.toString() + "小时"
            if (min > 0) time += min.toString() + "分钟"
            logD("time: $time")
            textView?.text = time
        }
    }

    /**
     * The buy-side balance line lists coins, gift coins and reading coupons.
     */
    private fun getPayBalanceText(): String {
        val remainingMangaCoinStr =
            statusBean?.userAccountInfo?.remainingMangaCoin.toString()
        val remainingGiftCoinStr =
            statusBean?.userAccountInfo?.remainingGiftCoin.toString()
        val readingCouponCountStr =
            statusBean?.userAccountInfo?.readingCouponCount.toString()
        return "我的：次元币 $remainingMangaCoinStr    赠币 $remainingGiftCoinStr    阅读券 $readingCouponCountStr"
    }

    /**
     * Same as the buy-side line, except it shows borrow coupons instead of reading coupons.
     */
    private fun getRentBalanceText(): String {
        val remainingMangaCoinStr =
            statusBean?.userAccountInfo?.remainingMangaCoin.toString()
        val remainingGiftCoinStr =
            statusBean?.userAccountInfo?.remainingGiftCoin.toString()
        val rentCouponCountStr =
            statusBean?.userAccountInfo?.borrowCouponCount.toString()
        return "我的：次元币 $remainingMangaCoinStr    赠币 $remainingGiftCoinStr    借阅券 $rentCouponCountStr"
    }

    /**阅读券状态*/
    private fun getUseCouponType(): Int {
        // Reading coupons use 2 and no coupon uses 0; borrow-coupon rentals use 3, set elsewhere.
        return if (binding.cbUseCoupon.isChecked) 2 else 0
    }

    /**
     * The recharge entry codes differ from the pay entry codes below: DetailActivity is 1 here and
     * 4 there.
     */
    private fun getRechargeEnterType(): Int {
        return when (activity) {
            is DetailActivity -> 1
            is ReadActivity -> 2
            else -> 0
        }
    }

    private fun getPayEnterType(): Int {
        return when (activity) {
            is DetailActivity -> 4
            is ReadActivity -> 2
            else -> 0
        }
    }

    /**
     * Chooses the shortage flag that matches the coupon checkbox, so price, button label and click
     * handling all agree.
     */
    private fun isItemLackOfBalance(selectChapterCost: ChapterStatusBean.ChapterCostBean?): Boolean {
        return if (viewBinding?.cbUseCoupon?.isChecked == true) {
            selectChapterCost?.isLackOfBalance == 1
        } else {
            selectChapterCost?.isLackOfBalanceWithoutUseCoupon == 1
        }
    }

    private fun setPayText(costBean: ChapterStatusBean.ChapterCostBean) {
        // The struck-through original price shows when the tier is discounted or when a coupon is
        // selected.
        if (costBean.originalMangaCoin > costBean.mangaCoin || binding.cbUseCoupon.isChecked) {
            viewBinding?.tvOriginalAmount?.isVisible = true
            val originalContent = "${costBean.originalMangaCoin}币"
            viewBinding?.tvOriginalAmount?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            viewBinding?.tvOriginalAmount?.text = originalContent
        } else {
            viewBinding?.tvOriginalAmount?.isVisible = false
        }

        val payContend: String
        val payCoin: String

        if (binding.cbUseCoupon.isChecked) {
            payContend = "${costBean.readingCouponMangaCoin}币"
            payCoin = "${costBean.readingCouponMangaCoin}"
        } else {
            payContend =  "${costBean.mangaCoin}币"
            payCoin = "${costBean.mangaCoin}"
        }
        // Bolds the number at 24sp; "30币" with "30" gives a span from 0 to 2.
        val payStart = payContend.indexOf(payCoin)
        val payEnd = payStart + payCoin.length
        viewBinding?.tvPayAmount?.let {
            val payTitle = SpannableString(payContend)
            setSpannableString(payTitle,payStart,payEnd)
            it.text = payTitle
        }

        // The button reads recharge-and-buy plus the tier title when coins are short under the
        // current coupon choice.
        val btnPreContent = if (isItemLackOfBalance(costBean)) {
            "充值并"
        } else {
            ""
        }
        val btnStrContent = "${btnPreContent}购买${costBean.chapterInfo?.title}"
        viewBinding?.btnPay?.text = btnStrContent

        //vip指引判断
        val isVip = statusBean?.vip?.isVip == 1 && statusBean?.vip?.vipStatus == 0
        val vipPrompt = statusBean?.vipOpenPrompt
        val hasVipOpenPrompt = vipPrompt.isNotNullOrEmpty()
        // True when the VIP price is at least 1 and below the normal price, and the amount due is
        // not 0. With 30 coins, a VIP price of 24 qualifies; 0 does not.
        val hasVipMangaCoin = costBean.vipMangaCoin in 1..<costBean.mangaCoin
                && payCoin.toIntOrNull() != 0
        // Active VIPs lose the guide text, and the icon keeps whatever state initPaySectionsView
        // gave it.
        if (isVip) {
            viewBinding?.tvVipGuide?.isVisible = false
        } else if (hasVipOpenPrompt || hasVipMangaCoin) {
            viewBinding?.tvVipGuide?.isVisible = true
            viewBinding?.ivVipGuide?.isVisible = true
            viewBinding?.ivVipGuide?.setOnClickListener(this)
            // The server's open prompt is shown ahead of the VIP price.
            viewBinding?.tvVipGuide?.text = when {
                hasVipOpenPrompt -> {
                    statusBean?.vipOpenPrompt
                }
                else -> {
                    "${costBean.vipMangaCoin}币"
                }
            }
        } else {
            viewBinding?.tvVipGuide?.isVisible = false
            viewBinding?.ivVipGuide?.isVisible = false
        }
    }

    /**
     * 设置租阅相关文字高亮
     * */
    private fun setRentSpannableString(rentContend: String, rentCoin: String) {
        // Uses the first match of rentCoin, so "1张借阅券" with "1" bolds the span from 0 to 1.
        val rentStart = rentContend.indexOf(rentCoin)
        val rentEnd = rentStart + rentCoin.length
        viewBinding?.tvRentAmount?.let {
            val spannable = SpannableString(rentContend)
            setSpannableString(spannable, rentStart, rentEnd)
            it.text = spannable
        }
    }

    private fun setSpannableString(spannable: SpannableString, start: Int, end: Int) {
        // Skips styling when indexOf found nothing (-1) or the range is empty, because setSpan
        // rejects such bounds.
        if (start in 0..<end) {
            spannable.setSpan(
                AbsoluteSizeSpan(24, true),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Explains auto-buy. Its right button closes the tip and opens AutoPaySortDialog with the
     * checkbox's current state, and the result is written back to cbPayAgree.
     */
    private fun showAutoPayTipDialog() {
        val dialog = SimpleDialog(this.activity)
        dialog.setTitlePadding(0, dp2px(2), 0, 0)
        val titleView = dialog.getTitleView()
        titleView?.typeface = Typeface.DEFAULT_BOLD
        dialog.setShowTitleLine(false)
        dialog.setTitleStyle(
            "自动购买说明",
            ContextCompat.getColor(dialog.context, R.color.color_231c0a_a7a49d),
            18f
        )
        val messageView = dialog.getMessageView()
        messageView?.setTextColor(ContextCompat.getColor(dialog.context, R.color.color_231c0a_a7a49d))
        dialog.setMessageGravity(Gravity.START)
        dialog.setMessageText(resources.getString(R.string.auto_pay_faq))
        dialog.setCanceledOnTouchOutside(true)
        dialog.setMessagePadding(0, dp2px(2), 0, dp2px(14))
        dialog.setLineVisibility(View.GONE)
        val rightButton =
            dialog.getRightButton()
        rightButton?.setPadding(0, 0, 0, dp2px(24))
        dialog.setRightButton(
            "管理自动购买顺序",
            ContextCompat.getColor(dialog.context, R.color.color_ffac34_ffcd52)
        ) {
            dialog.dismiss()
            activity?.let { activity ->
                AutoPaySortDialog.show(
                    activity, mangaId, mangaName,
                    viewBinding?.cbPayAgree?.isChecked ?: false, true
                ) { isChecked, _ ->
                    viewBinding?.cbPayAgree?.isChecked = isChecked
                }
            }
        }
        dialog.show()
    }
}
