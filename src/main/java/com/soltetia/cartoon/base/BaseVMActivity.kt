/*
 * Base activity for screens backed by a ViewBinding and a BaseViewModel. It supplies the binding's
 * root as the layout view and sets up a shared title bar. In onCreate it wires up the view model's
 * loading and message LiveData, then runs the subclass hooks initObserver and initData in that
 * order.
 */
package com.soltetia.cartoon.base

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.soltetia.cartoon.R
import com.soltetia.cartoon.common.ext.dpToPx
import com.soltetia.cartoon.common.ext.resolveColor
import com.soltetia.cartoon.common.utils.ToastUtils
import com.soltetia.cartoon.databinding.IncludeTitleBinding

abstract class BaseVMActivity : BaseActivity() {
    protected abstract val viewBinding: ViewBinding
    protected abstract val viewModel: BaseViewModel

    fun backPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    // Inflates the concrete binding class through its static inflate(LayoutInflater) method
    protected inline fun <reified T : ViewBinding> bindingView(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
        T::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as T
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getLayoutView(): View {
        return viewBinding.root
    }

    override fun init(savedInstanceState: Bundle?) {}

    open fun initObserver() {}

    open fun initData() {}

    protected fun initTitleBar(
        binding: IncludeTitleBinding?,
        @StringRes strId: Int? = null,
        str: String? = null,
        @ColorRes textColorId: Int? = null,
        @DrawableRes leftIconId: Int? = null,
        @ColorRes barColorId: Int = R.color.color_ffffff_333333
    ) {
        val barColor = ContextCompat.getColor(this, barColorId)
        // The bar colour is resolved before this null check, so an invalid barColorId throws even
        // when binding is null.
        if (binding == null) return
        binding.ivLeft.setOnClickListener { backPressed() }
        leftIconId?.let { binding.ivLeft.setImageResource(it) }
        binding.tvTitle.maxLines = 1
        binding.tvTitle.ellipsize = TextUtils.TruncateAt.END
        // The title gets 50dp of padding on each side, presumably to keep it clear of the left
        // icon, and long text ends in an ellipsis on one line.
        val padding = 50.dpToPx()
        binding.tvTitle.setPadding(padding, 0, padding, 0)
        strId?.let { binding.tvTitle.setText(it) }
        // If both strId and str are given, str is applied second and wins.
        str?.let { binding.tvTitle.text = it }
        textColorId?.let { binding.tvTitle.setTextColor(it.resolveColor(this)) }

        //设置标题栏和间隙条的背景色
        binding.rlIncludeTitle.setBackgroundColor(barColor)
        binding.rlTitleGap.setBackgroundColor(barColor)
    }


    /**
     * 监听ViewModel中的消息
     */
    open fun observeCommonEvent() {
        // The emitted values are ignored: any emission on toastData shows the progress indicator,
        // and any emission on loadingStateData dismisses it.
        viewModel.loadingChange.toastData.observe(this) {
            showCircularProgress()
        }
        viewModel.loadingChange.loadingStateData.observe(this) {
            dismissCircularProgress()
        }
        viewModel.messageData.observe(this) {
            if (it is String) ToastUtils.showAppToast(it)
            else if (it is Int) ToastUtils.showResourceToast(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The common observers are registered first, so values that initData triggers are
        // delivered through them.
        observeCommonEvent()
        initObserver()
        initData()
    }
}
