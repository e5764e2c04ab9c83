/*
 * Binds the home "recent read" section as a list spaced 8dp apart and filled from the entity's
 * items. On a recycled holder, each bind builds a new adapter, while the spacing decoration is
 * added only once. A tap on an item opens its detail screen.
 */
package com.soltetia.cartoon.fragments.home.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.DetailActivity
import com.soltetia.cartoon.adapter.home.HomeRecentReadAdapter
import com.soltetia.cartoon.bean.home.HomeRecentReadSectionItemBean
import com.soltetia.cartoon.common.ext.dpToPx
import com.soltetia.cartoon.entity.HomeRecentReadSectionEntity
import com.zyyoona7.itemdecoration.RecyclerViewDivider

class ModularRecentReadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mRecyclerView = itemView.findViewById<View>(R.id.recyclerView) as? RecyclerView

    fun bindView(entity: HomeRecentReadSectionEntity?) {
        mRecyclerView?.run {
            // The decoration is added only once because a recycled holder keeps the decorations
            // from earlier binds.
            if (itemDecorationCount <= 0) {
                RecyclerViewDivider.linear()
                        .asSpace()
                        .dividerSize(8.dpToPx())
                        .build()
                        .addTo(this)
            }

            val adapter = HomeRecentReadAdapter()
            // If the entity, its data or its items are null, the adapter gets a null list.
            adapter.setList(entity?.data?.items)
            // The clicked item is cast from the generic adapter; a null item or id sends 0 to the
            // detail screen.
            adapter.setOnItemClickListener { quickAdapter, view, position ->
                val item = quickAdapter.getItem(position) as HomeRecentReadSectionItemBean?
                DetailActivity.intoActivity(view.context, item?.mangaId ?: 0)
            }
            this.adapter = adapter
        }
    }
}
