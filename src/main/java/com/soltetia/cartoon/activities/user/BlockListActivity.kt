/*
 * Shows a paged list of blocked users, each with a child view that sends an unblock request. Data
 * arrives through two observed view model streams: `listData` fills or extends the adapter, and
 * `unBlockData` drops the matching row once an unblock succeeds. A refresh asks for offset 0, and
 * load-more asks from the current row count. The footer text is rebuilt after each change so that
 * it shows the row count or an empty-list message.
 */
package com.soltetia.cartoon.activities.user

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.user.BlockListAdapter
import com.soltetia.cartoon.base.BaseRefreshActivity
import com.soltetia.cartoon.databinding.ActivityBlockListBinding
import com.soltetia.cartoon.databinding.BaseActivityRefreshBinding
import com.soltetia.cartoon.viewmodel.BlockListViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.zyyoona7.itemdecoration.RecyclerViewDivider
import kotlin.LazyThreadSafetyMode

class BlockListActivity : BaseRefreshActivity() {

    private lateinit var mAdapter: BlockListAdapter
    override fun getContentBinding(): ActivityBlockListBinding = contentBindingLazy
    /**
     * Uses no locking, so this binding is only safe to touch from a single thread.
     */
    private val contentBindingLazy: ActivityBlockListBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBlockListBinding.inflate(layoutInflater)
    }

    override val viewModel: BlockListViewModel by viewModels()
    private lateinit var footerView: TextView
    /**
     * Holds the id of the user whose unblock result is still awaited, or null when none is
     * pending.
     */
    private var unblockingUserId: Int? = null

    override fun initObserver() {
        super.initObserver()
        viewModel.listData.observe(this) {
            if (it.success) {
                // When `hasMore` is set, the page replaces all rows; otherwise its rows, if any,
                // are appended.
                if (it.hasMore) {
                    mAdapter.setList(it.list)
                    // Load-more is only enabled when the replacing page had data.
                    setEnableLoadMore(it.hasData())
                } else {
                    it.list?.let { list -> mAdapter.addData(list) }
                }
                updateFooterView()
            }
        }
        // The pair holds a status flag and the row position taken at click time; the user of the
        // request is looked up again by id and removed only when the flag is 1.
        viewModel.unBlockData.observe(this) {
            val flag = it.first
            val userId = unblockingUserId
            unblockingUserId = null
            if (flag == 1) {
                // This is -1 when no row matches, for example when `userId` is null or a refresh
                // already dropped the row; nothing is then removed.
                val index = mAdapter.data.indexOfFirst { item -> item.userId == userId }
                if (index >= 0) {
                    mAdapter.removeAt(index)
                    updateFooterView()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // The safe cast passes null to `initTitleBar` when the base binding is of another type.
        initTitleBar((viewBinding as? BaseActivityRefreshBinding)?.includeTitle, R.string.block_list)
        val recyclerView = getContentBinding().recyclerView
        mAdapter = BlockListAdapter(this)
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val userId = mAdapter.getItem(position).userId
            // The view model sends one unblock at a time, so the user of the request in flight is kept.
            if (unblockingUserId == null) unblockingUserId = userId
            viewModel.unBlockUser(userId, position)
        }
        recyclerView.adapter = mAdapter
        // Adds a plain gap of `space_7` between rows rather than a drawn line.
        val dividerDecoration = RecyclerViewDivider.linear()
            .asSpace()
            .dividerSize(recyclerView.resources.getDimensionPixelSize(R.dimen.space_7))
            .build()
        dividerDecoration.addTo(recyclerView)
        initFootView()
    }

    private fun initFootView() {
        footerView = TextView(this).apply {
            gravity = Gravity.CENTER
            textSize = 12f
            setTextColor(ContextCompat.getColor(context, R.color.color_a7a49d_787878))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = context.resources.getDimensionPixelSize(R.dimen.space_28)
                bottomMargin = context.resources.getDimensionPixelSize(R.dimen.space_20)
            }
        }
        // As an adapter footer, it stays below the last row.
        mAdapter.setFooterView(footerView)
    }

    override fun initData() {
        super.initData()
        autoRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        // Uses the loaded row count as the offset; with 18 rows loaded it asks for rows 18 to 26.
        viewModel.getBlockUserData(mAdapter.data.size, PAGE_SIZE, false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // Starts again from offset 0 with the same page size.
        viewModel.getBlockUserData(0, PAGE_SIZE)
    }

    /**
     * `footerView` is lateinit, so this must not run before `initFootView`.
     */
    private fun updateFooterView() {
        footerView.text = if (mAdapter.data.size > 0) {
            "— 黑名单共有${mAdapter.data.size}名用户 —"
        } else {
            "— 无黑名单用户 —"
        }
    }

    companion object {
        const val PAGE_SIZE = 9

        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras.
            context.startActivity(Intent(context, BlockListActivity::class.java))
        }
    }
}
