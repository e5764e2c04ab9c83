/*
 * Holds an optional mutable banner list and passes 1 to the base constructor.
 */
package com.soltetia.cartoon.entity.video

import com.soltetia.cartoon.bean.video.ShortVideoHomeBannerBean

data class ShortVideoHomeTopBannerEntity(var banners: MutableList<ShortVideoHomeBannerBean>? = null) : ShortVideoHomeBaseEntity(
        1)
