/*
 * Binds the watch-history rows: the same progress, update and status fields as the bookmark list,
 * plus a friendly last-watched time and a collect button. The editing flag and customSelectType
 * decide whether the select icon shows and which icon it is. Selection changes can go through the
 * "payload_select" partial refresh. Clicks on tv_collect reach the adapter's child-click listener.
 */
package com.soltetia.cartoon.adapter.video

import android.app.Activity
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.video.ShortVideoItemBean
import com.soltetia.cartoon.bean.video.getUpdateDesc
import com.soltetia.cartoon.common.image.loadImage
import com.soltetia.cartoon.common.utils.TimerUtil

class ShortVideoHistoryAdapter(private val activity: Activity) :
    BaseQuickAdapter<ShortVideoItemBean, BaseViewHolder>(R.layout.short_video_history_item) {

    /**
     * Read only inside updateSelectState, so rows already on screen change only after the adapter
     * rebinds them.
     */
    var editing = false

    private fun updateSelectState(holder: BaseViewHolder, item: ShortVideoItemBean) {
        //0：未选中，1：已选中，其他：不显示
        holder.setImageResource(
            R.id.iv_select, when (item.customSelectType) {
                0 -> R.drawable.ic_video_unselected
                1 -> R.drawable.ic_video_selected
                else -> 0
            }
        ).setGone(R.id.iv_select, !editing)
            .setGone(R.id.tv_collect, item.videoIsCollect == 1)
    }

    override fun convert(holder: BaseViewHolder, item: ShortVideoItemBean) {
        updateSelectState(holder, item)
        val progressStr = "${item.playProgram?.programName ?: "未看"}/共${item.videoProgramCount}集"
        val updateStr = item.getUpdateDesc()
        // With no playProgram, timestamp 0L is passed to the formatter.
        val timeStr = TimerUtil.formatFriendlyTime(item.playProgram?.playProgramTimestamp ?: 0L)
        holder
            .setText(R.id.tv_name, item.videoName)
            .setText(R.id.tv_desc, progressStr)
            .setText(R.id.tv_update, updateStr)
            .setEnabled(R.id.tv_update, item.videoIsOver == 1)
            .setGone(R.id.tv_update, updateStr.isEmpty())
            .setGone(R.id.view_mask, item.videoStatus == 1)
            .setGone(R.id.tv_state, item.videoStatus == 1)
            .setText(R.id.tv_state, item.videoStatusDesc)
            .setText(R.id.tv_time, timeStr)
        loadImage(activity, item.videoImg, holder.getView<ImageView>(R.id.iv_image), 4)
    }

    override fun convert(holder: BaseViewHolder, item: ShortVideoItemBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // On "payload_select" only the icon, its visibility and the collect button are rebound;
        // text and cover stay as they were.
        if (payloads.contains("payload_select")) {
            updateSelectState(holder, item)
        }
    }

    /**
     * Registers tv_collect so its taps go to the child-click listener instead of the row click.
     */
    init {
        addChildClickViewIds(R.id.tv_collect)
    }
}
