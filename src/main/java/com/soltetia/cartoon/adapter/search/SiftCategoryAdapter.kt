/*
 * Draws one sift category chip. It is marked selected and bold when the shared SparseArray holds
 * this item as the chosen entry for its type.
 */
package com.soltetia.cartoon.adapter.search

import android.graphics.Typeface
import android.util.SparseArray
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.search.CategoryItemBean

class SiftCategoryAdapter(
    private val array: SparseArray<CategoryItemBean>,
    layoutResId: Int
) :
    BaseQuickAdapter<CategoryItemBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: CategoryItemBean) {
        // The array maps a category type to its chosen item, so each type has one selection. For
        // example, if array[2] has itemId 7, only the type-2 item with itemId 7 is selected.
        val selectedItem = array[item.type]
        // A type with no entry gives null here, so only an item whose itemId is also null would
        // count as selected.
        val selected = selectedItem?.itemId == item.itemId
        holder.getViewOrNull<TextView>(R.id.tv_title)?.let { view ->
            view.text = item.name
            view.isSelected = selected
            view.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

}
