/*
 * Holds one home update entry: manga details, a collect count, a view type and an optional ad
 * bean, with every field mutable and defaulted so it can be built with no arguments.
 */
package com.soltetia.cartoon.bean.home

import com.soltetia.cartoon.bean.ad.HomeAdBean

class HomeUpdateItemBean(
    var mangaName: String? = null,
    var mangaCoverimageUrl: String? = null,
    var mangaPicimageUrl: String? = null,
    var mangaTheme: String? = null,
    var mangaId: Int = 0,
    var mangaAuthor: String? = null,
    var mangaNewestContent: String? = null,
    var sectionIsNewest: Int = 0,
    var mangaNewsectionId: Int = 0,
    var mangaIsOver: Int = 0,
    var mangaNewestTime: String? = null,
    var mangaCreateTime: String? = null,
    var collectCounts: Int = 0,
    var viewType: Int = 0,
    var homeAdBean: HomeAdBean? = null) {

    /**
     * viewType defaults to 0, so a bean built without one matches VIEW_TYPE_MANGA_GRID.
     */
    companion object {
        const val VIEW_TYPE_MANGA_GRID = 0
        const val VIEW_TYPE_MANGA_LIST = 1
        const val VIEW_TYPE_AD = 2
    }
}
