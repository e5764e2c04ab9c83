/*
 * Carries one recharge's details as nullable, mutable fields.
 */
package com.soltetia.cartoon.bean.event

import java.math.BigDecimal

/**
 * Every field defaults to null, so a caller may set any subset of them.
 */
data class RechargeEventBean(
    var rechargeSource: Int? = null,//来源
    var rechargeOrderNo: String? = null,//编号
    var rechargeAmount: BigDecimal? = null,//金额
    var rechargeCurrency: String? = null,//币种
    var rechargeMangaCoinAmount: Int? = null,//币数量
    var rechargeEnterType: Int? = null,//进入支付类型
    var rechargeDesc: String? = null//备注描述

)
