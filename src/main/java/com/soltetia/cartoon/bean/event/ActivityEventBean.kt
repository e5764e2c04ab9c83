/*
 * Describes an activity with the activity fields of ActivityCostEventBean but no payment data.
 */
package com.soltetia.cartoon.bean.event

/**
 * All fields default to null; activityDesc is a String here, not an Int.
 */
data class ActivityEventBean(
        var activityId: String? = null, // 活动id
        var activityName: String? = null, // 活动名称
        var activityDisplayType: Int? = null, // 活动类型
        var activityParticipateMode: Int? = null, // 活动参与模式
        var activityEnterType: Int? = null, // 入口类型
        var activityBehaviourType: Int? = null, // 活动行为类型
        var activityDesc: String? = null// 活动描述

)
