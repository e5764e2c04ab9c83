/*
 * Base fragment that builds its view from the ViewBinding returned by createViewBinding, drops
 * that binding when the view is destroyed, and connects the ViewModel's loading and message
 * LiveData to progress dialogs and toasts. Each resume may call loadData: onViewCreated sets
 * firstToLoad, so the first resume after a new view posts loadData(true) to the view's queue, and
 * later resumes call loadData(false) directly.
 */
package com.soltetia.cartoon.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.soltetia.cartoon.common.utils.ToastUtils

/**
 * @ClassName BaseVmFragment
 * @Description VM,VB
 */
abstract class BaseVmFragment<VB: ViewBinding>:BaseFragment() {

    /**
     * Set in onViewCreated and cleared after the posted first load, so each newly created view
     * gets exactly one refresh load.
     */
    private var firstToLoad = false

    protected var viewBinding: ViewBinding? = null

    @Suppress("UNCHECKED_CAST")
    protected val binding: VB
        get() = viewBinding as VB

    @Suppress("UNCHECKED_CAST")
    protected inline fun <reified T : ViewBinding> bindingView(): T {
        // Calls the binding class's static inflate(LayoutInflater) by reflection, so no parent
        // view is passed.
        return T::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as T
    }

    abstract fun createViewBinding(): ViewBinding?

    /**
     * 获取ViewModel
     */
    protected abstract val viewModel:BaseViewModel

    /**
     * 请求数据
     */
    abstract fun loadData(refresh: Boolean)

    override fun getLayoutId(): Int = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = createViewBinding()
        val root = viewBinding?.root
        this.view = root
        return root
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        //懒加载
        onVisible()
    }

    private fun onVisible() {
        // Loads only when the lifecycle reports STARTED at this moment; in any other state this
        // resume loads nothing.
        if (lifecycle.currentState == Lifecycle.State.STARTED) {
            if (firstToLoad) {
                view?.post {
                    loadData(true)
                    firstToLoad = false
                }
            } else {
                loadData(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firstToLoad = true
        registerUiChange()
    }

    private fun registerUiChange() {
        viewModel.loadingChange.toastData.observe(
            viewLifecycleOwner
        ) {
            activity?.showCircularProgress()
        }

        viewModel.loadingChange.loadingStateData.observe(
            viewLifecycleOwner
        ) {
            activity?.dismissCircularProgress()
        }

        // String messages are shown as text and Int messages as a string resource; any other type
        // is ignored.
        viewModel.messageData.observe(viewLifecycleOwner) {
            when (it) {
                is String -> ToastUtils.showAppToast(it)
                is Int -> ToastUtils.showResourceToast(it)
            }
        }
    }

}
