/*
 * Hosts a screen of tabbed short-video pages in a ViewPager2 and ties the shared GSYVideoManager
 * player to the activity lifecycle. The view model's tab list refills the page adapter and rebinds
 * the tab strip to the pager, while its scroll distance cross-fades two title backgrounds.
 * mAdapter is lateinit, so it must be assigned in initView before any tab data reaches the
 * observer.
 */
package com.soltetia.cartoon.activities.video

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.soltetia.cartoon.adapter.video.ShortVideoHomeFragmentAdapter
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.ext.dp2px
import com.soltetia.cartoon.common.ext.marginLayoutParams
import com.soltetia.cartoon.common.ext.notifyAllChanged
import com.soltetia.cartoon.databinding.ActivityShortVideoHomeBinding
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils
import com.soltetia.cartoon.viewmodel.ShortVideoHomeViewModel
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlin.LazyThreadSafetyMode

/**
 * 短视频首页
 */
class ShortVideoHomeActivity : BaseVMActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ShortVideoHomeActivity::class.java))
        }
    }

    override val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityShortVideoHomeBinding.inflate(layoutInflater)
    }
    override val viewModel: ShortVideoHomeViewModel by viewModels()

    lateinit var mAdapter: ShortVideoHomeFragmentAdapter

    override fun isDarkFont(): Boolean {
        return false
    }
    /**
     * Scroll distance in pixels at which the collapsed title background becomes fully opaque.
     */
    private val scrollBase = dp2px(350)
    override fun initData() {
        viewModel.loadTabsData()
    }

    override fun initListener() {
        viewBinding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initObserver() {
        viewModel.tabsData.observe(this) {
            // Null names become empty titles, so the title array stays the same length as the page
            // list.
            val tabs = it.map { bean -> bean.name ?: "" }

            mAdapter.list = it
            mAdapter.notifyAllChanged()

            viewBinding.tabLayout.setViewPager(
                viewBinding.viewPager,
                tabs.toTypedArray()
            )
        }

        // Fade the collapsed title background in as the content scrolls
        viewModel.scrollDistance.observe(this) {
            // With a distance of half of scrollBase, alpha is 0.5 for the collapsed background and
            // 0.5 for the expanded one; at or past scrollBase it clamps to 1 and 0.
            val distance = it.toFloat() / scrollBase
            val alpha = distance.coerceAtMost(1f)
            viewBinding.viewTitleCollapseBg.alpha = alpha
            viewBinding.viewTitleExpandBg.alpha = 1 - alpha
        }
    }

    override fun initView() {
        // Sizes the top spacer to the status bar height so the content sits below it.
        viewBinding.spaceTop.marginLayoutParams()?.height = ScreenUtils.getStatusBarHeight(this)

        val viewPager = viewBinding.viewPager
        mAdapter = ShortVideoHomeFragmentAdapter(mActivity)
        viewPager.adapter = mAdapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Playback continues only on page 0; selecting any other page pauses the shared
                // player.
                if (position != 0) {
                    GSYVideoManager.onPause()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume(false)
    }
}
