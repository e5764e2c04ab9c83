/*
 * An immutable data class bundling seven optional values, with commentTotal defaulting to 0 and
 * the rest to null.
 */
package com.soltetia.cartoon.entity

import com.soltetia.cartoon.bean.AuthorMangasEntity
import com.soltetia.cartoon.bean.GetMangaPromotionBean
import com.soltetia.cartoon.bean.GetRecommendBean
import com.soltetia.cartoon.bean.reward.RewardSettingsBean

/**
 * Unlike DetailProviderMultiEntity, it holds a list of hot comments and a GetRecommendBean, not a
 * single item of each.
 */
data class DetailZipEntity(
    val getDetailEntity: GetDetailEntity? = null,
    val hotComments: List<HotCommentEntity>? = null,
    val rewardSettingsBean: RewardSettingsBean? = null,
    val commentTotal: Int = 0,
    val authorMangasEntity: AuthorMangasEntity? = null,
    val getRecommendBean: GetRecommendBean? = null,
    val getMangaPromotionBean: GetMangaPromotionBean? = null,
)
