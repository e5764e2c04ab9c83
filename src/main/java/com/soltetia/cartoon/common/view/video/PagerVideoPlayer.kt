/*
 * Plays one short video in a pager, drawing its controls from a binding that initInflate fills and
 * init then wires to click and touch handlers. setVideoAndProgram loads the thumbnail and collect
 * state, and shows a notice for an inaccessible program. clickStartIcon sends programs that need
 * payment to login or to listener.onPayRequired instead of starting playback. The time row, action
 * row and bottom bar change visibility together through setOtherWidgetVisibility, which reports
 * each change to the listener. Seek-bar drags swap the time row for an enlarged drag readout.
 */
package com.soltetia.cartoon.common.view.video

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.LoginRegisterActivity
import com.soltetia.cartoon.bean.video.ShortVideoItemBean
import com.soltetia.cartoon.bean.video.ShortVideoProgramBean
import com.soltetia.cartoon.bean.video.needPay
import com.soltetia.cartoon.common.ext.isNotNullOrEmpty
import com.soltetia.cartoon.common.ext.logMessage
import com.soltetia.cartoon.common.image.loadImage
import com.soltetia.cartoon.databinding.ShortVideoPagerItemBinding
import com.soltetia.cartoon.databinding.ShortVideoProgramInaccessibleBinding
import com.soltetia.cartoon.fragments.video.ShortVideoProgramsFragment
import com.soltetia.cartoon.module.save.UserInfoController

class PagerVideoPlayer : BaseVideoPlayer {

    /**
     * Every callback goes through a nullable listener, so with none set, pay requests and
     * visibility reports are dropped and onAutoCompletion keeps the base behaviour.
     */
    interface PagerListener {

        fun onPayRequired(
            program: ShortVideoProgramBean?,
            programPosition: Int
        )

        fun onWidgetVisibilityChanged(visible: Boolean)

        fun shouldPlayNext(): Boolean
    }

    var listener: PagerListener? = null

    private lateinit var binding: ShortVideoPagerItemBinding

    private var thumbUrl: String? = null


    constructor(context: Context?) : super(context)


    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private fun loadThumb(url: String?) {
        thumbUrl = url
        loadImage(context, url, binding.thumbImage)
    }

    override fun onCollectStateChanged(isCollected: Boolean) {
        binding.ivCollect.isSelected = isCollected
        binding.ivCollect.setImageResource(
            if (isCollected) {
                R.drawable.ic_video_collected
            } else {
                R.drawable.ic_video_collect
            }
        )
        binding.tvCollect.setText(
            if (isCollected) {
                R.string.video_collected
            } else {
                R.string.video_collect
            }
        )
    }

    /**
     * A program that needs payment sends a user who must log in to LoginRegisterActivity, and
     * otherwise passes the program and playPosition to the listener; only programs that need no
     * payment reach super.clickStartIcon().
     */
    override fun clickStartIcon() {
        if (programBean.needPay()) {
            if (UserInfoController.needLogin()) {
                context.startActivity(Intent(context, LoginRegisterActivity::class.java))
            } else {
                listener?.onPayRequired(
                    programBean,
                    playPosition
                )
            }
        } else {
            super.clickStartIcon()
        }
    }

    override fun onSoundStateChanged(isSoundOpened: Boolean) {
        binding.ivMute.setImageResource(
            if (isSoundOpened) {
                R.drawable.ic_video_mute
            } else {
                R.drawable.ic_video_unmute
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
        // Only a videoIsCollect of exactly 1 counts as collected; a null bean or any other value
        // shows the uncollected icon and text.
        onCollectStateChanged(videoBean?.videoIsCollect == 1)
        // The notice appears when the status is anything but 1 and a description exists; e.g.
        // status 2 with description "X" shows "X", a newline and the fixed skip line, while status
        // 1 always hides it.
        val show = programBean?.programStatus != 1
                && programBean?.programStatusDesc.isNotNullOrEmpty

        if (show) {
            binding.vsError.apply {
                layoutResource = R.layout.short_video_program_inaccessible
                visibility = View.VISIBLE
                val errorBinding = ShortVideoProgramInaccessibleBinding.bind(binding.root)
                errorBinding.tvDesc.text = programBean?.programStatusDesc + "\n" + "将为你自动跳过"
            }
        } else {
            binding.vsError.visibility = View.GONE
        }
    }

    private fun onMuteClicked(v: View?) {
        toggleSound()
    }

    private fun onCollectClicked(v: View?) {
        onCollectClick(v!!)
    }

    /**
     * Gives haptic feedback when a touch goes down and returns false, so the event is not consumed
     * and the seek bar still handles the drag itself.
     */
    private fun onProgressTouched(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            v?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, 25)
        }
        return false
    }

