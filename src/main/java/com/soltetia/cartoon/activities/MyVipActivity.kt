/*
 * Runs the VIP purchase page. It loads the user header, the pay info (channels, goods, privileges,
 * Q&A) and the promotion list, then lets the user pick a channel and then one of that channel's
 * goods. The open button requires the agreement checkbox and a login, then goes through startPay
 * and payConfirm. payConfirm builds signed AjaxParams and hands them to
 * RechargeController.requestOwnTrade, whose callbacks route to Google billing through yqGooglePay,
 * to the success dialog, or to the failure toast. The selected channel, the selected goods,
 * mPayInfoBean and the isBeingPaid busy flag are shared across these steps. Each success path ends
 * in showRechargeSuccessDialog, and dismissing that dialog fetches the pay info again.
 */
package com.soltetia.cartoon.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.PagerSnapHelper

import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.user.MemberPrivilegeActivity
import com.soltetia.cartoon.adapter.user.OpenVipActivityAdapter
import com.soltetia.cartoon.adapter.user.OpenVipGoodsAdapter
import com.soltetia.cartoon.adapter.user.OpenVipPaymentAdapter
import com.soltetia.cartoon.adapter.user.OpenVipPrivilegeAdapter
import com.soltetia.cartoon.adapter.user.OpenVipQaAdapter
import com.soltetia.cartoon.base.BaseActivity
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.base.ManhuarenApplication
import com.soltetia.cartoon.bean.GetUserInfoBean
import com.soltetia.cartoon.bean.GetVipOpenPayInfoBean
import com.soltetia.cartoon.bean.GetVipOpenPayInfoBean.VipOpenPayChannelDto
import com.soltetia.cartoon.bean.GetVipOpenPayInfoBean.VipOpenPayChannelDto.VipOpenGoodsDto
import com.soltetia.cartoon.bean.GetVipOpenPayInfoBean.VipPrivilegeInfo.VipPrivilegeItemDto
import com.soltetia.cartoon.bean.HuaWeiOwntradeBean
import com.soltetia.cartoon.bean.OwntradeBean
import com.soltetia.cartoon.bean.event.RechargeVIPEventBean
import com.soltetia.cartoon.bean.user.OpenVipActivityBean
import com.soltetia.cartoon.bean.user.OpenVipActivityItemBean
import com.soltetia.cartoon.bean.user.OpenVipQaBean
import com.soltetia.cartoon.common.dialog.OpenVipSuccessDialog
import com.soltetia.cartoon.common.dialog.SimpleDialog
import com.soltetia.cartoon.common.dialog.VipAreaLimitDialog
import com.soltetia.cartoon.common.ext.dpToPx
import com.soltetia.cartoon.common.ext.dpToPxInt
import com.soltetia.cartoon.common.ext.toast
import com.soltetia.cartoon.common.ext.toastRes
import com.soltetia.cartoon.common.image.loadImage
import com.soltetia.cartoon.common.utils.Logger
import com.soltetia.cartoon.common.utils.RSAUtil
import com.soltetia.cartoon.common.utils.RouterUtil
import com.soltetia.cartoon.common.utils.StringUtils
import com.soltetia.cartoon.common.utils.TextHtmlUtil
import com.soltetia.cartoon.common.utils.goLogin
import com.soltetia.cartoon.common.utils.runIfLoggedIn
import com.soltetia.cartoon.config.AppConfig
import com.soltetia.cartoon.databinding.ActivityOpenVipBinding
import com.soltetia.cartoon.entity.recharge.RechargeParamsEntity
import com.soltetia.cartoon.fragments.home.HomeModularFragment
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener
import com.soltetia.cartoon.module.pay.YQGooglePay
import com.soltetia.cartoon.module.pay.YQGooglePayParameter
import com.soltetia.cartoon.module.recharge.RechargeController
import com.soltetia.cartoon.module.save.SaveSharedPerencesController
import com.soltetia.cartoon.module.save.SimpleInfoController
import com.soltetia.cartoon.module.save.UserInfoController
import com.soltetia.cartoon.module.save.data.SharedPreferencesController
import com.soltetia.cartoon.module.statistics.HttpAgent
import com.soltetia.cartoon.module.txtread.utils.AppUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brinotor.http.core.AjaxParams
import com.brinotor.http.exception.HttpException
import com.brinotor.http.util.FastJsonTools
import com.melsavex.pay.config.YQPayStatus
import com.melsavex.pay.listener.YQPayResponseListener
import com.zyyoona7.itemdecoration.RecyclerViewDivider

import java.util.HashMap

import kotlin.concurrent.thread
import kotlin.jvm.JvmStatic

/**
 * initView reads the adapter fields, so init must already have created the adapters when initView
 * runs, or the lists get null adapters.
 */
class MyVipActivity : BaseVMActivity() {

    /**
     * Created lazily by showRechargeSuccessDialog, rechargeSuccessDialogLoading or
     * preloadRecommendMangas, whichever runs first. Reward info and recommendations loaded early
     * therefore land on the same instance that is shown later.
     */
    private var mOpenVipSuccessDialog: OpenVipSuccessDialog? = null

    private var mVipGoodsAdapter: OpenVipGoodsAdapter? = null

    private var mVipPaymentAdapter: OpenVipPaymentAdapter? = null

    private var mVipActivityAdapter: OpenVipActivityAdapter? = null

    private var mVipPrivilegeAdapter: OpenVipPrivilegeAdapter? = null

    private var mVipQaAdapter: OpenVipQaAdapter? = null

    /**
     * The selected payment channel. It is set to item 0 on each pay info load and replaced on a
     * payment list click. payConfirm reads its name, supportProxyType and displayName.
     */
    private var mVipPayChannelBean: VipOpenPayChannelDto? = null

