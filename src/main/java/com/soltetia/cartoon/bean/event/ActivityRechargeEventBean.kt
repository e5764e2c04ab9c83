package com.soltetia.cartoon.bean.event

import java.math.BigDecimal

/**
 * 充值活动上报模型
 */
data class ActivityRechargeEventBean @JvmOverloads constructor(

        //充值属性
        var rechargeSource: Int? = null, //充值入口
        var rechargeOrderNo: String? = null, //充值订单号
        var rechargeAmount: BigDecimal? = null, //实际充值金额
        var rechargeCurrency: String? = null, //充值币种
        var rechargeMangaCoinAmount: Int? = null, //充值漫画币数量
        var rechargeEnterType: Int? = null, //充值进入方式

        //活动属性
        var activityId: String? = null, //优惠活动id
        var activityName: String? = null, //优惠活动名称
        var activityDisplayType: Int? = null, //优惠活动展示样式
        var activityParticipateMode: Int? = null, //优惠活动参与方式
        var activityEnterType: Int? = null, //优惠活动进入方式
        var activityBehaviourType: Int? = null, //优惠活动行为
        var activityDesc: Int? = null, //优惠活动简约描述

)
