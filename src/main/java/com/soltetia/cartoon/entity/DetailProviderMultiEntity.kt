/*
 * Pairs a viewType with optional payloads, each null or zero by default, so an instance may set
 * any subset of them. Most payloads are var and can be filled after construction, while viewType,
 * hotCommentEntity and mangaRecommendBean are fixed once built.
 */
package com.soltetia.cartoon.entity

import com.soltetia.cartoon.bean.AuthorMangasEntity
import com.soltetia.cartoon.bean.GetMangaPromotionBean
import com.soltetia.cartoon.bean.MangaRecommendBean
import com.soltetia.cartoon.bean.reward.RewardSettingsBean

/**
 * Equality and hashCode cover all nine properties, including the var ones, so they change when a
 * var is reassigned.
 */
data class DetailProviderMultiEntity(
    val viewType: Int = 0,
    var getDetailEntity: GetDetailEntity? = null,
    val hotCommentEntity: HotCommentEntity? = null,
    var rewardSettingsBean: RewardSettingsBean? = null,
    var commentTotal: Int = 0,
    var authorMangasEntity: AuthorMangasEntity? = null,
    var mangaRecommendList: List<MangaRecommendBean>? = null,
    val mangaRecommendBean: MangaRecommendBean? = null,
    var getMangaPromotionBean: GetMangaPromotionBean? = null,
) {

    /**
     * The constants run from 1 to 7, while viewType defaults to 0, which matches none of them.
     */
    companion object {
        const val VIEW_TYPE_1 = 1

        const val VIEW_TYPE_2 = 2

        const val VIEW_TYPE_3 = 3

        const val VIEW_TYPE_4 = 4

        const val VIEW_TYPE_5 = 5

        const val VIEW_TYPE_6 = 6

        const val VIEW_TYPE_7 = 7

    }

}
