/*
 * Wraps an activity's content in a SmartRefreshLayout for pull-to-refresh and load-more, driven by
 * a view model's refresh state. The layout comes from the base refresh binding, which viewBinding
 * exposes. initView configures the layout, nests the subclass's content binding inside it and
 * routes gestures to the abstract onRefresh and onLoadMore. initObserver watches refreshState and
 * finishes the header or footer to match. The public helpers forward to the layout and do nothing
 * when it is null.
 */
package com.soltetia.cartoon.base

import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.soltetia.cartoon.common.view.CustomClassicsFooter
import com.soltetia.cartoon.databinding.BaseActivityRefreshBinding
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlin.LazyThreadSafetyMode

/**
 * 封装下拉刷新
 *
 */

abstract class BaseRefreshActivity:BaseVMActivity(){

    /** binding对象 */
    private val viewBindingInstance  by lazy(mode = LazyThreadSafetyMode.NONE) {
        // NONE mode takes no lock; this single instance is what viewBinding hands to the base
        // class.
        BaseActivityRefreshBinding.inflate(layoutInflater)
    }
    private val viewModelInstance:BaseRefreshViewModel by viewModels()
    //刷新组件设置
    private fun initRefreshSetting(){
        getSmartRefreshLayout()?.apply {
            setEnableHeaderTranslationContent(false)
            setEnableFooterTranslationContent(true)
            setEnableRefresh(true)
            setEnableLoadMore(false)
            // The subclass's content binding is nested in the refresh layout here, so
            // getContentBinding must already be usable when initView runs.
            setRefreshContent(getContentBinding().root)
            setRefreshHeader(MaterialHeader(this@BaseRefreshActivity))
            val footerView = CustomClassicsFooter(this@BaseRefreshActivity)
            getPrimaryColor()?.let { footerView.setPrimaryColor(it) }
            getAccentColor()?.let { footerView.setAccentColor(it) }
            // A zero finish duration closes the footer with no delay once loading ends.
            footerView.setFinishDuration(0)
            setRefreshFooter(footerView)
            setEnableFooterFollowWhenNoMoreData(true)//没有更多的时候跟着移动
            setEnableNestedScroll(false)//是否启用嵌套滚动
            setOnRefreshListener {
                onRefresh(it)
            }
            setOnLoadMoreListener {
                onLoadMore(it)
            }
            //是否开启纯滚动模式
            setEnablePureScrollMode(isPureScroll())
        }
    }

    override fun initListener() {
    }

    override val viewBinding: ViewBinding
        get() = viewBindingInstance

    override val viewModel: BaseRefreshViewModel
        get() = viewModelInstance
    override fun initView() {
        initRefreshSetting()
    }
    override fun initObserver() {
        super.initObserver()
        // A state with loadMore set finishes the header from its refresh flag. Otherwise the
        // footer is finished, with refresh as success and loading as whether data arrived. For
        // example, refresh=true and loading=false ends the footer in the no-more-data state.
        viewModel.refreshState?.observe(this,Observer { refreshState ->
            if(refreshState.loadMore){
                setupRefreshStatus(refreshState.refresh)
            }else{
                setupLoadMoreStatus(refreshState.refresh,refreshState.loading)
            }
        })
    }

    abstract fun getContentBinding(): ViewBinding

    override fun onStop() {
        // Ends any running refresh before stopping, so a refresh in progress is not left open.
        finishRefresh()
        super.onStop()
    }

    open fun getSmartRefreshLayout(): SmartRefreshLayout? {
        // Returns null when viewBinding is not the base refresh binding, and then every helper
        // below does nothing.
        return (viewBinding as? BaseActivityRefreshBinding)?.mSmartRefreshLayout
    }

    /**
     * 刷新方法
     */
    abstract fun onRefresh(refreshLayout: RefreshLayout?)
    /**
     * 加载更多
     */
    abstract fun onLoadMore(refreshLayout: RefreshLayout?)

    fun setHeaderInsetStart(headerInsetStart: Float) {
        getSmartRefreshLayout()?.setHeaderInsetStart(headerInsetStart)
    }

    fun setEnableLoadMore(enabled: Boolean) {
        getSmartRefreshLayout()?.setEnableLoadMore(enabled)
    }

    fun setEnableRefresh(enabled: Boolean) {
        getSmartRefreshLayout()?.setEnableRefresh(enabled)
    }

    fun setNoMoreData(noMoreData: Boolean = true) {
        getSmartRefreshLayout()?.setNoMoreData(noMoreData)
    }

    fun autoRefresh() {
        getSmartRefreshLayout()?.autoRefresh()
    }

    fun autoLoadMore() {
        getSmartRefreshLayout()?.autoLoadMore()
    }

    fun finishLoadMoreWithNoMoreData() {
        getSmartRefreshLayout()?.finishLoadMoreWithNoMoreData()
    }

    fun finishRefreshAndLoadMore() {
        getSmartRefreshLayout()?.closeHeaderOrFooter()
    }

    fun finishLoadMore(success: Boolean = true) {
        getSmartRefreshLayout()?.finishLoadMore(success)
    }

    fun finishRefresh(success: Boolean=true) {
        getSmartRefreshLayout()?.finishRefresh(success)
    }

    protected open fun setupRefreshStatus(isRefreshSuccess: Boolean) {
        if (isRefreshSuccess) {
            finishRefresh()
            // Clearing the no-more-data flag after a successful refresh lets load-more run again
            // after an earlier load reported the end.
            setNoMoreData(false)
        }else{
            finishRefresh(false)
        }
    }

    protected open fun setupLoadMoreStatus(isLoadMoreSuccess: Boolean, loadHasData: Boolean) {

        if (isLoadMoreSuccess) {
            if (loadHasData) {
                finishLoadMore()
            } else {
                // A successful load that brought nothing marks the footer as having no more data.
                finishLoadMoreWithNoMoreData()
            }
        } else {
            finishLoadMore(false)
        }
    }

    /**
     * 是否开启纯滚动模式，默认关闭
     */
    open fun isPureScroll():Boolean{
        return false
    }
    /**
     *  设置加载底部的主色，返回 null 时使用默认颜色
     */
     @ColorInt
     open fun getPrimaryColor():Int?{return null}

    /**
     *  设置加载底部的强调色，返回 null 时使用默认颜色
     */
    @ColorInt
    open fun getAccentColor():Int?{return null}
}
