package com.soltetia.cartoon.bean.event

/**
 * Description:

收藏事件类
 */
data class CartoonCollectEventBean(
    var mangaName: String? = null,
    var mangaId: Int? = null,
    var collectType: Int? = null,
    var collectStatus: Int? = null,
)
