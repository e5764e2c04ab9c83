/*
 * Shows one short-video page inside a banner, with an inline preview player in each page. bindData
 * sets up the player for the page's first program, and onViewAttachedToWindow resyncs its sound
 * state whenever the page comes back on screen.
 */
package com.soltetia.cartoon.adapter.video

import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.video.ShortVideoItemBean
import com.soltetia.cartoon.common.manager.VideoPlayManager
import com.soltetia.cartoon.common.view.video.PreviewVideoPlayer
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class InnerAdapter : BaseBannerAdapter<ShortVideoItemBean>() {
    override fun bindData(
        holder: BaseViewHolder<ShortVideoItemBean>?,
        bean: ShortVideoItemBean?,
        position: Int,
        layoutIndex: Int,
    ) {
        // The holder may be null, so the player may be null; the builder still runs, and the final
        // call is skipped through the safe call.
        val videoPlayer = holder?.findViewById<PreviewVideoPlayer>(R.id.video_player)
        GSYVideoOptionBuilder()
            .setIsTouchWiget(false)
            .setUrl(bean?.firstProgram?.videoUrlInfos?.lastOrNull()?.videoUrl)
            .setCacheWithPlay(false)
            .setRotateViewAuto(false)
            .setLockLand(true)
            .setNeedShowWifiTip(false)
            .setPlayTag("ShortVideoHomeSubjectProvider")
            .setPlayPosition(position)
            .build(videoPlayer)
        // Runs after build, so the player gets the item and program it shows once the options are
        // already applied.
        videoPlayer?.setVideoAndProgram(bean, bean?.firstProgram)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.video_home_item_subject_banner
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<ShortVideoItemBean>) {
        super.onViewAttachedToWindow(holder)
        val videoPlayer = holder.findViewById<PreviewVideoPlayer>(R.id.video_player)
        // Re-applies the shared VideoPlayManager value on every attach, so a recycled page uses
        // the current value, not the one it had when bound.
        videoPlayer?.onSoundStateChanged(VideoPlayManager.instance.cacheWithPlay)
    }
}
