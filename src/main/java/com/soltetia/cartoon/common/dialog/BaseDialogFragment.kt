/*
 * Provides a generic base for dialog fragments that pairs a view binding of type VB with a
 * ViewModel of type VM, resolved through getViewModelClass. onCreateView sets things up in a fixed
 * order: the binding, then the ViewModel, then the initView, initListener and createObserver
 * hooks, then the shared loading and message observers, then the optional event-bus subscription,
 * and last initData. onStart sizes and places the window from overridable getters. The binding
 * lives until onDestroyView clears it.
 */
package com.soltetia.cartoon.common.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.common.ext.hideLoading
import com.soltetia.cartoon.common.ext.getViewModelClass
import com.soltetia.cartoon.common.ext.showLoadingForFragment
import com.soltetia.cartoon.common.utils.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus

abstract class BaseDialogFragment<VM : BaseViewModel, VB : ViewBinding> : DialogFragment() {

    protected var mActivity: FragmentActivity? = null
    protected var mFragment: Fragment? = null

    protected lateinit var viewModel: VM
    protected var viewBinding: VB? = null
    /**
     * Throws if read before onCreateView sets viewBinding, after onDestroyView clears it, or when
     * createViewBinding returned null.
     */
    protected val binding: VB
        get() = viewBinding!!

    private fun createViewModel(): VM {
        // ViewModelProvider(this) scopes the ViewModel to this fragment's own ViewModelStore, not
        // to the hosting activity.
        return ViewModelProvider(this).get(getViewModelClass(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A theme of 0 lets DialogFragment choose its default theme; only the title bar is
        // removed.
        setStyle(STYLE_NO_TITLE, 0);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = createViewBinding()
        // The ViewModel is created before any hook runs, so initView, listeners and observers can
        // already use viewModel.
        viewModel = createViewModel()
        val rootView = viewBinding?.root
        mFragment = this@BaseDialogFragment
        mActivity = activity
        rootView?.let { initView(it) }
        initListener()
        createObserver()
        registerDefUIChange()
        initEvent()
        initData()
        return rootView
    }

    override fun onDestroyView() {
        // Releases the view hierarchy; from here on the binding accessor throws.
        viewBinding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                // A getter result of 0 falls back to WRAP_CONTENT, while MATCH_PARENT (-1),
                // WRAP_CONTENT (-2) or a pixel size such as 600 passes through unchanged.
                width = getWidth().takeIf { it != 0 } ?: ViewGroup.LayoutParams.WRAP_CONTENT
                height = getHeight().takeIf { it != 0 } ?: ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = getGravity()
            }
            // A fully transparent window background leaves only the layout's own drawing visible.
            window.setBackgroundDrawable(ColorDrawable(0x00000000));
        }
    }

    abstract fun createViewBinding(): VB?

    /**
     * 布局文件id
     */
    @LayoutRes
    protected open fun getLayoutId(): Int {
        return 0
    }

    protected open fun getWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    protected open fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    protected open fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * 需要使用view的时候使用此方法
     */
    protected open fun initView(root: View) {
    }

    /**
     * 设置监听
     */
    protected open fun initListener() {}

    /**
     * 创建观察者
     */
    protected open fun createObserver() {}

    /**
     * 初始化要显示的数据
     */
    protected abstract fun initData()

    fun show(manager: FragmentManager) {
        try {
            // Adding is skipped after the state is saved or once the manager is destroyed, and any
            // IllegalStateException that still occurs is swallowed; the tag is the class's simple
            // name.
            if (!manager.isStateSaved && !manager.isDestroyed) {
                super.show(manager, javaClass.simpleName)
            }
        } catch (ex: IllegalStateException) {
            // 无法显示时忽略
        }
    }

    /**
     * 是否需要注册事件 订阅
     */
    protected open fun onRegisterEvent(): String? {
        return null
    }

    private fun initEvent() {
        // A null or empty key means no subscription; the key is read twice, so overrides should
        // return the same value each time.
        if (!TextUtils.isEmpty(onRegisterEvent())) {
            LiveEventBus.get<Any>(onRegisterEvent()!!)
                .observe(this) { o ->
                    try {
                        onReceiveEvent(o)
                    } catch (e: java.lang.Exception) {
                        // Exceptions from onReceiveEvent are printed and not rethrown, so one bad
                        // event does not end the observation.
                        e.printStackTrace()
                    }
                }
        }
    }

    /**
     * 接收事件
     */
    protected open fun onReceiveEvent(data: Any?) {}


    /**
     * 注册 UI 事件
     */
    private fun registerDefUIChange() {
        viewModel.loadingChange.toastData.observe(this) {
            showLoadingForFragment(it)
        }

        // Any emission hides the loading indicator, whatever its value.
        viewModel.loadingChange.loadingStateData.observe(this) {
            hideLoading()
        }

        // A String is shown as text, an Int is treated as a string resource id, and other types
        // are ignored.
        viewModel.messageData.observe(this) { data ->
            when (data) {
                is String -> ToastUtils.showAppToast(data)
                is Int -> ToastUtils.showResourceToast(data)
            }
        }

    }

    protected inline fun <reified T : ViewBinding> bindingView(): T {
        // Reflectively calls the generated binding's static inflate(LayoutInflater), so the layout
        // is inflated without a parent container.
        return T::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as T
    }
}
