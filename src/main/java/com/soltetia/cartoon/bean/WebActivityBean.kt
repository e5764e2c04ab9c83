package com.soltetia.cartoon.bean

/**
 * All six fields are nullable; equality and copy() cover every field.
 */
data class WebActivityBean(
    // 领取活动Id
    var ayId: String?,
    // 活动名称
    var ayName: String?,
    //支付成功订单id
    var orderId: String?,
    //作品漫画id
    var mangaId: String?,
    //漫币数量
    var payMangaCoinAmount: Int?,
    //赠币数量
    var payGiftCoinAmount: Int?
)