    /**
     * The selected goods. It is written on the initial load and by resetRelevantView. startPay
     * refuses to pay while it or the channel is null.
     */
    private var mVipPayGoodsBean: VipOpenGoodsDto? = null

    /**
     * Copied from the channel name at each payConfirm. showRechargeSuccessDialog saves it, so it
     * holds the last attempted channel, or null if success arrives without any payConfirm on this
     * page, as with a restored Google purchase.
     */
    private var payChannel: String? = null
    /**
     * The trade code from onTradeSuccess. reportData skips reporting while it is empty.
     */
    private var orderNo: String? = null

    /**
     * Read from the intent in init. It defaults to 0 when start was called without a source, and
     * is passed into the recharge report event.
     */
    private var vipSource = 0

    /**
     * The latest pay info response. resetRelevantView reads it for the button wording and the
     * privilege lists. Before the first response it is null, so the button says 开通.
     */
    private var mPayInfoBean: GetVipOpenPayInfoBean? = null

    /**
     * Written only through setPaypalRetry: the serialized retry map and pay code after a failed
     * notify, or empty strings when the server reports status 2.
     */
    var mRetryPayJson: String? = null
    var mRetryPayCode: String? = null

    /**
     * Replaced with a new dialog each time onUnfinishedPurchases fires. A 1001 status dismisses
     * it.
     */
    private var unCompletedOrderDialog: SimpleDialog? = null

    //区域和语言种类
    private var areaId = 0
    /**
     * These and areaId are copied from each pay info response and echoed unchanged into
     * payConfirm's bizName and bizArgs. Before the first response they are null or 0.
     */
    private var bizName: String? = null
    private var countryCode: String? = null
    private var language: String? = null

    /**
     * Holds the first non-blank catalog among the channels. Once the value is non-empty the scan
     * stops assigning, so later pay info responses do not change it.
     */
    private var huaWeiPayServiceCatalog: String? = null
    /**
     * True when vipInfo has isVip 1 and vipStatus 0, and also forced true by
     * showRechargeSuccessDialog. It drives the codes in reportData and which vip callback
     * onDestroy fires.
     */
    private var isVip = false
    private var mVipAreaLimitDialog: VipAreaLimitDialog? = null

    private var yqGooglePay: YQGooglePay? = null

    /**
     * Receives results from yqGooglePay. onNotifyServerStart opens the progress indicator, and
     * onUnfinishedPurchases or onStatusChanged closes it.
     */
    private val googlePayListener: YQGooglePay.YqGooglePayListener = object : YQGooglePay.YqGooglePayListener {
        override fun onNotifyServerStart() = showCircularProgress()

        override fun onUnfinishedPurchases() {
            dismissCircularProgress()
            // Dialog and view work is posted to the UI thread, since views may only be touched
            // there.
            runOnUiThread {
                showUnCompletedOrderDialog()
            }
        }

        private fun showUnCompletedOrderDialog() {
            // Shows the retry bar and pads the scroll view by space_68 so the bar does not cover
            // the bottom of the content. The bar's retry button and this dialog's 继续 button both
            // call restorePurchases.
            resetGooglePayRetryView(true, resources.getDimensionPixelSize(R.dimen.space_68))
            unCompletedOrderDialog = SimpleDialog(this@MyVipActivity)
            unCompletedOrderDialog?.setMessageText("您還有充值未到帳的訂單，請點擊“繼續”完成訂單處理")
            unCompletedOrderDialog?.setRightButtonDefaultColor("繼續") {
                continueUnCompletedOrder(it)
            }
            unCompletedOrderDialog?.show()

            // Starts loading recommendations into the shared success dialog, so they are ready if
            // restoring the purchase ends in a 1001 status.
            preloadRecommendMangas()
        }

        private fun continueUnCompletedOrder(v: View?) {
            unCompletedOrderDialog?.dismiss()
            yqGooglePay?.restorePurchases()
        }

        // Every status first closes the progress indicator. 1001 dismisses the pending order
        // dialog, hides the retry bar, records involvement in payment and shows the success
        // dialog. 1002 and 1003 only toast, 1000 only logs, and 1010 hides the bar and queries
        // product details again. Any other value is ignored.
        override fun onStatusChanged(status: Int) {
            dismissCircularProgress()
            when (status) {
                1000 -> Logger.debug("不支持谷歌原生支付")
                1001 -> {
                    unCompletedOrderDialog?.dismiss()
                    resetGooglePayRetryView(false, 0)
                    SaveSharedPerencesController.setInvolvedInPayment()
                    showRechargeSuccessDialog()
                }
                1002 -> {
                    showToast("支付取消")
                }
                1003 -> {
                    showToast("支付失败")
                }
                1010 -> {
                    resetGooglePayRetryView(false, 0)
                    yqGooglePay?.queryProductDetails(this@MyVipActivity)
                }
            }
        }
    }

