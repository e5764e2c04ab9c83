/*
 * Draws each sort option in a vertical list, bolding and selecting the one whose sort value equals
 * the sortId given at construction.
 */
package com.soltetia.cartoon.adapter.search

import android.graphics.Typeface
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.search.SortItemBean

class SiftSortAdapter(private val sortId: Int? = 0) :
    BaseQuickAdapter<SortItemBean, BaseViewHolder>(R.layout.item_sift_condition_vertical) {

    override fun convert(holder: BaseViewHolder, item: SortItemBean) {
        // sortId is a private val defaulting to 0, so moving the selection needs a new adapter. A
        // null sortId selects nothing.
        val selected = sortId != null && sortId == item.sort
        holder.getViewOrNull<TextView>(R.id.tv_title)?.let { view ->
            view.text = item.name
            view.isSelected = selected
            view.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

}
