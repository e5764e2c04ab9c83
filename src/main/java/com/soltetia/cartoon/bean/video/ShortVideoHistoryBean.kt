/*
 * Holds a list of history video items and a limit, defaulting to null and zero.
 */
package com.soltetia.cartoon.bean.video

data class ShortVideoHistoryBean(
    var historys: List<ShortVideoItemBean>? = null,
    var limit: Int = 0
)
