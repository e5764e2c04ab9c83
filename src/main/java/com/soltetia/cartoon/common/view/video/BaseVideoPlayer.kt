/*
 * Extends the GSY standard video player for short videos: it saves watch history, toggles a
 * bookmark, shares the sound setting, swaps the start and loading images, and warns when the
 * network turns to mobile data. setVideoAndProgram supplies the ids that history, bookmark and
 * size reporting read; without it those requests carry id 0. Player changes arrive through
 * resolveUIState and the surface and progress callbacks, where the latest time is kept for history
 * and the thumbnail is hidden once the surface is in use. The sound on/off choice lives in
 * VideoPlayManager's cacheWithPlay and is applied to GSYVideoManager on every prepare.
 */
package com.soltetia.cartoon.common.view.video

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.ImageView

import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.user.ResultBean
import com.soltetia.cartoon.bean.video.ShortVideoItemBean
import com.soltetia.cartoon.bean.video.ShortVideoProgramBean
import com.soltetia.cartoon.bean.video.ShortVideoSaveBookmarkReq
import com.soltetia.cartoon.bean.video.ShortVideoSaveHistoryReq
import com.soltetia.cartoon.common.ext.showToast
import com.soltetia.cartoon.common.ext.logD
import com.soltetia.cartoon.common.ext.logV
import com.soltetia.cartoon.common.image.clearImageFromView
import com.soltetia.cartoon.common.image.loadImageWithListeners
import com.soltetia.cartoon.common.manager.VideoPlayManager
import com.soltetia.cartoon.common.utils.showResultToast
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.HttpCallback
import com.soltetia.cartoon.module.sync.SyncTimeUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.utils.NetInfoModule
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

import java.util.concurrent.TimeUnit

import kotlin.math.abs

open class BaseVideoPlayer : StandardGSYVideoPlayer {
    /**
     * Either may be null. Every use falls back to id 0, except bookmark clicks, which do nothing
     * without a video.
     */
    protected var videoBean: ShortVideoItemBean? = null
    protected var programBean: ShortVideoProgramBean? = null

    // 是否保存播放历史
    open val needSaveHistory = true
    /**
     * Subclasses can override this to false to suppress the toast shown when the network switches
     * to mobile.
     */
    open val needMobileDataUsageAlert = true

    /**
     * Latest current time from setProgressAndTime, treated as milliseconds and converted to whole
     * seconds when history is saved.
     */
    private var playProgressDuration = 0L
    /**
     * The last history request actually sent, compared against to drop near-duplicate saves.
     */
    private var lastHistoryReq: ShortVideoSaveHistoryReq? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    open fun setVideoAndProgram(videoBean: ShortVideoItemBean?, programBean: ShortVideoProgramBean?) {
        this.videoBean = videoBean
        this.programBean = programBean
    }

    /**
     * Shows the thumbnail layout only while the player has no state yet (-1), is idle or has
     * errored; other states keep whatever visibility the superclass set.
     */
    protected override fun init(context: Context) {
        super.init(context)
        mThumbImageViewLayout?.run {
            if (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL
                || mCurrentState == CURRENT_STATE_ERROR
            ) {
                visibility = VISIBLE
            }
        }
    }

    // region : Interaction
    fun toggleSound() {
        // The new value is the negation of isSoundOn(); it is stored in cacheWithPlay and passed to setSoundOn().
        val isVoice = !GSYVideoManager.instance().isSoundOn()
        // onPrepared applies this cached value to the manager and startPrepare reports it, so the
        // choice carries over to the next video.
        VideoPlayManager.instance.cacheWithPlay = isVoice
        GSYVideoManager.instance().setSoundOn(isVoice)

        onSoundStateChanged(isVoice)
    }

    /**
     * Hooks for subclasses to update their own sound and bookmark UI; they do nothing here.
     */
    open fun onSoundStateChanged(isOn: Boolean) {}

    open fun onCollectStateChanged(isCollect: Boolean) {}

