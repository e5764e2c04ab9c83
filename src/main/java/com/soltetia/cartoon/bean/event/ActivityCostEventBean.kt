/*
 * Carries one purchase event's payment details together with the activity the purchase belongs to,
 * as a plain mutable data holder.
 */
package com.soltetia.cartoon.bean.event

/**
 * Every property is a nullable var defaulting to null, so callers may set any subset; equals and
 * hashCode use all thirteen fields.
 */
data class ActivityCostEventBean(
        var payOrderNo: String? = null, // 订单号
        var mangaId: Int? = null, // 漫画id
        var paySource: Int? = null, // 充值来源
        var payMangaCoinAmount: Int? = null, // 用于购买漫画的漫币数量
        var payGiftCoinAmount: Int? = null, // 用于购买漫画的赠币数量
        var payEnterType: Int? = null, // 充值入口
        var activityId: String? = null, // 活动id
        var activityName: String? = null, // 活动名称
        var activityDisplayType: Int? = null, // 活动类型
        var activityParticipateMode: Int? = null, // 活动参与模式
        var activityEnterType: Int? = null, // 入口类型
        var activityBehaviourType: Int? = null, // 活动行为类型
        var activityDesc: Int? = null// 活动描述

)
