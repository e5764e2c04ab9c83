/*
 * Holder that keeps the page's view binding, so the provider and adapter can reach its video
 * player for binding, recycling, and starting or resuming playback.
 */
package com.soltetia.cartoon.adapter.video

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.databinding.ShortVideoDetailListBinding
import com.shuyu.gsyvideoplayer.GSYVideoManager

class ShortVideoPagerViewHolder(
    val binding: ShortVideoDetailListBinding,
) : BaseViewHolder(binding.root) {
    fun onViewRecycled() {
        binding.videoPlayer.listener = null//取消监听
    }

    fun resumePlay() {
        // State 5 resumes this same player through clickStartIcon. Any other state first releases
        // all GSY players, then starts this one fresh.
        if (binding.videoPlayer.currentState == 5) {
            binding.videoPlayer.clickStartIcon()
        } else {
            GSYVideoManager.releaseAllVideos()
            binding.videoPlayer.startPlayLogic()
        }
    }

    fun startPlay() {
        binding.videoPlayer.startPlayLogic()
    }
}
