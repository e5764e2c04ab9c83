/*
 * Each item is one page of ranked manga, shown in its own nested RecyclerView through a new
 * HomeRankListItemAdapter. Tapping an entry opens its detail screen. The page at selectPosition is
 * drawn fully opaque and the others at 40% alpha.
 */
package com.soltetia.cartoon.adapter.home

import android.os.Build
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.DetailActivity
import com.soltetia.cartoon.bean.home.HomeRankSectionItemBean
import com.soltetia.cartoon.module.txtread.utils.AppUtils
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils

class HomeRankListAdapter(var selectPosition: Int = 0) : BaseQuickAdapter<List<HomeRankSectionItemBean>, BaseViewHolder>(R.layout.item_home_rank_manga_list) {
    override fun convert(helper: BaseViewHolder, item: List<HomeRankSectionItemBean>) {
        val cardView: CardView? = helper.getViewOrNull(R.id.cardView)
        val recyclerView: RecyclerView? = helper.getViewOrNull(R.id.rank_recyclerView)
        // A fresh inner adapter is created on every bind, and its flag is true only for the page
        // at position 0.
        val mAdapter: HomeRankListItemAdapter = HomeRankListItemAdapter(getItemPosition(item) == 0)
        if (recyclerView != null) {
            recyclerView.adapter = mAdapter
            // Multiplies before dividing, so integer division loses little: a 1080 px screen gives
            // 1080×312/375 = 898 px.
            recyclerView.layoutParams.width = ScreenUtils.getScreenWidth() * 312 / 375
        }
        mAdapter.setList(item)
        mAdapter.setOnItemClickListener{ adaptee, _, pos->
            val bean: HomeRankSectionItemBean? = adaptee.getItem(pos) as HomeRankSectionItemBean?
            DetailActivity.intoActivity(context, bean?.mangaId ?: 0)
        }
        // Alpha is set only during binding, so after selectPosition changes the affected items
        // must be rebound to update.
        helper.itemView.alpha = if(selectPosition == getItemPosition(item)) 1f else 0.4f
        // outlineSpotShadowColor exists only from API 28, so older devices keep the default shadow
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cardView?.outlineSpotShadowColor = AppUtils.getContext().getColor(R.color.color_33a9a9a9_332a2a2a)
        }
    }
}
