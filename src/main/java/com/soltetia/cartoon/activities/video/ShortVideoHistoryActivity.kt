/*
 * Shows a paged, sectioned list of watched short videos, where an edit mode lets the user select
 * items, select all, and delete them, and bookmarking works outside edit mode. Pull-to-refresh and
 * load-more ask the view model for pages of 9 items. The listData observer then replaces or
 * appends the adapter contents and updates the section decoration's data to match. Each item's
 * customSelectType flag holds its selection state, and every flip is passed to
 * viewModel.onItemSelect. The selectData observer then drives the delete button and isSelectAll.
 * mAdapter is lateinit and assigned in initView, so every listener and observer here assumes
 * initView has already run.
 */
package com.soltetia.cartoon.activities.video

import android.graphics.Point
import android.view.View
import androidx.activity.viewModels
import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.decoration.SectionItemDecoration
import com.soltetia.cartoon.adapter.video.ShortVideoHistoryAdapter
import com.soltetia.cartoon.base.BaseRefreshActivity
import com.soltetia.cartoon.common.ext.dataCount
import com.soltetia.cartoon.common.ext.dpToPx
import com.soltetia.cartoon.common.ext.dpToPxFloat
import com.soltetia.cartoon.common.ext.getCompatColor
import com.soltetia.cartoon.common.ext.notifyAllChanged
import com.soltetia.cartoon.common.manager.VideoPlayManager
import com.soltetia.cartoon.common.utils.buildAlertDialog
import com.soltetia.cartoon.common.utils.openShortVideo
import com.soltetia.cartoon.databinding.ActivityVideoHistoryBinding
import com.soltetia.cartoon.databinding.LayoutRecyclerViewBinding
import com.soltetia.cartoon.viewmodel.ShortVideoHistoryViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

class ShortVideoHistoryActivity : BaseRefreshActivity() {

    override val viewModel: ShortVideoHistoryViewModel by viewModels()

