/*
 * Shows a preview player that inflates its own cover layout into binding and reflects collect and
 * sound state with its own icons. setVideoAndProgram clears the inaccessible-program notice on
 * each call before deciding whether to show it again. Every UI toggle opens
 * ShortVideoDetailListActivity for the current video and program. The two overridden flags read
 * private backing fields that start false.
 */
package com.soltetia.cartoon.common.view.video

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.video.ShortVideoDetailListActivity
import com.soltetia.cartoon.bean.video.ShortVideoItemBean
import com.soltetia.cartoon.bean.video.ShortVideoProgramBean
import com.soltetia.cartoon.common.ext.isNotNullOrEmpty
import com.soltetia.cartoon.common.image.loadImage
import com.soltetia.cartoon.databinding.ShortVideoCoverPlayerBinding
import com.soltetia.cartoon.databinding.ShortVideoProgramInaccessibleBinding

class PreviewVideoPlayer : BaseVideoPlayer {

    private lateinit var binding: ShortVideoCoverPlayerBinding
    /**
     * Backing values for the overridden needSaveHistory and needMobileDataUsageAlert; both start
     * false and the overrides only read them.
     */
    private var needSaveHistory2 = false
    private var needMobileDataUsageAlert2 = false

    override val needSaveHistory: Boolean
        get() = needSaveHistory2

    override val needMobileDataUsageAlert: Boolean
        get() = needMobileDataUsageAlert2

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private fun loadThumb(url: String?) {
        loadImage(context, url, binding.thumbImage, 4)
    }

    override fun onCollectStateChanged(isCollected: Boolean) {
        binding.ivCollect.isSelected = isCollected
        binding.ivCollect.setImageResource(
            if (isCollected) {
                R.drawable.ic_short_video_collectted
            } else {
                R.drawable.ic_short_video_collect
            }
        )
    }

    override fun onSoundStateChanged(isSoundOpened: Boolean) {
        binding.ivMute.setImageResource(
            if (isSoundOpened) {
                R.drawable.ic_short_video_mute
            } else {
                R.drawable.ic_short_video_unmute
            }
        )
    }

    override fun setVideoAndProgram(
        videoBean: ShortVideoItemBean?,
        programBean: ShortVideoProgramBean?
    ) {
        super.setVideoAndProgram(
            videoBean,
            programBean
        )
        loadThumb(videoBean?.videoImg)
        onCollectStateChanged(videoBean?.videoIsCollect == 1)

        // Hiding first removes any notice left over from a previously bound program before the new
        // status is checked.
        binding.vsError.visibility = View.GONE
        // Status 1 returns before the notice logic, so the inaccessible view stays hidden.
        if (programBean?.programStatus == 1) {
            return
        }

        // Unlike the pager player, the notice shows only the description with no appended skip
        // line; e.g. status 2 with description "X" shows just "X".
        if (programBean?.programStatusDesc.isNotNullOrEmpty) {
            binding.vsError.apply {
                layoutResource = R.layout.short_video_program_inaccessible
                visibility = View.VISIBLE
                val errorBinding = ShortVideoProgramInaccessibleBinding.bind(binding.root)
                errorBinding.tvDesc.text = programBean?.programStatusDesc
            }
        }
    }

    private fun onMuteClicked(v: View?) {
        toggleSound()
    }

    /**
     * The click listener supplies the clicked view, which is handed to the base collect handling.
     */
    private fun onCollectClicked(v: View?) {
        onCollectClick(v!!)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun init(context: Context) {
        super.init(context)
        binding.ivMute.setOnClickListener(::onMuteClicked)
        binding.ivCollect.setOnClickListener(::onCollectClicked)
    }

    override fun initInflate(context: Context?) {
        binding = ShortVideoCoverPlayerBinding.inflate(
            LayoutInflater.from(
                context
            ), this, true
        )
    }

    /**
     * After the base handling, every UI toggle launches the detail list for this video and
     * program; a null bean passes a null id.
     */
    override fun onClickUiToggle(e: MotionEvent?) {
        super.onClickUiToggle(e)
        ShortVideoDetailListActivity.startDetailActivity(
            context,
            videoBean?.videoId,
            programBean?.programId
        )
    }
}
