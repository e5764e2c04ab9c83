/*
 * A single-choice list of chapter purchase options. The selected row is tracked by its index in
 * position, which starts at 0, so the first option is selected by default.
 */
package com.soltetia.cartoon.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.ChapterStatusBean

class PaySectionsItemAdapter(list: MutableList<ChapterStatusBean.ChapterCostBean>?) :
    BaseQuickAdapter<ChapterStatusBean.ChapterCostBean, BaseViewHolder>(
        R.layout.item_pay_section, list
    ) {

    private var position = 0
    private val payload = "notifyBg"

    fun getSelectSections(): ChapterStatusBean.ChapterCostBean? {
        // Returns null for a negative index, or for one beyond data through getOrNull.
        return if (this.position >= 0) {
            data.getOrNull(position)
        } else {
            null
        }
    }

    fun updatePosition(position: Int) {
        // Both the old and new rows are refreshed with the payload. By the time they rebind,
        // position already holds the new index, so only the new row stays selected.
        notifyItemChanged(this.position, payload)
        notifyItemChanged(position, payload)
        this.position = position
    }

    override fun convert(holder: BaseViewHolder, item: ChapterStatusBean.ChapterCostBean) {
        holder.setText(R.id.tv_title, item.chapterInfo?.title)
        holder.setText(R.id.tv_badge, item.discount?.content)
        holder.setGone(R.id.tv_badge, item.discount?.content.isNullOrEmpty())
        holder.itemView.isSelected = position == getItemPosition(item)
    }

    /**
     * A rebind with a payload only toggles the selection and does not reload the title or badge.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: ChapterStatusBean.ChapterCostBean,
        payloads: List<Any>
    ) {
        holder.itemView.isSelected = position == getItemPosition(item)
    }
}
