/*
 * Bundles the details of one payment into an event payload whose fields all default to null.
 */
package com.soltetia.cartoon.bean.event

data class CostEventBean @JvmOverloads constructor(
    var payOrderNo: String? = null,  //订单号
    var mangaId: Int? = null,  //漫画id
    var chapterId: Long? = null,
    var chapterIds: String? = null,
    var paySource: Int? = null,  //来源
    var payMangaCoinAmount: Int? = null,  //用漫币的数量
    var payGiftCoinAmount: Int? = null,  //用礼币的数量
    var payCouponCount: Int? = null,  //用优惠券的数量
    var payVideo: Boolean? = null,  //是否用视频
    var payEnterType: Int? = null,  //入口类型
    var payDesc: String? = null, //支付说明
)
