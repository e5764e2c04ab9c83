/*
 * Provides a base bottom-sheet dialog fragment that wires a ViewModel, a view binding and loading
 * and message feedback into the fragment lifecycle. onCreate applies the theme, builds the
 * ViewModel and passes in the arguments. onCreateView inflates the binding, and onViewCreated runs
 * the subclass hooks in a fixed order. onStart then configures the sheet's behavior from the
 * overridable getters.
 */
package com.soltetia.cartoon.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.soltetia.cartoon.R
import com.soltetia.cartoon.common.ext.getViewModelClass
import com.soltetia.cartoon.common.utils.ToastUtils

/**
 * Subclasses supply the binding, the hooks and the loading UI, and may override the getters to
 * change the sheet's size, state and dragging.
 */
abstract class BaseBottomSheetVmFragment<VM : BaseViewModel, VB : ViewBinding> : BottomSheetDialogFragment() {

    /**
     * Read by setStyle in onCreate, so an override must be in place before onCreate runs.
     */
    protected open var themeResId = R.style.bottomSheetDialogDimEnable

    lateinit var viewModel: VM
        protected set

    /**
     * Holds a value only between onCreateView and onDestroyView.
     */
    protected var viewBinding: VB? = null

    protected var behavior: BottomSheetBehavior<FrameLayout>? = null

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    abstract fun initArgument(bundle: Bundle?)

    abstract fun createViewBinding(): VB?

    abstract fun showLoading(message: String = "加载中，请稍候...")

    abstract fun dismissLoading()

    abstract fun initData()

    /**
     * Uses the subclass factory when getViewModelFactory returns one, otherwise the default
     * provider; either way the ViewModel is scoped to this fragment.
     */
    open fun createViewModel(): VM {
        val viewModelFactory = getViewModelFactory()
        val modelClass: Class<VM> = getViewModelClass(this)
        return if (viewModelFactory != null) ViewModelProvider(this, viewModelFactory).get(modelClass)
        else ViewModelProvider(this).get(modelClass)
    }

    open fun getViewModelFactory(): ViewModelProvider.Factory? {
        return null
    }

    open fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Reflectively calls the binding class's static inflate(LayoutInflater), so it throws if T has
     * no such method.
     */
    protected inline fun <reified T : ViewBinding> bindingView(): T {
        val inflate = T::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java)
        return inflate.invoke(null, layoutInflater) as T
    }

    protected val binding: VB
        get() {
            // Throws if read outside the view's lifetime, or if createViewBinding returned null.
            return viewBinding!!
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, themeResId)
        // Created before initArgument so that argument handling can already use the ViewModel.
        viewModel = createViewModel()
        // This receives the fragment arguments.
        initArgument(arguments)
    }

    override fun onCancel(dialog: DialogInterface) {
        dialog.dismiss()
        super.onCancel(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = createViewBinding()
        return viewBinding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // set up expanded by default
        val dialog = dialog as? BottomSheetDialog
        dialog?.let {
            // The sheet container is looked up by the Material layout id and is absent if the
            // dialog is not a BottomSheetDialog.
            val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            bottomSheet?.let {
                bottomSheet.layoutParams.height = getHeight()
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // The default of -1 matches BottomSheetBehavior.PEEK_HEIGHT_AUTO.
                behavior.peekHeight = getPeekHeight()
                behavior.state = getBehaviorState()
                behavior.skipCollapsed = getIsSkipCollapsed()
                behavior.isDraggable = getDraggable()
                val bottomSheetCallback = getBottomSheetCallback()
                bottomSheetCallback?.let {
                    behavior.addBottomSheetCallback(bottomSheetCallback)
                }
                // Stored so subclasses can change the sheet state after it is shown.
                this.behavior = behavior
            }
        }
    }

    open fun getPeekHeight(): Int {
        return -1
    }

    open fun getDraggable(): Boolean {
        return true
    }

    open fun getIsSkipCollapsed(): Boolean {
        return false
    }

    open fun getBehaviorState(): Int {
        return BottomSheetBehavior.STATE_EXPANDED
    }

    open fun getBottomSheetCallback(): BottomSheetBehavior.BottomSheetCallback? {
        return null
    }

    override fun onDestroyView() {
        // Dropping the binding stops it from holding views that no longer exist.
        viewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before initData, so values it posts reach them.
        initView(savedInstanceState)
        createObserver()
        registerDefUIChange()
        initData()
    }

    private fun registerDefUIChange() {
        viewModel.loadingChange.toastData.observe(this, Observer { showLoading(it) })
        // Any value on loadingStateData dismisses the loading UI, whatever its content.
        viewModel.loadingChange.loadingStateData.observe(this, Observer { dismissLoading() })
        viewModel.messageData.observe(this, Observer {
            when (it) {
                is String -> ToastUtils.showAppToast(it)
                is Int -> ToastUtils.showResourceToast(it)
            }
        })
    }

    fun show(manager: FragmentManager) {
        try {
            // Showing is skipped once state is saved or the manager is destroyed. The tag is the
            // simple class name, and an IllegalStateException from show is ignored.
            if (manager.isStateSaved || manager.isDestroyed) {
                return
            }
            super.show(manager, javaClass.simpleName)
        } catch (e: IllegalStateException) {
        }
    }
}
