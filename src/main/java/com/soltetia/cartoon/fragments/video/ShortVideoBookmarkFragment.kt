/*
 * Shows the user's bookmarked short videos in a three-column grid, with an optional full-width
 * recent-history row kept at adapter position 0. A refresh asks the view model for the first
 * bookmark page and the recent history, and a load-more asks only for further bookmarks. Two
 * LiveData observers then merge the results into the one adapter: the history observer inserts,
 * updates or removes the position-0 row, and the list observer replaces or appends bookmark items
 * while keeping that row in place. Both observers depend on initView having created mAdapter.
 */
package com.soltetia.cartoon.fragments.video

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.video.ShortVideoHomeBookmarkAdapter
import com.soltetia.cartoon.base.BaseRefreshFragment
import com.soltetia.cartoon.common.ext.dp2px
import com.soltetia.cartoon.common.ext.getColorCompat
import com.soltetia.cartoon.common.ext.marginLayoutParams
import com.soltetia.cartoon.common.manager.VideoPlayManager
import com.soltetia.cartoon.common.utils.startShortVideoPlay
import com.soltetia.cartoon.databinding.FragmentShortVideoBookmarkBinding
import com.soltetia.cartoon.databinding.LayoutRecyclerViewBinding
import com.soltetia.cartoon.entity.video.ShortVideoHomeBaseEntity
import com.soltetia.cartoon.entity.video.ShortVideoHomeItemEntity
import com.soltetia.cartoon.entity.video.ShortVideoHomeListEntity
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils
import com.soltetia.cartoon.viewmodel.ShortVideoBookmarkViewModel
import com.soltetia.cartoon.viewmodel.ShortVideoHomeViewModel

/**
 * @description:收藏
 */
