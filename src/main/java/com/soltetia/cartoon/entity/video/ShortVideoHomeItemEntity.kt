/*
 * Wraps one optional short video item with last-row, end-of-list and recommended flags.
 */
package com.soltetia.cartoon.entity.video

import com.soltetia.cartoon.bean.video.ShortVideoItemBean

data class ShortVideoHomeItemEntity @JvmOverloads constructor(
        val itemBean: ShortVideoItemBean? = null,
        /**是否最后一行*/
        val lastSpanGroup: Boolean = false,
        /**是否列表末尾*/
        val lastItem: Boolean = false,
        /**是否推荐*/
        val recommendFlag: Boolean = false
) : ShortVideoHomeBaseEntity()
