/*
 * Holds one manga entry of a rank section and is Parcelable, so it can be passed through an Intent
 * or a Bundle.
 */
package com.soltetia.cartoon.bean.home

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
@Parcelize
class HomeRankSectionItemBean(
        var mangaName: String? = null,
        var mangaCoverimageUrl: String? = null,
        var mangaPicimageUrl: String? = null,
        var mangaId: Int = 0,
        var mangaIntro: String? = null,
        var mangaNewestContent: String? = null,
        var mangaIsOver: Int = 0,
        var mangaHot: Int = 0
) : Parcelable
