/*
 * Holds one manga entry plus fields for one of its sections: sectionId, sectionName, sectionTitle
 * and two page numbers, sectionPage and sectionApppage.
 */
package com.soltetia.cartoon.bean.home

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Any property left unset keeps its default: 0 for each Int and null for each String.
 */
@Parcelize
class HomeRecentReadSectionItemBean(
        var mangaName: String? = null,
        var mangaCoverimageUrl: String? = null,
        var mangaPicimageUrl: String? = null,
        var mangaId: Int = 0,
        var mangaNewestContent: String? = null,
        var mangaIsOver: Int = 0,
        var sectionId: Int = 0,
        var sectionPage: Int = 0,
        var sectionApppage: Int = 0,
        var sectionName: String? = null,
        var sectionTitle: String? = null
) : Parcelable
