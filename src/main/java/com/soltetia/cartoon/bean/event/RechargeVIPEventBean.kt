/*
 * Carries one VIP purchase's details; every field is nullable and defaults to null.
 */
package com.soltetia.cartoon.bean.event

data class RechargeVIPEventBean(
    var isVip: Int? = null,
    var vipSource: Int? = null,//来源
    var vipType: Int? = null,
    var vipBehaviourType: Int? = null,//行为
    var vipOrderNo: String? = null//编号
)
