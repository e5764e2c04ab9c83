/*
 * Lets the user reorder the rows of an AutoPaySortAdapter by dragging them up or down. Swipe flags
 * are zero, so swiping is off and onSwiped does nothing. Each onMove swaps the two entries in the
 * adapter's data and reports the move to the RecyclerView.
 */
package com.soltetia.cartoon.common.view.recyclerview

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.soltetia.cartoon.adapter.user.AutoPaySortAdapter
import java.util.Collections

class AutoPayItemTouchCallBack(private val adapter: AutoPaySortAdapter?) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition
        adapter?.data?.let {
            Collections.swap(it, fromPosition, toPosition)
        }
        adapter?.notifyItemMoved(fromPosition, toPosition)
        // Returning true tells ItemTouchHelper that the move was applied.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
