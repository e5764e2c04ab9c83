/*
 * Groups a nullable list of manga entries with two Int values.
 */
package com.soltetia.cartoon.bean.user

data class PrivatelyMangaResultBean(
        var limit: Int = 0,
        var mangas: List<PrivatelyMangaBean>? = null,
        var enableAutoPrivateRead: Int = 0
)