    override val viewBinding: ActivityVideoHistoryBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVideoHistoryBinding.inflate(layoutInflater)
    }
    override fun getContentBinding(): LayoutRecyclerViewBinding = contentBindingLazy
    private val contentBindingLazy: LayoutRecyclerViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        LayoutRecyclerViewBinding.inflate(layoutInflater)
    }

    /**
     * Assigned inside initView when the RecyclerView adapter is created.
     */
    private lateinit var mAdapter: ShortVideoHistoryAdapter

    /**
     * Built once on first use and reused; later steps only reassign its data so section headers
     * follow the adapter list.
     */
    private val decoration by lazy {
        SectionItemDecoration.Builder()
            .withBgColor(getCompatColor(R.color.color_070C18, this))
            .withTextColor(getCompatColor(R.color.color_80cccccc, this))
            .withTextSize(dpToPxFloat(12f).toInt())
            .withSectionHeight(dpToPx(37))
            .withTextPointOffset(Point(0, dpToPx(-2)))
            .build()
    }

    override fun initData() {
        super.initData()
        autoRefresh()
    }

    override fun initListener() {
        super.initListener()
        // 编辑
        viewBinding.includeTitle.tvRight.setOnClickListener {
            // Edit mode cannot be entered on an empty list.
            if (mAdapter.data.isEmpty()) return@setOnClickListener
            mAdapter.editing = !mAdapter.editing
            // Leaving edit mode unselects every selected item and reports each one, so no
            // selection carries over into normal mode.
            if (!mAdapter.editing) {
                cancelSelectAll()
            }
            mAdapter.notifyAllChanged()
            resetUIView()
        }
        // 条目点击
        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.getItem(position)
            if (mAdapter.editing) {
                //切换选中状态
                data.customSelectType = data.customSelectType xor 1
                // Sends "payload_select" as the payload, so the adapter's bind receives it for
                // this position.
                mAdapter.notifyItemChanged(position, "payload_select")
                viewModel.onItemSelect(data)
            } else {
                // 跳转短视频播放
                mActivity?.let { it.openShortVideo(data) }
            }
        }
        // 收藏点击
        mAdapter.setOnItemChildClickListener { _, _, position ->
            if (!mAdapter.editing) {
                val data = mAdapter.getItem(position)
                viewModel.saveBookmark(data.videoId, position)
            }
        }
        viewBinding.tvSelectAll.setOnClickListener {
            if (mAdapter.data.isEmpty()) return@setOnClickListener
            // The button toggles according to the current isSelectAll value.
            if (viewModel.isSelectAll.value == true) {
                cancelSelectAll()
            } else {
                selectAll()
            }
            mAdapter.notifyAllChanged()
        }
        viewBinding.tvDelete.setOnClickListener {
            buildAlertDialog(
                mActivity, message = "确认删除浏览历史？",
                positiveText = "确定",
                negativeText = "取消",
                positiveListener = { _, _ ->
                    viewModel.delete()
                }
            )
        }
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.listData.observe(this, {
            when {
                it.success -> {
                    // When hasMore is true, the list replaces the adapter contents and the
                    // decoration is added again at index 0. Otherwise the page is appended.
                    if (it.hasMore) {
                        getContentBinding().recyclerView.let { view ->
                            //移除分组分割线
                            for (i in 0 until view.itemDecorationCount) {
                                view.removeItemDecorationAt(i)
                            }
                            //添加分组分割线
                            decoration.data = it.list.orEmpty()
                            view.addItemDecoration(decoration, 0)
                        }
                        mAdapter.setList(it.list)
                        // Load-more stays on only while the response has data.
                        setEnableLoadMore(it.hasData())
                    } else {
                        it.list?.let { list ->
                            mAdapter.addData(list)
                            //添加分组分割线
                            decoration.data = mAdapter.data
                        }
                    }
                }
            }
        })
        viewModel.selectData.observe(this, {
            val selectSize = it.size
            // True only for a non-empty selection equal to the item count: 3 of 3 gives true, 2 of
            // 3 gives false, and 0 of 0 gives false.
            viewModel.isSelectAll.value = selectSize > 0 && selectSize == mAdapter.dataCount()
            //操作按钮
            val deleteText = if (selectSize > 0)
                // With 2 items selected, the button shows video_delete_count formatted with 2 and
                // is enabled. With 0 selected, it shows str_delete and is disabled.
                resources.getString(R.string.video_delete_count, selectSize)
            else resources.getString(R.string.str_delete)
            viewBinding.tvDelete.let { tv ->
                tv.isEnabled = selectSize > 0
                tv.text = deleteText
            }
        })
        viewModel.isSelectAll.observe(this, {
            viewBinding.tvSelectAll.setText(
                if (it) R.string.str_select_cancel_all else R.string.str_select_all
            )
        })
        viewModel.deleteAction.observe(this, {
            if (it) {
                // Each selected bean is removed from the adapter before the selection is reset.
                // The decoration then gets the shrunken list so its sections match the rows.
                viewModel.selectData.value?.let { list ->
                    list.forEach { bean ->
                        mAdapter.remove(bean)
                    }
                }
                viewModel.resetSelectData()
                //添加分组分割线
                decoration.data = mAdapter.data
                // Set after a successful delete, and also after a successful bookmark below.
                VideoPlayManager.instance.interactive = true
            }
        })
        viewModel.bookmarkAction.observe(this, {
            val position = it.second
            // The position comes from the pair's second value. Negative positions, or positions
            // beyond the current list size, are ignored, because the list may have changed since
            // the request.
            if (it.first && position >= 0) {
                if (position < mAdapter.data.size) {
                    // Marks the row as collected locally without reloading the page.
                    mAdapter.getItemOrNull(position)?.apply {
                        videoIsCollect = 1
                    }
                    mAdapter.notifyItemChanged(position, "payload_select")
                    VideoPlayManager.instance.interactive = true
                }
            }
        })
    }

    override fun initView() {
        super.initView()
        // 标题栏样式
        initTitleBar(
            viewBinding.includeTitle, R.string.video_watch_history, null,
            textColorId = R.color.color_e6cccccc,
            leftIconId = R.drawable.ic_back_gray,
            barColorId = R.color.color_141824
        )
        viewBinding.includeTitle.tvRight.let {
            it.setText(R.string.str_edit)
            it.setTextColor(getCompatColor(R.color.color_cccccc, mActivity))
        }
        getContentBinding().recyclerView.let {
            // Creates the adapter and stores it in mAdapter for the listeners and observers.
            it.adapter = ShortVideoHistoryAdapter(mActivity).apply {
                mAdapter = this
            }
        }
    }

    override fun getSmartRefreshLayout(): SmartRefreshLayout = viewBinding.smartRefreshLayout

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        // The offset is the number of items already loaded, so 18 loaded items request getData(18,
        // 9, false).
        viewModel.getData(mAdapter.dataCount(), 9, false)
    }

    /**
     * A refresh always restarts at offset 0 with a page of 9.
     */
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        //下拉刷新
        viewModel.getData(0, 9)
    }

    override fun isDarkFont(): Boolean = false

    /**
     * 切换编辑状态，重置列表视图
     */
    private fun resetUIView() {
        viewBinding.includeTitle.tvRight.setText(
            if (mAdapter.editing) R.string.str_cancel else R.string.str_edit
        )
        viewBinding.groupEdit.visibility = if (mAdapter.editing) View.VISIBLE else View.GONE
        // Editing turns off refresh and load-more. After editing ends, load-more returns only if
        // the last listData result has data, and is off when there is no result yet.
        setEnableRefresh(!(mAdapter.editing))
        setEnableLoadMore(!(mAdapter.editing)
                && viewModel.listData.value?.hasData() ?: false)
        //调整bottom值
        val bottom = if (mAdapter.editing) dpToPx(54) else 0
        getSmartRefreshLayout().setPadding(0, 0, 0, bottom)
    }

    /**
     * 取消全选
     */
    private fun cancelSelectAll() {
        // Only items that are currently selected are reset and reported, so onItemSelect sees each
        // actual change exactly once.
        viewModel.isSelectAll.value = false
        mAdapter.data.forEach {
            if (it.customSelectType == 1) {
                it.customSelectType = 0
                viewModel.onItemSelect(it)
            }
        }
    }

    /**
     * 全选
     */
    private fun selectAll() {
        // Mirrors cancelSelectAll: only unselected items are flipped to 1 and reported.
        viewModel.isSelectAll.value = true
        mAdapter.data.forEach {
            if (it.customSelectType == 0) {
                it.customSelectType = 1
                viewModel.onItemSelect(it)
            }
        }
    }
}
