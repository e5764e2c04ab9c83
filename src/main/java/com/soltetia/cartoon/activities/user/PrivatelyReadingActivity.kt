/*
 * Shows a paged list of mangas set for private reading, built on a refresh and load-more base
 * activity. initView sets up the title-bar settings button, the adapter with its click handlers,
 * and the header, footer and empty views; initData then starts an automatic refresh. Refresh and
 * load-more ask the view model for pages of PAGE_SIZE items, and observers of listData and flag
 * push results into the adapter and rewrite the footer count. The settings button stays
 * unclickable until the first list result arrives.
 */
package com.soltetia.cartoon.activities.user

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.DetailActivity
import com.soltetia.cartoon.adapter.user.PrivatelyReadingAdapter
import com.soltetia.cartoon.base.BaseRefreshActivity
import com.soltetia.cartoon.common.dialog.MangaShieldDialog
import com.soltetia.cartoon.common.dialog.PrivatelyReadingSettingDialog
import com.soltetia.cartoon.common.ext.getColorValue
import com.soltetia.cartoon.common.ext.getDimenSize
import com.soltetia.cartoon.common.ext.getStringRes
import com.soltetia.cartoon.common.read.ReadConfig
import com.soltetia.cartoon.databinding.BaseActivityRefreshBinding
import com.soltetia.cartoon.databinding.LayoutRefreshContentBinding
import com.soltetia.cartoon.viewmodel.PrivatelyReadingViewModel
import com.safedk.android.utils.Logger
import com.scwang.smart.refresh.layout.api.RefreshLayout

