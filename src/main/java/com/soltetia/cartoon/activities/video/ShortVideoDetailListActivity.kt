/*
 * Hosts a vertical ViewPager2 of short-video episode pages followed by recommendation pages. For
 * each page the user lands on, it decides whether to play, ask for login, open a payment dialog or
 * show a network error. Lists arrive from the view model's LiveData into the adapter. Page
 * selection then runs onVideoPageSelected, checkStatusBeforePlay and playTargetPosition, which
 * drive the shared GSYVideoManager player. The view model holds the state that must survive
 * between steps: the episode to play after login, the position being purchased and the pending
 * program. mAdapter is lateinit and set in initView, so observers and page callbacks depend on
 * initView having run first.
 */
package com.soltetia.cartoon.activities.video

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.LoginRegisterActivity
import com.soltetia.cartoon.adapter.video.ShortVideoPagerAdapter
import com.soltetia.cartoon.adapter.video.ShortVideoPagerViewHolder
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.bean.video.ShortVideoProgramBean
import com.soltetia.cartoon.bean.video.needPay
import com.soltetia.cartoon.common.ext.dataCount
import com.soltetia.cartoon.common.ext.marginLayoutParams
import com.soltetia.cartoon.common.ext.showToast
import com.soltetia.cartoon.common.manager.VideoPlayManager
import com.soltetia.cartoon.common.utils.SoftKeyboardUtil
import com.soltetia.cartoon.common.view.video.PagerVideoPlayer
import com.soltetia.cartoon.databinding.ActivityVideoDetailListBinding
import com.soltetia.cartoon.databinding.ShortVideoNetworkNotAvailiableBinding
import com.soltetia.cartoon.entity.video.ShortVideoPagerItemEntity
import com.soltetia.cartoon.fragments.video.ShortVideoPayFragment
import com.soltetia.cartoon.module.save.UserInfoController
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils
import com.soltetia.cartoon.viewmodel.ShortVideoDetailViewModel
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.branora.dm.applovin.getMainHandler

/**
 * 短剧视频播放页
 */
class ShortVideoDetailListActivity : BaseVMActivity() {

