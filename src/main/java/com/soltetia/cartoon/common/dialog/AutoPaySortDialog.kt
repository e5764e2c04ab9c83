/*
 * Bottom-sheet dialog for one manga's auto-purchase switch and the order of its payment types,
 * which the user rearranges by dragging. show() packs the id, name, requested state and launch
 * source into arguments. initData reads them, hands them to the activity-scoped view model and
 * starts loading. The observers then push the title, switch state and list into the views. Save
 * sends the switch state and the adapter's current payType order through the view model, and a
 * true saveFlag dismisses the dialog. In landscape, decided in initArgument, the sheet becomes a
 * full-height, undimmed side panel.
 */
package com.soltetia.cartoon.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import com.gyf.immersionbar.immersion.ImmersionBar
import com.soltetia.cartoon.adapter.user.AutoPaySortAdapter
import com.soltetia.cartoon.base.BaseBottomSheetFragment
import com.soltetia.cartoon.common.ext.dp
import com.soltetia.cartoon.common.ext.logD
import com.soltetia.cartoon.common.ext.screenHeight
import com.soltetia.cartoon.common.view.recyclerview.AutoPayItemTouchCallBack
import com.soltetia.cartoon.databinding.DialogAutoPaySortBinding
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils
import com.soltetia.cartoon.viewmodel.AutoPaySortViewModel
import com.zyyoona7.itemdecoration.RecyclerViewDivider

class AutoPaySortDialog : BaseBottomSheetFragment<AutoPaySortViewModel, DialogAutoPaySortBinding>() {

    private var fromPurchase: Boolean = true
    /**
     * Requested state from the launcher; it can force the switch on only until the server first
     * reports auto-pay as off.
     */
    private var paramState: Boolean = false
    var isHorizontal: Boolean = false
    private var itemTouchHelper: ItemTouchHelper? = null
    var mAdapter: AutoPaySortAdapter? = null

    override fun createObserver() {
        super.createObserver()
        viewModel.mangaNameData.observe(this, {
            viewBinding?.tvTitle?.text = it
        })
        viewModel.autoPayFlag.observe(this, {
            // Example: opened from purchase with paramState true while the server reports false,
            // the switch shows checked and paramState is cleared, so a later false emission
            // unchecks it. When not opened from purchase, the switch simply mirrors the server
            // value.
            if (it != null) {
                // 从购买按钮启动，停用状态自动转变为启用
                viewBinding?.btnSwitch?.isChecked = if (fromPurchase) {
                    if (paramState) true else it
                } else {
                    it
                }
                if (!it) {
                    paramState = false
                }
            }
        })
        viewModel.listData.observe(this, {
            mAdapter?.setList(it)
        })
        viewModel.saveFlag.observe(this, {
            if (it == true) {
                dismiss()
            }
        })
    }

    /**
     * In landscape, the sheet's height is the screen height; otherwise the base class height is
     * used.
     */
    override fun getHeight(): Int = if (isHorizontal) screenHeight() else super.getHeight()

    override fun getDraggable(): Boolean {
        return false
    }

    override fun getIsSkipCollapsed(): Boolean {
        return true
    }

    override fun initArgument(savedInstanceState: Bundle?) {
        super.initArgument(savedInstanceState)
        // initView, onStart and getHeight all branch on this flag, so it must be set here before
        // they run.
        isHorizontal = activity?.let { ScreenUtils.isLandscape(it) } ?: false
    }