class PrivatelyReadingActivity : BaseRefreshActivity() {
    companion object {
        /**
         * Used as the request size for both refresh and load-more; load-more passes the current
         * item count as its offset, so after 9 loaded items the next request starts at 9.
         */
        const val PAGE_SIZE = 9

        @JvmStatic
        fun start(context: Context) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            context.startActivity(Intent(context, PrivatelyReadingActivity::class.java))
        }
    }

    /**
     * Kept so the listData observer can re-enable clicks later; stays null if the title binding
     * has no right icon.
     */
    private var ivRight: ImageView? = null
    /**
     * One instance is reused so that tapping the icon while the dialog is added dismisses it
     * instead of stacking a second one.
     */
    private var settingDialog: PrivatelyReadingSettingDialog? = null
    override val viewModel by viewModels<PrivatelyReadingViewModel>()
    override fun getContentBinding() = contentBindingLazy
    /**
     * Inflated once on first access; unsynchronized lazy is used since it is only read from
     * activity setup code here.
     */
    private val contentBindingLazy by lazy(LazyThreadSafetyMode.NONE) {
        LayoutRefreshContentBinding.inflate(layoutInflater)
    }
    /**
     * Assigned in initView, so the header, footer and empty-view setup and the observers must not
     * touch it before initView runs.
     */
    private lateinit var mAdapter: PrivatelyReadingAdapter
    private lateinit var footerView: TextView

    private fun initEmptyView() {
        val emptyView = TextView(this).apply {
            text = getStringRes(R.string.empty_privately_reading)
            gravity = Gravity.CENTER
            textSize = 12f
            setTextColor(ContextCompat.getColor(this@PrivatelyReadingActivity, R.color.color_b3b3b3_a7a49d))
            val drawable = ContextCompat.getDrawable(this@PrivatelyReadingActivity, R.drawable.icon_empty_privately_reading)
            setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            compoundDrawablePadding = getDimenSize(R.dimen.space_16)
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
        }
        // Full-size frame so the message and its icon sit centred in the list area when the
        // adapter has no items.
        val rootView = FrameLayout(this).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(emptyView)
        }
        mAdapter.setEmptyView(rootView)
    }

    private fun initFooterView() {
        footerView = TextView(this).apply {
            gravity = Gravity.CENTER
            textSize = 12f
            setTextColor(ContextCompat.getColor(this@PrivatelyReadingActivity, R.color.color_b3b3b3_a7a49d))
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = resources.getDimensionPixelSize(R.dimen.space_32)
                bottomMargin = resources.getDimensionPixelSize(R.dimen.space_20)
            }
        }
        mAdapter.setFooterView(footerView)
    }


    private fun initHeaderView() {
        val headerView = View(this).apply {
            setBackgroundColor(ContextCompat.getColor(this@PrivatelyReadingActivity, R.color.color_f4f4f4_3d3d3d))
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDimenSize(R.dimen.space_8))
        }
        mAdapter.setHeaderView(headerView)
    }

    /**
     * Called after every list change; with 3 items the footer shows a count of 3, and with 0 it
     * shows the no-items message.
     */
    private fun updateFooterView() {
        footerView.text = if (mAdapter.data.size > 0) {
            "共有${mAdapter.data.size}本私密阅读漫画"
        } else
            "无私密阅读漫画"
    }

    override fun initData() {
        super.initData()
        // Starts the first load as soon as data setup runs, so the list fills without a manual
        // pull.
        autoRefresh()
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.listData.observe(this) {
            // Re-enabled on every emission, including failed ones, which leave the list and footer
            // unchanged.
            ivRight?.isClickable = true
            if (it.success) {
                // When hasMore is true the result replaces the adapter contents and load-more
                // follows hasData; otherwise the items are appended to what is already shown.
                if (it.hasMore) {
                    mAdapter.setList(it.list)
                    setEnableLoadMore(it.hasData())
                } else
                    it.list?.let { it1 ->
                        mAdapter.addData(it1)
                    }
                updateFooterView()
            }
        }
        viewModel.flag.observe(this) {
            // Only a first value of 1 removes the row at the position in second; any other value
            // leaves the list as it is.
            if (it.first == 1) {
                mAdapter.removeAt(it.second)
                updateFooterView()
            }
        }
    }

    override fun initView() {
        super.initView()
        val titleBinding = (this.viewBinding as? BaseActivityRefreshBinding)?.includeTitle
        initTitleBar(titleBinding, R.string.privately_read)
        getContentBinding().root.setBackgroundColor(R.color.color_ffffff_2c2c2c.getColorValue(this))
        titleBinding?.ivRight?.apply {
            setImageResource(R.drawable.icon_privately_setting)
            setOnClickListener {
                if (settingDialog == null)
                    settingDialog = PrivatelyReadingSettingDialog()
                if (settingDialog?.isAdded == true) {
                    settingDialog?.dismiss()
                } else settingDialog?.show(supportFragmentManager)
            }
            ivRight = this
            // Stays disabled until the first listData result re-enables it.
            isClickable = false
        }
        getContentBinding().recyclerView.apply {
            mAdapter = PrivatelyReadingAdapter(this@PrivatelyReadingActivity)
            // The position is passed along so the flag observer can remove that exact row once the
            // view model reports back.
            mAdapter.setOnItemChildClickListener { _, _, position ->
                viewModel.closePrivateReading(
                    mAdapter.getItem(position).mangaId, position
                )
            }
            mAdapter.setOnItemClickListener { _, _, position ->
                val item = mAdapter.getItem(position)
                // Section types 2 and 3 open the shield dialog for the manga instead of the detail
                // page; type 1 or 4 goes straight to the detail page.
                if (item.mangaSectionType > 1 && item.mangaSectionType < 4) {
                    MangaShieldDialog(this@PrivatelyReadingActivity).apply {
                        setMangaId(item.mangaId.toString())
                        retry()
                    }
                } else {
                    DetailActivity.intoActivity(this@PrivatelyReadingActivity, item.mangaId)
                }
            }
            adapter = mAdapter
        }
        // These three calls need mAdapter, so they must stay after the recycler view block that
        // creates it.
        initHeaderView()
        initFooterView()
        initEmptyView()
        // Show the settings dialog on the first visit only
        if (ReadConfig.getFirstGoPrivatelyReadingPage()) {
            PrivatelyReadingSettingDialog().show(supportFragmentManager)
            // Cleared right after showing, so later visits skip the dialog.
            ReadConfig.setFirstGoPrivatelyReadingPage(false)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        // The offset equals the number of items already in the adapter, so pages follow on without
        // gaps as long as no rows were removed in between.
        viewModel.getListData(mAdapter.data.size, PAGE_SIZE, false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // Restarts from offset 0, leaving the third argument at its default, unlike load-more
        // which passes false.
        viewModel.getListData(0, PAGE_SIZE)
    }
}
