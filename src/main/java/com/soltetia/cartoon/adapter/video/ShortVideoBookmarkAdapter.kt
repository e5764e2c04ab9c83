/*
 * Binds the bookmark list rows: name, watch progress, update text, off-shelf mask and cover. Full
 * binds go through convert. A change sent with the "payload_select" payload rebinds only the
 * select icon through updateSelectState.
 */
package com.soltetia.cartoon.adapter.video

import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.video.ShortVideoItemBean
import com.soltetia.cartoon.bean.video.getUpdateDesc
import com.soltetia.cartoon.common.image.loadImage

class ShortVideoBookmarkAdapter(private val activity: AppCompatActivity) :
    BaseQuickAdapter<ShortVideoItemBean, BaseViewHolder>(R.layout.short_video_bookmark_item) {

    /**
     * Maps customSelectType to the check icon: 0 shows the unselected drawable, 1 the selected
     * one, and any other value passes resource id 0 in place of a drawable.
     */
    private fun updateSelectState(holder: BaseViewHolder, item: ShortVideoItemBean) {
        //0：未选中，1：已选中，其他：不显示
        holder.setImageResource(
            R.id.iv_select, when (item.customSelectType) {
                0 -> R.drawable.ic_video_unselected
                1 -> R.drawable.ic_video_selected
                else -> 0
            }
        )
    }

    override fun convert(holder: BaseViewHolder, item: ShortVideoItemBean) {
        // Example: with no playProgram and 12 programs this gives "未看/共12集"; with a program it
        // gives "<programName>/共12集".
        val progressStr = "${item.playProgram?.programName ?: "未看"}/共${item.videoProgramCount}集"
        val updateStr = item.getUpdateDesc()
        updateSelectState(holder, item)
        holder
            .setText(R.id.tv_name, item.videoName)
            .setText(R.id.tv_desc, progressStr)
            .setText(R.id.tv_update, updateStr)
            .setEnabled(R.id.tv_update, item.videoIsOver == 1)
            .setGone(R.id.tv_update, updateStr.isEmpty())
            .setGone(R.id.view_mask, item.videoStatus == 1)
            .setGone(R.id.tv_state, item.videoStatus == 1)
            .setText(R.id.tv_state, item.videoStatusDesc)
        loadImage(activity, item.videoImg, holder.getView<ImageView>(R.id.iv_image), 4)
    }

    /**
     * Handles partial refreshes. When the payload list holds "payload_select", only the icon
     * changes, so toggling selection does not reload the cover image or reset the text.
     */
    override fun convert(holder: BaseViewHolder, item: ShortVideoItemBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.contains("payload_select")) {
            updateSelectState(holder, item)
        }
    }
}