    /**
     * The episode list opens only when the view's context is a FragmentActivity; otherwise the
     * click does nothing.
     */
    private fun onProgramsClicked(v: View) {
        (v.context as? FragmentActivity)?.let {
            ShortVideoProgramsFragment.showPrograms(
                it,
                videoBean?.videoId,
                videoBean?.videoIsOver,
                videoBean?.videoProgramCount
            )
        }
    }

    override fun hideAllWidget() {
        super.hideAllWidget()
        setOtherWidgetVisibility(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun init(context: Context) {
        super.init(context)
        binding.ivMute.setOnClickListener(::onMuteClicked)
        binding.ivCollect.setOnClickListener(::onCollectClicked)
        mProgressBar.setOnTouchListener(::onProgressTouched)
        binding.tvPrograms.setOnClickListener(::onProgramsClicked)
    }

    override fun initInflate(context: Context?) {
        binding = ShortVideoPagerItemBinding.inflate(
            LayoutInflater.from(
                context
            ), this, true
        )
    }

    /**
     * Only an explicit false from the listener sets state 5 instead of the base completion
     * handling; a true answer or a null listener keeps the base behaviour.
     */
    override fun onAutoCompletion() {
        if (listener?.shouldPlayNext() == false) {
            setStateAndUi(5)
        } else {
            super.onAutoCompletion()
        }
    }

    /**
     * After the base toggle, the extra rows follow the start button, shown when it is visible and
     * hidden otherwise; with no start button nothing changes.
     */
    override fun onClickUiToggle(e: MotionEvent?) {
        super.onClickUiToggle(e)
        mStartButton?.let {
            setOtherWidgetVisibility(it.visibility == View.VISIBLE)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        super.onProgressChanged(seekBar, progress, fromUser)
        // Copies the base current and total time labels into the drag readout as "current / total"
        // on every progress change.
        binding.tvProgressTime.text = "${mCurrentTimeTextView.text} / ${mTotalTimeTextView.text}"
    }

    /**
     * While dragging, the time row fades out, the readout and its background fade in, and the bar
     * grows to three times its height; onStopTrackingTouch reverses each of these.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        super.onStartTrackingTouch(seekBar)
        "onStartTrackingTouch".logMessage()
        binding.llTime.animate().alpha(0f).start()
        binding.tvProgressTime.animate().alpha(1f).start()
        binding.ivDragProgressBg.animate().alpha(1f).start()
        mProgressBar.animate().scaleY(3f).start()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        "onStopTrackingTouch".logMessage()
        // Ending a drag while in state 5 calls onVideoResume(false).
        if (mCurrentState == 5) {
            onVideoResume(false)
        }
        binding.llTime.animate().alpha(1f).start()
        binding.tvProgressTime.animate().alpha(0f).start()
        binding.ivDragProgressBg.animate().alpha(0f).start()
        mProgressBar.animate().scaleY(1f).start()
    }

    /**
     * The bottom bar also stays visible while mHadSeekTouch is set, so a seek touch keeps it shown
     * even when the other rows are hidden.
     */
    fun setOtherWidgetVisibility(visible: Boolean) {
        binding.llTime.visibility = if (visible) View.VISIBLE else View.GONE
        binding.llAction.visibility = if (visible) View.VISIBLE else View.GONE
        binding.layoutBottom.visibility =
            if (visible || mHadSeekTouch) View.VISIBLE else View.GONE
        listener?.onWidgetVisibilityChanged(visible)
    }
}
