/*
 * The all-videos tab of the short-video home: a grid whose rows are drawn by seven item providers,
 * chosen by each entity's itemType. isFixedViewType marks which types fill a whole row, and the
 * remaining types share it. The lazy sizes are computed once for the providers to use. For
 * example, with a 1080 px screen and dp2px(48) = 144, a cover cell is (1080 − 144) / 3 = 312 wide
 * and 312 / 109 × 145 ≈ 415 high.
 */
package com.soltetia.cartoon.adapter.video

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.common.ext.dp2px
import com.soltetia.cartoon.entity.video.ShortVideoHomeBaseEntity
import com.soltetia.cartoon.fragments.video.ShortVideoHomeAllFragment
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils

/**
 * 短视频首页全部视频Adapter
 */
class ShortVideoHomeAllAdapter(fragment: ShortVideoHomeAllFragment) :
    BaseProviderMultiAdapter<ShortVideoHomeBaseEntity>() {

    //封面格子每个item宽度
    val coverGridItemWidth: Int by lazy { (ScreenUtils.getScreenWidth() - dp2px(48)) / 3 }

    //封面格子每个item高度
    val coverGridItemHeight: Int by lazy {
        (coverGridItemWidth / 109f * 145).toInt()
    }

    //双列封面每个item宽度
    val doubleColumnItemWidth: Int by lazy { (ScreenUtils.getScreenWidth() - dp2px(40)) / 2 }

    //双列封面每个item高度
    val doubleColumnItemHeight: Int by lazy {
        (doubleColumnItemWidth / 167f * 222).toInt()
    }

    /**
     * Each entity's itemType picks the provider whose itemViewType equals it.
     */
    override fun getItemType(data: List<ShortVideoHomeBaseEntity>, position: Int): Int =
        data[position].itemType

    /**
     * The library gives fixed view types the full span count in a GridLayoutManager, so types 1,
     * 2, 3, 5, 6 and 8 take a whole row. Any other type, such as the cover grid or double column,
     * takes one span.
     */
    override fun isFixedViewType(type: Int): Boolean {
        //这些类型的item占满整行
        return super.isFixedViewType(type)
                || type == 1
                || type == 2
                || type == 3
                || type == 5
                || type == 6
                || type == 8
    }

    /**
     * Each provider declares its own itemViewType; a type with no registered provider has nothing
     * to draw it.
     */
    init {
        //轮播图
        addItemProvider(ShortVideoHomeTopBannerProvider(fragment))
        //标题
        addItemProvider(ShortVideoHomeTitleProvider())
        //横向滚动
        addItemProvider(ShortVideoHomeHorizontalScrollProvider(fragment))
        //封面格子
        addItemProvider(ShortVideoHomeCoverGridProvider(fragment))
        //专题（banner）
        addItemProvider(ShortVideoHomeSubjectProvider(fragment))
        //竖向单条
        addItemProvider(ShortVideoHomeVerticalSingleProvider(fragment))
        //双列封面
        addItemProvider(ShortVideoHomeDoubleColumnProvider(fragment))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Requires a GridLayoutManager to be set before the adapter is attached; any other layout
        // manager makes this cast throw.
        val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
        // Runs after super, which installs the span lookup; caching span indexes avoids
        // recomputing them on every layout.
        gridLayoutManager.spanSizeLookup.isSpanIndexCacheEnabled = true
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Only the banner and subject holders get an extra recycle step; every other holder gets
        // just the base behavior.
        if (holder is ShortVideoHomeTopBannerHolder) {
            holder.onViewRecycled()
        } else if (holder is ShortVideoHomeSubjectHolder) {
            holder.onViewRecycled()
        }
    }
}
