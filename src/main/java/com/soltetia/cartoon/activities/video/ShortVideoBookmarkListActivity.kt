/*
 * Shows bookmarked short videos in a three-column grid where the user can select items and remove
 * them. Refresh and load-more ask the view model for a page, and the listData observer fills the
 * adapter. Taps and the select-all button flip each item's customSelectType flag and report every
 * flipped item to viewModel.onItemSelect. The selectData observer then sets the select-all state
 * and the delete label. After a confirmed delete, the deleteAction observer removes the selected
 * ids from the adapter and clears the selection.
 */
package com.soltetia.cartoon.activities.video

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.decoration.GridItemDecoration
import com.soltetia.cartoon.adapter.video.ShortVideoBookmarkAdapter
import com.soltetia.cartoon.base.BaseRefreshActivity
import com.soltetia.cartoon.common.ext.dataSize
import com.soltetia.cartoon.common.ext.dp2px
import com.soltetia.cartoon.common.ext.notifyAllChanged
import com.soltetia.cartoon.common.ext.printLog
import com.soltetia.cartoon.common.ext.resolveColor
import com.soltetia.cartoon.common.manager.VideoPlayManager
import com.soltetia.cartoon.common.utils.buildAlertDialog
import com.soltetia.cartoon.databinding.ActivityBookmarkManageBinding
import com.soltetia.cartoon.databinding.LayoutRecyclerViewBinding
import com.soltetia.cartoon.viewmodel.ShortVideoBookmarkManageViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlin.LazyThreadSafetyMode

class ShortVideoBookmarkListActivity : BaseRefreshActivity() {
    override fun getAccentColor(): Int = -1

    override fun getPrimaryColor(): Int = resolveColor(R.color.color_070C18, mActivity)

    override fun isDarkFont() = false

    override fun getSmartRefreshLayout() = viewBinding.smartRefreshLayout

    /**
     * Lazy with NONE does no locking, so this binding must only be touched from the main thread.
     */
    private val viewBindingLazy by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBookmarkManageBinding.inflate(layoutInflater)
    }

    override val viewBinding: ActivityBookmarkManageBinding
        get() = viewBindingLazy

    private val contentBindingLazy by lazy(LazyThreadSafetyMode.NONE) {
        LayoutRecyclerViewBinding.inflate(layoutInflater)
    }

    override fun getContentBinding(): LayoutRecyclerViewBinding = contentBindingLazy

    private val viewModelLazy by viewModels<ShortVideoBookmarkManageViewModel>()
    override val viewModel
        get() = viewModelLazy

    /**
     * Assigned in initView; any earlier read from the listeners, observers or onLoadMore throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: ShortVideoBookmarkAdapter

    override fun initData() {
        super.initData()
        autoRefresh()
    }

    override fun initView() {
        super.initView()
        initTitleBar(
            viewBinding.includeTitle,
            R.string.str_edit,
            null,
            R.color.color_e6cccccc,
            R.drawable.ic_back_gray,
            R.color.color_141824
        )
        getSmartRefreshLayout().apply {
            setFooterInsetStart(20f)
            setFooterHeight(140f)
        }
        getContentBinding().recyclerView.apply {
            setPadding(8.dp2px, 0, 8.dp2px, 0)
            // Three columns per row.
            layoutManager = GridLayoutManager(mActivity, 3)
            mAdapter = ShortVideoBookmarkAdapter(this@ShortVideoBookmarkListActivity).apply {
                setOnItemClickListener { _, _, position ->
                    printLog("position: $position")
                    val item = getItem(position)
                    // XOR with 1 flips the flag between 0 and 1 (0 xor 1 = 1, 1 xor 1 = 0), so it
                    // assumes the flag only holds those two values.
                    val updateType = item.customSelectType xor 1
                    item.customSelectType = updateType
                    // The payload rebinds only the selection part of the row instead of the whole
                    // item.
                    notifyItemChanged(position, "payload_select")
                    // Called after the flag changes, so the view model sees the item's new state.
                    viewModel.onItemSelect(item)
                }
            }
            adapter = mAdapter
            GridItemDecoration.Builder()
                .showEdge()
                .showLastLine()
                .horizontalSpace(8.dp2px)
                .verticalSpace(16.dp2px)
                .build()
                .addTo(this)
        }
    }

    override fun initListener() {
        super.initListener()
        viewBinding.tvSelectAll.setOnClickListener {
            // With no items, select-all does nothing, so it can never turn on for an empty list.
            if (mAdapter.data.isEmpty()) return@setOnClickListener
            // A null value counts as not selected, so the first tap selects everything.
            if (viewModel.isSelectAll.value == true) {
                viewModel.isSelectAll.value = false
                // Only items whose flag actually changes are reported, so onItemSelect runs once
                // per flipped item.
                mAdapter.data.forEach { item ->
                    if (item.customSelectType == 1) {
                        item.customSelectType = 0
                        viewModel.onItemSelect(item)
                    }
                }
            } else {
                viewModel.isSelectAll.value = true
                mAdapter.data.forEach { item ->
                    if (item.customSelectType == 0) {
                        item.customSelectType = 1
                        viewModel.onItemSelect(item)
                    }
                }
            }
            // A bulk change touches many rows, so every row is refreshed at once rather than one
            // by one.
            mAdapter.notifyAllChanged()
        }

        viewBinding.tvDelete.setOnClickListener {
            // viewModel.delete runs only from the positive button; cancelling leaves the selection
            // as it is.
            buildAlertDialog(
                mActivity,
                message = "确认取消追剧？",
                positiveText = "确定",
                negativeText = "取消"
            ) { _, _ ->
                viewModel.delete()
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.listData.observe(this) {
            if (it.success) {
                if (it.hasMore) {
                    mAdapter.setList(it.list)
                    setEnableLoadMore(it.hasData())
                } else it.list?.let { it1 -> mAdapter.addData(it1) }
            }
        }
        viewModel.selectData.observe(this) { data ->
            val selectSize = data.size
            // 判断是否全部选中了
            viewModel.isSelectAll.value = selectSize > 0 && selectSize == mAdapter.dataSize()
            // A non-empty selection shows its count in the label, and the button stays disabled
            // while nothing is selected.
            val textValue = if (selectSize > 0) {
                resources.getString(R.string.video_delete_count, selectSize)
            } else resources.getString(R.string.str_delete).toString()
            viewBinding.tvDelete.apply {
                isEnabled = selectSize > 0
                text = textValue
            }
        }
        viewModel.isSelectAll.observe(this) { isSelectAll ->
            val resId = if (isSelectAll) R.string.str_select_cancel_all else R.string.str_select_all
            viewBinding.tvSelectAll.setText(resId)
        }
        viewModel.deleteAction.observe(this) { isDelete ->
            if (isDelete) {
                // 更新UI
                viewModel.selectData.value?.forEach { id ->
                    val removeItem = mAdapter.data.firstOrNull { it.videoId == id }
                    removeItem?.let { mAdapter.remove(it) }
                }
                // Clears the selection after removal so the next selectData emission resets the
                // delete button and select-all.
                viewModel.resetSelectData()
                if (mAdapter.data.isEmpty()) {
                    // With no items left, the footer view is hidden.
                    getSmartRefreshLayout().refreshFooter?.view?.visibility = View.GONE
                }
                VideoPlayManager.instance.setInteractive(true)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // A refresh always starts again from offset 0.
        viewModel.getData(0)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        // The offset is the number of items already loaded, so with 30 loaded the next page is
        // requested from 30.
        viewModel.getData(mAdapter.data.size, false)
    }
}
