/*
 * Lists report reasons with single selection. selectPosition marks the chosen row's indicator, and
 * updatePosition moves it.
 */
package com.soltetia.cartoon.adapter.video

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.video.ShortVideoReasonBean

class ShortVideoReportAdapter :
    BaseQuickAdapter<ShortVideoReasonBean, BaseViewHolder>(R.layout.short_video_report_reason) {
    /**
     * -1 means no reason is selected yet.
     */
    private var selectPosition = -1

    /**
     * Rebinds both the previous and the new row so the indicator moves; choosing the same position
     * again does nothing.
     */
    fun updatePosition(position: Int) {
        if (selectPosition != position) {
            val oldPosition = selectPosition
            selectPosition = position
            notifyItemChanged(oldPosition)
            notifyItemChanged(position)
        }
    }

    override fun convert(helper: BaseViewHolder, item: ShortVideoReasonBean) {
        helper.setText(R.id.tv_name, item.title)
        // The item's position in the data is compared with selectPosition to set the indicator on
        // each bind.
        val position = getItemPosition(item)
        helper.getView<ImageView>(R.id.iv_select).isSelected = position == selectPosition
    }
}
