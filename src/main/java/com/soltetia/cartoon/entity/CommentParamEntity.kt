/*
 * A parcelable data class with four defaulted fields; @Parcelize builds the Parcel code from the
 * primary constructor, so each field must stay parcel-supported.
 */
package com.soltetia.cartoon.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentParamEntity ( var mangaId:Int = 0,
                                var mangaName:String ?= null,
                                var isShowRelateClub:Int = 0,
                                var relateClubId:String?= null): Parcelable
