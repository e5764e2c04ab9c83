/*
 * Binds a home section that shows its items in a horizontally scrolling grid with 16dp spacing.
 * The span count comes from the list size, and the same count goes to both the GridLayoutManager
 * and the adapter. A click opens the quick-read screen or the detail screen, depending on the
 * section's fast-read flag.
 */
package com.soltetia.cartoon.fragments.home.viewholder

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.DetailActivity
import com.soltetia.cartoon.activities.QuickReadActivity
import com.soltetia.cartoon.adapter.home.HomeMultipleColumnAdapter
import com.soltetia.cartoon.common.ext.dpToPx
import com.soltetia.cartoon.entity.HomeMangaSectionEntity
import com.zyyoona7.itemdecoration.RecyclerViewDivider

class ModularMultipleColumnsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mRecyclerView = itemView.findViewById<View>(R.id.recyclerView) as? RecyclerView

    fun bindView(entity: HomeMangaSectionEntity?) {
        mRecyclerView?.run {
            // The holder is recycled, so the spacing decoration is added only on the first bind;
            // adding it on every bind would widen the gaps each time.
            if (itemDecorationCount <= 0) {
                RecyclerViewDivider.grid()
                        .asSpace()
                        .dividerSize(16.dpToPx())
                        .build()
                        .addTo(this)
            }

            // Three items per column, at least one column
            val spanCount = (entity?.list?.size ?: 0).let {
                (it / 3 + if (it % 3 != 0) 1 else 0).run {
                    // The value is size divided by 3, rounded up, with a floor of 1: 7 items give
                    // 2 + 1 = 3, 6 give 2, and 0 or a null list give 1.
                    if (this <= 0) 1 else this
                }
            }

            // With HORIZONTAL orientation the span count is the number of rows, so 7 items fill 3
            // rows down each column, giving columns of 3, 3 and 1.
            layoutManager = GridLayoutManager(itemView.context, spanCount, GridLayoutManager.HORIZONTAL, false)

            val adapter = HomeMultipleColumnAdapter(spanCount)
            adapter.setList(entity?.list)

            adapter.setOnItemClickListener { _, view, position ->
                val mangaId = (adapter.getNewItemData(position)?.mangaId) ?: 0
                if (entity?.isSupportFastRead == true) {
                    QuickReadActivity.intoActivity(view.context, mangaId)
                } else {
                    DetailActivity.intoActivity(view.context, mangaId)
                }
            }
            this.adapter = adapter
        }
    }
}