    override val viewBinding: ActivityVideoDetailListBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVideoDetailListBinding.inflate(layoutInflater)
    }

    /**
     * viewModels() scopes this to the activity, so the stored ids and pending purchase outlive
     * configuration changes and the trip to the login screen.
     */
    override val viewModel: ShortVideoDetailViewModel by viewModels()

    private lateinit var mAdapter: ShortVideoPagerAdapter

    /**
     * ViewPager2 keeps its pages in an internal RecyclerView as child 0. Casting it lets the code
     * look up page view holders by adapter position.
     */
    private val recyclerView by lazy {
        viewBinding.viewPager.getChildAt(0) as RecyclerView
    }

    /**
     * Kept as a single instance so removeCallbacks can cancel the delayed auto-advance when
     * another page is selected or the activity is destroyed.
     */
    private val playNextRunnable = Runnable {
        autoPlayNextProgram()
    }

    override fun isDarkFont(): Boolean {
        return false
    }

    override fun onReceiveEvent(event: Any?) {
        // Only a Boolean true payload reloads; any other event value is ignored. The reload lets
        // the list observer replay firstToPlayProgramId, saved before login.
        if (event == true) {
            // 登录成功后查询短剧数据
            viewModel.getProgramsData()
        }
    }

    override fun onRegisterEvent(): String {
        return "event_login_success"
    }

    /**
     * Moves one page forward with a smooth scroll if an item exists there. Returning false, as on
     * the last page, tells the player listener there is nothing to advance to.
     */
    private fun autoPlayNextProgram(): Boolean {
        val pos = viewBinding.viewPager.currentItem + 1
        val next = mAdapter.getItemOrNull(pos)
        if (next != null) {
            viewBinding.viewPager.setCurrentItem(pos, true)
            return true
        }
        return false
    }

    private fun checkStatusBeforePlay(item: ShortVideoPagerItemEntity, position: Int) {
        // 网络检测
        if (NetworkUtils.isAvailable(mActivity)) {
            // An episode is gated only when its status is 1 and needPay agrees. Any other status
            // goes straight to playTargetPosition, which then only schedules the auto-advance.
            if (item.programBean?.programStatus == 1 && needPay(item.programBean)) {
                // 该集需要付费
                if (UserInfoController.isNotLoggedIn()) {
                    // 未登录
                    viewModel.firstToPlayProgramId = item.programBean?.programId ?: 0
                    startActivity(Intent(this, LoginRegisterActivity::class.java))
                } else {
                    // 已登录，弹出付费弹窗
                    showPaymentDialog(item.programBean, position)
                }
            } else {
                // 已购买或者可观看
                playTargetPosition(item, position)
            }
        } else {
            showNetworkError {
                playTargetPosition(item, position)
            }
        }
    }

    // 设置当前播放视频和播放状态
    private fun onVideoPageSelected(position: Int) {
        // Cancels a pending auto-advance from the previous page, so a quick swipe is not followed
        // by an extra jump.
        getMainHandler().removeCallbacks(playNextRunnable)
        val item = mAdapter.getItem(position)
        // Type 0 is an episode page and type 1 a recommendation page. Other types change nothing
        // here beyond the cancelled auto-advance.
        if (item.itemViewType == 0) {
            // 视频内容
            viewBinding.ivBack.isVisible = true
            viewBinding.clTopView.isVisible = true
            viewBinding.tvTitle.text = viewModel.videoData?.videoName + " " + item.programBean?.programName
            checkStatusBeforePlay(item, position)
            // 是否收费（试看）
        } else if (item.itemViewType == 1) {
            // 猜你喜欢
            viewBinding.ivBack.isVisible = true
            viewBinding.clTopView.isVisible = false
            viewBinding.tvTitle.text = null
        }
    }

    // 播放目标位置的视频
    private fun playTargetPosition(item: ShortVideoPagerItemEntity, position: Int) {
        // If the selected page is the one the player already holds, playback resumes instead of
        // restarting. When that page's view holder is not attached, the global manager is resumed
        // directly.
        if (position == GSYVideoManager.instance().getPlayPosition()) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
            if (viewHolder != null) {
                (viewHolder as? ShortVideoPagerViewHolder)?.resumePlay()
            } else {
                GSYVideoManager.onResume()
            }
        } else {
            val bean = item.programBean
            // A page at a new position starts only when its status is 1. Otherwise the pager moves
            // on after 2000 ms, and the same check repeats on the next page.
            if (bean?.programStatus == 1) {
                // Releasing first stops the previous page's video, so only one plays at a time.
                GSYVideoManager.releaseAllVideos()
                playByPosition(position)
            } else {
                // 一段时间后，自动播放下一集
                getMainHandler().postDelayed(playNextRunnable, 2000L)
            }
        }
    }

    // 直接进行播放
    private fun playByPosition(position: Int) {
        // The 50 ms delay gives the pager time to lay out the page, so
        // findViewHolderForAdapterPosition can return its holder. If the holder is still missing,
        // nothing starts.
        viewBinding.viewPager.postDelayed({
            (recyclerView.findViewHolderForAdapterPosition(position) as? ShortVideoPagerViewHolder)?.startPlay()
        }, 50L)
    }

    // 滚动到目标位置并播放
    private fun scrollToTargetPositionAndPlay(position: Int) {
        // setCurrentItem to the current page does not fire onPageSelected, so the checks run here
        // directly. Otherwise the page-change callback runs them after the jump, which is made
        // without animation.
        if (position == viewBinding.viewPager.currentItem) {
            val program = mAdapter.getItemOrNull(position)
            if (program != null) {
                checkStatusBeforePlay(program, position)
            }
        } else {
            viewBinding.viewPager.setCurrentItem(position, false)
        }
    }


    private fun showNetworkError(function: () -> Unit) {
        // Each call replaces the retry listener. Retry hides the error view and runs the given
        // action only when the network is back; otherwise the error view stays.
        viewBinding.vsNetworkError.isVisible = true
        ShortVideoNetworkNotAvailiableBinding.bind(viewBinding.root).tvRetry.setOnClickListener {
            if (NetworkUtils.isAvailable(mActivity)) {
                viewBinding.vsNetworkError.isVisible = false
                function()
            }
        }
    }

    /**
     * 弹出付费弹窗
     */
    private fun showPaymentDialog(program: ShortVideoProgramBean?, position: Int) {
        // Stored before the dialog opens, so the purchasedProgramData observer knows which adapter
        // slot to replace and replay.
        viewModel.purchasePosition = position
        viewModel.pendingPurchaseProgram = program
        ShortVideoPayFragment.newInstance(
            this,
            viewModel.videoId,
            intArrayOf(program?.programId ?: 0),
            program?.programName
        )
    }

    private fun loadData() {
        // Clears any login-pending episode, so a fresh request starts from the ids in the intent.
        viewModel.firstToPlayProgramId = 0
        // Missing extras default to 0. onNewIntent calls setIntent before this, so a reused
        // activity reads the new ids.
        viewModel.videoId = intent?.getIntExtra("key_video_id", 0) ?: 0
        viewModel.programId = intent?.getIntExtra("key_program_id", 0) ?: 0
        viewModel.getProgramsData()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // While the player is full-screen, back only leaves full-screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun initData() {
        super.initData()
        loadData()
        // If sound is on without Wi-Fi, it is switched off once on entry and a toast explains why.
        if (VideoPlayManager.instance.soundOn && !NetworkUtils.isWifiConnected(this)) {
            VideoPlayManager.instance.soundOn = false
            showToast(R.string.video_no_wifi)
        }
    }

    override fun initListener() {
        // 返回
        viewBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        // 举报
        viewBinding.ivReport.setOnClickListener {
            val intent = Intent(mActivity, ShortVideoReportActivity::class.java).apply {
                putExtra("key_video_id", viewModel.videoId)
                putExtra("key_video_img", viewModel.videoData?.videoImg)
                putExtra("key_video_name", viewModel.videoData?.videoName)
            }
            mActivity.startActivity(intent)
        }
    }

    override fun initObserver() {
        // Each new list replaces the adapter content. The post-login episode is then requested and
        // cleared, so it is replayed only once.
        viewModel.listData.observe(this) { list ->
            mAdapter.setDetailData(viewModel.videoData)
            mAdapter.setList(list)
            viewModel.playProgramById(viewModel.firstToPlayProgramId)
            viewModel.firstToPlayProgramId = 0
        }
        viewModel.selectProgramPosition.observe(this) {
            scrollToTargetPositionAndPlay(it)
        }
        // Recommendations are appended after the episodes; a null result adds nothing.
        viewModel.recommendData.observe(this){
            if (it != null) {
                mAdapter.addData(it)
            }
        }
        viewModel.purchasedProgramData.observe(this) { item ->
            if (item == null) {
                return@observe
            }
            // The bought item replaces its slot in place, then is replayed from there; a null
            // value leaves the pages unchanged.
            val position: Int = viewModel.purchasePosition
            mAdapter.setData(position, item)
            scrollToTargetPositionAndPlay(position)
        }
        viewModel.showTitleLayoutFlag.observe(this) {
            viewBinding.ivBack.isVisible = it
            viewBinding.clTopView.isVisible = it
        }
    }

    override fun initView() {
        viewBinding.ivBack.marginLayoutParams()?.let {
            it.topMargin = ScreenUtils.getStatusBarHeight(this)
        }
        SoftKeyboardUtil.hideSoftKeyboard(this)
        viewBinding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        mAdapter = ShortVideoPagerAdapter(mActivity)
        viewBinding.viewPager.adapter = mAdapter
        mAdapter.setPagerListener(object : PagerVideoPlayer.PagerListener{
            override fun onPayRequired(
                program: ShortVideoProgramBean?,
                position: Int
            ) {
                showPaymentDialog(program, position)
            }

            override fun shouldPlayNext(): Boolean {
               return autoPlayNextProgram()
            }

            override fun onWidgetVisibilityChanged(visible: Boolean) {
                viewBinding.ivBack.isVisible = visible
                viewBinding.clTopView.isVisible = visible
            }
        })
        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onVideoPageSelected(position)

                // With 20 items, selecting position 17, 18 or 19 each requests more
                // recommendations.
                if (position >= mAdapter.dataCount() - 3) {
                    // 若滚动到猜你喜欢最后第三个item则继续加载
                    viewModel.loadPlayOverRecommend()
                }
            }
        })

        // When offline at start, retry clears the pending episode and reloads the whole list.
        if (!NetworkUtils.isAvailable(mActivity)) {
            showNetworkError {
                viewModel.firstToPlayProgramId = 0
                viewModel.getProgramsData()
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Pauses the shared player while the activity is hidden; onResume resumes it.
        GSYVideoManager.onPause()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        loadData()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending auto-advance so it cannot fire after destruction, then releases the
        // players.
        getMainHandler().removeCallbacks(playNextRunnable)
        GSYVideoManager.releaseAllVideos()
    }

    companion object {

        /**
         * Entry used by lists and players; a null context (a detached fragment) starts nothing.
         */
        @JvmStatic
        fun startDetailActivity(context: Context?, videoId: Int?, programId: Int? = null) {
            if (context != null) {
                start(context, videoId, programId)
            }
        }

        @JvmStatic
        fun start(context: Context, videoId: Int?, programId: Int? = null) {
            // A null videoId starts nothing. The program extra is omitted when null, so loadData
            // reads 0.
            if (videoId != null) {
                val intent = Intent(context, ShortVideoDetailListActivity::class.java)
                intent.putExtra("key_video_id", videoId)
                if (programId != null) {
                    intent.putExtra("key_program_id", programId)
                }
                context.startActivity(intent)
            }
        }
    }
}