    fun onCollectClick(view: View) {
        if (videoBean == null) {
            return
        }
        // The selection flips before the request is sent, so the view shows the new state
        // immediately.
        view.isSelected = !view.isSelected

        // Selected sends update type 0 and deselected sends 1; onSuccess reads 0 as collected.
        saveBookmark(if (view.isSelected) 0 else 1)
    }

    private fun saveBookmark(updateType: Int) {
        val req = ShortVideoSaveBookmarkReq(videoBean?.videoId ?: 0, updateType, SyncTimeUtil.getSyncedNowMillis())
        "saveBookmark, req: $req".logD()

        MHRApiClient.saveShortVideoBookmarks(arrayListOf(req), object : HttpCallback<ResultBean?>() {
            override fun onSuccess(bean: ResultBean?) {
                if (bean?.isSucceed == true) {
                    videoBean ?: return
                    // XOR with 1 maps update type 0 to videoIsCollect 1 and type 1 to 0.
                    videoBean?.videoIsCollect = req.updateType xor 1

                    onCollectStateChanged(req.updateType == 0)

                    VideoPlayManager.instance.interactive = true
                }
                // The result toast is shown for any non-null response, whether it succeeded or
                // not.
                bean?.showResultToast(updateType)
            }
        })
    }
    // endregion

    // region : GS callback
    protected override fun onClickUiToggle(e: MotionEvent?) {
        super.onClickUiToggle(e)
        "onClickUiToggle, action: ${e?.action}".logD()
    }

    /**
     * resolveUIState also saves on auto-complete; the duplicate check in saveHistory drops the
     * second request when the ids and time match.
     */
    override fun onCompletion() {
        super.onCompletion()
        saveHistory()
    }

    override fun onPrepared() {
        super.onPrepared()

        // Applies the cached sound choice once the media is prepared, so each video starts with
        // the last chosen state.
        GSYVideoManager.instance().setSoundOn(VideoPlayManager.instance.cacheWithPlay)
    }

