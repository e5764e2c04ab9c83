/*
 * Builds the manga detail page as one multi-type list. Each DetailProviderMultiEntity carries a
 * viewType, getItemType reads it, and the base adapter sends the row to the provider registered
 * for that type. The constructor sets a grid span rule and registers seven providers.
 * getRecommendList builds the entries for the recommendation block, and cancelDiscountTimer
 * reaches into the top provider to stop its timer.
 */
package com.soltetia.cartoon.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.soltetia.cartoon.adapter.provider.detail.DetaiCommentProvider
import com.soltetia.cartoon.adapter.provider.detail.DetailBottomSpaceProvider
import com.soltetia.cartoon.adapter.provider.detail.DetailCommentAdProvider
import com.soltetia.cartoon.adapter.provider.detail.DetailMiddleProvider
import com.soltetia.cartoon.adapter.provider.detail.DetailRecommendProvider
import com.soltetia.cartoon.adapter.provider.detail.DetailRecommendTitleProvider
import com.soltetia.cartoon.adapter.provider.detail.DetailTopProvider
import com.soltetia.cartoon.bean.GetRecommendBean
import com.soltetia.cartoon.entity.DetailProviderMultiEntity

/**
 * 漫画详情提供的多样式适配器
 */
class DetailAdapter2() : BaseProviderMultiAdapter<DetailProviderMultiEntity>() {

    init {
        setGridSpanSizeLookup()
        addItemProvider(DetailTopProvider())//顶部
        addItemProvider(DetailCommentAdProvider())//漫画吐槽广告栏
        addItemProvider(DetaiCommentProvider())//漫画吐槽
        addItemProvider(DetailMiddleProvider())//章节信息
        addItemProvider(DetailRecommendTitleProvider())//推荐漫画标题
        addItemProvider(DetailRecommendProvider())//推荐漫画
        addItemProvider(DetailBottomSpaceProvider())//推荐漫画下面空出来的区域
    }

    private fun setGridSpanSizeLookup() {
        // Entries of viewType 6, the per-manga cells from getRecommendList, take one span so
        // several sit side by side; every other type spans the full row.
        setGridSpanSizeLookup { gridLayoutManager, viewType, position ->
            if (viewType == 6) {
                1
            } else {
                gridLayoutManager.spanCount
            }
        }
    }

    fun cancelDiscountTimer() {
        // Acts only if the provider registered for type 1 is a DetailTopProvider; otherwise
        // nothing is cancelled.
        val itemProvider = getItemProvider(1)
        if (itemProvider is DetailTopProvider) {
            itemProvider.cancelTimer()
        }
    }

    /**
     * Calls the base lookup unchanged, only widening its visibility to public.
     */
    public override fun getItemProvider(viewType: Int): BaseItemProvider<DetailProviderMultiEntity>? {
        return super.getItemProvider(viewType)
    }

    override fun getItemType(data: List<DetailProviderMultiEntity>, position: Int): Int {
        // A position outside the data maps to type 0 instead of throwing.
        return if (position in data.indices) {
            data[position].viewType
        } else {
            0
        }
    }

    /**
     * Returns null for a null bean or an empty manga list. Otherwise it returns at most six type-6
     * cells, each holding the whole list and its own manga, then one type-7 entry; eight mangas
     * give seven entries.
     */
    fun getRecommendList(bean: GetRecommendBean?): List<DetailProviderMultiEntity>? {
        bean ?: return null
        val mangas = bean.mangas
        if (mangas.isNullOrEmpty()) {
            return null
        }
        val result = arrayListOf<DetailProviderMultiEntity>()
        for (i in 0 until mangas.size.coerceAtMost(6)) {//固定六个
            result.add(
                DetailProviderMultiEntity(
                    6,
                    null,
                    null,
                    null,
                    0,
                    null,
                    mangas,
                    mangas[i]
                )
            )
        }
        result.add(DetailProviderMultiEntity(7))
        return result
    }
}