    override fun initData() {
        super.initData()
        // Missing arguments fall back to the same defaults as show(): opened from purchase, and
        // auto-pay off.
        fromPurchase = arguments?.getBoolean(KEY_FROM_PURCHASE, true) ?: true
        paramState = arguments?.getBoolean(KEY_AUTO_PAY_STATE, false) ?: false
        viewModel.handleMangaName(arguments?.getString(KEY_MANGA_NAME) ?: "")
        // A missing id becomes 0.
        viewModel.mangaId = arguments?.getInt(KEY_MANGA_ID, 0) ?: 0
        viewModel.setupAutoPayData()
        viewModel.getMangaAutoPayInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        if (isHorizontal) dialog?.window?.let { ImmersionBar.hideStatusBar(it) }
        binding.ivDismiss.setOnClickListener {
            dismiss()
        }
        val recyclerView = binding.recyclerView
        mAdapter = AutoPaySortAdapter()
        recyclerView.adapter = mAdapter
        // Spacing between items is only added in portrait.
        if (!isHorizontal) {
            val divider = RecyclerViewDivider.linear().dividerSize(8.dp).asSpace().build()
            divider.addTo(recyclerView)
        }

        // The helper drives drag gestures through the callback that wraps the adapter, so a
        // reorder changes mAdapter.data, which is what gets saved.
        itemTouchHelper = ItemTouchHelper(AutoPayItemTouchCallBack(mAdapter))
        itemTouchHelper?.attachToRecyclerView(binding.recyclerView)

        // 保存
        binding.btnSave.setOnClickListener {
            savePaySortData()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        if (isHorizontal) ImmersionBar.destroy(this)
        super.onCancel(dialog)
    }

    override fun onStart() {
        super.onStart()
        if (isHorizontal) {
            val window = dialog?.window
            val lp = window?.attributes
            lp?.gravity = Gravity.END
            // The width also uses screenHeight, which makes a square panel as tall as the screen,
            // pinned to the end edge.
            lp?.width = screenHeight()
            lp?.height = screenHeight()
            // A dim amount of 0 leaves the content behind the panel undimmed.
            lp?.dimAmount = 0f
            window?.attributes = lp
        }
    }

    // 通过反射调用生成的 inflate 方法创建绑定
    override fun createViewBinding(): DialogAutoPaySortBinding {
        // inflate is static on the generated binding, so it is invoked with a null receiver and
        // the result is cast.
        return DialogAutoPaySortBinding::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogAutoPaySortBinding
    }

    override fun createViewModel(): AutoPaySortViewModel {
        // Scoped to the activity rather than the fragment, so show() can still read autoPayFlag
        // and listData from the dialog instance, and other users of the same activity store share
        // this state.
        return ViewModelProvider(requireActivity()).get(AutoPaySortViewModel::class.java)
    }

    /* 保存自动购买顺序设置 */
    private fun savePaySortData() {
        // The ids follow the adapter's current, possibly dragged, order. If the adapter was never
        // created, null is passed on as is.
        val ids = mAdapter?.data?.map { it.payType }?.toIntArray()
        viewModel.modifyMangaAutoPayed(binding.btnSwitch.isChecked, ids)
    }

    companion object {
        // 启动参数
        const val KEY_MANGA_ID = "key_manga_id" //漫画id
        const val KEY_MANGA_NAME = "key_manga_name" //漫画名
        const val KEY_AUTO_PAY_STATE = "key_auto_pay_state" //自动购买标识（开启/关闭）
        const val KEY_FROM_PURCHASE = "key_from_purchase"//是否从购买按钮启动

        /**
         * 打开自动购买设置弹窗
         */
        @JvmStatic
        fun show(
            activity: FragmentActivity,
            mangaId: Int,
            mangaName: String?,
            autoPayState: Boolean,
            fromPurchase:Boolean = true,
            callback: ((status: Boolean, topPayName: String?) -> Unit)? = null
        ) {
            val dialog = AutoPaySortDialog()
            val bundle = Bundle()
            bundle.putInt(KEY_MANGA_ID, mangaId)
            bundle.putString(KEY_MANGA_NAME, mangaName)
            bundle.putBoolean(KEY_AUTO_PAY_STATE, autoPayState)
            bundle.putBoolean(KEY_FROM_PURCHASE, fromPurchase)
            dialog.arguments = bundle

            // ON_STOP can also arrive when the host goes to the background, so the callback may
            // run more than once per dialog.
            dialog.lifecycle.addObserver(LifecycleEventObserver { source, event ->
                if (Lifecycle.Event.ON_STOP == event) {
                    // The status reported comes from the view model's flag, not the on-screen
                    // switch, so an unsaved toggle is not reported; with no value, it is false.
                    val status = dialog.viewModel.autoPayFlag.value ?: false
                    // The first list item's desc is the top-priority payment, or null when the
                    // list is empty.
                    val topPayName = dialog.viewModel.listData.value?.firstOrNull()?.desc
                    logD("onStateChanged, status: $status, topPayName: $topPayName")
                    callback?.invoke(status, topPayName) // 弹窗关闭，回调通知外部
                }
            })
            dialog.show(activity.supportFragmentManager)
        }
    }
}
