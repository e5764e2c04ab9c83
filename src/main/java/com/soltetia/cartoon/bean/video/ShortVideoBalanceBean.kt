package com.soltetia.cartoon.bean.video

/**
 * 用户账户余额
 */
data class ShortVideoBalanceBean(
    var remainingMangaCoin: Int = 0,//剩余漫金币
    var remainingGiftCoin: Int = 0//剩余礼金币
)
