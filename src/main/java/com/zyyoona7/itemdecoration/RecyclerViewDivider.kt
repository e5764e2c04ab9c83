/*
 * Gathers the entry points for building linear, grid and staggered-grid decorations. Each call
 * returns a new builder, and this class itself overrides no decoration method.
 */
package com.zyyoona7.itemdecoration

import androidx.recyclerview.widget.RecyclerView
import com.zyyoona7.itemdecoration.provider.GridItemDecoration
import com.zyyoona7.itemdecoration.provider.LinearItemDecoration
import com.zyyoona7.itemdecoration.provider.StaggeredGridItemDecoration

class RecyclerViewDivider : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * JvmStatic lets Java call these as static methods on the class without going through
         * Companion.
         */
        @JvmStatic
        fun grid(): GridItemDecoration.Builder {
            return GridItemDecoration.Builder()
        }

        @JvmStatic
        fun linear(): LinearItemDecoration.Builder {
            return LinearItemDecoration.Builder()
        }

        @JvmStatic
        fun staggeredGrid(): StaggeredGridItemDecoration.Builder {
            return StaggeredGridItemDecoration.Builder()
        }
    }

}
