/*
 * Wraps a fragment's content in a SmartRefreshLayout with pull-to-refresh and optional load-more.
 * initView creates the subclass's content binding, then configures the layout and places that
 * binding's root inside it. initListeners observes the view model's refreshState and ends the
 * refresh or load-more gesture with success, failure or no-more-data. The finish helpers all go
 * through getSmartRefreshLayout and do nothing when it returns null.
 */
package com.soltetia.cartoon.base

import android.view.View
import androidx.annotation.ColorInt
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.soltetia.cartoon.common.view.CustomClassicsFooter
import com.soltetia.cartoon.databinding.BaseFragmentRefreshBinding

/**
 * 封装下拉刷新的 Fragment：外层为刷新布局（createViewBinding，默认 BaseFragmentRefreshBinding），
 * 刷新内容由子类的 createContentBinding 提供。与 BaseRefreshActivity 对应。
 */
abstract class BaseRefreshFragment<VB : ViewBinding> : BaseVmFragment<VB>() {

    /** 刷新内容的 binding，在 initView 时创建 */
    private var contentBinding: VB? = null

    /**
     * Narrowed to BaseRefreshViewModel so that refreshState can be observed here.
     */
    abstract override val viewModel: BaseRefreshViewModel

    /**
     * 是否允许加载更多；默认关闭，子类在有数据时打开。
     */
    var enableLoadMore: Boolean = false
        set(value) {
            field = value
            // Before the view exists the layout is null, so only the field changes;
            // initRefreshSetting applies the stored value later.
            getSmartRefreshLayout()?.setEnableLoadMore(value)
        }

    abstract fun createContentBinding(): VB

    fun getContentBinding(): VB? = contentBinding

    override fun createViewBinding(): ViewBinding? {
        return BaseFragmentRefreshBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
        // The content binding must exist before initRefreshSetting, which sets its root as the
        // refresh content.
        contentBinding = createContentBinding()
        initRefreshSetting()
    }

    override fun initListeners() {
        // loadMore 为 true 表示这是一次刷新的结果，否则为加载更多的结果（与 BaseRefreshActivity 一致）
        viewModel.refreshState.observe(viewLifecycleOwner, Observer { refreshState ->
            if (refreshState.loadMore) {
                // Here refresh carries the success flag. In the other branch, loading says whether
                // the page brought data.
                setupRefreshStatus(refreshState.refresh)
            } else {
                setupLoadMoreStatus(refreshState.refresh, refreshState.loading)
            }
        })
    }

    //刷新组件设置
    private fun initRefreshSetting() {
        getSmartRefreshLayout()?.apply {
            // The MaterialHeader overlays the content instead of pushing it down, while the footer
            // moves the content up.
            setEnableHeaderTranslationContent(false)
            setEnableFooterTranslationContent(true)
            setEnableRefresh(true)
            setEnableLoadMore(enableLoadMore)
            contentBinding?.let { setRefreshContent(it.root) }
            setRefreshHeader(MaterialHeader(requireContext()))
            val footerView = CustomClassicsFooter(requireContext())
            getPrimaryColor()?.let { footerView.setPrimaryColor(it) }
            getAccentColor()?.let { footerView.setAccentColor(it) }
            setRefreshFooter(footerView)
            // Once no more data is set, the footer stays attached to the end of the list instead
            // of springing back.
            setEnableFooterFollowWhenNoMoreData(true)
            setEnableNestedScroll(false)
            setOnRefreshListener { onRefresh(it) }
            setOnLoadMoreListener { onLoadMore(it) }
        }
    }

    override fun onStop() {
        // Ends any running refresh animation as the fragment stops, before the superclass's
        // onStop.
        finishRefresh()
        super.onStop()
    }

    open fun getSmartRefreshLayout(): SmartRefreshLayout? {
        // Returns null if a subclass inflates a different binding in createViewBinding. Such a
        // subclass must override this, or every refresh call is skipped.
        return (viewBinding as? BaseFragmentRefreshBinding)?.smartRefreshLayout
    }

    /**
     * 刷新方法
     */
    abstract fun onRefresh(refreshLayout: RefreshLayout?)

    /**
     * 加载更多
     */
    abstract fun onLoadMore(refreshLayout: RefreshLayout?)

    fun autoRefresh() {
        getSmartRefreshLayout()?.autoRefresh()
    }

    fun finishRefresh(success: Boolean = true) {
        getSmartRefreshLayout()?.finishRefresh(success)
    }

    fun finishLoadMore(success: Boolean = true) {
        getSmartRefreshLayout()?.finishLoadMore(success)
    }

    fun finishLoadMoreWithNoMoreData() {
        getSmartRefreshLayout()?.finishLoadMoreWithNoMoreData()
    }

    fun setNoMoreData(noMoreData: Boolean = true) {
        getSmartRefreshLayout()?.setNoMoreData(noMoreData)
    }

    protected open fun setupRefreshStatus(isRefreshSuccess: Boolean) {
        if (isRefreshSuccess) {
            finishRefresh()
            // Clears a no-more-data state left by an earlier load-more, so pulling up works again
            // after a successful refresh.
            setNoMoreData(false)
        } else {
            finishRefresh(false)
        }
    }

    protected open fun setupLoadMoreStatus(isLoadMoreSuccess: Boolean, loadHasData: Boolean) {
        if (isLoadMoreSuccess) {
            if (loadHasData) {
                finishLoadMore()
            } else {
                // A successful load with no data marks the end of the list; for example, an empty
                // next page shows the no-more-data footer.
                finishLoadMoreWithNoMoreData()
            }
        } else {
            finishLoadMore(false)
        }
    }

    /**
     *  加载底部的主色，返回 null 时使用默认颜色
     */
    @ColorInt
    open fun getPrimaryColor(): Int? = null

    /**
     *  加载底部的强调色，返回 null 时使用默认颜色
     */
    @ColorInt
    open fun getAccentColor(): Int? = null
}
