/*
 * Holds an optional list of short video items as one home entry.
 */
package com.soltetia.cartoon.entity.video

import com.soltetia.cartoon.bean.video.ShortVideoItemBean

data class ShortVideoHomeListEntity(var list: List<ShortVideoItemBean>? = null) : ShortVideoHomeBaseEntity()
