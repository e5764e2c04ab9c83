/*
 * Binds each episode row of a short-video episode list and marks the row for which
 * VideoPlayManager.matchesSize(videoId, programId) is true. That row shows the playing icon and
 * hides its name. Every other row clears the icon and shows its name. A lock shows whenever the
 * episode needs payment.
 */
package com.soltetia.cartoon.adapter.video

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.video.ShortVideoProgramBean
import com.soltetia.cartoon.bean.video.needPay
import com.soltetia.cartoon.common.image.clearImageFromView
import com.soltetia.cartoon.common.image.loadImageWithListeners
import com.soltetia.cartoon.common.manager.VideoPlayManager

class ShortVideoProgramAdapter(
    private val videoId: Int
) : BaseQuickAdapter<ShortVideoProgramBean, BaseViewHolder>(R.layout.short_video_program_item) {
    override fun convert(holder: BaseViewHolder, item: ShortVideoProgramBean) {
        val isPlaying = VideoPlayManager.instance.matchesSize(videoId, item.programId)
        val imageView = holder.getView<ImageView>(R.id.iv_playing)
        imageView.visibility = if (isPlaying) View.VISIBLE else View.GONE
        holder.itemView.isSelected = isPlaying
        if (isPlaying) {
            loadImageWithListeners(imageView, R.drawable.ic_video_playing, imageView)
        } else {
            // Rows are recycled, so the playing image is cleared and the drawable reset; otherwise
            // a reused row could keep showing the icon.
            imageView.clearImageFromView()
            imageView.setImageResource(0)
        }

        holder.setText(R.id.tv_name, item.programShortName)
            .setVisible(R.id.tv_name, !isPlaying)
            .setVisible(R.id.iv_lock, item.needPay())
    }
}