    /**
     * Registered with RechargeController in init and also called directly from onActivityResult.
     * Any status clears the busy flag, and only PAY_SUCCESS shows the success dialog.
     */
    private val yqPayResponseListener: YQPayResponseListener = object : YQPayResponseListener() {
        override fun onPayStatus(status: YQPayStatus?) {
            isBeingPaid = false
            if (status == YQPayStatus.PAY_SUCCESS) {
                showRechargeSuccessDialog()
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, vipSource: Int? = null) {
            val intent = Intent(context, MyVipActivity::class.java).putExtra("int_vip_source", vipSource)
            context.startActivity(intent)
        }
    }

    /**
     * With show false the bar is hidden and the padding is usually 0. The click listener is only
     * (re)set when showing.
     */
    private fun resetGooglePayRetryView(show: Boolean, paddingBottom: Int) {
        viewBinding.includeRetry.root.visibility = if (show) View.VISIBLE else View.GONE
        viewBinding.scrollView.setPadding(0, 0, 0, paddingBottom)
        if (show) viewBinding.includeRetry.btnRetry.setOnClickListener {
            yqGooglePay?.restorePurchases()
        }
    }

    /**
     * The event name this page subscribes to. onReceiveEvent handles the messages posted under it.
     */
    override fun onRegisterEvent(): String {
        return "page_event_open_vip"
    }

    /**
     * After a login the header and all three requests are refreshed. Non-string messages and
     * unknown strings are ignored.
     */
    override fun onReceiveEvent(message: Any?) {
        if (message is String) {
            when (message) {
                "event_login_success" -> {
                    setTopUserValue()
                    requestData()
                }
                "event_vip_scroll_top" -> {
                    viewBinding.scrollView.scrollTo(0, 0)
                }
            }
        }
    }

    /**
     * Field initializers run when the activity is constructed, before it has a base context, so
     * these sizes come from AppUtils.getContext() instead of the activity's own resources.
     */
    private val dp10 = AppUtils.getContext().resources.getDimensionPixelSize(R.dimen.space_10)
    private val dp15 = AppUtils.getContext().resources.getDimensionPixelSize(R.dimen.space_15)

    override fun initView() {
        // The title bar starts transparent with the brown back icon. The scroll listener in
        // initListener swaps the icon and title colour as the background fades in.
        viewBinding.includeTitle.apply {
            ivLeft.setImageResource(R.drawable.icon_back_brown)
            ivLeft.setPadding(dp15, dp15, dp15, dp15)
            ivLeft.setOnClickListener {
                onBackPressed()
            }

            tvRight.text = getString(R.string.str_open_history)
            tvRight.setOnClickListener {
                mActivity.startActivity(Intent(mActivity, VipOpenHistoryActivity::class.java))
            }

            tvTitle.text = getString(R.string.title_open_vip)
            tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.color_75482e_333333))

            rlIncludeTitle.setBackgroundColor(Color.TRANSPARENT)
            rlTitleGap.setBackgroundColor(Color.TRANSPARENT)
        }