class ShortVideoBookmarkFragment :
    BaseRefreshFragment<LayoutRecyclerViewBinding>() {

    /**
     * Shared with the host activity; loadData uses it to reset the activity's scroll state to 0.
     */
    private val activityViewModel by activityViewModels<ShortVideoHomeViewModel>()

    override val viewModel: ShortVideoBookmarkViewModel by viewModels()

    /**
     * Stays null until initView runs, so observers that fire before then do nothing.
     */
    var mAdapter: ShortVideoHomeBookmarkAdapter? = null

    /**
     * Null if the base class's viewBinding is not the bookmark page binding.
     */
    private fun getPageBinding(): FragmentShortVideoBookmarkBinding? {
        return viewBinding as? FragmentShortVideoBookmarkBinding
    }

    override fun init() {

    }

    override fun getSmartRefreshLayout(): SmartRefreshLayout? {
        return getPageBinding()?.smartRefreshLayout
    }

    override fun initListeners() {
        super.initListeners()
        // Position 0 holds the history row only if its itemType is 9.
        viewModel.historyData.observe(viewLifecycleOwner) { data: ShortVideoHomeListEntity ->
            val it: ShortVideoHomeListEntity = data
            // 判断是否有历史观看列表
            if (mAdapter == null) {
                // With no adapter yet, this history result is dropped rather than cached.
                return@observe
            }
            val firstData =
                mAdapter!!.getItemOrNull(0) as? ShortVideoHomeBaseEntity
            // 9：历史观看列表
            if (firstData?.itemType == 9) {
                // 之前有历史列表
                if (it.list.isNullOrEmpty()) {
                    // 历史列表无数据
                    mAdapter!!.removeAt(0)
                } else {
                    // 更新历史列表数据，position：0
                    mAdapter!!.setData(0, it)
                }

            } else {
                // 之前无历史列表
                if (!it.list.isNullOrEmpty()) {
                    // 更新历史列表数据，position：0
                    mAdapter!!.addData(0, it)
                }
            }
        }
        // When hasMore is set, the whole list is replaced. Otherwise the new items are appended
        // after the existing ones.
        viewModel.listData.observe(viewLifecycleOwner) {
            if (it.success) {
                if (it.hasMore) {
                    val list = it.list?.toMutableList()
                    // 可能有历史记录
                    val historyEntity =
                        mAdapter?.getItemOrNull(0) as? ShortVideoHomeBaseEntity
                    // Carries an existing history row over to index 0 of the new list, so setList
                    // does not wipe it. A null list skips this step.
                    if (historyEntity?.itemType == 9
                        && list != null
                    ) {
                        // 有历史记录
                        list.add(0, historyEntity)
                    }
                    mAdapter?.setList(list)
                    // Load-more stays off when the new page is null or empty. This is set only on
                    // the replacing branch.
                    enableLoadMore = !list.isNullOrEmpty()
                } else {
                    // A null list appends nothing.
                    it.list?.let { list ->
                        mAdapter?.addData(list)
                    }
                }
            }
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        getPageBinding()?.apply {
            // The top background gets a height of 76dp plus the status bar height, so it extends
            // behind the status bar.
            ivTopBg?.marginLayoutParams()?.height =
                dp2px(76) + ScreenUtils.getStatusBarHeight(activity)
        }

        getContentBinding()?.recyclerView?.apply {
            // There are three vertical columns, and the span lookup below decides how many of them
            // each row uses.
            layoutManager =
                GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false)
            val bookmarkAdapter = ShortVideoHomeBookmarkAdapter(this@ShortVideoBookmarkFragment)
            mAdapter = bookmarkAdapter
            // The click handler reads the item again by position. Only ShortVideoHomeItemEntity
            // items that have a non-null itemBean start playback, so clicks on the history row do
            // nothing here.
            bookmarkAdapter.setOnItemClickListener { _, _, position: Int ->
                // 获取点击的item数据
                val entity =
                    mAdapter?.getItem(position) as ShortVideoHomeBaseEntity?
                if (entity is ShortVideoHomeItemEntity) {
                    entity.itemBean?.let {
                        activity?.startShortVideoPlay(
                            it
                        )
                    }
                }
            }
            // viewType 11 takes 1 of the 3 spans, so three such items share a row. Every other
            // type, including the history row, takes all 3 spans and fills the width.
            bookmarkAdapter.setGridSpanSizeLookup { _: GridLayoutManager, viewType: Int, _: Int ->
                if (viewType == 11) {
                    return@setGridSpanSizeLookup 1
                }
                return@setGridSpanSizeLookup 3
            }
            adapter = bookmarkAdapter
        }

    }

    /**
     * Both requests run independently, so either observer may fire first.
     */
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        viewModel.getBookmarks()
        viewModel.getRecentHistory()
    }

    /**
     * Passing false asks for the next bookmark page instead of a refresh.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        viewModel.getBookmarks(false)
    }

    override fun loadData(initTag: Boolean) {
        // The list refreshes on the first load, or when VideoPlayManager reports interactive. In
        // either case silent is cleared first.
        if (initTag || VideoPlayManager.instance.interactive) {
            VideoPlayManager.instance.silent = false
            this.autoRefresh()
        }
        // This runs on every loadData call, even when no refresh happens.
        activityViewModel.updateScrollData(0)
    }

    override fun getPrimaryColor(): Int {
        return getColorCompat(R.color.color_070C18, this.activity)
    }

    override fun getAccentColor(): Int {
        return -0x1
    }

    fun getRecyclerLayoutManager(): GridLayoutManager? {
        return getContentBinding()?.recyclerView?.layoutManager as? GridLayoutManager
    }

    /**
     * Calls the generated static inflate(LayoutInflater) by reflection, so a missing method fails
     * at runtime rather than at compile time.
     */
    override fun createContentBinding(): LayoutRecyclerViewBinding {
        return LayoutRecyclerViewBinding::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as LayoutRecyclerViewBinding
    }

    override fun createViewBinding(): FragmentShortVideoBookmarkBinding {
        return FragmentShortVideoBookmarkBinding::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as FragmentShortVideoBookmarkBinding
    }

}
