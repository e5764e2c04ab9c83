package com.soltetia.cartoon.bean.video

/**
 * 短剧支付
 */
data class ShortVideoPurchaseResultBean(
    var status: Int = 0,
    var message: String? = null,
)