        viewBinding.apply {
            // Starts unselected. The checkbox listener keeps it equal to the checked state,
            // including when the saved agreement flag is restored at the end of initListener.
            tvOpenVip.isSelected = false
            rvGoods.adapter = mVipGoodsAdapter
            RecyclerViewDivider.linear().asSpace().dividerSize(dpToPxInt(8)).build().addTo(rvGoods)
            rvPayType.adapter = mVipPaymentAdapter
            // Makes the horizontal payment channel list settle on one channel at a time.
            PagerSnapHelper().attachToRecyclerView(rvPayType)
            rvActivity.adapter = mVipActivityAdapter
            RecyclerViewDivider.grid().asSpace().dividerSize(dpToPxInt(7)).build().addTo(rvActivity)
            rvPrivilege.adapter = mVipPrivilegeAdapter
            rvVipQa.adapter = mVipQaAdapter
        }
    }


    override fun init(savedInstanceState: Bundle?) {
        // The listener must be registered before any payment starts, because RechargeController
        // reports pay status through it.
        RechargeController.setPayResponseListener(yqPayResponseListener)
        HttpAgent.recordClick(17)
        vipSource = intent.getIntExtra("int_vip_source", 0)

        mVipGoodsAdapter = OpenVipGoodsAdapter()
        mVipPaymentAdapter = OpenVipPaymentAdapter()
        mVipActivityAdapter = OpenVipActivityAdapter()
        mVipPrivilegeAdapter = OpenVipPrivilegeAdapter()
        mVipQaAdapter = OpenVipQaAdapter()

        yqGooglePay = YQGooglePay(this, googlePayListener).apply {
            // The same value 2 is written to YQGooglePay.currentPageType in onResume.
            pageType = 2
        }
    }

    /**
     * Sets up all click handling first, then fills the header and starts the three requests, so
     * responses always find the listeners in place.
     */
    override fun initListener() {
        mVipGoodsAdapter?.setOnItemClickListener { adapter, view, position ->
            resetRelevantView(position)
            mVipGoodsAdapter?.let {
                it.selectIndex = position
                it.notifyDataSetChanged()
            }
        }

        // Switching channel replaces the goods list with that channel's goods, selects the first
        // one and scrolls back to it. For example, choosing a channel with goods [A, B] selects A
        // even if B was chosen under the previous channel.
        mVipPaymentAdapter?.setOnItemClickListener { adapter, view, position ->
            mVipPayChannelBean = mVipPaymentAdapter?.getItem(position) as VipOpenPayChannelDto?
            mVipPaymentAdapter?.payType = mVipPayChannelBean?.name
            mVipGoodsAdapter?.let {
                it.selectIndex = 0
                it.setList(mVipPayChannelBean?.vipOpenGoods)
                resetRelevantView(0)
            }
            viewBinding.rvGoods.scrollToPosition(0)
        }

        mVipActivityAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = mVipActivityAdapter?.getItem(position) as OpenVipActivityItemBean?
            bean?.let {
                // Items without a routeUrl do nothing when tapped.
                if (!it.routeUrl.isNullOrEmpty()) RouterUtil.open(mActivity, it.routeUrl, it.routeParams)
            }
        }

        mVipPrivilegeAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = mVipPrivilegeAdapter?.getItem(position) as? VipPrivilegeItemDto
            // If the item is not a VipPrivilegeItemDto, the detail page opens with a null title.
            MemberPrivilegeActivity.start(mActivity, bean?.title)
        }

        mVipQaAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = mVipQaAdapter?.getItem(position) as OpenVipQaBean?
            bean?.let {
                if (!it.routeUrl.isNullOrEmpty()) RouterUtil.open(mActivity, it.routeUrl, it.routeParams)
            }
        }

        viewBinding.apply {
            ivLogin.setOnClickListener { mActivity.goLogin() }
            cbAgreement.setOnCheckedChangeListener { _, isChecked ->
                tvOpenVip.isSelected = isChecked
            }

            tvAgreement.setOnClickListener {
                MHRWebActivity.openActivity(mActivity, "https://terms.example/vip-agreement/", 3)
            }

            // The agreement must be checked before anything else. Accepting it is saved so the
            // checkbox starts checked next time. startPay only runs for a logged-in user.
            tvOpenVip.setOnClickListener {
                val isChecked = viewBinding.cbAgreement.isChecked()
                if (!isChecked) {
                    toast("开通VIP前请阅读并勾选同意《会员服务协议》选项")
                    return@setOnClickListener
                }
                SharedPreferencesController.putBoolean("hasAgreePayService", true);
                mActivity.runIfLoggedIn { startPay() }
            }

            // For a logged-in user this only scrolls to the top, where the goods list is.
            tvRenewal.setOnClickListener {
                mActivity.runIfLoggedIn {
                    scrollView.scrollTo(0, 0)
                }
            }

            // Alpha is scrollY divided by 50dp in pixels. At 25dp of scroll the title background
            // is half visible and the brown icon stays. From 50dp on, alpha is at least 1 and the
            // icon switches to the dark mode or the light mode variant.
            scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, _, scrollY, _, _ ->
                val alpha = scrollY / dpToPx(50f)
                Logger.debug("scrollY: $scrollY, alpha: $alpha")

                if (alpha < 1.0f) {
                    viewBinding.includeTitle.ivLeft.setPadding(dp15, dp15, dp15, dp15)
                    viewBinding.includeTitle.ivLeft.setImageResource(R.drawable.icon_back_brown)
                    viewBinding.includeTitle.tvTitle.setTextColor(resources.getColor(R.color.color_75482e_333333))
                } else {
                    if (BaseActivity.getDarkModeStatus(this@MyVipActivity)) {
                        viewBinding.includeTitle.ivLeft.setPadding(dp10, dp15, dp10, dp15)
                        viewBinding.includeTitle.ivLeft.setImageResource(R.drawable.icon_goback)
                    } else {
                        viewBinding.includeTitle.ivLeft.setPadding(dp15, dp15, dp15, dp15)
                        viewBinding.includeTitle.ivLeft.setImageResource(R.drawable.icon_back_black)
                    }

                    viewBinding.includeTitle.tvTitle.setTextColor(resources.getColor(R.color.color_212121_a7a49d))
                }

                viewBinding.includeTitle.viewTitleBg.alpha = alpha
            })

            tvPrivilegeMore.setOnClickListener {
                MemberPrivilegeActivity.start(mActivity)
            }

            // Restores the saved agreement choice. This fires the checkbox listener above when the
            // state changes.
            cbAgreement.setChecked(SharedPreferencesController.getBooleanWithDefault("hasAgreePayService", false));
        }

        setTopUserValue()
        requestData()
    }

    /**
     * loginStatus is true for a guest. A guest gets a narrower name field, no history link, and a
     * visible login button and hint. A logged-in user gets the opposite.
     */
    private fun setTopUserValue() {
        viewBinding.apply {
            val loginStatus = UserInfoController.isGuestUser()
            if (loginStatus) {
                tvUserName.maxWidth = resources.getDimensionPixelSize(R.dimen.space_100)
                includeTitle.tvRight.visibility = View.GONE
            } else {
                tvUserName.maxWidth = resources.getDimensionPixelSize(R.dimen.space_230)
                includeTitle.tvRight.visibility = View.VISIBLE
            }

            val visibilityInt: Int = if (loginStatus) View.VISIBLE else View.GONE
            ivLogin.visibility = visibilityInt
            tvUserTopHint.visibility = visibilityInt
        }
    }

    /**
     * The three requests are independent. Only the pay info request feeds the goods, channel and
     * privilege views.
     */
    private fun requestData() {
        getUserData()
        getOpenVipPayInfo()
        getOpenActivityData()
    }

    /**
     * Lazy without locking, since the binding is only used on the main thread.
     */
    override val viewBinding: ActivityOpenVipBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityOpenVipBinding.inflate(layoutInflater)
    }

    override val viewModel: BaseViewModel by viewModels()

    private fun getUserData() {
        MHRApiClient.getUserInfo(object : MHRCallbackListener<GetUserInfoBean>() {
            override fun onSuccess(response: GetUserInfoBean?) {
                // Skips view updates once the activity is closing.
                if (isFinishing || isDestroyed) return

                response?.let { userInfo ->
                    loadImage(this@MyVipActivity, userInfo.headimageUrl, viewBinding.ivUser, 1, errorResId = R.drawable.icon_user_default)
                    loadImage(this@MyVipActivity, userInfo.headimageUrl, viewBinding.userAvatar, 1, errorResId = R.drawable.icon_user_default)
                    viewBinding.tvUserName.text = userInfo.nickname
                } ?: run {
                    viewBinding.ivUser.setImageResource(R.drawable.icon_user_default)
                    viewBinding.tvUserName.text = resources.getString(R.string.un_login_hint)
                }
            }
        })
    }

    private fun getOpenActivityData() {
        MHRApiClient.getOpenVipActivity(object : MHRCallbackListener<OpenVipActivityBean>() {
            override fun onSuccess(response: OpenVipActivityBean?) {
                response?.let {
                    // The promotion list is hidden when the response, or its list, is null or
                    // empty.
                    if (it.vipActivitys == null || it.vipActivitys!!.isEmpty()) {
                        viewBinding.rvActivity.visibility = View.GONE
                        return
                    }

                    viewBinding.rvActivity.visibility = View.VISIBLE
                    mVipActivityAdapter?.setList(it.vipActivitys)
                } ?: run {
                    viewBinding.rvActivity.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Fetches pay info and applies it to the whole page: the bottom hint, the renew button, the
     * bottom bar, the local user VIP copy, isVip, the region fields and the channel-dependent
     * lists. It runs on start, after a login, and after the success dialog is dismissed.
     */
    private fun getOpenVipPayInfo() {
        MHRApiClient.getVipOpenPayInfo(object : MHRCallbackListener<GetVipOpenPayInfoBean>() {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(response: GetVipOpenPayInfoBean?) {
                response?.let { openVipPayInfo ->
                    mPayInfoBean = openVipPayInfo

                    // 底部文案
                    if (openVipPayInfo.vipInfo != null && openVipPayInfo.vipInfo!!.getIsVip() == 1) {
                        // A member (isVip 1) sees the expiry date. Anyone else sees the guide
                        // text.
                        viewBinding.tvUserBottomHint.text = "会员到期日：" + openVipPayInfo.vipInfo?.vipExpiredTime
                    } else {
                        viewBinding.tvUserBottomHint.text = resources.getString(R.string.open_vip_guide_hint)
                    }

                    // 续费按钮
                    if (UserInfoController.isGuestUser()) {
                        // A guest sees the login text. A member whose vipStatus is not 0 sees the
                        // other text. In every other case the text is left as it was.
                        viewBinding.tvRenewal.setText(R.string.str_self_login)
                    } else if (openVipPayInfo.vipInfo != null && openVipPayInfo.vipInfo!!.getIsVip() == 1 &&
                            openVipPayInfo.vipInfo!!.vipStatus != 0
                    ) {
                        viewBinding.tvRenewal.setText(R.string.str_h_vip_info_open)
                    }

                    // 隐藏置底开通
                    viewBinding.clBottom.visibility =
                            if (openVipPayInfo.vipInfo != null && openVipPayInfo.vipInfo!!.getIsVip() == 1 && openVipPayInfo.vipInfo!!.vipStatus == 0)
                                // The bottom bar is hidden only under the same condition that sets
                                // isVip, isVip 1 with vipStatus 0.
                                View.GONE
                            else View.VISIBLE

                    val userInfoBean = UserInfoController.getUserBean()
                    if (userInfoBean != null) {
                        userInfoBean.vip = openVipPayInfo.vipInfo
                        // The updated user bean is saved on a background thread so the storage
                        // write stays off the main thread.
                        thread {
                            // 同步会员数据到本地
                            UserInfoController.saveUserBean(userInfoBean)
                        }
                    }
                    // 是否开通vip
                    isVip = openVipPayInfo.vipInfo != null && openVipPayInfo.vipInfo!!.getIsVip() ==1 &&
                            openVipPayInfo.vipInfo!!.vipStatus == 0

                    areaId = openVipPayInfo.areaId
                    bizName = openVipPayInfo.bizName
                    countryCode = openVipPayInfo.countryCode
                    language = openVipPayInfo.language

                    // The goods, channels, Q&A, description and catalog are only refreshed when
                    // channels is non-empty. Otherwise those views keep their previous content.
                    if (!StringUtils.isListEmpty(openVipPayInfo.channels)) {
                        mVipGoodsAdapter?.setList(openVipPayInfo.channels[0].vipOpenGoods)
                        mVipPaymentAdapter?.setList(openVipPayInfo.channels)

                        // The default selection is the first channel and its first goods.
                        // resetRelevantView(0) then fills the texts and privileges for that goods.
                        mVipPayChannelBean = mVipPaymentAdapter?.getItem(0) as VipOpenPayChannelDto?
                        mVipPayGoodsBean = mVipGoodsAdapter?.getItem(0) as VipOpenGoodsDto?

                        mVipPaymentAdapter?.payType = mVipPaymentAdapter?.getItem(0)?.name
                        resetRelevantView(0)

                        mVipQaAdapter?.setList(openVipPayInfo.vipQA)
                        // The Q&A title is hidden when the list is null or empty.
                        viewBinding.tvVipQaTitle.visibility = if (openVipPayInfo.vipQA == null || openVipPayInfo.vipQA!!.isEmpty()) View.GONE else View.VISIBLE

                        viewBinding.tvOpenVipDesc.apply {
                            // The description is server HTML. LinkMovementMethod makes its links
                            // clickable.
                            text = Html.fromHtml(openVipPayInfo.vipOpenDescription)
                            movementMethod = LinkMovementMethod.getInstance()
                            TextHtmlUtil.handleLinks(this)
                        }

                        // Scans the channels in order. For example, catalogs [null, "X", "Y"] give
                        // "X". A blank value is kept, but scanning continues.
                        openVipPayInfo.channels?.let {
                            for (vipOpenPayChannelDto in it) {
                                if (vipOpenPayChannelDto != null && TextUtils.isEmpty(huaWeiPayServiceCatalog)) {
                                    huaWeiPayServiceCatalog = vipOpenPayChannelDto.huaWeiPayServiceCatalog
                                    if (!StringUtils.isBlank(huaWeiPayServiceCatalog)) {
                                        break
                                    }
                                }
                            }
                        }
                    }

                    // The loading overlay goes away for any non-null response, even one with no
                    // channels. A null response leaves it showing.
                    viewBinding.includeLoading.llLoadData.visibility = View.GONE

                    // A region hint shows one reusable dialog with the area name and hint text.
                    response.areaAbnormalHint?.let {
                        if (mVipAreaLimitDialog == null) mVipAreaLimitDialog = VipAreaLimitDialog(mActivity)
                        mVipAreaLimitDialog?.setMessage(it.areaName, it.hintContent)
                        mVipAreaLimitDialog?.show()
                    }
                }
            }
        })
    }

    /**
     * Out-of-range positions, including any position when the goods list is empty, change nothing.
     * The goods at the position become the selected goods, and the texts and privileges follow it.
     */
    private fun resetRelevantView(position: Int) {
        if (position < 0 || position >= (mVipGoodsAdapter?.itemCount ?: 0)) return

        mVipPayGoodsBean = mVipGoodsAdapter?.getItem(position) as? VipOpenGoodsDto
        viewBinding.tvGoodsDesc.text = mVipPayGoodsBean?.goodsDescription

        // 按钮提示文案
        val openViptext = if (mPayInfoBean == null || mPayInfoBean!!.vipInfo == null || mPayInfoBean!!.vipInfo!!.getIsVip() != 1) {
            "开通"
        } else if (mPayInfoBean != null && mPayInfoBean!!.vipInfo != null && mPayInfoBean!!.vipInfo!!.vipStatus == 1) {
            "开通"
        } else {
            "续费"
        }
        // The button wording is 开通 when there is no pay info or vipInfo, when isVip is not 1, or
        // when vipStatus is 1. Otherwise it is 续费. For example, amountText "¥30" and goodsName
        // "月卡" for a non-member give "立即¥30开通月卡".
        viewBinding.tvOpenVip.text = "立即" + mVipPayGoodsBean?.amountText + openViptext + mVipPayGoodsBean?.goodsName

        // privilegeType 1 shows the year privilege info. Any other value, including null goods,
        // shows the month info.
        if (mVipPayGoodsBean != null && mVipPayGoodsBean!!.privilegeType == 1) {
            viewBinding.tvPrivilegeTitle.text = mPayInfoBean?.vipYearPrivilegeInfo?.title
            mVipPrivilegeAdapter?.setList(mPayInfoBean?.vipYearPrivilegeInfo?.privilegeItems)
        } else {
            viewBinding.tvPrivilegeTitle.text = mPayInfoBean?.vipMonthPrivilegeInfo?.title
            mVipPrivilegeAdapter?.setList(mPayInfoBean?.vipMonthPrivilegeInfo?.privilegeItems)
        }
    }

    /**
     * Set true in payConfirm once the availability checks pass. It is cleared by pay status
     * callbacks, onPayingStateChanged, order failure, activity results 0 or 1002, and the notify
     * callbacks. While it is true, checkPay blocks new attempts.
     */
    internal var isBeingPaid = false

    @SuppressLint("ObsoleteSdkInt")
    private fun payConfirm() {
        payChannel = mVipPayChannelBean?.name
        if ("wxpay" == payChannel) { // 微信的特殊处理
            if (!RechargeController.isWxPayAvailable(mActivity)) {
                return
            }
        } else if ("googlepay" == payChannel) { // 谷歌
            if (RechargeController.googlePayCheckType != 0) {
                if (!RechargeController.isGooglePlayAvailable(mActivity)) {
                    return
                }
            }
        }
        //这个值为true的时候,点击失去意义
        isBeingPaid = true

        // deviceType 1 is sent both as deviceType and as huaWeiPaySdkChannel.
        val deviceType = 1
        val proxyType = mVipPayChannelBean?.supportProxyType ?: 0 // 代理类型

        val params = AjaxParams()
        params.put("deviceType", deviceType)
        params.put("bizName", bizName)

        // bizArgs is sent as one nested map under the bizArgs key.
        val bizArgs: MutableMap<String, Any?> = HashMap()
        bizArgs["platformId"] = AppConfig.CACHE_SIZE_FACTOR
        bizArgs["areaId"] = areaId
        bizArgs["language"] = language
        bizArgs["countryCode"] = countryCode
        bizArgs["huaWeiPaySdkChannel"] = deviceType
        bizArgs["huaWeiPayServiceCatalog"] = huaWeiPayServiceCatalog
        bizArgs["appChannel"] = ManhuarenApplication.UMENG_CHANNEL

        bizArgs["activityId"] = mVipPayGoodsBean?.activityId
        bizArgs["alipay_sdk"] = "aar"

        params.put("bizArgs", bizArgs)
        params.put("channel", payChannel)

        var isDirectPay = true
        // Only when bit 1 of supportProxyType is set can the channel go through the proxy, and
        // then only if it is a client pay channel. For example, 3 (binary 11) with a client
        // channel gives proxyType 1. A value of 2 keeps direct pay and proxyType 0.
        if (proxyType and 1 == 1) {
            isDirectPay = !RechargeController.isClientPayChannel(payChannel)
            if ("alipay" == payChannel) {
            } else if ("paypal" == payChannel) {
            } else if (payChannel?.startsWith("onepaid-") == true) {
            }
        }
        params.put("proxyType", if (isDirectPay) 0 else 1)

        // Null goods fields become empty strings. productFee joins symbol and amount for display,
        // so "$" and "4.99" give "$4.99".
        val goodsId = StringUtils.toStringOrEmpty(mVipPayGoodsBean?.goodsId) // 商品id
        val productName = StringUtils.toStringOrEmpty(mVipPayGoodsBean?.goodsName)
        val productFee = StringUtils.toStringOrEmpty(mVipPayGoodsBean?.amountSymbol) + StringUtils.toStringOrEmpty(mVipPayGoodsBean?.amount) // 商品价格

        params.put("pid", goodsId)
        params.put("pname", productName)
        params.put("quantity", 1)
        params.put("userId", StringUtils.toStringOrEmpty(UserInfoController.getUserId())) // 用户id
        val priceMap: MutableMap<String, Any?> = HashMap()
        priceMap["value"] = mVipPayGoodsBean?.amount
        priceMap["unit"] = StringUtils.toStringOrEmpty(mVipPayGoodsBean?.amountUnit)
        params.put("price", priceMap)
        try {
            // The sign is computed from the params JSON at this moment, so every param must be put
            // before this line. Anything added afterwards would not be covered by the sign.
            params.setSign(RSAUtil.encryptByPublicKey(params.getParamsJson(),
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCzQAvTOu/+74XbeqaPFfzdYhRGjgjW5Agvd5XdQ0OHPA75kNpgQbpvOrxq7rNNAz62SHo0TKu2W1puUR/iDcsxomJe5r6lFJm7N/tm/Q6ViK2PtRW8G4ZonjXjytwqx9H8zsQsRuU94MnndRtza6yGdhU3H7/86yH4An9Awh+hxQIDAQAB"))
        } catch (e: HttpException) {
        }

        // Carries the display data for this order into RechargeController.
        val rechargeParamsEntity = RechargeParamsEntity()
        rechargeParamsEntity.displayName = mVipPayChannelBean?.displayName
        rechargeParamsEntity.payChannel = payChannel
        rechargeParamsEntity.goodsId = goodsId
        rechargeParamsEntity.goodsName = productName
        rechargeParamsEntity.goodsAmount = productFee

        // The result callbacks fire from RechargeController after the order request, and each one
        // drives a different step of this page.
        RechargeController.requestOwnTrade(
                this,
                rechargeParamsEntity,
                params,
                isDirectPay,
                object : RechargeController.IOwnTradeCallBackListener {
                    override fun onStart() {
                        this@MyVipActivity.showCircularProgress()
                    }

                    override fun onFinish() {
                        this@MyVipActivity.dismissCircularProgress()
                    }

                    override fun onPayingStateChanged(isBeingPaid: Boolean) {
                        this@MyVipActivity.isBeingPaid = isBeingPaid
                    }

                    // Google orders continue inside yqGooglePay using the product id and the
                    // server's developer payload. The busy flag is cleared at once, and later
                    // results arrive through googlePayListener.
                    override fun onGooglePay(owntradeBean: OwntradeBean?, productId: String?) {
                        val parameter = YQGooglePayParameter()
                        parameter.productId = productId
                        parameter.encodedParams = StringUtils.toStringOrEmpty(owntradeBean?.developerPayload)
                        this@MyVipActivity.yqGooglePay?.setParameter(parameter)
                        this@MyVipActivity.yqGooglePay?.queryPendingPurchases(true)
                        onPayingStateChanged(false)
                    }

                    // Keeps the order number and loads reward info into the success dialog. The
                    // dialog itself is shown only through a success status. The report reads isVip
                    // as it stands when this callback fires.
                    override fun onTradeSuccess(tradeCode: String?) {
                        this@MyVipActivity.orderNo = tradeCode
                        this@MyVipActivity.rechargeSuccessDialogLoading(tradeCode)
                        this@MyVipActivity.reportData()
                    }

                    override fun onOrderFailed() {
                        this@MyVipActivity.paymentOrderFailed()
                    }

                    override fun onHuaWeiPay(bean: HuaWeiOwntradeBean?) {}
                }
        )
    }

    /**
     * Marks the user as VIP, posts the refresh events, flags the home page for refresh, saves the
     * last channel and tells the server to refresh. Dismissing the dialog fetches the pay info
     * again so the page shows the new membership. The dialog is not shown while the activity is
     * finishing.
     */
    internal fun showRechargeSuccessDialog() {
        isVip = true
        LiveEventBus.get<Any>("refresh_after_open_vip").post(true)
        LiveEventBus.get<Any>("event_refresh_ad_data").post(true)
        HomeModularFragment.IS_VIP_REFRESH = true
        SaveSharedPerencesController.putString("vip_recently_paid_config", payChannel)
        getNoticeRefreshUserVip()

        if (mOpenVipSuccessDialog == null) mOpenVipSuccessDialog = OpenVipSuccessDialog(this)
        mOpenVipSuccessDialog?.setOnDismissListener {
            getOpenVipPayInfo()
        }
        if (!mActivity.isFinishing) mOpenVipSuccessDialog?.show()
    }

    /**
     * 更新用户的VIP信息
     */
    private fun getNoticeRefreshUserVip() {
        // The server is notified without waiting for the response, and its result is ignored.
        MHRApiClient.noticeRefreshUserVip(object : MHRCallbackListener<Any>() {
            override fun onSuccess(response: Any?) {}
        })
    }

    /**
     * Nothing is sent without selected goods and an order number. buyType is 2 for privilegeType
     * 0, 3 for 1 and 1 otherwise. For example, a non-member buying a year goods sends (2,
     * vipSource, 3, 2, orderNo).
     */
    private fun reportData() {
        if (mVipPayGoodsBean == null || TextUtils.isEmpty(orderNo)) return

        val buyType = when {
            mVipPayGoodsBean != null && mVipPayGoodsBean!!.privilegeType == 0 -> 2
            mVipPayGoodsBean != null && mVipPayGoodsBean!!.privilegeType == 1 -> 3
            else -> 1
        }

        val bean = RechargeVIPEventBean(
                if (isVip) (1) else (2),
                vipSource,
                buyType,
                if (isVip) (3) else (2),
                orderNo
        )

        HttpAgent.trackBean(140, bean, true)
    }

    /**
     * Loads reward info for this trade into the shared dialog, creating the dialog first if
     * needed.
     */
    private fun rechargeSuccessDialogLoading(tradeCode: String?) {
        if (mOpenVipSuccessDialog == null) mOpenVipSuccessDialog = OpenVipSuccessDialog(this)
        mOpenVipSuccessDialog?.loadRewardInfo(tradeCode)
    }

    /**
     * Loads recommendations into the shared dialog, creating it first if needed, so they are ready
     * when it is shown.
     */
    private fun preloadRecommendMangas() {
        // 预加载推荐漫画
        if (mOpenVipSuccessDialog == null) mOpenVipSuccessDialog = OpenVipSuccessDialog(this)
        mOpenVipSuccessDialog?.loadRecommend()
    }

    /**
     * Clears the busy flag so the user can try again, then shows the failure message.
     */
    private fun paymentOrderFailed() {
        isBeingPaid = false
        toastRes(R.string.str_w_payment_order_failed)
    }

    /**
     * Returns true when a payment is already in progress, after telling the user. Callers stop on
     * true.
     */
    private fun checkPay(): Boolean {
        if (isBeingPaid) {
            toast("正在发起支付,请稍后...")
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, matching the pageType set in init.
        YQGooglePay.currentPageType = 2
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports the VIP state on leaving. Because isVip is also true for users who were already
        // members on arrival, they trigger onSuccess too.
        if (RechargeController.getVipCallback() != null) {
            if (isVip) RechargeController.getVipCallback().onSuccess()
            else RechargeController.getVipCallback().onFail()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // For request 110, 1001 is treated as success, and 0 or 1002 only clear the busy flag. Any
        // other result code is passed on as PAY_FAIL.
        if (requestCode == 110) {
            when (resultCode) {
                1001 -> yqPayResponseListener.onPayStatus(YQPayStatus.PAY_SUCCESS)
                0, 1002 -> isBeingPaid = false
                else -> yqPayResponseListener.onPayStatus(YQPayStatus.PAY_FAIL)
            }
        }
    }

    /**
     * The busy check comes before the selection check, so a second tap during payment only gets
     * the in-progress toast.
     */
    private fun startPay() {
        if (checkPay()) return

        if (mVipPayChannelBean == null || mVipPayGoodsBean == null) {
            toast("充值信息获取错误")
            return
        }

        payConfirm()
    }

    /**
     * Posts the extra map, payCode and tradeCode to notifyUrl. A status of 1 deletes the saved
     * info with key 19 and shows success. A status of 2 deletes it and clears the retry fields.
     * Anything else, including a missing or unparsable status, which counts as 0, goes to
     * rechargeFailure. Every outcome clears the busy flag.
     */
    private fun paypalNotify(notifyUrl: String, paramsMap: HashMap<String, String?>, payCode: String?, tradeCode: String?) {
        val ajaxParams = AjaxParams()
        ajaxParams.put("extra", paramsMap)
        ajaxParams.put("payCode", payCode)
        ajaxParams.put("tradeCode", tradeCode)
        MHRApiClient.sendAbsoluteUrlRequest(notifyUrl, ajaxParams, object : MHRCallbackListener<HashMap<String?, Any?>?>() {
            override fun onPreExecute() {
                showCircularProgress()
                super.onPreExecute()
            }

            override fun onSuccess(response: HashMap<String?, Any?>?) {
                dismissCircularProgress()
                isBeingPaid = false
                if (response != null && StringUtils.parseIntWithDefault(response["status"], 0) == 1) {
                    SimpleInfoController.deleteSimpleInfo(19)
                    showRechargeSuccessDialog()
                } else if (response != null && StringUtils.parseIntWithDefault(response["status"], 0) == 2) {
                    showToast("错误订单信息,已经移除")
                    SimpleInfoController.deleteSimpleInfo(19)
                    setPaypalRetry("", "")
                } else {
                    rechargeFailure(paramsMap, notifyUrl, payCode, tradeCode)
                }
            }

            override fun onCustomException(errorCode: String?, errorMsg: String?) {
                dismissCircularProgress()
                isBeingPaid = false
                showToast(StringUtils.toStringOrEmpty(errorMsg))

                rechargeFailure(paramsMap, notifyUrl, payCode, tradeCode)
            }

            override fun onFailure(error: HttpException) {
                dismissCircularProgress()
                showToast(StringUtils.toStringOrEmpty("网络出错啦"))
                isBeingPaid = false

                rechargeFailure(paramsMap, notifyUrl, payCode, tradeCode)
            }
        })
    }

    /**
     * Puts notifyUri and tradeCode into the caller's map, then saves the serialized map under key
     * 19 with the pay code and keeps it in the retry fields. The dialog's 重试 button passes the
     * same JSON to onRetryConfirm.
     */
    private fun rechargeFailure(paramsMap: HashMap<String, String?>?, notifyUrl: String?, payCode: String?, tradeCode: String?) {
        paramsMap?.apply {
            put("notifyUri", notifyUrl)
            put("tradeCode", tradeCode)
        }
        val retryParams = FastJsonTools.toJsonString(paramsMap)

        SimpleInfoController.saveSimpleInfoValue(FastJsonTools.toJsonString(paramsMap), 19, payCode)
        setPaypalRetry(retryParams, payCode)
        val simpleDialog = SimpleDialog(this)
        simpleDialog.setMessageText("很抱歉,订单提交失败")
        simpleDialog.setLeftButtonCancel {
            simpleDialog.dismiss()
        }
        simpleDialog.setRightButtonDefaultColor("重试") {
            onRetryConfirm(retryParams, payCode)
            simpleDialog.dismiss()
        }
    }

    private fun setPaypalRetry(retryParams: String?, payCode: String?) {
        mRetryPayJson = retryParams
        mRetryPayCode = payCode
    }

    /**
     * Reverses rechargeFailure. It parses the JSON, requires a non-blank notifyUri, then takes out
     * notifyUri and tradeCode so only the original extra fields are posted. For example, {a:"1",
     * notifyUri, tradeCode} becomes {a:"1"} plus the two separate arguments.
     */
    fun onRetryConfirm(retryParams: String?, payCode: String?) {
        if (checkPay()) return

        isBeingPaid = true

        val paramsMap: HashMap<String, String?>? = FastJsonTools.parseStringMap(retryParams)
        if (paramsMap == null || StringUtils.isBlank(paramsMap["notifyUri"])) {
            showToast("亲,请重新支付")
            return
        }

        val notifyUrl: String? = paramsMap["notifyUri"]
        val tradeCode: String? = paramsMap["tradeCode"]

        //删除关键字段
        paramsMap.remove("notifyUri")
        paramsMap.remove("tradeCode")

        paypalNotify(StringUtils.toStringOrEmpty(notifyUrl), paramsMap, payCode, tradeCode)
    }
}
