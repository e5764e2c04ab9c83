/*
 * Builds and binds the full-screen video page. onCreateViewHolder inflates the binding into a
 * ShortVideoPagerViewHolder, and convert configures the GSY player for the item's episode. Attach
 * syncs the sound and collect state, and detach may call clickStartIcon on the player. detailBean
 * and pagerListener are set from ShortVideoPagerAdapter and take effect on the next bind or
 * attach.
 */
package com.soltetia.cartoon.adapter.video

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.bean.video.ShortVideoItemBean
import com.soltetia.cartoon.bean.video.ShortVideoProgramBean
import com.soltetia.cartoon.common.ext.logDebug
import com.soltetia.cartoon.common.ext.logInfo
import com.soltetia.cartoon.common.manager.VideoPlayManager
import com.soltetia.cartoon.common.view.video.PagerVideoPlayer
import com.soltetia.cartoon.databinding.ShortVideoDetailListBinding
import com.soltetia.cartoon.entity.video.ShortVideoPagerItemEntity
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import java.util.concurrent.TimeUnit

class ShortVideoPagerProvider(
    private val activity: Activity,
) : BaseItemProvider<ShortVideoPagerItemEntity>() {
    override val itemViewType = ShortVideoPagerAdapter.TYPE_VIDEO
    /**
     * No layout id is needed, because onCreateViewHolder inflates ShortVideoDetailListBinding
     * directly.
     */
    override val layoutId = 0

    var detailBean: ShortVideoItemBean? = null
    var pagerListener: PagerVideoPlayer.PagerListener? = null

    /**
     * One builder is shared by every item. Each convert sets all the options it uses again before
     * build, which overwrites the previous item's values.
     */
    private val optionBuilder: GSYVideoOptionBuilder = GSYVideoOptionBuilder()

    override fun convert(helper: BaseViewHolder, item: ShortVideoPagerItemEntity) {
        // Holders of this type come from onCreateViewHolder below, so they are
        // ShortVideoPagerViewHolder.
        val holder = helper as ShortVideoPagerViewHolder
        //子条目中填充数据
        val binding = holder.binding
        val positionInAdapter = holder.bindingAdapterPosition
        val bean: ShortVideoProgramBean? = item.programBean
        // The last entry of videoUrlInfos is played; a null bean or an empty list gives a null
        // URL.
        val videoUrl = bean?.videoUrlInfos?.lastOrNull()?.videoUrl
        val playDuration = bean?.playProgramDuration ?: 0//累计播放时长
        // Saved progress is in seconds and the seek needs milliseconds, so 90 becomes 90000.
        val initTime = TimeUnit.SECONDS.toMillis(playDuration.toLong())
        //播放器属性设置
        optionBuilder
            .setIsTouchWiget(false)
            .setUrl(videoUrl)
            .setCacheWithPlay(false)//关闭边播边缓存
            .setRotateViewAuto(false)
            .setSeekOnStart(initTime)//拖动到指定位置
            .setLockLand(true)
            .setPlayTag(PLAY_TAG)
            .setNeedShowWifiTip(false)
            .setShowFullAnimation(true)
            .setNeedLockFull(true)
            .setShowDragProgressTextOnSeekBar(true)
            .setDismissControlTime(3000)
            .setPlayPosition(positionInAdapter)
            .build(binding.videoPlayer)
        //子条目回调和点击事件
        binding.videoPlayer.listener = this@ShortVideoPagerProvider.pagerListener
        //控件赋值
        binding.videoPlayer.setVideoAndProgram(this@ShortVideoPagerProvider.detailBean, bean)
    }

    //自定义ViewHolder的实现
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Passing false for attachToParent leaves adding the view to the RecyclerView.
        val binding: ShortVideoDetailListBinding =
            ShortVideoDetailListBinding.inflate(LayoutInflater.from(activity), parent, false)
        return ShortVideoPagerViewHolder(binding)
    }

    /**
     * 当View添加到Window上时，会执行此方法
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        "onViewAttachedToWindow".logInfo()
        (holder as? ShortVideoPagerViewHolder)?.binding?.videoPlayer?.apply {
            // Each attach refreshes the sound state from VideoPlayManager.cacheWithPlay and marks
            // the video collected when videoIsCollect is 1. Changes made while the page was off
            // screen therefore show up.
            onSoundStateChanged(VideoPlayManager.instance.cacheWithPlay)
            onCollectStateChanged(detailBean?.videoIsCollect == 1)
            setOtherWidgetVisibility(true)
        }
    }

    /**
     * 当View从Window中移除时，会执行此方法
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        "onViewDetachedFromWindow".logDebug()
        (holder as? ShortVideoPagerViewHolder)?.binding?.videoPlayer?.apply {
            // clickStartIcon is called only when currentState is 1, 2 or 3; any other state leaves
            // the player untouched.
            if (currentState == 1
                || currentState == 2
                || currentState == 3
            ) {
                clickStartIcon()
            }
        }
    }

    companion object {
        /**
         * Passed to setPlayTag for every player this provider builds.
         */
        public const val PLAY_TAG = "ShortVideoPagerViewHolder"
    }

}
