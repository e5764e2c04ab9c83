/*
 * Shows a pull-to-refresh grid of short videos whose data, refresh flag and scroll state live in a
 * view model shared with the host activity. The fragment feeds scroll offset and idle state into
 * that view model, then reacts to its outputs. A recent-play entrance is added at the bottom of
 * the root on the first recent-play result. It hides while the list scrolls and slides back
 * shortly after scrolling stops.
 */
package com.soltetia.cartoon.fragments.video

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltetia.cartoon.activities.video.ShortVideoDetailListActivity
import com.soltetia.cartoon.adapter.video.ShortVideoHomeAllAdapter
import com.soltetia.cartoon.base.BaseVmFragment
import com.soltetia.cartoon.common.ext.dpToPx
import com.soltetia.cartoon.common.ext.dpToPxF
import com.soltetia.cartoon.common.ext.log
import com.soltetia.cartoon.common.image.loadImage
import com.soltetia.cartoon.common.manager.VideoPlayManager
import com.soltetia.cartoon.common.utils.openShortVideo
import com.soltetia.cartoon.common.utils.setRoundCorners
import com.soltetia.cartoon.databinding.FragmentShortVideoAllBinding
import com.soltetia.cartoon.databinding.ShortVideoHistoryEntranceBinding
import com.soltetia.cartoon.entity.video.ShortVideoHomeItemEntity
import com.soltetia.cartoon.viewmodel.ShortVideoHomeViewModel
import com.branora.dm.applovin.getMainHandler
import kotlinx.coroutines.launch

class ShortVideoHomeAllFragment : BaseVmFragment<FragmentShortVideoAllBinding>() {
    override val viewModel: ShortVideoHomeViewModel by activityViewModels()

    /**
     * Null when the base view binding is absent or of another type, so callers below chain with ?.
     * and silently skip.
     */
    private val pageBinding: FragmentShortVideoAllBinding?
        get() = viewBinding as? FragmentShortVideoAllBinding

    /**
     * Throws ClassCastException if the recycler's layout manager is not a GridLayoutManager.
     */
    fun getRecyclerLayoutManager(): GridLayoutManager = binding.recyclerView.layoutManager as GridLayoutManager

    override fun createViewBinding(): FragmentShortVideoAllBinding {
        // Calls the generated static inflate(LayoutInflater) through reflection; the null receiver
        // works only because that method is static.
        return FragmentShortVideoAllBinding::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as FragmentShortVideoAllBinding
    }

    override fun initView(view: View?) {
        binding.recyclerView.apply {
            mAdapter = ShortVideoHomeAllAdapter(this@ShortVideoHomeAllFragment)
            adapter = mAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Running vertical offset: scrolling 120 px down and then 40 px up leaves 80.
                    totalDy += dy
                    viewModel.updateScrollData(totalDy)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    viewModel.scrollIdle.value = newState == RecyclerView.SCROLL_STATE_IDLE
                }
            })
        }
    }

    override fun initListeners() {
        pageBinding?.swipeRefreshLayout?.run {
            // The colours are cycled by the refresh spinner.
            setColorSchemeColors(0xff0099cc.toInt(), 0xffff4444.toInt(), 0xff669900.toInt(), 0xffaa66cc.toInt(), 0xffff8800.toInt())
            setProgressViewOffset(false, 40.dpToPx(), 75.dpToPx())
            setOnRefreshListener {
                viewModel.loadAllVideoData()
            }
        }

        mAdapter?.run {
            // Clicks on an item that is not a ShortVideoHomeItemEntity, or whose itemBean is null,
            // do nothing.
            setOnItemClickListener { _, _, position ->
                "position: $position".log()
                (mAdapter?.getItem(position) as? ShortVideoHomeItemEntity)?.itemBean?.apply {
                    // A missing firstProgram passes a null programId.
                    ShortVideoDetailListActivity.startDetailActivity(activity, videoId, firstProgram?.programId)
                }
            }
            // Span size depends on the item view type
            setGridSpanSizeLookup { _, viewType, _ ->
                when (viewType) {
                    // Relative widths follow from the numbers: three type-4 items, or two type-7
                    // items, take the same spans as one item of any other type.
                    4 -> 2
                    7 -> 3
                    else -> 6
                }
            }
        }

        viewModel.allVideoData.observe(viewLifecycleOwner) {
            mAdapter?.setList(it)
        }

        viewModel.refreshingState.observe(viewLifecycleOwner) { b ->
            pageBinding?.swipeRefreshLayout?.isRefreshing = b
        }

        viewModel.recentPlayVideoData.observe(viewLifecycleOwner) { data ->
            if (playHistoryBinding == null) {
                // Inflated only once per view; the same binding is reused for every later
                // recent-play update.
                playHistoryBinding = ShortVideoHistoryEntranceBinding.inflate(layoutInflater)
                val params = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Pins the entrance to the bottom edge, so a positive translationY pushes it
                    // down past that edge.
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
                pageBinding?.root?.addView(playHistoryBinding?.root, params)
            }
            playHistoryBinding?.apply {
                tvVideoName.text = data.videoName
                tvProgramName.text = data.playProgram?.programName
                loadImage(activity, data.videoImg, ivImage, 4)
                blurView.setRoundCorners(8)
                root.setOnClickListener {
                    activity?.apply { openShortVideo(this, data) }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.scrollIdle.collect {
                // Cancels any pending slide-back first, so a restore queued at the last idle
                // cannot fire after scrolling resumes.
                getMainHandler().removeCallbacks(translateRunnable)
                if (it) {
                    getMainHandler().postDelayed(translateRunnable, 600)
                } else {
                    playHistoryBinding?.root?.animate()?.translationY(90f.dpToPxF())
                }
            }
        }
    }

    /**
     * A non-refresh load re-sends the stored offset so the shared view model matches this list's
     * position.
     */
    override fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            viewModel.setRefreshingState(true)
            viewModel.loadAllVideoData()
        } else {
            viewModel.updateScrollData(totalDy)
        }

        // Recent play is reloaded on refresh or when the player's silent flag is set; the flag is
        // cleared first, so it triggers only one reload.
        if (isRefresh || VideoPlayManager.instance.silent) {
            VideoPlayManager.instance.silent = false
            viewModel.loadRecentPlayVideoData()
        }
    }

    override fun init() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the entrance binding so the next view inflates a fresh one and attaches it to the
        // new root.
        playHistoryBinding = null
    }

    /**
     * Slides the entrance back to its resting position; posted 600 ms after scrolling goes idle.
     */
    private val translateRunnable: Runnable = Runnable {
        playHistoryBinding?.root?.animate()?.translationY(0f)
    }

    /**
     * Sum of all dy values seen by the scroll listener.
     */
    private var totalDy = 0
    private var playHistoryBinding: ShortVideoHistoryEntranceBinding? = null
    /**
     * Created in initView; initListeners does nothing with it until then.
     */
    var mAdapter: ShortVideoHomeAllAdapter? = null
        private set
}
