/*
 * Shows one section's short videos in a grid. The section name and id come from intent extras, and
 * initData hands the id to the view model and starts an auto refresh. Pull-to-refresh asks for 12
 * items from offset 0, and load-more asks for 12 items from the current item count. Each
 * successful result on listData replaces or extends the adapter's items. Tapping an item opens the
 * detail list for that video.
 */
package com.soltetia.cartoon.activities.video

import androidx.activity.viewModels
import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.decoration.GridItemDecoration
import com.soltetia.cartoon.adapter.video.ShortVideoColumnItemAdapter
import com.soltetia.cartoon.base.BaseRefreshActivity
import com.soltetia.cartoon.bean.video.ShortVideoItemBean
import com.soltetia.cartoon.common.ext.dpToPx
import com.soltetia.cartoon.common.ext.getColorCompat
import com.soltetia.cartoon.common.ext.logDebug
import com.soltetia.cartoon.databinding.ActivityShortVideoColumnListBinding
import com.soltetia.cartoon.databinding.BaseActivityRefreshBinding
import com.soltetia.cartoon.viewmodel.ShortVideoColumnViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 专栏列表
 * */
class ShortVideoColumnListActivity : BaseRefreshActivity() {
    /**
     * Set in initView. The listData observer and onLoadMore both read it, so initView must run
     * before either of them fires.
     */
    private lateinit var mAdapter: ShortVideoColumnItemAdapter

    companion object {
        const val KEY_SECTION_NAME = "key_section_name"
        const val KEY_SECTION_ID = "key_section_id"
    }

    /**
     * Inflated once, on first use by either getContentBinding or initView. Without
     * synchronization, that first access has to happen on the main thread.
     */
    private val contentBindingLazy by lazy(LazyThreadSafetyMode.NONE) {
        ActivityShortVideoColumnListBinding.inflate(layoutInflater)
    }
    private val model by viewModels<ShortVideoColumnViewModel>()

    override fun getAccentColor(): Int {
        return -1
    }

    override fun getContentBinding(): ActivityShortVideoColumnListBinding {
        return contentBindingLazy
    }

    override fun getPrimaryColor(): Int {
        return R.color.color_070C18.getColorCompat(mActivity)
    }

    override val viewModel: ShortVideoColumnViewModel
        get() = model

    override fun initData() {
        super.initData()
        // A missing extra or a null intent leaves the section id at 0.
        viewModel.sectionId = intent?.getIntExtra(KEY_SECTION_ID, 0) ?: 0
        autoRefresh()
    }

    override fun initObserver() {
        super.initObserver()
        // Only successful results change the adapter, so a failed load keeps the current list.
        viewModel.listData.observe(this) { data ->
            if (data.success) {
                if (data.hasMore) {
                    mAdapter.setList(data.list)
                    setEnableLoadMore(data.hasData())
                } else {
                    data.list?.let {
                        mAdapter.addData(it)
                    }
                }
            }
        }

    }

    override fun initView() {
        super.initView()
        initTitleBar((viewBinding as? BaseActivityRefreshBinding)?.includeTitle, null,
            intent?.getStringExtra(KEY_SECTION_NAME), R.color.color_e6cccccc,
            R.drawable.ic_back_gray, R.color.color_141824
        )
        contentBindingLazy.run {
            mAdapter = ShortVideoColumnItemAdapter(this@ShortVideoColumnListActivity).apply {
                setOnItemClickListener { _, _, position ->
                    "position: $position".logDebug()
                    (getItem(position) as ShortVideoItemBean).run {
                        ShortVideoDetailListActivity.startDetailActivity(
                            mActivity,
                            videoId,
                            firstProgram?.programId
                        )
                    }
                }
                this@run.recyclerView.adapter = this
            }
            // Cells are 8dp apart with a 16dp margin, and spacing also applies to the edges and
            // the last row.
            GridItemDecoration.Builder()
                .includeEdge()
                .showLastLine()
                .spacing(8.dpToPx())
                .margin(16.dpToPx())
                .build().addTo(recyclerView)
        }
    }

    override fun isDarkFont(): Boolean {
        return false
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        // The offset is the number of items already shown: with 24 items loaded, the next request
        // starts at 24.
        viewModel.getData(mAdapter.data.size, 12, false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // A refresh always restarts from offset 0, and the third argument keeps its default.
        viewModel.getData(0, 12)
    }
}