    override fun onSurfaceAvailable(surface: Surface) {
        super.onSurfaceAvailable(surface)

        // With a non-texture renderer, the surface becoming available hides the thumbnail;
        // otherwise hiding waits for onSurfaceUpdated.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            mThumbImageViewLayout?.let {
                if (it.visibility == VISIBLE) {
                    it.visibility = INVISIBLE
                }
            }
        }
    }

    override fun onSurfaceUpdated(surface: Surface) {
        super.onSurfaceUpdated(surface)

        // Hides the thumbnail on a surface update once the player has left the idle state.
        if (mCurrentState != CURRENT_STATE_NORMAL) {
            mThumbImageViewLayout?.let {
                if (it.visibility == VISIBLE) {
                    it.visibility = INVISIBLE
                }
            }
        }
    }
    // endregion

    // region : GS 覆盖实现
    override fun setViewShowState(view: View?, visibility: Int) {
        // Hide requests for the thumbnail layout are dropped here; it is hidden only by the
        // surface callbacks, which set its visibility directly.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }

    override fun startPrepare() {
        super.startPrepare()

        // Reports the cached sound state to subclasses as each preparation starts, before
        // onPrepared applies it to the manager.
        onSoundStateChanged(VideoPlayManager.instance.cacheWithPlay)
    }

    override fun updateStartImage() {
        super.updateStartImage()

        // Only an ImageView start button is updated: the pause icon while playing, the play icon
        // in every other state.
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> {
                    imageView.setImageResource(R.drawable.ic_video_pause)
                }

                CURRENT_STATE_ERROR -> {
                    imageView.setImageResource(R.drawable.ic_video_play)
                }

                else -> {
                    imageView.setImageResource(R.drawable.ic_video_play)
                }
            }
        }
    }


    override fun resolveUIState(state: Int) {
        super.resolveUIState(state)

        // Each listed state reports the current ids through setVideoSize; playing, pause and
        // auto-complete also save history.
        if (state == CURRENT_STATE_PREPAREING
            || state == CURRENT_STATE_PLAYING
            || state == CURRENT_STATE_ERROR
            || state == CURRENT_STATE_AUTO_COMPLETE
            || state == CURRENT_STATE_PAUSE
            || state == CURRENT_STATE_PLAYING_BUFFERING_START
        ) {
            VideoPlayManager.instance
                .setVideoSize(videoBean?.videoId ?: 0, programBean?.programId ?: 0)

            // 播放、暂停、播放结束时保存播放历史
            if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE
                || state == CURRENT_STATE_AUTO_COMPLETE
            ) {
                saveHistory()
            }
        }

        // 替换加载动图
        if (state == CURRENT_STATE_PREPAREING || state == CURRENT_STATE_PLAYING_BUFFERING_START) {
            // Preparing and buffering show the animated loading drawable. Other states clear it,
            // but only when the context is an Activity that is not destroyed.
            loadImageWithListeners(context, R.drawable.ic_video_loading, mLoadingProgressBar as? ImageView)
        } else {
            (context as? Activity)?.takeUnless { it.isDestroyed }?.let {
                (mLoadingProgressBar as? ImageView)?.let { iv ->
                    iv.clearImageFromView(iv.context)
                    // Resource 0 removes the drawable after the loader's image is cleared.
                    iv.setImageResource(0)
                }
            }
        }
    }

    override fun setProgressAndTime(
        progress: Long,
        secProgress: Long,
        currentTime: Long,
        totalTime: Long,
        forceChange: Boolean,
    ) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange)
        // Only the current time is kept; saveHistory reads it later.
        playProgressDuration = currentTime
    }
    // endregion

    // region : Save history
    private fun saveHistory() {
        // Subclasses that turn needSaveHistory off disable every history save.
        if (!needSaveHistory) return

        // Sends the video id, the program id (0 when missing), 0, the synced time and the progress
        // in whole seconds.
        val req = ShortVideoSaveHistoryReq(videoBean?.videoId ?: 0, programBean?.programId ?: 0, 0,
            SyncTimeUtil.getSyncedNowMillis(), TimeUnit.MILLISECONDS.toSeconds(playProgressDuration).toInt())
        "saveHistory, state: $currentState, req: $req".logD()

        // 判断是否有变化, 避免重复保存
        val lastReq = lastHistoryReq
        // Example: after a save of video 5, program 2 at 40 s, a request at 42 s is skipped, while
        // one at 43 s or for another program is sent.
        if (lastReq != null && lastReq.videoId == req.videoId && lastReq.programId == req.programId
            && abs(lastReq.playProgramDuration - req.playProgramDuration) <= 2
        ) {
            "saveHistory, no change, videoId: ${req.videoId}, programId: ${req.programId}, duration: ${req.playProgramDuration}".logV()
            return
        }
        // Recorded before the request is sent, whatever the request's result.
        lastHistoryReq = req

        // Sets interactive and silent on VideoPlayManager before each history request; the empty
        // callback ignores the response.
        VideoPlayManager.instance.interactive = true
        VideoPlayManager.instance.silent = true
        MHRApiClient.saveShortVideoHistory(
            arrayListOf(req),
            object : HttpCallback<ResultBean?>() {})
    }

    /**
     * Creates the network monitor only once. Its listener sets mNetChanged on a real change and
     * always stores the latest state. The initial state is read right after creation without
     * showing the toast.
     */
    protected override fun createNetWorkState() {
        if (mNetInfoModule == null) {
            mNetInfoModule = NetInfoModule(mContext.applicationContext) { netState ->
                if (mNetSate != netState) {
                    "******* change network state ******* $netState".logV()
                    mNetChanged = true

                    // 切换到移动网络时提示
                    if (needMobileDataUsageAlert && netState == "MOBILE") {
                        showToast(R.string.video_no_wifi)
                    }
                }
                mNetSate = netState
            }
            mNetSate = mNetInfoModule.currentConnectionType
        }
    }
    // endregion
}
