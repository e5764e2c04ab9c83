/*
 * Carries one rank section: header text and icon fields, rank type and category ids, and its
 * HomeRankSectionItemBean entries.
 */
package com.soltetia.cartoon.bean.home

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Both items and each of its elements may be null, so readers must check both.
 */
@Parcelize
class HomeRankSectionBean(
        var id: Int = 0,
        var icon: String? = null,
        var title: String? = null,
        var showMore: Int = 0,
        var moreTitle: String? = null,
        var rankType: Int = 0,
        var rankCategoryId: Int = 0,
        var items: List<HomeRankSectionItemBean?>? = null
) : Parcelable
