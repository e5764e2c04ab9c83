/*
 * Holds one manga entry with its author, cover, latest and current section fields and several Int
 * flags; every property is mutable and has a default, so an instance can start empty and be filled
 * in later.
 */
package com.soltetia.cartoon.bean.user

/**
 * Equality and hashCode use all nineteen constructor properties, so two entries with the same
 * mangaId but different section fields are not equal.
 */
data class PrivatelyMangaBean(
        var mangaId: Int = 0,
        var mangaName: String? = null,
        var mangaCoverimageUrl: String? = null,
        var mangaPicimageUrl: String? = null,
        var mangaIsOver: Int = 0,
        var mangaNewsectionName: String? = null,
        var mangaNewsectionTitle: String? = null,
        var sectionId: Int = 0,
        var sectionPage: Int = 0,
        var sectionApppage: Int = 0,
        var sectionName: String? = null,
        var sectionTitle: String? = null,
        var mangaAuthor: String? = null,
        var mangaIsNewest: Int = 0,
        var mangaLastUpdateTime: String? = null,
        var mangaSectionType: Int = 0,
        var mangaHideReason: String? = null,
        var mangaIsHaveOtherSource: Int = 0,
        var enablePrivateRead: Int = 0
)
