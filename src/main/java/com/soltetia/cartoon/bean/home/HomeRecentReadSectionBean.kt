/*
 * Carries a recent-read section: header text and icon fields, an Int showFastRead value and a
 * nullable list of item beans.
 */
package com.soltetia.cartoon.bean.home

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the items list along with the header fields, including null entries.
 */
@Parcelize
class HomeRecentReadSectionBean(
        var icon: String? = null,
        var title: String? = null,
        var showMore: Int = 0,
        var moreTitle: String? = null,
        var items: List<HomeRecentReadSectionItemBean?>? = null,
        var showFastRead: Int = 0
) : Parcelable
