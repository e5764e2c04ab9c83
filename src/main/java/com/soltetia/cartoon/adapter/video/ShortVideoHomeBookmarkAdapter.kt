/*
 * The bookmark tab of the short-video home: a grid of watch-history, title, empty-state and
 * bookmark rows, each drawn by its own provider. Rows are chosen by itemType, and types 2, 9 and
 * 10 span the full width. The cover cell size is computed lazily in the same way as in the
 * all-videos tab.
 */
package com.soltetia.cartoon.adapter.video

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.soltetia.cartoon.common.ext.dp2px
import com.soltetia.cartoon.entity.video.ShortVideoHomeBaseEntity
import com.soltetia.cartoon.fragments.video.ShortVideoBookmarkFragment
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils

/**
 * 短视频首页收藏Adapter
 */
class ShortVideoHomeBookmarkAdapter(fragment: ShortVideoBookmarkFragment) :
    BaseProviderMultiAdapter<ShortVideoHomeBaseEntity>() {

    //封面格子每个item宽度
    val coverGridItemWidth: Int by lazy { (ScreenUtils.getScreenWidth() - dp2px(48)) / 3 }

    //封面格子每个item高度
    val coverGridItemHeight: Int by lazy {
        (coverGridItemWidth / 109f * 145).toInt()
    }

    /**
     * The entity's itemType selects the provider with the matching itemViewType, for example 10
     * for the empty state.
     */
    override fun getItemType(data: List<ShortVideoHomeBaseEntity>, position: Int): Int =
        data[position].itemType

    /**
     * The library gives fixed types the full span count, so types 2, 9 and 10 fill the row;
     * bookmark items take one span each.
     */
    override fun isFixedViewType(type: Int): Boolean {
        //这些类型的item占满整行
        return super.isFixedViewType(type) ||
                type == 2 ||
                type == 9 ||
                type == 10
    }

    init {
        //观看记录
        addItemProvider(ShortVideoHomeWatchHistoryProvider(fragment))
        //标题
        addItemProvider(ShortVideoHomeBookmarkTitleProvider())
        //空状态
        addItemProvider(ShortVideoHomeBookmarkEmptyProvider())
        //收藏
        addItemProvider(ShortVideoHomeBookmarkItemProvider(fragment))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Needs a GridLayoutManager already set; otherwise this cast throws. It follows super so
        // the installed span lookup gets the cache.
        val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
        gridLayoutManager.spanSizeLookup.isSpanIndexCacheEnabled = true
    }
}
